/*
 * Shows one store item, takes the details needed to redeem it with coins, and submits the order.
 * The "type" extra picks the kind of item: "0" and "1" share the phone panel, "2" uses the
 * shipping-address panel and "3" uses the QQ panel. initData starts two requests: the item-detail
 * response is passed through handler to fill the visible panel, and the saved-address response
 * prefills the input fields. Each submit button checks its input and posts an add-address request.
 * The returned address id goes into addressId, and then a bottom confirmation dialog opens. The
 * dialog's confirm button calls rechargeOrExchange, whose result reaches handler1, which shows a
 * toast and closes the screen on success. onResume and onStop write a visit row and its duration
 * through jdbcUtils, keyed by id1.
 */
package com.dallera.laihuoleworker.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.AddressInfo;
import com.dallera.laihuoleworker.bean.MallDetailInfo;
import com.dallera.laihuoleworker.bean.Response;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.DialogUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.PhoneUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Fields filled by network callbacks (goodsId, price, addressId, the address strings) are read
 * later by the dialogs and by the submit request. Submitting therefore depends on those callbacks
 * having run first.
 */
public class MallInfoDetailActivity extends BaseActivity {

    /**
     * One of three panels, along with llPhoneRecharge and llQbiRecharge. initData hides all three
     * and then shows only the one that matches type.
     */
    @BindView(R.id.ll_goods_exchange)
    LinearLayout llGoodsExchange;
    @BindView(R.id.ll_phone_recharge)
    LinearLayout llPhoneRecharge;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_goods)
    RelativeLayout rlGoods;

    @BindView(R.id.goods_choose_contact)
    ImageView goodsChooseContact;
    @BindView(R.id.btn_goods_recharge)
    Button btnGoodsRecharge;

    @BindView(R.id.card_choose_contact)
    ImageView cardChooseContact;
    @BindView(R.id.btn_card_recharge)
    Button btnCardRecharge;
    /**
     * These six views are looked up inside whichever dialog was inflated most recently. They are
     * reassigned each time a dialog is built.
     */
    private TextView rechargeNumber;
    private TextView rechargeMoney;
    private TextView rechargeCoins;
    private TextView exchangeInfo;
    private TextView exchangeCoins;
    private TextView receiveAddress;
    /**
     * Read from preferences in initData and sent as the user id (UserId or workerid) on every
     * request and every visit row.
     */
    private String userID = null;
    /**
     * Item kind from the intent extras. Every branch compares it with equals, so the extra must be
     * present before any of them runs.
     */
    private String type;
    /**
     * Goods id from the intent, used only to request the details. The id actually submitted is
     * goodsId, taken from the detail response.
     */
    private String id;
    private String tele;
    private String name;
    private String description;
    /**
     * Coin cost from the detail response. It is shown on the panel and in the recharge and
     * exchange dialogs.
     */
    private int price;
    private List<String> imgUrl;
    private Context context;
    /**
     * Holds whichever confirmation dialog was shown last, so the cancel button and handler1 can
     * dismiss it.
     */
    private Dialog mCameraDialog;
    /**
     * Each endpoint is the server base plus an Apn path, built once when the activity is
     * constructed.
     */
    private String urlMallDetailInfo = Apn.SERVERURL + Apn.STOREENTITY;
    private String urlGetReceiveAddress = Apn.SERVERURL + Apn.GETRECEIVEADDRESS;
    private String urlAddAddress = Apn.SERVERURL + Apn.ADDADDRESS;
    private String urlUpdateAddress = Apn.SERVERURL + Apn.UPDATEADDRESS;
    private String urlRechargeOrExchange = Apn.SERVERURL + Apn.EXCHANGE;
    /**
     * The four address strings are filled either from the saved address in loadReceiveInfo or from
     * the goods inputs on submit. alertExchange and updateAddress read them.
     */
    private String goodsReceiver = "";
    private String contact = "";
    private String location = "";
    private String detailStreet = "";
    /**
     * Set to 1 when the saved-address lookup returns a record with a non-null ID, and to 0
     * otherwise.
     */
    private int haveAddress = 0;
    /**
     * Starts at "-1". It is replaced by the saved address id and then by the id returned from each
     * add-address call, and it is sent as AddressId on submit.
     */
    private String addressId = "-1";
    private String faceValue;
    /**
     * Id of the loaded item, sent as GoodsId by rechargeOrExchange. It stays null until the detail
     * response arrives.
     */
    private String goodsId;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_facevalue)
    TextView tvGoodsFacevalue;
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.tv_goods_coin)
    TextView tvGoodsCoin;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.iv_card)
    ImageView ivCard;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_facevalue)
    TextView tvCardFacevalue;
    @BindView(R.id.tv_card_desc)
    TextView tvCardDesc;
    @BindView(R.id.tv_card_coin)
    TextView tvCardCoin;
    @BindView(R.id.tv_goods_receiver)
    EditText tvGoodsReceiver;
    @BindView(R.id.tv_contact)
    EditText tvContact;
    @BindView(R.id.tv_choose_location)
    TextView tvChooseLocation;
    @BindView(R.id.tv_location_receiver)
    TextView tvLocationReceiver;
    @BindView(R.id.tv_detail_street)
    EditText tvDetailStreet;
    @BindView(R.id.card_contact)
    EditText cardContact;
    private SPUtils sp;
    JDBCUtils jdbcUtils;  //数据库调用类的对象
    /**
     * Random key of the visit row. onResume inserts the row and onStop updates the same row, so
     * both calls must use the same id1 and currentDetailTime.
     */
    private Long id1;
    private long startTime1;
    /**
     * Set in onResume. onStop subtracts it from endTime to get the milliseconds spent on the page.
     */
    private long startTime;
    private long endTime;
    private String currentDetailTime;
    @BindView(R.id.qbi_contact)
    EditText qbiContact;
    @BindView(R.id.ll_qbi_recharge)
    LinearLayout llQbiRecharge;
    @BindView(R.id.iv_qbi)
    ImageView ivQbi;
    @BindView(R.id.tv_qbi_name)
    TextView tvQbiName;
    @BindView(R.id.tv_qbi_facevalue)
    TextView tvQbiFacevalue;
    @BindView(R.id.tv_qbi_desc)
    TextView tvQbiDesc;
    @BindView(R.id.tv_qbi_coin)
    TextView tvQbiCoin;
    @BindView(R.id.btn_qbi_recharge)
    Button btnQbiRecharge;
    /**
     * Fixed page number written into every visit row this screen records.
     */
    private int pageid = 24;

    /**
     * Created with the no-argument constructor while the activity is being built, so it uses that
     * thread's looper. loadMallDetailInfo passes the whole response here in a Bundle under the key
     * "info".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            // The sender only posts when getData() was non-null, so dataBean can be read without a
            // null check.
            MallDetailInfo mallDetailInfo = data.getParcelable("info");

            MallDetailInfo.DataBean dataBean = mallDetailInfo.getData();
            name = dataBean.getName();
            description = dataBean.getSubtitle();
            price = dataBean.getPrice();
            imgUrl = dataBean.getImgUrl();
            faceValue = dataBean.getFaceValue();
            goodsId = dataBean.getId();

            // Same value as faceValue, shown in parentheses. For example, a face value of "10"
            // becomes "(10)". alertRecharge and alertRecharge1 strip the parentheses again when
            // they build their dialogs.
            String grade = dataBean.getFaceValue();//面额
            // Only the first image is used. If the list is empty, Glide is given the bare WEBURL
            // and the placeholder drawable stays in place while it loads.
            int size = imgUrl.size();
            // Types "0" and "1" fill the same card views because both use the phone panel. "2"
            // fills the goods views and "3" fills the QQ views.
            if (type.equals("0")) {
                tvCardName.setText(name);
                tvCardFacevalue.setText("(" + grade + ")");
                tvCardDesc.setText(description);
                tvCardCoin.setText(price + " 金币");
                if (size > 0) {
                    // Image addresses are relative to the web root, so WEBURL is prefixed. For
                    // example, "img/a.png" becomes WEBURL + "img/a.png".
                    Glide.with(MyApp.getContext()).load(Apn.WEBURL + imgUrl.get(0)).placeholder(R.drawable.recharge_default).into(ivCard);
                } else {
                    Glide.with(MyApp.getContext()).load(Apn.WEBURL).placeholder(R.drawable.recharge_default).into(ivCard);
                }
            } else if (type.equals("1")) {//流量充值
                tvCardName.setText(name);
                tvCardFacevalue.setText("(" + grade + ")");
                tvCardDesc.setText(description);
                tvCardCoin.setText(price + " 金币");
                if (size > 0) {
                    Glide.with(MyApp.getContext()).load(Apn.WEBURL + imgUrl.get(0)).placeholder(R.drawable.recharge_default).into(ivCard);
                } else {
                    Glide.with(MyApp.getContext()).load(Apn.WEBURL).placeholder(R.drawable.recharge_default).into(ivCard);
                }
            } else if (type.equals("2")) {//物品
                tvGoodsName.setText(name);
                tvGoodsFacevalue.setText("(" + grade + ")");
                tvGoodsDesc.setText(description);
                tvGoodsCoin.setText(price + " 金币");
                if (size > 0) {
                    Glide.with(MyApp.getContext()).load(Apn.WEBURL + imgUrl.get(0)).placeholder(R.drawable.goods_default).into(ivGoods);
                } else {
                    Glide.with(MyApp.getContext()).load(Apn.WEBURL).placeholder(R.drawable.goods_default).into(ivGoods);
                }
            } else if (type.equals("3")) {//q币
                tvQbiName.setText(name);
                tvQbiFacevalue.setText("(" + grade + ")");
                tvQbiDesc.setText(description);
                tvQbiCoin.setText(price + " 金币");
                if (size > 0) {
                    Glide.with(MyApp.getContext()).load(Apn.WEBURL + imgUrl.get(0)).placeholder(R.drawable.recharge_default).into(ivQbi);
                } else {
                    Glide.with(MyApp.getContext()).load(Apn.WEBURL).placeholder(R.drawable.recharge_default).into(ivQbi);
                }
            }
        }
    };

    /**
     * Handles two kinds of message: what 1 carries the submit result from rechargeOrExchange, and
     * what 2 carries the new address id from addAddress.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle data = msg.getData();
                    Response response = data.getParcelable("status");
                    // The server's data field as text. Exactly "true" means success, and any other
                    // text is shown to the user as the reason.
                    String status = response.getData().toString();
                    if ("true".equals(status)) {
                        if (type.equals("0")) {
                            UiUtils.showToast(context, "充值成功！");
                        } else if (type.equals("1")) {
                            UiUtils.showToast(context, "充值成功！");
                        } else if (type.equals("2")) {
                            UiUtils.showToast(context, "兑换成功！");
                        } else if (type.equals("3")) {
                            UiUtils.showToast(context, "充值成功！");
                        }
                        // Success closes the screen after the toast, so the user goes back to the
                        // previous page.
                        finish();
                    } else {
                        UiUtils.showToast(context, status);
                    }
                    // Runs for success and failure alike, so the confirmation dialog never stays
                    // on screen after a result.
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    break;

                case 2:
                    Bundle address = msg.getData();
                    Response addressResponse = address.getParcelable("address");
                    // The id of the newly added shipping address becomes the AddressId for the
                    // exchange, and then the confirmation dialog opens.
                    addressId = addressResponse.getData().toString();
                    alertExchange();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Only colours the title bar and sets the back icon. The panel content is chosen in initData.
     */
    @Override
    public void initView() {
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        back.setImageResource(R.drawable.back);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.actionBarTitleColor));
    }

    /**
     * Starts the analytics page timer and inserts a visit row with a duration of 0. onStop later
     * updates that row with the real duration.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("物品兑换");
        MobclickAgent.onResume(this);

        // 启动计时器
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        // A new random key on every resume, so each resume/stop pair becomes its own row.
        id1 = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id1, userID, pageid, currentDetailTime, 0L);
    }

    /**
     * 获取已有地址信息
     */
    private void loadReceiveInfo() {
        // Maps the item type to the address Type the server stores: "0" and "1" map to "1", "2"
        // maps to "0", and "3" maps to "3". These are the same values that addAddress1, addAddress
        // and addAddress2 send, so the lookup finds the address saved by the matching flow.
        String type_now = "";
        if (type.equals("0") || type.equals("1")) {
            type_now = "1";
        } else if (type.equals("2")) {
            type_now = "0";
        } else if (type.equals("3")) {
            type_now = "3";
        }
        OkHttpUtils.get().url(urlGetReceiveAddress)
                .addParams("UserId", userID)
                .addParams("Type", type_now + "")
                .build().execute(new GenericsCallback<AddressInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), e.toString());
            }

            @Override
            public void onResponse(AddressInfo response, int id) {
                // Only code 0 is handled. Errors reported in the body leave the fields empty, with
                // no message.
                if (response.getCode() == 0) {
                    AddressInfo.DataBean data = response.getData();
                    // A null ID means the user has no saved address of this Type.
                    if (data.getID() != null) {
                        haveAddress = 1;
                        detailStreet = data.getAddress();
                        location = data.getSSXAddress();
                        addressId = data.getID();
                        goodsReceiver = data.getName();
                        contact = data.getMobile();
                        // The saved mobile is written into all three panels' contact fields. Only
                        // the visible panel matters.
                        tvGoodsReceiver.setText(goodsReceiver);
                        tvContact.setText(contact);
                        tvLocationReceiver.setText(location);
                        tvDetailStreet.setText(detailStreet);
                        cardContact.setText(contact);
                        qbiContact.setText(contact);
                    } else {
                        haveAddress = 0;
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View view) {

    }

    /**
     * Ends the analytics page and records the time on page. For example, a resume at 1000 ms and a
     * stop at 6000 ms store 5000.
     */
    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("物品兑换");
        MobclickAgent.onPause(this);
        endTime = System.currentTimeMillis();
        long temp = endTime - startTime;
        jdbcUtils.updatadata(id1, userID, pageid, currentDetailTime, temp);
    }

    /**
     * Expects both the "id" and "type" extras. It sets context first because the toasts and
     * dialogs built later use it.
     */
    @Override
    public void initData() {
        context = this;
        id = getIntent().getExtras().getString("id");
        type = getIntent().getExtras().getString("type");
        llGoodsExchange.setVisibility(View.GONE);
        llPhoneRecharge.setVisibility(View.GONE);
        llQbiRecharge.setVisibility(View.GONE);
        if (type.equals("0")) {
            tvTitle.setText("手机充值");
            llPhoneRecharge.setVisibility(View.VISIBLE);
        } else if (type.equals("1")) {
            tvTitle.setText("流量充值");
            llPhoneRecharge.setVisibility(View.VISIBLE);
        } else if (type.equals("2")) {
            tvTitle.setText("物品兑换");
            llGoodsExchange.setVisibility(View.VISIBLE);
        } else if (type.equals("3")) {
            tvTitle.setText("Q币充值");
            llQbiRecharge.setVisibility(View.VISIBLE);
        }
        // The preferences file and the key are both Apn.USERID.
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        // The two requests are started back to back and may finish in either order. Each one
        // updates separate fields.
        loadMallDetailInfo(urlMallDetailInfo);
        loadReceiveInfo();
    }

    /**
     * Sends workerid and GoodsId. A successful response is passed to handler instead of updating
     * views inside the callback.
     */
    private void loadMallDetailInfo(String url) {
        KLog.i(userID);
        KLog.i(id);
        OkHttpUtils.get().url(url)
                .addParams("workerid", userID)
                .addParams("GoodsId", id + "")
                .build().execute(new GenericsCallback<MallDetailInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), e.toString());
            }

            @Override
            public void onResponse(MallDetailInfo response, int id) {
                // A non-zero code or null data is ignored, which leaves the panel with its layout
                // defaults.
                if (response.getCode() == 0) {
                    if (response.getData() != null) {
                        Message message = Message.obtain();
                        Bundle data = new Bundle();
                        data.putParcelable("info", response);
                        message.setData(data);
                        handler.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * 充值或兑换
     */
    private void rechargeOrExchange() {
        KLog.i(userID + "+" + goodsId + "+" + addressId);
        OkHttpUtils.post().url(urlRechargeOrExchange)
                .addParams("UserId", userID)
                .addParams("UserType", "2")
                .addParams("GoodsId", goodsId)
                .addParams("AddressId", addressId)
                .build().execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), e.toString());
            }

            @Override
            public void onResponse(Response response, int id) {
                if (response.getCode() == 0) {
                    if (response.getData() != null) {
                        Message message = Message.obtain();
                        Bundle data = new Bundle();
                        data.putParcelable("status", response);
                        message.setData(data);
                        message.what = 1;
                        handler1.sendMessage(message);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mall_info_detail;
    }

    /**
     * One handler for all submit and picker buttons, dispatched by view id. Each submit branch
     * returns early with a toast when its input is invalid.
     */
    @OnClick({R.id.btn_qbi_recharge, R.id.card_choose_contact, R.id.btn_card_recharge, R.id.goods_choose_contact, R.id.tv_choose_location, R.id.btn_goods_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Request code 0 stands for the phone panel. The same code is passed to the permission
            // request and to startActivityForResult, so onRequestPermissionsResult and
            // onActivityResult can send the result back to the phone panel's field.
            case R.id.card_choose_contact:
                try {
                    // The contact picker opens only when all three permissions are already
                    // granted. Otherwise the system prompt appears and onRequestPermissionsResult
                    // continues the flow.
                    if (checkPermissionAllGranted(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                        Intent intent_card = new Intent(context, ContactActivity.class);
                        startActivityForResult(intent_card, 0);
                    } else {
                        ActivityCompat.requestPermissions(MallInfoDetailActivity.this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same flow as the phone panel but with request code 1, so the chosen contact fills
            // the goods receiver and contact fields instead.
            case R.id.goods_choose_contact:
                try {
                    if (checkPermissionAllGranted(new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                        Intent intent_card = new Intent(context, ContactActivity.class);
                        startActivityForResult(intent_card, 1);
                    } else {
                        ActivityCompat.requestPermissions(MallInfoDetailActivity.this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Builds a province/city/county picker from the bundled city.json asset. A missing
            // asset or bad JSON is caught here and shown as a toast.
            case R.id.tv_choose_location:
                try {
                    ArrayList<Province> data = new ArrayList<>();
                    String json = ConvertUtils.toString(getAssets().open("city.json"));
                    // The asset must be a JSON array whose elements map onto Province objects.
                    data.addAll(JSON.parseArray(json, Province.class));
                    AddressPicker picker = new AddressPicker(this, data);
                    picker.setTitleText("城市选择");
                    picker.setCycleDisable(true);
                    picker.setLineVisible(true);
                    picker.setShadowVisible(false);
                    picker.setHideProvince(false);
                    picker.setHideCounty(false);
                    // The initial wheel position. It must name entries that exist in city.json.
                    picker.setSelectedItem("北京市", "北京市", "海淀区");
                    picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                        @Override
                        public void onAddressPicked(Province province, City city, County county) {
                            String provinceName = province.getAreaName();
                            String cityName = city.getAreaName();
                            String countyName = county.getAreaName();
                            KLog.i(provinceName + "+++++" + cityName);
                            // The three names are joined with no separator. The goods submit reads
                            // this text back into location.
                            tvLocationReceiver.setText(provinceName + cityName + countyName);
                        }
                    });
                    picker.show();
                } catch (Exception e) {
                    UiUtils.showToast(MyApp.getContext(), e.toString());
                }
                break;
            // The phone number must be non-empty and pass PhoneUtils.isMobileNO. Only a valid
            // number reaches addAddress1.
            case R.id.btn_card_recharge:
                String phoneNumber = cardContact.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    Toast.makeText(context, "请先输入充值号码", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!PhoneUtils.isMobileNO(phoneNumber)) {
                    Toast.makeText(context, "电话号码有误，请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    addAddress1();
                }
                break;
            case R.id.btn_goods_recharge:
                // Copies the inputs into the address fields before validating, so alertExchange
                // and the add-address request see what the user typed.
                goodsReceiver = tvGoodsReceiver.getText().toString().trim();
                contact = tvContact.getText().toString().trim();
                location = tvLocationReceiver.getText().toString().trim();
                detailStreet = tvDetailStreet.getText().toString().trim();
                // The checks run in order: receiver, contact, location, then the phone format. The
                // detail street may be left empty.
                if (TextUtils.isEmpty(goodsReceiver)) {
                    Toast.makeText(context, "请输入收货人姓名", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(contact)) {
                    Toast.makeText(context, "请输入联系方式", Toast.LENGTH_SHORT).show();
                    return;
                } else if (TextUtils.isEmpty(location)) {
                    Toast.makeText(context, "请选择收获地址", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!PhoneUtils.isMobileNO(contact)) {
                    Toast.makeText(context, "您输入的电话号码有误，请重新输入！", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (haveAddress == 0) { //没有地址的情况(添加地址)
                        addAddress();
                    } else if (haveAddress == 1) {//已有地址，同样添加地址
                        addAddress();
                    }
                }
                break;
            // Only emptiness is checked for the QQ number. No format rule is applied.
            case R.id.btn_qbi_recharge:
                if (TextUtils.isEmpty(qbiContact.getText().toString().trim())) {
                    UiUtils.showToast(context, "请先输入充值qq号码");
                    return;
                }
                addAddress2();
                break;
            default:
                break;
        }
    }

    /**
     * Back arrow in the title bar. It only closes the screen.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    //q币充值需要添加地址然后存为默认地址
    private void addAddress2() {
        OkHttpUtils.post()
                .url(urlAddAddress)
                .addParams("Type", "3")
                .addParams("IsDefault", "1")//设为默认地址
                .addParams("UserId", userID)
                .addParams("Name", "")
                .addParams("Mobile", qbiContact.getText().toString().trim())
                .addParams("SSXAddress", "")
                .addParams("Address", "")
                .build().execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), e.toString());
            }

            @Override
            public void onResponse(Response response, int id) {
                if (response.getCode() == 0) {
                    addressId = response.getData();
                    if (!TextUtils.isEmpty(addressId)) {
                        alertRecharge1();
                    }
                }
            }
        });
    }

    /**
     * Confirmation dialog for QQ recharge. It copies the number, the face value and the coin text
     * from the panel.
     */
    private void alertRecharge1() {
        mCameraDialog = new Dialog(context, R.style.my_share_dialog);
        LinearLayout root_recharge = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_recharge_qbi, null);
        root_recharge.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
        root_recharge.findViewById(R.id.btn_recharge).setOnClickListener(btnlistener);
        rechargeNumber = (TextView) root_recharge.findViewById(R.id.tv_recharge_number);
        rechargeMoney = (TextView) root_recharge.findViewById(R.id.tv_recharge_money);
        rechargeCoins = (TextView) root_recharge.findViewById(R.id.tv_recharge_coins);
        rechargeNumber.setText(qbiContact.getText().toString().trim());
        String grade = tvQbiFacevalue.getText().toString().trim();
        // Removes the parentheses added in handler. For example, "(10)" becomes "10".
        grade = grade.replace("(", "");
        grade = grade.replace(")", "");
        rechargeMoney.setText(grade);
        // Copied from the panel text, so it already includes the coin suffix that handler
        // appended.
        rechargeCoins.setText(tvQbiCoin.getText().toString().trim());

        mCameraDialog.setContentView(root_recharge);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        // Uses the full screen width. The height comes from measure(0, 0), which is UNSPECIFIED in
        // both directions, so the content keeps its natural height.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root_recharge.measure(0, 0);
        lp.height = root_recharge.getMeasuredHeight();

        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);

        // Called after setAttributes and before show, so the window is configured when it first
        // appears.
        DialogUtils.hideBottomBar(mCameraDialog);
        mCameraDialog.show();
    }

    /**
     * 添加地址(充值时需要添加地址作为充值号码)
     */
    private void addAddress1() {
        OkHttpUtils.post()
                .url(urlAddAddress)
                .addParams("Type", "1")
                .addParams("IsDefault", "1")//设为默认地址
                .addParams("UserId", userID)
                .addParams("Name", "")
                .addParams("Mobile", cardContact.getText().toString().trim())
                .addParams("SSXAddress", "")
                .addParams("Address", "")
                .build().execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), e.toString());
            }

            @Override
            public void onResponse(Response response, int id) {
                if (response.getCode() == 0) {
                    addressId = response.getData();
                    if (!TextUtils.isEmpty(addressId)) {
                        alertRecharge();
                    }
                }
            }
        });
    }

    /**
     * 更新地址
     */
    private void updateAddress() {
        OkHttpUtils.post()
                .url(urlUpdateAddress)
                .addParams("AddressId", addressId)
                .addParams("IsDefault", "1")//设为默认地址
                .addParams("Name", goodsReceiver)
                .addParams("Mobile", contact)
                .addParams("SSXAddress", location)
                .addParams("Address", detailStreet)
                .build().execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), e.toString());
            }

            @Override
            public void onResponse(Response response, int id) {
                if (response.getCode() == 0) {
                    String data = response.getData();
                    if (data.equals("true")) {
                        alertExchange();
                    } else {
                        UiUtils.showToast(context, data);
                    }
                }
            }
        });
    }

    /**
     * 添加地址
     */
    private void addAddress() {
        OkHttpUtils.post()
                .url(urlAddAddress)
                .addParams("Type", "0")
                .addParams("IsDefault", "1")//设为默认地址
                .addParams("UserId", userID)
                .addParams("Name", goodsReceiver)
                .addParams("Mobile", contact)
                .addParams("SSXAddress", location)
                .addParams("Address", detailStreet)
                .build().execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), e.toString());
            }

            @Override
            public void onResponse(Response response, int id) {
                if (response.getCode() == 0) {
                    if (response.getData() != null) {
                        Message message = Message.obtain();
                        Bundle data = new Bundle();
                        data.putParcelable("address", response);
                        message.setData(data);
                        message.what = 2;
                        handler1.sendMessage(message);
                    }
                }
            }
        });
    }

    /**
     * Returns false at the first permission not granted. It returns true only when every listed
     * permission is granted, and also for an empty array.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    /**
     * Request codes 0 and 1 match the ones used in onViewClicked. If any permission is denied, the
     * user is sent to app settings instead of the contact picker.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                try {
                    boolean all_granted = true;
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            all_granted = false;
                            break;
                        }
                    }
                    if (all_granted) {
                        Intent intent_card = new Intent(context, ContactActivity.class);
                        startActivityForResult(intent_card, 0);
                    } else {
                        openAppDetails();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 1:
                try {
                    boolean all_granted = true;
                    for (int grantResult : grantResults) {
                        if (grantResult != PackageManager.PERMISSION_GRANTED) {
                            all_granted = false;
                            break;
                        }
                    }
                    if (all_granted) {
                        Intent intent_card = new Intent(context, ContactActivity.class);
                        startActivityForResult(intent_card, 1);
                    } else {
                        openAppDetails();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Explains why the contact and storage permissions are needed. The positive button opens this
     * app's system details page, and the negative button just closes the dialog.
     */
    private void openAppDetails() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("备份通讯录需要访问 “通讯录” 和 “外部存储器”，请到 “应用信息 -> 权限” 中授予！");
        builder.setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The "package:" URI tells the settings screen which app to show.
                intent.setData(Uri.parse("package:" + getPackageName()));
                // Opened as a separate task with no history and kept out of recents, so returning
                // from settings leads back here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    /**
     * Confirmation dialog for goods exchange. It shows the item name from the panel, the price and
     * the address.
     */
    private void alertExchange() {
        mCameraDialog = new Dialog(context, R.style.my_share_dialog);
        LinearLayout root_exchange = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_exchange, null);
        root_exchange.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
        root_exchange.findViewById(R.id.btn_exchange).setOnClickListener(btnlistener);
        exchangeInfo = (TextView) root_exchange.findViewById(R.id.tv_exchange_info);
        exchangeCoins = (TextView) root_exchange.findViewById(R.id.tv_exchange_coins);
        receiveAddress = (TextView) root_exchange.findViewById(R.id.tv_receiver_address);
        exchangeInfo.setText(tvGoodsName.getText().toString().trim());
        exchangeCoins.setText(price + "金币");
        // The location and the detail street are joined with no separator, for example the picked
        // region text followed directly by the street.
        receiveAddress.setText(location + detailStreet);

        mCameraDialog.setContentView(root_exchange);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root_exchange.measure(0, 0);
        lp.height = root_exchange.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        DialogUtils.hideBottomBar(mCameraDialog);
        mCameraDialog.show();
    }

    /**
     * Receives the contact chosen in ContactActivity. The request code decides which panel's
     * fields are filled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || "".equals(data)) { //空判断，返回的data为空则不进行下面的操作
            return;
        }
        switch (requestCode) {
            case 0:
                Bundle extras_card = data.getExtras();
                tele = extras_card.getString("tele");
                // Spaces are removed from the number. For example, "138 0000 0000" becomes
                // "13800000000".
                cardContact.setText(tele.replace(" ", ""));
                break;
            case 1:
                Bundle extras = data.getExtras();
                tele = extras.getString("tele");
                // Overwrites the name field that handler set from the item details. alertExchange
                // reads the item name from tvGoodsName, so its dialog is unaffected.
                name = extras.getString("name");
                tvContact.setText(tele.replace(" ", ""));
                tvGoodsReceiver.setText(name);
                break;
        }
    }

    /**
     * Confirmation dialog for phone recharge. Unlike alertRecharge1, it takes the coin amount from
     * the price field rather than from the panel text.
     */
    private void alertRecharge() {
        mCameraDialog = new Dialog(context, R.style.my_share_dialog);
        LinearLayout root_recharge = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_recharge, null);
        root_recharge.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
        root_recharge.findViewById(R.id.btn_recharge).setOnClickListener(btnlistener);
        rechargeNumber = (TextView) root_recharge.findViewById(R.id.tv_recharge_number);
        rechargeMoney = (TextView) root_recharge.findViewById(R.id.tv_recharge_money);
        rechargeCoins = (TextView) root_recharge.findViewById(R.id.tv_recharge_coins);
        rechargeNumber.setText(cardContact.getText().toString().trim());
        String grade = tvCardFacevalue.getText().toString().trim();
        grade = grade.replace("(", "");
        grade = grade.replace(")", "");
        rechargeMoney.setText(grade);
        rechargeCoins.setText(price + "金币");

        mCameraDialog.setContentView(root_recharge);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root_recharge.measure(0, 0);
        lp.height = root_recharge.getMeasuredHeight();
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);
        DialogUtils.hideBottomBar(mCameraDialog);
        mCameraDialog.show();
    }

    /**
     * Shared by all three confirmation dialogs. Cancel only dismisses the dialog. Both confirm
     * buttons submit, and the dialog stays open until handler1 handles the result.
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    break;
                case R.id.btn_recharge:
                    rechargeOrExchange();
                    break;
                case R.id.btn_exchange:
                    rechargeOrExchange();
                    break;
            }
        }
    };

}
