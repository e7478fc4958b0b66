// Stand-in for Firebase Realtime Database: why a listener was cancelled. The in-process tree never
// cancels a listener, so the app only meets it as a parameter type.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
