/*
 * Binds InformationActivity's name field, phone and address text views, head photo, gender and
 * marital radio buttons, save button, title views, photo pager and its number layout. Four views
 * get their own no-argument handlers: the address view calls chooseAddress, the head photo calls
 * setCivHeadPhoto, save calls saveInfo and the right title calls alterInfo. Those four views are
 * also kept privately, so unbind can strip their listeners after nulling the activity's fields.
 * Unbind may run only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class InformationActivity_ViewBinding implements Unbinder {
  private InformationActivity target;

  /**
   * Each of these holds a view whose listener unbind must remove. They point at the same objects
   * as etAddress, headPhoto, btnSave and tvRight.
   */
  private View viewInformationAddressEt;

  private View viewInformationHeadphotoIv;

  private View viewInformationSaveBtn;

  private View viewTvTitleRight;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // The decor view is searched, so setContentView must have run or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.information_name_et, "field 'etName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.information_phonenumber_et, "field 'etPhoneNumber'", TextView.class);
    // The address view is typed as TextView and calls chooseAddress on tap. A missing id throws
    // IllegalStateException naming both the field and the method.
    view = Utils.findRequiredView(source, R.id.information_address_et, "field 'etAddress' and method 'chooseAddress'");
    target.etAddress = Utils.castView(view, R.id.information_address_et, "field 'etAddress'", TextView.class);
    viewInformationAddressEt = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after
    // this one, so a double tap calls chooseAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.information_headphoto_iv, "field 'headPhoto' and method 'setCivHeadPhoto'");
    target.headPhoto = Utils.castView(view, R.id.information_headphoto_iv, "field 'headPhoto'", ImageView.class);
    viewInformationHeadphotoIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCivHeadPhoto();
      }
    });
    // The radio buttons get fields only, so reading their checked state is left to the activity.
    target.rbMale = Utils.findRequiredViewAsType(source, R.id.information_male_rb, "field 'rbMale'", RadioButton.class);
    target.rbFemale = Utils.findRequiredViewAsType(source, R.id.information_female_rb, "field 'rbFemale'", RadioButton.class);
    target.rbMarried = Utils.findRequiredViewAsType(source, R.id.information_married_rb, "field 'rbMarried'", RadioButton.class);
    target.rbSpinsterhood = Utils.findRequiredViewAsType(source, R.id.information_spinsterhood_rb, "field 'rbSpinsterhood'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.information_save_btn, "field 'btnSave' and method 'saveInfo'");
    target.btnSave = Utils.castView(view, R.id.information_save_btn, "field 'btnSave'", Button.class);
    viewInformationSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveInfo();
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    // tv_title_right is bound as tvRight and its tap calls alterInfo, while tv_title below goes
    // into tvInformationTitle.
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvRight' and method 'alterInfo'");
    target.tvRight = Utils.castView(view, R.id.tv_title_right, "field 'tvRight'", TextView.class);
    viewTvTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alterInfo();
      }
    });
    target.tvInformationTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvInformationTitle'", TextView.class);
    // The pager and mNumLayout are fields only, with no listener.
    target.vpPapersPhoto = Utils.findRequiredViewAsType(source, R.id.information_photo_vp, "field 'vpPapersPhoto'", ViewPager.class);
    target.mNumLayout = Utils.findRequiredViewAsType(source, R.id.mnum_layout, "field 'mNumLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binder's reference first makes a repeated unbind throw at the check above.
    this.target = null;

    target.etName = null;
    target.etPhoneNumber = null;
    target.etAddress = null;
    target.headPhoto = null;
    target.rbMale = null;
    target.rbFemale = null;
    target.rbMarried = null;
    target.rbSpinsterhood = null;
    target.btnSave = null;
    target.layout = null;
    target.tvRight = null;
    target.tvInformationTitle = null;
    target.vpPapersPhoto = null;
    target.mNumLayout = null;

    // Listeners are removed from the retained views so the captured activity can no longer be
    // reached through them.
    viewInformationAddressEt.setOnClickListener(null);
    viewInformationAddressEt = null;
    viewInformationHeadphotoIv.setOnClickListener(null);
    viewInformationHeadphotoIv = null;
    viewInformationSaveBtn.setOnClickListener(null);
    viewInformationSaveBtn = null;
    viewTvTitleRight.setOnClickListener(null);
    viewTvTitleRight = null;
  }
}
