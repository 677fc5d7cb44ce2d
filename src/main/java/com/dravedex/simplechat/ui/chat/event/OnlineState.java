/*
 * Holds an account's online status as an int onlineClient plus network and online state codes. One
 * constructor converts raw ints through the code types' lookup methods, and the other takes the
 * codes directly. There are no setters, so the values are fixed once built.
 */
package com.dravedex.simplechat.ui.chat.event;

public class OnlineState {
    private int onlineClient;
    private NetStateCode netState;
    private OnlineStateCode onlineState;

    public OnlineState(int onlineClient,int netStateCode,int onlineStateCode) {
        this.onlineClient = onlineClient;
        this.netState = NetStateCode.getNetStateCode(netStateCode);
        this.onlineState = OnlineStateCode.getOnlineStateCode(onlineStateCode);

    }

    public OnlineState(int onlineClient,NetStateCode netState,OnlineStateCode onlineState) {
        this.onlineClient = onlineClient;
        this.netState = netState;
        this.onlineState = onlineState;

    }

    public OnlineStateCode getOnlineState() {
        return onlineState;
    }

    public int getOnlineClient() {
        return onlineClient;
    }

    public NetStateCode getNetState() {
        return netState;
    }

}
