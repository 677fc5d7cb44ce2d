/*
 * Carries one int index; the constructor does no range check on it.
 */
package com.dravedex.simplechat.events;

/**
 * 主页选取事件
 */
public class SelectHomeIndexEvent {
    public int index;

    public SelectHomeIndexEvent(int index) {
        this.index = index;
    }
}
