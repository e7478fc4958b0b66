/*
 * Shows crush markers on a Google map around the device's position and lets the user replace them
 * with keyword-search or filter results. onCreateView builds the location request, the
 * GoogleApiClient and the async map. onStart connects the client, and onConnected starts fused
 * location updates once permission is held. The first fix, or the first after a permission grant,
 * goes through updateUI to a crush_list request whose callback plots markers into mMarkersHashMap.
 * Marker taps and the info window adapter read that map to fill the description panel, and tapping
 * the panel opens a detail fragment. Search, filter and EventBus String events each reload the map
 * through their own requests and callbacks.
 */
package com.sydevo.frgament;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sydevo.FilterDialogActivity;
import com.sydevo.R;
import com.sydevo.api.model.request.SydeVoRequest;
import com.sydevo.api.model.request.FilterRequest;
import com.sydevo.api.model.request.SearchCrushRequest;
import com.sydevo.api.model.response.SydeVoListResponse;
import com.sydevo.asynctask.ApiAsyncTask;
import com.sydevo.asynctask.FilterAsyncTask;
import com.sydevo.asynctask.SearchApiAsyncTask;
import com.sydevo.logic.service.userAuthServices.AllCrushService;
import com.sydevo.logic.service.userAuthServices.FilterCrushService;
import com.sydevo.logic.service.userAuthServices.SearchCrushService;
import com.sydevo.logic.utils.FilterUtil;
import com.sydevo.util.FunctionUtil;
import com.sydevo.util.FusedLocationReceiver;
import com.sydevo.util.FusedLocationService;
import com.sydevo.util.GpsTest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the map, location and client callbacks itself, so the same instance is handed to
 * GoogleApiClient, FusedLocationApi and GoogleMap as the listener.
 */
