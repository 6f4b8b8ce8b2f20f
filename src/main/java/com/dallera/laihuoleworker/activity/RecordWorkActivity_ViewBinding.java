/*
 * Binds four views of a record-work layout (a title, a TabLayout, a ViewPager and a total text)
 * onto fields of RecordWorkActivity. It has no click handling, so unbind only nulls those fields.
 * The single-argument constructor searches the window's decor view and needs the content view to
 * be set already.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class RecordWorkActivity_ViewBinding implements Unbinder {
  private RecordWorkActivity target;

  @UiThread
  public RecordWorkActivity_ViewBinding(RecordWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordWorkActivity_ViewBinding(RecordWorkActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlRecordwork = Utils.findRequiredViewAsType(source, R.id.tl_recordwork, "field 'tlRecordwork'", TabLayout.class);
    target.vpRecordWork = Utils.findRequiredViewAsType(source, R.id.vp_recordwork, "field 'vpRecordWork'", ViewPager.class);
    // The field name tvTotalIncome differs from the id tv_recordwork_total. Renaming the id
    // requires changing this lookup, while the quoted string only labels the error.
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_recordwork_total, "field 'tvTotalIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordWorkActivity target = this.target;
    // Throws on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tlRecordwork = null;
    target.vpRecordWork = null;
    target.tvTotalIncome = null;
  }
}
