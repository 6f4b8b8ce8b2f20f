/*
 * Looks up the photo pager and page-counter text view of a selectPhotoActivity by id, stores them
 * in the activity's fields, and clears those fields on unbind. The one-argument constructor
 * searches the activity window's decor view. The two-argument constructor searches any root view
 * it is given.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.view.HackyViewPager;

public class selectPhotoActivity_ViewBinding implements Unbinder {
  private selectPhotoActivity target;

  @UiThread
  public selectPhotoActivity_ViewBinding(selectPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public selectPhotoActivity_ViewBinding(selectPhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // requested class, so binding fails early rather than leaving a null field.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", HackyViewPager.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    selectPhotoActivity target = this.target;
    // A second unbind call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvPage = null;
  }
}
