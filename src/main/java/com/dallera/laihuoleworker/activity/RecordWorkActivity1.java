/*
 * Records one day's work entry for the signed-in worker under one of three tabs (hourly work,
 * contract piecework and cash advance) and sends it to the server as an account record. The date
 * comes in from the launching intent. The worker's default project (boss, boss phone, project
 * name, project id and post id) is fetched over HTTP and handed through a Handler into the labels
 * of whichever tab currentItem names. Each tab's text watchers recompute a running total into the
 * shared tvRecordworkTotal and mirror it into that tab's own preference store. Each save button
 * validates its tab's fields before sending a GET with type 1, 2 or 3, while onResume and onStop
 * bracket the visit with a timed row written through jdbcUtils.
 */
package com.dallera.laihuoleworker.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.ChooseTimeGvAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.CurrentProjectInfo;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.DensityUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.view.FeedBackGardView;

import java.util.List;

import okhttp3.Call;

/**
 * The three tab layouts share one total view, one projectId/postId pair and one handler, so which
 * tab a default-project response lands in depends only on currentItem at the moment the message is
 * handled.
 */
public class RecordWorkActivity1 extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_tab1)
    RelativeLayout rlTab1;
    @BindView(R.id.iv_tab_icon1)
    ImageView ivTabIcon1;
    @BindView(R.id.tv_tab_title)
    TextView tvTabTitle;
    @BindView(R.id.rl_tab2)
    RelativeLayout rlTab2;
    @BindView(R.id.iv_tab_icon2)
    ImageView ivTabIcon2;
    @BindView(R.id.tv_tab_title1)
    TextView tvTabTitle1;
    @BindView(R.id.rl_tab3)
    RelativeLayout rlTab3;
    @BindView(R.id.iv_tab_icon3)
    ImageView ivTabIcon3;
    @BindView(R.id.tv_tab_title2)
    TextView tvTabTitle2;
    @BindView(R.id.iv_tab_arrow1)
    ImageView ivTabArrow1;
    @BindView(R.id.iv_tab_arrow2)
    ImageView ivTabArrow2;
    @BindView(R.id.iv_tab_arrow3)
    ImageView ivTabArrow3;
    @BindView(R.id.tl_recordwork)
    LinearLayout tlRecordwork;
    @BindView(R.id.ll_hourwork_layout)
    LinearLayout llHourworkLayout;
    @BindView(R.id.et_cash_advance_unit)
    EditText etCashAdvanceUnit;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.et_hourwork_note)
    EditText etHourworkNote;
    @BindView(R.id.rl_current_project)
    RelativeLayout rlCurrentProject;
    @BindView(R.id.et_contractor_note)
    EditText etContractorNote;
    @BindView(R.id.rl_current_project2)
    RelativeLayout rlCurrentProject2;
    @BindView(R.id.et_cash_advance_note)
    EditText etCashAdvanceNote;
    @BindView(R.id.rl_current_project3)
    RelativeLayout rlCurrentProject3;
    @BindView(R.id.btn_save_record_work)
    Button btnSaveRecordWork;
    @BindView(R.id.btn_save_record_work2)
    Button btnSaveRecordWork2;
    @BindView(R.id.btn_save_record_work3)
    Button btnSaveRecordWork3;
    @BindView(R.id.tv_current_project2)
    TextView tvCurrentProject2;
    @BindView(R.id.tv_current_project3)
    TextView tvCurrentProject3;
    @BindView(R.id.tv_recordwork_total)
    TextView tvRecordworkTotal;
    @BindView(R.id.tv_leader)
    TextView tvLeader;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.tv_current_project)
    TextView tvCurrentProject;
    @BindView(R.id.tv_leader2)
    TextView tvLeader2;
    @BindView(R.id.tv_contact2)
    TextView tvContact2;
    @BindView(R.id.tv_leader3)
    TextView tvLeader3;
    @BindView(R.id.tv_contact3)
    TextView tvContact3;
    @BindView(R.id.ll_contractor_layout)
    LinearLayout llContractorLayout;
    @BindView(R.id.current_project)
    TextView currentProject;
    @BindView(R.id.ll_cash_advance_layout)
    LinearLayout llCashAdvanceLayout;
    @BindView(R.id.current_project2)
    TextView currentProject2;
    @BindView(R.id.et_contractor_num)
    EditText etContractorNum;
    @BindView(R.id.et_contractor_unit)
    EditText etContractorUnit;
    @BindView(R.id.et_cash_advance)
    EditText etCashAdvance;
    @BindView(R.id.current_project3)
    TextView currentProject3;
    /**
     * Unselected tab icons, indexed 0 to 2 for tabs 1 to 3; tabIncons_s holds the selected icons
     * at the same indexes, and disPlayIcon picks from one array or the other for each tab.
     */
    private int[] tabIncons = {R.drawable.some_workers, R.drawable.contractor, R.drawable.cash_advance};
    private int[] tabIncons_s = {R.drawable.some_workers_s, R.drawable.contractor_s, R.drawable.cash_advance_s};
    /**
     * Screen title, read from the intent's "time" extra in initView.
     */
    private String timeOnClick;
    /**
     * Hourly total sent by the last saveHourWorkInfo call, in Java's float text form, such as
     * "1600.0".
     */
    private String money;
    private String userID;
    private Context context;
    /**
     * Endpoint that receives every saved record; the type parameter tells the three tabs apart.
     */
    private String urlInsertAccountInfo = Apn.SERVERURL + Apn.INSERTACCOUNTINFO2;
    /**
     * Endpoint queried by loadDefaultProject for the worker's default project.
     */
    private String urlProjectInfo = Apn.SERVERURL + Apn.GETPROJECTINFO3;
    /**
     * Date text from the "int_time" extra; only characters 0-3, 5-6 and 8-9 are read as year,
     * month and day, so it must be at least ten characters long.
     */
    private String intTime;
    private SPUtils sp;
    /**
     * sp1, sp2 and sp3 are preference stores named money1, money2 and money3, each keeping its
     * tab's last computed total under the key "money" so the total can be shown again when that
     * tab is reopened.
     */
    private SPUtils sp1;
    private SPUtils sp2;
    private SPUtils sp3;
    /**
     * Year-month-day text built once in initData and sent by saveHourWorkInfo; the other two save
     * methods rebuild the same value locally from intTime.
     */
    private String costgenerationdate;
    /**
     * Default project details copied from the last handler message; they stay empty until a
     * successful response arrives.
     */
    private String boss = "";
    private String bossTel = "";
    private String projectName = "";
    /**
     * Selected tab: 1 is hourly, 2 is contract, 3 is cash advance. It starts at 1 and is set
     * before each disPlay call so the handler fills the labels of the tab that is showing.
     */
    private int currentItem = 1;
    /**
     * currentDetailTime, startTime and id identify the visit row inserted in onResume; onStop
     * reuses all three to update that same row with the elapsed time.
     */
    private String currentDetailTime;
    private long startTime;
    private long startTime1;
    /**
     * Page number stored with every visit row for this screen.
     */
    private int pageid = 14;
    private Long id;
    private long endTime;
    JDBCUtils jdbcUtils;
    /**
     * projectId and postId are sent with every save. They are set from the default-project
     * response or from a project picked in AddProjectAddress, and only non-null values replace
     * them, so a pick without ids keeps the earlier ones.
     */
    private String projectId = "";
    private String postId="";
    @Override
    protected void onResume() {
        super.onResume();
        // 设置状态栏颜色
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(RecordWorkActivity1.this, Color.parseColor("#91cafd"), 0);
        }
       //友盟统计页面跳转开始
        MobclickAgent.onPageStart("记工");
        //友盟统计开始
        MobclickAgent.onResume(this);
        //数据库开始写入
        jdbcUtils = JDBCUtils.getInstance();
        // Every resume inserts a fresh row with a new random id and zero duration, so resuming
        // twice produces two rows; onStop only ever updates the latest one.
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        // 获取随机id
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        // The zero here is the initial duration that onStop overwrites.
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);

    }

    @Override
    public void onStop() {
        super.onStop();
        //友盟统计页面跳转结束
        MobclickAgent.onPageEnd("记工");
        //友盟统计结束
        MobclickAgent.onPause(this);
        //数据库数据保存
        endTime = System.currentTimeMillis();
        // Elapsed milliseconds since the last onResume; for example, resuming at 10,000 and
        // stopping at 25,000 stores 15,000.
        long time = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, time);

    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initView() {
        // getExtras() is used without a null check, so the launching intent must carry an extras
        // bundle.
        timeOnClick = getIntent().getExtras().getString("time");
        tvTitle.setText(timeOnClick);
    }

    @Override
    public void initData() {
        // The dialog builder, the AddProjectAddress intents and the loading dialog all use this
        // context.
        context = this;

        // The preference file name and the key are both Apn.USERID; the id read here goes into
        // every request and visit row.
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);

        sp1 = new SPUtils(this, "money1");
        sp2 = new SPUtils(this, "money2");
        sp3 = new SPUtils(this, "money3");

        // The getExtras() call here also needs an extras bundle, and "int_time" must be present
        // because substring is called on it straight away.
        intTime = getIntent().getExtras().getString("int_time");

        //费用产生日期
        String year = intTime.substring(0, 4);
        String month = intTime.substring(5, 7);
        String day = intTime.substring(8, 10);

        // The result keeps the fixed positions read above, so intTime must hold four year digits,
        // a separator, two month digits, a separator and two day digits.
        costgenerationdate = year + "-" + month + "-" + day;
        // The default project is requested here, and setHourWorkLayOut then shows the hourly tab,
        // attaches its watchers and sets the first total.
        loadDefaultProject(userID);

        //默认工时有数据
        setHourWorkLayOut();
        setHourWorkNum();


        KLog.i(userID);
    }

    private void loadDefaultProject(String userID) {
        // Asks the server for the worker's default project (IsDefault=1). Only a response with
        // code 0 and a non-empty list is forwarded, which lets the handler read element 0 safely.
        // Any other response is dropped without a message, and a network error shows the exception
        // text as a toast.
        OkHttpUtils.get()//
                .url(urlProjectInfo)
                .addParams("workerid", userID)
                .addParams("IsDefault", "1")
                .build()//
                .execute(new GenericsCallback<CurrentProjectInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), e.toString());
                    }

                    @Override
                    public void onResponse(CurrentProjectInfo response, int id) {
                        List<CurrentProjectInfo.DataBean> data = response.getData();
                        int code = response.getCode();
                        if (code == 0 && data.size() > 0) {
                            // The parsed response goes through the handler as a Parcelable under
                            // "info", so all view updates happen in handleMessage.
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("info", response);
                            msg.setData(bundle);
                            handler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * @param number 所要显示的tab
     */
    private void disPlay(int number) {

        // Hides all three tab layouts, then shows the one for number, redraws the tab strip and
        // fetches the default project again, so the handler refreshes that tab's project labels. A
        // number outside 1 to 3 leaves every layout hidden and sends no request.
        llHourworkLayout.setVisibility(View.GONE);
        llContractorLayout.setVisibility(View.GONE);
        llCashAdvanceLayout.setVisibility(View.GONE);
        if (number == 1) {
            disPlayIcon(1);
            llHourworkLayout.setVisibility(View.VISIBLE);
            loadDefaultProject(userID);
        } else if (number == 2) {
            disPlayIcon(2);
            llContractorLayout.setVisibility(View.VISIBLE);
            loadDefaultProject(userID);
        } else if (number == 3) {
            disPlayIcon(3);
            llCashAdvanceLayout.setVisibility(View.VISIBLE);
            loadDefaultProject(userID);
        }
    }

    /**
     * 切换工时name icon
     *
     * @param number
     */
    private void disPlayIcon(int number) {
        // Every arrow is hidden first, so only the chosen tab shows its arrow and selected icon
        // while the other two get their normal icons; one title is set to white and the other two
        // to the darker blue.
        ivTabArrow1.setVisibility(View.GONE);
        ivTabArrow2.setVisibility(View.GONE);
        ivTabArrow3.setVisibility(View.GONE);

        if (number == 1) {
            ivTabArrow1.setVisibility(View.VISIBLE);
            ivTabIcon1.setImageResource(tabIncons_s[0]);
            tvTabTitle1.setTextColor(Color.parseColor("#ffffff"));
            tvTabTitle2.setTextColor(Color.parseColor("#0568bc"));
            tvTabTitle.setTextColor(Color.parseColor("#0568bc"));

            ivTabIcon2.setImageResource(tabIncons[1]);
            ivTabIcon3.setImageResource(tabIncons[2]);
        } else if (number == 2) {
            ivTabArrow2.setVisibility(View.VISIBLE);
            ivTabIcon1.setImageResource(tabIncons[0]);
            ivTabIcon2.setImageResource(tabIncons_s[1]);
            tvTabTitle2.setTextColor(Color.parseColor("#ffffff"));
            tvTabTitle1.setTextColor(Color.parseColor("#0568bc"));
            tvTabTitle.setTextColor(Color.parseColor("#0568bc"));
            ivTabIcon3.setImageResource(tabIncons[2]);

        } else if (number == 3) {
            ivTabArrow3.setVisibility(View.VISIBLE);
            ivTabIcon1.setImageResource(tabIncons[0]);
            ivTabIcon2.setImageResource(tabIncons[1]);
            ivTabIcon3.setImageResource(tabIncons_s[2]);
            tvTabTitle.setTextColor(Color.parseColor("#ffffff"));
            tvTabTitle1.setTextColor(Color.parseColor("#0568bc"));
            tvTabTitle2.setTextColor(Color.parseColor("#0568bc"));

        }
    }


    @Override
    public void initListener() {
        tvChooseTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a dialog for picking work hours, with a grid filled by
                // ChooseTimeGvAdapter and a close button.
                AlertDialog dialog = new AlertDialog.Builder(context).create();
                View view = View.inflate(context, R.layout.dialog_choose_worktime, null);
                TextView tvClose = (TextView) view.findViewById(R.id.tv_close);

                FeedBackGardView gridView = (FeedBackGardView) view.findViewById(R.id.gv_choose_worktime);
                //设置适配器
                gridView.setAdapter(new ChooseTimeGvAdapter());
                // Gravity and size must be set on the dialog's window; here the window sits at the
                // bottom, at full screen width and half screen height.
                Window window = dialog.getWindow();
                //设置从底部弹出
                window.setGravity(Gravity.BOTTOM);
                //设置窗口宽高
                Display d = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams p = window.getAttributes();
                p.height = (int) (d.getHeight() * 0.5);   //高度设置为屏幕的0.5
                p.width = d.getWidth();    //宽度设置为屏幕宽度
                window.setAttributes(p);

                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Strips the 小时 (hours) suffix from the picked cell, so "8小时" becomes "8".
                        // Setting tvChooseTime then fires the watcher from setHourWorkNum, which
                        // recomputes the hourly total.
                        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
                        String s = tvTime.getText().toString().replace("小时", "");
                        tvChooseTime.setText(s);
                        dialog.dismiss();
                    }
                });
                // The view must be set before show() for the dialog to display the grid.
                dialog.setView(view);
                dialog.show();
            }
        });

    }

    /**
     * Created as a field while the activity is constructed, so it is bound to the main thread's
     * Looper and applies default-project data to the views there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            CurrentProjectInfo info = data.getParcelable("info");
            if (info != null) {
                // Only the first project in the list is used; its boss, phone and project name
                // overwrite the fields every time.
                boss = info.getData().get(0).getBoss();
                bossTel = info.getData().get(0).getBossTel();
                projectName = info.getData().get(0).getProjectName();
                // Ids are cast to String and copied only when non-null, so a missing id keeps
                // whatever an earlier response or pick stored.
                if(info.getData().get(0).getProjectId()!=null){
                    projectId= (String) info.getData().get(0).getProjectId();
                }
                if(info.getData().get(0).getPostId()!=null){
                    postId= (String) info.getData().get(0).getPostId();
                }

                KLog.i(boss + "++++" + bossTel + "++++" + projectName);

                //根据当前需要隐藏项目地址
                currentProject.setVisibility(View.GONE);
                currentProject2.setVisibility(View.GONE);
                currentProject3.setVisibility(View.GONE);
                // Only the labels of the tab named by currentItem are filled; the other tabs keep
                // their previous text until they are shown and refetched.
                if (currentItem == 1) {
                    currentProject.setVisibility(View.VISIBLE);
                    tvLeader.setText(boss);
                    tvContact.setText(bossTel);
                    currentProject.setText(projectName);
                } else if (currentItem == 2) {
                    currentProject2.setVisibility(View.VISIBLE);
                    tvLeader2.setText(boss);
                    tvContact2.setText(bossTel);
                    currentProject2.setText(projectName);
                } else if (currentItem == 3) {
                    currentProject3.setVisibility(View.VISIBLE);
                    tvLeader3.setText(boss);
                    tvContact3.setText(bossTel);
                    currentProject3.setText(projectName);

                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds every @BindView field and the @OnClick handler to this activity's views; those
        // fields are null until this call has run.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_tab1, R.id.rl_tab2, R.id.rl_tab3,R.id.rl_current_project,R.id.btn_save_record_work,R.id.rl_current_project2,R.id.btn_save_record_work2,R.id.rl_current_project3,R.id.btn_save_record_work3})
    public void onViewClicked(View view) {
        // Tab rows switch the layout and attach that tab's watchers. Project rows open
        // AddProjectAddress with request code 1, 2 or 3, matching the tab whose labels
        // onActivityResult fills. The save buttons send the hourly, contract or cash-advance
        // record.
        switch (view.getId()) {
            case R.id.rl_tab1:
                setHourWorkLayOut();
                setHourWorkNum();
                break;
            case R.id.rl_tab2:
                setContractorLayOut();
                setContractorNum();
                break;
            case R.id.rl_tab3:
                setCashAdvanceLayOut();
                setCashAdvanceNum();
                break;
            case R.id.rl_current_project:
                startActivityForResult(new Intent(context,AddProjectAddress.class),1);
                break;
            case R.id.btn_save_record_work:
                saveHourWorkInfo();
                break;
            case R.id.rl_current_project2:
                startActivityForResult(new Intent(context,AddProjectAddress.class),2);
                break;
            case R.id.btn_save_record_work2:
                saveRecordWork();
                break;
            case R.id.rl_current_project3:
                startActivityForResult(new Intent(context,AddProjectAddress.class),3);
                break;
            case R.id.btn_save_record_work3:
                saveCashAdvance();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that returns no Intent ends here and leaves all labels and ids unchanged.
        if(data==null||"".equals(data))return;
        // These locals hide the fields with the same names, so a picked project changes only one
        // tab's labels and the two id fields, never the boss, bossTel or projectName fields.
        String boss = data.getExtras().getString("boss");
        String bossTel = data.getExtras().getString("bossTel");
        String projectName = data.getExtras().getString("projectName");

        if(data.getExtras().getString("projectId")!=null){
            projectId= data.getExtras().getString("projectId");
        }
        if(data.getExtras().getString("postId")!=null){
            postId = data.getExtras().getString("postId");
        }
        // The request code picks the tab that shows the new project; any other code changes only
        // the ids set above.
        switch (requestCode) {
            case 1:
                currentProject.setVisibility(View.VISIBLE);
                tvLeader.setText(boss);
                tvContact.setText(bossTel);
                currentProject.setText(projectName);
                break;
            case 2:
                currentProject2.setVisibility(View.VISIBLE);
                tvLeader2.setText(boss);
                tvContact2.setText(bossTel);
                currentProject2.setText(projectName);
                break;
            case 3:
                currentProject3.setVisibility(View.VISIBLE);
                tvLeader3.setText(boss);
                tvContact3.setText(bossTel);
                currentProject3.setText(projectName);
                break;

        }
    }

    private void setCashAdvanceNum() {
        // Each edit to the amount field recomputes a negative total: 300 gives "-" plus the
        // formatted 300, and an empty field gives "-" plus the formatted zero. The result is also
        // stored in sp3. Text that is not empty must parse as a float.
        etCashAdvance.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //借支总额
                String unit = etCashAdvance.getText().toString();
                if (unit.isEmpty()) {
                    float c = Float.parseFloat("1");
                    float v = 0 * c;
                    String s2 = "-" + DensityUtils.decimalFormat(v);
                    sp3.putString("money", s2);
                    tvRecordworkTotal.setText(s2);
                } else {

                    // Multiplying by 1 leaves the entered amount unchanged.
                    float c = Float.parseFloat("1");
                    float v = Float.parseFloat(unit) * c;
                    String total = "-" + DensityUtils.decimalFormat(v);
                    sp3.putString("money", total);
                    tvRecordworkTotal.setText(total);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Once the watcher is attached, the shown total is "0.00" when etCashAdvance is empty,
        // and otherwise the value last stored in sp3.
        String days = etCashAdvance.getText().toString();
        if (days.isEmpty()) {
            tvRecordworkTotal.setText("0.00");
        } else {
            String total = sp3.getString("money");
            tvRecordworkTotal.setText(total);
        }

    }

    private void saveCashAdvance() {
        // The year, month and day are rebuilt here from intTime in the same way initData builds
        // them.
        String unit = etCashAdvance.getText().toString();
        String day = intTime.substring(8, 10);
        String month = intTime.substring(5, 7);
        String year = intTime.substring(0, 4);
        String costgenerationdate = year + "-" + month + "-" + day;

        String boss = tvLeader3.getText().toString().trim();
        String bossTel = tvContact3.getText().toString().trim();
        String projectName = currentProject3.getText().toString().trim();
        String description = etCashAdvanceNote.getText().toString();
        // The amount is checked before the project labels, so a missing amount is reported first.
        if(unit.isEmpty()){
            UiUtils.showToast(MyApp.getContext(),"请输入借支金额");
            return;
        }


        // The cash-advance tab's leader, contact and project labels must all be non-empty;
        // otherwise a toast is shown and nothing is sent.
        if (boss.isEmpty() || bossTel.isEmpty() || projectName.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "输入完整的所在项目信息");
        } else {
            // The record goes out as type 3 with number 1. Both unit and money are negated by a
            // "-" prefix: an amount of 300 is sent as unit "-300" and money "-300.0", because "" +
            // float always prints at least one decimal place.
            float c = Float.parseFloat("1");
            float v = Float.parseFloat(unit) * c;
            String total = "" + v;
            UiUtils.showLoadingDialog(context, "正在保存...", false);
            OkHttpUtils.get()//
                    .url(urlInsertAccountInfo)
                    .addParams("Boss", boss)
                    .addParams("BossTel", bossTel)
                    .addParams("ProjectName", projectName)
                    .addParams("userid", userID)
                    .addParams("type", "3")
                    .addParams("unit", "-" + unit)
                    .addParams("money", "-" + total)
                    .addParams("costgenerationdate", costgenerationdate)
                    .addParams("postId", postId)
                    .addParams("number", "1")
                    .addParams("description",description)
                    .addParams("ProjectId",projectId)
                    .build()//
                    .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed request shows a network toast and closes the loading
                            // dialog; the activity stays open so the user can try again.
                            UiUtils.showToast(MyApp.getContext(), "保存失败，请检查网络！");
                            UiUtils.cancelDialog();
                        }

                        @Override
                        public void onResponse(ResponseJson response, int id) {
                            // The loading dialog is closed on any reply; only a data value of true
                            // shows success and finishes the activity.
                            boolean saveOk = Boolean.TRUE.equals(response.getData());
                            UiUtils.cancelDialog();
                            if (saveOk) {
                                UiUtils.showToast(MyApp.getContext(), "保存成功");
                                finish();
                            }
                        }
                    });
        }
    }

    private void setContractorNum() {
        // The unit-price field and the quantity field get the same watcher, so editing either one
        // recomputes price times quantity into tvRecordworkTotal and sp2. If either field is empty
        // the total is zero; for example, 12.5 and 4 give 50 before formatting.
        etContractorUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //包工总额
                String unit = etContractorUnit.getText().toString();
                String num = etContractorNum.getText().toString();
                // In each branch an empty side counts as zero, so only the last branch gives a
                // value other than zero.
                if (unit.isEmpty() && num.isEmpty()) {
                    String s1 = "0";
                    float c = Float.parseFloat(s1);
                    float v = 0 * c;
                    String s2 = DensityUtils.decimalFormat(v);
                    sp2.putString("money", s2);
                    tvRecordworkTotal.setText(s2);
                } else if (unit.isEmpty() && !num.isEmpty()) {
                    String s1 = "0";
                    float c = Float.parseFloat(s1);
                    float v = Float.parseFloat(num) * c;
                    String s2 = DensityUtils.decimalFormat(v);
                    sp2.putString("money", s2);
                    tvRecordworkTotal.setText(s2);
                } else if (!unit.isEmpty() && num.isEmpty()) {
                    String s1 = "0";
                    float c = Float.parseFloat(s1);
                    float v = c * Float.parseFloat(unit);
                    String s2 = DensityUtils.decimalFormat(v);
                    sp2.putString("money", s2);
                    tvRecordworkTotal.setText(s2);
                } else {
                    float c = Float.parseFloat(unit);
                    float v = Float.parseFloat(num) * c;
                    String s2 = DensityUtils.decimalFormat(v);
                    sp2.putString("money", s2);
                    tvRecordworkTotal.setText(s2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etContractorNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //包工总额
                String unit = etContractorUnit.getText().toString();
                String num = etContractorNum.getText().toString();
                if (unit.isEmpty() && num.isEmpty()) {
                    String s1 = "0";
                    float c = Float.parseFloat(s1);
                    float v = 0 * c;
                    String s2 = DensityUtils.decimalFormat(v);
                    sp2.putString("money", s2);
                    tvRecordworkTotal.setText(s2);
                } else if (unit.isEmpty() && !num.isEmpty()) {
                    String s1 = "0";
                    float c = Float.parseFloat(s1);
                    float v = Float.parseFloat(num) * c;
                    String s2 = DensityUtils.decimalFormat(v);
                    sp2.putString("money", s2);
                    tvRecordworkTotal.setText(s2);
                } else if (!unit.isEmpty() && num.isEmpty()) {
                    String s1 = "0";
                    float c = Float.parseFloat(s1);
                    float v = c * Float.parseFloat(unit);
                    String s2 = DensityUtils.decimalFormat(v);
                    sp2.putString("money", s2);
                    tvRecordworkTotal.setText(s2);
                } else {
                    float c = Float.parseFloat(unit);
                    float v = Float.parseFloat(num) * c;
                    String s2 = DensityUtils.decimalFormat(v);
                    sp2.putString("money", s2);
                    tvRecordworkTotal.setText(s2);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Once both watchers are attached, the total is "0.00" if either field is empty, and
        // otherwise the value last stored in sp2.
        String unit = etContractorUnit.getText().toString();
        String num = etContractorNum.getText().toString();
        if (unit.isEmpty() || num.isEmpty()) {
            tvRecordworkTotal.setText("0.00");
        } else {
            String total = sp2.getString("money");
            tvRecordworkTotal.setText(total);
        }

    }

    private void saveRecordWork() {
        // The price is checked first, then the quantity, then the contract tab's project labels;
        // each failure shows its own toast and sends nothing.
        String unit = etContractorUnit.getText().toString();
        String number = etContractorNum.getText().toString();

        String day = intTime.substring(8, 10);
        String month = intTime.substring(5, 7);
        String year = intTime.substring(0, 4);
        String costgenerationdate = year + "-" + month + "-" + day;
        String description = etContractorNote.getText().toString();

        String boss = tvLeader2.getText().toString().trim();
        String bossTel = tvContact2.getText().toString().trim();
        String projectName = currentProject2.getText().toString().trim();

        if (unit.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "请输入单价");
            return;
        }
        if (number.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "请输入数量");
            return;
        }
        if (boss.isEmpty() || bossTel.isEmpty() || projectName.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "输入完整的所在项目信息");
        } else {
            // The record goes out as type 2 with the raw price and quantity, and money set to
            // their product; 12.5 and 4 send money "50.0".
            float c = Float.parseFloat(unit);
            float v = Float.parseFloat(number) * c;
            String total = "" + v;
            UiUtils.showLoadingDialog(context, "正在保存...", false);
            OkHttpUtils.get()//
                    .url(urlInsertAccountInfo)
                    .addParams("Boss", boss)
                    .addParams("BossTel", bossTel)
                    .addParams("ProjectName", projectName)
                    .addParams("userid", userID)
                    .addParams("type", "2")
                    .addParams("unit", unit)
                    .addParams("money", total)
                    .addParams("costgenerationdate", costgenerationdate)
                    .addParams("postId", postId)
                    .addParams("number", number)
                    .addParams("description",description)
                    .addParams("ProjectId",projectId)
                    .build()//
                    .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UiUtils.showToast(MyApp.getContext(), "保存失败，请检查网络！");
                            UiUtils.cancelDialog();

                        }

                        @Override
                        public void onResponse(ResponseJson response, int id) {
                            boolean saveOk = Boolean.TRUE.equals(response.getData());
                            UiUtils.cancelDialog();
                            if (saveOk) {
                                UiUtils.showToast(MyApp.getContext(), "保存成功");
                                finish();
                            }
                        }
                    });
        }
    }

    private void setHourWorkNum() {

        // The wage field and the hours label are watched in afterTextChanged, so either change
        // recomputes wage times hours into tvRecordworkTotal. A wage of 200 and "8" hours give
        // 1600 before formatting, and an empty side gives zero.
        etCashAdvanceUnit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //出勤总额
                String unit = etCashAdvanceUnit.getText().toString();
                // Hours are read with any 小时 suffix removed; the dialog already strips it before
                // setting the label.
                String days = tvChooseTime.getText().toString().replace("小时", "");
                if (unit.isEmpty() && days.isEmpty()) {
                    String daysDouble = "0.0";
                    float c = Float.parseFloat(daysDouble);
                    float v = 0.0f * c;
                    String s1 = DensityUtils.decimalFormat(v);
                    // Each hourly total is also stored in sp1 so it can be shown again when the
                    // tab is reopened.
                    sp1.putString("money", s1);
                    tvRecordworkTotal.setText(s1);
                } else if (unit.isEmpty() && !days.isEmpty()) {
                    String daysDouble = "0.0";
                    float c = Float.parseFloat(daysDouble);
                    float v = c * Float.parseFloat(days);
                    String s1 = DensityUtils.decimalFormat(v);
                    sp1.putString("money", s1);
                    tvRecordworkTotal.setText(s1);
                } else if (!unit.isEmpty() && days.isEmpty()) {
                    String daysDouble = "0.0";
                    float c = Float.parseFloat(daysDouble);
                    float v = Float.parseFloat(unit) * c;
                    String s1 = DensityUtils.decimalFormat(v);
                    sp1.putString("money", s1);
                    tvRecordworkTotal.setText(s1);
                } else {

                    float c = Float.parseFloat(days);
                    float v;
                    try {
                        v = Float.parseFloat(unit) * c;
                    } catch (NumberFormatException e) {
                        v = 0f;
                    }
                    String s1 = DensityUtils.decimalFormat(v);
                    sp1.putString("money", s1);
                    tvRecordworkTotal.setText(s1);
                }
            }
        });
        tvChooseTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //出勤总额
                String unit = etCashAdvanceUnit.getText().toString();
                // This watcher fires when the dialog sets the label and recomputes with the wage
                // already typed.
                String days = tvChooseTime.getText().toString().replace("小时", "");
                if (unit.isEmpty() && days.isEmpty()) {
                    String s1 = "0";
                    float c = Float.parseFloat(s1);
                    float v = 0 * c;
                    String s2 = DensityUtils.decimalFormat(v);
                    sp1.putString("money", s2);
                    tvRecordworkTotal.setText(s2);
                } else if (unit.isEmpty() && !days.isEmpty()) {
                    String daysDouble = "0.0";
                    float c = Float.parseFloat(daysDouble);
                    float v = c * Float.parseFloat(days);
                    String s1 = DensityUtils.decimalFormat(v);
                    sp1.putString("money", s1);
                    tvRecordworkTotal.setText(s1);
                } else if (days.isEmpty() && !unit.isEmpty()) {
                    String s1 = "0";
                    float c = Float.parseFloat(s1);
                    float v = Float.parseFloat(unit) * c;
                    String s2 = DensityUtils.decimalFormat(v);
                    sp1.putString("money", s2);
                    tvRecordworkTotal.setText(s2);
                } else {

                    float c = Float.parseFloat(days);
                    float v = Float.parseFloat(unit) * c;
                    String s1 = DensityUtils.decimalFormat(v);
                    sp1.putString("money", s1);
                    tvRecordworkTotal.setText(s1);
                }

            }
        });
        String unit = etCashAdvanceUnit.getText().toString();
        // This check reads tvChooseTime as it is. A stored total from sp1 is shown only when both
        // the wage and the hours have text; otherwise the total is "0.00".
        String days = tvChooseTime.getText().toString();
        if (unit.isEmpty() || days.isEmpty()) {
            tvRecordworkTotal.setText("0.00");
        } else {
            String total = sp1.getString("money");
            tvRecordworkTotal.setText(total);
        }

    }

    private void saveHourWorkInfo() {

        String description = etHourworkNote.getText().toString();

        // The wage is checked first, then the hours, then the hourly tab's project labels.
        String unit = etCashAdvanceUnit.getText().toString();
        String days = tvChooseTime.getText().toString().replace("小时", "");
        String boss = tvLeader.getText().toString().trim();
        String bossTel = tvContact.getText().toString().trim();
        String projectName = currentProject.getText().toString().trim();
        if (unit.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "请输入工资标准");
            return;
        }
        // The hours come only from the dialog's label, so no hours are sent until a cell has been
        // picked.
        if (days.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "请选择上班时长");
            return;
        }
        if (boss.isEmpty() || bossTel.isEmpty() || projectName.isEmpty()) {
            UiUtils.showToast(MyApp.getContext(), "输入完整的所在项目信息");
        } else {
            // Money is wage times hours, so 200 and 8 give "1600.0". It is sent as type 1, with
            // the wage as unit, the hours as number and the date built in initData.
            float c = Float.parseFloat(unit);
            float v = c * Float.parseFloat(days);
            money = "" + v;
            UiUtils.showLoadingDialog(context, "正在保存...", false);
            OkHttpUtils.get()//
                    .url(urlInsertAccountInfo)
                    .addParams("Boss", boss)
                    .addParams("BossTel", bossTel)
                    .addParams("ProjectName", projectName)
                    .addParams("userid", userID)
                    .addParams("type", "1")
                    .addParams("unit", unit)
                    .addParams("money", money)
                    .addParams("costgenerationdate", costgenerationdate)
                    .addParams("postId", postId)
                    .addParams("number", days)
                    .addParams("description",description)
                    .addParams("ProjectId",projectId)
                    .build()//
                    .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UiUtils.showToast(MyApp.getContext(), "保存失败，请检查网络！");
                            UiUtils.cancelDialog();

                        }

                        @Override
                        public void onResponse(ResponseJson response, int id) {
                            // The same boolean rule applies as for the other saves: only a true
                            // data value finishes the activity.
                            boolean saveOk = Boolean.TRUE.equals(response.getData());
                            UiUtils.cancelDialog();
                            if (saveOk) {
                                UiUtils.showToast(MyApp.getContext(), "保存成功");
                                finish();
                            }
                        }
                    });
        }
    }

    private void setCashAdvanceLayOut() {
        // currentItem is set before disPlay because the handler, which runs when the
        // default-project response arrives, reads it to choose the cash-advance labels.
        currentItem = 3;
        disPlay(currentItem);
    }

    private void setContractorLayOut() {
        // Setting currentItem to 2 first sends the next default-project response to the contract
        // tab's labels.
        currentItem = 2;
        disPlay(currentItem);
    }

    private void setHourWorkLayOut() {
        // Setting currentItem to 1 first sends the next default-project response to the hourly
        // tab's labels.
        currentItem = 1;
        disPlay(currentItem);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_recordwork1;
    }
}
