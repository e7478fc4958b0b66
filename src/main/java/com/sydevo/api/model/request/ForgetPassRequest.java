/*
 * Mutable bean holding the email for a password reset and a methodname, both Strings with plain
 * getters and setters.
 */
package com.sydevo.api.model.request;

public class ForgetPassRequest {
    private String email,methodname;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMethodname() {
        return methodname;
    }

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }
}
