package com.sydevo;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

/**
 * Stores this device's push token under "ah_fire_base" / "regId", where the sign-in screens read
 * it to send it with the login.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        getSharedPreferences("ah_fire_base", Context.MODE_PRIVATE).edit()
                .putString("regId", FirebaseInstanceId.getInstance().getToken()).commit();
    }
}
