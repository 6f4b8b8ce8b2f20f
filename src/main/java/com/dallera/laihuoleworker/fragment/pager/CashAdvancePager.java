/*
 * Records a cash advance for the signed-in worker. The user types an amount and a note, and the
 * save button sends them to the account-insert endpoint as negative values, dated from the host
 * activity's "int_time" extra. The constructor also requests the worker's default project. Its
 * callback wraps the response in a Message bundle for the handler, which copies boss, phone and
 * project name into fields and text views. initData reads userID from SPUtils, and the save
 * request uses that field.
 */
package com.dallera.laihuoleworker.fragment.pager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BasePager;
import com.dallera.laihuoleworker.bean.CurrentProjectInfo;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Des: 借款
 */

public class CashAdvancePager extends BasePager {
    /**
     * Holds the advance amount. Its text is parsed as a float for money and is also sent as typed,
     * with a minus sign in front.
     */
    @BindView(R.id.et_cash_advance)
    EditText etUnit;
    @BindView(R.id.et_cash_advance_note)
    EditText etCashNote;
    @BindView(R.id.tv_current_project)
    TextView tvCurrentProject;
    @BindView(R.id.tv_leader)
    TextView tvLeader;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.current_project)
    TextView currentProject;
    @BindView(R.id.rl_current_project)
    RelativeLayout rlCurrentProject;

    /**
     * Null until initData has read it from SPUtils.
     */
    private String userID;
    private SPUtils sp;
    private String url = Apn.SERVERURL + Apn.INSERTACCOUNTINFO;       //保存账目
    /**
     * These start as empty strings and change only when the handler receives a default project.
     * This pager only displays them and never sends them.
     */
    private String boss = "";
    private String bossTel = "";
    private String projectName = "";

    //接受handler消息并显示
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Messages posted by loadDefaultProject always have code 0 and at least one DataBean,
            // so get(0) reads the first returned project.
            CurrentProjectInfo info = msg.getData().getParcelable("info");
            if (info != null) {
                // The project name view becomes visible only once a project has arrived.
                currentProject.setVisibility(View.VISIBLE);
                boss = info.getData().get(0).getBoss();
                bossTel = info.getData().get(0).getBossTel();
                projectName = info.getData().get(0).getProjectName();
                tvLeader.setText(boss);
                tvContact.setText(bossTel);
                currentProject.setText(projectName);
                KLog.i(boss + "++++" + bossTel + "++++" + projectName);
            }

        }
    };
    private String urlProjectInfo = Apn.SERVERURL + Apn.GETPROJECTINFO;     //项目信息

    @Override
    public View initView() {
        View v = View.inflate(MyApp.getContext(), R.layout.pager_cash_advance, null);
        return v;
    }

    @Override
    public void initData() {

        // SPUtils is opened with Apn.USERID, and the same constant is then used as the key.
        sp = new SPUtils(mActivity, Apn.USERID);
        userID = sp.getString(Apn.USERID);

    }

    /**
     * Starts the default-project request right away, passing whatever the userID field holds at
     * this point.
     */
    public CashAdvancePager(Activity activity) {

        super(activity);
        //显示默认项目地址（网络请求）
        loadDefaultProject(userID);
    }

    //请求默认项目信息
    private void loadDefaultProject(String userID) {

        OkHttpUtils
                .get()
                .url(urlProjectInfo)
                .addParams("workerid", userID)
                .addParams("IsDefault", "1")
                .build()
                .execute(new GenericsCallback<CurrentProjectInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the exception text is toasted and the views keep their
                        // current values.
                        UiUtils.showToast(MyApp.getContext(), e.toString());
                    }

                    @Override
                    public void onResponse(CurrentProjectInfo response, int id) {
                        final List<CurrentProjectInfo.DataBean> beanList = response.getData();
                        // The result is forwarded only when code is 0 and the list is non-empty;
                        // otherwise nothing changes. The whole response goes into the Bundle as a
                        // Parcelable.
                        if (response.getCode() == 0 && beanList.size() > 0) {
                            Message ms = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("info", response);
                            ms.setData(bundle);
                            handler.sendMessage(ms);
                        }

                    }
                });

    }


    @OnClick(R.id.btn_save_record_work)
    void saveRecordWork() {

        String unit = etUnit.getText().toString();

        //从首页获取点击的日期
        Bundle bundle = mActivity.getIntent().getExtras();
        // The host activity must have been started with extras holding "int_time", at least 10
        // characters long.
        String time = bundle.getString("int_time");
        //格式化时间2017-06-06 10:47
        String costgenerationdate = time.substring(0, 4) + "-" + time.substring(5, 7) + "-" + time.substring(8, 10);

        String description = etCashNote.getText().toString();

        // An empty amount only shows a toast, and no request is made.
        if (unit.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "请输入借支金额");
        } else {

            // The multiplier is fixed at 1, so money is just the parsed amount. For example "500"
            // gives 500.0f, which becomes "500.0". The text must parse as a float.
            float aFloat = Float.parseFloat(unit);
            float number = Float.parseFloat("1");
            float total = aFloat * number;
            String money = total + "";
            // The loading dialog stays up until one of the callbacks below cancels it.
            UiUtils.showLoadingDialog(mActivity, "正在保存...", false);
            // Type is fixed at "3" and number at "1". Unit and money get a leading minus, so "500"
            // is sent as unit "-500" and money "-500.0".
            OkHttpUtils.get()
                    .url(url)
                    .addParams("userid", userID)
                    .addParams("type", "3")
                    .addParams("unit", "-" + unit)
                    .addParams("money", "-" + money)
                    .addParams("costgenerationdate", costgenerationdate)
                    .addParams("number", "1")
                    .addParams("description", description)
                    .build()
                    .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network error toasts, dismisses the dialog and leaves the pager
                            // open.
                            UiUtils.showToast(MyApp.getContext(), "保存失败，请检查网络！");
                            UiUtils.cancelDialog();
                        }

                        @Override
                        public void onResponse(ResponseJson response, int id) {
                            // getData() is cast to boolean. When it is true the code toasts,
                            // dismisses the dialog and finishes the host activity.
                            if ((boolean) response.getData()) {
                                UiUtils.showToast(MyApp.getContext(), "保存成功");
                                UiUtils.cancelDialog();
                                //保存成功后关闭本Activity
                                mActivity.finish();
                            } else {
                                UiUtils.showToast(MyApp.getContext(), "保存失败");
                                UiUtils.cancelDialog();
                            }
                        }
                    });
        }
    }

    /**
     * Bound to the project row by the binding class, but the body is empty here.
     */
    @OnClick(R.id.rl_current_project)
    public void onViewClicked() {
    }
}
