// Part of the backend replacement: fares and orders, and what the passenger does with them (quote,
// order, coupons, cancel, add price, red pocket, rating, call, history).
// The driver side is not rebuilt: a test moves an order on by changing its Record in Store.orders
// (orderStatus, driverId of DRIVERS, latitude/longitude, pendingCancel, redpocket); the reads
// below fill in what follows from those (status texts, the driver's car, a first position).
package backend;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

public final class Rides {
    /**
     * The app's switches: free-text address search ("3"; else Places), WeChat Pay and Alipay on
     * their web pages ("1"; else in the app). Tests may change them.
     */
    public static final Record config = new Record("customAddress", "3", "noWechatPay", "1", "noAlipay", "1");
    static final String CAR_IMAGE = "https://www.rideapp.example/app/car-photo.php?carId=";

    /** The fleet: driverId, carId, nickName, shortDesc, carPlate, the driver's mobile. */
    private static final String[][] DRIVERS = {
            {"11", "21", "Wang", "Toyota Camry, white", "BC 318 KCA", "6045550111"},
            {"12", "22", "Li", "Honda CR-V, silver", "BC 427 KCB", "6045550112"},
            {"13", "23", "Chen", "Toyota Sienna, black", "BC 536 KCC", "6045550113"},
            {"14", "24", "Zhang", "Lexus ES 350, grey", "BC 645 KCD", "6045550114"},
            {"15", "25", "Liu", "Ford F-150, blue", "BC 754 KCE", "6045550115"},
    };

    /** Price table. Factor and fee by serviceType: 0 ride, 1 drive-for, 2 errands, 3 moving, 4 charter. */
    private static final double[][] SERVICES = {{1, 0}, {1.2, 5}, {1, 5}, {1.5, 30}, {1.3, 20}};
    private static final double LUX_FACTOR = 1.5, CAR_SEAT = 5, CHINESE_DRIVER = 3, BOOKING_FEE = 3,
            NIGHT_FACTOR = 1.2, MINIMUM = 8;
    /** Roads run about this much longer than the straight line; city speed 30 km/h in m/s. */
    private static final double ROAD = 1.3, SPEED = 30 / 3.6;
    private static final String[] LIST_KEYS = {"orderId", "createDatetime", "bookDatetime", "fromAddress",
            "toAddress", "orderStatus", "orderStatusText", "orderNumber", "totalMoney"};

