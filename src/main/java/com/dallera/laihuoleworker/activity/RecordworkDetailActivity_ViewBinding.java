/*
 * Connects RecordworkDetailActivity's annotated fields to views found under a root view, and
 * routes clicks on btn_recordwork to recordWork through a debouncing listener. unbind reverses
 * this by clearing the fields and the listener, and it may run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class RecordworkDetailActivity_ViewBinding implements Unbinder {
    private RecordworkDetailActivity target;

    /**
     * The button is kept so unbind can remove its click listener.
     */
    private View view2131230835;

    @UiThread
    public RecordworkDetailActivity_ViewBinding(RecordworkDetailActivity target) {
        // When only the activity is given, the binding uses the window's decor view as the root to
        // search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordworkDetailActivity_ViewBinding(final RecordworkDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the view is missing or of another type, so a layout
        // without these IDs fails here at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvRecordDetail = Utils.findRequiredViewAsType(source, R.id.rv_record_detail, "field 'rvRecordDetail'", RecyclerView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_workeraccount_time, "field 'tvTime'", TextView.class);
        target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_recordworkdetail, "field 'rlNoData'", RelativeLayout.class);
        target.ivLoadFail = Utils.findRequiredViewAsType(source, R.id.iv_recordworkdetail_bg, "field 'ivLoadFail'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_recordwork, "method 'recordWork'");
        view2131230835 = view;
        // The debouncing listener drops rapid repeat clicks, so recordWork is not launched twice
        // from one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recordWork();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordworkDetailActivity target = this.target;
        // A second unbind call throws, because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvRecordDetail = null;
        target.tvTime = null;
        target.rlNoData = null;
        target.ivLoadFail = null;

        view2131230835.setOnClickListener(null);
        view2131230835 = null;
    }
}
