/*
 * Lets a worker view and change an anonymous nickname and avatar. On load, initData reads the
 * stored user id, and getSecretInform fetches the current nickname and icon path, fills the
 * EditText and loads the image with Glide. The nickname field switches between locked and editable
 * through the ibSayFakename button, and an edit is also committed when a touch lands outside the
 * field. The avatar comes back from SetHeadIconActivity through onActivityResult. userName and
 * userIcon are the shared state every path writes; the title-bar save posts both to the server and
 * closes the screen only on a confirmed success.
 */
package com.dallera.laihuoleworker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.dallera.laihuoleworker.Interface.GenericsCallback;
import com.dallera.laihuoleworker.Interface.JsonGenericsSerializator;
import com.dallera.laihuoleworker.MyApp;
import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.base.BaseActivity;
import com.dallera.laihuoleworker.bean.FakeHead;
import com.dallera.laihuoleworker.bean.ResponseJson;
import com.dallera.laihuoleworker.http.Apn;
import com.dallera.laihuoleworker.util.SPUtils;
import com.dallera.laihuoleworker.util.StatusBarUtils;
import com.dallera.laihuoleworker.util.UiUtils;

import okhttp3.Call;

public class NewSetAvatorActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ib_say_fakename)
    ImageView ibSayFakename;
    @BindView(R.id.et_say_fakename)
    EditText etSayFakename;
    @BindView(R.id.bt_say_headicon)
    Button btSayHeadIcon;
    @BindView(R.id.iv_say_headicon)
    ImageView ivSayHead;
    /**
     * True while the nickname field is enabled for editing. The image-button toggle flips it, and
     * it is reset to false when an edit is committed by a confirm click or an outside touch.
     */
    private boolean isEditor = false;
    private String userID = null;
    /**
     * Save and fetch endpoints, built once from Apn's server base plus each path. uploadInfo posts
     * to url, and getSecretInform reads from urlGetNickInform.
     */
    private String url = Apn.SERVERURL + Apn.SETBBSIDENTITL;
    private String urlGetNickInform = Apn.SERVERURL + Apn.GETBBSIDENTITL;
    /**
     * Icon path and nickname that save sends. They are set by the fetch and by the
     * SetHeadIconActivity result, and the name is also set whenever an edit is committed. Both
     * must be non-empty before save will post.
     */
    private String userIcon;
    private String userName;
    /**
     * Length-warning listener, created anew each time editing starts and removed when it ends, so
     * at most one instance is attached at a time.
     */
    private TextWatcher textWatcher;
    private SPUtils sp;

    @Override
    public int getLayoutId() {
        return R.layout.new_activity_show_secret;
    }

    @Override
    public void initView() {
        tvTitle.setText("设置头像和昵称");
        tvTitleRight.setText("保存");
    }

    @Override
    public void initListener() {
        ibSayFakename.setOnClickListener(listener);
        btSayHeadIcon.setOnClickListener(listener);
        tvTitleRight.setOnClickListener(listener);
        // Pressing the keyboard's Done action hides the keyboard and captures the trimmed text as
        // userName. It leaves the field enabled and isEditor unchanged. Returning true consumes
        // the action.
        etSayFakename.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) etSayFakename.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(NewSetAvatorActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    userName = etSayFakename.getText().toString().trim();
                    return true;
                }
                return false;
            }
        });
    }

    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
