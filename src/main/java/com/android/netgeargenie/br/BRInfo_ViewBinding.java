/*
 * Ties one inflated br_info layout to a BRInfo instance. The constructor looks up each view by id,
 * casts it and stores it in a BRInfo field. It then gives each click target a debouncing listener
 * that forwards to onViewClicked. The binding keeps both BRInfo and the click views so that unbind
 * can null every field and remove every listener once; a second unbind throws.
 */
package com.android.netgeargenie.br;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;

/**
 * Binds the views of the br_info layout to the @BindView fields of BRInfo and sends clicks on the
 * 24 views of its @OnClick list to target.onViewClicked, as ButterKnife's generated binding does.
 * unbind() undoes both.
 */
public class BRInfo_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it both as the object to clear and as the
   * sign that the binding is still live.
   */
  private BRInfo target;

  /**
   * Every view that got a click listener, kept only so unbind can remove them; it includes
   * mTvRemove and mRlTabDiagnostics, which are not bound to any field here.
   */
  private View[] clickViews;

  /**
   * source is the view whose subtree each id is searched in.
   */
  @UiThread
  public BRInfo_ViewBinding(final BRInfo target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent under source
    // or the view is not of the given class. A layout change that drops or retypes one of these
    // views therefore fails here, at bind time, rather than later as a null field.
    target.llThirdRow = Utils.findRequiredViewAsType(source, R.id.llThirdRow, "field 'llThirdRow'", LinearLayout.class);
    target.mIvDevice = Utils.findRequiredViewAsType(source, R.id.mIvDevice, "field 'mIvDevice'", ImageView.class);
    target.mLayoutDiagnostics = Utils.findRequiredViewAsType(source, R.id.mLayoutDiagnostics, "field 'mLayoutDiagnostics'", LinearLayout.class);
    target.mLlConfigBackup = Utils.findRequiredViewAsType(source, R.id.mLlConfigBackup, "field 'mLlConfigBackup'", LinearLayout.class);
    target.mLlConnectedClients = Utils.findRequiredViewAsType(source, R.id.mLlConnectedClients, "field 'mLlConnectedClients'", LinearLayout.class);
    target.mLlFactorReset = Utils.findRequiredViewAsType(source, R.id.mLlFactorReset, "field 'mLlFactorReset'", LinearLayout.class);
    target.mLlIp = Utils.findRequiredViewAsType(source, R.id.mLlIp, "field 'mLlIp'", LinearLayout.class);
    target.mLlLanIp = Utils.findRequiredViewAsType(source, R.id.mLlLanIp, "field 'mLlLanIp'", LinearLayout.class);
    target.mLlPortTabLayout = Utils.findRequiredViewAsType(source, R.id.mLlPortTabLayout, "field 'mLlPortTabLayout'", LinearLayout.class);
    target.mLlPorts = Utils.findRequiredViewAsType(source, R.id.mLlPorts, "field 'mLlPorts'", LinearLayout.class);
    target.mLlRegistrationKey = Utils.findRequiredViewAsType(source, R.id.mLlRegistrationKey, "field 'mLlRegistrationKey'", LinearLayout.class);
    target.mLlRma = Utils.findRequiredViewAsType(source, R.id.mLlRma, "field 'mLlRma'", LinearLayout.class);
    target.mLlSDM = Utils.findRequiredViewAsType(source, R.id.mLlSDM, "field 'mLlSDM'", LinearLayout.class);
    target.mLlShareDiagnostics = Utils.findRequiredViewAsType(source, R.id.mLlShareDiagnostics, "field 'mLlShareDiagnostics'", LinearLayout.class);
    target.mLlTestVpnConnection = Utils.findRequiredViewAsType(source, R.id.mLlTestVpnConnection, "field 'mLlTestVpnConnection'", LinearLayout.class);
    target.mLlTraffic = Utils.findRequiredViewAsType(source, R.id.mLlTraffic, "field 'mLlTraffic'", LinearLayout.class);
    target.mLlTroubleShoot = Utils.findRequiredViewAsType(source, R.id.mLlTroubleShoot, "field 'mLlTroubleShoot'", LinearLayout.class);
    target.mLlTroubleshootDiagnostic = Utils.findRequiredViewAsType(source, R.id.mLlTroubleshootDiagnostic, "field 'mLlTroubleshootDiagnostic'", LinearLayout.class);
    target.mLlVlanInUse = Utils.findRequiredViewAsType(source, R.id.mLlVlanInUse, "field 'mLlVlanInUse'", LinearLayout.class);
    target.mLlVpn = Utils.findRequiredViewAsType(source, R.id.mLlVpn, "field 'mLlVpn'", LinearLayout.class);
    target.mLlWanIp = Utils.findRequiredViewAsType(source, R.id.mLlWanIp, "field 'mLlWanIp'", LinearLayout.class);
    // Several fields use ids that differ from their names: this one uses loading_progress,
    // mRlLoadingBar uses loading_bar, mRlNotification uses notification_rel and mTvLastUpdated
    // uses mTvLastUpdatedTime. Renaming an id in the layout means changing it here, not the field.
    target.mPBarSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mPBarSwipeRefresh'", ProgressBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mRlLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'mRlLoadingBar'", RelativeLayout.class);
    target.mRlNewFirmwareAvailable = Utils.findRequiredViewAsType(source, R.id.mRlNewFirmwareAvailable, "field 'mRlNewFirmwareAvailable'", RelativeLayout.class);
    target.mRlNotification = Utils.findRequiredViewAsType(source, R.id.notification_rel, "field 'mRlNotification'", RelativeLayout.class);
    target.mRlTabInLeft = Utils.findRequiredViewAsType(source, R.id.mRlTabInLeft, "field 'mRlTabInLeft'", RelativeLayout.class);
    target.mRlTabInRight = Utils.findRequiredViewAsType(source, R.id.mRlTabInRight, "field 'mRlTabInRight'", RelativeLayout.class);
    target.mRlTabPorts = Utils.findRequiredViewAsType(source, R.id.mRlTabPorts, "field 'mRlTabPorts'", RelativeLayout.class);
    target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.mTvAbout, "field 'mTvAbout'", CustomTextView.class);
    target.mTvBRLedLegend = Utils.findRequiredViewAsType(source, R.id.mTvBRLedLegend, "field 'mTvBRLedLegend'", CustomTextView.class);
    target.mTvConnectedClients = Utils.findRequiredViewAsType(source, R.id.mTvConnectedClients, "field 'mTvConnectedClients'", CustomTextView.class);
    target.mTvCustomGrp = Utils.findRequiredViewAsType(source, R.id.mTvCustomGrp, "field 'mTvCustomGrp'", CustomTextView.class);
    target.mTvDeviceStatus = Utils.findRequiredViewAsType(source, R.id.mTvDeviceStatus, "field 'mTvDeviceStatus'", CustomTextView.class);
    target.mTvFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.mTvFirmwareVersion, "field 'mTvFirmwareVersion'", CustomTextView.class);
    target.mTvIp = Utils.findRequiredViewAsType(source, R.id.mTvIp, "field 'mTvIp'", CustomTextView.class);
    target.mTvLanIpAddress = Utils.findRequiredViewAsType(source, R.id.mTvLanIpAddress, "field 'mTvLanIpAddress'", CustomTextView.class);
    target.mTvLastUpdated = Utils.findRequiredViewAsType(source, R.id.mTvLastUpdatedTime, "field 'mTvLastUpdated'", CustomTextView.class);
    target.mTvMac = Utils.findRequiredViewAsType(source, R.id.mTvMac, "field 'mTvMac'", CustomTextView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.mTvModel, "field 'mTvModel'", CustomTextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", CustomTextView.class);
    target.mTvPoe = Utils.findRequiredViewAsType(source, R.id.mTvPoe, "field 'mTvPoe'", CustomTextView.class);
    target.mTvReboot = Utils.findRequiredViewAsType(source, R.id.mTvReboot, "field 'mTvReboot'", CustomTextView.class);
    target.mTvStatisics = Utils.findRequiredViewAsType(source, R.id.mTvStatisics, "field 'mTvStatisics'", CustomTextView.class);
    target.mTvTabDiagnostics = Utils.findRequiredViewAsType(source, R.id.mTvTabDiagnostics, "field 'mTvTabDiagnostics'", CustomTextView.class);
    target.mTvTabPorts = Utils.findRequiredViewAsType(source, R.id.mTvTabPorts, "field 'mTvTabPorts'", CustomTextView.class);
    target.mTvTraffic = Utils.findRequiredViewAsType(source, R.id.mTvTraffic, "field 'mTvTraffic'", CustomTextView.class);
    target.mTvUptime = Utils.findRequiredViewAsType(source, R.id.mTvUptime, "field 'mTvUptime'", CustomTextView.class);
    target.mTvVlanInUse = Utils.findRequiredViewAsType(source, R.id.mTvVlanInUse, "field 'mTvVlanInUse'", CustomTextView.class);
    target.mTvVpn = Utils.findRequiredViewAsType(source, R.id.mTvVpn, "field 'mTvVpn'", CustomTextView.class);
    target.mTvVpnTitle = Utils.findRequiredViewAsType(source, R.id.mTvVpnTitle, "field 'mTvVpnTitle'", CustomTextView.class);
    target.mTvWanIp = Utils.findRequiredViewAsType(source, R.id.mTvWanIp, "field 'mTvWanIp'", CustomTextView.class);
    // Typed as plain View, so any view class in the layout fits and the cast cannot fail.
    target.mView4 = Utils.findRequiredViewAsType(source, R.id.mView4, "field 'mView4'", View.class);
    target.tvDiagnosticMode = Utils.findRequiredViewAsType(source, R.id.tvDiagnosticMode, "field 'tvDiagnosticMode'", CustomTextView.class);
    target.tvRegistrationKey = Utils.findRequiredViewAsType(source, R.id.tvRegistrationKey, "field 'tvRegistrationKey'", CustomTextView.class);
    target.tvTestVpn = Utils.findRequiredViewAsType(source, R.id.tvTestVpn, "field 'tvTestVpn'", CustomTextView.class);
    // The order only sets the order in which listeners are attached and removed; BRInfo tells
    // clicks apart by the view passed to onViewClicked. All but mTvRemove and mRlTabDiagnostics
    // are also bound as fields above.
    int[] clickIds = {R.id.mLlConfigBackup, R.id.mLlConnectedClients, R.id.mLlFactorReset, R.id.mTvAbout, R.id.mTvReboot, R.id.mLlShareDiagnostics, R.id.mTvRemove, R.id.mRlNewFirmwareAvailable, R.id.mLlWanIp, R.id.mLlIp, R.id.mLlLanIp, R.id.mTvStatisics, R.id.mLlTraffic, R.id.notification_rel, R.id.mLlTestVpnConnection, R.id.mRlTabPorts, R.id.mRlTabDiagnostics, R.id.mLlVpn, R.id.mLlVlanInUse, R.id.mLlTroubleShoot, R.id.mLlTroubleshootDiagnostic, R.id.mLlRma, R.id.mLlRegistrationKey, R.id.mLlSDM};
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      // A missing id throws IllegalStateException whose message names onViewClicked, so the
      // failure points at the click list rather than at a field.
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClicked'");
      // A fresh listener is made per view. DebouncingOnClickListener's enabled flag is static, so
      // after one click, further clicks on any such listener are dropped until the main thread
      // runs the re-enable it posts.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Captures the constructor's target parameter, not this.target, so a click would still
          // reach BRInfo after unbind nulls the field; unbind removes the listeners to stop that.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local and null-checked before anything is cleared, so a second call fails fast
    // without touching the fields.
    BRInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so if a later step threw, a retry would report that bindings are
    // already cleared rather than clear twice.
    this.target = null;

    // Nulling every field drops BRInfo's references to the old view tree; code in BRInfo that runs
    // after unbind sees null here, not a stale view.
    target.llThirdRow = null;
    target.mIvDevice = null;
    target.mLayoutDiagnostics = null;
    target.mLlConfigBackup = null;
    target.mLlConnectedClients = null;
    target.mLlFactorReset = null;
    target.mLlIp = null;
    target.mLlLanIp = null;
    target.mLlPortTabLayout = null;
    target.mLlPorts = null;
    target.mLlRegistrationKey = null;
    target.mLlRma = null;
    target.mLlSDM = null;
    target.mLlShareDiagnostics = null;
    target.mLlTestVpnConnection = null;
    target.mLlTraffic = null;
    target.mLlTroubleShoot = null;
    target.mLlTroubleshootDiagnostic = null;
    target.mLlVlanInUse = null;
    target.mLlVpn = null;
    target.mLlWanIp = null;
    target.mPBarSwipeRefresh = null;
    target.mRefreshLayout = null;
    target.mRlLoadingBar = null;
    target.mRlNewFirmwareAvailable = null;
    target.mRlNotification = null;
    target.mRlTabInLeft = null;
    target.mRlTabInRight = null;
    target.mRlTabPorts = null;
    target.mTvAbout = null;
    target.mTvBRLedLegend = null;
    target.mTvConnectedClients = null;
    target.mTvCustomGrp = null;
    target.mTvDeviceStatus = null;
    target.mTvFirmwareVersion = null;
    target.mTvIp = null;
    target.mTvLanIpAddress = null;
    target.mTvLastUpdated = null;
    target.mTvMac = null;
    target.mTvModel = null;
    target.mTvName = null;
    target.mTvPoe = null;
    target.mTvReboot = null;
    target.mTvStatisics = null;
    target.mTvTabDiagnostics = null;
    target.mTvTabPorts = null;
    target.mTvTraffic = null;
    target.mTvUptime = null;
    target.mTvVlanInUse = null;
    target.mTvVpn = null;
    target.mTvVpnTitle = null;
    target.mTvWanIp = null;
    target.mView4 = null;
    target.tvDiagnosticMode = null;
    target.tvRegistrationKey = null;
    target.tvTestVpn = null;
    // clickViews was filled in the constructor, which either completed or threw, so every entry is
    // non-null here.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Released as well, so the binding no longer holds any view.
    clickViews = null;
  }
}
