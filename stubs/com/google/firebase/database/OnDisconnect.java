// Stand-in for Firebase Realtime Database: writes to make when the client disconnects. The
// in-process tree never disconnects, so they are recorded and never applied.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OnDisconnect {
    private final DatabaseReference reference;
    private final List<Map<String, Object>> pendingUpdates = new ArrayList<>();

    OnDisconnect(DatabaseReference reference) {
        this.reference = reference;
    }

    public void updateChildren(Map<String, ?> update) {
        pendingUpdates.add(new LinkedHashMap<String, Object>(update));
    }
}
