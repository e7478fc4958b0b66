// Stand-in for the Facebook SDK: sign-in. logInWithReadPermissions starts a sign-in request for a
// result (action SIGN_IN_ACTION, request code REQUEST_CODE, extra "permissions"); whoever answers
// it returns the identity, and the activity hands the result to its CallbackManager. With nothing
// on the device to answer, the registered callback gets onError.
package com.facebook.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final String SIGN_IN_ACTION = "com.facebook.stub.SIGN_IN";
    public static final int REQUEST_CODE = 0xFB01;

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(SIGN_IN_ACTION).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(new FacebookException("No sign-in service on this device"));
                    }
                }
            });
        }
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
        callbackManager.registerCallback(REQUEST_CODE, callback);
    }

    public void logOut() {
        Profile.setCurrentProfile(null);
    }
}
