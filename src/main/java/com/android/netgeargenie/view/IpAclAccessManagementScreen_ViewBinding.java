/*
 * Wires the three action buttons of IpAclAccessManagementScreen to its onViewClicked method, on
 * top of the views bound by the AclAccessManagementScreen binding it extends. The constructor
 * finds each button by id in the root view, keeps a reference and attaches a debounced click
 * listener; unbind clears this binding's listeners and references before calling the parent's
 * unbind.
 */
package com.android.netgeargenie.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class IpAclAccessManagementScreen_ViewBinding extends AclAccessManagementScreen_ViewBinding {
  private IpAclAccessManagementScreen target;

  private View manualBtnView;

  private View addBtnView;

  private View customBtnView;

  @UiThread
  public IpAclAccessManagementScreen_ViewBinding(IpAclAccessManagementScreen target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    manualBtnView.setOnClickListener(null);
    manualBtnView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    customBtnView.setOnClickListener(null);
    customBtnView = null;

    super.unbind();
  }

  @UiThread
  public IpAclAccessManagementScreen_ViewBinding(final IpAclAccessManagementScreen target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout, and this text names the method in
    // that error; all three buttons call the same onViewClicked, which tells them apart by id.
    view = Utils.findRequiredView(source, R.id.mLlManualBtn, "method 'onViewClicked'");
    manualBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlAddBtn, "method 'onViewClicked'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlCustomBtn, "method 'onViewClicked'");
    customBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }
}
