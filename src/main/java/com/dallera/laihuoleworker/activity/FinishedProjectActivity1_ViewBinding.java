/*
 * Connects FinishedProjectActivity1's annotated fields to the views with matching IDs under a root
 * view, and routes clicks on the title-right view to onViewClicked. The one-argument constructor
 * uses the activity window's decor view as that root. unbind reverses the work: it nulls each
 * bound field, detaches the click listener and clears its own references, and a second call
 * throws.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class FinishedProjectActivity1_ViewBinding implements Unbinder {
  private FinishedProjectActivity1 target;

  /**
   * Kept so that unbind can still remove the click listener after the activity's field has been
   * nulled.
   */
  private View tvTitleRightView;

  @UiThread
  public FinishedProjectActivity1_ViewBinding(FinishedProjectActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishedProjectActivity1_ViewBinding(final FinishedProjectActivity1 target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw, quoting the given description, if the ID is absent. A
    // layout missing any of these views therefore fails at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.ivLoadFail = Utils.findRequiredViewAsType(source, R.id.iv_load_fail, "field 'ivLoadFail'", ImageView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishedProjectActivity1 target = this.target;
    // target is nulled right after this check, so any repeated unbind call hits it and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rvProject = null;
    target.ivLoadFail = null;
    target.rlNoData = null;

    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
  }
}
