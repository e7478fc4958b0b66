package com.sydevo.sidemenu;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Empty gap of the given height in dp.
 */
public class SpaceItem extends DrawerItem {
    private int spaceDp;

    public SpaceItem(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public View createView(ViewGroup parent) {
        View view = new View(parent.getContext());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp, parent.getResources().getDisplayMetrics());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    @Override
    public void bindView(View view) {
    }

    @Override
    public boolean isSelectable() {
        return false;
    }
}
