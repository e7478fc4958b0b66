/*
 * Connects a Google Play services location client as soon as the object is built. Once the client
 * is connected, and only if fine or coarse location permission is granted at that moment, it asks
 * the fused provider for high-accuracy updates with this object as listener. Each fix then reaches
 * the receiver as a bare signal posted to the main thread. Nothing here asks for updates again
 * after a denied check.
 */
package com.sydevo.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Starts location updates as soon as it is created (callers keep no use of it) and tells the
 * receiver about every fix on the main thread. Without a location permission no updates start.
 */
public class FusedLocationService implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Preferred update period in ms: 1000 * 10 = 10,000, so about one fix every 10 s;
     * FASTEST_INTERVAL lets fixes come as often as every 5,000 ms.
     */
    private static final long INTERVAL = 1000 * 10;
    private static final long FASTEST_INTERVAL = 1000 * 5;
    private Context context;
    private FusedLocationReceiver receiver;
    private GoogleApiClient googleApiClient;
    private LocationRequest locationRequest;

    public FusedLocationService(Context context, FusedLocationReceiver receiver) {
        this.context = context;
        this.receiver = receiver;
        locationRequest = new LocationRequest();
        locationRequest.setInterval(INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        googleApiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        googleApiClient.connect();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The early return needs both checks to fail, so either permission is enough; for example,
        // coarse-only still gets updates.
        if ((ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            return;
        }
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
    }

    @Override
    public void onLocationChanged(Location location) {
        // Only the event is passed on, not the Location. Posting to the main looper lets the
        // receiver touch views whatever thread delivered the fix.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                receiver.onLocationChanged();
            }
        });
    }
}
