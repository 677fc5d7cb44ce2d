/*
 * A top-level area that holds its list of cities.
 */
package com.dravedex.simplechat.bean.area;

import java.util.List;

public class Province extends Area {
    public List<City> city;
}
