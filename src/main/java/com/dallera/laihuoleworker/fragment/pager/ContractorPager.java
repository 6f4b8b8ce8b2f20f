/*
 * Records piece work. Money is unit price times quantity, saved together with the boss, phone and
 * project name of the current project. The constructor requests the worker's default project, and
 * its callback posts the response to the handler, which fills those three fields and their views.
 * Save refuses to send until both numbers and all three project fields are non-empty. Tapping the
 * project row opens AddProjectAddress.
 */
package com.dallera.laihuoleworker.fragment.pager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.activity.AddProjectAddress;
import com.dallera.laihuoleworker.base.BasePager;
import com.dallera.laihuoleworker.bean.CurrentProjectInfo;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.List;

import okhttp3.Call;

/**
 * Des: 包工
 */

public class ContractorPager extends BasePager {
    /**
     * The unit price, sent as typed and multiplied by the quantity.
     */
    @BindView(R.id.et_contractor_unit)
    EditText etContractorUnit;
    /**
     * The quantity, sent as typed and used as the multiplier.
     */
    @BindView(R.id.et_contractor_num)
    EditText etContractorNumber;
    @BindView(R.id.et_contractor_note)
    EditText etContractorNote;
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
     * Bound here, but this class reaches the button only through its click method.
     */
    @BindView(R.id.btn_save_record_work)
    Button btnSaveRecordWork;


    /**
     * Null until initData has read it from SPUtils.
     */
    private String userID;
    private SPUtils sp;
    private String url = Apn.SERVERURL + Apn.INSERTACCOUNTINFO;       //保存账目
    /**
     * These start empty and are filled only by the handler. saveRecordWork requires all three to
     * be non-empty and sends them as Boss, BossTel and ProjectName.
     */
    private String boss = "";
    private String bossTel = "";
    private String projectName = "";

    //接受handler消息并显示
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Messages posted by loadDefaultProject always have code 0 and a non-empty list, so
            // get(0) is the first returned project.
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
            }

        }
    };
    /**
     * This field initializer runs before the constructor body calls loadDefaultProject.
     */
    private String urlProjectInfo = Apn.SERVERURL + Apn.GETPROJECTINFO;     //项目信息

    /**
     * Starts the default-project request right away, using the userID field's current value.
     */
    public ContractorPager(Activity activity) {
        super(activity);
        //显示默认项目地址（网络请求）
        loadDefaultProject(userID);

    }

    //请求默认项目信息
    private void loadDefaultProject(String userID) {

        OkHttpUtils
                .get()
                .url(urlProjectInfo)
                .addParams("workerid",userID)
                .addParams("IsDefault","1")
                .build()
                .execute(new GenericsCallback<CurrentProjectInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Failure shows the exception text, and the project fields keep their
                        // current values.
                        UiUtils.showToast(MyApp.getContext(),e.toString());
                    }

                    @Override
                    public void onResponse(CurrentProjectInfo response, int id) {
                        final List<CurrentProjectInfo.DataBean> beanList = response.getData();
                        // The result is forwarded only for code 0 with at least one DataBean. The
                        // response goes into the Bundle as a Parcelable.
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

    @Override
    public View initView() {
        View v = View.inflate(MyApp.getContext(), R.layout.pager_contractor, null);
        return v;
    }

    @Override
    public void initData() {

        // Preferences are opened with Apn.USERID, and the same constant is used as the key.
        sp = new SPUtils(mActivity, Apn.USERID);
        userID = sp.getString(Apn.USERID);

    }

    @OnClick(R.id.btn_save_record_work)
    void saveRecordWork() {

        String unit = etContractorUnit.getText().toString();
        String number = etContractorNumber.getText().toString();

        //从首页获取点击的日期
        Bundle bundle = mActivity.getIntent().getExtras();
        // The host activity's extras must hold "int_time" with at least 10 characters.
        String time = bundle.getString("int_time");
        //格式化时间2017-06-06 10:47
        String costgenerationdate = time.substring(0, 4) + "-" + time.substring(5, 7) + "-" + time.substring(8, 10);

        String description = etContractorNote.getText().toString();

        // The checks run in order: price, then quantity, then project info. Only the first failure
        // is toasted, and no request is made.
        if (unit.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "请输入单价");
        } else if (number.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "请输入数量");
        } else if (boss.isEmpty() || bossTel.isEmpty() || projectName.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "输入完整的所在项目信息");
        } else {

            // Both texts must parse as floats. For example "12.5" times "4" gives 50.0f, which
            // becomes "50.0".
            float aFloat;
            float bFoat;
            try {
                aFloat = Float.parseFloat(unit);
                bFoat = Float.parseFloat(number);
            } catch (NumberFormatException e) {
                UiUtils.showToast(MyApp.getContext(), "请输入正确的单价和数量");
                return;
            }
            float total = aFloat * bFoat;
            String money = total + "";
            // The dialog stays up until one of the callbacks below cancels it.
            UiUtils.showLoadingDialog(mActivity, "正在保存...", false);
            // Type is fixed at "2". Unit and number are sent exactly as typed, and money is the
            // computed product.
            OkHttpUtils.get()
                    .url(url)
                    .addParams("Boss", boss)
                    .addParams("BossTel", bossTel)
                    .addParams("ProjectName", projectName)
                    .addParams("userid", userID)
                    .addParams("type", "2")
                    .addParams("unit", unit)
                    .addParams("money", money)
                    .addParams("costgenerationdate", costgenerationdate)
                    .addParams("number", number)
                    .addParams("description", description)
                    .build()
                    .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A network error toasts, dismisses the dialog and leaves the pager
                            // open.
                            UiUtils.showToast(MyApp.getContext(),"保存失败，请检查网络！");
                            UiUtils.cancelDialog();
                        }

                        @Override
                        public void onResponse(ResponseJson response, int id) {
                            // getData() is cast to boolean. When it is true the code toasts,
                            // dismisses the dialog and finishes the host activity.
                            if ((boolean) response.getData()) {
                                UiUtils.showToast(MyApp.getContext(),"保存成功");
                                UiUtils.cancelDialog();
                                //保存成功后关闭本Activity
                                mActivity.finish();
                            } else {
                                UiUtils.showToast(MyApp.getContext(),"保存失败");
                                UiUtils.cancelDialog();
                            }
                        }
                    });
        }
    }


    @OnClick(R.id.rl_current_project)
    public void onViewClicked() {
        //跳转到新的Activity来设置当前的项目
        mActivity.startActivity(new Intent(mActivity,AddProjectAddress.class));
    }
}
