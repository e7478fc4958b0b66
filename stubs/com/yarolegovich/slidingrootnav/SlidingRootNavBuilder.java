// Stand-in for yarolegovich SlidingRootNavBuilder: inject() wraps the activity's content view in a
// FrameLayout with the menu layout underneath and the content above, so the menu's views are
// found with findViewById; it returns the SlidingRootNav that opens and closes the menu.
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Gathers settings through chained calls, then inject() puts the menu under the activity's content
 * in a new FrameLayout. It returns a SlidingRootNav set to the open state found in the saved
 * Bundle, or to withMenuOpened when there is none. Dp values are turned into pixels with the
 * activity's display metrics.
 */
public class SlidingRootNavBuilder {
    private final Activity activity;
    private final List<DragStateListener> dragStateListeners = new ArrayList<>();
    private boolean menuOpened;
    private Bundle savedState;
    private int dragDistanceDp = 180;
    private float rootViewScale = 1f;
    private int rootViewElevationDp;
    private int rootViewYTranslationDp;
    private int menuLayoutRes;

    public SlidingRootNavBuilder(Activity activity) {
        this.activity = activity;
    }

    public SlidingRootNavBuilder withMenuOpened(boolean opened) {
        menuOpened = opened;
        return this;
    }

    /** The saved state of the activity; the menu comes back open if it was open when the state was saved. */
    public SlidingRootNavBuilder withSavedState(Bundle state) {
        savedState = state;
        return this;
    }

    public SlidingRootNavBuilder withDragDistance(int dp) {
        dragDistanceDp = dp;
        return this;
    }

    public SlidingRootNavBuilder withRootViewScale(float scale) {
        rootViewScale = scale;
        return this;
    }

    public SlidingRootNavBuilder withRootViewElevation(int dp) {
        rootViewElevationDp = dp;
        return this;
    }

    public SlidingRootNavBuilder withRootViewYTranslation(int dp) {
        rootViewYTranslationDp = dp;
        return this;
    }

    public SlidingRootNavBuilder addDragStateListener(DragStateListener listener) {
        dragStateListeners.add(listener);
        return this;
    }

    public SlidingRootNavBuilder withMenuLayout(int layoutRes) {
        menuLayoutRes = layoutRes;
        return this;
    }

    public SlidingRootNav inject() {
        ViewGroup contentParent = activity.findViewById(android.R.id.content);
        View content = contentParent.getChildAt(0);
        contentParent.removeView(content);

        FrameLayout container = new FrameLayout(activity);
        View menu = LayoutInflater.from(activity).inflate(menuLayoutRes, container, false);
        container.addView(menu);
        container.addView(content);
        contentParent.addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        SlidingRootNav nav = new SlidingRootNav(menu, content, px(dragDistanceDp), rootViewScale,
                px(rootViewElevationDp), px(rootViewYTranslationDp), dragStateListeners);
        nav.apply(savedState != null ? savedState.getBoolean(SlidingRootNav.STATE_OPENED, menuOpened) : menuOpened);
        nav.keepStateOf(activity);
        return nav;
    }

    private float px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
