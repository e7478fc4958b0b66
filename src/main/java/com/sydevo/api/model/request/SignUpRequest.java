/*
 * Bean for sign-up values with no getters or setters. Its fields are set only through the
 * six-argument constructor and can be read only reflectively, for example by Gson.
 */
package com.sydevo.api.model.request;

public class SignUpRequest {
    private String name, username, email, password, methodname, device_token;

    public SignUpRequest(String name, String username, String email, String password, String methodname, String device_token) {
        this.name = name;
        this.username = username;
        this.email = email;
        this.password = password;
        this.methodname = methodname;
        this.device_token = device_token;
    }

    /**
     * The empty constructor leaves every field null.
     */
    public SignUpRequest() {
    }
}
