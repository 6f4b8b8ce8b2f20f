/*
 * Binds MainActivity's FragmentTabHost to fthMainTab and nulls it on unbind; the binder holds only
 * the activity reference.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view is searched, so setContentView must come before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // A missing fth_main_tab, or a view of another type, throws IllegalStateException here.
    target.fthMainTab = Utils.findRequiredViewAsType(source, R.id.fth_main_tab, "field 'fthMainTab'", FragmentTabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fthMainTab = null;
  }
}
