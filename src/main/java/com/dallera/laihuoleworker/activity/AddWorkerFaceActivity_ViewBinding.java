/*
 * Connects AddWorkerFaceActivity's view fields to the views with matching ids in its layout, and
 * clears them again. The one-argument constructor searches the activity window's decor view.
 * unbind nulls every field and may run only once; a second call throws IllegalStateException.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class AddWorkerFaceActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private AddWorkerFaceActivity target;

  @UiThread
  public AddWorkerFaceActivity_ViewBinding(AddWorkerFaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWorkerFaceActivity_ViewBinding(AddWorkerFaceActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong type makes Utils throw, with the
    // quoted field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAddFace = Utils.findRequiredViewAsType(source, R.id.iv_add_face, "field 'ivAddFace'", ImageView.class);
    target.btAddFace = Utils.findRequiredViewAsType(source, R.id.bt_add_worker_face, "field 'btAddFace'", Button.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_worker_explain, "field 'tvExplain'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_worker_success, "field 'tvSuccess'", TextView.class);
    target.ivWorkerPhoto = Utils.findRequiredViewAsType(source, R.id.iv_worker_photo, "field 'ivWorkerPhoto'", ImageView.class);
    target.tvWorkerPhoto = Utils.findRequiredViewAsType(source, R.id.tv_worker_photo, "field 'tvWorkerPhoto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWorkerFaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivAddFace = null;
    target.btAddFace = null;
    target.tvExplain = null;
    target.tvSuccess = null;
    target.ivWorkerPhoto = null;
    target.tvWorkerPhoto = null;
  }
}
