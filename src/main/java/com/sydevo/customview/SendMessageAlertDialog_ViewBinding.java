package com.sydevo.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevo.R;

/**
 * Binds messageEditText and both buttons; the layout must hold all three ids or binding throws.
 */
public class SendMessageAlertDialog_ViewBinding<T extends SendMessageAlertDialog> implements Unbinder {
  protected T target;

  private View view2131296321;

  private View view2131296336;

  @UiThread
  public SendMessageAlertDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Must be bound before a click, since onSendButtonClick reads the text from this field.
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'messageEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseButtonClick'");
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_message, "method 'onSendButtonClick'");
    view2131296336 = view;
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
    // unbind is allowed once; the check stops a second call from failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.messageEditText = null;

    // Dropping the listeners releases the references to target held by the anonymous classes.
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
    view2131296336.setOnClickListener(null);
    view2131296336 = null;

    this.target = null;
  }
}
