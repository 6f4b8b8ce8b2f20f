/*
 * Looks up the views of JobFragment's layout inside the given root view, stores them in the
 * fragment's fields, and connects four clickable views to fragment methods. unbind undoes all of
 * this. The constructor runs on the UI thread once the layout exists. unbind may run only once,
 * and afterwards the fragment's view fields are null again. The click views are also held here, so
 * their listeners can be removed later, including the one view that has no fragment field.
 */
package com.dallera.laihuoleworker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class JobFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private JobFragment target;

  private View btnLeftClickView;

  private View searchClickView;

  private View btnSearchClickView;

  /**
   * Kept only so its listener can be cleared later, because location_city has no field on the
   * fragment.
   */
  private View locationCityClickView;

  @UiThread
  public JobFragment_ViewBinding(final JobFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredView fails with an error that includes this
    // description. A layout change that drops the view therefore shows up here instead of as a
    // null later on.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'showNewData'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftClickView = view;
    // DebouncingOnClickListener drops a burst of rapid repeat clicks, so one tap does not call
    // showNewData twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNewData();
      }
    });
    // Views bound without a click handler are looked up and cast in a single step.
    target.btnMiddle = Utils.findRequiredViewAsType(source, R.id.btn_middle, "field 'btnMiddle'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'searchLayoutComeOut'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchLayoutComeOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'search'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.swipe_job_fragment = Utils.findRequiredViewAsType(source, R.id.swipe_job_fragment, "field 'swipe_job_fragment'", SwipeRefreshLayout.class);
    target.loadFail = Utils.findRequiredViewAsType(source, R.id.iv_job_bg, "field 'loadFail'", ImageView.class);
    target.flJobFragment = Utils.findRequiredViewAsType(source, R.id.fl_job_fragment, "field 'flJobFragment'", RelativeLayout.class);
    // Only a click handler is attached here; the view itself is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.location_city, "method 'cityLocation'");
    locationCityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views of a layout that is being
    // discarded.
    target.btnLeft = null;
    target.btnMiddle = null;
    target.btnRight = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.rvJob = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.search = null;
    target.btnSearch = null;
    target.swipe_job_fragment = null;
    target.loadFail = null;
    target.flJobFragment = null;

    // Each anonymous listener holds the fragment. Clearing the listeners lets the fragment be
    // released even if the views outlive it.
    btnLeftClickView.setOnClickListener(null);
    btnLeftClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    btnSearchClickView.setOnClickListener(null);
    btnSearchClickView = null;
    locationCityClickView.setOnClickListener(null);
    locationCityClickView = null;
  }
}
