/*
 * Checks the recruit screen: the invite count and draws left, a lucky draw, the face-to-face
 * invite code, and the draw limit. Invites are set up by linking users on the fake server. Each
 * screen is awaited until its prize grids and counters are loaded. A spin is followed in real time
 * until its cell becomes clickable again.
 */
package com.dallera.laihuoleworker.boss;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.RecruitActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.BossPaths;
import standin.LoginPaths;

import static org.junit.Assert.assertEquals;

public class RecruitTest extends ScreenTest {

    private static Activity recruit(String phone) throws Exception {
        Screens.login(phone);
        return shown(Screens.start(new Intent(RuntimeEnvironment.getApplication(), RecruitActivity.class)));
    }

    /** Waits for the invite count and the prizes of the three grids. */
    private static Activity shown(Activity recruit) throws Exception {
        // The tags on the three prize grids, together with the draws-left text, serve as the sign
        // that loading is done.
        Screens.waitFor(() -> recruit.findViewById(R.id.tv8_1).getTag() != null
                && recruit.findViewById(R.id.tv8_2).getTag() != null
                && recruit.findViewById(R.id.tv8_3).getTag() != null
                && ((TextView) recruit.findViewById(R.id.tv_1)).length() > 0);
        return recruit;
    }

    @Test
    public void aBossWithTwoInviteesDrawsOnceAndWinsTheCoinsOfTheCellTheSpinStopsOn() throws Exception {
        BossTabTest.join("13814000101", "13814000102", "13814000103");
        Activity recruit = shown(BossTabTest.fromBossTab("13814000101", R.id.tv_go_recruit));
        // Two members joined the boss, giving two invitees and two draws left.
        assertEquals("2", ((TextView) recruit.findViewById(R.id.tv_invited_friends)).getText().toString());
        assertEquals("剩余抽奖次数：2", ((TextView) recruit.findViewById(R.id.tv_1)).getText().toString());
        assertEquals("20金币", ((TextView) recruit.findViewById(R.id.tv8_1)).getText().toString());

        recruit.findViewById(R.id.rl9_1).performClick();
        Map<String, Object> boss = LoginPaths.userByPhone(Screens.server(), "13814000101");
        // Tapping the first grid makes it unclickable while the spin runs, so its turning
        // unclickable shows the spin has begun.
        Screens.waitFor(() -> !recruit.findViewById(R.id.rl9_1).isClickable());
        // The spin is followed on the wall clock. The loop idles the main looper every 20 ms, for
        // up to 20 seconds, until the grid is clickable again.
        long end = System.currentTimeMillis() + 20000;
        while (!recruit.findViewById(R.id.rl9_1).isClickable() && System.currentTimeMillis() < end) {
            Screens.idle();
            Thread.sleep(20);
        }
        // One draw used leaves one of the two.
        Screens.waitFor(() -> "剩余抽奖次数：1".equals(((TextView) recruit.findViewById(R.id.tv_1)).getText().toString()));
        TextView won = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_lucky_num);
        // The boss had no coins before the draw, so the prize dialog's amount must equal the whole
        // balance on the server.
        assertEquals("+" + BossPaths.gold(boss), won.getText().toString());
        assertEquals(1, boss.get("drawsused"));
    }

    @Test
    public void aPhoneEnteredOnThePageOfTheFaceToFaceCodeJoinsTheInvitersTeam() throws Exception {
        Activity recruit = recruit("13814000111");
        assertEquals("0", ((TextView) recruit.findViewById(R.id.tv_invited_friends)).getText().toString());
        // The recruit screen opens its share dialog on start. The face-to-face entry replaces it
        // with a dialog that holds the code image.
        Dialog share = ShadowDialog.getLatestDialog();
        share.findViewById(R.id.ll_share_face_to_face).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != share);
        ImageView code = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_english);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();

        // the invitee scans the code, and enters his phone number on the page that its link opens
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // Posts the invitee's phone number to that link as the form field mobile, and expects HTTP
        // 200.
        try (okhttp3.Response page = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(link)
                .post(new okhttp3.FormBody.Builder().add("mobile", "13814000112").build()).build()).execute()) {
            assertEquals(200, page.code());
        }
        // The server now records the inviter's userid as the invitee's bossid.
        assertEquals(LoginPaths.userByPhone(Screens.server(), "13814000111").get("userid"),
                LoginPaths.userByPhone(Screens.server(), "13814000112").get("bossid"));
        // A freshly started recruit screen reloads the count and shows the one invitee.
        Activity again = shown(Screens.start(new Intent(RuntimeEnvironment.getApplication(), RecruitActivity.class)));
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_invited_friends)).getText().toString());
    }

    @Test
    public void theDrawRulesHold() throws Exception {
        // One member gives one draw, too few for the five-draw grid. The refusal toast is read at
        // once, with no waiting.
        BossTabTest.join("13814000121", "13814000122");
        Activity recruit = recruit("13814000121");
        // one chance: the five-draw grid refuses on the screen
        recruit.findViewById(R.id.rl9_2).performClick();
        assertEquals("您的抽奖次数已用完，去邀请好友一起来玩", ShadowToast.getTextOfLatestToast());
    }
}
