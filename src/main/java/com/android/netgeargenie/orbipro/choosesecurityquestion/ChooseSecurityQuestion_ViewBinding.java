/*
 * ButterKnife binding for ChooseSecurityQuestion. The constructor finds the question RecyclerView
 * and wires the close button's debounced click to onViewClicked, and unbind clears the field and
 * that listener. A missing view throws at bind time, and unbinding twice throws
 * IllegalStateException.
 */
package com.android.netgeargenie.orbipro.choosesecurityquestion;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class ChooseSecurityQuestion_ViewBinding implements Unbinder {
  private ChooseSecurityQuestion target;

  private View viewCloseBtn;

  @UiThread
  public ChooseSecurityQuestion_ViewBinding(ChooseSecurityQuestion target, View source) {
    this.target = target;

    View view;
    target.mRvSecurityQues = Utils.findRequiredViewAsType(source, R.id.securityQuesList, "field 'mRvSecurityQues'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.closeBtn, "method 'onViewClicked'");
    // Kept only so unbind can detach the listener.
    viewCloseBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSecurityQuestion target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's reference to the RecyclerView of the destroyed view.
    target.mRvSecurityQues = null;

    viewCloseBtn.setOnClickListener(null);
    viewCloseBtn = null;
  }
}
