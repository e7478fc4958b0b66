// Stand-in for Google Play services: the result of a failed client connection (only toString is read).
package com.google.android.gms.common;

public class ConnectionResult {
    private final int errorCode;
    private final String message;

    public ConnectionResult(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + ", message=" + message + "}";
    }
}
