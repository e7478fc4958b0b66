/*
 * Connects a SaveStaticCrushFragment to its inflated layout. The constructor finds each required
 * view by id, casts it, stores it in the fragment's fields, and routes the edit and save buttons
 * to the fragment's handlers through debouncing listeners. unbind clears those fields and
 * listeners.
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
 * The bound on T lets this binder write the fragment's non-private view fields directly.
 */
public class SaveStaticCrushFragment_ViewBinding<T extends SaveStaticCrushFragment> implements Unbinder {
  protected T target;

  /**
   * Held so unbind can remove the edit button's listener.
   */
  private View editView;

  private View saveView;

  @UiThread
  public SaveStaticCrushFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has a different type, and the quoted
    // description appears in that error.
    target.sydeVoTextView = Utils.findRequiredViewAsType(source, R.id.tv_heading, "field 'sydeVoTextView'", TextView.class);
    target.dateAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.date_and_time, "field 'dateAndTimeTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTextView'", TextView.class);
    target.descriptionEditText = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionEditText'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onEditButtonClick'");
    editView = view;
    // Repeated taps in quick succession are ignored by the debouncing listener, so the handler
    // runs once per burst.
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
    // unbind nulls target on its way out, so calling it twice always ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sydeVoTextView = null;
    target.dateAndTimeTextView = null;
    target.addressTextView = null;
    target.descriptionEditText = null;
    target.progressBar = null;
    target.frameLayout = null;
    target.scrollView = null;

    // Removing the listeners releases their references to the fragment before the button fields
    // are cleared.
    editView.setOnClickListener(null);
    editView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
