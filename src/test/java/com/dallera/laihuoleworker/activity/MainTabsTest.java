/*
 * Checks the main screen of a worker who already has a skill. It covers which fragment each tab
 * shows and that the middle tab opens AnswserActivity. It checks that a newer server version is
 * offered and its number saved, and how VersionUtils compares version strings. It also checks that
 * a day's access records are uploaded and that the day's database file then starts afresh.
 */
package com.dallera.laihuoleworker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentActivity;
import android.widget.TabWidget;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.dbraletive.CommonUtils;
import com.dallera.laihuoleworker.fragment.BeBossFragment;
import com.dallera.laihuoleworker.fragment.NewMineFragment;
import com.dallera.laihuoleworker.fragment.NewRecordworkFragment;
import com.dallera.laihuoleworker.util.VersionUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.LoginPaths;
import standin.SkillMainPaths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainTabsTest extends ScreenTest {

    /** Signs in a user who already has a skill: the login goes straight to the main tabs. */
    private static Activity mainTabsOf(String phone) throws Exception {
        // Giving the server user a skill before sign-in makes the login lead to MainActivity
        // instead of skill selection.
        Screens.worker(phone);
        Intent next = Screens.login(phone);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return Screens.start(next);
    }

    @Test
    public void theTabsShowTheirScreensAndTheMiddleTabOpensTheAnswerPage() throws Exception {
        FragmentActivity main = (FragmentActivity) mainTabsOf("13810000002");
        TabWidget tabs = (TabWidget) main.findViewById(android.R.id.tabs);
        // Indexed by tab position: slots 0 and 2 stay null, because only tabs 1, 3 and 4 are
        // checked by fragment and tab 2 starts an activity.
        Class<?>[] fragments = {null, NewRecordworkFragment.class, null, BeBossFragment.class, NewMineFragment.class};
        for (int i : new int[]{1, 3, 4}) {
            tabs.getChildTabViewAt(i).performClick();
            // Waits for the tab's HTTP answers and runs the main looper before the fragment
            // container is inspected.
            Screens.settle();
            assertTrue(fragments[i].isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_fragment)));
        }
        tabs.getChildTabViewAt(2).performClick();
        assertEquals(AnswserActivity.class.getName(), Screens.next(main).getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedForDownload() throws Exception {
        mainTabsOf("13810000003");
        // The update dialog shows only once the version answer arrives; its OK button stores 1.1.0
        // under newVersion.
        Screens.waitFor(() -> updateDialog() != null);
        updateDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("1.1.0", RuntimeEnvironment.getApplication().getSharedPreferences("newVersion", 0).getString("newVersion", ""));
    }

    /**
     * Returns the first listed dialog still showing that holds the version description view, or
     * null.
     */
    private static Dialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.ll_version_desc) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void versionsCompareByNumberPartByPart() {
        // Parts compare as numbers: 1.0 against 1.1.0 gives -1, since 0 is less than 1 in the
        // second part. 10 beats 9, and a missing trailing part counts as 0, so 1.1 equals 1.1.0.
        assertEquals(-1, VersionUtils.compareVersion("1.0", "1.1.0"));
        assertEquals(1, VersionUtils.compareVersion("1.10", "1.9"));
        assertEquals(0, VersionUtils.compareVersion("1.1", "1.1.0"));
    }

    @Test
    public void theDaysAccessRecordsAreUploadedOnTheNextStartOfTheDayAndLaterVisitsGoToAFreshFile() throws Exception {
        mainTabsOf("13810000004");
        String userId = (String) LoginPaths.userByPhone(Screens.server(), "13810000004").get("userid");
        List<Map<String, String>> uploads = Screens.server().group(SkillMainPaths.class).accessRecords;
        // Starting MainActivity again uploads the records of the first start, and each record's
        // userid starts with the user ID and a comma.
        Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Screens.waitFor(() -> uploads.stream().anyMatch(r -> r.get("userid").startsWith(userId + ",")));
        // Today's database sits under a yyyyMMdd folder and is removed after the upload. Opening
        // SettingActivity creates it anew, with 32 as the PAGE_ID of its first record.
        File day = new File(CommonUtils.getDBPath(), new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + "/" + CommonUtils.DB_NAME);
        Screens.waitFor(() -> !day.exists());

        Screens.start(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        assertTrue(day.exists());
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(day.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor visits = db.rawQuery("SELECT PAGE_ID FROM ACCESS_RECORD", null)) {
            assertTrue(visits.moveToFirst());
            assertEquals(32, visits.getInt(0));
        }
    }
}
