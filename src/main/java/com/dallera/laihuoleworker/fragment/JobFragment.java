/*
 * Shows the worker's job list: a paged list of recommended posts for the saved city, fetched from
 * the server and shown through a PostAdapter in a RecyclerView with pull-to-refresh and load-more.
 * The adapter rows are kept parallel to two id lists, one of post ids and one of apply flags, and
 * tapping a row or one of its child views looks up these lists by adapter position. Every reload
 * (resume, pull, after applying or cancelling) clears them, resets the page index to 1 and calls
 * updataRecommendJobData, whose callback replaces or appends rows and ids together. Applying or
 * cancelling is gated by an audit status fetched once when the view is set up. A keyword search
 * and a separate "new posts" request replace the adapter rows from other endpoints.
 */
package com.dallera.laihuoleworker.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.socks.library.KLog;
import com.zaaach.citypicker.CityPickerActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.activity.CertificationActivity;
import com.dallera.laihuoleworker.activity.JobDetailActivity;
import com.dallera.laihuoleworker.activity.MainActivity;
import com.dallera.laihuoleworker.adapter.PostAdapter;
import com.dallera.laihuoleworker.base.BaseFragment;
import com.dallera.laihuoleworker.bean.ListPostData;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.NetUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Fragment fields hold three kinds of state: views bound by ButterKnife, request URLs, and list
 * state shared between click handlers and network callbacks. All callbacks run on the main thread
 * and read and write these fields directly.
 */
