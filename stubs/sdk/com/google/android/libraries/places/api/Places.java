// Stand-in for Google Places (a sign-in service, not served by any registry): keeps the key.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {
    private static String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
