/*
 * Connects HourWorkPager to its inflated layout. The constructor looks up each view by id, stores
 * it in the pager's package-visible fields and attaches click listeners that call getWorkTime,
 * onViewClicked and saveRecordWork. The three clickable views are also kept here so unbind can
 * detach their listeners. After unbind the pager's view fields are null, and a second unbind
 * throws.
 */
package com.dallera.laihuoleworker.fragment.pager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class HourWorkPager_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared.
   */
  private HourWorkPager target;

  private View tvChooseTimeView;
  private View rlCurrentProjectView;
  private View saveRecordWorkView;

  @UiThread
  public HourWorkPager_ViewBinding(final HourWorkPager target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method in this text when the id is
    // not found in source.
    view = Utils.findRequiredView(source, R.id.tv_choose_time, "field 'tvChooseTime' and method 'getWorkTime'");
    target.tvChooseTime = Utils.castView(view, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    tvChooseTimeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap runs the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getWorkTime();
      }
    });
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_cash_advance_unit, "field 'etUnit'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_hourwork_note, "field 'etNote'", EditText.class);
    target.tvCurrentProject = Utils.findRequiredViewAsType(source, R.id.tv_current_project, "field 'tvCurrentProject'", TextView.class);
    target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tvLeader'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.currentProject = Utils.findRequiredViewAsType(source, R.id.current_project, "field 'currentProject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_current_project, "field 'rlCurrentProject' and method 'onViewClicked'");
    target.rlCurrentProject = Utils.castView(view, R.id.rl_current_project, "field 'rlCurrentProject'", RelativeLayout.class);
    rlCurrentProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The save button has no field in the pager; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.btn_save_record_work, "method 'saveRecordWork'");
    saveRecordWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveRecordWork();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HourWorkPager target = this.target;
    // A second unbind call throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseTime = null;
    target.etUnit = null;
    target.etNote = null;
    target.tvCurrentProject = null;
    target.tvLeader = null;
    target.tvContact = null;
    target.currentProject = null;
    target.rlCurrentProject = null;

    // Listeners are removed so the views stop referring to the pager.
    tvChooseTimeView.setOnClickListener(null);
    tvChooseTimeView = null;
    rlCurrentProjectView.setOnClickListener(null);
    rlCurrentProjectView = null;
    saveRecordWorkView.setOnClickListener(null);
    saveRecordWorkView = null;
  }
}
