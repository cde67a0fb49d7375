/*
 * Connects the fragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id, checks its type and stores it in the fragment. It also
 * sets a debouncing click listener on the next and back views that forwards to onViewClicked.
 * unbind undoes this exactly once: it clears every field and listener and refuses a second call.
 */
package com.android.netgeargenie.orbipro.setupsecurityquestions;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SetUpSecurityQuestions_ViewBinding implements Unbinder {
  private SetUpSecurityQuestions target;

  private View backButtonView;

  private View nextButtonView;

  @UiThread
  public SetUpSecurityQuestions_ViewBinding(final SetUpSecurityQuestions target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the layout or the view has another type;
    // the quoted text names the field in that error.
    target.mEtvLayoutSecurityQues1 = Utils.findRequiredViewAsType(source, R.id.mEtvLayoutSecurityQues1, "field 'mEtvLayoutSecurityQues1'", TextInputLayout.class);
    target.mEtvAnswers1 = Utils.findRequiredViewAsType(source, R.id.mEtvAnswers1, "field 'mEtvAnswers1'", TextInputEditText.class);
    target.mEtvLayoutSecurityQues2 = Utils.findRequiredViewAsType(source, R.id.mEtvLayoutSecurityQues2, "field 'mEtvLayoutSecurityQues2'", TextInputLayout.class);
    target.mEtvAnswers2 = Utils.findRequiredViewAsType(source, R.id.mEtvAnswers2, "field 'mEtvAnswers2'", TextInputEditText.class);
    View view;
    // The next button is both a field and a click source, so its view is also kept in
    // nextButtonView for removing the listener on unbind.
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'mNextBtn' and method 'onViewClicked'");
    target.mNextBtn = Utils.castView(view, R.id.nextBtn, "field 'mNextBtn'", CustomButton.class);
    nextButtonView = view;
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtvSecurityQues1 = Utils.findRequiredViewAsType(source, R.id.mEtvSecurityQues1, "field 'mEtvSecurityQues1'", CustomTextInputEditText.class);
    target.mEtvSecurityQues2 = Utils.findRequiredViewAsType(source, R.id.mEtvSecurityQues2, "field 'mEtvSecurityQues2'", CustomTextInputEditText.class);
    target.mEtvlayoutAnswers1 = Utils.findRequiredViewAsType(source, R.id.mEtvlayoutAnswers1, "field 'mEtvlayoutAnswers1'", TextInputLayout.class);
    target.mEtvlayoutAnswers2 = Utils.findRequiredViewAsType(source, R.id.mEtvlayoutAnswers2, "field 'mEtvlayoutAnswers2'", TextInputLayout.class);
    // The back view is only a click source, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.rlBackBtn, "method 'onViewClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetUpSecurityQuestions target = this.target;
    // target is nulled right after this check, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtvLayoutSecurityQues1 = null;
    target.mEtvAnswers1 = null;
    target.mEtvLayoutSecurityQues2 = null;
    target.mEtvAnswers2 = null;
    target.mNextBtn = null;
    target.mEtvSecurityQues1 = null;
    target.mEtvSecurityQues2 = null;
    target.mEtvlayoutAnswers1 = null;
    target.mEtvlayoutAnswers2 = null;

    // Listeners are removed so that these views no longer hold references back to the fragment.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
