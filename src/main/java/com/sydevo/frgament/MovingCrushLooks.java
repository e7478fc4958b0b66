/*
 * Shows a swipe-to-refresh list of crush entries of the current crushType, fetched for the
 * device's position. onCreateView binds the views and builds the location request and Google API
 * client. onStart connects the client and registers with EventBus, and onConnected starts location
 * updates when a location permission is granted. The first location fix goes through updateUI,
 * which stores currentLatitude/currentLongitude and calls getDataFromApi. The API result comes
 * back through toGetAllCrushCallBack and is filtered into filteredList by setDataToAdapter.
 * Refresh, failure retries and EventBus events all reuse the stored coordinates, and onStop and
 * onPause/onResume tear down and restore the connection and updates.
 */
package com.sydevo.frgament;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydevo.HomeActivity;
import com.sydevo.R;
import com.sydevo.adapter.ListViewAdapter;
import com.sydevo.api.model.request.SydeVoRequest;
import com.sydevo.api.model.response.SydeVoListResponse;
import com.sydevo.asynctask.ApiAsyncTask;
import com.sydevo.logic.service.userAuthServices.AllCrushService;
import com.sydevo.util.FunctionUtil;
import com.sydevo.util.FusedLocationReceiver;
import com.sydevo.util.FusedLocationService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists crush entries of type crushType ("moving" unless SydeVoFragment sets "static") for the
 * device's current location. Swipe to refresh. A watermark is shown when a fetch fails.
 */
