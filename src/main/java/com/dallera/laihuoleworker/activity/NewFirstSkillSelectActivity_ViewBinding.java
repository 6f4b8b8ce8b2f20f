/*
 * Assigns NewFirstSkillSelectActivity's six annotated view fields by looking up their ids under a
 * root view, and sets them back to null on unbind. findRequiredViewAsType fails if an id is absent
 * or the view has another type, naming the field in the message.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class NewFirstSkillSelectActivity_ViewBinding implements Unbinder {
  private NewFirstSkillSelectActivity target;

  @UiThread
  public NewFirstSkillSelectActivity_ViewBinding(NewFirstSkillSelectActivity target) {
    // Without an explicit root, the lookup searches the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFirstSkillSelectActivity_ViewBinding(NewFirstSkillSelectActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.btSubmitCity = Utils.findRequiredViewAsType(source, R.id.bt_submit_city, "field 'btSubmitCity'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewFirstSkillSelectActivity target = this.target;
    // unbind works only once: it drops the target reference first, so a second call throws instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.llLayout = null;
    target.rlTitle = null;
    target.btSubmitCity = null;
  }
}
