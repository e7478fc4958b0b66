// Stand-in for Google Play services maps: a marker icon, kept as the drawable resource id it was made from.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource id (shown beside the marker's row on the stand-in map). */
    public int getResourceId() {
        return resourceId;
    }
}
