/*
 * Holds one gold amount as a double, read and written through its accessors.
 */
package com.dravedex.simplechat.widgets.utils.bean;

public class GoldBean {

    private double gold;

    public double getGold() {
        return gold;
    }

    public void setGold(double gold) {
        this.gold = gold;
    }
}
