/*
 * Shows a vertical RecyclerView of ten fixed placeholder entries. initData first builds the string
 * list, then attaches a LinearLayoutManager and a new DynamicAdapter, and finally hands the list
 * to the adapter.
 */
package com.dallera.laihuoleworker.fragment.pager;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.DynamicAdapter;
import com.dallera.laihuoleworker.base.BasePager;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 我的关注
 */

public class ConcernPager extends BasePager {

    @BindView(R.id.rv_pager_concern)
    RecyclerView rvConcern;
    /**
     * Created in initData, so it is null before that runs.
     */
    private DynamicAdapter adapter = null;
    /**
     * A raw List holding only the String entries built by initList.
     */
    private List items;

    public ConcernPager(Activity activity) {
        super(activity);
    }

    @Override
    public View initView() {
        View view = View.inflate(MyApp.getContext(), R.layout.pager_concern, null);
        return view;
    }

    @Override
    public void initData() {
        // The list must exist before setNewData passes it to the adapter.
        initList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置RecyclerView布局
        rvConcern.setLayoutManager(layoutManager);
        //加载适配器设置
        adapter = new DynamicAdapter();
        rvConcern.setAdapter(adapter);
        // Data is supplied only after the adapter is attached to the RecyclerView.
        adapter.setNewData(items);
    }

    /**
     * 初始化数据
     */
    private void initList() {

        // Each call replaces the list. Even indices 0, 2, 4, 6 and 8 get the first text and odd
        // ones the second, so the ten rows alternate five and five.
        items = new ArrayList();
        for (int i = 0; i < 10; i++) {
            if (i % 2 == 0) {
                items.add("发布了新职位");
            } else {
                items.add("岗位发生了变化");
            }
        }

    }
}
