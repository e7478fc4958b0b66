/*
 * Collects a title, a date and time, an address and a message for a static SydeVo, checks them,
 * and passes them as an AddCrush to SaveStaticCrushFragment. The address comes from a fused
 * location fix, the place autocomplete activity or the map dialog callback, and each route goes
 * through getAddress. getAddress fills the field and sets isAddressFromMap, which the save button
 * requires. The GoogleApiClient is built in onCreateView, connected in onStart and disconnected in
 * onStop. Location updates start on connect or resume and stop on pause, while focus listeners
 * swap field backgrounds and the tracker icon highlight.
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
import android.support.v4.app.FragmentManager;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevo.R;
import com.sydevo.customview.MapDialog;
import com.sydevo.logic.entities.AddCrush;
import com.sydevo.logic.utils.CommonUtil;
import com.sydevo.logic.utils.FilterUtil;
import com.sydevo.util.FunctionUtil;
import com.sydevo.util.FusedLocationReceiver;
import com.sydevo.util.FusedLocationService;
import com.sydevo.util.GpsTest;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Form for creating a static SydeVo.
 */

public class StaticCrushFragment extends Fragment implements View.OnFocusChangeListener, MapDialog.MapDialogCallBack, View.OnTouchListener,
        LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, PlaceSelectionListener {
    /**
     * Request code passed to requestPermissions in onConnected and matched again in
     * onRequestPermissionsResult.
     */
    public static final int ADDRESS_READER_PERMISSION_REQUEST = 201;

    @BindView(R.id.frameLayout_parent)
    FrameLayout frameLayout;
    @BindView(R.id.edit_switched)
    EditText sydeVoTitleEditText;
    @BindView(R.id.date_and_time)
    EditText dateAndTimeEditText;
    @BindView(R.id.edit_address)
    EditText addressEditText;
    @BindView(R.id.edit_message)
    EditText messageEditText;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.progressBar)
    FrameLayout progressBar;
    @BindView(R.id.iv_tracker)
    ImageView imageViewTracker;
    @BindView(R.id.iv_date_time)
    ImageView imageViewDateAndTime;
    private GpsTest gpsTest;
    /**
     * Only getAddress sets this, always to true, and onClickSaveButton refuses the form while it
     * is still false.
     */
    private boolean isAddressFromMap;
    private boolean isProgressBarShowing;
    FusedLocationService fusedLocationService;
    /**
     * True after the tracker icon is tapped; onFocusChange clears it and removes the highlight as
     * soon as any watched view gains focus.
     */
    private boolean isTrackerSelected;
    /**
     * Last coordinates given to getAddress; onClickSaveButton builds its own LatLng from
     * currentLatitude and currentLongitude instead.
     */
    private LatLng latLng;
    /**
     * Set only by the picker listener, so it stays null until a date is chosen.
     */
    private Date dateAndTime;
    private ArrayList<String> arrayList = new ArrayList<>();

    /**
     * Both intervals are in milliseconds: a 10 s desired rate and a 5 s cap, applied in
     * createLocationRequest.
     */
    private static final long INTERVAL = 10000;
    private static final long FASTEST_INTERVAL = 5000;
    private static final String TAG = "LocationActivity";
    /**
     * These stay 0.0 until a location fix, map pick or autocomplete result writes them, and the
     * save button reads them for the request.
     */
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Stays true until the first location fix, so later fixes never overwrite an address the user
     * already typed or picked.
     */
    boolean isFirstTimeUpdateUi = true;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Stores the types of location services the client is interested in using the service
     */
    LocationRequest mLocationRequest;
    Location mCurrentLocation;
    String mLastUpdateTime;
    /**
     * Fields requested from the autocomplete result; LAT_LNG must stay in the list because
     * onActivityResult reads place.getLatLng().
     */
    List<Place.Field> placeFields;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.static_crush_frgament, container, false);
        // Binding must happen before any view field below is touched, since the fields are null
        // until then.
        ButterKnife.bind(this, view);
        FunctionUtil.hideKeyboardOnOutSideTouch(frameLayout, getActivity());

        // Kick off the process of building a GoogleApiClient and requesting
        // the LocationServices API.
        createLocationRequest();
        // The client is built here but connected in onStart and disconnected in onStop.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();


        // Making the scroll view focusable ahead of its children and taking focus on touch lets a
        // tap on empty space pull focus off the current field. That fires onFocusChange with false
        // and restores the field's plain background; returning false leaves the touch free for
        // scrolling.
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
        // All form views share one listener, and onFocusChange tells them apart by view id.
        sydeVoTitleEditText.setOnFocusChangeListener(this);
        dateAndTimeEditText.setOnFocusChangeListener(this);
        addressEditText.setOnFocusChangeListener(this);
        messageEditText.setOnFocusChangeListener(this);
        imageViewTracker.setOnFocusChangeListener(this);
        //validation for scroll View in Message Edit Text
        messageEditText.setOnTouchListener(this);
        /**
         * Asks the user to turn on location services if they are off
         */
        if (!FunctionUtil.isLocationEnabled(getActivity())) {
            // GpsTest is added as a headless fragment with no container; onEditAddressClick
            // repeats this when location is off.
            gpsTest = GpsTest.newInstance();
            getActivity().getSupportFragmentManager().beginTransaction().add(gpsTest, "Tag").commit();
        }

        // The receiver callback is empty, because the fixes that fill the form arrive through this
        // fragment's own LocationListener.
        fusedLocationService = new FusedLocationService(getActivity(), new FusedLocationReceiver() {
            @Override
            public void onLocationChanged() {
            }
        });

        // Places must be initialized before onEditAddressClick builds the Autocomplete intent.
        Places.initialize(getContext(), getString(R.string.google_maps_key_new));
        placeFields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);

        return view;
    }

    /**
     * Shows the date and time picker
     */
    @OnClick(R.id.date_and_time)
    public void onClickDateAndTime() {
        FunctionUtil.hideKeyboard(getActivity());
        long currentDate = System.currentTimeMillis();
        Date date = new Date(currentDate);
        // maxDateRange is the current moment, so the picker offers no future time.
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
                        // The Date is kept for the request, while the field shows day of week,
                        // day, short month, year, a bar, then 12-hour time with AM/PM, with a
                        // leading space.
                        dateAndTime = date;
                        SimpleDateFormat sdf = new SimpleDateFormat(" E, dd MMM yyyy | h:mm a");
                        String strDate = sdf.format(date);
                        dateAndTimeEditText.setText(strDate);
                        //set the cursor of editText at last
                        Selection.setSelection(dateAndTimeEditText.getText(), strDate.length());
                    }
                })
                .display();
    }

    /**
     * Opens the place autocomplete search, or asks to enable location services if they are off
     */
    @OnClick(R.id.edit_address)
    public void onEditAddressClick() {
        // Request code 1 is what onActivityResult matches to read the chosen place.
        if (FunctionUtil.isLocationEnabled(getActivity())) {
            Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, placeFields)
                    .build(getContext());
            startActivityForResult(intent, 1);
        } else {
            gpsTest = GpsTest.newInstance();
            getActivity().getSupportFragmentManager().beginTransaction().add(gpsTest, "Tag").commit();
        }
    }

    @OnClick(R.id.iv_tracker)
    public void onClickTrackerIcon() {
        // The first tap highlights the address field and fills it from the stored coordinates. A
        // later tap re-reads the latest fix through updateUI, which changes nothing if no fix has
        // arrived yet.
        if (!isTrackerSelected) {
            //making address selected
            imageViewTracker.setImageDrawable(getResources().getDrawable(R.drawable.tracker_selected));
            addressEditText.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
            getAddress(currentLatitude, currentLongitude);
            isTrackerSelected = true;
            // Resets whichever other field still shows its focused look, since the tracker has
            // just taken the highlight.
            checkAnyViewHasFocus();

        } else {
            updateUI();
            isTrackerSelected = true;
        }
    }

    /**
     * Resets the background of whichever form field currently has focus
     */
    private void checkAnyViewHasFocus() {
        // Only the first focused field found is reset; the address field is left out because the
        // tracker has just highlighted it.
        if (dateAndTimeEditText.hasFocus()) {
            dateAndTimeEditText.setBackgroundResource(R.drawable.round_shap_with_corner);
            imageViewDateAndTime.setImageDrawable(getResources().getDrawable(R.drawable.time_date));
        } else if (sydeVoTitleEditText.hasFocus()) {
            sydeVoTitleEditText.setBackgroundResource(R.drawable.round_shap_with_corner);
        } else if (messageEditText.hasFocus()) {
            messageEditText.setBackgroundResource(R.drawable.round_shape_with_gray_description);
        }
    }


    @OnClick(R.id.btn_save_crush)
    public void onClickSaveButton() {
        // A user id of 0 is sent when none has been stored.
        SharedPreferences preferences = getActivity().getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        int user_id = preferences.getInt("user_id", 0);
        /**
         * Checking For Internet Connection
         */
        if (FunctionUtil.isConnectionAvailable(getActivity())) {
            String sydeVoTitle = sydeVoTitleEditText.getText().toString().trim();
            String description = messageEditText.getText().toString().trim();
            String crushDate = FilterUtil.convertDateIntoString(dateAndTime).trim();
            String address = addressEditText.getText().toString().trim();
            // The coordinates come from the last map pick, autocomplete result or location fix.
            // Without any of them the address is refused.
            LatLng latLng = new LatLng(currentLatitude, currentLongitude);

            // Checks run in the order title, date, address, description, then address source, and
            // only the first failing message is shown.
            if (TextUtils.isEmpty(sydeVoTitle)) {
                showSackBar("Please Enter SydeVo Title");
            } else if (TextUtils.isEmpty(crushDate)) {
                showSackBar("Please Enter Date And Time");
            } else if (TextUtils.isEmpty(address)) {
                showSackBar("Please Enter Start Point Of Address");
            } else if (TextUtils.isEmpty(description)) {
                showSackBar("Please Enter Description Of Crushes");
            } else if (isAddressFromMap) {
                AddCrush addCrushRequest = new AddCrush();
                addCrushRequest.setLatitude(latLng.latitude);
                addCrushRequest.setLongitude(latLng.longitude);
                addCrushRequest.setSydeVoTitle(sydeVoTitle);
                addCrushRequest.setAddress(address);
                addCrushRequest.setCrushDate(crushDate);
                addCrushRequest.setDescription(description);
                addCrushRequest.setUserId(user_id);
                // Crush type and method name are fixed strings that set this request apart from
                // other SydeVo kinds.
                addCrushRequest.setCrushType("Static SydeVo");
                addCrushRequest.setMethodName("create_crush");
                addCrushRequest.setDate(dateAndTime);
                Bundle bundle = new Bundle();
                // Retitles the activity toolbar before the save screen is shown.
                TextView textViewTitle = getActivity().findViewById(R.id.tool_bar_title);
                textViewTitle.setText("Save Your SydeVo");
                bundle.putSerializable("addCrushRequest", addCrushRequest);
                SaveStaticCrushFragment saveStaticCrushFragment = new SaveStaticCrushFragment();
                saveStaticCrushFragment.setArguments(bundle);
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // The save fragment is added on top rather than replacing this one, so Back
                // returns to the filled-in form.
                fragmentTransaction.add(R.id.content_frame, saveStaticCrushFragment, "YOUR_TARGET_FRAGMENT_TAG");
                fragmentTransaction.addToBackStack("YOUR_SOURCE_FRAGMENT_TAG");
                fragmentTransaction.commit();
            } else {
                showSackBar("Please Select Correct Address");
            }
        } else {
            showNetworkErrorMessage();
        }

    }

    /**
     * Changes the background of a form view when it gains or loses focus
     *
     * @param view
     * @param hasFocus
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus highlights the field, and the date and address fields also open their
        // pickers right away.
        if (hasFocus) {
            //remove the highlight from the tracker icon when another field gets focus
            if (isTrackerSelected) {
                addressEditText.setBackgroundResource(R.drawable.round_shap_with_corner);
                imageViewTracker.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                isTrackerSelected = false;
            }

            switch (view.getId()) {
                case R.id.edit_switched:
                    view.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
                    break;
                case R.id.date_and_time:
                    // Focusing the date field opens the picker, just as a click does, so keyboard
                    // or touch focus both show it.
                    onClickDateAndTime();
                    view.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
                    imageViewDateAndTime.setImageDrawable(getResources().getDrawable(R.drawable.time_date_selected));
                    break;
                case R.id.edit_address:
                    // Focusing the address field, or the tracker icon below, opens the
                    // autocomplete search or the enable-location prompt.
                    onEditAddressClick();
                    view.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
                    imageViewTracker.setImageDrawable(getResources().getDrawable(R.drawable.tracker_selected));
                    break;
                case R.id.iv_tracker:
                    onEditAddressClick();
                    addressEditText.setBackgroundResource(R.drawable.round_shp_with_corner_pink);
                    imageViewTracker.setImageDrawable(getResources().getDrawable(R.drawable.tracker_selected));
                    break;
                case R.id.edit_message:
                    view.setBackgroundResource(R.drawable.round_shape_pink_description);
                    break;
            }
        } else {
            // Losing focus restores the plain backgrounds; iv_tracker has no case here, so its
            // icon is reset only when the address field loses focus.
            switch (view.getId()) {
                case R.id.edit_switched:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    break;
                case R.id.date_and_time:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    imageViewDateAndTime.setImageDrawable(getResources().getDrawable(R.drawable.time_date));
                    break;
                case R.id.edit_address:
                    view.setBackgroundResource(R.drawable.round_shap_with_corner);
                    imageViewTracker.setImageDrawable(getResources().getDrawable(R.drawable.tracker));
                    break;
                case R.id.edit_message:
                    view.setBackgroundResource(R.drawable.round_shape_with_gray_description);
                    break;
            }
        }
    }


    /**
     * Map dialog callback: stores the picked coordinates for the save request, then fills the
     * address text from them.
     */
    @Override
    public void latLongFromMap(LatLng latLng) {
        currentLatitude = latLng.latitude;
        currentLongitude = latLng.longitude;
        getAddress(latLng.latitude, latLng.longitude);
    }

    /**
     * The overload that targets a given EditText does nothing in this form.
     */
    @Override
    public void latLongFromMap(LatLng latLng, EditText editText, String text) {

    }

    /**
     * Marks the address as resolved, keeps the coordinates and writes the text from
     * CommonUtil.addressReader into the field. None of the callers here use the returned value.
     */
    private LatLng getAddress(double latitude, double longitude) {
        isAddressFromMap = true;
        latLng = new LatLng(latitude, longitude);
        addressEditText.setText(CommonUtil.addressReader(getActivity(), latitude, longitude));
        return latLng;
    }

    /**
     * A long snackbar anchored on the root frame layout, used for every validation and permission
     * message.
     */
    public void showSackBar(String message) {
        Snackbar.make(frameLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows the network error message with a retry option
     */
    public void showNetworkErrorMessage() {
        // An indefinite snackbar stays until the user acts, and Retry runs the whole save check
        // again.
        Snackbar snackbar = Snackbar.make(frameLayout, R.string.network_message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.btn_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickSaveButton();
                    }
                });
        snackbar.setActionTextColor(Color.RED);


        View sbView = snackbar.getView();
        // snackbar_text is the support design library's message view inside the snackbar layout.
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    /**
     * Keeps the parent from intercepting touches while the message text is being scrolled
     *
     * @param view
     * @param event
     * @return
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // On ACTION_DOWN the parent scroll view may not intercept, so drags scroll the message
        // text; ACTION_UP gives scrolling back to the parent.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                view.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Passing the event on lets the EditText still place the cursor and scroll itself.
        return view.onTouchEvent(event);
    }

    @Override
    public void onStart() {
        super.onStart();
        // connect to Google Play services
        Log.d(TAG, "onStart fired ");
        // Connecting leads to onConnected or onConnectionFailed.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop fired");
        mGoogleApiClient.disconnect();
        Log.d(TAG, "isConnected  " + mGoogleApiClient.isConnected());
    }

    /**
     * <code>onConnected()</code> is called when location services have been connected.
     * Asks for location permissions if needed and starts location updates.
     *
     * @param bundle
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Permission is requested only when both fine and coarse are missing; startLocationUpdates
        // checks again and returns early without either.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    ADDRESS_READER_PERMISSION_REQUEST);
        }
        startLocationUpdates();
    }

    /**
     * Called when connecting to Google Play services fails.
     *
     * @param connectionResult
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Failure is only logged, so the address must then come from autocomplete or the map.
        Log.d(TAG, "Connection failed: " + connectionResult.toString());

    }

    /**
     * <code>onConnectionSuspended()</code> is called if the API client is ever temporarily disconnected from the service.
     *
     * @param cause
     */
    @Override
    public void onConnectionSuspended(int cause) {

    }

    /**
     * Called whenever there is a change in the location.
     * The UI is only updated for the first location received.
     *
     * @param location
     */
    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG, "Firing onLocationChanged.");
        mCurrentLocation = location;
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());

        // Only the first fix fills the address, and later fixes only update mCurrentLocation.
        if (isFirstTimeUpdateUi) {
            updateUI();
            isFirstTimeUpdateUi = false;
        }
    }


    /**
     * Sets up the location request.
     */
    protected void createLocationRequest() {
        // Called before the client is built, so mLocationRequest is ready when onConnected starts
        // updates.
        mLocationRequest = new LocationRequest();
        //The desired interval for location updates. Inexact. Updates may be more or less frequent.
        mLocationRequest.setInterval(INTERVAL);
        //The fastest rate for active location updates. Updates will never be more frequent than this value.
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        // Sets the priority of the request
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates restart if the client is connected. After a stop, onConnected starts them
        // instead.
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
            Log.d(TAG, "Location update resumed");
        }
    }

    /**
     * Fills the address field from the last known location
     */
    private void updateUI() {
        Log.d(TAG, "UI update initiated");
        // mCurrentLocation is null until the first onLocationChanged, and then the field is left
        // unchanged.
        if (null != mCurrentLocation) {
            currentLatitude = mCurrentLocation.getLatitude();
            currentLongitude = mCurrentLocation.getLongitude();
            getAddress(currentLatitude, currentLongitude);
        } else {
            Log.d(TAG, "location is null");
        }
    }

    /**
     * Stops the location updates when the fragment is paused; onResume starts them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Removing updates needs a connected client, and after onStop the client is already
        // disconnected.
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }

    protected void stopLocationUpdates() {
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        Log.d(TAG, "Location update stopped");
    }

    /**
     * Requests location updates if a location permission has been granted.
     */
    protected void startLocationUpdates() {
        // Either fine or coarse permission is enough to proceed.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // This fragment is the listener, so fixes arrive in onLocationChanged at the rates set in
        // createLocationRequest.
        LocationServices.FusedLocationApi.requestLocationUpdates(
                mGoogleApiClient, mLocationRequest, this);
        Log.d(TAG, "Location update started");
        // As in onLocationChanged, only the first fix fills the address, so a restart keeps an
        // address the user typed or picked.
        if (isFirstTimeUpdateUi) {
            updateUI();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any other request code, fewer than two results or either permission denied shows the
        // message; for example, fine granted and coarse denied still shows it.
        if (requestCode != ADDRESS_READER_PERMISSION_REQUEST || grantResults.length < 2
                || grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
            showSackBar("Location not enabled");
        }
    }

    @Override
    public void onError(Status status) {

    }

    /**
     * Autocomplete search on Map
     *
     * @param place
     */
    @Override
    public void onPlaceSelected(com.google.android.gms.location.places.Place place) {
        // Shows the place's string form in a toast; the search opened by onEditAddressClick
        // returns through onActivityResult, not here.
        Toast.makeText(getActivity(), "" + place, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from onEditAddressClick. Cancelled or failed searches are ignored,
        // so the field keeps its earlier text.
        if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // The coordinates are also stored below, because the save request reads
                // currentLatitude and currentLongitude, not latLng.
                getAddress(place.getLatLng().latitude, place.getLatLng().longitude);

                currentLatitude = place.getLatLng().latitude;
                currentLongitude = place.getLatLng().longitude;

                Log.i(TAG, "Place: " + place.getName());
            }
        }
    }
}
