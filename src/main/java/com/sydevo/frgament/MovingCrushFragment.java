/*
 * Collects a moving crush entry (title, date and time, start and end addresses with coordinates,
 * and a description) and, once every field is filled and the network is up, passes it as an
 * AddCrush to SaveMovingCrushFragment. Addresses arrive by two routes: the Places autocomplete
 * screen, whose result comes back through onActivityResult under request code 1 or 2, or the
 * tracker icons, which use the device position from fused location updates. Both routes end in
 * getAddressWithoutMap, which writes the start or end coordinate fields that onClickSaveButton
 * later reads. Focus changes and the two tracker flags decide which field is drawn with the pink
 * highlight. The GoogleApiClient has to connect (onStart) before location updates can begin
 * (onConnected).
 */
package com.sydevo.frgament;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.sydevo.customview.MapDialog;
import com.sydevo.logic.entities.AddCrush;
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
import com.google.android.gms.location.places.ui.PlaceAutocomplete;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class MovingCrushFragment extends Fragment implements View.OnFocusChangeListener, View.OnTouchListener,
        MapDialog.MapDialogCallBack, LocationListener, GoogleApiClient.ConnectionCallbacks, PlaceSelectionListener,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * Date chosen in the picker; the save step formats this value through FilterUtil for its date
     * check rather than reading the edit text's display string.
     */
    private Date dateAndTime;
    @BindView(R.id.frameLayout_parent)
    FrameLayout frameLayout;
    @BindView(R.id.date_and_time)
    EditText dateAndTimeEditText;
    @BindView(R.id.edit_start_point)
    EditText startPointEditText;
    @BindView(R.id.edit_end_point)
    EditText endPointEditText;
    @BindView(R.id.edit_message)
    EditText messageEditText;
    @BindView(R.id.ivTracker_start_point)
    ImageView imageViewStartPoint;
    @BindView(R.id.iv_date_time)
    ImageView imageViewDateAndTime;
    @BindView(R.id.iv_tracker_end_point)
    ImageView imageViewEndPoint;
    private TextView toolBarTitleTextView;
    /**
     * True while the start tracker icon is drawn as selected; onFocusChange and
     * clickTrackerEndPoint read it to reset that highlight when another control takes over.
     */
    private boolean isStartTrackerSelected;
    /**
     * Same role for the end tracker icon; cleared in onFocusChange as soon as any field gains
     * focus.
     */
    private boolean isEndTrackerSelected;
    private boolean isAddressFromMap;
    @BindView(R.id.edit_switched)
    EditText titledEditText;
    /**
     * Coordinates sent with the request; they stay 0.0 until an address is picked or a tracker is
     * tapped, and are written through getAddressWithoutMap or getAddressFromMap, with both pairs
     * also set directly in onActivityResult.
     */
    private double startPointLatitude;
    private double startPointLongitude;
    private double endPointLatitude;
    private double endPointLongitude;
    private LatLng latLng;
    /**
     * Position copied from the first location fix by updateUI and used by the tracker icons; a tap
     * before any fix leaves the field as it is.
     */
    private double currentLatitude;
    private double currentLongitude;
    private GpsTest gpsTest;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.progressBar)
    FrameLayout progressBar;
    /**
     * Passed as from to tell the address helpers which coordinate pair to write; compared ignoring
     * case.
     */
    public static final String FROM_START_POINT = "startpoint";
    public static final String FROM_END_POINT = "endpoint";
    private static final String TAG = "LocationActivity";
    Location mCurrentLocation;
    String mLastUpdateTime;
    LocationRequest mLocationRequest;
    /**
     * Updates are requested every 10000 ms and accepted as often as every 5000 ms.
     */
    private static final long INTERVAL = 10000; //10 sec
    private static final long FASTEST_INTERVAL = 5000; //5 sec
    /**
     * Matched in onRequestPermissionsResult to recognise the permission dialog started from
     * onConnected.
     */
    public static final int ADDRESS_READER_PERMISSION_REQUEST = 201;
    private GoogleApiClient mGoogleApiClient;
    private boolean isProgressBarShowing;
    /**
     * Lets only the first location fix after creation reach updateUI; nothing here sets it back to
     * true.
     */
    boolean isFirstTimeUpdateUi = true;
    /**
     * Fields the autocomplete screen returns; LAT_LNG has to stay in the list because
     * onActivityResult reads getLatLng from the picked place.
     */
    List<Place.Field> placeFields;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moving_crush_fragment, container, false);
        ButterKnife.bind(this, view);
        FunctionUtil.hideKeyboardOnOutSideTouch(frameLayout, getActivity());

        // The request must exist before the client connects, because onConnected goes straight to
        // startLocationUpdates, which passes mLocationRequest.
        createLocationRequest();

        // Only built here; onStart connects it, and onConnected or onConnectionFailed reports the
        // outcome.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // All five fields share onFocusChange, which swaps their background and icon between the
        // gray and pink styles.
        titledEditText.setOnFocusChangeListener(this);
        dateAndTimeEditText.setOnFocusChangeListener(this);
        startPointEditText.setOnFocusChangeListener(this);
        endPointEditText.setOnFocusChangeListener(this);
        messageEditText.setOnFocusChangeListener(this);
        // Letting the scroll view take focus before its children, and on touch, means a tap on
        // empty space pulls focus off the current field, so onFocusChange with false restores that
        // field's gray style.
        scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        scrollView.setFocusable(true);
        scrollView.setFocusableInTouchMode(true);
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                view.requestFocusFromTouch();
                // Returning false leaves the touch unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });

        // The description field gets the onTouch handler below so it can scroll its own text
        // inside the scroll view.
        messageEditText.setOnTouchListener(this);

        // Places must be initialised before onEditStartPointClick or onEditEndPointClick builds an
        // Autocomplete intent.
        Places.initialize(getContext(), getString(R.string.google_maps_key_new));

        // Specify the fields to return
        placeFields = Arrays.asList(Place.Field.ID,
                Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);
        return view;
    }

    /**
     * Opens a date and time picker whose maximum is the current moment, so no later time can be
     * chosen; it is also called from onFocusChange when the date field gains focus.
     */
    @OnClick(R.id.date_and_time)
    public void onClickDateAndTime() {
        FunctionUtil.hideKeyboard(getActivity());
        Date date = new Date(System.currentTimeMillis());

        new SingleDateAndTimePickerDialog.Builder(getActivity())
                .maxDateRange(date)
                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {
                    }
                })
                .title("Select Date And time")
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        dateAndTime = date;
                        // The pattern yields a leading space, weekday, two-digit day, short month
                        // and four-digit year, a bar, then 12-hour time with AM or PM; this text
                        // is only shown, never parsed back.
                        String dateFormatOutput = new SimpleDateFormat(( " E, dd MMM yyyy | h:mm a")).format(date);
                        dateAndTimeEditText.setText(dateFormatOutput);
                        // Moves the cursor to the end of the inserted text.
                        Selection.setSelection(dateAndTimeEditText.getText(), dateFormatOutput.length());
                    }
                }).display();
    }

    /**
     * Highlights the start tracker and fills the start address from the device position. The flag
     * is set and then cleared within the same call, so every tap passes the first check again and,
     * once a fix has arrived, refreshes the address from currentLatitude and currentLongitude.
     */
    @OnClick(R.id.ivTracker_start_point)
    public void clickTrackerStartPoint() {
        if (!isStartTrackerSelected) {
            imageViewStartPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker_selected));
            startPointEditText.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
            isStartTrackerSelected = true;
            if (!startPointEditText.hasFocus()) {
                // The start field isn't focused, so whichever field holds focus has its highlight
                // dropped by hand; no focus change fires here to do it.
                checkAnyViewHasFocus();
            }
            if (isStartTrackerSelected) {
                endPointEditText.setBackgroundResource(R.drawable.round_shap_with_corner);
                imageViewEndPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                isStartTrackerSelected = false;
                if (mCurrentLocation != null) {
                    getAddressWithoutMap(currentLatitude, currentLongitude,startPointEditText, FROM_START_POINT);
                }
            }
        }
    }

    /**
     * Highlights the end tracker and, on every tap whether or not it is already highlighted, fills
     * the end address from the device position once a fix has arrived. Unlike the start flag, the
     * end flag stays true until some field gains focus.
     */
    @OnClick(R.id.iv_tracker_end_point)
    public void clickTrackerEndPoint() {
        if (!isEndTrackerSelected) {
            imageViewEndPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker_selected));
            endPointEditText.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
            isEndTrackerSelected = true;
            if (!endPointEditText.hasFocus()) {
                checkAnyViewHasFocus();
            }
            // Keeps a single tracker drawn as selected by resetting a selected start tracker.
            if (isStartTrackerSelected) {
                startPointEditText.setBackgroundResource(R.drawable.round_shap_with_corner);
                imageViewStartPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                isStartTrackerSelected = false;
            }
        }
        if (mCurrentLocation != null) {
            getAddressWithoutMap(currentLatitude, currentLongitude,endPointEditText, FROM_END_POINT);
        }
    }

    /**
     * With location services on, opens the full-screen autocomplete under request code 1, which
     * onActivityResult maps to the start point; otherwise it adds a GpsTest fragment with no
     * container view instead.
     */
    @OnClick(R.id.edit_start_point)
    public void onEditStartPointClick() {
        if (FunctionUtil.isLocationEnabled(getActivity())) {
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, placeFields)
                    .build(getContext());
            startActivityForResult(intent, 1);
        } else {
            gpsTest = GpsTest.newInstance();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(gpsTest, "Tag").commit();
        }
    }


    /**
     * Same flow as onEditStartPointClick, but request code 2 routes the result to the end point in
     * onActivityResult.
     */
    @OnClick(R.id.edit_end_point)
    public void onEditEndPointClick() {
        if (FunctionUtil.isLocationEnabled(getActivity())) {
            Intent intent = new Autocomplete.IntentBuilder(
                    AutocompleteActivityMode.FULLSCREEN, placeFields)
                    .build(getContext());
            startActivityForResult(intent, 2);
        } else {
            gpsTest = GpsTest.newInstance();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(gpsTest, "Tag").commit();
        }
    }

    /**
     * Checks the form in a fixed order (title, date, start, end, description), shows the first
     * missing item in a snackbar, and only then checks connectivity. On success it adds
     * SaveMovingCrushFragment on top of this one in content_frame and puts the transaction on the
     * back stack, so Back returns to this form.
     */
    @OnClick(R.id.btn_save_crush)
    public void onClickSaveButton() {
        AddCrush movingCrushRequest = new AddCrush();
        SharedPreferences prefs = getActivity().getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        int userId = prefs.getInt("user_id", 0);
        String sydeVoTitle = titledEditText.getText().toString().trim();
        String crushDate = dateAndTimeEditText.getText().toString().trim();
        String startPointAddress = startPointEditText.getText().toString().trim();
        String endPointAddress = endPointEditText.getText().toString().trim();
        String message = messageEditText.getText().toString().trim();
        // The date check below tests this string built from dateAndTime, not the edit text.
        String dateString = FilterUtil.convertDateIntoString(dateAndTime);
        // Coordinates come from the stored fields, not from the address text in the edit boxes;
        // a point left at 0.0, 0.0 was typed by hand and has none.
        LatLng startLatLng = new LatLng(startPointLatitude, startPointLongitude);
        LatLng endLatLng = new LatLng(endPointLatitude, endPointLongitude);

        if (TextUtils.isEmpty(sydeVoTitle)) {
            showSackBar("Please Enter SydeVo Title");
        } else if (TextUtils.isEmpty(dateString)) {
            showSackBar("Please Enter Date And Time");
        } else if (TextUtils.isEmpty(startPointAddress)) {
            showSackBar("Please Enter Start Point Of Address");
        } else if (TextUtils.isEmpty(endPointAddress)) {
            showSackBar("Please Enter End Point Of Address");
        } else if (TextUtils.isEmpty(message)) {
            showSackBar("Please Enter Description Of Crushes");
        } else if (FunctionUtil.isConnectionAvailable(getActivity())) {
            if ((startLatLng.latitude != 0 || startLatLng.longitude != 0)
                    && (endLatLng.latitude != 0 || endLatLng.longitude != 0)) {
                movingCrushRequest.setSydeVoTitle(sydeVoTitle);
                movingCrushRequest.setCrushDate(dateString.trim());
                movingCrushRequest.setDate(dateAndTime);
                movingCrushRequest.setStartingAddress(startPointAddress);
                movingCrushRequest.setEndAddress(endPointAddress);
                movingCrushRequest.setStartLatitude(startLatLng.latitude);
                movingCrushRequest.setStartlongitude(startLatLng.longitude);
                movingCrushRequest.setEndLatitude(endLatLng.latitude);
                movingCrushRequest.setEndLongitude(endLatLng.longitude);
                movingCrushRequest.setDescription(message);
                Bundle bundle = new Bundle();
                // Relies on toolBarTitleTextView, which onActivityCreated looks up.
                toolBarTitleTextView.setText("Moving SydeVo");
                // Passed under the key addCrushRequest; putSerializable requires AddCrush to be
                // Serializable.
                bundle.putSerializable("addCrushRequest", movingCrushRequest);
                Fragment fragment = new SaveMovingCrushFragment();
                fragment.setArguments(bundle);
                final FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.content_frame, fragment, "YOUR_TARGET_FRAGMENT_TAG");
                transaction.addToBackStack("YOUR_SOURCE_FRAGMENT_TAG");
                transaction.commit();
            } else {
                showSackBar("Please Enter Correct address");
            }
        } else {
            showNetworkErrorMessage();
        }
    }

    /**
     * The toolbar title lives in the activity's layout, so it is looked up once the activity
     * exists rather than in onCreateView.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        toolBarTitleTextView = getActivity().findViewById(R.id.tool_bar_title);
    }

    /**
     * On gaining focus, first clears whichever tracker highlight is active (the start one wins if
     * both flags are set), then draws the focused field pink; the date, start and end fields also
     * open their picker, so focusing them has the same effect as tapping. On losing focus, each
     * field returns to its gray style and plain icon.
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


            switch (view.getId()) {
                case R.id.edit_switched:
                    view.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
                    break;
                case R.id.date_and_time:
                    onClickDateAndTime();
                    view.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
                    imageViewDateAndTime.setImageDrawable(getResources().getDrawable(R.drawable.time_date_selected));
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
                case R.id.ivTracker_start_point:
                    startPointEditText.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
                    imageViewStartPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker_selected));
                    break;
                case R.id.iv_tracker_end_point:
                    endPointEditText.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
                    imageViewEndPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker_selected));
                    break;
                case R.id.edit_message:
                    view.setBackgroundResource(R.drawable.round_shape_pink_description);
                    break;
                default:
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.edit_switched:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    break;
                case R.id.date_and_time:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    imageViewDateAndTime.setImageDrawable(getResources().getDrawable(R.drawable.time_date));
                    break;
                case R.id.edit_start_point:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    imageViewStartPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                    break;
                case R.id.edit_end_point:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    imageViewEndPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                    break;
                case R.id.ivTracker_start_point:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    imageViewStartPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                    break;
                case R.id.iv_tracker_end_point:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    imageViewEndPoint.setImageDrawable(getResources().getDrawable(R.drawable.tracker));

                    break;
                case R.id.edit_message:
                    view.setBackgroundResource(R.drawable.round_shape_with_gray_description);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Toggles the overlay: each call flips visibility, so two calls in a row leave it hidden, and
     * callers must pair a show with a hide.
     */
    public void setProgressBar() {
        if (!isProgressBarShowing) {
            progressBar.setVisibility(View.VISIBLE);
            isProgressBarShowing = true;
        } else {
            progressBar.setVisibility(View.GONE);
            isProgressBarShowing = false;
        }
    }

    /**
     * Empty; only the three-argument form below is acted on.
     */
    @Override
    public void latLongFromMap(LatLng point) {
    }

    /**
     * Map callback: the point's coordinates go to the start or end pair depending on from, and the
     * given field gets the address text.
     */
    @Override
    public void latLongFromMap(LatLng point, EditText editText, String from) {
        getAddressFromMap(point.latitude,point.longitude,editText,from);
    }

    /**
     * Stores lat and lng in the start pair when from equals FROM_START_POINT ignoring case, and in
     * the end pair for any other value, then fills the field with the text
     * CommonUtil.addressReader returns for the point. Example: from "STARTPOINT" with 12.5 and
     * 77.6 sets startPointLatitude to 12.5 and startPointLongitude to 77.6. The same point is kept
     * in latLng and returned.
     */
    private LatLng getAddressWithoutMap(double lat, double lng,
                                        EditText editText, String from) {
        isAddressFromMap = true;
        if (from.equalsIgnoreCase(FROM_START_POINT)) {
            startPointLatitude = lat;
            startPointLongitude = lng;
        } else {
            endPointLatitude = lat;
            endPointLongitude = lng;
        }

        latLng = new LatLng(lat, lng);
        editText.setText(CommonUtil.addressReader(getActivity(), lat, lng));
        return latLng;
    }
    /**
     * Same steps as getAddressWithoutMap, reached through the map dialog callback.
     */
    private LatLng getAddressFromMap(double lat, double lng,
                                        EditText editText, String from) {
        isAddressFromMap = true;
        if (from.equalsIgnoreCase(FROM_START_POINT)) {
            startPointLatitude = lat;
            startPointLongitude = lng;
        } else {
            endPointLatitude = lat;
            endPointLongitude = lng;
        }

        latLng = new LatLng(lat, lng);
        editText.setText(CommonUtil.addressReader(getActivity(), lat, lng));
        return latLng;
    }

    /**
     * Long snackbar anchored on the root frame layout; used for every validation message.
     */
    public void showSackBar(String message) {
        Snackbar.make(frameLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Connecting here pairs with the disconnect in onStop; onConnected then starts location
     * updates.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart fired ");
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop fired ");
        mGoogleApiClient.disconnect();
        Log.d(TAG, "isConnected  " + mGoogleApiClient.isConnected());
    }

    /**
     * Asks for both location permissions only when neither is granted, then tries to start
     * updates. Without a grant, startLocationUpdates returns early, and onRequestPermissionsResult
     * starts them once the user grants it.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, ADDRESS_READER_PERMISSION_REQUEST);
        }
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.d(TAG, "Connection failed: " + connectionResult.toString());
    }


    /**
     * Keeps the newest fix and its time, but only the first fix is copied into currentLatitude and
     * currentLongitude through updateUI.
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG, "Firing onLocationChanged");
        mCurrentLocation = location;
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        if (isFirstTimeUpdateUi) {
            updateUI();
            isFirstTimeUpdateUi = false;
        }
    }

    /**
     * High accuracy with the intervals above; built once in onCreateView and reused by every
     * startLocationUpdates call.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL); //milliseconds
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL); //the fastest rate in milliseconds at which your app can handle location updates
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * onPause only stops the updates, so they restart here while the client is connected; after a
     * stop, onConnected starts them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
            Log.d(TAG, "Location update resumed");
        }
    }


    /**
     * Copies the stored fix into the coordinates the trackers use; with no fix received yet, the
     * values stay as they were and only a log line is written.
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
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        Log.d(TAG, "Location update stopped");
    }

    /**
     * Does nothing when neither permission is granted; otherwise registers this fragment for fixes
     * and calls updateUI, which uses whatever fix is already stored.
     */
    protected void startLocationUpdates() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        Log.d(TAG, "Location update started ");
        updateUI();
    }

    @Override
    public void onRequestPermissionsResult(
            int permsRequestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {

        // An interrupted request delivers empty results
        if (permsRequestCode != ADDRESS_READER_PERMISSION_REQUEST
                || grantResults.length < 2
                || grantResults[0] != PackageManager.PERMISSION_GRANTED
                || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            // Any failing case (wrong code, fewer than two results, or either permission denied)
            // ends here; a full grant starts the updates on a connected client.
            showSackBar("Location not enabled");
        } else if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
        }
    }

    /**
     * Removes the highlight from whichever field holds focus, checking in a fixed order and
     * stopping at the first match; focus itself stays where it is.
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
     * Used for the description field: on press it asks the ancestors, such as the scroll view, not
     * to intercept the gesture so the field can scroll its own text, and on release hands
     * interception back. Returning the field's own onTouchEvent result lets it process the event
     * as usual.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_DOWN:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
        }
        return view.onTouchEvent(event);

    }

    /**
     * Indefinite snackbar whose retry action reruns onClickSaveButton, so the whole validation and
     * connectivity check runs again.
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
        // snackbar_text is the design library's message view inside the snackbar; it is recoloured
        // yellow next to the red action text.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();

    }


    /**
     * Request code 1 fills the start field and 2 fills the end field. The picked coordinates are
     * written to the start or end pair before getAddressWithoutMap writes them again. A cancelled
     * pick changes nothing, and an error result is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                startPointLatitude = place.getLatLng().latitude;
                startPointLongitude = place.getLatLng().longitude;
                getAddressWithoutMap(startPointLatitude, startPointLongitude,startPointEditText, FROM_START_POINT);
                Log.i(TAG, "Place: " + place.getName());

            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(TAG, "" + status.getStatusMessage());
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                endPointLatitude = place.getLatLng().latitude;
                endPointLongitude = place.getLatLng().longitude;
                getAddressWithoutMap(endPointLatitude, endPointLongitude,endPointEditText, FROM_END_POINT);
                Log.i(TAG, "Place: " + place.getName());
            } else if (resultCode == PlaceAutocomplete.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.i(TAG, "" + status.getStatusMessage());
            }
        }
    }

    /**
     * Empty; picked places arrive through onActivityResult instead.
     */
    @Override
    public void onPlaceSelected(com.google.android.gms.location.places.Place place) {

    }

    /**
     * Empty; autocomplete errors are logged in onActivityResult.
     */
    @Override
    public void onError(Status status) {

    }
}
