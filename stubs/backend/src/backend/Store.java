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
    /** By orderId. */
    public final Map<String, Record> orders = new LinkedHashMap<>();
    /** Chat messages of all orders, oldest first. */
    public final List<Record> chats = new ArrayList<>();
    /** Each passenger's coupons: passengerMobile, couponCode, discount, expDate, status. */
    public final List<Record> coupons = new ArrayList<>();
    /** Saved cards: passengerMobile, last4. */
    public final List<Record> cards = new ArrayList<>();
    /** Balance movements: passengerMobile, balanceDate, balanceType, balance. */
    public final List<Record> balanceLedger = new ArrayList<>();
    /** Ride-cash movements: passengerMobile, dateText, cashType, amount. */
    public final List<Record> ridecashLedger = new ArrayList<>();
    /** Referrals and invitations: referrer, phone, status, amount. */
    public final List<Record> referrals = new ArrayList<>();
    /** Payments started on a billing service's page or SDK: what, amount, passenger, paid. */
    public final List<Record> payments = new ArrayList<>();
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
