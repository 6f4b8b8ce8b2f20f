/*
 * Shows the signed-in worker's job applications in one RecyclerView, switching between a pending
 * list and a reviewed list that are fetched from the same server endpoint with different status
 * parameters. Each fetch puts its adapter into the list and fills a map from row position to post
 * id. Item clicks read that map to open JobDetailActivity, and isReviewed decides which map is
 * used and whether the cancel button works. Cancelling a pending application sends a request and
 * then reloads the pending list; an "upDataMapUI" broadcast also resets to the pending tab and
 * reloads. onResume and onStop bracket each visit: one inserts a row through jdbcUtils, the other
 * updates it with the elapsed milliseconds.
 */
package com.dallera.laihuoleworker.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.PostAdapter;
import com.dallera.laihuoleworker.adapter.ReviewedPostAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ListPostData;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Layout binding, data loading and listeners run through the BaseActivity hooks getLayoutId,
 * initData and initListener.
 */
public class MyApplyedPostActivity extends BaseActivity {

    @BindView(R.id.btn_reviewed)
    Button btn_reviewed;
    @BindView(R.id.btn_wait_review)
    Button btn_wait_review;
    @BindView(R.id.iv_review_bg)
    ImageView loadFail;
    @BindView(R.id.fl_applyed)
    RelativeLayout flApplyed;
    @BindView(R.id.rv_review)
    RecyclerView rv_review;
    /**
     * Both list loads use url and differ only in the status parameter; url3 is used only for
     * cancelling.
     */
    private String url = Apn.SERVERURL + Apn.GETPOSTBYWORKERID;
    private String url3 = Apn.SERVERURL + Apn.UNAPPLYPOST;

    private Context context;
    private SPUtils sp;
    /**
     * Read from SPUtils in initData and sent as "userid" in every request and every jdbcUtils
     * call.
     */
    private String userID = null;
    private PostAdapter postAdapter;
    private ReviewedPostAdapter reviewedPostAdapter;
    //webservice
    private List<ListPostData.PostData> waitReviewList = null;
    private List<ListPostData.PostData> reviewedList = null;

