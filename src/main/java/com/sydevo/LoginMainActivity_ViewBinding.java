/*
 * Binds a LoginMainActivity to a source view. The constructor assigns three of its view fields and
 * attaches four click listeners that call its handlers, and unbind clears both so the activity and
 * the listeners can be released. unbind works once; a second call throws because target is already
 * null.
 */
package com.sydevo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginMainActivity_ViewBinding<T extends LoginMainActivity> implements Unbinder {
  protected T target;

  /**
   * The four clicked views are kept only so unbind can detach their listeners.
   */
  private View signInView;

  private View newAccountView;

  private View skipView;

  private View fbLoginView;

  @UiThread
  public LoginMainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinateLayout, "field 'coordinatorLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayout.class);
    // One lookup serves both the field and the click handler; the quoted text names them in the
    // error thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_skip_login_for_now, "field 'tvskip' and method 'onClickSkip'");
    target.tvskip = Utils.castView(view, R.id.tv_skip_login_for_now, "field 'tvskip'", TextView.class);
    skipView = view;
    // A debouncing listener drops further clicks until the first one has been handled, so a double
    // tap runs onClickSkip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSkip();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "method 'onSignInClick'");
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_new_account, "method 'onNewAccountClick'");
    newAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNewAccountClick();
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.coordinatorLayout = null;
    target.progressBar = null;
    target.tvskip = null;

    skipView.setOnClickListener(null);
    skipView = null;
    signInView.setOnClickListener(null);
    signInView = null;
    newAccountView.setOnClickListener(null);
    newAccountView = null;
    fbLoginView.setOnClickListener(null);
    fbLoginView = null;

    // Cleared last; its null value is what the check at the top of unbind detects on a repeat
    // call.
    this.target = null;
  }
}
