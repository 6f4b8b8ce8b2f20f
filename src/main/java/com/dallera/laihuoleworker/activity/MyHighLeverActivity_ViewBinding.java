/*
 * Binds MyHighLeverActivity's eleven view fields by finding required views of the expected types
 * under a root view, and sets them back to null in unbind. The one-argument constructor uses the
 * activity window's decor view as that root, so the activity's content must already be set. A
 * missing view or a view of the wrong type fails at lookup time with a message naming the field.
 * After unbind the binding holds no reference to the activity, and a second unbind throws.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class MyHighLeverActivity_ViewBinding implements Unbinder {
  private MyHighLeverActivity target;

  @UiThread
  public MyHighLeverActivity_ViewBinding(MyHighLeverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHighLeverActivity_ViewBinding(MyHighLeverActivity target, View source) {
    // Kept so unbind can reach the same activity to null its fields.
    this.target = target;

    // Each lookup passes the field name so a failure message identifies which field could not be
    // bound.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.ivMermberAvator = Utils.findRequiredViewAsType(source, R.id.iv_mermber_avator, "field 'ivMermberAvator'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRankTitle = Utils.findRequiredViewAsType(source, R.id.tv_rank_title, "field 'tvRankTitle'", TextView.class);
    target.tvMyValue = Utils.findRequiredViewAsType(source, R.id.tv_my_value, "field 'tvMyValue'", TextView.class);
    target.tvSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvSkill'", TextView.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", TextView.class);
    target.tvSumIncome = Utils.findRequiredViewAsType(source, R.id.tv_sum_income, "field 'tvSumIncome'", TextView.class);
    target.tvDownPeople = Utils.findRequiredViewAsType(source, R.id.tv_down_people, "field 'tvDownPeople'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHighLeverActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields so a repeated unbind hits the check above.
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.ivMermberAvator = null;
    target.tvName = null;
    target.tvRankTitle = null;
    target.tvMyValue = null;
    target.tvSkill = null;
    target.tvContact = null;
    target.tvSumIncome = null;
    target.tvDownPeople = null;
  }
}
