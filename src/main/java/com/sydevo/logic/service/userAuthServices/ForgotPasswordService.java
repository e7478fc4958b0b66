package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.ForgetPassRequest;
import com.sydevo.api.model.response.ForgetPassResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server to send a password reset for an email (forget_password).
 * The request is sent with enqueue, so the method returns at once and exactly one callback
 * follows on the main thread: status 1 reaches the success method; status 0 or a failed call
 * reaches the failure method with the server's message or the error's.
 */
public class ForgotPasswordService {

    private ForGotPasswordCallBack callBack;

    public ForgotPasswordService(ForGotPasswordCallBack callBack) {
        this.callBack = callBack;
    }

    public void forgetPassword(ForgetPassRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .forgetPassword("YOUR_API_KEY", request).enqueue(new Callback<ForgetPassResponse>() {
            @Override
            public void onResponse(Call<ForgetPassResponse> call, Response<ForgetPassResponse> response) {
                ForgetPassResponse body = response.body();
                if (body != null && body.getStatus() == 1)
                    callBack.onSuccess(body.getMsg());
                else
                    callBack.onFailure(body != null ? body.getMsg() : response.message());
            }

            @Override
            public void onFailure(Call<ForgetPassResponse> call, Throwable t) {
                callBack.onFailure(t.getMessage());
            }
        });
    }

    public interface ForGotPasswordCallBack {
        void onSuccess(String successMessage);

        void onFailure(String errorMessage);
    }
}
