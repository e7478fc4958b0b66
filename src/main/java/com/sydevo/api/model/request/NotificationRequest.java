package com.sydevo.api.model.request;

/**
 * Body of getNotification and chat_list for the user user_id.
 */
public class NotificationRequest {

    private String methodname;
    private int user_id;

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
