/*
 * Finds ten views in NewHomeFragment's layout, checks that each has the expected type, and assigns
 * them to the fragment's fields. No click listeners are attached here, so unbind only nulls the
 * fields and the stored fragment. Like the other bindings, it must run on the UI thread after
 * inflation, and unbind throws if it is called twice.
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
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.view.MaterialBadgeTextView;

public class NewHomeFragment_ViewBinding implements Unbinder {
  private NewHomeFragment target;

  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.rl_statusbar, "field 'rlStatusBar'", RelativeLayout.class);
    // The location_city view is stored here as a TextView and gets no click handler from this
    // class.
    target.locationCity = Utils.findRequiredViewAsType(source, R.id.location_city, "field 'locationCity'", TextView.class);
    target.ivDownCity = Utils.findRequiredViewAsType(source, R.id.iv_down_city, "field 'ivDownCity'", ImageView.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    // The view must be a MaterialBadgeTextView, otherwise the type check in this lookup fails.
    target.ivNoticeBg = Utils.findRequiredViewAsType(source, R.id.iv_notice_bg, "field 'ivNoticeBg'", MaterialBadgeTextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.swipeJobFragment = Utils.findRequiredViewAsType(source, R.id.swipe_job_fragment, "field 'swipeJobFragment'", SwipeRefreshLayout.class);
    target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
    // The loadFail field is looked up by the id iv_job_bg.
    target.loadFail = Utils.findRequiredViewAsType(source, R.id.iv_job_bg, "field 'loadFail'", ImageView.class);
    target.flJobFragment = Utils.findRequiredViewAsType(source, R.id.fl_job_fragment, "field 'flJobFragment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlStatusBar = null;
    target.locationCity = null;
    target.ivDownCity = null;
    target.ivNotice = null;
    target.ivNoticeBg = null;
    target.mBanner = null;
    target.swipeJobFragment = null;
    target.rvJob = null;
    target.loadFail = null;
    target.flJobFragment = null;
  }
}
