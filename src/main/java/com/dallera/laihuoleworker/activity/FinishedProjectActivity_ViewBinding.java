/*
 * Wires FinishedProjectActivity's fields to the views under a root view by ID, and forwards list
 * item taps to the activity's itemListener. With only the activity given, the root is the window's
 * decor view. unbind nulls every bound field and removes the item listener from the list; calling
 * it a second time throws.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class FinishedProjectActivity_ViewBinding implements Unbinder {
  private FinishedProjectActivity target;

  /**
   * Kept so that unbind can detach the item listener after the activity's list field is cleared.
   */
  private View projectLvView;

  @UiThread
  public FinishedProjectActivity_ViewBinding(FinishedProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinishedProjectActivity_ViewBinding(final FinishedProjectActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.project_lv, "field 'lvFinished' and method 'itemListener'");
    target.lvFinished = Utils.castView(view, R.id.project_lv, "field 'lvFinished'", ListView.class);
    projectLvView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.itemListener(p2,p1);
      }
    });
    // Field names differ from the IDs here: loadFail is the view with ID iv_project_bg, and
    // flProject is fl_project, cast to RelativeLayout.
    target.loadFail = Utils.findRequiredViewAsType(source, R.id.iv_project_bg, "field 'loadFail'", ImageView.class);
    target.flProject = Utils.findRequiredViewAsType(source, R.id.fl_project, "field 'flProject'", RelativeLayout.class);
    // Bound as a plain field only; no click handler is attached to this view in this binding.
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishedProjectActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lvFinished = null;
    target.loadFail = null;
    target.flProject = null;
    target.tvTitleRight = null;

    ((AdapterView<?>) projectLvView).setOnItemClickListener(null);
    projectLvView = null;
  }
}
