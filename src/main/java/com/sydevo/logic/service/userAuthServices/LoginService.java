package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.LoginRequest;
import com.sydevo.api.model.response.LoginResponse;
import com.sydevo.logic.entities.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Signs a user in: user_login with user name and password, or social_login with a Facebook id.
 * The signed-in user reaches onSuccess; userLogin itself returns null.
 * The request is sent with enqueue, so the method returns at once and exactly one callback
 * follows on the main thread: status 1 reaches the success method; status 0 or a failed call
 * reaches the failure method with the server's message or the error's.
 */
public class LoginService {

    private LoginCallBack callBack;

    public LoginService(LoginCallBack callBack) {
        this.callBack = callBack;
    }

    public User userLogin(LoginRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .userLogin("YOUR_API_KEY", request).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                LoginResponse body = response.body();
                if (body != null && body.getStatus() == 1)
                    callBack.onSuccess(body.getData());
                else
                    callBack.onFailure(body != null ? body.getMsg() : response.message());
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                callBack.onFailure(t.getMessage());
            }
        });
        return null;
    }

    public interface LoginCallBack {
        void onSuccess(User user);

        void onFailure(String errorMessage);
    }
}
