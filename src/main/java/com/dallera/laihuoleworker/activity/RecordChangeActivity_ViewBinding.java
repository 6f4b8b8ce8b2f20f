/*
 * Binds the views of a RecordChangeActivity layout into the activity's fields, wires two click
 * handlers, and undoes both in unbind. The constructor looks up each view by id under a source
 * view, which defaults to the window's decor view. Each lookup casts the view to the field's type
 * and throws if it is missing. Two views get listeners that call target.getWorkTime() and
 * target.saveChanged(), and are kept in fields so unbind can detach them. unbind clears target
 * first, so it can run only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class RecordChangeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  private RecordChangeActivity target;

  /**
   * Kept only so unbind can remove the click listener from the hour-work time view.
   */
  private View tvHourworkTimeView;

  private View btnSaveChangeView;

  @UiThread
  public RecordChangeActivity_ViewBinding(RecordChangeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordChangeActivity_ViewBinding(final RecordChangeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.tvRecordChangeDate = Utils.findRequiredViewAsType(source, R.id.tv_record_change_date, "field 'tvRecordChangeDate'", TextView.class);
    target.tvRecordChangeWeek = Utils.findRequiredViewAsType(source, R.id.tv_record_change_week, "field 'tvRecordChangeWeek'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_record_change_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyKind = Utils.findRequiredViewAsType(source, R.id.tv_record_change_money_kind, "field 'tvMoneyKind'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.ll_hourwork = Utils.findRequiredViewAsType(source, R.id.ll_hourwork, "field 'll_hourwork'", LinearLayout.class);
    target.etCashChangeUnit = Utils.findRequiredViewAsType(source, R.id.et_cash_advance_unit, "field 'etCashChangeUnit'", EditText.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and also kept in tvHourworkTimeView.
    view = Utils.findRequiredView(source, R.id.tv_hourwork_time, "field 'tvHourworkTime' and method 'getWorkTime'");
    target.tvHourworkTime = Utils.castView(view, R.id.tv_hourwork_time, "field 'tvHourworkTime'", TextView.class);
    tvHourworkTimeView = view;
    // A DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // does not run getWorkTime twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getWorkTime();
      }
    });
    target.ll_contractor = Utils.findRequiredViewAsType(source, R.id.ll_contractor, "field 'll_contractor'", LinearLayout.class);
    target.etContractorChangeUnit = Utils.findRequiredViewAsType(source, R.id.et_contractor_unit, "field 'etContractorChangeUnit'", EditText.class);
    target.etContractorChangeNum = Utils.findRequiredViewAsType(source, R.id.et_contractor_num, "field 'etContractorChangeNum'", EditText.class);
    target.ll_cash_advance = Utils.findRequiredViewAsType(source, R.id.ll_cash_advance, "field 'll_cash_advance'", LinearLayout.class);
    target.etChangeCashAdvance = Utils.findRequiredViewAsType(source, R.id.et_cash_advance, "field 'etChangeCashAdvance'", EditText.class);
    target.tvCurrentProject = Utils.findRequiredViewAsType(source, R.id.tv_current_project, "field 'tvCurrentProject'", TextView.class);
    target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tvLeader'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.currentProject = Utils.findRequiredViewAsType(source, R.id.current_project, "field 'currentProject'", TextView.class);
    target.rlCurrentProject = Utils.findRequiredViewAsType(source, R.id.rl_current_project, "field 'rlCurrentProject'", RelativeLayout.class);
    // The save button has no field in the activity; only its click listener is bound, and the view
    // is kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_save_change, "method 'saveChanged'");
    btnSaveChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveChanged();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordChangeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.tvRecordChangeDate = null;
    target.tvRecordChangeWeek = null;
    target.tvTitle = null;
    target.tvMoney = null;
    target.tvMoneyKind = null;
    target.etRemark = null;
    target.ll_hourwork = null;
    target.etCashChangeUnit = null;
    target.tvHourworkTime = null;
    target.ll_contractor = null;
    target.etContractorChangeUnit = null;
    target.etContractorChangeNum = null;
    target.ll_cash_advance = null;
    target.etChangeCashAdvance = null;
    target.tvCurrentProject = null;
    target.tvLeader = null;
    target.tvContact = null;
    target.currentProject = null;
    target.rlCurrentProject = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    tvHourworkTimeView.setOnClickListener(null);
    tvHourworkTimeView = null;
    btnSaveChangeView.setOnClickListener(null);
    btnSaveChangeView = null;
  }
}
