/*
 * Looks up the four views FavoriteActivity uses by resource id and stores them in its fields, then
 * clears those fields again on unbind. An instance holds its target from construction until
 * unbind, and unbind is allowed only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // is only used in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvFavorite = Utils.findRequiredViewAsType(source, R.id.rv_favorite, "field 'rvFavorite'", RecyclerView.class);
    target.loadFail = Utils.findRequiredViewAsType(source, R.id.iv_favorite_bg, "field 'loadFail'", ImageView.class);
    target.fl_favorite = Utils.findRequiredViewAsType(source, R.id.fl_favorite, "field 'fl_favorite'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of silently repeating.
    this.target = null;

    target.tvTitle = null;
    target.rvFavorite = null;
    target.loadFail = null;
    target.fl_favorite = null;
  }
}
