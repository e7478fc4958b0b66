package com.sydevo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.HashMap;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The app's Application: sets the default font once and keeps the process-wide state that
 * screens share (badge count, the friend whose chat is open).
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    /**
     * Unread count shown by HomeActivity.setBadge in tv_badge1.
     */
    public static int badge;

    /**
     * Id of the friend whose chat is open; "" when no chat is open.
     */
    public static String uid;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Montserrat-Regular.otf")
                .build());
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Marks the signed-in user Online under status/<user_id>, and Offline once the connection
     * drops, as the login screens do.
     */
    public void updateFirebase() {
        SharedPreferences sharedPreferences = getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        int userId = sharedPreferences.getInt("user_id", 0);
        HashMap<String, String> updateData = new HashMap<String, String>();
        updateData.put("deviceType", "android");
        updateData.put("device_token", FirebaseInstanceId.getInstance().getToken());
        updateData.put("state", "Online");
        updateData.put("notification", sharedPreferences.getString("push_key", "1"));
        FirebaseDatabase.getInstance().getReference().child("status").child("" + userId).setValue(updateData);
        HashMap<String, String> updateData2 = new HashMap<String, String>();
        updateData2.put("state", "Offline");
        FirebaseDatabase.getInstance().getReference().child("status").child("" + userId).onDisconnect().updateChildren(updateData2);
    }
}
