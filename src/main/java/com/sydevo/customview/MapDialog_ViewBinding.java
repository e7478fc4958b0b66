/*
 * Connects a MapDialog to its layout by putting the progress bar and the locality text view into
 * the dialog's fields and by sending taps on the select and cancel buttons to the dialog's handler
 * methods. The constructor does all of the binding at once, and unbind undoes it. The two button
 * views are kept here only so that unbind can detach their listeners.
 */
package com.sydevo.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevo.R;

public class MapDialog_ViewBinding<T extends MapDialog> implements Unbinder {
  protected T target;

  private View selectView;

  private View cancelView;

  @UiThread
  public MapDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the given field or method if the id is
    // missing or the view has another type, so a layout without these views cannot be bound.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mLocationMarkerText = Utils.findRequiredViewAsType(source, R.id.Locality, "field 'mLocationMarkerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'onSelectButtonClick'");
    selectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSelectButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelButtonClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressBar = null;
    target.mLocationMarkerText = null;

    selectView.setOnClickListener(null);
    selectView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
