/*
 * Tests of the finished-projects list and the two screens it leads to: evaluating a project and
 * editing a project experience. Projects are put on the fake server with Mine.project, the list is
 * opened from the mine tab by finishedList, and a row's button or the row itself starts
 * EvaluateActivity or ProjectExperienceActivity. Results are read back from the server records:
 * the evaluations list, or the project map that the save changes in place. The refusal tests start
 * EvaluateActivity directly from an intent and check that neither the screen nor the server
 * changes.
 */
package com.dallera.laihuoleworker.projects;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.EvaluateActivity;
import com.dallera.laihuoleworker.activity.ProjectExperienceActivity;
import com.hedgehog.ratingbar.RatingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FinishedProjectsTest extends ScreenTest {

    /**
     * Opens the list and waits until it has rows or shows its empty-state view, so it also returns
     * for a user without finished projects.
     */
    private static Activity finishedList(Activity main) throws Exception {
        final Activity list = Screens.fromMine(main, R.id.mine_finished_rl);
        final RecyclerView rv = list.findViewById(R.id.rv_project);
        Screens.waitFor(() -> rv.getAdapter().getItemCount() > 0 || list.findViewById(R.id.rl_no_data).isShown());
        return list;
    }

    @Test
    public void aFinishedProjectIsEvaluatedWithStarsTagsAndText() throws Exception {
        Activity main = Screens.mineTab("13816000001");
        String worker = Mine.userId();
        // The project goes on the server before the list opens, since the list loads its rows when
        // it starts.
        Mine.project(worker, "浦东大厦", 0, "2019-01-01", "2019-06-30");
        Activity list = finishedList(main);
        Screens.waitFor(() -> Screens.texts(list).contains("浦东大厦"));
        Mine.clickInRow(list, (RecyclerView) list.findViewById(R.id.rv_project), 0, R.id.tv_commond);
        // The click only records the intent; Screens.start launches it so the evaluation screen
        // can be driven.
        final Activity evaluate = Screens.start(Screens.next(list));
        assertEquals(EvaluateActivity.class, evaluate.getClass());
        // The tag checkboxes get their labels after the screen opens, so the test waits for the
        // first label before ticking any box.
        Screens.waitFor(() -> "工资按时".contentEquals(((CheckBox) evaluate.findViewById(R.id.cb_evaluate_b1)).getText()));
        ((CheckBox) evaluate.findViewById(R.id.cb_evaluate_b1)).setChecked(true);
        ((CheckBox) evaluate.findViewById(R.id.cb_evaluate_b3)).setChecked(true);
        ((RatingBar) evaluate.findViewById(R.id.ratingbar)).getChildAt(3).performClick();
        ((EditText) evaluate.findViewById(R.id.et_evaluate_input)).setText("按时发工资");
        evaluate.findViewById(R.id.btn_evaluate_upload).performClick();
        Screens.waitFor(evaluate::isFinishing);
        assertEquals("评价完成", ShadowToast.getTextOfLatestToast());
        Map<String, String> sent = Mine.paths().evaluations.get(Mine.paths().evaluations.size() - 1);
        // The last evaluation sent carries the worker id, four stars, the codes of the first and
        // third tags and the typed text. They are joined here into one string so a single
        // comparison checks them all.
        assertEquals(worker + " 4 E01,E03 按时发工资", sent.get("workerid") + " " + sent.get("evallevel") + " " + sent.get("evaltags") + " " + sent.get("evalcontent"));
        Activity again = finishedList(main);
        // Once the list is reopened, the evaluated project shows 已评.
        Screens.waitFor(() -> Screens.texts(again).contains("已评"));
    }

    @Test
    public void withoutAStarNothingIsSent() throws Exception {
        // The screen takes its ids from the intent's extras, so it can be opened without going
        // through the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("userID", "1,2").putExtra("projectID", "P1");
        Activity evaluate = Screens.start(intent);
        // The count is taken before the click, so the assertion below shows that no evaluation was
        // added without a star.
        int sent = Mine.paths().evaluations.size();
        ((EditText) evaluate.findViewById(R.id.et_evaluate_input)).setText("好");
        evaluate.findViewById(R.id.btn_evaluate_upload).performClick();
        assertEquals("请选择星星评价", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, Mine.paths().evaluations.size());
    }

    @Test
    public void aRefusedEvaluationKeepsTheScreenAndItsText() throws Exception {
        // no worker has the id 1, so the server refuses the evaluation
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class).putExtra("userID", "1,2").putExtra("projectID", "P1");
        Activity evaluate = Screens.start(intent);
        ((RatingBar) evaluate.findViewById(R.id.ratingbar)).getChildAt(3).performClick();
        ((EditText) evaluate.findViewById(R.id.et_evaluate_input)).setText("按时发工资");
        evaluate.findViewById(R.id.btn_evaluate_upload).performClick();
        // settle lets the server's answer arrive before the toast is checked.
        Screens.settle();
        assertEquals("评价失败", ShadowToast.getTextOfLatestToast());
        // After a refusal the screen stays open and keeps the typed text for another try.
        assertFalse(evaluate.isFinishing());
        assertEquals("按时发工资", ((EditText) evaluate.findViewById(R.id.et_evaluate_input)).getText().toString());
    }

    @Test
    public void anExperienceIsEditedWithThePickersAndSaved() throws Exception {
        Activity main = Screens.mineTab("13816000002");
        Map<String, Object> experience = Mine.project(Mine.userId(), "老工地", 2, "2018-03-01", "2018-09-01");
        Activity list = finishedList(main);
        Mine.clickInRow(list, (RecyclerView) list.findViewById(R.id.rv_project), 0, 0);
        final Activity edit = Screens.start(Screens.next(list));
        assertEquals(ProjectExperienceActivity.class, edit.getClass());
        assertEquals("老工地", ((TextView) edit.findViewById(R.id.tv_project_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.tv_project_name)).setText("新工地");
        // The post name needs a project type first, so tapping it now only shows a toast.
        edit.findViewById(R.id.rl_position_name).performClick();
        assertEquals("请先选择工程类别！", ShadowToast.getTextOfLatestToast());
        Screens.idle();
        edit.findViewById(R.id.rl_project_type).performClick();
        Screens.waitFor(() -> Mine.shown("工程类别"));
        // pick(1) turns the first wheel to index 1 and taps 确定. In the type picker that gives 装修.
        Mine.pick(1);
        assertEquals("装修", ((TextView) edit.findViewById(R.id.tv_project_type)).getText().toString());
        edit.findViewById(R.id.rl_position_name).performClick();
        Screens.waitFor(() -> Mine.shown("岗位名称"));
        // With 装修 chosen, index 1 in the post picker gives the 水电工 checked in the saved record
        // below.
        Mine.pick(1);
        edit.findViewById(R.id.rl_project_address).performClick();
        // With no indexes the address wheels stay where they are; the resulting text is read so
        // the saved address can be compared with it.
        Mine.pick();
        String address = ((TextView) edit.findViewById(R.id.tv_project_address)).getText().toString();
        assertTrue(address.startsWith("北京市北京市"));
        edit.findViewById(R.id.btn_submit).performClick();
        Screens.waitFor(edit::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // The map returned by Mine.project is the server's record, so the saved edit shows in it
        // directly.
        assertEquals("新工地 装修 水电工 " + address, experience.get("ProjectName") + " " + experience.get("ParentName") + " " + experience.get("PostName") + " " + experience.get("SSXAddress"));
        Activity again = finishedList(main);
        Screens.waitFor(() -> Screens.texts(again).contains("新工地"));
    }

    @Test
    public void aStartAfterTheEndIsRefused() throws Exception {
        Activity main = Screens.mineTab("13816000012");
        Map<String, Object> experience = Mine.project(Mine.userId(), "老工地", 2, "2018-03-01", "2018-09-01");
        Activity list = finishedList(main);
        Mine.clickInRow(list, (RecyclerView) list.findViewById(R.id.rv_project), 0, 0);
        Activity edit = Screens.start(Screens.next(list));
        edit.findViewById(R.id.rl_project_start).performClick();
        // Start index 20 and end index 19 put the start after the end; the next check only shows
        // that the end year reads 2019.
        Mine.pick(20);
        edit.findViewById(R.id.rl_project_end).performClick();
        Mine.pick(19);
        assertEquals("2019", ((TextView) edit.findViewById(R.id.tv_project_end)).getText().toString().substring(0, 4));
        edit.findViewById(R.id.btn_submit).performClick();
        assertEquals("开始时间不能大于结束时间！", ShadowToast.getTextOfLatestToast());
        // After the refusal the server's EndDate still holds the original value.
        assertEquals("2018-09-01", experience.get("EndDate"));
    }
}
