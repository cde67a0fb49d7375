/*
 * Connects the two buttons of ManageWithInsight's layout to onViewClicked and can remove those
 * links again. The constructor looks up each required view and wraps its clicks in
 * DebouncingOnClickListener, which drops rapid repeated clicks. unbind removes both listeners and
 * references, and a second unbind throws IllegalStateException.
 */
package com.android.netgeargenie.samrtproswitches;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

public class ManageWithInsight_ViewBinding implements Unbinder {
  private ManageWithInsight target;

  private View manageWithInsightButton;

  private View notNowButton;

  @UiThread
  public ManageWithInsight_ViewBinding(ManageWithInsight target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageWithInsight_ViewBinding(final ManageWithInsight target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the string names the bound
    // method for that error.
    view = Utils.findRequiredView(source, R.id.mBtnManageWithInsight, "method 'onViewClicked'");
    manageWithInsightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnNotNow, "method 'onViewClicked'");
    notNowButton = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    manageWithInsightButton.setOnClickListener(null);
    manageWithInsightButton = null;
    notNowButton.setOnClickListener(null);
    notNowButton = null;
  }
}
