/*
 * Connects ForgotPasswordActivity's three annotated views and its two button handlers to the views
 * under a given root. Buttons are not kept as activity fields; only this class holds them, so
 * unbind can remove their debouncing click listeners. unbind may run only once.
 */
package com.sydevo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  /**
   * Nulled at the end of unbind, which makes a second call fail.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the back-to-login listener; the next field does the same for
   * submit.
   */
  private View backToLoginView;

  private View submitView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing from the layout, so a layout without these views
    // fails at bind time rather than later.
    target.frameLayoutParent = Utils.findRequiredViewAsType(source, R.id.frameLayout_parent, "field 'frameLayoutParent'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'emailEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back_to_login, "method 'onBackToLoginClick'");
    backToLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitButtonClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitButtonClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayoutParent = null;
    target.progressBar = null;
    target.emailEditText = null;

    // Detaching the listeners drops the anonymous classes' references back to the activity.
    backToLoginView.setOnClickListener(null);
    backToLoginView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    this.target = null;
  }
}
