/*
 * Serves a ViewPager whose pages are BasePager objects, each showing its prebuilt root view, with
 * one title per page kept in a parallel list. getCount reads the titles list while instantiateItem
 * reads the pagers list, so both lists must grow together and share indexes.
 */
package com.dallera.laihuoleworker.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dallera.laihuoleworker.base.BasePager;

import java.util.ArrayList;

public class MessageVpAdapter extends PagerAdapter {
    private ArrayList<String> mPagerTitles;
    private ArrayList<BasePager> mBasePagers;

    /**
     * Keeps the caller's lists themselves, so later changes made through either reference are seen
     * by the adapter.
     */
    public MessageVpAdapter(ArrayList<String> pagerTitles, ArrayList<BasePager> mBasePagers) {
        mPagerTitles = pagerTitles;
        this.mBasePagers = mBasePagers;
    }

    /**
     * 添加页面
     */
    public void addPager(BasePager basePager, String tabTitle) {
        // Appends to both lists without notifying the pager, and the new count shows up on the
        // next getCount call.
        this.mPagerTitles.add(tabTitle);
        this.mBasePagers.add(basePager);
    }

    @Override
    public int getCount() {
        return mPagerTitles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BasePager basePager = mBasePagers.get(position); // 获取当前BasePager的实例
        View rootView = basePager.mRootView ; // 获取当前BasePager的根布局(各包界面)
        // The root view takes its page position as its id.
        rootView.setId(position);
        container.addView(rootView); // 将该布局添加到容器中, 并作为当前初始化view显示给用户
        return rootView ; // 每加一个Item返回该Item的值
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
