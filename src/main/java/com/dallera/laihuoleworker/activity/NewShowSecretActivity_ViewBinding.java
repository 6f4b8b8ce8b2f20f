/*
 * Connects NewShowSecretActivity's seven view fields to their ids and drops them on unbind. The
 * fields are the title texts, the RecyclerView list, its SwipeRefreshLayout, the loadFail image, a
 * RelativeLayout container and the release button. As in the other binding, the one-argument
 * constructor searches from the window's decor view, and each lookup requires the view to exist
 * with the stated type. unbind throws on a second call.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class NewShowSecretActivity_ViewBinding implements Unbinder {
  private NewShowSecretActivity target;

  @UiThread
  public NewShowSecretActivity_ViewBinding(NewShowSecretActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewShowSecretActivity_ViewBinding(NewShowSecretActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rvSecret = Utils.findRequiredViewAsType(source, R.id.rv_secret, "field 'rvSecret'", RecyclerView.class);
    target.swipeSecretActivity = Utils.findRequiredViewAsType(source, R.id.swipe_secret_activity, "field 'swipeSecretActivity'", SwipeRefreshLayout.class);
    // The loadFail field is filled from the view with id iv_secret_bg, so renaming either side
    // means keeping this mapping in step.
    target.loadFail = Utils.findRequiredViewAsType(source, R.id.iv_secret_bg, "field 'loadFail'", ImageView.class);
    target.flSecretActivity = Utils.findRequiredViewAsType(source, R.id.fl_secret_activity, "field 'flSecretActivity'", RelativeLayout.class);
    target.releaseButton = Utils.findRequiredViewAsType(source, R.id.release_button, "field 'releaseButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewShowSecretActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields are set to null, so activity code that runs after unbind sees null views.
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rvSecret = null;
    target.swipeSecretActivity = null;
    target.loadFail = null;
    target.flSecretActivity = null;
    target.releaseButton = null;
  }
}
