/*
 * Drives a paged, pull-to-refresh feed screen: each load asks the list endpoint for one page of
 * posts of the selected type, hands it to SecretAdapter, and mirrors each post's id, like count
 * and liked flag into parallel lists indexed by item position. A header view holds a scrolling
 * announcement marquee, filled by getTips, and a radio group. Its first three buttons switch the
 * type and reload from page 1, while the fourth opens another screen. Like taps update the count
 * at once and post to the server, and applyFab rolls the change back when the request fails.
 * onResume records a page entry and reloads the list, and onPause records the matching exit.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.socks.library.KLog;
import com.sunfusheng.marqueeview.MarqueeView;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.SecretAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.FabData;
import com.dallera.laihuoleworker.bean.LoopMessageInfo;
import com.dallera.laihuoleworker.bean.MultiSecretData;
import com.dallera.laihuoleworker.bean.NormalStringBean;
import com.dallera.laihuoleworker.bean.PhotoInfo;
import com.dallera.laihuoleworker.bean.SecretData;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.NetUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.video.TCVideoPreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements the native express ad listener so the ad manager created in initNativeExpressAD can
 * report load and render events back to this activity.
 */
public class NewShowSecretActivity extends BaseActivity implements NativeExpressAD.NativeExpressADListener {
    /**
     * Number of ads requested in the single loadAD call made from initNativeExpressAD.
     */
    public static final int AD_COUNT = 3;

    public static int ITEMS_PER_AD = 10;
    public static int FIRST_AD_POSITION = 1;
    /**
     * Image shown when a list request fails; it is hidden again after a successful non-empty load
     * and on every resume.
     */
    @BindView(R.id.iv_secret_bg)
    ImageView loadFail;
    private NativeExpressAD mADManager;
    private List<NativeExpressADView> mAdViewList;

