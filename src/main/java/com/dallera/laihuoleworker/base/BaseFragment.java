/*
 * onCreateView takes the root view from the subclass's initView and binds it with ButterKnife, and
 * initDatas then runs in onViewCreated once that view exists. context holds the hosting activity
 * from onAttach onward.
 */
package com.dallera.laihuoleworker.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 所有Fragment的基类：initView创建布局并绑定控件，随后initDatas初始化数据。
 */
public abstract class BaseFragment extends Fragment {

    protected Activity context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDatas(view);
    }

    protected abstract View initView();

    /**
     * Empty by default, so subclasses override it only when they need setup.
     */
    protected void initDatas(View view) {
    }
}
