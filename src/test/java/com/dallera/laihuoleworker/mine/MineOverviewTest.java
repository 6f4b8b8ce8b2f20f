package com.dallera.laihuoleworker.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.CertificationActivity1;
import com.dallera.laihuoleworker.activity.CertificationUnderwayActivity;
import com.dallera.laihuoleworker.activity.MyHighLeverActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MineOverviewTest extends ScreenTest {

    @Test
    public void theMineTabShowsTheStoredProfileAndANewNickNameIsSaved() throws Exception {
        Map<String, Object> user = Screens.worker("13815000001");
        user.put("nickname", "老张");
        user.put("auditstatus", 1);
        user.put("jxznum", 2);
        user.put("ywcnum", 5);
        user.put("ysq", 3);
        Activity main = Screens.mineTab("13815000001");
        TextView status = (TextView) main.findViewById(R.id.mine_certification_status_tv);
        Screens.waitFor(() -> "认证中".contentEquals(status.getText()));
        MineSteps.clickTab(main, 1);
        MineSteps.clickTab(main, 4);
        Screens.waitFor(() -> "2".contentEquals(((TextView) main.findViewById(R.id.mine_process_numb)).getText()));
        assertEquals("老张", ((EditText) main.findViewById(R.id.mine_nickname_et)).getText().toString());
        assertEquals("2", ((TextView) main.findViewById(R.id.mine_process_numb)).getText().toString());
        assertEquals("5", ((TextView) main.findViewById(R.id.mine_finished_numb)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.mine_already_numb)).getText().toString());

        main.findViewById(R.id.mine_alter_ib).performClick();
        ((EditText) main.findViewById(R.id.mine_nickname_et)).setText("张师傅");
        main.findViewById(R.id.mine_alter_ib).performClick();
        Screens.waitFor(() -> "张师傅".equals(user.get("nickname")));

        status.performClick();
        assertEquals(CertificationUnderwayActivity.class.getName(), Screens.next(main).getComponent().getClassName());
    }

    @Test
    public void anUncertifiedWorkerIsSentToCertification() throws Exception {
        Screens.worker("13815000002");
        Activity main = Screens.mineTab("13815000002");
        TextView status = (TextView) main.findViewById(R.id.mine_certification_status_tv);
        Screens.waitFor(() -> "未认证".contentEquals(status.getText()));
        status.performClick();
        assertEquals(CertificationActivity1.class.getName(), Screens.next(main).getComponent().getClassName());
    }

    @Test
    public void myBossSaysNoneIsLinkedOrShowsTheLinkedBoss() throws Exception {
        Screens.worker("13815000003");
        Activity main = Screens.mineTab("13815000003");
        main.findViewById(R.id.mine_boss_rl).performClick();
        assertEquals("尚未关联工头", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.next(main));

        Map<String, Object> boss = Screens.worker("13815000004");
        boss.put("realname", "赵工头");
        Screens.worker("13815000003").put("bossid", boss.get("userid"));
        Activity high = Screens.start(new Intent(main, MyHighLeverActivity.class).putExtra("bossid", (String) boss.get("userid")));
        Screens.waitFor(() -> "赵工头".contentEquals(((TextView) high.findViewById(R.id.tv_name)).getText()));
        assertEquals("13815000004", ((TextView) high.findViewById(R.id.tv_contact)).getText().toString());
    }
}