    static void register() {
        Store store = Backend.store;

        Backend.route("/app/get-dates.php", r -> {
            List<String> days = new ArrayList<>();
            for (int i = 0; i < 7; i++) days.add(LocalDate.now().plusDays(i).toString());
            return Json.obj("date", Json.array(days));
        });

        Backend.route("/app/get-rate.php", r -> {
            Record q = quote(r);
            if (q == null) return fail("Address not found");
            Record c = coupon(r.get("passengerMobile"), r.get("couponCode"));
            double discount = couponError(c).isEmpty() ? Math.min(c.num("discount"), q.num("fare")) : 0;
            return Json.obj("marketTotalMoney", q.str("fare"), "discount", Json.money(discount),
                    "totalMoney", Json.money(q.num("fare") - discount), "distanceMeter", q.str("distanceMeter"),
                    "durationSecond", q.str("durationSecond"), "priceCode", "Q" + Ids.token(8), "error", "0");
        });

        // The price is worked out again here from the same inputs (the app's amounts are what it
        // last saw, not always what it now asks for), plus its added price and a valid coupon.
        Backend.route("/app/create-order.php", r -> {
            String mobile = r.get("passengerMobile");
            boolean booking = r.get("orderType").equals("1");
            Record q = quote(r);
            LocalDateTime book = bookTime(r);
            String error = mobile.isEmpty() ? "Please sign in first"
                    : q == null ? "Address not found"
                    : r.get("from").equals(r.get("to")) ? "Pickup and destination are the same"
                    : !booking ? ""
                    : book == null ? "Please choose a booking time"
                    : book.isBefore(LocalDateTime.now().plusMinutes(30)) ? "Bookings must be at least 30 minutes ahead" : "";
            if (!error.isEmpty()) return Json.obj("orderId", "0", "orderStatus", "", "error", error);
            String id = store.nextId();
            String driver = whole(r.get("driverId")) > 0 ? r.get("driverId") : "0";
            Record order = new Record("orderId", id, "orderNumber", LocalDate.now().toString().replace("-", "") + "-" + id,
                    "passengerMobile", mobile, "orderType", booking ? "1" : "0", "orderStatus", "Pending",
                    "orderStatusText", "", "statusText", "", "createDatetime", stamp(LocalDateTime.now()),
                    "bookDatetime", booking ? stamp(book) : "", "serviceType", String.valueOf(service(r)),
                    "carType", r.get("carType").isEmpty() ? "Sedan" : r.get("carType"), "luxCar", flag(r, "luxCar"),
                    "carSeat", flag(r, "carSeat"), "chineseDriver", flag(r, "chineseDriver"), "driveFor", flag(r, "driveFor"),
                    "passengerCount", r.get("passengerCount"), "fromAddress", r.get("from"), "toAddress", r.get("to"),
                    "from_lat", q.str("from_lat"), "from_long", q.str("from_long"), "to_lat", q.str("to_lat"),
                    "to_long", q.str("to_long"), "distanceMeter", q.str("distanceMeter"),
                    "durationSecond", q.str("durationSecond"), "priceCode", r.get("priceCode"), "fare", q.str("fare"),
                    "addPrice", String.valueOf(Math.max(0, whole(r.get("addPrice")))), "couponCode", "",
                    "discount", "0.00", "marketTotalMoney", "", "totalMoney", "", "moneyReceived", "0.00", "paid", "0",
                    "paymentMethod", "", "redpocket", "0", "rating", "0", "ratingComment", "", "preferredDriverId", driver,
                    "driverId", "0", "carId", "0", "carNickName", "", "carShortDesc", "", "carPlate", "", "carImage", "",
                    "driverMobile", "", "latitude", "0", "longitude", "0", "pendingCancel", "0",
                    "pendingCancelReason", "0", "cancelReason", "", "reasonNum", "", "hasAlert", "0", "alertMessage", "",
                    "newMessage", "", "hideContinueOrder", "0");
            // The order keeps the app's pins, where the driver goes, when it sent them.
            for (String end : new String[]{"from", "to"}) {
                double[] pin = Places.point(r.get(end + "_lat"), r.get(end + "_long"));
                if (pin != null) order.set(end + "_lat", Places.deg(pin[0])).set(end + "_long", Places.deg(pin[1]));
            }
            Record c = coupon(mobile, r.get("couponCode"));
            if (couponError(c).isEmpty()) useCoupon(order, c);
            reprice(order);
            store.orders.put(id, view(order));
            return Json.obj("orderId", id, "orderStatus", "Pending",
                    "booking_order_received", booking ? "Booking received for " + order.str("bookDatetime") : "", "error", "");
        });

        // Only orders the map should follow now (see active); the count of coming bookings.
        Backend.route("/app/get-user-order.php", r -> {
            String mobile = r.get("passengerMobile");
            Record account = account(mobile);
            Record current = null;
            int bookings = 0;
            for (Record o : store.orders.values()) {
                if (mobile.isEmpty() || !o.str("passengerMobile").equals(mobile)) continue;
                if (active(o)) current = o;
                if (o.str("orderType").equals("1") && o.str("orderStatus").matches("Pending|Accepted")) bookings++;
            }
            return Json.obj("error", current == null ? "not found" : "0", "orderId", current == null ? "0" : current.str("orderId"),
                    "customAddress", config.str("customAddress"), "noWechatPay", config.str("noWechatPay"), "noAlipay", config.str("noAlipay"),
                    "message", account.str("message"), "bookOrders", String.valueOf(bookings),
                    "balance", account.str("balance"), "ridecash", account.str("ridecash"));
        });

        Backend.route("/app/get-order.php", r -> {
            Record o = store.orders.get(r.get("orderId"));
            String mobile = r.get("passengerMobile");
            if (o == null || !mobile.isEmpty() && !mobile.equals(o.str("passengerMobile"))) {
                return Json.obj("orderId", "0", "moneyReceived", "0.00");
            }
            Record account = account(o.str("passengerMobile"));
            JsonObject reply = Json.of(view(o));
            Json.put(reply, "balance", account.str("balance"));
            Json.put(reply, "ridecash", account.str("ridecash"));
            Json.put(reply, "message", account.str("message"));
            Json.put(reply, "newMessage", Chats.newMessageFor(o.str("orderId")));
            Json.put(reply, "car", Json.obj("nickName", o.str("carNickName"), "shortDesc", o.str("carShortDesc"),
                    "coverImageUrl_m", o.str("carImage"), "carPlate", o.str("carPlate"),
                    "driver", Json.obj("driverId", o.str("driverId"), "mobile", o.str("driverMobile"))));
            return reply;
        });

        // Checks a code; with an order that is still open and unpaid, takes it off that order.
        // A failure's text goes in "success", which the app shows.
        Backend.route("/app/save-coupon.php", r -> {
            String mobile = r.get("passengerMobile");
            Record c = coupon(mobile, r.get("couponCode"));
            Record o = store.orders.get(r.get("orderId"));
            String error = couponError(c);
            if (error.isEmpty() && !r.get("orderId").isEmpty()) {
                error = o == null || !o.str("passengerMobile").equals(mobile) ? "Order not found"
                        : o.str("orderStatus").matches("Canceled|Declined") ? "The order is closed"
                        : !o.str("moneyReceived").equals("0.00") ? "The order is already paid"
                        : o.num("discount") > 0 ? "The order already has a coupon" : "";
                if (error.isEmpty()) {
                    useCoupon(o, c);
                    reprice(o);
                    return Json.obj("success", "1", "discount", o.str("discount"));
                }
            }
            return error.isEmpty() ? Json.obj("success", "1", "discount", c.str("discount"))
                    : Json.obj("success", error, "discount", "0.00");
        });

        // Two coupons, made the first time a passenger asks and offered only then.
        Backend.route("/app/get-welcome-coupon.php", r -> {
            String mobile = r.get("passengerMobile");
            List<Record> given = new ArrayList<>();
            if (!mobile.isEmpty() && store.passenger(mobile).str("welcomeCoupons").isEmpty()) {
                store.passenger(mobile).set("welcomeCoupons", "1");
                given.add(newCoupon(mobile, "Welcome: your first ride", 5, 30));
                given.add(newCoupon(mobile, "Welcome: your next ride", 3, 60));
            }
            JsonObject reply = Json.obj("couponTitle", given.isEmpty() ? "" : "Welcome gifts for new passengers");
            for (int i = 1; i <= 2; i++) {
                Record c = given.size() >= i ? given.get(i - 1) : new Record();
                for (String key : new String[]{"couponCode", "discount", "name", "expDate"}) Json.put(reply, key + i, c.str(key));
            }
            return reply;
        });

        // The passenger cancels (Pending or Accepted only), or keeps a ride the driver asked to cancel.
        Backend.route("/app/change-status.php", r -> {
            Record o = store.orders.get(r.get("orderId"));
            if (o == null) return fail("Order not found");
            if (r.get("task").equals("DoNotCancel")) {
                if (!o.str("pendingCancel").equals("1")) return fail("The driver has not asked to cancel");
                o.set("pendingCancel", "0").set("pendingCancelReason", "0");
                return ok("The driver has been told you still want the ride");
            }
            String status = o.str("orderStatus");
            if (!r.get("orderStatus").equals("Canceled")) return fail("Unknown status");
            if (!status.matches("Pending|Accepted")) {
                return fail(status.equals("Canceled") ? "The order is already canceled" : "The order can no longer be canceled");
            }
            String text = r.get("orderStatusText");
            o.set("orderStatus", "Canceled").set("cancelText", text.isEmpty() ? "Canceled by passenger" : text)
                    .set("cancelReason", r.get("cancelReason")).set("reasonNum", r.get("reasonNum")).set("pendingCancel", "0");
            view(o);
            return ok("Order canceled");
        });

        Backend.route("/app/add-price.php", r -> {
            Record o = store.orders.get(r.get("orderId"));
            int amount = whole(r.get("addPrice"));
            if (o == null || !o.str("orderStatus").equals("Pending")) return fail("Only a waiting order takes an added price");
            if (amount <= 0) return fail("Nothing to add");
            o.set("addPrice", (int) o.num("addPrice") + amount);
            reprice(o);
            return Json.obj("error", "0", "message", "Price raised by $" + amount, "totalMoney", o.str("totalMoney"));
        });

        Backend.route("/app/save-redpocket.php", r -> {
            Record o = store.orders.get(r.get("orderId"));
            if (o == null || !o.str("passengerMobile").equals(r.get("passengerMobile"))) return fail("Order not found");
            double amount = o.num("redpocket");
            if (!o.str("orderStatus").equals("Complete") || amount <= 0) return fail("No red pocket to open");
            Record p = store.passenger(o.str("passengerMobile"));
            p.set("ridecash", Json.money(p.num("ridecash") + amount));
            store.ridecashLedger.add(new Record("passengerMobile", p.str("passengerMobile"),
                    "dateText", stamp(LocalDateTime.now()), "cashType", "Red pocket", "amount", Json.money(amount)));
            o.set("redpocket", "0").set("redpocketClaimed", Json.money(amount));
            return Json.obj("error", "0", "message", "$" + Json.money(amount) + " added to your ride cash", "ridecash", p.str("ridecash"));
        });

        // From the map (with tags reviewSelected1..6) or from the order's detail (without).
        Backend.route("/app/add-comment.php", r -> {
            Record o = store.orders.get(r.get("orderId"));
            int stars = whole(r.get("rating"));
            String error = o == null ? "Order not found"
                    : stars < 1 || stars > 5 ? "Please give 1 to 5 stars"
                    : !o.str("orderStatus").matches("Complete|Canceled") ? "The trip is not over yet"
                    : !o.str("rating").equals("0") || !o.str("ratingComment").isEmpty() ? "The trip is already rated" : "";
            if (!error.isEmpty()) return fail(error);
            o.set("rating", stars).set("ratingComment", r.get("ratingComment"));
            for (int i = 1; i <= 6; i++) o.set("reviewSelected" + i, r.get("reviewSelected" + i));
            return ok("Thank you for your feedback");
        });

        Backend.route("/app/call-passenger.php", r -> {
            Record o = store.orders.get(r.get("orderId"));
            if (o == null || o.str("driverId").equals("0")) return fail("No driver to call");
            o.set("calls", (int) o.num("calls") + 1).set("lastCall", stamp(LocalDateTime.now()));
            return ok("Calling " + o.str("driverMobile"));
        });

        // Immediate orders (orderType 0) or bookings (1), newest first.
        Backend.route("/app/list-orders.php", r -> {
            String type = r.get("orderType").equals("1") ? "1" : "0";
            List<JsonObject> rows = new ArrayList<>();
            for (Record o : store.orders.values()) {
                if (!o.str("passengerMobile").equals(r.get("passengerMobile")) || !o.str("orderType").equals(type)) continue;
                JsonObject row = new JsonObject();
                for (String key : LIST_KEYS) row.addProperty(key, view(o).str(key));
                rows.add(0, row);
            }
            return Json.obj("message", Json.array(rows));
        });

        Backend.route("/app/car-photo.php", r -> new Backend.Page("image/png", carPhoto(r.get("carId"))));
    }

