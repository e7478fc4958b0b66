/*
 * Wires the views of a WithoutLoginActivity layout into the activity's fields and routes their
 * clicks to the activity's handler methods, then undoes both in unbind. The constructor looks up
 * each view under the given source, assigns the typed fields on the target and installs debounced
 * click listeners. The six views that get listeners are also kept in private fields so unbind can
 * detach them. unbind runs once, after which the binding holds no reference to the activity.
 */
package com.sydevo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithoutLoginActivity_ViewBinding<T extends WithoutLoginActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks this binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the listener installed on btn_home; the other view fields below
   * serve the same purpose for their buttons.
   */
  private View homeView;

  private View chatView;

  private View notificationView;

  private View settingView;

  private View addCrushView;

  private View loginView;

  /**
   * Each required lookup fails with its description string, such as "field 'toolbar'", when the
   * layout lacks that id, so a missing view surfaces at bind time rather than on first use.
   */
  @UiThread
  public WithoutLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'homeTextView' and method 'onClickHome'");
    target.homeTextView = Utils.castView(view, R.id.btn_home, "field 'homeTextView'", TextView.class);
    homeView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-loop pass, so a fast double tap calls onClickHome only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'chatTextView' and method 'onClickChats'");
    target.chatTextView = Utils.castView(view, R.id.btn_chat, "field 'chatTextView'", TextView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChats();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_notification, "field 'notificationTextView' and method 'onClickNotification'");
    target.notificationTextView = Utils.castView(view, R.id.btn_notification, "field 'notificationTextView'", TextView.class);
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'settingTextView' and method 'onClickSettings'");
    target.settingTextView = Utils.castView(view, R.id.btn_setting, "field 'settingTextView'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettings();
      }
    });
    target.toolBarTitleTextView = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitleTextView'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.RelativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    // btn_add and iv_login have no target field, only a handler, so their views are held solely in
    // addCrushView and loginView.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClickAddCrush'");
    addCrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCrush();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login, "method 'loginButtonClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.homeTextView = null;
    target.chatTextView = null;
    target.notificationTextView = null;
    target.settingTextView = null;
    target.toolBarTitleTextView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.linearLayout = null;
    target.relativeLayout = null;

    // Detaching the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    homeView.setOnClickListener(null);
    homeView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    addCrushView.setOnClickListener(null);
    addCrushView = null;
    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
