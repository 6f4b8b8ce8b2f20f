/*
 * Binds MyTeamActivity's back image, title, count text, right title, team RecyclerView and
 * rlNoData layout. It also binds three header rows (recruit time, income, contribution) with their
 * text and image views, plus a share image. The three rows send taps to onViewClicked with the
 * clicked view, while the share image calls the no-argument onViewClicked. The four clickable
 * views are kept privately, so unbind can clear their listeners after nulling the activity's
 * fields. Unbind runs only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  /**
   * These are the same objects as llRecruitTime, llIncom, llContrabution and ivShareFriend, kept
   * so unbind can still reach them after those fields are nulled.
   */
  private View viewLlRecruitTime;

  private View viewLlIncom;

  private View viewLlContrabution;

  private View viewIvShareFriend;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNums = Utils.findRequiredViewAsType(source, R.id.tv_nums, "field 'tvNums'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // The team list and rlNoData are fields only; no listener or adapter is set here.
    target.recycleviewMyTeam = Utils.findRequiredViewAsType(source, R.id.recycleview_my_team, "field 'recycleviewMyTeam'", RecyclerView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", LinearLayout.class);
    target.ivRecruitTime = Utils.findRequiredViewAsType(source, R.id.iv_recruit_time, "field 'ivRecruitTime'", ImageView.class);
    target.tvRecruitTime = Utils.findRequiredViewAsType(source, R.id.tv_recruit_time, "field 'tvRecruitTime'", TextView.class);
    // Fetching the raw view and then casting it keeps one object for the field and the listener. A
    // failure message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_recruit_time, "field 'llRecruitTime' and method 'onViewClicked'");
    target.llRecruitTime = Utils.castView(view, R.id.ll_recruit_time, "field 'llRecruitTime'", LinearLayout.class);
    viewLlRecruitTime = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after
    // this one, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_incom, "field 'llIncom' and method 'onViewClicked'");
    target.llIncom = Utils.castView(view, R.id.ll_incom, "field 'llIncom'", LinearLayout.class);
    viewLlIncom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // As with the other rows, the clicked view is passed so onViewClicked can tell income
        // apart from recruit time and contribution.
        target.onViewClicked(p0);
      }
    });
    target.tvIncom = Utils.findRequiredViewAsType(source, R.id.tv_incom, "field 'tvIncom'", TextView.class);
    target.ivIncom = Utils.findRequiredViewAsType(source, R.id.iv_incom, "field 'ivIncom'", ImageView.class);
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
    MyTeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binder's reference before the fields makes a second call fail at the check
    // above.
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvNums = null;
    target.tvTitleRight = null;
    target.recycleviewMyTeam = null;
    target.rlNoData = null;
    target.ivRecruitTime = null;
    target.tvRecruitTime = null;
    target.llRecruitTime = null;
    target.llIncom = null;
    target.tvIncom = null;
    target.ivIncom = null;
    target.tvContrabution = null;
    target.ivContrabution = null;
    target.llContrabution = null;
    target.ivShareFriend = null;

    // Removing the listeners matters because each anonymous listener captures the activity and
    // would still call into it after unbind.
    viewLlRecruitTime.setOnClickListener(null);
    viewLlRecruitTime = null;
    viewLlIncom.setOnClickListener(null);
    viewLlIncom = null;
    viewLlContrabution.setOnClickListener(null);
    viewLlContrabution = null;
    viewIvShareFriend.setOnClickListener(null);
    viewIvShareFriend = null;
  }
}