    /** The fleet's drivers not busy with an Accepted or Picked Up order: driverId, carId. */
    static List<Record> freeDrivers() {
        List<Record> free = new ArrayList<>();
        for (String[] d : DRIVERS) {
            boolean busy = false;
            for (Record o : Backend.store.orders.values()) {
                busy |= d[0].equals(o.str("driverId")) && o.str("orderStatus").matches("Accepted|Picked Up");
            }
            if (!busy) free.add(new Record("driverId", d[0], "carId", d[1]));
        }
        return free;
    }

    /**
     * Route and fare of a request's from/to and options: fare, distanceMeter, durationSecond and
     * the places' coordinates; null when an address cannot be placed. The texts are geocoded
     * first, and the app's coordinates stand in for a text that cannot be placed.
     */
    private static Record quote(Request r) {
        double[] from = Places.or(Places.place(r.get("from")), Places.point(r.get("from_lat"), r.get("from_long")));
        double[] to = Places.or(Places.place(r.get("to")), Places.point(r.get("to_lat"), r.get("to_long")));
        if (from == null || to == null) return null;
        double metres = Places.metres(from, to) * ROAD;
        double seconds = metres / SPEED;
        double[] rate = r.get("carType").equals("SUV") ? new double[]{4, 1.9, 0.35}
                : r.get("carType").matches("VAN|Pickup") ? new double[]{5, 2.2, 0.4} : new double[]{3, 1.5, 0.3};
        double[] service = SERVICES[service(r)];
        double fare = (rate[0] + rate[1] * metres / 1000 + rate[2] * seconds / 60) * service[0] + service[1];
        if (flag(r, "luxCar").equals("1")) fare *= LUX_FACTOR;
        if (flag(r, "carSeat").equals("1")) fare += CAR_SEAT;
        if (flag(r, "chineseDriver").equals("1")) fare += CHINESE_DRIVER;
        if (r.get("orderType").equals("1")) {
            int hour = whole(r.get("bookHour"));
            fare = (fare + BOOKING_FEE) * (hour >= 23 || hour >= 0 && hour < 6 ? NIGHT_FACTOR : 1);
        }
        return new Record("fare", Json.money(Math.max(MINIMUM, fare)), "distanceMeter", String.valueOf(Math.round(metres)),
                "durationSecond", String.valueOf(Math.round(seconds)), "from_lat", Places.deg(from[0]),
                "from_long", Places.deg(from[1]), "to_lat", Places.deg(to[0]), "to_long", Places.deg(to[1]));
    }

