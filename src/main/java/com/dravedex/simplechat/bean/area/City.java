/*
 * An area that also carries the list of its district areas.
 */
package com.dravedex.simplechat.bean.area;

import java.util.List;

public class City extends Area {
    public List<Area> area;
}
