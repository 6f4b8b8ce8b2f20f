/*
 * Connects ContractorPager's annotated fields and its two click methods to an inflated layout, and
 * undoes that on unbind. The constructor looks up each id in source, type-checks it, and assigns
 * it to the target. For the project row and the save button, one lookup fills the field and also
 * receives a debounced listener, and the view is kept for unbind. unbind clears fields and
 * listeners and may run only once.
 */
package com.dallera.laihuoleworker.fragment.pager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class ContractorPager_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private ContractorPager target;

  /**
   * Kept only so unbind can remove the listener installed on the project row.
   */
  private View viewRlCurrentProject;

  /**
   * Kept only so unbind can remove the save button's listener.
   */
  private View viewSaveRecordWork;

  @UiThread
  public ContractorPager_ViewBinding(final ContractorPager target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has the wrong type. The quoted text names the
    // field in that error.
    target.etContractorUnit = Utils.findRequiredViewAsType(source, R.id.et_contractor_unit, "field 'etContractorUnit'", EditText.class);
    target.etContractorNumber = Utils.findRequiredViewAsType(source, R.id.et_contractor_num, "field 'etContractorNumber'", EditText.class);
    target.etContractorNote = Utils.findRequiredViewAsType(source, R.id.et_contractor_note, "field 'etContractorNote'", EditText.class);
    target.tvCurrentProject = Utils.findRequiredViewAsType(source, R.id.tv_current_project, "field 'tvCurrentProject'", TextView.class);
    target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tvLeader'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.currentProject = Utils.findRequiredViewAsType(source, R.id.current_project, "field 'currentProject'", TextView.class);
    // One lookup serves both the field and onViewClicked, and castView then checks that the view
    // is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_current_project, "field 'rlCurrentProject' and method 'onViewClicked'");
    target.rlCurrentProject = Utils.castView(view, R.id.rl_current_project, "field 'rlCurrentProject'", RelativeLayout.class);
    viewRlCurrentProject = view;
    // Rapid repeat taps are collapsed into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Unlike the cash-advance binding, the save button here also fills the btnSaveRecordWork
    // field.
    view = Utils.findRequiredView(source, R.id.btn_save_record_work, "field 'btnSaveRecordWork' and method 'saveRecordWork'");
    target.btnSaveRecordWork = Utils.castView(view, R.id.btn_save_record_work, "field 'btnSaveRecordWork'", Button.class);
    viewSaveRecordWork = view;
    // Debounced so a quick double tap calls saveRecordWork only once.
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
    ContractorPager target = this.target;
    // A second unbind throws IllegalStateException because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContractorUnit = null;
    target.etContractorNumber = null;
    target.etContractorNote = null;
    target.tvCurrentProject = null;
    target.tvLeader = null;
    target.tvContact = null;
    target.currentProject = null;
    target.rlCurrentProject = null;
    target.btnSaveRecordWork = null;

    // Detaching the listeners stops the views from calling back into a pager whose fields are now
    // null.
    viewRlCurrentProject.setOnClickListener(null);
    viewRlCurrentProject = null;
    viewSaveRecordWork.setOnClickListener(null);
    viewSaveRecordWork = null;
  }
}
