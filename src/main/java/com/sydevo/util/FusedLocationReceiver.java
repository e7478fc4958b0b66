package com.sydevo.util;

/**
 * Told on the main thread each time FusedLocationService gets a location fix.
 */
public interface FusedLocationReceiver {
    void onLocationChanged();
}
