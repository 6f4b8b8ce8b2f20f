/*
 * Shows one construction project's details and its list of job posts, and lets the worker follow
 * or unfollow the project and apply for or withdraw from a post. initData reads the user and
 * project ids, then starts two requests: one for the project detail, one for the worker's
 * certification status. fillCompanyDetailData fills the header views, caches the follow state and
 * follow id in the "concern" store, and rebuilds the post list, recording each row's apply state
 * and post id by position. Every follow, unfollow, apply or withdraw request re-runs
 * fillCompanyDetailData on success, so the screen is redrawn from the server's new state instead
 * of being patched locally.
 */
package com.dallera.laihuoleworker.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.CommonAdaper;
import com.dallera.laihuoleworker.adapter.ViewHolder;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.CompanyDetailData;
import com.dallera.laihuoleworker.bean.CompanyDetailEntity;
import com.dallera.laihuoleworker.bean.PersonalInfoEntity;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.view.CompanyDetailListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CompanyDetailActivity extends BaseActivity {


    @BindView(R.id.iv_company_detail_icon)
    ImageView ivCompanyDetailIcon;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_company_detail_zongchengbao)
    TextView tv_company_detail_zongchengbao;
    @BindView(R.id.tv_company_detail_build)
    TextView tv_company_detail_build;
    @BindView(R.id.lv_company_detail)
    CompanyDetailListView lvDetail;
    @BindView(R.id.tv_company_detail_location)
    TextView tv_company_detail_location;
    @BindView(R.id.tv_entrydate)
    TextView tv_entrydate;
    @BindView(R.id.tv_companydetail_contactway)
    TextView tv_companydetail_contactway;
    @BindView(R.id.tv_companydetail_building)
    TextView tv_companydetail_building;
    @BindView(R.id.tv_companydetail_standard)
    TextView tv_companydetail_standard;
    @BindView(R.id.tv_companydetail_startdate)
    TextView tv_companydetail_startdate;
    @BindView(R.id.iv_project_concern)
    ImageView ivProjectConcern;
    /**
     * Set to this activity in initView; used for toasts, dialogs, view inflation and the list
     * adapter.
     */
    private Context context;
    /**
     * Worker certification status written by getAuditStaus. It stays 0 until that response
     * arrives, so an apply tap made before then goes to the certification dialog.
     */
    private int auditStaus;
    @BindView(R.id.iv_companydetail_logo)
    ImageView iv_companydetail_logo;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;


    /**
     * Endpoint URLs, each built once from the server base plus one path: project detail, follow,
     * unfollow, apply, withdraw, and user info.
     */
    private String url = Apn.SERVERURL + Apn.GETPROJECTDETAIL;
    private String url2 = Apn.SERVERURL + Apn.FOCUSOBJECT;
    private String url3 = Apn.SERVERURL + Apn.FOCUSCANCEL;
    private String url4 = Apn.SERVERURL + Apn.APPLYPOST;
    private String url5 = Apn.SERVERURL + Apn.UNAPPLYPOST;
    private String url6 = Apn.SERVERURL + Apn.GETUSERINFO;
    /**
     * sp is the "concern" store that carries the follow state and follow id from
     * fillCompanyDetailData to followProject, and also keeps auditStaus; sp2 is only read for the
     * user id.
     */
    private SPUtils sp;
    private SPUtils sp2;
    private List<CompanyDetailData.Postdetail> postDetailList = null;
    private List<CompanyDetailData> projectDetail = null;
    private String userID = null;
    private String projectID = null;
    /**
     * Both maps are keyed by list row position and filled in the adapter's convert as rows are
     * drawn; apply clicks and item clicks read the post id back from postIdMap.
     */
    private Map<Integer, Integer> isApplyMap = null;
    private Map<Integer, String> postIdMap = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_detail_pager;
    }

    @Override
    public void initView() {
        context = this;
    }

    /**
     * Opens the job detail screen for the tapped row, passing that row's post id from postIdMap as
     * the "postID" extra.
     */
    @OnItemClick(R.id.lv_company_detail)
    void setLvDetailCompany(int position) {
        Intent intent = new Intent(CompanyDetailActivity.this, JobDetailActivity.class);
        intent.putExtra("postID",postIdMap.get(position));
        startActivity(intent);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void processClick(View v) {

    }

    /**
     * Chooses follow or unfollow from the cached PROJECT_CONCERN_STATUS, not from the icon. The
     * unfollow request sends the cached PROJECT_CONCERN_ID; the follow request sends user id,
     * project id and type "2". Both keys were last written by fillCompanyDetailData.
     */
    @OnClick(R.id.iv_project_concern)
    void followProject() {
        boolean status = sp.getBoolean("PROJECT_CONCERN_STATUS");
        String proID = sp.getString("PROJECT_CONCERN_ID");
        if (status) {
            OkHttpUtils
                    .get()
                    .url(url3)
                    .addParams("focusid",proID)
                    .build()
                    .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UiUtils.showToast(context, "取消关注失败");
                        }

                        @Override
                        public void onResponse(ResponseJson response, int id) {
                            KLog.d("取消关注code--------------" + response.getCode());
                            KLog.d("取消关注Data--------------" + response.getData());
                            KLog.d("取消关注Errmsg--------------" + response.getErrmsg());
                            // The flag and icon are set at once, and the reload below then
                            // overwrites both with the server's concernstatus.
                            sp.putBoolean("PROJECT_CONCERN_STATUS",false);
                            ivProjectConcern.setBackgroundResource(R.drawable.company_follow);
                            fillCompanyDetailData(url, projectID, userID);
                        }
                    });
        } else {
            OkHttpUtils
                    .get()
                    .url(url2)
                    .addParams("userid", userID)
                    .addParams("objectid", projectID)
                    .addParams("type", "2")
                    .build()
                    .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UiUtils.showToast(context, "关注失败");
                        }

                        @Override
                        public void onResponse(ResponseJson response, int id) {
                            KLog.d("关注项目code--------------" + response.getCode());
                            KLog.d("关注项目Data--------------" + response.getData());
                            KLog.d("关注项目Errmsg--------------" + response.getErrmsg());
                            // Same pattern as unfollow: mark followed locally, then reload to pick
                            // up the server's follow id, which a later unfollow needs.
                            sp.putBoolean("PROJECT_CONCERN_STATUS",true);
                            ivProjectConcern.setBackgroundResource(R.drawable.company_followed);
                            fillCompanyDetailData(url, projectID, userID);
                        }
                    });
        }
    }

    @Override
    public void initData() {
        // The maps and stores are created here, before the first request, because the detail and
        // status callbacks write into them.
        isApplyMap = new HashMap<Integer, Integer>();
        postIdMap = new HashMap<Integer, String>();
        sp = new SPUtils(this, "concern");
        sp2 = new SPUtils(this, Apn.USERID);
        userID = sp2.getString(Apn.USERID);
        // The launching intent must carry a "projectid" extra; both the detail request and the
        // follow request send this id.
        projectID = getIntent().getExtras().getString("projectid");

        //解析赋值部分
        fillCompanyDetailData(url, projectID, userID);
        //获取认证信息
        getAuditStaus();
    }

    //解析赋值部分
    private void fillCompanyDetailData(String url, String projectID, String userID) {
        // Fetches the detail for projectID as seen by workerid, so the response carries this
        // worker's follow and apply state. On failure only a toast is shown and the screen keeps
        // its previous contents. Each successful call replaces postDetailList and projectDetail
        // and sets a new adapter.
        OkHttpUtils.get()
                .url(url)
                .addParams("projectid", projectID)
                .addParams("workerid", userID)
                .build()
                .execute(new GenericsCallback<CompanyDetailEntity>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(context, "获取项目详情失败");
                    }

                    @Override
                    public void onResponse(CompanyDetailEntity response, int id) {
                        KLog.d("获取项目详情页code--------------" + response.getCode());
                        // The post list and the header fields below both come from the same entry
                        // of the response's data list.
                        postDetailList = response.getData().get(id).getPostdetail();
                        projectDetail = response.getData();
                        CompanyDetailData projectdetail = projectDetail.get(id);
                        KLog.d("获取项目详情页entity.getData()--------------" + response.getData());
                        KLog.d("获取项目详情页postDetailList--------------" + postDetailList);
                        KLog.d("获取项目详情页projectdetail--------------" + projectDetail);
                        // Image paths from the server are relative, so WEBURL is prefixed; the
                        // placeholder shows until the image loads.
                        Glide.with(MyApp.getContext())
                                .load(Apn.WEBURL + projectdetail.getProjectImage())
                                .placeholder(R.drawable.company_default_photo)
                                .into(ivCompanyDetailIcon);
                        Glide.with(MyApp.getContext())
                                .load(Apn.WEBURL + projectdetail.getCompanyLogo())
                                .placeholder(R.drawable.company_default_logo)
                                .into(iv_companydetail_logo);
                        tv_title.setText(projectdetail.getName());
                        // The follow icon is taken from the server's concernstatus on every load,
                        // which keeps it in step after follow or unfollow.
                        if (projectdetail.getConcernstatus()){
                            ivProjectConcern.setBackgroundResource(R.drawable.company_followed);
                        }else {
                            ivProjectConcern.setBackgroundResource(R.drawable.company_follow);
                        }
                        tv_company_detail_zongchengbao.setText("总包单位：" + projectdetail.getCompanyName());
                        tv_company_detail_build.setText("建设单位：" + projectdetail.getAQ_A());
                        // Only written when both address parts are non-null; otherwise the view
                        // keeps whatever text it had before.
                        if(projectdetail.getSSXAddress()!=null&&projectdetail.getAddress()!=null) {
                            tv_company_detail_location.setText(projectdetail.getSSXAddress() + projectdetail.getAddress());
                        }

                        String startdate = "开工日期：" + projectdetail.getStartDate();
                        tv_companydetail_startdate.setText(startdate);
                        tv_companydetail_standard.setText("质量标准：" + projectdetail.getStandard());
                        tv_companydetail_building.setText("建设情况：" + projectdetail.getBuilding());
                        tv_companydetail_contactway.setText("联系方式：" + projectdetail.getContact());
                        tv_entrydate.setText("入场时间：" + projectdetail.getEntryDate());

                        // Caches follow state and follow id so followProject can decide what to
                        // send without another request.
                        sp.putBoolean("PROJECT_CONCERN_STATUS",projectdetail.getConcernstatus());

                        KLog.d("PROJECT_CONCERN_STATUS******************************"+projectdetail.getConcernstatus());
                        sp.putString("PROJECT_CONCERN_ID", projectdetail.getConcernsid());
                        lvDetail.setFocusable(false);
                        // A new adapter is built on each load. Because row views are reused, every
                        // branch in convert resets the apply button's image and click handling.
                        lvDetail.setAdapter(new CommonAdaper<CompanyDetailData.Postdetail>(context, postDetailList, R.layout.item_lv_company_detail) {
                            @Override
                            public void convert(ViewHolder holder, CompanyDetailData.Postdetail postdetail, final int position) {


                                holder.setText(R.id.tv_job_name, postdetail.getName());
                                // Counts are wrapped for display, e.g. a recruit count of 12 shows
                                // as "(12人)".
                                holder.setText(R.id.tv_company_detail_recruitnumber, "(" + postdetail.getRecruitcount() + "人)");

                                holder.setText(R.id.tv_item_job_singary, postdetail.getSingary() + "");
                                // Area addresses longer than five characters are cut to five plus
                                // "...", e.g. a 7-character address shows its first 5 characters
                                // followed by "..."; five or fewer are shown whole.
                                if(postdetail.getQxaddress().length()>5) {
                                    holder.setText(R.id.tv_item_job_location, postdetail.getQxaddress().substring(0, 5) + "...");
                                }else {
                                    holder.setText(R.id.tv_item_job_location, postdetail.getQxaddress());
                                }
                                holder.setText(R.id.tv_company_detail_number, "(" + postdetail.getApplycount() + "人)");
                                holder.setText(R.id.tv_company_detail_startdate, postdetail.getStartdate() + "起");

                                // The row's company logo is loaded from postDetailList by
                                // position, the same list the adapter was built with.
                                ImageView imageView = (ImageView) holder.getConvertView().findViewById(R.id.iv_job_company_icon);
                                Glide.with(MyApp.getContext())
                                        .load(Apn.WEBURL +postDetailList.get(position).getCompanylogo())
                                        .placeholder(R.drawable.company_default_logo)
                                        .into(imageView);


                                // Sets the up-to-three benefit labels and hides the unused ones.
                                checkBoonNumber(holder,postdetail);


                                //从服务器返回数据集合
                                isApplyMap.put(position, postdetail.getIsapply());
                                //从服务器返回id集合
                                postIdMap.put(position, postdetail.getPostid());

                                // isapply 0 or 7 shows the apply button. 1 shows the withdraw
                                // button. Any other value shows the review image with no click
                                // handling.
                                if (postdetail.getIsapply() == 0 || postdetail.getIsapply() == 7) {
                                    holder.setImageResource(R.id.iv_company_detail_apply, R.drawable.pos_btn_apply);
                                    holder.getConvertView().findViewById(R.id.iv_company_detail_apply).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The post id is read at click time from postIdMap
                                            // using the row position captured when the row was
                                            // drawn.
                                            final String finalMyEnrollPostID = postIdMap.get(position);
                                            KLog.d("auditStaus----------!" + auditStaus);
                                            // Status 0 or 3 asks the worker to get certified, 1
                                            // means certification is under review, and any other
                                            // value lets the worker apply after confirming.
                                            if (auditStaus == 0 || auditStaus == 3) {
                                                qualification();
                                            }else if(auditStaus == 1) {
                                                UiUtils.showToast(context, "认证正在审核中！");

                                            }else{
                                                // Confirmation dialog built from the shared
                                                // cancellation layout with its message replaced;
                                                // only OK sends the apply request.
                                                final AlertDialog ad = new AlertDialog.Builder(context).create();
                                                View view = View.inflate(context, R.layout.dialog_cancellation_request, null);
                                                Button btnOk = (Button) view.findViewById(R.id.btn_ok);
                                                Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                                                TextView tvMassage = (TextView) view.findViewById(R.id.tv_massage);
                                                tvMassage.setText("是否申请？");
                                                btnOk.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ad.dismiss();
                                                        //申请岗位
                                                        enrollJob(finalMyEnrollPostID);
                                                    }});
                                                btnCancel.setOnClickListener(new OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        ad.dismiss();
                                                    }
                                                });
                                                ad.setView(view);
                                                ad.show();
                                            }

                                        }

                                    });

                                } else if (postdetail.getIsapply() == 1) {
                                    // The withdraw dialog uses the same layout without changing
                                    // its message text; OK sends the withdraw request for this
                                    // row's post id.
                                    holder.setImageResource(R.id.iv_company_detail_apply, R.drawable.cancellation_request);
                                    holder.getConvertView().findViewById(R.id.iv_company_detail_apply).setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final AlertDialog ad = new AlertDialog.Builder(context).create();
                                            View view = View.inflate(context, R.layout.dialog_cancellation_request, null);
                                            Button btnOk = (Button) view.findViewById(R.id.btn_ok);
                                            Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
                                            final String myEnrollPostID = postIdMap.get(position);
                                            btnOk.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ad.dismiss();
                                                    cancleEnrollJob(myEnrollPostID);
                                                }
                                            });
                                            btnCancel.setOnClickListener(new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ad.dismiss();
                                                }
                                            });
                                            ad.setView(view);
                                            ad.show();
                                        }
                                    });

                                } else {
                                    // Clearing the listener and clickability stops a reused row
                                    // view from keeping the apply or withdraw handler of an
                                    // earlier post.
                                    holder.setImageResource(R.id.iv_company_detail_apply, R.drawable.review_s);
                                    holder.getConvertView().findViewById(R.id.iv_company_detail_apply).setOnClickListener(null);
                                    holder.getConvertView().findViewById(R.id.iv_company_detail_apply).setClickable(false);
                                }

                            }
                        });
                    }
                });




    }

    /**
     * Fills benefit labels from the post's boonname list, stopping at the first null. Example:
     * ["a","b","c"] shows label 1 "a", label 2 "b" and makes label 3 visible without setting its
     * text. ["a"] hides labels 2 and 3. An empty list or a null first entry hides all three. Each
     * path sets every label's visibility so reused rows carry nothing over.
     */
    private void checkBoonNumber(ViewHolder holder, CompanyDetailData.Postdetail postdetail) {
        if (postdetail.getBoonname().size() > 0) {
            if (postdetail.getBoonname().get(0) != null) {
                holder.setText(R.id.tv_boonname1, postdetail.getBoonname().get(0));
                holder.setVisibility(R.id.tv_boonname1, View.VISIBLE);
                if (postdetail.getBoonname().size() > 1) {
                    if (postdetail.getBoonname().get(1) != null){
                        holder.setText(R.id.tv_boonname2, postdetail.getBoonname().get(1));
                        holder.setVisibility(R.id.tv_boonname2, View.VISIBLE);
                        if (postdetail.getBoonname().size() > 2) {
                            holder.setVisibility(R.id.tv_boonname3, View.VISIBLE);
                        } else {
                            holder.setVisibility(R.id.tv_boonname3, View.GONE);
                        }
                    }else{
                        holder.setVisibility(R.id.tv_boonname2, View.GONE);
                        holder.setVisibility(R.id.tv_boonname3, View.GONE);
                    }
                } else {
                    holder.setVisibility(R.id.tv_boonname2, View.GONE);
                    holder.setVisibility(R.id.tv_boonname3, View.GONE);
                }
            }else{
                holder.setVisibility(R.id.tv_boonname1, View.GONE);
                holder.setVisibility(R.id.tv_boonname2, View.GONE);
                holder.setVisibility(R.id.tv_boonname3, View.GONE);
            }
        } else {
            holder.setVisibility(R.id.tv_boonname1, View.GONE);
            holder.setVisibility(R.id.tv_boonname2, View.GONE);
            holder.setVisibility(R.id.tv_boonname3, View.GONE);
        }
    }

    /**
     * 点击申请弹出对话框，进行资质认证
     */
    private void qualification() {
        // OK closes the dialog and opens CertificationActivity; Cancel only closes it. auditStaus
        // is not re-fetched here.
        final AlertDialog ad = new AlertDialog.Builder(context).create();
        View view = View.inflate(context, R.layout.dialog_enroll, null);
        Button btnOk = (Button) view.findViewById(R.id.btn_ok);
        Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
                startActivity(new Intent(context,CertificationActivity.class));
            }
        });
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ad.dismiss();
            }
        });
        ad.setView(view);
        ad.show();
    }

    /**
     * Sends the apply request for userID and postID. On any response the detail is reloaded, so
     * the row's button follows the server's new isapply.
     */
    private void enrollJob(String postID) {
        OkHttpUtils
                .get()
                .url(url4)
                .addParams("userid", userID)
                .addParams("postid", postID)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed apply is only logged: no toast and no reload, so the row stays
                        // unchanged.
                        KLog.d("申请————————" + e);
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        KLog.d("申请岗位code--------------" + response.getCode());
                        KLog.d("申请岗位Data--------------" + response.getData());
                        KLog.d("申请岗位Errmsg--------------" + response.getErrmsg());
                        fillCompanyDetailData(url, projectID, userID);
                    }
                });
    }

    /**
     * Sends the withdraw request; like enrollJob, any response triggers a full detail reload.
     */
    private void cancleEnrollJob(String postID) {
        OkHttpUtils
                .get()
                .url(url5)
                .addParams("userid", userID)
                .addParams("postid", postID)
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    // Failures are dropped silently; the list keeps showing the withdraw button.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        KLog.d("取消申请code--------------" + response.getCode());
                        KLog.d("取消申请Data--------------" + response.getData());
                        KLog.d("取消申请Errmsg--------------" + response.getErrmsg());
                        fillCompanyDetailData(url, projectID, userID);
                    }

                });
    }
    /**
     * Loads the worker's profile for the worker user type and keeps its certification status in
     * auditStaus, which the apply buttons read on each tap.
     */
    private void getAuditStaus() {
        OkHttpUtils.get()
                .url(url6)
                .addParams("userid",userID)
                .addParams("usertype", Apn.WORKER_USERTYPE)
                .build()
                .execute(new GenericsCallback<PersonalInfoEntity>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }
                    @Override
                    public void onResponse(PersonalInfoEntity response, int id) {
                        // A missing data object is treated as status 0 (not certified); in that
                        // branch the value is not written to sp.
                        if (response.getData()==null){
                            auditStaus = 0;
                        }else {
                            KLog.d("获取认证状态code--------------" + response.getCode());
                            KLog.d("获取认证状态Data--------------" + response.getData());
                            KLog.d("获取认证状态Errmsg--------------" + response.getErrmsg());
                            auditStaus = response.getData().getAuditStaus();
                            // Also saved in the "concern" store under "auditStaus"; this class
                            // only writes that key.
                            sp.putInt("auditStaus",auditStaus);
                        }
                    }
                });
    }

    /**
     * ButterKnife binding runs after super.onCreate returns, and from then on the bound view
     * fields are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
