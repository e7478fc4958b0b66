/*
 * Shows the stored moving SydeVo in text views with an editable description, and submits it.
 * onSaveButtonClick checks connectivity, copies the AddCrush fields into an AddMovingCrushRequest
 * and runs ApiCallAsyncTask, whose background step calls AddMovingCrushService with this fragment
 * as the callback. setProgressBar toggles the progress overlay: onPreExecute shows it and
 * onSuccess or onFailure hides it, so shows and hides must alternate. Without a connection, a
 * snackbar offers a retry that reruns the save.
 */
package com.sydevo.frgament;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevo.R;
import com.sydevo.api.model.request.AddMovingCrushRequest;
import com.sydevo.logic.entities.AddCrush;
import com.sydevo.logic.service.userAuthServices.AddMovingCrushService;
import com.sydevo.logic.utils.FilterUtil;
import com.sydevo.util.FunctionUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Preview step for a moving SydeVo built from the AddCrush stored under "addCrushRequest". Edit
 * returns to the previous screen, and Save sends a create_crush request and then opens
 * MyAccountFragment.
 */
public class SaveMovingCrushFragment extends Fragment implements AddMovingCrushService.AddCrushCallBack, View.OnTouchListener {


    @BindView(R.id.tv_heading)
    TextView sydeVoTitleTextView;
    @BindView(R.id.date_and_time)
    TextView dateAndTimeTextView;
    @BindView(R.id.start_point_address)
    TextView startPointAddressTextView;
    @BindView(R.id.end_point_address)
    TextView endPointAddressTextView;
    @BindView(R.id.tv_description)
    EditText descriptionTextView;
    @BindView(R.id.frameLayout)
    FrameLayout parentFrameLayout;

    @BindView(R.id.progressBar)
    FrameLayout progressBar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Tracks the overlay state for setProgressBar. It starts false, so the first setProgressBar
     * call shows the overlay.
     */
    private boolean isProgressBarShowing;

