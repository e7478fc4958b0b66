/*
 * Binds a NotificationAdapter row's title, date and address views into the holder's fields, and
 * nulls them in unbind. ButterKnife.bind in the holder's constructor creates it, and a lookup
 * fails with its field description if the id is missing.
 */
package com.sydevo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevo.R;

public class NotificationAdapter$ViewHolder_ViewBinding<T extends NotificationAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.crushTitle = Utils.findRequiredViewAsType(source, R.id.crush_title, "field 'crushTitle'", TextView.class);
    target.crushDateAndTime = Utils.findRequiredViewAsType(source, R.id.date_and_time, "field 'crushDateAndTime'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crushTitle = null;
    target.crushDateAndTime = null;
    target.addressTextView = null;

    this.target = null;
  }
}
