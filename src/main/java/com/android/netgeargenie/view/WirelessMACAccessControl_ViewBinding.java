/*
 * Connects a WirelessMACAccessControl screen's expandable list, two buttons and bottom layout to
 * its fields, and sends clicks on both buttons to target.onViewClicked. The one-argument
 * constructor uses the window's decor view as the root, so the content must already be set before
 * binding. unbind nulls the fields and detaches both listeners, and it can run only once.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.iclasses.AnimatedExpandableListView;
import com.android.netgeargenie.view.components.CustomButton;

public class WirelessMACAccessControl_ViewBinding implements Unbinder {
  private WirelessMACAccessControl target;

  /**
   * Kept only so unbind can remove the listener from the remove button.
   */
  private View removeBtnView;

  private View addBtnView;

  @UiThread
  public WirelessMACAccessControl_ViewBinding(WirelessMACAccessControl target) {
    // Binding searches the whole window from its decor view; called before the layout is set, the
    // required lookups would fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WirelessMACAccessControl_ViewBinding(final WirelessMACAccessControl target, View source) {
    this.target = target;

    View view;
    // The list is only stored; it gets no click listener here.
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.mExpandableListView, "field 'mExpandableListView'", AnimatedExpandableListView.class);
    // The remove and add buttons share one handler, so onViewClicked must distinguish them by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.mLlRemoveBtn, "field 'mLlRemoveBtn' and method 'onViewClicked'");
    target.mLlRemoveBtn = Utils.castView(view, R.id.mLlRemoveBtn, "field 'mLlRemoveBtn'", CustomButton.class);
    removeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlAddBtn, "field 'mLlAddBtn' and method 'onViewClicked'");
    target.mLlAddBtn = Utils.castView(view, R.id.mLlAddBtn, "field 'mLlAddBtn'", CustomButton.class);
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRlBottomView = Utils.findRequiredViewAsType(source, R.id.mRlBottomView, "field 'mRlBottomView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WirelessMACAccessControl target = this.target;
    // target is nulled before clearing, so calling unbind twice throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandableListView = null;
    target.mLlRemoveBtn = null;
    target.mLlAddBtn = null;
    target.mRlBottomView = null;

    // Both listeners capture target, so they are removed from the views to let the screen be
    // released.
    removeBtnView.setOnClickListener(null);
    removeBtnView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
