// Stand-in for the Places SDK: how the place search is shown (the stand-in search is always a plain screen).
package com.google.android.libraries.places.widget.model;

public enum AutocompleteActivityMode {
    FULLSCREEN, OVERLAY
}
