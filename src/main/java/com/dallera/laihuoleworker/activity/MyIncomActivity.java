/*
 * Shows the worker's income records as a vertical list that fills page by page from the server.
 * initData reads the stored user ID and attaches an IncomAdapter to the RecyclerView. Each
 * onResume resets the page index to 1, fetches that page and registers the adapter's load-more
 * listener. Reaching the list's end bumps index and fetches the next page after half a second.
 * loadMyIncom's callback replaces the rows on page 1, appends them on later pages, and steps index
 * back when a request fails so that the next attempt asks for the same page again.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.IncomAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.IncomInfo;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*
我的收益
 */
public class MyIncomActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private Context context;
    private SPUtils sp;
    /**
     * Read in initData from SPUtils under the Apn.USERID key and sent as the workerid query
     * parameter on every request.
     */
    private String userID=null;
    /**
     * Holds only the page the last successful response returned, not every loaded row; the adapter
     * keeps the accumulated rows.
     */
    private List<IncomInfo.DataBean> datalist;
    private String urlGetIncomRecord= Apn.SERVERURL+Apn.GETINCOMRECORD;
    @BindView(R.id.recycleview_income_source)
    RecyclerView recycleviewIncomeSource;
    private IncomAdapter incomAdapter;
    /**
     * One-based page number sent as pageindex: reset to 1 in onResume, raised by load-more,
     * lowered again when a later page fails.
     */
    private int index=1;
    /**
     * Sent as pagesize on each request.
     */
    private int pagesize=10;//分页数量，一页10个数据

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_incom;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的收益");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        back.setImageResource(R.drawable.back);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.actionBarTitleColor));
    }

    @Override
    public void initData() {
        // Must be set before the SPUtils below is built from it.
        context=this;
        sp=new SPUtils(context, Apn.USERID);
        userID= sp.getString(Apn.USERID);
        datalist=new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleviewIncomeSource.setLayoutManager(layoutManager);
        incomAdapter=new IncomAdapter();
        recycleviewIncomeSource.setAdapter(incomAdapter);
    }

    @Override
    public void initListener() {

    }

    /**
     * Registers the adapter's load-more callback; it is called from onResume, so it is registered
     * again on every resume.
     */
    private void listener(){
        incomAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The half-second delay runs the next-page request on the RecyclerView's message
                // queue instead of inside the adapter's load-more callback.
                recycleviewIncomeSource.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // datalist is created in initData and replaced by each successful
                        // response, so this checks the most recent page rather than the whole
                        // list.
                        if (datalist != null) {
                            index++;
                            loadMyIncom();
                        } else {// 没有数据
                            incomAdapter.loadMoreEnd();
                        }
                    }
                }, 500);// 延迟0.5秒
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计SDK----start
            MobclickAgent.onPageStart("我的收益");
            MobclickAgent.onResume(this);
        // ---end

        index=1;
        // index was reset to 1 just before, so each return to this screen reloads from the first
        // page and the callback replaces the list rather than appending.
        loadMyIncom();
        // The listener is registered after the first request has been sent.
        listener();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //友盟页面统计SDK----start
            MobclickAgent.onPageEnd("我的收益");
            MobclickAgent.onPause(this);
        //end
    }

    /**
     * Fetches page index of pagesize rows for the stored user and feeds the adapter according to
     * which page it was and whether it came back empty.
     */
    private void loadMyIncom() {
        OkHttpUtils.get()
                .url(urlGetIncomRecord)
                .addParams("workerid",userID)
                .addParams("pageindex",index+"")
                .addParams("pagesize",pagesize+"")
                .build()
                .execute(new GenericsCallback<IncomInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), e.toString());
                        // Undoes the increment made by load-more, e.g. a failed page 3 leaves
                        // index at 2, so the next load-more requests page 3 again; page 1 is never
                        // lowered to 0.
                        if (index > 1) {
                            index--;
                        }
                        incomAdapter.loadMoreFail();
                    }

                    @Override
                    public void onResponse(IncomInfo s, int id) {
                        // A code of 0 is the only response treated as success; any other code
                        // takes the same rollback-and-fail path as a network error.
                        if (s.getCode() == 0) {
                            datalist=s.getData();
                            if (datalist.size() > 0) {
                                // Page 1 replaces whatever the adapter holds, which matters after
                                // onResume resets index; later pages are added below the existing
                                // rows.
                                if (index == 1) {
                                    incomAdapter.setNewData(datalist);
                                } else {
                                    incomAdapter.addData(datalist);
                                }
                                incomAdapter.notifyDataSetChanged();
                                incomAdapter.loadMoreComplete();
                            } else if (index < 2 && datalist.size() == 0) {
                                incomAdapter.setNewData(datalist);
                                incomAdapter.loadMoreComplete();
                            } else if (index >= 2 && datalist.size() == 0){
                                incomAdapter.loadMoreEnd();
                            } else {
                                incomAdapter.loadMoreComplete();
                            }
                        } else {
                            if (index > 1) {
                                index--;
                            }
                            incomAdapter.loadMoreFail();
                        }
                    }
                });
    }


    @Override
    public void processClick(View v) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
