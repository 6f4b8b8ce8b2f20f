/*
 * Attaches the skill screen's list field and its enter button to the layout, and detaches them
 * again. The constructor finds the required views under the given root and stores the list in the
 * activity's field. It keeps the button in btnEnterMainView and routes its clicks to enterMain
 * through a debouncing listener, which drops rapid repeat clicks. unbind clears the field and the
 * listener, and throws if it is called a second time.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class ChooseSkillActivity_ViewBinding implements Unbinder {
  private ChooseSkillActivity target;

  private View btnEnterMainView;

  @UiThread
  public ChooseSkillActivity_ViewBinding(ChooseSkillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSkillActivity_ViewBinding(final ChooseSkillActivity target, View source) {
    this.target = target;

    View view;
    target.rv_choose_skill = Utils.findRequiredViewAsType(source, R.id.rv_choose_skill, "field 'rv_choose_skill'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter_main, "method 'enterMain'");
    // Kept because the activity has no field for this button, and unbind needs it to remove the
    // listener.
    btnEnterMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterMain();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSkillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_choose_skill = null;

    // The listener holds the activity, so clearing it releases that reference along with the
    // stored view.
    btnEnterMainView.setOnClickListener(null);
    btnEnterMainView = null;
  }
}
