/*
 * Shows a paged list of the worker's finished projects fetched from the server, and opens a detail
 * or evaluation screen when a row is tapped. Each resume clears the state, goes back to page 1 and
 * starts a request, and the adapter's load-more callback then fetches the later pages. Each row's
 * fields are also copied into parallel lists, so a click position can be turned into Intent
 * extras. A sequence counter is captured by each request and each delayed task, so callbacks
 * started before the latest resume are dropped.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.dallera.laihuoleworker.adapter.FinishProjectAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.FinishProject;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FinishedProjectActivity1 extends BaseActivity {

	@BindView(R.id.tv_title) TextView tvTitle;
	@BindView(R.id.tv_title_right) TextView tvTitleRight;
	@BindView(R.id.rv_project) RecyclerView rvProject;
	private Context context;
	private SPUtils sp;
	private String userID = null;
	/**
	 * Holds only the most recently returned page, not the whole list. It is null after onResume
	 * until the first response arrives, and the load-more task uses that to stop paging.
	 */
	private List<FinishProject.DataBean> datalist;
	private List<Integer> typeList;
	/**
	 * Parallel lists with one entry per adapter row in display order. Each successful page appends
	 * one entry to every list for each item, so index i in any list describes row i. onResume
	 * clears them together.
	 */
	private List<String> projectIdList, projectNameList, ssxAddressList, startDateList, endDateList, newparentNameList,
			postNameList, idList;
	private List<Integer> evList;
	private String urlGetFinishProject = Apn.SERVERURL + Apn.GETFINISHPROJECT;
	private FinishProjectAdapter finishProjectAdapter;
	/**
	 * 1-based page number sent as pageindex. It is incremented before each load-more request and
	 * stepped back on failure, so the same page is retried.
	 */
	private int index = 1;
	private int pageSize = 17;
	/**
	 * Generation counter bumped on every onResume. Callbacks compare it with the value captured
	 * when they were created and return early if it changed.
	 */
	private int requestSeq = 0;
	@BindView(R.id.iv_load_fail) ImageView ivLoadFail;
	@BindView(R.id.rl_no_data) RelativeLayout rlNoData;

	@Override public void initView() {
		StatusBarUtils.setStatusBarLightMode(getWindow());
	}

	@Override public void initData() {
		context = this;
		tvTitle.setText("已完成项目");
		tvTitleRight.setText("添加");
		tvTitleRight.setVisibility(View.GONE);
		sp = new SPUtils(this, Apn.USERID);
		userID = sp.getString(Apn.USERID);
		datalist = new ArrayList<>();
		typeList = new ArrayList<>();
		projectIdList = new ArrayList<>();
		projectNameList = new ArrayList<>();
		ssxAddressList = new ArrayList<>();
		startDateList = new ArrayList<>();
		endDateList = new ArrayList<>();
		newparentNameList = new ArrayList<>();
		postNameList = new ArrayList<>();
		idList = new ArrayList<>();
		evList = new ArrayList<>();
		LinearLayoutManager manager = new LinearLayoutManager(context);
		rvProject.setLayoutManager(manager);
		finishProjectAdapter = new FinishProjectAdapter();
		rvProject.setAdapter(finishProjectAdapter);
		// The listeners use finishProjectAdapter, so they are attached only after it is created
		// and set on the RecyclerView.
		listener();
	}

	@Override protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("已完成项目");
		MobclickAgent.onPause(this);
	}

	@Override protected void onResume() {
		super.onResume();
		if (StatusBarUtils.isStatusBarExists(this)) {
			StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
		}
		MobclickAgent.onPageStart("已完成项目");
		MobclickAgent.onResume(this);
		// Closed by cancelDialog in the error callback and on every response that passes the
		// sequence check.
		UiUtils.showLoadingDialog(context, "加载中", true);
		// With datalist null, any load-more that fires before the first response calls loadMoreEnd
		// instead of requesting page 2.
		datalist = null;
		typeList.clear();
		projectIdList.clear();
		projectNameList.clear();
		ssxAddressList.clear();
		startDateList.clear();
		endDateList.clear();
		newparentNameList.clear();
		postNameList.clear();
		idList.clear();
		evList.clear();
		// Bumping the counter makes in-flight responses and pending load-more tasks from earlier
		// resumes return early. Restarting at page 1 with empty lists keeps setNewData and the
		// parallel lists aligned.
		requestSeq++;
		index = 1;
		loadFinishProject();

	}

	@Override public int getLayoutId() {
		return R.layout.activity_finished_project1;
	}

	@Override public void initListener() {

	}

	private void listener() {
		rvProject.addOnItemTouchListener(new OnItemClickListener() {
			@Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				// Only rows whose type is 2 open the experience screen; taps on other rows do
				// nothing. Every value comes from the parallel lists at the tapped position.
				if (typeList.get(position) == 2) {
					Intent intent = new Intent(context, ProjectExperienceActivity.class);
					final String projectName = projectNameList.get(position);
					final String ssxAddress = ssxAddressList.get(position);
					String startDate = startDateList.get(position);
					String endDate = endDateList.get(position);
					String newparentName = newparentNameList.get(position);
					String postName = postNameList.get(position);
					String id = idList.get(position);
					KLog.i(projectName + "&&&" + ssxAddress + "&&&" + startDate + "&&&" + endDate + "&&&"
							+ newparentName + "&&&" + position + "&&&" + postName);
					intent.putExtra("projectName", projectName);
					// A null or empty address is sent as an empty string, so this extra is never
					// null.
					intent.putExtra("ssxAddress", TextUtils.isEmpty(ssxAddress) ? "" : ssxAddress);
					intent.putExtra("startDate", startDate);
					intent.putExtra("endDate", endDate);
					intent.putExtra("newparentName", newparentName);
					intent.putExtra("postName", postName);
					intent.putExtra("id", id);
					startActivity(intent);
				}
			}
		});
		rvProject.addOnItemTouchListener(new OnItemChildClickListener() {
			@Override public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// A child-view tap opens the evaluation screen only while the row's evaluate value
				// is 0, using request code 1.
				if (evList.get(position) == 0) {
					Intent intent = new Intent(MyApp.getContext(), EvaluateActivity.class);
					intent.putExtra("projectID", projectIdList.get(position));
					intent.putExtra("userID", userID);
					startActivityForResult(intent, 1);
				}
			}
		});
		finishProjectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override public void onLoadMoreRequested() {
				// Captured here so that a resume during the 500 ms delay cancels this load.
				final int seq = requestSeq;
				rvProject.postDelayed(new Runnable() {
					@Override public void run() {
						if (seq != requestSeq) {
							return;
						}
						// A non-null datalist means a page has arrived since the last reset, so
						// the next page is requested.
						if (datalist != null) {
							KLog.i("index111---------------------------" + index);
							index++;
							loadFinishProject();
						} else {
							finishProjectAdapter.loadMoreEnd();
						}
					}
				}, 500);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void loadPageFail() {
		// Undoes the load-more increment without going below page 1. For example, if page 2 fails,
		// index returns to 1 and the next load-more asks for page 2 again.
		if (index > 1) {
			index--;
		}
		finishProjectAdapter.loadMoreFail();
	}

	private void loadFinishProject() {
		// Compared in both callbacks so that a response to a request made before a later resume is
		// ignored.
		final int seq = requestSeq;
		OkHttpUtils.get().url(urlGetFinishProject)
				.addParams("userid", userID)
				.addParams("pageindex", "" + index)
				.addParams("pagesize", "" + pageSize)
				.build()
				.execute(new GenericsCallback<FinishProject>(new JsonGenericsSerializator()) {
					@Override public void onError(Call call, Exception e, int id) {
						if (seq != requestSeq) {
							return;
						}
						UiUtils.showToast(MyApp.getContext(), "加载出错");
						loadPageFail();
						ivLoadFail.setVisibility(View.VISIBLE);
						UiUtils.cancelDialog();
					}

					@Override public void onResponse(FinishProject response, int id) {
						if (seq != requestSeq) {
							return;
						}
						// Code 0 is the only success path. Code 500 and any other code show
						// different toasts, and both roll back the page through loadPageFail.
						if (response.getCode() == 0) {
							datalist = response.getData();
							if (datalist.size() > 0) {
								// The first page replaces the adapter's contents, which drops rows
								// from before the resume. Later pages are appended.
								if (index == 1) {
									finishProjectAdapter.setNewData(datalist);
								} else {
									finishProjectAdapter.addData(datalist);
								}
								finishProjectAdapter.notifyDataSetChanged();
								for (int i = 0; i < datalist.size(); i++) {
									typeList.add(datalist.get(i).getType());
									projectIdList.add(datalist.get(i).getProjectID());
									projectNameList.add(datalist.get(i).getProjectName());
									ssxAddressList.add(datalist.get(i).getSSXAddress());
									startDateList.add(datalist.get(i).getStartDate());
									endDateList.add(datalist.get(i).getEndDate());
									// The parent name is an Object that may be null. Storing an
									// empty string keeps newparentNameList the same length as the
									// other lists.
									Object o = datalist.get(i).getParentName();
									if (o == null) {
										newparentNameList.add("");
									} else {
										newparentNameList.add(o.toString());
									}
									postNameList.add(datalist.get(i).getPostName());
									idList.add(datalist.get(i).getId());
									int evaluate = datalist.get(i).getEvaluate();
									evList.add(evaluate);
								}
								rlNoData.setVisibility(View.GONE);
								rvProject.setVisibility(View.VISIBLE);
								finishProjectAdapter.loadMoreComplete();
							} else if (index < 2 && datalist.size() == 0) {
								finishProjectAdapter.setNewData(datalist);
								finishProjectAdapter.loadMoreComplete();
								rlNoData.setVisibility(View.VISIBLE);
								rvProject.setVisibility(View.GONE);
							} else if (index >= 2 && datalist.size() == 0) {
								finishProjectAdapter.loadMoreEnd();
							} else {
								finishProjectAdapter.loadMoreComplete();
							}
						} else if (response.getCode() == 500) {
							UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
							loadPageFail();
						} else {
							UiUtils.showToast(MyApp.getContext(), "网络状态异常");
							loadPageFail();
						}
						// Closes the loading dialog on success as well as on both error-code
						// paths.
						UiUtils.cancelDialog();
					}
				});
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override public void processClick(View v) {

	}

	/**
	 * The title-right view is hidden in initData, so this runs only if that view is made visible.
	 * It opens the experience screen with the same extra keys as a row tap, all set to empty
	 * strings.
	 */
	@OnClick(R.id.tv_title_right) public void onViewClicked() {
		Intent intent = new Intent(this, ProjectExperienceActivity.class);
		intent.putExtra("projectName", "");
		intent.putExtra("ssxAddress", "");
		intent.putExtra("ssxAddress", "");
		intent.putExtra("startDate", "");
		intent.putExtra("endDate", "");
		intent.putExtra("newparentName", "");
		intent.putExtra("postName", "");
		intent.putExtra("id", "");
		startActivity(intent);
	}
}
