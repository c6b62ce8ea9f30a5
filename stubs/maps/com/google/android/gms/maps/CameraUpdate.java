// Stand-in for com.google.android.gms.maps.CameraUpdate (Google Maps SDK): a camera move, to a position or to fit a box.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    /** Zoom limits of the map. */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    /** The world is 256 dp wide at zoom 0. */
    private static final double WORLD_DP = 256.0;

    private final CameraPosition position;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(CameraPosition position, LatLngBounds bounds, int padding) {
        this.position = position;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** Where the camera ends up on a map of this size in pixels. */
    CameraPosition resolve(int widthPx, int heightPx, float density) {
        if (position != null) {
            return new CameraPosition(position.target,
                    Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom)), position.tilt, position.bearing);
        }
        double widthDp = (widthPx - 2.0 * padding) / density;
        double heightDp = (heightPx - 2.0 * padding) / density;
        if (widthPx <= 0 || heightPx <= 0 || widthDp <= 0 || heightDp <= 0) {
            throw new IllegalStateException("newLatLngBounds(LatLngBounds, int) needs a map that is laid out "
                    + "and larger than twice the padding; map is " + widthPx + "x" + heightPx + ", padding " + padding);
        }
        // Web Mercator: x grows with longitude, y with the Mercator function of latitude.
        double south = mercatorY(bounds.southwest.latitude);
        double north = mercatorY(bounds.northeast.latitude);
        double xFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        double yFraction = (north - south) / (2 * Math.PI);
        double zoom = MAX_ZOOM;
        if (xFraction > 0) {
            zoom = Math.min(zoom, log2(widthDp / (WORLD_DP * xFraction)));
        }
        if (yFraction > 0) {
            zoom = Math.min(zoom, log2(heightDp / (WORLD_DP * yFraction)));
        }
        double centerLatitude = Math.toDegrees(Math.atan(Math.sinh((south + north) / 2)));
        double centerLongitude = (bounds.southwest.longitude + bounds.northeast.longitude) / 2;
        return new CameraPosition(new LatLng(centerLatitude, centerLongitude),
                (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)), 0f, 0f);
    }

    private static double mercatorY(double latitude) {
        double clamped = Math.max(-85.05112878, Math.min(85.05112878, latitude));
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
