/*
 * Write-only holder that Gson serialises as the body of a contact request about one crush.
 */
package com.sydevo.api.model.request;

/**
 * Body of crush_request: sender_id asks user_id, the crush's owner, for contact.
 */
public class SendMessageRequest {

    private String crush_id;
    /**
     * sender_id is an int while user_id is a string, so the JSON sends one as a number and the
     * other as text.
     */
    private int sender_id;
    private String message;
    private String methodname;
    private String user_id;

    public void setCrush_id(String crush_id) {
        this.crush_id = crush_id;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMethodname(String methodname) {
        this.methodname = methodname;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
