/*
 * Assigns NewIsayActivity's eleven view fields from their ids under a root view and nulls them on
 * unbind. The one-argument constructor uses the window's decor view as that root. Each lookup is
 * required, so a missing id or mismatched view type fails while binding, with the field named in
 * the message.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class NewIsayActivity_ViewBinding implements Unbinder {
  private NewIsayActivity target;

  @UiThread
  public NewIsayActivity_ViewBinding(NewIsayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewIsayActivity_ViewBinding(NewIsayActivity target, View source) {
    this.target = target;

    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.rlSayHead = Utils.findRequiredViewAsType(source, R.id.rl_say_head, "field 'rlSayHead'", RelativeLayout.class);
    target.ivSayHeadicon = Utils.findRequiredViewAsType(source, R.id.iv_say_headicon, "field 'ivSayHeadicon'", ImageView.class);
    target.tvSayName = Utils.findRequiredViewAsType(source, R.id.tv_say_name, "field 'tvSayName'", TextView.class);
    target.etSayContent = Utils.findRequiredViewAsType(source, R.id.et_say_content, "field 'etSayContent'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field tvSendSecret is bound to R.id.tv_title_right, so field and id names differ here;
    // renaming either one must keep this pairing.
    target.tvSendSecret = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvSendSecret'", TextView.class);
    target.ivSayContent = Utils.findRequiredViewAsType(source, R.id.iv_say_content, "field 'ivSayContent'", ImageView.class);
    target.ivSayContent1 = Utils.findRequiredViewAsType(source, R.id.iv_say_content1, "field 'ivSayContent1'", ImageView.class);
    target.ivSayImg1 = Utils.findRequiredViewAsType(source, R.id.iv_say_img1, "field 'ivSayImg1'", ImageView.class);
    target.ivSayImg2 = Utils.findRequiredViewAsType(source, R.id.iv_say_img2, "field 'ivSayImg2'", ImageView.class);
    target.ivSayImg3 = Utils.findRequiredViewAsType(source, R.id.iv_say_img3, "field 'ivSayImg3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewIsayActivity target = this.target;
    // A second unbind throws, because the first call has already cleared the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what makes any later unbind fail fast.
    this.target = null;

    target.layout = null;
    target.rlSayHead = null;
    target.ivSayHeadicon = null;
    target.tvSayName = null;
    target.etSayContent = null;
    target.tvTitle = null;
    target.tvSendSecret = null;
    target.ivSayContent = null;
    target.ivSayContent1 = null;
    target.ivSayImg1 = null;
    target.ivSayImg2 = null;
    target.ivSayImg3 = null;
  }
}
