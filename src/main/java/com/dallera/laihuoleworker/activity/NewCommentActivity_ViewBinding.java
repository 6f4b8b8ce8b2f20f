/*
 * Fills seven view fields of NewCommentActivity with views found by id, and sets them back to null
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class NewCommentActivity_ViewBinding implements Unbinder {
  private NewCommentActivity target;

  @UiThread
  public NewCommentActivity_ViewBinding(NewCommentActivity target) {
    // Without an explicit root, lookups run against the decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCommentActivity_ViewBinding(NewCommentActivity target, View source) {
    this.target = target;

    // Field names and ids differ in some bindings, such as swipeSDActivity from
    // swipe_secret_detail_activity and rlCommentBar from rl_title; renaming either side means
    // changing this line too.
    target.swipeSDActivity = Utils.findRequiredViewAsType(source, R.id.swipe_secret_detail_activity, "field 'swipeSDActivity'", SwipeRefreshLayout.class);
    target.rlCommentBar = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlCommentBar'", RelativeLayout.class);
    // rlCommentSay is bound as a LinearLayout, so the view with id rl_comment_say must be one, or
    // the lookup fails.
    target.rlCommentSay = Utils.findRequiredViewAsType(source, R.id.rl_comment_say, "field 'rlCommentSay'", LinearLayout.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.etCommentSay = Utils.findRequiredViewAsType(source, R.id.et_comment_say, "field 'etCommentSay'", EditText.class);
    target.tvCommentSay = Utils.findRequiredViewAsType(source, R.id.tv_comment_say, "field 'tvCommentSay'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to these views.
    target.swipeSDActivity = null;
    target.rlCommentBar = null;
    target.rlCommentSay = null;
    target.rvComment = null;
    target.etCommentSay = null;
    target.tvCommentSay = null;
    target.tvTitle = null;
  }
}
