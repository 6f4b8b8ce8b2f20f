/*
 * Binds the views of NewMineFragment's inflated layout into twenty of its fields, and clears them
 * again on unbind. The constructor looks up each view in source by resource ID and casts it to
 * that field's widget type. It keeps the fragment in target so unbind can later null the same
 * twenty fields. Each binding can be unbound only once; a second unbind call throws.
 */
package com.dallera.laihuoleworker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It stays set until unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private NewMineFragment target;

  /**
   * Every lookup uses ButterKnife's findRequiredViewAsType, which fails with an exception if the
   * ID is absent from source or the view is not of the given class. The quoted string names the
   * field for that error message. A layout change that drops or retypes one of these views
   * therefore breaks binding here, not later in the fragment.
   */
  @UiThread
  public NewMineFragment_ViewBinding(NewMineFragment target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.mine_avatar_iv, "field 'ivAvatar'", ImageView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.mine_nickname_et, "field 'etNickName'", EditText.class);
    target.ibAlterName = Utils.findRequiredViewAsType(source, R.id.mine_alter_ib, "field 'ibAlterName'", ImageButton.class);
    target.tvCertificationStatus = Utils.findRequiredViewAsType(source, R.id.mine_certification_status_tv, "field 'tvCertificationStatus'", TextView.class);
    target.rlProcess = Utils.findRequiredViewAsType(source, R.id.mine_process_rl, "field 'rlProcess'", RelativeLayout.class);
    target.rlFinished = Utils.findRequiredViewAsType(source, R.id.mine_finished_rl, "field 'rlFinished'", RelativeLayout.class);
    target.tvFinishedNumb = Utils.findRequiredViewAsType(source, R.id.mine_finished_numb, "field 'tvFinishedNumb'", TextView.class);
    target.tvProcessNumb = Utils.findRequiredViewAsType(source, R.id.mine_process_numb, "field 'tvProcessNumb'", TextView.class);
    target.tvAlreadyNumb = Utils.findRequiredViewAsType(source, R.id.mine_already_numb, "field 'tvAlreadyNumb'", TextView.class);
    target.rlmineFact = Utils.findRequiredViewAsType(source, R.id.mine_fact_rl, "field 'rlmineFact'", RelativeLayout.class);
    target.rlCertificateManagement = Utils.findRequiredViewAsType(source, R.id.mine_certificate_management, "field 'rlCertificateManagement'", RelativeLayout.class);
    target.rlApplyedPost = Utils.findRequiredViewAsType(source, R.id.mine_applyed_post_rl, "field 'rlApplyedPost'", RelativeLayout.class);
    target.rlFavorite = Utils.findRequiredViewAsType(source, R.id.mine_favorite_rl, "field 'rlFavorite'", RelativeLayout.class);
    target.rlSkillManage = Utils.findRequiredViewAsType(source, R.id.mine_skill_manage, "field 'rlSkillManage'", RelativeLayout.class);
    // Unlike its neighbours, this field is looked up by the generic tv_title_right ID rather than
    // a mine_-prefixed one, so the layout must contain a view with that ID.
    target.tvSetting = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvSetting'", TextView.class);
    target.rlMineWallet = Utils.findRequiredViewAsType(source, R.id.mine_wallet_rl, "field 'rlMineWallet'", RelativeLayout.class);
    target.rlMineWorker = Utils.findRequiredViewAsType(source, R.id.mine_worker_rl, "field 'rlMineWorker'", RelativeLayout.class);
    target.rlMineCost = Utils.findRequiredViewAsType(source, R.id.mine_cost_rl, "field 'rlMineCost'", RelativeLayout.class);
    target.rlMineBoss = Utils.findRequiredViewAsType(source, R.id.mine_boss_rl, "field 'rlMineBoss'", RelativeLayout.class);
    target.rlMineFace = Utils.findRequiredViewAsType(source, R.id.mine_face_rl, "field 'rlMineFace'", RelativeLayout.class);
  }

  /**
   * Copies target into a local and clears the field before nulling the views, so a repeated call
   * finds null and throws instead of running twice. Afterwards the fragment holds no references to
   * these views.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.etNickName = null;
    target.ibAlterName = null;
    target.tvCertificationStatus = null;
    target.rlProcess = null;
    target.rlFinished = null;
    target.tvFinishedNumb = null;
    target.tvProcessNumb = null;
    target.tvAlreadyNumb = null;
    target.rlmineFact = null;
    target.rlCertificateManagement = null;
    target.rlApplyedPost = null;
    target.rlFavorite = null;
    target.rlSkillManage = null;
    target.tvSetting = null;
    target.rlMineWallet = null;
    target.rlMineWorker = null;
    target.rlMineCost = null;
    target.rlMineBoss = null;
    target.rlMineFace = null;
  }
}
