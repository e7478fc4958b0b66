// Stand-in for the Facebook SDK: initialisation. The stand-in sign-in needs nothing set up; the
// application context is kept only.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
