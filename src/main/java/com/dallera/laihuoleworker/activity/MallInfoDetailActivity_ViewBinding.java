/*
 * Looks up each view the detail screen needs in a layout tree, checks its class and stores it in
 * the matching field of the activity, then wires seven clickable views to the activity's
 * onViewClicked handlers. The two-argument constructor does all the work, and the one-argument
 * form only supplies the window's decor view as the root. Each clickable view is also kept in a
 * private field here so unbind can detach its listener later. unbind may run once; after it, every
 * bound field of the activity is null and none of the seven views holds a listener.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class MallInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MallInfoDetailActivity target;

  /**
   * This field and the six below each hold one clickable view, so unbind can remove the listeners
   * that capture the activity.
   */
  private View view2131230764;

  private View view2131230810;

  private View view2131231804;

  private View view2131230820;

  private View view2131230861;

  private View view2131231031;

  private View view2131230833;

  @UiThread
  public MallInfoDetailActivity_ViewBinding(MallInfoDetailActivity target) {
    // Uses the whole window as the search root, so the activity's content must already be set when
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a view of another class makes Utils throw with
   * the quoted field description, so the layout must contain all the ids below.
   */
  @UiThread
  public MallInfoDetailActivity_ViewBinding(final MallInfoDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views that also get a listener are found untyped first, because that plain reference is what
    // is stored and detached later; castView then checks the class for the activity's field.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131230764 = view;
    // The debouncing listener drops a second click that arrives before the previous click's
    // handling has been released, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The back view calls the no-argument onViewClicked, unlike the six other clickable views,
        // which pass the clicked view so one handler can tell them apart.
        target.onViewClicked();
      }
    });
    // Display-only views are bound in one step with findRequiredViewAsType, since they need no
    // listener and no private copy here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tvCardName'", TextView.class);
    target.tvCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_card_desc, "field 'tvCardDesc'", TextView.class);
    target.tvCardCoin = Utils.findRequiredViewAsType(source, R.id.tv_card_coin, "field 'tvCardCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_card_recharge, "field 'btnCardRecharge' and method 'onViewClicked'");
    target.btnCardRecharge = Utils.castView(view, R.id.btn_card_recharge, "field 'btnCardRecharge'", Button.class);
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPhoneRecharge = Utils.findRequiredViewAsType(source, R.id.ll_phone_recharge, "field 'llPhoneRecharge'", LinearLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvGoodsCoin = Utils.findRequiredViewAsType(source, R.id.tv_goods_coin, "field 'tvGoodsCoin'", TextView.class);
    // Receiver and contact fields are bound as EditText, so a layout that uses a plain TextView
    // for these ids makes the cast throw.
    target.tvGoodsReceiver = Utils.findRequiredViewAsType(source, R.id.tv_goods_receiver, "field 'tvGoodsReceiver'", EditText.class);
    target.tvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tvContact'", EditText.class);
    target.tvLocationReceiver = Utils.findRequiredViewAsType(source, R.id.tv_location_receiver, "field 'tvLocationReceiver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_location, "field 'tvChooseLocation' and method 'onViewClicked'");
    target.tvChooseLocation = Utils.castView(view, R.id.tv_choose_location, "field 'tvChooseLocation'", TextView.class);
    view2131231804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetailStreet = Utils.findRequiredViewAsType(source, R.id.tv_detail_street, "field 'tvDetailStreet'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_goods_recharge, "field 'btnGoodsRecharge' and method 'onViewClicked'");
    target.btnGoodsRecharge = Utils.castView(view, R.id.btn_goods_recharge, "field 'btnGoodsRecharge'", Button.class);
    view2131230820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsExchange = Utils.findRequiredViewAsType(source, R.id.ll_goods_exchange, "field 'llGoodsExchange'", LinearLayout.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.rlGoods = Utils.findRequiredViewAsType(source, R.id.rl_goods, "field 'rlGoods'", RelativeLayout.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", ImageView.class);
    target.cardContact = Utils.findRequiredViewAsType(source, R.id.card_contact, "field 'cardContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.card_choose_contact, "field 'cardChooseContact' and method 'onViewClicked'");
    target.cardChooseContact = Utils.castView(view, R.id.card_choose_contact, "field 'cardChooseContact'", ImageView.class);
    view2131230861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_choose_contact, "field 'goodsChooseContact' and method 'onViewClicked'");
    target.goodsChooseContact = Utils.castView(view, R.id.goods_choose_contact, "field 'goodsChooseContact'", ImageView.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivQbi = Utils.findRequiredViewAsType(source, R.id.iv_qbi, "field 'ivQbi'", ImageView.class);
    target.tvQbiName = Utils.findRequiredViewAsType(source, R.id.tv_qbi_name, "field 'tvQbiName'", TextView.class);
    target.tvQbiDesc = Utils.findRequiredViewAsType(source, R.id.tv_qbi_desc, "field 'tvQbiDesc'", TextView.class);
    target.tvQbiCoin = Utils.findRequiredViewAsType(source, R.id.tv_qbi_coin, "field 'tvQbiCoin'", TextView.class);
    target.qbiContact = Utils.findRequiredViewAsType(source, R.id.qbi_contact, "field 'qbiContact'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_qbi_recharge, "field 'btnQbiRecharge' and method 'onViewClicked'");
    target.btnQbiRecharge = Utils.castView(view, R.id.btn_qbi_recharge, "field 'btnQbiRecharge'", Button.class);
    view2131230833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llQbiRecharge = Utils.findRequiredViewAsType(source, R.id.ll_qbi_recharge, "field 'llQbiRecharge'", LinearLayout.class);
    target.tvCardFacevalue = Utils.findRequiredViewAsType(source, R.id.tv_card_facevalue, "field 'tvCardFacevalue'", TextView.class);
    target.tvQbiFacevalue = Utils.findRequiredViewAsType(source, R.id.tv_qbi_facevalue, "field 'tvQbiFacevalue'", TextView.class);
    target.tvGoodsFacevalue = Utils.findRequiredViewAsType(source, R.id.tv_goods_facevalue, "field 'tvGoodsFacevalue'", TextView.class);
  }

  /**
   * Marked CallSuper, so a subclass overriding this must still call it to clear the bindings.
   */
  @Override
  @CallSuper
  public void unbind() {
    MallInfoDetailActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so even if a later step throws, this binder already counts as used.
    this.target = null;

    // Nulling the activity's fields lets the views be released even while the activity object
    // itself is still referenced.
    target.back = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.rlTitle = null;
    target.tvCardName = null;
    target.tvCardDesc = null;
    target.tvCardCoin = null;
    target.btnCardRecharge = null;
    target.llPhoneRecharge = null;
    target.tvGoodsName = null;
    target.tvGoodsDesc = null;
    target.tvGoodsCoin = null;
    target.tvGoodsReceiver = null;
    target.tvContact = null;
    target.tvLocationReceiver = null;
    target.tvChooseLocation = null;
    target.tvDetailStreet = null;
    target.btnGoodsRecharge = null;
    target.llGoodsExchange = null;
    target.ivCard = null;
    target.rlGoods = null;
    target.ivGoods = null;
    target.cardContact = null;
    target.cardChooseContact = null;
    target.goodsChooseContact = null;
    target.ivQbi = null;
    target.tvQbiName = null;
    target.tvQbiDesc = null;
    target.tvQbiCoin = null;
    target.qbiContact = null;
    target.btnQbiRecharge = null;
    target.llQbiRecharge = null;
    target.tvCardFacevalue = null;
    target.tvQbiFacevalue = null;
    target.tvGoodsFacevalue = null;

    // Listeners are removed as well as the references, because each anonymous listener holds the
    // final target and would otherwise keep the activity reachable from its view.
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231804.setOnClickListener(null);
    view2131231804 = null;
    view2131230820.setOnClickListener(null);
    view2131230820 = null;
    view2131230861.setOnClickListener(null);
    view2131230861 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131230833.setOnClickListener(null);
    view2131230833 = null;
  }
}
