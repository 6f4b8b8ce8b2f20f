/*
 * Attaches CertificationActivity's views to its fields and sends three kinds of click to its
 * methods, then undoes both in unbind. The constructor looks up each required view by id under the
 * source view and casts it to the field's type. For the three clickable views it also keeps the
 * View itself, so that unbind can remove the listener it set. Clicks on the upload image, the next
 * button and the layout call setRivUpload, setTvNext and setLayoutListener. unbind may run only
 * once per binding, and a second call throws.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dallera.laihuoleworker.R;

public class CertificationActivity_ViewBinding implements Unbinder {
  private CertificationActivity target;

  /**
   * Kept only so that unbind can remove the upload image's click listener; each of the three view
   * fields pairs with one listener set in the constructor.
   */
  private View view2131230890;

  private View view2131230889;

  private View view2131231231;

  @UiThread
  public CertificationActivity_ViewBinding(CertificationActivity target) {
    // Searching from the window's decor view puts every view in the activity's content within
    // reach by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationActivity_ViewBinding(final CertificationActivity target, View source) {
    this.target = target;

    View view;
    target.tvMineTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvMineTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.certification_name_et, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.certification_idcard_et, "field 'etIdcard'", EditText.class);
    // The quoted description is the text Butter Knife puts in its error when the id is missing,
    // and it names both the field and the click method.
    view = Utils.findRequiredView(source, R.id.certification_upload_riv, "field 'rivUpload' and method 'setRivUpload'");
    target.rivUpload = Utils.castView(view, R.id.certification_upload_riv, "field 'rivUpload'", RoundedImageView.class);
    view2131230890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRivUpload();
      }
    });
    view = Utils.findRequiredView(source, R.id.certification_next_tv, "field 'tvNext' and method 'setTvNext'");
    target.tvNext = Utils.castView(view, R.id.certification_next_tv, "field 'tvNext'", TextView.class);
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'setLayoutListener'");
    target.layout = Utils.castView(view, R.id.layout, "field 'layout'", LinearLayout.class);
    view2131231231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLayoutListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMineTitle = null;
    target.etName = null;
    target.etIdcard = null;
    target.rivUpload = null;
    target.tvNext = null;
    target.layout = null;

    view2131230890.setOnClickListener(null);
    view2131230890 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
  }
}
