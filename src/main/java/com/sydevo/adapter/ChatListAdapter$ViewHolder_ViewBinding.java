/*
 * Fills a ChatListAdapter.ViewHolder's three TextView fields from its row view and clears them
 * again in unbind. The holder's constructor creates it through ButterKnife.bind, and each lookup
 * fails with its field description if the row layout lacks the id.
 */
package com.sydevo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevo.R;

public class ChatListAdapter$ViewHolder_ViewBinding<T extends ChatListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ChatListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.crushTitle = Utils.findRequiredViewAsType(source, R.id.crush_title, "field 'crushTitle'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.crushTitle = null;
    target.messageTextView = null;
    target.countTextView = null;

    this.target = null;
  }
}
