package com.sydevo.frgament;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sydevo.R;

/**
 * Binds MapViewFragment's seven view fields and the filter and search buttons' click handlers.
 */
public class MapViewFragment_ViewBinding<T extends MapViewFragment> implements Unbinder {
  protected T target;

  private View filterView;

  private View searchView;

  @UiThread
  public MapViewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'searchEditText'", EditText.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionTextView'", TextView.class);
    target.progressBarFrameLayout = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarFrameLayout'", FrameLayout.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.descriptionRelative = Utils.findRequiredViewAsType(source, R.id.crush_description, "field 'descriptionRelative'", RelativeLayout.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'addressTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.filter, "method 'onFilterClick'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_crush_btn, "method 'searchButtonClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.frameLayout = null;
    target.searchEditText = null;
    target.descriptionTextView = null;
    target.progressBarFrameLayout = null;
    target.progressBar1 = null;
    target.descriptionRelative = null;
    target.addressTextView = null;

    filterView.setOnClickListener(null);
    filterView = null;
    searchView.setOnClickListener(null);
    searchView = null;

    this.target = null;
  }
}
