// Stand-in for Google Maps (a renderer, not rebuilt here): draws nothing, but keeps the markers,
// polylines, camera and settings that the app gives it, so that a run can read them back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private CameraUpdate camera;
    private boolean myLocationEnabled;
    private boolean laidOut;
    private OnMapLoadedCallback onMapLoadedCallback;

    GoogleMap() {
    }

    void onLaidOut() {
        laidOut = true;
        if (onMapLoadedCallback != null) {
            OnMapLoadedCallback callback = onMapLoadedCallback;
            onMapLoadedCallback = null;
            callback.onMapLoaded();
        }
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (laidOut) onLaidOut();
    }

    /**
     * The listener is dropped, so marker taps never reach it, unlike Google Maps.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setIndoorEnabled(boolean enabled) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public List<Polyline> getPolylines() {
        return polylines;
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    /**
     * The duration is ignored and onFinish runs before this returns; Google Maps calls it when the
     * animation ends.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        camera = update;
        if (callback != null) callback.onFinish();
    }

    /** The last camera move, kept for a run to read. */
    public CameraUpdate getCamera() {
        return camera;
    }

    /**
     * This gives null before any move and after a bounds move, whereas Google Maps always reports
     * the current position.
     */
    public CameraPosition getCameraPosition() {
        return camera == null ? null : camera.position;
    }
}
