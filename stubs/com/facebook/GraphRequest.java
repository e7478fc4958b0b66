// Stand-in for the Facebook SDK: the "me" request. It answers on the main looper with the identity
// the access token carries (id, first_name, email), limited to the "fields" parameter if given.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Unlike the Facebook SDK, which sends the request to the Graph API over the network, this
     * stub builds the answer from the token's own fields, so it never reports a network error.
     */
    public void executeAsync() {
        final JSONObject me = new JSONObject();
        String fields = parameters.getString("fields");
        List<String> wanted = fields != null ? Arrays.asList(fields.split(",")) : null;
        try {
            put(me, wanted, "id", accessToken.userId);
            put(me, wanted, "first_name", accessToken.firstName);
            put(me, wanted, "email", accessToken.email);
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(me, new GraphResponse(me));
            }
        });
    }

    private static void put(JSONObject me, List<String> wanted, String name, String value) throws JSONException {
        if (value != null && (wanted == null || wanted.contains(name))) {
            me.put(name, value);
        }
    }
}
