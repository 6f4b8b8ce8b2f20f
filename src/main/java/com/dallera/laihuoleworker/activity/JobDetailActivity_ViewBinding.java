/*
 * Fills JobDetailActivity's view fields from a view tree in one pass and wires two click handlers:
 * the enroll text view calls enrollJob() and the follow layout calls followJob(). Most of the
 * views are plain text, image or layout fields with no listener. Only the two clickable views are
 * kept in this object, because unbind() must detach their listeners after it nulls the activity's
 * fields. The activity's content must already contain every id looked up here. unbind() can run
 * only once.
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

public class JobDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value means the bindings are already
   * gone.
   */
  private JobDetailActivity target;

  /**
   * References the views that carry listeners. unbind() uses them after the activity fields are
   * already null.
   */
  private View enrollJobView;
  private View followJobView;

  @UiThread
  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    // Uses the activity's decor view as the lookup root, so the views must be inflated before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobDetailActivity_ViewBinding(final JobDetailActivity target, View source) {
    this.target = target;

    View view;
    // The shared title id is bound to a field named for this screen. A missing id throws and names
    // the field in the message.
    target.tvJobDetail = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvJobDetail'", TextView.class);
    // Looked up and cast in one step; a wrong view type throws instead of failing later at use.
    target.btnJobFollow = Utils.findRequiredViewAsType(source, R.id.iv_jobcollect_select, "field 'btnJobFollow'", ImageView.class);
    // One lookup serves both the field and the click method, so the same view is cast and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_jobdetail_enroll, "field 'ivJobEnroll' and method 'enrollJob'");
    target.ivJobEnroll = Utils.castView(view, R.id.tv_jobdetail_enroll, "field 'ivJobEnroll'", TextView.class);
    // Stored so unbind() can detach the listener that calls enrollJob().
    enrollJobView = view;
    // The debouncing listener ignores rapid repeat taps, so enrollJob() is not triggered several
    // times by one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enrollJob();
      }
    });
    // From here on, views are bound only as fields. They get no listener and need no entry of
    // their own in this object.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_title, "field 'tvName'", TextView.class);
    target.tvSalary = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_salary, "field 'tvSalary'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvCareer = Utils.findRequiredViewAsType(source, R.id.tv_career, "field 'tvCareer'", TextView.class);
    target.tvPostdetailRecruitcount = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_recruitcount, "field 'tvPostdetailRecruitcount'", TextView.class);
    target.tvBeginAndEndDate = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_begin_and_end_date, "field 'tvBeginAndEndDate'", TextView.class);
    target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_project_type, "field 'tvProjectType'", TextView.class);
    target.tvPostdetailPricingruleid = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_pricingruleid, "field 'tvPostdetailPricingruleid'", TextView.class);
    target.tvPostRequire = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_postRequire, "field 'tvPostRequire'", TextView.class);
    target.tvOtherrequire = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_otherrequire, "field 'tvOtherrequire'", TextView.class);
    target.ivCompanyIcon = Utils.findRequiredViewAsType(source, R.id.iv_company_icon, "field 'ivCompanyIcon'", ImageView.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_companyName, "field 'tvCompanyName'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_projectName, "field 'tvProjectName'", TextView.class);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_standard, "field 'tvStandard'", TextView.class);
    target.tvContactway = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_contactway, "field 'tvContactway'", TextView.class);
    target.tvSsxaddress = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_ssxaddress, "field 'tvSsxaddress'", TextView.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_postdetail_introduction, "field 'tvIntroduction'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvActivityExplain = Utils.findRequiredViewAsType(source, R.id.tv_activity_explain, "field 'tvActivityExplain'", TextView.class);
    target.llActivityInfo = Utils.findRequiredViewAsType(source, R.id.ll_activity_info, "field 'llActivityInfo'", LinearLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // The countdown widget is cast to the library's CountdownView type. A layout that uses another
    // class at this id fails here.
    target.cvCountdownView = Utils.findRequiredViewAsType(source, R.id.cv_countdownView, "field 'cvCountdownView'", CountdownView.class);
    target.llCompeteJob = Utils.findRequiredViewAsType(source, R.id.ll_compete_job, "field 'llCompeteJob'", LinearLayout.class);
    target.llCompete = Utils.findRequiredViewAsType(source, R.id.ll_compete, "field 'llCompete'", LinearLayout.class);
    target.singary = Utils.findRequiredViewAsType(source, R.id.singary, "field 'singary'", LinearLayout.class);
    target.tvAdvanceTime = Utils.findRequiredViewAsType(source, R.id.tv_advance_time, "field 'tvAdvanceTime'", TextView.class);
    target.tvTodo = Utils.findRequiredViewAsType(source, R.id.tv_todo, "field 'tvTodo'", TextView.class);
    target.llBoon = Utils.findRequiredViewAsType(source, R.id.ll_boon, "field 'llBoon'", LinearLayout.class);
    target.tvBoonHome = Utils.findRequiredViewAsType(source, R.id.tv_boon_home, "field 'tvBoonHome'", TextView.class);
    target.tvBoonKitchen = Utils.findRequiredViewAsType(source, R.id.tv_boon_kitchen, "field 'tvBoonKitchen'", TextView.class);
    target.tvBoonSecure = Utils.findRequiredViewAsType(source, R.id.tv_boon_secure, "field 'tvBoonSecure'", TextView.class);
    // Bound for its click only: the activity gets no field for this layout, and this object keeps
    // the only reference.
    view = Utils.findRequiredView(source, R.id.ll_jobdetail_follow, "method 'followJob'");
    followJobView = view;
    // Tapping the follow layout calls followJob(). The image in btnJobFollow is bound separately
    // and has no listener of its own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followJob();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JobDetailActivity target = this.target;
    // Guards against double unbinding. The target is read into a local and then cleared so later
    // calls fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, so the activity no longer holds views after
    // unbinding.
    target.tvJobDetail = null;
    target.btnJobFollow = null;
    target.ivJobEnroll = null;
    target.tvName = null;
    target.tvSalary = null;
    target.tvTime = null;
    target.tvLocation = null;
    target.tvCareer = null;
    target.tvPostdetailRecruitcount = null;
    target.tvBeginAndEndDate = null;
    target.tvProjectType = null;
    target.tvPostdetailPricingruleid = null;
    target.tvPostRequire = null;
    target.tvOtherrequire = null;
    target.ivCompanyIcon = null;
    target.tvCompanyName = null;
    target.tvProjectName = null;
    target.tvStandard = null;
    target.tvContactway = null;
    target.tvSsxaddress = null;
    target.tvIntroduction = null;
    target.tvActivityTime = null;
    target.tvActivityExplain = null;
    target.llActivityInfo = null;
    target.back = null;
    target.tvTitleRight = null;
    target.cvCountdownView = null;
    target.llCompeteJob = null;
    target.llCompete = null;
    target.singary = null;
    target.tvAdvanceTime = null;
    target.tvTodo = null;
    target.llBoon = null;
    target.tvBoonHome = null;
    target.tvBoonKitchen = null;
    target.tvBoonSecure = null;

    // Listeners are removed last, through the stored views, because the activity fields above are
    // already null.
    enrollJobView.setOnClickListener(null);
    enrollJobView = null;
    followJobView.setOnClickListener(null);
    followJobView = null;
  }
}
