/*
 * Connects a CustomViewHolder to the views of one inflated organization row, and later disconnects
 * it. The constructor looks up each of the eighteen ids in the given source view, checks the
 * view's type and stores it in the matching holder field, so every field is set before the adapter
 * binds any data. unbind later releases the holder and nulls those same fields. It works once per
 * instance, and both the constructor and unbind are marked for the UI thread.
 */
package com.android.netgeargenie.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.custom.RoundedImageView;

public final class OrganizationListRecyclerAdapter$CustomViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, which is how a second unbind is
   * detected.
   */
  private OrganizationListRecyclerAdapter.CustomViewHolder target;

  @UiThread
  public OrganizationListRecyclerAdapter$CustomViewHolder_ViewBinding(OrganizationListRecyclerAdapter.CustomViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
    // from source or the view is not of the given class, so the row layout must contain all of
    // these ids with these types.
    target.mIvOrganizationIcon = Utils.findRequiredViewAsType(source, R.id.mIvOrganizationIcon, "field 'mIvOrganizationIcon'", RoundedImageView.class);
    target.mTvOrganizationName = Utils.findRequiredViewAsType(source, R.id.mTvOrganizationName, "field 'mTvOrganizationName'", TextView.class);
    target.mTvOwnerName = Utils.findRequiredViewAsType(source, R.id.mTvOwnerName, "field 'mTvOwnerName'", TextView.class);
    target.mTvLocationStatus = Utils.findRequiredViewAsType(source, R.id.mTvLocationStatus, "field 'mTvLocationStatus'", TextView.class);
    target.mTvLocations = Utils.findRequiredViewAsType(source, R.id.mTvLocations, "field 'mTvLocations'", TextView.class);
    target.mTvConnectedDevices = Utils.findRequiredViewAsType(source, R.id.mTvConnectedDevices, "field 'mTvConnectedDevices'", TextView.class);
    target.mTvDisconnectedDevices = Utils.findRequiredViewAsType(source, R.id.mTvDisconnectedDevices, "field 'mTvDisconnectedDevices'", TextView.class);
    target.mTvOrgStartname = Utils.findRequiredViewAsType(source, R.id.mTvOrgStartname, "field 'mTvOrgStartname'", TextView.class);
    target.mTvCriticalNotifications = Utils.findRequiredViewAsType(source, R.id.mTvCriticalNotifications, "field 'mTvCriticalNotifications'", TextView.class);
    target.mLlMainItemList = Utils.findRequiredViewAsType(source, R.id.mLlMainItemList, "field 'mLlMainItemList'", LinearLayout.class);
    target.mIvOrgArrow = Utils.findRequiredViewAsType(source, R.id.mIvOrgArrow, "field 'mIvOrgArrow'", ImageView.class);
    target.mTvDevicesCredit = Utils.findRequiredViewAsType(source, R.id.mTvDevicesCredit, "field 'mTvDevicesCredit'", CustomTextView.class);
    target.mTvVPNCredit = Utils.findRequiredViewAsType(source, R.id.mTvVPNCredit, "field 'mTvVPNCredit'", CustomTextView.class);
    target.mTvICPCredit = Utils.findRequiredViewAsType(source, R.id.mTvICPCredit, "field 'mTvICPCredit'", CustomTextView.class);
    target.mLlEditDeleteLayout = Utils.findRequiredViewAsType(source, R.id.mLlEditDeleteLayout, "field 'mLlEditDeleteLayout'", LinearLayout.class);
    target.mIvEditDeleteOrg = Utils.findRequiredViewAsType(source, R.id.mIvEditDeleteOrg, "field 'mIvEditDeleteOrg'", ImageView.class);
    target.mTvEditOrg = Utils.findRequiredViewAsType(source, R.id.mTvEditOrg, "field 'mTvEditOrg'", CustomTextView.class);
    target.mTvDeleteOrg = Utils.findRequiredViewAsType(source, R.id.mTvDeleteOrg, "field 'mTvDeleteOrg'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    OrganizationListRecyclerAdapter.CustomViewHolder target = this.target;
    // A null target means unbind already ran, so calling it twice fails rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, so the holder keeps no view references
    // once unbound.
    target.mIvOrganizationIcon = null;
    target.mTvOrganizationName = null;
    target.mTvOwnerName = null;
    target.mTvLocationStatus = null;
    target.mTvLocations = null;
    target.mTvConnectedDevices = null;
    target.mTvDisconnectedDevices = null;
    target.mTvOrgStartname = null;
    target.mTvCriticalNotifications = null;
    target.mLlMainItemList = null;
    target.mIvOrgArrow = null;
    target.mTvDevicesCredit = null;
    target.mTvVPNCredit = null;
    target.mTvICPCredit = null;
    target.mLlEditDeleteLayout = null;
    target.mIvEditDeleteOrg = null;
    target.mTvEditOrg = null;
    target.mTvDeleteOrg = null;
  }
}
