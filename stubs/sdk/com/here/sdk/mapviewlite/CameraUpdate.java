// Stand-in for the HERE SDK (not served by any registry): a target and zoom to move to.
package com.here.sdk.mapviewlite;

import com.here.sdk.core.GeoCoordinates;

public class CameraUpdate {
    final GeoCoordinates target;
    final double zoomLevel;

    CameraUpdate(GeoCoordinates target, double zoomLevel) {
        this.target = target;
        this.zoomLevel = zoomLevel;
    }
}
