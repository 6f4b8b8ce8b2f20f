/*
 * Connects the project form's views to the activity's fields and routes taps on the default row
 * and the save button to the shared onViewClicked handler. The constructor finds all nine views
 * under the given root, and unbind sets them to null and removes both click listeners, after which
 * the binding cannot be reused.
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

public class AddNewProjectInfo_ViewBinding implements Unbinder {
  private AddNewProjectInfo target;

  private View llIsDefaultView;

  private View btnSaveView;

  @UiThread
  public AddNewProjectInfo_ViewBinding(AddNewProjectInfo target) {
    // Uses the window's decor view as the root, so the layout must be inflated before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewProjectInfo_ViewBinding(final AddNewProjectInfo target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if its id is absent or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBossName = Utils.findRequiredViewAsType(source, R.id.tv_boss_name, "field 'tvBossName'", EditText.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", EditText.class);
    target.tvCurrentProject = Utils.findRequiredViewAsType(source, R.id.tv_current_project, "field 'tvCurrentProject'", EditText.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.et_note, "field 'etNote'", EditText.class);
    target.ivIsDefault = Utils.findRequiredViewAsType(source, R.id.iv_isDefault, "field 'ivIsDefault'", ImageView.class);
    target.tvIsDefault = Utils.findRequiredViewAsType(source, R.id.tv_isDefault, "field 'tvIsDefault'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_isDefault, "field 'llIsDefault' and method 'onViewClicked'");
    target.llIsDefault = Utils.castView(view, R.id.ll_isDefault, "field 'llIsDefault'", LinearLayout.class);
    llIsDefaultView = view;
    // Passes the tapped view on, so onViewClicked tells the default row from the save button by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    // Debounced like the row listener, so a tap on save that arrives before the previous one is
    // handled is ignored.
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
    AddNewProjectInfo target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvBossName = null;
    target.tvContact = null;
    target.tvCurrentProject = null;
    target.etNote = null;
    target.ivIsDefault = null;
    target.tvIsDefault = null;
    target.llIsDefault = null;
    target.btnSave = null;

    // Listeners are cleared from the stored views so they no longer hold a reference to the
    // activity.
    llIsDefaultView.setOnClickListener(null);
    llIsDefaultView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
