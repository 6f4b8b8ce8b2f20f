/*
 * Connects NoticeActivity's @BindView fields to their layout ids and clears them on unbind. The
 * one-argument constructor searches the activity window's decor view.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class NoticeActivity_ViewBinding implements Unbinder {
    private NoticeActivity target;

    @UiThread
    public NoticeActivity_ViewBinding(NoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeActivity_ViewBinding(NoticeActivity target, View source) {
        this.target = target;
        target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rv_notice, "field 'rvNotice'", RecyclerView.class);
        // tvNoticeTitle is bound to the tv_title id, and initView sets the screen title through
        // it.
        target.tvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvNoticeTitle'", TextView.class);
        target.ivNoticeBg = Utils.findRequiredViewAsType(source, R.id.iv_notice_bg, "field 'ivNoticeBg'", ImageView.class);
        target.rlNoticeManage = Utils.findRequiredViewAsType(source, R.id.rl_notice_manage, "field 'rlNoticeManage'", RelativeLayout.class);
    }

    /**
     * unbind may run only once: a second call throws, and each field is set to null so the
     * activity no longer holds its views.
     */
    @CallSuper
    @Override
    public void unbind() {
        NoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNotice = null;
        target.tvNoticeTitle = null;
        target.ivNoticeBg = null;
        target.rlNoticeManage = null;
    }
}
