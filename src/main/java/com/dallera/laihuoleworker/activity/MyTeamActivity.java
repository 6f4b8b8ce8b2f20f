/*
 * Shows the signed-in worker's team as a paged four-column grid that can be sorted by three header
 * columns. From the grid the worker can open a member's details, open that member's own sub-team
 * in a popup, go to the upper-level screen when the server reports a boss, and share a recruit
 * link through a social platform or as a QR code. Each onResume inserts a visit row through
 * JDBCUtils, resets paging to page 1, and reloads both the team list and the boss flag; onStop
 * writes the visit duration into that row and finishes the activity. OkHttpUtils callbacks fill
 * the adapters and the shared fields (memberIds, memberNum and the four share fields), and the
 * Handler turns message 1 into the member-count label and message 12 into the share dialog.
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
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.MyLowerTeamAdapter;
import com.dallera.laihuoleworker.adapter.MyTeamAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.MyTeamInfo;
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

public class MyTeamActivity extends BaseActivity {

    private String userID = null;
    private Context context;
    private SPUtils sp;
    /**
     * Used both for the worker's own team and, with another WorkerId, for a member's sub-team in
     * the popup.
     */
    private String urlGetMyTeam = Apn.SERVERURL + Apn.GETMYTEAM;
    /**
     * Holds only the most recent page returned by the server; the adapter keeps the rows built up
     * across pages.
     */
    private List<MyTeamInfo.DataBean> datalist;
    private MyTeamAdapter myTeamAdapter;
    /**
     * One-based page number for the main grid; onResume and every header tap reset it to 1, and
     * each load-more request increments it.
     */
    private int index = 1;
    /**
     * Page number for popup requests, which ask for pagesize 1000 so that one page holds the whole
     * sub-team.
     */
    private int index2 = 1;
    private int pagesize = 10;
    /**
     * Header arrow icons: index 0 marks an inactive column, 1 shows when sort is 1, and 2 shows
     * when sort is 0 (see modifyStatus).
     */
    private int[] images = new int[]{R.drawable.team_unselected, R.drawable.team_down_s, R.drawable.team_up};
    /**
     * Sort column sent as the keyword parameter: 0 for recruit time, 1 for income, 2 for
     * contribution, as set by onViewClicked.
     */
    private int keyword = 0;
    /**
     * Sort direction, always 0 or 1; every header tap flips it, and it is sent as the Sort
     * parameter.
     */
    private int sort = 0;
    /**
     * Set in onResume; onStop subtracts it from endTime to get the visit duration.
     */
    private long startTime;
    private long endTime;
    private long startTime1;
    /**
     * Taken from the first row of the last non-empty page rather than counted from the list, and
     * set to 0 when page 1 comes back empty; the Handler shows it on message 1.
     */
    private int memberNum;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_nums)
    TextView tvNums;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.recycleview_my_team)
    RecyclerView recycleviewMyTeam;
    @BindView(R.id.rl_no_data)
    LinearLayout rlNoData;
    @BindView(R.id.iv_recruit_time)
    ImageView ivRecruitTime;
    @BindView(R.id.tv_recruit_time)
    TextView tvRecruitTime;
    @BindView(R.id.ll_recruit_time)
    LinearLayout llRecruitTime;
    @BindView(R.id.ll_incom)
    LinearLayout llIncom;
    @BindView(R.id.tv_incom)
    TextView tvIncom;
    @BindView(R.id.iv_incom)
    ImageView ivIncom;
    @BindView(R.id.tv_contrabution)
    TextView tvContrabution;
    @BindView(R.id.iv_contrabution)
    ImageView ivContrabution;
    @BindView(R.id.ll_contrabution)
    LinearLayout llContrabution;
    @BindView(R.id.iv_share_friend)
    ImageView ivShareFriend;

    private Dialog mCameraDialog;
    /**
     * 1 when the server answers "true" for this worker; only the visibility of tvTitleRight
     * follows it.
     */
    private int hasBoss = 0;
    private String myBossId = "";
    private String urlJudgmentHasBoss = Apn.SERVERURL + Apn.JudgmentHasBoss;
    private CustomPopWindow mListPopWindow;
    private MyLowerTeamAdapter myLowerTeamAdapter;
    private List<MyTeamInfo.DataBean> lowerTeamlist;
    /**
     * Member ids in the same order as the rows in myTeamAdapter, so a click position indexes both
     * the same way.
     */
    private List<String> memberIds;
    /**
     * Ids for the popup grid, kept in row order so that popup avatar clicks can look them up by
     * position.
     */
    private List<String> myLowerTeamIdList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick methods; the views stay null until this call
        // runs.
        ButterKnife.bind(this);
        KLog.i("oncreate");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_team;
    }

    @Override
    public void initData() {
        context = this;
        // Reads the stored user id through sp under the Apn.USERID key; every team, boss and share
        // request sends it.
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        datalist = new ArrayList<>();
        memberIds = new ArrayList<>();
        lowerTeamlist = new ArrayList<>();
        // Four equal columns that scroll vertically; the popup grid uses the same layout.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recycleviewMyTeam.setLayoutManager(layoutManager);
        // Starts empty; loadMyTeamInfo fills it from the first onResume.
        myTeamAdapter = new MyTeamAdapter();
        recycleviewMyTeam.setAdapter(myTeamAdapter);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Closes the visit record that onResume opened. Duration is wall-clock milliseconds, e.g.
     * resumed at 1,000,000 and stopped at 1,045,000 gives 45,000. The update goes to the row keyed
     * by id. finish() ends the activity here, so returning to the team screen creates a new
     * instance.
     */
    @Override
    protected void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, duration);
        finish();
    }

    /**
     * Obtained in onResume, so onStop depends on onResume having run at least once before it.
     */
    JDBCUtils jdbcUtils;
    private String currentDetailTime;
    /**
     * Random key from MyLong.getRand that links the insert in onResume to the update in onStop;
     * every resume creates a new one.
     */
    private Long id;
    /**
     * Fixed value sent unchanged with both visit writes.
     */
    private int pageid = 16;
    /**
     * Guards listener() so the click, touch and load-more listeners attach only once, even though
     * onResume runs on every return to the screen.
     */
    private boolean listenerAdded = false;

    @Override
    protected void onResume() {
        super.onResume();
        jdbcUtils=JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        // Inserts the row with duration 0L; onStop later overwrites the duration for the same id.
        jdbcUtils.insertdata(id,userID,pageid,currentDetailTime,0L);
        // Paging restarts at page 1 and the id list is emptied, so the reload replaces the grid
        // instead of adding to it.
        index = 1;
        memberIds.clear();
        // Closed by UiUtils.cancelDialog in both the error and the response callbacks of
        // loadMyTeamInfo.
        UiUtils.showLoadingDialog(context, "正在加载", true);

        // keyword and sort keep their values from earlier header taps, so the reload keeps the
        // order the worker chose.
        loadMyTeamInfo(keyword, sort);
        loadMyBoss();
        if (!listenerAdded) {
            listenerAdded = true;
            listener();
        }
        KLog.i("onResume");
    }

    /**
     * Asks the server whether this worker has a boss. Code 0 with the data text "true" shows the
     * right title button, which opens MyHighLeverActivity; any other data hides it but keeps its
     * space (INVISIBLE). Code 500 shows a toast, and other codes change nothing.
     */
    private void loadMyBoss() {
        OkHttpUtils.get().url(urlJudgmentHasBoss).addParams("WorkerId", "" + userID).build().execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "获取上级信息失败");
            }

            @Override
            public void onResponse(Response response, int id) {
                if (response.getCode() == 0) {
                    // Trimmed so that surrounding spaces still match; the comparison is
                    // case-sensitive, so "True" counts as no boss.
                    if ("true".equals(response.getData().toString().trim())) {
                        hasBoss = 1;
                        tvTitleRight.setVisibility(View.VISIBLE);
                    } else {
                        hasBoss = 0;
                        tvTitleRight.setVisibility(View.INVISIBLE);
                    }
                } else if (response.getCode() == 500) {
                    UiUtils.showToast(context, "获取上级信息失败");
                }
            }
        });

    }

    private void listener() {
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyHighLeverActivity.class);
                startActivity(intent);
            }
        });

        // Child-view clicks inside a grid row; position indexes memberIds, which mirrors the
        // adapter's row order.
        recycleviewMyTeam.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_avator) {
                    Intent intent = new Intent(context, MermberInfoActivity.class);
                    intent.putExtra("MemberId", memberIds.get(position));
                    startActivity(intent);
                } else if (view.getId() == R.id.ll_des) {
                    // Opens the popup only after ids have loaded. The popup appears first and
                    // empty, and fills when the sub-team response arrives.
                    if (memberIds.size() > 0) {
                        showPopListView(view);
                        // Has to follow showPopListView, because that call creates the
                        // myLowerTeamAdapter this response fills.
                        loadLowerTeamInfo(memberIds.get(position).toString(), view);
                    }
                }
            }
        });


        // Fires when the grid scrolls to its end. After a 500 ms delay it requests the next page
        // with the current sort.
        myTeamAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recycleviewMyTeam.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // datalist is created in initData and then replaced by each response, so
                        // loading stops here only when a response has left it null.
                        if (datalist != null) {
                            index++;
                            loadMyTeamInfo(keyword, sort);
                        } else {
                            myTeamAdapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * Calls the same endpoint as the main grid but with the tapped member's WorkerId and a
     * pagesize of 1000. It sends the current keyword and sort, so the popup uses the grid's order.
     * On an empty result the new popup adapter stays empty.
     */
    private void loadLowerTeamInfo(String workerId, View view) {
        OkHttpUtils.get().url(urlGetMyTeam).addParams("WorkerId", workerId).addParams("pageindex", "" + index2).addParams("keyword", "" + keyword).addParams("pagesize", "1000").addParams("Sort", "" + sort).build().execute(new GenericsCallback<MyTeamInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(MyApp.getContext(), "加载信息失败！");
            }

            @Override
            public void onResponse(MyTeamInfo response, int id) {
                if (response.getCode() == 0) {
                    lowerTeamlist = response.getData();
                    if (lowerTeamlist.size() > 0) {
                        myLowerTeamIdList.clear();
                        // With false, the item animation runs every time a row is bound, not only
                        // the first time.
                        myLowerTeamAdapter.isFirstOnly(false);
                        myLowerTeamAdapter.setNewData(lowerTeamlist);
                        myLowerTeamAdapter.notifyDataSetChanged();
                        // Ids go in row order so that the popup's avatar clicks can index them by
                        // position.
                        for (int i = 0; i < lowerTeamlist.size(); i++) {
                            myLowerTeamIdList.add(lowerTeamlist.get(i).getMemberId());
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds a fresh popup for each tap: full width, 280dp tall, dropped below the tapped view and
     * pushed 20dp down. mListPopWindow is replaced every time.
     */
    private void showPopListView(View view) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_lower_team, null);
        //处理popWindow 显示内容
        handleListView(contentView);
        //创建并显示popWindow

        int yOff = DensityUtils.dp2px(context, 20f);// 可以自己调整偏移
        // Converted to pixels for the screen density, e.g. 280dp is 840px at a density of 3.
        int popHeight = DensityUtils.dp2px(context, 280f);
        mListPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, popHeight)
                .setAnimationStyle(R.style.CustomPopWindowStyle)
                .create()
                .showAsDropDown(view, 0, yOff);
    }

    /**
     * Creates a new adapter for each popup, so the field always points to the latest popup's grid.
     * Only avatar taps are handled, and they look up ids by position in myLowerTeamIdList.
     */
    private void handleListView(View contentView) {
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        myLowerTeamAdapter = new MyLowerTeamAdapter();
        recyclerView.setAdapter(myLowerTeamAdapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_avator) {
                    Intent intent = new Intent(context, MermberInfoActivity.class);
                    intent.putExtra("MemberId", myLowerTeamIdList.get(position));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Requests page index of the worker's team with the given sort column and direction. The page
     * number comes from the index field, not from a parameter.
     */
    private void loadMyTeamInfo(int keyword1, int sort1) {
        OkHttpUtils.get().url(urlGetMyTeam).addParams("WorkerId", userID).addParams("pageindex", "" + index).addParams("keyword", "" + keyword1).addParams("pagesize", "" + pagesize).addParams("Sort", "" + sort1).build().execute(new GenericsCallback<MyTeamInfo>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Marks the load-more footer as failed so the adapter stops waiting on this
                // request.
                UiUtils.cancelDialog();
                myTeamAdapter.loadMoreFail();
                UiUtils.showToast(MyApp.getContext(), "获取我的团队信息失败！");
            }

            @Override
            public void onResponse(MyTeamInfo response, int id) {
                UiUtils.cancelDialog();
                if (response.getCode() == 0) {
                    // Replaces datalist with just this page; earlier pages stay only in the
                    // adapter.
                    datalist = response.getData();
                    if (datalist.size() > 0) {
                        // Page 1 replaces the rows and later pages are appended. For example, a
                        // 10-row page 1 followed by a 4-row page 2 gives 14 rows and 14 ids.
                        if (index == 1) {
                            // first page replaces the list, so the ids start over too
                            memberIds.clear();
                            myTeamAdapter.setNewData(datalist);
                        } else {
                            myTeamAdapter.addData(datalist);
                        }
                        myTeamAdapter.notifyDataSetChanged();
                        // Ids are appended in the same order as the rows just added, which keeps
                        // click positions aligned.
                        for (int i = 0; i < datalist.size(); i++) {
                            memberIds.add(datalist.get(i).getMemberId());
                        }
                        rlNoData.setVisibility(View.GONE);
                        recycleviewMyTeam.setVisibility(View.VISIBLE);
                        // The count and boss id are read from the first row of this page, so each
                        // non-empty page refreshes them.
                        memberNum = datalist.get(0).getMemberNum();
                        myBossId = datalist.get(0).getMyBoss().toString().trim();
                        if (TextUtils.isEmpty(myBossId)) {
                            myBossId = "";
                        }
                        myTeamAdapter.loadMoreComplete();
                    } else {
                        // Empty page: on page 1 the grid is cleared, the count set to 0 and the
                        // no-data view shown; on a later page loadMoreEnd stops further load-more
                        // requests.
                        if (index < 2 && datalist.size() == 0) {
                            myTeamAdapter.setNewData(datalist);
                            myTeamAdapter.loadMoreComplete();
                            memberNum = 0;
                            rlNoData.setVisibility(View.VISIBLE);
                            recycleviewMyTeam.setVisibility(View.GONE);
                        } else if (index >= 2 && datalist.size() == 0) {
                            myTeamAdapter.loadMoreEnd();
                        } else {
                            myTeamAdapter.loadMoreComplete();
                        }
                    }
                    // Sent after every code-0 response, empty or not, so the count label also
                    // refreshes to 0; non-zero codes skip it.
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                    UiUtils.cancelDialog();
                }
            }
        });
    }

    private String urlGetRecuitShareInfo = Apn.SERVERURL + Apn.GETRCUITSHAREINFO;
    /**
     * Runs UI work on the main looper. Message 1 refreshes the member count; message 12 opens the
     * share dialog from a ShareInfo.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    tvNums.setText(memberNum + "人");
                    break;
                // Saves the four share fields that showShare and the QR code read later, then
                // builds a bottom dialog whose six buttons all go to btnlistener.
                case 12:
                    Bundle bundle = msg.getData();
                    ShareInfo shareInfo = bundle.getParcelable("shareinfo");
                    ShareInfo.DataBean data = shareInfo.getData();
                    title = data.getTitle();
                    text = data.getText();
                    imageUrl = data.getImageUrl();
                    url = data.getUrl();
                    mCameraDialog = new Dialog(context, R.style.my_share_dialog);
                    LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                            R.layout.dialog_share_face, null);
                    root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_tecent).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_qq_zone).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_wechat).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_friend_circ).setOnClickListener(btnlistener);
                    root.findViewById(R.id.ll_share_face_to_face).setOnClickListener(btnlistener);
                    mCameraDialog.setContentView(root);
                    Window dialogWindow = mCameraDialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                    lp.x = 0; // 新位置X坐标
                    lp.y = -20; // 新位置Y坐标
                    // Full screen width; the height comes from measuring the root with unspecified
                    // specs (0 means UNSPECIFIED with size 0), so the dialog fits its content.
                    lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
                    root.measure(0, 0);
                    lp.height = root.getMeasuredHeight();
                    lp.alpha = 9f; // 透明度
                    dialogWindow.setAttributes(lp);
                    DialogUtils.hideBottomBar(mCameraDialog);
                    mCameraDialog.show();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Platform chosen by the most recent share tap.
     */
    private Platform plat;
    private String title;
    private String text;
    private String imageUrl;
    private String url;
    /**
     * Shared by the share dialog and the QR dialog; the QR dialog wires up only btn_cancel.
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 微信
                case R.id.ll_share_wechat:
                    // Each platform case follows the same steps: close the dialog, look up the
                    // platform by name, open the share screen for it, and attach a listener that
                    // shows a toast on completion and ignores errors and cancels.
                    dismissDialog();
                    plat = ShareSDK.getPlatform(Wechat.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onError(Platform arg0, int arg1, Throwable arg2) {
                        }

                        @Override
                        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                            UiUtils.showToast(context, "分享成功");
                        }

                        @Override
                        public void onCancel(Platform arg0, int arg1) {
                        }
                    });
                    break;

                // 取消
                case R.id.btn_cancel:
                    // Null-guarded because mCameraDialog exists only once share info has loaded.
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    break;

                // 腾讯
                case R.id.ll_share_tecent:
                    dismissDialog();
                    plat = ShareSDK.getPlatform(QQ.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onError(Platform arg0, int arg1, Throwable arg2) {
                        }

                        @Override
                        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                            UiUtils.showToast(context, "分享成功");
                        }

                        @Override
                        public void onCancel(Platform arg0, int arg1) {
                        }
                    });
                    break;

                case R.id.ll_share_qq_zone:
                    dismissDialog();
                    plat = ShareSDK.getPlatform(QZone.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onError(Platform arg0, int arg1, Throwable arg2) {
                        }

                        @Override
                        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                            UiUtils.showToast(context, "分享成功");
                        }

                        @Override
                        public void onCancel(Platform arg0, int arg1) {
                        }
                    });
                    break;

                case R.id.ll_share_friend_circ:
                    dismissDialog();
                    plat = ShareSDK.getPlatform(WechatMoments.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onError(Platform arg0, int arg1, Throwable arg2) {
                        }

                        @Override
                        public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                            UiUtils.showToast(context, "分享成功");
                        }

                        @Override
                        public void onCancel(Platform arg0, int arg1) {
                        }
                    });
                    break;

                // 面对面
                case R.id.ll_share_face_to_face:
                    // Face-to-face sharing closes the dialog and draws the share url as a QR code
                    // instead of going through a platform.
                    if (mCameraDialog != null) {
                        mCameraDialog.dismiss();
                    }
                    createEnglishQRCodeWithLogo();
                    break;


                default:
                    break;
            }
        }
    };

    /**
     * Each header sets its column, flips sort, returns to page 1, redraws the headers and reloads.
     * sort is shared by all columns, e.g. tapping recruit time (sort 0→1) then income flips it
     * back to 0, so income shows images[2] and sends Sort=0.
     */
    @OnClick({R.id.ll_incom, R.id.ll_recruit_time, R.id.ll_contrabution})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_incom:
                keyword = 1;
                if (sort == 0) {
                    sort = 1;
                } else {
                    sort = 0;
                }
                index = 1;
                modifyStatus(keyword, sort);
                loadMyTeamInfo(keyword, sort);
                break;
            case R.id.ll_recruit_time:
                keyword = 0;
                if (sort == 0) {
                    sort = 1;
                } else {
                    sort = 0;
                }
                index = 1;
                modifyStatus(keyword, sort);
                loadMyTeamInfo(keyword, sort);
                break;
            case R.id.ll_contrabution:
                keyword = 2;

                if (sort == 0) {
                    sort = 1;
                } else {
                    sort = 0;
                }
                index = 1;
                modifyStatus(keyword, sort);
                loadMyTeamInfo(keyword, sort);
                break;
        }
    }

    /**
     * Colors the active column's text with the highlight color and the other two with the neutral
     * color, and resets their arrows to images[0]. The active arrow is images[2] for sort 0 and
     * images[1] for sort 1. A keyword outside 0 to 2 changes nothing.
     */
    private void modifyStatus(int keyword, int sort) {
        if (keyword == 0) {
            tvRecruitTime.setTextColor(Color.parseColor("#158bf0"));
            tvIncom.setTextColor(Color.parseColor("#696a6b"));
            tvContrabution.setTextColor(Color.parseColor("#696a6b"));
            ivIncom.setImageResource(images[0]);
            ivContrabution.setImageResource(images[0]);
            if (sort == 0) {
                ivRecruitTime.setImageResource(images[2]);
            } else {
                ivRecruitTime.setImageResource(images[1]);
            }

        } else if (keyword == 1) {
            tvRecruitTime.setTextColor(Color.parseColor("#696a6b"));
            tvIncom.setTextColor(Color.parseColor("#158bf0"));
            tvContrabution.setTextColor(Color.parseColor("#696a6b"));
            ivRecruitTime.setImageResource(images[0]);
            ivContrabution.setImageResource(images[0]);
            if (sort == 0) {
                ivIncom.setImageResource(images[2]);
            } else {
                ivIncom.setImageResource(images[1]);
            }

        } else if (keyword == 2) {
            tvRecruitTime.setTextColor(Color.parseColor("#696a6b"));
            tvContrabution.setTextColor(Color.parseColor("#158bf0"));
            tvIncom.setTextColor(Color.parseColor("#696a6b"));
            ivIncom.setImageResource(images[0]);
            ivRecruitTime.setImageResource(images[0]);
            if (sort == 0) {
                ivContrabution.setImageResource(images[2]);
            } else {
                ivContrabution.setImageResource(images[1]);
            }
        }
    }

    /**
     * Sets the platform only when it is non-null. Title, text, image and url come from fields
     * filled by message 12, so this has to run after share info has loaded.
     */
    private void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        if (platform != null) {
            oks.setPlatform(platform);
        }
        // 关闭SSO授权
        oks.disableSSOWhenAuthorize();
        // 分享标题
        oks.setTitle(title);
        // 标题的链接
        oks.setTitleUrl(url);
        oks.setText(text);
        // 图片的路径
        oks.setImageUrl(imageUrl);
        // 默认单击微信的链接
        oks.setUrl(url);
        oks.show(this);
    }

    /**
     * Null-guarded because the dialog is created only after share info arrives.
     */
    private void dismissDialog() {
        if (mCameraDialog != null) {
            mCameraDialog.dismiss();
        }
    }

    /**
     * Encodes url into a 150dp black-on-white QR code with the app logo, off the main thread.
     * onPostExecute shows it in a centered dialog, or a toast if encoding returned null.
     * mCameraDialog is reused here, so btn_cancel closes whichever dialog is open.
     */
    private void createEnglishQRCodeWithLogo() {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                // The size is converted to pixels for the screen density; url has to be set by
                // message 12 before this runs.
                return QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.dp2px(MyTeamActivity.this, 150), Color.BLACK, Color.WHITE, logo);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    mCameraDialog = new Dialog(context, R.style.my_share_dialog1);
                    LinearLayout root = (LinearLayout) LayoutInflater.from(context).inflate(
                            R.layout.dialog_share_qrcode, null);
                    ImageView english = (ImageView) root.findViewById(R.id.iv_english);
                    english.setImageBitmap(bitmap);
                    root.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
                    mCameraDialog.setContentView(root);
                    Window dialogWindow = mCameraDialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                    lp.x = 0; // 新位置X坐标
                    lp.y = -20; // 新位置Y坐标
                    lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
                    root.measure(0, 0);
                    // Height comes from the content measured with unspecified specs, the same as
                    // the share dialog.
                    lp.height = root.getMeasuredHeight();
                    lp.alpha = 9f; // 透明度
                    dialogWindow.setAttributes(lp);

                    DialogUtils.hideBottomBar(mCameraDialog);
                    mCameraDialog.show();
                } else {
                    UiUtils.showToast(context, "生成带logo的英文二维码失败");
                }
            }
        }.execute();
    }

    @Override
    public void processClick(View v) {

    }

    /**
     * The share icon only fetches share info; the dialog appears when message 12 is handled.
     */
    @OnClick(R.id.iv_share_friend)
    public void onViewClicked() {
        loadShareInfo();
    }

    /**
     * Requests share details for this user with type 3. Only code 0 with non-null data reaches the
     * Handler; any other response does nothing without a toast.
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
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取分享信息失败");
                    }

                    @Override
                    public void onResponse(ShareInfo response, int id) {
                        if (response.getCode() == 0) {
                            if (response.getData() != null) {
                                // Message.obtain reuses a pooled message. The response travels as
                                // a Parcelable in the Bundle and is read back under the same
                                // "shareinfo" key.
                                Message message = Message.obtain();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("shareinfo", response);
                                message.setData(bundle);
                                message.what = 12;
                                handler.sendMessage(message);
                            }
                        }
                    }
                });
    }

}
