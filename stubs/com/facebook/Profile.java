// Stand-in for the Facebook SDK: the signed-in user's public profile. There is one only when the
// sign-in result carried a picture (extra "picture", a URI); otherwise getCurrentProfile() is null.
package com.facebook;

import android.net.Uri;

public final class Profile {
    private static Profile currentProfile;

    private final String id;
    private final String firstName;
    private final Uri pictureUri;

    Profile(String id, String firstName, Uri pictureUri) {
        this.id = id;
        this.firstName = firstName;
        this.pictureUri = pictureUri;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        currentProfile = profile;
    }

    /** The picture the sign-in returned (one picture, whatever size is asked for). */
    public Uri getProfilePictureUri(int width, int height) {
        return pictureUri;
    }
}
