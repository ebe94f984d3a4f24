// Part of the backend replacement: the state that every host name shares, kept in memory.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    /** By passengerMobile, exactly as the app sends it. */
    public final Map<String, Record> passengers = new LinkedHashMap<>();
    /** Texts the SMS gateway was asked to send: phone, code. */
    public final List<Record> smsSent = new ArrayList<>();
    private int lastId = 1000;

    public synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    /** The passenger with this mobile, made on first sight with an empty wallet. */
    public synchronized Record passenger(String mobile) {
        Record passenger = passengers.get(mobile);
        if (passenger == null) {
            passenger = new Record("passengerMobile", mobile, "apikey", Ids.token(24),
                    "referCode", Ids.referCode(mobile), "referrer", "",
                    "balance", "0.00", "ridecash", "0.00", "points", "0");
            passengers.put(mobile, passenger);
        }
        return passenger;
    }

    /** The code last texted to this phone, or "" when none was. */
    public synchronized String lastCodeSentTo(String phone) {
        for (int i = smsSent.size() - 1; i >= 0; i--) {
            if (smsSent.get(i).str("phone").equals(phone)) return smsSent.get(i).str("code");
        }
        return "";
    }
}
