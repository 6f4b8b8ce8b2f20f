/*
 * Connects GameActivity's annotated view fields to views in its layout and clears them again. The
 * constructor looks up six ids under a root view and casts each to its field type. unbind releases
 * all six references and may be called only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class GameActivity_ViewBinding implements Unbinder {
  private GameActivity target;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    // With no root given, lookups start from the activity window's decor view, so every id in the
    // content layout can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(GameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or has the wrong type. The quoted field
    // name identifies the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.wbAnswer = Utils.findRequiredViewAsType(source, R.id.wb_answer, "field 'wbAnswer'", WebView.class);
    target.activityShowSecret = Utils.findRequiredViewAsType(source, R.id.activity_show_secret, "field 'activityShowSecret'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivity target = this.target;
    // A second unbind fails here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rlTitle = null;
    target.wbAnswer = null;
    target.activityShowSecret = null;
  }
}
