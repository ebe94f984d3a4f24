/*
 * Holds the typed address for an autocomplete lookup; the mobile, latitude and longitude getters
 * read Global on every call, and phone type is fixed to Android.
 */
package ca.drasavik.admin.kuaicheuser.repository.local;

import ca.drasavik.admin.kuaicheuser.Global;

public class GetAutocompleteRequest {
    String address;

    public GetAutocompleteRequest(String requestAddress) {
        address = requestAddress;
    }

    public String getPassengerMobile() {
        return Global.passengerMobile;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return Global.latitude;
    }

    public String getLongitude() {
        return Global.longitude;
    }

    public String getPhoneType() {
        return "Android";
    }
}
