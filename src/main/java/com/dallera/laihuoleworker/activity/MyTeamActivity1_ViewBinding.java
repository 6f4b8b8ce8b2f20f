/*
 * Binds MyTeamActivity1's back image and search field. It also binds three header rows (team
 * number, contribution, recruit time), each with its text and image, plus three RecyclerViews, two
 * rlNoData layouts, the right title and the share image. The three rows send taps to onViewClicked
 * with the clicked view, while the share image calls the no-argument onViewClicked overload. The
 * four clickable views are also kept privately, so unbind can detach their listeners after nulling
 * the activity's fields. A second unbind throws.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class MyTeamActivity1_ViewBinding implements Unbinder {
  private MyTeamActivity1 target;

  /**
   * These are the same objects as llTeamNumber, llContrabution, llRecruitTime and ivShareFriend,
   * kept so unbind can still reach them after those fields are nulled.
   */
  private View viewLlTeamNumber;

  private View viewLlContrabution;

  private View viewLlRecruitTime;

  private View viewIvShareFriend;

  @UiThread
  public MyTeamActivity1_ViewBinding(MyTeamActivity1 target) {
    // The decor view is the search root, so the content view must already be set or the lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity1_ViewBinding(final MyTeamActivity1 target, View source) {
    this.target = target;

    // Holds the raw view between lookup, cast and listener registration for each clickable view.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTeamNumber = Utils.findRequiredViewAsType(source, R.id.tv_team_number, "field 'tvTeamNumber'", TextView.class);
    target.ivTeamNumber = Utils.findRequiredViewAsType(source, R.id.iv_team_number, "field 'ivTeamNumber'", ImageView.class);
    // findRequiredView followed by castView keeps one object for both the field and the listener.
    // The message names the field and the method, so a failure shows which binding broke.
    view = Utils.findRequiredView(source, R.id.ll_team_number, "field 'llTeamNumber' and method 'onViewClicked'");
    target.llTeamNumber = Utils.castView(view, R.id.ll_team_number, "field 'llTeamNumber'", LinearLayout.class);
    viewLlTeamNumber = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after
    // this one, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view argument is what lets one onViewClicked handle all three rows.
        target.onViewClicked(p0);
      }
    });
    target.tvContrabution = Utils.findRequiredViewAsType(source, R.id.tv_contrabution, "field 'tvContrabution'", TextView.class);
    target.ivContrabution = Utils.findRequiredViewAsType(source, R.id.iv_contrabution, "field 'ivContrabution'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_contrabution, "field 'llContrabution' and method 'onViewClicked'");
    target.llContrabution = Utils.castView(view, R.id.ll_contrabution, "field 'llContrabution'", LinearLayout.class);
    viewLlContrabution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecruitTime = Utils.findRequiredViewAsType(source, R.id.tv_recruit_time, "field 'tvRecruitTime'", TextView.class);
    target.ivRecruitTime = Utils.findRequiredViewAsType(source, R.id.iv_recruit_time, "field 'ivRecruitTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_recruit_time, "field 'llRecruitTime' and method 'onViewClicked'");
    target.llRecruitTime = Utils.castView(view, R.id.ll_recruit_time, "field 'llRecruitTime'", LinearLayout.class);
    viewLlRecruitTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three lists and both rlNoData layouts are fields only; nothing here fills or shows them.
    target.recycleviewMyTeam = Utils.findRequiredViewAsType(source, R.id.recycleview_my_team, "field 'recycleviewMyTeam'", RecyclerView.class);
    target.recycleviewMyMembers = Utils.findRequiredViewAsType(source, R.id.recycleview_my_members, "field 'recycleviewMyMembers'", RecyclerView.class);
    target.recycleviewMyConins = Utils.findRequiredViewAsType(source, R.id.recycleview_my_conins, "field 'recycleviewMyConins'", RecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", LinearLayout.class);
    target.rlNoData1 = Utils.findRequiredViewAsType(source, R.id.rl_no_data1, "field 'rlNoData1'", LinearLayout.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share_friend, "field 'ivShareFriend' and method 'onViewClicked'");
    target.ivShareFriend = Utils.castView(view, R.id.iv_share_friend, "field 'ivShareFriend'", ImageView.class);
    viewIvShareFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This tap uses the no-argument overload, so the handler gets no view to inspect.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binder's reference before the fields makes a second call fail at the check
    // above.
    this.target = null;

    target.back = null;
    target.etSearch = null;
    target.tvTeamNumber = null;
    target.ivTeamNumber = null;
    target.llTeamNumber = null;
    target.tvContrabution = null;
    target.ivContrabution = null;
    target.llContrabution = null;
    target.tvRecruitTime = null;
    target.ivRecruitTime = null;
    target.llRecruitTime = null;
    target.recycleviewMyTeam = null;
    target.recycleviewMyMembers = null;
    target.recycleviewMyConins = null;
    target.rlNoData = null;
    target.rlNoData1 = null;
    target.tvTitleRight = null;
    target.ivShareFriend = null;

    // Removing the listeners matters because each anonymous listener captures the activity and
    // would still call into it after unbind.
    viewLlTeamNumber.setOnClickListener(null);
    viewLlTeamNumber = null;
    viewLlContrabution.setOnClickListener(null);
    viewLlContrabution = null;
    viewLlRecruitTime.setOnClickListener(null);
    viewLlRecruitTime = null;
    viewIvShareFriend.setOnClickListener(null);
    viewIvShareFriend = null;
  }
}
