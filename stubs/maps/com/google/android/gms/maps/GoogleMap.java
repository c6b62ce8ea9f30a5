// Stand-in for com.google.android.gms.maps.GoogleMap (Google Maps SDK): the map shown by a MapView; keeps its markers, camera, map type and listeners.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        /** The whole window, or null to have the map frame getInfoContents. */
        View getInfoWindow(Marker marker);

        /** The inside of the window, or null for the marker's title and snippet. */
        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), CameraUpdate.MIN_ZOOM, 0f, 0f);
    private Marker infoWindowMarker;
    /** A camera animation whose callback has not run yet. */
    private Runnable pendingFinish;
    private CancelableCallback pendingCallback;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Removes every marker and closes the info window. */
    public void clear() {
        hideInfoWindow();
        markers.clear();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cancelPendingAnimation();
        cameraPosition = resolve(update);
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, null);
    }

    /** The camera is at its end at once; the callback hears of the finish from the main looper. */
    public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
        cancelPendingAnimation();
        cameraPosition = resolve(update);
        if (callback != null) {
            pendingCallback = callback;
            pendingFinish = () -> {
                pendingFinish = null;
                pendingCallback = null;
                callback.onFinish();
            };
            mainHandler.post(pendingFinish);
        }
    }

    /** As a tap on the info window of the marker: calls the info window click listener. */
    public void performInfoWindowClick(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    /** The marker whose info window is open, or null. */
    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    /** Used by Marker.showInfoWindow: builds the window through the adapter and shows it on the map view. */
    public void showInfoWindowOf(final Marker marker) {
        if (!markers.contains(marker)) {
            return;
        }
        View window = infoWindowAdapter != null ? infoWindowAdapter.getInfoWindow(marker) : null;
        if (window == null) {
            View contents = infoWindowAdapter != null ? infoWindowAdapter.getInfoContents(marker) : null;
            if (contents == null) {
                contents = defaultContents(marker);
            }
            if (contents == null) {
                return;
            }
            FrameLayout frame = new FrameLayout(mapView.getContext());
            int padding = Math.round(8 * mapView.getResources().getDisplayMetrics().density);
            frame.setPadding(padding, padding, padding, padding);
            frame.setBackgroundColor(Color.WHITE);
            frame.addView(contents);
            window = frame;
        }
        window.setOnClickListener(view -> performInfoWindowClick(marker));
        infoWindowMarker = marker;
        mapView.showInfoWindowView(window);
    }

    /** Closes the open info window, if any. */
    public void hideInfoWindow() {
        infoWindowMarker = null;
        mapView.hideInfoWindowView();
    }

    /** Used by Marker.remove. */
    public void removeMarker(Marker marker) {
        if (infoWindowMarker == marker) {
            hideInfoWindow();
        }
        markers.remove(marker);
    }

    private View defaultContents(Marker marker) {
        if (marker.getTitle() == null) {
            return null;
        }
        LinearLayout layout = new LinearLayout(mapView.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(mapView.getContext());
        title.setText(marker.getTitle());
        layout.addView(title);
        if (marker.getSnippet() != null) {
            TextView snippet = new TextView(mapView.getContext());
            snippet.setText(marker.getSnippet());
            layout.addView(snippet);
        }
        return layout;
    }

    private CameraPosition resolve(CameraUpdate update) {
        return update.resolve(mapView.getWidth(), mapView.getHeight(), mapView.getResources().getDisplayMetrics().density);
    }

    private void cancelPendingAnimation() {
        if (pendingFinish != null) {
            mainHandler.removeCallbacks(pendingFinish);
            CancelableCallback callback = pendingCallback;
            pendingFinish = null;
            pendingCallback = null;
            callback.onCancel();
        }
    }

    void restoreCamera(CameraPosition position) {
        cameraPosition = position;
    }
}
