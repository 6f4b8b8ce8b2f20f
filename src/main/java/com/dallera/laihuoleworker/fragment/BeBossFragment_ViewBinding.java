/*
 * Fills BeBossFragment's fourteen annotated view fields from views looked up by ID in a given root
 * view, and sets the same fourteen fields back to null on unbind.
 */
package com.dallera.laihuoleworker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.view.MaterialBadgeTextView;

public class BeBossFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind clears it first.
   */
  private BeBossFragment target;

  @UiThread
  public BeBossFragment_ViewBinding(BeBossFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the ID is missing or the view is not of the stated
    // type. The quoted field name appears in that error.
    target.mineTeamNumber = Utils.findRequiredViewAsType(source, R.id.mine_team_number, "field 'mineTeamNumber'", LinearLayout.class);
    target.minePurse = Utils.findRequiredViewAsType(source, R.id.mine_purse, "field 'minePurse'", LinearLayout.class);
    target.coinExchange = Utils.findRequiredViewAsType(source, R.id.coin_exchange, "field 'coinExchange'", LinearLayout.class);
    target.growthTrack = Utils.findRequiredViewAsType(source, R.id.growth_track, "field 'growthTrack'", LinearLayout.class);
    target.rulesIntroduction = Utils.findRequiredViewAsType(source, R.id.rules_introduction, "field 'rulesIntroduction'", TextView.class);
    target.tvHonoraryTitle = Utils.findRequiredViewAsType(source, R.id.tv_honorary_title, "field 'tvHonoraryTitle'", TextView.class);
    target.tvMyValue = Utils.findRequiredViewAsType(source, R.id.tv_my_value, "field 'tvMyValue'", TextView.class);
    target.tvYesterdayIncom = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_incom, "field 'tvYesterdayIncom'", TextView.class);
    target.tvRemindIncom = Utils.findRequiredViewAsType(source, R.id.tv_remind_incom, "field 'tvRemindIncom'", TextView.class);
    target.tvTeamNumber = Utils.findRequiredViewAsType(source, R.id.tv_team_number_boss, "field 'tvTeamNumber'", TextView.class);
    target.isExchangeGoods = Utils.findRequiredViewAsType(source, R.id.is_exchange_goods, "field 'isExchangeGoods'", TextView.class);
    target.tvTeamMessage = Utils.findRequiredViewAsType(source, R.id.tv_team_message, "field 'tvTeamMessage'", MaterialBadgeTextView.class);
    target.tvGoRecruit = Utils.findRequiredViewAsType(source, R.id.tv_go_recruit, "field 'tvGoRecruit'", TextView.class);
    target.ivBoss = Utils.findRequiredViewAsType(source, R.id.iv_beboss_head, "field 'ivBoss'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeBossFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's null checks skip updates from callbacks that arrive
    // after its view is destroyed.
    target.mineTeamNumber = null;
    target.minePurse = null;
    target.coinExchange = null;
    target.growthTrack = null;
    target.rulesIntroduction = null;
    target.tvHonoraryTitle = null;
    target.tvMyValue = null;
    target.tvYesterdayIncom = null;
    target.tvRemindIncom = null;
    target.tvTeamNumber = null;
    target.isExchangeGoods = null;
    target.tvTeamMessage = null;
    target.tvGoRecruit = null;
    target.ivBoss = null;
  }
}
