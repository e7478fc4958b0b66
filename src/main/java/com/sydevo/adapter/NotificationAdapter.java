/*
 * Lists notifications in a RecyclerView. Each row shows the crush title, the crush date formatted
 * by FilterUtil.dateformate when present, and the user message. A tap on the row passes its
 * DataBean to the NotificationFragment's onItemClick. The list and the fragment come from the
 * constructor, and the list is held by reference.
 */
package com.sydevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevo.R;
import com.sydevo.api.model.response.NotificationResponse;
import com.sydevo.frgament.NotificationFragment;
import com.sydevo.logic.utils.FilterUtil;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    private Context context;
    private ArrayList<NotificationResponse.DataBean> arrayList;
    /**
     * Typed as the fragment itself, so row taps reach it directly rather than through
     * NotificationCallBack.
     */
    private NotificationFragment fragment;

    public NotificationAdapter(Context context, ArrayList<NotificationResponse.DataBean> arrayList,NotificationFragment fragment){

        this.context = context;
        this.arrayList = arrayList;
        this.fragment = fragment;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.notification_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.crushTitle.setText(arrayList.get(position).getCrushTitle());

        // A null date clears the text, so a recycled holder does not keep the previous row's date.
        if(arrayList.get(position).getCrushDate() != null){

            holder.crushDateAndTime.setText(FilterUtil.dateformate(arrayList.get(position).getCrushDate()));
        } else {
            holder.crushDateAndTime.setText("");
        }


        // The tv_address view carries the notification's user message here, not an address.
        holder.addressTextView.setText(arrayList.get(position).getUsermessage());

        // Reattached on every bind, so a recycled holder reports the item at its currently bound
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                fragment.onItemClick(arrayList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.crush_title)
        TextView crushTitle;
        @BindView(R.id.date_and_time)
        TextView crushDateAndTime;
        @BindView(R.id.tv_address)
        TextView addressTextView;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Declares the row-tap handler; the fragment's onItemClick, called above with a DataBean, has
     * the same shape.
     */
    public interface NotificationCallBack {
        public void onItemClick(NotificationResponse.DataBean dataBean);
    }
}
