/*
 * Binds and releases the five views used by RulesIntroductionActivity. The constructors look up
 * each view by id in the window or in a given root, and fail if any view is missing or of another
 * type. unbind clears all five and throws on a second call.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class RulesIntroductionActivity_ViewBinding implements Unbinder {
  private RulesIntroductionActivity target;

  @UiThread
  public RulesIntroductionActivity_ViewBinding(RulesIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RulesIntroductionActivity_ViewBinding(RulesIntroductionActivity target, View source) {
    this.target = target;

    // The lookup assumes the layout has an ImageView with id back.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.llRulelist = Utils.findRequiredViewAsType(source, R.id.ll_rulelist, "field 'llRulelist'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulesIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first, so the check above detects a repeat unbind.
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rlTitle = null;
    target.llRulelist = null;
  }
}
