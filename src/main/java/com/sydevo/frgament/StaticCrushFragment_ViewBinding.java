/*
 * Links StaticCrushFragment's bound fields and click methods to its layout, finding each view by
 * id and casting it to the field type, and failing when a required view is missing. Taps on the
 * date field, address field, tracker icon and save button reach the matching fragment methods
 * through debouncing listeners. The four clicked views are kept so unbind can detach their
 * listeners, and unbind nulls every bound field and may run only once.
 */
package com.sydevo.frgament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevo.R;

public class StaticCrushFragment_ViewBinding<T extends StaticCrushFragment> implements Unbinder {
  protected T target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View dateAndTimeView;

  private View addressView;

  private View trackerView;

  private View saveView;

  @UiThread
  public StaticCrushFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or of the wrong
    // type.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_parent, "field 'frameLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayout.class);
    target.sydeVoTitleEditText = Utils.findRequiredViewAsType(source, R.id.edit_switched, "field 'sydeVoTitleEditText'", EditText.class);
    // Views that act as both a field and a click target are found once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.date_and_time, "field 'dateAndTimeEditText' and method 'onClickDateAndTime'");
    target.dateAndTimeEditText = Utils.castView(view, R.id.date_and_time, "field 'dateAndTimeEditText'", EditText.class);
    dateAndTimeView = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickDateAndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_address, "field 'addressEditText' and method 'onEditAddressClick'");
    target.addressEditText = Utils.castView(view, R.id.edit_address, "field 'addressEditText'", EditText.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditAddressClick();
      }
    });
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'messageEditText'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_tracker, "field 'imageViewTracker' and method 'onClickTrackerIcon'");
    target.imageViewTracker = Utils.castView(view, R.id.iv_tracker, "field 'imageViewTracker'", ImageView.class);
    trackerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickTrackerIcon();
      }
    });
    target.imageViewDateAndTime = Utils.findRequiredViewAsType(source, R.id.iv_date_time, "field 'imageViewDateAndTime'", ImageView.class);
    // The save button has no field, only a click method, so it is looked up but not cast.
    view = Utils.findRequiredView(source, R.id.btn_save_crush, "method 'onClickSaveButton'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSaveButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is nulled at the end, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.progressBar = null;
    target.sydeVoTitleEditText = null;
    target.dateAndTimeEditText = null;
    target.addressEditText = null;
    target.messageEditText = null;
    target.scrollView = null;
    target.imageViewTracker = null;
    target.imageViewDateAndTime = null;

    // Detaching the listeners stops later taps from calling into a fragment whose view fields are
    // now null.
    dateAndTimeView.setOnClickListener(null);
    dateAndTimeView = null;
    addressView.setOnClickListener(null);
    addressView = null;
    trackerView.setOnClickListener(null);
    trackerView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
