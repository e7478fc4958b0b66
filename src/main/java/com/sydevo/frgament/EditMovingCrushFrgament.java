/*
 * Shows a form for editing an existing moving SydeVo entry (title, date and time, start and end
 * addresses, description) and sends the edited entry to the server through EditCrushApiAsyncTask.
 * The entry arrives as a serialized DataBean argument, and setData copies it into the fields and
 * into the start and end coordinates. Those coordinates change later when the user picks a place
 * in the Places autocomplete screen, a point in the map dialog, or taps a tracker icon to use the
 * device position. Device position comes from a GoogleApiClient fused-location subscription that
 * connects in onStart, requests updates once connected and permitted, stops in onPause and
 * disconnects in onStop. Saving validates the fields in order, builds an EditCrushRequest from the
 * text and the stored coordinates, shows the progress overlay, and on the reply hides it and
 * either opens MyAccountFragment or shows the message.
 */
package com.sydevo.frgament;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevo.R;
import com.sydevo.api.model.request.EditCrushRequest;
import com.sydevo.api.model.response.SydeVoListResponse;
import com.sydevo.asynctask.EditCrushApiAsyncTask;
import com.sydevo.customview.MapDialog;
import com.sydevo.logic.service.userAuthServices.EditCrushService;
import com.sydevo.logic.utils.CommonUtil;
import com.sydevo.logic.utils.FilterUtil;
import com.sydevo.util.FunctionUtil;
import com.sydevo.util.GpsTest;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own focus, touch, map-dialog, location and connection listener, so every callback
 * lands on the shared fields below.
 */
