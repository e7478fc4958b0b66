/*
 * Response model for a list of notifications. It does not extend BaseResponse, so it declares its
 * own status and msg. Both the outer class and DataBean implement Serializable, so a whole
 * response can be passed where a Serializable is required. data has no initializer and stays null
 * until set, unlike the pre-filled lists in AddCrushResponse and SydeVoListResponse.
 */
package com.sydevo.api.model.response;

import java.io.Serializable;
import java.util.List;

public class NotificationResponse implements Serializable {

    /**
     * status : 1
     * msg : Success.
     * data : [{"user_id":1,"CrushTitle":"Need a crush","CrushDate":"2017-06-17","CrushType":"MovingCrush","Usermessage":"I really need a crush","messageDate":"2017-06-14 03:55:14","crush_id":128,"sender_id":1}]
     */

    private int status;
    private String msg;
    /**
     * With no default list here, callers must check getData for null before iterating.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable{
        /**
         * user_id : 1
         * CrushTitle : Need a crush
         * CrushDate : 2017-06-17
         * CrushType : MovingCrush
         * Usermessage : I really need a crush
         * messageDate : 2017-06-14 03:55:14
         * crush_id : 128
         * sender_id : 1
         */

        private String CrushUsername;
        /**
         * CrushUsername, Userimage and is_request are absent from the sample above and stay null
         * when a payload lacks them.
         */
        private String Userimage;
        private String CrushTitle;
        private String CrushDate;
        private String CrushType;
        private String Usermessage;
        /**
         * user_id is an int while crush_id and sender_id are Strings, even though the sample shows
         * all three as numbers.
         */
        private int user_id;
        /**
         * is_request is text, not a boolean, and nothing here checks its value.
         */
        private String is_request;

        public String getIs_request() {
            return is_request;
        }

        public void setIs_request(String is_request) {
            this.is_request = is_request;
        }

        public String getCrushUsername() {
            return CrushUsername;
        }

        public void setCrushUsername(String CrushUsername) {
            this.CrushUsername = CrushUsername;
        }

        public String getUserimage() {
            return Userimage;
        }

        public void setUserimage(String Userimage) {
            this.Userimage = Userimage;
        }

        public String getCrushTitle() {
            return CrushTitle;
        }

        public void setCrushTitle(String CrushTitle) {
            this.CrushTitle = CrushTitle;
        }

        public String getCrushDate() {
            return CrushDate;
        }

        public void setCrushDate(String CrushDate) {
            this.CrushDate = CrushDate;
        }

        public String getCrushType() {
            return CrushType;
        }

        public void setCrushType(String CrushType) {
            this.CrushType = CrushType;
        }

        public String getUsermessage() {
            return Usermessage;
        }

        public void setUsermessage(String Usermessage) {
            this.Usermessage = Usermessage;
        }

        public String getMessageDate() {
            return messageDate;
        }

        public void setMessageDate(String messageDate) {
            this.messageDate = messageDate;
        }

        public String getCrush_id() {
            return crush_id;
        }

        public void setCrush_id(String crush_id) {
            this.crush_id = crush_id;
        }

        public String getSender_id() {
            return sender_id;
        }

        public void setSender_id(String sender_id) {
            this.sender_id = sender_id;
        }

        /**
         * messageDate holds a date and time together in one String, which nothing here parses.
         */
        private String messageDate;
        private String crush_id;
        private String sender_id;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
