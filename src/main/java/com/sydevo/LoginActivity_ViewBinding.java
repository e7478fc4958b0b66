/*
 * Looks up LoginActivity's four bound views by id and wires four clickable views to its handler
 * methods, keeping references so unbind can detach them. The constructor must run after the layout
 * is inflated, because every lookup is required. unbind clears the target's fields and the
 * listeners, and a second unbind throws IllegalStateException.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  private View forgotPasswordView;

  private View signInView;

  private View fbLoginView;

  private View createAccountView;

  /**
   * Each findRequired call throws if the id is missing from source, and the quoted name identifies
   * the field or method in that error. The listeners are ButterKnife's debouncing type, which
   * drops clicks arriving in quick succession, so a double tap does not start two sign-ins.
   */
  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.userNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'userNameEdit'", EditText.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'passwordEdit'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinateLayout, "field 'coordinatorLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forgot_pass, "method 'onForgetPasswordClick'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPasswordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'signInAction'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fb_login, "method 'faceBookLoginAction'");
    fbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faceBookLoginAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_account, "method 'createNewAccountAction'");
    createAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createNewAccountAction();
      }
    });
  }

  /**
   * Nulls the bound fields and removes the click listeners so that the views no longer call into
   * the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userNameEdit = null;
    target.passwordEdit = null;
    target.progressBar = null;
    target.coordinatorLayout = null;

    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    fbLoginView.setOnClickListener(null);
    fbLoginView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;

    this.target = null;
  }
}
