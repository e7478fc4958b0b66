/*
 * Runs the entry screen, which offers sign-in, account creation, Facebook login, or continuing
 * without an account, and asks for location permission at start. The Facebook path matches
 * LoginActivity's: a Graph lookup builds a social_login request that LoginAsysnTask sends through
 * LoginService, with this activity as the LoginService.LoginCallBack. onSuccess or onFailure
 * handles the outcome. Skipping stores a fromSkip flag in shared preferences, which a successful
 * login clears. The progress overlay toggles between the task and the callbacks, so each show
 * needs exactly one matching hide.
 */
package com.sydevo;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevo.api.model.request.LoginRequest;
import com.sydevo.customview.CustomAlertDialog;
import com.sydevo.logic.entities.User;
import com.sydevo.logic.service.userAuthServices.LoginService;
import com.sydevo.util.FunctionUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginMainActivity extends AppCompatActivity implements LoginService.LoginCallBack {
    /**
     * Uses LoginActivity's class name, so this screen's log lines carry the tag LoginActivity.
     */
    private static final String TAG = LoginActivity.class.getSimpleName();

    @BindView(R.id.coordinateLayout)
    FrameLayout coordinatorLayout;

    @BindView(R.id.progressBar)
    FrameLayout progressBar;

    /**
     * Disabled when tapped and re-enabled in onResume, so a quick double tap cannot start the skip
     * flow twice.
     */
    @BindView(R.id.tv_skip_login_for_now)
    TextView tvskip;

    /**
     * Receives the Facebook result forwarded from onActivityResult; it is created once in
     * onCreate.
     */
    private CallbackManager callbackManager;
    /**
     * Filled by setFacebookData and saved by onSuccess as profile_url.
     */
    private String profileImage;
    private boolean isProgressBarShowing;
    /**
     * Request code that onRequestPermissionsResult matches to recognise the location request.
     */
    public static final int ADDRESS_READER_PERMISSION_REQUEST = 201;
    /**
     * The Facebook SDK is initialised before any LoginManager use, and ButterKnife.bind fills
     * tvskip, coordinatorLayout and progressBar before anything touches them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_main);
        FacebookSdk.sdkInitialize(getApplicationContext());
        ButterKnife.bind(this);
        FunctionUtil.hideStatusBar(this);
        callbackManager = CallbackManager.Factory.create();
        // Permission is requested only when both fine and coarse location are ungranted. For
        // example, if coarse is granted and fine is denied, the second check is false and no
        // dialog appears.
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION)!=PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION}, ADDRESS_READER_PERMISSION_REQUEST);

        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables skip whenever this screen returns to the foreground, undoing the disable in
        // onClickSkip.
        tvskip.setEnabled(true);
    }

    /**
     * Finishes this screen after opening LoginActivity, so going back from there does not return
     * here.
     */
    @OnClick(R.id.btn_sign_in)
    public void onSignInClick() {
        Intent intent = new Intent(LoginMainActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.btn_new_account)
    public void onNewAccountClick() {
        startActivity(new Intent(LoginMainActivity.this, SignUpActivity.class));
        finish();
    }
    /**
     * Marks the session as skipped under the same key that a successful login resets, then opens
     * WithoutLoginActivity and finishes. commit writes synchronously, so the flag is saved before
     * the next screen starts.
     */
    @OnClick(R.id.tv_skip_login_for_now)
    public void onClickSkip()
    {
        tvskip.setEnabled(false);
        SharedPreferences sharedPreferences = getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("fromSkip", "fromSkip");
        editor.commit();
        Intent intent = new Intent(LoginMainActivity.this, WithoutLoginActivity.class);

        startActivity(intent);
        finish();
    }

    /**
     * Starts the Facebook login with email and public_profile read permissions on the shared
     * callbackManager, which onActivityResult feeds. Cancel is ignored and errors are printed;
     * without a connection the retry snackbar calls this method again.
     */
    @OnClick(R.id.btn_fb_login)
    public void faceBookLoginAction() {
        if (FunctionUtil.isConnectionAvailable(this)) {
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
            LoginManager.getInstance().registerCallback(callbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            setFacebookData(loginResult);

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(FacebookException e) {
                            e.printStackTrace();
                        }
                    });
        } else {
            facebookNetworkMessage();
        }
    }

    /**
     * Requests id, email, first_name and last_name. A null body triggers the retry snackbar, and a
     * missing email becomes empty. A missing id or first_name throws JSONException, which is
     * printed, so no request is sent.
     */
    private void setFacebookData(LoginResult loginResult) {
        GraphRequest request = GraphRequest.newMeRequest(
                loginResult.getAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(
                            JSONObject object,
                            GraphResponse response) {
                        if (response.getJSONObject() == null) {
                            facebookNetworkMessage();
                            return;
                        }
                        try {
                            Log.i("Response", response.toString());
                            String email = response.getJSONObject().has("email") ? response.getJSONObject().getString("email") : "";
                            String firstName = response.getJSONObject().getString("first_name");

                            String facebookId = response.getJSONObject().getString("id");
                            profileImage = Profile.getCurrentProfile() != null ? Profile.getCurrentProfile().getProfilePictureUri(200, 200).toString() : "";
                            // The Facebook session is closed as soon as the profile data has been
                            // read, before the server login runs; the picture URI is taken first,
                            // while the current profile is still set.
                            LoginManager.getInstance().logOut();
                            LoginRequest request = new LoginRequest();
                            request.setFacebook_id(facebookId);
                            request.setUsername(firstName);
                            request.setMethodname("social_login");
                            request.setName(firstName);
                            request.setEmail(email);
                            request.setDevice_token(fireBaseToken());
                            request.setDevice_type("android");
                            request.setImage(profileImage);
                            new LoginAsysnTask(request).execute();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,email,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Saves the user to user_pref, clears the skip flag, hides the overlay shown by the task, and
     * logs out of Facebook. It then publishes Firebase presence and opens HomeActivity; here the
     * overlay is hidden before navigating rather than after finish.
     */
    @Override
    public void onSuccess(User baseUser) {
        SharedPreferences sharedPreferences = getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("name", baseUser.getName());
        editor.putString("profile_url", profileImage);
        editor.putString("email_id", baseUser.getEmail());
        editor.putInt("user_id", baseUser.getId());
        editor.putString("user_name", baseUser.getUserName());

        editor.commit();
        getSharedPreferences("", Context.MODE_PRIVATE).edit().putString("fromSkip", "").commit();
        setProgressBar();
        LoginManager.getInstance().logOut();
        String token = FirebaseInstanceId.getInstance().getToken();
        // value is the stored push_key, or "1" when unset, and the notification entry reads
        // push_key again with that fallback, so with nothing stored it becomes "1".
        String value = sharedPreferences.getString("push_key", "1");
        HashMap<String, String> updateData = new HashMap<String, String>();
        updateData.put("deviceType", "android");
        updateData.put("device_token", token);
        updateData.put("state", "Online");
        updateData.put("notification", sharedPreferences.getString("push_key", value));
        // Overwrites status/<user id> as Online with the device type, token and notification
        // setting.
        FirebaseDatabase.getInstance().getReference().child("status").child("" + baseUser.getId()).setValue(updateData);
        HashMap<String, String> updateData2 = new HashMap<String, String>();
        updateData2.put("state", "Offline");
        // The Firebase server applies this when the connection drops, changing only state to
        // Offline.
        FirebaseDatabase.getInstance().getReference().child("status").child("" + baseUser.getId()).onDisconnect().updateChildren(updateData2);
        startActivity(new Intent(LoginMainActivity.this, HomeActivity.class));
        finish();
    }

    /**
     * Hides the overlay and shows the fixed login_faild message rather than errorMessage, then
     * logs out of Facebook so the next attempt starts fresh.
     */
    @Override
    public void onFailure(String errorMessage) {
        setProgressBar();
        Snackbar.make(coordinatorLayout, R.string.login_faild, Snackbar.LENGTH_LONG).show();
        LoginManager.getInstance().logOut();
    }

    /**
     * Toggles rather than sets: from hidden, one call shows the overlay and the next hides it, so
     * calls must come in show and hide pairs.
     */
    public void setProgressBar() {
        if (!isProgressBarShowing) {
            progressBar.setVisibility(View.VISIBLE);
            isProgressBarShowing = true;
        } else {
            progressBar.setVisibility(View.GONE);
            isProgressBarShowing = false;
        }
    }

    /**
     * Without this forwarding the Facebook callback registered in faceBookLoginAction would never
     * receive the login outcome.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * Shows the overlay before starting, calls LoginService.userLogin in the background with this
     * activity as the callback, and only logs the returned User.
     */
    class LoginAsysnTask extends AsyncTask<Call, Void, User> {
        LoginRequest request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            setProgressBar();
        }

        public LoginAsysnTask(LoginRequest request) {
            this.request = request;
        }

        @Override
        protected User doInBackground(Call... calls) {
            return new LoginService(LoginMainActivity.this).userLogin(request);
        }

        @Override
        protected void onPostExecute(User baseUser) {
            super.onPostExecute(baseUser);
            Log.d(TAG, "UserResponse" + baseUser);

        }
    }

    /**
     * Back shows a confirmation dialog instead of closing the activity directly.
     */
    @Override
    public void onBackPressed() {
        String message = getString(R.string.confirmation_msg);
        new CustomAlertDialog(this, message).show();
    }

    /**
     * The indefinite snackbar stays until dismissed; retry restarts the Facebook flow. It is also
     * used when the Graph response has no JSON body.
     */
    public void facebookNetworkMessage() {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.network_message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.btn_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        faceBookLoginAction();

                    }
                });
        snackbar.setActionTextColor(Color.RED);
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        if (requestCode == ADDRESS_READER_PERMISSION_REQUEST) {
            // Results are empty when the permission request is interrupted
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED&&grantResults[1] == PackageManager.PERMISSION_GRANTED){

            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Reads the stored registration id from the ah_fire_base preferences, returning null when none
     * has been saved.
     */
    private String fireBaseToken(){
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("ah_fire_base", Context.MODE_PRIVATE);
        return sharedPreferences.getString("regId", null);
    }
}
