package com.sydevo.api.model.response;

import com.sydevo.api.model.BaseResponse;
import com.sydevo.logic.entities.User;

/**
 * Reply to user_login and social_login: the signed-in user.
 */
public class LoginResponse extends BaseResponse {

    private User data;

    public User getData() {
        return data;
    }
}
