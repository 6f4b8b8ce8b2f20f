/*
 * Tests of the project list screen and the project form: adding a project while recording work,
 * then searching, picking, editing, making default and deleting projects. Projects live in the
 * test server's project map. The projects helper filters that map by the worker's id. Robolectric
 * doesn't deliver an activity result by itself, so the list's result is passed back to the
 * recording screen by hand.
 */
package com.dallera.laihuoleworker.diary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.AddNewProjectInfo;
import com.dallera.laihuoleworker.activity.AddProjectAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.dallera.laihuoleworker.diary.Diary.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProjectsTest extends ScreenTest {

    @Test
    public void aProjectAddedWhileRecordingCanBePickedForTheRecord() throws Exception {
        Activity main = Diary.openDiary("13813000004");
        // ll_employ opens the contract-work recording screen.
        main.findViewById(R.id.ll_employ).performClick();
        Activity cover = Screens.start(Screens.next(main));
        ((EditText) cover.findViewById(R.id.et_contractor_unit)).setText("30");
        ((EditText) cover.findViewById(R.id.et_contractor_num)).setText("4");
        // Price and count are filled but no project is chosen, so the save is refused with a
        // toast.
        cover.findViewById(R.id.btn_save_record_work).performClick();
        assertEquals("输入完整的所在项目信息", ShadowToast.getTextOfLatestToast());

        cover.findViewById(R.id.rl_current_project).performClick();
        Intent pick = Screens.next(cover);
        assertEquals(AddProjectAddress.class.getName(), pick.getComponent().getClassName());
        // The list is built with a controller so the test can later pause and resume it to reload.
        ActivityController<AddProjectAddress> list = Robolectric.buildActivity(AddProjectAddress.class, pick).setup();
        // The title's right-hand action opens the new-project form.
        list.get().findViewById(R.id.tv_title_right).performClick();
        Activity add = Screens.start(Screens.next(list.get()));
        ((EditText) add.findViewById(R.id.tv_boss_name)).setText("赵老板");
        ((EditText) add.findViewById(R.id.tv_contact)).setText("1390000");
        ((EditText) add.findViewById(R.id.tv_current_project)).setText("东湖工地");
        add.findViewById(R.id.btn_save).performClick();
        // A contact number that is too short is refused before anything is saved.
        assertEquals("手机号码有误！", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.tv_contact)).setText("13900000001");
        // Lets the text change settle before the second save.
        Screens.idle();
        add.findViewById(R.id.btn_save).performClick();
        Screens.waitFor(() -> add.isFinishing() && "保存成功！".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> project = projects("13813000004").get(0);
        assertEquals("赵老板", project.get("Boss"));
        // A project created from this form is stored with Type 1.
        assertEquals(1, project.get("Type"));

        // Resuming the list makes it load again, so the new project appears.
        list.pause().resume();
        Screens.waitFor(() -> Diary.rows(list.get(), R.id.recycle_project_address).size() == 1);
        // a search that matches nothing empties the list; clearing the search brings the projects back
        EditText search = list.get().findViewById(R.id.et_search);
        search.setText("西山");
        Screens.waitFor(() -> Diary.rows(list.get(), R.id.recycle_project_address).isEmpty());
        search.setText("");
        Screens.waitFor(() -> Diary.rows(list.get(), R.id.recycle_project_address).size() == 1);
        View row = Diary.rows(list.get(), R.id.recycle_project_address).get(0);
        assertEquals("东湖工地", text(row, R.id.tv_project));
        // Tapping a row finishes the list and leaves the chosen project in its result intent.
        row.findViewById(R.id.rl_project_info).performClick();
        assertTrue(list.get().isFinishing());
        // The original request intent and the list's result are handed to the recording screen as
        // if the list had returned.
        shadowOf(cover).receiveResult(pick, Activity.RESULT_OK, shadowOf(list.get()).getResultIntent());
        assertEquals("东湖工地", text(cover, R.id.tv_current_project));
        assertEquals("赵老板", text(cover, R.id.tv_choose_boss));
        cover.findViewById(R.id.btn_save_record_work).performClick();
        Screens.waitFor(cover::isFinishing);
        Map<String, Object> record = Diary.records("13813000004").get(0);
        assertEquals("东湖工地", record.get("ProjectName"));
        assertEquals("13900000001", record.get("BossTel"));
        // The record takes the project's name and the boss's phone. Its money is 30 × 4 = 120.00.
        assertEquals("120.00", record.get("Money"));
    }

    @Test
    public void projectsAreEditedMadeDefaultAndRemoved() throws Exception {
        // The first project is stored as the default and the second is not.
        Diary.project("13813000005", "钱老板", "西城工地", true);
        Diary.project("13813000005", "孙老板", "北郊工地", false);
        // Signing in is needed here because the list is opened directly, not through the diary.
        Screens.login("13813000005");
        ActivityController<AddProjectAddress> list = Robolectric.buildActivity(AddProjectAddress.class,
                new Intent(RuntimeEnvironment.getApplication(), AddProjectAddress.class)).setup();
        Activity screen = list.get();
        Screens.waitFor(() -> Diary.rows(screen, R.id.recycle_project_address).size() == 2);
        // A row that isn't the default shows the "set as default" label.
        assertEquals("设为默认", text(Diary.rows(screen, R.id.recycle_project_address).get(1), R.id.tv_isDefault));

        Diary.rows(screen, R.id.recycle_project_address).get(1).findViewById(R.id.ll_isDefault).performClick();
        // Making the second project default clears the flag on the first, so only one is default.
        Screens.waitFor(() -> Integer.valueOf(1).equals(projects("13813000005").get(1).get("IsDefault")));
        assertEquals(0, projects("13813000005").get(0).get("IsDefault"));

        // The waited-for colour marks the row now shown as the default.
        Screens.waitFor(() -> ((TextView) Diary.rows(screen, R.id.recycle_project_address).get(1).findViewById(R.id.tv_isDefault))
                .getCurrentTextColor() == Color.parseColor("#158bf0"));
        Diary.rows(screen, R.id.recycle_project_address).get(0).findViewById(R.id.tv_edite).performClick();
        Intent editing = Screens.next(screen);
        assertEquals(AddNewProjectInfo.class.getName(), editing.getComponent().getClassName());
        Activity edit = Screens.start(editing);
        assertEquals("西城工地", text(edit, R.id.tv_current_project));
        // The form shows the label because this project is no longer the default.
        assertEquals("设为默认", text(edit, R.id.tv_isDefault));
        ((EditText) edit.findViewById(R.id.tv_current_project)).setText("西城工地二期");
        edit.findViewById(R.id.btn_save).performClick();
        Screens.waitFor(edit::isFinishing);
        assertEquals("西城工地二期", projects("13813000005").get(0).get("ProjectName"));
        // Saving the edit keeps IsDefault at 0.
        assertEquals(0, projects("13813000005").get(0).get("IsDefault"));

        list.pause().resume();
        Screens.waitFor(() -> "西城工地二期".equals(text(Diary.rows(screen, R.id.recycle_project_address).get(0), R.id.tv_project)));
        Diary.rows(screen, R.id.recycle_project_address).get(1).findViewById(R.id.tv_delete).performClick();
        // Delete asks for confirmation in an alert dialog, and only its OK button removes the
        // project.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.findViewById(R.id.btn_ok).performClick();
        // The project leaves the store first, then the list.
        Screens.waitFor(() -> projects("13813000005").size() == 1);
        Screens.waitFor(() -> Diary.rows(screen, R.id.recycle_project_address).size() == 1);
        assertEquals("西城工地二期", text(Diary.rows(screen, R.id.recycle_project_address).get(0), R.id.tv_project));
    }

    private static List<Map<String, Object>> projects(String phone) {
        List<Map<String, Object>> out = new ArrayList<>();
        // Iterates while holding the store's own monitor, so code that also locks on it can't
        // change the map mid-loop.
        synchronized (Diary.paths()) {
            for (Map<String, Object> project : Diary.paths().projects.values()) {
                // Matches on the user id registered for the phone, not on the phone itself.
                if (Diary.userId(phone).equals(project.get("WorkerId"))) {
                    out.add(project);
                }
            }
        }
        return out;
    }
}
