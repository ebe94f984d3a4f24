// Stand-in for the HERE SDK (not served by any registry): a pin at a coordinate.
package com.here.sdk.mapviewlite;

import com.here.sdk.core.GeoCoordinates;

public class MapMarker {
    private GeoCoordinates coordinates;
    MapImage image;

    public MapMarker(GeoCoordinates coordinates) {
        this.coordinates = coordinates;
    }

    public void addImage(MapImage image, MapMarkerImageStyle style) {
        this.image = image;
    }

    public GeoCoordinates getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(GeoCoordinates coordinates) {
        this.coordinates = coordinates;
    }
}
