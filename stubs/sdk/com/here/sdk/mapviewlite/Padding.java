// Stand-in for the HERE SDK (not served by any registry).
package com.here.sdk.mapviewlite;

public class Padding {
    public double left, right, top, bottom;

    public Padding(double left, double right, double top, double bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
}
