/*
 * Connects the month-detail activity's annotated fields and click handlers to its inflated layout.
 * The constructor looks up each required view in the source view, casts it to the field's type and
 * stores it on the activity. Four of those views, the month label and the three tab rows, get
 * click listeners that call selectMonth, SumClick, IncomeClick and ExpendClick. These four views
 * are also kept here so unbind can detach their listeners after nulling every bound field; calling
 * unbind a second time throws.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class RecordworkNowMonthDetailActivity_ViewBinding implements Unbinder {
  private RecordworkNowMonthDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View viewTvTime;
  private View viewLlSum;
  private View viewLlIncome;
  private View viewLlExpend;

  @UiThread
  public RecordworkNowMonthDetailActivity_ViewBinding(RecordworkNowMonthDetailActivity target) {
    // Uses the window's whole decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordworkNowMonthDetailActivity_ViewBinding(final RecordworkNowMonthDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the click method, so the description names both in the
    // exception thrown if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_workeraccount_month, "field 'tvTime' and method 'selectMonth'");
    target.tvTime = Utils.castView(view, R.id.tv_workeraccount_month, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    // The debouncing listener filters out rapid repeated taps before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectMonth();
      }
    });
    target.rvRecordDetail = Utils.findRequiredViewAsType(source, R.id.rv_record_detail_sum, "field 'rvRecordDetail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_monthdetil_sum, "field 'llSumItem' and method 'SumClick'");
    target.llSumItem = Utils.castView(view, R.id.ll_monthdetil_sum, "field 'llSumItem'", LinearLayout.class);
    viewLlSum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SumClick();
      }
    });
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_recordwork_detail_sum, "field 'tvSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_monthdetil_income, "field 'llIncomItem' and method 'IncomeClick'");
    target.llIncomItem = Utils.castView(view, R.id.ll_monthdetil_income, "field 'llIncomItem'", LinearLayout.class);
    viewLlIncome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.IncomeClick();
      }
    });
    target.tvIncomeSum = Utils.findRequiredViewAsType(source, R.id.tv_recordwork_detail_incomesum, "field 'tvIncomeSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_monthdetil_expend, "field 'llExpendItem' and method 'ExpendClick'");
    target.llExpendItem = Utils.castView(view, R.id.ll_monthdetil_expend, "field 'llExpendItem'", LinearLayout.class);
    viewLlExpend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ExpendClick();
      }
    });
    target.tvExpendSum = Utils.findRequiredViewAsType(source, R.id.tv_recordwork_detail_expendsum, "field 'tvExpendSum'", TextView.class);
    target.rlRecordwork = Utils.findRequiredViewAsType(source, R.id.rl_recordwork, "field 'rlRecordwork'", RelativeLayout.class);
    target.rlLoadFail = Utils.findRequiredViewAsType(source, R.id.rl_recordwork_bg, "field 'rlLoadFail'", RelativeLayout.class);
    target.tvLineSum = Utils.findRequiredViewAsType(source, R.id.tv_line_sum, "field 'tvLineSum'", TextView.class);
    target.tvLineIncome = Utils.findRequiredViewAsType(source, R.id.tv_line_income, "field 'tvLineIncome'", TextView.class);
    target.tvLineExpend = Utils.findRequiredViewAsType(source, R.id.tv_line_expend, "field 'tvLineExpend'", TextView.class);
    target.tvMonthdetilIncome = Utils.findRequiredViewAsType(source, R.id.tv_monthdetil_income, "field 'tvMonthdetilIncome'", TextView.class);
    target.tvMonthdetilExpend = Utils.findRequiredViewAsType(source, R.id.tv_monthdetil_expend, "field 'tvMonthdetilExpend'", TextView.class);
    target.tvMonthdetilSum = Utils.findRequiredViewAsType(source, R.id.tv_monthdetil_sum, "field 'tvMonthdetilSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordworkNowMonthDetailActivity target = this.target;
    // target doubles as the still-bound flag; setting it to null right after this check makes any
    // later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.rvRecordDetail = null;
    target.llSumItem = null;
    target.tvSum = null;
    target.llIncomItem = null;
    target.tvIncomeSum = null;
    target.llExpendItem = null;
    target.tvExpendSum = null;
    target.rlRecordwork = null;
    target.rlLoadFail = null;
    target.tvLineSum = null;
    target.tvLineIncome = null;
    target.tvLineExpend = null;
    target.tvMonthdetilIncome = null;
    target.tvMonthdetilExpend = null;
    target.tvMonthdetilSum = null;

    // Removing the listeners drops the references these anonymous classes hold to the activity.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewLlSum.setOnClickListener(null);
    viewLlSum = null;
    viewLlIncome.setOnClickListener(null);
    viewLlIncome = null;
    viewLlExpend.setOnClickListener(null);
    viewLlExpend = null;
  }
}
