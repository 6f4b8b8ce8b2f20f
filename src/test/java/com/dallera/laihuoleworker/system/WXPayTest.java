package com.dallera.laihuoleworker.system;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.SystemPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat hands the pay result to WXPayEntryActivity; the app asks the server, whose billing answers unpaid. */
public class WXPayTest extends ScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Sends the pay response to the app's entry activity through WeChat's message channel, as WeChat does. */
    private Activity payResult(int errCode, String errStr) throws Exception {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        assertTrue(MMessageActV2.send(app, args));
        return Screens.start(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aPaidWeChatOrderIsCheckedWithTheServerWhichAnswersUnpaid() throws Exception {
        app.getSharedPreferences("appid", 0).edit().putString("orderNo", "W1001").commit();
        int asked = Screens.server().group(SystemPaths.class).payQueries.size();
        Activity pay = payResult(0, null);
        Screens.waitFor(() -> "订单W1001未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(Screens.server().group(SystemPaths.class).payQueries.subList(asked,
                Screens.server().group(SystemPaths.class).payQueries.size()).contains("W1001,wx"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void aCancelledPaymentShowsWeChatsMessage() throws Exception {
        Activity pay = payResult(-2, "用户取消");
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }
}
