/*
 * Shows the signed-in worker's team in one of three lists, each tied to a different sort key, and
 * lets the worker search, flip the sort direction, open a member's details, reach their own
 * superior and share a recruiting link or QR code. loadMyTeamInfo and loadMyTeamInfo1 both call
 * the same team endpoint with the current sortRule, sort, page index and keyword. They push the
 * rows into the adapter and RecyclerView that match sortRule and rebuild memberIds, which every
 * row-click listener reads by position. onResume reloads with the remembered sort settings and
 * opens a visit record that onStop closes with the time spent. Sharing first fetches the share
 * content, then passes it through a Handler to a bottom dialog whose buttons start per-platform
 * sharing or a QR-code dialog.
 */
package com.dallera.laihuoleworker.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.example.zhouwei.library.CustomPopWindow;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.MyLowerTeamAdapter;
import com.dallera.laihuoleworker.adapter.MyTeamAdapter1;
import com.dallera.laihuoleworker.adapter.MyTeamAdapter2;
import com.dallera.laihuoleworker.adapter.MyTeamAdapter3;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.MyTeamInfo;
import com.dallera.laihuoleworker.bean.MyTeamInfo1;
import com.dallera.laihuoleworker.bean.Response;
import com.dallera.laihuoleworker.bean.ShareInfo;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.DensityUtils;
import com.dallera.laihuoleworker.util.DialogUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class MyTeamActivity1 extends BaseActivity implements View.OnLayoutChangeListener {
    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.tv_team_number)
    TextView tvTeamNumber;

    @BindView(R.id.iv_team_number)
    ImageView ivTeamNumber;

    @BindView(R.id.ll_team_number)
    LinearLayout llTeamNumber;

    @BindView(R.id.tv_contrabution)
    TextView tvContrabution;

    @BindView(R.id.iv_contrabution)
    ImageView ivContrabution;

    @BindView(R.id.ll_contrabution)
    LinearLayout llContrabution;

    @BindView(R.id.tv_recruit_time)
    TextView  tvRecruitTime;

    @BindView(R.id.iv_recruit_time)
    ImageView ivRecruitTime;

    @BindView(R.id.ll_recruit_time)
    LinearLayout llRecruitTime;

    @BindView(R.id.recycleview_my_team)
    RecyclerView recycleviewMyTeam;

    @BindView(R.id.recycleview_my_members)
    RecyclerView recycleviewMyMembers;

    @BindView(R.id.recycleview_my_conins)
    RecyclerView recycleviewMyConins;

    /**
     * Empty-state view shown by loadMyTeamInfo when page 1 comes back empty. rlNoData1 below does
     * the same job for loadMyTeamInfo1, which the search action and keyword-bearing header clicks
     * use, so the two views separate a plain load from a search.
     */
    @BindView(R.id.rl_no_data)
    LinearLayout rlNoData;
    @BindView(R.id.rl_no_data1)
    LinearLayout rlNoData1;

    /**
     * loadMyBoss makes this visible only when the server reports a superior; a tap opens
     * MyHighLeverActivity.
     */
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    @BindView(R.id.iv_share_friend)
    ImageView ivShareFriend;

    /**
     * Read from SPUtils in initData and sent as the worker id on every request; it is also stored
     * in each visit record.
     */
    private String   userID     = null;
    private String   urlGetMyTeam = Apn.SERVERURL + Apn.GETMYTEAM2;
    private MyTeamAdapter1 myTeamAdapter;
    private MyTeamAdapter2 myTeamAdapter2;
    private MyTeamAdapter3 myTeamAdapter3;

    /**
     * Page number sent as pageindex. It is reset to 1 before every full reload. The response
     * handlers treat 1 as "replace the list" and any value of 2 or more as "append, or mark the
     * end when empty".
     */
    private int      index      = 1;
    /**
     * Arrow icons used by modifyStatus: [0] goes on the two inactive headers, [2] on the active
     * header when sort is 0, and [1] when sort is 1.
     */
    private int[]    images     = new int[]{R.drawable.team_unselected,R.drawable.team_down_s,R.drawable.team_up};
    /**
     * sortRule picks both the server-side SortRule and the adapter/list pair that receives rows: 0
     * maps to myTeamAdapter/recycleviewMyTeam, 2 to myTeamAdapter2/recycleviewMyConins, and 3 to
     * myTeamAdapter3/recycleviewMyMembers. Any other value updates no list.
     */
    private int sortRule = 0;//0创建时间, 2 贡献 3成员数
    /**
     * Direction flag, 0 or 1, shared by all three headers. Every header click flips it, including
     * a click that switches to a different header.
     */
    private int sort = 0;
    private List<MyTeamInfo.DataBean> lowerTeamlist;
    /**
     * Set to 1 when loadMyBoss gets "true" and to 0 otherwise, in step with the visibility of
     * tvTitleRight.
     */
    private int hasBoss = 0;
    private String urlJudgmentHasBoss = Apn.SERVERURL+Apn.JudgmentHasBoss;
    private CustomPopWindow mListPopWindow;
    /**
     * Member ids for the popup grid, kept in the same order as the rows given to
     * myLowerTeamAdapter so that a clicked position maps straight to its id.
     */
    private List<String> myLowerTeamIdList = new ArrayList<>();
    private MyLowerTeamAdapter myLowerTeamAdapter;
    /**
     * title, text, url and imageUrl are copied from the share response in the handler; showShare
     * reads all four and the QR encoder reads url.
     */
    private String title;//分享标题
    private String text;
    private String url;
    private String imageUrl;
    private String urlGetRecuitShareInfo = Apn.SERVERURL+Apn.GETRCUITSHAREINFO;
    /**
     * Refers to whichever dialog was created last, the share sheet or the QR dialog; btnlistener
     * and dismissDialog dismiss through this one reference.
     */
    private Dialog mCameraDialog; //分享弹出框
    private Context context ;
    /**
     * Platform chosen last in the share sheet, overwritten on every platform tap.
     */
    private Platform plat;
    /**
     * Page identifier written with each visit record.
     */
    private int pageid = 16;
    /**
     * Wall-clock milliseconds; their difference is the stay time that onStop writes.
     */
    private long startTime,endTime;
    /**
     * Random key of the visit row created in onResume; onStop updates the same row through this
     * key.
     */
    private Long id;
    private String currentDetailTime;
    private SPUtils sp;
    JDBCUtils jdbcUtils;

    /**
     * Builds the lists and the three adapters, each with its own vertical LinearLayoutManager,
     * then attaches listeners. It touches bound views, so it must run after ButterKnife.bind. It
     * must also run before any team reply arrives, because the callbacks write into these adapters
     * and into memberIds.
     */
    @Override
    public void initData() {
        context = this;
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        // memberIds and datalist have no initializer where they are declared, so they exist only
        // from here on; the team replies that onResume asks for rely on this having run.
        datalist=new ArrayList<>();
        memberIds=new ArrayList<>();
        lowerTeamlist=new ArrayList<>();
        //设置为垂直布局，这也是默认的
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycleviewMyTeam.setLayoutManager(layoutManager);
        myTeamAdapter=new MyTeamAdapter1();
        recycleviewMyTeam.setAdapter(myTeamAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        recycleviewMyConins.setLayoutManager(layoutManager1);

        myTeamAdapter2=new MyTeamAdapter2();
        recycleviewMyConins.setAdapter(myTeamAdapter2);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        recycleviewMyMembers.setLayoutManager(layoutManager2);

        myTeamAdapter3=new MyTeamAdapter3();
        recycleviewMyMembers.setAdapter(myTeamAdapter3);
        // Comes last because it registers click listeners on the three adapters created just
        // above.
        listener();


    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void initListener() {

    }

    /**
     * Closes the visit opened in onResume. Example: startTime 10000 and endTime 13500 give a
     * stayTime of 3500 ms, which replaces the 0 written at insert time.
     */
    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("我的团队");
        MobclickAgent.onPause(this);
        endTime = System.currentTimeMillis();
        long stayTime =endTime-startTime;
        // Updates by the id generated in onResume, so the row inserted with a stay of 0 receives
        // the real duration.
        jdbcUtils.updatadata(id,userID,pageid,currentDetailTime,stayTime);
    }

    /**
     * Runs on every return to the screen: starts analytics, inserts a fresh visit row, then
     * reloads both the team list and the superior check using the sortRule and sort the user
     * picked earlier.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的团队");
        MobclickAgent.onResume(this);
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime =  System.currentTimeMillis();
        // A new random id on each resume gives each visit its own row.
        id = MyLong.getRand();
        KLog.i( currentDetailTime);
        // Stay time starts at 0 as a placeholder until onStop supplies the measured value.
        jdbcUtils.insertdata(id,userID, pageid, currentDetailTime, 0L);

        UiUtils.showLoadingDialog(context, "加载中", true);
        // Resetting to page 1 makes the reply replace the list instead of appending to it; the
        // rows still shown keep their memberIds until that reply replaces both.
        index = 1;
        // Both branches pass the trimmed text, which is already "" when the box is empty. This
        // path always uses loadMyTeamInfo, so an empty result here shows rlNoData even while a
        // keyword is present.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)){
            loadMyTeamInfo(sortRule,sort,"");
        }else {
            loadMyTeamInfo(sortRule,sort,keyword);
        }
        // Independent of the team request; the two replies can arrive in either order.
        loadMyBoss();
        KLog.i("onResume");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team1;
    }

    @Override
    public void initView() {

    }

    /**
     * Asks the server whether this worker has a superior and shows or hides the title-bar button
     * to match. Network errors and code 500 only show a toast; other non-zero codes change
     * nothing.
     */
    private void loadMyBoss() {
        OkHttpUtils
                .get()
                .url(urlJudgmentHasBoss)
                .addParams("WorkerId", userID+"")
                .build()
                .execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.showToast(MyApp.getContext(), "获取上级信息失败");
                    }

                    @Override
                    public void onResponse(Response response, int i) {
                        if (response.getCode() == 0) {
                            // The data is turned into a trimmed string and compared with "true"
                            // exactly, so a value such as "True" or "1" hides the button.
                            String data = response.getData().toString().trim();
                            if ("true".equals(data)) {
                                hasBoss=1;
                                tvTitleRight.setVisibility(View.VISIBLE);
                            }
                            else {
                                hasBoss=0;
                                tvTitleRight.setVisibility(View.INVISIBLE);
                            }

                        }
                        else if (response.getCode() == 500) {
                            // Only code 500 gets a toast; any other non-zero code leaves the
                            // button as it was.
                            UiUtils.showToast(context, "获取上级信息失败");

                        }
                    }
                })
            ;
    }

    /**
     * Wires the keyboard search action, the superior button and the row clicks of all three team
     * lists.
     */
    private void listener() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH starts a load. Returning false does not consume the
                // event, so the keyboard's default handling still runs.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        UiUtils.showLoadingDialog(MyTeamActivity1.this,"加载中",true);
                        String keyword = etSearch.getText().toString().trim();
                        if (TextUtils.isEmpty(keyword)){
                            // Search goes through loadMyTeamInfo1, so an empty first page shows
                            // rlNoData1. It reuses the current index instead of resetting it.
                            loadMyTeamInfo1(sortRule,sort,"");
                        }else {
                            loadMyTeamInfo1(sortRule,sort,keyword);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context,MyHighLeverActivity.class);
                startActivity(intent);
            }
        });

        myTeamAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context,MermberInfoActivity.class);
                // The position indexes memberIds, which loadMyTeamInfo and loadMyTeamInfo1 rebuild
                // in row order on each non-empty reply. The lookup is right only while the adapter
                // holds exactly those rows in that order.
                intent.putExtra("MemberId", memberIds.get(position));
                startActivity(intent);
            }
        });

        // Lists 2 and 3 react to clicks on child views inside a row rather than on the whole row,
        // but they resolve the member the same way through memberIds.
        myTeamAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context,MermberInfoActivity.class);
                intent.putExtra("MemberId", memberIds.get(position));
                startActivity(intent);
            }
        });

        myTeamAdapter3.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context,MermberInfoActivity.class);
                intent.putExtra("MemberId", memberIds.get(position));
                startActivity(intent);
            }
        });
    }

    /**
     * Every team request asks for up to 1000 rows, so a single page covers a team of up to that
     * size.
     */
    private int pagesize = 1000;
    private String keyword;
    private int memberNum = 0;
    /**
     * Ids of the rows last delivered to the visible adapter, in the same order, used by all
     * row-click listeners.
     */
    private List<String> memberIds;
    /**
     * Page number used only by loadLowerTeamInfo, kept apart from index so the popup and the main
     * list page independently.
     */
    private int index2 = 1;
    /**
     * Requests another worker's team by passing workerId as WorkerId, with page
     * index2, a fixed size of 1000 and the current sort, but no SortRule or Keyword. A reply with
     * rows replaces the popup grid and rebuilds myLowerTeamIdList. myLowerTeamAdapter has to exist
     * already, from handleListView, when the reply arrives. An empty list or non-zero code leaves
     * the popup unchanged.
     */
    private void loadLowerTeamInfo(final String workerId, final View v) {
        OkHttpUtils
                .get()
                .url(urlGetMyTeam)
                .addParams("WorkerId", workerId)
                .addParams("pageindex", "" + index2)
                .addParams("pagesize", "" + 1000)
                .addParams("Sort", "" + sort)
                .build()
                .execute(new GenericsCallback<MyTeamInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.showToast(MyApp.getContext(), "加载信息失败！");
                    }

                    @Override
                    public void onResponse(MyTeamInfo response, int i) {
                        if (response.getCode() == 0) {
                            lowerTeamlist = response.getData();
                            if (lowerTeamlist.size() > 0) {
                                // The id list is cleared and refilled in the same pass as the
                                // adapter data, so grid positions and ids stay aligned.
                                myLowerTeamIdList.clear();
                                myLowerTeamAdapter.isFirstOnly(false);
                                myLowerTeamAdapter.setNewData(lowerTeamlist);
                                myLowerTeamAdapter.notifyDataSetChanged();
                                for (int j = 0; j < lowerTeamlist.size(); j++) {

                                    myLowerTeamIdList.add(lowerTeamlist.get(j).getMemberId());
                                }

                            }

                        }
                    }
                })
        ;
    }

    /**
     * Inflates the popup layout, prepares its grid through handleListView, then shows it full
     * width just under the anchor view.
     */
    private void showPopListView(View anchorView) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_lower_team, null);
        //处理popWindow 显示内容

        handleListView(contentView);
        //创建并显示popWindow
        int yOff = DensityUtils.dp2px(context,20);
        // Converts 20 dp (gap below the anchor) and 280 dp (popup height) to pixels for the
        // current screen density.
        int my_height = DensityUtils.dp2px(context,280);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,my_height)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAsDropDown(anchorView,0,yOff);
    }

    /**
     * Creates a new myLowerTeamAdapter on each call, replacing the previous one, so the next
     * loadLowerTeamInfo reply fills the grid in the most recent popup.
     */
    private void handleListView( View popview) {
        RecyclerView recyclerView = (RecyclerView) popview.findViewById(R.id.recyclerView);
        // Four columns laid out top to bottom.
        StaggeredGridLayoutManager layoutManager=new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        myLowerTeamAdapter=new MyLowerTeamAdapter();
        recyclerView.setAdapter(myLowerTeamAdapter);

        // The id check means only avatar taps open member details; the position indexes
        // myLowerTeamIdList.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_avator){
                    Intent intent = new Intent(context,MermberInfoActivity.class);
                    intent.putExtra("MemberId",myLowerTeamIdList .get(position));
                    startActivity(intent);
                }
            }
        });


    }

    /**
     * Rows of the most recent team reply, replaced by each successful response.
     */
    private List<MyTeamInfo1.DataBean> datalist ;
    /**
     * Superior id copied from the first row of a non-empty reply; it is set to "" rather than left
     * null or empty-and-unset.
     */
    private String myBossId = "";

    /**
     * Loads one page of the team and routes it by the sortRule argument to one of three
     * adapter/list pairs. Page 1 with rows replaces the data, and a later page appends. An empty
     * page 1 shows rlNoData, and an empty later page marks the end. The loading dialog closes on
     * every outcome.
     */
    private void loadMyTeamInfo(final int sortRule, final int sort, final String keyword) {
        KLog.i(userID + "+"+ index + "+" + sortRule + "+" + pagesize + "+" +sort + "+" + keyword);
        OkHttpUtils
                .get()
                .url(urlGetMyTeam)
                .addParams("WorkerId", userID)
                .addParams("pageindex", "" + index)
                .addParams("SortRule", "" + sortRule)
                .addParams("pagesize", "" + pagesize)
                .addParams("Sort", "" + sort)
                .addParams("Keyword", keyword)
                .build()
                .execute(new GenericsCallback<MyTeamInfo1>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The dialog is closed first so the spinner does not stay up after a
                        // failure; the load-more failure is reported only to the adapter of the
                        // requested sort key.
                        UiUtils.cancelDialog();
                        // sortRule here is the final parameter, which shadows the field. The reply
                        // therefore lands on the list that was requested even if the user switched
                        // headers in the meantime.
                        if (sortRule == 0) {
                            myTeamAdapter.loadMoreFail();
                        }else if (sortRule == 2){
                            myTeamAdapter2.loadMoreFail();
                        }else if (sortRule == 3){
                            myTeamAdapter3.loadMoreFail();
                        }

                        KLog.i(e.toString());
                        UiUtils.showToast(MyApp.getContext(), "获取团队信息失败！");
                    }

                    @Override
                    public void onResponse(MyTeamInfo1 response, int i) {
                        // A non-zero code skips every branch, and only the dialog at the end
                        // closes.
                        if (response.getCode() == 0) {
                            datalist = response.getData();
                            if (datalist.size() > 0) {
                                // Page 1 swaps in the new rows; the ids are cleared first so they
                                // can be rebuilt in the same order.
                                if (index==1){
                                    // first page replaces the list, so the ids start over too
                                    memberIds.clear();
                                    if (sortRule == 0) {
                                        myTeamAdapter.setNewData(datalist);
                                    }else if (sortRule == 2){
                                        myTeamAdapter2.setNewData(datalist);
                                    }else if (sortRule == 3){
                                        myTeamAdapter3.setNewData(datalist);
                                    }

                                }else {
                                    // Later pages append without clearing memberIds, so ids carry
                                    // on. Example: after 1000 rows on page 1, a 3-row page 2 adds
                                    // ids at positions 1000 to 1002.
                                    if (sortRule == 0) {
                                        myTeamAdapter.addData(datalist);
                                    }else if (sortRule == 2){
                                        myTeamAdapter2.addData(datalist);
                                    }else if (sortRule == 3){
                                        myTeamAdapter3.addData(datalist);
                                    }

                                }


                                // Refreshes only the adapter that just received data.
                                if (sortRule == 0) {
                                    myTeamAdapter.notifyDataSetChanged();
                                }else if (sortRule == 2){
                                    myTeamAdapter2.notifyDataSetChanged();
                                }else if (sortRule == 3){
                                    myTeamAdapter3.notifyDataSetChanged();
                                }

                                // Ids are added in row order, so memberIds mirrors what the
                                // adapter shows.
                                for (int j = 0;j<datalist.size();j++){
                                    memberIds.add(datalist.get(j).getMemberId());
                                }
                                // All lists are hidden first, then only the one matching sortRule
                                // is shown, so exactly one list is visible.
                                rlNoData.setVisibility(View.GONE);
                                rlNoData1.setVisibility(View.GONE);
                                recycleviewMyTeam.setVisibility(View.GONE);
                                recycleviewMyMembers.setVisibility(View.GONE);
                                recycleviewMyConins.setVisibility(View.GONE);

                                if (sortRule == 0) {
                                    recycleviewMyTeam.setVisibility(View.VISIBLE);
                                }else if (sortRule == 2){
                                    recycleviewMyConins.setVisibility(View.VISIBLE);
                                }else if (sortRule == 3){
                                    recycleviewMyMembers.setVisibility(View.VISIBLE);
                                }

                                // Team size and superior id are taken from the first row only.
                                memberNum = datalist.get(0).getMemberNum();
                                myBossId = datalist.get(0).getMyBoss();
                                if (TextUtils.isEmpty(myBossId)){
                                    myBossId = "";
                                }
                                if (sortRule == 0) {
                                    myTeamAdapter.loadMoreComplete();
                                }else if (sortRule == 2){
                                    myTeamAdapter2.loadMoreComplete();
                                }else if (sortRule == 3){
                                    myTeamAdapter3.loadMoreComplete();
                                }

                            }
                            else if (index < 2 && datalist.size() == 0) {
                                // An empty first page still calls setNewData with the empty list,
                                // which clears rows from a previous load, then resets memberNum
                                // and shows the empty view instead of any list.
                                if (sortRule == 0) {
                                    myTeamAdapter.setNewData(datalist);
                                }else if (sortRule == 2){
                                    myTeamAdapter2.setNewData(datalist);
                                }else if (sortRule == 3){
                                    myTeamAdapter3.setNewData(datalist);
                                }

                                if (sortRule == 0) {
                                    myTeamAdapter.loadMoreComplete();
                                }else if (sortRule == 2){
                                    myTeamAdapter2.loadMoreComplete();
                                }else if (sortRule == 3){
                                    myTeamAdapter3.loadMoreComplete();
                                }
                                memberNum = 0;
                                rlNoData.setVisibility(View.VISIBLE);
                                rlNoData1.setVisibility(View.GONE);
                                recycleviewMyTeam.setVisibility(View.GONE);
                                recycleviewMyConins.setVisibility(View.GONE);
                                recycleviewMyMembers.setVisibility(View.GONE);
                            }
                            else if (index >= 2 && datalist.size() == 0) {
                                // An empty later page only tells the adapter there are no more
                                // pages; the visible rows and views stay as they were.
                                if (sortRule == 0) {
                                    myTeamAdapter.loadMoreEnd();
                                }else if (sortRule == 2){
                                    myTeamAdapter2.loadMoreEnd();
                                }else if (sortRule == 3){
                                    myTeamAdapter3.loadMoreEnd();
                                }

                            }
                            else {
                                if (sortRule == 0) {
                                    myTeamAdapter.loadMoreComplete();
                                }else if (sortRule == 2){
                                    myTeamAdapter2.loadMoreComplete();
                                }else if (sortRule == 3){
                                    myTeamAdapter3.loadMoreComplete();
                                }

                            }
                        }
                        // Runs for every successful HTTP reply, including non-zero codes, so the
                        // dialog opened by the caller always closes.
                        UiUtils.cancelDialog();


                    }
                });

    }

    /**
     * Sends the same request and handles rows the same way as loadMyTeamInfo. The only difference
     * is the empty first page, which shows rlNoData1 and hides rlNoData. keyword is not final
     * because the callback does not use it.
     */
    private void loadMyTeamInfo1(final int sortRule, final int sort, String keyword) {
        OkHttpUtils
                .get()
                .url(urlGetMyTeam)
                .addParams("WorkerId", userID)
                .addParams("pageindex", "" + index)
                .addParams("SortRule", "" + sortRule)
                .addParams("pagesize", "" + pagesize)
                .addParams("Sort", "" + sort)
                .addParams("Keyword", keyword)
                .build()
                .execute(new GenericsCallback<MyTeamInfo1>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.cancelDialog();
                        if (sortRule == 0) {
                            myTeamAdapter.loadMoreFail();
                        }else if (sortRule == 2){
                            myTeamAdapter2.loadMoreFail();
                        }else if (sortRule == 3){
                            myTeamAdapter3.loadMoreFail();
                        }

                        KLog.i(e.toString());
                        UiUtils.showToast(MyApp.getContext(), "获取团队信息失败！");
                    }

                    @Override
                    public void onResponse(MyTeamInfo1 response, int i) {
                        // As in loadMyTeamInfo, a non-zero code falls through to the dialog close
                        // below.
                        if (response.getCode() == 0) {
                            datalist = response.getData();
                            if (datalist.size() > 0) {
                                if (index==1){
                                    // first page replaces the list, so the ids start over too
                                    memberIds.clear();
                                    if (sortRule == 0) {
                                        myTeamAdapter.setNewData(datalist);
                                    }else if (sortRule == 2){
                                        myTeamAdapter2.setNewData(datalist);
                                    }else if (sortRule == 3){
                                        myTeamAdapter3.setNewData(datalist);
                                    }

                                }else {
                                    if (sortRule == 0) {
                                        myTeamAdapter.addData(datalist);
                                    }else if (sortRule == 2){
                                        myTeamAdapter2.addData(datalist);
                                    }else if (sortRule == 3){
                                        myTeamAdapter3.addData(datalist);
                                    }

                                }


                                if (sortRule == 0) {
                                    myTeamAdapter.notifyDataSetChanged();
                                }else if (sortRule == 2){
                                    myTeamAdapter2.notifyDataSetChanged();
                                }else if (sortRule == 3){
                                    myTeamAdapter3.notifyDataSetChanged();
                                }
                                for (int j = 0;j<datalist.size();j++){
                                    memberIds.add(datalist.get(j).getMemberId());
                                }
                                rlNoData.setVisibility(View.GONE);
                                rlNoData1.setVisibility(View.GONE);
                                recycleviewMyTeam.setVisibility(View.GONE);
                                recycleviewMyMembers.setVisibility(View.GONE);
                                recycleviewMyConins.setVisibility(View.GONE);

                                if (sortRule == 0) {
                                    recycleviewMyTeam.setVisibility(View.VISIBLE);
                                }else if (sortRule == 2){
                                    recycleviewMyConins.setVisibility(View.VISIBLE);
                                }else if (sortRule == 3){
                                    recycleviewMyMembers.setVisibility(View.VISIBLE);
                                }


                                memberNum = datalist.get(0).getMemberNum();
                                myBossId = datalist.get(0).getMyBoss();
                                if (TextUtils.isEmpty(myBossId)){
                                    myBossId = "";
                                }
                                if (sortRule == 0) {
                                    myTeamAdapter.loadMoreComplete();
                                }else if (sortRule == 2){
                                    myTeamAdapter2.loadMoreComplete();
                                }else if (sortRule == 3){
                                    myTeamAdapter3.loadMoreComplete();
                                }

                            }
                            else if (index < 2 && datalist.size() == 0) {
                                if (sortRule == 0) {
                                    myTeamAdapter.setNewData(datalist);
                                }else if (sortRule == 2){
                                    myTeamAdapter2.setNewData(datalist);
                                }else if (sortRule == 3){
                                    myTeamAdapter3.setNewData(datalist);
                                }

                                if (sortRule == 0) {
                                    myTeamAdapter.loadMoreComplete();
                                }else if (sortRule == 2){
                                    myTeamAdapter2.loadMoreComplete();
                                }else if (sortRule == 3){
                                    myTeamAdapter3.loadMoreComplete();
                                }
                                memberNum = 0;
                                // The opposite choice from loadMyTeamInfo: a search with no
                                // matches shows rlNoData1.
                                rlNoData.setVisibility(View.GONE);
                                rlNoData1.setVisibility(View.VISIBLE);
                                recycleviewMyTeam.setVisibility(View.GONE);
                                recycleviewMyConins.setVisibility(View.GONE);
                                recycleviewMyMembers.setVisibility(View.GONE);
                            }else if (index >= 2 && datalist.size() == 0) {
                                if (sortRule == 0) {
                                    myTeamAdapter.loadMoreEnd();
                                }else if (sortRule == 2){
                                    myTeamAdapter2.loadMoreEnd();
                                }else if (sortRule == 3){
                                    myTeamAdapter3.loadMoreEnd();
                                }

                            }
                            else {
                                if (sortRule == 0) {
                                    myTeamAdapter.loadMoreComplete();
                                }else if (sortRule == 2){
                                    myTeamAdapter2.loadMoreComplete();
                                }else if (sortRule == 3){
                                    myTeamAdapter3.loadMoreComplete();
                                }
                            }
                        }
                        UiUtils.cancelDialog();


                    }
                });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        KLog.i("oncreate");
    }

    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {

    }
    /**
     * Each header sets its sortRule, flips the shared sort, resets to page 1, restyles the headers
     * and reloads. Example: sort 0, tap team number, giving sortRule 3 and sort 1 with
     * ivTeamNumber showing images[1]. Then tap contribution, giving sortRule 2 and sort 0 with
     * ivContrabution showing images[2].
     */
    @OnClick({R.id.ll_team_number, R.id.ll_contrabution, R.id.ll_recruit_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_team_number:
                UiUtils.showLoadingDialog(context, "加载中", false);
                sortRule = 3;
                if (sort == 0){
                    sort = 1;
                }else {
                    sort = 0;
                }
                // Page 1 makes the reply replace the list rather than append to it.
                index = 1;
                modifyStatus(sortRule,sort);
                // With an empty box the reload uses loadMyTeamInfo (empty page shows rlNoData);
                // with a keyword it uses loadMyTeamInfo1 (empty page shows rlNoData1).
                String keyword = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword)){
                    loadMyTeamInfo(sortRule,sort,"");
                }else {
                    loadMyTeamInfo1(sortRule,sort,keyword);
                }
                break;



                // Same steps as the team-number header, with sortRule 2.
                case R.id.ll_contrabution:
                UiUtils.showLoadingDialog(context, "加载中", false);
                sortRule = 2;
                if (sort == 0){
                    sort = 1;
                }else {
                    sort = 0;
                }
                index = 1;
                modifyStatus(sortRule,sort);
                String keyword1 = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword1)){
                    loadMyTeamInfo(sortRule,sort,"");
                }else {
                    loadMyTeamInfo1(sortRule,sort,keyword1);
                }
                break;



                // Same steps again, with sortRule 0.
                case R.id.ll_recruit_time:
                UiUtils.showLoadingDialog(context, "加载中", false);
                sortRule = 0;
                if (sort == 0){
                    sort = 1;
                }else {
                    sort = 0;
                }
                    index = 1;
                modifyStatus(sortRule,sort);
                String keyword2 = etSearch.getText().toString().trim();
                if (TextUtils.isEmpty(keyword2)){
                    loadMyTeamInfo(sortRule,sort,"");
                }else {
                    loadMyTeamInfo1(sortRule,sort,keyword2);
                }
                break;
        }
    }

    /**
     * Highlights the active header's text and grays the other two. It sets the inactive arrows to
     * images[0] and the active arrow to images[2] for sort 0 or images[1] for sort 1. A sortRule
     * other than 0, 2 or 3 leaves the headers unchanged.
     */
    private void modifyStatus(int sortRule,int sort) {
        if (sortRule == 0) {
            tvRecruitTime.setTextColor(Color.parseColor("#158bf0"));
            tvTeamNumber.setTextColor(Color.parseColor("#999999"));
            tvContrabution.setTextColor(Color.parseColor("#999999"));
            ivTeamNumber.setImageResource(images[0]);
            ivContrabution.setImageResource(images[0]);
            if (sort == 0){
                ivRecruitTime.setImageResource(images[2]);
            }else {
                ivRecruitTime.setImageResource(images[1]);
            }
        }
         else if (sortRule ==3) {
            tvRecruitTime.setTextColor(Color.parseColor("#999999"));
            tvTeamNumber.setTextColor(Color.parseColor("#158bf0"));
            tvContrabution.setTextColor(Color.parseColor("#999999"));
            ivContrabution.setImageResource(images[0]);
            ivRecruitTime.setImageResource(images[0]);
            if (sort == 0){
                ivTeamNumber.setImageResource(images[2]);
            }else {
                ivTeamNumber.setImageResource(images[1]);
            }
         }

        else if (sortRule ==2) {
            tvRecruitTime.setTextColor(Color.parseColor("#999999"));
            tvContrabution.setTextColor(Color.parseColor("#158bf0"));
            tvTeamNumber.setTextColor(Color.parseColor("#999999"));
            ivTeamNumber.setImageResource(images[0]);
            ivRecruitTime.setImageResource(images[0]);
            if (sort == 0){
                ivContrabution.setImageResource(images[2]);
            }else {
                ivContrabution.setImageResource(images[1]);
            }
        }
    }

    /**
     * A no-argument overload bound to the share icon; it only starts the share-info request, and
     * the dialog appears once the reply arrives.
     */
    @OnClick(R.id.iv_share_friend)
    public void onViewClicked() {
        loadShareInfo();
    }

    /**
     * Fetches the share title, text, image and link for this user, with type fixed at "3". A
     * failure shows a toast; a reply without code 0 or without data does nothing.
     */
    private void loadShareInfo() {
        OkHttpUtils
                .get()
                .url(urlGetRecuitShareInfo)
                .addParams("userID", "" + userID)
                .addParams("type", "3")
                .build()
                .execute(new GenericsCallback<ShareInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.showToast(MyApp.getContext(), "获取分享信息失败");
                    }

                    @Override
                    public void onResponse(ShareInfo response, int i) {
                        if (response.getCode() == 0 && response.getData() != null) {
                            // The whole response travels in a Bundle as a Parcelable under
                            // "shareinfo", and what = 12 matches the only case the handler
                            // handles.
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("shareinfo", response);
                            msg.setData(bundle);
                            msg.what = 12;
                            handler.sendMessage(msg);
                        }
                    }
                });
    }


    /**
     * Created without a Looper argument, so it binds to the thread that builds the activity; the
     * dialog work below runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


                case 12:

                    // Copies the share fields into the activity first, because showShare and the
                    // QR encoder read them later.
                    Bundle bundle2 = msg.getData();
                    if (bundle2 != null) {
                        ShareInfo shareInfo = bundle2.getParcelable("shareinfo");
                        ShareInfo.DataBean data = shareInfo.getData();
                        title = data.getTitle();
                        text = data.getText();
                        imageUrl = data.getImageUrl();
                        url = data.getUrl();
                        // A new dialog on each message, replacing the earlier mCameraDialog
                        // reference.
                        mCameraDialog = new Dialog(context, R.style.my_share_dialog);
                        LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                                R.layout.dialog_share_face, null);
                        //初始化视图
                        root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
                        // The cancel button and all five share actions go to btnlistener, which
                        // dispatches by view id.
                        root.findViewById(R.id.ll_share_tecent).setOnClickListener(btnlistener);
                        root.findViewById(R.id.ll_share_qq_zone).setOnClickListener(btnlistener);
                        root.findViewById(R.id.ll_share_wechat).setOnClickListener(btnlistener);
                        root.findViewById(R.id.ll_share_friend_circ).setOnClickListener(btnlistener);
                        root.findViewById(R.id.ll_share_face_to_face).setOnClickListener(btnlistener);

                        mCameraDialog.setContentView(root);
                        Window dialogWindow = mCameraDialog.getWindow();
                        // Anchored to the bottom edge of the screen.
                        dialogWindow.setGravity(Gravity.BOTTOM);
                        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
                        //  获取对话框当前的参数值
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.x = 0; // 新位置X坐标
                        lp.y = -20; // 新位置Y坐标
                        // Stretched to the full screen width.
                        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
                        // measure(0, 0) passes UNSPECIFIED specs, so the root reports its natural
                        // content height, which then becomes the window height.
                        root.measure(0, 0);
                        lp.height = root.getMeasuredHeight();

                        lp.alpha = 9.0f; // 透明度
                        dialogWindow.setAttributes(lp);
                        DialogUtils.hideBottomBar(mCameraDialog);
                        mCameraDialog.show();

                    }
                    break;
            }
        }
    };


    /**
     * Serves the share sheet and the QR dialog alike. Every branch acts through mCameraDialog,
     * which is whichever of the two was built last.
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {

                // Used by both dialogs; dismisses the current one if it exists.
                case R.id.btn_cancel:
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }

                    break;
                // Each platform branch closes the sheet, looks up the platform, opens the share
                // editor aimed at it and then attaches a listener. Only success shows a toast;
                // errors and cancels do nothing.
                case R.id.ll_share_tecent:
                    dismissDialog();
                    plat = ShareSDK.getPlatform(QQ.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            UiUtils.showToast(context, "分享成功");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    break;
                case R.id.ll_share_qq_zone:
                    dismissDialog();
                    plat = ShareSDK.getPlatform(QZone.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            UiUtils.showToast(context, "分享成功");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });


                    break;
                case R.id.ll_share_wechat:
                    dismissDialog();
                    plat = ShareSDK.getPlatform(Wechat.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            UiUtils.showToast(context, "分享成功");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    break;
                case R.id.ll_share_friend_circ:
                    dismissDialog();
                    plat = ShareSDK.getPlatform(WechatMoments.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {

                        }

                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            UiUtils.showToast(context, "分享成功");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {

                        }
                    });
                    break;
                // Closes the share sheet, then builds the QR code of url in the background.
                case R.id.ll_share_face_to_face:
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    createEnglishQRCodeWithLogo();
                    break;
            }
        }
    };

    /**
     * Opens the one-click share editor with the content stored by the handler; url serves as both
     * the title link and the content link.
     */
    private void showShare(String platform) {
        final OnekeyShare oks = new OnekeyShare();
        // A null name leaves the platform unset.
        if (platform != null) {
            oks.setPlatform(platform);
        }
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        oks.setText(text);
        oks.setImageUrl(imageUrl);
        oks.setUrl(url);
        oks.show(this);
    }

    /**
     * Null-guarded because it can run before any dialog exists.
     */
    private void dismissDialog() {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
        }
    }

    /**
     * Builds a QR code of url with the app logo in the middle and shows it in a centered dialog.
     * If encoding returns null, a toast appears instead.
     */
    private void createEnglishQRCodeWithLogo() {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // Decoding the logo and encoding the QR code run on a background thread, off the
                // UI thread.
                Bitmap logoBitmap = BitmapFactory.decodeResource(MyTeamActivity1.this.getResources(), R.mipmap.logo);
                // The target size of 150 dp is converted to pixels and drawn black on white. url
                // must already be set by the share-info handler.
                return QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(MyTeamActivity1.this, 150), Color.BLACK, Color.WHITE, logoBitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Runs back on the UI thread; a null bitmap leads to the failure toast branch.
                if (bitmap != null) {
                    mCameraDialog = new Dialog(context, R.style.my_share_dialog1);
                    LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                            R.layout.dialog_share_qrcode, null);
                    //初始化视图
                    ImageView english_QRCode = (ImageView) root.findViewById(R.id.iv_english);
                    english_QRCode.setImageBitmap(bitmap);
                    // The cancel button here uses btnlistener too; because mCameraDialog now
                    // refers to this QR dialog, cancel dismisses it.
                    root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);

                    mCameraDialog.setContentView(root);
                    Window dialogWindow = mCameraDialog.getWindow();
                    // Centered, unlike the bottom-anchored share sheet.
                    dialogWindow.setGravity(Gravity.CENTER);

                    dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
                    //  获取对话框当前的参数值
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.x = 0; // 新位置X坐标
                    lp.y = -20; // 新位置Y坐标
                    lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
                    root.measure(0, 0);
                    lp.height = root.getMeasuredHeight();

                    lp.alpha = 9.0f; // 透明度
                    dialogWindow.setAttributes(lp);
                    DialogUtils.hideBottomBar(mCameraDialog);
                    mCameraDialog.show();
                } else {
                    UiUtils.showToast(context, "生成带logo的英文二维码失败");
                }
            }
        }.execute();
    }


}