public class EditMovingCrushFrgament extends Fragment
        implements View.OnFocusChangeListener, View.OnTouchListener, MapDialog.MapDialogCallBack, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = "EditMovingCrushFrgament";
    /**
     * Request code passed to requestPermissions in onConnected; onRequestPermissionsResult only
     * starts updates for a reply carrying this code.
     */
    public static final int ADDRESS_READER_PERMISSION_REQUEST = 201;
    /**
     * Point-type tags for getAddressWithoutMap and getAddressFromMap; they are compared ignoring
     * case, and any value other than FROM_START_POINT writes the end coordinates.
     */
    public static final String FROM_START_POINT = "startpoint";
    public static final String FROM_END_POINT = "endpoint";
    /**
     * Date chosen in this session's picker; it stays null until one is chosen, and while null,
     * saving sends the date text loaded by setData or typed instead.
     */
    private Date dateAndTime;
    /**
     * Toolbar title view owned by the host activity; it is looked up in onActivityCreated, so
     * onClickSaveButton relies on that having run.
     */
    private TextView toolBarTitle;

    @BindView(R.id.ivTracker_start_point)
    ImageView imageViewStartPoint;
    @BindView(R.id.iv_tracker_end_point)
    ImageView imageViewEndPoint;
    @BindView(R.id.date_and_time)
    EditText dateAndTimeEditText;
    @BindView(R.id.edit_switched)
    EditText titledEditText;
    @BindView(R.id.edit_message)
    EditText messageEditText;
    @BindView(R.id.edit_start_point)
    EditText startPointEditText;
    @BindView(R.id.edit_end_point)
    EditText endPointEditText;
    @BindView(R.id.frameLayout_parent)
    FrameLayout frameLayout;
    @BindView(R.id.progressBar)
    FrameLayout progressBar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.edit_sydeVo_type)
    EditText sydeVoCategory;
    @BindView(R.id.iv_date_time)
    ImageView imageViewDateAndTime;

    /**
     * Holds the state setProgressBar last set, because that method toggles rather than sets.
     */
    private boolean isProgressBarShowing;

    /**
     * Tracker highlight flags; onFocusChange clears one when a field gains focus, and the click
     * handlers read them to decide whether to highlight.
     */
    private boolean isStartTrackerSelected;
    private boolean isEndTrackerSelected;
    private GpsTest gpsTest;
    private LatLng startPointLatLong;
    /**
     * Coordinates sent on save: setData loads them from the entry, and the address helpers and
     * onActivityResult overwrite them; onClickSaveButton rebuilds the LatLng fields from them.
     */
    private double startPointLatitude;
    private double startPointLongitude;
    private LatLng endPointLatLong;
    private double endPointLatitude;
    private double endPointLongitude;
    /**
     * Entry being edited; its id and crush type go into the request unchanged.
     */
    private SydeVoListResponse.DataBean dataBean;

    /**
     * Device position copied from a fix by updateUI; 0 until the first one.
     */
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Last point resolved by either address helper.
     */
    private LatLng latLng;

    // Place fields returned by the autocomplete screen
    List<Place.Field> placeFields;

    // Location updates intervals in sec
    private static final long INTERVAL = 10000; // 10 sec
    private static final long FASTEST_INTERVAL = 5000; // 5 sec

    // Location Vars
    /**
     * Provides the entry point to Google Play services.
     */
    private GoogleApiClient mGoogleApiClient;
    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private LocationRequest mLocationRequest;
    /**
     * Represents a geographical location.
     */
    private Location mCurrentLocation;
    /**
     * Time of the last fix, formatted with the default locale's time format.
     */
    private String mLastUpdateTime;
    /**
     * Lets onLocationChanged call updateUI only for the first fix; later fixes only replace
     * mCurrentLocation, and currentLatitude and currentLongitude change again only when
     * startLocationUpdates runs.
     */
    boolean isFirstTimeUpdateUi = true;
    // Address from map
    private boolean isAddressFromMap;

    /**
     * Inflates and binds the form, fills it from the entry argument and wires the listeners; the
     * GoogleApiClient is only built here and is connected later in onStart.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.edit_moving_crush, container, false);
        ButterKnife.bind(this, view);
        FunctionUtil.hideKeyboardOnOutSideTouch(frameLayout, getActivity());
        // Built before the client exists so mLocationRequest is ready when onConnected calls
        // startLocationUpdates.
        createLocationRequest();
        // The caller must put a SydeVoListResponse.DataBean under the "addCrushRequest" key;
        // the form is filled from it and its id and type are sent back unchanged on save.
        dataBean = (SydeVoListResponse.DataBean) getArguments().getSerializable("addCrushRequest");
        // Needs the ButterKnife binding above, since it writes into the bound views.
        setData(dataBean);
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // All five text fields share onFocusChange for their highlight and for opening their
        // pickers.
        titledEditText.setOnFocusChangeListener(this);
        dateAndTimeEditText.setOnFocusChangeListener(this);
        startPointEditText.setOnFocusChangeListener(this);
        endPointEditText.setOnFocusChangeListener(this);
        messageEditText.setOnFocusChangeListener(this);
        // Letting the scroll view take focus before its children, and making it focusable in touch
        // mode, gives the touch listener below a place to move focus to; the field that loses
        // focus then gets onFocusChange(false) and drops its highlight.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.requestFocusFromTouch();
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls.
                return false;
            }
        });
        // The message field goes through onTouch below so it can scroll its own text inside the
        // scroll view.
        messageEditText.setOnTouchListener(this);

        //set Place API
        Places.initialize(getContext(), getString(R.string.google_maps_key_new));
        // Fields requested for each autocomplete result; onActivityResult reads the place's
        // coordinates and name.
        placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);

        return view;
    }


    /**
     * Copies the entry into the fields and both coordinate pairs; the date text goes through
     * FilterUtil.dateformate and is only turned back into a request date on save when no new date
     * is chosen.
     */
    private void setData(SydeVoListResponse.DataBean dataBean) {
        titledEditText.setText(dataBean.getCrush_title());
        dateAndTimeEditText.setText(FilterUtil.dateformate(dataBean.getCrush_date()));
        startPointEditText.setText(dataBean.getStarting_address());
        endPointEditText.setText(dataBean.getEnding_address());
        messageEditText.setText(dataBean.getCrush_description());
        sydeVoCategory.setText(dataBean.getCrush_type());
        startPointLatitude = dataBean.getLat();
        startPointLongitude = dataBean.getLongX();
        endPointLatitude = dataBean.getEnding_lat();
        endPointLongitude = dataBean.getEnding_long();
        startPointLatLong = new LatLng(dataBean.getLat(), dataBean.getLongX());
        endPointLatLong = new LatLng(dataBean.getEnding_lat(), dataBean.getEnding_long());
    }

    /**
     * Opens a date-and-time picker capped at the current moment, so no future date can be chosen;
     * it is reached both by clicking the field and from onFocusChange when the field gains focus.
     */
    @OnClick(R.id.date_and_time)
    public void onClickDateAndTime() {
        FunctionUtil.hideKeyboard(getActivity());
        Date date = new Date(System.currentTimeMillis());
        new SingleDateAndTimePickerDialog.Builder(getActivity())
                .maxDateRange(date).displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
            @Override
            public void onDisplayed(SingleDateAndTimePicker picker) {
            }
        }).title("Select Date And time").listener(new SingleDateAndTimePickerDialog.Listener() {
            @Override
            public void onDateSelected(Date date) {
                dateAndTime = date;
                // The text shows day name, day, month name and year, two spaces, then 12-hour time
                // with an AM/PM marker, in the default locale.
                String pickedDate = new SimpleDateFormat("E dd MMM yyyy  h:mm a").format(date);
                dateAndTimeEditText.setText(pickedDate);
                // Puts the cursor after the new text.
                Selection.setSelection(dateAndTimeEditText.getText(), pickedDate.length());
            }
        }).display();

    }


    /**
     * Highlights the start field and icon, then on the same tap fills the start field from the
     * device position once a fix has arrived.
     */
    @OnClick(R.id.ivTracker_start_point)
    public void clickTrackerStartPoint() {

        if (!isStartTrackerSelected) {
            imageViewStartPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker_selected));
            startPointEditText.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
            isStartTrackerSelected = true;
            // If another field holds focus, its highlight is turned off so only the start field
            // looks selected; focus itself is not moved.
            if (!startPointEditText.hasFocus()) {
                checkAnyViewHasFocus();
            }
            // isStartTrackerSelected was set just above, so this block runs on every tap that
            // passes the outer check: it resets the end field and icon and clears the start flag,
            // so the next tap passes the outer check again.
            if (isStartTrackerSelected) {
                endPointEditText.setBackgroundResource(R.drawable.round_shap_with_corner);
                imageViewEndPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                isStartTrackerSelected = false;
                // currentLatitude and currentLongitude hold 0 until the first location fix sets
                // them, so before one the field is left as it is.
                if (mCurrentLocation != null)
                    getAddressWithoutMap(currentLatitude, currentLongitude, startPointEditText, FROM_START_POINT);
            }
        }

    }


    /**
     * Highlights the end field and icon and clears any start highlight, then fills the end field
     * from the device position once a fix has arrived.
     */
    @OnClick(R.id.iv_tracker_end_point)
    public void clickTrackerEndPoint() {
        if (!isEndTrackerSelected) {
            imageViewEndPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker_selected));
            endPointEditText.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
            isEndTrackerSelected = true;
            // As in clickTrackerStartPoint, another focused field loses its highlight but keeps
            // focus.
            if (!endPointEditText.hasFocus()) {
                checkAnyViewHasFocus();
            }
            // Clears the start tracker highlight when the end tracker is chosen;
            // isEndTrackerSelected stays true until a field gains focus.
            if (isStartTrackerSelected) {
                startPointEditText.setBackgroundResource(R.drawable.round_shap_with_corner);
                imageViewStartPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                isStartTrackerSelected = false;
            }
        }
        // Runs on every tap once a fix has arrived, even when the end tracker is already selected.
        if (mCurrentLocation != null)
            getAddressWithoutMap(currentLatitude, currentLongitude, endPointEditText, FROM_END_POINT);
    }



    /**
     * Launches the full-screen Places autocomplete with request code 1, which onActivityResult
     * maps to the start point; with location off it adds a new GpsTest fragment instead and
     * nothing is picked.
     */
    @OnClick(R.id.edit_start_point)
    public void onEditStartPointClick() {
        //check is Location enabled
        if (FunctionUtil.isLocationEnabled(getActivity())) {
            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, placeFields).build(getContext());
            startActivityForResult(intent, 1);
        } else {
            // Show the GPS settings dialog
            gpsTest = GpsTest.newInstance();
            getActivity().getSupportFragmentManager().beginTransaction().add(gpsTest, "Tag").commit();
        }
    }

    /**
     * Same flow as onEditStartPointClick, but request code 2 maps the result to the end point.
     */
    @OnClick(R.id.edit_end_point)
    public void onEditEndPointClick() {
        //check is Location enabled
        if (FunctionUtil.isLocationEnabled(getActivity())) {
            // Start the autocomplete intent.
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, placeFields).build(getContext());
            startActivityForResult(intent, 2);
        } else {
            // Show the GPS settings dialog
            gpsTest = GpsTest.newInstance();
            getActivity().getSupportFragmentManager().beginTransaction().add(gpsTest, "Tag").commit();
        }
    }

    /**
     * Validates the fields in a fixed order and shows only the first failure; the request is built
     * and sent only when all five are filled and a connection is available.
     */
    @OnClick(R.id.save_button)
    public void onClickSaveButton() {
        // The title changes on every tap, whether or not validation passes.
        toolBarTitle.setText("Save Moving SydeVo");
        // Logged-in user id from the user_pref store; 0 when none is stored.
        int userId = getActivity().getSharedPreferences("user_pref", Context.MODE_PRIVATE).getInt("user_id", 0);
        String title = titledEditText.getText().toString().trim();
        String dateText = dateAndTimeEditText.getText().toString().trim();
        String startPoint = startPointEditText.getText().toString().trim();
        String endPoint = endPointEditText.getText().toString().trim();
        String message = messageEditText.getText().toString().trim();
        String date = FilterUtil.convertDateIntoString(dateAndTime).trim();
        // A date chosen in this session is formatted by FilterUtil.convertDateIntoString; with
        // none chosen, the field's text is used, and either one is passed through
        // convertStringIntoCrushDate below.
        date = dateAndTime == null ? dateText : date;
        // Rebuilt from the coordinate fields so any change made by the trackers, map dialog or
        // autocomplete since setData is sent.
        startPointLatLong = new LatLng(startPointLatitude, startPointLongitude);
        endPointLatLong = new LatLng(endPointLatitude, endPointLongitude);
        // Checks run title, date, start, end, description; for example, with both the title and
        // the end point empty, only the title message shows.
        if (TextUtils.isEmpty(title))
            showSackBar("Please Enter SydeVo Title");
        else if (TextUtils.isEmpty(dateText))
            showSackBar("Please Enter Date And Time");
        else if (TextUtils.isEmpty(startPoint))
            showSackBar("Please Enter Start Point Of Address");
        else if (TextUtils.isEmpty(endPoint))
            showSackBar("Please Enter End Point Of Address");
        else if (TextUtils.isEmpty(message))
            showSackBar("Please Enter Description Of Crushes");
        else if (FunctionUtil.isConnectionAvailable(getActivity())) {
            if (startPointLatLong != null && endPointLatLong != null) {
                EditCrushRequest editCrushRequest = new EditCrushRequest();
                // Type and id come from the loaded entry, so the edit goes to the same entry and
                // keeps its type.
                editCrushRequest.setCrushType(dataBean.getCrush_type());
                editCrushRequest.setSydeVoTitle(title);
                editCrushRequest.setUserId(userId);
                editCrushRequest.setCrushDate(FilterUtil.convertStringIntoCrushDate(date));
                editCrushRequest.setLatitude(startPointLatLong.latitude);
                editCrushRequest.setLongitude(startPointLatLong.longitude);
                editCrushRequest.setEndPointLatitude(endPointLatLong.latitude);
                editCrushRequest.setEndPointLongitude(endPointLatLong.longitude);
                editCrushRequest.setCrushDescription(message);
                editCrushRequest.setStartPointAddress(startPoint);
                editCrushRequest.setEndingAddress(endPoint);
                editCrushRequest.setCrushId(dataBean.getId());
                editCrushRequest.setMethodName("edit_crush");
                // Shows the overlay; whichever callback answers toggles it back off.
                setProgressBar();
                // Sends the request in the background; the reply arrives through
                // editCrushCallBack.
                new EditCrushApiAsyncTask(getActivity(), editCrushRequest, editCrushCallBack).execute();
            } else
                showSackBar("Please Enter Correct address");
        } else
            showNetworkErrorMessage();
    }

    /**
     * The activity's views exist by now, so the shared toolbar title is looked up here rather than
     * in onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolBarTitle = getActivity().findViewById(R.id.tool_bar_title);
    }


    /**
     * Receives the reply to the edit request started in onClickSaveButton.
     */
    EditCrushService.EditCrushCallBack editCrushCallBack = new EditCrushService.EditCrushCallBack() {
        @Override
        public void onCrushEditSuccess(String message) {
            // A reply that comes after the user left the form has no activity to go on in.
            if (getActivity() == null) return;
            // Hides the overlay shown before the request.
            setProgressBar();
            showSackBar(message);
            ((TextView) getActivity().findViewById(R.id.tool_bar_title)).setText("My Account");
            // MyAccountFragment is added over content_frame rather than replacing this form, and
            // the back stack entry lets Back return to the form.
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.content_frame, new MyAccountFragment(), "YOUR_TARGET_FRAGMENT_TAG");
            fragmentTransaction.addToBackStack("YOUR_TARGET_FRAGMENT_TAG");
            fragmentTransaction.commit();
        }

        @Override
        public void onCrushEditFailured(String message) {
            // Hides the overlay and shows the message; the form keeps its contents for another
            // try.
            setProgressBar();
            showSackBar(message);
        }
    };

    /**
     * Highlights a field when it gains focus and restores its plain look when it loses focus; on
     * gain it first clears a tracker selection, checking start before end, so at most one flag is
     * cleared per call.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        if (hasFocus) {

            if (isStartTrackerSelected) {
                startPointEditText.setBackgroundResource(R.drawable.round_shap_with_corner);
                imageViewStartPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                isStartTrackerSelected = false;
            } else if (isEndTrackerSelected) {
                endPointEditText.setBackgroundResource(R.drawable.round_shap_with_corner);
                imageViewEndPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                isEndTrackerSelected = false;
            }


            // Gaining focus on the start, end or date field also opens its picker, so moving into
            // those fields by touch or keyboard starts autocomplete or the date dialog.
            switch (view.getId()) {
                case R.id.edit_switched:
                    view.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
                    break;
                case R.id.edit_message:
                    view.setBackgroundResource(R.drawable.round_shape_pink_description);
                    break;
                case R.id.edit_start_point:
                    onEditStartPointClick();
                    view.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
                    imageViewStartPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker_selected));
                    break;
                case R.id.edit_end_point:
                    onEditEndPointClick();
                    view.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
                    imageViewEndPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker_selected));
                    break;
                case R.id.date_and_time:
                    onClickDateAndTime();
                    view.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
                    imageViewDateAndTime.setImageDrawable(getResources().getDrawable(R.drawable.time_date_selected));
                    break;
                case R.id.ivTracker_start_point:
                    startPointEditText.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
                    imageViewStartPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker_selected));
                    break;
                case R.id.iv_tracker_end_point:
                    endPointEditText.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
                    imageViewEndPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker_selected));
                    break;
            }


        } else {


            // On loss each field gets its plain background back; the description field has its own
            // gray shape.
            switch (view.getId()) {
                case R.id.edit_switched:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    break;
                case R.id.edit_message:
                    view.setBackgroundResource(R.drawable.round_shape_with_gray_description);
                    break;
                case R.id.edit_start_point:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    imageViewStartPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                    break;
                case R.id.edit_end_point:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    imageViewEndPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                    break;
                case R.id.date_and_time:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    imageViewDateAndTime.setImageDrawable(getResources().getDrawable(R.drawable.time_date));
                    break;
                case R.id.ivTracker_start_point:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    imageViewStartPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                    break;


                case R.id.iv_tracker_end_point:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    imageViewEndPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                    break;
            }


        }
    }

    /**
     * Used for the message field: ACTION_DOWN asks the parent chain, up to the scroll view, not to
     * intercept the gesture so the field can scroll its own text, and ACTION_UP hands control
     * back.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Handle edittext's touch event.
        return view.onTouchEvent(event);
    }

    // Toggles the progress bar
    public void setProgressBar() {
        // Because it toggles, calls must come in pairs: one before the request and one in the
        // callback that answers it.
        if (!isProgressBarShowing) {
            progressBar.setVisibility(View.VISIBLE);
            isProgressBarShowing = true;
        } else {
            progressBar.setVisibility(View.GONE);
            isProgressBarShowing = false;
        }
    }

    @Override
    public void latLongFromMap(LatLng latLng) {


    }

    /**
     * MapDialog reports a picked point together with the field and point type to fill.
     */
    @Override
    public void latLongFromMap(LatLng latLng, EditText editText, String pointType) {
        getAddressFromMap(latLng.latitude, latLng.longitude, editText, pointType);
    }


    /**
     * Stores the point under the start or end coordinates chosen by pointType, then writes into
     * editText the address that CommonUtil.addressReader gives for those coordinates.
     */
    private LatLng getAddressWithoutMap(double latitude, double longitude, EditText editText, String pointType) {
        isAddressFromMap = true;
        if (pointType.equalsIgnoreCase(FROM_START_POINT)) {
            startPointLatitude = latitude;
            startPointLongitude = longitude;
        } else {
            endPointLatitude = latitude;
            endPointLongitude = longitude;
        }


        latLng = new LatLng(latitude, longitude);
        editText.setText(CommonUtil.addressReader(getActivity(), latitude, longitude));
        return latLng;
    }

    /**
     * Same steps as getAddressWithoutMap; reached from the map dialog.
     */
    private LatLng getAddressFromMap(double latitude, double longitude, EditText editText, String pointType) {
        isAddressFromMap = true;
        if (pointType.equalsIgnoreCase(FROM_START_POINT)) {
            startPointLatitude = latitude;
            startPointLongitude = longitude;
        } else {
            endPointLatitude = latitude;
            endPointLongitude = longitude;
        }


        latLng = new LatLng(latitude, longitude);
        editText.setText(CommonUtil.addressReader(getActivity(), latitude, longitude));
        return latLng;
    }

    public void showSackBar(String message) {
        // Long snackbar anchored on the form's root layout.
        Snackbar.make(frameLayout, message, Snackbar.LENGTH_LONG).show();

    }

    // Google Api Connection methods
    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart fired ..............");
        // Pairs with the disconnect in onStop; onConnected runs once the connection is up.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop fired ");
        mGoogleApiClient.disconnect();
        Log.d(TAG, "isConnected .. " + mGoogleApiClient.isConnected());
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Asks for both location permissions only when neither is granted; startLocationUpdates
        // still runs but returns early without a permission, and after a grant
        // onRequestPermissionsResult starts the updates.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, ADDRESS_READER_PERMISSION_REQUEST);
        }
        startLocationUpdates();


    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // A failed connection is only logged, so no fixes arrive and the trackers leave their
        // fields as they are.
        Log.d(TAG, "Connection failed: " + connectionResult.toString());

    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override

    public void onLocationChanged(Location location) {
        Log.d(TAG, "Firing onLocationChanged");
        // Once mCurrentLocation is non-null, the tracker handlers start filling fields; fixes come
        // about every 10 s and never faster than every 5 s.
        mCurrentLocation = location;
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        if (isFirstTimeUpdateUi) {
            updateUI();
            isFirstTimeUpdateUi = false;
        }

    }

    /**
     * High-accuracy priority asks the fused provider for its most precise source; the intervals
     * are in milliseconds.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onResume() {
        super.onResume();

        // If the client is still connecting, onConnected starts the updates instead.
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
            Log.d(TAG, "Location update resumed");
        }
    }

    /**
     * Copies the held fix into currentLatitude and currentLongitude; with no fix they keep their
     * old values, 0 before any.
     */
    private void updateUI() {
        Log.d(TAG, "UI update initiated");
        if (null != mCurrentLocation) {
            currentLatitude = mCurrentLocation.getLatitude();
            currentLongitude = mCurrentLocation.getLongitude();

        } else {
            Log.d(TAG, "location is null");
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Location updates stop while the fragment is paused; onResume starts them again.
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    /**
     * Unregisters this fragment as the location listener; onPause only calls it on a connected
     * client.
     */
    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(
                mGoogleApiClient, this);
        Log.d(TAG, "Location update stopped");
    }

    /**
     * Registers this fragment for fixes with mLocationRequest, returning early when neither
     * location permission is granted, then copies any fix already held; it is called from
     * onConnected, onResume and after a permission grant.
     */
    protected void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);
        Log.d(TAG, "Location update started");
        updateUI();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Shows the message unless this request came back with both fine and coarse permission
        // granted; a full grant starts the location updates on a connected client.
        if (requestCode != ADDRESS_READER_PERMISSION_REQUEST || grantResults.length < 2
                || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            showSackBar("Location not enabled");
        } else if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
        }
    }

    /**
     * Turns off the highlight of whichever field holds focus, checking date, title, message, start
     * and end in that order; focus stays where it is, so no onFocusChange follows.
     */
    private void checkAnyViewHasFocus() {
        if (dateAndTimeEditText.hasFocus()) {
            dateAndTimeEditText.setBackgroundResource(R.drawable.round_shap_with_corner);
            imageViewDateAndTime.setImageDrawable(getResources().getDrawable(R.drawable.time_date));
        } else if (titledEditText.hasFocus()) {
            titledEditText.setBackgroundResource(R.drawable.round_shap_with_corner);
        } else if (messageEditText.hasFocus()) {
            messageEditText.setBackgroundResource(R.drawable.round_shape_with_gray_description);
        } else if (startPointEditText.hasFocus()) {
            startPointEditText.setBackgroundResource(R.drawable.round_shap_with_corner);
            imageViewStartPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
        } else if (endPointEditText.hasFocus()) {
            endPointEditText.setBackgroundResource(R.drawable.round_shap_with_corner);
            imageViewEndPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
        }
    }

    /**
     * Stays until dismissed or its action is tapped; Retry calls onClickSaveButton again, which
     * re-reads and re-validates the form before sending.
     */
    public void showNetworkErrorMessage() {
        Snackbar snackbar = Snackbar
                .make(frameLayout, R.string.network_message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.btn_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickSaveButton();
                    }
                });

        snackbar.setActionTextColor(Color.RED);
        View sbView = snackbar.getView();
        // Finds the snackbar's message view so its text can be recolored.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();


    }

    //Place API

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from onEditStartPointClick and 2 from onEditEndPointClick; a
        // cancelled pick changes nothing.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // The coordinates are stored here and again in getAddressWithoutMap, which fills
                // the field with the address read from those coordinates, not with the place's own
                // name or address.
                startPointLatitude = place.getLatLng().latitude;
                startPointLongitude = place.getLatLng().longitude;
                getAddressWithoutMap(startPointLatitude, startPointLongitude, startPointEditText, EditMovingCrushFrgament.FROM_START_POINT);
                Log.i(TAG, "Place: " + place.getName());
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                // On an error only the status message is logged and the field keeps its text.
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(TAG, "" + status.getStatusMessage());
            }
        }else if(requestCode==2){
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // Same as the start branch, writing the end coordinates and the end field.
                endPointLatitude = place.getLatLng().latitude;
                endPointLongitude = place.getLatLng().longitude;
                getAddressWithoutMap(endPointLatitude, endPointLongitude, endPointEditText, EditMovingCrushFrgament.FROM_END_POINT);
                Log.i(TAG, "Place: " + place.getName());
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(TAG, "" + status.getStatusMessage());
            }
        }
    }

}
