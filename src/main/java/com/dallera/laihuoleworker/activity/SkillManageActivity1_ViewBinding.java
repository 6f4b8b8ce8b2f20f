/*
 * Assigns each bound field of SkillManageActivity1 by looking up its view ID under a root view,
 * and clears all of them on unbind. The one-argument constructor uses the activity's window decor
 * view as that root, so the content view must already be set. findRequiredViewAsType fails with
 * the quoted field description if a view is missing or has another type.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class SkillManageActivity1_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value afterwards marks the binding as cleared.
   */
  private SkillManageActivity1 target;

  @UiThread
  public SkillManageActivity1_ViewBinding(SkillManageActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SkillManageActivity1_ViewBinding(SkillManageActivity1 target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.classifyMainlist = Utils.findRequiredViewAsType(source, R.id.classify_mainlist, "field 'classifyMainlist'", ListView.class);
    target.classifyMorelist = Utils.findRequiredViewAsType(source, R.id.classify_morelist, "field 'classifyMorelist'", ListView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.btSubmit = Utils.findRequiredViewAsType(source, R.id.bt_submit_city, "field 'btSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillManageActivity1 target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references, so the activity no longer points at its old
    // layout.
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.classifyMainlist = null;
    target.classifyMorelist = null;
    target.llLayout = null;
    target.rlTitle = null;
    target.btSubmit = null;
  }
}
