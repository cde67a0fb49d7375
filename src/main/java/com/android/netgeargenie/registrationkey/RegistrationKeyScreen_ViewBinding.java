/*
 * Binds RegistrationKeyScreen's views: it looks up txtKey and the copy button in the given root,
 * sends copy-button clicks to onViewClicked, and clears both in unbind. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.android.netgeargenie.registrationkey;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class RegistrationKeyScreen_ViewBinding implements Unbinder {
  private RegistrationKeyScreen target;

  /**
   * The copy button is kept so that unbind can detach its click listener.
   */
  private View copyButton;

  @UiThread
  public RegistrationKeyScreen_ViewBinding(RegistrationKeyScreen target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistrationKeyScreen_ViewBinding(final RegistrationKeyScreen target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the layout has no view with this id or if the view is not a
    // CustomTextView.
    target.txtKey = Utils.findRequiredViewAsType(source, R.id.txtKey, "field 'txtKey'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.mBtnCopy, "method 'onViewClicked'");
    copyButton = view;
    // The debouncing listener collapses rapid repeated taps, so one burst of clicks triggers a
    // single copy.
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
    RegistrationKeyScreen target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtKey = null;

    // Removing the listener drops the button's reference back to the activity.
    copyButton.setOnClickListener(null);
    copyButton = null;
  }
}
