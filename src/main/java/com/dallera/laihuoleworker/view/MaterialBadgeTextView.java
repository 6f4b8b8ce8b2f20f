/*
 * A TextView styled as a badge in its constructors: rounded solid background, white centered text
 * and horizontal padding.
 */
package com.dallera.laihuoleworker.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 消息数的小红点：红色圆角背景上显示白色的数字，超过99显示99+
 */
public class MaterialBadgeTextView extends TextView {

    public MaterialBadgeTextView(Context context) {
        this(context, null);
    }

    public MaterialBadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#f43530"));
        // A radius this large is clamped to half the shorter side, which gives round ends at any
        // size.
        background.setCornerRadius(1000);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        // 4 dp in pixels, e.g. density 3 gives 12.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
    }

    public void setBadgeCount(int count) {
        // 100 or more shows 99+; zero and negatives are shown as they are.
        setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
