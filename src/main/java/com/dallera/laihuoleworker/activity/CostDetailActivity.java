/*
 * Shows one bill's details. The order number, creation time and total come from the launching
 * intent's extras, while the item lines are fetched from the server by bill id on every resume and
 * handed to a CostDetailAdapter. Tapping the tag row toggles the detail section between visible
 * and gone and rotates the arrow icon one way or the other. initData has to run before the first
 * onResume, because the fetch depends on billID and on the adapter that initData creates.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.CostDetailAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.CostDetailBean;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.List;

import okhttp3.Call;

public class CostDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_cost_tag)
    LinearLayout llCostTag;
    @BindView(R.id.iv_cost_tag)
    ImageView ivCostTag;
    @BindView(R.id.ll_cost_detail)
    LinearLayout llCostDetail;
    @BindView(R.id.rv_cost_detail)
    RecyclerView rvCostDetail;
    @BindView(R.id.tv_serial_number)
    TextView tvSerialNumb;
    @BindView(R.id.tv_cost_time)
    TextView tvCostTime;
    @BindView(R.id.tv_costsum)
    TextView tvCostSum;
    /**
     * Bill id from the "billid" extra, sent back as the request parameter of the same name.
     */
    private String billID;
    private String costType;
    private CostDetailAdapter adapter;
    private List<CostDetailBean.Data> dataList;
    /**
     * Built once for the class by joining the two Apn constants.
     */
    private static String url = Apn.SERVER_IWP + Apn.MYEXPENSEDETAIL;
    /**
     * rotate_start plays when the detail section is hidden, and rotate_end plays when it is shown.
     */
    private Animation rotate_start;
    private Animation rotate_end;
    private String orderNo;
    private String createTime;
    private String totalMoney;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cost_detail;
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initView() {
        tvTitle.setText("消费详情");
        StatusBarUtils.setStatusBarLightMode(getWindow());
    }

    @Override
    public void initListener() {
        llCostTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the tap
                // shows the section.
                if (llCostDetail.getVisibility() != View.VISIBLE) {
                    ivCostTag.startAnimation(rotate_end);
                    llCostDetail.setVisibility(View.VISIBLE);
                } else {
                    ivCostTag.startAnimation(rotate_start);
                    llCostDetail.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        //设置组标签动画
        rotate_start = AnimationUtils.loadAnimation(context, R.anim.cost_tag_rotate);
        //设置动画匀速匀进
        rotate_start.setInterpolator(new LinearInterpolator());
        //设置动画完成不回弹
        rotate_start.setFillAfter(!rotate_start.getFillAfter());//true:图片停在动画结束位置
        // Reverse animation, set up the same way. setFillAfter flips the value loaded from the
        // resource instead of forcing true, so a resource that already fills after would end up
        // not filling.
        rotate_end = AnimationUtils.loadAnimation(context, R.anim.cost_tag_rotate_oppose);
        rotate_end.setInterpolator(new LinearInterpolator());
        rotate_end.setFillAfter(!rotate_end.getFillAfter());

        Intent intent = getIntent();
        billID = intent.getStringExtra("billid");
        costType = intent.getStringExtra("type");
        orderNo = intent.getStringExtra("orderNo");
        createTime = intent.getStringExtra("createTime");
        totalMoney = intent.getStringExtra("totalMoney");
        KLog.i(billID);
        // The three header texts come only from the extras; a missing extra gives null, which a
        // TextView shows as empty text.
        tvSerialNumb.setText(orderNo);
        tvCostTime.setText(createTime);
        tvCostSum.setText(totalMoney);

        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCostDetail.setLayoutManager(manager);
        adapter = new CostDetailAdapter();
        rvCostDetail.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        MobclickAgent.onPageStart("购物详情");
        MobclickAgent.onResume(this);
        // dataList is dropped before each fetch, so it only ever holds the latest response. The
        // adapter keeps showing the previous rows until the new response arrives.
        dataList = null;
        getBillData();
    }

    private void getBillData() {
        // Runs on every resume. Coming back from another screen therefore reloads the items for
        // the same billID.
        OkHttpUtils.get().url(url).addParams("billid", billID).build().execute(new GenericsCallback<CostDetailBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure only a toast is shown, and the list keeps whatever rows it already
                // had.
                UiUtils.showToast(context, "加载消费详情信息失败。");
            }

            @Override
            public void onResponse(CostDetailBean response, int id) {
                // Each response replaces the adapter's whole contents instead of appending to
                // them.
                dataList = response.getData();
                adapter.setNewData(dataList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onStop() {
        // Ends the page event that onResume started, under the same name, so MobclickAgent can
        // pair them.
        super.onStop();
        MobclickAgent.onPageEnd("购物详情");
        MobclickAgent.onPause(this);
    }
}
