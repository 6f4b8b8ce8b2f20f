/*
 * Shows the logged-in user's messages in a vertical RecyclerView. initView finds the list, and
 * initData reads the stored user id and sets up the layout manager and NoticeAdapter. It then
 * fetches messages of msgtype 1 from the server, and their data replaces the adapter's contents.
 */
package com.dallera.laihuoleworker.fragment.pager;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.NoticeAdapter;
import com.dallera.laihuoleworker.base.BasePager;
import com.dallera.laihuoleworker.bean.NoticeEntity;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.List;

import okhttp3.Call;

public class NoticePager extends BasePager {

    private List<NoticeEntity.NoticeData> noticeDataList;
    private String userID = null;
    private SPUtils sp;
    private String url;
    private NoticeAdapter adapter;
    private RecyclerView rvNotice;

    public NoticePager(Activity a) {
        super(a);
    }


    @Override
    public View initView() {
        View v = View.inflate(MyApp.getContext(), R.layout.pager_notice, null);
        rvNotice = (RecyclerView) v.findViewById(R.id.rv_notice);
        return v;
    }

    @Override
    public void initData() {
        // url and userID must be set before getUserMsgInfo runs, because the request uses both.
        url = Apn.SERVERURL + Apn.GETUSERMSGINFO;
        //获取保存在本地的用户ID
        sp = new SPUtils(MyApp.getContext(), Apn.USERID);
        userID = sp.getString(Apn.USERID);
        LinearLayoutManager llm = new LinearLayoutManager(MyApp.getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvNotice.setLayoutManager(llm);
        adapter = new NoticeAdapter();
        // The adapter is attached before the request, so the response has an adapter to update.
        rvNotice.setAdapter(adapter);
        getUserMsgInfo();
    }

    //++++++++++++++++++++++++++++++++服务器获取用户消息方法++++++++++++++++++++++++++++//
    private void getUserMsgInfo() {
        // Sends a GET with msgtype and userid. On failure it only shows a toast, and the list
        // stays as it was.
        OkHttpUtils
                .get()
                .url(url)
                .addParams("msgtype", "1")
                .addParams("userid", userID)
                .build()
                .execute(new GenericsCallback<NoticeEntity>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取用户消息请求失败");
                    }

                    @Override
                    public void onResponse(NoticeEntity noticeEntity, int id) {
                        KLog.d("获取用户消息code--------------" + noticeEntity.getCode());
                        UiUtils.showToast(MyApp.getContext(), "获取用户消息请求成功");
                        KLog.d("获取用户消息Data--------------" + noticeEntity.getData());
                        KLog.d("获取用户消息errmsg--------------" + noticeEntity.getErrmsg());
                        // Any parsed response, whatever its code, replaces the adapter's list, and
                        // notifyDataSetChanged redraws the rows.
                        noticeDataList = noticeEntity.getData();
                        adapter.setNewData(noticeDataList);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
