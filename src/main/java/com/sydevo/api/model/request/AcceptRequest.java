/*
 * Holds the answer to a crush contact request for Gson to serialise; apart from getRequest it has
 * only setters, so callers fill it field by field.
 */
package com.sydevo.api.model.request;

/**
 * Body of crush_accept_request: sender_id answers the request user_id sent about crush_id,
 * request "1" accepts and "0" declines.
 */
public class AcceptRequest {

    /**
     * An int here, while crush_id and sender_id are strings, so the JSON carries a number and two
     * strings.
     */
    private int user_id;
    private String methodname;
    private String crush_id;
    private String request;
    private String sender_id;

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }

    public void setCrush_id(String crush_id) {
        this.crush_id = crush_id;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }
}
