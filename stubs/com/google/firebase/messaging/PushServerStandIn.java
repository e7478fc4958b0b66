// Stand-in for the Cloud Messaging server's send: a data message for a device token reaches this
// device, when the token is the one FirebaseInstanceId gives it and the app has started
// (FirebaseApp.initializeApp); the app's FirebaseMessagingService gets it on the main thread.
// Messages for any other token go nowhere.
package com.google.firebase.messaging;

import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Map;

public final class PushServerStandIn {

    private PushServerStandIn() {
    }

    public static void send(String token, Map<String, String> data) {
        final FirebaseApp app = FirebaseApp.getInstance();
        if (app == null || !FirebaseInstanceId.getInstance().getToken().equals(token)) return;
        final Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) bundle.putString(entry.getKey(), entry.getValue());
        new Handler(Looper.getMainLooper()).post(() -> {
            Service service = app.createService("com.google.firebase.MESSAGING_EVENT");
            if (service instanceof FirebaseMessagingService)
                ((FirebaseMessagingService) service).onMessageReceived(new RemoteMessage(bundle));
        });
    }
}
