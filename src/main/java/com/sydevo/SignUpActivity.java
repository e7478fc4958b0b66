/*
 * Reads four fields, checks them in a fixed order and stops at the first failure. An empty field
 * gets an inline error, and any other rule shows a snackbar. Only when every check passes,
 * including a network check placed last, is a sign-up request sent with the device's push token.
 * The progress overlay stays up until the reply or a failure arrives. A reply with status 1 shows
 * its message and replaces this screen with the login screen; anything else stays here with a
 * snackbar.
 */
package com.sydevo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.SignUpRequest;
import com.sydevo.api.model.response.SignUpResponse;
import com.sydevo.util.FunctionUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Creates an account from name, user name, e-mail and password (checked as the login screen
 * checks them) and, once the server accepts it, opens the login screen.
 */
public class SignUpActivity extends AppCompatActivity {
    private EditText nameEdit, userNameEdit, emailEdit, passwordEdit;
    private FrameLayout parentLayout, progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        nameEdit = findViewById(R.id.edit_name);
        userNameEdit = findViewById(R.id.edit_user_name);
        emailEdit = findViewById(R.id.edit_email);
        passwordEdit = findViewById(R.id.edit_password);
        parentLayout = findViewById(R.id.frameLayout_parent);
        progressBar = findViewById(R.id.progressBar);
        FunctionUtil.hideKeyboardOnOutSideTouch(parentLayout, this);
        FunctionUtil.hideStatusBar(this);
        findViewById(R.id.btn_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUpAction();
            }
        });
    }

    /**
     * Example: user name filled, e-mail empty and password "abc" stops at the e-mail check with an
     * inline error; once the e-mail is valid, the same input stops at the six-character rule. A
     * 41-character user name gets the length message before the pattern check runs.
     */
    private void signUpAction() {
        String name = nameEdit.getText().toString().trim();
        String userName = userNameEdit.getText().toString().trim();
        String email = emailEdit.getText().toString().trim();
        // The password is trimmed too, so surrounding spaces never count toward its six
        // characters.
        String password = passwordEdit.getText().toString().trim();
        if (FunctionUtil.isEmptyField(name)) {
            nameEdit.setError(getString(R.string.empty_field_test));
        } else if (FunctionUtil.isEmptyField(userName)) {
            userNameEdit.setError(getString(R.string.empty_field_test));
        } else if (userName.length() > 40) {
            showSnackBar(getString(R.string.username_length_message));
        } else if (!FunctionUtil.userNameValidator(userName)) {
            showSnackBar(getString(R.string.enter_valid_user_name));
        } else if (FunctionUtil.isEmptyField(email)) {
            emailEdit.setError(getString(R.string.empty_field_test));
        } else if (!FunctionUtil.emailValidator(email)) {
            showSnackBar(getString(R.string.enter_valid_email_id_message));
        } else if (FunctionUtil.isEmptyField(password)) {
            passwordEdit.setError(getString(R.string.empty_field_test));
        } else if (password.length() < 6) {
            showSnackBar(getString(R.string.password_limit_message));
        } else if (!FunctionUtil.isValidPassword(password)) {
            showSnackBar(getString(R.string.invalid_password_error_message));
        } else if (!FunctionUtil.isConnectionAvailable(this)) {
            showSnackBar(getString(R.string.network_message));
        } else {
            SignUpRequest request = new SignUpRequest(name, userName, email, password, "user_signup",
                    FirebaseInstanceId.getInstance().getToken());
            // Shown just before the call and hidden in both callbacks, on a reply and on a
            // failure.
            progressBar.setVisibility(View.VISIBLE);
            WebServiceApi api = WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD");
            api.signUp("YOUR_API_KEY", request).enqueue(new Callback<SignUpResponse>() {
                @Override
                public void onResponse(Call<SignUpResponse> call, Response<SignUpResponse> response) {
                    progressBar.setVisibility(View.GONE);
                    SignUpResponse body = response.body();
                    // A non-2xx reply has no parsed body, so it lands in the else branch with the
                    // network message.
                    if (body != null && body.getStatus() == 1) {
                        Toast.makeText(SignUpActivity.this, body.getMsg(), Toast.LENGTH_LONG).show();
                        startActivity(new Intent(SignUpActivity.this, LoginActivity.class));
                        // Finishing keeps back navigation from the login screen from returning to
                        // this form.
                        finish();
                    } else {
                        showSnackBar(body != null ? body.getMsg() : getString(R.string.network_message));
                    }
                }

                @Override
                public void onFailure(Call<SignUpResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    showSnackBar(getString(R.string.network_message));
                }
            });
        }
    }

    private void showSnackBar(String message) {
        Snackbar.make(parentLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Wrapping the context lets Calligraphy apply the default font set in MyApplication to this
     * screen's views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
