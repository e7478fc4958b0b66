// Stand-in for Firebase Realtime Database: told the data of a node, first as it is, then on each change.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
