package com.dallera.laihuoleworker.Interface;

import android.view.View;

public interface UiInterface {

    /**
     * 布局文件id
     */
    int getLayoutId();

    /**.
     * 页面数据初始化
     */
    void initData();

    /**
     * 页面View初始化
     */
    void initView();

    /**
     * 初始化监听事件
     */
    void initListener();

    /**
     *
     * 事件处理
     * @param v 点击的控件
     */
    void processClick(View v);


}
