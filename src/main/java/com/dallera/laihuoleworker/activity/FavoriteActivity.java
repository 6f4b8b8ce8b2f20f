/*
 * Shows the worker's favourited job posts in a list and lets the worker open a post, apply for it
 * or withdraw an application. Loading goes through updateFavorite, which fills the adapter and
 * rebuilds maps and lists keyed by row position; the click listeners read those by the tapped
 * position. Applying is gated first by the audit status that getAuditStaus fetches, then by a
 * skill check in isSkillMatch, which posts its result to handler1 so that the matching dialog
 * opens. Confirming a dialog calls enrollJob or cancleEnrollJob, and both reload the list.
 * onResume inserts a page-visit row through JDBCUtils and onStop updates it with the time spent.
 */
package com.dallera.laihuoleworker.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.ConcernCompanyAdapter;
import com.dallera.laihuoleworker.adapter.FavoritePostAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.ListCompanyData;
import com.dallera.laihuoleworker.bean.ListPostData;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.SkillInfo;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class FavoriteActivity extends BaseActivity {


    /**
     * One endpoint serves both lists: updateConcern sends focustype 1 and gets company data, and
     * updateFavorite sends focustype 2 and gets post data.
     */
    private String url = Apn.SERVERURL + Apn.FOCUSLIST;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String url5 = Apn.SERVERURL + Apn.APPLYPOST;
    private String url3 = Apn.SERVERURL + Apn.UNAPPLYPOST;
    private String urlGetWorkerSkill = Apn.SERVERURL + Apn.GETALLSKILL2;
    private String userID = null;
    /**
     * Keyed by row position as a decimal string, so row 3 has key "3", and holds the project id.
     * Only updateConcern fills it.
     */
    private Map<String, String> concernMap;
    /**
     * Maps a position string to a post id. updateFavorite rebuilds it for each row and both click
     * listeners read it; its entries are overwritten, never removed.
     */
    private Map<String, String> favoriteMap;
    /**
     * Maps a row position to the post's isapply flag. The click handler treats 0 or 7 as not yet
     * applied and any other value as applied.
     */
    private Map<Integer, Integer> recommandIsApplyMap;
    /**
     * Post id of the row whose apply button was tapped last. handler1 reads it only when the skill
     * check answers, so it has to be set before isSkillMatch runs.
     */
    private String postID;
    private List<ListCompanyData.CompanyData> companyList;
    private List<ListPostData.PostData> postData;
    private ConcernCompanyAdapter concernCompanyAdapter;
    private FavoritePostAdapter favoritePostAdapter;
    /**
     * Chooses which detail screen a row tap opens; only the value "company" leads to company
     * details.
     */
    private String isPostOrCompany = "post";
    /**
     * Stays -1 until getAuditStaus answers. The click handler treats 0 as not certified, 1 as
     * under review, and every other value, -1 included, as allowed to go on to applying.
     */
    private int auditStaus = -1;
    private Context context = this;
    /**
     * These three lists run parallel to postData by index: row j's benefit names, experience value
     * and province, passed as extras to the job detail screen.
     */
    private List<List<String>> boonList;
    private List<Integer> experienceList;
    private List<String> areaSheng;
    private SPUtils sp;
    /**
     * updateFavorite sends this page index and size; nothing in this class changes either one, so
     * only this single page is requested.
     */
    private int index = 1;
    private int pageSize = 77;
    @BindView(R.id.rv_favorite)
    RecyclerView rvFavorite;
    @BindView(R.id.iv_favorite_bg)
    ImageView loadFail;
    @BindView(R.id.fl_favorite)
    RelativeLayout fl_favorite;
    JDBCUtils jdbcUtils;//数据库操作
    private long startTime;//进入页面时间
    private long endTime;//离开页面时间
    private Long id;//主键id
    private int pageid = 30;//页面编号
    private String currentDetailTime;//当前时间详细
    private long startTime1;
    /**
     * The no-argument constructor runs during field initialisation, so messages are handled on the
     * thread that builds the activity. Message 19 means the skill check failed and shows the
     * set-skill dialog. Message 2 is the type the apply button passes in, and it opens the apply
     * confirmation for postID.
     */
    Handler handler1 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 19:

                    alertUserSetSkill();
                    break;
                case 2:
                    alertUserdApply(postID);
                    break;

                default:
                    break;
            }

        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarLightMode(getWindow());
        tvTitle.setText("我的收藏");
    }

    @Override
    public void initListener() {


        // In company mode a row tap opens company details with the project id. Otherwise it opens
        // job details with the post id, the benefit count as boonSize and each benefit as
        // boonName0, boonName1 and so on, plus the experience and the province. For example, two
        // benefits give boonSize 2, boonName0 and boonName1.
        rvFavorite.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("company".equals(isPostOrCompany)) {
                    Intent intent = new Intent(getApplicationContext(), CompanyDetailActivity.class);
                    intent.putExtra("projectid", concernMap.get(position + ""));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), JobDetailActivity.class);
                    intent.putExtra("postID", favoriteMap.get(position + ""));
                    intent.putExtra("boonSize", boonList.get(position).size());


                    for (int k = 0; k < boonList.get(position).size(); k++) {
                        intent.putExtra("boonName" + k, boonList.get(position).get(k));
                    }

                    intent.putExtra("experience", experienceList.get(position));
                    intent.putExtra("location", areaSheng.get(position));

                    startActivity(intent);
                }

            }
        });

        // Only taps on the iv_pos_advance child count. The checks run in order: certification,
        // then review, then the isapply flag. Only a post not yet applied for reaches the skill
        // check; a post already applied for goes straight to the withdrawal dialog.
        rvFavorite.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId() == R.id.iv_pos_advance) {
                    // Set before any branch, so the dialogs opened later, including those handler1
                    // opens, act on this row's post.
                    postID = favoriteMap.get(position + "");
                    if (auditStaus == 0) {
                        //这儿没有认证(跳转认证申请)
                        qualification();
                    } else if (auditStaus == 1) {

                        UiUtils.showToast(context, "认证正在审核中！");

                    } else {
                        int applaiedflag = recommandIsApplyMap.get(position);
                        if (applaiedflag == 0 || applaiedflag == 7) {//未申请

                            String positionName = postData.get(position).getProftypename();
                            KLog.i(positionName);
                            isSkillMatch(positionName, 2);


                        } else {//已申请
                            alertUserCancel(postID);

                        }
                    }

                }
            }
        });


    }

    /**
     * Fetches all of the worker's skill groups and looks for a child skill that the worker holds
     * and whose name equals positionName. A match posts message type and no match posts 19. An
     * empty skill list opens the set-skill dialog directly, without going through handler1.
     */
    private void isSkillMatch(final String positionName, final int type) {
        OkHttpUtils
                .get()
                .url(urlGetWorkerSkill)
                .addParams("workerid", userID)
                .build()
                .execute(new GenericsCallback<SkillInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.showToast(MyApp.getContext(), "获取工人技能请求失败");
                    }

                    @Override
                    public void onResponse(SkillInfo skillInfo, int i) {
                        KLog.i("获取工人技能code--------------" + skillInfo.getCode());
                        KLog.i("获取工人技能Data--------------" + skillInfo.getData());
                        KLog.i("获取工人技能errmsg-------------" + skillInfo.getErrmsg());

                        List<SkillInfo.DataBean> data = skillInfo.getData();

                        if (data.size() > 0) {

                            //遍历当前data中的每一个SkillInfo对象（匹配其名字child的size，数组）index j
                            boolean isMatch = false;
                            for (int j = 0; j < data.size(); j++) {
                                //判断每一个SkillInfo对象isWorkerSkill是否是true，如果是获取child集合（index k）
                                if (data.get(j).isIsWorkerSkill()) {
                                    List<SkillInfo.DataBean.ChildBean> child = data.get(j).getChild();
                                    if (child.size() > 0) {
                                        //遍历child集合,获取其中是否有相应childName，且它的workerSkill是true？
                                        for (int k = 0; k < child.size(); k++) {
                                            // isMatch stops further messages, so at most one
                                            // message of this type is posted even if several
                                            // children have the same name; the loops still run to
                                            // the end.
                                            if (!isMatch && child.get(k).isIsWorkerSkill()
                                                    && positionName.equals(child.get(k).getChildName())) {

                                                Message message = new Message();
                                                message.what = type;
                                                handler1.sendMessage(message);
                                                isMatch = true;

                                            }
                                        }


                                    }

                                }


                            }
                            // Reached when the worker has skill groups but no owned child matches,
                            // which includes the case where no group is flagged as the worker's
                            // own.
                            if (!isMatch) {//有技能,但是不匹配
                                Message message = new Message();
                                message.what = 19;
                                handler1.sendMessage(message);
                            }


                        } else {//没技能
                            alertUserSetSkill();
                        }


                    }
                });
    }

    /**
     * Tells the worker the post does not fit their skills. OK closes the dialog and opens
     * SkillManageActivity1; cancel only closes it.
     */
    private void alertUserSetSkill() {
        final AlertDialog ad = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_cancellation_request, null);
        Button button = (Button) view.findViewById(R.id.btn_ok);
        Button button1 = (Button) view.findViewById(R.id.btn_cancel);
        TextView tv_massage = (TextView) view.findViewById(R.id.tv_massage);
        tv_massage.setText("本岗位与您的技能不匹配");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                openActivity(context,SkillManageActivity1.class);
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(view);
        ad.show();
    }

    /**
     * 结束页面统计，并记录本页面停留时长
     */
    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd("收藏列表");
        MobclickAgent.onPause(this);
        // runTime is the number of milliseconds since onResume set startTime: startTime 10000 and
        // endTime 25500 give 15500. It updates the row whose id onResume inserted, and the
        // lifecycle runs onResume before onStop.
        endTime = System.currentTimeMillis();

         long runTime=endTime-startTime;
        jdbcUtils.updatadata(id, userID,pageid,currentDetailTime, runTime);
    }

    @Override
    public void initData() {


        // The maps and lists exist before the first request, so the response callbacks can fill
        // them.
        concernMap = new HashMap<>();
        favoriteMap = new HashMap<>();
        recommandIsApplyMap = new HashMap<>();

        boonList = new ArrayList<>();
        experienceList = new ArrayList<>();
        areaSheng = new ArrayList<>();

        sp = new SPUtils(this, Apn.USERID);
        // userID is read from shared preferences and is sent with every request made from this
        // screen.
        userID = sp.getString(Apn.USERID);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(MyApp.getContext());
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        rvFavorite.setLayoutManager(linearLayoutManager3);
        concernCompanyAdapter = new ConcernCompanyAdapter();
        favoritePostAdapter = new FavoritePostAdapter();
        // The post adapter is attached first; updateConcern replaces it with the company adapter
        // when it runs.
        rvFavorite.setAdapter(favoritePostAdapter);
        updateFavorite();
        // onResume issues both of these requests as well.
        getAuditStaus();

    }

    @Override
    public void processClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("收藏列表");
        MobclickAgent.onResume(this);
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        // A random id from MyLong keys a new visit row with duration 0, and onStop later fills in
        // the real duration.
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        jdbcUtils.insertdata(id, userID,pageid,currentDetailTime, 0L);
        // updateFavorite closes this loading dialog on both its success path and its error path.
        UiUtils.showLoadingDialog(FavoriteActivity.this, "加载中", false);

        //获取认证状态
        getAuditStaus();

        updateFavorite();

    }

    /**
     * Loads the first page of up to 10 followed companies, makes the company adapter the list's
     * adapter and maps each row position to its project id. An error shows the load-failure image.
     * It closes the progress bar, not the dialog that onResume opened.
     */
    public void updateConcern() {   //上传请求获取我关注的企业
        OkHttpUtils
                .get()
                .url(url)
                .addParams("userid", userID)
                .addParams("focustype", "1")
                .addParams("pageindex", "1")
                .addParams("pagesize", "10")
                .build()
                .execute(new GenericsCallback<ListCompanyData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.showToast(MyApp.getContext(), "网络连接失败");
                        loadFail.setVisibility(View.VISIBLE);
                        UiUtils.cancelProgressBar();
                    }

                    @Override
                    public void onResponse(ListCompanyData listCompanyData, int i) {
                        KLog.d("加载关注企业列表code--------------" + listCompanyData.getCode());
                        KLog.d("加载关注企业列表data--------------" + listCompanyData.getErrmsg());
                        KLog.d("加载关注企业列表errmsg--------------" + listCompanyData.getData());
                        companyList = listCompanyData.getData();
                        concernCompanyAdapter.isFirstOnly(false);
                        concernCompanyAdapter.openLoadAnimation(2);
                        concernCompanyAdapter.setNewData(companyList);
                        rvFavorite.setAdapter(concernCompanyAdapter);
                        concernCompanyAdapter.notifyDataSetChanged();

                        for (int j = 0; j < companyList.size(); j++) {

                            concernMap.put(j + "", companyList.get(j).getProjectid());
                        }
                        loadFail.setVisibility(View.GONE);
                        UiUtils.cancelProgressBar();
                    }
                });

    }

    /**
     * Loads the favourited posts. A result with rows replaces the adapter data and rebuilds every
     * structure indexed by position; an empty result makes the fl_favorite layout visible instead.
     */
    public void updateFavorite() {   //上传请求获取我收藏的项目
        OkHttpUtils
                .get()
                .url(url)
                .addParams("userid", userID)
                .addParams("focustype", "2")
                .addParams("pageindex", "" + index)
                .addParams("pagesize", "" + pageSize)
                .build()
                .execute(new GenericsCallback<ListPostData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.showToast(MyApp.getContext(), "网络连接失败");
                        loadFail.setVisibility(View.VISIBLE);
                        UiUtils.cancelDialog();
                    }

                    @Override
                    public void onResponse(ListPostData listPostData, int i) {
                        KLog.d("加载收藏职位列表code--------------" + listPostData.getCode());
                        KLog.d("加载收藏职位列表data--------------" + listPostData.getData());
                        KLog.d("加载收藏职位列表errmsg--------------" + listPostData.getErrmsg());
                        postData = listPostData.getData();
                        if (postData.size() > 0) {

                            favoritePostAdapter.isFirstOnly(false);
                            favoritePostAdapter.setNewData(postData);
                            rvFavorite.setAdapter(favoritePostAdapter);
                            favoritePostAdapter.notifyDataSetChanged();
                            //按位置与postData对应，重新加载前先清空
                            experienceList.clear();
                            boonList.clear();
                            areaSheng.clear();
                            for (int j = 0; j < postData.size(); j++) {
                                favoriteMap.put(j + "", postData.get(j).getPostid());
                                recommandIsApplyMap.put(j, postData.get(j).getIsapply());
                                // Integer.valueOf gives the boxed int that is later sent as the
                                // experience extra when the row is opened.
                                experienceList.add(Integer.valueOf(postData.get(j).getExperience()));
                                boonList.add(postData.get(j).getBoonname());
                                areaSheng.add(postData.get(j).getArea_sheng());
                            }
                        } else {
                            // The empty list still goes to the adapter, so rows loaded earlier no
                            // longer show.
                            favoritePostAdapter.setNewData(postData);
                            rvFavorite.setAdapter(favoritePostAdapter);
                            favoritePostAdapter.notifyDataSetChanged();
                            fl_favorite.setVisibility(View.VISIBLE);
                        }


                        loadFail.setVisibility(View.GONE);
                        UiUtils.cancelDialog();
                    }
                });

    }

    /**
     * 未认证
     */
    private void qualification() {
        // Offers the worker the way into certification. OK closes the dialog and opens
        // CertificationActivity1; cancel only closes it.
        final AlertDialog ad = new AlertDialog.Builder(context).create();
        View view = View.inflate(MyApp.getContext(), R.layout.dialog_enroll, null);
        Button button = (Button) view.findViewById(R.id.btn_ok);
        Button button1 = (Button) view.findViewById(R.id.btn_cancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                FavoriteActivity.this.startActivity(new Intent(FavoriteActivity.this, CertificationActivity1.class));
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(view);
        ad.show();

    }

    private void enrollJob(String postID) {
        // Applies for the post. Any parsed response, whatever its code, reloads the list, so the
        // row's isapply flag follows the server; a failed request only shows a toast.
        OkHttpUtils
                .get()
                .url(url5)
                .addParams("userid", userID)
                .addParams("postid", postID)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {

                    @Override
                    public void onResponse(ResponseJson responseJson, int i) {
                        KLog.d("申请岗位code--------------" + responseJson.getCode());
                        KLog.d("申请岗位Data--------------" + responseJson.getData());
                        KLog.d("申请岗位Errmsg--------------" + responseJson.getErrmsg());
                        updateFavorite();

                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.showToast(MyApp.getContext(), "申请岗位请求失败");
                    }
                });
    }

    private void cancleEnrollJob(String postID) {
        // Withdraws the application. A response reloads the list and an error shows a toast, the
        // same handling enrollJob uses.
        OkHttpUtils
                .get()
                .url(url3)
                .addParams("userid", userID)
                .addParams("postid", postID)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {

                    @Override
                    public void onResponse(ResponseJson responseJson, int i) {
                        KLog.d("取消申请code--------------" + responseJson.getCode());
                        KLog.d("取消申请Data--------------" + responseJson.getData());
                        KLog.d("取消申请Errmsg--------------" + responseJson.getErrmsg());
                        updateFavorite();

                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        UiUtils.showToast(MyApp.getContext(), "取消申请请求失败");
                    }
                });
    }

    private void getAuditStaus() {

        // Reads the user's profile and keeps only its audit status. On error the earlier value
        // stays, which is -1 before any successful response.
        OkHttpUtils
                .get()
                .url(Apn.SERVERURL + Apn.GETUSERINFO)
                .addParams("userid", userID)
                .addParams("usertype", Apn.WORKER_USERTYPE)
                .build()
                .execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {

                    @Override
                    public void onResponse(PersonalInfoEntity personalInfoEntityEntity, int i) {
                        KLog.d("获取认证状态code--------------" + personalInfoEntityEntity.getCode());
                        KLog.d("获取认证状态Data--------------" + personalInfoEntityEntity.getData());
                        KLog.d("获取认证状态Errmsg--------------" + personalInfoEntityEntity.getErrmsg());

                        auditStaus = personalInfoEntityEntity.getData().getAuditStaus();
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {


                    }
                });
    }

    private void alertUserCancel(final String finalMyEnrollPostID) {
        // Confirms the withdrawal using the dialog layout's own message text. OK dismisses the
        // dialog and calls cancleEnrollJob with the id captured when the dialog was built.
        final AlertDialog ad = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_cancellation_request, null);
        Button button = (Button) view.findViewById(R.id.btn_ok);
        Button button1 = (Button) view.findViewById(R.id.btn_cancel);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                cancleEnrollJob(finalMyEnrollPostID);
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(view);
        ad.show();
    }

    private void alertUserdApply(final String finalMyEnrollPostID) {
        // Asks whether to apply. The post id is captured as a parameter, so later changes to
        // postID do not affect this dialog.
        final AlertDialog ad = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_cancellation_request, null);
        Button button = (Button) view.findViewById(R.id.btn_ok);
        Button button1 = (Button) view.findViewById(R.id.btn_cancel);
        TextView tv_massage = (TextView) view.findViewById(R.id.tv_massage);
        tv_massage.setText("是否申请？");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                enrollJob(finalMyEnrollPostID);
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();

            }
        });
        ad.setView(view);
        ad.show();
    }
}
