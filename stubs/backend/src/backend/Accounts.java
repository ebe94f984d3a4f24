// Part of the backend replacement: devices, sign-in texts, invitation codes, version check and
// payment switches, the FAQ and "My" menu, and the plain pages and placeholder images of the site.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

public final class Accounts {
    static final String HOST = "https://www.rideapp.example";
    /** Calling codes offered at sign-in; "1" first, the default choice. */
    public static final List<String> AREA_CODES = Arrays.asList("1", "86", "852", "853", "886", "44", "61", "81");
    /**
     * Server settings alert.php reports: the app version now published, the lowest one still
     * allowed, the card processor and the payment switches ("0" hides that way of paying).
     */
    public static final Record config = new Record("currentVersion", "1.0", "minVersion", "0.9",
            "creditcardProcessor", "Stripe", "showWechat", "1", "showAlipay", "1", "showCreditcard", "1",
            "showPaypal", "1", "showRidecash", "1", "showBalance", "1");
    /** The FAQ: question, answer, question, answer ...; the questionId is the position from 1. */
    static final String[] FAQ = {
            "如何叫车？", "在首页选择上车地点和目的地，确认价格后点击“确认下单”，司机接单后可在首页看到司机位置。",
            "如何取消订单？", "司机接单前后都可以在首页点击“取消”，选择取消原因后确认。",
            "可以用哪些方式付款？", "微信、支付宝、信用卡、PayPal，以及账户余额和乘车金。司机接单后即可付款。",
            "乘车金和积分是什么？", "乘车金来自红包、推荐奖励和积分兑换，可直接支付车费；每支付$1车费得1积分，积分可兑换礼品。",
            "如何推荐好友？", "在“推荐码”页面把您的推荐码分享给好友；好友注册时填写推荐码，您即得乘车金奖励。"};
    static final String[] MY_MENU = {"我的订单", "我的推荐码", "我的推荐", "常见问题", "联系客服"};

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

        // A new passenger names who invited them by that passenger's refer code (once).
        Backend.route("/app/invite-code.php", r -> {
            Record passenger = store.passenger(r.get("passengerMobile"));
            String code = r.get("inviteCode").trim();
            Record referrer = null;
            for (Record p : store.passengers.values()) {
                if (!code.isEmpty() && p.str("referCode").equalsIgnoreCase(code)) referrer = p;
            }
            if (referrer == null) return result(false, "邀请码不存在");
            if (referrer == passenger) return result(false, "不能填写自己的邀请码");
            if (!passenger.str("referrer").isEmpty()) return result(false, "您已经填写过邀请码");
            passenger.set("referrer", referrer.str("passengerMobile"));
            Referrals.succeed(referrer.str("passengerMobile"), passenger.str("passengerMobile"));
            return result(true, "邀请码已接受，感谢 " + referrer.str("referCode") + " 的推荐");
        });

        // Version check: an older app is asked to update, one below minVersion must.
        Backend.route("/app/alert.php", r -> {
            String version = r.get("version");
            boolean old = !version.isEmpty() && compare(version, config.str("currentVersion")) < 0;
            boolean forced = old && compare(version, config.str("minVersion")) < 0;
            JsonObject reply = Json.of(config);
            reply.remove("currentVersion");
            reply.remove("minVersion");
            Json.put(reply, "Message", forced ? "1" : old ? "0" : "");
            Json.put(reply, "Redirect", old ? HOST + "/app/download.php" : "");
            Json.put(reply, "message", old ? "新版本 " + config.str("currentVersion") + " 已发布" + (forced ? "，请更新后再使用" : "，欢迎更新") : "");
            return reply;
        });

        Backend.route("/app/my3.php", r -> {
            JsonArray rows = new JsonArray();
            for (String title : MY_MENU) rows.add(Json.obj("title", title));
            return Json.obj("message", rows);
        });

        Backend.route("/app/help.php", r -> {
            JsonArray questions = new JsonArray();
            for (int i = 0; i < FAQ.length; i += 2) questions.add(Json.obj("questionId", i / 2 + 1, "question", FAQ[i]));
            return Json.obj("message", questions, "email", "help@rideapp.example", "phone", "6045550100",
                    "wechatName", "U滴快车客服", "wechatQR", HOST + "/images/app/wechat-qr.png");
        });

        Backend.route("/app/faq-answer.php", r -> {
            String id = r.get("questionId");
            int i = id.matches("\\d{1,3}") ? 2 * (Integer.parseInt(id) - 1) : -1;
            if (i < 0 || i >= FAQ.length) return Json.obj("questionId", id, "question", "", "answer", "没有这个问题");
            return Json.obj("questionId", id, "question", FAQ[i], "answer", FAQ[i + 1]);
        });

        Backend.route("/images/app/splash.jpg", r -> picture("jpg", 360, 640, new Color(0xF5A623)));
        Backend.route("/images/app/wechat-qr.png", r -> picture("png", 240, 240, new Color(0x1AAD19)));
        Backend.route("/app/splash.php", r -> page("U滴快车", "海外华人打车APP：讲中文的司机，便宜过出租车。"));
        Backend.route("/driver/signup.php", r -> page("成为U滴快车司机", "请准备驾照、车辆登记和保险，致电 6045550100 预约面试。"));
        Backend.route("/app/download.php", r -> page("U滴快车 " + config.str("currentVersion"), "请在应用商店更新到最新版本。"));
    }

    /** The reply of an action: success "1" with error "0", or success "0" with error "1"; and why. */
    static JsonObject result(boolean ok, String message) {
        return Json.obj("success", ok ? "1" : "0", "error", ok ? "0" : "1", "message", message);
    }

    /** Compares dotted version numbers part by part; parts that are not numbers count as 0. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        return i < parts.length && parts[i].matches("\\d{1,9}") ? Integer.parseInt(parts[i]) : 0;
    }

    /** A plain web page with a title and one paragraph. */
    static Backend.Page page(String title, String text) {
        return Backend.Page.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p>" + text + "</p></body></html>");
    }

    /** A placeholder image: one solid rectangle of the colour, as "png" or "jpg". */
    static Backend.Page picture(String format, int width, int height, Color color) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return new Backend.Page(format.equals("png") ? "image/png" : "image/jpeg", out.toByteArray());
    }
}
