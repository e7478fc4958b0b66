package com.sydevo.customview;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import com.facebook.login.LoginManager;
import com.google.firebase.database.FirebaseDatabase;
import com.sydevo.LoginMainActivity;
import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.BaseResponse;
import com.sydevo.api.model.request.LogoutRequest;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks whether to log out. Yes tells the server, marks the user Offline, forgets the saved user
 * and returns to the launcher screen; No keeps the user signed in.
 */
public class LogoutAlertDialog extends AlertDialog {

    public LogoutAlertDialog(final Activity activity, String message) {
        super(activity);
        setMessage(message);
        setButton(BUTTON_POSITIVE, "Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logout(activity);
            }
        });
        setButton(BUTTON_NEGATIVE, "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
    }

    private void logout(Activity activity) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        int userId = sharedPreferences.getInt("user_id", 0);

        LogoutRequest request = new LogoutRequest();
        request.setUser_id(userId);
        request.setIs_active("0");
        request.setMethodname("user_logout");
        WebServiceApi api = WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD");
        api.logout("YOUR_API_KEY", request).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });

        HashMap<String, Object> offline = new HashMap<>();
        offline.put("state", "Offline");
        FirebaseDatabase.getInstance().getReference().child("status").child("" + userId).updateChildren(offline);
        sharedPreferences.edit().clear().commit();
        LoginManager.getInstance().logOut();

        Intent intent = new Intent(activity, LoginMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
