package com.dallera.laihuoleworker.diary;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.Screens;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import standin.DiaryPaths;
import standin.LoginPaths;

/** Steps of the diary tests: sign in and open the diary tab, tap a day, store a record or project. */
final class Diary {

    private Diary() {
    }

    static DiaryPaths paths() {
        return Screens.server().group(DiaryPaths.class);
    }

    static String userId(String phone) {
        return (String) LoginPaths.userByPhone(Screens.server(), phone).get("userid");
    }

    /** Signs in a worker with a skill and opens the diary tab, once its totals arrived. */
    static Activity openDiary(String phone) throws Exception {
        Screens.worker(phone);
        return reopen(Screens.start(Screens.login(phone)));
    }

    /** The main screen opened again (as after coming back to it) on the diary tab. */
    static Activity reopen(Activity main) throws Exception {
        Activity again = Screens.start(main.getIntent());
        ((FragmentTabHost) again.findViewById(R.id.fth_main_tab)).setCurrentTab(1);
        Screens.waitFor(() -> text(again, R.id.tv_month_income).startsWith("￥"));
        return again;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Taps a day of the current month on the calendar. */
    static void tapDay(Activity main, int day) {
        View calendar = main.findViewById(R.id.monthDateView);
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int index = first.get(Calendar.DAY_OF_WEEK) - 1 + day - 1;
        float x = calendar.getWidth() / 7f * (index % 7 + 0.5f);
        float y = calendar.getHeight() / 7f * (index / 7 + 1.5f);
        long now = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        calendar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
    }

    /** Stores a record through the server's own path, as the recording screens do. */
    static void record(String phone, int type, String unit, String number, String money, String date) throws Exception {
        get("Account/InsertAccountInfo2?Boss=" + URLEncoder.encode("张工", "UTF-8") + "&BossTel=13900000000&ProjectName=A&userid="
                + userId(phone) + "&type=" + type + "&unit=" + unit + "&number=" + number + "&money=" + money
                + "&costgenerationdate=" + date);
    }

    /** Adds a project of the worker through the server's own path. */
    static void project(String phone, String boss, String name, boolean isDefault) throws Exception {
        get("Account/AddProjectInfo?workerid=" + userId(phone) + "&Boss=" + URLEncoder.encode(boss, "UTF-8")
                + "&BossTel=13900000000&ProjectName=" + URLEncoder.encode(name, "UTF-8") + "&IsDefault=" + (isDefault ? 1 : 0));
    }

    private static void get(String path) throws Exception {
        try (InputStream in = new URL(Screens.server().url() + "api/" + path).openStream()) {
            in.read();
        }
    }

    /** The rows of a list as it shows them (laid out first). */
    static List<View> rows(Activity activity, int listId) {
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The worker's stored records (server state). */
    static List<Map<String, Object>> records(String phone) {
        return paths().recordsOf(userId(phone), 0, 0, "0");
    }
}
