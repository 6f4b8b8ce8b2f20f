/*
 * Binds the activity's annotated view fields by id and routes taps on the photo view to
 * onViewClicked; unbind later clears every field and that listener, and may run only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dallera.laihuoleworker.R;

public class AddWorkerRealActivity_ViewBinding implements Unbinder {
  private AddWorkerRealActivity target;

  private View certificationUploadRivView;

  @UiThread
  public AddWorkerRealActivity_ViewBinding(AddWorkerRealActivity target) {
    // Binds against the whole decor view, so every bound id must exist in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWorkerRealActivity_ViewBinding(final AddWorkerRealActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, quoting the
    // field name in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etIDcard = Utils.findRequiredViewAsType(source, R.id.et_worker_identify, "field 'etIDcard'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_worker_realname, "field 'etRealName'", EditText.class);
    target.btAddWorker = Utils.findRequiredViewAsType(source, R.id.bt_add_worker_infrom, "field 'btAddWorker'", Button.class);
    view = Utils.findRequiredView(source, R.id.certification_upload_riv, "field 'certificationUploadRiv' and method 'onViewClicked'");
    target.certificationUploadRiv = Utils.castView(view, R.id.certification_upload_riv, "field 'certificationUploadRiv'", RoundedImageView.class);
    // Kept so unbind can detach the click listener later.
    certificationUploadRivView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap opens the popup only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddWorkerRealActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etIDcard = null;
    target.etRealName = null;
    target.btAddWorker = null;
    target.certificationUploadRiv = null;
    target.layout = null;

    // Removing the listener drops the view's reference back to the activity.
    certificationUploadRivView.setOnClickListener(null);
    certificationUploadRivView = null;
  }
}
