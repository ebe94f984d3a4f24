// Stand-in for the HERE SDK (not served by any registry).
package com.here.sdk.mapviewlite;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

public class MapImageFactory {
    public static MapImage fromResource(Resources resources, int resourceId) {
        return new MapImage(BitmapFactory.decodeResource(resources, resourceId));
    }
}
