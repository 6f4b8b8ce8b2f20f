/*
 * Binds the views of a RecruitActivity layout to that activity's fields with ButterKnife, and
 * clears them again on unbind. The constructor looks up each view by resource id under a root view
 * and checks its type. It stores the result in the matching field of the target. It also wires
 * four views (the title-bar right text and the rl9_1, rl9_2 and rl9_3 images) to the activity's
 * single onViewClicked method. unbind() reverses this: it nulls every bound field, detaches the
 * four click listeners and marks the binding as spent, so it can be called only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

/**
 * One instance serves one activity instance for the life of its content view; the four View fields
 * below exist only so unbind() can find the clickable views again after the target's own fields
 * are nulled.
 */
public class RecruitActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first thing in unbind(); a null value is what marks the
     * binding as already cleared.
     */
    private RecruitActivity target;
    /**
     * Holds the same object as target.tvTitleRight, kept separately so its listener can still be
     * removed even if the activity has reassigned or nulled its own field.
     */
    private View tvTitleRightView;
    private View rl91View;
    private View rl92View;
    private View rl93View;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window; the activity must already have its content view set, or the first required lookup
     * fails.
     */
    @UiThread
    public RecruitActivity_ViewBinding(RecruitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id or a view of another class throws immediately,
     * and the quoted field description ends up in that exception's message. Order matters only in
     * that a throw leaves the fields bound so far set and the rest untouched.
     */
    @UiThread
    public RecruitActivity_ViewBinding(final RecruitActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Reused for each of the four clickable views, which need the raw View for the listener as
        // well as the typed field.
        View view;
        // Split into find then cast, rather than findRequiredViewAsType, because the uncast view
        // is also needed to attach the listener and to keep for unbind().
        view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        tvTitleRightView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap on this view triggers
        // onViewClicked only once. Each click is forwarded with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All four wired views call this same method, so onViewClicked must tell them
                // apart itself, for example by the clicked view's id.
                target.onViewClicked(clicked);
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.btnRecuit = Utils.findRequiredViewAsType(source, R.id.btn_recuit, "field 'btnRecuit'", ImageView.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.tv11 = Utils.findRequiredViewAsType(source, R.id.tv1_1, "field 'tv11'", TextView.class);
        target.tv21 = Utils.findRequiredViewAsType(source, R.id.tv2_1, "field 'tv21'", TextView.class);
        target.tv31 = Utils.findRequiredViewAsType(source, R.id.tv3_1, "field 'tv31'", TextView.class);

        target.tv41 = Utils.findRequiredViewAsType(source, R.id.tv4_1, "field 'tv41'", TextView.class);
        target.tv91 = Utils.findRequiredViewAsType(source, R.id.tv9_1, "field 'tv91'", TextView.class);
        target.tv51 = Utils.findRequiredViewAsType(source, R.id.tv5_1, "field 'tv51'", TextView.class);
        target.tv71 = Utils.findRequiredViewAsType(source, R.id.tv7_1, "field 'tv71'", TextView.class);
        target.tv61 = Utils.findRequiredViewAsType(source, R.id.tv6_1, "field 'tv61'", TextView.class);
        target.tv81 = Utils.findRequiredViewAsType(source, R.id.tv8_1, "field 'tv81'", TextView.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
        target.tv12 = Utils.findRequiredViewAsType(source, R.id.tv1_2, "field 'tv12'", TextView.class);
        target.tv22 = Utils.findRequiredViewAsType(source, R.id.tv2_2, "field 'tv22'", TextView.class);
        target.tv32 = Utils.findRequiredViewAsType(source, R.id.tv3_2, "field 'tv32'", TextView.class);
        target.tv42 = Utils.findRequiredViewAsType(source, R.id.tv4_2, "field 'tv42'", TextView.class);
        target.tv92 = Utils.findRequiredViewAsType(source, R.id.tv9_2, "field 'tv92'", TextView.class);
        target.tv52 = Utils.findRequiredViewAsType(source, R.id.tv5_2, "field 'tv52'", TextView.class);
        target.tv72 = Utils.findRequiredViewAsType(source, R.id.tv7_2, "field 'tv72'", TextView.class);
        target.tv62 = Utils.findRequiredViewAsType(source, R.id.tv6_2, "field 'tv62'", TextView.class);
        target.tv82 = Utils.findRequiredViewAsType(source, R.id.tv8_2, "field 'tv82'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
        target.tv13 = Utils.findRequiredViewAsType(source, R.id.tv1_3, "field 'tv13'", TextView.class);
        target.tv23 = Utils.findRequiredViewAsType(source, R.id.tv2_3, "field 'tv23'", TextView.class);
        target.tv33 = Utils.findRequiredViewAsType(source, R.id.tv3_3, "field 'tv33'", TextView.class);
        target.tv43 = Utils.findRequiredViewAsType(source, R.id.tv4_3, "field 'tv43'", TextView.class);
        target.tv93 = Utils.findRequiredViewAsType(source, R.id.tv9_3, "field 'tv93'", TextView.class);
        target.tv53 = Utils.findRequiredViewAsType(source, R.id.tv5_3, "field 'tv53'", TextView.class);
        target.tv73 = Utils.findRequiredViewAsType(source, R.id.tv7_3, "field 'tv73'", TextView.class);
        target.tv63 = Utils.findRequiredViewAsType(source, R.id.tv6_3, "field 'tv63'", TextView.class);
        target.tv83 = Utils.findRequiredViewAsType(source, R.id.tv8_3, "field 'tv83'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tvInvitedFriends = Utils.findRequiredViewAsType(source, R.id.tv_invited_friends, "field 'tvInvitedFriends'", TextView.class);

        // Although these ids and fields use an rl prefix, they are checked and cast as ImageView.
        // Changing any of these layout elements to another widget type makes binding throw at
        // startup.
        target.rl11 = Utils.findRequiredViewAsType(source, R.id.rl1_1, "field 'rl11'", ImageView.class);
        target.rl21 = Utils.findRequiredViewAsType(source, R.id.rl2_1, "field 'rl21'", ImageView.class);
        target.rl31 = Utils.findRequiredViewAsType(source, R.id.rl3_1, "field 'rl31'", ImageView.class);

        target.rl41 = Utils.findRequiredViewAsType(source, R.id.rl4_1, "field 'rl41'", ImageView.class);
        // rl9_1 is the first of three image views wired to onViewClicked; the same find, cast,
        // remember and listen steps repeat for rl9_2 and rl9_3 below.
        view = Utils.findRequiredView(source, R.id.rl9_1, "field 'rl91' and method 'onViewClicked'");
        target.rl91 = Utils.castView(view, R.id.rl9_1, "field 'rl91'", ImageView.class);
        rl91View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rl51 = Utils.findRequiredViewAsType(source, R.id.rl5_1, "field 'rl51'", ImageView.class);
        target.rl71 = Utils.findRequiredViewAsType(source, R.id.rl7_1, "field 'rl71'", ImageView.class);
        target.rl61 = Utils.findRequiredViewAsType(source, R.id.rl6_1, "field 'rl61'", ImageView.class);
        target.rl81 = Utils.findRequiredViewAsType(source, R.id.rl8_1, "field 'rl81'", ImageView.class);
        // Unlike the rl fields around it, rll1 is bound as a RelativeLayout, as are rll2 and rll3
        // further down.
        target.rll1 = Utils.findRequiredViewAsType(source, R.id.rll_1, "field 'rll1'", RelativeLayout.class);
        target.rl12 = Utils.findRequiredViewAsType(source, R.id.rl1_2, "field 'rl12'", ImageView.class);
        target.rl22 = Utils.findRequiredViewAsType(source, R.id.rl2_2, "field 'rl22'", ImageView.class);
        target.rl32 = Utils.findRequiredViewAsType(source, R.id.rl3_2, "field 'rl32'", ImageView.class);
        target.rl42 = Utils.findRequiredViewAsType(source, R.id.rl4_2, "field 'rl42'", ImageView.class);
        // Second clickable image; rl92View mirrors target.rl92 so unbind() can detach the listener
        // independently of the activity's field.
        view = Utils.findRequiredView(source, R.id.rl9_2, "field 'rl92' and method 'onViewClicked'");
        target.rl92 = Utils.castView(view, R.id.rl9_2, "field 'rl92'", ImageView.class);
        rl92View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rl52 = Utils.findRequiredViewAsType(source, R.id.rl5_2, "field 'rl52'", ImageView.class);
        target.rl72 = Utils.findRequiredViewAsType(source, R.id.rl7_2, "field 'rl72'", ImageView.class);
        target.rl62 = Utils.findRequiredViewAsType(source, R.id.rl6_2, "field 'rl62'", ImageView.class);
        target.rl82 = Utils.findRequiredViewAsType(source, R.id.rl8_2, "field 'rl82'", ImageView.class);
        target.rll2 = Utils.findRequiredViewAsType(source, R.id.rll_2, "field 'rll2'", RelativeLayout.class);
        target.rl13 = Utils.findRequiredViewAsType(source, R.id.rl1_3, "field 'rl13'", ImageView.class);
        target.rl23 = Utils.findRequiredViewAsType(source, R.id.rl2_3, "field 'rl23'", ImageView.class);
        target.rl33 = Utils.findRequiredViewAsType(source, R.id.rl3_3, "field 'rl33'", ImageView.class);
        target.rl43 = Utils.findRequiredViewAsType(source, R.id.rl4_3, "field 'rl43'", ImageView.class);
        // Third clickable image; like the other two it shares the single onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.rl9_3, "field 'rl93' and method 'onViewClicked'");
        target.rl93 = Utils.castView(view, R.id.rl9_3, "field 'rl93'", ImageView.class);
        rl93View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rl53 = Utils.findRequiredViewAsType(source, R.id.rl5_3, "field 'rl53'", ImageView.class);
        target.rl73 = Utils.findRequiredViewAsType(source, R.id.rl7_3, "field 'rl73'", ImageView.class);
        target.rl63 = Utils.findRequiredViewAsType(source, R.id.rl6_3, "field 'rl63'", ImageView.class);
        target.rl83 = Utils.findRequiredViewAsType(source, R.id.rl8_3, "field 'rl83'", ImageView.class);
        target.rll3 = Utils.findRequiredViewAsType(source, R.id.rll_3, "field 'rll3'", RelativeLayout.class);
        // The three lamp image views end the bindings; they are not clickable and are only nulled
        // again in unbind().
        target.iv1Lamp = Utils.findRequiredViewAsType(source, R.id.iv_1_lamp, "field 'iv1Lamp'", ImageView.class);
        target.iv2Lamp = Utils.findRequiredViewAsType(source, R.id.iv_2_lamp, "field 'iv2Lamp'", ImageView.class);
        target.iv3Lamp = Utils.findRequiredViewAsType(source, R.id.iv_3_lamp, "field 'iv3Lamp'", ImageView.class);
    }

    /**
     * Subclasses that override this must call super, or the fields and listeners below stay set.
     * Calling it twice throws IllegalStateException, because target is already null on the second
     * call.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the view fields are nulled; the
        // local keeps the activity reachable for the rest of this method.
        RecruitActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work so the null check above catches every later call, even one
        // made while this method is still running.
        this.target = null;

        // Nulling each bound field lets the activity drop its references to the views, so a
        // destroyed layout is not kept alive through the activity. Using a nulled field afterwards
        // gives a NullPointerException.
        target.back = null;
        target.tvTitle = null;
        target.tvTitleRight = null;
        target.rlTitle = null;
        target.btnRecuit = null;
        target.iv1 = null;
        target.tv11 = null;
        target.tv21 = null;
        target.tv31 = null;

        target.tv41 = null;
        target.tv91 = null;
        target.tv51 = null;
        target.tv71 = null;
        target.tv61 = null;
        target.tv81 = null;
        target.tv1 = null;
        target.iv2 = null;
        target.tv12 = null;
        target.tv22 = null;
        target.tv32 = null;
        target.tv42 = null;
        target.tv92 = null;
        target.tv52 = null;
        target.tv72 = null;
        target.tv62 = null;
        target.tv82 = null;
        target.tv2 = null;
        target.iv3 = null;
        target.tv13 = null;
        target.tv23 = null;
        target.tv33 = null;
        target.tv43 = null;
        target.tv93 = null;
        target.tv53 = null;
        target.tv73 = null;
        target.tv63 = null;
        target.tv83 = null;
        target.tv3 = null;
        target.tvInvitedFriends = null;

        target.rl11 = null;
        target.rl21 = null;
        target.rl31 = null;

        target.rl41 = null;
        target.rl91 = null;
        target.rl51 = null;
        target.rl71 = null;
        target.rl61 = null;
        target.rl81 = null;
        target.rll1 = null;
        target.rl12 = null;
        target.rl22 = null;
        target.rl32 = null;
        target.rl42 = null;
        target.rl92 = null;
        target.rl52 = null;
        target.rl72 = null;
        target.rl62 = null;
        target.rl82 = null;
        target.rll2 = null;
        target.rl13 = null;
        target.rl23 = null;
        target.rl33 = null;
        target.rl43 = null;
        target.rl93 = null;
        target.rl53 = null;
        target.rl73 = null;
        target.rl63 = null;
        target.rl83 = null;
        target.rll3 = null;
        target.iv1Lamp = null;
        target.iv2Lamp = null;
        target.iv3Lamp = null;

        // The anonymous listeners capture the final target parameter, so removing them from the
        // views drops the views' last path back to the activity. The stored view fields are then
        // nulled so this binding holds no views either.
        tvTitleRightView.setOnClickListener(null);
        tvTitleRightView = null;
        rl91View.setOnClickListener(null);
        rl91View = null;
        rl92View.setOnClickListener(null);
        rl92View = null;
        rl93View.setOnClickListener(null);
        rl93View = null;
    }
}
