/*
 * Connects VoucherExchangeActivity's annotated fields to the views in its layout and its exchange
 * button to onViewClicked. The one-argument constructor searches the window's decor view. Each
 * lookup fails with the quoted field description if an id is missing or the view has another type.
 * unbind nulls every field, detaches the click listener and throws if called a second time.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class VoucherExchangeActivity_ViewBinding implements Unbinder {
  private VoucherExchangeActivity target;

  /**
   * Kept so unbind can remove the click listener installed on the button.
   */
  private View btnVoucherExchangeView;

  @UiThread
  public VoucherExchangeActivity_ViewBinding(VoucherExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoucherExchangeActivity_ViewBinding(final VoucherExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etVoucherCode = Utils.findRequiredViewAsType(source, R.id.et_voucher_code, "field 'etVoucherCode'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_voucher_exchange, "field 'btnVoucherExchange' and method 'onViewClicked'");
    target.btnVoucherExchange = Utils.castView(view, R.id.btn_voucher_exchange, "field 'btnVoucherExchange'", Button.class);
    btnVoucherExchangeView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first, so
    // a fast double tap starts one exchange rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoucherExchangeActivity target = this.target;
    // Because target is cleared first, a second unbind call stops at this check instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rlTitle = null;
    target.etVoucherCode = null;
    target.etContact = null;
    target.btnVoucherExchange = null;

    btnVoucherExchangeView.setOnClickListener(null);
    btnVoucherExchangeView = null;
  }
}
