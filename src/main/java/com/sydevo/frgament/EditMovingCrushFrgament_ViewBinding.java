package com.sydevo.frgament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevo.R;

/**
 * Binds EditMovingCrushFrgament's fields and click handlers to edit_moving_crush; the start and
 * end fields are the same views their clicks and focus handling use. unbind() undoes both, once.
 */
public class EditMovingCrushFrgament_ViewBinding<T extends EditMovingCrushFrgament> implements Unbinder {
  protected T target;

  private View startTrackerView;

  private View endTrackerView;

  private View dateAndTimeView;

  private View startPointView;

  private View endPointView;

  private View saveView;

  @UiThread
  public EditMovingCrushFrgament_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivTracker_start_point, "field 'imageViewStartPoint' and method 'clickTrackerStartPoint'");
    target.imageViewStartPoint = Utils.castView(view, R.id.ivTracker_start_point, "field 'imageViewStartPoint'", ImageView.class);
    startTrackerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTrackerStartPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tracker_end_point, "field 'imageViewEndPoint' and method 'clickTrackerEndPoint'");
    target.imageViewEndPoint = Utils.castView(view, R.id.iv_tracker_end_point, "field 'imageViewEndPoint'", ImageView.class);
    endTrackerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTrackerEndPoint();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_and_time, "field 'dateAndTimeEditText' and method 'onClickDateAndTime'");
    target.dateAndTimeEditText = Utils.castView(view, R.id.date_and_time, "field 'dateAndTimeEditText'", EditText.class);
    dateAndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateAndTime();
      }
    });
    target.titledEditText = Utils.findRequiredViewAsType(source, R.id.edit_switched, "field 'titledEditText'", EditText.class);
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'messageEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edit_start_point, "field 'startPointEditText' and method 'onEditStartPointClick'");
    target.startPointEditText = Utils.castView(view, R.id.edit_start_point, "field 'startPointEditText'", EditText.class);
    startPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditStartPointClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_end_point, "field 'endPointEditText' and method 'onEditEndPointClick'");
    target.endPointEditText = Utils.castView(view, R.id.edit_end_point, "field 'endPointEditText'", EditText.class);
    endPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditEndPointClick();
      }
    });
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_parent, "field 'frameLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.sydeVoCategory = Utils.findRequiredViewAsType(source, R.id.edit_sydeVo_type, "field 'sydeVoCategory'", EditText.class);
    target.imageViewDateAndTime = Utils.findRequiredViewAsType(source, R.id.iv_date_time, "field 'imageViewDateAndTime'", ImageView.class);
    // The save button has no field; it is kept only so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.save_button, "method 'onClickSaveButton'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSaveButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageViewStartPoint = null;
    target.imageViewEndPoint = null;
    target.dateAndTimeEditText = null;
    target.titledEditText = null;
    target.messageEditText = null;
    target.startPointEditText = null;
    target.endPointEditText = null;
    target.frameLayout = null;
    target.progressBar = null;
    target.scrollView = null;
    target.sydeVoCategory = null;
    target.imageViewDateAndTime = null;

    startTrackerView.setOnClickListener(null);
    startTrackerView = null;
    endTrackerView.setOnClickListener(null);
    endTrackerView = null;
    dateAndTimeView.setOnClickListener(null);
    dateAndTimeView = null;
    startPointView.setOnClickListener(null);
    startPointView = null;
    endPointView.setOnClickListener(null);
    endPointView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    this.target = null;
  }
}
