/*
 * Binds a MyAccountAdapter row's title, date, address, edit and remove views into the holder's
 * fields, and nulls them in unbind. ButterKnife.bind in the holder's constructor creates it, and
 * each lookup fails with its field description when the id is missing.
 */
package com.sydevo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevo.R;

public class MyAccountAdapter$ViewHolder_ViewBinding<T extends MyAccountAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyAccountAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The title field is found under R.id.crush_title, the same id the ChatListAdapter and
    // NotificationAdapter rows use for their titles.
    target.sydeVoTitleTextView = Utils.findRequiredViewAsType(source, R.id.crush_title, "field 'sydeVoTitleTextView'", TextView.class);
    target.dateAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.date_and_time, "field 'dateAndTimeTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTextView'", TextView.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'editButton'", Button.class);
    target.removeButton = Utils.findRequiredViewAsType(source, R.id.btn_remove, "field 'removeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sydeVoTitleTextView = null;
    target.dateAndTimeTextView = null;
    target.addressTextView = null;
    target.editButton = null;
    target.removeButton = null;

    this.target = null;
  }
}
