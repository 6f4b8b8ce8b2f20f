/*
 * Wires NewRecordworkFragment to its inflated layout. The constructor looks up each required view
 * under the given root and stores it in the fragment's fields. It also attaches debounced click
 * handlers to two views, forwarding to setLlNowMonth and chooseDate. Those two clickable views are
 * kept in this object's own fields so unbind can detach their listeners later. unbind is the
 * teardown step and works once per binding: it clears the stored target first and throws if called
 * again.
 */
package com.dallera.laihuoleworker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.view.MonthDateView;

public class NewRecordworkFragment_ViewBinding implements Unbinder {
  private NewRecordworkFragment target;

  /**
   * Holds the view whose clicks call setLlNowMonth, so unbind can remove that listener; it is null
   * after unbind.
   */
  private View view2131232047;

  private View view2131230923;

  /**
   * Must run on the UI thread with source as a root that contains every looked-up id. A missing
   * view, or one of a different type, makes the lookup throw, so a layout edit that drops any of
   * these ids fails here rather than later as a null field.
   */
  @UiThread
  public NewRecordworkFragment_ViewBinding(final NewRecordworkFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn: the view is looked up, saved to its dedicated field,
    // then given a listener.
    View view;
    target.totalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'totalIncome'", TextView.class);
    target.unspendingIncome = Utils.findRequiredViewAsType(source, R.id.tv_unspending, "field 'unspendingIncome'", TextView.class);
    target.monthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income, "field 'monthIncome'", TextView.class);
    target.monthDateView = Utils.findRequiredViewAsType(source, R.id.monthDateView, "field 'monthDateView'", MonthDateView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.weekText = Utils.findRequiredViewAsType(source, R.id.week_text, "field 'weekText'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvTodayTime = Utils.findRequiredViewAsType(source, R.id.tv_today_time, "field 'tvTodayTime'", TextView.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tv_month_income_above, "field 'tvMonthIncome'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_record_layout, "field 'llLayout'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.record_back, "field 'back'", ImageView.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    target.llRecordBanner2 = Utils.findRequiredViewAsType(source, R.id.ll_record_banner2, "field 'llRecordBanner2'", LinearLayout.class);
    target.llRecordBanner = Utils.findRequiredViewAsType(source, R.id.ll_record_banner, "field 'llRecordBanner'", LinearLayout.class);
    target.rlTodayIncome = Utils.findRequiredViewAsType(source, R.id.rl_today_income, "field 'rlTodayIncome'", RelativeLayout.class);
    target.llRecordButton = Utils.findRequiredViewAsType(source, R.id.ll_record_button, "field 'llRecordButton'", LinearLayout.class);
    target.llPoint = Utils.findRequiredViewAsType(source, R.id.ll_point, "field 'llPoint'", LinearLayout.class);
    target.llEmploy = Utils.findRequiredViewAsType(source, R.id.ll_employ, "field 'llEmploy'", LinearLayout.class);
    target.llLender = Utils.findRequiredViewAsType(source, R.id.ll_lender, "field 'llLender'", LinearLayout.class);
    target.tvPointCost = Utils.findRequiredViewAsType(source, R.id.tv_point_cost, "field 'tvPointCost'", TextView.class);
    target.tvCoverCost = Utils.findRequiredViewAsType(source, R.id.tv_cover_cost, "field 'tvCoverCost'", TextView.class);
    target.tvRentCost = Utils.findRequiredViewAsType(source, R.id.tv_rent_cost, "field 'tvRentCost'", TextView.class);
    // The debounced listener drops a click that arrives before the main thread has run the
    // re-enable step posted by an earlier debounced click, so a rapid double tap calls
    // setLlNowMonth once.
    view = Utils.findRequiredView(source, R.id.tv_recordwork_month, "method 'setLlNowMonth'");
    view2131232047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlNowMonth();
      }
    });
    // Same pattern for the date selector row, whose clicks call chooseDate.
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
    // Copies the target into a local before clearing the field, so the null check also guards
    // against repeats: a second unbind finds null and throws instead of clearing views twice.
    NewRecordworkFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view hierarchy without holding the
    // old views; the fragment must not touch these fields between unbind and the next binding.
    target.totalIncome = null;
    target.unspendingIncome = null;
    target.monthIncome = null;
    target.monthDateView = null;
    target.dateText = null;
    target.weekText = null;
    target.tvToday = null;
    target.tvTodayIncome = null;
    target.tvTodayTime = null;
    target.tvMonthIncome = null;
    target.llLayout = null;
    target.back = null;
    target.rlRecord = null;
    target.llRecordBanner2 = null;
    target.llRecordBanner = null;
    target.rlTodayIncome = null;
    target.llRecordButton = null;
    target.llPoint = null;
    target.llEmploy = null;
    target.llLender = null;
    target.tvPointCost = null;
    target.tvCoverCost = null;
    target.tvRentCost = null;

    // Listeners are detached before the references are dropped because the anonymous listeners
    // capture target and would otherwise keep the fragment reachable from the views.
    view2131232047.setOnClickListener(null);
    view2131232047 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
  }
}
