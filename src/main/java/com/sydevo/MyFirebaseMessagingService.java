package com.sydevo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * The server's pushes: a message of type "2" (an accepted request) is sent on as
 * "com.kommi_FCM-Messages", so HomeActivity opens the chats; any other (a new request) raises the
 * stored "badge" by one and sends "com.kommi_FCM-Messages1", so HomeActivity shows the count.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String type = remoteMessage.getData().get("type");
        if ("2".equals(type)) {
            Intent intent = new Intent("com.kommi_FCM-Messages");
            intent.putExtra("type", type);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        } else {
            SharedPreferences preferences = getSharedPreferences("user_pref", Context.MODE_PRIVATE);
            preferences.edit().putInt("badge", preferences.getInt("badge", 0) + 1).commit();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.kommi_FCM-Messages1"));
        }
    }
}
