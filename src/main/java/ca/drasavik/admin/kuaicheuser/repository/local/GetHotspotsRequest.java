/*
 * Holds only the hotspot category. Mobile, coordinates, country and from-address are read from
 * Global each time a getter runs, so Repository.getHotspots sends the values current at that call.
 */
package ca.drasavik.admin.kuaicheuser.repository.local;

import ca.drasavik.admin.kuaicheuser.Global;

public class GetHotspotsRequest {
    String cat;

    public GetHotspotsRequest(String Type) {
        cat = Type;
    }

    public String getPassengerMobile() {
        return Global.passengerMobile;
    }

    public String getLatitude() {
        return Global.latitude;
    }

    public String getLongitude() {
        return Global.longitude;
    }

    public String getCountry() {
        return Global.country;
    }

    public String getFromAddress() {
        return Global.fromAddress;
    }

    public String getCat() {
        return cat;
    }

    public String getPhoneType() {
        return "Android";
    }

}
