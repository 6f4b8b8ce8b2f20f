/*
 * Connects the @BindView fields of NewSkillSelectActivity to their layout ids, and unbind clears
 * them again. The one-argument constructor searches the activity's decor view, and unbind may be
 * called only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class NewSkillSelectActivity_ViewBinding implements Unbinder{
    private NewSkillSelectActivity target;

    @UiThread
    public NewSkillSelectActivity_ViewBinding(NewSkillSelectActivity target) {
        // Delegates with the window's decor view, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewSkillSelectActivity_ViewBinding(NewSkillSelectActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing from the tree or the view has another
        // type, and the field name given here appears in that error.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        target.tvSelectLater = Utils.findRequiredViewAsType(source, R.id.tv_select_later, "field 'tvSelectLater'", TextView.class);
        target.ivSelectLater = Utils.findRequiredViewAsType(source, R.id.iv_select_later, "field 'ivSelectLater'", ImageView.class);
        target.rlSelectLater = Utils.findRequiredViewAsType(source, R.id.rl_select_later, "field 'rlSelectLater'", RelativeLayout.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
        target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NewSkillSelectActivity target = this.target;
        // A second unbind fails at once instead of quietly clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the activity's references to the bound views.
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.tvSelectLater = null;
        target.ivSelectLater = null;
        target.rlSelectLater = null;
        target.llLayout = null;
        target.llBlank = null;
    }
}
