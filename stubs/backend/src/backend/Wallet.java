// Part of the backend replacement: the passenger's wallet: balance, ride cash, points and the
// gifts they buy, coupons; and the ledger rows every money movement writes.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Serves the passenger wallet over the backend: register() adds one handler per path to Backend,
 * and each handler finds the passenger through Store.passenger, which creates an unknown mobile
 * with zero balance, ride cash and points. A points exchange first checks that the gift exists and
 * that the points cover its cost, then deducts the points. A ride-cash gift goes through move(),
 * which rewrites the purse through Json.money and appends a ledger row; a coupon gift adds a
 * coupon whose expiry is 30 days ahead. The ledger routes read those rows back newest first. A
 * coupon's state is derived from its stored status and a text comparison of its ISO expDate
 * against today.
 */
final class Wallet {
    /** The gift catalogue: giftId, name, description, points, what it gives (ridecash or coupon amount), photo colour. */
    static final Record[] GIFTS = {
            new Record("giftId", "1", "name", "$5乘车金", "description", "5元乘车金，直接存入乘车金账户", "points", "500", "ridecash", "5.00", "color", "E64A19"),
            new Record("giftId", "2", "name", "$12乘车金", "description", "12元乘车金，直接存入乘车金账户", "points", "1000", "ridecash", "12.00", "color", "FFA000"),
            new Record("giftId", "3", "name", "$20优惠券", "description", "20元打车优惠券，30天内有效", "points", "1500", "coupon", "20.00", "color", "1976D2")};
    static final List<String> COUPON_STATES = Arrays.asList("new", "used", "expired");
    static final String RIDECASH_NOTES = "乘车金来自红包、推荐奖励和积分兑换，可直接支付车费，不可提现。";
    static final String POINTS_NOTES = "每支付$1车费得1积分，积分可兑换乘车金和优惠券。";

    static void register() {
        Store store = Backend.store;

        Backend.route("/app/balance.php", r -> Json.obj("balance", store.passenger(r.get("passengerMobile")).str("balance")));

        Backend.route("/app/balance-list.php", r -> Json.obj("message", rows(store.balanceLedger, r.get("passengerMobile"), null)));

        // Rows newest first, each repeating the current total and the notes (the screen shows the last row's).
        Backend.route("/app/ride-cash.php", r -> {
            String total = store.passenger(r.get("passengerMobile")).str("ridecash");
            Record extra = new Record("ridecash", total, "notes", RIDECASH_NOTES);
            return Json.obj("message", rows(store.ridecashLedger, r.get("passengerMobile"), extra), "ridecash", total, "notes", RIDECASH_NOTES);
        });

        Backend.route("/app/points.php", r -> Json.obj("points", store.passenger(r.get("passengerMobile")).str("points"),
                "notes", POINTS_NOTES, "showList", GIFTS.length > 0 ? "1" : "0"));

        Backend.route("/app/gifts.php", r -> {
            JsonArray gifts = new JsonArray();
            for (Record g : GIFTS) {
                gifts.add(Json.obj("giftId", g.str("giftId"), "name", g.str("name"), "description", g.str("description"),
                        "points", g.str("points"), "photo", Accounts.HOST + "/app/gift-photo.php?giftId=" + g.str("giftId")));
            }
            return Json.obj("message", gifts);
        });

        Backend.route("/app/gift-photo.php", r -> {
            Record gift = gift(r.get("giftId"));
            return Accounts.picture("png", 160, 160, new Color(Integer.parseInt(gift == null ? "9E9E9E" : gift.str("color"), 16)));
        });

        // Points buy a gift: ride cash is credited at once, a coupon joins the passenger's coupons.
        Backend.route("/app/points-exchange.php", r -> {
            Record passenger = store.passenger(r.get("passengerMobile"));
            Record gift = gift(r.get("giftId"));
            if (gift == null) return Accounts.result(false, "请先选择礼品");
            int points = Integer.parseInt(passenger.str("points")), cost = Integer.parseInt(gift.str("points"));
            if (points < cost) return Accounts.result(false, "积分不足：兑换" + gift.str("name") + "需要" + cost + "积分");
            passenger.set("points", points - cost);
            if (gift.containsKey("ridecash")) {
                move(passenger.str("passengerMobile"), "ridecash", gift.num("ridecash"), "积分兑换");
            } else {
                store.coupons.add(new Record("passengerMobile", passenger.str("passengerMobile"), "couponCode", "P" + Ids.token(7).toUpperCase(),
                        "name", gift.str("name"), "discount", gift.str("coupon"), "expDate", LocalDate.now().plusDays(30).toString(), "status", "new"));
            }
            return Accounts.result(true, "兑换成功：" + gift.str("name"));
        });

        // The passenger's coupons with their state; every row repeats the three counts.
        Backend.route("/app/coupons.php", r -> {
            List<Record> mine = new ArrayList<>();
            int[] counts = new int[COUPON_STATES.size()];
            for (Record c : store.coupons) {
                if (!c.str("passengerMobile").equals(r.get("passengerMobile"))) continue;
                mine.add(c);
                counts[COUPON_STATES.indexOf(couponState(c))]++;
            }
            JsonObject reply = Json.obj("newCoupons", counts[0], "usedCoupons", counts[1], "expiredCoupons", counts[2]);
            JsonArray coupons = new JsonArray();
            for (Record c : mine) {
                JsonObject row = Json.obj("couponCode", c.str("couponCode"), "name", c.str("name"), "discount", c.str("discount"),
                        "expDate", c.str("expDate"), "status", couponState(c), "valid", couponState(c).equals("new") ? "1" : "0");
                for (String key : reply.keySet()) row.add(key, reply.get(key));
                coupons.add(row);
            }
            reply.add("coupons", coupons);
            return reply;
        });
    }

    static Record gift(String giftId) {
        for (Record g : GIFTS) if (g.str("giftId").equals(giftId)) return g;
        return null;
    }

    /** "used", "expired" (expDate before today) or "new". */
    static String couponState(Record coupon) {
        if (coupon.str("status").equals("used")) return "used";
        return coupon.str("expDate").compareTo(LocalDate.now().toString()) < 0 ? "expired" : "new";
    }

    /**
     * Adds amount (negative to take) to the passenger's "balance" or "ridecash" and writes the row of
     * that purse's ledger.
     */
    static void move(String mobile, String purse, double amount, String type) {
        Store store = Backend.store;
        Record passenger = store.passenger(mobile);
        passenger.set(purse, Json.money(passenger.num(purse) + amount));
        if (purse.equals("balance")) {
            store.balanceLedger.add(new Record("passengerMobile", mobile, "balanceDate", now(), "balanceType", type, "balance", Json.money(amount)));
        } else {
            store.ridecashLedger.add(new Record("passengerMobile", mobile, "dateText", now(), "cashType", type, "amount", Json.money(amount)));
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** A passenger's ledger rows, newest first, without the passengerMobile, each with the extra fields. */
    private static JsonArray rows(List<Record> ledger, String mobile, Record extra) {
        JsonArray rows = new JsonArray();
        for (int i = ledger.size() - 1; i >= 0; i--) {
            if (!ledger.get(i).str("passengerMobile").equals(mobile)) continue;
            JsonObject row = Json.of(ledger.get(i));
            row.remove("passengerMobile");
            if (extra != null) for (String key : extra.keySet()) Json.put(row, key, extra.get(key));
            rows.add(row);
        }
        return rows;
    }
}
