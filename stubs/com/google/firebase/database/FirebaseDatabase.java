// Stand-in for Firebase Realtime Database: one in-memory tree per process. Writes replace the
// nodes on their path (stored nodes are never changed in place), and every listener whose node
// really changed is told, always posted to the main looper like the real client.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();
    private Object root;
    private long lastPushTime;
    private int pushCounter;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /** A value listener or a child listener on one node. */
    private static class Registration {
        final List<String> path;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Object last;

        Registration(List<String> path, ValueEventListener valueListener, ChildEventListener childListener, Object last) {
            this.path = path;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.last = last;
        }
    }

    synchronized Object get(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Writes each path -> value pair (null removes), then tells the listeners once. */
    synchronized void write(Map<List<String>, Object> writes) {
        for (Map.Entry<List<String>, Object> write : writes.entrySet()) {
            root = with(root, write.getKey(), 0, normalize(write.getValue()));
        }
        for (Registration registration : registrations) {
            Object now = get(registration.path);
            if (!Objects.equals(now, registration.last)) {
                Object before = registration.last;
                registration.last = now;
                dispatch(registration, before, now);
            }
        }
    }

    synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        if (now == lastPushTime) {
            pushCounter++;
        } else {
            pushCounter = 0;
        }
        lastPushTime = now;
        // Unlike the Firebase client's 20-character push ids drawn from a 64-character alphabet,
        // keys here are a dash, the millisecond time in 15 digits and a per-millisecond counter in
        // 6 digits, e.g. time 1234 with counter 2 gives -000000000001234000002; both still sort by
        // creation.
        return String.format("-%015d%06d", now, pushCounter);
    }

    synchronized void addValueListener(List<String> path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener, null, get(path));
        registrations.add(registration);
        dispatch(registration, null, registration.last);
    }

    synchronized void addChildListener(List<String> path, ChildEventListener listener) {
        Registration registration = new Registration(path, null, listener, get(path));
        registrations.add(registration);
        dispatch(registration, null, registration.last);
    }

    synchronized void readOnce(List<String> path, ValueEventListener listener) {
        dispatch(new Registration(path, listener, null, null), null, get(path));
    }

    synchronized void removeListener(List<String> path, Object listener) {
        for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
            Registration registration = it.next();
            if (registration.path.equals(path)
                    && (registration.valueListener == listener || registration.childListener == listener)) {
                it.remove();
            }
        }
    }

    private void dispatch(Registration registration, Object before, final Object now) {
        final String key = registration.path.isEmpty() ? null : registration.path.get(registration.path.size() - 1);
        final ValueEventListener valueListener = registration.valueListener;
        if (valueListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    valueListener.onDataChange(new DataSnapshot(key, now));
                }
            });
            return;
        }
        final ChildEventListener childListener = registration.childListener;
        final TreeMap<String, Object> oldChildren = children(before);
        final TreeMap<String, Object> newChildren = children(now);
        for (final Map.Entry<String, Object> old : oldChildren.entrySet()) {
            if (!newChildren.containsKey(old.getKey())) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        childListener.onChildRemoved(new DataSnapshot(old.getKey(), old.getValue()));
                    }
                });
            }
        }
        for (final Map.Entry<String, Object> child : newChildren.entrySet()) {
            final Object oldValue = oldChildren.get(child.getKey());
            if (Objects.equals(oldValue, child.getValue())) {
                continue;
            }
            // The previous key comes from plain String order, so keys 2 and 10 sort as 10, 2 and
            // child 2 gets previous 10; the Firebase client puts keys that parse as 32-bit
            // integers first, in numeric order, so there 2 would have no previous key.
            final String previous = newChildren.lowerKey(child.getKey());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    DataSnapshot snapshot = new DataSnapshot(child.getKey(), child.getValue());
                    if (oldValue == null) {
                        childListener.onChildAdded(snapshot, previous);
                    } else {
                        childListener.onChildChanged(snapshot, previous);
                    }
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> children(Object node) {
        return node instanceof Map ? (TreeMap<String, Object>) node : new TreeMap<String, Object>();
    }

    /** The node with the value at path replaced; maps on the path are copied, never changed. */
    private static Object with(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = new TreeMap<>(children(node));
        String key = path.get(index);
        Object child = with(copy.get(key), path, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    /** Stored form: maps become sorted maps without null or empty children, whole numbers Long, other numbers Double. */
    private static Object normalize(Object value) {
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // Lists and other objects are stored as they are, so get cannot descend into them and
        // child listeners see no children; the Firebase client stores a list as children keyed 0,
        // 1, 2 and an object by its bean properties.
        return value;
    }
}