//                编辑或确认匿名昵称
                case R.id.ib_say_fakename:
                    InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // Entering edit mode enables the field, focuses it and puts the cursor after
                    // the existing text. It then attaches the length watcher and shows the
                    // keyboard.
                    if (!isEditor) {
                        etSayFakename.setEnabled(true);
                        etSayFakename.requestFocus();
                        etSayFakename.setSelection(etSayFakename.getText().length());
                        textWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                // Fires only when the length is exactly 6: typing the sixth
                                // character shows the at-most-six notice, while lengths 5 or 7
                                // show nothing.
                                if (etSayFakename.getText().length() == 6) {
                                    UiUtils.showToast(context, "最多输入六个字");
                                }
                            }
                        };
                        etSayFakename.addTextChangedListener(textWatcher);
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        isEditor = true;
                    } else {
                        // Confirming rejects an empty or whitespace-only name with a toast and
                        // keeps the field editable. Otherwise the trimmed name is written back,
                        // e.g. "  Ann " becomes "Ann", and the field is locked.
                        userName = etSayFakename.getText().toString().trim();
                        KLog.i(userName);
                        if (!TextUtils.isEmpty(userName)) {
                            etSayFakename.setText(userName);
                            isEditor = false;
                            etSayFakename.setEnabled(false);
                            etSayFakename.removeTextChangedListener(textWatcher);
                        } else {
                            UiUtils.showToast(MyApp.getContext(), "用户名不能为空!");
                        }
                    }
                    break;
                case R.id.bt_say_headicon:
                    // Request code 0 is not checked in onActivityResult, which handles any
                    // returning result that carries data.
                    Intent intent = new Intent(context, SetHeadIconActivity.class);
                    startActivityForResult(intent, 0);
                    break;

