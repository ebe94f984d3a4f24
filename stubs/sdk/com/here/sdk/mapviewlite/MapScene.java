// Stand-in for the HERE SDK (not served by any registry): the markers shown on the map.
package com.here.sdk.mapviewlite;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class MapScene {
    private final MapViewLite view;
    final List<MapMarker> markers = new ArrayList<>();

    public enum ErrorCode {
        UNKNOWN
    }

    public interface LoadSceneCallback {
        void onLoadScene(@Nullable ErrorCode errorCode);
    }

    MapScene(MapViewLite view) {
        this.view = view;
    }

    /**
     * There are no map tiles to fetch: the scene is ready as soon as the main thread is free, and
     * the callback comes then, as the SDK's does.
     */
    public void loadScene(MapStyle style, LoadSceneCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onLoadScene(null));
    }

    public void addMapMarker(MapMarker marker) {
        markers.add(marker);
        view.invalidate();
    }

    public void removeMapMarker(MapMarker marker) {
        markers.remove(marker);
        view.invalidate();
    }

    public List<MapMarker> getMapMarkers() {
        return new ArrayList<>(markers);
    }
}
