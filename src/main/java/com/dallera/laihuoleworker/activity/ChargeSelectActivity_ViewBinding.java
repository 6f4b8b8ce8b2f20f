/*
 * Connects the selection screen's four view fields to the views in its layout, and disconnects
 * them again. The constructor looks up each required view by id under the given root, which
 * defaults to the window's decor view. It then writes each view into the activity's
 * package-visible fields. unbind nulls those fields and may be called only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class ChargeSelectActivity_ViewBinding implements Unbinder {
  private ChargeSelectActivity target;

  @UiThread
  public ChargeSelectActivity_ViewBinding(ChargeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeSelectActivity_ViewBinding(ChargeSelectActivity target, View source) {
    this.target = target;

    // Each required lookup fails straight away if the id is missing or the view has a different
    // type, naming the field in the message.
    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select_charge, "field 'rvSelect'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.btSelectWorker = Utils.findRequiredViewAsType(source, R.id.btn_select_worker, "field 'btSelectWorker'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeSelectActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelect = null;
    target.etSearch = null;
    target.btSelectWorker = null;
    target.tvTitle = null;
  }
}
