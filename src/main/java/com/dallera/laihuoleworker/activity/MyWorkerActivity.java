/*
 * Lists the workers linked to the signed-in account, shows the worker and meal-booking counts, and
 * lets the user open the add-worker screen, unlink a worker, submit a meal count or cancel the
 * booking. Each onResume shows a loading dialog and starts two separate requests: getNumb fills
 * workerNumb, orderNumb and their labels, and NotifyData fills listData and the adapter. The
 * title-bar popup menu and its dialogs read those two counts to pick a dialog and to check input.
 * Every successful change calls getNumb again so the counts stay current. All requests send
 * useridNoPoint, which initData derives from the stored id, so initData has to run before any of
 * them.
 */
package com.dallera.laihuoleworker.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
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
import com.dallera.laihuoleworker.adapter.WorkerAdapter;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.AddWorker;
import com.dallera.laihuoleworker.bean.NormalIntBean;
import com.dallera.laihuoleworker.bean.WorkerNumb;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.DialogUtils;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import java.util.List;

import okhttp3.Call;

public class MyWorkerActivity extends BaseActivity {

    @BindView(R.id.rv_worker)
    RecyclerView rvWorker;
    @BindView(R.id.tv_worker_numb)
    TextView tvWorkerNumb;
    @BindView(R.id.tv_order_numb)
    TextView tvOrderNumb;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;

