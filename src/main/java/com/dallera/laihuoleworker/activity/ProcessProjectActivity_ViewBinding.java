/*
 * Binds ProcessProjectActivity's title, list, failure image and container fields, and routes list
 * item clicks to target.itemListener with the clicked position. The list view is also kept in
 * view2131231462, so unbind can remove the click listener it installed as well as nulling the four
 * fields.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class ProcessProjectActivity_ViewBinding implements Unbinder {
  private ProcessProjectActivity target;

  /**
   * The list view that received the click listener, kept so unbind can detach that listener.
   */
  private View view2131231462;

  @UiThread
  public ProcessProjectActivity_ViewBinding(ProcessProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProcessProjectActivity_ViewBinding(final ProcessProjectActivity target, View source) {
    this.target = target;

    View view;
    target.tvMineTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvMineTitle'", TextView.class);
    // A single lookup serves both the field and the click method, so its description names both.
    view = Utils.findRequiredView(source, R.id.project_lv, "field 'lvProcess' and method 'itemListener'");
    target.lvProcess = Utils.castView(view, R.id.project_lv, "field 'lvProcess'", ListView.class);
    view2131231462 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the clicked view and row id are dropped.
        target.itemListener(p2);
      }
    });
    target.loadFail = Utils.findRequiredViewAsType(source, R.id.iv_project_bg, "field 'loadFail'", ImageView.class);
    target.flProject = Utils.findRequiredViewAsType(source, R.id.fl_project, "field 'flProject'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessProjectActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMineTitle = null;
    target.lvProcess = null;
    target.loadFail = null;
    target.flProject = null;

    ((AdapterView<?>) view2131231462).setOnItemClickListener(null);
    view2131231462 = null;
  }
}
