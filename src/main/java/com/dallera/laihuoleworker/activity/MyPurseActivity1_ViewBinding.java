/*
 * Connects MyPurseActivity1's annotated fields to views found under a root view, and routes clicks
 * on the income and bill tab containers to onViewClicked. Those two views are also kept in fields
 * so unbind can remove their listeners. unbind then clears every bound field. The one-argument
 * constructor searches the window's decor view.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weavey.loading.lib.LoadingLayout;
import com.dallera.laihuoleworker.R;

public class MyPurseActivity1_ViewBinding implements Unbinder {
  private MyPurseActivity1 target;

  /**
   * Holds the income tab container so unbind can detach its click listener.
   */
  private View view2131231559;

  /**
   * Holds the bill tab container so unbind can detach its click listener.
   */
  private View view2131231558;

  @UiThread
  public MyPurseActivity1_ViewBinding(MyPurseActivity1 target) {
    // The activity's content must already be set, or the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPurseActivity1_ViewBinding(final MyPurseActivity1 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type. The
    // description string names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvMyIncom = Utils.findRequiredViewAsType(source, R.id.tv_my_incom, "field 'tvMyIncom'", TextView.class);
    target.tvLineIncome = Utils.findRequiredViewAsType(source, R.id.tv_line_income, "field 'tvLineIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_incom, "field 'rlMyIncom' and method 'onViewClicked'");
    target.rlMyIncom = Utils.castView(view, R.id.rl_my_incom, "field 'rlMyIncom'", RelativeLayout.class);
    view2131231559 = view;
    // A DebouncingOnClickListener drops rapid repeat taps, so one quick double tap starts one tab
    // load, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMyBill = Utils.findRequiredViewAsType(source, R.id.tv_my_bill, "field 'tvMyBill'", TextView.class);
    target.tvLineBill = Utils.findRequiredViewAsType(source, R.id.tv_line_bill, "field 'tvLineBill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_bill, "field 'rlMyBill' and method 'onViewClicked'");
    target.rlMyBill = Utils.castView(view, R.id.rl_my_bill, "field 'rlMyBill'", RelativeLayout.class);
    view2131231558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleviewIncomeSource = Utils.findRequiredViewAsType(source, R.id.recycleview_income_source, "field 'recycleviewIncomeSource'", RecyclerView.class);
    target.recycleviewBillSource = Utils.findRequiredViewAsType(source, R.id.recycleview_bill_source, "field 'recycleviewBillSource'", RecyclerView.class);
    target.srlBlackList = Utils.findRequiredViewAsType(source, R.id.srl_black_list, "field 'srlBlackList'", SwipeRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPurseActivity1 target = this.target;
    // A second unbind throws instead of silently clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvMyIncom = null;
    target.tvLineIncome = null;
    target.rlMyIncom = null;
    target.tvMyBill = null;
    target.tvLineBill = null;
    target.rlMyBill = null;
    target.recycleviewIncomeSource = null;
    target.recycleviewBillSource = null;
    target.srlBlackList = null;
    target.loadingLayout = null;

    // Listeners are removed from the kept views so they no longer point at the activity once the
    // bindings are cleared.
    view2131231559.setOnClickListener(null);
    view2131231559 = null;
    view2131231558.setOnClickListener(null);
    view2131231558 = null;
  }
}
