package com.sydevo.chats;

/**
 * One line of a conversation; isBlue is true for the user's own messages.
 */
public class ChatMessage {
    public boolean isBlue;
    public String message;
    public String time;

    public ChatMessage(boolean isBlue, String message, String time, String userName) {
        this.isBlue = isBlue;
        this.message = message;
        this.time = time;
    }
}
