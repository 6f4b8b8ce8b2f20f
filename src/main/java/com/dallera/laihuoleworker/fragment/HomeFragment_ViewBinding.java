/*
 * Binds the views of a HomeFragment layout to the fragment's fields and connects the city icon's
 * clicks to the fragment's cityLocation method. The constructor looks up each view by id in the
 * source view and writes it into the matching field of the target. unbind reverses this: it nulls
 * every field and removes the click listener. unbind must be called at most once after
 * construction, and on the UI thread like the constructor.
 */
package com.dallera.laihuoleworker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.view.MaterialBadgeTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the city icon so unbind can detach its listener after the target's field has been
   * cleared.
   */
  private View ivLocationCityView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is absent from the source
    // layout, so a layout change fails fast here.
    target.locationCity = Utils.findRequiredViewAsType(source, R.id.location_city, "field 'locationCity'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.loadFail = Utils.findRequiredViewAsType(source, R.id.iv_job_bg, "field 'loadFail'", ImageView.class);
    target.flJobFragment = Utils.findRequiredViewAsType(source, R.id.fl_job_fragment, "field 'flJobFragment'", RelativeLayout.class);
    target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
    target.swipeJobFragment = Utils.findRequiredViewAsType(source, R.id.swipe_job_fragment, "field 'swipeJobFragment'", SwipeRefreshLayout.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.ivNoticeBg = Utils.findRequiredViewAsType(source, R.id.iv_notice_bg, "field 'ivNoticeBg'", MaterialBadgeTextView.class);
    target.tvRightOut = Utils.findRequiredViewAsType(source, R.id.tv_right_out, "field 'tvRightOut'", TextView.class);
    target.tvLeftIn = Utils.findRequiredViewAsType(source, R.id.tv_left_in, "field 'tvLeftIn'", TextView.class);
    // A single lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.iv_location_city, "field 'ivLocationCity' and method 'cityLocation'");
    target.ivLocationCity = Utils.castView(view, R.id.iv_location_city, "field 'ivLocationCity'", ImageView.class);
    ivLocationCityView = view;
    // The debouncing listener drops repeat taps that arrive before the current click has been
    // dispatched.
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
    HomeFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationCity = null;
    target.tvTitle = null;
    target.loadFail = null;
    target.flJobFragment = null;
    target.rvJob = null;
    target.swipeJobFragment = null;
    target.tvTitleRight = null;
    target.ivNotice = null;
    target.ivNoticeBg = null;
    target.tvRightOut = null;
    target.tvLeftIn = null;
    target.ivLocationCity = null;

    // The anonymous listener captures the fragment, so removing it stops the view from keeping the
    // fragment reachable.
    ivLocationCityView.setOnClickListener(null);
    ivLocationCityView = null;
  }
}