public class MovingCrushLooks extends Fragment implements SwipeRefreshLayout.OnRefreshListener, LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener,AllCrushService.ServiceCallBack, ListViewAdapter.ListAdapterCallBack {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private static final String TAG = "LocationActivity";
    /**
     * These values are in milliseconds: 1000 * 10 asks for an update about every 10 seconds, and
     * 1000 * 5 means updates never arrive faster than every 5 seconds.
     */
    private static final long INTERVAL = 1000 * 10;
    private static final long FASTEST_INTERVAL = 1000 * 5;
    /**
     * Built once in createLocationRequest and reused each time startLocationUpdates requests
     * updates.
     */
    LocationRequest mLocationRequest;
    private GoogleApiClient mGoogleApiClient;
    Location mCurrentLocation;
    HomeActivity activity;
    SharedPreferences preferences;
    TextView toolbarTitleTextView;
    FusedLocationService fusedLocationService;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.progressBar)
    FrameLayout progressBarFrameLayout;
    @BindView(R.id.frameLayout_water_marker)
    FrameLayout frameLayoutWaterMark;
    /**
     * Both stay 0.0 until updateUI runs with a non-null fix, so a swipe refresh before the first
     * fix sends latitude 0.0 and longitude 0.0.
     */
    private double currentLatitude, currentLongitude;
    /**
     * The comparison in setDataToAdapter ignores case, so an entry typed "Moving" or "MOVING" also
     * matches "moving".
     */
    String crushType = "moving";

    public static final int ADDRESS_READER_PERMISSION_REQUEST = 201;
    /**
     * arrayList holds the last full result. filteredList holds the crushType subset that the adapter
     * shows.
     */
    private ArrayList<SydeVoListResponse.DataBean> arrayList = new ArrayList<>();
    private ArrayList<SydeVoListResponse.DataBean> filteredList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.static_crush_looks, container, false);
        // Binding must happen before frameLayout and the other bound fields are used on the next
        // lines.
        ButterKnife.bind(this, view);
        // preferences is read in getDataFromApi for the user id, so it must be set before any
        // fetch can start.
        preferences = getActivity().getSharedPreferences("user_pref", Context.MODE_PRIVATE);
        FunctionUtil.hideKeyboardOnOutSideTouch(frameLayout, getActivity());
        // The request is built before the client, because startLocationUpdates passes
        // mLocationRequest once the client connects.
        createLocationRequest();
        // The overlay stays up until a callback in toGetAllCrushCallBack hides it after the first
        // fetch.
        progressBarFrameLayout.setVisibility(View.VISIBLE);
       // Get Current Location
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        fusedLocationService = new FusedLocationService(getActivity(), new FusedLocationReceiver() {
            @Override
            public void onLocationChanged() {

            }
        });

        // A swipe gesture calls onRefresh, which refetches with the stored coordinates instead of
        // waiting for a new fix.
        swipeRefreshLayout.setOnRefreshListener(this);

        return view;
    }


    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public void onRefresh() {
        // When a swipe starts the refresh, the layout already reports refreshing, so
        // getDataFromApi hides the full overlay and only the swipe spinner shows.
        getDataFromApi(currentLatitude, currentLongitude);
        swipeRefreshLayout.setRefreshing(true);

    }

    @Override
    public void onSuccess(ArrayList<SydeVoListResponse.DataBean> arrayList) {
        // Keeps the full list. setDataToAdapter shows only the crushType entries.
        this.arrayList = arrayList;
        // Clears every loading indicator and the watermark before setDataToAdapter replaces the
        // adapter.
        swipeRefreshLayout.setRefreshing(false);
        progressBarFrameLayout.setVisibility(View.INVISIBLE);
        frameLayoutWaterMark.setVisibility(View.INVISIBLE);
        setDataToAdapter(arrayList);
    }

    @Override
    public void onFailure(String message) {
        progressBarFrameLayout.setVisibility(View.INVISIBLE);
        // A visible watermark also acts as the retry signal that toChangeSearchFocus checks.
        frameLayoutWaterMark.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewDetailClick(SydeVoListResponse.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", dataBean);
        Fragment fragment = new SydeVoDetails1();
        fragment.setArguments(bundle);
        // replace plus addToBackStack lets the back button return to this list instead of closing
        // the screen.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, fragment, "YOUR_TARGET_FRAGMENT_TAG");
        transaction.addToBackStack("YOUR_SOURCE_FRAGMENT_TAG");
        transaction.commit();
        // This fragment is still registered when the post runs, because commit is asynchronous, so
        // its own toChangeSearchFocus also receives this string.
        EventBus.getDefault().post("SydeVo Details");
    }

///////////////////////////////////////////////// get current location ///////////////////////////////////////////////////////////////////


    // google api call back methods
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // Updates start if either fine or coarse location is granted. With neither granted, this
        // callback starts nothing, and no fetch runs from location.
        if ((ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) &&
                (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED)) {
            String[] permissions = {android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION};
        } else {
            startLocationUpdates();
        }
    }

    @Override
    public void onLocationChanged(Location currentLocation) {
        Log.d(TAG, "Firing onLocationChanged.");
        // Every fix is stored, but only the first calls updateUI. Later fixes change
        // mCurrentLocation without updating currentLatitude/currentLongitude or triggering a
        // fetch.
        mCurrentLocation = currentLocation;
        if (isFirstTimeUpdateUi) {
            updateUI();
            isFirstTimeUpdateUi = false;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        super.onStart();
        Log.d(TAG, "onStart fired ..............");
        // connect is asynchronous. onConnected follows later, and that is where updates actually
        // begin.
        mGoogleApiClient.connect();
        // Registering here and unregistering in onStop keeps one registration per start/stop pair,
        // because EventBus refuses to register the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop fired ..............");
        // onPause has already run by now and removed location updates, so disconnecting here just
        // closes the client.
        mGoogleApiClient.disconnect();
        EventBus.getDefault().unregister(this);
        Log.d(TAG, "isConnected ...............: " + mGoogleApiClient.isConnected());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Calls on FusedLocationApi need a connected client, so the removal is skipped if the
        // connection never completed.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // On the first resume the client is usually not connected yet, because onStart's connect
        // is still pending. In that case onConnected starts the updates instead.
        if (mGoogleApiClient.isConnected()) {
            startLocationUpdates();
            Log.d(TAG, "Location update resumed ");
        }
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    /**
     * Set to false after the first onLocationChanged, and nowhere else, so only one location
     * callback ever calls updateUI.
     */
    boolean isFirstTimeUpdateUi = true;

    private void startLocationUpdates() {

        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // With no permission, this returns silently without requesting updates or calling
            // updateUI.
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, this);
        Log.d(TAG, "Location update started ");
        // Uses whatever fix is already stored. On the first connect, mCurrentLocation is still
        // null, so this only logs, and the fetch waits for onLocationChanged. After a resume, it
        // refetches with the previous fix.
        updateUI();
    }

    private void updateUI() {
        Log.d(TAG, "UI update initiated");
        if (null != mCurrentLocation) {
            currentLatitude = mCurrentLocation.getLatitude();
            currentLongitude = mCurrentLocation.getLongitude();
            getDataFromApi(currentLatitude, currentLongitude);

        } else {
            Log.d(TAG, "location is null");
        }
    }

    /////////////////////////////////////////// get current location end////////////////////


    /**
     * ****************** Here is the api -> get data from api************************************************
     */

    private void getDataFromApi(double currentLatitude, double currentLongitude) {
        // A missing user_id preference is sent as 0.
        int userId = preferences.getInt("user_id", 0);
        SydeVoRequest sydeVoRequest = new SydeVoRequest();
        sydeVoRequest.setUser_id(userId);
        sydeVoRequest.setLat(currentLatitude);
        sydeVoRequest.setLng(currentLongitude);
        sydeVoRequest.setMethodname("crush_list");
        // The server returns every type. The list is narrowed to crushType entries in
        // setDataToAdapter.
        sydeVoRequest.setApi_type("all");
        // A swipe refresh already has its own spinner, so the full overlay is shown only for
        // fetches not started by a swipe.
        if (swipeRefreshLayout.isRefreshing()){
            progressBarFrameLayout.setVisibility(View.INVISIBLE);
        }else {
            progressBarFrameLayout.setVisibility(View.VISIBLE);
        }
        // The callback passed here is toGetAllCrushCallBack, not this fragment's own
        // onSuccess/onFailure.
        new ApiAsyncTask(getActivity(), sydeVoRequest, toGetAllCrushCallBack).execute();
    }

    /**
     * On success, this filters and shows the list and removes the watermark with GONE. On failure,
     * it stops the spinner, hides the overlay and shows the watermark, which lets
     * toChangeSearchFocus retry later.
     */
    AllCrushService.ServiceCallBack toGetAllCrushCallBack = new AllCrushService.ServiceCallBack() {
        @Override
        public void onSuccess(ArrayList<SydeVoListResponse.DataBean> arrayList) {
            setDataToAdapter(arrayList);
            progressBarFrameLayout.setVisibility(View.INVISIBLE);
            frameLayoutWaterMark.setVisibility(View.GONE);

        }

        @Override
        public void onFailure(String message) {
            swipeRefreshLayout.setRefreshing(false);
            frameLayoutWaterMark.setVisibility(View.VISIBLE);
            progressBarFrameLayout.setVisibility(View.INVISIBLE);
        }
    };


    private void setDataToAdapter(ArrayList<SydeVoListResponse.DataBean> arrayList) {
        // filteredList is cleared and refilled in place. For example, with entry types "moving",
        // "static" and "Moving" and crushType "moving", it ends up holding the first and third
        // entries.
        filteredList.clear();
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).getCrush_type().equalsIgnoreCase(crushType)){
                filteredList.add(arrayList.get(i));
            }
        }
        // Stopping the spinner here covers every successful fetch, because both success paths end
        // in this method.
        swipeRefreshLayout.setRefreshing(false);
        // A new adapter is built on every result. It shares filteredList, which is cleared and
        // refilled above.
        ListViewAdapter adapter = new ListViewAdapter(getActivity(), filteredList, this);
        recyclerView.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toChangeSearchFocus(String event) {
        FunctionUtil.hideKeyboard(getActivity());
        // isShown is true only when the watermark and all of its ancestors are visible. In that
        // case the last fetch failed, so the same stored coordinates are tried again.
        if (frameLayoutWaterMark.isShown()) {
            getDataFromApi(currentLatitude,currentLongitude);
        }
    }
}
