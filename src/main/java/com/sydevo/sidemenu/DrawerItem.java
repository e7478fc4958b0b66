package com.sydevo.sidemenu;

import android.view.View;
import android.view.ViewGroup;

/**
 * One row of the side menu. DrawerAdapter asks each item for its own view and redraws it when the
 * checked state changes.
 */
public abstract class DrawerItem {
    private boolean checked;

    public abstract View createView(ViewGroup parent);

    public abstract void bindView(View view);

    public DrawerItem setChecked(boolean checked) {
        this.checked = checked;
        return this;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Spacers and lines are not selectable, so taps on them reach no listener.
     */
    public boolean isSelectable() {
        return true;
    }
}
