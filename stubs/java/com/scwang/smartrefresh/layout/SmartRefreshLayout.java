// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh, not served by any registry here): a FrameLayout that
// shows its content; the global header and footer creators the app sets are not asked (no layout of the app holds one).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int primaryColorId, int accentColorId) {
        setBackgroundColor(getResources().getColor(primaryColorId));
        return this;
    }
}
