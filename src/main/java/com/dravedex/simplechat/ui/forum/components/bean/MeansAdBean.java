/*
 * One ad or product entry with id, name, image, price and an integer type.
 */
package com.dravedex.simplechat.ui.forum.components.bean;

public class MeansAdBean {
    public String ad_id;
    public String name;
    public String image;
    public String price;
    public int ad_type;

}
