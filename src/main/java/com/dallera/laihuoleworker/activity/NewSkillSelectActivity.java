/*
 * Lets a worker pick skills from a two-level list shown in a drop-down popup, with top-level
 * categories on the left and the chosen category's children on the right. loadSkillInfo fetches
 * the whole tree for the stored worker id and rebuilds both adapters on the two ListViews that
 * cityPopwindow creates inside the popup. The selected category index is shared through the
 * "mainSkill" key of the "skill" preferences, which the loader and both click handlers read or
 * write. Tapping a category stores its index and reloads. Tapping a child calls addSkill or
 * removeSkill, and each of those reloads after its response so the lists follow the server's
 * state.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.SkillMainAdapter;
import com.dallera.laihuoleworker.adapter.SkillMoreAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.SkillInfo;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.BarUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewSkillSelectActivity extends BaseActivity{
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_select_later)
    TextView tvSelectLater;
    @BindView(R.id.iv_select_later)
    ImageView ivSelectLater;
    @BindView(R.id.rl_select_later)
    RelativeLayout rlSelectLater;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.ll_blank)
    LinearLayout llBlank;
    /**
     * Created by cityPopwindow and dismissed in onDestroy if it is still showing.
     */
    private PopupWindow popWindow;
    /**
     * mainlist and morelist live inside the popup's content view and stay null until cityPopwindow
     * runs; loadSkillInfo sets its adapters on them.
     */
    private ListView mainlist;
    private ListView morelist;
    private DisplayMetrics dm;
    private SkillMoreAdapter moreAdapter;
    private SkillMainAdapter mainAdapter;
    /**
     * Top-level categories from the last load; each response replaces the whole list.
     */
    private List<SkillInfo.DataBean> skillInfos;
    /**
     * Nothing is ever added to this list here; it is the empty list given to the child adapter
     * when a category has no children.
     */
    private List<SkillInfo.DataBean.ChildBean> skillEntity1s;
    private String userID = null;
    private String urlGetSkillInfo = Apn.SERVERURL + Apn.GETALLSKILL2;
    private String urlAddSkill = Apn.SERVERURL + Apn.SUBMITWORKERSKILL;
    private String urlReMoveSkill = Apn.SERVERURL + Apn.DELWORKERSKILL;
    /**
     * spSkill holds the selected category index under "mainSkill"; sp only supplies the stored
     * user id.
     */
    private SPUtils spSkill;
    private SPUtils sp;
    /**
     * Count checked against the limit of 5 before a skill is added; every load takes it from the
     * first category's getAccountNum.
     */
    private int choosed;
    private boolean isChoosed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_skill_select;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
    }

    @Override
    public void initListener() {
        //进入首页
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MainActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so going back from
                // MainActivity does not return here.
                finish();
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Page end and pause are paired with the page start and resume calls in onResume.
        MobclickAgent.onPageEnd("技能选择");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("技能选择");
        tvTitleRight.setText("进入首页");
        //隐藏后退键
        back.setVisibility(View.GONE);
        sp = new SPUtils(this, Apn.USERID);
        // userID is sent as workerid in every request this screen makes.
        userID = sp.getString(Apn.USERID);
        KLog.i("userlog ++++++++" + userID);

        spSkill = new SPUtils(this, "skill");
        // Resetting the stored indices means each visit starts with the first category selected.
        spSkill.putInt("mainSkill", 0);
        spSkill.putInt("moreSkill", 0);
        skillInfos = new ArrayList<>();
        skillEntity1s = new ArrayList<>();
        // The screen height in these metrics is used by cityPopwindow to size the popup.
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        UiUtils.showLoadingDialog(NewSkillSelectActivity.this.context, "加载中", true);
        // The popup, and with it mainlist and morelist, is only built after this 100 ms delay,
        // while loadSkillInfo below is started at once.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                //弹出技能列表
                cityPopwindow();
            }
        }, 100);

        loadSkillInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#589ff4"), 0);
        }
        MobclickAgent.onPageStart("技能选择");
        MobclickAgent.onResume(this);
        // Reloads on every resume, so the lists also refresh when the user returns from another
        // screen.
        loadSkillInfo();
    }

    /**
     * Fetches the full skill tree for the worker and rebuilds both adapters. It is also the
     * refresh step after every category tap, add and remove, and it closes the loading dialog on
     * both error and response.
     */
    private void loadSkillInfo() {

        OkHttpUtils.get()
                .url(urlGetSkillInfo)
                .addParams("workerid", userID)
                .build()
                .execute(new GenericsCallback<SkillInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取所有技能信息请求失败");
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(SkillInfo response, int id) {
                        skillInfos = response.getData();
                        // Any exception while rebuilding, such as a stored index beyond the new
                        // list's size, is caught and reported with a toast; the dialog is still
                        // closed afterwards.
                        try {
                            if (skillInfos.size() > 0) {
                                choosed = skillInfos.get(0).getAccountNum();
                                // ivSelectLater is hidden as soon as any top-level category is
                                // marked as a worker skill; nothing here shows it again.
                                for (int i = 0; i < skillInfos.size(); i++) {
                                    boolean workerSkill = skillInfos.get(i).isIsWorkerSkill();
                                    if ((workerSkill)) {
                                        ivSelectLater.setVisibility(View.GONE);
                                    }
                                }

                                mainAdapter = new SkillMainAdapter(NewSkillSelectActivity.this.context, skillInfos);
                                // Restores the highlight from preferences, so a reload keeps the
                                // user's choice. For example, after a tap on the third category
                                // mainSkill is 2, and both the highlight and the right-hand list
                                // use index 2.
                                mainAdapter.setSelectItem(spSkill.getInt("mainSkill"));

                                if (mainAdapter != null) {
                                    mainlist.setAdapter(mainAdapter);
                                }
                                // When the chosen category has no children, the right list gets
                                // the empty list instead.
                                if (skillInfos.get(spSkill.getInt("mainSkill")).getChild().size() > 0) {
                                    moreAdapter = new SkillMoreAdapter(NewSkillSelectActivity.this.context, skillInfos.get(spSkill.getInt("mainSkill")).getChild());
                                    morelist.setAdapter(moreAdapter);
                                } else {
                                    moreAdapter = new SkillMoreAdapter(NewSkillSelectActivity.this.context, skillEntity1s);
                                    morelist.setAdapter(moreAdapter);
                                }

                                mainAdapter.notifyDataSetChanged();
                                moreAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UiUtils.showToast(MyApp.getContext(), "获取所有技能信息失败");
                        }
                        UiUtils.cancelDialog();
                    }
                });
    }

    public void processClick(View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields through NewSkillSelectActivity_ViewBinding, which
        // searches the activity window's view tree.
        ButterKnife.bind(this);
    }



    /**
     * 向下弹出的popwindow
     */
    @SuppressWarnings("deprecation")
    private void cityPopwindow() {

        // The popup fills the space below the header: screen height minus the header's measured
        // height minus the status bar. For example, a 1920 px screen with a 300 px header and a 72
        // px status bar gives 1548 px.
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.city2_pop_down, null);
        int statusBarHeight = BarUtils.getStatusBarHeight(MyApp.getContext());
        // UNSPECIFIED specs with size 0 let llLayout report its natural height without parent
        // constraints.
        int width = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        llLayout.measure(width,height);
        int totalHeight = llLayout.getMeasuredHeight();
        int popHeight= dm.heightPixels - totalHeight -statusBarHeight;
        popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, popHeight);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(false);

        popWindow.showAsDropDown(llBlank );//设置pop窗口位置

        mainlist = (ListView) contentView.findViewById(R.id.classify_mainlist);
        morelist = (ListView) contentView.findViewById(R.id.classify_morelist);
        // The first adapters use whatever skillInfos holds at this moment, which is empty until a
        // load has returned, plus the empty child list; loadSkillInfo replaces them.
        mainAdapter = new SkillMainAdapter(this, skillInfos);
        moreAdapter = new SkillMoreAdapter(this, skillEntity1s);

        mainAdapter.setSelectItem(spSkill.getInt("mainSkill"));
        mainlist.setAdapter(mainAdapter);
        morelist.setAdapter(moreAdapter);
        mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is stored before the reload because loadSkillInfo reads it back from
                // preferences to choose the highlight and the child list.
                spSkill.putInt("mainSkill", position);
                mainAdapter.setSelectItem(position);
                UiUtils.showLoadingDialog(NewSkillSelectActivity.this.context, "加载中", true);
                loadSkillInfo();
            }
        });
        //保持选中项恒定 （每次弹出listview 记住上次点击的）
        mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                UiUtils.showLoadingDialog(NewSkillSelectActivity.this.context, "加载中", true);
                // Children are looked up in the current skillInfos by the stored category index,
                // so the position matches what the right list shows.
                List<SkillInfo.DataBean.ChildBean> child = skillInfos.get(spSkill.getInt("mainSkill")).getChild();
                String childID = child.get(position).getChildID();

                if (child.size() > 0) {
                    boolean skillFlag = child.get(position).isIsWorkerSkill();
                    //添加技能
                    if (!(skillFlag)) {
                        // Adding is refused once the count reaches 5; the dialog opened above must
                        // be closed here because no request will close it.
                        if (choosed < 5) {
                            addSkill(childID);
                        } else {
                            UiUtils.showToast(NewSkillSelectActivity.this.context, "您最多可以选择5个技能");
                            UiUtils.cancelDialog();
                        }
                    } else { //删除技能
                        // Removing has no limit check; it only needs the child to already be a
                        // worker skill.
                        removeSkill(childID);
                    }
                }
            }
        });
    }

    /**
     * Sends the worker id and the child's id as professiontypeid. On any parsed response, whatever
     * its code, it closes the dialog and reloads so the lists show the server's current state.
     */
    private void addSkill(String childID) {
        OkHttpUtils.get()
                .url(urlAddSkill)
                .addParams("workerid", userID)
                .addParams("professiontypeid", childID)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.cancelDialog();
                        UiUtils.showToast(MyApp.getContext(), "添加技能请求失败");
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        KLog.i("新增技能code--------------" + response.getCode());
                        KLog.i("新增技能Data--------------" + response.getData());
                        KLog.i("新增技能errmsg-------------" + response.getErrmsg());
                        UiUtils.cancelDialog();
                        //再次获取最新的数据  刷新列表
                        loadSkillInfo();
                    }
                });
    }

    /**
     * Same flow as addSkill against the delete endpoint, with the same reload on any parsed
     * response.
     */
    private void removeSkill(String childID) {
        OkHttpUtils.get()
                .url(urlReMoveSkill)
                .addParams("workerid", userID)
                .addParams("professiontypeid", childID)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.cancelDialog();
                        UiUtils.showToast(MyApp.getContext(), "删除技能请求失败");
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        KLog.d("删除技能code--------------" + response.getCode());
                        KLog.d("删除技能Data--------------" + response.getData());
                        KLog.d("删除技能errmsg-------------" + response.getErrmsg());
                        UiUtils.cancelDialog();
                        //再次获取最新的数据  刷新列表
                        loadSkillInfo();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismissing a popup that is still showing before the activity is destroyed keeps its
        // window from being leaked.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        super.onDestroy();
    }

}
