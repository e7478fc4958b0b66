/*
 * Collects an email address, checks connectivity and the address format, and sends a
 * "forget_password" request through ForgotPasswordService on an AsyncTask. The activity is also
 * the service callback: onSuccess and onFailure show the returned message in a snackbar. One flag,
 * isProgressBarShowing, makes setProgressBar a toggle: the task's onPreExecute shows the overlay
 * and the callback's call hides it. For the overlay to end hidden, each request needs exactly one
 * callback.
 */
package com.sydevo;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevo.api.model.request.ForgetPassRequest;
import com.sydevo.customview.CustomAlertDialog;
import com.sydevo.logic.service.userAuthServices.ForgotPasswordService;
import com.sydevo.util.FunctionUtil;

/**
 * Activity to allow a user to enter their registered email id and request a password reset.
 */

public class ForgotPasswordActivity extends AppCompatActivity implements ForgotPasswordService.ForGotPasswordCallBack {
    @BindView(R.id.edit_email)
    EditText emailEditText;
    @BindView(R.id.frameLayout_parent)
    FrameLayout frameLayoutParent;
    @BindView(R.id.progressBar)
    FrameLayout progressBar;

    /**
     * Starts false and changes only inside setProgressBar, so it always matches the overlay's last
     * set visibility.
     */
    private boolean isProgressBarShowing;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        FunctionUtil.hideStatusBar(this);
        FunctionUtil.hideKeyboardOnOutSideTouch(frameLayoutParent, this);
    }

    /**
     * Method to return to user loginActivity when user click on back to login button on screen.
     */
    @OnClick(R.id.btn_back_to_login)
    public void onBackToLoginClick() {
        // Opens the login screen and finishes this one, so Back from login does not return here.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Method to validate the email and send a forgot password request.
     */
    @OnClick(R.id.btn_submit)
    public void onSubmitButtonClick() {
        // Connectivity is checked before any input validation; when offline the user gets a
        // snackbar with a retry action.
        if (FunctionUtil.isConnectionAvailable(this)) {
            String email = emailEditText.getText().toString().trim();
            // The input is trimmed first, so an entry of only spaces counts as empty and shows the
            // inline field error.
            if (TextUtils.isEmpty(email))
                emailEditText.setError(getString(R.string.empty_field_test));
            else if (!FunctionUtil.emailValidator(email))
                Snackbar.make(frameLayoutParent, R.string.enter_valid_email_id_message, Snackbar.LENGTH_LONG).show();
            else
            {
                // The request carries the trimmed email plus the operation name the service sends.
                ForgetPassRequest forgetPassRequest = new ForgetPassRequest();
                forgetPassRequest.setEmail(email);
                forgetPassRequest.setMethodname("forget_password");
                // A new task is created on every submit, because an AsyncTask instance can be
                // executed only once.
                new ForgetPassAsyncTask(forgetPassRequest).execute();
            }
        } else
            showNetworkMessage();
    }

    /**
     * Method to show a network message  to user when network connection is not available on user device.
     */
    public void showNetworkMessage() {
        // Stays on screen until dismissed; Retry calls onSubmitButtonClick again, which rechecks
        // the connection and the email.
        Snackbar snackbar = Snackbar
                .make(frameLayoutParent, R.string.network_message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.btn_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSubmitButtonClick();
                    }
                });
        // Red action text and yellow message text tell this snackbar apart from the plain result
        // snackbars.
        snackbar.setActionTextColor(Color.RED);

        //Getting view from snackbar.
        View sbView = snackbar.getView();

        //Getting textview from snackbar view.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    /**
     * Method to perform the action when response from server comes successfully.
     *
     * @param successMesage message to show to the user
     */
    @Override
    public void onSuccess(String successMesage) {
        // The overlay was shown in onPreExecute, so this toggle hides it before the server's
        // message is shown.
        setProgressBar();
        showSackBar(successMesage);
    }

    /**
     * Method to perform the action when server return error response.
     *
     * @param errorMessage message to show to the user
     */
    @Override
    public void onFailure(String errorMessage) {
        setProgressBar();
        showSackBar(errorMessage);
    }

    /**
     * Method to perform the action on user click on System back button.
     */
    @Override
    public void onBackPressed() {
        // Back does not close the screen directly; it opens a CustomAlertDialog with the
        // confirmation text.
        String message = getString(R.string.confirmation_msg);
        new CustomAlertDialog(this, message).show();
    }

    /**
     * Method to toggle the progress bar between shown and hidden.
     */
    public void setProgressBar() {
        // Example: the first call after onCreate sees false, shows the overlay and sets true; the
        // next call sees true, hides it and sets false.
        if (!isProgressBarShowing) {
            progressBar.setVisibility(View.VISIBLE);
            isProgressBarShowing = true;
        } else {
            progressBar.setVisibility(View.GONE);
            isProgressBarShowing = false;
        }
    }

    /**
     * Method to show a snackbar with the given message.
     */
    public void showSackBar(String message) {
        Snackbar.make(frameLayoutParent, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Asynctask class to make a server request.
     */
    private class ForgetPassAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * Built on the main thread in onSubmitButtonClick and held here for doInBackground.
         */
        private ForgetPassRequest forgetPassRequest;

        ForgetPassAsyncTask(ForgetPassRequest forgetPassRequest) {
            this.forgetPassRequest = forgetPassRequest;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so the overlay is
            // visible before the request starts.
            setProgressBar();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The activity is passed in as the callback, so the overlay is hidden and the message
            // shown from onSuccess or onFailure, not from this task.
            new ForgotPasswordService(ForgotPasswordActivity.this).forgetPassword(forgetPassRequest);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Nothing happens here; the outcome reaches the activity only through the service
            // callbacks.
            super.onPostExecute(aVoid);

        }
    }


}
