/*
 * Binds the views of CertificateManagementActivity's layout to its fields and routes clicks. Each
 * required view is looked up by id under the source view, which is the decor view when only the
 * activity is given. Clicks on the title-right text and the add-certificate image both go to
 * target.onViewClicked. unbind may run only once: it nulls every bound field and detaches both
 * click listeners.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class CertificateManagementActivity_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which is how a repeated unbind is rejected.
   */
  private CertificateManagementActivity target;

  /**
   * Kept after binding only so that unbind can remove the title-right view's click listener.
   */
  private View view2131232104;

  private View view2131230804;

  @UiThread
  public CertificateManagementActivity_ViewBinding(CertificateManagementActivity target) {
    // The layout must already be attached to the window, since every lookup below requires its
    // view to exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificateManagementActivity_ViewBinding(final CertificateManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is fetched untyped because it serves both as a field and as a click source, and is
    // cast afterwards.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view2131232104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same handler, which must branch on the passed view's id.
        target.onViewClicked(p0);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_certificate, "field 'btnAddCertificate' and method 'onViewClicked'");
    target.btnAddCertificate = Utils.castView(view, R.id.btn_add_certificate, "field 'btnAddCertificate'", ImageView.class);
    view2131230804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // rlNoData is bound to a LinearLayout, so the layout must declare a LinearLayout under that id
    // or the cast fails at bind time.
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificateManagementActivity target = this.target;
    // A second unbind throws here rather than hitting null listener fields further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.recycleview = null;
    target.btnAddCertificate = null;
    target.layout = null;
    target.rlNoData = null;

    // Detaching the listeners frees the target activity held by the anonymous listeners.
    view2131232104.setOnClickListener(null);
    view2131232104 = null;
    view2131230804.setOnClickListener(null);
    view2131230804 = null;
  }
}
