// Stand-in for the HERE SDK (not served by any registry): a marker's picture.
package com.here.sdk.mapviewlite;

import android.graphics.Bitmap;

public class MapImage {
    final Bitmap bitmap;

    MapImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
