/*
 * Attaches CertificationLastActivity's title, skip button, photo grid, finish button and root
 * layout to its fields, and sends clicks on the skip and finish buttons to setTvSkip and upload.
 * Only those two views get listeners, so only they are kept in fields for unbind to clear, while
 * the grid and the layout are bound without one. The one-argument constructor searches from the
 * window's decor view.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class CertificationLastActivity_ViewBinding implements Unbinder {
  private CertificationLastActivity target;

  private View view2131232104;

  private View view2131230886;

  @UiThread
  public CertificationLastActivity_ViewBinding(CertificationLastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationLastActivity_ViewBinding(final CertificationLastActivity target, View source) {
    this.target = target;

    View view;
    target.tvMineTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvMineTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'setTvSkip'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view2131232104 = view;
    // The debouncing listener ignores a tap that arrives before it has re-enabled itself after the
    // previous one, so a quick double tap on skip runs setTvSkip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvSkip();
      }
    });
    target.gvUpLoadCer = Utils.findRequiredViewAsType(source, R.id.cer_last_photo_gv, "field 'gvUpLoadCer'", GridView.class);
    view = Utils.findRequiredView(source, R.id.certification_finish_tv, "field 'tvFinish' and method 'upload'");
    target.tvFinish = Utils.castView(view, R.id.certification_finish_tv, "field 'tvFinish'", TextView.class);
    view2131230886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationLastActivity target = this.target;
    // Clearing target before the fields are nulled means a second unbind fails this check and
    // throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMineTitle = null;
    target.tvTitleRight = null;
    target.gvUpLoadCer = null;
    target.tvFinish = null;
    target.layout = null;

    view2131232104.setOnClickListener(null);
    view2131232104 = null;
    view2131230886.setOnClickListener(null);
    view2131230886 = null;
  }
}
