/*
 * Fills MyBillActivity's five view fields from its layout, searching the activity's decor view
 * when no source view is given, and nulls them in unbind. unbind clears target first, so a second
 * call throws IllegalStateException.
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

public class MyBillActivity_ViewBinding implements Unbinder {
    private MyBillActivity target;


    @UiThread
    public MyBillActivity_ViewBinding(MyBillActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyBillActivity_ViewBinding(MyBillActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view has a
        // different type.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);//返回键
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);//标题
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        // The header is bound as a RelativeLayout, and initView recolors its background.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);//最上面的 布局
        target.recycleviewBillSource = Utils.findRequiredViewAsType(source, R.id.recycleview_bill_source, "field 'recycleviewBillSource'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyBillActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;//返回键
        target.tvTitle = null;//标题
        target.tvTitleRight = null;
        target.rlTitle = null;
        target.recycleviewBillSource = null;
    }
}
