/*
 * Binds ProcessActivity's title TextView and process ListView by id into its fields, and nulls
 * them again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one takes any root view. A lookup throws during construction if an id is missing or
 * has the wrong view type.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class ProcessActivity_ViewBinding implements Unbinder {
  private ProcessActivity target;

  @UiThread
  public ProcessActivity_ViewBinding(ProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProcessActivity_ViewBinding(ProcessActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvProcess = Utils.findRequiredViewAsType(source, R.id.lv_process, "field 'lvProcess'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessActivity target = this.target;
    // Clearing target on the first call makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvProcess = null;
  }
}