//                titlebar的保存事件
                case R.id.tv_title_right:

                    // Save needs both a nickname and an icon path. If either is still null or
                    // empty, for example because the fetch failed and no avatar was picked, the
                    // upload is blocked.
                    if (TextUtils.isEmpty(userIcon) || TextUtils.isEmpty(userName)) {
                        UiUtils.showToast(context, "请设置匿名和匿名头像");
                    } else {
                        uploadInfo(userIcon, userName);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without an Intent leaves the current name and icon untouched.
        if (data==null){
            return;
        }
        // Only result code 0 is applied. The returned nickName and headIcon extras replace both
        // shared fields, and the icon path is appended to Apn.WEBURL to load the image, with
        // fakehead_1 shown until it arrives.
        if (resultCode == 0) {
            userName = data.getStringExtra("nickName");
            userIcon = data.getStringExtra("headIcon");
            etSayFakename.setText(userName);
            Glide.with(context).load(Apn.WEBURL + userIcon).placeholder(R.drawable.fakehead_1).into(ivSayHead);
        }
    }

    @Override
    public void initData() {
        // The stored user id must be read before getSecretInform runs, because the fetch sends it
        // as UserId; a later save reuses the same userID.
        sp = new SPUtils(context, Apn.USERID);
        userID = sp.getString(Apn.USERID);
        getSecretInform();
    }

    @Override
    public void processClick(View v) {

    }

    /**
     * 当activity处于前台的时候调用会调用该方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Paints the status bar white only where one exists, then switches it to light mode so its
        // icons stay visible on white.
        if (StatusBarUtils.isStatusBarExists(this)) {
            StatusBarUtils.setColor(this, 0xFFFFFFFF, 0);
        }
        StatusBarUtils.setStatusBarLightMode(getWindow());
        // The page name here must match the one in onPause so the analytics page session opens and
        // closes as a pair.
        MobclickAgent.onPageStart("设置头像和昵称");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("设置头像和昵称");
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch before any child view handles it, so it sees the press before the
        // click listeners do.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
//            获得当前得到焦点的view
            View v = getCurrentFocus();
//            根据情况判断是否要隐藏输入法键盘
            boolean hideInputResult = isShouldHideInput(v, ev);
            KLog.v("hideInputResult", "zzz-->>" + hideInputResult);
            // A press outside the focused EditText drops its focus and hides the keyboard.
            if (hideInputResult) {
               v.clearFocus();
                InputMethodManager imm = (InputMethodManager) MyApp.getContext().getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
                if (v != null) {
                    if (imm.isActive()) {
//                        隐藏输入法键盘
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
            // A press outside the field also commits the edit, except on the toggle button. That
            // button's click arrives after this down event, so resetting isEditor here would make
            // the click take the enter-edit branch and reopen the field instead of confirming it.
            // Unlike the confirm click, this path accepts an empty name.
            if (hideInputResult && !isTouchInView(ibSayFakename, ev)) {
                userName = etSayFakename.getText().toString().trim();
                isEditor = false;
                etSayFakename.setEnabled(false);
                etSayFakename.removeTextChangedListener(textWatcher);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hit test that compares raw touch coordinates with the view's window position, using strict
     * bounds. For a view at (100, 200) sized 50x40, a touch at (120, 230) is inside, while x = 100
     * or x = 150 counts as outside.
     */
    private boolean isTouchInView(View view, MotionEvent event) {
        int[] loc = {0, 0};
        view.getLocationInWindow(loc);
        return event.getRawX() > loc[0] && event.getRawX() < loc[0] + view.getWidth()
                && event.getRawY() > loc[1] && event.getRawY() < loc[1] + view.getHeight();
    }

    /**
     * True only when the focused view is an EditText and the press falls outside its rectangle. A
     * null or non-EditText focus returns false, so the keyboard is left alone.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
//        点击的view为EditText
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
//            获取当前自定的位置
            v.getLocationInWindow(leftTop);
//            获取editText表示的坐标
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            KLog.v("leftTop[]", "zz--left:" + left + "--top:" + top + "--bottom:" + bottom + "--right:" + right);
            KLog.v("event", "zz--getX():" + event.getRawX() + "--getY():" + event.getRawY());
            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom) {
//                点击的时候ebittext的区域则不需要实现焦点
                return false;
            } else {
                return true;
            }
        }
//        不是editext，不需要隐藏键盘
        return false;
    }

    /**
     * 设置匿名信息的网络加载
     */

    private void uploadInfo(String headIcon, final String nickName) {
        KLog.i(nickName);
        // Posts UserType "2" with the user id, nickname and icon path. Success needs code 0 and
        // data whose trimmed text is "true"; that case toasts and closes the screen. A network
        // error, any other code or any other data keeps the screen open with a save-failed toast.
        OkHttpUtils.post().url(url).
                addParams("UserType", "2").
                addParams("userid", userID).
                addParams("NickName", nickName).
                addParams("HeadIcon", headIcon).
                build().
                execute(new GenericsCallback<ResponseJson>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "保存失败");
                    }

                    @Override
                    public void onResponse(ResponseJson response, int id) {
                        KLog.i("修改头像昵称code--------------" + response.getCode());
                        KLog.i("修改头像昵称Data--------------" + response.getData());
                        KLog.i("修改头像昵称Errmsg--------------" + response.getErrmsg());
                        if (response.getCode() == 0) {
                            if (response.getData().toString().trim().equals("true")) {
                                UiUtils.showToast(MyApp.getContext(), "保存成功");
                                finish();
                            } else {
                                UiUtils.showToast(MyApp.getContext(), "保存失败");
                            }
                        } else {
                            UiUtils.showToast(MyApp.getContext(), "保存失败");
                        }
                    }
                });
    }

    /**
     * 获取用户的昵称和头像的加载
     */
    private void getSecretInform() {
        // GETs this user's saved anonymous identity with UserType "2"; a network error only shows
        // a toast. When data is null, the fields and image keep their current values, so save
        // stays blocked until both a name and an avatar are set.
        OkHttpUtils.get().url(urlGetNickInform).addParams("UserId", userID).addParams("UserType", "2").
                build().
                execute(new GenericsCallback<FakeHead>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UiUtils.showToast(MyApp.getContext(), "加载匿名信息失败");
                    }

                    @Override
                    public void onResponse(FakeHead response, int id) {
                        KLog.d("加载匿名信息Data--------------" + response.getData());
                        FakeHead.Data data = response.getData();
                        if (data != null) {
                            // Overwrites both shared fields and the visible name with the server's
                            // values whenever this response arrives.
                            userName = data.getNickName();
                            userIcon = data.getHeadIcon();
                            Glide.with(MyApp.getContext()).load(Apn.WEBURL + userIcon).placeholder(R.drawable.fakehead_1).into(ivSayHead);
                            etSayFakename.setText(userName);
                        }

                    }
                });
    }
}
