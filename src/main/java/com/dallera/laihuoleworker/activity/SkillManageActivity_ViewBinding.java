/*
 * Binds the views of SkillManageActivity and routes clicks on its two skill buttons to
 * personalSkill and allSkill. Each button is looked up once as a plain view, cast to Button for
 * its field, and kept in a member so unbind can remove its listener. Clicks go through
 * ButterKnife's DebouncingOnClickListener, which drops further clicks until a re-enable posted to
 * the main thread has run. unbind clears the fields and the listeners and may run only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class SkillManageActivity_ViewBinding implements Unbinder {
  private SkillManageActivity target;

  /**
   * Kept only so unbind can detach the listener from this same view.
   */
  private View view7f08007e;

  private View view7f08007f;

  @UiThread
  public SkillManageActivity_ViewBinding(SkillManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillManageActivity_ViewBinding(final SkillManageActivity target, View source) {
    this.target = target;

    View view;
    target.rv_skill_manage = Utils.findRequiredViewAsType(source, R.id.rv_skill_manage, "field 'rv_skill_manage'", RecyclerView.class);
    target.rv_skill_manage1 = Utils.findRequiredViewAsType(source, R.id.rv_skill_manage1, "field 'rv_skill_manage1'", RecyclerView.class);
    // The description names both the field and the method, so a missing view reports both of its
    // uses.
    view = Utils.findRequiredView(source, R.id.btn_skil_left, "field 'btnLeft' and method 'personalSkill'");
    target.btnLeft = Utils.castView(view, R.id.btn_skil_left, "field 'btnLeft'", Button.class);
    view7f08007e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is declared final because this anonymous listener captures it.
        target.personalSkill();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_skil_right, "field 'btnRight' and method 'allSkill'");
    target.btnRight = Utils.castView(view, R.id.btn_skil_right, "field 'btnRight'", Button.class);
    view7f08007f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSkill();
      }
    });
    target.loadFail = Utils.findRequiredViewAsType(source, R.id.iv_skill_bg, "field 'loadFail'", ImageView.class);
    target.flSkillManage = Utils.findRequiredViewAsType(source, R.id.fl_skill_manage, "field 'flSkillManage'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillManageActivity target = this.target;
    // Fails on a second unbind rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_skill_manage = null;
    target.rv_skill_manage1 = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.loadFail = null;
    target.flSkillManage = null;

    // Removing the listener stops the view from holding a reference back to the activity.
    view7f08007e.setOnClickListener(null);
    view7f08007e = null;
    view7f08007f.setOnClickListener(null);
    view7f08007f = null;
  }
}
