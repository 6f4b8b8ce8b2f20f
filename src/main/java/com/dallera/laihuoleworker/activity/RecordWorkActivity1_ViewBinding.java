/*
 * Binds the views of a record-work layout onto fields of RecordWorkActivity1 and sends clicks from
 * nine views to its single onViewClicked method. The two-argument constructor looks up each view
 * by resource id in the source hierarchy, checks or casts it to the field's type and assigns it.
 * For each clickable view it also keeps its own reference, so unbind can detach the listener
 * later. The layout's ids come in three parallel groups (unsuffixed, "2" and "3"), each with a tab
 * row, a project row, a note field and a save button. unbind may run once per instance: it nulls
 * the target's fields, then clears the listeners and the stored references.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class RecordWorkActivity1_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it is set to null by unbind, which is how a
   * second unbind call is detected.
   */
  private RecordWorkActivity1 target;

  /**
   * Clickable views are kept here, apart from the target's fields, so unbind can still detach
   * their listeners after those fields have been nulled.
   */
  private View rlTab1View;

  private View rlTab2View;

  private View rlTab3View;

  private View rlCurrentProjectView;

  private View btnSaveRecordWorkView;

  private View rlCurrentProject2View;

  private View btnSaveRecordWork2View;

  private View rlCurrentProject3View;

  private View btnSaveRecordWork3View;

  @UiThread
  public RecordWorkActivity1_ViewBinding(RecordWorkActivity1 target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordWorkActivity1_ViewBinding(final RecordWorkActivity1 target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, so that one instance is both assigned to
    // the field and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted description is used only in that error message.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvRecordworkTotal = Utils.findRequiredViewAsType(source, R.id.tv_recordwork_total, "field 'tvRecordworkTotal'", TextView.class);
    target.ivTabIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon1, "field 'ivTabIcon1'", ImageView.class);
    target.tvTabTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_title1, "field 'tvTabTitle1'", TextView.class);
    target.ivTabArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_tab_arrow1, "field 'ivTabArrow1'", ImageView.class);
    // Clickable views are fetched as a plain View first and then cast, because the same instance
    // feeds the field, the stored reference and the listener. The description names both the field
    // and the method for the error message.
    view = Utils.findRequiredView(source, R.id.rl_tab1, "field 'rlTab1' and method 'onViewClicked'");
    target.rlTab1 = Utils.castView(view, R.id.rl_tab1, "field 'rlTab1'", RelativeLayout.class);
    rlTab1View = view;
    // The debouncing listener drops a click that arrives while a previous debounced click is still
    // being handled, until its re-enable post runs on the main thread. A fast double tap therefore
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All nine listeners call the same method with the clicked view, so the activity must tell
        // them apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.ivTabIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon2, "field 'ivTabIcon2'", ImageView.class);
    target.tvTabTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_title2, "field 'tvTabTitle2'", TextView.class);
    target.ivTabArrow2 = Utils.findRequiredViewAsType(source, R.id.iv_tab_arrow2, "field 'ivTabArrow2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab2, "field 'rlTab2' and method 'onViewClicked'");
    target.rlTab2 = Utils.castView(view, R.id.rl_tab2, "field 'rlTab2'", RelativeLayout.class);
    rlTab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivTabIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon3, "field 'ivTabIcon3'", ImageView.class);
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.ivTabArrow3 = Utils.findRequiredViewAsType(source, R.id.iv_tab_arrow3, "field 'ivTabArrow3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_tab3, "field 'rlTab3' and method 'onViewClicked'");
    target.rlTab3 = Utils.castView(view, R.id.rl_tab3, "field 'rlTab3'", RelativeLayout.class);
    rlTab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tlRecordwork = Utils.findRequiredViewAsType(source, R.id.tl_recordwork, "field 'tlRecordwork'", LinearLayout.class);
    target.etCashAdvanceUnit = Utils.findRequiredViewAsType(source, R.id.et_cash_advance_unit, "field 'etCashAdvanceUnit'", EditText.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tvCurrentProject = Utils.findRequiredViewAsType(source, R.id.tv_current_project, "field 'tvCurrentProject'", TextView.class);
    target.tvLeader = Utils.findRequiredViewAsType(source, R.id.tv_leader, "field 'tvLeader'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.currentProject = Utils.findRequiredViewAsType(source, R.id.current_project, "field 'currentProject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_current_project, "field 'rlCurrentProject' and method 'onViewClicked'");
    target.rlCurrentProject = Utils.castView(view, R.id.rl_current_project, "field 'rlCurrentProject'", RelativeLayout.class);
    rlCurrentProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etHourworkNote = Utils.findRequiredViewAsType(source, R.id.et_hourwork_note, "field 'etHourworkNote'", EditText.class);
    // First save button; btnSaveRecordWork2 and btnSaveRecordWork3 below are wired the same way to
    // the same handler.
    view = Utils.findRequiredView(source, R.id.btn_save_record_work, "field 'btnSaveRecordWork' and method 'onViewClicked'");
    target.btnSaveRecordWork = Utils.castView(view, R.id.btn_save_record_work, "field 'btnSaveRecordWork'", Button.class);
    btnSaveRecordWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llHourworkLayout = Utils.findRequiredViewAsType(source, R.id.ll_hourwork_layout, "field 'llHourworkLayout'", LinearLayout.class);
    target.etContractorUnit = Utils.findRequiredViewAsType(source, R.id.et_contractor_unit, "field 'etContractorUnit'", EditText.class);
    target.etContractorNum = Utils.findRequiredViewAsType(source, R.id.et_contractor_num, "field 'etContractorNum'", EditText.class);
    target.tvCurrentProject2 = Utils.findRequiredViewAsType(source, R.id.tv_current_project2, "field 'tvCurrentProject2'", TextView.class);
    target.tvLeader2 = Utils.findRequiredViewAsType(source, R.id.tv_leader2, "field 'tvLeader2'", TextView.class);
    target.tvContact2 = Utils.findRequiredViewAsType(source, R.id.tv_contact2, "field 'tvContact2'", TextView.class);
    target.currentProject2 = Utils.findRequiredViewAsType(source, R.id.current_project2, "field 'currentProject2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_current_project2, "field 'rlCurrentProject2' and method 'onViewClicked'");
    target.rlCurrentProject2 = Utils.castView(view, R.id.rl_current_project2, "field 'rlCurrentProject2'", RelativeLayout.class);
    rlCurrentProject2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etContractorNote = Utils.findRequiredViewAsType(source, R.id.et_contractor_note, "field 'etContractorNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save_record_work2, "field 'btnSaveRecordWork2' and method 'onViewClicked'");
    target.btnSaveRecordWork2 = Utils.castView(view, R.id.btn_save_record_work2, "field 'btnSaveRecordWork2'", Button.class);
    btnSaveRecordWork2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llContractorLayout = Utils.findRequiredViewAsType(source, R.id.ll_contractor_layout, "field 'llContractorLayout'", LinearLayout.class);
    target.etCashAdvance = Utils.findRequiredViewAsType(source, R.id.et_cash_advance, "field 'etCashAdvance'", EditText.class);
    target.tvCurrentProject3 = Utils.findRequiredViewAsType(source, R.id.tv_current_project3, "field 'tvCurrentProject3'", TextView.class);
    target.tvLeader3 = Utils.findRequiredViewAsType(source, R.id.tv_leader3, "field 'tvLeader3'", TextView.class);
    target.tvContact3 = Utils.findRequiredViewAsType(source, R.id.tv_contact3, "field 'tvContact3'", TextView.class);
    target.currentProject3 = Utils.findRequiredViewAsType(source, R.id.current_project3, "field 'currentProject3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_current_project3, "field 'rlCurrentProject3' and method 'onViewClicked'");
    target.rlCurrentProject3 = Utils.castView(view, R.id.rl_current_project3, "field 'rlCurrentProject3'", RelativeLayout.class);
    rlCurrentProject3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etCashAdvanceNote = Utils.findRequiredViewAsType(source, R.id.et_cash_advance_note, "field 'etCashAdvanceNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save_record_work3, "field 'btnSaveRecordWork3' and method 'onViewClicked'");
    target.btnSaveRecordWork3 = Utils.castView(view, R.id.btn_save_record_work3, "field 'btnSaveRecordWork3'", Button.class);
    btnSaveRecordWork3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last lookup. If any earlier lookup throws, the constructor fails after some fields and
    // listeners are already set. No binding object is returned in that case, so unbind cannot be
    // called to undo them.
    target.llCashAdvanceLayout = Utils.findRequiredViewAsType(source, R.id.ll_cash_advance_layout, "field 'llCashAdvanceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordWorkActivity1 target = this.target;
    // Reading and checking target before anything else makes a repeated unbind fail with this
    // message rather than with a NullPointerException on the view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so the binding no longer refers to the activity, even if a
    // later step throws.
    this.target = null;

    // Nulling every bound field lets the views be released while the activity object itself may
    // live on.
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvRecordworkTotal = null;
    target.ivTabIcon1 = null;
    target.tvTabTitle1 = null;
    target.ivTabArrow1 = null;
    target.rlTab1 = null;
    target.ivTabIcon2 = null;
    target.tvTabTitle2 = null;
    target.ivTabArrow2 = null;
    target.rlTab2 = null;
    target.ivTabIcon3 = null;
    target.tvTabTitle = null;
    target.ivTabArrow3 = null;
    target.rlTab3 = null;
    target.tlRecordwork = null;
    target.etCashAdvanceUnit = null;
    target.tvChooseTime = null;
    target.tvCurrentProject = null;
    target.tvLeader = null;
    target.tvContact = null;
    target.currentProject = null;
    target.rlCurrentProject = null;
    target.etHourworkNote = null;
    target.btnSaveRecordWork = null;
    target.llHourworkLayout = null;
    target.etContractorUnit = null;
    target.etContractorNum = null;
    target.tvCurrentProject2 = null;
    target.tvLeader2 = null;
    target.tvContact2 = null;
    target.currentProject2 = null;
    target.rlCurrentProject2 = null;
    target.etContractorNote = null;
    target.btnSaveRecordWork2 = null;
    target.llContractorLayout = null;
    target.etCashAdvance = null;
    target.tvCurrentProject3 = null;
    target.tvLeader3 = null;
    target.tvContact3 = null;
    target.currentProject3 = null;
    target.rlCurrentProject3 = null;
    target.etCashAdvanceNote = null;
    target.btnSaveRecordWork3 = null;
    target.llCashAdvanceLayout = null;

    // Each anonymous listener captures the final target, so a view with its listener still set
    // would keep the activity reachable. Removing the listener breaks that chain before the
    // reference is dropped.
    rlTab1View.setOnClickListener(null);
    rlTab1View = null;
    rlTab2View.setOnClickListener(null);
    rlTab2View = null;
    rlTab3View.setOnClickListener(null);
    rlTab3View = null;
    rlCurrentProjectView.setOnClickListener(null);
    rlCurrentProjectView = null;
    btnSaveRecordWorkView.setOnClickListener(null);
    btnSaveRecordWorkView = null;
    rlCurrentProject2View.setOnClickListener(null);
    rlCurrentProject2View = null;
    btnSaveRecordWork2View.setOnClickListener(null);
    btnSaveRecordWork2View = null;
    rlCurrentProject3View.setOnClickListener(null);
    rlCurrentProject3View = null;
    btnSaveRecordWork3View.setOnClickListener(null);
    btnSaveRecordWork3View = null;
  }
}
