/*
 * Base area entry of a name and a city id; toString yields only the name.
 */
package com.dravedex.simplechat.bean.area;

public class Area {
    public String name;
    public String city_id;

    @Override
    public String toString() {
        return this.name;
    }
}
