/*
 * Connects GrowthTrackActivity's annotated view fields to views in its layout and later releases
 * them. The constructor resolves twenty-three view ids under a root view, casts each to the type
 * of its field, and assigns it to the activity. An error is raised as soon as any view is missing
 * or has the wrong type. unbind nulls every one of those fields and may be called only once per
 * binding instance.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

/**
 * Keeps the activity it filled, so unbind can find the fields to clear and can detect a repeated
 * call.
 */
public class GrowthTrackActivity_ViewBinding implements Unbinder {
  private GrowthTrackActivity target;

  @UiThread
  public GrowthTrackActivity_ViewBinding(GrowthTrackActivity target) {
    // Without an explicit root, lookups start from the window's decor view, which contains the
    // whole content layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GrowthTrackActivity_ViewBinding(GrowthTrackActivity target, View source) {
    // target is stored before the lookups, but it is assigned and kept even if a later lookup
    // throws.
    this.target = target;

    // Each lookup throws if the id is absent or has the wrong type. The quoted field name appears
    // in that error to identify which binding failed.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // Image views are bound the same way as text views. The cast type comes from the class
    // argument, so it must match the declared field type.
    target.imageViewBg = Utils.findRequiredViewAsType(source, R.id.imageView_bg, "field 'imageViewBg'", ImageView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView_1, "field 'imageView1'", ImageView.class);
    target.tvBossValue = Utils.findRequiredViewAsType(source, R.id.tv_boss_value, "field 'tvBossValue'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView_2, "field 'imageView2'", ImageView.class);
    target.tvProvinceValue = Utils.findRequiredViewAsType(source, R.id.tv_province_value, "field 'tvProvinceValue'", TextView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView_3, "field 'imageView3'", ImageView.class);
    target.tvCityValue = Utils.findRequiredViewAsType(source, R.id.tv_city_value, "field 'tvCityValue'", TextView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView_4, "field 'imageView4'", ImageView.class);
    target.tvCountryValue = Utils.findRequiredViewAsType(source, R.id.tv_country_value, "field 'tvCountryValue'", TextView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView_5, "field 'imageView5'", ImageView.class);
    target.tvCaptainValue = Utils.findRequiredViewAsType(source, R.id.tv_captain_value, "field 'tvCaptainValue'", TextView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView_6, "field 'imageView6'", ImageView.class);
    target.tvForemanValue = Utils.findRequiredViewAsType(source, R.id.tv_foreman_value, "field 'tvForemanValue'", TextView.class);
    target.imageView7 = Utils.findRequiredViewAsType(source, R.id.imageView_7, "field 'imageView7'", ImageView.class);
    target.tvCraftsmanValue = Utils.findRequiredViewAsType(source, R.id.tv_craftsman_value, "field 'tvCraftsmanValue'", TextView.class);
    target.imageView8 = Utils.findRequiredViewAsType(source, R.id.imageView_8, "field 'imageView8'", ImageView.class);
    target.tvWorkerValue = Utils.findRequiredViewAsType(source, R.id.tv_worker_value, "field 'tvWorkerValue'", TextView.class);
    target.imageView9 = Utils.findRequiredViewAsType(source, R.id.imageView_9, "field 'imageView9'", ImageView.class);
    target.imageView10 = Utils.findRequiredViewAsType(source, R.id.imageView_10, "field 'imageView10'", ImageView.class);
    target.imageView11 = Utils.findRequiredViewAsType(source, R.id.imageView_11, "field 'imageView11'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GrowthTrackActivity target = this.target;
    // A second unbind throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null releases the view references, so the activity no longer holds
    // its old view tree once unbinding is done.
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rlTitle = null;
    target.imageViewBg = null;
    target.imageView1 = null;
    target.tvBossValue = null;
    target.imageView2 = null;
    target.tvProvinceValue = null;
    target.imageView3 = null;
    target.tvCityValue = null;
    target.imageView4 = null;
    target.tvCountryValue = null;
    target.imageView5 = null;
    target.tvCaptainValue = null;
    target.imageView6 = null;
    target.tvForemanValue = null;
    target.imageView7 = null;
    target.tvCraftsmanValue = null;
    target.imageView8 = null;
    target.tvWorkerValue = null;
    target.imageView9 = null;
    target.imageView10 = null;
    target.imageView11 = null;
  }
}
