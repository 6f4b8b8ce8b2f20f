/*
 * Connects the evaluation screen's views and handlers to the activity and disconnects them again.
 * The constructor looks up each view by id under a source view and stores it in the matching
 * activity field. It also wraps the activity's tag, input and upload methods in Android listeners,
 * keeping the views it listens to in its own fields. unbind reverses all of this in one pass: it
 * clears the activity's fields, detaches each listener and drops its own references. unbind may
 * run only once.
 */
package com.dallera.laihuoleworker.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hedgehog.ratingbar.RatingBar;
import com.dallera.laihuoleworker.R;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and that null is how a second call is detected.
   */
  private EvaluateActivity target;

  /**
   * These view references are kept only so unbind can detach the listeners set on them.
   */
  private View b1View;
  private View b2View;
  private View b3View;
  private View b4View;
  private View b5View;
  private View inputView;
  /**
   * Kept so unbind can remove this exact watcher, since removeTextChangedListener matches by
   * instance.
   */
  private TextWatcher inputTextWatcher;
  private View uploadView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Each checkbox is looked up once and used both for the field and for a listener that passes
    // the new checked state to the matching tag handler.
    view = Utils.findRequiredView(source, R.id.cb_evaluate_b1, "field 'cbEvaluateB1' and method 'tag1Change'");
    target.cbEvaluateB1 = Utils.castView(view, R.id.cb_evaluate_b1, "field 'cbEvaluateB1'", CheckBox.class);
    b1View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tag1Change(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_evaluate_b2, "field 'cbEvaluateB2' and method 'tag2Change'");
    target.cbEvaluateB2 = Utils.castView(view, R.id.cb_evaluate_b2, "field 'cbEvaluateB2'", CheckBox.class);
    b2View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tag2Change(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_evaluate_b3, "field 'cbEvaluateB3' and method 'tag3Change'");
    target.cbEvaluateB3 = Utils.castView(view, R.id.cb_evaluate_b3, "field 'cbEvaluateB3'", CheckBox.class);
    b3View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tag3Change(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_evaluate_b4, "field 'cbEvaluateB4' and method 'tag4Change'");
    target.cbEvaluateB4 = Utils.castView(view, R.id.cb_evaluate_b4, "field 'cbEvaluateB4'", CheckBox.class);
    b4View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tag4Change(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_evaluate_b5, "field 'cbEvaluateB5' and method 'tag5Change'");
    target.cbEvaluateB5 = Utils.castView(view, R.id.cb_evaluate_b5, "field 'cbEvaluateB5'", CheckBox.class);
    b5View = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.tag5Change(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_evaluate_input, "field 'etEvaluateInput', method 'inputContent', and method 'InpitSize'");
    target.etEvaluateInput = Utils.castView(view, R.id.et_evaluate_input, "field 'etEvaluateInput'", EditText.class);
    inputView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive too soon after one it has
    // handled, then forwards the click to inputContent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inputContent();
      }
    });
    inputTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(inputTextWatcher);
    // Views without handlers need only a field; each lookup is independent, so their order does
    // not matter.
    target.tvInpitSize = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_inputsize, "field 'tvInpitSize'", TextView.class);
    target.cbAnonymity = Utils.findRequiredViewAsType(source, R.id.cb_evaluate_anonymity, "field 'cbAnonymity'", CheckBox.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvEvaluateInputsum = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_inputsum, "field 'tvEvaluateInputsum'", TextView.class);
    target.rlEvaluateInput = Utils.findRequiredViewAsType(source, R.id.rl_evaluate_input, "field 'rlEvaluateInput'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_evaluate_upload, "field 'btnEvaluateUpload' and method 'upLoading'");
    target.btnEvaluateUpload = Utils.castView(view, R.id.btn_evaluate_upload, "field 'btnEvaluateUpload'", Button.class);
    uploadView = view;
    // Uses the same debounced wrapping as the input box and forwards taps to upLoading.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upLoading();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any other work, so the guard above trips on every later
    // call.
    this.target = null;

    target.tvTitle = null;
    target.cbEvaluateB1 = null;
    target.cbEvaluateB2 = null;
    target.cbEvaluateB3 = null;
    target.cbEvaluateB4 = null;
    target.cbEvaluateB5 = null;
    target.etEvaluateInput = null;
    target.tvInpitSize = null;
    target.cbAnonymity = null;
    target.ratingbar = null;
    target.tvEvaluateInputsum = null;
    target.rlEvaluateInput = null;
    target.btnEvaluateUpload = null;

    ((CompoundButton) b1View).setOnCheckedChangeListener(null);
    b1View = null;
    ((CompoundButton) b2View).setOnCheckedChangeListener(null);
    b2View = null;
    ((CompoundButton) b3View).setOnCheckedChangeListener(null);
    b3View = null;
    ((CompoundButton) b4View).setOnCheckedChangeListener(null);
    b4View = null;
    ((CompoundButton) b5View).setOnCheckedChangeListener(null);
    b5View = null;
    inputView.setOnClickListener(null);
    ((TextView) inputView).removeTextChangedListener(inputTextWatcher);
    inputTextWatcher = null;
    inputView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
