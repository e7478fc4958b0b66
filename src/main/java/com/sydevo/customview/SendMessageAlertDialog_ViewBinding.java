/*
 * Binds SendMessageAlertDialog to its layout. It fills messageEditText from edit_message and sends
 * the close and send buttons to the dialog's handlers, using listeners that ignore rapid repeat
 * clicks. unbind reverses each step and may run only once.
 */
package com.sydevo.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevo.R;

public class SendMessageAlertDialog_ViewBinding<T extends SendMessageAlertDialog> implements Unbinder {
  protected T target;

  private View closeView;

  private View sendMessageView;

  @UiThread
  public SendMessageAlertDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Bound before the listeners are attached, so the text field is already set by the time
    // onSendButtonClick can run. A missing view, or one that is not an EditText, throws here.
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'messageEditText'", EditText.class);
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

    // Clearing this field and removing the listeners below leaves no link from the dialog to the
    // layout's views.
    target.messageEditText = null;

    closeView.setOnClickListener(null);
    closeView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;

    this.target = null;
  }
}
