/*
 * Mutable bean pairing a user_id with a notification_key and a methodname, all Strings with plain
 * getters and setters.
 */
package com.sydevo.api.model.request;

public class PushNotifcationRequest {

    /**
     * user_id is a String here, unlike the int user_id in LogoutRequest.
     */
    private String methodname, user_id, notification_key;

    public String getMethodname() {
        return methodname;
    }

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNotification_key() {
        return notification_key;
    }

    public void setNotification_key(String notification_key) {
        this.notification_key = notification_key;
    }
}
