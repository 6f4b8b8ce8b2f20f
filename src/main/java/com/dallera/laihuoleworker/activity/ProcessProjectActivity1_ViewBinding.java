/*
 * Connects ProcessProjectActivity1's six @BindView fields to views in its layout, and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view; the
 * two-argument one searches any root it is given. Each lookup throws when the id is missing or the
 * view has a different type.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class ProcessProjectActivity1_ViewBinding implements Unbinder {
  private ProcessProjectActivity1 target;

  @UiThread
  public ProcessProjectActivity1_ViewBinding(ProcessProjectActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProcessProjectActivity1_ViewBinding(ProcessProjectActivity1 target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivLoadFail = Utils.findRequiredViewAsType(source, R.id.iv_load_fail, "field 'ivLoadFail'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessProjectActivity1 target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.ivLoadFail = null;
    target.rlNoData = null;
    target.rvProject = null;
  }
}
