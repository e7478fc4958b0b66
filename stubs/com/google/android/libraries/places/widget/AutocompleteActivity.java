// Stand-in for the Places SDK: the place search screen. A plain screen built in code (a text field
// and a Search button); the typed address is resolved with the platform Geocoder and the first
// match is returned as the place (name, address, lat/lng; only the requested fields). No match
// shows a message and keeps the screen open; a Geocoder failure ends it with RESULT_ERROR and a
// status message.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = RESULT_FIRST_USER + 1;
    static final String EXTRA_STATUS = "places.status";

    private Geocoder geocoder;
    private EditText queryEdit;
    private TextView messageText;
    private String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        geocoder = new Geocoder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 32);
        queryEdit = new EditText(this);
        queryEdit.setHint("Search address");
        queryEdit.setSingleLine(true);
        Button searchButton = new Button(this);
        searchButton.setText("Search");
        messageText = new TextView(this);
        layout.addView(queryEdit);
        layout.addView(searchButton);
        layout.addView(messageText);
        setContentView(layout);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(queryEdit.getText().toString().trim());
            }
        });
    }

    /**
     * Resolves the text with the platform Geocoder and keeps only its first match, unlike the
     * Places SDK, which queries Places and lets the user pick from a list of predictions.
     */
    private void search(final String text) {
        if (text.isEmpty()) {
            return;
        }
        query = text;
        messageText.setText("Searching…");
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(text, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    deliver(text, addresses, null);
                }

                @Override
                public void onError(String errorMessage) {
                    deliver(text, null, errorMessage != null ? errorMessage : "Geocoder failed");
                }
            });
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        deliver(text, geocoder.getFromLocationName(text, 1), null);
                    } catch (IOException e) {
                        deliver(text, null, "Geocoder failed: " + e.getMessage());
                    }
                }
            }).start();
        }
    }

    private void deliver(final String text, final List<Address> addresses, final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || !text.equals(query)) {
                    return; // an answer to an older search
                }
                if (error != null) {
                    setResult(RESULT_ERROR, new Intent().putExtra(EXTRA_STATUS, error));
                    finish();
                } else if (addresses == null || addresses.isEmpty()) {
                    messageText.setText("No place found for \"" + text + "\"");
                } else {
                    setResult(RESULT_OK, placeIntent(text, addresses.get(0)));
                    finish();
                }
            }
        });
    }

    private Intent placeIntent(String text, Address address) {
        List<String> fields = getIntent().getStringArrayListExtra(Autocomplete.EXTRA_FIELDS);
        if (fields == null) {
            fields = new ArrayList<>();
        }
        String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : text;
        String name = address.getFeatureName() != null ? address.getFeatureName() : line;
        Intent result = new Intent();
        if (fields.contains(Place.Field.ID.name())) {
            // The id is the coordinates as text, for example "1.5,2.25", not a Places SDK place
            // ID.
            result.putExtra(Autocomplete.EXTRA_ID, address.getLatitude() + "," + address.getLongitude());
        }
        if (fields.contains(Place.Field.NAME.name())) {
            result.putExtra(Autocomplete.EXTRA_NAME, name);
        }
        if (fields.contains(Place.Field.ADDRESS.name())) {
            result.putExtra(Autocomplete.EXTRA_ADDRESS, line);
        }
        if (fields.contains(Place.Field.LAT_LNG.name()) && address.hasLatitude() && address.hasLongitude()) {
            result.putExtra(Autocomplete.EXTRA_LAT, address.getLatitude());
            result.putExtra(Autocomplete.EXTRA_LNG, address.getLongitude());
        }
        return result;
    }

    /** The status of a search that ended with RESULT_ERROR (PlaceAutocomplete.getStatus). */
    public static Status statusOf(Intent data) {
        String message = data != null ? data.getStringExtra(EXTRA_STATUS) : null;
        return new Status(message != null ? message : "Place search failed");
    }
}
