/*
 * Handles WeChat pay callbacks for the app. On create it builds the SDK api from a stored appId
 * and hands it the launching intent; onNewIntent does the same for later intents, and the SDK
 * calls back onResp. A successful pay response triggers a POST asking the server for the result of
 * the stored order number, and the outcome is shown as a toast.
 */
package com.dallera.laihuoleworker.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.bean.NormalStringBean;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import okhttp3.Call;

/**
 * 这个类需要放在包名.wxapi下
 */

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Used only when logging network errors of the result query.
     */
    private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

    private IWXAPI api;
    private SPUtils sp;
    /**
     * Built once, when the class loads, from Apn.SERVERURL.
     */
    private static  String url = Apn.SERVERURL + "Bill/GetPayResult";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        sp = new SPUtils(this,"appid");
        KLog.i(sp.getString("appId") + "+" + sp.getString("orderNo"));
        // The api uses the appId saved earlier under "appid", so it and orderNo need to be stored
        // before pay is launched.
        api = WXAPIFactory.createWXAPI(this, sp.getString("appId"));
        api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns this callback when the activity is
        // reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        // 5 is the SDK's pay command type; other response types are ignored and leave the activity
        // open.
        if (resp.getType() == 5) {
            // errCode 0 is only the client's success report, so the server is asked to confirm the
            // order.
            if (resp.errCode == 0) {

                getReult();
            } else {
                Log.e("java", "onResp: " + resp.errCode);
                Toast.makeText(this, resp.errStr, Toast.LENGTH_LONG).show();

            }
            // Runs in both branches right after the request is started, without waiting for its
            // reply.
            finish();
        }
    }

    private void getReult(){
        OkHttpUtils.post().url(url).addParams("paytype", "wx").addParams("orderno", sp.getString("orderNo"))
                .build()
                .execute(new GenericsCallback<NormalStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.e(TAG, "getReult onError: " + e);
                        UiUtils.showToast(WXPayEntryActivity.this, "网络错误，无法获取支付结果");
                    }

                    @Override
                    public void onResponse(NormalStringBean response, int id) {
                        // Server code 0 means paid; other codes show the server's errmsg instead.
                        if (response.getCode() == 0) {
                            UiUtils.showToast(WXPayEntryActivity.this, "支付成功");
                            finish();

                        } else {
                            UiUtils.showToast(WXPayEntryActivity.this, response.getErrmsg());
                        }
                    }
                });
    }
}
