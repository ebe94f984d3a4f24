// Part of the backend replacement: paying for rides and topping up the wallet. The passenger's own
// wallet (balance, ride cash) is real. The billing services (card processor, hosted card and PayPal
// pages, WeChat Pay, Alipay) are not rebuilt: their stand-ins record each payment asked for in
// Store.payments and leave it unpaid, unless test code sets billingPays: then the service counts as
// paid at once, and the order is paid or the balance credited.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class Payments {
    /** Set only by test code: the billing services report every payment as made. */
    public static boolean billingPays;
    /** The top-up amounts offered and the bonus each brings. */
    static final Record TOPUP_BONUS = new Record("100.00", "5.00", "200.00", "15.00", "300.00", "30.00", "500.00", "60.00");
    static final List<String> PAYABLE = Arrays.asList("Accepted", "Picked Up", "Complete");
    private static final String SIGN_KEY = Ids.token(32);

    static void register() {
        Store store = Backend.store;

        Backend.route("/app/get-cards.php", r -> {
            JsonArray cards = new JsonArray();
            for (Record card : store.cards) {
                if (card.str("passengerMobile").equals(r.get("passengerMobile"))) cards.add(Json.obj("last4", card.str("last4")));
            }
            return Json.obj("cards", cards);
        });

        Backend.route("/app/balance-pay.php", r -> fromWallet(r, "balance", "Balance"));
        Backend.route("/app/ride-cash-pay.php", r -> fromWallet(r, "ridecash", "Ride Cash"));

        // A saved card charged through the card processor, for the order or (topup=1) the balance.
        Backend.route("/checkout/charge.php", r -> {
            String mobile = r.get("passengerMobile");
            boolean topup = r.get("topup").equals("1");
            boolean saved = false;
            for (Record card : store.cards) saved |= card.str("passengerMobile").equals(mobile) && card.str("last4").equals(r.get("last4"));
            String refusal = saved ? refusal(mobile, r.get("orderId"), topup, cents(r.get("amount"))) : "请选择信用卡";
            if (refusal != null) return Accounts.result(false, refusal);
            Record payment = bill(mobile, r.get("orderId"), topup, cents(r.get("amount")), "Credit Card");
            return paid(payment) ? Accounts.result(true, "付款成功") : Accounts.result(false, "信用卡扣款没有成功");
        });

        // WeChat Pay in the app: prepay orders whose fields go into the WeChat PayReq.
        Backend.route("/order/wechat-order.php", r -> {
            Record order = store.orders.get(r.get("orderId"));
            return prepay(order == null ? "" : order.str("passengerMobile"), r.get("orderId"), false, cents(r.get("amount")));
        });
        Backend.route("/order/topup.php", r -> prepay(r.get("passengerMobile"), "", true, cents(r.get("amount"))));

        Backend.route("/order/topup-pricing.php", r -> {
            JsonObject reply = Json.obj("notes", "充值金额存入余额，可以支付车费，不能提现。");
            for (String amount : TOPUP_BONUS.keySet()) {
                Json.put(reply, "label" + amount.replace(".00", ""), "送$" + TOPUP_BONUS.get(amount));
            }
            return reply;
        });

        // Web payment pages that PayActivity shows and watches through check-payment.
        for (String path : new String[] {"/order/wechat.php", "/order/alipay.php", "/order/alipay/wappay/pay.php"}) {
            Backend.route(path, r -> webPay(r.get("passengerMobile"), r.get("orderId"), r.get("topup").equals("1"),
                    r.get("amount"), path.contains("wechat") ? "Wechat" : "Alipay"));
        }
        // Hosted checkout (PayPal or a card processor's page) for the order with that number.
        Backend.route("/buy.php", r -> {
            String orderId = "";
            for (Map.Entry<String, Record> order : store.orders.entrySet()) {
                if (order.getValue().str("orderNumber").equals(r.get("orderNumber"))) orderId = order.getKey();
            }
            return webPay(r.get("mobile"), orderId, false, r.get("price"), r.get("processor").replaceAll("[^\\w ]", ""));
        });
        Backend.route("/checkout/card.php", r -> Accounts.page("添加信用卡", "信用卡服务没有接通，暂时不能添加信用卡。"));

        // The passenger's latest payment for this orderId ("" or the current order during a top-up).
        Backend.route("/order/check-payment.php", r -> {
            Record payment = null;
            for (Record p : store.payments) {
                if (p.str("passengerMobile").equals(r.get("passengerMobile")) && p.str("orderId").equals(r.get("orderId"))) payment = p;
            }
            if (payment == null) return Json.obj("paid", "0", "message", "还没有付款");
            boolean paid = paid(settle(payment));
            return Json.obj("paid", paid ? "1" : "0", "message", (paid ? "已付款 " : "等待付款 ")
                    + payment.str("paymentMethod") + " $" + payment.str("amount"));
        });
    }

    /** Why this payment cannot be made, or null: a top-up of an offered amount, or an open order's due. */
    static String refusal(String mobile, String orderId, boolean topup, double amount) {
        if (topup) return !mobile.isEmpty() && TOPUP_BONUS.containsKey(Json.money(amount)) ? null : "请选择充值金额";
        Record order = Backend.store.orders.get(orderId);
        if (order == null || !order.str("passengerMobile").equals(mobile)) return "没有这个订单";
        if (order.str("paid").equals("1")) return "这个订单已经付过款了";
        if (!PAYABLE.contains(order.str("orderStatus"))) return "司机接单后才能付款";
        return amount < order.num("totalMoney") - 0.005 ? "付款金额少于车费" : null;
    }

    /** Marks the order paid with what was received; its passenger earns a point per whole dollar. */
    static void markPaid(Record order, double amount, String method) {
        order.set("paid", "1").set("moneyReceived", Json.money(amount)).set("paymentMethod", method);
        Record passenger = Backend.store.passenger(order.str("passengerMobile"));
        passenger.set("points", Integer.parseInt(passenger.str("points")) + (int) amount);
    }

    private static JsonObject fromWallet(Request r, String purse, String method) {
        String mobile = r.get("passengerMobile");
        Record order = Backend.store.orders.get(r.get("orderId"));
        double total = order == null ? 0 : order.num("totalMoney");
        String refusal = refusal(mobile, r.get("orderId"), false, total);
        if (refusal == null && Backend.store.passenger(mobile).num(purse) < total - 0.005) {
            refusal = purse.equals("balance") ? "余额不够" : "乘车金不够";
        }
        if (refusal != null) return Accounts.result(false, refusal);
        Wallet.move(mobile, purse, -total, "支付订单 " + order.str("orderNumber"));
        markPaid(order, total, method);
        return Accounts.result(true, "付款成功");
    }

    /** Records a payment asked of a billing service; see settle. */
    private static Record bill(String mobile, String orderId, boolean topup, double amount, String method) {
        Record payment = new Record("paymentId", Backend.store.nextId(), "passengerMobile", mobile, "orderId", orderId,
                "topup", topup ? "1" : "0", "amount", Json.money(amount), "paymentMethod", method, "paid", "0",
                "createDatetime", Wallet.now());
        Backend.store.payments.add(payment);
        return settle(payment);
    }

    /** With billingPays the service has been paid: the balance gets the top-up and its bonus, or the order is paid. */
    private static Record settle(Record payment) {
        String mobile = payment.str("passengerMobile");
        double amount = payment.num("amount");
        boolean topup = payment.str("topup").equals("1");
        if (!billingPays || paid(payment) || refusal(mobile, payment.str("orderId"), topup, amount) != null) return payment;
        if (topup) {
            Wallet.move(mobile, "balance", amount, "充值 " + payment.str("paymentMethod"));
            Wallet.move(mobile, "balance", TOPUP_BONUS.num(Json.money(amount)), "充值赠送");
        } else {
            markPaid(Backend.store.orders.get(payment.str("orderId")), amount, payment.str("paymentMethod"));
        }
        payment.set("paid", "1");
        return payment;
    }

    private static boolean paid(Record payment) {
        return payment.str("paid").equals("1");
    }

    private static JsonObject prepay(String mobile, String orderId, boolean topup, double amount) throws Exception {
        String refusal = refusal(mobile, orderId, topup, amount);
        if (refusal != null) return Json.obj("return_code", "FAIL", "return_msg", refusal, "nonce_str", "", "prepay_id", "", "sign", "", "timestamp", "");
        Record payment = bill(mobile, orderId, topup, amount, "Wechat");
        String prepayId = "wx" + payment.str("paymentId") + Ids.token(12);
        String nonce = Ids.token(16);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signed = "noncestr=" + nonce + "&package=Sign=WXPay&prepayid=" + prepayId + "&timestamp=" + timestamp + "&key=" + SIGN_KEY;
        payment.set("prepayId", prepayId);
        return Json.obj("return_code", "SUCCESS", "return_msg", "OK", "prepay_id", prepayId, "nonce_str", nonce, "timestamp", timestamp,
                "sign", String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8)))));
    }

    private static Backend.Page webPay(String mobile, String orderId, boolean topup, String amountText, String method) {
        double amount = cents(amountText);
        String refusal = refusal(mobile, orderId, topup, amount);
        String title = method + " $" + Json.money(amount);
        if (refusal != null) return Accounts.page(title, refusal);
        Record payment = bill(mobile, orderId, topup, amount, method);
        return Accounts.page(title, paid(payment) ? "付款成功" : method + " 支付服务没有接通，这笔付款没有完成。");
    }

    /** An amount as the app writes it ("27.5", "27.599999999999998"), rounded to cents; 0 when not a number. */
    private static double cents(String text) {
        return text.matches("\\d{1,7}(\\.\\d+)?") ? Math.round(Double.parseDouble(text) * 100) / 100.0 : 0;
    }
}
