/*
 * Does all setup in the constructor, so initView and initData run before a subclass's own
 * constructor body and field initializers and cannot rely on them; mActivity is set first for both
 * to use.
 */
package com.dallera.laihuoleworker.base;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * ViewPager中各页面的基类：构造时创建根布局mRootView、绑定控件并初始化数据。
 */
public abstract class BasePager {

    protected Activity mActivity;
    public View mRootView;

    public BasePager(Activity activity) {
        mActivity = activity;
        mRootView = initView();
        ButterKnife.bind(this, mRootView);
        initData();
    }

    public abstract View initView();

    public abstract void initData();
}
