/*
 * Lists the signed-in user's certificates and lets the user delete one or open the add screen. The
 * user ID read from SPUtils in initData is sent with every fetch. getPerCertificatesPath fetches
 * the list, hands it to the adapter and appends each entry's ID to certificateIds in the same
 * order, so a row position doubles as an index into that list. Tapping a row child asks for
 * confirmation, then deleteCertificate sends that ID and reloads the list. onResume also reloads
 * and starts a page-visit record that onStop completes with the elapsed time.
 */
package com.dallera.laihuoleworker.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.CertificateManagerAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.UserCertificate;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CertificateManagementActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * 服务器地址
     */
    private String urlGetCertificateInfo = Apn.SERVERURL + Apn.GETUSERCERTIFICATEINFO;
    /**
     * Delete endpoint, called with one certificate ID as "keyvalue".
     */
    private String urlDeleteCertificateInfo = Apn.SERVERURL + Apn.DELETECERTIFICATE;
    private String userID = null;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rl_no_data)
    LinearLayout rlNoData;
    private CertificateManagerAdapter adapter;
    private SPUtils sp;
    /**
     * IDs of the shown certificates, index-aligned with the adapter rows; it is cleared before
     * each reload because the fetch callback only appends.
     */
    private List<String> certificateIds;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.back)
    ImageView back;
    /*休息数据收集*/
    private String currentDetailTime;
    /**
     * Page-visit record: onResume sets startTime and id, and onStop reads them back to store the
     * elapsed milliseconds under the same id.
     */
    private long startTime;
    private long endTime;
    private Long id;
    JDBCUtils jdbcUtils;
    /*页面ID*/
    private int pageid = 40;
    @BindView(R.id.btn_add_certificate)
    ImageView btnAddCertificate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate_management;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitleRight.setText("添加");
    }

    @Override
    public void initData() {
        tvTitle.setText("证书管理");
        sp = new SPUtils(this, Apn.USERID);
        // userID must be read here, before the first fetch, because every list request is queried
        // with it.
        userID = sp.getString(Apn.USERID);

        certificateIds = new ArrayList<>();
        //设置RecyclerView展示为竖向
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        adapter = new CertificateManagerAdapter();
        recycleview.setAdapter(adapter);

        certificateIds.clear();
        getPerCertificatesPath();

        listener();
    }

    private void listener() {
        // Any child click in a row opens a confirm dialog built from dialog_exit; position is
        // final so the OK handler can still use it after the dialog is shown.
        recycleview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final AlertDialog ad = new AlertDialog.Builder(CertificateManagementActivity.this).create();
                View dialogView = View.inflate(CertificateManagementActivity.this.getApplicationContext(), R.layout.dialog_exit, null);
                final Button btnOk = (Button) dialogView.findViewById(R.id.btn_ok);
                TextView massage = (TextView) dialogView.findViewById(R.id.tv_massage);
                massage.setText("是否删除该条证书信息！");
                final Button btnCancel = (Button) dialogView.findViewById(R.id.btn_cancel);
                //按钮确认监听器
                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows and IDs were filled from the same response in the same order, so
                        // tapping the third row deletes certificateIds.get(2).
                        String certificateId = certificateIds.get(position);
                        deleteCertificate(certificateId);
                        ad.dismiss();
                    }
                });
                //按钮取消监听器
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad.dismiss();
                    }
                });
                ad.setView(dialogView);
                ad.show();
            }
        });
    }

    /**
     * 删除证书
     *
     * @param certificateId
     */
    private void deleteCertificate(String certificateId) {
        // On a network error only a toast appears and the list stays as is; on any parsed reply
        // the IDs are cleared and the list refetched, so the screen shows the server's current
        // set.
        OkHttpUtils.get().url(urlDeleteCertificateInfo).addParams("keyvalue", certificateId).build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "网络错误");
            }

            @Override
            public void onResponse(ResponseJson response, int id) {
                certificateIds.clear();
                getPerCertificatesPath();
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
        // With startTime 1000 and endTime 4500, l is 3500 ms; this relies on onResume having
        // already set jdbcUtils, id and startTime.
        endTime = System.currentTimeMillis();
        long l = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, l);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }

        // Reloading on every resume makes certificates added on the add screen appear on return;
        // the IDs are cleared first because the callback appends.
        certificateIds.clear();
        // The loading dialog is closed by cancelDialog in both callbacks of
        // getPerCertificatesPath.
        UiUtils.showLoadingDialog(this, "正在加载", true);
        getPerCertificatesPath();

        /*页面*/
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        // Starts the visit record with duration 0; onStop passes the same id with the real
        // duration.
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);

    }

    /**
     * 展示证书路径
     */
    private void getPerCertificatesPath() {
        // Type "0" is the same value CertificateManagementActivity1 saves new certificates with.
        OkHttpUtils.get().url(urlGetCertificateInfo).addParams("userid", userID).addParams("type", "0").build().execute(new GenericsCallback<UserCertificate>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.cancelDialog();
                UiUtils.showToast(MyApp.getContext(), "获取证书路径失败");
                KLog.d("获取证书路径Exception-----------------------" + e);
            }

            @Override
            public void onResponse(UserCertificate response, int id) {
                // Only code 0 updates the adapter and the IDs; any other code leaves the previous
                // list on screen but still closes the dialog.
                if (response.getCode() == 0) {
                    List<UserCertificate.Data> certificatesList = response.getData();
                    adapter.setNewData(certificatesList);
                    adapter.notifyDataSetChanged();

                    // An empty list shows rlNoData instead of leaving a blank list.
                    if (certificatesList.size() > 0) {
                        rlNoData.setVisibility(View.GONE);
                        for (int i = 0; i < certificatesList.size(); i++) {
                            certificateIds.add(certificatesList.get(i).getID());
                        }
                    } else {
                        rlNoData.setVisibility(View.VISIBLE);
                    }
                }
                UiUtils.cancelDialog();
            }
        });
    }


    @Override
    public void processClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler below.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_add_certificate, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_certificate:
                break;
            case R.id.tv_title_right:
                // The right-hand title text opens the add screen.
                openActivity(this, CertificateManagementActivity1.class);
                break;
            default:
                break;
        }
    }
}
