/*
 * Looks up the three views of SelectSkillActivity's layout by ID and stores them in its fields.
 * unbind later clears those fields, and clearing them a second time fails.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class SelectSkillActivity_ViewBinding implements Unbinder {
    private SelectSkillActivity target;

    @UiThread
    public SelectSkillActivity_ViewBinding(SelectSkillActivity target){
        // With no view given, the window's decor view is used as the root for every lookup.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
   public SelectSkillActivity_ViewBinding(SelectSkillActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view is not of the given class,
        // so a layout mismatch fails at bind time.
        target.rv_skill_manage1 = Utils.findRequiredViewAsType(source, R.id.rv_skill_manage1, "field 'rv_skill_manage1'", RecyclerView.class);
        target.btn_enter_main = Utils.findRequiredViewAsType(source, R.id.btn_enter_main, "field 'btn_enter_main'", Button.class);
        // The ImageView with ID iv_skill_bg is stored in the field named loadFail.
        target.loadFail = Utils.findRequiredViewAsType(source, R.id.iv_skill_bg, "field 'loadFail'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SelectSkillActivity target = this.target;
        // The target is nulled first, so a second unbind call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_skill_manage1 = null;
        target.btn_enter_main = null;
        target.loadFail = null;

    }
}
