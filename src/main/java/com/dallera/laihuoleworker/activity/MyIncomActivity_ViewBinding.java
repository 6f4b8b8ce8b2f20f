/*
 * Connects MyIncomActivity's @BindView fields to their views and clears them again. The
 * constructor looks up each view by id under the given root, which defaults to the window's decor
 * view, and fails if a view is absent or of the wrong type. unbind nulls the same fields so the
 * activity's views are released, and it may run once.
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

public class MyIncomActivity_ViewBinding implements Unbinder {
  private MyIncomActivity target;

  @UiThread
  public MyIncomActivity_ViewBinding(MyIncomActivity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomActivity_ViewBinding(MyIncomActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recycleviewIncomeSource = Utils.findRequiredViewAsType(source, R.id.recycleview_income_source, "field 'recycleviewIncomeSource'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rlTitle = null;
    target.recycleviewIncomeSource = null;
  }
}
