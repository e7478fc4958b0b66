// Stand-in for the Places SDK: builds the Intent of the place search (the stand-in
// AutocompleteActivity) and reads the chosen place, or the error status, back from its result.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Passes the mode and the field names as string extras to this package's AutocompleteActivity.
 * getPlaceFromIntent builds a Place from separate extras, with a null LatLng when places.lat is
 * absent.
 */
public final class Autocomplete {
    static final String EXTRA_FIELDS = "places.fields";
    static final String EXTRA_ID = "places.id";
    static final String EXTRA_NAME = "places.name";
    static final String EXTRA_ADDRESS = "places.address";
    static final String EXTRA_LAT = "places.lat";
    static final String EXTRA_LNG = "places.lng";

    private Autocomplete() {
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public Intent build(Context context) {
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) {
                names.add(field.name());
            }
            return new Intent(context, AutocompleteActivity.class)
                    .putExtra("places.mode", mode.name())
                    .putStringArrayListExtra(EXTRA_FIELDS, names);
        }
    }

    /** The status of a search that ended with AutocompleteActivity.RESULT_ERROR. */
    public static Status getStatusFromIntent(Intent intent) {
        return AutocompleteActivity.statusOf(intent);
    }

    public static Place getPlaceFromIntent(Intent intent) {
        LatLng latLng = intent.hasExtra(EXTRA_LAT)
                ? new LatLng(intent.getDoubleExtra(EXTRA_LAT, 0), intent.getDoubleExtra(EXTRA_LNG, 0)) : null;
        return new Place(intent.getStringExtra(EXTRA_ID), intent.getStringExtra(EXTRA_NAME),
                intent.getStringExtra(EXTRA_ADDRESS), latLng);
    }
}
