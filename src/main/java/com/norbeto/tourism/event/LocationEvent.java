/*
 * Event that hands a BDLocation to subscribers exactly as it was received.
 */
package com.norbeto.tourism.event;

import com.baidu.location.BDLocation;

/**
 * 定位结果，没有定位到时为 null
 */
public class LocationEvent {

    private BDLocation location;

    public LocationEvent(BDLocation location) {
        this.location = location;
    }

    public BDLocation getLocation() {
        return location;
    }

    @Override
    public String toString() {
        // Prints only the city, or "null" when there is no location, so logging never dereferences
        // a missing result.
        return "LocationEvent{" + (location == null ? "null" : location.getCity()) + "}";
    }
}
