/*
 * Stores the token, language and device id for Repository.getSaveTokenRequest; phone type is fixed
 * to Android.
 */
package ca.drasavik.admin.kuaicheuser.repository.local;

import ca.drasavik.admin.kuaicheuser.Global;

public class GetSaveTokenRequest {
    String token;
    String lang;
    String phoneID;

    /**
     * The passenger mobile is read from Global whenever getPassengerMobile runs.
     */
    public GetSaveTokenRequest(String regID, String language, String deviceId) {
        // Values are kept as given; a null token or id passes unchecked to the server call.
        token = regID;
        lang = language;
        phoneID = deviceId;
    }

    public String getPassengerMobile() {
        return Global.passengerMobile;
    }

    public String getToken() {
        return token;
    }

    public String getLang() {
        return lang;
    }

    public String getPhoneID() {
        return phoneID;
    }

    public String getPhoneType() {
        return "Android";
    }
}
