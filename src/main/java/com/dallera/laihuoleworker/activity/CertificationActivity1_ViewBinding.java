/*
 * Binds CertificationActivity1's view fields to the views found by id under a root view. Taps on
 * the photo area and the submit button are routed to onViewClicked. unbind undoes this: it clears
 * the fields and listeners and refuses a second call.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class CertificationActivity1_ViewBinding implements Unbinder {
  private CertificationActivity1 target;

  /**
   * Kept so unbind can remove the photo area's click listener.
   */
  private View view2131230890;

  /**
   * Kept so unbind can remove the submit button's click listener.
   */
  private View view2131230848;

  @UiThread
  public CertificationActivity1_ViewBinding(CertificationActivity1 target) {
    // Uses the activity's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity1_ViewBinding(final CertificationActivity1 target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the field when the view is missing or has the
    // wrong type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.certification_upload_riv, "field 'certificationUploadRiv' and method 'onViewClicked'");
    target.certificationUploadRiv = Utils.castView(view, R.id.certification_upload_riv, "field 'certificationUploadRiv'", ImageView.class);
    view2131230890 = view;
    // The debouncing listener merges rapid repeat taps into one call, so a double tap does not
    // start the chain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.certificText = Utils.findRequiredViewAsType(source, R.id.certific_text, "field 'certificText'", TextView.class);
    target.certificPhoto = Utils.findRequiredViewAsType(source, R.id.certific_photo, "field 'certificPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131230848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity1 target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.etRealName = null;
    target.etIdcard = null;
    target.certificationUploadRiv = null;
    target.certificText = null;
    target.certificPhoto = null;
    target.btnSubmit = null;
    target.layout = null;

    // Listeners are removed before the view references are dropped.
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
  }
}
