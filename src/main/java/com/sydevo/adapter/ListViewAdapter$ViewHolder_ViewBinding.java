/*
 * Binds the four views of a ListViewAdapter row (title, date, address and the details button) into
 * the holder's fields, and nulls them in unbind. ButterKnife.bind in the holder's constructor
 * creates it, and each lookup fails with its field description when the row layout lacks the id.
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

public class ListViewAdapter$ViewHolder_ViewBinding<T extends ListViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ListViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.dateAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.date_and_time, "field 'dateAndTimeTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTextView'", TextView.class);
    target.viewDetailsButton = Utils.findRequiredViewAsType(source, R.id.btn_view_details, "field 'viewDetailsButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; the cleared target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.dateAndTimeTextView = null;
    target.addressTextView = null;
    target.viewDetailsButton = null;

    this.target = null;
  }
}
