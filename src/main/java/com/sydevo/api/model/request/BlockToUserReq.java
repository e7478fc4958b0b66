/*
 * Mutable bean holding a crush_id, a user id, a friend id, a methodname and a block_status, all as
 * Strings with plain getters and setters.
 */
package com.sydevo.api.model.request;

public class BlockToUserReq {

    /**
     * Ids are Strings here, while AddSydeVoRequest and LogoutRequest carry user_id as an int.
     * Every field starts as null.
     */
    private String crush_id, user_id, friend_id, methodname, block_status;

    public String getCrush_id() {
        return crush_id;
    }

    public void setCrush_id(String crush_id) {
        this.crush_id = crush_id;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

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

    public String getBlock_status() {
        return block_status;
    }

    public void setBlock_status(String block_status) {
        this.block_status = block_status;
    }
}
