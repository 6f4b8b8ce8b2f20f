/*
 * Connects FeedBackActivity's layout views to its fields and sends user events to its methods,
 * then undoes all of it in unbind. The constructor finds each view by id under the source view,
 * casts it to the field's type and stores it on the target. Six tag labels, the content box and
 * the submit button get debounced click listeners that call tag1 to tag6, inputContent and
 * feedback. Text edits in the content box go to InpitSize. The views that carry listeners are also
 * kept here so that unbind can detach them, and unbind may run only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallera.laihuoleworker.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its "already cleared" marker.
   */
  private FeedBackActivity target;

  /**
   * These raw view references exist only so unbind can remove the listeners it attached; the
   * target's own fields are cleared separately.
   */
  private View tvFeedbackTag1View;
  private View tvFeedbackTag2View;
  private View tvFeedbackTag3View;
  private View tvFeedbackTag4View;
  private View tvFeedbackTag5View;
  private View tvFeedbackTag6View;
  private View etFeedBackView;
  /**
   * The exact watcher instance must be kept, because removeTextChangedListener only removes the
   * object that was added.
   */
  private TextWatcher etFeedBackTextWatcher;
  private View btnFeedbackView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Binds against the whole window's decor view, so each required id may sit anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error, so a layout mismatch fails here at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each clickable view follows the same steps: find it once, cast it for the field, keep the
    // raw view, attach the listener. DebouncingOnClickListener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.tv_feedback_tag1, "field 'tv_feedback_tag1' and method 'tag1'");
    target.tv_feedback_tag1 = Utils.castView(view, R.id.tv_feedback_tag1, "field 'tv_feedback_tag1'", TextView.class);
    tvFeedbackTag1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tag1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_tag2, "field 'tv_feedback_tag2' and method 'tag2'");
    target.tv_feedback_tag2 = Utils.castView(view, R.id.tv_feedback_tag2, "field 'tv_feedback_tag2'", TextView.class);
    tvFeedbackTag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tag2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_tag3, "field 'tv_feedback_tag3' and method 'tag3'");
    target.tv_feedback_tag3 = Utils.castView(view, R.id.tv_feedback_tag3, "field 'tv_feedback_tag3'", TextView.class);
    tvFeedbackTag3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tag3();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_tag4, "field 'tv_feedback_tag4' and method 'tag4'");
    target.tv_feedback_tag4 = Utils.castView(view, R.id.tv_feedback_tag4, "field 'tv_feedback_tag4'", TextView.class);
    tvFeedbackTag4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tag4();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_tag5, "field 'tv_feedback_tag5' and method 'tag5'");
    target.tv_feedback_tag5 = Utils.castView(view, R.id.tv_feedback_tag5, "field 'tv_feedback_tag5'", TextView.class);
    tvFeedbackTag5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tag5();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback_tag6, "field 'tv_feedback_tag6' and method 'tag6'");
    target.tv_feedback_tag6 = Utils.castView(view, R.id.tv_feedback_tag6, "field 'tv_feedback_tag6'", TextView.class);
    tvFeedbackTag6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tag6();
      }
    });
    // The content box gets both a click handler and a text watcher, so the description string
    // names all three members for error messages.
    view = Utils.findRequiredView(source, R.id.et_feedback_content, "field 'etFeedBack', method 'inputContent', and method 'InpitSize'");
    target.etFeedBack = Utils.castView(view, R.id.et_feedback_content, "field 'etFeedBack'", EditText.class);
    etFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputContent();
      }
    });
    // Only onTextChanged forwards anything: the text, the start index, the replaced length and the
    // new length pass straight to InpitSize. The other two callbacks are empty.
    etFeedBackTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.InpitSize(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etFeedBackTextWatcher);
    view = Utils.findRequiredView(source, R.id.btn_feedback, "field 'btn_feedback' and method 'feedback'");
    target.btn_feedback = Utils.castView(view, R.id.btn_feedback, "field 'btn_feedback'", Button.class);
    btnFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    // These three views are bound to fields only and get no listeners, so unbind just nulls them.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.gvSubmitPhoto = Utils.findRequiredViewAsType(source, R.id.feedback_photo_gv, "field 'gvSubmitPhoto'", GridView.class);
    target.inPutSize = Utils.findRequiredViewAsType(source, R.id.tv_feedback_inputsize, "field 'inPutSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind call lands here, because the first call nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared at once, and the local copy keeps the target reachable for the nulling
    // below.
    this.target = null;

    target.tvTitle = null;
    target.tv_feedback_tag1 = null;
    target.tv_feedback_tag2 = null;
    target.tv_feedback_tag3 = null;
    target.tv_feedback_tag4 = null;
    target.tv_feedback_tag5 = null;
    target.tv_feedback_tag6 = null;
    target.etFeedBack = null;
    target.btn_feedback = null;
    target.layout = null;
    target.gvSubmitPhoto = null;
    target.inPutSize = null;

    // Removing the listeners drops the anonymous classes that hold the target, so views that
    // outlive the activity stop referring to it.
    tvFeedbackTag1View.setOnClickListener(null);
    tvFeedbackTag1View = null;
    tvFeedbackTag2View.setOnClickListener(null);
    tvFeedbackTag2View = null;
    tvFeedbackTag3View.setOnClickListener(null);
    tvFeedbackTag3View = null;
    tvFeedbackTag4View.setOnClickListener(null);
    tvFeedbackTag4View = null;
    tvFeedbackTag5View.setOnClickListener(null);
    tvFeedbackTag5View = null;
    tvFeedbackTag6View.setOnClickListener(null);
    tvFeedbackTag6View = null;
    // The watcher is removed through the stored instance before that reference is nulled; in the
    // other order it could no longer be removed.
    etFeedBackView.setOnClickListener(null);
    ((TextView) etFeedBackView).removeTextChangedListener(etFeedBackTextWatcher);
    etFeedBackTextWatcher = null;
    etFeedBackView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
  }
}
