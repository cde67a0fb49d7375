/*
 * Connects MhsInfo's view fields to views found under a layout root, and later releases them. The
 * constructor looks up each view by resource id under source, checks its type and stores it in the
 * field on target. unbind clears the stored target and then sets every one of those fields to
 * null, so the target stops holding view references. A binding can be released only once. MhsInfo
 * must be bound before it reads any of these fields, and the fields read null after unbind.
 */
package com.android.netgeargenie.mhs;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;

public class MhsInfo_ViewBinding implements Unbinder {
  /**
   * Holds the object whose fields were set, and becomes null once unbind runs. unbind relies on
   * that null to detect a second call.
   */
  private MhsInfo target;

  @UiThread
  public MhsInfo_ViewBinding(MhsInfo target, View source) {
    this.target = target;

    // Several resource ids differ from the field names they fill. For example notification_rel
    // fills mRlNotification, loading_bar fills mRlLoadingBar and loading_progress fills
    // mPBarSwipeRefresh. Renaming an id in the layout means changing it here too.
    target.mRlNotification = Utils.findRequiredViewAsType(source, R.id.notification_rel, "field 'mRlNotification'", RelativeLayout.class);
    target.mTvTabDiagnostics = Utils.findRequiredViewAsType(source, R.id.mTvTabDiagnostics, "field 'mTvTabDiagnostics'", CustomTextView.class);
    target.mMhsLayoutDiagnostics = Utils.findRequiredViewAsType(source, R.id.mMhsLayoutDiagnostics, "field 'mMhsLayoutDiagnostics'", LinearLayout.class);
    target.mRlTabInLeft = Utils.findRequiredViewAsType(source, R.id.mRlTabInLeft, "field 'mRlTabInLeft'", RelativeLayout.class);
    target.mRlTabInRight = Utils.findRequiredViewAsType(source, R.id.mRlTabInRight, "field 'mRlTabInRight'", RelativeLayout.class);
    target.mRlLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'mRlLoadingBar'", RelativeLayout.class);
    target.mPBarSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mPBarSwipeRefresh'", ProgressBar.class);
    target.mMhsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mMhsRefreshLayout, "field 'mMhsRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mIvMhsDevice = Utils.findRequiredViewAsType(source, R.id.mIvMhsDevice, "field 'mIvMhsDevice'", ImageView.class);
    target.mTvLastRefreshValue = Utils.findRequiredViewAsType(source, R.id.mTvLastRefreshValue, "field 'mTvLastRefreshValue'", CustomTextView.class);
    target.mTvMhsModelValue = Utils.findRequiredViewAsType(source, R.id.mTvMhsModelValue, "field 'mTvMhsModelValue'", CustomTextView.class);
    target.mTvMhsMacValue = Utils.findRequiredViewAsType(source, R.id.mTvMhsMacValue, "field 'mTvMhsMacValue'", CustomTextView.class);
    target.mTvMhsUptimeValue = Utils.findRequiredViewAsType(source, R.id.mTvMhsUptimeValue, "field 'mTvMhsUptimeValue'", CustomTextView.class);
    target.mTvMhsFirmwareValue = Utils.findRequiredViewAsType(source, R.id.mTvMhsFirmwareValue, "field 'mTvMhsFirmwareValue'", CustomTextView.class);
    target.mTvMhsIpAddressValue = Utils.findRequiredViewAsType(source, R.id.mTvMhsIpAddressValue, "field 'mTvMhsIpAddressValue'", CustomTextView.class);
    target.mTvMhsImeiValue = Utils.findRequiredViewAsType(source, R.id.mTvMhsImeiValue, "field 'mTvMhsImeiValue'", CustomTextView.class);
    target.mTvMhsMobileNumberValue = Utils.findRequiredViewAsType(source, R.id.mTvMhsMobileNumberValue, "field 'mTvMhsMobileNumberValue'", CustomTextView.class);
    target.mTvMhsBatteryValue = Utils.findRequiredViewAsType(source, R.id.mTvMhsBatteryValue, "field 'mTvMhsBatteryValue'", CustomTextView.class);
    target.mLlMhsWifiNetworks = Utils.findRequiredViewAsType(source, R.id.mLlMhsWifiNetworks, "field 'mLlMhsWifiNetworks'", LinearLayout.class);
    // The id mTvWifiNetworks fills the field mTvWifiNetworksCount, so the names do not line up.
    target.mTvWifiNetworksCount = Utils.findRequiredViewAsType(source, R.id.mTvWifiNetworks, "field 'mTvWifiNetworksCount'", CustomTextView.class);
    target.mLlMhsConnectedClients = Utils.findRequiredViewAsType(source, R.id.mLlMhsConnectedClients, "field 'mLlMhsConnectedClients'", LinearLayout.class);
    target.mTvConnectedClientsCount = Utils.findRequiredViewAsType(source, R.id.mTvConnectedClientsCount, "field 'mTvConnectedClientsCount'", CustomTextView.class);
    target.mLlMhsShareDiagnostics = Utils.findRequiredViewAsType(source, R.id.mLlMhsShareDiagnostics, "field 'mLlMhsShareDiagnostics'", LinearLayout.class);
    target.mLlMhsTroubleshoot = Utils.findRequiredViewAsType(source, R.id.mLlMhsTroubleshoot, "field 'mLlMhsTroubleshoot'", LinearLayout.class);
    target.mLlMhsFactorReset = Utils.findRequiredViewAsType(source, R.id.mLlMhsFactorReset, "field 'mLlMhsFactorReset'", LinearLayout.class);
    target.mTvMhsAbout = Utils.findRequiredViewAsType(source, R.id.mTvMhsAbout, "field 'mTvMhsAbout'", CustomTextView.class);
    target.mTvMhsStatisics = Utils.findRequiredViewAsType(source, R.id.mTvMhsStatisics, "field 'mTvMhsStatisics'", CustomTextView.class);
    target.mTvMhsReboot = Utils.findRequiredViewAsType(source, R.id.mTvMhsReboot, "field 'mTvMhsReboot'", CustomTextView.class);
    target.mTvMhsRemove = Utils.findRequiredViewAsType(source, R.id.mTvMhsRemove, "field 'mTvMhsRemove'", CustomTextView.class);
    target.mTvMhsDeviceStatus = Utils.findRequiredViewAsType(source, R.id.mTvMhsDeviceStatus, "field 'mTvMhsDeviceStatus'", CustomTextView.class);
    target.mLlLastRefreshed = Utils.findRequiredViewAsType(source, R.id.mLlLastRefreshed, "field 'mLlLastRefreshed'", LinearLayout.class);
    target.mRlNewFirmwareAvailable = Utils.findRequiredViewAsType(source, R.id.mRlNewFirmwareAvailable, "field 'mRlNewFirmwareAvailable'", RelativeLayout.class);
    // The layout id edit_name_rl fills mRlEditName.
    target.mRlEditName = Utils.findRequiredViewAsType(source, R.id.edit_name_rl, "field 'mRlEditName'", RelativeLayout.class);
    target.mLlMhsTraffic = Utils.findRequiredViewAsType(source, R.id.mLlMhsTraffic, "field 'mLlMhsTraffic'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MhsInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields are nulled, so any later unbind call fails
    // at the check above.
    this.target = null;

    // The fields here mirror the constructor's assignments one for one. A view added to the
    // constructor needs a matching null here, or MhsInfo keeps holding that view after unbind.
    target.mRlNotification = null;
    target.mTvTabDiagnostics = null;
    target.mMhsLayoutDiagnostics = null;
    target.mRlTabInLeft = null;
    target.mRlTabInRight = null;
    target.mRlLoadingBar = null;
    target.mPBarSwipeRefresh = null;
    target.mMhsRefreshLayout = null;
    target.mIvMhsDevice = null;
    target.mTvLastRefreshValue = null;
    target.mTvMhsModelValue = null;
    target.mTvMhsMacValue = null;
    target.mTvMhsUptimeValue = null;
    target.mTvMhsFirmwareValue = null;
    target.mTvMhsIpAddressValue = null;
    target.mTvMhsImeiValue = null;
    target.mTvMhsMobileNumberValue = null;
    target.mTvMhsBatteryValue = null;
    target.mLlMhsWifiNetworks = null;
    target.mTvWifiNetworksCount = null;
    target.mLlMhsConnectedClients = null;
    target.mTvConnectedClientsCount = null;
    target.mLlMhsShareDiagnostics = null;
    target.mLlMhsTroubleshoot = null;
    target.mLlMhsFactorReset = null;
    target.mTvMhsAbout = null;
    target.mTvMhsStatisics = null;
    target.mTvMhsReboot = null;
    target.mTvMhsRemove = null;
    target.mTvMhsDeviceStatus = null;
    target.mLlLastRefreshed = null;
    target.mRlNewFirmwareAvailable = null;
    target.mRlEditName = null;
    target.mLlMhsTraffic = null;
  }
}
