/*
 * Wires SettingActivity's views by id: four TextViews go into fields, five LinearLayout rows go
 * into fields with click handlers, and the version row gets a click handler only. Each clickable
 * row is also kept in a private field, so unbind can detach its listener after nulling the
 * activity's fields. Each click goes through a debouncing listener that calls the matching
 * activity method for about, feedback, logout, clear, share or version update. Binding runs once
 * after the layout is set, and unbind may run only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These hold the six clickable rows. The activity has no field for the version row, so these
   * references are what unbind uses to remove every listener.
   */
  private View viewSettingAboutLl;

  private View viewSettingFeedbackLl;

  private View viewSettingLogoutLl;

  private View viewSettingClearLl;

  private View viewSettingShareLl;

  private View viewSettingVersionLl;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below calls back into it.
   */
  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.setting_clear_tv, "field 'tvClear'", TextView.class);
    target.tvMineTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvMineTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.setting_version_tv, "field 'tvVersion'", TextView.class);
    // The row is looked up once as a plain View, so the same instance can be cast into the field,
    // saved for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.setting_about_ll, "field 'llAbout' and method 'startabout'");
    target.llAbout = Utils.castView(view, R.id.setting_about_ll, "field 'llAbout'", LinearLayout.class);
    viewSettingAboutLl = view;
    // DebouncingOnClickListener drops clicks that arrive in the same frame as one already handled,
    // so a double tap does not run startabout twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startabout();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_feedback_ll, "field 'llFeedBack' and method 'startfeed'");
    target.llFeedBack = Utils.castView(view, R.id.setting_feedback_ll, "field 'llFeedBack'", LinearLayout.class);
    viewSettingFeedbackLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startfeed();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_logout_ll, "field 'llLogout' and method 'checkout'");
    target.llLogout = Utils.castView(view, R.id.setting_logout_ll, "field 'llLogout'", LinearLayout.class);
    viewSettingLogoutLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkout();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_ll, "field 'llClear' and method 'clear'");
    target.llClear = Utils.castView(view, R.id.setting_clear_ll, "field 'llClear'", LinearLayout.class);
    viewSettingClearLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_share_ll, "field 'llShare' and method 'Share'");
    target.llShare = Utils.castView(view, R.id.setting_share_ll, "field 'llShare'", LinearLayout.class);
    viewSettingShareLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Share();
      }
    });
    // The version row is stored in no activity field and only its click is bound, so it is absent
    // from the field-clearing block in unbind.
    view = Utils.findRequiredView(source, R.id.setting_version_ll, "method 'updateVersion'");
    viewSettingVersionLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updateVersion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClear = null;
    target.tvMineTitle = null;
    target.tvTitleRight = null;
    target.tvVersion = null;
    target.llAbout = null;
    target.llFeedBack = null;
    target.llLogout = null;
    target.llClear = null;
    target.llShare = null;

    // Removing each listener breaks the link from the row's listener back to the activity.
    viewSettingAboutLl.setOnClickListener(null);
    viewSettingAboutLl = null;
    viewSettingFeedbackLl.setOnClickListener(null);
    viewSettingFeedbackLl = null;
    viewSettingLogoutLl.setOnClickListener(null);
    viewSettingLogoutLl = null;
    viewSettingClearLl.setOnClickListener(null);
    viewSettingClearLl = null;
    viewSettingShareLl.setOnClickListener(null);
    viewSettingShareLl = null;
    viewSettingVersionLl.setOnClickListener(null);
    viewSettingVersionLl = null;
  }
}
