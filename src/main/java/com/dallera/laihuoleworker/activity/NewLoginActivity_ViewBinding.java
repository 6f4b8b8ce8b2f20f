/*
 * Assigns NewLoginActivity's six view fields from their ids under a root view and nulls them on
 * unbind. Each lookup is required and typed, so a missing or mismatched view fails at binding
 * time.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // Uses the window's decor view as the search root, which requires the layout to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewLoginActivity_ViewBinding(NewLoginActivity target, View source) {
    this.target = target;

    target.etLgPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phonenumber, "field 'etLgPhone'", EditText.class);
    target.etLgCode = Utils.findRequiredViewAsType(source, R.id.et_login_code, "field 'etLgCode'", EditText.class);
    target.tvLgCode = Utils.findRequiredViewAsType(source, R.id.tv_login_code, "field 'tvLgCode'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.qqLogin = Utils.findRequiredViewAsType(source, R.id.qq_login, "field 'qqLogin'", ImageView.class);
    target.weixinLogin = Utils.findRequiredViewAsType(source, R.id.weixin_login, "field 'weixinLogin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewLoginActivity target = this.target;
    // Guards against unbinding twice; the target is cleared right after, so only the first call
    // resets the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etLgPhone = null;
    target.etLgCode = null;
    target.tvLgCode = null;
    target.btnLogin = null;
    target.qqLogin = null;
    target.weixinLogin = null;
  }
}
