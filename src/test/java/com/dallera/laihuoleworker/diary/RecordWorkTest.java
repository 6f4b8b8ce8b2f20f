/*
 * Tests of the three recording screens: day work from ll_point, contract work from ll_employ and
 * advances from ll_lender. Each test checks which input fields the screen shows, the toasts on
 * missing input, the total computed while typing and the record stored. It then reopens the diary
 * to check the day and month totals. Recordings go on the day tapped in the diary's calendar,
 * which defaults to today.
 */
package com.dallera.laihuoleworker.diary;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.ScreenTest;
import com.dallera.laihuoleworker.Screens;
import com.dallera.laihuoleworker.activity.PointRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.dallera.laihuoleworker.diary.Diary.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecordWorkTest extends ScreenTest {

    /** The record screen's fields (day work's, contract work's, the advance's) that the user sees. */
    private static List<Integer> fieldsShown(Activity record) {
        List<Integer> shown = new ArrayList<>();
        // The ids are checked in this fixed order, so expected lists must follow it. isShown is
        // true only when the view and all its ancestors are visible.
        for (int id : new int[]{R.id.et_cash_advance_unit, R.id.tv_choose_time, R.id.et_contractor_num, R.id.et_contractor_unit, R.id.et_rent_num}) {
            if (record.findViewById(id).isShown()) {
                shown.add(id);
            }
        }
        return shown;
    }

    @Test
    public void dayWorkIsRecordedOnTheTappedDayAndCountsInTheMonth() throws Exception {
        // The default project fills the project and boss fields of the recording screen.
        Diary.project("13813000001", "王老板", "城南工地", true);
        Activity main = Diary.openDiary("13813000001");
        Diary.tapDay(main, Diary.today());
        main.findViewById(R.id.ll_point).performClick();
        Intent next = Screens.next(main);
        assertEquals(PointRecordActivity.class.getName(), next.getComponent().getClassName());
        Activity point = Screens.start(next);
        Screens.waitFor(() -> "城南工地".equals(text(point, R.id.tv_current_project)));
        assertEquals("王老板", text(point, R.id.tv_choose_boss));
        assertEquals(Arrays.asList(R.id.et_cash_advance_unit, R.id.tv_choose_time), fieldsShown(point));

        point.findViewById(R.id.btn_save_record_work).performClick();
        assertEquals("请输入工资标准", ShadowToast.getTextOfLatestToast());
        ((EditText) point.findViewById(R.id.et_cash_advance_unit)).setText("300");
        point.findViewById(R.id.tv_choose_time).performClick();
        Screens.idle();
        // Item 2 of the time dialog is 1.5 days: 300 × 1.5 = 450.00.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        assertEquals("1.5天", text(point, R.id.tv_choose_time));
        assertEquals("450.00", text(point, R.id.tv_recordwork_total));
        point.findViewById(R.id.btn_save_record_work).performClick();
        Screens.waitFor(point::isFinishing);

        List<Map<String, Object>> records = Diary.records("13813000001");
        assertEquals(1, records.size());
        assertEquals(1, records.get(0).get("Type"));
        assertEquals("450.00", records.get(0).get("Money"));
        assertEquals("城南工地", records.get(0).get("ProjectName"));
        // GenerationDay holds the day of the month the record was made for.
        assertEquals(Diary.today(), records.get(0).get("GenerationDay"));

        // Reopening the diary makes it load the month again.
        Activity back = Diary.reopen(main);
        Screens.waitFor(() -> "450.00".equals(text(back, R.id.tv_point_cost)));
        assertEquals("￥450.00", text(back, R.id.tv_month_income));
        // Today's income is shown with one decimal, unlike the two-decimal totals.
        assertEquals("450.0", text(back, R.id.tv_today_income));
        // Among all broadcasts sent, one must carry the month's income for the widget under
        // "this_month_isincom".
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                "com.lanyu.widget.UPDATE_ALL".equals(i.getAction()) && "￥450.00".equals(i.getStringExtra("this_month_isincom"))));
    }

    @Test
    public void contractWorkAndAdvancesMakeTheTotalsAndAnEmptyDayShowsNothing() throws Exception {
        Diary.project("13813000002", "李老板", "北站工地", true);
        Activity main = Diary.openDiary("13813000002");
        main.findViewById(R.id.ll_employ).performClick();
        Activity cover = Screens.start(Screens.next(main));
        Screens.waitFor(() -> "北站工地".equals(text(cover, R.id.tv_current_project)));
        assertEquals(Arrays.asList(R.id.et_contractor_num, R.id.et_contractor_unit), fieldsShown(cover));
        ((EditText) cover.findViewById(R.id.et_contractor_unit)).setText("2");
        // A price alone is refused because the count is missing.
        cover.findViewById(R.id.btn_save_record_work).performClick();
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        ((EditText) cover.findViewById(R.id.et_contractor_num)).setText("15");
        // The total follows each edit: 2 × 15 = 30.00, and after the price changes to 20, 20 × 15
        // = 300.00.
        assertEquals("30.00", text(cover, R.id.tv_recordwork_total));
        ((EditText) cover.findViewById(R.id.et_contractor_unit)).setText("20"); // the unit price typed on after the count
        assertEquals("300.00", text(cover, R.id.tv_recordwork_total));
        cover.findViewById(R.id.btn_save_record_work).performClick();
        Screens.waitFor(cover::isFinishing);

        main.findViewById(R.id.ll_lender).performClick();
        Activity rent = Screens.start(Screens.next(main));
        Screens.waitFor(() -> "北站工地".equals(text(rent, R.id.tv_current_project)));
        assertEquals(Arrays.asList(R.id.et_rent_num), fieldsShown(rent));
        // An empty advance is refused before anything is saved.
        rent.findViewById(R.id.btn_save_record_work).performClick();
        assertEquals("请输入借支金额", ShadowToast.getTextOfLatestToast());
        ((EditText) rent.findViewById(R.id.et_rent_num)).setText("100");
        // An advance is stored and shown as a negative amount.
        assertEquals("-100.00", text(rent, R.id.tv_recordwork_total));
        rent.findViewById(R.id.btn_save_record_work).performClick();
        Screens.waitFor(rent::isFinishing);

        List<Map<String, Object>> records = Diary.records("13813000002");
        assertEquals(2, records.size());
        // Records come back in the order they were saved: contract (2), then advance (3).
        assertEquals(Arrays.asList(2, 3), Arrays.asList(records.get(0).get("Type"), records.get(1).get("Type")));
        assertEquals("-100.00", records.get(1).get("Money"));

        Activity back = Diary.reopen(main);
        // Today's income nets the advance: 300 + (-100) = 200.0. The unspent amount is also 200,
        // while total and month income stay 300.
        Screens.waitFor(() -> "200.0".equals(text(back, R.id.tv_today_income)));
        assertEquals("300.00", text(back, R.id.tv_cover_cost));
        assertEquals("-100.00", text(back, R.id.tv_rent_cost));
        assertEquals("￥300.00", text(back, R.id.tv_total_income));
        assertEquals("￥200.00", text(back, R.id.tv_unspending));
        assertEquals("￥300.00", text(back, R.id.tv_month_income));
        // The calendar view's private list of days with records holds only today.
        assertEquals(Arrays.asList(Diary.today()), ReflectionHelpers.getField(back.findViewById(R.id.monthDateView), "daysHasThingList"));

        // today % 28 + 1 always gives a day from 1 to 28 that differs from today and exists in
        // every month, for example 28 gives 1 and 5 gives 6.
        Diary.tapDay(back, Diary.today() % 28 + 1);
        Screens.waitFor(() -> "0".equals(text(back, R.id.tv_today_income)));
        assertEquals("0.00", text(back, R.id.tv_cover_cost));
        assertEquals("0.00", text(back, R.id.tv_rent_cost));

        back.findViewById(R.id.ll_employ).performClick(); // contract work recorded on the day tapped, not on today
        Activity later = Screens.start(Screens.next(back));
        Screens.waitFor(() -> "北站工地".equals(text(later, R.id.tv_current_project)));
        ((EditText) later.findViewById(R.id.et_contractor_num)).setText("1");
        ((EditText) later.findViewById(R.id.et_contractor_unit)).setText("50");
        later.findViewById(R.id.btn_save_record_work).performClick();
        Screens.waitFor(later::isFinishing);
        // The third record is dated on the tapped day, not on today.
        assertEquals(Diary.today() % 28 + 1, Diary.records("13813000002").get(2).get("GenerationDay"));
    }
}
