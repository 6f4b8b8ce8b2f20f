/*
 * Binds the activity's views by resource ID, checking that each one is present and of the expected
 * type, and sends clicks on the five rows and the submit button to onViewClicked through
 * debouncing listeners. The clickable views are kept in fields so unbind can remove their
 * listeners. unbind also clears every view field on the activity and can run only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class ProjectExperienceActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the bindings as already cleared.
   */
  private ProjectExperienceActivity target;

  /**
   * This and the next five fields hold the clickable views found in the constructor, so unbind can
   * detach their listeners.
   */
  private View view2131231565;

  private View view2131231568;

  private View view2131231566;

  private View view2131231569;

  private View view2131231564;

  private View view2131230848;

  @UiThread
  public ProjectExperienceActivity_ViewBinding(ProjectExperienceActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectExperienceActivity_ViewBinding(final ProjectExperienceActivity target,
                                               View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the ID is missing or the view has another
    // type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", EditText.class);
    target.tvProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_project_address, "field 'tvProjectAddress'", TextView.class);
    // Clickable views are found once, cast into the activity field, kept here, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_project_address, "field 'rlProjectAddress' and method 'onViewClicked'");
    target.rlProjectAddress = Utils.castView(view, R.id.rl_project_address, "field 'rlProjectAddress'", RelativeLayout.class);
    view2131231565 = view;
    // The debouncing listener suppresses rapid repeat clicks before passing the view on, so
    // onViewClicked can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProjectStart = Utils.findRequiredViewAsType(source, R.id.tv_project_start, "field 'tvProjectStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_project_start, "field 'rlProjectStart' and method 'onViewClicked'");
    target.rlProjectStart = Utils.castView(view, R.id.rl_project_start, "field 'rlProjectStart'", RelativeLayout.class);
    view2131231568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProjectEnd = Utils.findRequiredViewAsType(source, R.id.tv_project_end, "field 'tvProjectEnd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_project_end, "field 'rlProjectEnd' and method 'onViewClicked'");
    target.rlProjectEnd = Utils.castView(view, R.id.rl_project_end, "field 'rlProjectEnd'", RelativeLayout.class);
    view2131231566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProjectType = Utils.findRequiredViewAsType(source, R.id.tv_project_type, "field 'tvProjectType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_project_type, "field 'rlProjectType' and method 'onViewClicked'");
    target.rlProjectType = Utils.castView(view, R.id.rl_project_type, "field 'rlProjectType'", RelativeLayout.class);
    view2131231569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPositionName = Utils.findRequiredViewAsType(source, R.id.tv_position_name, "field 'tvPositionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_position_name, "field 'rlPositionName' and method 'onViewClicked'");
    target.rlPositionName = Utils.castView(view, R.id.rl_position_name, "field 'rlPositionName'", RelativeLayout.class);
    view2131231564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", ImageView.class);
    view2131230848 = view;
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
    ProjectExperienceActivity target = this.target;
    // A second call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rlTitle = null;
    target.tvProjectName = null;
    target.tvProjectAddress = null;
    target.rlProjectAddress = null;
    target.tvProjectStart = null;
    target.rlProjectStart = null;
    target.tvProjectEnd = null;
    target.rlProjectEnd = null;
    target.tvProjectType = null;
    target.rlProjectType = null;
    target.tvPositionName = null;
    target.rlPositionName = null;
    target.btnSubmit = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity, from the
    // views.
    view2131231565.setOnClickListener(null);
    view2131231565 = null;
    view2131231568.setOnClickListener(null);
    view2131231568 = null;
    view2131231566.setOnClickListener(null);
    view2131231566 = null;
    view2131231569.setOnClickListener(null);
    view2131231569 = null;
    view2131231564.setOnClickListener(null);
    view2131231564 = null;
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
  }
}
