// Stand-in for the Places SDK: initialisation. The stand-in search (platform Geocoder) needs no
// key; the key is only kept.
package com.google.android.libraries.places.api;

import android.content.Context;

public final class Places {
    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }
}
