/*
 * Gives CertificationUnderwayActivity its title TextView from the layout and takes it back on
 * unbind. Each binder is used once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class CertificationUnderwayActivity_ViewBinding implements Unbinder {
  private CertificationUnderwayActivity target;

  @UiThread
  public CertificationUnderwayActivity_ViewBinding(CertificationUnderwayActivity target) {
    // The decor view covers the whole window, so tv_title is found wherever the layout places it,
    // as long as setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationUnderwayActivity_ViewBinding(CertificationUnderwayActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationUnderwayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder's reference is cleared before the field, so a repeated unbind hits the check
    // above.
    this.target = null;

    target.tvTitle = null;
  }
}
