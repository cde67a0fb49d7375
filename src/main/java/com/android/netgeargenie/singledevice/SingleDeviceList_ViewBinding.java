/*
 * Binds seven views from a layout into fields of a SingleDeviceList and clears them again on
 * unbind. The constructor looks up each view by id in source and casts it to the field's type.
 * unbind nulls the same fields so the target no longer holds the views.
 */
package com.android.netgeargenie.singledevice;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;

public class SingleDeviceList_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and it also serves as the marker that
   * unbind has already run.
   */
  private SingleDeviceList target;

  @UiThread
  public SingleDeviceList_ViewBinding(SingleDeviceList target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted field name appears in that error message.
    target.noDevicesFound = Utils.findRequiredViewAsType(source, R.id.no_devices_found, "field 'noDevicesFound'", CustomTextView.class);
    target.mLoadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingProgress'", ProgressBar.class);
    target.mRlLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'mRlLoadingBar'", RelativeLayout.class);
    target.searchAreaLl = Utils.findRequiredViewAsType(source, R.id.search_area_ll, "field 'searchAreaLl'", RelativeLayout.class);
    target.mRecyclerList = Utils.findRequiredViewAsType(source, R.id.mRecyclerList, "field 'mRecyclerList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mTvLastUpdatedTime = Utils.findRequiredViewAsType(source, R.id.loaderText, "field 'mTvLastUpdatedTime'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    SingleDeviceList target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared before the fields
    // are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDevicesFound = null;
    target.mLoadingProgress = null;
    target.mRlLoadingBar = null;
    target.searchAreaLl = null;
    target.mRecyclerList = null;
    target.mSwipeRefreshLayout = null;
    target.mTvLastUpdatedTime = null;
  }
}
