/*
 * Lets a worker edit one project-experience entry: fields are prefilled from intent extras, each
 * row opens a picker, and submit checks every field before sending them as query parameters of a
 * GET request. Address comes from the bundled city.json asset; project types and positions come
 * from the server. Picking a project type stores its ID in parentId and keeps the fetched list in
 * data, and the position request needs that ID, so a type must be picked on this screen before
 * positions can load. Picked dates also set startTime and endTime, which submit compares, and a
 * save answered with code 0 and data true closes the screen.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.BigProfessionType;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.SmallProfessionType;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 项目经验页面
 */
public class ProjectExperienceActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_project_name)
    EditText tvProjectName;
    @BindView(R.id.tv_project_address)
    TextView tvProjectAddress;
    @BindView(R.id.rl_project_address)
    RelativeLayout rlProjectAddress;
    @BindView(R.id.tv_project_start)
    TextView tvProjectStart;
    @BindView(R.id.rl_project_start)
    RelativeLayout rlProjectStart;
    @BindView(R.id.tv_project_end)
    TextView tvProjectEnd;
    @BindView(R.id.rl_project_end)
    RelativeLayout rlProjectEnd;
    @BindView(R.id.tv_project_type)
    TextView tvProjectType;
    @BindView(R.id.rl_project_type)
    RelativeLayout rlProjectType;
    @BindView(R.id.tv_position_name)
    TextView tvPositionName;
    @BindView(R.id.rl_position_name)
    RelativeLayout rlPositionName;
    @BindView(R.id.btn_submit)
    ImageView btnSubmit;

    /**
     * Set to this activity in initData and used for toasts raised from click and date handlers.
     */
    private Context context;
    private SPUtils sp;
    /**
     * Read from SPUtils in initData and sent as the "userid" parameter on save.
     */
    private String userID = null;
    private String projectName;
    private String ssxAddress;
    private String startDate;
    private String endDate;
    private String newparentName;
    private String postName;

    //请求网址
    private String urlsGetBigProfessionType = Apn.SERVERURL + Apn.GETBIGPROFESSIONTYPE;
    private String urlsGetsmallProfessionType = Apn.SERVERURL + Apn.GETSMALLPROFESSIONTYPE;
    private String urlsSaveWorkerExperience = Apn.SERVERURL + Apn.SAVEWORKEREXPERIENCE;
    /**
     * Epoch milliseconds of the start and end dates. They are parsed from the prefilled dates in
     * initData and set by accepted picks in dateChoose, so they stay 0 when neither is available,
     * and submit rejects the form only when startTime > endTime.
     */
    private long startTime, endTime;
    /**
     * Key of the entry being edited, taken from the "id" extra and sent as "KeyValue" on save.
     */
    private String id;
    /**
     * ID of the chosen project type, assigned only when a type is picked in professionType; the
     * position row refuses to load until it is non-empty.
     */
    private String parentId;
    /**
     * Type list from the latest getBigProfessionType response; the picker index maps straight back
     * into it because the labels were built in the same order.
     */
    List<BigProfessionType.DataBean> data;


    /**
     * Page start here pairs with the page end in onStop, so the "项目经验" page is timed between these
     * two callbacks.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("项目经验");
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onStop() {
        super.onStop();
        //友盟统计
        MobclickAgent.onPageEnd("项目经验");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initView() {
        tvTitle.setText("项目经验");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        back.setImageResource(R.drawable.back);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.actionBarTitleColor));
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // Reads the stored user ID, then the extras; getExtras() must not be null, or the first
        // getString call throws.
        context = this;
        sp = new SPUtils(this, Apn.USERID);
        userID = sp.getString(Apn.USERID);

        //获取到传递过来的数据
        projectName = getIntent().getExtras().getString("projectName");
        ssxAddress = getIntent().getExtras().getString("ssxAddress");
        startDate = getIntent().getExtras().getString("startDate");
        endDate = getIntent().getExtras().getString("endDate");
        newparentName = getIntent().getExtras().getString("newparentName");
        postName = getIntent().getExtras().getString("postName");
        id = getIntent().getExtras().getString("id");

        // The labels are filled from the extras; startTime and endTime are parsed from the date
        // extras, while parentId is not derived from these strings.
        startTime = parseDate(startDate);
        endTime = parseDate(endDate);
        tvProjectName.setText(projectName);
        tvProjectAddress.setText(ssxAddress);
        tvProjectStart.setText(startDate);
        tvProjectEnd.setText(endDate);
        tvProjectType.setText(newparentName);
        tvPositionName.setText(postName);
    }

    private long parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields and wires the clickable rows to
        // onViewClicked through ProjectExperienceActivity_ViewBinding.
        super.onCreate(savedInstanceState);

        //绑定注解框架
        ButterKnife.bind(this);
    }


    @Override
    public void processClick(View v) {

    }


    /**
     * Dispatches taps on the address, date, type and position rows and on the submit button; each
     * row opens its own picker or request.
     */
    @OnClick({R.id.rl_project_address, R.id.rl_project_start, R.id.rl_project_end, R.id.rl_project_type, R.id.rl_position_name, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_project_address://项目所在地
                getTargetCity();
                break;
            case R.id.rl_project_start://选择开始时间
                dateChoose(tvProjectStart);
                break;
            case R.id.rl_project_end://选择结束时间
                dateChoose(tvProjectEnd);
                break;
            case R.id.rl_project_type://工程类别
                getBigProfessionType();
                break;
            case R.id.rl_position_name://岗位类别
                // Positions are fetched by parent type ID, so this needs a type picked earlier on
                // this screen.
                if (!TextUtils.isEmpty(parentId)) {
                    getSmallProfessionType();
                } else {
                    UiUtils.showToast(context, "请先选择工程类别！");
                }
                break;
            case R.id.btn_submit://提交按钮
                // Checks run in screen order and stop at the first empty field with a toast, so
                // nothing is sent; trim makes a whitespace-only entry count as empty.
                if (TextUtils.isEmpty(tvProjectName.getText().toString().trim())) {
                    UiUtils.showToast(context, "请填写项目名称！");
                    return;
                }
                if (TextUtils.isEmpty(tvProjectAddress.getText().toString().trim())) {
                    UiUtils.showToast(context, "请选择项目地址！");
                    return;
                }
                if (TextUtils.isEmpty(tvProjectStart.getText().toString().trim())) {
                    UiUtils.showToast(context, "请选择工程类别！");
                    return;
                }
                if (TextUtils.isEmpty(tvProjectEnd.getText().toString().trim())) {
                    UiUtils.showToast(context, "请选择工程类别！");
                    return;
                }
                if (TextUtils.isEmpty(tvProjectType.getText().toString().trim())) {
                    UiUtils.showToast(context, "请选择工程类别！");
                    return;
                }
                if (TextUtils.isEmpty(tvPositionName.getText().toString().trim())) {
                    UiUtils.showToast(context, "请选择岗位名称！");
                    return;
                }
                // Compares the stored timestamps. If neither date is known both are 0 and the
                // check passes.
                if (startTime > endTime) {
                    UiUtils.showToast(MyApp.getContext(), "开始时间不能大于结束时间！");
                    return;
                }
                saveExperence();
                break;
        }
    }

    //保存项目经验
    private void saveExperence() {
        // Sends the trimmed label texts, so BigType and SmallType carry the display names, not
        // IDs; KeyValue carries the id extra.
        OkHttpUtils
                .get()
                .url(urlsSaveWorkerExperience)
                .addParams("userid", userID)
                .addParams("ProjectName", tvProjectName.getText().toString().trim())
                .addParams("SSXAddress", tvProjectAddress.getText().toString().trim())
                .addParams("BigType", tvProjectType.getText().toString().trim())
                .addParams("SmallType", tvPositionName.getText().toString().trim())
                .addParams("EndDate", tvProjectEnd.getText().toString().trim())
                .addParams("StartDate", tvProjectStart.getText().toString().trim())
                .addParams("KeyValue", id)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "保存项目经验失败！");
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        // A non-zero code shows nothing; with code 0 the payload is cast to
                        // boolean, so data must be a Boolean there.
                        if (response.getCode() == 0) {
                            boolean data = (boolean) response.getData();
                            if (data) {
                                UiUtils.showToast(MyApp.getContext(), "保存成功！");
                                // Only a true result closes the screen; false keeps the form open
                                // for correction.
                                finish();
                            } else {
                                UiUtils.showToast(MyApp.getContext(), "请检查信息是否填写正确！");
                            }

                        } else {
                            UiUtils.showToast(MyApp.getContext(), "保存项目经验失败！");
                        }
                    }
                });

    }

    //获取小岗位
    private void getSmallProfessionType() {
        // Each tap sends a new request for the positions under parentId; an empty list opens no
        // picker.
        OkHttpUtils
                .get()
                .url(urlsGetsmallProfessionType)
                .addParams("ParentID", parentId)
                .build()
                .execute(new GenericsCallback<SmallProfessionType>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取信息失败");
                    }

                    @Override
                    public void onResponse(SmallProfessionType response, int id) {
                        // This local list shadows the field data; only the names are passed on, so
                        // no position ID is kept.
                        List<SmallProfessionType.DataBean> data = response.getData();
                        if (data.size() > 0) {
                            List<String> listData = new ArrayList<String>();
                            for (int i = 0; i < data.size(); i++) {
                                listData.add(data.get(i).getFullName());
                            }
                            smallProfessionType(listData);
                        }
                    }
                });
    }

    //小岗位选择
    private void smallProfessionType(List<String> listData) {
        // The picked name is written only to tvPositionName; any picker failure is caught and
        // printed.
        try {
            OptionPicker picker = new OptionPicker(this, listData);
            picker.setOffset(2);
            picker.setTitleText("岗位名称");
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    KLog.i(item + "+++++" + index);
                    tvPositionName.setText(item);
                }
            });

            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取城市
    public void getTargetCity() {
        try {
            ArrayList<Province> data = new ArrayList<>();
            String json = ConvertUtils.toString(getAssets().open("city.json"));
            data.addAll(JSON.parseArray(json, Province.class));
            AddressPicker picker = new AddressPicker(this, data);
            picker.setTitleText("城市选择");
            picker.setCycleDisable(true);
            picker.setLineVisible(true);
            picker.setShadowVisible(false);
            picker.setHideProvince(false);
            // Opens with this province and city preselected.
            picker.setSelectedItem("北京市", "北京市");
            picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                @Override
                public void onAddressPicked(Province province, City city, County county) {
                    // The three names are joined with no separator, e.g. "A" + "B" + "C" gives
                    // "ABC", which is what gets submitted as SSXAddress.
                    String provinceName = province.getAreaName();
                    String cityName = city.getAreaName();
                    String countyName = county.getAreaName();
                    KLog.i(provinceName + "+++++" + cityName);
                    //获取指定的城市
                    tvProjectAddress.setText(provinceName + cityName + countyName);
                }
            });

            picker.show();

        } catch (Exception e) {
            UiUtils.showToast(MyApp.getContext(), e.toString());
        }
    }

    //日期选择
    private void dateChoose(final View view) {
        try {
            DatePicker picker = new DatePicker(this);
            // Limits the selectable years to 2000 through the current year.
            picker.setRange(2000, Calendar.getInstance().get(Calendar.YEAR));
            picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                @Override
                public void onDatePicked(String year, String month, String day) {
                    TextView tvdate = (TextView) view;
                    try {
                        Calendar calendar = Calendar.getInstance();
                        // "Now" is taken when the date is picked, not when the form is submitted.
                        long now = System.currentTimeMillis();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        // Parses the picker's strings at local midnight, e.g. "2018", "05", "09"
                        // becomes "2018-05-09"; a parse failure is printed and nothing changes.
                        Date date = format.parse(year + "-" + month + "-" + day);
                        calendar.setTime(date);
                        if (tvdate.getId() == R.id.tv_project_start) {
                            // A date after now leaves the label unchanged and shows a toast.
                            if (calendar.getTimeInMillis() > now) {
                                UiUtils.showToast(context, "开始时间不能大于系统当前时间！");
                            } else {
                                startTime = calendar.getTimeInMillis();
                                tvdate.setText(year + "-" + month + "-" + day);
                            }
                        } else if (tvdate.getId() == R.id.tv_project_end) {
                            if (calendar.getTimeInMillis() > now) {
                                UiUtils.showToast(context, "结束时间不能大于系统当前时间！");
                            } else {
                                endTime = calendar.getTimeInMillis();
                                tvdate.setText(year + "-" + month + "-" + day);
                            }
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //    获取工程类别
    public void getBigProfessionType() {
        // Fetches all project types; the response list is stored in the field data so the picker
        // listener can look up the picked ID.
        OkHttpUtils
                .get()
                .url(urlsGetBigProfessionType)
                .build()
                .execute(new GenericsCallback<BigProfessionType>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取信息失败");
                    }

                    @Override
                    public void onResponse(BigProfessionType response, int id) {
                        data = response.getData();
                        if (data.size() > 0) {
                            List<String> listData = new ArrayList<String>();
                            for (int i = 0; i < data.size(); i++) {
                                listData.add(data.get(i).getFullName());
                            }
                            professionType(listData);
                        }
                    }
                });
    }

    //工种选择
    private void professionType(List<String> listData) {
        try {
            OptionPicker picker = new OptionPicker(this, listData);
            picker.setOffset(2);
            picker.setTitleText("工程类别");
            picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                @Override
                public void onOptionPicked(int index, String item) {
                    KLog.i(item + "+++++" + index);
                    // The index into data gives the type ID that getSmallProfessionType later
                    // sends as ParentID.
                    parentId = data.get(index).getID();
                    tvProjectType.setText(item);
                }
            });

            picker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        // Layout resource whose view IDs ProjectExperienceActivity_ViewBinding looks up.
        return R.layout.activity_project_experience;
    }
}
