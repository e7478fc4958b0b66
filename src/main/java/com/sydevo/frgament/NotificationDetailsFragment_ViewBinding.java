/*
 * Binds the views of NotificationDetailsFragment by id and releases them again. The constructor,
 * which ButterKnife.bind locates for the fragment, looks up each required view in the inflated
 * layout and assigns it to the matching field. findRequiredViewAsType throws when an id is absent
 * or the view has another type, and its message names the field. unbind sets every bound field and
 * the stored target to null, so the fragment must not use these views afterwards.
 */
package com.sydevo.frgament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevo.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationDetailsFragment_ViewBinding<T extends NotificationDetailsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NotificationDetailsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImageView'", CircleImageView.class);
    target.crushUserName = Utils.findRequiredViewAsType(source, R.id.crush_user_name, "field 'crushUserName'", TextView.class);
    target.crushDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'crushDate'", TextView.class);
    target.crushType = Utils.findRequiredViewAsType(source, R.id.type, "field 'crushType'", TextView.class);
    target.crushTitle = Utils.findRequiredViewAsType(source, R.id.crush_title, "field 'crushTitle'", TextView.class);
    target.crushDateTextView = Utils.findRequiredViewAsType(source, R.id.crush_date, "field 'crushDateTextView'", TextView.class);
    target.progressFrameLayout = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressFrameLayout'", FrameLayout.class);
    target.crushDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'crushDescription'", TextView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", Button.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btn_send_message, "field 'btnAccept'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profileImageView = null;
    target.crushUserName = null;
    target.crushDate = null;
    target.crushType = null;
    target.crushTitle = null;
    target.crushDateTextView = null;
    target.progressFrameLayout = null;
    target.crushDescription = null;
    target.btnClose = null;
    target.btnAccept = null;

    // Clearing target last is what lets a later unbind call detect that the bindings are gone.
    this.target = null;
  }
}
