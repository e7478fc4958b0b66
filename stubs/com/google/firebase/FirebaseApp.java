// Stand-in for Firebase's FirebaseApp, with the device end of Cloud Messaging (there is no Firebase
// or Play services here). initializeApp(context) hands this device's token to the app's
// FirebaseInstanceIdService, as the SDK does when it starts; createService(action) makes the app's
// service that its manifest declares for a Firebase action, on the app's context.
package com.google.firebase;

import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceIdService;

import java.lang.reflect.Method;
import java.util.List;

public class FirebaseApp {
    private static FirebaseApp instance;

    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        instance = new FirebaseApp(context.getApplicationContext());
        final FirebaseApp app = instance;
        new Handler(Looper.getMainLooper()).post(() -> {
            Service service = app.createService("com.google.firebase.INSTANCE_ID_EVENT");
            if (service instanceof FirebaseInstanceIdService)
                ((FirebaseInstanceIdService) service).onTokenRefresh();
        });
        return instance;
    }

    /** The app last initialized; null before initializeApp. */
    public static FirebaseApp getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    /** Stand-in: the app's service declared for action, created on this app's context; null if none is. */
    public Service createService(String action) {
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(
                new Intent(action).setPackage(context.getPackageName()), 0);
        if (found == null || found.isEmpty()) return null;
        try {
            Service service = (Service) context.getClassLoader().loadClass(found.get(0).serviceInfo.name).newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(service, context);
            service.onCreate();
            return service;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't create " + found.get(0).serviceInfo.name, e);
        }
    }
}
