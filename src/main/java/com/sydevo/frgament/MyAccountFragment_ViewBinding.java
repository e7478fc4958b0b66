/*
 * Butter Knife-style view binding: the constructor finds four views under the given root and
 * assigns them to the fragment's fields, and unbind sets the same fields back to null and drops
 * the target. Construct first and unbind once; a second unbind throws IllegalStateException.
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

/**
 * Binds MyAccountFragment's list, refresh layout, snackbar anchor and progress overlay; each id
 * must exist in static_crush_looks, or the constructor throws.
 */
public class MyAccountFragment_ViewBinding<T extends MyAccountFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof it already ran.
   */
  protected T target;

  @UiThread
  public MyAccountFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The string names the field in the exception thrown when the id is absent or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    // The id is progressBar but the field is progressBarFrameLayout, so the view under that id
    // must be a FrameLayout or a subclass of it.
    target.progressBarFrameLayout = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read once into a local so the null check and the clearing below use the same reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.frameLayout = null;
    target.progressBarFrameLayout = null;

    // Dropping the target last makes any later unbind call fail at the null check above.
    this.target = null;
  }
}
