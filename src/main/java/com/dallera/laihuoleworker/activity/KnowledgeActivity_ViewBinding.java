/*
 * Connects KnowledgeActivity's two toggle buttons and its book grid to the activity's fields. The
 * personal button's click calls setPersonage() and the all-books button's click calls setAll().
 * unbind() nulls those fields and detaches both listeners, and it may run only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class KnowledgeActivity_ViewBinding implements Unbinder {
  private KnowledgeActivity target;

  private View personageClickView;
  private View allClickView;

  @UiThread
  public KnowledgeActivity_ViewBinding(KnowledgeActivity target) {
    // The decor view is the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeActivity_ViewBinding(final KnowledgeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws; the message names the field and the click method.
    view = Utils.findRequiredView(source, R.id.btn_personage, "field 'btnPersonage' and method 'setPersonage'");
    target.btnPersonage = Utils.castView(view, R.id.btn_personage, "field 'btnPersonage'", Button.class);
    personageClickView = view;
    // Debounced, so rapid double taps do not start two personal-list requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setPersonage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'setAll'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", Button.class);
    allClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAll();
      }
    });
    // The grid gets no listener here; the activity adds its item-touch listener itself.
    target.rvKonwledge = Utils.findRequiredViewAsType(source, R.id.rv_knowledge_book, "field 'rvKonwledge'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeActivity target = this.target;
    // A null target means unbind() already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPersonage = null;
    target.btnAll = null;
    target.rvKonwledge = null;

    personageClickView.setOnClickListener(null);
    personageClickView = null;
    allClickView.setOnClickListener(null);
    allClickView = null;
  }
}