    private static LocalDateTime bookTime(Request r) {
        try {
            return LocalDate.parse(r.get("bookDay")).atTime(Integer.parseInt(r.get("bookHour")), Integer.parseInt(r.get("bookMin")));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * An order the map follows: an immediate one waiting or under way, a booking once a driver
     * has it and its time is within half an hour, and a finished trip until it is paid.
     */
    private static boolean active(Record o) {
        boolean due = o.str("orderType").equals("0")
                || o.str("bookDatetime").compareTo(stamp(LocalDateTime.now().plusMinutes(30))) <= 0;
        switch (o.str("orderStatus")) {
            case "Pending": return o.str("orderType").equals("0");
            case "Accepted": return due;
            case "Picked Up": return true;
            case "Complete": return !o.str("paid").equals("1");
            default: return false;
        }
    }

    /** Brings what follows from the fields a test sets up to date: texts, the fleet car, a first driver position. */
    private static Record view(Record o) {
        String status = o.str("orderStatus");
        String text = status.equals("Canceled") && !o.str("cancelText").isEmpty() ? o.str("cancelText")
                : status.equals("Pending") ? "Waiting for a driver" : status.equals("Accepted") ? "Driver on the way"
                : status.equals("Picked Up") ? "On the trip" : status.equals("Complete") ? "Trip complete"
                : status.equals("Declined") ? "No driver available" : status;
        o.set("orderStatusText", text).set("statusText", text);
        for (String[] d : DRIVERS) {
            if (d[0].equals(o.str("driverId")) && o.str("carNickName").isEmpty()) {
                o.set("carId", d[1]).set("carNickName", d[2]).set("carShortDesc", d[3]).set("carPlate", d[4]).set("driverMobile", d[5]);
            }
        }
        if (!o.str("carId").equals("0") && o.str("carImage").isEmpty()) o.set("carImage", CAR_IMAGE + o.str("carId"));
        if (!o.str("driverId").equals("0") && Places.point(o.str("latitude"), o.str("longitude")) == null) {
            double[] near = Places.offset(Places.or(Places.point(o.str("from_lat"), o.str("from_long")), Places.HOME), 400, 0);
            o.set("latitude", Places.deg(near[0])).set("longitude", Places.deg(near[1]));
        }
        return o;
    }

    /** marketTotalMoney is the fare with the added price; totalMoney that less the discount. */
    private static void reprice(Record o) {
        double market = o.num("fare") + o.num("addPrice");
        o.set("marketTotalMoney", Json.money(market)).set("totalMoney", Json.money(Math.max(0, market - o.num("discount"))));
    }

    private static void useCoupon(Record o, Record c) {
        double discount = Math.min(c.num("discount"), o.num("fare") + o.num("addPrice"));
        o.set("couponCode", c.str("couponCode")).set("discount", Json.money(discount));
        c.set("status", "used");
    }

    /** The passenger's coupon with this code, or null. */
    private static Record coupon(String mobile, String code) {
        for (Record c : Backend.store.coupons) {
            if (c.str("passengerMobile").equals(mobile) && c.str("couponCode").equalsIgnoreCase(code.trim())) return c;
        }
        return null;
    }

    /** Why a coupon cannot be used, or "" when it can. */
    private static String couponError(Record c) {
        return c == null ? "Coupon not found"
                : c.str("status").equals("used") ? "Coupon already used"
                : c.str("expDate").compareTo(LocalDate.now().toString()) < 0 ? "Coupon expired" : "";
    }

    private static Record newCoupon(String mobile, String name, double discount, int days) {
        Record c = new Record("passengerMobile", mobile, "couponCode", "W" + Ids.token(6).toUpperCase(Locale.ROOT),
                "name", name, "discount", Json.money(discount), "expDate", LocalDate.now().plusDays(days).toString(), "status", "new");
        Backend.store.coupons.add(c);
        return c;
    }

    /** The passenger, or an empty wallet before sign-in. */
    private static Record account(String mobile) {
        return mobile.isEmpty() ? new Record("balance", "0", "ridecash", "0") : Backend.store.passenger(mobile);
    }

    /** A placeholder car photo: one solid rounded block, its colour from the car's id. */
    private static byte[] carPhoto(String carId) throws java.io.IOException {
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((carId.hashCode() & 0xff) / 256f, 0.5f, 0.75f));
        g.fillRoundRect(8, 16, 104, 48, 24, 24);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int service(Request r) {
        int service = whole(r.get("serviceType"));
        return service >= 0 && service < SERVICES.length ? service : 0;
    }

    private static String flag(Request r, String name) {
        return r.get(name).equals("1") ? "1" : "0";
    }

    /** A whole number from text such as "5" or "5.0"; -1 when there is none. */
    private static int whole(String text) {
        try {
            return (int) Math.round(Double.parseDouble(text));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String stamp(LocalDateTime time) {
        return time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private static JsonObject ok(String message) {
        return Json.obj("error", "0", "message", message);
    }

    private static JsonObject fail(String message) {
        return Json.obj("error", "1", "message", message);
    }
}
