/*
 * Finds the activity's title, phone input and add button in its layout and stores them in its
 * fields, then nulls those fields again on unbind.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class AddWorkerPhoneActivity_ViewBinding implements Unbinder {
  private AddWorkerPhoneActivity target;

  @UiThread
  public AddWorkerPhoneActivity_ViewBinding(AddWorkerPhoneActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWorkerPhoneActivity_ViewBinding(AddWorkerPhoneActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etWorkerPhone = Utils.findRequiredViewAsType(source, R.id.et_worker_phone, "field 'etWorkerPhone'", EditText.class);
    target.btAddWorker = Utils.findRequiredViewAsType(source, R.id.bt_add_worker_phone, "field 'btAddWorker'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWorkerPhoneActivity target = this.target;
    // unbind can run once per instance; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etWorkerPhone = null;
    target.btAddWorker = null;
  }
}
