/*
 * Connects InformationActivity1's header, profile text views, save button and layout to its
 * fields. Clicks go to two handlers: the head photo calls setCivHeadPhoto, while the save button
 * and the salary, city and working-life rows all call onViewClicked with the clicked view. Views
 * that carry a listener are also kept in private fields, so unbind can detach them after clearing
 * the activity's fields. A missing id or wrongly typed view throws IllegalStateException during
 * construction.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class InformationActivity1_ViewBinding implements Unbinder {
  private InformationActivity1 target;

  /**
   * Held only so unbind can remove the listener; the activity's own field for this view is nulled
   * separately.
   */
  private View viewInformationHeadphotoIv;

  private View viewInformationSaveBtn;

  /**
   * The salary, city and working-life rows have no activity field, so these references are the
   * only way unbind can reach them.
   */
  private View viewRlSalaryExpect;

  private View viewRlTargetCity;

  private View viewRlWorkingLife;

  @UiThread
  public InformationActivity1_ViewBinding(InformationActivity1 target) {
    // The decor view is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity1_ViewBinding(final InformationActivity1 target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or a listener only.
    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    // Fetching the raw View first and then casting lets the listener go on the same object. A
    // failure message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.information_headphoto_iv, "field 'informationHeadphotoIv' and method 'setCivHeadPhoto'");
    target.informationHeadphotoIv = Utils.castView(view, R.id.information_headphoto_iv, "field 'informationHeadphotoIv'", ImageView.class);
    viewInformationHeadphotoIv = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after
    // this one, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCivHeadPhoto();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvSalaryExpect = Utils.findRequiredViewAsType(source, R.id.tv_salary_expect, "field 'tvSalaryExpect'", TextView.class);
    target.tvTargetCity = Utils.findRequiredViewAsType(source, R.id.tv_target_city, "field 'tvTargetCity'", TextView.class);
    target.tvWorkingLife = Utils.findRequiredViewAsType(source, R.id.tv_working_life, "field 'tvWorkingLife'", TextView.class);
    view = Utils.findRequiredView(source, R.id.information_save_btn, "field 'informationSaveBtn' and method 'onViewClicked'");
    target.informationSaveBtn = Utils.castView(view, R.id.information_save_btn, "field 'informationSaveBtn'", Button.class);
    viewInformationSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view lets onViewClicked tell the save button apart from the three rows that
        // share it.
        target.onViewClicked(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // There is no field here, so the message names only the method.
    view = Utils.findRequiredView(source, R.id.rl_salary_expect, "method 'onViewClicked'");
    viewRlSalaryExpect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_target_city, "method 'onViewClicked'");
    viewRlTargetCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_working_life, "method 'onViewClicked'");
    viewRlWorkingLife = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the binder's own reference first means a second call fails at the check above.
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.informationHeadphotoIv = null;
    target.tvName = null;
    target.tvSale = null;
    target.tvContact = null;
    target.tvSalaryExpect = null;
    target.tvTargetCity = null;
    target.tvWorkingLife = null;
    target.informationSaveBtn = null;
    target.layout = null;

    // Each retained view loses its listener, because the anonymous listeners still hold the
    // activity and would call it after unbind.
    viewInformationHeadphotoIv.setOnClickListener(null);
    viewInformationHeadphotoIv = null;
    viewInformationSaveBtn.setOnClickListener(null);
    viewInformationSaveBtn = null;
    viewRlSalaryExpect.setOnClickListener(null);
    viewRlSalaryExpect = null;
    viewRlTargetCity.setOnClickListener(null);
    viewRlTargetCity = null;
    viewRlWorkingLife.setOnClickListener(null);
    viewRlWorkingLife = null;
  }
}
