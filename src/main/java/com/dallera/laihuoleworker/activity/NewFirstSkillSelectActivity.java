/*
 * Lets a worker choose skills in a popup with two lists below the title bar. The left list shows
 * the top-level skill groups. The right list shows the children of the group whose index is stored
 * under "mainSkill" in the "skill" preferences. initData resets that index, shows a loading
 * dialog, builds the popup 100 ms later and fetches the skill tree, and onResume fetches it again.
 * Each successful fetch rebuilds both adapters once the popup exists. Each tap on a child calls
 * the add or remove endpoint, and that response triggers another fetch, so the chosen state shown
 * is always the server's isIsWorkerSkill flags. The skip and submit buttons leave for the main or
 * login screen.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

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

public class NewFirstSkillSelectActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.bt_submit_city)
    Button btSubmitCity;
    /**
     * Read from preferences in initData and sent as "workerid" with every request; it stays null
     * until initData runs.
     */
    private String userID = null;
    /**
     * sp only supplies the user id; spSkill holds "mainSkill", the index of the selected left-list
     * group, and "moreSkill", which initData sets to 0.
     */
    private SPUtils sp,spSkill;
    private String urlGetSkillInfo = Apn.SERVERURL + Apn.GETALLSKILL2;
    private String urlReMoveSkill = Apn.SERVERURL + Apn.DELWORKERSKILL;
    private String urlAddSkill = Apn.SERVERURL + Apn.SUBMITWORKERSKILL;
    /**
     * Both lists live inside the popup, so they stay null until cityPopwindow runs; loadSkillInfo
     * checks mainlist for exactly this.
     */
    private ListView mainlist, morelist;
    private SkillMainAdapter mainAdapter;
    private SkillMoreAdapter moreAdapter;
    /**
     * Replaced as a whole by each successful fetch; each entry is a group carrying its own child
     * list.
     */
    private List<SkillInfo.DataBean> skillInfos;
    /**
     * Never filled, so it serves as the empty data for the right list when a group has no children
     * or the stored index is out of range.
     */
    private List<SkillInfo.DataBean.ChildBean> skillEntity1s;
    /**
     * Filled in initData with the screen metrics; the popup height is derived from heightPixels.
     */
    private DisplayMetrics dm;
    private PopupWindow popWindow;
    /**
     * Copied from the first group's getAccountNum on every fetch and compared against 5 before an
     * add is allowed.
     */
    private int choosed;
    private boolean isChoosed;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_skill_select_lhm;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(this.getWindow());
    }

    @Override
    public void initListener() {
        // Skip opens MainActivity and finishes this screen, so Back does not return to skill
        // selection.
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it=new Intent(context, MainActivity.class);
                startActivity(it);
                finish();
            }
        });

        // Submit opens the login screen and likewise finishes this one.
        btSubmitCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(NewFirstSkillSelectActivity.this, NewLoginActivity.class);
                finish();
            }
        });
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    protected void onStop() {
        // Closes the analytics page and session that onResume opens with onPageStart and onResume.
        super.onStop();
        MobclickAgent.onPageEnd("技能选择");
        MobclickAgent.onPause(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("技能选择");
        tvTitleRight.setText("跳过");
        sp = new SPUtils(this, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        KLog.i("devlog ++++++++" + userID);
        spSkill = new SPUtils(this, "skill");
        // The selection is reset to the first group each time the page is set up, so a group index
        // from an earlier visit is not reused.
        spSkill.putInt("mainSkill", 0);
        spSkill.putInt("moreSkill", 0);
        skillInfos = new ArrayList<SkillInfo.DataBean>();
        skillEntity1s = new ArrayList<SkillInfo.DataBean.ChildBean>();
        dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        UiUtils.showLoadingDialog(context, "加载中", true);
        // The popup anchors to rlTitle, so it is built from a posted runnable after the window has
        // been set up rather than inline; the fetch below may return before or after it exists.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cityPopwindow();
            }
        }, 100);
        // onResume also calls loadSkillInfo, so the data is fetched from both places.
        loadSkillInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tint is applied only when isStatusBarExists reports a status bar.
        if (StatusBarUtils.isStatusBarExists(this)){
            StatusBarUtils.setColor(this, Color.parseColor("#589ff4"), 0);
        }
        MobclickAgent.onPageStart("技能选择");
        MobclickAgent.onResume(this);
        // Refetching on every resume refreshes the chosen flags from the server when the user
        // returns to the page.
        loadSkillInfo();
    }

    /**
     * Requests the full skill tree for this worker. On a network error it only toasts and closes
     * the dialog, leaving the lists as they were. On a response it replaces skillInfos, updates
     * choosed, hides Skip if any group is already a worker skill, and rebuilds both adapters from
     * the stored group index. Exceptions inside the response handling are caught and printed, and
     * the dialog is closed on every response path.
     */
    private void loadSkillInfo() {
        OkHttpUtils.get().url(urlGetSkillInfo)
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
                        // If getData returns null, the size() call below throws inside the try,
                        // the catch absorbs it, and the dialog still closes.
                        skillInfos = response.getData();
                        try {
                            if (skillInfos.size() > 0) {
                                choosed = skillInfos.get(0).getAccountNum();
                                // Once any group is flagged isIsWorkerSkill, Skip stays hidden,
                                // leaving the submit button as the way forward.
                                for (int i=0; i<skillInfos.size(); i++){
                                    if (skillInfos.get(i).isIsWorkerSkill()){
                                        tvTitleRight.setVisibility(View.GONE);
                                    }
                                }
                                // A response that arrives before the popup is built only updates
                                // skillInfos, which cityPopwindow then reads when it creates its
                                // adapters.
                                if (mainlist == null) {
                                    UiUtils.cancelDialog();
                                    return;
                                }
                                mainAdapter = new SkillMainAdapter(context, skillInfos);
                                mainAdapter.setSelectItem(spSkill.getInt("mainSkill"));
                                if (mainAdapter != null) {
                                    mainlist.setAdapter(mainAdapter);
                                }
                                // For example, with 3 groups and "mainSkill" = 1, the right list
                                // shows group 1's children, and an empty child list falls back to
                                // skillEntity1s. An index of 3 or more makes get throw, and the
                                // catch keeps the previous adapters.
                                if (skillInfos.get(spSkill.getInt("mainSkill")).getChild().size() > 0) {
                                    moreAdapter = new SkillMoreAdapter(context, skillInfos.get(spSkill.getInt("mainSkill")).getChild());
                                    morelist.setAdapter(moreAdapter);
                                } else {
                                    moreAdapter = new SkillMoreAdapter(context, skillEntity1s);
                                    morelist.setAdapter(moreAdapter);
                                }
                                mainAdapter.notifyDataSetChanged();
                                moreAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UiUtils.cancelDialog();
                    }
                });
    }

    /**
     * Builds the two-list popup sized to fill the space between the title block and the submit
     * button, and wires the item taps.
     */
    private void cityPopwindow() {

        View view = LayoutInflater.from(this).inflate(R.layout.city2_pop_down, null);

        int statusBarHeight2 = BarUtils.getStatusBarHeight(MyApp.getContext());
        //获取头布局高度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        llLayout.measure(w, h);
        btSubmitCity.measure(w, h);
        int header_height = llLayout.getMeasuredHeight();
        int bottom_height = btSubmitCity.getMeasuredHeight();
        KLog.i(header_height);
        KLog.i(statusBarHeight2);
        // For example, a 1920 px screen with a 150 px header, a 144 px button and a 72 px status
        // bar gives a popup 1554 px tall.
        int height = dm.heightPixels - header_height - bottom_height - statusBarHeight2;
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(false);
        popWindow.showAsDropDown(rlTitle);
        mainlist = (ListView)view.findViewById(R.id.classify_mainlist);
        morelist = (ListView)view.findViewById(R.id.classify_morelist);
        // skillInfos may still be the empty list from initData here; the guarded index falls back
        // to the empty child list instead of calling get out of range.
        mainAdapter = new SkillMainAdapter(this, skillInfos);
        int mainSkill = spSkill.getInt("mainSkill");
        moreAdapter = new SkillMoreAdapter(this, skillInfos != null && mainSkill < skillInfos.size()
                ? skillInfos.get(mainSkill).getChild() : skillEntity1s);
        mainAdapter.setSelectItem(spSkill.getInt("mainSkill"));
        mainlist.setAdapter(mainAdapter);
        morelist.setAdapter(moreAdapter);
        mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a group stores its index and refetches rather than swapping the right
                // list locally, so the right list changes only when the response arrives.
                spSkill.putInt("mainSkill", position);
                mainAdapter.setSelectItem(position);
                UiUtils.showLoadingDialog(context, "加载中", true);
                loadSkillInfo();

            }
        });

        mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                UiUtils.showLoadingDialog(context, "加载中", true);
                // Looks up the tapped child in the stored group. A child already flagged as a
                // worker skill is removed; any other child is added only while choosed is below 5.
                // With choosed = 5, the tap shows the limit toast and closes the dialog opened
                // just above.
                List<SkillInfo.DataBean.ChildBean> childs = skillInfos.get(spSkill.getInt("mainSkill")).getChild();
                String skillID = childs.get(position).getChildID();
                if (childs.size() > 0) {
                    if (childs.get(position).isIsWorkerSkill()) {
                        removeSkill(skillID);
                    } else {
                        if (choosed < 5) {
                            addSkill(skillID);
                        } else {
                            UiUtils.showToast(context, "您最多可以选择5个技能");
                            UiUtils.cancelDialog();
                        }
                    }
                }
            }
        });

    }

    /**
     * Sends the worker id and the child's id to the add endpoint. An error only closes the dialog.
     * Any response, whatever its code, is logged and followed by a refetch, so the lists show the
     * server's state.
     */
    private void addSkill(String skillID) {
        /***新增技能接口*/
        OkHttpUtils.get().url(urlAddSkill)
                .addParams("workerid", userID)
                .addParams("professiontypeid", skillID)
                .build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.cancelDialog();
            }
            @Override
            public void onResponse(ResponseJson response, int id) {
                KLog.i("新增技能code--------------" + response.getCode());
                KLog.i("新增技能Data--------------" + response.getData());
                KLog.i("新增技能errmsg-------------" + response.getErrmsg());
                UiUtils.cancelDialog();
                loadSkillInfo();
            }
        });
    }

    /**
     * Same request shape as addSkill against the delete endpoint, except that an error also shows
     * a toast; a response is logged and refetched.
     */
    private void removeSkill(String skillID) {
        /***删除技能接口*/
        OkHttpUtils.get().url(urlReMoveSkill)
                .addParams("workerid", userID)
                .addParams("professiontypeid", skillID)
                .build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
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
                loadSkillInfo();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity is destroyed so its window is not left
        // attached to the finished activity.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();// 关闭
        }
        super.onDestroy();
    }
}
