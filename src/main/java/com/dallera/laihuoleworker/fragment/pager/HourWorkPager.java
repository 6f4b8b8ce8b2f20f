/*
 * Records one hour-based work entry for the logged-in worker. On construction it requests the
 * worker's default project, and through handler copies that project's boss, phone and name into
 * fields and labels. getWorkTime lets the user pick a duration from a bottom dialog.
 * saveRecordWork then combines the wage rate, the hours, the note and a date taken from the
 * launching intent, computes the total pay and sends it all to the server. Saving is refused until
 * the three project fields are non-empty, so the default-project request must have delivered a
 * result first.
 */
package com.dallera.laihuoleworker.fragment.pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.dallera.laihuoleworker.activity.AddProjectAddress;
import com.dallera.laihuoleworker.adapter.ChooseTimeGvAdapter;
import com.dallera.laihuoleworker.base.BasePager;
import com.dallera.laihuoleworker.bean.CurrentProjectInfo;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.view.FeedBackGardView;

import java.util.List;

import okhttp3.Call;

public class HourWorkPager extends BasePager {

    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.et_cash_advance_unit)
    EditText etUnit;
    @BindView(R.id.et_hourwork_note)
    EditText etNote;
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
     * userID is read from SPUtils in initData, and saveRecordWork sends it as userid.
     */
    private String userID;
    private Activity activity;
    private SPUtils sp;
    private String urlInsertAccountInfo;
    private String urlProjectInfo;
    /**
     * boss, bossTel and projectName start empty and only handleMessage fills them; saveRecordWork
     * checks all three before sending anything.
     */
    private String boss = "";
    private String bossTel = "";
    private String projectName = "";
    /**
     * unit, number and money hold, as strings, the last values saveRecordWork sent.
     */
    private String unit;
    private String number;
    private String money;

    public HourWorkPager(Activity a) {
        super(a);
        activity = a;
        // Both endpoint URLs are built here, before loadDefaultProject runs, because that request
        // needs urlProjectInfo.
        urlInsertAccountInfo = Apn.SERVERURL + Apn.INSERTACCOUNTINFO;
        urlProjectInfo = Apn.SERVERURL + Apn.GETPROJECTINFO;
        loadDefaultProject(userID);
    }

    //+++++++++++++++++++++++++++++++++++初始化方法+++++++++++++++++++++++++++++++++++++//
    @Override
    public View initView() {
        View v = View.inflate(MyApp.getContext(), R.layout.pager_hour_work, null);
        return v;
    }

    @Override
    public void initData() {
        sp = new SPUtils(mActivity, Apn.USERID);
        userID = sp.getString(Apn.USERID);
    }
    /**
     * Asks the server for the project marked IsDefault=1 for the given worker id. The result goes
     * to handler only when code is 0 and the data list has at least one entry; a network or parse
     * error is shown as a toast.
     */
    private void loadDefaultProject(String userid) {
        OkHttpUtils
                .get()
                .url(urlProjectInfo)
                .addParams("workerid", userid)
                .addParams("IsDefault", "1")
                .build()
                .execute(new GenericsCallback<CurrentProjectInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(),e.toString());
                    }

                    @Override
                    public void onResponse(CurrentProjectInfo arrayInfo, int id) {
                        List<CurrentProjectInfo.DataBean> data = arrayInfo.getData();
                        if (arrayInfo.getCode() == 0 && data.size() > 0) {
                            Message msg = Message.obtain();
                            Bundle b = new Bundle();
                            // The whole response travels as a Parcelable in the message bundle, so
                            // CurrentProjectInfo has to be Parcelable for putParcelable to accept
                            // it.
                            b.putParcelable("info",arrayInfo);
                            msg.setData(b);
                            handler.sendMessage(msg);

                        }
                    }
                });

    }

    /**
     * Copies the first project of the forwarded response into the three project fields and shows
     * them. get(0) is covered by the size check in loadDefaultProject.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            CurrentProjectInfo arrayInfo = msg.getData().getParcelable("info");
            if (arrayInfo != null) {
                currentProject.setVisibility(View.VISIBLE);
                boss = arrayInfo.getData().get(0).getBoss();
                bossTel = arrayInfo.getData().get(0).getBossTel();
                projectName = arrayInfo.getData().get(0).getProjectName();
                tvLeader.setText(boss);
                tvContact.setText(bossTel);
                currentProject.setText(projectName);
                KLog.i(boss + "++++" + bossTel + "++++" + projectName);
            }
        }
    };

    /**
     * Shows a grid of durations in a dialog anchored to the bottom of the screen. The dialog is as
     * wide as the display and half its height, so a 1920-pixel-tall display gives a 960-pixel
     * dialog.
     */
    @SuppressLint("SetTextI18n")
    @OnClick(R.id.tv_choose_time)
    void getWorkTime() {
        AlertDialog ad = new AlertDialog.Builder(activity).create();
        View contentView = View.inflate(activity, R.layout.dialog_choose_worktime, null);
        TextView tvClose = (TextView) contentView.findViewById(R.id.tv_close);
        FeedBackGardView chooseTimeGv = (FeedBackGardView) contentView.findViewById(R.id.gv_choose_worktime);
        ChooseTimeGvAdapter adapter = new ChooseTimeGvAdapter();
        chooseTimeGv.setAdapter(adapter);
        //设定出现的位置
        Window window = ad.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //设定dialog占据屏幕的大小
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = (int) (d.getHeight() * 0.5);
        p.width = d.getWidth();
        window.setAttributes(p);
        //设定关闭事件
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        chooseTimeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                String time = tvTime.getText().toString();
                // Keeps only the first three characters of the tapped item, so the text must have
                // at least three. If it starts with '8小时', the label becomes '8小时', and
                // saveRecordWork later strips '小时' to get 8.
                String substring = time.substring(0, 3);
                tvChooseTime.setText(substring);
                ad.dismiss();
            }
        });
        // The content view is attached after the window size is set and right before show.
        ad.setView(contentView);
        ad.show();

    }

    /**
     * Validates in order: wage rate, then duration, then project info. The first failure shows one
     * toast and the method returns without sending a request.
     */
    @OnClick(R.id.btn_save_record_work)
    void saveRecordWork() {
        Intent intent = mActivity.getIntent();
        Bundle bundle = intent.getExtras();
        // int_time must be an extra of the intent that started the activity. Its year must sit at
        // characters 0-3, the month at 5-6 and the day at 8-9; the characters at 4 and 7 are
        // rewritten as dashes to form costDate.
        String intTime = bundle.getString("int_time");
        String year = intTime.substring(0, 4);
        String month = intTime.substring(5, 7);
        String day = intTime.substring(8, 10);
        String costDate = year + "-" + month + "-" + day;
        String note = etNote.getText().toString();
        unit = etUnit.getText().toString();
        number = tvChooseTime.getText().toString().replace("小时", "");
        if (unit.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "请输入工资标准");
        } else if (number.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "请选择上班时长");
        } else {
            if (boss.isEmpty() || bossTel.isEmpty() || projectName.isEmpty()) {
                UiUtils.showToast(MyApp.getContext(), "输入完整的所在项目信息");
            } else {
                // Total pay is rate times hours: unit '150' and number '8' give 1200.0, so money
                // becomes '1200.0'. A non-numeric rate or hour text makes parseFloat throw
                // NumberFormatException.
                float currMoney = Float.parseFloat(unit) * Float.parseFloat(number);
                money = currMoney + "";
                // The loading dialog cannot be cancelled by the user and is closed in every
                // callback branch below.
                UiUtils.showLoadingDialog(mActivity, "正在保存...", false);
                OkHttpUtils
                        .get()
                        .url(urlInsertAccountInfo)
                        .addParams("Boss", boss)
                        .addParams("BossTel", bossTel)
                        .addParams("ProjectName", projectName)
                        .addParams("userid", userID)
                        .addParams("type", "1")
                        .addParams("unit", unit)
                        .addParams("money", money)
                        .addParams("costgenerationdate", costDate)
                        .addParams("number", number)
                        .addParams("description", note)
                        .build()
                        .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                UiUtils.showToast(MyApp.getContext(), "保存失败，请检查网络！");
                                UiUtils.cancelDialog();
                            }

                            @Override
                            public void onResponse(ResponseJson tmpInfo, int id) {
                                // data is read as a Boolean. true shows a success toast and closes
                                // the activity; false only closes the loading dialog and leaves
                                // the form as entered.
                                if ((Boolean) tmpInfo.getData()) {
                                    UiUtils.showToast(MyApp.getContext(), "保存成功");
                                    UiUtils.cancelDialog();
                                    mActivity.finish();
                                } else {
                                    UiUtils.cancelDialog();
                                }
                            }
                        });
            }
        }
    }

    //+++++++++++++++++++++++++++++++++++响应事件+++++++++++++++++++++++++++++++++++++//

    @OnClick(R.id.rl_current_project)
    public void onViewClicked() {
        //选择当前工程
        mActivity.startActivity(new Intent(mActivity, AddProjectAddress.class));

    }
}
