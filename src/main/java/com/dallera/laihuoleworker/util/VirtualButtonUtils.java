/*
 * Registers a layout listener on the given view's first child. Whenever the bottom edge of the
 * window's visible frame moves, the listener resizes that child to it.
 */
package com.dallera.laihuoleworker.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 虚拟按键显示或隐藏时，把界面内容的高度调整为可见区域的高度，内容不被遮挡。
 */
public class VirtualButtonUtils {

    public static void assistActivity(View content) {
        // Anything that is not a non-empty ViewGroup is left alone.
        if (!(content instanceof ViewGroup) || ((ViewGroup) content).getChildCount() == 0) {
            return;
        }
        final View child = ((ViewGroup) content).getChildAt(0);
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int usableHeightPrevious;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                int usableHeight = r.bottom;
                // Skipping zero and unchanged heights stops requestLayout, which triggers another
                // layout pass, from looping. Each call to assistActivity adds one more listener.
                if (usableHeight > 0 && usableHeight != usableHeightPrevious) {
                    child.getLayoutParams().height = usableHeight;
                    child.requestLayout();
                    usableHeightPrevious = usableHeight;
                }
            }
        });
    }
}
