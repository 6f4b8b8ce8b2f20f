/*
 * Connects ISayActivity's two title TextViews, back ImageView, WebView and layout root to its
 * fields, and nulls all five on unbind. No listeners are attached here; only field references are
 * managed.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class ISayActivity_ViewBinding implements Unbinder {
  private ISayActivity target;

  @UiThread
  public ISayActivity_ViewBinding(ISayActivity target) {
    // The decor view is the search root, so setContentView must come before this constructor or
    // the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ISayActivity_ViewBinding(ISayActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when its id is absent or the view
    // has another type. Fields set before a failure stay set.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.wbISay = Utils.findRequiredViewAsType(source, R.id.wb_i_say, "field 'wbISay'", WebView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ISayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's reference is dropped first, so a second call stops at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.back = null;
    target.wbISay = null;
    target.layout = null;
  }
}
