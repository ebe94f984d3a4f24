// Stand-in for the HERE SDK (not served by any registry).
package com.here.sdk.mapviewlite;

public class MapMarkerImageStyle {
}