    private AddCrush request;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.save_moving_crush_fragment, container, false);
        ButterKnife.bind(this, view);
        // The arguments must hold an AddCrush under "addCrushRequest". setData reads it directly,
        // so a missing object throws here.
        request = (AddCrush) getArguments().getSerializable("addCrushRequest");
        setData(request);
        // Letting the scroll view take focus before its children, and requesting focus on touch,
        // moves focus off the description field when the user touches elsewhere in the scroll
        // area. Returning false lets the scroll view still handle the touch.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.requestFocusFromTouch();
                return false;
            }
        });
        // The description field uses this fragment's onTouch so it can scroll its own text inside
        // the scroll view.
        descriptionTextView.setOnTouchListener(this);

        return view;
    }

    private void setData(AddCrush addCrush)
    {
        sydeVoTitleTextView.setText(addCrush.getSydeVoTitle());
        dateAndTimeTextView.setText(addCrush.getCrushDate());
        startPointAddressTextView.setText(addCrush.getStartingAddress());
        endPointAddressTextView.setText(addCrush.getEndAddress());
        descriptionTextView.setText(addCrush.getDescription());
    }


    @OnClick(R.id.btn_edit)
    public void onEditButtonClick()
    {
        // Popping returns to the previous screen, whose toolbar title is then changed. The title
        // view belongs to the activity layout, not to this fragment.
        getActivity().getSupportFragmentManager().popBackStack();
        TextView textView = getActivity().findViewById(R.id.tool_bar_title);
        textView.setText("Edit Your SydeVo");
    }

    @OnClick(R.id.btn_save)
    public void onSaveButtonClick()
    {
        if(FunctionUtil.isConnectionAvailable(getActivity()))
        {
            SharedPreferences prefs = getActivity().getSharedPreferences("user_pref", Context.MODE_PRIVATE);
            int userId = prefs.getInt("user_id", 0);
            // The AddCrush is read again from the arguments rather than from the request field,
            // and both come from the same key.
            AddCrush addCrush = (AddCrush) getArguments().getSerializable("addCrushRequest");
            AddMovingCrushRequest addMovingCrushRequest = new AddMovingCrushRequest();
            addMovingCrushRequest.setCrushTitle(addCrush.getSydeVoTitle());

                // FilterUtil converts the displayed date string into the form sent as the crush
                // date.
                FilterUtil.convertStringIntoCrushDate(addCrush.getCrushDate());
                addMovingCrushRequest.setCrushDate(FilterUtil.convertStringIntoCrushDate(addCrush.getCrushDate()));

            addMovingCrushRequest.setStartPointAddress(addCrush.getStartingAddress());
            addMovingCrushRequest.setEndPointAddress(addCrush.getEndAddress());
            addMovingCrushRequest.setCrushDescription(addCrush.getDescription());
            addMovingCrushRequest.setLatitude(addCrush.getStartLatitude());
            addMovingCrushRequest.setLongitude(addCrush.getStartlongitude());
            addMovingCrushRequest.setEndPointLatitude(addCrush.getEndLatitude());
            addMovingCrushRequest.setEndPointLongitude(addCrush.getEndLongitude());
            addMovingCrushRequest.setUserId(userId);
            // The method name "create_crush" and the type "moving" tell the server which action
            // and which kind of SydeVo this is.
            addMovingCrushRequest.setMethodName("create_crush");
            addMovingCrushRequest.setCrushType("moving");
            Log.d("TAG", addMovingCrushRequest.toString());
            System.out.println();
            addMovingCrushRequest.toString();
            System.out.println();
            addMovingCrushRequest.toString();

            // The task gets the activity as its context, and the service call itself runs in
            // doInBackground.
            new ApiCallAsyncTask(getActivity(), addMovingCrushRequest).execute();
        }
        else
        {
            // Retry on the snackbar calls this method again, so the connectivity check repeats.
            showNetworkErrorMessage();
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        // On touch down the parent is told not to intercept, so a drag scrolls the description's
        // text instead of the outer scroll view. On touch up the parent may intercept again, and
        // other actions leave the flag unchanged.
        switch (motionEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        // The event is still passed to the view itself, so normal text handling and cursor
        // placement keep working.
        return view.onTouchEvent(motionEvent);
    }

    public class ApiCallAsyncTask extends AsyncTask<Void, Void, Void>
    {
        private AddMovingCrushRequest request;
        private Context context;
        public ApiCallAsyncTask(Context context, AddMovingCrushRequest requestObject)
        {
            this.context = context;
            this.request = requestObject;
        }

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Called while the overlay is hidden, this shows it, and onSuccess or onFailure
            // toggles it off again.
            setProgressBar();
        }

        @Override
        protected Void doInBackground(Void... voids)
        {
            // The fragment is the service callback, so its onSuccess or onFailure receives the
            // result.
            AddMovingCrushService addCrushService = new AddMovingCrushService(SaveMovingCrushFragment.this);
            addCrushService.addCrush(request);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            // Nothing happens on completion here, because the outcome arrives through the service
            // callback.
            super.onPostExecute(aVoid);
        }
    }

    @Override
    public void onSuccess(AddCrush request)
    {
        // Hides the overlay that onPreExecute showed.
        setProgressBar();
        TextView textView = getActivity().findViewById(R.id.tool_bar_title);
        textView.setText("My CrushLooks");
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // MyAccountFragment is added over this one with a back stack entry under the same tag. A
        // "MapView" string is then posted on EventBus for any registered subscriber.
        fragmentTransaction.add(R.id.content_frame, new MyAccountFragment(), "YOUR_TARGET_FRAGMENT_TAG");
        fragmentTransaction.addToBackStack("YOUR_TARGET_FRAGMENT_TAG");
        fragmentTransaction.commit();
        EventBus.getDefault().post(new String("MapView"));
    }

    @Override
    public void onFailure(String message)
    {
        setProgressBar();
    }

    /**
     * Flips the overlay between visible and gone based on isProgressBarShowing. An unpaired call
     * leaves the overlay in the opposite state from the one the caller expects.
     */
    public void setProgressBar()
    {
        if(isProgressBarShowing == false)
        {
            progressBar.setVisibility(View.VISIBLE);
            isProgressBarShowing = true;
        }
        else
        {
            progressBar.setVisibility(View.GONE);
            isProgressBarShowing = false;
        }

    }

    public void showNetworkErrorMessage()
    {
        // The snackbar stays until it is dismissed or Retry is tapped. The action text is red, and
        // the message text is yellow, found through the support library's snackbar_text id.
        Snackbar snackbar = Snackbar.make(parentFrameLayout , R.string.network_message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.btn_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSaveButtonClick();
                    }
                });
        snackbar.setActionTextColor( Color.RED);
        View view = snackbar.getView();
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when it registers an object that has no @Subscribe method, so the empty
        // subscriber below is what lets this call succeed.
        EventBus.getDefault().register(this);
    }

    /**
     * Receives every posted String on the main thread and ignores it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toChangeSearchFocus(String name)
    {

    }
}
