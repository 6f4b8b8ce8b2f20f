/*
 * Connects AddProjectAddress's four view fields and its title-bar click handler to the views under
 * a root view, and undoes this in unbind. Each field is found by id and checked against its type;
 * the right title view also gets a click listener that calls onViewClicked.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class AddProjectAddress_ViewBinding implements Unbinder {
    private AddProjectAddress target;

    /**
     * Holds the right title view so unbind can remove its listener.
     */
    private View view2131232104;

    @UiThread
    public AddProjectAddress_ViewBinding(AddProjectAddress target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddProjectAddress_ViewBinding(final AddProjectAddress target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.recycleProjectAddress = Utils.findRequiredViewAsType(source, R.id.recycle_project_address, "field 'recycleProjectAddress'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        view2131232104 = view;
        // The debouncing listener ignores repeat clicks that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddProjectAddress target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etSearch = null;
        target.recycleProjectAddress = null;
        target.tvTitleRight = null;

        view2131232104.setOnClickListener(null);
        view2131232104 = null;
    }
}
