/*
 * Lists SydeVoListResponse.DataBean entries in a RecyclerView. Each row shows the crush title, the
 * crush date formatted by FilterUtil.dateformate and the starting address. Its details button
 * passes the row's bean to the ListAdapterCallBack. The list and the callback are fixed at
 * construction, and the list is held by reference.
 */
package com.sydevo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevo.R;
import com.sydevo.api.model.response.SydeVoListResponse;
import com.sydevo.logic.utils.FilterUtil;

import java.util.ArrayList;

public class ListViewAdapter extends RecyclerView.Adapter<ListViewAdapter.ViewHolder> {

    private ListAdapterCallBack callBack;
    private ArrayList<SydeVoListResponse.DataBean> arrayList;
    private Context context;

    /**
     * Keeps the caller's list, not a copy, so later edits to it appear once the adapter is
     * notified.
     */
    public ListViewAdapter(Context context,ArrayList<SydeVoListResponse.DataBean> arrayList,ListAdapterCallBack callBack){

        this.context = context;
        this.arrayList = arrayList;
        this.callBack = callBack;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.list_view_item_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.titleTextView.setText(arrayList.get(position).getCrush_title());
        // The raw crush date goes through FilterUtil.dateformate before display.
        holder.dateAndTimeTextView.setText(FilterUtil.dateformate(arrayList.get(position).getCrush_date()));
        holder.addressTextView.setText(arrayList.get(position).getStarting_address());

        // The listener is set again on every bind, so a recycled holder reports the item at the
        // position this row was last bound with.
        holder.viewDetailsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callBack.onViewDetailClick(arrayList.get(position));

            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }



    /**
     * Public, unlike the holders of the other adapters, so code outside this adapter can name the
     * type.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView titleTextView;
        @BindView(R.id.date_and_time)
        TextView dateAndTimeTextView;
        @BindView(R.id.tv_address)
        TextView addressTextView;
        @BindView(R.id.btn_view_details)
        Button viewDetailsButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the bean of the row whose details button was tapped.
     */
    public interface ListAdapterCallBack {
        public void onViewDetailClick(SydeVoListResponse.DataBean dataBean);
    }
}
