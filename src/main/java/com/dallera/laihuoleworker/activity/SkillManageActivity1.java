/*
 * Shows a two-level skill picker in a popup window below the title bar: one list of main
 * categories and one list of the selected category's child skills. initData resets the stored main
 * index to 0, opens the popup after a short delay and fetches the full skill tree for the current
 * worker, and loadSkillInfo then rebuilds both adapters from the response. The index of the
 * selected main category lives in the "skill" preferences under "mainSkill" and is read both by
 * the fetch callback and by the click handlers. Tapping a child sends an add or delete request to
 * the server and then refetches the tree, so the lists always reflect the server's state rather
 * than a local edit.
 */
package com.dallera.laihuoleworker.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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

public class SkillManageActivity1 extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.classify_mainlist)
    ListView classifyMainlist;
    @BindView(R.id.classify_morelist)
    ListView classifyMorelist;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.bt_submit_city)
    Button btSubmit;
    /**
     * Main categories from the last successful fetch; each entry carries its own child list.
     */
    private List<SkillInfo.DataBean> skillInfos;
    /**
     * Always-empty list handed to the child adapter whenever the selected category has no
     * children.
     */
    private List<SkillInfo.DataBean.ChildBean> skillEntity1s;
    private PopupWindow popWindow;
    private SkillMainAdapter mainAdapter;
    private SkillMoreAdapter moreAdapter;
    /**
     * Lists inside the popup layout, not the bound classify lists; they stay null until
     * cityPopwindow runs.
     */
    private ListView mainlist;
    private ListView morelist;
    private DisplayMetrics dm;
    private SPUtils sp;
    private String userID = null;
    /**
     * Taken from the first category's accountNum on each fetch; child taps compare it with 5 to
     * cap how many skills can be added.
     */
    private int choosed;
    private SPUtils spSkill;
    /**
     * Full request URLs are built once from the server base plus each endpoint path.
     */
    private String urlGetSkillInfo = Apn.SERVERURL + Apn.GETALLSKILL2;
    private String urlReMoveSkill = Apn.SERVERURL + Apn.DELWORKERSKILL;
    private String urlAddSkill = Apn.SERVERURL + Apn.SUBMITWORKERSKILL;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
    }

    @Override
    public void initListener() {
        // Back and submit both just close the popup and the activity; each addition or removal was
        // already sent to the server when its child was tapped.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                finish();
            }
        });

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                finish();
            }
        });
    }

    @Override
    public void initData() {
        tvTitle.setText("技能管理");
        tvTitleRight.setVisibility(View.GONE);

        // The worker ID read here is sent as workerid on every request.
        sp = new SPUtils(SkillManageActivity1.this, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        spSkill = new SPUtils(this, "skill");
        // Every visit starts with the first main category selected.
        spSkill.putInt("mainSkill", 0);

        skillInfos = new ArrayList<>();
        skillEntity1s = new ArrayList<>();
        // The screen size is kept for cityPopwindow, which sizes the popup from it.
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        UiUtils.showLoadingDialog(context, "加载中", true);
        //延迟
        new Handler().postDelayed(new Runnable() {
            // The popup is anchored to rlTitle and measures bound views, so it is shown 100 ms
            // later rather than directly inside initData.
            @Override
            public void run() {
                //开启pop
                cityPopwindow();
                // Fetched once the popup's lists exist; the loading dialog opened above is closed
                // by this request's callbacks.
                loadSkillInfo("main");
            }
        }, 100);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Page tracking ends in onStop and starts again in onResume, pairing the analytics calls
        // across the visible part of the lifecycle.
        MobclickAgent.onPageEnd("技能选择页");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("技能选择页");
        MobclickAgent.onResume(this);
    }

    // 加载技能信息
    private void loadSkillInfo(final String type) {
        // Fetches the whole skill tree for this worker. A type of "main" also scrolls the main
        // list to the selected category, while "more" keeps the scroll position after a child
        // change.
        OkHttpUtils.get().url(urlGetSkillInfo).addParams("workerid", userID).build().execute(new GenericsCallback<SkillInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "获取所有技能信息请求失败");
                UiUtils.cancelDialog();
            }

            @Override
            public void onResponse(SkillInfo response, int id) {
                // This replaces the list reference, so adapters built earlier keep the old list;
                // that is why new adapters are created below instead of only being notified.
                skillInfos = response.getData();
                try {
                    if (skillInfos.size() > 0) {
                        // An empty response leaves both lists untouched and only closes the
                        // dialog.
                        choosed = skillInfos.get(0).getAccountNum();
                        mainAdapter = new SkillMainAdapter(context, skillInfos);
                        // The selection is set before the adapter is attached, so the first draw
                        // already highlights the stored index.
                        mainAdapter.setSelectItem(spSkill.getInt("mainSkill"));
                        if (mainAdapter != null) {
                            mainlist.setAdapter(mainAdapter);
                        }
                        // Children of the stored main index fill the second list. For example,
                        // with mainSkill 2 and three children, those three rows are shown; with no
                        // children, the shared empty list is used.
                        if (skillInfos.get(spSkill.getInt("mainSkill")).getChild().size() > 0) {
                            moreAdapter = new SkillMoreAdapter(context, skillInfos.get(spSkill.getInt("mainSkill")).getChild());
                            morelist.setAdapter(moreAdapter);
                        } else {
                            moreAdapter = new SkillMoreAdapter(context, skillEntity1s);
                            morelist.setAdapter(moreAdapter);
                        }
                        //更新数据
                        mainAdapter.notifyDataSetChanged();
                        moreAdapter.notifyDataSetChanged();

                        if ("main".equals(type)) {
                            mainlist.smoothScrollToPosition(spSkill.getInt("mainSkill"));
                        }

                    }
                } catch (Exception e) {
                    // Any failure while filling the lists, such as an index past the end of the
                    // new data, is printed and skipped, so the dialog below is still closed.
                    e.printStackTrace();
                }

                UiUtils.cancelDialog();
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_skill_manage1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields against the layout that the superclass has set as content.
        ButterKnife.bind(this);
    }

    @Override
    public void processClick(View v) {

    }

    /**
     * Builds and shows the popup that holds the two skill lists, then wires their item clicks.
     */
    private void cityPopwindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.city2_pop_down, null);

        int height = BarUtils.getStatusBarHeight(MyApp.getContext());
        // UNSPECIFIED specs let the button and the title layout report their natural heights even
        // before layout has run.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        btSubmit.measure(heightSpec, heightSpec1);
        llLayout.measure(heightSpec, heightSpec1);
        int btHetight = btSubmit.getMeasuredHeight();
        int llHeight = llLayout.getMeasuredHeight();

        // 弹窗高度：屏幕高度减去标题栏、提交按钮和状态栏
        int mHeight = dm.heightPixels - llHeight - btHetight - height;
        // For example, a 1920 px screen with a 150 px title layout, a 120 px button and a 60 px
        // status bar gives a 1590 px popup.
        popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, mHeight);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // Touches outside do not close the popup; only back, submit or onDestroy dismiss it.
        popWindow.setOutsideTouchable(false);
        popWindow.showAsDropDown(rlTitle);

        mainlist = (ListView) view.findViewById(R.id.classify_mainlist);
        morelist = (ListView) view.findViewById(R.id.classify_morelist);

        // 第一次进来，默认显示一级层数据
        mainAdapter = new SkillMainAdapter(SkillManageActivity1.this, skillInfos);
        moreAdapter = new SkillMoreAdapter(SkillManageActivity1.this, skillEntity1s);
        //先选择  再setAdapter

        mainAdapter.setSelectItem(spSkill.getInt("mainSkill"));
        mainlist.setAdapter(mainAdapter);
        morelist.setAdapter(moreAdapter);

        mainlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Storing the index first lets the refetch callback and any later child taps use
                // the new category.
                spSkill.putInt("mainSkill", position);
                mainAdapter.setSelectItem(position);
                UiUtils.showLoadingDialog(context, "加载中", true);
                loadSkillInfo("main");
            }
        });
        //单选模式
        mainlist.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        morelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int p, long id) {
                UiUtils.showLoadingDialog(context, "加载中", true);

                // The child list comes from the current tree at the stored main index, and
                // position p indexes into it.
                List<SkillInfo.DataBean.ChildBean> childs = skillInfos.get(spSkill.getInt("mainSkill")).getChild();
                if (childs.size() > 0) {
                    String childID = childs.get(p).getChildID();
                    //如果已经选择了
                    if (childs.get(p).isIsWorkerSkill()) {
                        // A child already marked as the worker's skill is removed. Otherwise it is
                        // added only while choosed is below 5; with choosed at 5, the limit toast
                        // is shown and the dialog closes without sending a request.
                        removeSkill(childID);
                    } else {
                        if (choosed < 5) {
                            addSkill(childID);
                        } else {
                            UiUtils.showToast(context, "您最多可以选择5个技能");
                            UiUtils.cancelDialog();
                        }
                    }
                }
            }
        });

    }

    //新增相关的技能
    private void addSkill(String childId) {
        // Adds one child skill for the worker, then reloads the tree with "more" so the checked
        // state comes from the server. On error only the dialog is closed and nothing is reloaded.
        OkHttpUtils.get().url(urlAddSkill).addParams("workerid", userID).addParams("professiontypeid", childId).build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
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

                //重新加载界面
                loadSkillInfo("more");
            }
        });

    }

    //删除相关技能
    private void removeSkill(String childId) {
        // Removes one child skill and reloads the same way as addSkill, but it also shows a
        // failure toast on error.
        OkHttpUtils.get().url(urlReMoveSkill).addParams("workerid", userID).addParams("professiontypeid", childId).build().execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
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
                //重新加载界面
                loadSkillInfo("more");
            }
        });

    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed before teardown so it is not left attached to the finishing
        // activity's window.
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        super.onDestroy();
    }
}
