/*
 * Wires NotificationDetailDialog's close and send buttons to its onCloseButtonClick and
 * onSendButtonClick methods, and assigns no view fields. The listeners ignore rapid repeat clicks.
 * unbind detaches them and drops the dialog reference, and a second unbind throws.
 */
package com.sydevo.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevo.R;

public class NotificationDetailDialog_ViewBinding<T extends NotificationDetailDialog> implements Unbinder {
  protected T target;

  private View closeView;

  private View sendMessageView;

  @UiThread
  public NotificationDetailDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The string is used in the exception that is thrown when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseButtonClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_message, "method 'onSendButtonClick'");
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSendButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The listeners are removed before the references are nulled, so the button views stop calling
    // into the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;

    this.target = null;
  }
}
