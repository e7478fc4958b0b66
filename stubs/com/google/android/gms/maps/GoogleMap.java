// Stand-in for Google Play services maps: a map that keeps its markers and shows them as a plain
// list (no rendering). Each marker's title is a tappable row that calls the marker-click listener;
// when that listener returns false the marker's info window (from the InfoWindowAdapter, else its
// title) is shown under the rows. A tap elsewhere on the map view calls the map-click listener
// with the camera target.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap implements Marker.Owner {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float zoom;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private LinearLayout surface;

    GoogleMap() {
    }

    /** Builds the map view: a scrollable surface (taps on it are map clicks) holding the marker rows. */
    View createView(Context context) {
        ScrollView root = new ScrollView(context);
        root.setFillViewport(true);
        surface = new LinearLayout(context);
        surface.setOrientation(LinearLayout.VERTICAL);
        surface.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapMap();
            }
        });
        root.addView(surface, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        refresh();
        return root;
    }

    void dropView() {
        surface = null;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        refresh();
        return marker;
    }

    public void clear() {
        markers.clear();
        infoWindowMarker = null;
        refresh();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Takes effect at once, with no animation and no redraw, unlike Play services, which animates
     * the camera.
     */
    public void animateCamera(CameraUpdate update) {
        cameraTarget = update.target;
        zoom = update.zoom;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    @Override
    public void markerRemoved(Marker marker) {
        if (markers.remove(marker)) {
            if (infoWindowMarker == marker) {
                infoWindowMarker = null;
            }
            refresh();
        }
    }

    @Override
    public void markerChanged(Marker marker) {
        if (markers.contains(marker)) {
            refresh();
        }
    }

    private void tapMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return;
        }
        // Default behaviour: centre on the marker and open its info window.
        if (marker.getPosition() != null) {
            cameraTarget = marker.getPosition();
        }
        infoWindowMarker = markers.contains(marker) ? marker : null;
        refresh();
    }

    private void tapMap() {
        if (infoWindowMarker != null) {
            infoWindowMarker = null;
            refresh();
        }
        if (mapClickListener != null) {
            // This stub passes the camera target, unlike Play services, which passes the tapped
            // point.
            mapClickListener.onMapClick(cameraTarget);
        }
    }

    private void refresh() {
        if (surface == null) {
            return;
        }
        surface.removeAllViews();
        Context context = surface.getContext();
        for (final Marker marker : markers) {
            TextView row = new TextView(context);
            row.setText(marker.getTitle());
            row.setPadding(24, 24, 24, 24);
            if (marker.getIcon() != null) {
                row.setCompoundDrawablesWithIntrinsicBounds(marker.getIcon().getResourceId(), 0, 0, 0);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tapMarker(marker);
                }
            });
            surface.addView(row);
        }
        if (infoWindowMarker != null) {
            View window = null;
            if (infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoWindow(infoWindowMarker);
                if (window == null) {
                    window = infoWindowAdapter.getInfoContents(infoWindowMarker);
                }
            }
            if (window == null && infoWindowMarker.getTitle() != null) {
                TextView title = new TextView(context);
                title.setText(infoWindowMarker.getTitle());
                title.setPadding(24, 24, 24, 24);
                window = title;
            }
            if (window != null) {
                if (window.getParent() instanceof ViewGroup) {
                    ((ViewGroup) window.getParent()).removeView(window);
                }
                // The adapter's view is added as it is, unlike Play services, which draws a
                // getInfoContents view inside its default window frame.
                surface.addView(window);
            }
        }
    }
}
