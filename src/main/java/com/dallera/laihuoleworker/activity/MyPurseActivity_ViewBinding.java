/*
 * Connects MyPurseActivity's ten annotated fields, covering the title bar, income and bill sums,
 * their detail labels and two lists, to views found under a root view. unbind sets each of them
 * back to null. No click listeners are attached here.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class MyPurseActivity_ViewBinding implements Unbinder {
  private MyPurseActivity target;

  @UiThread
  public MyPurseActivity_ViewBinding(MyPurseActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPurseActivity_ViewBinding(MyPurseActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the requested class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvIncomSum = Utils.findRequiredViewAsType(source, R.id.tv_incom_sum, "field 'tvIncomSum'", TextView.class);
    target.recycleviewIncomeSource = Utils.findRequiredViewAsType(source, R.id.recycleview_income_source, "field 'recycleviewIncomeSource'", RecyclerView.class);
    target.tvIncomDetail = Utils.findRequiredViewAsType(source, R.id.tv_incom_detail, "field 'tvIncomDetail'", TextView.class);
    target.tvBillSum = Utils.findRequiredViewAsType(source, R.id.tv_bill_sum, "field 'tvBillSum'", TextView.class);
    target.recycleviewBillSource = Utils.findRequiredViewAsType(source, R.id.recycleview_bill_source, "field 'recycleviewBillSource'", RecyclerView.class);
    target.tvBillDetail = Utils.findRequiredViewAsType(source, R.id.tv_bill_detail, "field 'tvBillDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPurseActivity target = this.target;
    // Calling unbind twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rlTitle = null;
    target.tvIncomSum = null;
    target.recycleviewIncomeSource = null;
    target.tvIncomDetail = null;
    target.tvBillSum = null;
    target.recycleviewBillSource = null;
    target.tvBillDetail = null;
  }
}
