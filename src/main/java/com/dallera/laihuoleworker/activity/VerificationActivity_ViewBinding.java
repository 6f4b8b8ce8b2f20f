/*
 * Binds VerificationActivity's verification EditText by id into etLoginVerification, searching the
 * window's decor view unless a root view is passed; the lookup throws if the id is missing or is
 * not an EditText. unbind nulls the field and may run only once, because it clears target and a
 * repeated call throws.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class VerificationActivity_ViewBinding implements Unbinder {
  private VerificationActivity target;

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
    this.target = target;

    target.etLoginVerification = Utils.findRequiredViewAsType(source, R.id.et_login_verification, "field 'etLoginVerification'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLoginVerification = null;
  }
}
