/*
 * Binds MyApplyedPostActivity's two buttons, its list, an image and a container from the layout,
 * and routes both buttons' clicks to activity methods. Each button view is also kept in its own
 * field so that unbind can detach its click listener. unbind nulls the activity's fields and these
 * references, and a second call throws IllegalStateException.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

/**
 * 申请的职位界面
 */
public class MyApplyedPostActivity_ViewBinding implements Unbinder {
    private MyApplyedPostActivity target;
    /**
     * Button views are held only so that unbind can remove their click listeners.
     */
    private View view2131230854;
    private View view2131230837;

    @UiThread
    public MyApplyedPostActivity_ViewBinding(MyApplyedPostActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyApplyedPostActivity_ViewBinding(final MyApplyedPostActivity target, View source) {
        this.target = target;

        View view;
        // The lookup and the type cast are done separately so the raw View can also receive the
        // click listener.
        view = Utils.findRequiredView(source, R.id.btn_wait_review, "field 'btn_wait_review' and method 'setBtnConcernchange'");
        target.btn_wait_review = Utils.castView(view, R.id.btn_wait_review, "field 'btn_wait_review'", Button.class);//待审核
        view2131230854 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling the activity method;
        // target is final so this listener can capture it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnConcernchange();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_reviewed, "field 'btn_reviewed' and method 'setBtnFavoritechange'");
        target.btn_reviewed = Utils.castView(view, R.id.btn_reviewed, "field 'btn_reviewed'", Button.class);//已通过
        view2131230837 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setBtnFavoritechange();
            }
        });
        target.rv_review = Utils.findRequiredViewAsType(source, R.id.rv_review, "field 'rv_review'", RecyclerView.class);
        // The field is named loadFail but is bound to the view id iv_review_bg, so a search by one
        // name will not find the other.
        target.loadFail = Utils.findRequiredViewAsType(source, R.id.iv_review_bg, "field 'loadFail'", ImageView.class);
        target.flApplyed = Utils.findRequiredViewAsType(source, R.id.fl_applyed, "field 'flApplyed'", RelativeLayout.class);//加载失败、没有数据时，显示
    }

    @CallSuper
    @Override
    public void unbind() {
        MyApplyedPostActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_wait_review = null;//待审核
        target.btn_reviewed = null;//已通过
        target.rv_review = null;
        target.loadFail = null;
        target.flApplyed = null;//加载失败、没有数据时，显示


        // Listeners are removed from both buttons before their references are dropped, so the
        // views no longer call back into the activity.
        view2131230854.setOnClickListener(null);
        view2131230854 = null;
        view2131230837.setOnClickListener(null);
        view2131230837 = null;
    }
}
