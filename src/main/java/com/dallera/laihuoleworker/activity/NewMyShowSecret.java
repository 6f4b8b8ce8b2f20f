/*
 * Shows the signed-in user's own posts in a paged, pull-to-refresh list loaded from the server.
 * From the list the user can like or unlike a post, open its comments, play its video, browse its
 * images or start a new post. Every resume and every refresh calls clearList, which resets to page
 * 1, bumps requestSeq and empties the per-row lists; updataSecretData then fetches a page, and the
 * adapter's load-more callback asks for the next one. Each successful page appends row ids, like
 * counts and liked flags to parallel lists indexed by adapter position, which the click handlers
 * read and the like handler changes optimistically. Network callbacks that captured an older
 * requestSeq drop their results, so replies that arrive after a reset cannot touch the new lists.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.SecretAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.FabData;
import com.dallera.laihuoleworker.bean.PhotoInfo;
import com.dallera.laihuoleworker.bean.SecretData;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.NetUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.video.TCVideoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewMyShowSecret extends BaseActivity {
    @BindView(R.id.rv_mysecret)
    RecyclerView rvSecret;          //爆料列表
    @BindView(R.id.swipe_secret_activity)
    SwipeRefreshLayout swipeSecretActivity;     //下拉刷新
    @BindView(R.id.fl_secret_activity)      //列表为空时显示的背景
            RelativeLayout flSecretActivity;
    @BindView(R.id.iv_secret_bg)
    ImageView loadFail;     //加载失败
    @BindView(R.id.release_button)
    ImageView releaseButton;    //发布按钮
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private SecretAdapter adapter;
    /**
     * Holds the most recent page returned by the server. It is null from clearList until the next
     * successful reply, and load-more ends instead of paging while it is null.
     */
    private List<SecretData.Data> listSecretData;
    private List<Integer> listFabNumb = null;   //点赞数
    private List<String> newsIdList = null;   //newsid
    private List<String> imgList = null;    //图片链接
    private List<Integer> listIsGood = null;    //是否点赞
    /**
     * All rows loaded since the last clear, in adapter order; the image and video click handlers
     * look rows up here by position.
     */
    private List<SecretData.Data> listSecretDataAll;
    private String urlSecretList = Apn.SERVERURL + Apn.MYEXPLORELIST;     //爆料列表
    private String urlSendCode = Apn.SERVERURL + Apn.SENDFABCODE;        //点赞信息
    /**
     * Next page to request, starting at 1. Load-more raises it before fetching, and rollbackPage
     * lowers it again when that fetch fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private String userId = null;
    private SPUtils sp;
    /**
     * Generation counter, raised only by clearList. Each request copies it, and its callbacks act
     * only while the copy still matches.
     */
    private int requestSeq = 0;

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText("我的爆秘");

    }

    @Override
    public void initListener() {


        swipeSecretActivity.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With a connection, the list is reset and page 1 is fetched (clearList has just
                // set pageIndex to 1). Without one, the spinner is stopped here because no
                // callback will stop it.
                if (NetUtils.isNetConnected(context)) {
                    clearList();
                    updataSecretData(pageIndex);
                } else {
                    swipeSecretActivity.setRefreshing(false);
                    UiUtils.showToast(context, "网络连接错误，请检查网络！");
                }
            }
        });

        releaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MyApp.getContext(), NewIsayActivity.class);
            }
        });

    }

    @Override
    public void initData() {
        // The user id is read from preferences stored under the Apn.USERID name and is sent with
        // every list and like request.
        sp = new SPUtils(this, Apn.USERID);
        userId = sp.getString(Apn.USERID);


        newsIdList = new ArrayList<>();
        listFabNumb = new ArrayList<>();
        imgList = new ArrayList<>();
        listIsGood = new ArrayList<>();
        listSecretDataAll = null;


        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        rvSecret.setLayoutManager(manager);
        adapter = new SecretAdapter();
        rvSecret.setAdapter(adapter);
        adapterlistener();

    }

    private void adapterlistener() {
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is fetched one second after the adapter asks for more. A null
                // listSecretData means no page has loaded since the last reset, so load-more is
                // ended rather than paged.
                rvSecret.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listSecretData != null) {
                            pageIndex = pageIndex + 1;

                            updataSecretData(pageIndex);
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
                Bundle bundle = new Bundle();
                // newsIdList is filled in the same order as the adapter's data, so the adapter
                // position selects this row's id.
                bundle.putString("newsId", newsIdList.get(position));
                bundle.putString("userId", userId);
                openActivity(MyApp.getContext(), NewCommentActivity.class, bundle);

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ll_secret_comment: {

                        break;
                    }
                    case R.id.ll_secret_upvoke: {

                        // The clicked child is the like container; its count text and icon are
                        // updated directly so the change shows before the server replies.
                        final TextView tvUpvoke = (TextView) view.findViewById(R.id.tv_secret_upvoke);
                        final ImageView ivUpvoke = (ImageView) view.findViewById(R.id.iv_secret_upvoke);
                        // The generation and the count are captured before the optimistic change.
                        // This lets revertFab restore the exact prior state, and only if no reset
                        // has happened meanwhile.
                        final int seq = requestSeq;
                        final int oldCount = listFabNumb.get(position);

                        // A flag of 0 means not yet liked: the count goes up by one, the flag
                        // becomes 1, and a request with OperatType 1 is sent. For example, count 3
                        // becomes 4, and a failed request brings it back to 3.
                        if (listIsGood.get(position) == 0) {
                            listFabNumb.set(position,listFabNumb.get(position)+1);
                            listIsGood.set(position, 1);
                            tvUpvoke.setText(listFabNumb.get(position)+"");
                            ivUpvoke.setBackgroundResource(R.drawable.secret_upvoke_selected);
                            //参数上传到服务器
                            OkHttpUtils.post()
                                    .url(urlSendCode)
                                    .addParams("NewsId", newsIdList.get(position))
                                    .addParams("OperatType", "1")
                                    .addParams("UserId", userId)
                                    .addParams("IsAnonymity", "1")
                                    .build()
                                    .execute(new GenericsCallback<FabData>(new JsonGenericsSerializator())
                                    {


                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            KLog.a(e.toString());
                                            UiUtils.showToast(MyApp.getContext(), "获取点赞信息失败");
                                            // Restores the unliked state with the saved count.
                                            revertFab(seq, position, 0, oldCount, tvUpvoke, ivUpvoke);

                                        }


                                        @Override
                                        public void onResponse(FabData response, int id) {
                                            // Code 0 means the server accepted the like, and the
                                            // optimistic state is kept; any other code restores
                                            // the unliked state.
                                            if (response.getCode() == 0) {
                                                KLog.d("获取爆秘列表信息code--------------" + response.getCode());
                                                KLog.d(response.getErrmsg());
                                            } else {
                                                revertFab(seq, position, 0, oldCount, tvUpvoke, ivUpvoke);
                                            }
                                        }
                                    });


                        } else if (listIsGood.get(position) == 1) {
                            // Unliking lowers the count by one. When that reaches 0 (count was 1),
                            // the label "点赞" is shown instead of the number.
                            if (listFabNumb.get(position) == 1) {
                                listFabNumb.set(position,listFabNumb.get(position)-1);
                                listIsGood.set(position, 0);
                                tvUpvoke.setText("点赞");
                                ivUpvoke.setBackgroundResource(R.drawable.secret_upvoke);
                            } else {
                                listFabNumb.set(position,listFabNumb.get(position)-1);
                                listIsGood.set(position, 0);
                                tvUpvoke.setText(listFabNumb.get(position)+"");
                                ivUpvoke.setBackgroundResource(R.drawable.secret_upvoke);
                            }

                            //参数上传到服务器
                            OkHttpUtils.post()
                                    .url(urlSendCode)
                                    .addParams("NewsId", newsIdList.get(position))
                                    .addParams("OperatType", "2")
                                    .addParams("UserId", userId)
                                    .addParams("IsAnonymity", "1")
                                    .build()
                                    .execute(new GenericsCallback<FabData>(new JsonGenericsSerializator())
                                    {


                                        @Override
                                        public void onError(Call call, Exception e, int id) {
                                            UiUtils.showToast(MyApp.getContext(), "获取点赞信息失败");
                                            // Restores the liked state with the saved count, so
                                            // the selected icon and the old number come back.
                                            revertFab(seq, position, 1, oldCount, tvUpvoke, ivUpvoke);

                                        }


                                        @Override
                                        public void onResponse(FabData response, int id) {
                                            // Any non-zero code undoes the unlike the same way a
                                            // network error does.
                                            if (response.getCode() != 0) {
                                                revertFab(seq, position, 1, oldCount, tvUpvoke, ivUpvoke);
                                            }
                                        }
                                    });


                        }


                        break;
                    }

                    case R.id.iv_secret_img1: {
                        // A row that has both images and a video plays its first video, with its
                        // first image as the cover. Otherwise the first image opens the photo
                        // viewer at index 0 over all of the row's images.
                        if (listSecretDataAll.get(position).getImgs().size() > 0 && listSecretDataAll.get(position).getVideo().size() > 0) {
                            // The duration passed to the player is a fixed literal, not read from
                            // the row.
                            long duration = Long.parseLong("16645");
                            //播放视频
                            Intent intent = new Intent(MyApp.getContext(), TCVideoPreviewActivity.class);
                            intent.putExtra("type", 3);
                            intent.putExtra("path", Apn.WEBURL + listSecretDataAll.get(position).getVideo().get(0));
                            intent.putExtra("coverpath", Apn.WEBURL + listSecretDataAll.get(position).getImgs().get(0));
                            intent.putExtra("duration", duration);
                            intent.putExtra("resolution", 1);
                            startActivity(intent);
                        } else {
                            // Every image path is prefixed with Apn.WEBURL to form the full
                            // address handed to the viewer.
                            List<String> listNew = new ArrayList<>();
                            int count = listSecretDataAll.get(position).getImgs().size();
                            for (int i = 0; i < count; i++) {
                                listNew.add(Apn.WEBURL + listSecretDataAll.get(position).getImgs().get(i));
                            }
                            KLog.i(listNew);
                            Intent intent_linear = new Intent(NewMyShowSecret.this, selectPhotoActivity.class);
                            PhotoInfo photoInfo_linear = new PhotoInfo(0, listNew.size(), listNew);
                            intent_linear.putExtra("info", photoInfo_linear);
                            startActivity(intent_linear);
                        }

                        break;
                    }

                    // The second and third thumbnails open the same image list, starting at index
                    // 1 and 2 respectively.
                    case R.id.iv_secret_img2: {
                        List<String> listNew = new ArrayList<>();
                        int count = listSecretDataAll.get(position).getImgs().size();
                        for (int i = 0; i < count; i++) {
                            listNew.add(Apn.WEBURL + listSecretDataAll.get(position).getImgs().get(i));
                        }
                        Intent intent_linear = new Intent(NewMyShowSecret.this, selectPhotoActivity.class);
                        PhotoInfo photoInfo_linear = new PhotoInfo(1, listNew.size(), listNew);
                        intent_linear.putExtra("info", photoInfo_linear);
                        startActivity(intent_linear);
                        break;
                    }

                    case R.id.iv_secret_img3: {
                        List<String> listNew = new ArrayList<>();
                        int count = listSecretDataAll.get(position).getImgs().size();
                        for (int i = 0; i < count; i++) {
                            listNew.add(Apn.WEBURL + listSecretDataAll.get(position).getImgs().get(i));
                        }
                        Intent intent_linear = new Intent(NewMyShowSecret.this, selectPhotoActivity.class);
                        PhotoInfo photoInfo_linear = new PhotoInfo(2, listNew.size(), listNew);
                        intent_linear.putExtra("info", photoInfo_linear);
                        startActivity(intent_linear);
                        break;
                    }

                    default:
                        break;
                }
            }
        });
    }


    /**
     * The pageIndex parameter shadows the field, so each callback uses the page it actually asked
     * for, even if the field changes before the reply.
     */
    private void updataSecretData(int pageIndex) {
        // The empty-list background is hidden at the start of each request; only an empty first
        // page shows it again.
        flSecretActivity.setVisibility(View.GONE);
        final int seq = requestSeq;
        KLog.i(userId);
        //更新爆料列表
        OkHttpUtils.get()
                .url(urlSecretList)
                .addParams("pageindex", pageIndex + "")
                .addParams("pagesize", pageSize + "")
                .addParams("UserId", userId)
                .build()
                .execute(new GenericsCallback<SecretData>(new JsonGenericsSerializator())
                {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A clearList since this request began means its error belongs to the old
                        // list and is ignored.
                        if (seq != requestSeq) {
                            return;
                        }
                        // A failed later page lowers pageIndex so the next load-more asks for the
                        // same page again; see rollbackPage.
                        rollbackPage(pageIndex);
                        if (swipeSecretActivity != null) {
                            swipeSecretActivity.setRefreshing(false);
                        }
                        if (loadFail != null) {
                            loadFail.setVisibility(View.VISIBLE);
                        }
                        adapter.loadMoreFail();
                        KLog.d("获取爆秘列表失败" + e);
                    }

                    @Override
                    public void onResponse(SecretData response, int id) {
                        if (seq != requestSeq) {
                            return;
                        }

                        if (response.getCode() == 0) {
                            // The page is kept even when it is empty, so a non-null listSecretData
                            // lets load-more continue after this reply.
                            listSecretData = response.getData();
                            KLog.i(listSecretData);
                            adapter.isFirstOnly(false);
                            if (listSecretData.size() > 0) {

                                KLog.d("index---------------------------" + pageIndex);
                                // Page 1 replaces the adapter data and starts a fresh copy in
                                // listSecretDataAll; later pages append to both, keeping them in
                                // step.
                                if (pageIndex == 1) {
                                    adapter.setNewData(listSecretData);
                                    listSecretDataAll = new ArrayList<>(response.getData());
                                } else {
                                    adapter.addData(listSecretData);
                                    listSecretDataAll.addAll(listSecretData);

                                }
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreComplete();
                                // Ids, like counts and liked flags are appended in the page's
                                // order, so index i of these lists matches adapter position i.
                                for (int i = 0; i < listSecretData.size(); i++) {
                                    newsIdList.add(listSecretData.get(i).getId());
                                    listFabNumb.add(listSecretData.get(i).getGoodCount());
                                    listIsGood.add(listSecretData.get(i).getIsGood());
                                }
                                if (loadFail != null) {
                                    loadFail.setVisibility(View.GONE);
                                }

                                if (flSecretActivity != null) {
                                    flSecretActivity.setVisibility(View.GONE);
                                }
                            } else if (pageIndex < 2 && listSecretData.size() == 0) {
                                adapter.setNewData(listSecretData);
                                if (flSecretActivity != null) {
                                    flSecretActivity.setVisibility(View.VISIBLE);
                                }
                                adapter.notifyDataSetChanged();
                                adapter.loadMoreComplete();
                            } else if (pageIndex >= 2 && listSecretData.size() == 0) {
                                adapter.loadMoreEnd();
                            }
                        } else if (response.getCode() == 500) {
                            UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                            rollbackPage(pageIndex);
                            adapter.loadMoreFail();
                        } else {
                            UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                            rollbackPage(pageIndex);
                            adapter.loadMoreFail();
                        }

                        // The refresh spinner is stopped and the dialog is cancelled after every
                        // reply of the current generation, whatever its code.
                        if (swipeSecretActivity != null) {
                            swipeSecretActivity.setRefreshing(false);
                        }
                        UiUtils.cancelDialog();
                    }
                });
    }

    /**
     * Resets paging and invalidates in-flight callbacks by bumping requestSeq. listSecretDataAll
     * becomes null until page 1 arrives, and the row lists are emptied so the next page 1 refills
     * them from index 0.
     */
    private void clearList() {
        pageIndex = 1;
        requestSeq++;
        listSecretData = null;
        listSecretDataAll = null;

        newsIdList.clear();
        listFabNumb.clear();
        imgList.clear();
        listIsGood.clear();
    }

    /**
     * Only pages after the first roll back. For example, failing page 3 sets pageIndex to 2, so
     * the next load-more asks for 3 again, while a failed page 1 leaves pageIndex at 1.
     */
    private void rollbackPage(int failedIndex) {
        if (failedIndex > 1) {
            pageIndex = failedIndex - 1;
        }
    }

    /**
     * Puts a row's like state back as it was before an optimistic change, unless a reset has
     * happened since (seq differs), in which case the row lists were rebuilt and position may
     * point elsewhere.
     */
    private void revertFab(int seq, int position, int isGood, int count, TextView tvUpvoke, ImageView ivUpvoke) {
        if (seq != requestSeq) {
            return;
        }
        listIsGood.set(position, isGood);
        listFabNumb.set(position, count);
        // Matches the label rules of the click handler: an unliked row with count 0 shows "点赞",
        // otherwise the number. For example, isGood 1 with count 5 shows "5" with the selected
        // icon.
        tvUpvoke.setText(isGood == 0 && count == 0 ? "点赞" : count + "");
        ivUpvoke.setBackgroundResource(isGood == 1 ? R.drawable.secret_upvoke_selected : R.drawable.secret_upvoke);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(NewMyShowSecret.this)) {
            StatusBarUtils.setColor(this,Color.parseColor("#ffffff"),0);
        }
        // Analytics page tracking starts here and is ended in onStop.
        MobclickAgent.onPageStart("我的爆秘");
        MobclickAgent.onResume(this);
        //隐藏加载失败图，请求失败时再显示
        loadFail.setVisibility(View.GONE);
        //先置空，再重新获取
        clearList();
        // Every resume reloads from page 1, including returning from the screens this activity
        // opens.
        updataSecretData(pageIndex);
    }

    @Override
    public void onStop(){
        super.onStop();
        MobclickAgent.onPageEnd("我的爆秘");
        MobclickAgent.onPause(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_my_show_secret;
    }

    @Override
    public void processClick(View view) {

    }
}
