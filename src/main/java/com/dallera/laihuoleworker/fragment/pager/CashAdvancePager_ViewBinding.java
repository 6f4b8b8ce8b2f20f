/*
 * Connects CashAdvancePager's annotated fields and click methods to the views of an inflated
 * layout, and later disconnects them. The constructor looks up each id in source, casts it, and
 * stores it on the target. It also keeps the two clickable views so unbind can detach their
 * listeners. unbind clears every target field and listener and may run once per binding.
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

public class CashAdvancePager_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private CashAdvancePager target;

  /**
   * Kept only so unbind can remove the listener installed on this view.
   */
  private View viewRlCurrentProject;

  private View viewSaveRecordWork;

  @UiThread
  public CashAdvancePager_ViewBinding(final CashAdvancePager target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // description names the field in that error.
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_cash_advance, "field 'etUnit'", EditText.class);
    target.etCashNote = Utils.findRequiredViewAsType(source, R.id.et_cash_advance_note, "field 'etCashNote'", EditText.class);
    target.tvCurrentProject = Utils.findRequiredViewAsType(source, R.id.tv_current_project, "field 'tvCurrentProject'", TextView.class);
    target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tvLeader'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.currentProject = Utils.findRequiredViewAsType(source, R.id.current_project, "field 'currentProject'", TextView.class);
    // One lookup serves both the field and the click method, and castView then checks the view's
    // type.
    view = Utils.findRequiredView(source, R.id.rl_current_project, "field 'rlCurrentProject' and method 'onViewClicked'");
    target.rlCurrentProject = Utils.castView(view, R.id.rl_current_project, "field 'rlCurrentProject'", RelativeLayout.class);
    viewRlCurrentProject = view;
    // DebouncingOnClickListener collapses rapid repeat taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The save button has no field on the target, so only its listener is wired, and the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_save_record_work, "method 'saveRecordWork'");
    viewSaveRecordWork = view;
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
    CashAdvancePager target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUnit = null;
    target.etCashNote = null;
    target.tvCurrentProject = null;
    target.tvLeader = null;
    target.tvContact = null;
    target.currentProject = null;
    target.rlCurrentProject = null;

    // Removing the listeners stops the views from calling back into a pager whose fields are now
    // null.
    viewRlCurrentProject.setOnClickListener(null);
    viewRlCurrentProject = null;
    viewSaveRecordWork.setOnClickListener(null);
    viewSaveRecordWork = null;
  }
}
