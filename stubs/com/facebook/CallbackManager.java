// Stand-in for the Facebook SDK: routes the result of the sign-in request to the registered
// callback. A result with RESULT_OK and an identity (extras "id", "first_name", optional "email"
// and "picture") is onSuccess(LoginResult); anything else is onCancel().
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    private final Map<Integer, FacebookCallback<LoginResult>> callbacks = new HashMap<>();

    private CallbackManager() {
    }

    /** Registers the callback for results of the given request code (used by LoginManager). */
    public void registerCallback(int requestCode, FacebookCallback<LoginResult> callback) {
        callbacks.put(requestCode, callback);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback<LoginResult> callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        String id = data != null ? data.getStringExtra("id") : null;
        if (resultCode != Activity.RESULT_OK || id == null) {
            callback.onCancel();
            return true;
        }
        ArrayList<String> permissions = data.getStringArrayListExtra("permissions");
        AccessToken token = new AccessToken(id, data.getStringExtra("first_name"), data.getStringExtra("email"), permissions);
        String picture = data.getStringExtra("picture");
        Profile.setCurrentProfile(picture != null ? new Profile(id, token.firstName, Uri.parse(picture)) : null);
        callback.onSuccess(new LoginResult(token));
        return true;
    }
}
