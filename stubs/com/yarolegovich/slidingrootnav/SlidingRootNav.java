// Stand-in for yarolegovich SlidingRootNav: a menu layout behind the activity's content.
// openMenu() shows the menu and moves the content aside (translation, scale, elevation from the
// builder); closeMenu() puts the content back and hides the menu. Each change tells the
// DragStateListeners onDragStart() then onDragEnd(opened).
package com.yarolegovich.slidingrootnav;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.yarolegovich.slidingrootnav.callback.DragStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Sets the menu and content views straight to the open or closed pose in one step, applying the
 * builder's translation, scale and elevation. Each real change calls onDragStart on the listeners,
 * then applies the pose, then calls onDragEnd. A repeat call for the state already shown does
 * nothing. The library's openMenu() and closeMenu() animate the move by default, while this stub
 * jumps at once.
 */
public class SlidingRootNav {
    static final String STATE_OPENED = "slidingrootnav.opened";

    private final View menuView;
    private final View rootView;
    private final float dragDistance;
    private final float rootScale;
    private final float rootElevation;
    private final float rootYTranslation;
    private final List<DragStateListener> listeners;
    private boolean opened;

    SlidingRootNav(View menuView, View rootView, float dragDistance, float rootScale, float rootElevation,
                   float rootYTranslation, List<DragStateListener> listeners) {
        this.menuView = menuView;
        this.rootView = rootView;
        this.dragDistance = dragDistance;
        this.rootScale = rootScale;
        this.rootElevation = rootElevation;
        this.rootYTranslation = rootYTranslation;
        this.listeners = new ArrayList<>(listeners);
    }

    public void openMenu() {
        setOpened(true);
    }

    public void closeMenu() {
        setOpened(false);
    }

    void apply(boolean open) {
        opened = open;
        menuView.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
        rootView.setTranslationX(open ? dragDistance : 0f);
        rootView.setTranslationY(open ? rootYTranslation : 0f);
        rootView.setScaleX(open ? rootScale : 1f);
        rootView.setScaleY(open ? rootScale : 1f);
        if (Build.VERSION.SDK_INT >= 21) {
            rootView.setElevation(open ? rootElevation : 0f);
        }
    }

    /** Saves the open state with the activity's state (read back by withSavedState). */
    void keepStateOf(final Activity activity) {
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                if (a == activity) {
                    outState.putBoolean(STATE_OPENED, opened);
                }
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }
        });
    }

    private void setOpened(boolean open) {
        if (open == opened) {
            return;
        }
        for (DragStateListener listener : listeners) {
            listener.onDragStart();
        }
        apply(open);
        for (DragStateListener listener : listeners) {
            listener.onDragEnd(open);
        }
    }
}