    /**
     * Endpoint URLs are joined once, when the class loads, from the server base and path constants
     * in Apn.
     */
    private static String urlJoinList = Apn.SERVER_IWP + Apn.GETWORKERLIST;
    private static String urlDisMissJoin = Apn.SERVER_IWP + Apn.DISMISSWORKER;
    private static String urlGetNumb = Apn.SERVER_IWP + Apn.GETTEAMINFORM;
    private static String urlSendDinning = Apn.SERVER_IWP + Apn.SUBMITCOOK;
    private static String urlCancleDinning = Apn.SERVER_IWP + Apn.DISMISSCOOK;
    private SPUtils sp;
    /**
     * Raw id read from preferences; useridNoPoint is the part before its last comma, and it is
     * what every request sends.
     */
    private String userid;
    private String useridNoPoint;
    private SPUtils sp1;
    private WorkerAdapter adapter;
    /**
     * Worker list from the last NotifyData response; it is set to null while a reload is pending,
     * so the row click handlers ignore taps on rows that may be out of date.
     */
    private List<AddWorker.Data> listData;
    private String wUserid;
    /**
     * Worker and booking counts from the last getNumb response; both stay 0 until the first
     * response arrives, which sends the "set" menu entry to the dialog_set_lunch_nopower layout.
     */
    private int workerNumb;
    private int orderNumb;
    /**
     * Holds whichever dialog the menu opened last; the shared click listener cancels this field,
     * so it must be the dialog that owns the clicked view.
     */
    private AlertDialog menuDialog;
    private TextView tvSubmitLunch;
    private EditText etDinningNumb;
    /**
     * Meal count parsed from etDinningNumb on submit; sendDinning sends it as the amount
     * parameter.
     */
    private int dinningNumb;
    private TextView tvAddWorker;
    private TextView tvCancle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_worker;
    }

    @Override
    public void initView() {
        tvTitle.setText("我的工人");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvTitleRight.setText("操作");
    }

    @Override
    public void initListener() {

        // The popup menu is built again on every tap, anchored to the tapped title view, and
        // passes selections to menuListener.
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //创建弹出式菜单对象
                PopupMenu popup = new PopupMenu(context, view);//第二个参数是绑定的那个view
                //获取菜单填充器
                MenuInflater inflater = popup.getMenuInflater();
                //填充菜单
                inflater.inflate(R.menu.add_worker_menu, popup.getMenu());
                //绑定菜单项的点击事件
                popup.setOnMenuItemClickListener(menuListener);
                //显示
                popup.show();

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void processClick(View view) {

    }

    /**
     * Handles the three menu entries; returning false reports the click as not consumed.
     */
    PopupMenu.OnMenuItemClickListener menuListener = new PopupMenu.OnMenuItemClickListener(){
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.add:
                    openActivity(context,AddWorkerPhoneActivity.class);
                    break;
                case R.id.set:
                    // With no workers counted, a dialog offering to add a worker or to close is
                    // shown instead of the meal-count form.
                    if (workerNumb == 0) {
                        menuDialog = new AlertDialog.Builder(MyWorkerActivity.this, R.style.MenuDialog).create();
                        DialogUtils.hideBottomBar(menuDialog);
                        // show() runs first so the custom layout set on the window afterwards
                        // replaces the dialog's default content, and findViewById then searches
                        // that layout.
                        menuDialog.show();
                        Window window = menuDialog.getWindow();
                        window.setContentView(R.layout.dialog_set_lunch_nopower);//绑定布局配置文件
                        window.setGravity(Gravity.CENTER);
                        menuDialog.setCanceledOnTouchOutside(true);
                        //根据id在布局中找到控件
                        tvAddWorker = (TextView) window.findViewById(R.id.tv_addworker);
                        tvCancle = (TextView) window.findViewById(R.id.tv_cancle);
                        //添加点击事件
                        tvAddWorker.setOnClickListener(listener);
                        tvCancle.setOnClickListener(listener);
                    }else {
                        menuDialog = new AlertDialog.Builder(MyWorkerActivity.this, R.style.MenuDialog).create();
                        DialogUtils.hideBottomBar(menuDialog);
                        menuDialog.show();
                        Window window = menuDialog.getWindow();
                        window.setContentView(R.layout.dialog_set_lunch);//绑定布局配置文件
                        window.setGravity(Gravity.CENTER);
                        menuDialog.setCanceledOnTouchOutside(true);
                        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard come up for the
                        // EditText inside this dialog.
                        menuDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                        //根据id在布局中找到控件
                        tvSubmitLunch = (TextView) window.findViewById(R.id.tv_submit_lunch);
                        etDinningNumb = (EditText) window.findViewById(R.id.et_dinning_numb);
                        // Prefilled value: with no bookings yet it is workerNumb + 1, otherwise
                        // workerNumb; for example, 4 workers give 5 before any booking and 4
                        // after.
                        if (orderNumb==0) {
                            etDinningNumb.setText(""+(workerNumb+1));
                        }else {
                            etDinningNumb.setText(""+workerNumb);
                        }
                        //添加点击事件
                        tvSubmitLunch.setOnClickListener(listener);
                    }

                    break;
                case R.id.cancle:
                    // When the last counts show no bookings, only a toast is shown and no request
                    // is sent.
                    if (orderNumb==0){
                        UiUtils.showToast(context,"没有报餐人员");
                    }else {
                        // On success this dialog is closed by the getNumb refresh that
                        // cancleDinning starts; the error branch and non-zero codes close it
                        // directly.
                        UiUtils.showLoadingDialog(context, "正在刷新", false);
                        cancleDinning();
                    }
                    break;
            }
            return false;
        }
    };
    /**
     * Shared by the views of both set-lunch dialogs, which it tells apart by view id.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_submit_lunch:
                    try {
                        dinningNumb = Integer.parseInt(etDinningNumb.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // 非数字输入按 0 处理，走下方的错误提示
                        dinningNumb = 0;
                    }
                    KLog.i(dinningNumb);
                    // Accepts any nonzero count up to workerNumb + 1: with 4 workers, 5 is sent,
                    // while 6 or 0 get the error toast.
                    if (workerNumb+1 >= dinningNumb && dinningNumb!=0) {
                        UiUtils.showLoadingDialog(context, "正在刷新", false);
                        sendDinning();
                        // The dialog closes only on a valid entry, so a refused value can be
                        // corrected in place.
                        menuDialog.cancel();
                    }else {
                        UiUtils.showToast(context,"请输入正确的报餐数值。");
                    }
                    break;
                case R.id.tv_addworker:
                    openActivity(context,AddWorkerPhoneActivity.class);
                    menuDialog.cancel();
                    break;
                case R.id.tv_cancle:
                    menuDialog.cancel();
                    break;
            }
        }
    };

    /**
     * Posts the meal count for this account. On code 0 the counts are refreshed and that refresh
     * closes the loading dialog; any other code just closes it without a message.
     */
    private void sendDinning() {
        OkHttpUtils.post().url(urlSendDinning)
                .addParams("userid",useridNoPoint)
                .addParams("amount", ""+dinningNumb)
                .build().execute(new GenericsCallback<NormalIntBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.cancelDialog();
                UiUtils.showToast(context,"提交报餐数量失败");
            }

            @Override
            public void onResponse(NormalIntBean response, int id) {
                if (response.getCode() == 0) {
                    getNumb();
                    UiUtils.showToast(context,"提交报餐成功");
                } else {
                    UiUtils.cancelDialog();
                }
            }
        });
    }

    /**
     * Posts a booking cancellation for this account; its callbacks follow the same pattern as
     * sendDinning, with a refresh on code 0.
     */
    private void cancleDinning() {
        OkHttpUtils.post().url(urlCancleDinning)
                .addParams("userid",useridNoPoint)
                .build().execute(new GenericsCallback<NormalIntBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.cancelDialog();
                UiUtils.showToast(context,"取消报餐失败");
            }

            @Override
            public void onResponse(NormalIntBean response, int id) {
                if (response.getCode() == 0) {
                    getNumb();
                    UiUtils.showToast(context,"取消报餐成功");
                } else {
                    UiUtils.cancelDialog();
                }
            }
        });
    }


    @Override
    public void initData() {
        sp = new SPUtils(context, "userID");
        userid = sp.getString(Apn.USERID);
        // The stored id is expected to contain a comma; substring keeps what comes before the last
        // one, so "12,3" becomes "12".
        useridNoPoint = userid.substring(0,userid.lastIndexOf(","));
        KLog.i(userid);
        LinearLayoutManager manager = new LinearLayoutManager(MyApp
                .getContext());
        manager.setOrientation(OrientationHelper
                .VERTICAL);
        rvWorker.setLayoutManager(manager);
        adapter = new WorkerAdapter();
        rvWorker.setAdapter(adapter);
        // Taps on child views inside a row: the dismiss button unlinks that row's worker from this
        // account.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // listData is null while a reload is in flight, so taps during that time do
                // nothing instead of reading a list that may no longer match the rows.
                if (listData == null) return;
                switch (view.getId()) {
                    //解绑关联
                    case R.id.tv_dismiss:
                        wUserid = listData.get(position).getUserid();
                        disConnect(useridNoPoint,wUserid);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listData == null) return;
                // A row whose isEnrolled is false opens AddWorkerFaceActivity with type "other"
                // and that worker's id; an enrolled worker only gets a toast.
                if (!listData.get(position).isEnrolled()) {
                    Intent intent = new Intent(context, AddWorkerFaceActivity.class);
                    intent.putExtra("type","other");
                    intent.putExtra("workerid",listData.get(position).getUserid());
                    startActivity(intent);
                } else {
                    UiUtils.showToast(context, "此工人已认证。");
                }

            }
        });
    }

    /**
     * Unlinks workerId from bossId. On code 0 it clears listData and reloads both the counts and
     * the list, so the removed row disappears.
     */
    private void disConnect(String bossId, String workerId) {
        OkHttpUtils.post().url(urlDisMissJoin)
                .addParams("bossid",bossId)
                .addParams("workerid",workerId)
                .build().execute(new GenericsCallback<NormalIntBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(context,"取消关联失败");
            }

            @Override
            public void onResponse(NormalIntBean response, int id) {
                if (response.getCode() == 0) {
                    UiUtils.showToast(context,"取消关联");
                    listData = null;
                    getNumb();
                    NotifyData();
                } else {
                    UiUtils.showToast(context,"取消关联失败");
                }
            }
        });
    }

    /**
     * Fetches the linked workers, keeps them in listData for the click handlers and passes the
     * same reference to the adapter.
     */
    private void NotifyData() {
        OkHttpUtils.get().url(urlJoinList)
                .addParams("userid",useridNoPoint)
                .build().execute(new GenericsCallback<AddWorker>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.cancelDialog();
                UiUtils.showToast(context,"获取关联列表失败。");
            }

            @Override
            public void onResponse(AddWorker response, int id) {
                listData = response.getData();
                adapter.setNewData(listData);
                adapter.notifyDataSetChanged();
                UiUtils.cancelDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This dialog is closed by the success callback of getNumb or NotifyData, or by the error
        // callback of NotifyData.
        UiUtils.showLoadingDialog(context, "加载数据中", false);
        if (StatusBarUtils.isStatusBarExists(this)) {
            // White status bar background where a status bar exists, paired with light mode so its
            // icons are drawn dark and stay readable.
            StatusBarUtils.setColor(this, Color.parseColor("#ffffff"), 0);
        }
        StatusBarUtils.setStatusBarLightMode(getWindow());
        MobclickAgent.onPageStart("我的工人"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
        // Counts and list are requested in parallel on every resume, so coming back from the
        // add-worker or face screens shows fresh data.
        getNumb();

        // Clearing first blocks row clicks until the new list arrives.
        listData = null;
        NotifyData();
    }

    private void getNumb() {
        OkHttpUtils.get().url(urlGetNumb)
                .addParams("userid",useridNoPoint)
                .build().execute(new GenericsCallback<WorkerNumb>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                UiUtils.showToast(context,"获取数据失败。");
            }

            @Override
            public void onResponse(WorkerNumb response, int id) {
                // Both counts are stored before the labels change, so later menu checks use the
                // values now on screen.
                workerNumb = response.getData().getWorkercount();
                orderNumb = response.getData().getBookingcount();
                KLog.i(workerNumb+"+"+orderNumb);
                tvWorkerNumb.setText(workerNumb+"人");
                tvOrderNumb.setText(orderNumb+"人");
                UiUtils.cancelDialog();
            }
        });
    }

    @Override
    protected void onStop() {
        // Analytics end here in onStop, matching the page start and resume calls in onResume.
        super.onStop();
        MobclickAgent.onPageEnd("我的工人"); // onPageEnd 在 onPause 之前调用
        MobclickAgent.onPause(this);
    }
}
