// Part of the backend replacement: devices, sign-in texts and the country codes offered.
package backend;

import java.util.Arrays;
import java.util.List;

final class Accounts {
    /** Calling codes offered at sign-in; "1" first, the default choice. */
    static final List<String> AREA_CODES = Arrays.asList("1", "86", "852", "853", "886", "44", "61", "81");

    static void register() {
        Store store = Backend.store;

        // A device reports its push token; a signed-in passenger gets a stable API key.
        Backend.route("/app/save-token.php", r -> {
            String mobile = r.get("passengerMobile");
            if (mobile.isEmpty()) return Json.obj("apikey", "");
            Record passenger = store.passenger(mobile);
            passenger.set("token", r.get("token")).set("lang", r.get("lang")).set("phoneID", r.get("phoneID"));
            return Json.obj("apikey", passenger.str("apikey"));
        });

        Backend.route("/app/get-area-codes.php", r -> Json.obj("code", Json.array(AREA_CODES)));

        // The SMS gateway: records the text it was asked to send.
        Backend.route("/app/send-code.php", r -> {
            String phone = r.get("phone");
            String code = r.get("code");
            if (!phone.matches("\\d{6,15}") || !code.matches("\\d{4}")) {
                return Json.obj("error", "1", "message", "invalid phone or code");
            }
            store.smsSent.add(new Record("phone", phone, "code", code));
            return Json.obj("error", "0", "message", "sent to " + phone);
        });
    }
}