public class JobFragment extends BaseFragment {
    @BindView(R.id.rv_job)
    RecyclerView rvJob;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.iv_job_bg)
    ImageView loadFail;
    @BindView(R.id.fl_job_fragment)
    RelativeLayout flJobFragment;
    /**
     * Not bound through ButterKnife; it is looked up in initView and gets the saved city name on
     * every onResume.
     */
    private TextView location_city;
    /**
     * These endpoint URLs are fixed when the fragment is constructed, by joining the server base
     * constant with each path constant.
     */
    private String urlNewPost = Apn.SERVERURL + Apn.GETNEWSPOST;
    private String urlRecommand = Apn.SERVERURL + Apn.GETRECOMMENDPOST;
    private String url = Apn.SERVERURL + Apn.GETUSERINFO;
    private String url2 = Apn.SERVERURL + Apn.APPLYPOST;
    private String url3 = Apn.SERVERURL + Apn.UNAPPLYPOST;
    /**
     * Row position to post id for the "new" list, filled by updateNewJobData; a later call with
     * the same positions overwrites those keys.
     */
    private Map<Integer, String> newMap = null;
    /**
     * Post ids of the recommended list in adapter row order, appended page by page. Item and child
     * clicks index it by adapter position, so it has to be cleared every time the adapter restarts
     * from page 1.
     */
    private List<String> recommandList = null;
    /**
     * Either "new" or "recommand"; search() uses it to choose which endpoint gets the keyword.
     */
    private String selectPost = "new";
    private PostAdapter adapter = null;
    /**
     * Mirrors rlSearch's visibility as the text "gone" or "visible", so the search icon can toggle
     * it.
     */
    private String searchLayoutState = "gone";
    private String userID = null;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.search)
    ImageView search;
    @BindView(R.id.tv_line1)
    TextView tvLine1;
    @BindView(R.id.tv_line2)
    TextView tvLine2;
    @BindView(R.id.btn_middle)
    Button btnMiddle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.swipe_job_fragment)
    SwipeRefreshLayout swipe_job_fragment;
    private MainActivity mainActivity;
    /**
     * Starts at -1 and keeps that value until getAuditStaus answers. The click handler treats 0
     * and 1 as blocking cases, so -1 goes on to read the apply flag.
     */
    private int auditStaus = -1;
    /**
     * Row position to apply flag for the "new" list, filled next to newMap.
     */
    private Map<Integer, Integer> newIsApplyMap = null;
    /**
     * Apply flags in the same order as recommandList; entry i belongs to post id i.
     */
    private List<Integer> recommandIsApplyList = null;
    /**
     * Registered in initDatas and unregistered in onDestroy; it must stay non-null between those
     * calls.
     */
    private BroadcastReceiver UpUiBroad;
    /**
     * 1-based page number of the recommended list. Refresh paths set it to 1 and load-more
     * increments it before each request.
     */
    private int index = 1;
    /**
     * Page size for the recommended list; the search and "new" requests send a fixed "5" instead.
     */
    private int pageisze = 10;
    /**
     * The last page received from a list request. Refresh paths set it to null, and load-more
     * treats null as "no page yet" and ends instead of asking for another page.
     */
    private List<ListPostData.PostData> listNewData;
    /**
     * Preferences opened under the user-id name: it gives userID and stores the audit status.
     */
    private SPUtils sp;
    /**
     * Preferences opened under the city name; the recommended request and the city label read it.
     */
    private SPUtils sp1;

    @Override
    protected View initView() {
        // Inflated with no parent; the base class is expected to bind the ButterKnife fields to
        // this view.
        View view = View.inflate(getContext(), R.layout.fragment_job, null);
        location_city = (TextView) view.findViewById(R.id.location_city);
        return view;
    }

    @Override
    protected void initDatas(View view) {
        // The cast fails with a ClassCastException if the fragment is hosted by any other
        // activity.
        mainActivity = ((MainActivity) getActivity());
        // The collections are created before any request is sent, because callbacks and onResume
        // clear and fill them without null checks.
        newMap = new HashMap<>();
        recommandList = new ArrayList<>();
        newIsApplyMap = new HashMap<>();
        recommandIsApplyList = new ArrayList<>();
        // These toolbar controls are hidden in this screen; their click handlers stay bound.
        btnMiddle.setVisibility(View.GONE);
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        search.setVisibility(View.GONE);
        tvLine1.setVisibility(View.GONE);
        tvLine2.setVisibility(View.GONE);
        sp = new SPUtils(getContext(), Apn.USERID);
        sp1 = new SPUtils(getContext(), Apn.CITY);
        // May be null if no id was stored; it is still sent as the "userid" parameter in every
        // request.
        userID = sp.getString(Apn.USERID);
        // The refresh spinner cycles through these four colors.
        swipe_job_fragment.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        LinearLayoutManager manager = new LinearLayoutManager(MyApp.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvJob.setLayoutManager(manager);
        adapter = new PostAdapter();
        rvJob.setAdapter(adapter);
        // The status request is sent only once, here; later apply or cancel actions do not refresh
        // it.
        getAuditStaus();
        initListener();

        // On an "upDataJobUI" broadcast it shows the loading dialog and empties the list state. It
        // sends no request itself; the lists are refilled by the next updataRecommendJobData call,
        // for example the one in onResume.
        UpUiBroad = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UiUtils.showLoadingDialog(getActivity(), "更新信息", true);
                        // listNewData may already be null after a refresh reset, so it is cleared
                        // only when present.
                        if (listNewData != null) {
                            listNewData.clear();
                        }
                        recommandList.clear();
                        recommandIsApplyList.clear();
                    }
                });
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("upDataJobUI");
        // The receiver is registered on the host activity, not the fragment, so it lives until
        // onDestroy unregisters it.
        getActivity().registerReceiver(UpUiBroad, filter);
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy() while getActivity() still returns the host.
        getActivity().unregisterReceiver(UpUiBroad);
        super.onDestroy();
    }

    private void initListener() {
        // A row tap opens the detail screen with the post id at the same position in
        // recommandList. For example, tapping row 12 after two pages of 10 reads id 12 from page
        // two.
        rvJob.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //   点击Item
                Intent intent = new Intent(getActivity(), JobDetailActivity.class);
                intent.putExtra("postID", recommandList.get(position));
                startActivity(intent);
            }

        });
        // Taps on a row's child views, such as an apply button, go through the audit-status gate
        // before any dialog is shown.
        rvJob.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter
                                                       adapter, View view, int position) {
                int isApply;
                String postId = recommandList.get(position);
                KLog.d("auditStaus----------job=" + auditStaus);
                // Status 0 asks the user to get certified and status 1 only shows a toast; neither
                // shows an apply dialog.
                if (auditStaus == 0) {
                    qualification();
                    return;
                } else if (auditStaus == 1) {
                    UiUtils.showToast(context, "认证正在审核中！");
                    return;
                } else {
                    isApply = recommandIsApplyList.get(position);
                }
                // Flag 0 or 7 offers to apply and flag 1 offers to cancel; any other flag value
                // does nothing.
                if (isApply == 0 || isApply == 7) {
                    alertUserdApply(postId);
                } else if (isApply == 1) {
                    alertUserCancel(postId);
                }
            }

        });
        //下拉刷新
        swipe_job_fragment.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network connection the spinner is stopped at once and no state is
                // reset.
                if (NetUtils.isNetConnected(context)) {
                    // Same reset as onResume: listNewData is nulled so load-more cannot run on
                    // stale state, and index 1 makes the response replace the adapter rows instead
                    // of appending.
                    listNewData = null;
                    recommandList.clear();
                    recommandIsApplyList.clear();
                    index = 1;//下拉刷新初始化
                    updataRecommendJobData(index);
                } else {
                    swipe_job_fragment.setRefreshing(false);
                    UiUtils.showToast(context, "网络连接错误，请检查网络！");
                }
            }
        });
        //上拉加载设置
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested 500 ms after the adapter asks for more.
                rvJob.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // A null listNewData means a reset has started and no page has arrived
                        // yet, so load-more is ended instead of sending a request.
                        if (listNewData != null) {
                            KLog.d("index111---------------------------" + index);
                            // The index is raised before the request. After pages 1 and 2 it
                            // becomes 3, and the response is appended because index is not 1.
                            index++;
                            updataRecommendJobData(index);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }, 500);
            }
        });
    }


    //取消申请提示框
    private void alertUserCancel(String finalMyEnrollPostID) {
        // The cancel dialog uses the layout's own message text; only the apply dialog overrides
        // it.
        final AlertDialog ad = new AlertDialog.Builder(getContext()).create();
        View view = View.inflate(getContext(), R.layout.dialog_cancellation_request, null);
        Button okButton = (Button) view.findViewById(R.id.btn_ok);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                // The dialog is closed before the request, so the request's toast shows on a clear
                // screen.
                cancleEnrollJob(finalMyEnrollPostID);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(view);
        ad.show();
    }

    //申请职位提示框
    private void alertUserdApply(String finalMyEnrollPostID) {
        final AlertDialog ad = new AlertDialog.Builder(getContext()).create();
        // Same layout as the cancel dialog; the message is replaced with an "apply?" question.
        View view = View.inflate(getContext(), R.layout.dialog_cancellation_request, null);
        Button okButton = (Button) view.findViewById(R.id.btn_ok);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        final TextView tv_sure = (TextView) view.findViewById(R.id.tv_massage);
        tv_sure.setText("是否申请？");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                //点击item申请职位
                enrollJob(finalMyEnrollPostID);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(view);
        ad.show();
    }

    //取消申请职位
    private void cancleEnrollJob(String postId) {
        // Sends userid and postid as GET parameters to the cancel endpoint.
        OkHttpUtils
                .get()
                .url(url3)
                .addParams("userid", userID)
                .addParams("postid", postId)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {


                    @Override
                    public void onResponse(ResponseJson json, int id) {
                        // Code 0 means success; any other code only changes the toast, and the
                        // reload below still runs.
                        if (json.getCode() == 0) {
                            UiUtils.showToast(context, "取消成功");
                        } else {
                            UiUtils.showToast(context, "取消失败");
                        }
                        KLog.d("取消申请code--------------" + json.getCode());
                        KLog.d("取消申请Data--------------" + json.getData());
                        KLog.d("取消申请Errmsg--------------" + json.getErrmsg());
                        // The list is reloaded from page 1 whatever the code, so each row's apply
                        // flag comes from the server again.
                        listNewData = null;
                        recommandList.clear();
                        recommandIsApplyList.clear();
                        index = 1;
                        updataRecommendJobData(index);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a transport error there is no reload, so the lists and flags stay as
                        // they were.
                        UiUtils.showToast(context, "取消失败");
                    }
                });
    }

    //申请岗位
    private void enrollJob(String postId) {
        // Same request shape as cancleEnrollJob, sent to the apply endpoint.
        OkHttpUtils
                .get()
                .url(url2)
                .addParams("userid", userID)
                .addParams("postid", postId)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {


                    @Override
                    public void onResponse(ResponseJson json, int id) {
                        // Only code 0 counts as success; the reload below runs in both cases.
                        if (json.getCode() == 0) {
                            UiUtils.showToast(context, "申请成功");
                        } else {
                            UiUtils.showToast(context, "申请失败");
                        }
                        KLog.d("申请岗位code--------------" + json.getCode());
                        KLog.d("申请岗位Data--------------" + json.getData());
                        KLog.d("申请岗位Errmsg--------------" + json.getErrmsg());
                        // Full reset and page-1 reload, so the applied row's flag changes to the
                        // server's new value.
                        listNewData = null;
                        recommandList.clear();
                        recommandIsApplyList.clear();
                        index = 1;
                        updataRecommendJobData(index);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request leaves the list untouched.
                        UiUtils.showToast(context, "申请失败");
                    }
                });
    }

    //从未认证不允许申请职位
    private void qualification() {
        // Shown for audit status 0; the confirm button opens the certification screen.
        final AlertDialog ad = new AlertDialog.Builder(getContext()).create();
        View view = View.inflate(getContext(), R.layout.dialog_enroll, null);
        Button okButton = (Button) view.findViewById(R.id.btn_ok);
        Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                startActivity(new Intent(getActivity(), CertificationActivity.class));
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(view);
        ad.show();
    }

    //定位
    @OnClick(R.id.btn_location)
    void cityLocation() {
        // Started from the host activity with request code 0, so the picked city goes to
        // MainActivity's onActivityResult, not to this fragment.
        mainActivity.startActivityForResult(new Intent(context, CityPickerActivity.class), 0);
    }

    //展示最新岗位列表
    @OnClick(R.id.btn_left)
    void showNewData() {
        // Styles the buttons for "new" and requests the first five new posts into the adapter.
        leftPressButtonChanged();
        updateNewJobData();
        selectPost = "new";
    }

    //搜索
    @OnClick(R.id.search)
    void searchLayoutComeOut() {
        // Toggles the search bar and keeps searchLayoutState in step with it.
        if (searchLayoutState.equals("gone")) {
            rlSearch.setVisibility(View.VISIBLE);
            searchLayoutState = "visible";
        } else {
            rlSearch.setVisibility(View.GONE);
            searchLayoutState = "gone";
        }
    }

    @OnClick(R.id.btn_search)
    void search() {
        // The keyword is trimmed; an empty keyword is still sent.
        String keyword = etSearch.getText().toString().trim();
        KLog.d("keyWord++++++++++++++" + keyword);
        // The endpoint follows the last selected tab, "new" or "recommand".
        if (selectPost.equals("new")) {
            //根据输入的键值搜索最新岗位
            searchPostInfo(urlNewPost, keyword);
        } else {
            //根据搜索条件搜索推荐岗位
            searchPostInfo(urlRecommand, keyword);
        }
        rlSearch.setVisibility(View.GONE);
        searchLayoutState = "gone";
        //动态改变键盘状态
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput with HIDE_NOT_ALWAYS hides the keyboard when it is showing.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    //搜索企业信息
    private void searchPostInfo(String requestUrl, String keyword) {
        // Fetches the first five matches for the keyword from the given endpoint and shows them in
        // place of the current rows.
        OkHttpUtils
                .get()
                .url(requestUrl)
                .addParams("userid", userID)
                .addParams("keyword", keyword)
                .addParams("pageindex", "1")
                .addParams("pagesize", "5")
                .build()
                .execute(new GenericsCallback<ListPostData>(new JsonGenericsSerializator()) {
                             @Override
                             public void onResponse(ListPostData data, int id) {
                                 KLog.d("搜索企业信息code--------------" + data.getCode());
                                 KLog.d(data.getErrmsg());
                                 KLog.d(data.getData());
                                 // The response code is not checked; whatever list arrives
                                 // replaces the adapter rows.
                                 adapter.setNewData(data.getData());
                                 adapter.notifyDataSetChanged();
                             }

                             // Errors are ignored and the current rows stay on screen.
                             @Override
                             public void onError(Call call, Exception e, int id) {
                             }
                         }
                );
    }

    //推荐按钮选中状态
    private void rightPressButtonChanged() {
        // Sets the "recommend" tab look and records the choice for search().
        btnLeft.setTextColor(getResources().getColor(R.color.bottomBackgroundColor));
        btnLeft.setBackgroundResource(R.drawable.atcionbar_button_left);
        btnRight.setTextColor(getResources().getColor(R.color.actionBarTitleColor));
        btnRight.setBackgroundResource(R.drawable.atcionbar_button_right_checked);
        selectPost = "recommand";
    }

    //最新按钮选中状态
    private void leftPressButtonChanged() {
        // Sets the "new" tab look and records the choice for search().
        btnLeft.setTextColor(getResources().getColor(R.color.actionBarTitleColor));
        btnLeft.setBackgroundResource(R.drawable.atcionbar_button_left_checked);
        btnRight.setTextColor(getResources().getColor(R.color.bottomBackgroundColor));
        btnRight.setBackgroundResource(R.drawable.atcionbar_button_right);
        selectPost = "new";
    }

    //获取最新岗位列表
    private void updateNewJobData() {
        // Requests page 1 with five new posts for the user.
        OkHttpUtils
                .get()
                .url(urlNewPost)
                .addParams("userid", userID)
                .addParams("pageindex", "1")
                .addParams("pagesize", "5")
                .build()
                .execute(new GenericsCallback<ListPostData>(new JsonGenericsSerializator()) {
                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 UiUtils.showToast(MyApp.getContext(), "获取最新职位列表信息失败");
                                 KLog.d("获取最新职位列表Exception******************" + e);
                             }

                             @Override
                             public void onResponse(ListPostData data, int id) {
                                 if (data.getCode() == 0) {
                                     KLog.d("获取最新职位列表信息code--------------" + data.getCode());
                                     KLog.d(data.getErrmsg());
                                     listNewData = data.getData();
                                     KLog.d(listNewData);
                                     // With code 0 but no list, the same request is sent again,
                                     // and this repeats until a list arrives.
                                     if (listNewData == null) {
                                         updateNewJobData();
                                     } else {
                                         adapter.setNewData(listNewData);
                                         adapter.notifyDataSetChanged();
                                         // Records post id and apply flag by row position, so
                                         // position i of the adapter maps to newMap key i.
                                         for (int i = 0; i < listNewData.size(); i++) {
                                             String postid = listNewData.get(i).getPostid();
                                             newMap.put(i, postid);
                                             int isApply = listNewData.get(i).getIsapply();
                                             newIsApplyMap.put(i, isApply);
                                         }
                                         KLog.d("newMap" + String.valueOf(newMap));
                                         KLog.d("newIsApplyMap" + String.valueOf(newIsApplyMap));
                                     }
                                     // The spinner is stopped only on code 0; the error branches
                                     // only show a toast.
                                     swipe_job_fragment.setRefreshing(false);
                                 } else if (data.getCode() == 500) {
                                     UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                                 } else {
                                     UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                                 }
                             }
                         }
                );
    }

    //推荐职位列表
    private void updataRecommendJobData(final int index) {
        // With no saved city, a fixed default city name is sent as "position".
        String savedCity = sp1.getString(Apn.CITY);
        // The empty-state view is hidden while the request runs; the callback shows it again only
        // when page 1 comes back empty.
        flJobFragment.setVisibility(View.GONE);
        String city = (savedCity == null ? "北京" : savedCity);
        OkHttpUtils
                .get()
                .url(urlRecommand)
                .addParams("userid", userID)
                .addParams("position", city)
                .addParams("pageindex", index + "")
                .addParams("pagesize", pageisze + "")
                .build()
                .execute(new GenericsCallback<ListPostData>(new JsonGenericsSerializator()) {

                             @Override
                             public void onError(Call call, Exception e, int id) {
                                 // On a transport error the spinner stops, the failure image
                                 // shows, load-more is marked failed and the loading dialog is
                                 // cancelled.
                                 swipe_job_fragment.setRefreshing(false);
                                 loadFail.setVisibility(View.VISIBLE);
                                 adapter.loadMoreFail();
                                 UiUtils.cancelDialog();
                                 KLog.d("获取推荐列表失败" + e);
                             }

                             @Override
                             public void onResponse(ListPostData data, int id) {
                                 if (data.getCode() == 0) {
                                     KLog.d("获取推荐职位列表信息code--------------" + data.getCode());
                                     KLog.d(data.getErrmsg());
                                     // A missing list becomes an empty one, so the size checks
                                     // below work and listNewData is not null afterwards.
                                     listNewData = data.getData();
                                     if (listNewData == null) {
                                         listNewData = new ArrayList<>();
                                     }
                                     adapter.isFirstOnly(false);
                                     if (listNewData.size() > 0) {
                                         KLog.d("index---------------------------" + index);
                                         // Page 1 replaces the rows and later pages append.
                                         // Example: page 1 with 10 posts, then page 2 with 4,
                                         // gives 14 rows and 14 ids.
                                         if (index == 1) {
                                             adapter.setNewData(listNewData);
                                         } else {
                                             adapter.addData(listNewData);
                                         }
                                         adapter.notifyDataSetChanged();
                                         // Ids and flags are appended in the same order as the
                                         // rows, keeping both lists parallel to the adapter.
                                         for (int i = 0; i < listNewData.size(); i++) {
                                             String postid = listNewData.get(i).getPostid();
                                             recommandList.add(postid);
                                             recommandIsApplyList.add(listNewData.get(i).getIsapply());
                                         }
                                         swipe_job_fragment.setRefreshing(false);
                                         loadFail.setVisibility(View.GONE);
                                         flJobFragment.setVisibility(View.GONE);
                                         KLog.d(recommandList);
                                         KLog.d(listNewData);
                                         adapter.loadMoreComplete();
                                     } else if (index < 2 && listNewData.size() == 0) {
                                         adapter.setNewData(listNewData);
                                         flJobFragment.setVisibility(View.VISIBLE);
                                         swipe_job_fragment.setRefreshing(false);
                                         adapter.notifyDataSetChanged();
                                         adapter.loadMoreComplete();
                                     } else if (index >= 2 && listNewData.size() == 0) {
                                         adapter.loadMoreEnd();
                                     } else {
                                         adapter.loadMoreComplete();
                                     }
                                 } else if (data.getCode() == 500) {
                                     UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                                     adapter.loadMoreFail();
                                 } else {
                                     UiUtils.showToast(MyApp.getContext(), "网络状态异常");
                                     adapter.loadMoreFail();
                                 }
                                 // Runs after every response, whatever the code, so the spinner
                                 // and the loading dialog from onResume or the broadcast are
                                 // closed.
                                 swipe_job_fragment.setRefreshing(false);
                                 UiUtils.cancelDialog();
                             }


                         }
                );
    }

    //获取用户认证状态
    private void getAuditStaus() {
        OkHttpUtils
                .get()
                .url(url)
                .addParams("userid", userID)
                .addParams("usertype", Apn.WORKER_USERTYPE)
                .build()
                .execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {


                    @Override
                    public void onResponse(PersonalInfoEntity entity, int id) {
                        // With no user data the status is set to 0, which blocks applying, and
                        // nothing is stored.
                        if (entity.getData() == null) {
                            auditStaus = 0;
                        } else {
                            KLog.d("获取认证状态code--------------" + entity.getCode());
                            KLog.d("获取认证状态Data--------------" + entity.getData());
                            KLog.d("获取认证状态Errmsg--------------" + entity.getErrmsg());
                            auditStaus = entity.getData().getAuditStaus();
                            // Saved under "auditStaus" in the user-id preferences.
                            sp.putInt("auditStaus", auditStaus);
                        }
                    }

                    // On error the status stays at its last value, -1 on the first request.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                });
    }

    //每次显示时重新加载推荐职位列表
    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes it shows a loading dialog, refreshes the city label and
        // reloads the recommended list from page 1.
        UiUtils.showLoadingDialog(context, "正在加载", true);
        loadFail.setVisibility(View.GONE);
        String city = sp1.getString(Apn.CITY);
        location_city.setText(city);
        // Same reset as pull-to-refresh, so rows and id lists start empty together before page 1
        // arrives.
        listNewData = null;
        recommandList.clear();
        recommandIsApplyList.clear();
        index = 1;//初始化index
        updataRecommendJobData(index);
    }
}
