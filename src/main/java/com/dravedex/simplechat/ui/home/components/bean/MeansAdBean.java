/*
 * Ad product details attached to a feed entry: name, price, image and data id.
 */
package com.dravedex.simplechat.ui.home.components.bean;

public class MeansAdBean {

    public String name;
    public String price;
    public String image;
    public String data_id;
}
