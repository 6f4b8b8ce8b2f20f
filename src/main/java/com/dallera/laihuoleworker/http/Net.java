/*
 * Posts the app key, app secret, push registration id and device type as form parameters to the
 * given URL through OkHttpUtils, without blocking the caller. The callback parses the reply into
 * ResponseJson and, only when its code is 0, stores the secret under APPSECRET in the "userID"
 * preferences.
 */
package com.dallera.laihuoleworker.http;

import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.util.SPUtils;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;

import okhttp3.Call;

/**
 * 设备注册：把本机的appkey、appsecret与推送注册号提交给服务器，成功后保存appsecret。
 */
public class Net {

    public static void registerDevice(String url, String appKey, final String appSecret, String registrationId) {
        // The secret is saved only after the server accepts it, so a rejected registration leaves
        // any earlier stored secret in place.
        OkHttpUtils.post().url(url)
                .addParams("iappkey", appKey)
                .addParams("appsecret", appSecret)
                .addParams("registrationid", registrationId)
                .addParams("device", Apn.DEVICE)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or parse failures are only logged; nothing is stored.
                        KLog.i("设备注册失败：" + e);
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        // Any nonzero code counts as a rejection, and only its errmsg is logged.
                        if (response.getCode() == 0) {
                            new SPUtils(MyApp.getContext(), "userID").putString("APPSECRET", appSecret);
                        } else {
                            KLog.i("设备注册失败：" + response.getErrmsg());
                        }
                    }
                });
    }
}
