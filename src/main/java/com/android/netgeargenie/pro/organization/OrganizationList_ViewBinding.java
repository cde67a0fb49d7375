/*
 * Binds the views of an OrganizationList from a source view hierarchy with Butter Knife. The
 * constructor looks up each required view by id and stores it in the target's fields. It also
 * routes clicks on the add-location button and the skip text to target.onClick through debouncing
 * listeners. unbind reverses this by clearing every bound field and both click listeners. It can
 * run only once, because a second call finds target null and throws.
 */
package com.android.netgeargenie.pro.organization;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;

public class OrganizationList_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the binding as cleared.
   */
  private OrganizationList target;

  /**
   * Kept so unbind can remove the click listener from the add-location button.
   */
  private View addLocationView;

  /**
   * Kept so unbind can remove the click listener from the skip text.
   */
  private View skipView;

  @UiThread
  public OrganizationList_ViewBinding(OrganizationList target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has another type,
    // so the layout must contain every id looked up here.
    target.mLlEmptyOrgList = Utils.findRequiredViewAsType(source, R.id.mLlEmptyOrgList, "field 'mLlEmptyOrgList'", LinearLayout.class);
    target.mBtnAddOrg = Utils.findRequiredViewAsType(source, R.id.mBtnAddOrg, "field 'mBtnAddOrg'", CustomButton.class);
    target.mRlNoOrganization = Utils.findRequiredViewAsType(source, R.id.mRlNoOrganization, "field 'mRlNoOrganization'", RelativeLayout.class);
    // The ids loading_bar, refresh_layout and loading_progress differ from the field names they
    // fill, so renaming a field does not change the id it reads.
    target.mRlLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'mRlLoadingBar'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mLvOrganizationList = Utils.findRequiredViewAsType(source, R.id.mLvOrganizationList, "field 'mLvOrganizationList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mLoadingProgressBar'", ProgressBar.class);
    target.rlAccountLockBanner = Utils.findRequiredViewAsType(source, R.id.rlAccountLockBanner, "field 'rlAccountLockBanner'", RelativeLayout.class);
    target.tvAccountLockMsg = Utils.findRequiredViewAsType(source, R.id.tvAccountLockMsg, "field 'tvAccountLockMsg'", CustomTextView.class);
    target.mLlEmptyNwList = Utils.findRequiredViewAsType(source, R.id.mLlEmptyNwList, "field 'mLlEmptyNwList'", LinearLayout.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.mBtnAddLocation, "field 'mBtnAddLocation' and method 'onClick'");
    target.mBtnAddLocation = Utils.castView(view, R.id.mBtnAddLocation, "field 'mBtnAddLocation'", CustomButton.class);
    addLocationView = view;
    // The debouncing listener collapses quick repeated taps into one call. Both this view and the
    // skip text call the same target.onClick, which must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSkip, "field 'mTvSkip' and method 'onClick'");
    target.mTvSkip = Utils.castView(view, R.id.mTvSkip, "field 'mTvSkip'", CustomTextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvBanner = Utils.findRequiredViewAsType(source, R.id.mTvBanner, "field 'mTvBanner'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationList target = this.target;
    // Reading and nulling target first makes a second unbind fail at once instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlEmptyOrgList = null;
    target.mBtnAddOrg = null;
    target.mRlNoOrganization = null;
    target.mRlLoadingBar = null;
    target.mProgressBar = null;
    target.mLvOrganizationList = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadingProgressBar = null;
    target.rlAccountLockBanner = null;
    target.tvAccountLockMsg = null;
    target.mLlEmptyNwList = null;
    target.mBtnAddLocation = null;
    target.mTvSkip = null;
    target.mTvBanner = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // OrganizationList reachable.
    addLocationView.setOnClickListener(null);
    addLocationView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
