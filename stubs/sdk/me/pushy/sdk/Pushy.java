// Stand-in for the Pushy push SDK (not served by any registry). register() makes a device token
// once and keeps it; listen() only records that the app listens. A push reaches the app as the
// broadcast "pushy.me" with the "message" extra, which the manifest routes to PushReceiver.
package me.pushy.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class Pushy {
    private static final String PREFS = "pushy";
    private static boolean listening;

    public static String register(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    public static void listen(Context context) {
        listening = true;
    }
}
