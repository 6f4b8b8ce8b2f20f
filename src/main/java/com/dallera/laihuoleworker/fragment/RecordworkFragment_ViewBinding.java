/*
 * Binds RecordworkFragment's annotated fields and click methods to the inflated layout. The
 * constructor looks up seven required views into the fragment and attaches debounced click
 * listeners to three views, which call setLlNowMonth, recordWork and chooseDate. Those three views
 * are kept here so unbind can detach their listeners. unbind clears the target first and throws if
 * called a second time.
 */
package com.dallera.laihuoleworker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.view.MonthDateView;

public class RecordworkFragment_ViewBinding implements Unbinder {
  private RecordworkFragment target;

  private View view2131231318;

  private View view2131231166;

  private View view2131230923;

  /**
   * Must run on the UI thread after the fragment's layout is inflated; any id missing from source,
   * or bound to another view type, makes the lookup throw.
   */
  @UiThread
  public RecordworkFragment_ViewBinding(final RecordworkFragment target, View source) {
    this.target = target;

    View view;
    target.totalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'totalIncome'", TextView.class);
    target.unspendingIncome = Utils.findRequiredViewAsType(source, R.id.tv_unspending, "field 'unspendingIncome'", TextView.class);
    target.monthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'monthIncome'", TextView.class);
    target.monthDateView = Utils.findRequiredViewAsType(source, R.id.monthDateView, "field 'monthDateView'", MonthDateView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.weekText = Utils.findRequiredViewAsType(source, R.id.week_text, "field 'weekText'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    // Each click view is looked up, saved to its field for unbind, then given a debounced
    // listener. That listener drops a repeat tap that arrives before the earlier tap's re-enable
    // step has run.
    view = Utils.findRequiredView(source, R.id.ll_recordwork_nowmonth, "method 'setLlNowMonth'");
    view2131231318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlNowMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_recordwork, "method 'recordWork'");
    view2131231166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recordWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_operator_ll, "method 'chooseDate'");
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordworkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and detaching the listeners releases the views, so the captured target
    // can no longer be reached through them.
    target.totalIncome = null;
    target.unspendingIncome = null;
    target.monthIncome = null;
    target.monthDateView = null;
    target.dateText = null;
    target.weekText = null;
    target.tvToday = null;

    view2131231318.setOnClickListener(null);
    view2131231318 = null;
    view2131231166.setOnClickListener(null);
    view2131231166 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
  }
}
