// Stand-in for Google Play services maps: a marker on a GoogleMap. Equality is identity, so markers
// can be HashMap keys.
package com.google.android.gms.maps.model;

public final class Marker {

    /** The map that shows the marker (GoogleMap). */
    public interface Owner {
        void markerRemoved(Marker marker);

        void markerChanged(Marker marker);
    }

    private final Owner owner;
    private final LatLng position;
    private final String title;
    private BitmapDescriptor icon;

    public Marker(Owner owner, MarkerOptions options) {
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public void remove() {
        owner.markerRemoved(this);
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        owner.markerChanged(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
