/*
 * Connects the views of a MovingCrushFragment layout to that fragment's fields and sends taps on
 * six of them to its handler methods. The constructor does all the lookups and listener setup, and
 * unbind later undoes them. Each view that gets a click listener is also kept in a private field
 * here, so unbind can detach the listener without going through the target. unbind can run only
 * once per binding, because it clears target and a second call then throws IllegalStateException.
 */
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

public class MovingCrushFragment_ViewBinding<T extends MovingCrushFragment> implements Unbinder {
  /**
   * Holds the fragment being bound. It is set in the constructor and nulled at the end of unbind,
   * which is what the already-cleared check at the top of unbind tests.
   */
  protected T target;

  /**
   * Each of these six fields keeps a clicked view so unbind can remove its listener. The save
   * button appears only here, because the fragment has no field for it.
   */
  private View dateAndTimeView;

  private View startPointView;

  private View endPointView;

  private View startTrackerView;

  private View endTrackerView;

  private View saveView;

  @UiThread
  public MovingCrushFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each Utils lookup fails if the id is missing from source or the view has the wrong type. The
    // quoted text only names the field or method in that error message.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout_parent, "field 'frameLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", FrameLayout.class);
    target.titledEditText = Utils.findRequiredViewAsType(source, R.id.edit_switched, "field 'titledEditText'", EditText.class);
    // findRequiredView followed by castView returns the same view twice: once untyped, to keep for
    // listener removal, and once cast to EditText for the fragment's field.
    view = Utils.findRequiredView(source, R.id.date_and_time, "field 'dateAndTimeEditText' and method 'onClickDateAndTime'");
    target.dateAndTimeEditText = Utils.castView(view, R.id.date_and_time, "field 'dateAndTimeEditText'", EditText.class);
    dateAndTimeView = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls onClickDateAndTime once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDateAndTime();
      }
    });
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
    target.messageEditText = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'messageEditText'", EditText.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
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
    target.imageViewDateAndTime = Utils.findRequiredViewAsType(source, R.id.iv_date_time, "field 'imageViewDateAndTime'", ImageView.class);
    // The save button is looked up only to attach onClickSaveButton, so unlike the views above it
    // is never cast or assigned to the target.
    view = Utils.findRequiredView(source, R.id.btn_save_crush, "method 'onClickSaveButton'");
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
    // Reading target into a local and checking it first means a second unbind throws here instead
    // of failing later on a null field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.progressBar = null;
    target.titledEditText = null;
    target.dateAndTimeEditText = null;
    target.startPointEditText = null;
    target.endPointEditText = null;
    target.messageEditText = null;
    target.scrollView = null;
    target.imageViewStartPoint = null;
    target.imageViewEndPoint = null;
    target.imageViewDateAndTime = null;

    // Listeners are removed before the stored views are nulled, so a view that outlives this
    // binding no longer calls into the fragment.
    dateAndTimeView.setOnClickListener(null);
    dateAndTimeView = null;
    startPointView.setOnClickListener(null);
    startPointView = null;
    endPointView.setOnClickListener(null);
    endPointView = null;
    startTrackerView.setOnClickListener(null);
    startTrackerView = null;
    endTrackerView.setOnClickListener(null);
    endTrackerView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // Clearing target last lets the fields and listeners above be reset while the reference is
    // still available.
    this.target = null;
  }
}
