// Stand-in for the HERE SDK (not served by any registry): the markers shown on the map.
package com.here.sdk.mapviewlite;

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
     * There are no map tiles to fetch, so the scene is ready at once.
     */
    public void loadScene(MapStyle style, LoadSceneCallback callback) {
        callback.onLoadScene(null);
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
