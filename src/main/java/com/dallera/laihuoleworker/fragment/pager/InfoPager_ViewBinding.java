/*
 * Attaches item-click listeners to InfoPager's two lists; they call onNewsClick and
 * onRecommendInfoClick and drop the tapped position. unbind removes the listeners again.
 */
package com.dallera.laihuoleworker.fragment.pager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class InfoPager_ViewBinding implements Unbinder {
  private InfoPager target;

  private View newsView;
  private View recommendView;

  @UiThread
  public InfoPager_ViewBinding(final InfoPager target, View source) {
    this.target = target;

    View view;
    // The view is found by id and then cast to AdapterView, so the id must belong to a list-type
    // view or a ClassCastException follows.
    view = Utils.findRequiredView(source, R.id.lv_pager_info_news, "method 'onNewsClick'");
    newsView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onNewsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_pager_info_recommend, "method 'onRecommendInfoClick'");
    recommendView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onRecommendInfoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws. No pager fields are cleared here because this binding sets
    // none.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    ((AdapterView<?>) newsView).setOnItemClickListener(null);
    newsView = null;
    ((AdapterView<?>) recommendView).setOnItemClickListener(null);
    recommendView = null;
  }
}
