/*
 * Binds MyCostActivity's three view fields by looking up required views of the expected types in
 * the given root view, and clears them again in unbind. The one-argument constructor uses the
 * activity window's decor view as that root.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class MyCostActivity_ViewBinding implements Unbinder {
  private MyCostActivity target;

  @UiThread
  public MyCostActivity_ViewBinding(MyCostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCostActivity_ViewBinding(MyCostActivity target, View source) {
    this.target = target;

    target.rvCost = Utils.findRequiredViewAsType(source, R.id.rv_cost, "field 'rvCost'", RecyclerView.class);
    target.flJobFragment = Utils.findRequiredViewAsType(source, R.id.fl_job_fragment, "field 'flJobFragment'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCostActivity target = this.target;
    // A second unbind call throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCost = null;
    target.flJobFragment = null;
    target.tvTitle = null;
  }
}
