/*
 * Connects MyApplyedPostActivity1's six view fields to views in its layout and clears them again.
 * The one-argument constructor searches from the activity's decor view. unbind nulls every field,
 * and a second call throws.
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

public class MyApplyedPostActivity1_ViewBinding implements Unbinder {
    /**
     * The activity is kept until unbind; a null here marks the bindings as already cleared.
     */
    private MyApplyedPostActivity1 target;

    @UiThread
    public MyApplyedPostActivity1_ViewBinding(MyApplyedPostActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyApplyedPostActivity1_ViewBinding(MyApplyedPostActivity1 target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the layout or
        // the view has a different type.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);//返回键
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);//标题
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.ivLoadFail = Utils.findRequiredViewAsType(source, R.id.iv_load_fail, "field 'ivLoadFail'", ImageView.class);
        target.recycleviewApplyed = Utils.findRequiredViewAsType(source, R.id.recycleview_applyed, "field 'recycleviewApplyed'", RecyclerView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyApplyedPostActivity1 target = this.target;
        // Nulling target before clearing the fields makes a repeated unbind fail at once instead
        // of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;//返回键
        target.tvTitle = null;//标题
        target.tvTitleRight = null;
        target.ivLoadFail = null;
        target.recycleviewApplyed = null;
        target.rlNoData = null;//无数据时，显示
    }
}
