/*
 * Binds the views of PositionDetailActivity's layout to the activity's fields and connects five
 * clickable views to its handler methods, then undoes all of it in unbind. The constructor looks
 * up each view by id under a source view, casts it to the field's type and stores it on the
 * target. Each of the five clickable views is also kept in a private field so that unbind can
 * later detach its listener. An instance can be unbound once: unbind clears the target reference
 * first, so a second call throws.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.dallera.laihuoleworker.R;

public class PositionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private PositionDetailActivity target;

  /**
   * This field and the four below hold the clickable views only so that unbind can remove their
   * listeners; their order matches nothing in the layout.
   */
  private View viewFollowJob;

  private View viewEnrollJob;

  private View viewCompeteJobText;

  private View viewShare;

  private View viewCompeteJobLayout;

  @UiThread
  public PositionDetailActivity_ViewBinding(PositionDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PositionDetailActivity_ViewBinding(final PositionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException with the quoted description when the id
    // is absent or the view has another type, so a layout change surfaces here at bind time.
    target.tvJobDetail = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_title, "field 'tvJobDetail'", TextView.class);
    // A clickable view is fetched once as a plain View, so the same object becomes the typed
    // field, the kept reference and the listener's owner.
    view = Utils.findRequiredView(source, R.id.ll_jobdetail_follow, "field 'btnJobFollow' and method 'followJob'");
    target.btnJobFollow = Utils.castView(view, R.id.ll_jobdetail_follow, "field 'btnJobFollow'", LinearLayout.class);
    viewFollowJob = view;
    // The debouncing listener collapses rapid repeated taps into one call, so followJob is not run
    // twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followJob();
      }
    });
    target.ivJobSelect = Utils.findRequiredViewAsType(source, R.id.iv_jobcollect_select, "field 'ivJobSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_jobdetail_enroll, "field 'ivJobEnroll' and method 'enrollJob'");
    target.ivJobEnroll = Utils.castView(view, R.id.tv_jobdetail_enroll, "field 'ivJobEnroll'", TextView.class);
    viewEnrollJob = view;
    // Same pattern as the follow button, routing taps on the enroll view to enrollJob.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enrollJob();
      }
    });
    target.ivCompanyIcon = Utils.findRequiredViewAsType(source, R.id.iv_company_icon, "field 'ivCompanyIcon'", ImageView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_salary, "field 'tvSalary'", TextView.class);
    target.tvPostdetailRecruitcount = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_recruitcount, "field 'tvPostdetailRecruitcount'", TextView.class);
    target.tvBeginAndEndDate = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_begin_and_end_date, "field 'tvBeginAndEndDate'", TextView.class);
    target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_project_type, "field 'tvProjectType'", TextView.class);
    target.tvPostdetailPricingruleid = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_pricingruleid, "field 'tvPostdetailPricingruleid'", TextView.class);
    target.tvPostRequire = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_postRequire, "field 'tvPostRequire'", TextView.class);
    target.tvOtherrequire = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_otherrequire, "field 'tvOtherrequire'", TextView.class);
    target.llOtherrequire = Utils.findRequiredViewAsType(source, R.id.ll_jobdetail_otherrequire, "field 'llOtherrequire'", LinearLayout.class);
    target.llPostRequire = Utils.findRequiredViewAsType(source, R.id.ll_jobdetail_postRequire, "field 'llPostRequire'", LinearLayout.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_companyName, "field 'tvCompanyName'", TextView.class);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_standard, "field 'tvStandard'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_projectName, "field 'tvProjectName'", TextView.class);
    target.tvContactway = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_contactway, "field 'tvContactway'", TextView.class);
    target.tvSsxaddress = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_ssxaddress, "field 'tvSsxaddress'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvActivityExplain = Utils.findRequiredViewAsType(source, R.id.tv_activity_explain, "field 'tvActivityExplain'", TextView.class);
    target.llActivityInfo = Utils.findRequiredViewAsType(source, R.id.ll_activity_info, "field 'llActivityInfo'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    // The share view and both compete views all call the one onViewClicked(View) handler, which
    // gets the tapped view and must tell them apart by its id.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cvCountdownView = Utils.findRequiredViewAsType(source, R.id.cv_countdownView, "field 'cvCountdownView'", CountdownView.class);
    // Both the compete layout and the compete text below are wired to the shared handler, so a tap
    // on either reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_compete_job, "field 'llCompeteJob' and method 'onViewClicked'");
    target.llCompeteJob = Utils.castView(view, R.id.ll_compete_job, "field 'llCompeteJob'", LinearLayout.class);
    viewCompeteJobLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCompete = Utils.findRequiredViewAsType(source, R.id.ll_compete, "field 'llCompete'", LinearLayout.class);
    target.singary = Utils.findRequiredViewAsType(source, R.id.singary, "field 'singary'", LinearLayout.class);
    target.tvAdvanceTime = Utils.findRequiredViewAsType(source, R.id.tv_advance_time, "field 'tvAdvanceTime'", TextView.class);
    target.tvTodo = Utils.findRequiredViewAsType(source, R.id.tv_todo, "field 'tvTodo'", TextView.class);
    target.llBillboard = Utils.findRequiredViewAsType(source, R.id.ll_billboard, "field 'llBillboard'", LinearLayout.class);
    // Third view routed to onViewClicked; any new id sent there needs a matching branch in that
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_compete_job, "field 'tvCompeteJob' and method 'onViewClicked'");
    target.tvCompeteJob = Utils.castView(view, R.id.tv_compete_job, "field 'tvCompeteJob'", TextView.class);
    viewCompeteJobText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBillboardAll = Utils.findRequiredViewAsType(source, R.id.ll_billboard_all, "field 'llBillboardAll'", LinearLayout.class);
    target.llActivityExplain = Utils.findRequiredViewAsType(source, R.id.ll_activity_explain, "field 'llActivityExplain'", LinearLayout.class);
    target.llPostdetailPricingruleid = Utils.findRequiredViewAsType(source, R.id.ll_postdetail_pricingruleid, "field 'llPostdetailPricingruleid'", LinearLayout.class);
    target.llBoon = Utils.findRequiredViewAsType(source, R.id.ll_boon, "field 'llBoon'", LinearLayout.class);
    target.tvBoonHome = Utils.findRequiredViewAsType(source, R.id.tv_boon_home, "field 'tvBoonHome'", TextView.class);
    target.tvBoonKitchen = Utils.findRequiredViewAsType(source, R.id.tv_boon_kitchen, "field 'tvBoonKitchen'", TextView.class);
    target.tvBoonSecure = Utils.findRequiredViewAsType(source, R.id.tv_boon_secure, "field 'tvBoonSecure'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'tvCareer'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PositionDetailActivity target = this.target;
    // Reads and clears the target before touching anything, so a second call fails fast here
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field leaves the activity holding no references into the view hierarchy
    // after unbinding.
    target.tvJobDetail = null;
    target.btnJobFollow = null;
    target.ivJobSelect = null;
    target.ivJobEnroll = null;
    target.ivCompanyIcon = null;
    target.tvSalary = null;
    target.tvPostdetailRecruitcount = null;
    target.tvBeginAndEndDate = null;
    target.tvProjectType = null;
    target.tvPostdetailPricingruleid = null;
    target.tvPostRequire = null;
    target.tvOtherrequire = null;
    target.llOtherrequire = null;
    target.llPostRequire = null;
    target.tvCompanyName = null;
    target.tvStandard = null;
    target.tvProjectName = null;
    target.tvContactway = null;
    target.tvSsxaddress = null;
    target.tvIntroduction = null;
    target.tvActivityTime = null;
    target.tvActivityExplain = null;
    target.llActivityInfo = null;
    target.back = null;
    target.tvShare = null;
    target.cvCountdownView = null;
    target.llCompeteJob = null;
    target.llCompete = null;
    target.singary = null;
    target.tvAdvanceTime = null;
    target.tvTodo = null;
    target.llBillboard = null;
    target.tvCompeteJob = null;
    target.llBillboardAll = null;
    target.llActivityExplain = null;
    target.llPostdetailPricingruleid = null;
    target.llBoon = null;
    target.tvBoonHome = null;
    target.tvBoonKitchen = null;
    target.tvBoonSecure = null;
    target.tvTime = null;
    target.tvCareer = null;
    target.tvLocation = null;
    target.tvTitle = null;

    // Each listener is an anonymous class capturing the target, so clearing it drops the views'
    // path back to the activity; the kept fields are then nulled too.
    viewFollowJob.setOnClickListener(null);
    viewFollowJob = null;
    viewEnrollJob.setOnClickListener(null);
    viewEnrollJob = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewCompeteJobLayout.setOnClickListener(null);
    viewCompeteJobLayout = null;
    viewCompeteJobText.setOnClickListener(null);
    viewCompeteJobText = null;
  }
}