    @BindView(R.id.release_button)
    ImageView releaseButton;
    @BindView(R.id.rv_secret)
    RecyclerView rvSecret;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    /**
     * Empty-state layout: hidden at the start of every list request and shown again only when page
     * 1 comes back with no items.
     */
    @BindView(R.id.fl_secret_activity)
    RelativeLayout flSecretActivity;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_secret_activity)
    SwipeRefreshLayout swipeSecretActivity;

    private SecretAdapter adapter;
    /**
     * The page most recently returned by the server. It is null after clearList or before any
     * response, and load-more uses that null to decide there is nothing to fetch.
     */
    private List<SecretData.Data> listSecretData;
    /**
     * Every item loaded so far, in adapter order. The image and video click handlers index it by
     * the clicked position.
     */
    private List<SecretData.Data> listSecretDataAll;
    //存储每个条目的点赞数量
    private List<Integer> listFabNumb = null;
    //存储每个条目的NewsId
    private List<String> newsIdList = null;
    private RadioGroup rgSecretBtn;
    private RadioButton rbSeceretBtn;
    private RadioButton rbSecret4;
    private List<String> tipsListAnounce;
    private MarqueeView marqueeAnounce;
    private List<String> imgList = null;
    private List<Integer> listIsGood = null;

    private List<MultiSecretData> listMultiData = new ArrayList<>();

    /**
     * Endpoint URLs built from the shared server base plus each path: post list, like toggle,
     * page-visit records and announcements.
     */
    private String urlSecretList = Apn.SERVERURL + Apn.EXPLORELIST;
    private String urlSendCode = Apn.SERVERURL + Apn.SENDFABCODE;
    private String urlPageAnalysis = Apn.SERVERURL + Apn.PAGEANALYSIS;
    private String urlSecretLoopMessage = Apn.SERVERURL + Apn.LOOPSECRETMESSAGE;

    /**
     * Page number of the last successful response. Load-more asks for pageIndex + 1, and the value
     * only advances inside onResponse when the code is 0, so a failed page is requested again with
     * the same number.
     */
    private int pageIndex = 1;
    /**
     * Sent as the pagesize parameter on every list request.
     */
    private int pageSize = 10;

    /**
     * Feed filter sent as the Type parameter: 0, 2 and 1 for the first, second and third radio
     * buttons respectively.
     */
    private int type = 0;

    /**
     * Read once from shared preferences in initData and sent with the list, like and page-visit
     * requests.
     */
    private String userId = null;
    private SPUtils sp;


    @Override
    public int getLayoutId() {
        return R.layout.activity_show_secret1;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText("爆秘");
    }

    @Override
    public void initData() {
        // The loading dialog is dismissed by UiUtils.cancelDialog at the end of either callback in
        // updataSecretData.
        UiUtils.showLoadingDialog(context, "正在加载", true);
        // The header view sits above the list and carries the marquee and the type radio group, so
        // those widgets are looked up on it rather than on the activity layout.
        View headView = View.inflate(this, R.layout.rv_secret_head, null);
        marqueeAnounce = (MarqueeView) headView.findViewById(R.id.secret_marqueeAnounce);
        rgSecretBtn = (RadioGroup) headView.findViewById(R.id.secret_btn);
        rbSeceretBtn = (RadioButton) headView.findViewById(R.id.rb_secret1);
        rbSecret4= (RadioButton) headView.findViewById(R.id.rb_secret4);
        tipsListAnounce = new ArrayList<>();
        // newsIdList, listFabNumb and listIsGood are kept in step: entry i of each belongs to the
        // item at adapter position i, and updataSecretData appends to all three together.
        newsIdList = new ArrayList<>();
        listFabNumb = new ArrayList<>();
        imgList=new ArrayList<>();
        listIsGood=new ArrayList<>();
        listSecretDataAll = null;
        sp = new SPUtils(this, Apn.USERID);
        userId = sp.getString(Apn.USERID);
        // Vertical linear layout manager, so items stack as a single scrolling column under the
        // header.
        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSecret.setLayoutManager(manager);
        adapter = new SecretAdapter();
        adapter.addHeaderView(headView);
        rvSecret.setAdapter(adapter);
        // Listeners are attached after the adapter is created and set, because adapterlistener
        // registers on that adapter instance.
        initNativeExpressAD();
        adapterlistener();
        radiobuttonlistener();
    }

    private void initNativeExpressAD() {
        // Full width with automatic height, so each ad view can size itself to its content inside
        // a feed.
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
        mADManager = new NativeExpressAD(this, adSize, "YOUR_APP_ID", "YOUR_POS_ID", this);
        mADManager.loadAD(AD_COUNT);
    }

    private void radiobuttonlistener() {
        rgSecretBtn.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Mapping of buttons to types is not in button order: the second button sends type
                // 2 and the third sends type 1.
                switch (checkedId) {
                    case R.id.rb_secret1:
                        UiUtils.showLoadingDialog(context, "加载中", false);
                        type = 0;
                        // clearList resets pageIndex to 1 before the call, so each switch loads
                        // the first page of the newly chosen type.
                        clearList();
                        updataSecretData(pageIndex, type);
                        break;
                    case R.id.rb_secret2:
                        UiUtils.showLoadingDialog(context, "加载中", false);
                        type = 2;
                        clearList();
                        updataSecretData(pageIndex, type);
                        break;
                    case R.id.rb_secret3:
                        UiUtils.showLoadingDialog(context, "加载中", false);
                        type = 1;
                        clearList();
                        updataSecretData(pageIndex, type);
                        break;
                    case R.id.rb_secret4:
                        // Opens another screen without changing type or reloading. When onResume
                        // later finds this button checked, it checks rb_secret1, and that reloads
                        // type 0 through the first case.
                        openActivity(MyApp.getContext(),BaiduInfoActivity.class);

                        break;
                }
            }
        });
    }

    /**
     * Resets paging and drops all per-item state. Setting listSecretData to null makes a pending
     * load-more end instead of asking for the next page, and the click guards return early until a
     * new page 1 refills listSecretDataAll.
     */
    private void clearList() {
        pageIndex = 1;
        listSecretData = null;
        listSecretDataAll = null;
        newsIdList.clear();
        listFabNumb.clear();
        imgList.clear();
        listIsGood.clear();
    }

    /**
     * Rolls a like change back after a failed request. isGood is the state to restore, and the
     * count moves by +1 when a like is restored and by -1 when an unlike is restored. Example:
     * liking an item with 5 likes shows 6; if the post fails, applyFab(position, 0, ...) sets it
     * back to 5 with the plain icon. A count of 0 shows the placeholder label instead of a number.
     */
    private void applyFab(int position, int isGood, TextView text, ImageView icon) {
        // Returns without touching the views if a refresh has cleared or shortened the lists
        // before the response arrived.
        if (position >= listIsGood.size() || position >= listFabNumb.size()) return;
        listFabNumb.set(position, listFabNumb.get(position) + (isGood == 1 ? 1 : -1));
        listIsGood.set(position, isGood);
        int count = listFabNumb.get(position);
        text.setText(count == 0 ? "点赞" : "" + count);
        icon.setBackgroundResource(isGood == 1 ? R.drawable.secret_upvoke_selected : R.drawable.secret_upvoke);
    }

    private void adapterlistener() {
        //加载更多的监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Waits one second before requesting. listSecretData is null after clearList or
                // before any successful response, and in that case the adapter is told there is
                // nothing more to load.
                rvSecret.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listSecretData != null) {
                            updataSecretData(pageIndex + 1, type);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 1000);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks before the first page has loaded, and at positions that have no
                // stored id.
                if (listSecretDataAll == null || position >= newsIdList.size()) return;
                //跳转页面，传递newsId和userId
                Bundle bundle = new Bundle();
                bundle.putString("newsId", newsIdList.get(position));
                bundle.putString("userId", userId);
                openActivity(MyApp.getContext(), NewCommentActivity.class, bundle);
            }
        });
        //设置子项点击事件
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Same guard as item clicks, because every branch below reads the per-position
                // lists.
                if (listSecretDataAll == null || position >= newsIdList.size()) return;
                switch (view.getId()) {
                    //点赞
                    case R.id.ll_secret_upvoke:
                        final TextView faverateText = (TextView) view.findViewById(R.id.tv_secret_upvoke);
                        final ImageView faverateIcon = (ImageView) view.findViewById(R.id.iv_secret_upvoke);
                        // Not liked yet: update the count, the flag and the views at once, then
                        // post OperatType 1. The views are held in final locals so the callbacks
                        // can restore them.
                        if (listIsGood.get(position) == 0) {
                            listFabNumb.set(position, listFabNumb.get(position) + 1);
                            listIsGood.set(position,1);
                            faverateText.setText("" + listFabNumb.get(position));
                            faverateIcon.setBackgroundResource(R.drawable.secret_upvoke_selected);
                            OkHttpUtils.post()
                                    .url(urlSendCode)
                                    .addParams("NewsId", newsIdList.get(position))
                                    .addParams("OperatType", "1")
                                    .addParams("UserId", userId)
                                    .addParams("IsAnonymity", "1")
                                    .build()
                                    .execute(new GenericsCallback<FabData>(new JsonGenericsSerializator()) {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            KLog.a(e.toString());
                                            UiUtils.showToast(MyApp.getContext(), "获取点赞信息失败");
                                            // Undoes the immediate like: applyFab with 0 subtracts
                                            // the added 1 and restores the plain icon.
                                            applyFab(position, 0, faverateText, faverateIcon);
                                        }

                                        @Override
                                        public void onResponse(FabData response, int id) {
                                            // Only code 0 keeps the like; any other code is rolled
                                            // back the same way as a network error.
                                            if (response.getCode() == 0) {
                                                KLog.d("获取爆秘列表信息code--------------" + response.getCode());
                                                KLog.d(response.getErrmsg());
                                            } else {
                                                applyFab(position, 0, faverateText, faverateIcon);
                                            }
                                        }
                                    });
                        } else if (listIsGood.get(position) == 1) {
                            if (listFabNumb.get(position) == 1) {
                                listFabNumb.set(position, listFabNumb.get(position) - 1);
                                listIsGood.set(position,0);
                                faverateText.setText("点赞");
                                faverateIcon.setBackgroundResource(R.drawable.secret_upvoke);
                            } else {
                                listFabNumb.set(position, listFabNumb.get(position) - 1);
                                listIsGood.set(position,0);
                                faverateText.setText("" + listFabNumb.get(position));
                                faverateIcon.setBackgroundResource(R.drawable.secret_upvoke);
                            }
                            OkHttpUtils.post()
                                    .url(urlSendCode)
                                    .addParams("NewsId", newsIdList.get(position))
                                    .addParams("OperatType", "2")
                                    .addParams("UserId", userId)
                                    .addParams("IsAnonymity", "1")
                                    .build()
                                    .execute(new GenericsCallback<FabData>(new JsonGenericsSerializator()) {
                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            UiUtils.showToast(MyApp.getContext(), "获取点赞信息失败");
                                            // Restores the like: applyFab with 1 adds back the
                                            // removed 1 (for example 0 back to 1) and shows the
                                            // selected icon.
                                            applyFab(position, 1, faverateText, faverateIcon);
                                        }

                                        @Override
                                        public void onResponse(FabData response, int id) {
                                            if (response.getCode() != 0) {
                                                applyFab(position, 1, faverateText, faverateIcon);
                                            }
                                        }
                                    });
                        }
                        break;
                    //评论
                    case R.id.ll_secret_comment:
                        break;
                    //查看图片
                    case R.id.iv_secret_img1:
                        // An item with both images and a video opens the video preview, with the
                        // first video as the path and the first image as the cover, both prefixed
                        // with Apn.WEBURL. Otherwise the photo viewer opens on all of the item's
                        // images.
                        if (listSecretDataAll.get(position).getImgs().size() > 0 && listSecretDataAll.get(position).getVideo().size() > 0) {
                            // The duration extra is a fixed value here and is not read from the
                            // item.
                            long duration = Long.parseLong("16645");
                            Intent intent = new Intent(MyApp.getContext(), TCVideoPreviewActivity.class);
                            intent.putExtra("type", 3);
                            intent.putExtra("path", Apn.WEBURL + listSecretDataAll.get(position).getVideo().get(0));//路径
                            intent.putExtra("coverpath", Apn.WEBURL + listSecretDataAll.get(position).getImgs().get(0));//路径
                            intent.putExtra("duration", duration);
                            intent.putExtra("resolution", 1);
                            startActivity(intent);
                        }else{
                            // Builds a full URL for every image of the item. PhotoInfo gets 0 as
                            // its first argument, where the img2 and img3 branches pass 1 and 2.
                            List<String> photoUrls = new ArrayList<>();
                            int photolength = listSecretDataAll.get(position).getImgs().size();
                            for (int i = 0; i < photolength; i++) {
                                photoUrls.add(Apn.WEBURL + listSecretDataAll.get(position).getImgs().get(i));
                            }
                            KLog.i(photoUrls);
                            Intent intent = new Intent(NewShowSecretActivity.this, selectPhotoActivity.class);
                            intent.putExtra("info", new PhotoInfo(0, photoUrls.size(), photoUrls));
                            startActivity(intent);
                        }
                        break;
                    // Builds the same URL list as the img1 photo branch, with no video check and 1
                    // as the first PhotoInfo argument.
                    case R.id.iv_secret_img2:
                        List<String> photoUrls1 = new ArrayList<>();
                        int photolength1 = listSecretDataAll.get(position).getImgs().size();
                        for (int i = 0; i < photolength1; i++) {
                            photoUrls1.add(Apn.WEBURL + listSecretDataAll.get(position).getImgs().get(i));
                        }
                        Intent intent1 = new Intent(NewShowSecretActivity.this, selectPhotoActivity.class);
                        intent1.putExtra("info", new PhotoInfo(1, photoUrls1.size(), photoUrls1));
                        startActivity(intent1);
                        break;
                    // Builds the same URL list again, with 2 as the first PhotoInfo argument.
                    case R.id.iv_secret_img3:
                        List<String> photoUrls2 = new ArrayList<>();
                        int photolength2 = listSecretDataAll.get(position).getImgs().size();
                        for (int i = 0; i < photolength2; i++) {
                            photoUrls2.add(Apn.WEBURL + listSecretDataAll.get(position).getImgs().get(i));
                        }
                        Intent intent2 = new Intent(NewShowSecretActivity.this, selectPhotoActivity.class);
                        intent2.putExtra("info", new PhotoInfo(2, photoUrls2.size(), photoUrls2));
                        startActivity(intent2);
                        break;
                }
            }
        });
    }

    @Override
    public void initListener() {
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The release button opens the posting screen. When the user comes back, onResume reloads
        // the list, so a new post can appear.
        releaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyApp.getContext(), NewIsayActivity.class);
            }
        });
        swipeSecretActivity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With a network connection, a refresh resets to page 1 of the current type and
                // refetches the announcements.
                if (NetUtils.isNetConnected(context)) {
                    clearList();
                    updataSecretData(pageIndex, type);
                    getTips();
                } else {
                    // The spinner has to be stopped here, because no request is sent whose
                    // callbacks would stop it.
                    swipeSecretActivity.setRefreshing(false);
                    UiUtils.showToast(context, "网络连接错误，请检查网络！");
                }
            }
        });
    }


    //进入页面事件监听
    private String accessDetailId;

    /**
     * Posts a page-entry record (type 0) for the page id baomi. On code 0 the returned data is
     * kept in accessDetailId, which pageOut needs to close the same visit.
     */
    private void pageIn() {
        OkHttpUtils.post()
                .url(urlPageAnalysis)
                .addParams("workerId", userId)
                .addParams("dateTime", DateUtils.getCurrentDetailTime())
                .addParams("pageId", "baomi")
                .addParams("pageName", "爆秘")
                .addParams("type", "0")
                .addParams("clientType", "1")
                .build()
                .execute(new GenericsCallback<NormalStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "记录进入页面失败。");
                    }

                    @Override
                    public void onResponse(NormalStringBean response, int id) {
                        if (response.getCode() == 0) {
                            accessDetailId = response.getData();
                            KLog.i(accessDetailId);
                        }
                    }
                });
    }

    //退出页面监听
    private void pageOut() {
        // A null id means pageIn has not succeeded, so there is no visit to close and no request
        // is sent.
        if (accessDetailId == null) {
            return;
        }
        // The exit record uses type 1 and sends the id from pageIn. Its timestamp is taken now, at
        // pause time.
        OkHttpUtils.post()
                .url(urlPageAnalysis)
                .addParams("workerId", userId)
                .addParams("dateTime", DateUtils.getCurrentDetailTime())
                .addParams("pageId", "baomi")
                .addParams("pageName", "爆秘")
                .addParams("type", "1")
                .addParams("clientType", "1")
                .addParams("accessDetailId", accessDetailId)
                .build()
                .execute(new GenericsCallback<NormalStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "记录退出页面失败。");
                    }

                    @Override
                    public void onResponse(NormalStringBean response, int id) {
                        if (response.getCode() == 0) {
                            KLog.i("success");
                        }
                    }
                });
    }

    /**
     * Fetches announcement titles with ItemValue 6 and appends them to tipsListAnounce. It does
     * not clear that list itself; updataSecretData clears it just before its own call.
     */
    private void getTips() {
        OkHttpUtils.get()
                .url(urlSecretLoopMessage)
                .addParams("ItemValue", "6")
                .build()
                .execute(new GenericsCallback<LoopMessageInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取公告信息失败");
                    }

                    @Override
                    public void onResponse(LoopMessageInfo response, int id) {
                        if (response.getCode() == 0) {
                            List<LoopMessageInfo.DataBean> dataBeanList = response.getData();
                            if (dataBeanList.size() > 0) {
                                for (int i = 0; i < dataBeanList.size(); i++) {
                                    String title = dataBeanList.get(i).getTitle();
                                    // Titles of 25 or more characters are cut to the first 25 plus
                                    // three dots. A 30-character title becomes 28 characters, and
                                    // one of exactly 25 characters still gets the dots.
                                    if (title.length() >= 25) {
                                        title = title.substring(0, 25) + "...";
                                    }
                                    tipsListAnounce.add(title);
                                }
                                // startWithList is only called with a non-empty list.
                                if (tipsListAnounce.size() > 0) {
                                    marqueeAnounce.startWithList(tipsListAnounce);
                                    KLog.i("已启动轮播文字");
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Requests one page of the given type and merges it into the adapter and the parallel lists.
     * index is final so the callback can compare it and store it in pageIndex. Page 1 replaces
     * everything and later pages are appended. An empty page ends paging, or on page 1 shows the
     * empty-state layout.
     */
    private void updataSecretData(final int index, int type) {
        // The empty-state view is hidden before each request; only an empty first page shows it
        // again.
        flSecretActivity.setVisibility(View.GONE);
        KLog.i(userId);
        OkHttpUtils.get()
                .url(urlSecretList)
                .addParams("pageindex", "" + index)
                .addParams("pagesize", "" + pageSize)
                .addParams("UserId", userId)
                .addParams("Type", "" + type)
                .build()
                .execute(new GenericsCallback<SecretData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Bound views are null-checked before use. On failure the spinner and
                        // loading dialog are cleared too, and loadMoreFail marks the load-more
                        // footer as failed.
                        if (swipeSecretActivity != null) {
                            swipeSecretActivity.setRefreshing(false);
                        }
                        if (loadFail != null) {
                            loadFail.setVisibility(View.VISIBLE);
                        }
                        adapter.loadMoreFail();
                        KLog.d("获取爆秘列表失败"+e);
                        //取消弹出框
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(SecretData response, int id) {
                        if (response.getCode() == 0) {
                            // pageIndex advances only here, on code 0, even when the page turns
                            // out to be empty.
                            pageIndex = index;
                            listSecretData = response.getData();
                            KLog.i(listSecretData);
                            adapter.isFirstOnly(false);
                            if (NewShowSecretActivity.this.listSecretData.size() > 0) {
                                KLog.d("index---------------------------"+index);
                                // Page 1 replaces the adapter data and starts listSecretDataAll as
                                // a copy of the response. The three parallel lists are emptied so
                                // the loop below refills them from index 0.
                                if (index == 1) {
                                    adapter.setNewData(NewShowSecretActivity.this.listSecretData);
                                    listSecretDataAll=new ArrayList<>(response.getData());
                                    newsIdList.clear();
                                    listFabNumb.clear();
                                    listIsGood.clear();
                                } else {
                                    // Later pages are appended to both the adapter and
                                    // listSecretDataAll, so positions stay continuous: with
                                    // pageSize 10, the items of page 2 take positions 10 to 19.
                                    adapter.addData(NewShowSecretActivity.this.listSecretData);
                                    //该容器作为点击查看图片或视频的数据容器
                                    listSecretDataAll.addAll(NewShowSecretActivity.this.listSecretData);
                                }
                                NewShowSecretActivity.this.adapter.notifyDataSetChanged();
                                NewShowSecretActivity.this.adapter.loadMoreComplete();
                                // The announcement list is cleared and refetched after every
                                // successful non-empty page.
                                tipsListAnounce.clear();
                                getTips();
                                // Appends the id, like count and liked flag for this page only, in
                                // response order, keeping the lists aligned with
                                // listSecretDataAll.
                                for (int i = 0; i < NewShowSecretActivity.this.listSecretData.size(); i++) {
                                    // 获取点赞等的信息
                                    newsIdList.add(NewShowSecretActivity.this.listSecretData.get(i).getId());
                                    listFabNumb.add(NewShowSecretActivity.this.listSecretData.get(i).getGoodCount());
                                    listIsGood.add(NewShowSecretActivity.this.listSecretData.get(i).getIsGood());
                                }
                                if (loadFail != null) {
                                    loadFail.setVisibility(View.GONE);
                                }
                                if (flSecretActivity != null) {
                                    flSecretActivity.setVisibility(View.GONE);
                                }
                            } else if ((index < 2) && NewShowSecretActivity.this.listSecretData.size() == 0) {
                                adapter.setNewData(NewShowSecretActivity.this.listSecretData);
                                if (flSecretActivity != null) {
                                    flSecretActivity.setVisibility(View.VISIBLE);
                                }
                                NewShowSecretActivity.this.adapter.notifyDataSetChanged();
                                NewShowSecretActivity.this.adapter.loadMoreComplete();
                            } else if ((index >= 2) && NewShowSecretActivity.this.listSecretData.size() == 0) {
                                NewShowSecretActivity.this.adapter.loadMoreEnd();
                            }
                        } else if(response.getCode()==500) {
                            UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                            adapter.loadMoreFail();
                        }else{
                            UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                            adapter.loadMoreFail();
                        }
                        // Runs for every response code, so the spinner and dialog never outlive a
                        // finished request.
                        if (swipeSecretActivity != null) {
                            swipeSecretActivity.setRefreshing(false);
                        }
                        //取消弹出框
                        UiUtils.cancelDialog();
                    }
                });
    }


    @Override
    protected void onResume() {
        // Runs each time the screen comes to the front: it sets the status bar, starts analytics,
        // sends the page-entry record, then reloads the list in full.
        super.onResume();
        //判断状态栏是否存在
        if (StatusBarUtils.isStatusBarExists(this)) {
            //传入状态栏的颜色值，和透明度.设置状态栏为白色
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        // Page analytics start here and end in onStop, while StatService starts here and ends in
        // onPause.
        MobclickAgent.onPageStart("爆秘"); //统计页面
        MobclickAgent.onResume(this);
        StatService.onPageStart(this, "爆秘");
        pageIn();
        loadFail.setVisibility(View.GONE);
        // clearList resets to page 1, so the reload below starts fresh.
        clearList();

        // If the fourth button is still checked from opening the other screen, checking the first
        // one fires the radio listener, which sets type 0 and loads. Otherwise the current type is
        // loaded directly, along with fresh tips.
        if (rbSecret4.isChecked()) {
            rbSeceretBtn.setChecked(true);
        }else {
            updataSecretData(pageIndex, type);
            getTips();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // marqueeAnounce is set in initData. Flipping starts here and stops in onStop.
        marqueeAnounce.startFlipping();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "爆秘");
        // Closes the visit that pageIn opened in onResume, if pageIn has stored an id.
        pageOut();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the page analytics started in onResume.
        MobclickAgent.onPageEnd("爆秘");
        MobclickAgent.onPause(this);
        marqueeAnounce.stopFlipping();
    }

    @Override
    public void processClick(View v) {

    }

    @Override
    public void onNoAD(AdError adError) {

    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {

    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys each ad view in mAdViewList, and only when the list is not null.
        if (mAdViewList != null) {
            for (NativeExpressADView view : mAdViewList) {
                view.destroy();
            }
        }
    }

    private HashMap<NativeExpressADView,Integer> mAdViewPositionMap= new HashMap<NativeExpressADView,Integer>();


}
