/*
 * Connects HomeActivity's toolbar, pager, tabs, container, badges and six clickable views to the
 * views under a given root. The four bottom buttons and the my-crush icon are assigned to activity
 * fields and also given debouncing click listeners that forward to the matching handler. The add
 * button only gets a listener, and the remaining views are only assigned to fields. unbind nulls
 * every activity field, detaches all six listeners and clears the held views, and may run only
 * once.
 */
package com.sydevo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null once unbinding is done.
   */
  protected T target;

  /**
   * Each of these six fields holds one clicked view so unbind can remove its listener later.
   */
  private View homeView;

  private View chatView;

  private View notificationView;

  private View settingView;

  private View myCrushIconView;

  private View addCrushView;

  @UiThread
  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The view is found once and reused both as the activity field value and as the click target
    // below; the other bottom buttons follow the same pattern.
    target.homeTextView = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_home, "field 'homeTextView' and method 'onClickHome'"), R.id.btn_home, "field 'homeTextView'", TextView.class);
    homeView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so one tab switch runs
    // per burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickHome();
      }
    });
    target.chatTextView = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_chat, "field 'chatTextView' and method 'onClickChats'"), R.id.btn_chat, "field 'chatTextView'", TextView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChats();
      }
    });
    target.notificationTextView = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_notification, "field 'notificationTextView' and method 'onClickNotification'"), R.id.btn_notification, "field 'notificationTextView'", TextView.class);
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNotification();
      }
    });
    target.settingTextView = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_setting, "field 'settingTextView' and method 'onClickSettings'"), R.id.btn_setting, "field 'settingTextView'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSettings();
      }
    });
    // The views from here to the my-crush icon have no click handlers here, so only the activity
    // field refers to them.
    target.toolBarTitleTextView = Utils.findRequiredViewAsType(source, R.id.tool_bar_title, "field 'toolBarTitleTextView'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.ViewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // ivLogout is bound as a field only; no click listener is attached to it in this class.
    target.ivLogout = Utils.findRequiredViewAsType(source, R.id.tool_bar_icon, "field 'ivLogout'", ImageView.class);
    target.ivMyCrush = Utils.castView(view = Utils.findRequiredView(source, R.id.tool_bar_icon_mycrush, "field 'ivMyCrush' and method 'onMyCrushIconClick'"), R.id.tool_bar_icon_mycrush, "field 'ivMyCrush'", ImageView.class);
    myCrushIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyCrushIconClick();
      }
    });
    target.mainActivityContainer = Utils.findRequiredViewAsType(source, R.id.main_activity_container, "field 'mainActivityContainer'", LinearLayout.class);
    // Bound as a plain View with no type cast, since the field needs only View behaviour.
    target.transparentView = Utils.findRequiredView(source, R.id.view_transparent, "field 'transparentView'");
    target.tv_badge = Utils.findRequiredViewAsType(source, R.id.tv_badge, "field 'tv_badge'", TextView.class);
    target.tv_badge1 = Utils.findRequiredViewAsType(source, R.id.tv_badge1, "field 'tv_badge1'", TextView.class);
    // The add button has a handler but no activity field, so this class holds the only reference
    // to it.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onClickAddCrush'");
    addCrushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddCrush();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, including the badges and the transparent
    // view.
    target.toolbar = null;
    target.homeTextView = null;
    target.chatTextView = null;
    target.notificationTextView = null;
    target.settingTextView = null;
    target.toolBarTitleTextView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.ivLogout = null;
    target.ivMyCrush = null;
    target.mainActivityContainer = null;
    target.transparentView = null;
    target.tv_badge = null;
    target.tv_badge1 = null;

    // Listeners are detached before the view fields are cleared, because the view reference is
    // needed to call setOnClickListener.
    homeView.setOnClickListener(null);
    homeView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    myCrushIconView.setOnClickListener(null);
    myCrushIconView = null;
    addCrushView.setOnClickListener(null);
    addCrushView = null;

    // Clearing target last keeps the guard above accurate for any later call.
    this.target = null;
  }
}
