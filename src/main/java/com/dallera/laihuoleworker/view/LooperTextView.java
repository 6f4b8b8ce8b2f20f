/*
 * Cycles a TextView through a copied list of strings, one every three seconds, with a 500 ms
 * rise-and-fade for each. setTipList restarts the cycle. Detaching removes the pending step, and
 * attaching posts it again.
 */
package com.dallera.laihuoleworker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页的滚动消息：轮流显示消息列表中的每一条，每条由下往上滚入
 */
public class LooperTextView extends TextView {

    private static final long INTERVAL = 3000;
    private final List<String> tipList = new ArrayList<>();
    private int current;

    private final Runnable looper = new Runnable() {
        @Override
        public void run() {
            // Wraps to the first string, e.g. with three strings index 2 goes to 0. The runnable
            // then reposts itself for the next step.
            current = (current + 1) % tipList.size();
            showCurrent();
            postDelayed(this, INTERVAL);
        }
    };

    public LooperTextView(Context context) {
        super(context);
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTipList(List<String> tips) {
        removeCallbacks(looper);
        tipList.clear();
        // The copy means later changes to the caller's list do not affect the display.
        tipList.addAll(tips);
        current = 0;
        if (tipList.isEmpty()) {
            setText("");
            return;
        }
        showCurrent();
        if (tipList.size() > 1) {
            postDelayed(looper, INTERVAL);
        }
    }

    private void showCurrent() {
        setText(tipList.get(current));
        AnimationSet in = new AnimationSet(true);
        // Moves the text from one own height below its place up to its place.
        in.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0));
        in.addAnimation(new AlphaAnimation(0, 1));
        in.setDuration(500);
        startAnimation(in);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (tipList.size() > 1) {
            // Removing first keeps an earlier post, such as one made by setTipList before
            // attaching, from running alongside this one.
            removeCallbacks(looper);
            postDelayed(looper, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(looper);
        super.onDetachedFromWindow();
    }
}
