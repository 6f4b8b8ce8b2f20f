/*
 * Binds the six text fields of the expense detail screen to views by id and clears them again. The
 * one-argument constructor looks them up under the window's decor view. Any missing or mistyped
 * view throws during binding. unbind works only once, nulling the target first and then each
 * field.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class DcCostDetailActivity_ViewBinding implements Unbinder {
  private DcCostDetailActivity target;

  @UiThread
  public DcCostDetailActivity_ViewBinding(DcCostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DcCostDetailActivity_ViewBinding(DcCostDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSerialNumb = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tvSerialNumb'", TextView.class);
    target.tvCostTime = Utils.findRequiredViewAsType(source, R.id.tv_cost_time, "field 'tvCostTime'", TextView.class);
    target.tvCostSum = Utils.findRequiredViewAsType(source, R.id.tv_costsum, "field 'tvCostSum'", TextView.class);
    target.tvDcMember = Utils.findRequiredViewAsType(source, R.id.tv_dc_member, "field 'tvDcMember'", TextView.class);
    target.tvPhoneNumb = Utils.findRequiredViewAsType(source, R.id.tv_dc_phone, "field 'tvPhoneNumb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DcCostDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSerialNumb = null;
    target.tvCostTime = null;
    target.tvCostSum = null;
    target.tvDcMember = null;
    target.tvPhoneNumb = null;
  }
}
