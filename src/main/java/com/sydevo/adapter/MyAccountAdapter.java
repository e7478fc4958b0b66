/*
 * Shows the user's own entries with title, formatted date and address, plus edit and remove
 * buttons whose taps go straight to the MyAccountFragment given at construction. The fragment
 * receives the DataBean of the tapped row through onEditButtonClick or onRemoveButtonClick, which
 * match the MyAccountCallBack methods. The list is held by reference, so the adapter reflects
 * changes to it once notified.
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
import com.sydevo.frgament.MyAccountFragment;
import com.sydevo.logic.utils.FilterUtil;

import java.util.ArrayList;

public class MyAccountAdapter extends RecyclerView.Adapter<MyAccountAdapter.ViewHolder> {

    private Context context;
    private ArrayList<SydeVoListResponse.DataBean> arrayList;
    /**
     * Typed as the fragment itself, so only a MyAccountFragment can receive the button clicks.
     */
    private MyAccountFragment callBack;

    public MyAccountAdapter(Context context, ArrayList<SydeVoListResponse.DataBean> arrayList,MyAccountFragment callBack){

        this.context = context;
        this.arrayList = arrayList;
        this.callBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.my_account_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.sydeVoTitleTextView.setText(arrayList.get(position).getCrush_title());

        arrayList.get(position).getCrush_date().trim();

       // Whitespace around the stored date is trimmed before FilterUtil.dateformate formats it.
       String date = FilterUtil.dateformate(arrayList.get(position).getCrush_date().trim());


        holder.dateAndTimeTextView.setText(date);
        
        holder.addressTextView.setText(arrayList.get(position).getStarting_address());

        // Both buttons report the item at the position this row was bound with. They are
        // reattached on each bind, so a recycled holder reports its new row.
        holder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callBack.onEditButtonClick(arrayList.get(position));
            }
        });

        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                callBack.onRemoveButtonClick(arrayList.get(position));
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.crush_title)
        TextView sydeVoTitleTextView;
        @BindView(R.id.date_and_time)
        TextView dateAndTimeTextView;
        @BindView(R.id.tv_address)
        TextView addressTextView;
        @BindView(R.id.btn_edit)
        Button editButton;
        @BindView(R.id.btn_remove)
        Button removeButton;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this,itemView);
        }
    }



   /**
    * Declares the two button handlers that the adapter calls on the fragment.
    */
   public interface MyAccountCallBack {
       public void onEditButtonClick(SydeVoListResponse.DataBean dataBean);
       public void onRemoveButtonClick(SydeVoListResponse.DataBean dataBean);
   }
}
