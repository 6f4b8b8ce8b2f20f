/*
 * Looks up seven views of CompeteJobActivity's layout by id and assigns them to its fields, and
 * unbind sets those fields back to null; no listeners are attached. loadFail is bound to the
 * iv_job_bg id and flJobFragment is cast to RelativeLayout, so the layout must hold those types
 * under those ids for lookup to succeed.
 */
package com.dallera.laihuoleworker.activity;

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

import com.dallera.laihuoleworker.R;

public class CompeteJobActivity_ViewBinding implements Unbinder {
  private CompeteJobActivity target;

  @UiThread
  public CompeteJobActivity_ViewBinding(CompeteJobActivity target) {
    // Uses the activity window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompeteJobActivity_ViewBinding(CompeteJobActivity target, View source) {
    this.target = target;

    // The quoted description appears in the error if the id is missing or the view has another
    // type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.loadFail = Utils.findRequiredViewAsType(source, R.id.iv_job_bg, "field 'loadFail'", ImageView.class);
    target.flJobFragment = Utils.findRequiredViewAsType(source, R.id.fl_job_fragment, "field 'flJobFragment'", RelativeLayout.class);
    target.rvJob = Utils.findRequiredViewAsType(source, R.id.rv_job, "field 'rvJob'", RecyclerView.class);
    target.swipeJobFragment = Utils.findRequiredViewAsType(source, R.id.swipe_job_fragment, "field 'swipeJobFragment'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompeteJobActivity target = this.target;
    // Calling unbind a second time fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.loadFail = null;
    target.flJobFragment = null;
    target.rvJob = null;
    target.swipeJobFragment = null;
  }
}
