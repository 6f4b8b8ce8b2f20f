/*
 * Overrides measurement only; everything else is a plain ListView.
 */
package com.dallera.laihuoleworker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 公司详情里的职位列表：放在ScrollView中，按全部条目的高度展开，不自己滚动
 */
public class CompanyDetailListView extends ListView {

    public CompanyDetailListView(Context context) {
        super(context);
    }

    public CompanyDetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge bound lets ListView add up every row's height. The shift by 2 keeps
        // the size clear of the two top bits that MeasureSpec uses for the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
