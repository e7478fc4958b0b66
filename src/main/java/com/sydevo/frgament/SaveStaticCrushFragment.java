/*
 * Shows a summary of a static SydeVo passed in under the "addCrushRequest" argument, and lets
 * the user go back to edit it or submit it. Save rebuilds an AddSydeVoRequest from that
 * argument, checks connectivity, and runs AddCrushService from ApiCallAsyncTask, which reports
 * back through onSuccess or onFailure on this fragment. The progress overlay is driven by a
 * toggle: onPreExecute shows it and either callback hides it, so each save must end in exactly one
 * callback. Success retitles the toolbar, stacks MyAccountFragment on top, and posts "MapView" on
 * EventBus, where this fragment is registered only between onStart and onStop.
 */
package com.sydevo.frgament;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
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
import com.sydevo.api.model.request.AddSydeVoRequest;
import com.sydevo.logic.entities.AddCrush;
import com.sydevo.logic.service.userAuthServices.AddCrushService;
import com.sydevo.logic.utils.FilterUtil;
import com.sydevo.util.FunctionUtil;
import com.google.android.gms.maps.model.LatLng;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SaveStaticCrushFragment extends Fragment implements AddCrushService.AddCrushCallBack, View.OnTouchListener {
    @BindView(R.id.tv_heading)
    TextView sydeVoTextView;

    @BindView(R.id.date_and_time)
    TextView dateAndTimeTextView;

    @BindView(R.id.tv_description)
    EditText descriptionEditText;

    @BindView(R.id.progressBar)
    FrameLayout progressBar;

    @BindView(R.id.tv_address)
    TextView addressTextView;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;


    /**
     * Tracks whether the overlay is showing; it starts false, so the first setProgressBar call
     * shows the overlay.
     */
    private boolean isProgressBarShowing;
    /**
     * Read from the arguments when the view is created and used only to fill in the displayed
     * fields.
     */
    private AddCrush request;

    public SaveStaticCrushFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.static_crush_save_fragment, container, false);
        ButterKnife.bind(this, view);
        // The fragment must be given arguments holding an AddCrush under this key; without
        // arguments getArguments() returns null and this line throws.
        request = (AddCrush) getArguments().getSerializable("addCrushRequest");
        setData(request);

        // The scroll view takes focus ahead of its children and requests it on every touch, which
        // pulls focus off the description field when the user taps elsewhere. Returning false
        // still lets the scroll view handle the touch.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
        // The description field uses this fragment's onTouch so it can scroll inside the outer
        // scroll view.
        descriptionEditText.setOnTouchListener(this);

        return view;
    }

    @OnClick(R.id.btn_edit)
    public void onEditButtonClick() {
        // Popping the back stack returns to the edit form that pushed this screen; the toolbar
        // title is then reset to match it.
        getActivity().getSupportFragmentManager().popBackStack();
        ((TextView) getActivity().findViewById(R.id.tool_bar_title)).setText("Edit Your SydeVo");
    }

    @OnClick(R.id.btn_save)
    public void onSaveButtonClick() {
        // This re-reads the argument instead of using the request field, but both come from the
        // same Bundle entry.
        AddCrush addCrushRequest = (AddCrush) getArguments().getSerializable("addCrushRequest");
        AddSydeVoRequest request = new AddSydeVoRequest();
        request.setUser_id(addCrushRequest.getUserId());
        // Longitude goes into the request's lang field and latitude into lat.
        request.setLang(addCrushRequest.getLongitude());
        request.setLat(addCrushRequest.getLatitude());
        request.setCrush_type("static");
        request.setCrush_title(addCrushRequest.getSydeVoTitle());
        request.setCrush_description(addCrushRequest.getDescription());
        request.setStarting_address(addCrushRequest.getAddress());
        request.setMethodname(addCrushRequest.getMethodName());
        // The displayed date string is reformatted by FilterUtil and trimmed before it is sent.
        request.setCrush_date(FilterUtil.convertStringIntoCrushDate(addCrushRequest.getCrushDate()).trim());
        // When offline nothing is sent, and the snackbar's Retry action reruns this whole method,
        // including the connectivity check.
        if (FunctionUtil.isConnectionAvailable(getActivity())) {
            new ApiCallAsyncTask(getActivity(), request).execute();
        } else {
            showNetworkErrorMessage();
        }
    }

    public void setData(AddCrush addCrush) {
        sydeVoTextView.setText(addCrush.getSydeVoTitle());
        dateAndTimeTextView.setText(addCrush.getCrushDate());
        addressTextView.setText(addCrush.getAddress());
        descriptionEditText.setText(addCrush.getDescription());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Disallow the touch request for parent scroll on touch of child view
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_UP:
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Passing the event on to the view's own handler keeps normal EditText behaviour such as
        // cursor placement and internal scrolling.
        return v.onTouchEvent(event);
    }

    @Override
    public void onSuccess(AddCrush response) {
        // This is the second toggle of a save cycle; it hides the overlay that onPreExecute
        // showed.
        setProgressBar();
        ((TextView) getActivity().findViewById(R.id.tool_bar_title)).setText("My CrushLooks");
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // add rather than replace leaves this fragment in place underneath, and the back stack
        // entry lets Back remove MyAccountFragment again.
        fragmentTransaction.add(R.id.content_frame, new MyAccountFragment());
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        // Every subscriber for String events receives this, including toChangeSearchFocus in this
        // class while it is started.
        EventBus.getDefault().post(new String("MapView"));

    }

    @Override
    public void onFailure(String error) {
        setProgressBar();

    }

    /**
     * The method flips visibility instead of setting it, so calls must come in pairs; an extra
     * call leaves the overlay in the wrong state.
     */
    public void setProgressBar() {
        if (isProgressBarShowing == false) {
            progressBar.setVisibility(View.VISIBLE);
            isProgressBarShowing = true;
        } else {
            progressBar.setVisibility(View.GONE);
            isProgressBarShowing = false;
        }
    }

    public void showNetworkErrorMessage() {
        // With LENGTH_INDEFINITE the message stays up until it is dismissed or Retry is tapped.
        Snackbar snackbar = Snackbar.make(frameLayout, R.string.network_message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.btn_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onSaveButtonClick();

                    }
                });
        snackbar.setActionTextColor(Color.RED);
        View snackBarView = snackbar.getView();
        // The snackbar's message view is looked up by the design library's snackbar_text id so its
        // colour can be changed.
        TextView textView = snackBarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    /**
     * Holds the prepared request; the service reports its outcome to the enclosing fragment, not
     * to this task.
     */
    class ApiCallAsyncTask extends AsyncTask<Void, Void, LatLng> {
        private Context context;
        private AddSydeVoRequest request;
        private LatLng latLng;

        public ApiCallAsyncTask(Context context, AddSydeVoRequest request) {
            this.context = context;
            this.request = request;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // onPreExecute runs on the main thread before doInBackground, so the overlay is
            // showing before the request starts.
            setProgressBar();
        }

        @Override
        protected LatLng doInBackground(Void... params) {
            // The enclosing fragment is passed as the service's callback, so its onSuccess or
            // onFailure closes the progress cycle.
            new AddCrushService(SaveStaticCrushFragment.this).addCrush(request);
            return latLng;
        }

        @Override
        protected void onPostExecute(LatLng result) {
            super.onPostExecute(result);
            latLng = result;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toChangeSearchFocus(String event) {


    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop pairs the calls so that only a
        // started fragment receives events; registration needs the @Subscribe method declared
        // above.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
