package com.sydevo.chats;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevo.R;
import com.sydevo.util.TouchImageView;

/**
 * Binds ChatActivity's header image, back icon, full-image overlay and progress overlay. The
 * activity wires its own click listeners.
 */
public class ChatActivity_ViewBinding<T extends ChatActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ChatActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.profileImage = Utils.findRequiredViewAsType(source, R.id.profileImage, "field 'profileImage'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ic_back, "field 'ivBack'", ImageView.class);
    target.fullImageFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout_full_image, "field 'fullImageFrameLayout'", FrameLayout.class);
    target.fullImageView = Utils.findRequiredViewAsType(source, R.id.profile_full_view, "field 'fullImageView'", TouchImageView.class);
    target.progressBarFrameLayout = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profileImage = null;
    target.ivBack = null;
    target.fullImageFrameLayout = null;
    target.fullImageView = null;
    target.progressBarFrameLayout = null;

    this.target = null;
  }
}
