/*
 * Connects SydeVoDetailFragment's fields to views in the detail layout and sends contact_person
 * clicks to onContactButtonClick. The constructor assigns every field in one pass, and any missing
 * or wrongly typed view throws there with the field's name. unbind clears the same fields and the
 * listener. After that, target is null and a second call throws.
 */
package com.sydevo.frgament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevo.R;

/**
 * Binds SydeVoDetailFragment's twelve view fields and the contact button's click handler.
 */
public class SydeVoDetailFragment_ViewBinding<T extends SydeVoDetailFragment> implements Unbinder {
  protected T target;

  private View contactPersonView;

  @UiThread
  public SydeVoDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.sydeVoTitleTextView = Utils.findRequiredViewAsType(source, R.id.crush_title, "field 'sydeVoTitleTextView'", TextView.class);
    target.sydeVoTypeTextView = Utils.findRequiredViewAsType(source, R.id.tv_type_of_crush, "field 'sydeVoTypeTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTextView'", TextView.class);
    target.dateAndTimeTextView = Utils.findRequiredViewAsType(source, R.id.date_and_time, "field 'dateAndTimeTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionTextView'", TextView.class);
    // contact_person is both a field and a click target. It is fetched once as a plain View for
    // the listener, then cast separately to Button for the field.
    view = Utils.findRequiredView(source, R.id.contact_person, "field 'contactPersonButton' and method 'onContactButtonClick'");
    target.contactPersonButton = Utils.castView(view, R.id.contact_person, "field 'contactPersonButton'", Button.class);
    contactPersonView = view;
    // The debouncing listener drops a tap that arrives before the previous tap has finished being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onContactButtonClick();
      }
    });
    target.endPointAddressTextView = Utils.findRequiredViewAsType(source, R.id.tv_end_point_address, "field 'endPointAddressTextView'", TextView.class);
    target.endPointAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_endPointHint, "field 'endPointAddressLabel'", TextView.class);
    target.addressHint = Utils.findRequiredViewAsType(source, R.id.address_hint, "field 'addressHint'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // horizontalLineView is declared as a plain View, so no type cast is needed.
    target.horizontalLineView = Utils.findRequiredView(source, R.id.horizontal_line, "field 'horizontalLineView'");
    target.progressBarFrameLayout = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sydeVoTitleTextView = null;
    target.sydeVoTypeTextView = null;
    target.addressTextView = null;
    target.dateAndTimeTextView = null;
    target.descriptionTextView = null;
    target.contactPersonButton = null;
    target.endPointAddressTextView = null;
    target.endPointAddressLabel = null;
    target.addressHint = null;
    target.scrollView = null;
    target.horizontalLineView = null;
    target.progressBarFrameLayout = null;

    // contactPersonView holds the same view as contactPersonButton. It is kept here because the
    // fragment's field has already been nulled above.
    contactPersonView.setOnClickListener(null);
    contactPersonView = null;

    this.target = null;
  }
}
