/*
 * Binds the six annotated view fields of MyWorkerActivity to views found by id, and clears them
 * again on unbind.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class MyWorkerActivity_ViewBinding implements Unbinder {
  private MyWorkerActivity target;

  @UiThread
  public MyWorkerActivity_ViewBinding(MyWorkerActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWorkerActivity_ViewBinding(MyWorkerActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and checks it against the field's type; the
    // quoted field name appears in the error when the view is missing or of another type.
    target.rvWorker = Utils.findRequiredViewAsType(source, R.id.rv_worker, "field 'rvWorker'", RecyclerView.class);
    target.tvWorkerNumb = Utils.findRequiredViewAsType(source, R.id.tv_worker_numb, "field 'tvWorkerNumb'", TextView.class);
    target.tvOrderNumb = Utils.findRequiredViewAsType(source, R.id.tv_order_numb, "field 'tvOrderNumb'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorkerActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbinding.
    target.rvWorker = null;
    target.tvWorkerNumb = null;
    target.tvOrderNumb = null;
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
  }
}
