// Stand-in for Google Places (not served by any registry): keeps the key it is given.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {
    private static String apiKey;

    public static void initialize(Context context, String key) {
        apiKey = key;
    }
}
