/*
 * Binds the views of a Satellites screen from a root view. Four required fields are looked up by
 * id and type, and the upgrade button gets a debounced click listener that calls onViewClicked.
 * unbind clears those fields and the listener and forgets the target, so the screen can be
 * released once its views are gone.
 */
package com.android.netgeargenie.orbipro.satellite;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;

public class Satellites_ViewBinding implements Unbinder {
  private Satellites target;

  private View upgradeView;

  @UiThread
  public Satellites_ViewBinding(Satellites target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and it
    // names the field in the message.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'expandableListView'", ExpandableListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mRlLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'mRlLoadingBar'", RelativeLayout.class);
    target.mPBarSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mPBarSwipeRefresh'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.mTvUpgrade, "method 'onViewClicked'");
    upgradeView = view;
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
    Satellites target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.mSwipeRefreshLayout = null;
    target.mRlLoadingBar = null;
    target.mPBarSwipeRefresh = null;

    // Removing the listener drops the click handler's reference to the captured target, in
    // addition to clearing the field.
    upgradeView.setOnClickListener(null);
    upgradeView = null;
  }
}
