/*
 * Shows one SydeVo entry taken from the arguments and lets a viewer other than its owner send a
 * message about it. The message flow passes through three callbacks. First, the contact button
 * opens SendMessageAlertDialog with this fragment as its SendMessageCallBack. Next,
 * sendMessageButtonClick shows the progress overlay and starts SendContactMessage. Finally,
 * onSuccess or onFailure hides the overlay and shows the reply in a toast. userId is read once, as
 * text, and compared with the entry's user id to tell the owner from a viewer.
 */
package com.sydevo.frgament;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sydevo.R;
import com.sydevo.api.model.request.SendMessageRequest;
import com.sydevo.api.model.response.SydeVoListResponse;
import com.sydevo.customview.CustomAlertDialog2;
import com.sydevo.customview.SendMessageAlertDialog;
import com.sydevo.logic.service.userAuthServices.SendContactMessage;
import com.sydevo.logic.utils.FilterUtil;

public class SydeVoDetailFragment extends Fragment implements View.OnTouchListener, SendMessageAlertDialog.SendMessageCallBack, SendContactMessage.ServiceCallBack {
    @BindView(R.id.crush_title)
    TextView sydeVoTitleTextView;
    @BindView(R.id.tv_type_of_crush)
    TextView sydeVoTypeTextView;
    @BindView(R.id.tv_address)
    TextView addressTextView;
    @BindView(R.id.date_and_time)
    TextView dateAndTimeTextView;
    @BindView(R.id.tv_description)
    TextView descriptionTextView;
    @BindView(R.id.contact_person)
    Button contactPersonButton;
    @BindView(R.id.tv_end_point_address)
    TextView endPointAddressTextView;
    @BindView(R.id.tv_endPointHint)
    TextView endPointAddressLabel;
    @BindView(R.id.address_hint)
    TextView addressHint;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.horizontal_line)
    View horizontalLineView;
    @BindView(R.id.progressBar)
    FrameLayout progressBarFrameLayout;
    private SydeVoListResponse.DataBean crush;

    private String userId;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sydevo_detail_frgament, container, false);
        // getArguments must hold a serializable DataBean under "data", or crush is null and
        // setData throws.
        crush = (SydeVoListResponse.DataBean) getArguments().getSerializable("data");
        unbinder = ButterKnife.bind(this, view);
        // A missing stored id becomes "0". userId is kept as a String so that it can be compared
        // with the entry's user id.
        userId = String.valueOf(getActivity().getSharedPreferences("user_pref", Context.MODE_PRIVATE).getInt("user_id", 0));
        setData(crush);
        return view;
    }

    @OnClick(R.id.contact_person)
    public void onContactButtonClick() {
        // Users cannot contact their own crush; setData also hides the button for them.
        if (userId.equals(crush.getUser_id())) return;
        // When block_status is "0" the message dialog opens. Any other value shows the blocked
        // notice instead.
        if (crush.getBlock_status().equals("0"))
        new SendMessageAlertDialog(getActivity(), "Message", crush , this).show();
        else new CustomAlertDialog2(getContext(), "You can't send crush request because you are blocked.").show();

    }

    /**
     * When crush_type is "static", the single-address layout is used. Any other value is treated
     * as moving and shows the start and end addresses with From and To labels and the divider
     * line.
     */
    public void setData(SydeVoListResponse.DataBean dataBean) {
        // The owner never sees the contact button. For anyone else it is shown and given the
        // sign-in button background.
        if (userId.equals(dataBean.getUser_id())) contactPersonButton.setVisibility(View.GONE);
        else {
            contactPersonButton.setVisibility(View.VISIBLE);
            contactPersonButton.setBackground(getResources().getDrawable(R.drawable.btn_signin_shape));
        }

        if (dataBean.getCrush_type().equals("static")) {
            sydeVoTitleTextView.setText(dataBean.getCrush_title());
            sydeVoTypeTextView.setText("Static SydeVo");
            addressTextView.setText(dataBean.getStarting_address());
            dateAndTimeTextView.setText(FilterUtil.dateformate(dataBean.getCrush_date()));
            descriptionTextView.setText(dataBean.getCrush_description());
            // Both branches set the visibility of the end-point views, so they come out right
            // whatever state the layout started in.
            endPointAddressTextView.setVisibility(View.GONE);
            endPointAddressLabel.setVisibility(View.GONE);
            horizontalLineView.setVisibility(View.GONE);
        } else {
            endPointAddressTextView.setVisibility(View.VISIBLE);
            endPointAddressLabel.setVisibility(View.VISIBLE);
            sydeVoTitleTextView.setText(dataBean.getCrush_title());
            sydeVoTypeTextView.setText("Moving SydeVo");
            dataBean.getEnding_address();
            endPointAddressTextView.setText(dataBean.getEnding_address());
            addressHint.setText("From :");
            endPointAddressLabel.setText("To :");
            addressTextView.setText(dataBean.getStarting_address());
            dateAndTimeTextView.setText(FilterUtil.dateformate(dataBean.getCrush_date()));
            descriptionTextView.setText(dataBean.getCrush_description());
            horizontalLineView.setVisibility(View.VISIBLE);

        }


    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view field and detaches the contact listener. The network
        // callbacks below return early once the view is gone.
        unbinder.unbind();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
            // On press, the parent is told not to intercept the gesture, so v keeps getting the
            // moves that follow. Release hands control back to the parent. Other actions pass
            // through unchanged, and the result of v's own touch handling is returned.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            return v.onTouchEvent(event);
    }

    @Override
    public void sendMessageButtonClick(SendMessageRequest sendMessageRequest) {
        // The overlay stays visible until SendContactMessage calls onSuccess or onFailure on this
        // fragment.
        progressBarFrameLayout.setVisibility(View.VISIBLE);
        new SendContactMessage(this).sendMessage(sendMessageRequest);
    }

    @Override
    public void onSuccess(String successResponse) {
        // A reply that comes after the user left the screen has no view or activity to show in.
        if (getView() == null) return;
        progressBarFrameLayout.setVisibility(View.INVISIBLE);
        // Concatenating with "" turns a null reply into the text "null" instead of passing null to
        // makeText.
        Toast.makeText(getActivity(),""+successResponse,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(String failureResponse) {
        if (getView() == null) return;
        progressBarFrameLayout.setVisibility(View.INVISIBLE);
        Toast.makeText(getActivity(),""+failureResponse,Toast.LENGTH_SHORT).show();
    }
}
