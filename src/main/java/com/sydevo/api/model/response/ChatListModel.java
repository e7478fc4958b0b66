package com.sydevo.api.model.response;

import com.google.gson.annotations.SerializedName;
import com.sydevo.api.model.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * One chat contact: the friend's id, name and image, the last message, the crush the contact
 * came from.
 */
public class ChatListModel {

    @SerializedName("friend_id")
    private String friendId;
    private String title, message, image;
    @SerializedName("crush_id")
    private String crushId;

    public String getFriendId() {
        return friendId;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getCrushId() {
        return crushId;
    }

    /**
     * Reply to chat_list.
     */
    public static class ListResponse extends BaseResponse {

        private List<ChatListModel> data = new ArrayList<>();

        public List<ChatListModel> getData() {
            return data;
        }
    }
}
