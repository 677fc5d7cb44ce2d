/*
 * Maps a JSON payload onto a numeric type and a string id using Gson.
 */
package com.dravedex.simplechat.jiguang;

import com.google.gson.Gson;

public class JPushData {
    public int type;
    public String id;
    
    public static JPushData parseJSON(String extra) {
        JPushData data = new Gson().fromJson(extra, JPushData.class);
        return data;
    }
}
