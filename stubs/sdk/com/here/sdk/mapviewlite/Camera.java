// Stand-in for the HERE SDK (not served by any registry): keeps the target and zoom level.
package com.here.sdk.mapviewlite;

import com.here.sdk.core.GeoBox;
import com.here.sdk.core.GeoCoordinates;

public class Camera {
    private final MapViewLite view;
    private GeoCoordinates target = new GeoCoordinates(0, 0);
    private double zoomLevel = 2;

    Camera(MapViewLite view) {
        this.view = view;
    }

    public GeoCoordinates getTarget() {
        return target;
    }

    public void setTarget(GeoCoordinates target) {
        this.target = target;
        view.invalidate();
    }

    public double getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(double zoomLevel) {
        this.zoomLevel = zoomLevel;
        view.invalidate();
    }

    /**
     * Centres on the box and picks the largest zoom at which both corners fit in the view.
     */
    public CameraUpdate calculateEnclosingCameraUpdate(GeoBox box, Padding padding) {
        GeoCoordinates a = box.southWestCorner, b = box.northEastCorner;
        GeoCoordinates centre = new GeoCoordinates((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2);
        double span = Math.max(Math.abs(a.latitude - b.latitude), Math.abs(a.longitude - b.longitude));
        double pixels = Math.max(1, Math.min(view.getWidth(), view.getHeight()) - padding.left - padding.right);
        double zoom = span == 0 ? 16 : Math.log(pixels * 360 / (256 * span)) / Math.log(2);
        return new CameraUpdate(centre, Math.max(0, Math.min(20, zoom)));
    }

    public void updateCamera(CameraUpdate update) {
        target = update.target;
        zoomLevel = update.zoomLevel;
        view.invalidate();
    }
}
