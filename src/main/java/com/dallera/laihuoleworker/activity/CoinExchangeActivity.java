/*
 * Shows a paged list of mall items bought with coins, the worker's coin balance and a banner ad,
 * and decides from the worker's certification status whether tapping an item opens its detail
 * page. initData reads the stored user id, starts the balance and certification requests, sets up
 * the RecyclerView and adapter, and registers listeners. onResume resets paging to page 1 and
 * reloads, while load-more advances index and appends. auditStaus starts at -1 and is filled in
 * asynchronously, and the item click handler branches on it. Each visit is recorded twice: a
 * server enter/exit pair (pageIn/pageOut, linked by accessDetailId) and a local row inserted in
 * onResume whose duration onStop writes.
 */
package com.dallera.laihuoleworker.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qq.e.ads.banner.ADSize;
import com.qq.e.ads.banner.AbstractBannerADListener;
import com.qq.e.ads.banner.BannerView;
import com.qq.e.comm.util.AdError;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.MallInfoAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.BeBossInfo;
import com.dallera.laihuoleworker.bean.MallInfo;
import com.dallera.laihuoleworker.bean.NormalStringBean;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 来活币兑换页面
 */

public class CoinExchangeActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_remind_incom)
    TextView tvRemindIncom;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Holds only the most recently received page, not the whole list; the load-more handler checks
     * it for null before asking for the next page.
     */
    private List<MallInfo.DataBean> datalist;
    private MallInfoAdapter adapter;
    private Context context;
    private SPUtils sp;
    private String userID = null;
    private String urlMallInfo = Apn.SERVERURL + Apn.GETSTORELIST;
    private String urlPageAnalysis = Apn.SERVERURL + Apn.PAGEANALYSIS;
    /**
     * Seven items per request; index is the 1-based page number sent as pageindex and is reset to
     * 1 in every onResume.
     */
    private int pageSize = 7;
    private int index = 1;
    private String goldAccount="";
    /**
     * -1 means the status has not arrived yet; the item click handler treats it as still loading
     * and requests it again.
     */
    private int auditStaus=-1;
    private String url =Apn.SERVERURL + Apn.GETUSERINFO;
    /**
     * Kept parallel to the adapter rows: entry n of idlist and typelist holds the id and type of
     * row n, which the click handler passes to the detail screen.
     */
    private List<String> idlist;
    private List<String> typelist;
    private String urlBeBossInfo= Apn.SERVERURL+ Apn.GETBOSSINFO;

  //  jdbc
    private  String accessDetailId;
    /**
     * Page id stored with each local visit row.
     */
    private  int pageid=18;

    /**
     * Key of the local visit row; a new random value is drawn in each onResume and the matching
     * onStop updates the row with the same key.
     */
    private  Long id ;
    /**
     * Wall-clock milliseconds; for example, resuming at 10000 and stopping at 25000 stores a
     * duration of 15000.
     */
    private  long startTime;
    private  long endTime;
    /**
     * Taken once in onResume and passed unchanged to both the insert and the update, so both calls
     * describe the same visit.
     */
    private  String currentDetailTime;

    /**
     * Assigned in onResume, so the update in onStop relies on onResume having run first.
     */
    JDBCUtils jdbcUtils;


    @Override
    public int getLayoutId() {
        return R.layout.activity_coin_exchange;
    }


    /**
     * Asks for the worker's profile and keeps only the certification status. A response without
     * data sets the status to 0, which the click handler treats like an uncertified worker;
     * otherwise the status goes into the field and is also persisted through sp. The error
     * callback does nothing, so the field can stay at -1 and each later item click retries.
     */
    private void getAuditStaus() {
        OkHttpUtils.get().url(url)
                .addParams("userid", userID)
                .addParams("usertype", Apn.WORKER_USERTYPE)
                .build()
                .execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(PersonalInfoEntity response, int i) {
                        //根据工人id获取工人认证信息简略
                        if (response.getData() == null) {
                            auditStaus=0;
                        } else {
                            KLog.d("获取认证状态code--------------" + response.getCode());
                            KLog.d("获取认证状态Data--------------" + response.getData());
                            KLog.d("获取认证状态Errmsg--------------" + response.getErrmsg());
                            auditStaus = response.getData().getAuditStaus();
                            sp.putInt("auditStaus",auditStaus);
                        }
                    }
                });
    }

    @Override
    public void processClick(View view) {

    }

    @Override
    public void initView() {
       // getBanner creates the banner and adds it to bannerContainer before loadAD asks for
       // content.
       getBanner().loadAD();
        tvTitle.setText("来活商城");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        back.setImageResource(R.drawable.back);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.actionBarTitleColor));
        tvTitleRight.setText("兑换券");
        tvTitleRight.setTextColor(getResources().getColor(R.color.white));

    }

    @Override
    public void initListener() {
        // Uses context, which initData assigns, so the listener relies on initData having run
        // before the first tap.
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(context,VoucherExchangeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStop() {
        // Ends the MobclickAgent page and pause, then writes the measured visit length into the
        // local row that the matching onResume inserted.
        super.onStop();
        MobclickAgent.onPageEnd("来活商城");
        MobclickAgent.onPause(this);
        endTime = System.currentTimeMillis();
        long duration = endTime-startTime;
        jdbcUtils.updatadata(id,userID,pageid,currentDetailTime,duration);
    }

    @Override
    public void initData() {
        // context and sp must be set here because userID, read from sp, is sent by every request
        // below.
        context = this;
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        // The balance request runs alongside the list setup; its callback only writes
        // tvRemindIncom.
        loadInfo();

        // The lists must exist before any loadMallInfo callback appends ids and types to them.
        datalist=new ArrayList<>();
        idlist=new ArrayList<>();
        typelist=new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycleview.setLayoutManager(layoutManager);
        //设置适配器
        adapter = new MallInfoAdapter();
        recycleview.setAdapter(adapter);
        // 加载对话框
         UiUtils.showLoadingDialog(context, "加载中", true);
        getAuditStaus();
        // Registers the listeners on the adapter created above, so it has to follow the adapter's
        // creation.
        listener();
    }

    /**
     * 页面访问入
     */
    private void pageIn(){
        // Posts an enter record (type "0"). When the code is 0, the server's data becomes
        // accessDetailId, which pageOut sends back to close the same visit; a failure only shows a
        // toast.
        OkHttpUtils.post()
                .url(urlPageAnalysis)
                .addParams("workerId", userID)
                .addParams("dateTime", DateUtils.getCurrentDetailTime())
                .addParams("pageId", "shangcheng")
                .addParams("pageName", "来活商城")
                .addParams("type", "0")
                .addParams("clientType", "1")
                .build()
                .execute(new GenericsCallback<NormalStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.showToast(MyApp.getContext(),"记录进入页面失败。");

                    }

                    @Override
                    public void onResponse(NormalStringBean response, int i) {
                        if (response.getCode()==0){
                            accessDetailId = response.getData();
                            KLog.i(accessDetailId);
                        }
                    }
                });
    }

    /**
     * 页面访问出
     */
    private void pageOut(){
        // Without an enter id there is no visit to close, so no exit record is sent, for example
        // when pageIn failed.
        if (accessDetailId == null) {
            return;
        }
        // Same fields as pageIn, except type "1" plus the enter id.
        OkHttpUtils.post()
                .url(urlPageAnalysis)
                .addParams("workerId", userID)
                .addParams("dateTime", DateUtils.getCurrentDetailTime())
                .addParams("pageId", "shangcheng")
                .addParams("pageName", "来活商城")
                .addParams("type", "1")
                .addParams("clientType", "1")
                .addParams("accessDetailId", accessDetailId)
                .build()
                .execute(new GenericsCallback<NormalStringBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.showToast(MyApp.getContext(),"记录退出页面失败。");
                    }

                    @Override
                    public void onResponse(NormalStringBean response, int i) {
                        if (response.getCode()==0){
                            KLog.i("success");
                        }
                    }
                });
    }


    /**
     * Shows the goldAccount value followed by " 金币" in tvRemindIncom, so "120" is shown as "120
     * 金币". A missing or empty value, or a non-zero code, leaves the text as it was.
     */
    private void loadInfo() {
        OkHttpUtils.get().url(urlBeBossInfo)
                .addParams("WorkerId", userID)
                .build()
                .execute(new GenericsCallback<BeBossInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.showToast(MyApp.getContext(), "加载数据失败！");
                    }

                    @Override
                    public void onResponse(BeBossInfo response, int i) {
                        if (response.getCode()==0) {
                            BeBossInfo.DataBean demo = response.getData();
                            if (demo!=null&& !TextUtils.isEmpty(demo.getGoldAccount())){
                                tvRemindIncom.setText(demo.getGoldAccount()+" 金币");
                            }
                        }
                    }
                });
    }

    private void listener() {
        recycleview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        //需要资质才能显示来活员兑换。1是认证中，2是认证成功，这个时候可以显示兑换。0表示未认证，3认证失败。
        recycleview.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Status 2, and any value other than 0, 1, 3 or -1, falls through to the last
                // branch and opens the detail page.
                if(auditStaus==0||auditStaus==3) {
                    qualification();
                }else if(auditStaus==1){
                    UiUtils.showToast(context,"认证正在审核中！");
                }else if(auditStaus==-1){
                    UiUtils.showToast(context,"正在获取认证状态，请稍后再试！");
                    getAuditStaus();
                }else {
                    Intent intent = new Intent(context, MallInfoDetailActivity.class);
                    // position indexes idlist and typelist, which loadMallInfo keeps aligned with
                    // the adapter rows.
                    String id=idlist.get(position);
                    String type=typelist.get(position);
                    intent.putExtra("id",id);
                    intent.putExtra("type",type);
                    startActivity(intent);
                }
            }
        });

        // Waits 500 ms on the RecyclerView's queue before fetching; if the last page is null,
        // load-more is ended instead.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recycleview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (datalist != null) {
                            // index is advanced before the request, so the callback sees index >=
                            // 2 and appends instead of replacing.
                            index++;
                            loadMallInfo();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        });
    }

    /**
     * Builds a two-button dialog from a custom layout. OK dismisses it and opens the certification
     * screen, and cancel only dismisses it.
     */
    private void qualification() {
        final AlertDialog ad = new AlertDialog.Builder(this).create();
        View dialogView = View.inflate(context, R.layout.dialog_enroll, null);
        Button ok = (Button) dialogView.findViewById(R.id.btn_ok);
        Button cancel = (Button) dialogView.findViewById(R.id.btn_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
                Intent intent=new Intent(context,CertificationActivity1.class);
                startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.dismiss();
            }
        });
        // The custom view must be set before show so that it replaces the dialog's default
        // content.
        ad.setView(dialogView);
        ad.show();
    }

    @Override
    protected void onResume() {
        // Starts the page in both analytics SDKs, sends the server enter record and inserts the
        // local visit row before the list reloads.
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("来活商城");
        MobclickAgent.onResume(this);
        //百度统计
        StatService.onPageStart(this,"来活商城");
        //调用页面访问加入
        pageIn();
        //JDBC
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        // A fresh random key per resume keeps each visit's local row separate.
        id= MyLong.getRand();
        KLog.i(currentDetailTime);
        // Inserted with duration 0L; onStop overwrites it with the measured length.
        jdbcUtils.insertdata(id,userID, pageid, currentDetailTime, 0L);

        //初始化来活币数据
        index = 1;
        // Starting again from page 1 replaces the list and rebuilds idlist and typelist each time
        // the screen returns.
        loadMallInfo();


    }

    @Override
    protected void onPause() {
        // Ends the StatService page and sends the exit record, which is matched to the enter
        // record through accessDetailId.
        super.onPause();
        //百度统计 填写Page名称
        StatService.onPageEnd(this, "来活商城");
        //调用页面访问出
        pageOut();
    }

    /**
     * Requests page index with pageSize items. For a non-empty page, page 1 replaces the adapter
     * data and clears the id and type lists, later pages append, and each item's id and type are
     * then added in row order. For example, a full page 2 adds seven rows and grows idlist from 7
     * to 14 entries. An empty page 1 clears the rows, an empty later page ends load-more, and a
     * non-zero code leaves the list unchanged.
     */
    private void loadMallInfo() {
        //加载来活币数据
        OkHttpUtils.get().url(urlMallInfo)
                .addParams("workerid", userID)
                .addParams("pageindex", "" + index)
                .addParams("pagesize", "" + pageSize)
                .build()
                .execute(new GenericsCallback<MallInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.cancelDialog();
                        UiUtils.showToast(MyApp.getContext(), "出现未知错误！");
                    }

                    @Override
                    public void onResponse(MallInfo response, int i) {
                        if (response.getCode()==0) {
                            datalist = response.getData();
                            if (datalist.size() > 0) {
                                if (index == 1) {
                                    adapter.setNewData(datalist);
                                    // 第一页替换了列表，位置对应的id和类型也要重新记录
                                    idlist.clear();
                                    typelist.clear();
                                } else {
                                    adapter.addData(datalist);
                                }
                                adapter.notifyDataSetChanged();
                                for (int i1 = 0; i1 < datalist.size(); i1++) {
                                    String id=datalist.get(i1).getId();
                                    idlist.add(id);
                                    String type=datalist.get(i1).getType();
                                    typelist.add(type);
                                }
                                adapter.loadMoreComplete();
                            } else if (index < 2 && datalist.size() == 0) {
                                adapter.setNewData(datalist);
                                adapter.loadMoreComplete();
                            } else if (index >= 2 && datalist.size() == 0) {
                                // 没有数据
                                adapter.loadMoreEnd();
                            } else {
                                // Only reachable with an empty page, which the two branches above
                                // already cover by index.
                                adapter.loadMoreComplete();
                            }
                        }
                        // Runs whatever the code is, so the dialog opened in initData closes after
                        // the first response.
                        UiUtils.cancelDialog();
                    }
                });
    }


    //广点通
    @BindView(R.id.bannerContainer)
    ViewGroup bannerContainer;
    /**
     * The current banner and the position id it was built for; getBanner reuses bv only while the
     * id matches.
     */
    private BannerView bv;
    private String posId;

    /**
     * Returns the cached banner when it was built for the same position. Otherwise it removes and
     * destroys the old one and builds a new banner that refreshes every 30 seconds and shows no
     * close button. It then adds the banner to bannerContainer. On the first call bv is null, so
     * posId, still null, is never compared.
     */
    private BannerView getBanner() {
        if (bv != null && posId.equals("YOUR_GDT_POS_ID")) {
            return bv;
        }
        if (bv != null) {
            bannerContainer.removeView(bv);
            bv.destroy();
        }
        posId = "YOUR_GDT_POS_ID";
        bv = new BannerView(this, ADSize.BANNER, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID");
        bv.setRefresh(30);
        bv.setShowClose(false);
        bv.setADListener(new AbstractBannerADListener() {

            @Override
            @SuppressLint("DefaultLocale")
            public void onNoAD(AdError error) {
                KLog.d(
                        "AD_DEMO",
                        String.format("Banner onNoAD，eCode = %d, eMsg = %s", error.getErrorCode(),
                                error.getErrorMsg()));
                // When the first network has no ad, a second network's banner is added to the same
                // container.
                loadBdBanner();
            }

            @Override
            public void onADReceiv() {
                KLog.d("AD_DEMO", "ONBannerReceive");
            }

        });
        bannerContainer.addView(bv);
        return bv;
    }


    //百度banner
    AdView adView;


    /**
     * Builds the second network's banner and places it at the bottom of bannerContainer. Its width
     * is the shorter screen side and its height is 3/20 of that: a 1080x1920 screen gives 1080x162
     * pixels.
     */
    private void loadBdBanner() {
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_WHITE_THEME);
        adView = new AdView(this, "YOUR_BAIDU_AD_PLACE_ID");
        adView.setListener(new AdViewListener() {
            public void onAdShow(JSONObject info) {
                // 广告已经渲染出来
                KLog.w("","onAdShow "+ info.toString());
            }
            public void onAdReady(AdView adView) {
                // 资源已经缓存完毕，还没开始渲染
                KLog.w("","onAdReady "+ adView);
            }
            public void onAdSwitch() {
                KLog.w("","onAdSwitch");
            }
            public void onAdFailed(String reason) {
                KLog.w("","onAdFailed "+ reason);
            }
            public void onAdClose(JSONObject arg0) {
                // 广告已关闭
                KLog.w("","onAdClose");
            }
            public void onAdClick(JSONObject arg0) {
                // 广告已经点击
            }
        });
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Taking the smaller side keeps the same banner size in landscape.
        int widthPixels = Math.min(metrics.widthPixels, metrics.heightPixels);
        int heightPixels = widthPixels * 3 / 20;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(widthPixels, heightPixels);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerContainer.addView(adView, lp);
    }

    @Override
    protected void onDestroy() {
        // adView exists only if the fallback ran, hence the null check before destroying it.
        if (adView != null) adView.destroy();
        super.onDestroy();
    }

}
