package com.sydevo.chats;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * The lines of a conversation: the row layout's root is a TextView; the user's own messages sit
 * at the end side, the friend's at the start side.
 */
public class ChatArrayAdapter extends ArrayAdapter<ChatMessage> {

    public ChatArrayAdapter(Context context, int resource) {
        super(context, resource);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        ChatMessage chatMessage = getItem(position);
        row.setText(chatMessage.message + "\n" + chatMessage.time);
        row.setGravity(chatMessage.isBlue ? Gravity.END : Gravity.START);
        return row;
    }
}
