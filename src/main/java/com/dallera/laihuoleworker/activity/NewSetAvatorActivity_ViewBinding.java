/*
 * Wires NewSetAvatorActivity's six @BindView fields to their views by id and clears them again.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * form accepts any root view. Each lookup fails, naming the quoted field, if the id is missing or
 * points to another view type. unbind must run at most once, because it nulls the stored target
 * and a second call throws.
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

public class NewSetAvatorActivity_ViewBinding implements Unbinder {
  private NewSetAvatorActivity target;

  @UiThread
  public NewSetAvatorActivity_ViewBinding(NewSetAvatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSetAvatorActivity_ViewBinding(NewSetAvatorActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ibSayFakename = Utils.findRequiredViewAsType(source, R.id.ib_say_fakename, "field 'ibSayFakename'", ImageView.class);
    target.etSayFakename = Utils.findRequiredViewAsType(source, R.id.et_say_fakename, "field 'etSayFakename'", EditText.class);
    target.btSayHeadIcon = Utils.findRequiredViewAsType(source, R.id.bt_say_headicon, "field 'btSayHeadIcon'", Button.class);
    target.ivSayHead = Utils.findRequiredViewAsType(source, R.id.iv_say_headicon, "field 'ivSayHead'", ImageView.class);
  }

  /**
   * Clearing the references lets the activity's views be released once it is done. The target is
   * nulled first so that a repeat call is detected.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewSetAvatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTitleRight = null;
    target.ibSayFakename = null;
    target.etSayFakename = null;
    target.btSayHeadIcon = null;
    target.ivSayHead = null;
  }
}
