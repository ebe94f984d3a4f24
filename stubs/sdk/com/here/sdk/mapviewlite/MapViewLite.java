// Stand-in for the HERE SDK's map view (a renderer, not rebuilt): a plain view that keeps the
// scene's markers and the camera, and draws each marker's image where it lies around the target.
package com.here.sdk.mapviewlite;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.here.sdk.core.GeoCoordinates;

public class MapViewLite extends View {
    private final MapScene mapScene = new MapScene(this);
    private final Camera camera = new Camera(this);

    public MapViewLite(Context context) {
        this(context, null);
    }

    public MapViewLite(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public MapScene getMapScene() {
        return mapScene;
    }

    public Camera getCamera() {
        return camera;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        GeoCoordinates target = camera.getTarget();
        double pixelsPerDegree = 256 * Math.pow(2, camera.getZoomLevel()) / 360;
        for (MapMarker marker : mapScene.markers) {
            if (marker.image == null || marker.image.bitmap == null) continue;
            float x = (float) (getWidth() / 2 + (marker.getCoordinates().longitude - target.longitude) * pixelsPerDegree);
            float y = (float) (getHeight() / 2 - (marker.getCoordinates().latitude - target.latitude) * pixelsPerDegree);
            canvas.drawBitmap(marker.image.bitmap, x - marker.image.bitmap.getWidth() / 2f, y - marker.image.bitmap.getHeight(), null);
        }
    }
}
