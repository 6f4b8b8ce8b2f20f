/*
 * Binds the views of CertificateManagementActivity1's layout to its fields and routes clicks. The
 * one-argument constructor uses the window's decor view as the search root. The two-argument
 * constructor then finds each required view by id, casts it, stores it on the target, and sends
 * clicks on the upload image and the submit button to target.onViewClicked. unbind reverses all of
 * this once: it nulls every bound field on the target and removes both click listeners.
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

public class CertificateManagementActivity1_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the target's fields. It is set to null during unbind, which is
   * how a second unbind call is detected.
   */
  private CertificateManagementActivity1 target;

  /**
   * Holds the upload image view after binding so that unbind can detach its click listener.
   */
  private View view2131230890;

  private View view2131230848;

  @UiThread
  public CertificateManagementActivity1_ViewBinding(CertificateManagementActivity1 target) {
    // The lookup starts at the decor view, so the activity's content view must already be set.
    // Otherwise a required view is missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateManagementActivity1_ViewBinding(final CertificateManagementActivity1 target,
      View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.etCertificateDesc = Utils.findRequiredViewAsType(source, R.id.et_certificate_desc, "field 'etCertificateDesc'", EditText.class);
    // This view fills a field and also gets a listener, so it is fetched untyped first and cast
    // afterwards. The description string names both uses in the error raised when the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.certification_upload_riv, "field 'certificationUploadRiv' and method 'onViewClicked'");
    target.certificationUploadRiv = Utils.castView(view, R.id.certification_upload_riv, "field 'certificationUploadRiv'", ImageView.class);
    view2131230890 = view;
    // Debouncing drops further clicks until the current one has been handled, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share onViewClicked, so the handler must tell them apart by the id
        // of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.certificPhoto = Utils.findRequiredViewAsType(source, R.id.certific_photo, "field 'certificPhoto'", ImageView.class);
    target.certificText = Utils.findRequiredViewAsType(source, R.id.certific_text, "field 'certificText'", TextView.class);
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
    CertificateManagementActivity1 target = this.target;
    // Fails fast on a second unbind instead of reaching the already-nulled listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.etCertificateDesc = null;
    target.certificationUploadRiv = null;
    target.certificPhoto = null;
    target.certificText = null;
    target.btnSubmit = null;
    target.layout = null;

    // Removing the listeners frees the anonymous listeners, which hold the target activity, from
    // the views.
    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
  }
}
