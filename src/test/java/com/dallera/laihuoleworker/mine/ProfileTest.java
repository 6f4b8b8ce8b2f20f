/*
 * Exercises the worker profile screens. On InformationActivity1, reached from the mine-tab avatar,
 * salary, target city and working years are chosen in pickers, an avatar is uploaded, and the
 * profile is saved. The older InformationActivity is checked to report server refusals of both its
 * save and its avatar upload. Values are checked on screen and in the server's user map, and
 * reopening the same intent shows what the server kept.
 */
package com.dallera.laihuoleworker.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.InformationActivity;
import com.dallera.laihuoleworker.activity.InformationActivity1;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ProfileTest extends ScreenTest {

    private static TextView text(Activity screen, int id) {
        return (TextView) screen.findViewById(id);
    }

    @Test
    public void theWorkerPicksSalaryCityYearsAndAvatarAndSeesThemWhenReopening() throws Exception {
        Map<String, Object> user = Screens.worker("13815000011");
        user.put("realname", "王五");
        // gender 1 is expected to show as 男 on the profile.
        user.put("gender", 1);
        Activity main = Screens.mineTab("13815000011");
        main.findViewById(R.id.mine_avatar_iv).performClick();
        Intent open = Screens.next(main);
        assertEquals(InformationActivity1.class.getName(), open.getComponent().getClassName());
        Activity profile = Screens.start(open);
        // The test waits for the profile load, after which name, gender and phone come from the
        // server record.
        Screens.waitFor(() -> "王五".contentEquals(text(profile, R.id.tv_name).getText()));
        assertEquals("男", text(profile, R.id.tv_sale).getText().toString());
        assertEquals("13815000011", text(profile, R.id.tv_contact).getText().toString());

        profile.findViewById(R.id.rl_salary_expect).performClick();
        // Each picker is accepted without scrolling, so the value asserted is whatever the picker
        // holds when it opens.
        MineSteps.choose(profile, "确定");
        assertEquals("3000-5000", text(profile, R.id.tv_salary_expect).getText().toString());
        profile.findViewById(R.id.rl_target_city).performClick();
        MineSteps.choose(profile, "确定");
        assertEquals("北京市", text(profile, R.id.tv_target_city).getText().toString());
        profile.findViewById(R.id.rl_working_life).performClick();
        // Working years is not read here but is checked after reopening.
        MineSteps.choose(profile, "确定");

        profile.findViewById(R.id.information_headphoto_iv).performClick();
        MineSteps.choose(profile, "相册");
        MineSteps.pickAndCrop(profile);
        // The avatar is uploaded as soon as it is cropped, before saving, and the server keeps its
        // path as headicon.
        Screens.waitFor(() -> String.valueOf(user.get("headicon")).startsWith("files/"));

        profile.findViewById(R.id.information_save_btn).performClick();
        // On success, the save closes the screen.
        Screens.waitFor(profile::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Reopening with the same intent loads the profile from the server again, so these values
        // prove they were stored.
        Activity again = Screens.start(open);
        Screens.waitFor(() -> "1年以内".contentEquals(text(again, R.id.tv_working_life).getText()));
        assertEquals("3000-5000", text(again, R.id.tv_salary_expect).getText().toString());
        assertEquals("北京市", text(again, R.id.tv_target_city).getText().toString());
    }

    @Test
    public void savingWithoutAnExpectedSalaryIsRefused() throws Exception {
        Map<String, Object> user = Screens.worker("13815000012");
        Screens.login("13815000012");
        Activity profile = Screens.start(new Intent(RuntimeEnvironment.getApplication(), InformationActivity1.class));
        // Waiting for the phone to show makes sure the load has finished before save is judged.
        Screens.waitFor(() -> "13815000012".contentEquals(text(profile, R.id.tv_contact).getText()));
        profile.findViewById(R.id.information_save_btn).performClick();
        assertEquals("请选择期望薪资", ShadowToast.getTextOfLatestToast());
        Screens.idle();
        // The user map still has no ext entry, which shows nothing was saved.
        assertNull(user.get("ext"));
    }

    @Test
    public void personalInfoAndAvatarTheServerRefusesAreReportedAsFailed() throws Exception {
        // the stored user id is one the server does not know, so it refuses the change
        new SPUtils(RuntimeEnvironment.getApplication(), Apn.USERID).putString(Apn.USERID, "1");
        Activity info = Screens.start(new Intent(RuntimeEnvironment.getApplication(), InformationActivity.class));
        // Settling lets the screen's start-up work finish before save is pressed.
        Screens.settle();
        info.findViewById(R.id.information_save_btn).performClick();
        // The test waits for either outcome's toast, so an unexpected success fails the next
        // assertion instead of timing out.
        Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches("修改成功|上传个人信息失败"));
        assertEquals("上传个人信息失败", ShadowToast.getTextOfLatestToast());

        info.findViewById(R.id.information_headphoto_iv).performClick();
        MineSteps.choose(info, "相册");
        MineSteps.pickAndCrop(info);
        // Both avatar outcome toasts begin with 修改头像, so this wait ends on either one.
        Screens.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("修改头像"));
        assertEquals("修改头像失败", ShadowToast.getTextOfLatestToast());
    }
}
