/*
 * Wires the about screen's views into the activity's fields and routes taps on the two icons to
 * its like and unlike methods. The constructor looks up every view under the given root, and
 * unbind clears those fields and listeners once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View likeView;

  private View unlikeView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Defaults the lookup root to the window's decor view, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has another type, naming the field
    // in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'iv_like' and method 'like'");
    target.iv_like = Utils.castView(view, R.id.iv_like, "field 'iv_like'", ImageView.class);
    likeView = view;
    // Debouncing listeners ignore a tap that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unlike, "field 'iv_unlike' and method 'unlike'");
    target.iv_unlike = Utils.castView(view, R.id.iv_unlike, "field 'iv_unlike'", ImageView.class);
    unlikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unlike();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_like = null;
    target.iv_unlike = null;

    likeView.setOnClickListener(null);
    likeView = null;
    unlikeView.setOnClickListener(null);
    unlikeView = null;
  }
}
