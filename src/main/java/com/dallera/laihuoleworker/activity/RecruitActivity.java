/*
 * Runs a recruiting screen with three eight-cell prize grids, a share panel and blinking lamp
 * images. Network callbacks fetch the invite count, each grid's eight prizes and the share
 * content. They pass the beans in Bundles to `handler`, which fills labels, remaining-draw
 * counters and dialogs. Tapping a grid's centre cell requests a draw result, and `handler` matches
 * that result to a cell tag. It then starts a worker thread that walks `number2` round the cells,
 * posting one highlight per step and then a stop message to `mHandler`. `handler1` alternates lamp
 * bitmaps every 400 ms, and onResume/onStop record each visit's stay time through JDBCUtils.
 */
package com.dallera.laihuoleworker.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.InviteCountInfo;
import com.dallera.laihuoleworker.bean.RecruitLuckyData;
import com.dallera.laihuoleworker.bean.Response;
import com.dallera.laihuoleworker.bean.ShareInfo;
import com.dallera.laihuoleworker.dbraletive.JDBCUtils;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DateUtils;
import com.dallera.laihuoleworker.util.DialogUtils;
import com.dallera.laihuoleworker.util.MyLong;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

public class RecruitActivity extends BaseActivity {

    /**
     * Highlight codes for `mHandler`: the tens digit is the cell (1 to 8) and the units digit is
     * the grid (1 to 3), so MESSAGE_53 lights rl5_3. The values 11 and 12 are also used as `what`
     * on `handler` for invite-count and share-info results. Each handler only sees messages sent
     * to it, so the overlap does not mix them.
     */
    public static final int MESSAGE_11 = 11;
    public static final int MESSAGE_12 = 12;
    public static final int MESSAGE_13 = 13;
    public static final int MESSAGE_21 = 21;
    public static final int MESSAGE_22 = 22;
    public static final int MESSAGE_23 = 23;
    public static final int MESSAGE_31 = 31;
    public static final int MESSAGE_32 = 32;
    public static final int MESSAGE_33 = 33;
    public static final int MESSAGE_41 = 41;
    public static final int MESSAGE_42 = 42;
    public static final int MESSAGE_43 = 43;
    public static final int MESSAGE_51 = 51;
    public static final int MESSAGE_52 = 52;
    public static final int MESSAGE_53 = 53;
    public static final int MESSAGE_61 = 61;
    public static final int MESSAGE_62 = 62;
    public static final int MESSAGE_63 = 63;
    public static final int MESSAGE_71 = 71;
    public static final int MESSAGE_72 = 72;
    public static final int MESSAGE_73 = 73;
    public static final int MESSAGE_81 = 81;
    public static final int MESSAGE_82 = 82;
    public static final int MESSAGE_83 = 83;
    /**
     * Sent once per grid when its spin thread finishes; the Bundle key "msg" carries the final
     * cell index, 0 to 7.
     */
    public static final int MESSAGE_STOP_1 = 101;
    public static final int MESSAGE_STOP_2 = 102;
    public static final int MESSAGE_STOP_3 = 103;
    /**
     * Codes for `handler1`, which alternates between the plain and the "s" lamp bitmap sets.
     */
    public static final int LAMP1 = 771;
    public static final int LAMP1S = 772;
    /**
     * Draw counts per grid, used three ways: as the ConsumeCount query value in loadLuckyData, as
     * the `what` of the prize-list message (so 1, 5 and 10 route to textViews1, 2 and 3), and as
     * the argument of loadLuckyResult.
     */
    private static final int GETLUCKY_ONETIMES = 1;
    private static final int GETLUCKY_FIVETIMES = 5;
    private static final int GETLUCKY_TENTIMES = 10;
    /**
     * Result codes on `handler` for a finished draw request of each grid; 22 equals MESSAGE_22
     * numerically, but only `handler` receives these.
     */
    private static final int GETLUCKY_ONETIMESRESULT = 22;
    private static final int GETLUCKY_FIVETIMESRESULT = 23;
    private static final int GETLUCKY_TENTIMESRESULT = 24;
    /**
     * Step thresholds for `number2` in the spin threads. Below 30 a step sleeps FASTEST_TIME,
     * between 30 and 45 FAST_TIME, and between 45 and 60 MIDDLE_SLOW_TIME; all other values sleep
     * SLOW_TIME. LAST_TIME also sets how many steps run before the stop.
     */
    private static final int FIRST_TIME = 30;
    private static final int MIDDLE_TIME = 45;
    private static final int LAST_TIME = 60;
    /**
     * Sleep lengths in milliseconds between highlight steps; they grow with the step count, so the
     * light slows down near the end.
     */
    private static final int FASTEST_TIME = 80;
    private static final int FAST_TIME = 115;
    private static final int MIDDLE_SLOW_TIME = 150;
    private static final int SLOW_TIME = 200;
    /**
     * Cell indices 0 to 7. They equal number2 % 8 and the position of a cell's TextView in
     * textViews1/2/3; index 0 is the rl1_x / tv1_x cell.
     */
    private static final int CHOOSE_ONE = 0;
    private static final int CHOOSE_TWO = 1;
    private static final int CHOOSE_THREE = 2;
    private static final int CHOOSE_FOUR = 3;
    private static final int CHOOSE_FIVE = 4;
    private static final int CHOOSE_SIX = 5;
    private static final int CHOOSE_SEVEN = 6;
    private static final int CHOOSE_EIGHT = 7;
    /**
     * Step counter for the spin. The main thread seeds it with 1 to 8 before each spin, and the
     * worker thread increments its own copy of it. The cell lit at each step is number2 % 8.
     */
    int number2 = 8;
    /**
     * Cell backgrounds decoded once in initLuckyData: rotateBitmap marks the lit cell, and
     * whiteBitmap marks every other cell of that grid.
     */
    Bitmap rotateBitmap;
    Bitmap whiteBitmap;
    /**
     * The prize cells of grid x are rl1_x to rl8_x; rl9_x is that grid's centre cell, which starts
     * a draw and is never highlighted.
     */
    @BindView(R.id.rl1_1)
    ImageView rl11;
    @BindView(R.id.rl1_2)
    ImageView rl12;
    @BindView(R.id.rl1_3)
    ImageView rl13;
    @BindView(R.id.rl2_1)
    ImageView rl21;
    @BindView(R.id.rl2_2)
    ImageView rl22;
    @BindView(R.id.rl2_3)
    ImageView rl23;
    @BindView(R.id.rl3_1)
    ImageView rl31;
    @BindView(R.id.rl3_2)
    ImageView rl32;
    @BindView(R.id.rl3_3)
    ImageView rl33;
    @BindView(R.id.rl4_1)
    ImageView rl41;
    @BindView(R.id.rl4_2)
    ImageView rl42;
    @BindView(R.id.rl4_3)
    ImageView rl43;
    @BindView(R.id.rl5_1)
    ImageView rl51;
    @BindView(R.id.rl5_2)
    ImageView rl52;
    @BindView(R.id.rl5_3)
    ImageView rl53;
    @BindView(R.id.rl6_1)
    ImageView rl61;
    @BindView(R.id.rl6_2)
    ImageView rl62;
    @BindView(R.id.rl6_3)
    ImageView rl63;
    @BindView(R.id.rl7_1)
    ImageView rl71;
    @BindView(R.id.rl7_2)
    ImageView rl72;
    @BindView(R.id.rl7_3)
    ImageView rl73;
    @BindView(R.id.rl8_1)
    ImageView rl81;
    @BindView(R.id.rl8_2)
    ImageView rl82;
    @BindView(R.id.rl8_3)
    ImageView rl83;
    @BindView(R.id.rl9_1)
    ImageView rl91;
    @BindView(R.id.rl9_2)
    ImageView rl92;
    @BindView(R.id.rl9_3)
    ImageView rl93;
    @BindView(R.id.rll_1)
    RelativeLayout rll1;
    @BindView(R.id.rll_2)
    RelativeLayout rll2;
    @BindView(R.id.rll_3)
    RelativeLayout rll3;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_1_lamp)
    ImageView iv1Lamp;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_2_lamp)
    ImageView iv2Lamp;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_3_lamp)
    ImageView iv3Lamp;
    /**
     * Prize labels: tvN_x is the text of cell N in grid x. Each is filled as "<gold>金币" and
     * carries the prize id as its tag.
     */
    @BindView(R.id.tv1_1)
    TextView tv11;
    @BindView(R.id.tv2_1)
    TextView tv21;
    @BindView(R.id.tv3_1)
    TextView tv31;
    @BindView(R.id.tv4_1)
    TextView tv41;
    @BindView(R.id.tv5_1)
    TextView tv51;
    @BindView(R.id.tv6_1)
    TextView tv61;
    @BindView(R.id.tv7_1)
    TextView tv71;
    @BindView(R.id.tv8_1)
    TextView tv81;
    @BindView(R.id.tv9_1)
    TextView tv91;
    @BindView(R.id.tv1_2)
    TextView tv12;
    @BindView(R.id.tv2_2)
    TextView tv22;
    @BindView(R.id.tv3_2)
    TextView tv32;
    @BindView(R.id.tv4_2)
    TextView tv42;
    @BindView(R.id.tv5_2)
    TextView tv52;
    @BindView(R.id.tv6_2)
    TextView tv62;
    @BindView(R.id.tv7_2)
    TextView tv72;
    @BindView(R.id.tv8_2)
    TextView tv82;
    @BindView(R.id.tv9_2)
    TextView tv92;
    @BindView(R.id.tv1_3)
    TextView tv13;
    @BindView(R.id.tv2_3)
    TextView tv23;
    @BindView(R.id.tv3_3)
    TextView tv33;
    @BindView(R.id.tv4_3)
    TextView tv43;
    @BindView(R.id.tv5_3)
    TextView tv53;
    @BindView(R.id.tv6_3)
    TextView tv63;
    @BindView(R.id.tv7_3)
    TextView tv73;
    @BindView(R.id.tv8_3)
    TextView tv83;
    @BindView(R.id.tv9_3)
    TextView tv93;
    @BindView(R.id.tv_invited_friends)
    TextView tvInvitedFriends;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.btn_recuit)
    ImageView btnRecuit;
    /**
     * Lamp bitmaps for the three grids: the plain set is shown on LAMP1 and the "s" set on LAMP1S.
     */
    Bitmap lamp1;
    Bitmap lamp1s;
    Bitmap lamp2;
    Bitmap lamp2s;
    Bitmap lamp3;
    Bitmap lamp3s;
    /**
     * Set to this activity in initData and used for dialogs, toasts and layout inflation; anything
     * using it must run after initData.
     */
    private Context context;
    /**
     * Most recently created dialog. Every dialog is also appended to `dialogs`, which
     * dismissDialog and several buttons walk to close all of them.
     */
    private Dialog mCameraDialog;
    private List<Dialog> dialogs;
    private List<TextView> textViews1;
    private List<TextView> textViews2;
    private List<TextView> textViews3;
    private SPUtils sp;
    private SPUtils sp2;
    /**
     * Share content filled by the share-info case of `handler` and read later by showShare and the
     * QR-code task; it stays null until a share-info response arrives.
     */
    private String url;
    private String title;
    private String text;
    private String imageUrl;
    private Platform plat;
    /**
     * Visit timing: startTime is set in onResume and endTime in onStop, and their difference in
     * milliseconds is written to the visit record.
     */
    private long startTime;
    private long endTime;
    private long startTime1;
    private String currentDetailTime;
    /**
     * Request addresses built once from Apn constants: prize list, invite count, share info and
     * draw result.
     */
    private String urlGetLuckyData = Apn.SERVERURL + Apn.GETLUCKYDATA;
    private String urlGetInviteCount = Apn.SERVERURL + Apn.GETINVITECOUNT;
    private String urlGetRecuitShareInfo = Apn.SERVERURL + Apn.GETRCUITSHAREINFO;
    private String urlGetLuckyResult = Apn.SERVERURL + Apn.GETLUCKYRESULT;
    //    数据库操作
    JDBCUtils jdbcUtils;
    // 保存本次停留时间id
    private Long id;
    /**
     * Worker id read from preferences in initData and sent with the invite-count, share-info and
     * draw requests.
     */
    private String userID = null;
    /**
     * Indices (0 to 7) of the cells whose tag equals the latest draw result. It is rebuilt on the
     * main thread before each spin, and the spin thread reads its first entry.
     */
    private List<Integer> luckInteger;
    /**
     * Draw activity id per grid, taken from the first item of that grid's prize list and sent as
     * LuckyDrawId with each draw request.
     */
    private String luckyDrawId1;
    private String luckyDrawId5;
    private String luckyDrawId10;
    private String username;
    /**
     * Remaining draws per grid, all derived from one server count by integer division. For
     * example, 23 gives 23, 4 and 2 for the 1-, 5- and 10-draw grids. A centre cell only requests
     * a draw when its count is above zero.
     */
    private int remainDrawNum1 = 0;
    private int remainDrawNum5 = 0;
    private int remainDrawNum10 = 0;
    /**
     * Page identifier written with every visit record.
     */
    private int pageid = 7;
    // Set in onDestroy; ends the lamp loop and suppresses the prize dialog afterwards.
    private volatile boolean destroyed = false;
    /**
     * Main-thread handler for network results. Each callback puts its response bean into a Bundle
     * under a fixed key, and the case chosen by msg.what reads it back by that key.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Invite-count result from loadInviteCount. It shows the team size and recomputes
                // the three remaining-draw counters. It also arrives after every finished spin, so
                // the counters follow the server's count.
                case MESSAGE_11:
                    Bundle data11 = msg.getData();
                    InviteCountInfo inviteCountInfo11 = data11.getParcelable("invitecount");
                    InviteCountInfo.DataBean data1 = inviteCountInfo11.getData();
                    int teamMember = data1.getTeamMember();//团队人数
                    int remainDrawNum = data1.getRemainDrawNum();//剩余抽奖次数1
                    remainDrawNum1 = remainDrawNum;
                    remainDrawNum5 = remainDrawNum / 5;
                    remainDrawNum10 = remainDrawNum / 10;
                    tvInvitedFriends.setText(teamMember + "");
                    tv1.setText("剩余抽奖次数：" + remainDrawNum1);
                    tv2.setText("剩余抽奖次数：" + remainDrawNum5);
                    tv3.setText("剩余抽奖次数：" + remainDrawNum10);
                    break;
                // Share-info result. It stores the title, text, image and link, then builds a
                // bottom sheet whose buttons all go to btnlistener.
                case MESSAGE_12:
                    Bundle data12 = msg.getData();
                    ShareInfo shareInfo12 = data12.getParcelable("shareinfo");
                    ShareInfo.DataBean data = shareInfo12.getData();
                    title = data.getTitle();
                    text = data.getText();
                    imageUrl = data.getImageUrl();
                    url = data.getUrl();
                    KLog.i(url);
                    //弹出自定义弹框
                    mCameraDialog = new Dialog(context, R.style.my_share_dialog);
                    // Inflated with a null parent, so the window size is set by hand below instead
                    // of from layout params.
                    LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(
                            R.layout.dialog_share_face, null);

                    rootView.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
                    rootView.findViewById(R.id.ll_share_tecent).setOnClickListener(btnlistener);
                    rootView.findViewById(R.id.ll_share_qq_zone).setOnClickListener(btnlistener);
                    rootView.findViewById(R.id.ll_share_wechat).setOnClickListener(btnlistener);
                    rootView.findViewById(R.id.ll_share_friend_circ).setOnClickListener(btnlistener);
                    rootView.findViewById(R.id.ll_share_face_to_face).setOnClickListener(btnlistener);
                    mCameraDialog.setContentView(rootView);
                    Window dialogWindow = mCameraDialog.getWindow();
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.x = 0; // 新位置X坐标
                    lp.y = -20; // 新位置Y坐标
                    // The sheet is made as wide as the screen and as tall as the layout measures
                    // under unspecified size specs (measure(0, 0)).
                    lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
                    rootView.measure(0, 0);
                    lp.height = rootView.getMeasuredHeight();
                    lp.alpha = 9f; // 透明度
                    dialogWindow.setAttributes(lp);
                    DialogUtils.hideBottomBar(mCameraDialog);//隐藏虚拟按键
                    mCameraDialog.show();
                    // Tracked so that a share choice or cancel can close it through dismissDialog.
                    dialogs.add(mCameraDialog);
                    break;
                // Prize list for the one-draw grid. loadLuckyData only sends it when there are
                // exactly eight items, so item i maps straight onto textViews1 position i. The tag
                // keeps the prize id so that a later draw result can be matched to a cell.
                case GETLUCKY_ONETIMES:
                    Bundle data_1 = msg.getData();
                    RecruitLuckyData data1_1 = data_1.getParcelable("info");
                    List<RecruitLuckyData.DataBean> data1s = data1_1.getData();
                    luckyDrawId1 = data1s.get(0).getLuckyDrawId();
                    for (int i = 0; i < data1s.size(); i++) {
                        textViews1.get(i).setText(data1s.get(i).getGold() + "金币");
                        textViews1.get(i).setTag(data1s.get(i).getId());
                    }
                    break;
                // Same as the one-draw case, for the five-draw grid and textViews2.
                case GETLUCKY_FIVETIMES:
                    Bundle data_5 = msg.getData();
                    RecruitLuckyData data5_5 = data_5.getParcelable("info");
                    List<RecruitLuckyData.DataBean> data5s = data5_5.getData();
                    luckyDrawId5 = data5s.get(0).getLuckyDrawId();
                    for (int i = 0; i < data5s.size(); i++) {
                        textViews2.get(i).setText(data5s.get(i).getGold() + "金币");
                        textViews2.get(i).setTag(data5s.get(i).getId());
                    }
                    break;
                // Same again, for the ten-draw grid and textViews3.
                case GETLUCKY_TENTIMES:
                    Bundle data_10 = msg.getData();
                    RecruitLuckyData data10_10 = data_10.getParcelable("info");
                    List<RecruitLuckyData.DataBean> data10s = data10_10.getData();
                    luckyDrawId10 = data10s.get(0).getLuckyDrawId();
                    for (int i = 0; i < data10s.size(); i++) {
                        textViews3.get(i).setText(data10s.get(i).getGold() + "金币");
                        textViews3.get(i).setTag(data10s.get(i).getId());
                    }
                    break;
                // Draw result for the one-draw grid. The two special result strings only show a
                // toast and start no spin; any other value is treated as a prize id to look up
                // among the cell tags.
                case GETLUCKY_ONETIMESRESULT:
                    Bundle data22 = msg.getData();
                    Response response22 = data22.getParcelable("resultinfo");
                    String data22s = response22.getData();
                    if (data22s.equals("10000")) {
                        UiUtils.showToast(context, "抽奖机会不足");
                    } else if (data22s.equals("10001")) {
                        UiUtils.showToast(context, "抽奖活动已失效");
                    } else {
                        // Collects every cell whose tag equals the result. The spin stops on the
                        // first match, and an empty list makes it stop on index 4. A cell without
                        // a tag would make getTag() null here, so the prize list must have arrived
                        // first.
                        luckInteger = new ArrayList<>();
                        for (int i = 0; i < textViews1.size(); i++) {
                            if (textViews1.get(i).getTag().equals(data22s)) {
                                luckInteger.add(i);
                            }
                        }
                        if (luckInteger.size() > 0) {
                            for (int i = 0; i < luckInteger.size(); i++) {
                                KLog.i(data22s + "===========" + luckInteger.get(i));
                            }
                        }

                        // Random start: number2 becomes 1 to 8, so each spin begins on a different
                        // cell.
                        Random random22 = new Random();
                        number2 = random22.nextInt(8) + 1;
                        final int start22 = number2;
                        final List<Integer> luck22 = luckInteger;
                        // Spin thread. It posts one highlight per step to mHandler and sleeps
                        // between steps, so the main thread stays free to draw each change.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                int number2 = start22;
                                List<Integer> luckInteger = luck22;
                                Random random = new Random();
                                int luckyTemp = 4;//没中奖的默认
                                int remainder;
                                // remainder sets the last step so that the light arrives just
                                // before the stop cell. Example: a first match at index 2 gives
                                // remainder 5, and the loop runs until number2 = 65, whose 65 % 8
                                // = 1 lights index 1. The stop message then lights index 2. With
                                // no match, the stop index is 4 and the loop ends at 64.
                                if (luckInteger.size() > 0) {
                                    luckyTemp = luckInteger.get(0);//封装luckyIndex为第一次中奖位置
                                    remainder = luckyTemp + 3;
                                } else {
                                    remainder = 4;
                                }

                                KLog.i(luckyTemp + "");
                                // Each pass maps number2 % 8 to a grid-1 code, increments number2,
                                // sends the code, then sleeps according to the new value. For
                                // example, 29 sleeps 80 ms, 40 sleeps 115 ms and 50 sleeps 150 ms.
                                // Exactly 30, exactly 45, and anything from 60 up sleep 200 ms.
                                while (number2 <= remainder + LAST_TIME) {
                                    Message message = new Message();
                                    switch (number2 % 8) {
                                        case CHOOSE_ONE:
                                            message.what = MESSAGE_11;
                                            break;
                                        case CHOOSE_TWO:
                                            message.what = MESSAGE_21;
                                            break;
                                        case CHOOSE_THREE:
                                            message.what = MESSAGE_31;
                                            break;
                                        case CHOOSE_FOUR:
                                            message.what = MESSAGE_41;
                                            break;
                                        case CHOOSE_FIVE:
                                            message.what = MESSAGE_51;
                                            break;
                                        case CHOOSE_SIX:
                                            message.what = MESSAGE_61;
                                            break;
                                        case CHOOSE_SEVEN:
                                            message.what = MESSAGE_71;
                                            break;
                                        case CHOOSE_EIGHT:
                                            message.what = MESSAGE_81;
                                            break;
                                    }
                                    number2++;
                                    mHandler.sendMessage(message);
                                    if (number2 < FIRST_TIME) {
                                        try {
                                            Thread.sleep(FASTEST_TIME);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    } else if (number2 > FIRST_TIME && number2 < MIDDLE_TIME) {
                                        try {
                                            Thread.sleep(FAST_TIME);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    } else if (number2 > MIDDLE_TIME && number2 < LAST_TIME) {
                                        try {
                                            Thread.sleep(MIDDLE_SLOW_TIME);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            Thread.sleep(SLOW_TIME);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // After the loop, MESSAGE_STOP_1 carries the stop index, so
                                // mHandler can light the final cell, show the prize and make the
                                // centre cell clickable again.
                                Message mainMessage = new Message();
                                mainMessage.what = MESSAGE_STOP_1;
                                //存储中奖位置，传递到主线程判断，停止位置的标志
                                Bundle b = new Bundle();
                                b.putInt("msg", luckyTemp);
                                mainMessage.setData(b);
                                mHandler.sendMessage(mainMessage);

                            }
                        }).start();
                        // The centre cell stays unclickable until MESSAGE_STOP_1 restores it, so a
                        // second draw on this grid cannot start while this spin runs.
                        rl91.setClickable(false);//防止连续抽奖
                    }
                    break;
                // Five-draw grid result. It follows the one-draw flow, matching against textViews2
                // and driving the MESSAGE_x2 codes and MESSAGE_STOP_2.
                case GETLUCKY_FIVETIMESRESULT:
                    Bundle data23 = msg.getData();
                    Response response23 = data23.getParcelable("resultinfo");
                    String data23s = response23.getData();
                    if (data23s.equals("10000")) {
                        UiUtils.showToast(context, "抽奖机会不足");
                    } else if (data23s.equals("10001")) {
                        UiUtils.showToast(context, "抽奖活动已失效");
                    } else {
                        // Match the result against the five-draw grid's tags; only the first
                        // matching index sets the stop cell.
                        luckInteger = new ArrayList<>();
                        for (int i = 0; i < textViews2.size(); i++) {
                            if (textViews2.get(i).getTag().equals(data23s)) {
                                luckInteger.add(i);
                            }
                        }
                        if (luckInteger.size() > 0) {
                            for (int i = 0; i < luckInteger.size(); i++) {
                                KLog.i(data23s + "===========" + luckInteger.get(i));
                            }
                        }

                        // Random start from 1 to 8 as in grid 1. Each spin thread advances its
                        // own copy of number2.
                        Random random23 = new Random();
                        number2 = random23.nextInt(8) + 1;
                        final int start23 = number2;
                        final List<Integer> luck23 = luckInteger;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                int number2 = start23;
                                List<Integer> luckInteger = luck23;
                                Random random = new Random();
                                int luckyTemp = 4;//没中奖的默认
                                int remainder;
                                if (luckInteger.size() > 0) {
                                    luckyTemp = luckInteger.get(0);//封装luckyIndex为第一次中奖位置
                                    remainder = luckyTemp + 3;
                                } else {
                                    remainder = 4;
                                }

                                KLog.i(luckyTemp + "");
                                // Same loop bound and timing as the one-draw spin, but emitting
                                // MESSAGE_x2 codes, so only grid 2's cells change.
                                while (number2 <= remainder + LAST_TIME) {
                                    Message message = new Message();
                                    switch (number2 % 8) {
                                        case CHOOSE_ONE:
                                            message.what = MESSAGE_12;
                                            break;
                                        case CHOOSE_TWO:
                                            message.what = MESSAGE_22;
                                            break;
                                        case CHOOSE_THREE:
                                            message.what = MESSAGE_32;
                                            break;
                                        case CHOOSE_FOUR:
                                            message.what = MESSAGE_42;
                                            break;
                                        case CHOOSE_FIVE:
                                            message.what = MESSAGE_52;
                                            break;
                                        case CHOOSE_SIX:
                                            message.what = MESSAGE_62;
                                            break;
                                        case CHOOSE_SEVEN:
                                            message.what = MESSAGE_72;
                                            break;
                                        case CHOOSE_EIGHT:
                                            message.what = MESSAGE_82;
                                            break;
                                    }
                                    number2++;
                                    mHandler.sendMessage(message);
                                    if (number2 < FIRST_TIME) {
                                        try {
                                            Thread.sleep(FASTEST_TIME);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    } else if (number2 > FIRST_TIME && number2 < MIDDLE_TIME) {
                                        try {
                                            Thread.sleep(FAST_TIME);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    } else if (number2 > MIDDLE_TIME && number2 < LAST_TIME) {
                                        try {
                                            Thread.sleep(MIDDLE_SLOW_TIME);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            Thread.sleep(SLOW_TIME);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // Stop message for grid 2, with the stop index under key "msg".
                                Message mainMessage = new Message();
                                mainMessage.what = MESSAGE_STOP_2;
                                //存储中奖位置，传递到主线程判断，停止位置的标志
                                Bundle b = new Bundle();
                                b.putInt("msg", luckyTemp);
                                mainMessage.setData(b);
                                mHandler.sendMessage(mainMessage);

                            }
                        }).start();
                        // Blocks repeat taps on the five-draw centre cell until MESSAGE_STOP_2
                        // re-enables it.
                        rl92.setClickable(false);
                    }
                    break;
                // Ten-draw grid result. It mirrors the other two with textViews3, the MESSAGE_x3
                // codes and MESSAGE_STOP_3.
                case GETLUCKY_TENTIMESRESULT:
                    Bundle data24 = msg.getData();
                    Response response24 = data24.getParcelable("resultinfo");
                    String data24s = response24.getData();
                    if (data24s.equals("10000")) {
                        UiUtils.showToast(context, "抽奖机会不足");
                    } else if (data24s.equals("10001")) {
                        UiUtils.showToast(context, "抽奖活动已失效");
                    } else {
                        luckInteger = new ArrayList<>();
                        for (int i = 0; i < textViews3.size(); i++) {
                            if (textViews3.get(i).getTag().equals(data24s)) {
                                luckInteger.add(i);
                            }
                        }
                        if (luckInteger.size() > 0) {
                            for (int i = 0; i < luckInteger.size(); i++) {
                                KLog.i(data24s + "===========" + luckInteger.get(i));
                            }
                        }

                        Random random24 = new Random();
                        number2 = random24.nextInt(8) + 1;
                        final int start24 = number2;
                        final List<Integer> luck24 = luckInteger;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                int number2 = start24;
                                List<Integer> luckInteger = luck24;
                                Random random = new Random();
                                int luckyTemp = 4;//没中奖的默认
                                int remainder;
                                if (luckInteger.size() > 0) {
                                    luckyTemp = luckInteger.get(0);//封装luckyIndex为第一次中奖位置
                                    remainder = luckyTemp + 3;
                                } else {
                                    remainder = 4;
                                }

                                KLog.i(luckyTemp + "");
                                // The loop bound and timing match the other grids, so all three
                                // spins take the same number of steps for the same start and stop
                                // cells.
                                while (number2 <= remainder + LAST_TIME) {
                                    Message message = new Message();
                                    switch (number2 % 8) {
                                        case CHOOSE_ONE:
                                            message.what = MESSAGE_13;
                                            break;
                                        case CHOOSE_TWO:
                                            message.what = MESSAGE_23;
                                            break;
                                        case CHOOSE_THREE:
                                            message.what = MESSAGE_33;
                                            break;
                                        case CHOOSE_FOUR:
                                            message.what = MESSAGE_43;
                                            break;
                                        case CHOOSE_FIVE:
                                            message.what = MESSAGE_53;
                                            break;
                                        case CHOOSE_SIX:
                                            message.what = MESSAGE_63;
                                            break;
                                        case CHOOSE_SEVEN:
                                            message.what = MESSAGE_73;
                                            break;
                                        case CHOOSE_EIGHT:
                                            message.what = MESSAGE_83;
                                            break;
                                    }
                                    number2++;
                                    mHandler.sendMessage(message);
                                    if (number2 < FIRST_TIME) {
                                        try {
                                            Thread.sleep(FASTEST_TIME);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    } else if (number2 > FIRST_TIME && number2 < MIDDLE_TIME) {
                                        try {
                                            Thread.sleep(FAST_TIME);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    } else if (number2 > MIDDLE_TIME && number2 < LAST_TIME) {
                                        try {
                                            Thread.sleep(MIDDLE_SLOW_TIME);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            Thread.sleep(SLOW_TIME);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                // Stop message for grid 3, with the stop index under key "msg".
                                Message mainMessage = new Message();
                                mainMessage.what = MESSAGE_STOP_3;
                                //存储中奖位置，传递到主线程判断，停止位置的标志
                                Bundle b = new Bundle();
                                b.putInt("msg", luckyTemp);
                                mainMessage.setData(b);
                                mHandler.sendMessage(mainMessage);

                            }
                        }).start();
                        // Blocks repeat taps on the ten-draw centre cell until MESSAGE_STOP_3
                        // re-enables it.
                        rl93.setClickable(false);
                    }
                    break;
            }
        }
    };
    /**
     * Lamp blink loop. Each case shows one bitmap set on all three lamps, then a short thread
     * sleeps 400 ms and posts the other code, so the two sets alternate until onDestroy clears the
     * queue.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case LAMP1:
                    iv1Lamp.setImageBitmap(lamp1);
                    iv2Lamp.setImageBitmap(lamp2);
                    iv3Lamp.setImageBitmap(lamp3);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(400);
                            // obtainMessage resolves to handler1's own method here, so the message
                            // is already bound to handler1 before it is sent.
                            Message message = obtainMessage();
                            message.what = LAMP1S;
                            handler1.sendMessage(message);
                        }
                    }).start();
                    break;
                case LAMP1S:
                    iv1Lamp.setImageBitmap(lamp1s);
                    iv2Lamp.setImageBitmap(lamp2s);
                    iv3Lamp.setImageBitmap(lamp3s);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(400);
                            Message message = obtainMessage();
                            message.what = LAMP1;
                            handler1.sendMessage(message);
                        }
                    }).start();
                    break;

            }

        }
    };
    /**
     * 点击事件监听
     */
    private View.OnClickListener btnlistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener is shared by the share sheet, the QR dialog and the prize dialog. Each
            // layout only wires some of these ids, so a given dialog reaches only its own cases.
            switch (v.getId()) {
                // Cancel in any of the three dialogs closes every tracked dialog, not only its
                // own.
                case R.id.btn_cancel:
                    dismissDialog();
                    break;
                // Each share option closes the sheet, looks up the platform by name, hands its
                // name to showShare and attaches a listener. The listener toasts on success; this
                // chat option also toasts the error text.
                case R.id.ll_share_wechat:
                    dismissDialog();
                    plat = ShareSDK.getPlatform(Wechat.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            UiUtils.showToast(context, "分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            UiUtils.showToast(context, throwable.toString());
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                        }
                    });
                    break;
                // Same flow for the Qzone platform; only success produces a toast.
                case R.id.ll_share_qq_zone:
                    dismissDialog();
                    plat = ShareSDK.getPlatform(QZone.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {     //分享成功时的回调
                            UiUtils.showToast(context, "分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {     //分享失败时的回调
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {     //分享取消时的回调
                        }
                    });
                    break;
                // Same flow for the QQ platform; only success produces a toast.
                case R.id.ll_share_tecent:
                    dismissDialog();
                    plat = ShareSDK.getPlatform(QQ.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {     //分享成功时的回调
                            UiUtils.showToast(context, "分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {     //分享失败时的回调
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {     //分享取消时的回调
                        }
                    });
                    break;
                // Same flow for the moments platform; only success produces a toast.
                case R.id.ll_share_friend_circ:
                    dismissDialog();
                    plat = ShareSDK.getPlatform(WechatMoments.NAME);
                    showShare(plat.getName());
                    plat.setPlatformActionListener(new PlatformActionListener() {

                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {     //分享成功时的回调
                            UiUtils.showToast(context, "分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {     //分享失败时的回调
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {     //分享取消时的回调
                        }
                    });
                    break;
                // Face-to-face: close all dialogs, then render the share link as a QR code and
                // show it in a new dialog.
                case R.id.ll_share_face_to_face:
                    if (dialogs.size() > 0) {
                        for (int i = 0; i < dialogs.size(); i++) {
                            dialogs.get(i).dismiss();
                        }
                    }
                    createEnglishQRCodeWithLogo();
                    break;
                // Reached from the prize dialog: open the coin exchange screen and close every
                // dialog.
                case R.id.tv_goto_shop:
                    openActivity(context, CoinExchangeActivity.class);
                    if (dialogs.size() > 0) {
                        for (int i = 0; i < dialogs.size(); i++) {
                            dialogs.get(i).dismiss();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_goto_recruit;
    }

    @Override
    public void initView() {
        initLuckyData();
        golamp();
    }

    @Override
    public void onStop() {
        super.onStop();
        // 停止分析每个Activity页面
        MobclickAgent.onPageEnd("去招募");
        // Fragment.Activity生命周期统计，必须调用。
        MobclickAgent.onPause(this);
        //结束时间戳
        endTime = System.currentTimeMillis();
        //    停留时间段
        long staytime2 = endTime - startTime;
        // 更新数据库
        jdbcUtils.updatadata(id, userID, pageid, currentDetailTime, staytime2);
    }

    @Override
    public void initData() {
        tvTitle.setText("去招募");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        back.setImageResource(R.drawable.back);
        rlTitle.setBackgroundColor(getResources().getColor(R.color.actionBarTitleColor));
        tvTitleRight.setText("我的钱袋");
        tvTitleRight.setTextColor(getResources().getColor(R.color.white));
        context = this;
        sp = new SPUtils(context, Apn.USERID);
        sp2 = new SPUtils(context, "username");
        userID = sp.getString(Apn.USERID);
        username = sp2.getString("username");
        // These lists must be filled before any prize-list or draw-result message arrives, since
        // those cases index into them.
        dialogs = new ArrayList<>();
        textViews1 = new ArrayList<>();
        textViews2 = new ArrayList<>();
        textViews3 = new ArrayList<>();
        addTextView();
        loadShareInfo();
    }

    /**
     * The order defines cell indices: position i in each list is cell i+1 of that grid, matching
     * the CHOOSE_* values and number2 % 8.
     */
    private void addTextView() {
        textViews1.add(tv11);
        textViews1.add(tv21);
        textViews1.add(tv31);
        textViews1.add(tv41);
        textViews1.add(tv51);
        textViews1.add(tv61);
        textViews1.add(tv71);
        textViews1.add(tv81);
        textViews2.add(tv12);
        textViews2.add(tv22);
        textViews2.add(tv32);
        textViews2.add(tv42);
        textViews2.add(tv52);
        textViews2.add(tv62);
        textViews2.add(tv72);
        textViews2.add(tv82);
        textViews3.add(tv13);
        textViews3.add(tv23);
        textViews3.add(tv33);
        textViews3.add(tv43);
        textViews3.add(tv53);
        textViews3.add(tv63);
        textViews3.add(tv73);
        textViews3.add(tv83);
    }

    @Override
    protected void onResume() {
        // 友盟
        super.onResume();
        MobclickAgent.onPageStart("去招募");
        MobclickAgent.onResume(this);
//        数据采集
        //        创建数据库的工具类
        jdbcUtils = JDBCUtils.getInstance();
//        当前时间
        currentDetailTime = DateUtils.getCurrentDetailTime();
//        开始时间戳
        startTime = System.currentTimeMillis();
//        存储时间的随机数
        id = MyLong.getRand();
        KLog.i(currentDetailTime);
//        插入数据
        jdbcUtils.insertdata(id, userID, pageid, currentDetailTime, 0L);
        loadInviteCount();//加载顶部页面的数据
        // All three requests pass GETLUCKY_ONETIMES as Module and ConsumeType 2. Only ConsumeCount
        // differs, and it decides which grid the answer fills.
        loadLuckyData(GETLUCKY_ONETIMES, 2, GETLUCKY_ONETIMES);//加载左边九宫格
        loadLuckyData(GETLUCKY_ONETIMES, 2, GETLUCKY_FIVETIMES);//加载中间九宫格
        loadLuckyData(GETLUCKY_ONETIMES, 2, GETLUCKY_TENTIMES);//加载右边九宫格

    }

    /**
     * GET with the worker id.
     */
    private void loadInviteCount() {
        OkHttpUtils
                .get()
                .url(urlGetInviteCount)
                .addParams("WorkerId", userID + "")
                .build()
                .execute(new GenericsCallback<InviteCountInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取页面信息失败！");
                    }

                    @Override
                    public void onResponse(InviteCountInfo response, int id) {
                        // Only a code 0 response with data reaches handler as MESSAGE_11; other
                        // codes are dropped without a message, and transport errors show a toast.
                        if (response.getCode() == 0 && response.getData() != null) {
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("invitecount", response);
                            msg.setData(bundle);
                            msg.what = MESSAGE_11;
                            handler.sendMessage(msg);
                        }
                    }
                });
    }

    /**
     * consumeCount is final so that the callback can use it as msg.what.
     */
    private void loadLuckyData(int module, int consumeType, final int consumeCount) {
        OkHttpUtils
                .get()
                .url(urlGetLuckyData)
                .addParams("Module", module + "")//得到8个数据
                .addParams("ConsumeType", consumeType + "")
                .addParams("ConsumeCount", consumeCount + "")
                .build()
                .execute(new GenericsCallback<RecruitLuckyData>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取抽奖数据失败");
                    }

                    @Override
                    public void onResponse(RecruitLuckyData response, int id) {
                        // The list is accepted only when the code is 0 and it has exactly eight
                        // items, one per cell; any other size leaves the grid's labels and draw id
                        // unchanged.
                        if (response.getCode() == 0 && response.getData().size() == 8) {
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("info", response);
                            msg.setData(bundle);
                            // 消耗次数即对应九宫格的消息类型
                            msg.what = consumeCount;
                            handler.sendMessage(msg);
                        }

                    }
                });
    }

    /**
     * Starts the blink loop by posting LAMP1S from a background thread; from then on, handler1
     * keeps alternating on its own.
     */
    private void golamp() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = LAMP1S;
                handler1.sendMessage(message);
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Clears queued lamp messages so that no further blink is handled from the queue once the
        // activity is destroyed.
        destroyed = true;
        handler1.removeMessages(LAMP1S);
        handler1.removeMessages(LAMP1);
        super.onDestroy();
    }

    /**
     * Decoded once and reused for every highlight and blink step, so no bitmap is decoded per
     * frame.
     */
    private void initLuckyData() {
        rotateBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.rotate_rectangle);
        whiteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white_rectangle);
        lamp1 = BitmapFactory.decodeResource(getResources(), R.drawable.lucky_lamp1);
        lamp1s = BitmapFactory.decodeResource(getResources(), R.drawable.lucky_lamp1_s);
        lamp2 = BitmapFactory.decodeResource(getResources(), R.drawable.lucky_lamp2);
        lamp2s = BitmapFactory.decodeResource(getResources(), R.drawable.lucky_lamp2s);
        lamp3 = BitmapFactory.decodeResource(getResources(), R.drawable.lucky_lamp3);
        lamp3s = BitmapFactory.decodeResource(getResources(), R.drawable.lucky_lamp3s);
    }

    @Override
    public void initListener() {

        // The recruit button requests share info again, and every successful response builds and
        // shows a new share sheet.
        btnRecuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadShareInfo();
            }
        });
    }

    /**
     * GET with the user id and type 3. On code 0 with data, MESSAGE_12 makes handler store the
     * content and show the share sheet.
     */
    private void loadShareInfo() {
        OkHttpUtils
                .get()
                .url(urlGetRecuitShareInfo)
                .addParams("userID", userID + "")
                .addParams("type", 3 + "")
                .build()
                .execute(new GenericsCallback<ShareInfo>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "获取分享信息失败");
                    }

                    @Override
                    public void onResponse(ShareInfo response, int id) {
                        // A non-zero code or missing data leaves the stored share content
                        // unchanged and shows nothing.
                        if (response.getCode() != 0 || response.getData() == null) {

                        } else {
                            Message msg = Message.obtain();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("shareinfo", response);
                            msg.setData(bundle);
                            msg.what = MESSAGE_12;
                            handler.sendMessage(msg);
                        }

                    }
                });
    }

    /**
     * Uses the title, text, image and link last stored by handler's share-info case, so it depends
     * on a prior successful loadShareInfo; url serves as both the title link and the share link.
     */
    private void showShare(String platformToShare) {
        final OnekeyShare oks = new OnekeyShare();
//指定分享的平台，如果为空，还是会调用九宫格的平台列表界面
        if (platformToShare != null) {
            oks.setPlatform(platformToShare);
        }
//关闭sso授权
        oks.disableSSOWhenAuthorize();
// title标题
        oks.setTitle(title);
// titleUrl跳转链接
        oks.setTitleUrl(url);
// text是分享文本
        oks.setText(text);
//分享网络图片
        oks.setImageUrl(imageUrl);
// 分享链接
        oks.setUrl(url);
// 启动分享GUI
        oks.show(this);
    }

    /**
     * Dismisses every dialog ever added. The list is not cleared here, so it keeps growing with
     * each dialog shown during the activity's life.
     */
    private void dismissDialog() {
        if (dialogs.size() > 0) {
            for (int i = 0; i < dialogs.size(); i++) {
                dialogs.get(i).dismiss();
            }
        }
    }


    /**
     * Copies url into a final local so that the background task reads a fixed value, even if a
     * later share-info response replaces the field.
     */
    private void createEnglishQRCodeWithLogo() {
        final String urlQR = url;
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                // Encodes the link off the main thread as a 150 dp black-on-white QR bitmap with
                // the app logo over it.
                return QRCodeEncoder.syncEncodeQRCode(urlQR, BGAQRCodeUtil.dp2px(RecruitActivity.this, 150.0f), Color.BLACK, Color.WHITE, logo);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // onPostExecute runs on the main thread, so it can build and show the dialog
                // directly; a null bitmap gives a toast instead.
                if (bitmap != null) {
                    mCameraDialog = new Dialog(context, R.style.my_share_dialog1);
                    final LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(
                            R.layout.dialog_share_qrcode, null);

                    ImageView iv_codeWithLogo = (ImageView) rootView.findViewById(R.id.iv_english);
                    iv_codeWithLogo.setImageBitmap(bitmap);

                    // Only the cancel button is wired, and it closes every tracked dialog through
                    // btnlistener.
                    rootView.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
                    mCameraDialog.setContentView(rootView);
                    Window dialogWindow = mCameraDialog.getWindow();
                    dialogWindow.setGravity(Gravity.CENTER);
                    dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.x = 0; // 新位置X坐标
                    lp.y = -20; // 新位置Y坐标
                    lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
                    rootView.measure(0, 0);
                    lp.height = rootView.getMeasuredHeight();
                    lp.alpha = 9f; // 透明度
                    dialogWindow.setAttributes(lp);
                    DialogUtils.hideBottomBar(mCameraDialog);//隐藏虚拟按键
                    mCameraDialog.show();
                    dialogs.add(mCameraDialog);
                } else {
                    UiUtils.showToast(context, "生成带logo的英文二维码失败");
                }
            }
        }.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated views and the onViewClicked handler after BaseActivity's onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void processClick(View view) {

    }

    /**
     * Main-thread receiver for spin steps. Each MESSAGE_xy code lights cell x of grid y through
     * setRotateImage1/2/3, which also turns every other cell of that grid white.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_11:
                    setRotateImage1(rl11);
                    break;
                case MESSAGE_12:
                    setRotateImage2(rl12);
                    break;
                case MESSAGE_13:
                    setRotateImage3(rl13);
                    break;
                case MESSAGE_21:
                    setRotateImage1(rl21);
                    break;
                case MESSAGE_22:
                    setRotateImage2(rl22);
                    break;
                case MESSAGE_23:
                    setRotateImage3(rl23);
                    break;
                case MESSAGE_31:
                    setRotateImage1(rl31);
                    break;

                case MESSAGE_32:
                    setRotateImage2(rl32);
                    break;
                case MESSAGE_33:
                    setRotateImage3(rl33);
                    break;
                case MESSAGE_41:
                    setRotateImage1(rl41);
                    break;


                case MESSAGE_42:
                    setRotateImage2(rl42);
                    break;
                case MESSAGE_43:
                    setRotateImage3(rl43);
                    break;
                case MESSAGE_51:
                    setRotateImage1(rl51);
                    break;

                case MESSAGE_52:
                    setRotateImage2(rl52);
                    break;
                case MESSAGE_53:
                    setRotateImage3(rl53);
                    break;
                case MESSAGE_61:
                    setRotateImage1(rl61);
                    break;

                case MESSAGE_62:
                    setRotateImage2(rl62);
                    break;
                case MESSAGE_63:
                    setRotateImage3(rl63);
                    break;
                case MESSAGE_71:
                    setRotateImage1(rl71);
                    break;
                case MESSAGE_72:
                    setRotateImage2(rl72);
                    break;
                case MESSAGE_73:
                    setRotateImage3(rl73);
                    break;
                case MESSAGE_81:
                    setRotateImage1(rl81);
                    break;
                case MESSAGE_82:
                    setRotateImage2(rl82);
                    break;
                case MESSAGE_83:
                    setRotateImage3(rl83);
                    break;
                // End of a grid-1 spin. It refreshes the remaining counts from the server,
                // re-enables the centre cell, lights the stop cell, then shows that cell's label
                // as the prize.
                case MESSAGE_STOP_1: {
                    //得到抽奖线程发送来的中奖位置
                    loadInviteCount();
                    rl91.setClickable(true);
                    Bundle b = new Bundle();
                    // The index is always 0 to 7 here, since it is either a list position from
                    // textViews1 or the default 4.
                    int number1 = msg.getData().getInt("msg");
                    switch (number1) {
                        case CHOOSE_ONE:
                            setRotateImage1(rl11);
                            break;
                        case CHOOSE_TWO:
                            setRotateImage1(rl21);
                            break;
                        case CHOOSE_THREE:
                            setRotateImage1(rl31);
                            break;
                        case CHOOSE_FOUR:
                            setRotateImage1(rl41);
                            break;
                        case CHOOSE_FIVE:
                            setRotateImage1(rl51);
                            break;
                        case CHOOSE_SIX:
                            setRotateImage1(rl61);
                            break;
                        case CHOOSE_SEVEN:
                            setRotateImage1(rl71);
                            break;
                        case CHOOSE_EIGHT:
                            setRotateImage1(rl81);
                            break;
                    }
                    // The prize shown is the label with the 金币 suffix stripped. For example,
                    // "50金币" becomes "50" and the dialog reads "+50"; an empty or null label shows
                    // no dialog.
                    String luckyNum = getLuckyNum1(number1);
                    if (!TextUtils.isEmpty(luckyNum)) {
                        KLog.i(luckyNum);
                        String replace = luckyNum.replace("金币", "");
                        KLog.i(replace);
                        displayLucky(replace);
                    }

                    break;
                }
                // End of a grid-2 spin: re-enable the five-draw centre cell, refresh the counts,
                // light the stop cell and show its prize.
                case MESSAGE_STOP_2: {
                    rl92.setClickable(true);
                    loadInviteCount();
                    //得到抽奖线程发送来的中奖位置
                    Bundle b2 = new Bundle();
                    int number1 = msg.getData().getInt("msg");
                    switch (number1) {
                        case CHOOSE_ONE:
                            setRotateImage2(rl12);
                            break;
                        case CHOOSE_TWO:
                            setRotateImage2(rl22);
                            break;
                        case CHOOSE_THREE:
                            setRotateImage2(rl32);
                            break;
                        case CHOOSE_FOUR:
                            setRotateImage2(rl42);
                            break;
                        case CHOOSE_FIVE:
                            setRotateImage2(rl52);
                            break;
                        case CHOOSE_SIX:
                            setRotateImage2(rl62);
                            break;
                        case CHOOSE_SEVEN:
                            setRotateImage2(rl72);
                            break;
                        case CHOOSE_EIGHT:
                            setRotateImage2(rl82);
                            break;
                    }
                    // Same label-to-prize step as grid 1, read from grid 2's labels.
                    String luckyNum2 = getLuckyNum2(number1);
                    if (!TextUtils.isEmpty(luckyNum2)) {
                        KLog.i(luckyNum2);
                        String replace = luckyNum2.replace("金币", "");
                        KLog.i(replace);
                        displayLucky(replace);
                    }
                    break;
                }
                // End of a grid-3 spin: re-enable the ten-draw centre cell, refresh the counts,
                // light the stop cell and show its prize.
                case MESSAGE_STOP_3: {
                    rl93.setClickable(true);
                    loadInviteCount();
                    //得到抽奖线程发送来的中奖位置
                    Bundle b3 = new Bundle();
                    int number1 = msg.getData().getInt("msg");
                    switch (number1) {
                        case CHOOSE_ONE:
                            setRotateImage3(rl13);
                            break;
                        case CHOOSE_TWO:
                            setRotateImage3(rl23);
                            break;
                        case CHOOSE_THREE:
                            setRotateImage3(rl33);
                            break;
                        case CHOOSE_FOUR:
                            setRotateImage3(rl43);
                            break;
                        case CHOOSE_FIVE:
                            setRotateImage3(rl53);
                            break;
                        case CHOOSE_SIX:
                            setRotateImage3(rl63);
                            break;
                        case CHOOSE_SEVEN:
                            setRotateImage3(rl73);
                            break;
                        case CHOOSE_EIGHT:
                            setRotateImage3(rl83);
                            break;
                    }
                    // Same label-to-prize step, read from grid 3's labels.
                    String luckyNum3 = getLuckyNum3(number1);
                    if (!TextUtils.isEmpty(luckyNum3)) {
                        KLog.i(luckyNum3);
                        String replace = luckyNum3.replace("金币", "");
                        KLog.i(replace);
                        displayLucky(replace);
                    }
                    break;
                }
            }

        }
    };

    /**
     * Walks every ImageView child of the rll_1 container, skipping rl9_1, iv_1 and iv_1_lamp. The
     * cell whose id matches gets rotateBitmap and every other cell gets whiteBitmap, so exactly
     * one cell of grid 1 is lit.
     */
    private void setRotateImage1(ImageView imageView) {
        RelativeLayout viewById = (RelativeLayout) findViewById(R.id.rll_1);

        for (int i = 0; i < viewById.getChildCount(); i++) {
            if (viewById.getChildAt(i) instanceof ImageView) {

                ImageView childAt = (ImageView) viewById.getChildAt(i);
                // These three ids are never repainted, so the centre button and the lamp keep
                // their own images during a spin.
                if (childAt.getId() == rl91.getId() || childAt.getId() == iv1.getId() || childAt.getId() == iv1Lamp.getId()) {
                    continue;
                }
                if (imageView.getId() == childAt.getId()) {
                    childAt.setImageBitmap(rotateBitmap);
                } else {
                    childAt.setImageBitmap(whiteBitmap);
                }
            }

        }
    }

    /**
     * Same repaint as setRotateImage1, over rll_2, skipping rl9_2, iv_2 and iv_2_lamp.
     */
    private void setRotateImage2(ImageView imageView) {

        RelativeLayout viewById = (RelativeLayout) findViewById(R.id.rll_2);

        for (int i = 0; i < viewById.getChildCount(); i++) {

            if (viewById.getChildAt(i) instanceof ImageView) {

                ImageView childAt = (ImageView) viewById.getChildAt(i);
                if (childAt.getId() == rl92.getId() || childAt.getId() == iv2.getId() || childAt.getId() == iv2Lamp.getId()) {
                    continue;
                }
                if (imageView.getId() == childAt.getId()) {
                    childAt.setImageBitmap(rotateBitmap);
                } else {
                    childAt.setImageBitmap(whiteBitmap);
                }
            }

        }

    }

    /**
     * Same repaint over rll_3, skipping rl9_3, iv_3 and iv_3_lamp.
     */
    private void setRotateImage3(ImageView imageView) {
        RelativeLayout viewById = (RelativeLayout) findViewById(R.id.rll_3);
        for (int i = 0; i < viewById.getChildCount(); i++) {
            if (viewById.getChildAt(i) instanceof ImageView) {
                ImageView childAt = (ImageView) viewById.getChildAt(i);
                if (childAt.getId() == rl93.getId() || childAt.getId() == iv3.getId() || childAt.getId() == iv3Lamp.getId()) {
                    continue;
                }
                if (imageView.getId() == childAt.getId()) {
                    childAt.setImageBitmap(rotateBitmap);
                } else {
                    childAt.setImageBitmap(whiteBitmap);
                }
            }

        }
    }

    /**
     * Returns the current label of the given cell in grid 2, or null for an index outside 0 to 7.
     */
    private String getLuckyNum2(int number1) {
        switch (number1) {
            case CHOOSE_ONE:
                return tv12.getText().toString();
            case CHOOSE_TWO:
                return tv22.getText().toString();
            case CHOOSE_THREE:
                return tv32.getText().toString();
            case CHOOSE_FOUR:
                return tv42.getText().toString();
            case CHOOSE_FIVE:
                return tv52.getText().toString();
            case CHOOSE_SIX:
                return tv62.getText().toString();
            case CHOOSE_SEVEN:
                return tv72.getText().toString();
            case CHOOSE_EIGHT:
                return tv82.getText().toString();
        }
        return null;
    }

    /**
     * Returns the current label of the given cell in grid 1, or null for an index outside 0 to 7.
     */
    private String getLuckyNum1(int number1) {
        switch (number1) {
            case CHOOSE_ONE:
                return tv11.getText().toString();
            case CHOOSE_TWO:
                return tv21.getText().toString();
            case CHOOSE_THREE:
                return tv31.getText().toString();
            case CHOOSE_FOUR:
                return tv41.getText().toString();
            case CHOOSE_FIVE:
                return tv51.getText().toString();
            case CHOOSE_SIX:
                return tv61.getText().toString();
            case CHOOSE_SEVEN:
                return tv71.getText().toString();
            case CHOOSE_EIGHT:
                return tv81.getText().toString();
        }
        return null;
    }

    /**
     * Returns the current label of the given cell in grid 3, or null for an index outside 0 to 7.
     */
    private String getLuckyNum3(int number1) {
        switch (number1) {
            case CHOOSE_ONE:
                return tv13.getText().toString();
            case CHOOSE_TWO:
                return tv23.getText().toString();
            case CHOOSE_THREE:
                return tv33.getText().toString();
            case CHOOSE_FOUR:
                return tv43.getText().toString();
            case CHOOSE_FIVE:
                return tv53.getText().toString();
            case CHOOSE_SIX:
                return tv63.getText().toString();
            case CHOOSE_SEVEN:
                return tv73.getText().toString();
            case CHOOSE_EIGHT:
                return tv83.getText().toString();
        }
        return null;
    }

    /**
     * Shows the won amount, prefixed with "+", in a centred dialog. Its cancel and shop buttons go
     * to btnlistener, and the dialog joins `dialogs` so those buttons can close it.
     */
    private void displayLucky(String replace) {
        if (destroyed) {
            return;
        }
        mCameraDialog = new Dialog(context, R.style.my_share_dialog1);
        LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_lucky_display, null);

        rootView.findViewById(R.id.btn_cancel).setOnClickListener(btnlistener);
        rootView.findViewById(R.id.tv_goto_shop).setOnClickListener(btnlistener);
        TextView tv_lucky_num = (TextView) rootView.findViewById(R.id.tv_lucky_num);
        tv_lucky_num.setText("+" + replace);
        mCameraDialog.setContentView(rootView);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        rootView.measure(0, 0);
        lp.height = rootView.getMeasuredHeight();
        lp.alpha = 1f; // 透明度
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
        dialogs.add(mCameraDialog);


    }

    /**
     * The centre cells start a draw; the title's right-hand text opens the purse screen.
     */
    @OnClick({R.id.rl9_1, R.id.rl9_2, R.id.rl9_3, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl9_1:
                // The check uses the local counter from the last invite-count response. The server
                // still answers on its own and may reply with one of the special strings handled
                // in handler.
                if (remainDrawNum1 > 0) {
                    loadLuckyResult(GETLUCKY_ONETIMES);
                } else {
                    UiUtils.showToast(context, "您的抽奖次数已用完，去邀请好友一起来玩");
                }
                break;
            case R.id.rl9_2:
                if (remainDrawNum5 > 0) {
                    loadLuckyResult(GETLUCKY_FIVETIMES);
                } else {
                    UiUtils.showToast(context, "您的抽奖次数已用完，去邀请好友一起来玩");
                }
                break;
            case R.id.rl9_3:

                if (remainDrawNum10 > 0) {
                    loadLuckyResult(GETLUCKY_TENTIMES);
                } else {
                    UiUtils.showToast(context, "您的抽奖次数已用完，去邀请好友一起来玩");
                }

                break;
            case R.id.tv_title_right:
                openActivity(context, MyPurseActivity1.class);
                break;
        }
    }

    /**
     * POSTs user type 2, the user name, the user id and the grid's draw id. Only the values 1, 5
     * and 10 send a request.
     */
    private void loadLuckyResult(int luckyDrawOnctTimes) {
        KLog.i(username);
        KLog.i(luckyDrawId1);
        // One-draw grid: sends luckyDrawId1, which is null until that grid's prize list has
        // arrived.
        if (luckyDrawOnctTimes == GETLUCKY_ONETIMES) {
            OkHttpUtils
                    .post()
                    .url(urlGetLuckyResult)
                    .addParams("UserType", 2 + "")
                    .addParams("UserName", "" + username)
                    .addParams("UserId", "" + userID)
                    .addParams("LuckyDrawId", luckyDrawId1)
                    .build()
                    .execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UiUtils.showToast(MyApp.getContext(), "未获取到抽奖内容");
                        }

                        @Override
                        public void onResponse(Response response, int id) {
                            // Code 0 with data becomes GETLUCKY_ONETIMESRESULT on handler; code
                            // 500 shows a toast; any other code is ignored.
                            if (response.getCode() == 0) {
                                if (response.getData() != null) {
                                    Message msg = Message.obtain();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("resultinfo", response);
                                    msg.setData(bundle);
                                    msg.what = GETLUCKY_ONETIMESRESULT;
                                    handler.sendMessage(msg);
                                }

                            } else if (response.getCode() == 500) {
                                UiUtils.showToast(context, "请求抽奖结果出现错误");
                            }

                        }
                    });
        } else if (luckyDrawOnctTimes == GETLUCKY_FIVETIMES) {
            // Five-draw grid: same request with luckyDrawId5, answered as
            // GETLUCKY_FIVETIMESRESULT.
            OkHttpUtils
                    .post()
                    .url(urlGetLuckyResult)
                    .addParams("UserType", 2 + "")
                    .addParams("UserName", "" + username)
                    .addParams("UserId", "" + userID)
                    .addParams("LuckyDrawId", luckyDrawId5)
                    .build()
                    .execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UiUtils.showToast(MyApp.getContext(), "未获取到抽奖内容");
                        }

                        @Override
                        public void onResponse(Response response, int id) {
                            if (response.getCode() == 0) {
                                if (response.getData() != null) {
                                    Message msg = Message.obtain();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("resultinfo", response);
                                    msg.setData(bundle);
                                    msg.what = GETLUCKY_FIVETIMESRESULT;
                                    handler.sendMessage(msg);
                                }

                            } else if (response.getCode() == 500) {
                                UiUtils.showToast(context, "请求抽奖结果出现错误");
                            }

                        }
                    });
        } else if (luckyDrawOnctTimes == GETLUCKY_TENTIMES) {
            // Ten-draw grid: same request with luckyDrawId10, answered as GETLUCKY_TENTIMESRESULT.
            OkHttpUtils
                    .post()
                    .url(urlGetLuckyResult)
                    .addParams("UserType", 2 + "")
                    .addParams("UserName", "" + username)
                    .addParams("UserId", "" + userID)
                    .addParams("LuckyDrawId", luckyDrawId10)
                    .build()
                    .execute(new GenericsCallback<Response>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            UiUtils.showToast(MyApp.getContext(), "未获取到抽奖内容");
                        }

                        @Override
                        public void onResponse(Response response, int id) {
                            if (response.getCode() == 0) {
                                if (response.getData() != null) {
                                    Message msg = Message.obtain();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("resultinfo", response);
                                    msg.setData(bundle);
                                    msg.what = GETLUCKY_TENTIMESRESULT;
                                    handler.sendMessage(msg);
                                }

                            } else if (response.getCode() == 500) {
                                UiUtils.showToast(context, "请求抽奖结果出现错误");
                            }

                        }
                    });
        }

    }
}
