/*
 * Binds the views of an EvaluateDetailActivity into its fields by resource id, and clears them
 * again on unbind, through the butterknife Unbinder contract. The one-argument constructor
 * searches the activity's window decor view, while the two-argument one searches any root it is
 * given. unbind may run only once: it nulls the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class EvaluateDetailActivity_ViewBinding implements Unbinder {
  private EvaluateDetailActivity target;

  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target, View source) {
    this.target = target;

    // Each lookup is a required one, so an id that is missing from the layout, or a view of
    // another type, fails here during binding instead of later when the field is used.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.cbEvaluateB1 = Utils.findRequiredViewAsType(source, R.id.cb_evaluate_b1, "field 'cbEvaluateB1'", CheckBox.class);
    target.cbEvaluateB2 = Utils.findRequiredViewAsType(source, R.id.cb_evaluate_b2, "field 'cbEvaluateB2'", CheckBox.class);
    target.cbEvaluateB3 = Utils.findRequiredViewAsType(source, R.id.cb_evaluate_b3, "field 'cbEvaluateB3'", CheckBox.class);
    target.cbEvaluateB4 = Utils.findRequiredViewAsType(source, R.id.cb_evaluate_b4, "field 'cbEvaluateB4'", CheckBox.class);
    target.cbEvaluateB5 = Utils.findRequiredViewAsType(source, R.id.cb_evaluate_b5, "field 'cbEvaluateB5'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cbEvaluateB1 = null;
    target.cbEvaluateB2 = null;
    target.cbEvaluateB3 = null;
    target.cbEvaluateB4 = null;
    target.cbEvaluateB5 = null;
  }
}
