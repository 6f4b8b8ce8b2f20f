/*
 * Looks up the four views of SetAvatorActivity's layout by ID and stores them in its fields.
 * unbind sets them to null afterwards, and may run only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class SetAvatorActivity_ViewBinding implements Unbinder {
   private  SetAvatorActivity target;

    @UiThread
    public SetAvatorActivity_ViewBinding(SetAvatorActivity target){
        // With no view given, the window's decor view is used as the root for every lookup.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public SetAvatorActivity_ViewBinding(SetAvatorActivity target,View source){
        this.target = target;

        // Each lookup throws if its ID is absent or the view has the wrong class.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The WebView with ID wb_show_secret is stored in the field named wbSetAvator.
        target.wbSetAvator = Utils.findRequiredViewAsType(source, R.id.wb_show_secret, "field 'wbSetAvator'", WebView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SetAvatorActivity target = this.target;
        // A second unbind sees a null target and throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tvTitle = null;
        target.wbSetAvator = null;
        target.tvTitleRight = null;
    }
}
