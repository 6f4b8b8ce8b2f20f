/*
 * Shows a fixed title and a ListView of ten locally built process steps, each paired with a
 * content string; nothing is loaded from outside. initView builds both lists with initList and
 * hands them to a ProcessAdapter.
 */
package com.dallera.laihuoleworker.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.ProcessAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ProcessActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv_process)
    ListView lvProcess;
    /**
     * Index-aligned with proContentList: entry i of each list describes the same step.
     */
    private List<String> processList;
    private List<String> proContentList;


    @Override
    public void processClick(View view) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_process;
    }

    @Override
    public void initView() {
        // Must run before the adapter is built, since the adapter receives these lists.
        initList();//初始化
        ProcessAdapter processAdapter = new ProcessAdapter(MyApp.getContext(), processList, proContentList);
        lvProcess.setAdapter(processAdapter);
    }

    @Override
    public void initData() {
        tvTitle.setText("瓦工");
    }

    @Override
    public void initListener() {

    }

    /**
     * Both loops run ten times and append the index, so step i and content i share the suffix i,
     * from 0 to 9.
     */
    private void initList() {
        processList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            processList.add("工序" + i);
        }
        proContentList = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            proContentList.add("施工前，砖、砌块应提前两天浇水湿润，不要现浇现用，严禁干砖上墙，砌体用砂泵应随拌随用，砂泵要在拌和后3小时内用玩，当施工期间最高气温不超过30度时，砂泵应在两小时内使用完毕砂泵应在两小时内使用完毕砂泵应在两小时内使用完毕砂泵应在两小时内使用完毕" + i);
        }
    }
}
