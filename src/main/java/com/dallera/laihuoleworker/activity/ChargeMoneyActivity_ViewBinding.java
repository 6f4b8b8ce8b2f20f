/*
 * Connects ChargeMoneyActivity's annotated view fields to the views with matching ids, and sets
 * them back to null on unbind.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class ChargeMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which marks the binding as cleared.
   */
  private ChargeMoneyActivity target;

  @UiThread
  public ChargeMoneyActivity_ViewBinding(ChargeMoneyActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeMoneyActivity_ViewBinding(ChargeMoneyActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the field, if the id is missing from the
    // layout or the view has another type.
    target.rvCharge = Utils.findRequiredViewAsType(source, R.id.rv_charge, "field 'rvCharge'", RecyclerView.class);
    target.ivPayWechat = Utils.findRequiredViewAsType(source, R.id.iv_pay_wechat, "field 'ivPayWechat'", ImageView.class);
    target.ivPayAli = Utils.findRequiredViewAsType(source, R.id.iv_pay_alipay, "field 'ivPayAli'", ImageView.class);
    target.btCharge = Utils.findRequiredViewAsType(source, R.id.btn_charge_money, "field 'btCharge'", Button.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other_charge, "field 'tvOther'", TextView.class);
    target.llChargeWay = Utils.findRequiredViewAsType(source, R.id.ll_charge_way, "field 'llChargeWay'", LinearLayout.class);
    target.tvChargeName = Utils.findRequiredViewAsType(source, R.id.tv_charge_name, "field 'tvChargeName'", TextView.class);
    target.etChargeMoney = Utils.findRequiredViewAsType(source, R.id.et_charge_money, "field 'etChargeMoney'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeMoneyActivity target = this.target;
    // A second unbind fails at once instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so this binding cannot be used again after this call.
    this.target = null;

    target.rvCharge = null;
    target.ivPayWechat = null;
    target.ivPayAli = null;
    target.btCharge = null;
    target.llOther = null;
    target.tvOther = null;
    target.llChargeWay = null;
    target.tvChargeName = null;
    target.etChargeMoney = null;
    target.tvTitle = null;
  }
}
