/*
 * Connects the five fields of a MovingCrushLooks layout to the fragment. The constructor assigns
 * every field from source, and unbind nulls them again. unbind can run only once, because it
 * clears target and a second call throws IllegalStateException.
 */
package com.sydevo.frgament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevo.R;

public class MovingCrushLooks_ViewBinding<T extends MovingCrushLooks> implements Unbinder {
  protected T target;

  @UiThread
  public MovingCrushLooks_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from the inflated layout or has another type. The
    // quoted text only names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.progressBarFrameLayout = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarFrameLayout'", FrameLayout.class);
    target.frameLayoutWaterMark = Utils.findRequiredViewAsType(source, R.id.frameLayout_water_marker, "field 'frameLayoutWaterMark'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind fail immediately instead of quietly clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.frameLayout = null;
    target.progressBarFrameLayout = null;
    target.frameLayoutWaterMark = null;

    this.target = null;
  }
}
