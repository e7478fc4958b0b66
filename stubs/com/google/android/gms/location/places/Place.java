// Stand-in for the legacy Google Play services places API: a picked place. The app only takes it as
// a PlaceSelectionListener parameter and prints it, so it has no members of its own.
package com.google.android.gms.location.places;

public interface Place {
}
