/*
 * Write-only holder whose fields Gson serialises as the login body for either a password login or
 * a Facebook login.
 */
package com.sydevo.api.model.request;

/**
 * Body of user_login (username, password) and social_login (facebook_id, name, email,
 * image). Field names are the JSON keys.
 */
public class LoginRequest {

    /**
     * Callers fill one login kind's fields and the other kind's stay null; Gson omits null fields,
     * so a password login sends no facebook_id, name, email or image keys.
     */
    private String username;
    private String password;
    /**
     * Chooses the operation on the shared api path, for example user_login or social_login.
     */
    private String methodname;
    private String device_token;
    private String device_type;
    private String facebook_id;
    private String name;
    private String email;
    private String image;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setFacebook_id(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
