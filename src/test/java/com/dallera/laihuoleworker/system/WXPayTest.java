package com.dallera.laihuoleworker.system;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat hands the pay result to WXPayEntryActivity (a paid one, which the app checks with the server: WalletTest). */
public class WXPayTest extends ScreenTest {

    /** Sends the pay response to the app's entry activity through WeChat's message channel, as WeChat does. */
    public static Activity payResult(int errCode, String errStr) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens an earlier step asked for are done with
        }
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
    public void aCancelledPaymentShowsWeChatsMessage() throws Exception {
        Activity pay = payResult(PayResp.ErrCode.ERR_USER_CANCEL, "用户取消");
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }
}
