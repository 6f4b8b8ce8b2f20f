/*
 * Sets the subclass's layout, binds its annotated views with ButterKnife, then calls initView,
 * initData and initListener in that order, so each step can use what the earlier ones set up. It
 * is also the click listener for any view a subclass registers it on, and it forwards each click
 * to processClick.
 */
package com.dallera.laihuoleworker.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.dallera.laihuoleworker.Interface.UiInterface;

import butterknife.ButterKnife;

/**
 * 所有界面的基类：设置布局、绑定控件，再依次初始化控件、数据和监听；点击事件交给processClick。
 */
public abstract class BaseActivity extends AppCompatActivity implements UiInterface, View.OnClickListener {

    /**
     * The activity itself, set in onCreate before any init step runs.
     */
    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    @Override
    public void onClick(View v) {
        processClick(v);
    }

    public void openActivity(Context context, Class<?> cls) {
        openActivity(context, cls, null);
    }

    public void openActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A non-Activity context has no task to start into, so NEW_TASK is required there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 弹出窗口时调暗界面（alpha小于1），关闭时恢复为1 */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /** 隐藏虚拟按键 */
    protected void hideBottomUIMenu() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
