/*
 * Signs a user in with either a username and password or through Facebook, then records the
 * session locally and in Firebase before opening HomeActivity. Both paths end by building a
 * LoginRequest and running it in LoginAsysnTask. That task shows the progress overlay and calls
 * LoginService off the main thread, handing it this activity, which implements
 * LoginService.LoginCallBack. The outcome is handled in onSuccess and onFailure, not in the task's
 * onPostExecute. The progress overlay is a toggle shared by the task and both callbacks, so every
 * show must be matched by exactly one later hide.
 */
package com.sydevo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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

import android.os.AsyncTask;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class LoginActivity extends AppCompatActivity implements LoginService.LoginCallBack {
    private static final String TAG = LoginActivity.class.getSimpleName();

    /**
     * Receives the Facebook login result that onActivityResult forwards. It is created once in
     * onCreate and reused by every registerCallback call.
     */
    private CallbackManager callbackManager;
    /**
     * Set only in setFacebookData, to the current Facebook profile's 200 by 200 picture URI, or to
     * an empty string when no profile exists. onSuccess saves it as profile_url, so after a
     * password login it holds null unless a Facebook lookup ran earlier in this instance.
     */
    private String profileImage;
    /**
     * Mirrors whether the progress overlay is visible; setProgressBar flips it on every call.
     */
    private boolean isProgressBarShowing;

    @BindView(R.id.edit_user_name)
    EditText userNameEdit;

    @BindView(R.id.edit_password)
    EditText passwordEdit;

    @BindView(R.id.progressBar)
    FrameLayout progressBar;


    @BindView(R.id.coordinateLayout)
    FrameLayout coordinatorLayout;

    /**
     * The Facebook SDK is initialised before any LoginManager use, and the fullscreen flag is set
     * before the layout is inflated. ButterKnife.bind must run before coordinatorLayout is handed
     * to the keyboard helper, because the field stays null until binding fills it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        FunctionUtil.hideKeyboardOnOutSideTouch(coordinatorLayout, this);
        FunctionUtil.hideStatusBar(this);
        callbackManager = CallbackManager.Factory.create();
    }


    @OnClick(R.id.tv_forgot_pass)
    public void onForgetPasswordClick()
    {
        Intent intent=new Intent(LoginActivity.this,ForgotPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Validates in a fixed order and stops at the first failing check: empty username marks the
     * field, then a username over 40 chars, username format, empty password (field error), a
     * password under 6 chars, password format, and finally connectivity. For example, a valid name
     * with password "abc" stops at the length check (3 < 6) and shows password_limit_message
     * without touching the network.
     */
    @OnClick(R.id.btn_sign_in)
    public void signInAction() {
        // Both inputs are trimmed, so surrounding spaces neither count toward the length limits
        // nor reach the server.
        String userName = userNameEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        if (FunctionUtil.isEmptyField(userName)) {
            userNameEdit.setError(getString(R.string.empty_field_test));
        }

        else if (userName.length() > 40) {
            showSackBar(getString(R.string.username_length_message));
        } else if (!FunctionUtil.userNameValidator(userName)) {
            showSackBar(getString(R.string.enter_valid_user_name));
        } else if (TextUtils.isEmpty(password)) {
            passwordEdit.setError(getString(R.string.empty_field_test));
        } else if(password.length()<6){
            showSackBar(getString(R.string.password_limit_message));
        }
        else if (!FunctionUtil.isValidPassword(password)) {
            showSackBar(getString(R.string.invalid_password_error_message));
        } else if (FunctionUtil.isConnectionAvailable(this)) {
            LoginRequest request = new LoginRequest();
            request.setUsername(userName);
            request.setPassword(password);
            request.setMethodname("user_login");
            // The token comes from saved preferences and is null if no registration id has been
            // stored yet.
            request.setDevice_token(fireBaseToken());
            request.setDevice_type("android");
            new LoginAsysnTask(request).execute();
        } else {
            // The snackbar's retry action calls signInAction again, so the inputs are re-read and
            // re-validated on retry.
            showNetworkMessage();
        }
    }

    /**
     * Starts the Facebook login with email and public_profile read permissions and registers a
     * callback on the shared callbackManager. The result reaches that callback only because
     * onActivityResult forwards to callbackManager. A cancel is ignored and an error is only
     * printed, so neither changes the screen.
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
                        public void onError(FacebookException error) {
                            error.printStackTrace();
                        }
                    });
        } else {
            facebookNetworkMessage();
        }
    }

    /**
     * Asks the Graph API for the signed-in user's profile and, on completion, turns it into a
     * social_login request whose username and name are both the first name. A null JSON body is
     * treated as a network failure and offers a retry. Email is optional and becomes empty when
     * absent. id and first_name are read with getString, so if either is missing a JSONException
     * is printed and no login request is sent.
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
        // The fields parameter limits the response to these four keys; email may still be missing,
        // which the callback above allows for.
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,email,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Finishes this screen after opening SignUpActivity, so going back from sign-up does not
     * return here.
     */
    @OnClick(R.id.btn_create_account)
    public void createNewAccountAction() {
        startActivity(new Intent(LoginActivity.this, SignUpActivity.class));

        finish();
    }

    /**
     * Forwarding to callbackManager is what delivers the Facebook login outcome to the callback
     * registered in faceBookLoginAction.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * The indefinite snackbar stays until the user acts, and retry re-runs the password sign-in.
     * The text colour is applied to the snackbar's inner text view, looked up by the support
     * library's snackbar_text id.
     */
    public void showNetworkMessage() {
        Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.network_message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.btn_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        signInAction();

                    }
                });
        snackbar.setActionTextColor(Color.RED);
        View snackbarView = snackbar.getView();
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();

    }

    /**
     * Same indefinite snackbar as showNetworkMessage, but retry restarts the Facebook flow; it is
     * also shown when the Graph response has no JSON body.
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

    /**
     * Persists the returned user to user_pref, clears the fromSkip flag that LoginMainActivity's
     * skip path sets, and publishes presence in Firebase. It then opens HomeActivity and finishes.
     * The final setProgressBar call is the hide that matches the show in
     * LoginAsysnTask.onPreExecute.
     */
    @Override
    public void onSuccess(User baseUser) {
        //Save data to prefence
        SharedPreferences sharedPreferences = getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("user_id", baseUser.getId());
        editor.putString("name", baseUser.getName());
        editor.putString("profile_url", profileImage);
        editor.putString("email_id", baseUser.getEmail());
        editor.putString("user_name", baseUser.getUserName());

        // commit writes synchronously, so these values are stored before HomeActivity starts and
        // can read them.
        editor.commit();
        SharedPreferences sharedPreferences2 = getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editorSkip = sharedPreferences2.edit();
        editorSkip.putString("fromSkip", "");
        editorSkip.commit();
        String token = FirebaseInstanceId.getInstance().getToken();
        // value is the stored push_key, or "1" when unset, and the notification entry below reads
        // push_key again with that fallback. With nothing stored, notification therefore becomes
        // "1".
        String value = sharedPreferences.getString("push_key", "1");
        HashMap<String, String> updateData = new HashMap<String, String>();
        updateData.put("deviceType", "android");
        updateData.put("device_token", token);
        updateData.put("state", "Online");
        updateData.put("notification", sharedPreferences.getString("push_key", value));
        // Overwrites status/<user id> with the device details and state Online.
        FirebaseDatabase.getInstance().getReference().child("status").child("" + baseUser.getId()).setValue(updateData);
        HashMap<String, String> updateData2 = new HashMap<String, String>();
        updateData2.put("state", "Offline");
        // Registered with the Firebase server, this update sets state to Offline when the client's
        // connection drops and keeps the other status fields written above.
        FirebaseDatabase.getInstance().getReference().child("status").child("" + baseUser.getId()).onDisconnect().updateChildren(updateData2);

        startActivity(new Intent(LoginActivity.this, HomeActivity.class));
        finish();
        setProgressBar();
    }

    /**
     * Hides the overlay shown by the task, shows the server's message, and logs out of Facebook so
     * the next Facebook attempt starts a fresh login.
     */
    @Override
    public void onFailure(String errorMessage) {
        setProgressBar();
        Snackbar.make(coordinatorLayout, errorMessage, Snackbar.LENGTH_LONG).show();
        LoginManager.getInstance().logOut();
    }

    /**
     * Wraps the base context with Calligraphy's wrapper before the activity uses it, which lets
     * Calligraphy apply its fonts to this screen's views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Each instance carries one LoginRequest and, as AsyncTask allows, is executed once.
     */
    class LoginAsysnTask extends AsyncTask<Call, Void, User> {
        LoginRequest request;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the overlay on the main thread before the request starts; onSuccess or
            // onFailure must hide it again.
            setProgressBar();
        }

        public LoginAsysnTask(LoginRequest request) {
            this.request = request;
        }

        @Override
        protected User doInBackground(Call... calls) {
            // LoginService receives this activity, which implements LoginService.LoginCallBack.
            return new LoginService(LoginActivity.this).userLogin(request);
        }

        @Override
        protected void onPostExecute(User baseUser) {
            super.onPostExecute(baseUser);
            // Only logs the result; navigation and error display happen in the callback methods.
            Log.d(TAG, "UserResponse" + baseUser);

        }
    }

    /**
     * Toggles rather than sets: from hidden, a call shows the overlay and sets the flag true, and
     * the next call hides it and sets the flag false. An extra or missing call therefore leaves
     * the overlay in the opposite state.
     */
    public  void setProgressBar()
    {
        if(!isProgressBarShowing) {
            progressBar.setVisibility(View.VISIBLE);
            isProgressBarShowing=true;
        }
        else{
            progressBar.setVisibility(View.GONE);
            isProgressBarShowing=false;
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

    public void showSackBar(String message) {
        Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_LONG).show();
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
