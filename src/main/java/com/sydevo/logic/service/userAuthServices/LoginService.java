package com.sydevo.logic.service.userAuthServices;

import com.sydevo.api.WebApi;
import com.sydevo.api.WebServiceApi;
import com.sydevo.api.model.request.LoginRequest;
import com.sydevo.api.model.response.LoginResponse;
import com.sydevo.logic.entities.User;

/**
 * Signs a user in: user_login with user name and password, or social_login with a Facebook id.
 * The signed-in user reaches onSuccess; userLogin itself returns null.
 * The request is sent with enqueue, so the method returns at once; the one reply follows
 * ServerCallback's rule.
 */
public class LoginService {

    private LoginCallBack callBack;

    public LoginService(LoginCallBack callBack) {
        this.callBack = callBack;
    }

    public User userLogin(LoginRequest request) {
        WebApi.createService(WebServiceApi.class, "YOUR_API_USER", "YOUR_API_PASSWORD")
                .userLogin("YOUR_API_KEY", request).enqueue(new ServerCallback<LoginResponse>() {
            @Override
            void onStatusOk(LoginResponse body) {
                callBack.onSuccess(body.getData());
            }

            @Override
            void onFailed(String message) {
                callBack.onFailure(message);
            }
        });
        return null;
    }

    public interface LoginCallBack {
        void onSuccess(User user);

        void onFailure(String errorMessage);
    }
}
