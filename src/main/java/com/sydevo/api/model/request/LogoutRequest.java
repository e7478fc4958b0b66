/*
 * Mutable bean with a methodname, an int user_id and an is_active flag. The flag is a String
 * rather than a boolean, so the caller chooses its exact text.
 */
package com.sydevo.api.model.request;

public class LogoutRequest {
    private String is_active, methodname;
    private int user_id;

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getMethodname() {
        return methodname;
    }

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
