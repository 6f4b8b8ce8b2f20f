/*
 * Looks up the RecyclerView for ConcernPager's rvConcern field in the inflated layout, and clears
 * it on unbind. A second unbind throws IllegalStateException.
 */
package com.dallera.laihuoleworker.fragment.pager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class ConcernPager_ViewBinding implements Unbinder {
  private ConcernPager target;

  @UiThread
  public ConcernPager_ViewBinding(ConcernPager target, View source) {
    this.target = target;

    // Throws if rv_pager_concern is missing or is not a RecyclerView.
    target.rvConcern = Utils.findRequiredViewAsType(source, R.id.rv_pager_concern, "field 'rvConcern'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConcernPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConcern = null;
  }
}
