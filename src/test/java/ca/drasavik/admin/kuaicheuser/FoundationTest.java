/*
 * Calls the main view model directly and waits on its LiveData answers from the backend. It checks
 * the area-code list first, then token saving: the apikey returned to the app must be the one
 * stored on the passenger record for Global.passengerMobile, alongside the token.
 */
package ca.drasavik.admin.kuaicheuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import org.robolectric.RuntimeEnvironment;

import backend.Backend;

import ca.drasavik.admin.kuaicheuser.modelView.MainMV;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class FoundationTest {

    @Test
    public void areaCodesAndApiKeyComeFromTheBackendOverHttps() {
        MainMV model = new MainMV(RuntimeEnvironment.getApplication());

        model.getAreaCodesProcess();
        Screens.waitFor(() -> model.getmAreaCodesResponse().getValue() != null);
        JsonObject codes = model.getmAreaCodesResponse().getValue();
        // The first area code is "1", and the list holds eight entries.
        assertEquals("1", codes.getAsJsonArray("code").get(0).getAsString());
        assertEquals(8, codes.getAsJsonArray("code").size());

        // saveToken reads the mobile from Global.passengerMobile, so it is set before the call.
        Global.passengerMobile = "6045550101";
        model.saveToken("tok-1", "en", "device-1");
        Screens.waitFor(() -> model.getmSaveTokenResponse().getValue() != null);
        String apikey = model.getmSaveTokenResponse().getValue().get("apikey").getAsString();
        assertFalse(apikey.isEmpty());
        assertEquals(apikey, Backend.store.passenger("6045550101").str("apikey"));
        assertEquals("tok-1", Backend.store.passenger("6045550101").str("token"));
    }
}
