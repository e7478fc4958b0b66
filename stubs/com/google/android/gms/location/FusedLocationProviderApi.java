// Stand-in for Google Play services location: the fused location provider. It hands on to the
// platform LocationManager: the newest last known fix of the gps/network providers that exist is
// delivered first (posted to the main looper), then the providers' own updates.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderApi {

    private static class Registration implements android.location.LocationListener {
        final GoogleApiClient client;
        final LocationListener listener;
        final LocationManager manager;
        boolean active = true;

        Registration(GoogleApiClient client, LocationListener listener, LocationManager manager) {
            this.client = client;
            this.listener = listener;
            this.manager = manager;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (active) {
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        void stop() {
            active = false;
            manager.removeUpdates(this);
        }
    }

    private final Map<LocationListener, Registration> registrations = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    FusedLocationProviderApi() {
    }

    /**
     * Returns nothing, unlike Play services, which returns a PendingResult; this stub asks the
     * platform gps provider (only at high-accuracy priority) and network provider for updates at
     * the request's fastest interval, with no minimum distance, on the main looper.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        removeLocationUpdates(client, listener);
        Context context = client.getContext();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        final Registration registration = new Registration(client, listener, manager);
        registrations.put(listener, registration);

        List<String> providers = new ArrayList<>();
        List<String> all = manager.getAllProviders();
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY && all.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }

        Location last = null;
        for (String provider : providers) {
            Location fix = manager.getLastKnownLocation(provider);
            if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                last = fix;
            }
        }
        if (last != null) {
            final Location first = last;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    registration.onLocationChanged(first);
                }
            });
        }
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, registration, Looper.getMainLooper());
        }
    }

    /**
     * Returns nothing, unlike Play services, which returns a PendingResult.
     */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Registration registration = registrations.remove(listener);
        if (registration != null) {
            registration.stop();
        }
    }

    /** Drops every update requested through the client (GoogleApiClient.disconnect()). */
    public void removeAllUpdates(GoogleApiClient client) {
        Iterator<Registration> it = registrations.values().iterator();
        while (it.hasNext()) {
            Registration registration = it.next();
            if (registration.client == client) {
                registration.stop();
                it.remove();
            }
        }
    }
}
