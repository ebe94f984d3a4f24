// Stand-in for Google Places (not served by any registry): a picked place's name and address.
package com.google.android.libraries.places.api.model;

public class Place {
    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG
    }

    private final String name;
    private final String address;

    public Place(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
