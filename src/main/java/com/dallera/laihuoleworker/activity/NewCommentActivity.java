/*
 * Shows one post in detail: an author header, text, up to three images or a video cover, and a
 * like count, followed by its comment list. The user can like or unlike the post, comment on the
 * post or reply to a comment, and open the images or video in a viewer. initData reads the post
 * and user ids from the launching intent. initView builds the header and the adapter, and onResume
 * records a start time, inserts a local browse row and fetches the detail through
 * updatedSecretData, which fills the header and the adapter. onStop computes the time spent on the
 * page, updates that row and uploads it. The click handlers and the network callbacks share
 * listDetailData, commentData, commentId and refID, so each handler depends on the state left by
 * the last detail load.
 */
package com.dallera.laihuoleworker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.adapter.CommentAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.Comment;
import com.dallera.laihuoleworker.bean.CommentInfo;
import com.dallera.laihuoleworker.bean.FabData;
import com.dallera.laihuoleworker.bean.PhotoInfo;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.bean.SecretDetail;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.GlideCircleTransform;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;
import com.dallera.laihuoleworker.video.TCVideoPreviewActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewCommentActivity extends BaseActivity {
    /**
     * Does nothing; every click is handled by the listener field or by the adapter's child-click
     * listener instead.
     */
    @Override
    public void processClick(View view) {
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_secret_detail_activity)
    SwipeRefreshLayout swipeSDActivity;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    /**
     * These header views are found in the inflated header layout in initView rather than bound
     * with BindView, because they live in the adapter's header and not in the activity layout.
     */
    private ImageView ivSDHeadIcon;
    private TextView tvSDUserName;
    private TextView tvSDTime;
    private TextView tvSDShare;
    private TextView tvSDContent;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private TextView tvSDCollect;
    private ImageView ivSDCollect;
    private LinearLayout llSDCollect;
    private ImageView ivSDUpvoke;
    private TextView tvSDUpvoke;
    private LinearLayout llSDUpvoke;
    @BindView(R.id.rl_title)
    RelativeLayout rlCommentBar;
    @BindView(R.id.tv_comment_say)
    TextView tvCommentSay;
    /**
     * Its top margin is recomputed in onWindowFocusChanged so that the input bar sits at the
     * bottom of the screen.
     */
    @BindView(R.id.rl_comment_say)
    LinearLayout rlCommentSay;
    @BindView(R.id.et_comment_say)
    EditText etCommentSay;
    /**
     * Read from shared preferences in initData and sent as UserId only when posting a comment;
     * userID, from the intent, is used for likes, detail loading and browse records.
     */
    private String realUserId = null;
    private String userID = null;
    /**
     * Identifies the post in every request this screen makes.
     */
    private String newsID = null;
    private List<String> imgUrls;
    private long startTime;
    private long endTime;
    /**
     * The comment list from the latest detail response, handed to the adapter; it is reset to null
     * in onResume before each reload.
     */
    private List<Comment> commentData;
    /**
     * Kept in the same order as commentData and rebuilt on each load, so a row position from the
     * adapter maps to that row's comment id.
     */
    private List<String> commentId;
    CommentAdapter adapter;
    /**
     * Set in onResume and sent as RequestTime with the browse record; the same string is stored in
     * the local row.
     */
    private String currentDetailTime;//当前时间，用于上传服务器。
    /**
     * Null until a detail response arrives and again right after a comment is sent; the like
     * handler skips work while it is null.
     */
    private SecretDetail.Data listDetailData;
    private LinearLayout llSDSpace;
    /**
     * An empty value means the comment targets the post itself; a reply tap in a row sets it to
     * that comment's id, and it is reset to empty after each send.
     */
    private String refID = "";
    /**
     * Passed as the page value to both the local insert in onResume and the update in onStop.
     */
    private int pageid = 11;
    private String urlUploadBrowseRecord = Apn.SERVERURL + Apn.UPLOADBrowseRecord;
    private String urlGetSecretDetail = Apn.SERVERURL + Apn.GETSECRETDETAIL;
    private String urlSendComment = Apn.SERVERURL + Apn.SENDCOMMENT;
    private String urlSendFab = Apn.SERVERURL + Apn.SENDFABCODE;
    private SPUtils sp;
    private SPUtils sp1;
    /**
     * Filled from MyLong.getRand() on each resume; it is the key that links the local row inserted
     * in onResume to the update in onStop.
     */
    private Long id;
    /**
     * Obtained in onResume, so onStop relies on onResume having run first.
     */
    JDBCUtils jdbcUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_secret_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText("爆秘详情");
        // This loading dialog is closed in updatedSecretData, on both the error path and the
        // response path.
        UiUtils.showLoadingDialog(context, "正在加载", true);
        StatusBarUtils.setStatusBarLightMode(getWindow());

        // Inflated with no parent and then added as the adapter header, so the post body scrolls
        // together with the comments.
        View view = View.inflate(NewCommentActivity.this, R.layout.rv_secret_detail_head, null);

        ivSDHeadIcon = (ImageView) view.findViewById(R.id.iv_secret_detail_head);
        tvSDUserName = (TextView) view.findViewById(R.id.tv_secret_detail_username);
        tvSDTime = (TextView) view.findViewById(R.id.tv_secret_detail_timeover);
        tvSDShare = (TextView) view.findViewById(R.id.tv_secret_detail_share);
        tvSDContent = (TextView) view.findViewById(R.id.tv_secret_detail_content);

        llSDSpace = (LinearLayout) view.findViewById(R.id.ll_secret_detail_space);
        image1 = (ImageView) view.findViewById(R.id.iv_secret_detail_img1);
        image2 = (ImageView) view.findViewById(R.id.iv_secret_detail_img2);
        image3 = (ImageView) view.findViewById(R.id.iv_secret_detail_img3);

        llSDCollect = (LinearLayout) view.findViewById(R.id.ll_secret_detail_collect);
        tvSDCollect = (TextView) view.findViewById(R.id.tv_secret_detail_collect);
        llSDUpvoke = (LinearLayout) view.findViewById(R.id.ll_secret_detail_upvoke);
        ivSDUpvoke = (ImageView) view.findViewById(R.id.iv_secret_detail_upvoke);
        tvSDUpvoke = (TextView) view.findViewById(R.id.tv_secret_detail_upvoke);

        // Created here because updatedSecretData clears and refills this list rather than
        // replacing it.
        commentId = new ArrayList<>();
        imgUrls = new ArrayList<>();

        // A vertical list, so the header sits on top and the comments stack below it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyApp.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComment.setLayoutManager(layoutManager);
        adapter = new CommentAdapter();
        adapter.addHeaderView(view);
        rvComment.setAdapter(adapter);

        //设置子项的点击事件
        adapterlistener();
    }

    /**
     * Handles taps on views inside comment rows. Tapping a row's reply view opens the keyboard on
     * the shared input and stores that comment's id in refID, so the next send becomes a reply to
     * it.
     */
    private void adapterlistener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                switch (view.getId()) {
                    // The see-more tap is caught here but has no action.
                    case R.id.rl_comment_seemore:
                        break;
                    case R.id.tv_comment_say:
                        showSoftInputFromWindow(etCommentSay);
                        // Looks up the id by the row position the adapter reports, which relies on
                        // commentId matching the adapter's data order.
                        refID = commentId.get(i);
                        break;
                }
            }
        });
    }

    /**
     * 设置焦点显示EditText的软键盘
     *
     * @param editText
     */
    public void showSoftInputFromWindow(EditText editText) {
        // A view has to be focusable before requestFocus can take effect, and showSoftInput only
        // opens the keyboard for a view that already holds focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        MyApp.getContext();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A flags value of 0 asks for the keyboard with no extra flags.
        inputManager.showSoftInput(editText, 0);
    }

    @Override
    public void initListener() {
        // The header controls, the three images and the send button all share the single listener
        // below, which branches on the view id.
        llSDUpvoke.setOnClickListener(listener);
        llSDCollect.setOnClickListener(listener);
        tvSDShare.setOnClickListener(listener);
        image1.setOnClickListener(listener);
        image2.setOnClickListener(listener);
        image3.setOnClickListener(listener);
        tvCommentSay.setOnClickListener(listener);
        // Pull-to-refresh is disabled, so data reloads only in onResume and a few seconds after a
        // comment succeeds.
        swipeSDActivity.setEnabled(false);
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // This is the send button in the activity layout; the same id inside comment rows
                // is routed through adapterlistener instead.
                case R.id.tv_comment_say:
                    // An empty input shows a prompt and sends nothing.
                    if (TextUtils.isEmpty(etCommentSay.getText())) {
                        Toast.makeText(MyApp.getContext(), "说点什么吧", Toast.LENGTH_SHORT).show();
                    } else {
                        sendcomment();
                        // Clearing here is fine because sendcomment has already read the text
                        // before it returns; if the request fails, its error callback puts the
                        // text back.
                        etCommentSay.setText("");
                        refID = "";
                    }
                    break;
                // Likes are applied to the local model and the UI first and then posted. Taps are
                // ignored until a detail response has filled listDetailData.
                case R.id.ll_secret_detail_upvoke:
                    if (listDetailData == null) {
                        break;
                    }
                    // IsGood 0 means not yet liked. For example, a count of 4 becomes 5, the label
                    // shows "5" and a request with OperatType "1" is sent.
                    if (listDetailData.getIsGood() == 0) { //还没点赞
                        listDetailData.setIsGood(1);//点赞
                        listDetailData.setGoodCount(listDetailData.getGoodCount() + 1);//点赞数加1
                        tvSDUpvoke.setText(listDetailData.getGoodCount() + "");
                        ivSDUpvoke.setBackgroundResource(R.drawable.secret_upvoke_selected);
                        //上传点赞信息
                        OkHttpUtils
                                .post()
                                .url(urlSendFab)
                                .addParams("NewsId", newsID)
                                .addParams("OperatType", "1")
                                .addParams("UserId", userID)
                                .addParams("IsAnonymity", "1")
                                .build()
                                .execute(new GenericsCallback<FabData>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        KLog.a(e.toString());
                                        UiUtils.showToast(MyApp.getContext(), "获取点赞信息失败");
                                    }

                                    // The response body is not used; the like state shown is the
                                    // one already set before the request.
                                    @Override
                                    public void onResponse(FabData response, int id) {

                                    }
                                });
                    } else if (listDetailData.getIsGood() == 1) {//已经点赞
                        // When the count drops from 1 to 0, the label shows the text label instead
                        // of "0", matching the display rule in updatedSecretData.
                        if (listDetailData.getGoodCount() == 1) {//只有一条点赞数量
                            listDetailData.setGoodCount(listDetailData.getGoodCount() - 1);//点赞数减1
                            listDetailData.setIsGood(0); //取消点赞
                            tvSDUpvoke.setText("点赞");
                            ivSDUpvoke.setBackgroundResource(R.drawable.secret_upvoke);
                        } else {
                            listDetailData.setGoodCount(listDetailData.getGoodCount() - 1);//点赞数减1
                            listDetailData.setIsGood(0);//取消点赞
                            tvSDUpvoke.setText(listDetailData.getGoodCount() + "");
                            ivSDUpvoke.setBackgroundResource(R.drawable.secret_upvoke);
                        }
                        //上传取消点赞信息
                        OkHttpUtils
                                .post()
                                .url(urlSendFab)
                                .addParams("NewsId", newsID)
                                .addParams("OperatType", "2")
                                .addParams("UserId", userID)
                                .addParams("IsAnonymity", "1")
                                .build()
                                .execute(new GenericsCallback<FabData>(new JsonGenericsSerializator()) {
                                    @Override
                                    public void onError(Call call, Exception e, int id) {
                                        UiUtils.showToast(MyApp.getContext(), "获取点赞信息失败");
                                    }

                                    @Override
                                    public void onResponse(FabData response, int id) {

                                    }
                                });
                    }
                    break;
                // If the post has a video, the first image opens the video preview, with the first
                // video path as the source and the first image as the cover; otherwise it opens
                // the photo viewer.
                case R.id.iv_secret_detail_img1:
                    if (listDetailData.getVideo().size() > 0) {
                        // The duration extra is a fixed value parsed from a string literal and
                        // does not come from the post data.
                        long duration = Long.parseLong("16645");
                        Intent intent = new Intent(MyApp.getContext(), TCVideoPreviewActivity.class);
                        intent.putExtra("type", 3);
                        // Paths from the server are relative, so Apn.WEBURL is prefixed to build a
                        // full URL.
                        intent.putExtra("path", Apn.WEBURL + listDetailData.getVideo().get(0));
                        intent.putExtra("coverpath", Apn.WEBURL + listDetailData.getImgs().get(0));
                        intent.putExtra("duration", duration);
                        intent.putExtra("resolution", 1);
                        startActivity(intent);
                    } else {
                        // Builds full URLs for every image of the post, not only the tapped one,
                        // so the viewer gets the whole set.
                        List<String> imgurl = new ArrayList<>();
                        int size = listDetailData.getImgs().size();
                        for (int it = 0; it < size; it++) {
                            imgurl.add(Apn.WEBURL + listDetailData.getImgs().get(it));
                        }
                        KLog.i(imgurl);
                        Intent intent = new Intent(NewCommentActivity.this, selectPhotoActivity.class);
                        // The first argument is 0 here, and it is 1 and 2 in the image2 and image3
                        // branches; the second is the URL count and the third the URL list.
                        PhotoInfo info = new PhotoInfo(0, imgurl.size(), imgurl);
                        intent.putExtra("info", info);
                        startActivity(intent);
                    }
                    break;
                // Unlike image1, this view always opens the photo viewer, even when the post has a
                // video.
                case R.id.iv_secret_detail_img2:
                    List<String> imgurl = new ArrayList<>();
                    int size = listDetailData.getImgs().size();
                    for (int it = 0; it < size; it++) {
                        imgurl.add(Apn.WEBURL + listDetailData.getImgs().get(it));
                    }
                    Intent intent = new Intent(NewCommentActivity.this, selectPhotoActivity.class);
                    PhotoInfo info = new PhotoInfo(1, imgurl.size(), imgurl);
                    intent.putExtra("info", info);
                    startActivity(intent);
                    break;
                case R.id.iv_secret_detail_img3:
                    List<String> imgurl1 = new ArrayList<>();
                    int size1 = listDetailData.getImgs().size();
                    for (int it = 0; it < size1; it++) {
                        imgurl1.add(Apn.WEBURL + listDetailData.getImgs().get(it));
                    }
                    Intent intent1 = new Intent(NewCommentActivity.this, selectPhotoActivity.class);
                    PhotoInfo info1 = new PhotoInfo(2, imgurl1.size(), imgurl1);
                    intent1.putExtra("info", info1);
                    startActivity(intent1);
                    break;

            }
        }
    };

    /**
     * Posts the input text as a comment on the post, or as a reply when refID holds a comment id.
     * IsAnonymity and UserType are fixed values, and the user id comes from realUserId. On success
     * the screen is emptied and reloaded after a delay.
     */
    private void sendcomment() {
        KLog.i(refID + "!!!!!!!!!!!");
        // Captured before the request so the error callback can put the text back after the caller
        // has cleared the field.
        final String content = etCommentSay.getText().toString();
        OkHttpUtils
                .post()
                .url(urlSendComment)
                .addParams("NewsId", newsID)
                .addParams("RefId", refID)
                .addParams("UserId", realUserId)
                .addParams("IsAnonymity", "1")
                .addParams("Content", etCommentSay.getText().toString())
                .addParams("UserType", "2")
                .build()
                .execute(new GenericsCallback<CommentInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.i("传输评论失败。");
                        // Restores the text the user typed so it can be sent again.
                        etCommentSay.setText(content);
                        UiUtils.showToast(MyApp.getContext(), "评论发送失败");
                    }

                    @Override
                    public void onResponse(CommentInfo response, int id) {
                        KLog.i("传输评论成功。");
                        // Clears the list and the id map and nulls the detail model, so like taps
                        // are ignored until the reload completes.
                        commentData.clear();
                        commentId.clear();
                        adapter.notifyDataSetChanged();
                        listDetailData = null;

                        KLog.a(commentData);
                        KLog.a(listDetailData);

                        // Waits 3000 ms before fetching the detail again, so the list is empty for
                        // about three seconds before the refreshed comments appear.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                updatedSecretData();
                            }
                        }, 3000);
                    }
                });
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        userID = extras.getString("userId");
        newsID = extras.getString("newsId");
        KLog.i("userid:" + userID);
        KLog.i("newsid:" + newsID);
        sp = new SPUtils(this, Apn.USERID);
        realUserId = sp.getString(Apn.USERID);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //设置EditText的bottommargin

        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);

        int height = wm.getDefaultDisplay().getHeight();
        int commentSayHeight = rlCommentSay.getHeight();
        int height1 = StatusBarUtils.getStatusBarHeight(context);
        int height2 = rlCommentBar.getHeight();
        int margins = height - commentSayHeight - height1 - height2;
        // Copies the current layout params into a FrameLayout version, so the bar's parent is
        // expected to be a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(rlCommentSay.getLayoutParams());
        params.setMargins(0, margins, 0, 0);
        rlCommentSay.setLayoutParams(params);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean hideInputResult = isShouldHideInput(v, ev);
            KLog.v("hideInputResult", "zzz-->>" + hideInputResult);
            if (hideInputResult) {
                // v is non-null here, because isShouldHideInput returns false when no view has
                // focus.
                v.clearFocus();
                InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (v != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据触摸事件点击区域，判断是否隐藏键盘
     *
     * @param v
     * @param ev
     * @return
     */
    public boolean isShouldHideInput(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            // The position comes from getLocationInWindow and is compared with the raw screen
            // coordinates of the touch.
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            KLog.v("leftTop[]", "zz--left:" + left + "--top:" + top + "--bottom:" + bottom + "--right:" + right);
            KLog.v("event", "zz--getX():" + ev.getRawX() + "--getY():" + ev.getRawY());
            //获取触摸点的绝对坐标（相较于屏幕左上角）
            if (ev.getRawX() > left && ev.getRawX() < right
                    && ev.getRawY() > top && ev.getRawY() < bottom) {
                // 点击在输入框内，不隐藏键盘
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 友盟统计
     */
    @Override
    protected void onResume() {
        // Each resume starts the analytics page, generates a new random key and start time,
        // inserts a fresh local row, and then resets and reloads the post data.
        super.onResume();
        if (StatusBarUtils.isStatusBarExists(this)) {
            // Only runs when the status bar is present.
            StatusBarUtils.setColor(NewCommentActivity.this, Color.parseColor("#ffffff"), 0);
        }
        MobclickAgent.onPageStart("爆秘详情");
        MobclickAgent.onResume(this);
        jdbcUtils = JDBCUtils.getInstance();
        currentDetailTime = DateUtils.getCurrentDetailTime();
        startTime = System.currentTimeMillis();
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
        // The residence time starts at 0 and is replaced by the real value in onStop, under the
        // same key.
        jdbcUtils.insertdata(id,userID,pageid,currentDetailTime,0L);

        // Cleared before the reload so that no handler acts on data from an earlier visit while
        // the request is pending.
        listDetailData = null;
        commentData = null;
        updatedSecretData();

    }

    /**
     * Fetches the post detail with a GET. Code 0 refreshes the comment list and every header view;
     * code 500 shows a toast and marks the adapter's load as failed; any other code only closes
     * the loading dialog.
     */
    private void updatedSecretData() {
        OkHttpUtils
                .get()
                .url(urlGetSecretDetail)
                .addParams("NewsId", newsID)
                .addParams("UserId", userID)
                .build()
                .execute(new GenericsCallback<SecretDetail>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        KLog.d("获取爆秘详细页面失败" + e);
                        UiUtils.cancelDialog();
                        UiUtils.showToast(MyApp.getContext(), "获取爆秘详情失败");
                    }

                    @Override
                    public void onResponse(SecretDetail response, int id) {
                        KLog.d("获取爆秘详细页面成功");
                        if (response.getCode() == 0) {
                            listDetailData = response.getData();
                            commentData = listDetailData.getComment();
                            imgUrls = listDetailData.getImgs();
                            // Rebuilds the id map in the same order as commentData, which
                            // adapterlistener relies on.
                            commentId.clear();
                            for (int i = 0; i < commentData.size(); i++) {
                                commentId.add(commentData.get(i).getId());
                            }
                            // An empty comment list still replaces the adapter data, so comments
                            // from an earlier load are removed.
                            if (commentData.size() > 0) {
                                adapter.setNewData(commentData);
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.setNewData(new ArrayList<Comment>());
                            }

                            //设置顶部信息
                            Glide.with(MyApp.getContext())
                                    .load(Apn.WEBURL + listDetailData.getHeadIcon())
                                    .placeholder(R.drawable.secret_sample_head1)
                                    .transform(new GlideCircleTransform(MyApp.getContext()))
                                    .dontAnimate()
                                    .into(ivSDHeadIcon);
                            tvSDUserName.setText(listDetailData.getNickName());
                            tvSDTime.setText(listDetailData.getTipsTime());
                            String content = listDetailData.getContent();
                            if (TextUtils.isEmpty(content)) {
                                tvSDContent.setVisibility(View.GONE);
                            } else {
                                tvSDContent.setVisibility(View.VISIBLE);
                                tvSDContent.setText(listDetailData.getContent());
                            }

                            //如果没有点过赞
                            if (listDetailData.getIsGood() == 0 && listDetailData.getGoodCount() == 0) {
                                tvSDUpvoke.setText("点赞");
                                ivSDUpvoke.setBackgroundResource(R.drawable.secret_upvoke);
                            } else if (listDetailData.getIsGood() == 0 && listDetailData.getGoodCount() > 0) {
                                tvSDUpvoke.setText(listDetailData.getGoodCount() + "");
                                ivSDUpvoke.setBackgroundResource(R.drawable.secret_upvoke);
                            } else if (listDetailData.getIsGood() != 0 && listDetailData.getGoodCount() == 0) {
                                tvSDUpvoke.setText("点赞");
                                ivSDUpvoke.setBackgroundResource(R.drawable.secret_upvoke_selected);
                            } else if (listDetailData.getIsGood() != 0 && listDetailData.getGoodCount() > 0) {
                                tvSDUpvoke.setText(listDetailData.getGoodCount() + "");
                                ivSDUpvoke.setBackgroundResource(R.drawable.secret_upvoke_selected);
                            }

                            // A video, or exactly one image, shows only image1, using the first
                            // image or a null source (which leaves the placeholder) when there are
                            // no images. Two images fill image1 and image2, three fill all three,
                            // and any other count with no video hides the image area.
                            if (listDetailData.getVideo().size() > 0 || imgUrls.size() == 1) {
                                llSDSpace.setVisibility(View.VISIBLE);
                                Glide.with(MyApp.getContext())
                                        .load(listDetailData.getImgs().isEmpty() ? null : Apn.WEBURL + listDetailData.getImgs().get(0))
                                        .placeholder(R.drawable.secret_sample)
                                        .dontAnimate()
                                        .into(image1);
                            } else if (imgUrls.size() == 2) {
                                llSDSpace.setVisibility(View.VISIBLE);
                                Glide.with(MyApp.getContext())
                                        .load(Apn.WEBURL + listDetailData.getImgs().get(0))
                                        .placeholder(R.drawable.secret_sample)
                                        .dontAnimate()
                                        .into(image1);
                                Glide.with(MyApp.getContext())
                                        .load(Apn.WEBURL + listDetailData.getImgs().get(1))
                                        .placeholder(R.drawable.secret_sample)
                                        .dontAnimate()
                                        .into(image2);
                            } else if (listDetailData.getImgs().size() == 3) {
                                llSDSpace.setVisibility(View.VISIBLE);
                                Glide.with(MyApp.getContext())
                                        .load(Apn.WEBURL + listDetailData.getImgs().get(0))
                                        .placeholder(R.drawable.secret_sample)
                                        .dontAnimate()
                                        .into(image1);
                                Glide.with(MyApp.getContext())
                                        .load(Apn.WEBURL + listDetailData.getImgs().get(1))
                                        .placeholder(R.drawable.secret_sample)
                                        .dontAnimate()
                                        .into(image2);
                                Glide.with(MyApp.getContext())
                                        .load(Apn.WEBURL + listDetailData.getImgs().get(2))
                                        .placeholder(R.drawable.secret_sample)
                                        .dontAnimate()
                                        .into(image3);
                            } else {
                                llSDSpace.setVisibility(View.GONE);
                            }

                        } else if (response.getCode() == 500) {
                            UiUtils.showToast(MyApp.getContext(), "服务器状态异常");
                            adapter.loadMoreFail();
                        }
                        // Runs after every response, whatever its code, so the loading dialog
                        // opened in initView is always closed here.
                        UiUtils.cancelDialog();
                    }
                });
    }

    /**
     * Sends the time spent on the page, in milliseconds as a string, together with the request
     * time recorded at resume. Errors are ignored, and the response is only logged.
     */
    private void uploadBrowseRecord(long residenceTime) {
        OkHttpUtils
                .get()
                .url(urlUploadBrowseRecord)
                .addParams("NewsId", newsID)
                .addParams("userid",userID)
                .addParams("ResidenceTime", residenceTime + "")
                .addParams("RequestTime", currentDetailTime)
                .addParams("OperatType", "2")
                .build()
                .execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        if (response.getCode() == 0) {
                            KLog.i("用户爆秘详情浏览记录上传成功！");
                        } else if (response.getCode() == 500) {
                            KLog.i("用户爆秘详情浏览记录上传失败！");
                        }
                    }
                });

    }

    /**
     * 友盟统计
     */
    @Override
    protected void onStop() {
        // The residence time is endTime - startTime in milliseconds; for example, a resume at 1000
        // and a stop at 46000 give 45000. It updates the local row keyed by the same id and
        // request time inserted in onResume, and is then uploaded to the server.
        super.onStop();
        MobclickAgent.onPageEnd("爆秘详情");
        MobclickAgent.onPause(this);
        endTime = System.currentTimeMillis();
        long ResidenceTime = endTime - startTime;
        KLog.i(ResidenceTime+"");
        jdbcUtils.updatadata(id,userID,pageid,currentDetailTime,ResidenceTime);
        uploadBrowseRecord(ResidenceTime);//上传用户停留时长
    }
}
