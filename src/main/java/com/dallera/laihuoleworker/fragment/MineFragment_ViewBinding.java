/*
 * Finds the views of MineFragment's layout in the given root view, assigns them to the fragment's
 * fields, and connects eleven clickable views to fragment methods. Each clickable view is also
 * kept in a field here so that unbind can remove its listener. Three views share one handler,
 * onViewClicked, which receives the clicked view and so can tell them apart by id; each of the
 * others calls its own method. The constructor runs on the UI thread once the layout exists.
 * unbind nulls every fragment field and listener and may run only once.
 */
package com.dallera.laihuoleworker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private MineFragment target;

  /**
   * The eleven fields below are used only by unbind to detach the click listeners.
   */
  private View mineFactLlClickView;

  private View mineCertificateManagementClickView;

  private View ivCallUsClickView;

  private View ivAvatarClickView;

  private View ibAlterNameClickView;

  private View rlProcessClickView;

  private View rlFinishedClickView;

  private View llApplyedPostClickView;

  private View llFavoriteClickView;

  private View llSkillManageClickView;

  private View llSettingClickView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, findRequiredView fails with an error that includes this
    // description. castView then fails if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.mine_fact_ll, "field 'mineFactLl' and method 'onViewClicked'");
    target.mineFactLl = Utils.castView(view, R.id.mine_fact_ll, "field 'mineFactLl'", LinearLayout.class);
    mineFactLlClickView = view;
    // Debounced, so rapid repeat taps on the same view are dropped instead of calling the handler
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; passing it through is how the shared handler tells the three
        // views apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_certificate_management, "field 'mineCertificateManagement' and method 'onViewClicked'");
    target.mineCertificateManagement = Utils.castView(view, R.id.mine_certificate_management, "field 'mineCertificateManagement'", LinearLayout.class);
    mineCertificateManagementClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The third view that shares onViewClicked. Adding another view to that handler means handling
    // its id in the fragment too.
    view = Utils.findRequiredView(source, R.id.iv_call_us, "field 'ivCallUs' and method 'onViewClicked'");
    target.ivCallUs = Utils.castView(view, R.id.iv_call_us, "field 'ivCallUs'", ImageView.class);
    ivCallUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tapping the avatar calls openInformation, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.mine_avatar_iv, "field 'ivAvatar' and method 'openInformation'");
    target.ivAvatar = Utils.castView(view, R.id.mine_avatar_iv, "field 'ivAvatar'", ImageView.class);
    ivAvatarClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openInformation();
      }
    });
    // The nickname field gets no listener here; editing it goes through ibAlterName's alterName
    // handler.
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.mine_nickname_et, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mine_alter_ib, "field 'ibAlterName' and method 'alterName'");
    target.ibAlterName = Utils.castView(view, R.id.mine_alter_ib, "field 'ibAlterName'", ImageButton.class);
    ibAlterNameClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.alterName();
      }
    });
    // A display-only TextView with no click handler, so nothing needs to be removed for it in
    // unbind.
    target.tvCertificationStatus = Utils.findRequiredViewAsType(source, R.id.mine_certification_status_tv, "field 'tvCertificationStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mine_process_rl, "field 'rlProcess' and method 'openProcess'");
    // Cast as LinearLayout even though the field name suggests another layout type; the view in
    // the layout must really be a LinearLayout or binding fails.
    target.rlProcess = Utils.castView(view, R.id.mine_process_rl, "field 'rlProcess'", LinearLayout.class);
    rlProcessClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openProcess();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_finished_rl, "field 'rlFinished' and method 'openFinished'");
    target.rlFinished = Utils.castView(view, R.id.mine_finished_rl, "field 'rlFinished'", LinearLayout.class);
    rlFinishedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFinished();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_applyed_post_ll, "field 'llApplyedPost' and method 'openApplyedPost'");
    target.llApplyedPost = Utils.castView(view, R.id.mine_applyed_post_ll, "field 'llApplyedPost'", LinearLayout.class);
    llApplyedPostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openApplyedPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_favorite_ll, "field 'llFavorite' and method 'openFavorite'");
    target.llFavorite = Utils.castView(view, R.id.mine_favorite_ll, "field 'llFavorite'", LinearLayout.class);
    llFavoriteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_skill_manage, "field 'llSkillManage' and method 'openSkillManage'");
    target.llSkillManage = Utils.castView(view, R.id.mine_skill_manage, "field 'llSkillManage'", LinearLayout.class);
    llSkillManageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSkillManage();
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_ll, "field 'llSetting' and method 'openSetting'");
    target.llSetting = Utils.castView(view, R.id.mine_setting_ll, "field 'llSetting'", LinearLayout.class);
    llSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field filled by the constructor is set back to null, including those without
    // listeners.
    target.mineFactLl = null;
    target.mineCertificateManagement = null;
    target.ivCallUs = null;
    target.ivAvatar = null;
    target.etNickName = null;
    target.ibAlterName = null;
    target.tvCertificationStatus = null;
    target.rlProcess = null;
    target.rlFinished = null;
    target.llApplyedPost = null;
    target.llFavorite = null;
    target.llSkillManage = null;
    target.llSetting = null;

    // Each listener holds the fragment, so clearing them lets the fragment be released if the
    // views outlive it.
    mineFactLlClickView.setOnClickListener(null);
    mineFactLlClickView = null;
    mineCertificateManagementClickView.setOnClickListener(null);
    mineCertificateManagementClickView = null;
    ivCallUsClickView.setOnClickListener(null);
    ivCallUsClickView = null;
    ivAvatarClickView.setOnClickListener(null);
    ivAvatarClickView = null;
    ibAlterNameClickView.setOnClickListener(null);
    ibAlterNameClickView = null;
    rlProcessClickView.setOnClickListener(null);
    rlProcessClickView = null;
    rlFinishedClickView.setOnClickListener(null);
    rlFinishedClickView = null;
    llApplyedPostClickView.setOnClickListener(null);
    llApplyedPostClickView = null;
    llFavoriteClickView.setOnClickListener(null);
    llFavoriteClickView = null;
    llSkillManageClickView.setOnClickListener(null);
    llSkillManageClickView = null;
    llSettingClickView.setOnClickListener(null);
    llSettingClickView = null;
  }
}
