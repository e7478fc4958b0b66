package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.ForgetPassRequest;
import com.sydevo.api.model.response.ForgetPassResponse;

/**
 * Asks the server to send a password reset for an email (forget_password).
 * The request is sent with enqueue, so the method returns at once; the one reply follows
 * ServerCallback's rule.
 */
public class ForgotPasswordService {

    private ForGotPasswordCallBack callBack;

    public ForgotPasswordService(ForGotPasswordCallBack callBack) {
        this.callBack = callBack;
    }

    public void forgetPassword(ForgetPassRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .forgetPassword("YOUR_API_KEY", request).enqueue(new ServerCallback<ForgetPassResponse>() {
            @Override
            void onStatusOk(ForgetPassResponse body) {
                callBack.onSuccess(body.getMsg());
            }

            @Override
            void onFailed(String message) {
                callBack.onFailure(message);
            }
        });
    }

    public interface ForGotPasswordCallBack {
        void onSuccess(String successMessage);

        void onFailure(String errorMessage);
    }
}
