package com.sydevo.chats;

/**
 * The conversation ChatActivity opens: whoever starts it fills these first. status is the block
 * flag ("0" open, "1" blocked) and must never be null.
 */
public class UserDetails {
    public static String chatWith = "";
    public static String status = "0";
    public static String image_url = "";
    public static String friendId = "";
    public static String user_id = "";
    public static String username = "";
    public static String crush_id = "";
}
