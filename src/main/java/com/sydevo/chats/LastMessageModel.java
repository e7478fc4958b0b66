package com.sydevo.chats;

/**
 * The node user-messages/<me>-<friend>: block flag and unread count.
 */
public class LastMessageModel {
    private String isBlock;
    private int unRead;

    public LastMessageModel() {
    }

    public String getIsBlock() {
        return isBlock;
    }

    public int getUnread() {
        return unRead;
    }
}
