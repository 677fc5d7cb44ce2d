/*
 * Wraps one CityData in a public, non-final field that the constructor sets and callers may
 * reassign.
 */
package com.dravedex.simplechat.events;

import com.dravedex.simplechat.bean.area.CityData;

public class LocationUpdatedEvent {
    public CityData cityData;
    
    public LocationUpdatedEvent(CityData cityData) {
        this.cityData = cityData;
    }
}
