/*
 * Connects WalletActivity's six annotated view fields to views in its layout, searching the
 * window's decor view when given only the activity. Each lookup fails with the quoted field
 * description if an id is missing or the view has a different type. No click bindings are made
 * here, since the activity sets its own listeners. unbind nulls the fields once and throws if
 * called again.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.btChargeMoney = Utils.findRequiredViewAsType(source, R.id.btn_charge_money, "field 'btChargeMoney'", Button.class);
    target.tvChargeOther = Utils.findRequiredViewAsType(source, R.id.tv_charge_other, "field 'tvChargeOther'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.btChargeMoney = null;
    target.tvChargeOther = null;
    target.tvBalance = null;
  }
}
