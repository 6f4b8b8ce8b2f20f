/*
 * Lets the user pick an anonymous avatar and nickname pair from a server list and hands the choice
 * back to the screen that opened it. onResume empties the icon and name lists and calls
 * notifyData. Its callback refills those lists and the adapter in the same order, so one list
 * position indexes all three alike. Item taps record the chosen icon and name plus the tapped
 * position. The confirm button returns them as intent extras, and both it and back refuse to leave
 * until a name is chosen.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.FakeHeadAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.FakeHeadList;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SetHeadIconActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvHeadSub;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rv_head)
    RecyclerView rvHead;
    /**
     * Holds the selection marker of the most recently tapped row; it is reassigned on every tap.
     */
    private TextView tvSelect;

    private FakeHeadAdapter adapter;
    /**
     * Rows shown by the adapter; iconData and nameData below are filled in the same order from
     * these rows.
     */
    private List<FakeHeadList.Data> fakeHeadDatas;
    private List<String> iconData;
    private List<String> nameData;
    private int pageSize = 12;
    private int pageIndex = 1;
    private String urlNick = Apn.SERVERURL + Apn.NICKIFORM;
    private String icon;
    private String name;
    /**
     * Position of the currently marked row, or -1 before any tap; it is used to clear the old
     * marker when another row is tapped.
     */
    private int lastPressIndex = -1;

    @Override
    public void initView() {
        tvTitle.setText("设置头像和昵称");
        tvHeadSub.setText("确定");
    }

    @Override
    public void initListener() {
        tvHeadSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is the only field checked, since every tap sets icon and name together.
                if (TextUtils.isEmpty(name)){
                    UiUtils.showToast(context,"请选择匿名项");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("nickName", name);
                    intent.putExtra("headIcon", icon);
                    // Result code 0 has the value of Activity.RESULT_CANCELED, so the pick reaches
                    // the caller through the nickName and headIcon extras, not through the code.
                    setResult(0, intent);
                    finish();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the screen only once a name is picked, and then without setting a
                // result.
                if (TextUtils.isEmpty(name)) {
                    UiUtils.showToast(context, "请选择匿名项");
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    public void processClick(View v) {
    }

    @Override
    public void initData() {
        iconData = new ArrayList<>();
        nameData = new ArrayList<>();
        fakeHeadDatas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvHead.setLayoutManager(layoutManager);
        adapter = new FakeHeadAdapter();
        rvHead.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvSelect = (TextView) view.findViewById(R.id.tv_fake_selected);
                // Tapping the row that is already marked matches neither branch and changes
                // nothing. Example: tap row 2, then row 5. Row 2's marker is cleared if its view
                // is still bound, row 5 is marked, and icon and name are read from index 5.
                if (lastPressIndex == -1) {
                    tvSelect.setSelected(true);
                    icon = iconData.get(position);
                    name = nameData.get(position);
                    KLog.i(icon+"+"+name);
                    lastPressIndex = position;
                } else if (lastPressIndex != position) {
                    // getViewByPosition can return null when no bound view exists for that
                    // position, for example after scrolling, hence the null check.
                    TextView tvLast = (TextView) adapter.getViewByPosition(rvHead, lastPressIndex, R.id.tv_fake_selected);
                    if (tvLast != null) {
                        tvLast.setSelected(false);
                    }
                    tvSelect.setSelected(true);
                    icon = iconData.get(position);
                    name = nameData.get(position);
                    KLog.i(icon+"+"+name);
                    lastPressIndex = position;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        StatusBarUtils.setStatusBarLightMode(getWindow());
        // Clearing before the reload stops the parallel lists from gaining another copy of the
        // page on each return to this screen. The lists must already exist, so initData has to
        // have run first.
        iconData.clear();
        nameData.clear();
        fakeHeadDatas = null;
        notifyData();
    }

    private void notifyData() {
        // Requests page pageIndex of size pageSize (1 and 12 as set here). On failure only a toast
        // is shown and the lists stay empty.
        OkHttpUtils.get().url(urlNick)
                .addParams("pageindex", "" + pageIndex)
                .addParams("pagesize", "" + pageSize)
                .build()
                .execute(new GenericsCallback<FakeHeadList>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(context, "获取匿名列表失败");
                    }

                    @Override
                    public void onResponse(FakeHeadList response, int id) {
                        fakeHeadDatas = response.getData();
                        KLog.a(Apn.WEBURL);
                        // Appending in response order keeps iconData and nameData aligned with the
                        // adapter's rows, which the tap handler relies on when it indexes them by
                        // position.
                        for (int i = 0; i < fakeHeadDatas.size(); i++) {
                            iconData.add(fakeHeadDatas.get(i).getHeadIcon());
                            nameData.add(fakeHeadDatas.get(i).getNickName());
                        }
                        adapter.setNewData(fakeHeadDatas);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_secret_head_icon;
    }

}
