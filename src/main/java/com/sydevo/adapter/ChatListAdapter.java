/*
 * Feeds a RecyclerView with chat rooms. Each row shows the first word of the room title, the last
 * message and an optional unread badge, and a tap hands the room to the caller's listener. The
 * list, the count map and the listener all come from the constructor, and addData can swap the
 * list later. checkNull turns null titles and messages into empty text before display.
 */
package com.sydevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevo.R;
import com.sydevo.api.model.response.ChatListModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows chat rooms with an unread count per friend id taken from unreadCounts.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {
    /**
     * Holds the caller's list by reference, not a copy, so edits to it show once the adapter is
     * notified.
     */
    private ArrayList<ChatListModel> arrayList;
    HashMap<String,Integer> unreadCounts;
    private RecyclerItemClickListener itemClickListener;
    private Context context;

    public ChatListAdapter(Context context, ArrayList<ChatListModel> arrayList,HashMap<String,Integer> unreadCounts, RecyclerItemClickListener itemClickListener){
        this.context = context;
        this.arrayList = arrayList;
        this.itemClickListener = itemClickListener;
        this.unreadCounts = unreadCounts;
    }


    /**
     * Replaces the list reference without calling any notify method, so rows already on screen
     * keep their old data until the adapter is notified.
     */
    public void addData(ArrayList<ChatListModel> arrayList){
        this.arrayList = arrayList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.chat_room_list,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The title is cut at its first space, so "Anna Marie" shows "Anna"; a null title is first
        // turned into "" by checkNull.
        holder.crushTitle.setText("" + getFirstWordFromString(checkNull(arrayList.get(position).getTitle())));
        holder.messageTextView.setText(""+checkNull(arrayList.get(position).getMessage()));

        // The click reports the item at the position captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                itemClickListener.onItemClick(arrayList.get(position));

            }
        });

        // Hidden first, so a recycled holder shows no old count when the map is null or empty or
        // has no entry for this friend.
        holder.countTextView.setVisibility(View.GONE);
        if(unreadCounts != null && unreadCounts.size()>0){

            try {
                // Unboxing a missing friend id throws NullPointerException, which the empty catch
                // swallows, leaving the count view hidden.
                int count = unreadCounts.get(arrayList.get(position).getFriendId());

                // A zero or negative count hides the badge; a count of 3 shows "3".
                if(count>0)
                {
                    holder.countTextView.setVisibility(View.VISIBLE);
                    holder.countTextView.setText( "" + count);
                }
                else
                {
                    holder.countTextView.setVisibility(View.GONE);
                }


                // Logs each count, using the friend id as the log tag.
                Log.e(arrayList.get(position).getFriendId(),""+count);
            } catch (Exception e) {

            }

        }


    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface RecyclerItemClickListener {
        public void onItemClick(ChatListModel collectionItem);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.crush_title)
        TextView crushTitle;
        @BindView(R.id.message)
        TextView messageTextView;

        @BindView(R.id.count)
        TextView countTextView;


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Returns the text before the first space, or the whole text when it has no space. A leading
     * space gives "", and null input throws, which is why onBindViewHolder passes the title
     * through checkNull first.
     */
    public String getFirstWordFromString(String text){
        String value = "";

        if(text.contains(" ")){
            value = text.substring(0,  text.indexOf(" "));
        }else{
            value = text;
        }
        return value;
    }
    /**
     * Maps null to "" and returns any other string unchanged.
     */
    public String checkNull(String text){
        String value = "";
        if(text==null){
            value = "";
        }
        else
            value = text;
        return value;
    }
}
