/*
 * Connects SetHeadIconActivity's four annotated view fields to views in its layout and releases
 * them again on unbind.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class SetHeadIconActivity_ViewBinding implements Unbinder {
  private SetHeadIconActivity target;

  @UiThread
  public SetHeadIconActivity_ViewBinding(SetHeadIconActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetHeadIconActivity_ViewBinding(SetHeadIconActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHeadSub = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvHeadSub'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.rvHead = Utils.findRequiredViewAsType(source, R.id.rv_head, "field 'rvHead'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetHeadIconActivity target = this.target;
    // A second unbind call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHeadSub = null;
    target.back = null;
    target.rvHead = null;
  }
}
