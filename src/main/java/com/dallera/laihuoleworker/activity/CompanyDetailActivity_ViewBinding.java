/*
 * Wires CompanyDetailActivity's layout views into its fields and connects two user actions:
 * tapping a list item calls setLvDetailCompany with that item's position, and tapping the concern
 * icon calls followProject. The constructor looks up every view under one root, either a given
 * view or the activity window's decor view, and unbind later nulls the same fields and detaches
 * both listeners. The two views that carry listeners are also kept in fields of this object, so
 * unbind can still reach them after the activity's fields are cleared. Construct it once and
 * unbind it once, on the UI thread.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;
import com.dallera.laihuoleworker.view.CompanyDetailListView;

public class CompanyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null also marks the binding as already
   * cleared.
   */
  private CompanyDetailActivity target;

  /**
   * The list view that holds the item-click listener, kept so unbind can remove that listener.
   */
  private View lvDetailView;

  /**
   * The concern icon that holds the click listener, kept for the same reason as lvDetailView.
   */
  private View ivProjectConcernView;

  @UiThread
  public CompanyDetailActivity_ViewBinding(CompanyDetailActivity target) {
    // Passing the decor view means ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDetailActivity_ViewBinding(final CompanyDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // Fetched as a plain View first because it feeds both a field and a listener. The description
    // names both, so an error for a missing id reports each of them.
    view = Utils.findRequiredView(source, R.id.lv_company_detail, "field 'lvDetail' and method 'setLvDetailCompany'");
    target.lvDetail = Utils.castView(view, R.id.lv_company_detail, "field 'lvDetail'", CompanyDetailListView.class);
    lvDetailView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.setLvDetailCompany(position);
      }
    });
    target.ivCompanyDetailIcon = Utils.findRequiredViewAsType(source, R.id.iv_company_detail_icon, "field 'ivCompanyDetailIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_project_concern, "field 'ivProjectConcern' and method 'followProject'");
    target.ivProjectConcern = Utils.castView(view, R.id.iv_project_concern, "field 'ivProjectConcern'", ImageView.class);
    ivProjectConcernView = view;
    // ButterKnife's debouncing listener routes each accepted tap through doClick instead of
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.followProject();
      }
    });
    // Each description string is used in the error raised when its id is missing or has the wrong
    // type, so a layout change fails here with the field named.
    target.tv_company_detail_zongchengbao = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_zongchengbao, "field 'tv_company_detail_zongchengbao'", TextView.class);
    target.tv_company_detail_build = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_build, "field 'tv_company_detail_build'", TextView.class);
    target.tv_company_detail_location = Utils.findRequiredViewAsType(source, R.id.tv_company_detail_location, "field 'tv_company_detail_location'", TextView.class);
    target.tv_companydetail_startdate = Utils.findRequiredViewAsType(source, R.id.tv_companydetail_startdate, "field 'tv_companydetail_startdate'", TextView.class);
    target.tv_companydetail_standard = Utils.findRequiredViewAsType(source, R.id.tv_companydetail_standard, "field 'tv_companydetail_standard'", TextView.class);
    target.tv_companydetail_building = Utils.findRequiredViewAsType(source, R.id.tv_companydetail_building, "field 'tv_companydetail_building'", TextView.class);
    target.tv_companydetail_contactway = Utils.findRequiredViewAsType(source, R.id.tv_companydetail_contactway, "field 'tv_companydetail_contactway'", TextView.class);
    target.tv_entrydate = Utils.findRequiredViewAsType(source, R.id.tv_entrydate, "field 'tv_entrydate'", TextView.class);
    target.iv_companydetail_logo = Utils.findRequiredViewAsType(source, R.id.iv_companydetail_logo, "field 'iv_companydetail_logo'", ImageView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyDetailActivity target = this.target;
    // A second call reaches this throw because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.lvDetail = null;
    target.ivCompanyDetailIcon = null;
    target.ivProjectConcern = null;
    target.tv_company_detail_zongchengbao = null;
    target.tv_company_detail_build = null;
    target.tv_company_detail_location = null;
    target.tv_companydetail_startdate = null;
    target.tv_companydetail_standard = null;
    target.tv_companydetail_building = null;
    target.tv_companydetail_contactway = null;
    target.tv_entrydate = null;
    target.iv_companydetail_logo = null;
    target.tvTitleRight = null;

    ((AdapterView<?>) lvDetailView).setOnItemClickListener(null);
    lvDetailView = null;
    ivProjectConcernView.setOnClickListener(null);
    ivProjectConcernView = null;
  }
}
