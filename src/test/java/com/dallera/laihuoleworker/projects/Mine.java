package com.dallera.laihuoleworker.projects;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;


import com.dallera.laihuoleworker.Screens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import standin.MyProjectsPaths;

/** What the tests of the mine projects share: the signed-in user, a project record put on the server, the pickers. */
final class Mine {

    private Mine() {
    }

    static MyProjectsPaths paths() {
        return Screens.server().group(MyProjectsPaths.class);
    }

    /** The signed-in user's id as the server knows it. */
    static String userId() {
        String stored = RuntimeEnvironment.getApplication().getSharedPreferences("userID", 0).getString("userID", "");
        return stored.substring(0, stored.indexOf(','));
    }

    /** A project record as the platform keeps it once a worker was taken on (end "": still in progress). */
    static Map<String, Object> project(String worker, String name, int type, String start, String end) {
        Map<String, Object> project = new LinkedHashMap<>();
        project.put("Id", Screens.server().newId());
        project.put("WorkerID", worker);
        project.put("ProjectID", "P" + project.get("Id"));
        project.put("ProjectName", name);
        project.put("ParentName", "土建");
        project.put("PostName", "钢筋工");
        project.put("SSXAddress", "上海市浦东新区");
        project.put("Type", type);
        project.put("StartDate", start);
        project.put("EndDate", end);
        paths().projects.add(project);
        return project;
    }

    /** Clicks a view of the row at a position of the list (after letting the list lay out). */
    static void clickInRow(Activity activity, RecyclerView list, int position, int viewId) throws Exception {
        View row = scrollTo(list, position);
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
        Screens.idle();
    }

    /** Scrolls the list to a row and lays it out, as a user's swipe would (once the row has come); the row's view. */
    static View scrollTo(RecyclerView list, int position) throws Exception {
        final View[] row = new View[1];
        Screens.waitFor(() -> {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (row[0] = holder == null ? null : holder.itemView) != null;
        });
        return row[0];
    }

    /** Whether the dialog shown last has this text (a picker's title). */
    static boolean shown(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        for (int i = 0; find(dialog.getWindow().getDecorView(), TextView.class, i) != null; i++) {
            if (text.contentEquals(find(dialog.getWindow().getDecorView(), TextView.class, i).getText())) {
                return true;
            }
        }
        return false;
    }

    /** In the picker shown last: turns the wheels to the given indexes and taps 确定. */
    static void pick(int... indexes) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) dialog.getWindow().getDecorView();
        for (int i = 0; i < indexes.length; i++) {
            find(root, NumberPicker.class, i).setValue(indexes[i]);
        }
        for (int i = 0; find(root, TextView.class, i) != null; i++) {
            if ("确定".contentEquals(find(root, TextView.class, i).getText())) {
                find(root, TextView.class, i).performClick();
            }
        }
        Screens.idle();
    }

    private static int count;

    /** The n-th view of a type under a view, depth first. */
    static <T extends View> T find(View view, Class<T> type, int n) {
        count = n;
        return walk(view, type);
    }

    private static <T extends View> T walk(View view, Class<T> type) {
        if (type.isInstance(view) && count-- == 0) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = walk(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
