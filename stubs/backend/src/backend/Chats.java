// Part of the backend replacement: the chat between passenger and driver about an order.
// A message in Store.chats: chatId, orderId, messageType ("Passenger", or e.g. "Driver" for the
// other side), fileType ("Text", "Location", "Audio"), message, audioPath, audioLength, latitude,
// longitude, createDatetime, audio (the voice bytes, Base64) and readByPassenger ("1" once the
// passenger fetched it). The driver side is not rebuilt: a test adds a driver's message with just
// orderId, messageType "Driver" and message (a chatId from store.nextId() if wanted).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

final class Chats {
    static final String[] FIELDS = {"chatId", "message", "messageType", "fileType", "audioPath", "audioLength", "latitude", "longitude"};

    static void register() {
        Store store = Backend.store;

        // Text from the send button, or the passenger's position (fileType Location).
        Backend.route("/app/add-chat.php", r -> {
            boolean location = r.get("fileType").equals("Location");
            if (!location && r.get("message").trim().isEmpty()) return Accounts.result(false, "消息是空的");
            return add(r, location ? "Location" : "Text", location ? "我的位置" : r.get("message"), null);
        });

        // A voice message: multipart file FILE1, played back from audioPath.
        Backend.route("/app/add-voice.php", r -> {
            byte[] audio = r.file("FILE1");
            if (audio == null || audio.length == 0) return Accounts.result(false, "没有收到录音");
            return add(r, "Audio", "语音 " + r.get("audioLength") + "秒", audio);
        });

        Backend.route("/app/voice.php", r -> {
            for (Record chat : store.chats) {
                if (chat.str("chatId").equals(r.get("chatId")) && !chat.str("audio").isEmpty()) {
                    return new Backend.Page("audio/3gpp", Base64.getDecoder().decode(chat.str("audio")));
                }
            }
            return Accounts.result(false, "没有这条语音");
        });

        // "1" while the chat list lacks a message: the driver's, or the passenger's own that a
        // reload started at the same time missed (the location is sent just after one).
        Backend.route("/app/check-chats.php", r -> Json.obj("message", unread(r.get("orderId"), true) ? "1" : "0"));

        // The order's messages, oldest first; the passenger has now read them all.
        Backend.route("/app/chats.php", r -> {
            JsonArray messages = new JsonArray();
            if (order(r) == null) return Json.obj("message", messages);
            for (Record chat : store.chats) {
                if (!chat.str("orderId").equals(r.get("orderId"))) continue;
                JsonObject row = new JsonObject();
                for (String field : FIELDS) row.addProperty(field, chat.str(field));
                messages.add(row);
                chat.set("readByPassenger", "1");
            }
            return Json.obj("message", messages);
        });
    }

    /** "1" when the other side wrote about this order since the passenger last fetched the chat, else "". */
    static String newMessageFor(String orderId) {
        return unread(orderId, false) ? "1" : "";
    }

    /** Whether the passenger has not fetched some message of the order; their own count only when asked. */
    private static boolean unread(String orderId, boolean own) {
        for (Record chat : Backend.store.chats) {
            if (chat.str("orderId").equals(orderId) && (own || !chat.str("messageType").equals("Passenger"))
                    && !chat.str("readByPassenger").equals("1")) return true;
        }
        return false;
    }

    /** The order asked about when it is the asking passenger's, else null. */
    private static Record order(Request r) {
        Record order = Backend.store.orders.get(r.get("orderId"));
        return order != null && order.str("passengerMobile").equals(r.get("passengerMobile")) ? order : null;
    }

    private static JsonObject add(Request r, String fileType, String message, byte[] audio) {
        Store store = Backend.store;
        if (order(r) == null) return Accounts.result(false, "没有这个订单");
        String chatId = store.nextId();
        store.chats.add(new Record("chatId", chatId, "orderId", r.get("orderId"), "messageType", "Passenger",
                "fileType", fileType, "message", message,
                "audioPath", audio == null ? "" : "https://www.app-server.example/app/voice.php?chatId=" + chatId,
                "audioLength", r.get("audioLength"), "latitude", r.get("latitude"), "longitude", r.get("longitude"),
                "createDatetime", Wallet.now(), "audio", audio == null ? "" : Base64.getEncoder().encodeToString(audio),
                "readByPassenger", ""));
        return Accounts.result(true, "");
    }
}
