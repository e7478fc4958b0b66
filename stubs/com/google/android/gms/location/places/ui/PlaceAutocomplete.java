// Stand-in for the legacy Google Play services places UI: reads the error of a place search that
// ended with RESULT_ERROR (the search itself is the stand-in AutocompleteActivity).
package com.google.android.gms.location.places.ui;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.widget.AutocompleteActivity;

public class PlaceAutocomplete {
    public static final int RESULT_ERROR = AutocompleteActivity.RESULT_ERROR;

    private PlaceAutocomplete() {
    }

    public static Status getStatus(Context context, Intent intent) {
        return AutocompleteActivity.statusOf(intent);
    }
}
