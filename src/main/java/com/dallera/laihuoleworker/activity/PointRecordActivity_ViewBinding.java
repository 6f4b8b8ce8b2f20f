/*
 * Looks up each view that PointRecordActivity declares with @BindView and assigns it to the
 * matching field, then clears those fields again on unbind. Lookups go through Butter Knife's
 * findRequiredViewAsType, so a missing ID or a view of another class throws at bind time, with the
 * field name in the message, instead of leaving a null field. The binding keeps the activity in
 * target until unbind, which may run only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class PointRecordActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the binding as cleared.
   */
  private PointRecordActivity target;

  @UiThread
  public PointRecordActivity_ViewBinding(PointRecordActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointRecordActivity_ViewBinding(PointRecordActivity target, View source) {
    this.target = target;

    // Each description string names its field so that a failed lookup reports which binding broke.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvRecordWeek = Utils.findRequiredViewAsType(source, R.id.tv_record_week, "field 'tvRecordWeek'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_subtitle, "field 'tvSubTitle'", TextView.class);
    target.tvRecordworkTotal = Utils.findRequiredViewAsType(source, R.id.tv_recordwork_total, "field 'tvRecordworkTotal'", TextView.class);
    target.llRecordHead = Utils.findRequiredViewAsType(source, R.id.ll_record_head, "field 'llRecordHead'", LinearLayout.class);
    target.llRecordPoint = Utils.findRequiredViewAsType(source, R.id.ll_record_point, "field 'llRecordPoint'", LinearLayout.class);
    target.llRecordCover = Utils.findRequiredViewAsType(source, R.id.ll_record_cover, "field 'llRecordCover'", LinearLayout.class);
    target.llRecordRent = Utils.findRequiredViewAsType(source, R.id.ll_record_rent, "field 'llRecordRent'", LinearLayout.class);
    target.etCashAdvanceUnit = Utils.findRequiredViewAsType(source, R.id.et_cash_advance_unit, "field 'etCashAdvanceUnit'", EditText.class);
    target.tvChoossTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChoossTime'", TextView.class);
    target.tvBoss = Utils.findRequiredViewAsType(source, R.id.tv_choose_boss, "field 'tvBoss'", TextView.class);
    target.rlCurrentProject = Utils.findRequiredViewAsType(source, R.id.rl_current_project, "field 'rlCurrentProject'", RelativeLayout.class);
    target.tvCurrentProject = Utils.findRequiredViewAsType(source, R.id.tv_current_project, "field 'tvCurrentProject'", TextView.class);
    target.etHourworkNote = Utils.findRequiredViewAsType(source, R.id.et_hourwork_note, "field 'etHourworkNote'", EditText.class);
    target.btSave = Utils.findRequiredViewAsType(source, R.id.btn_save_record_work, "field 'btSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointRecordActivity target = this.target;
    // A second unbind fails with an exception rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views.
    target.tvTitle = null;
    target.tvRecordTime = null;
    target.tvRecordWeek = null;
    target.tvSubTitle = null;
    target.tvRecordworkTotal = null;
    target.llRecordHead = null;
    target.llRecordPoint = null;
    target.llRecordCover = null;
    target.llRecordRent = null;
    target.etCashAdvanceUnit = null;
    target.tvChoossTime = null;
    target.tvBoss = null;
    target.rlCurrentProject = null;
    target.tvCurrentProject = null;
    target.etHourworkNote = null;
    target.btSave = null;
  }
}
