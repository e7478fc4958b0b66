/*
 * Connects FilterDialogActivity's annotated fields and click handlers to the views under a given
 * root. The constructor looks up each required view, stores it in the matching activity field and
 * attaches a debouncing click listener that forwards to the right handler method. unbind reverses
 * this: it nulls the activity fields, removes the listeners and drops the held views, and it may
 * run only once.
 */
package com.sydevo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FilterDialogActivity_ViewBinding<T extends FilterDialogActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; it is set to null afterwards, which marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * Holds the clicked view so unbind can detach its listener; the other three view fields serve
   * the same purpose.
   */
  private View fromDateAndTimeView;

  private View toDateAndTimeView;

  private View cancelView;

  private View doneView;

  @UiThread
  public FilterDialogActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view is both the field value and the click target, so the lookup result is kept in
    // the local view for the listener below; the description string is only used in the error
    // raised when the view is missing.
    target.fromDateAndTimeEditText = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_from_date_and_time, "field 'fromDateAndTimeEditText' and method 'onFromDateAndTimeClick'"), R.id.tv_from_date_and_time, "field 'fromDateAndTimeEditText'", EditText.class);
    fromDateAndTimeView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromDateAndTimeClick();
      }
    });
    target.toDateAndTimeEditText = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_to_date_and_time, "field 'toDateAndTimeEditText' and method 'onToDateAndTimeClick'"), R.id.tv_to_date_and_time, "field 'toDateAndTimeEditText'", EditText.class);
    toDateAndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToDateAndTimeClick();
      }
    });
    // The spinner has no click handler, so no view reference is kept for it.
    target.sydeVoCategorySpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'sydeVoCategorySpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelButtonClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onDoneButtonClick'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDoneButtonClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fromDateAndTimeEditText = null;
    target.toDateAndTimeEditText = null;
    target.sydeVoCategorySpinner = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous classes.
    fromDateAndTimeView.setOnClickListener(null);
    fromDateAndTimeView = null;
    toDateAndTimeView.setOnClickListener(null);
    toDateAndTimeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;

    this.target = null;
  }
}
