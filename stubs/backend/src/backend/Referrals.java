// Part of the backend replacement: refer codes, invitations and the rewards of a referral.
package backend;

import com.google.gson.JsonArray;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

final class Referrals {
    /** Ride cash a referrer earns when the friend signs in with the refer code. */
    static final double REWARD = 5;

    static void register() {
        Store store = Backend.store;

        // Both referral screens ask here: code and texts (ReferCodeActivity), counts (ReferralsActivity).
        Backend.route("/app/my-refercode.php", r -> {
            Record passenger = store.passenger(r.get("passengerMobile"));
            int users = 0, successes = 0;
            double total = 0;
            for (Record referral : mine(passenger.str("passengerMobile"))) {
                users++;
                if (referral.str("status").equals("success")) successes++;
                total += referral.num("amount");
            }
            String code = passenger.str("referCode");
            return Json.obj("referCode", code, "referTitle", "推荐好友，赚乘车金",
                    "referBody", "好友注册时填写您的推荐码 " + code + "，您即得$" + Json.money(REWARD) + "乘车金。",
                    "referUsers", users, "successReferrals", successes, "referTotal", Json.money(total));
        });

        Backend.route("/app/my-referrals.php", r -> {
            JsonArray rows = new JsonArray();
            for (Record referral : mine(r.get("passengerMobile"))) {
                rows.add(Json.obj("phone", referral.str("phone"), "status", referral.str("status"), "amount", referral.str("amount")));
            }
            return Json.obj("message", rows);
        });

        // An invitation texted to a friend: a pending referral until the friend signs in with the code.
        Backend.route("/app/invite-friend.php", r -> {
            String mobile = r.get("passengerMobile");
            String phone = r.get("phone").replaceAll("[ +()-]", "");
            if (!phone.matches("\\d{6,15}")) return Accounts.result(false, "请输入正确的手机号");
            if (store.passengers.containsKey(phone)) return Accounts.result(false, "该号码已经注册");
            if (find(mobile, phone) != null) return Accounts.result(false, "已经邀请过该号码");
            store.referrals.add(new Record("referrer", mobile, "phone", phone, "status", "pending", "amount", "0.00"));
            return Accounts.result(true, "邀请已发送");
        });

        Backend.route("/app/driver-qr.php", r -> Accounts.picture("png", 240, 240, new Color(0x212121)));

        Backend.route("/app/driver-referring.php", r -> {
            Record passenger = store.passengers.get(r.get("passengerMobile"));
            return Accounts.page("U滴快车-领取打车优惠券！", passenger == null ? "下载U滴快车，注册即可打车。"
                    : "您的朋友邀请您使用U滴快车。下载应用，注册时填写推荐码 " + passenger.str("referCode") + "。");
        });
    }

    /**
     * The passenger newMobile signed in with referrer's code: the invitation becomes a successful
     * referral (one is made when there was none) and the referrer gets the reward in ride cash.
     */
    static void succeed(String referrer, String newMobile) {
        Record referral = find(referrer, newMobile);
        if (referral == null) {
            referral = new Record("referrer", referrer, "phone", newMobile);
            Backend.store.referrals.add(referral);
        }
        referral.set("status", "success").set("amount", Json.money(REWARD));
        Wallet.move(referrer, "ridecash", REWARD, "推荐奖励");
    }

    /** The referrer's referral of this phone (typed with or without its country code), or null. */
    private static Record find(String referrer, String phone) {
        for (Record referral : mine(referrer)) {
            String p = referral.str("phone");
            if (p.endsWith(phone) || phone.endsWith(p)) return referral;
        }
        return null;
    }

    private static List<Record> mine(String referrer) {
        List<Record> list = new ArrayList<>();
        for (Record referral : Backend.store.referrals) if (referral.str("referrer").equals(referrer)) list.add(referral);
        return list;
    }
}
