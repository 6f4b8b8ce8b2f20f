/*
 * Binds eight views of CostDetailActivity's layout to its fields by id, searching a given root or,
 * by default, the window's decor view. No listeners are attached, so the tag-row click handling
 * comes from the activity. unbind nulls every bound field, and calling it a second time throws
 * IllegalStateException.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class CostDetailActivity_ViewBinding implements Unbinder {
  private CostDetailActivity target;

  @UiThread
  public CostDetailActivity_ViewBinding(CostDetailActivity target) {
    // Defaults the lookup root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CostDetailActivity_ViewBinding(CostDetailActivity target, View source) {
    this.target = target;

    // Each description names the field in the error thrown when its id is missing or bound to a
    // view of another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llCostTag = Utils.findRequiredViewAsType(source, R.id.ll_cost_tag, "field 'llCostTag'", LinearLayout.class);
    target.ivCostTag = Utils.findRequiredViewAsType(source, R.id.iv_cost_tag, "field 'ivCostTag'", ImageView.class);
    target.llCostDetail = Utils.findRequiredViewAsType(source, R.id.ll_cost_detail, "field 'llCostDetail'", LinearLayout.class);
    target.rvCostDetail = Utils.findRequiredViewAsType(source, R.id.rv_cost_detail, "field 'rvCostDetail'", RecyclerView.class);
    target.tvSerialNumb = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tvSerialNumb'", TextView.class);
    target.tvCostTime = Utils.findRequiredViewAsType(source, R.id.tv_cost_time, "field 'tvCostTime'", TextView.class);
    target.tvCostSum = Utils.findRequiredViewAsType(source, R.id.tv_costsum, "field 'tvCostSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CostDetailActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind fails here and never reaches the
    // field clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llCostTag = null;
    target.ivCostTag = null;
    target.llCostDetail = null;
    target.rvCostDetail = null;
    target.tvSerialNumb = null;
    target.tvCostTime = null;
    target.tvCostSum = null;
  }
}
