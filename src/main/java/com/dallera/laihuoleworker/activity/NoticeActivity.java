/*
 * Shows the user's messages in a vertical RecyclerView. initData builds the request url, reads the
 * stored user id and sets up the layout manager and NoticeAdapter, then calls getUserMsgInfo. That
 * method loads messages of type 1 and passes a successful result to the adapter. Two empty-state
 * views react to the result: ivNoticeBg appears when the request fails and is hidden when messages
 * arrive, and rlNoticeManage appears only when the list comes back empty.
 */
package com.dallera.laihuoleworker.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.NoticeAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.NoticeEntity;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.List;

import okhttp3.Call;

public class NoticeActivity extends BaseActivity{
    @BindView(R.id.rv_notice)
    RecyclerView rvNotice;
    @BindView(R.id.iv_notice_bg)
    ImageView ivNoticeBg;
    @BindView(R.id.tv_title)
    TextView tvNoticeTitle;
    @BindView(R.id.rl_notice_manage)
    RelativeLayout rlNoticeManage;
    private List<NoticeEntity.NoticeData> noticeDataList;
    private NoticeAdapter adapter;
    private SPUtils sp;
    private String userID = null;
    /**
     * url is set in initData before getUserMsgInfo uses it.
     */
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initView() {
        tvNoticeTitle.setText("消息");

    }

    @Override
    public void initListener() {
        StatusBarUtils.setStatusBarLightMode(getWindow());

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Page end and pause are paired with the page start and resume calls in onResume.
        MobclickAgent.onPageEnd("消息通知");
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("消息通知");
        MobclickAgent.onResume(this);
    }
    @Override
    public void initData() {
        url = Apn.SERVERURL + Apn.GETUSERMSGINFO;
        sp = new SPUtils(MyApp.getContext(), Apn.USERID);
        // Read from the preference file named by Apn.USERID and sent as userid.
        userID = sp.getString(Apn.USERID);
        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvNotice.setLayoutManager(manager);
        adapter = new NoticeAdapter();
        rvNotice.setAdapter(adapter);
        getUserMsgInfo();
    }

    /**
     * Requests the user's messages and updates the list and the empty-state views; the loading
     * dialog is closed on error and after every response branch.
     */
    private void getUserMsgInfo() {

        UiUtils.showLoadingDialog(NoticeActivity.this, "加载中", false);
        OkHttpUtils.get()
                .url(url)
                .addParams("msgtype", "1")
                .addParams("userid", userID)
                .build()
                .execute(new GenericsCallback<NoticeEntity>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取用户消息请求失败");
                        ivNoticeBg.setVisibility(View.VISIBLE);
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(NoticeEntity response, int id) {
                        // Only code 0 is treated as data; 500 and any other code just show a toast
                        // and leave the list and empty-state views as they are.
                        if (response.getCode() == 0) {
                            KLog.d("获取用户消息code--------------" + response.getCode());
                            KLog.d("获取用户消息Data--------------" + response.getData());
                            KLog.d("获取用户消息errmsg--------------" + response.getErrmsg());
                            noticeDataList = response.getData();
                            if (noticeDataList.size() > 0) {
                                // 加载动画不只在首次显示时播放
                                adapter.isFirstOnly(false);
                                adapter.openLoadAnimation(2);
                                // setNewData hands the adapter the new list, and both empty-state
                                // views are hidden because there is content to show.
                                adapter.setNewData(noticeDataList);
                                adapter.notifyDataSetChanged();
                                ivNoticeBg.setVisibility(View.GONE);
                                rlNoticeManage.setVisibility(View.GONE);
                            }else if(noticeDataList.size() == 0){
                                rlNoticeManage.setVisibility(View.VISIBLE);
                            }
                        } else if (response.getCode() == 500) {
                            UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                        } else {
                            UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                        }
                        UiUtils.cancelDialog();

                    }
                });
    }
}
