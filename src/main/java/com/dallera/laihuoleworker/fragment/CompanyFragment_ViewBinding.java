/*
 * Connects a CompanyFragment to its inflated layout. Each required view is looked up by id, cast
 * and stored in the fragment's field, and the six clickable views get DebouncingOnClickListener
 * instances that call the fragment's handler methods. Those clickable views are also kept here so
 * that unbind can detach their listeners. unbind clears the fragment's fields and can run once; a
 * second call throws.
 */
package com.dallera.laihuoleworker.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class CompanyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it to detect a repeated call.
   */
  private CompanyFragment target;

  /**
   * Kept only so that unbind can remove the click listeners from these views.
   */
  private View btnLeftView;
  private View btnMiddleView;
  private View btnRightView;
  private View searchIconView;
  private View btnSearchView;
  private View locationCityView;

  @UiThread
  public CompanyFragment_ViewBinding(final CompanyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, naming the field and method in
    // the error text; castView then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'showRecommendCompany'");
    target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    // DebouncingOnClickListener ignores a further click that arrives while the previous one is
    // still pending, so a double tap triggers one fetch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRecommendCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_middle, "field 'btnMiddle' and method 'showNewCompany'");
    target.btnMiddle = Utils.castView(view, R.id.btn_middle, "field 'btnMiddle'", Button.class);
    btnMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNewCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'showAllCompany'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllCompany();
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvLine1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tvLine1'", TextView.class);
    target.tvLine2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tvLine2'", TextView.class);
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rvCompany'", RecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'searchLayoutComeOut'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchLayoutComeOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'search'");
    target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.swipe_company_fragment = Utils.findRequiredViewAsType(source, R.id.swipe_company_fragment, "field 'swipe_company_fragment'", SwipeRefreshLayout.class);
    target.loadFail = Utils.findRequiredViewAsType(source, R.id.iv_company_bg, "field 'loadFail'", ImageView.class);
    target.rlComFragment = Utils.findRequiredViewAsType(source, R.id.rl_com_fragment, "field 'rlComFragment'", RelativeLayout.class);
    // location_city gets a click listener but no field; the fragment looks it up itself in
    // initView.
    view = Utils.findRequiredView(source, R.id.location_city, "method 'chooseCity'");
    locationCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyFragment target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so that the fragment no longer references the old view hierarchy.
    target.btnLeft = null;
    target.btnMiddle = null;
    target.btnRight = null;
    target.tvLine1 = null;
    target.tvLine2 = null;
    target.rvCompany = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.search = null;
    target.btnSearch = null;
    target.swipe_company_fragment = null;
    target.loadFail = null;
    target.rlComFragment = null;

    // Removes each stored listener, then drops the view reference.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnMiddleView.setOnClickListener(null);
    btnMiddleView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    locationCityView.setOnClickListener(null);
    locationCityView = null;
  }
}
