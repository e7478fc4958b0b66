/*
 * Shows one notification passed in as a serialized DataBean and, for answerable notifications,
 * lets the user decline or accept it. onCreateView binds the views, reads the DataBean, fills the
 * text fields and decides whether the two buttons appear. Each button calls apiCall with a reply
 * code, which shows a progress overlay and sends a crush_accept_request through
 * ToAcceptRequestService. The service answers through callBack, which hides the overlay, shows a
 * toast, pops this fragment and forwards the code to the listener given to
 * setNotificationCallBack, so that listener has to be set before a reply arrives.
 */
package com.sydevo.frgament;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevo.R;
import com.sydevo.api.model.request.AcceptRequest;
import com.sydevo.api.model.response.NotificationResponse;
import com.sydevo.logic.service.userAuthServices.ToAcceptRequestService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NotificationDetailsFragment extends Fragment implements View.OnClickListener {


    @BindView(R.id.profile_image)
    CircleImageView profileImageView;

    @BindView(R.id.crush_user_name)
    TextView crushUserName;

    @BindView(R.id.date)
    TextView crushDate;

    @BindView(R.id.type)
    TextView crushType;

    @BindView(R.id.crush_title)
    TextView crushTitle;

    @BindView(R.id.crush_date)
    TextView crushDateTextView;

    @BindView(R.id.progressBar)
    FrameLayout progressFrameLayout;

    @BindView(R.id.description)
    TextView crushDescription;


    @BindView(R.id.btn_close)
    Button btnClose;

    @BindView(R.id.btn_send_message)
    Button btnAccept;


    TextView textView;
    NotificationResponse.DataBean request;
    private NotificationAcceptButtonClick click;




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.notification_detail_frgament, container, false);
        ButterKnife.bind(this, view);
        // The arguments bundle must be set and must hold the item under "DataBean", the key
        // NotificationFragment uses. Without arguments, getArguments() returns null and this line
        // throws.
        request = (NotificationResponse.DataBean) getArguments().getSerializable("DataBean");
        if(request != null)
        {
            setData(request);
        }

        // Without a DataBean, or when is_request is exactly "1", both answer buttons are hidden.
        // Any other value, none included, shows them.
        if(request == null || "1".equals(request.getIs_request()))
        {
            btnClose.setVisibility(View.GONE);
            btnAccept.setVisibility(View.GONE);
        }
        else
        {
            btnClose.setVisibility(View.VISIBLE);
            btnAccept.setVisibility(View.VISIBLE);
        }

        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        btnClose.setOnClickListener(this);
        btnAccept.setOnClickListener(this);

        return view;
    }

    /**
     * Fields are filled straight from the DataBean. The two date views are then overwritten with
     * formatted text when their source strings are non-null.
     */
    private void setData(NotificationResponse.DataBean data)
    {
        crushUserName.setText(getFirstWordFromString(data.getCrushUsername()));
        crushDate.setText(data.getCrushDate());
        crushDescription.setText(data.getUsermessage());
        crushTitle.setText(data.getCrushTitle());
        crushType.setText(data.getCrushType() + " SydeVo");
        // crushDate first shows the raw crush date and is replaced by the formatted message date
        // when one exists. If formatting fails, formatDate returns null and the TextView shows
        // empty text.
        if(data.getMessageDate() != null)
            crushDate.setText(formatDate(data.getMessageDate()));

        if(data.getCrushDate() != null)
            crushDateTextView.setText(formatDate(data.getCrushDate()));

    }

    @Override
    public void onClick(View view)
    {
        // Close sends reply code "0" and accept sends "1", both using the DataBean read in
        // onCreateView.
        switch (view.getId())
        {
            case R.id.btn_close:
                apiCall(request, "0");
                break;
            case R.id.btn_send_message:
                apiCall(request, "1");
                break;
        }

    }

    /**
     * The String parameter shadows the DataBean field of the same name, so inside this method
     * request is the reply code, not the notification.
     */
    private void apiCall(NotificationResponse.DataBean data, String request)
    {
        // The overlay stays up until callBack hides it, on either outcome.
        progressFrameLayout.setVisibility(View.VISIBLE);
        SharedPreferences prefs = getActivity().getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        // Reads the logged-in user's id, which is 0 when the preference was never written.
        int userId = prefs.getInt("user_id", 0);
        AcceptRequest req = new AcceptRequest();
        // Roles are swapped for the reply: the notification's sender becomes user_id and the
        // current user becomes sender_id, so the answer goes back to whoever sent the request.
        // sender_id must be a decimal integer string, or parseInt throws NumberFormatException.
        req.setUser_id(Integer.parseInt(data.getSender_id()));
        req.setMethodname("crush_accept_request");
        req.setCrush_id(data.getCrush_id());
        req.setRequest(request);
        req.setSender_id(String.valueOf(userId));
        // Each click builds a new service bound to the shared callBack.
        ToAcceptRequestService service = new ToAcceptRequestService(callBack);
        service.sendMessage(req);



    }


    /**
     * Converts a server timestamp in "yyyy-MM-dd HH:mm:ss" to "dd MMM yyyy h:mm a". For example, a
     * time of 14:05:00 becomes 2:05 PM, with the day first and a short month name. Month names and
     * the AM/PM marker follow the device's default locale. Unparseable input prints the stack
     * trace and returns null. New formatters are made on each call, so no SimpleDateFormat
     * instance is shared.
     */
    public String formatDate(String strDate) {
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat displayFormat = new SimpleDateFormat("dd MMM yyyy h:mm a");
        Date parsedDate = null;
        String formattedDate = null;
        try {
            parsedDate = serverFormat.parse(strDate);
            System.out.println("Date :" + parsedDate);
            formattedDate =  displayFormat.format(parsedDate);
            System.out.print("String date: "+formattedDate);
            System.out.println(parsedDate);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return formattedDate;
    }

    /**
     * Returns the text up to the first space: "Ann Lee" gives "Ann", a name without spaces is
     * returned whole, and a leading space gives an empty string. The name must not be null.
     */
    public String getFirstWordFromString(String stringUserName)
    {
        String firstWord = stringUserName;
        if(firstWord.contains(" "))
        {
            firstWord =  firstWord.substring(0, firstWord.indexOf(" "));
        }
        return firstWord;
    }


    /**
     * Both outcomes hide the progress overlay, show the server message, pop this fragment and pass
     * the request code to the listener. After the user left this screen or the app, only the
     * listener is told.
     */
    ToAcceptRequestService.ServiceCallBack callBack = new ToAcceptRequestService.ServiceCallBack() {
        @Override
        public void onSuccess(String message, int request) {
            progressFrameLayout.setVisibility(View.INVISIBLE);
            // popBackStack after the state is saved would throw IllegalStateException, so the
            // toast and the pop are skipped once the activity is gone or its state is saved.
            if (getActivity() != null && !isStateSaved()) {
                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                getActivity().getSupportFragmentManager().popBackStack();
            }
            click.requestAccept(request);
        }

        @Override
        public void onFailure(String message, int request) {
            progressFrameLayout.setVisibility(View.INVISIBLE);
            // Here the listener runs before the toast and the pop, the reverse of the order in
            // onSuccess.
            click.requestAccept(request);
            if (getActivity() != null && !isStateSaved()) {
                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                getActivity().getSupportFragmentManager().popBackStack();
            }

        }
    };

    /**
     * NotificationFragment calls this before committing the transaction that shows the fragment.
     */
    public void setNotificationCallBack(NotificationAcceptButtonClick click)
    {
        this.click = click;
    }



    /**
     * Receives the int reply code from the service callback once the server has answered.
     */
    public interface NotificationAcceptButtonClick
    {
        void requestAccept(int request);
    }

}