public class MapViewFragment extends Fragment implements OnMapReadyCallback, LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {
    private static final String TAG = "LocationActivity";
    /**
     * Preferred update interval of 10,000 ms, that is 10 s.
     */
    private static final long INTERVAL = 1000 * 10;
    /**
     * Fastest rate, 5,000 ms, at which the fused provider may deliver fixes that it already has
     * for other clients.
     */
    private static final long FASTEST_INTERVAL = 1000 * 5;
    /**
     * Holds the latest marker drawn for another user's crush. Own crushes are added through local
     * variables, so this field is not updated for them. Each plot removes it before drawing again.
     */
    Marker marker;
    /**
     * Set by onMarkerClick and reset to null after every reload. onMapClick hides the panel only
     * while this is non-null.
     */
    Marker mSelectedMarker;
    String mLastUpdateTime;
    /**
     * Request code for the location permission dialog; onRequestPermissionsResult matches against
     * it.
     */
    public static final int ADDRESS_READER_PERMISSION_REQUEST = 201;
    /**
     * True until the first location fix has triggered a crush load. Later fixes do not reload
     * while it is false.
     */
    boolean isFirstTimeUpdateUi = true;
    /**
     * Set on a permission grant so that exactly one later fix reloads crushes even after the first
     * load; onLocationChanged clears it again.
     */
    boolean isPermissionGranted;
    SupportMapFragment mapFragment;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.search_editText)
    EditText searchEditText;
    @BindView(R.id.tv_description)
    TextView descriptionTextView;
    TextView tvLocation;
    @BindView(R.id.progressBar)
    FrameLayout progressBarFrameLayout;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    /**
     * Latest fix from onLocationChanged. While it is null, updateUI only logs and loads nothing.
     */
    Location mCurrentLocation;
    /**
     * Crush currently shown in the description panel, set by a marker tap or by the info window
     * adapter. A tap on the panel opens it in the detail fragment.
     */
    private SydeVoListResponse.DataBean dataBean;
    /**
     * Coordinates of the fix used for the last crush_list request. They also centre the camera in
     * plotMarkers and feed the reload in toChangeSearchFocus.
     */
    private double currentLatitude, currentLongitude;
    @BindView(R.id.crush_description)
    RelativeLayout descriptionRelative;
    @BindView(R.id.tv_address)
    TextView addressTextView;
    private GpsTest gpsTest;
    private GoogleApiClient mGoogleApiClient;
    LocationRequest mLocationRequest;
    private Context mContext;
    /**
     * Rebuilt on every plot, so only the markers currently on the map resolve to a crush. Any
     * other marker returns null and is ignored.
     */
    private HashMap<Marker, SydeVoListResponse.DataBean> mMarkersHashMap;
    Button btnFusedLocation;
    /**
     * Read once at view creation and defaulting to 0. As a string it is compared with each crush's
     * user id to choose purple icons for the user's own crushes.
     */
    int userId;
    private GoogleMap googleMap;
    /**
     * Its receiver hides the progress overlay and calls updateUI. updateUI still depends on
     * mCurrentLocation, which only this fragment's own onLocationChanged sets.
     */
    FusedLocationService fusedLocationService;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frgament_map_view, container, false);
        ButterKnife.bind(this, view);
        // Pan mode moves the window up for the keyboard instead of resizing it, so the map layout
        // keeps its size while the search field is edited.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        FunctionUtil.hideKeyboardOnOutSideTouch(frameLayout,getActivity());
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        userId = sharedPreferences.getInt("user_id", 0);
        mContext = getContext();
        // When device location is off, the overlay is shown and a GpsTest fragment without a
        // container is added under the tag "Tag".
        if (!FunctionUtil.isLocationEnabled(getActivity())) {
            progressBarFrameLayout.setVisibility(View.VISIBLE);
            gpsTest = GpsTest.newInstance();
            getActivity().getSupportFragmentManager().beginTransaction().add(gpsTest, "Tag").commit();
        }
        // Must run before the client connects, because onConnected leads to startLocationUpdates,
        // which passes mLocationRequest to the fused API.
        createLocationRequest();
        // Create an instance of GoogleAPIClient.
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        // The map is a child fragment from the layout. googleMap stays null until onMapReady
        // delivers it.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // The overlay stays up until a location callback or a crush list callback hides it.
        progressBarFrameLayout.setVisibility(View.VISIBLE);
        fusedLocationService = new FusedLocationService(getActivity(), new FusedLocationReceiver() {
            @Override
            public void onLocationChanged() {
                progressBarFrameLayout.setVisibility(View.INVISIBLE);
                updateUI();
            }
        });
        searchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only key-down events count. Enter or D-pad centre start a search and consume the
                // key; every other key returns false so typing goes on normally.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:
                            searchButtonClick();
                            return true;
                        default:
                            break;

                    }
                }
                return false;
            }
        });


        searchEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch to the EditText, so it still takes focus and
                // places the cursor.
                searchEditText.setCursorVisible(true);
                return false;
            }
        });
        descriptionRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens until a crush has been chosen through a marker tap or the info
                // window adapter.
                if (dataBean != null) {
                    Bundle bundle = new Bundle();
                    // The detail fragment gets the chosen crush as a Serializable under the key
                    // "data".
                    bundle.putSerializable("data", dataBean);
                    Fragment detailFragment = new SydeVoDetailFragment();
                    detailFragment.setArguments(bundle);
                    final FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // Replacing the activity's content frame and adding the transaction to the
                    // back stack lets Back return to this map.
                    fragmentTransaction.replace(R.id.content_frame, detailFragment, "YOUR_TARGET_FRAGMENT_TAG");
                    fragmentTransaction.addToBackStack("YOUR_SOURCE_FRAGMENT_TAG");
                    fragmentTransaction.commit();
                    if (getActivity() != null) {
                        TextView toolBarTitle = getActivity().findViewById(R.id.tool_bar_title);
                        toolBarTitle.setText("SydeVo Details");
                    }

                }

            }
        });
        return view;
    }

    /**
     * Opens the filter screen for a result with request code 300; the chosen values come back in
     * onActivityResult. Without a connection, a retry snackbar tagged "filterButton" is shown
     * instead.
     */
    @OnClick(R.id.filter)
    public void onFilterClick() {
        if (FunctionUtil.isConnectionAvailable(getActivity())){
            Intent intent = new Intent(getActivity(), FilterDialogActivity.class);
            startActivityForResult(intent, 300);
        }else{
            networkMessage("filterButton");
        }
    }


    @OnClick(R.id.search_crush_btn)
    public void searchButtonClick() {
        // The keyboard is hidden first. The rest runs 200 ms later on the main thread through the
        // Handler, and the query text is read at that moment.
        FunctionUtil.hideKeyboard(getActivity());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Trimming makes a query of only spaces count as empty, which shows the prompt
                // instead of sending a request.
                String search_key = searchEditText.getText().toString().trim();
                if (FunctionUtil.isConnectionAvailable(getActivity())) {
                    if (TextUtils.isEmpty(search_key)) {
                        showSackBar("Pleas enter Search key");
                    } else {
                        // The user id is read again from user_pref here instead of using the
                        // userId field; a missing entry also gives 0.
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("user_pref", Context.MODE_PRIVATE);
                        int user_id = sharedPreferences.getInt("user_id", 0);
                        SearchCrushRequest searchCrushRequest = new SearchCrushRequest();
                        // Search request: method crush_search, api_type home, the user id as a
                        // string and the trimmed key. The result goes to searchCallBack.
                        searchCrushRequest.setMethodName("crush_search");
                        searchCrushRequest.setUserId(String.valueOf(user_id));
                        searchCrushRequest.setSearchKey(search_key);
                        searchCrushRequest.setApi_type("home");
                        new SearchApiAsyncTask(getActivity(), searchCrushRequest, searchCallBack).execute();
                    }
                } else {
                    // The retry action of this snackbar calls searchButtonClick again, including
                    // the 200 ms delay.
                    networkMessage("searchButton");
                }
            }
        }, 200);

    }


    /**
     * Handles keyword search results. Success replaces all markers without moving the camera.
     * Failure empties the map and hides the panel.
     */
    public SearchCrushService.SearchCallBack searchCallBack = new SearchCrushService.SearchCallBack() {
        @Override
        public void onSuccess(ArrayList<SydeVoListResponse.DataBean> dataBeanList) {
            googleMap.clear();
            progressBarFrameLayout.setVisibility(View.INVISIBLE);
            plotSearchMarkers(dataBeanList);
            // The old markers are gone, so any previous selection no longer points at a marker on
            // the map.
            mSelectedMarker = null;
        }

        @Override
        public void onFailure(String failureMessage) {
            progressBarFrameLayout.setVisibility(View.INVISIBLE);
            googleMap.clear();
            mSelectedMarker = null;
            // On failure the map is left empty and the panel is hidden, so no stale crush text
            // stays visible.
            descriptionRelative.setVisibility(View.GONE);
            showSackBar(failureMessage);
        }
    };


    /**
     * Handles the nearby crush_list response. Success redraws markers and recentres the camera
     * through plotMarkers. Failure only reports the message and leaves existing markers in place.
     */
    AllCrushService.ServiceCallBack toGetAllCrushCallBack = new AllCrushService.ServiceCallBack() {
        @Override
        public void onSuccess(ArrayList<SydeVoListResponse.DataBean> dataBeanList) {
            progressBarFrameLayout.setVisibility(View.INVISIBLE);
            mSelectedMarker = null;
            plotMarkers(dataBeanList);
        }

        @Override
        public void onFailure(String failureMessage) {
            showSackBar(failureMessage);
            progressBarFrameLayout.setVisibility(View.INVISIBLE);
            mSelectedMarker = null;
        }
    };


    /**
     * Draws search results with the same icon rules as plotMarkers, but it leaves the camera, map
     * toolbar and info window adapter unchanged.
     */
    private void plotSearchMarkers(ArrayList<SydeVoListResponse.DataBean> dataBeanList) {
        googleMap.clear();
        if (marker != null)
            marker.remove();

        mMarkersHashMap = new HashMap<Marker, SydeVoListResponse.DataBean>();
        // A single options object is reused. Every iteration sets position, title and icon before
        // addMarker, so no value carries over from the previous crush.
        MarkerOptions markerOptions = new MarkerOptions();
        String user_id = String.valueOf(userId);
        for (int i = 0; i < dataBeanList.size(); i++) {
            SydeVoListResponse.DataBean dataBean = dataBeanList.get(i);
            markerOptions.position(
                    new LatLng(dataBean.getLat(), dataBean.getLongX()));
            markerOptions.title(dataBean.getCrush_title());
            dataBean.getUser_id();
            // Own crush: a "static" type gets the static purple icon and any other type the moving
            // purple one. Other users: "moving" gets the moving black icon and anything else the
            // static black one. Example: with userId 12, a crush by "12" of type "moving" is
            // moving purple, and a crush by "7" of any type other than "moving" is static black.
            if (dataBean.getUser_id().equals(user_id)) {
                if (dataBean.getCrush_type().equals("static")) {
                    Marker marker = googleMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.static_crush_purple)));
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.static_crush_purple));
                    mMarkersHashMap.put(marker, dataBean);
                } else {
                    Marker marker = googleMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.movin_crush_purple)));
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.movin_crush_purple));
                    mMarkersHashMap.put(marker, dataBean);
                }
            } else {
                if (dataBean.getCrush_type().equals("moving")) {
                    marker = googleMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.movin_crush_black)));
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.movin_crush_black));
                    mMarkersHashMap.put(marker, dataBean);

                } else {
                    marker = googleMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.static_crush_black)));
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.static_crush_black));
                    mMarkersHashMap.put(marker, dataBean);
                }
            }

        }
    }


    /*Maps Handlers....*/
    @Override
    public void onMapReady(GoogleMap map) {
        // The listeners are installed once the map exists. Marker taps go to onMarkerClick and
        // taps elsewhere to onMapClick.
        googleMap = map;
        googleMap.setOnMapClickListener(this);
        googleMap.setOnMarkerClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart fired ");
        // connect() returns at once; onConnected or onConnectionFailed follows later.
        mGoogleApiClient.connect();
        // The EventBus subscriber is active only between onStart and onStop, so String events
        // posted while stopped reach toChangeSearchFocus only if they are posted as sticky.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop fired ");
        // Disconnects only an open connection. onStart reconnects, and onConnected then restarts
        // location updates.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "isConnected" + mGoogleApiClient.isConnected());
    }

    /**
     * If neither location permission is held, the request is shown and startLocationUpdates below
     * returns early. Updates then start on the grant, in onRequestPermissionsResult.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (mContext != null) {
            if ((ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                    && (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                // Requested on the fragment so the answer arrives in this fragment's
                // onRequestPermissionsResult.
                this.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                        ADDRESS_READER_PERMISSION_REQUEST);
            }
        }

        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Failure is only logged. Without a connection no fix arrives, mCurrentLocation stays null
        // and no crush list is loaded.
        Log.d(TAG, "Connection failed: " + connectionResult.toString());
    }


    @Override
    public void onLocationChanged(Location location) {
        Log.d(TAG, "Firing onLocationChanged : ");
        // Keeps the fix and the local time of day it arrived. Each fix overwrites the previous
        // one.
        mCurrentLocation = location;
        mLastUpdateTime = DateFormat.getTimeInstance().format(new Date());
        // With fixes every 10 s, only the first one reloads crushes. Later fixes just refresh
        // mCurrentLocation, so search or filter results are not overwritten.
        if (isFirstTimeUpdateUi) {
            updateUI();
            isFirstTimeUpdateUi = false;
        } else if (isPermissionGranted) {
            updateUI();
            // Clearing the flag limits one grant to one reload.
            isPermissionGranted = false;
        }
    }


    /**
     * High accuracy priority with the 10 s preferred and 5 s fastest intervals; this object is
     * reused on every start of updates.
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
        // Restarts updates only on an open connection. If connecting is still in progress,
        // onConnected starts them instead.
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
            Log.d(TAG, "Location update resumed : ");
        }
    }


    private void updateUI() {
        Log.d(TAG, "UI update initiated :");
        // Loading needs a fix. Without one, the call only logs and the map stays as it is.
        if (null != mCurrentLocation) {
            currentLatitude = mCurrentLocation.getLatitude();
            currentLongitude = mCurrentLocation.getLongitude();
            // Stores the coordinates first, because plotMarkers later centres the camera on these
            // fields and not on the request's arguments.
            getDataFromApi(currentLatitude, currentLongitude);
        } else {
            Log.d(TAG, "location is null :");
        }
    }


    /**
     * Updates stop on pause and onResume restarts them. After a stop, the client is disconnected
     * and the restart comes from onConnected after onStart.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mGoogleApiClient.isConnected()) {
            stopLocationUpdates();
        }
    }


    protected void stopLocationUpdates() {
        // Stops fixes to this listener; the client connection itself stays open until onStop.
        LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        Log.d(TAG, "Location update stopped:");
    }


    /**
     * Location updates start only if fine or coarse permission is already held; otherwise this
     * returns silently and the next chance is the grant, a later onConnected or onResume.
     */
    protected void startLocationUpdates() {
        if ((ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        // Fixes are delivered to this fragment's onLocationChanged at the rates set in
        // createLocationRequest.
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        Log.d(TAG, "Location update started ..............: ");
        // As in onLocationChanged, only the first fix loads crushes, so a resume or restart keeps
        // the search or filter results on the map.
        if (isFirstTimeUpdateUi) {
            updateUI();
        }
    }


    /**
     * Builds the nearby-crushes request: method crush_list, api_type all, the user id and the
     * given coordinates. ApiAsyncTask hands the result to toGetAllCrushCallBack.
     */
    private void getDataFromApi(double latitude, double longitude) {

        SydeVoRequest sydeVoRequest = new SydeVoRequest();
        sydeVoRequest.setUser_id(userId);
        sydeVoRequest.setLat(latitude);
        sydeVoRequest.setLng(longitude);
        sydeVoRequest.setMethodname("crush_list");
        sydeVoRequest.setApi_type("all");
        System.out.println("request" + sydeVoRequest.toString());
        new ApiAsyncTask(getActivity(), sydeVoRequest, toGetAllCrushCallBack).execute();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers missing from the current map give null and are ignored, while the tap still gets
        // the map's default handling.
        SydeVoListResponse.DataBean detailDataBean = mMarkersHashMap.get(marker);
        if (detailDataBean != null) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("", Context.MODE_PRIVATE);
            String fromSkip = sharedPreferences.getString("fromSkip", null);
            // A stored fromSkip value equal to "fromSkip" in any case is treated as a session
            // without login. A snackbar asks the user to log in and nothing is selected.
            if (fromSkip != null && fromSkip.equalsIgnoreCase("fromSkip")) {
                Snackbar.make(frameLayout, "Please Login", Snackbar.LENGTH_SHORT).show();
            } else {
                descriptionRelative.setVisibility(View.VISIBLE);
                dataBean = detailDataBean;
                addressTextView.setText(detailDataBean.getStarting_address() + "");
                descriptionTextView.setText(detailDataBean.getCrush_description() + "");
                addressTextView.setText(detailDataBean.getStarting_address() + "");
                descriptionTextView.setText(detailDataBean.getCrush_description() + "");
                descriptionRelative.setVisibility(View.VISIBLE);
                mSelectedMarker = marker;
            }
        }
        // Returning false keeps the map's default handling: the camera moves to the marker and its
        // info window opens, which calls MarkerInfoWindowAdapter.getInfoWindow.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Hides and empties the panel only after some marker was selected. mSelectedMarker and
        // dataBean keep their values.
        if (mSelectedMarker != null) {
            descriptionRelative.setVisibility(View.INVISIBLE);
            addressTextView.setText("");
            descriptionTextView.setText("");
        }
    }

    /**
     * Redraws the crush list with the same icon rules as plotSearchMarkers. It then animates the
     * camera to the last fix at zoom level 7 and installs a new info window adapter.
     */
    private void plotMarkers(ArrayList<SydeVoListResponse.DataBean> dataBeanList) {
        googleMap.clear();
        if (marker != null)
            marker.remove();

        mMarkersHashMap = new HashMap<Marker, SydeVoListResponse.DataBean>();
        MarkerOptions markerOptions = new MarkerOptions();
        String user_id = String.valueOf(userId);
        for (int i = 0; i < dataBeanList.size(); i++) {
            SydeVoListResponse.DataBean dataBean = dataBeanList.get(i);
            markerOptions.position(
                    new LatLng(dataBean.getLat(), dataBean.getLongX()));
            markerOptions.title(dataBean.getCrush_title());
            dataBean.getUser_id();
            if (dataBean.getUser_id().equals(user_id)) {
                if (dataBean.getCrush_type().equals("static")) {
                    Marker marker = googleMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.static_crush_purple)));
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.static_crush_purple));
                    mMarkersHashMap.put(marker, dataBean);
                } else {
                    Marker marker = googleMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.movin_crush_purple)));
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.movin_crush_purple));
                    mMarkersHashMap.put(marker, dataBean);
                }
            } else {
                if (dataBean.getCrush_type().equals("moving")) {
                    marker = googleMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.movin_crush_black)));
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.movin_crush_black));
                    mMarkersHashMap.put(marker, dataBean);

                } else {
                    marker = googleMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.static_crush_black)));
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.static_crush_black));
                    mMarkersHashMap.put(marker, dataBean);
                }
            }
        }
        // Turns off the map toolbar that would otherwise appear with buttons for the tapped
        // marker.
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude,
                currentLongitude), 7));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLatitude,
                currentLongitude), 7));
        googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter());
    }

    /**
     * Updates start only when the code matches and at least two results came back, both granted.
     * Any other outcome shows "Location not enabled", including a different request code or a
     * grant of coarse but denial of fine, for example results [DENIED, GRANTED].
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if ((requestCode == ADDRESS_READER_PERMISSION_REQUEST) && grantResults.length > 1 && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
            // Lets the next fix reload crushes even though the first load may already have
            // happened.
            isPermissionGranted = true;
            // If not yet connected, onConnected starts the updates later on its own.
            if (mGoogleApiClient.isConnected()) {
                startLocationUpdates();
            }
        } else {
            showSackBar("Location not enabled");
        }
    }


    /**
     * Copies the tapped marker's crush into dataBean and fills the panel's text without changing
     * the panel's visibility. Both methods return null, so the map shows its default info window
     * with the marker title.
     */
    public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        boolean isMarkerSelected;

        @Override
        public View getInfoWindow(Marker marker) {
            SydeVoListResponse.DataBean dataBean = mMarkersHashMap.get(marker);
            if (dataBean != null) {
                MapViewFragment.this.dataBean = dataBean;
                addressTextView.setText(dataBean.getStarting_address() + "");
                descriptionTextView.setText(dataBean.getCrush_description() + "");
            }
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the child fragments, such as the map fragment, before the
        // filter extras are read.
        final List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
                if (data != null) {
                    String crushType = data.getStringExtra("type");
                    String startDate = data.getStringExtra("startdate");
                    String endDate = data.getStringExtra("enddate");
                    // Type, start date and end date must all be non-empty and are checked in that
                    // order; the first missing one gets a toast. Example: a type with an empty
                    // startdate shows "Please select start date", and no request is sent.
                    if (!TextUtils.isEmpty(crushType)) {
                        if (!TextUtils.isEmpty(startDate)) {
                            if (!TextUtils.isEmpty(endDate)) {
                                SharedPreferences user_sharedPref = getActivity().getSharedPreferences("user_pref", Context.MODE_PRIVATE);
                                int user_id = user_sharedPref.getInt("user_id", 0);
                                FilterRequest filterRequest = new FilterRequest();
                                filterRequest.setUser_id("");
                                // Dates are passed through FilterUtil.convertStringIntoFilterDate
                                // before going into the request.
                                filterRequest.setFrom_date(FilterUtil.convertStringIntoFilterDate(startDate));
                                filterRequest.setTo_date(FilterUtil.convertStringIntoFilterDate(endDate));
                                filterRequest.setCrush_type(crushType);
                                filterRequest.setMethodname("crush_filter");
                                // The overlay stays visible until filterCallBack hides it on
                                // success or failure.
                                progressBarFrameLayout.setVisibility(View.VISIBLE);
                                // Method crush_filter with the chosen type and converted dates;
                                // the result goes to filterCallBack.
                                new FilterAsyncTask(getActivity(), filterRequest, filterCallBack).execute();
                            } else {
                                Toast.makeText(getActivity(), "Please select end date", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getActivity(), "Please select start date", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getActivity(), "Please select crushType", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
    /**
     * Success replots through plotMarkers, so the camera recentres on the last fix. Failure
     * reports the message and empties the map, leaving the panel and the selection as they are.
     */
    FilterCrushService.FilterCallBack filterCallBack = new FilterCrushService.FilterCallBack() {

        @Override
        public void onSuccess(ArrayList<SydeVoListResponse.DataBean> dataBeanList) {
            googleMap.clear();
            plotMarkers(dataBeanList);
            mSelectedMarker = null;
            progressBarFrameLayout.setVisibility(View.INVISIBLE);
            progressBarFrameLayout.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onFailure(String failureMessage) {
            showSackBar(failureMessage);
            googleMap.clear();
            progressBarFrameLayout.setVisibility(View.INVISIBLE);
            progressBarFrameLayout.setVisibility(View.INVISIBLE);
        }
    };




    /**
     * Shows a snackbar that stays until dismissed, with a retry action. The action string picks
     * which click handler is called again; any string other than "searchButton" or "filterButton"
     * makes the retry do nothing.
     */
    public void networkMessage(final String action) {
        final Snackbar snackbar = Snackbar
                .make(frameLayout, R.string.network_message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.btn_retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (action.equalsIgnoreCase("searchButton")) {
                            searchButtonClick();
                        } else if (action.equalsIgnoreCase("filterButton")) {
                            onFilterClick();
                        }
                    }
                });

        // Red action text, and yellow message text found through the support library's
        // snackbar_text view id.
        snackbar.setActionTextColor(Color.RED);

        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    /**
     * Long-duration snackbar anchored on the root frame layout.
     */
    public void showSackBar(String message) {
        Snackbar.make(frameLayout, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Runs on the main thread for any String posted on the default EventBus while the fragment is
     * started. It clears the search, reloads nearby crushes at the last stored coordinates, hides
     * the keyboard and drops focus, and hides the panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toChangeSearchFocus(String event) {
        searchEditText.setText("");
        getDataFromApi(currentLatitude, currentLongitude);
        FunctionUtil.hideKeyboard(getActivity());
        searchEditText.clearFocus();
        descriptionRelative.setVisibility(View.GONE);
    }


}
