package com.sydevo.chats;

/**
 * A message under messages/<key>; the fields carry the keys ChatActivity writes.
 */
public class ChatModel {
    private String message, toID, fromID, time, status;

    public ChatModel() {
    }

    public String getMessage() {
        return message;
    }

    public String getFromId() {
        return fromID;
    }

    public String getToId() {
        return toID;
    }

    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }
}
