/*
 * Connects a SaveMovingCrushFragment to its inflated layout. The constructor finds each required
 * view by id, casts it, and stores it in the fragment's fields. It then wires the edit and save
 * buttons to the fragment's click methods through debouncing listeners. unbind undoes all of this
 * and can succeed only once per binder instance.
 */
package com.sydevo.frgament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevo.R;

/**
 * T is bounded by SaveMovingCrushFragment so this binder can assign that fragment's view fields
 * directly, which requires those fields to be non-private.
 */
public class SaveMovingCrushFragment_ViewBinding<T extends SaveMovingCrushFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the edit button's click listener.
   */
  private View editView;

  /**
   * Kept only so unbind can detach the save button's click listener.
   */
  private View saveView;

  @UiThread
  public SaveMovingCrushFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id or the view is of another
    // type; the quoted text names the field in that error.
    target.sydeVoTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'sydeVoTitleTextView'", TextView.class);
    target.dateAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.date_and_time, "field 'dateAndTimeTextView'", TextView.class);
    target.startPointAddressTextView = Utils.findRequiredViewAsType(source, R.id.start_point_address, "field 'startPointAddressTextView'", TextView.class);
    target.endPointAddressTextView = Utils.findRequiredViewAsType(source, R.id.end_point_address, "field 'endPointAddressTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionTextView'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayout.class);
    target.parentFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'parentFrameLayout'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onEditButtonClick'");
    editView = view;
    // A DebouncingOnClickListener ignores clicks arriving in quick succession, so a double tap
    // runs onEditButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveButtonClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind ends by nulling target, so a second call always fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sydeVoTitleTextView = null;
    target.dateAndTimeTextView = null;
    target.startPointAddressTextView = null;
    target.endPointAddressTextView = null;
    target.descriptionTextView = null;
    target.progressBar = null;
    target.parentFrameLayout = null;
    target.scrollView = null;

    // Detaching the listener drops the anonymous class's reference to the fragment, so the button
    // cannot keep it alive.
    editView.setOnClickListener(null);
    editView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
