package com.sydevo.sidemenu;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * A grey divider line of the given thickness in dp.
 */
public class LineItem extends SpaceItem {

    public LineItem(int thicknessDp) {
        super(thicknessDp);
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = super.createView(parent);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
