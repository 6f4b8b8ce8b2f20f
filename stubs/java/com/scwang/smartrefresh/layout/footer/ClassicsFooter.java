// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by any registry here): the classic footer, a
// line of text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public static String REFRESH_FOOTER_ALLLOADED = "全部加载完成";

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }

    public ClassicsFooter setAccentColor(int color) {
        setTextColor(color);
        return this;
    }

    public ClassicsFooter setDrawableArrowSize(int size) {
        return this;
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        return this;
    }
}
