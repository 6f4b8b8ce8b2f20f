/*
 * GridView whose only change is measuring with an effectively unbounded height.
 */
package com.dallera.laihuoleworker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 对话框里选择工时的网格：按全部条目的高度展开，不自己滚动
 */
public class FeedBackGardView extends GridView {

    public FeedBackGardView(Context context) {
        super(context);
    }

    public FeedBackGardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The huge AT_MOST height makes GridView measure every row. Shifting right by 2 leaves
        // MeasureSpec's two mode bits free.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
