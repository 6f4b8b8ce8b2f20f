/*
 * Redeems a voucher code in two chained POST requests. A click on the exchange button checks that
 * the phone number and the code are filled in and that the number passes PhoneUtils.isMobileNO.
 * addAddress then posts an address record holding only that number, and hands the id returned in
 * data to voucherExchange. voucherExchange posts the user id, the code and that address id, and
 * closes the screen when data is the string "true". The user id is read from shared preferences in
 * initData, and both requests send it.
 */
package com.dallera.laihuoleworker.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.Response;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.PhoneUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import okhttp3.Call;

/**
 * 优惠券兑换
 */
public class VoucherExchangeActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.et_voucher_code)
    EditText etVoucherCode;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.btn_voucher_exchange)
    Button btnVoucherExchange;
    /**
     * Filled in by initData and sent as UserId by both requests; it is null until initData has
     * run.
     */
    private String userID;
    private SPUtils sp;
    /**
     * Both endpoints are built from Apn constants when the activity is constructed, so they stay
     * fixed while it lives.
     */
    private String urlAddAddress = Apn.SERVERURL + Apn.ADDADDRESS;
    private String urlVoucher=Apn.SERVERURL + Apn.VOUCHER;


    @Override
    public void initView() {
        tvTitle.setText("兑换券");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        back.setImageResource(R.drawable.back);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.actionBarTitleColor));
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voucher_exchange;
    }

    @Override
    public void initData() {
        // Opens the preferences store named by Apn.USERID and reads the key of the same name; the
        // result is what both requests send as UserId.
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one in onStop so the analytics page start and end
        // calls for this screen pair up.
        MobclickAgent.onPageStart("兑换券");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("兑换券");
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and routes clicks on the exchange button to
        // onViewClicked through VoucherExchangeActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    /**
     * Trimmed inputs are checked in order: both must be non-empty, then the contact must be a
     * mobile number. For example, a blank code gives the fill-in toast, and a filled code with
     * "123" as contact gives the check-number toast. Only when both checks pass does the first
     * request start.
     */
    @OnClick(R.id.btn_voucher_exchange)
    public void onViewClicked() {
        String contact = etContact.getText().toString().trim();
        String voucherCode = etVoucherCode.getText().toString().trim();
        if (!TextUtils.isEmpty(contact) && !TextUtils.isEmpty(voucherCode)) {//联系方式与兑换码不为空
            if (!PhoneUtils.isMobileNO(contact)) {
                UiUtils.showToast(context, "请检查手机号是否正确");
            } else {
                addAddress(contact);
            }
        } else {
            UiUtils.showToast(context, "请先填写手机号或兑换码");
        }
    }

    private void addAddress(String contact) {

        // Posts an address with Type 3, IsDefault 1, the given mobile number and empty name and
        // address fields, so the exchange request has an address id to refer to.
        OkHttpUtils
                .post()
                .url(urlAddAddress)
                .addParams("Type", "3")
                .addParams("IsDefault", "1")
                .addParams("UserId", userID)
                .addParams("Name", "")
                .addParams("Mobile",contact)
                .addParams("SSXAddress", "")
                .addParams("Address", "")
                .build()
                .execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.cancelDialog();
                        UiUtils.showToast(context, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        // Code 0 with a non-empty data string moves on to the exchange, using data
                        // as the address id. Code 0 with empty data ends the flow with no message,
                        // and any other code shows a failure toast.
                        if (response.getCode() == 0) {
                            String data = response.getData();
                            if (!TextUtils.isEmpty(data)) {
                                voucherExchange(data);
                            }
                        } else {
                            UiUtils.showToast(context, "兑换失败，请稍后重试");
                        }
                    }
                });
    }

    private void voucherExchange(String addressId) {
        // The loading dialog is not cancellable by the user and is dismissed by cancelDialog on
        // every callback path below.
        UiUtils.showLoadingDialog1(this, "兑换中...", false);
        // The voucher code is read from the field again rather than passed in, so it is whatever
        // the field holds when the address request returns.
        OkHttpUtils.post()
                .url(urlVoucher)
                .addParams("UserId", userID)
                .addParams("UserType", "2")
                .addParams("RedemptionCode",etVoucherCode.getText().toString().trim())//兑换码
                .addParams("AddressId", addressId)
                .build()
                .execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.cancelDialog();
                        UiUtils.showToast(context, "网络异常，请稍后重试");
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        // Only the exact string "true" in data counts as success, which closes the
                        // screen. Code 500 is reported as a wrong code, and any code other than 0
                        // or 500 shows no message.
                        if (response.getCode() == 0) {
                            if("true".equals(response.getData())){
                                UiUtils.showToast(context,"兑换成功！");
                                finish();
                            } else {
                                UiUtils.showToast(context,"兑换失败！");
                            }
                        }else if(response.getCode()==500){
                            UiUtils.showToast(context,"兑换码错误！");
                        }
                        // Runs after every branch, so the dialog opened above closes on any server
                        // reply.
                        UiUtils.cancelDialog();
                    }
                });
    }
}
