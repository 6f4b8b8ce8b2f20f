// Stand-in for AndroidPicker (cn.qqtheme.framework, not served by any registry here): the popup that its pickers share,
// a dialog built in code with 取消 / title / 确定 above NumberPicker wheels; 确定 hands the picked values on.
package cn.qqtheme.framework.popup;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

public abstract class ConfirmPopup {
    protected final Activity activity;
    protected boolean cycleDisable;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int gravity = Gravity.BOTTOM;
    private String titleText = "";
    private boolean lineVisible = true;
    private boolean shadowVisible;

    protected ConfirmPopup(Activity activity) {
        this.activity = activity;
    }

    public int getScreenWidthPixels() {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    /** true: a wheel stops at its first and last item instead of going round. */
    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setShadowVisible(boolean shadowVisible) {
        this.shadowVisible = shadowVisible;
    }

    /** Builds the wheels; called by show(). */
    protected abstract View makeCenterView();

    /** Called when 确定 is tapped, with the wheels' current values. */
    protected abstract void onSubmit();

    public void show() {
        final Dialog dialog = new Dialog(activity);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout top = new LinearLayout(activity);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = makeText("取消", Color.GRAY);
        TextView title = makeText(titleText, Color.BLACK);
        title.setGravity(Gravity.CENTER);
        TextView submit = makeText("确定", Color.parseColor("#158bf0"));
        top.addView(cancel);
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        top.addView(submit);
        root.addView(top);
        root.addView(makeCenterView());
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView makeText(String text, int color) {
        TextView view = new TextView(activity);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextSize(16);
        view.setTextColor(color);
        view.setText(text);
        return view;
    }

    /** A wheel for a row of picker; its items are set with {@link #setItems}. */
    protected NumberPicker makeWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !lineVisible) {
            wheel.setSelectionDividerHeight(0);
        }
        if (shadowVisible) {
            wheel.setBackgroundColor(0x11000000);
        }
        return wheel;
    }

    /** Puts the names on the wheel and selects the given index (kept inside the list). */
    protected void setItems(NumberPicker wheel, List<String> names, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, names.size() - 1));
        wheel.setDisplayedValues(names.isEmpty() ? new String[]{""} : names.toArray(new String[0]));
        wheel.setValue(Math.max(0, Math.min(selected, names.size() - 1)));
        wheel.setWrapSelectorWheel(!cycleDisable);
    }

    /** A row of wheels of equal width. */
    protected LinearLayout makeRow(NumberPicker... wheels) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER);
        for (NumberPicker wheel : wheels) {
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return row;
    }
}