    /**
     * Maps a row position, written as a decimal string ("0", "1", ...), to that row's post id; a
     * non-empty fetch writes keys 0 to size-1.
     */
    private Map<String, String> waitReviewMap = null;
    private Map<String, String> reviewedMap = null;
    /**
     * False while the pending tab is active; item clicks use it to pick the map, and the cancel
     * button only works while it is false.
     */
    private boolean isReviewed = false;
    private int auditStaus = -1;
    private IntentFilter filter;
    private BroadcastReceiver UpUiBroad;
    private String currentDetailTime;
    /**
     * Set in onResume when a new visit record starts; onStop subtracts it from endTime.
     */
    private long startTime;
    private long startTime1;
    private long endTime;
    JDBCUtils jdbcUtils;
    /**
     * Null means no visit record is open: onResume creates one only when null, and onStop clears
     * it, so a second onResume without a stop adds no duplicate row.
     */
    private Long id;
    /**
     * Passed unchanged as pageid to both insertdata and updatadata.
     */
    private int pageid=28;
    @Override
    public int getLayoutId() {
        return R.layout.activity_applyed_post;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Kept for AlertDialog.Builder, which needs an Activity context rather than the
        // application context used elsewhere.
        context = this;
        waitReviewMap = new HashMap<>();
        reviewedMap = new HashMap<>();
        // The same Apn.USERID constant is both the SPUtils constructor argument and the key read.
        sp = new SPUtils(this, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApp.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_review.setLayoutManager(linearLayoutManager);

        // Both adapters are created once and reused; the pending one is attached first so the list
        // has an adapter before the first response.
        postAdapter = new PostAdapter();
        reviewedPostAdapter = new ReviewedPostAdapter();
        rv_review.setAdapter(postAdapter);

        // The first load is the pending tab, which matches the default isReviewed value of false.
        updateWaitReview();

        filter = new IntentFilter();
        filter.addAction("upDataMapUI");
        // Any matching broadcast restyles the buttons for the pending tab, resets the flag and
        // fetches again; it is unregistered in onDestroy.
        UpUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                leftPressButtonChanged();
                isReviewed = false;
                updateWaitReview();
            }
        };
        registerReceiver(UpUiBroad, filter);
    }


    @Override
    public void initListener() {
        // position is looked up as a string key; if the map has no entry, the "postID" extra is
        // null.
        rv_review.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isReviewed == false) {
                    Intent intent1 = new Intent(getApplicationContext(), JobDetailActivity.class);
                    intent1.putExtra("postID", waitReviewMap.get("" + position));
                    startActivity(intent1);
                } else {
                    Intent intent2 = new Intent(getApplicationContext(), JobDetailActivity.class);
                    intent2.putExtra("postID", reviewedMap.get("" + position));
                    startActivity(intent2);
                }
            }
        });

        // Only the iv_pos_apply child on the pending tab opens the confirm dialog; child clicks on
        // the reviewed tab are ignored.
        rv_review.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (isReviewed == false) {
                    switch (view.getId()) {
                        case R.id.iv_pos_apply:
                        //取消一个正在审核的申请
                            final AlertDialog dialog = new AlertDialog.Builder(context).create();
                            // The custom layout supplies its own OK and cancel buttons, so both
                            // listeners dismiss the dialog themselves.
                            View inflate = View.inflate(getApplicationContext(), R.layout.dialog_cancellation_request, null);
                            Button btn_ok = (Button) inflate.findViewById(R.id.btn_ok);
                            Button btn_cancel = (Button) inflate.findViewById(R.id.btn_cancel);
                            btn_ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    // The post id is read when OK is pressed, using the position
                                    // captured when the dialog opened.
                                    String postID = waitReviewMap.get("" + position);
                                    cancleEnrollJob(postID);
                                }
                            });
                            btn_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setView(inflate);
                            dialog.show();
                            break;
                    }
                }
            }
        });

    }

    @Override
    public void processClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        jdbcUtils = JDBCUtils.getInstance();
        if (id == null) {
        currentDetailTime = DateUtils.getCurrentDetailTime();

        startTime = System.currentTimeMillis(); // 获取程序开始时间
        id=MyLong.getRand();
        KLog.i(currentDetailTime);
        // The row starts with a duration of 0L; onStop later updates the same id with the real
        // time spent.
        jdbcUtils.insertdata(id,userID, pageid,currentDetailTime,0L);
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        endTime = System.currentTimeMillis(); // 获取程序结束时间
        // For example, startTime 10000 and endTime 25500 give a result of 15500 ms.
        long result = endTime - startTime; // 计算时间差

        jdbcUtils.updatadata(id,userID,pageid,currentDetailTime,result);
        // Clearing id makes the next onResume start a new record instead of reusing this one.
        id = null;

    }
    @OnClick(R.id.btn_wait_review)
    void setBtnConcernchange() {
        // The flag changes right after the request is sent, and the response arrives later in the
        // callback.
        leftPressButtonChanged();
        updateWaitReview();
        isReviewed = false;

    }

    @OnClick(R.id.btn_reviewed)
    void setBtnFavoritechange() {
        // Mirrors the pending handler: restyle, fetch with status "2-3", then set the flag.
        rightPressButtonChanged();
        updateReviewed();
        isReviewed = true;
    }

    //---------------------分类操作

    private void leftPressButtonChanged() {
        // Marks the left button as checked and the right one as plain; rightPressButtonChanged
        // does the reverse.
        btn_wait_review.setTextColor(getResources().getColor(R.color.actionBarTitleColor));
        btn_wait_review.setBackgroundResource(R.drawable.atcionbar_button_left_checked);
        btn_reviewed.setTextColor(getResources().getColor(R.color.bottomBackgroundColor));
        btn_reviewed.setBackgroundResource(R.drawable.atcionbar_button_right);
    }

    private void rightPressButtonChanged() {
        btn_wait_review.setTextColor(getResources().getColor(R.color.bottomBackgroundColor));
        btn_wait_review.setBackgroundResource(R.drawable.atcionbar_button_left);
        btn_reviewed.setTextColor(getResources().getColor(R.color.actionBarTitleColor));
        btn_reviewed.setBackgroundResource(R.drawable.atcionbar_button_right_checked);
    }
    //------------------------数据
    //-----------web_service
    public void updateWaitReview() {
        // Both callback branches call UiUtils.cancelDialog, so this dialog closes on success and
        // on error.
        UiUtils.showLoadingDialog(this, "加载中", false);
        // The status "1" selects pending applications.
        OkHttpUtils.get().url(url).
                addParams("userid", userID).
                addParams("status", "1").//1待审核的
                build().
                execute(new GenericsCallback<ListPostData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "更新待审核列表失败");
                        loadFail.setVisibility(View.VISIBLE);
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(ListPostData postJson, int id) {
                        KLog.d("更新待审核列表code--------------" + postJson.getCode());
                        KLog.d("更新待审核列表data--------------" + postJson.getData());
                        KLog.d("更新待审核列表errmsg--------------" + postJson.getErrmsg());
                        // A non-empty list turns on the load animation, shows the rows, hides the
                        // empty view flApplyed and fills the map. An empty list is still set so
                        // old rows disappear, and flApplyed is shown.
                        waitReviewList = postJson.getData();
                        if (waitReviewList.size() > 0) {
                            postAdapter.isFirstOnly(false);
                            postAdapter.openLoadAnimation(2);
                            postAdapter.setNewData(waitReviewList);
                            // The adapter is attached again because the reviewed tab may have
                            // swapped in reviewedPostAdapter.
                            rv_review.setAdapter(postAdapter);
                            postAdapter.notifyDataSetChanged();
                            flApplyed.setVisibility(View.GONE);

                            // For example, three posts write the keys "0", "1" and "2" with their
                            // post ids.
                            for (int i = 0; i < waitReviewList.size(); i++) {
                                waitReviewMap.put(i + "", waitReviewList.get(i).getPostid());
                            }
                        } else {
                            postAdapter.setNewData(waitReviewList);
                            rv_review.setAdapter(postAdapter);
                            postAdapter.notifyDataSetChanged();
                            flApplyed.setVisibility(View.VISIBLE);
                        }
                        // The failure image is hidden after any parsed response, including an
                        // empty one.
                        loadFail.setVisibility(View.GONE);
                        UiUtils.cancelDialog();
                    }
                });
    }

    /**
     * Same flow as updateWaitReview, but it uses reviewedList, reviewedMap and
     * reviewedPostAdapter.
     */
    public void updateReviewed() {
        UiUtils.showLoadingDialog(this, "加载中", false);
        OkHttpUtils.get().url(url).
                addParams("userid", userID).
                addParams("status", "2-3").
                build().
                execute(new GenericsCallback<ListPostData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "更新已审核列表失败");
                        loadFail.setVisibility(View.VISIBLE);
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(ListPostData postJson, int id) {
                        KLog.d("更新已审核列表code--------------" + postJson.getCode());
                        KLog.d("更新已审核列表data--------------" + postJson.getData());
                        KLog.d("更新已审核列表errmsg--------------" + postJson.getErrmsg());
                        reviewedList = postJson.getData();
                        if (reviewedList.size() > 0) {
                            reviewedPostAdapter.isFirstOnly(false);
                            reviewedPostAdapter.openLoadAnimation(2);
                            reviewedPostAdapter.setNewData(reviewedList);
                            // This swap changes which adapter's rows are shown; updateWaitReview
                            // swaps postAdapter back.
                            rv_review.setAdapter(reviewedPostAdapter);
                            reviewedPostAdapter.notifyDataSetChanged();
                            flApplyed.setVisibility(View.GONE);

                            for (int i = 0; i < reviewedList.size(); i++) {
                                reviewedMap.put(i + "", reviewedList.get(i).getPostid());
                            }
                        } else {
                            reviewedPostAdapter.setNewData(reviewedList);
                            rv_review.setAdapter(reviewedPostAdapter);
                            reviewedPostAdapter.notifyDataSetChanged();
                            flApplyed.setVisibility(View.VISIBLE);
                        }
                        loadFail.setVisibility(View.GONE);
                        UiUtils.cancelDialog();
                    }
                });
    }

    /**
     * 取消一个正在审核的申请
     * @param postID
     */
    private void cancleEnrollJob(String postID) {
        // No loading dialog is shown here; an error only shows a toast and leaves the list as it
        // is.
        OkHttpUtils.get().url(url3).
                addParams("userid", userID).
                addParams("postid", postID).
                build().
                execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(),"取消申请失败");
                    }

                    @Override
                    public void onResponse(ResponseJson postListJson, int id) {
                        KLog.d("取消申请code--------------"+postListJson.getCode());
                        KLog.d("取消申请Data--------------"+postListJson.getData());
                        KLog.d("取消申请Errmsg--------------"+postListJson.getErrmsg());
                        // The returned code is only logged; the success toast and the reload of
                        // the pending list follow any parsed response.
                        UiUtils.showToast(MyApp.getContext(),"取消申请成功");
                        updateWaitReview();
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData.
        unregisterReceiver(UpUiBroad);
    }
}
