// Stand-in for Firebase Cloud Messaging's service: the app's subclass gets each data message sent
// to this device in onMessageReceived, on the main thread (PushServerStandIn hands them on).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
