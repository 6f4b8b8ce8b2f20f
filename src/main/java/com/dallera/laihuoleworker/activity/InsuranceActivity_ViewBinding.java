/*
 * Binds InsuranceActivity's title text and four clickable linear layouts from a view tree into the
 * activity's fields, and sends each layout's click to a matching no-argument method on the
 * activity. The constructor looks up every view once and keeps each clickable view in its own
 * field. unbind() later uses those fields to detach exactly those listeners and to null every
 * activity field it set. Build it only after the activity's content view exists, and call unbind()
 * once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class InsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind() sets it to null; a null here is how a second unbind() call
   * is detected.
   */
  private InsuranceActivity target;

  private View llInsClaimClickView;
  private View llInsIClickView;
  private View llInsProductClickView;
  private View llInsKnowlClickView;

  @UiThread
  public InsuranceActivity_ViewBinding(InsuranceActivity target) {
    // Searches from the window's decor view, so every bound id must already be in the inflated
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceActivity_ViewBinding(final InsuranceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each required lookup throws if the id is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_insurance_claim, "field 'llInsClaim' and method 'setLlInsClaim'");
    target.llInsClaim = Utils.castView(view, R.id.ll_insurance_claim, "field 'llInsClaim'", LinearLayout.class);
    // Kept apart from the activity's field because unbind() nulls the activity side first and
    // still needs this reference to remove the listener.
    llInsClaimClickView = view;
    // The debouncing listener drops a burst of repeated clicks, so setLlInsClaim() runs once per
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlInsClaim();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_insurance_ins, "field 'llInsI' and method 'setLlInsI'");
    target.llInsI = Utils.castView(view, R.id.ll_insurance_ins, "field 'llInsI'", LinearLayout.class);
    llInsIClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlInsI();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_insurance_product, "field 'llInsProduct' and method 'setLlInsProduct'");
    target.llInsProduct = Utils.castView(view, R.id.ll_insurance_product, "field 'llInsProduct'", LinearLayout.class);
    llInsProductClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlInsProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_insurance_knowl, "field 'llInsKnowl' and method 'setLlInsKnowl'");
    target.llInsKnowl = Utils.castView(view, R.id.ll_insurance_knowl, "field 'llInsKnowl'", LinearLayout.class);
    llInsKnowlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setLlInsKnowl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a second call fails at the check above instead of touching
    // null views.
    this.target = null;

    target.tvTitle = null;
    target.llInsClaim = null;
    target.llInsI = null;
    target.llInsProduct = null;
    target.llInsKnowl = null;

    // Removing the listener stops the view from keeping the anonymous callback, which in turn
    // holds the activity.
    llInsClaimClickView.setOnClickListener(null);
    llInsClaimClickView = null;
    llInsIClickView.setOnClickListener(null);
    llInsIClickView = null;
    llInsProductClickView.setOnClickListener(null);
    llInsProductClickView = null;
    llInsKnowlClickView.setOnClickListener(null);
    llInsKnowlClickView = null;
  }
}
