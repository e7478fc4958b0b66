/*
 * Binds SettingFragment's views: the constructor finds each required view by id in the inflated
 * layout, casts it, and stores it in the matching fragment field. unbind nulls those fields and
 * can succeed only once. No click handlers are wired here, because the fragment attaches its own
 * listeners after binding.
 */
package com.sydevo.frgament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevo.R;

/**
 * T is bounded by SettingFragment so the binder can assign that fragment's non-private view
 * fields.
 */
public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SettingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not the requested type;
    // the quoted field name appears in that error.
    target.loginEditTextView = Utils.findRequiredViewAsType(source, R.id.btn_edit_login, "field 'loginEditTextView'", TextView.class);
    target.privacyTextView = Utils.findRequiredViewAsType(source, R.id.privacy_and_policy, "field 'privacyTextView'", TextView.class);
    target.termAndServiceTextView = Utils.findRequiredViewAsType(source, R.id.term_and_services, "field 'termAndServiceTextView'", TextView.class);
    target.dateAndSafety = Utils.findRequiredViewAsType(source, R.id.dating_and_safety, "field 'dateAndSafety'", TextView.class);
    target.aboutMoving = Utils.findRequiredViewAsType(source, R.id.tv_about_static_movinng, "field 'aboutMoving'", TextView.class);
    target.share_with_friends = Utils.findRequiredViewAsType(source, R.id.share_with_friends, "field 'share_with_friends'", TextView.class);
    target.rateThisApp = Utils.findRequiredViewAsType(source, R.id.rate_this_app, "field 'rateThisApp'", TextView.class);
    target.open_web_site = Utils.findRequiredViewAsType(source, R.id.open_web_site, "field 'open_web_site'", TextView.class);
    target.sendYourFeedBack = Utils.findRequiredViewAsType(source, R.id.send_your_feedback, "field 'sendYourFeedBack'", TextView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.push_notification_relative, "field 'relativeLayout'", RelativeLayout.class);
    // The switch is bound like the text rows; its checked-change listener is added later by the
    // fragment itself.
    target.switchCompat = Utils.findRequiredViewAsType(source, R.id.push_notification, "field 'switchCompat'", SwitchCompat.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end of unbind, a repeated call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginEditTextView = null;
    target.privacyTextView = null;
    target.termAndServiceTextView = null;
    target.dateAndSafety = null;
    target.aboutMoving = null;
    target.share_with_friends = null;
    target.rateThisApp = null;
    target.open_web_site = null;
    target.sendYourFeedBack = null;
    target.relativeLayout = null;
    target.switchCompat = null;

    // Dropping target stops the binder from keeping the fragment reachable.
    this.target = null;
  }
}
