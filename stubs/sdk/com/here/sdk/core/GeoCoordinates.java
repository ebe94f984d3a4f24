// Stand-in for the HERE SDK (not served by any registry): a latitude/longitude pair.
package com.here.sdk.core;

public class GeoCoordinates {
    public double latitude;
    public double longitude;

    public GeoCoordinates(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
