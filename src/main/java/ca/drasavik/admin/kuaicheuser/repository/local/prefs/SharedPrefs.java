/*
 * Reads and writes string values in one named preferences file private to the app.
 */
package ca.drasavik.admin.kuaicheuser.repository.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file, for values kept across starts (passengerMobile, token).
 */
public class SharedPrefs {
    private static final String PREFS_NAME = "kuaicheuser";

    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context ctx, String key, String defaultValue) {
        return prefs(ctx).getString(key, defaultValue);
    }

    public static void save(Context ctx, String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString already sees the value.
        prefs(ctx).edit().putString(key, value).apply();
    }
}
