package com.sydevo.api.model;

import java.io.Serializable;

/**
 * Status fields shared by the server's replies: status is 1 on success and 0 on failure, msg
 * says why.
 */
public class BaseResponse implements Serializable {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
