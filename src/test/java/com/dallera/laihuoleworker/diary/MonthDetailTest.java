/*
 * Robolectric tests of the month-detail screen and the record-change screen it leads to. Each test
 * seeds records in the test server through Diary.record, then drives the screens. It follows each
 * screen change by reading the started intent with Screens.next and starting it. Loading is
 * asynchronous, so every check on loaded data goes through Screens.waitFor. pickMonth works the
 * month dialog by turning its wheels so that their listeners fire, and rows flattens each list row
 * into one string. edit seeds a single record and opens its change screen once its figures have
 * loaded.
 */
package com.dallera.laihuoleworker.diary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.RecordChangeActivity;
import com.dallera.laihuoleworker.activity.RecordworkNowMonthDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static com.dallera.laihuoleworker.diary.Diary.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MonthDetailTest extends ScreenTest {

    @Test
    public void theMonthListsItsRecordsAndTotalsAndAnEditedRecordMovesThem() throws Exception {
        Calendar now = Calendar.getInstance();
        Calendar last = Calendar.getInstance();
        // Calendar.add rolls the year over, so in January this gives December of the year before.
        last.add(Calendar.MONTH, -1);
        String today = String.format("%tF", now);
        // Two records are stored today: contract work (type 2), 20 × 10 = 200, and an advance
        // (type 3) of -100. A day-work record (type 1), 300 × 1.5 = 450, goes on the 10th of last
        // month. "%tF" formats a date as yyyy-MM-dd.
        Diary.record("13813000003", 2, "20", "10", "200", today);
        Diary.record("13813000003", 3, "-100", "1", "-100", today);
        Diary.record("13813000003", 1, "300", "1.5", "450", String.format("%tY-%<tm-10", last));

        Activity main = Diary.openDiary("13813000003");
        main.findViewById(R.id.tv_recordwork_month).performClick();
        Intent next = Screens.next(main);
        assertEquals(RecordworkNowMonthDetailActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<RecordworkNowMonthDetailActivity> controller =
                Robolectric.buildActivity(RecordworkNowMonthDetailActivity.class, next).setup();
        Activity month = controller.get();
        // Only this month's records count: 200 + (-100) = 100 for the sum, with 200 as income and
        // -100 as expense. The 450 from last month stays out.
        Screens.waitFor(() -> "￥-100.00".equals(text(month, R.id.tv_recordwork_detail_expendsum))
                && "￥100.00".equals(text(month, R.id.tv_recordwork_detail_sum))
                && "￥200.00".equals(text(month, R.id.tv_recordwork_detail_incomesum)));
        // The list first shows one row although two records fall on today. It shows two only after
        // the click on the sum area below.
        Screens.waitFor(() -> rows(month).size() == 1);
        // "%td" gives the day of the month with two digits, for example "05", which the row must
        // match before "日".
        assertEquals("[包工, ￥200.00, 张工, " + String.format("%td", now) + "日]", rows(month).get(0));
        month.findViewById(R.id.ll_monthdetil_sum).performClick();
        Screens.waitFor(() -> rows(month).size() == 2);

        // Last month has only the day-work record, so the sum becomes 300 × 1.5 = 450. The month
        // label uses the form yyyy.MM.
        pickMonth(month, last);
        Screens.waitFor(() -> "￥450.00".equals(text(month, R.id.tv_recordwork_detail_sum)));
        assertEquals(String.format("%tY.%<tm", last), text(month, R.id.tv_workeraccount_month));
        Screens.waitFor(() -> rows(month).size() == 1);
        assertEquals("[点工, ￥450.00, 张工, 10日]", rows(month).get(0));

        // Tapping a row opens the change screen with workkind "1" for day work and the record's id
        // under "recordid".
        Diary.rows(month, R.id.rv_record_detail_sum).get(0).performClick();
        Intent change = Screens.next(month);
        assertEquals(RecordChangeActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("1", change.getStringExtra("workkind"));
        Activity edit = Screens.start(change);
        Screens.waitFor(() -> "300".equals(text(edit, R.id.et_cash_advance_unit)));
        assertEquals("1.5", text(edit, R.id.tv_hourwork_time));
        edit.findViewById(R.id.tv_hourwork_time).performClick();
        Screens.idle();
        // Choosing item 3 of the time dialog sets the count to 2 days: 300 × 2.0 = 600.00, and the
        // saved Number is "2.0".
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 3, 3);
        assertEquals("600.00", text(edit, R.id.tv_record_change_money));
        ((EditText) edit.findViewById(R.id.et_remark)).setText("加班");
        edit.findViewById(R.id.btn_save_change).performClick();
        // This is the live map held by the test server, so the wait sees the saved values once the
        // save request has gone through.
        Map<String, Object> record = Diary.paths().records.get(change.getStringExtra("recordid"));
        Screens.waitFor(() -> "600.00".equals(record.get("Money")));
        assertEquals("2.0", record.get("Number"));
        assertEquals("加班", record.get("Description"));
        Screens.waitFor(() -> edit.isFinishing() && "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // Running the month screen through stop and restart makes it load again, so it shows the
        // edited 600.
        controller.pause().stop().restart().start().resume();
        Screens.waitFor(() -> "￥600.00".equals(text(month, R.id.tv_recordwork_detail_sum)));
        Screens.waitFor(() -> "[点工, ￥600.00, 张工, 10日]".equals(rows(month).get(0)));

        // Two months back has no records. The empty view becomes visible and the list has no rows.
        last.add(Calendar.MONTH, -1);
        pickMonth(month, last); // a month with no records
        Screens.waitFor(() -> month.findViewById(R.id.rl_recordwork).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(month).size());
    }

    @Test
    public void aSaveTheServerRefusesIsReportedAsFailedAndTheScreenStays() throws Exception {
        Activity edit = edit("13813000004", 2, "20", "10", "200");
        // The record is removed after the change screen has loaded its figures, so the save
        // request can't find it.
        Diary.paths().records.remove(Diary.records("13813000004").get(0).get("ID")); // gone from the server meanwhile
        edit.findViewById(R.id.btn_save_change).performClick();
        Screens.waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed save leaves the screen open with a failure toast.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void aContractPriceBegunWithAPointCountsAsNothingYet() throws Exception {
        Activity edit = edit("13813000005", 2, "20", "10", "200");
        ((EditText) edit.findViewById(R.id.et_contractor_unit)).setText(".");
        assertEquals("0.00", text(edit, R.id.tv_record_change_money));
        edit.findViewById(R.id.btn_save_change).performClick();
        Screens.waitFor(() -> "0.00".equals(Diary.records("13813000005").get(0).get("Money")));
    }

    @Test
    public void anAdvanceBegunWithAPointShowsOnceItHasDigits() throws Exception {
        Activity edit = edit("13813000006", 3, "-100", "1", "-100");
        ((EditText) edit.findViewById(R.id.et_cash_advance)).setText(".");
        ((EditText) edit.findViewById(R.id.et_cash_advance)).setText(".5");
        assertEquals("-0.50", text(edit, R.id.tv_record_change_money));
    }

    @Test
    public void aRecordTheServerNoLongerHasOpensAnEmptyForm() throws Exception {
        Activity edit = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RecordChangeActivity.class)
                .putExtra("workkind", "1").putExtra("time", "2024年05月10日").putExtra("recordid", "0"));
        // The form title still follows workkind "1", but the money stays empty because no record
        // loaded.
        Screens.settle();
        assertEquals("点工修改", text(edit, R.id.tv_title));
        assertEquals("", text(edit, R.id.tv_record_change_money));
    }

    /** Stores one record of the worker and opens its edit screen, once its figures arrived. */
    private static Activity edit(String phone, int type, String unit, String number, String money) throws Exception {
        Diary.record(phone, type, unit, number, money, String.format("%tF", Calendar.getInstance()));
        // The "time" extra is a fixed string, independent of the record's real date.
        Activity edit = Screens.start(new Intent(RuntimeEnvironment.getApplication(), RecordChangeActivity.class)
                .putExtra("workkind", "" + type).putExtra("time", "2024年05月10日")
                .putExtra("recordid", (String) Diary.records(phone).get(0).get("ID")));
        // The week field fills only after the record's figures have arrived, so a non-empty value
        // marks the load as done.
        Screens.waitFor(() -> !text(edit, R.id.tv_record_change_week).isEmpty());
        return edit;
    }

    /** Picks a year and month in the month picker and confirms. */
    private static void pickMonth(Activity month, Calendar when) {
        month.findViewById(R.id.tv_workeraccount_month).performClick();
        // Idling the main looper lets the click's dialog show before it is read.
        Screens.idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        List<TextView> buttons = new ArrayList<>();
        // Wheels are gathered in depth-first view order. The first is taken as the year and the
        // second as the month.
        collect(picker.getWindow().getDecorView(), wheels, buttons);
        turn(wheels.get(0), String.valueOf(when.get(Calendar.YEAR)));
        // "%tm" gives two digits, for example "03", which must equal a displayed value of the
        // wheel exactly.
        turn(wheels.get(1), String.format("%tm", when));
        // Clicks each button whose text is the confirm label.
        for (TextView button : buttons) {
            if ("确定".contentEquals(button.getText())) {
                button.performClick();
            }
        }
    }

    /** The kind, money, boss and day each row of the month's list shows. */
    private static List<String> rows(Activity month) {
        List<String> rows = new ArrayList<>();
        for (View row : Diary.rows(month, R.id.rv_record_detail_sum)) {
            // Each row becomes "[kind, money, boss, day]", so whole rows can be compared as
            // strings.
            rows.add(Arrays.asList(text(row, R.id.tv_record_month_kind), text(row, R.id.tv_record_month_number),
                    text(row, R.id.tv_record_month_boss), text(row, R.id.tv_record_month_day)).toString());
        }
        return rows;
    }

    /**
     * NumberPicker is tested first because it is itself a ViewGroup. Its inner text field is
     * therefore not collected, and buttons end up in texts because Button extends TextView.
     */
    private static void collect(View view, List<NumberPicker> wheels, List<TextView> texts) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels, texts);
            }
        }
    }

    /** Turns a wheel to the named value as a finger would (its listeners hear it). */
    private static void turn(NumberPicker wheel, String value) {
        // indexOf returns -1 when the value is not among the displayed values.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(value);
        // The private setValueInternal with notify true calls the value-change listener, which the
        // public setValue does not.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ClassParameter.from(int.class, index), ClassParameter.from(boolean.class, true));
    }
}
