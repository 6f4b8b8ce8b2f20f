/*
 * Shows the worker's wallet summary: the latest income records and the latest bill records, each
 * in its own short vertical list with a total and a link to the full list. initData reads the
 * stored user ID and gives each RecyclerView its own adapter. Every onResume refetches page 1 with
 * four rows of both income and bills, so the summary refreshes when the user comes back from the
 * detail screens. The two requests run independently and each fills only its own sum text and
 * list, taking the sum from the first returned record's account value.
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

import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.BillAdapter;
import com.dallera.laihuoleworker.adapter.IncomAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.BillInfo;
import com.dallera.laihuoleworker.bean.IncomInfo;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.List;

import okhttp3.Call;

/*
我的钱包
 */
public class MyPurseActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_incom_sum)
    TextView tvIncomSum;
    @BindView(R.id.tv_incom_detail)
    TextView tvIncomDetail;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    private Context context;
    private SPUtils sp;
    private String userID=null;
    /**
     * Same endpoint the full income screen uses; here only its first four rows are requested.
     */
    private String urlGetIncomRecord= Apn.SERVERURL+Apn.GETINCOMRECORD;
    /**
     * Bill endpoint, also limited to the first four rows.
     */
    private String urlGetBillRecord= Apn.SERVERURL+Apn.GETBillRECORD;
    @BindView(R.id.recycleview_income_source)
    RecyclerView recycleviewIncomeSource;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    private IncomAdapter incomAdapter;
    @BindView(R.id.recycleview_bill_source)
    RecyclerView recycleviewBillSource;
    @BindView(R.id.tv_bill_sum)
    TextView tvBillSum;
    @BindView(R.id.tv_bill_detail)
    TextView tvBillDetail;
    private BillAdapter billAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_purse;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的钱袋");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        back.setImageResource(R.drawable.back);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.actionBarTitleColor));
    }

    @Override
    public void initListener() {
        tvIncomDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the paged income list, which starts again from page 1 on its own resume.
                openActivity(context,MyIncomActivity.class);
            }
        });
        tvBillDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full bill list.
                openActivity(context,MyBillActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        context=this;
        sp=new SPUtils(context, Apn.USERID);
        userID= sp.getString(Apn.USERID);

        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleviewIncomeSource.setLayoutManager(layoutManager);
        incomAdapter=new IncomAdapter();
        recycleviewIncomeSource.setAdapter(incomAdapter);

        // A second LayoutManager is needed because a RecyclerView LayoutManager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(MyApp.getContext());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recycleviewBillSource.setLayoutManager(layoutManager2);
        billAdapter=new BillAdapter();
        recycleviewBillSource.setAdapter(billAdapter);
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent on every resume and can finish in either order.
        loadMyIncom();
        loadMyBill();
    }

    /**
     * Requests page 1 with four bill rows and, on success with at least one row, shows the first
     * row's account as the bill sum.
     */
    private void loadMyBill() {
        OkHttpUtils.get()
                .url(urlGetBillRecord)
                .addParams("workerid",userID)
                .addParams("pageindex","1")
                .addParams("pagesize","4")
                .build()
                .execute(new GenericsCallback<BillInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure only a toast appears; any rows and sum already shown stay as
                        // they are.
                        UiUtils.showToast(MyApp.getContext(), e.toString());
                    }

                    @Override
                    public void onResponse(BillInfo s, int id) {
                        // A non-zero code or an empty list is ignored without a message, so the
                        // previous sum and rows stay on screen.
                        if (s.getCode() == 0) {
                            List<BillInfo.DataBean> datalist = s.getData();
                            if (datalist.size() > 0) {
                                // Appending an empty string makes the value a String, so setText
                                // displays it as text whatever type getAccount returns.
                                tvBillSum.setText(datalist.get(0).getAccount()+"");
                                billAdapter.setNewData(datalist);
                                // Tells BaseQuickAdapter to play its item animation each time rows
                                // appear, not only the first time.
                                billAdapter.isFirstOnly(false);
                                billAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

    /**
     * Same pattern as loadMyBill for income: page 1, four rows, with the sum taken from the first
     * record.
     */
    private void loadMyIncom() {
        OkHttpUtils.get()
                .url(urlGetIncomRecord)
                .addParams("workerid",userID)
                .addParams("pageindex","1")
                .addParams("pagesize","4")
                .build()
                .execute(new GenericsCallback<IncomInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure leaves the current income rows and sum unchanged.
                        UiUtils.showToast(MyApp.getContext(), e.toString());
                    }

                    @Override
                    public void onResponse(IncomInfo s, int id) {
                        if (s.getCode() == 0) {
                            List<IncomInfo.DataBean> datalist = s.getData();
                            if (datalist.size() > 0) {
                                // Only the first record's account is shown as the income sum; the
                                // other rows appear only in the list below it.
                                tvIncomSum.setText(datalist.get(0).getAccount()+"");
                                incomAdapter.setNewData(datalist);
                                incomAdapter.isFirstOnly(false);
                                incomAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife fills the @BindView fields after super.onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
