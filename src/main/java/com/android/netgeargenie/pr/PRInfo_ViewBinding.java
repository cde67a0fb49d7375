/*
 * Connects a PRInfo screen to the views inside a root view. The constructor looks up each required
 * view by resource id and stores it, cast to its widget type, in a field of the target. Clickable
 * views also get a DebouncingOnClickListener that forwards the click to target.onViewClicked. This
 * object keeps its own reference to each clickable view so that unbind can later detach the
 * listeners. Call unbind only once, after the constructor has run: it clears the target's view
 * fields, removes the listeners and drops every reference, and a second call throws
 * IllegalStateException.
 */
package com.android.netgeargenie.pr;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;

public class PRInfo_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind call is detected.
   */
  private PRInfo target;

  /**
   * This field and the View fields below it are kept only so that unbind can remove the click
   * listener from the exact view it was set on. None of them is read anywhere else.
   */
  private View troubleShootView;

  private View newFirmwareView;

  private View tabPortsView;

  private View shareDiagnosticsView;

  private View factoryResetView;

  private View statisticsView;

  private View rebootView;

  private View aboutView;

  private View notificationView;

  private View dhcpServerView;

  private View usageView;

  private View wanIpView;

  private View connectedClientsView;

  private View ledSettingsView;

  private View vlanInUseView;

  private View configBackupView;

  private View rmaView;

  private View troubleshootDiagnosticView;

  private View sdmView;

  /**
   * This view and the ones below it have a click handler but no matching field in the target, so
   * this object holds the only reference to them.
   */
  private View tabDiagnosticsView;

  private View cancelView;

  private View removeView;

  private View tabSetupView;

  private View doneView;

  private View generalView;

  private View connectivityStatusView;

  private View ipsecVpnView;

  /**
   * Must run on the main thread, because it both looks up views and sets listeners on them. Every
   * id must exist in source with the expected type. Otherwise ButterKnife's Utils throws an
   * IllegalStateException whose message includes the quoted description string, and the screen is
   * left only partly bound.
   */
  @UiThread
  public PRInfo_ViewBinding(final PRInfo target, View source) {
    this.target = target;

    // A scratch variable reused for each view that needs both a field and a listener. Its value is
    // copied into a dedicated field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType finds the view and casts it in one step. It is used for views that
    // only need a field and no click handling.
    target.mTvPrDeviceStatus = Utils.findRequiredViewAsType(source, R.id.mTvPrDeviceStatus, "field 'mTvPrDeviceStatus'", CustomTextView.class);
    target.mTvPrLastUpdatedTime = Utils.findRequiredViewAsType(source, R.id.mTvPrLastUpdatedTime, "field 'mTvPrLastUpdatedTime'", CustomTextView.class);
    // For views that are both a field and a click target, the view is found once, then cast for
    // the field, and the same instance gets the listener. The description names both the field and
    // the method, so a failure message says which binding broke.
    view = Utils.findRequiredView(source, R.id.mLlTroubleShoot, "field 'mLlTroubleShoot' and method 'onViewClicked'");
    target.mLlTroubleShoot = Utils.castView(view, R.id.mLlTroubleShoot, "field 'mLlTroubleShoot'", LinearLayout.class);
    // The raw View is kept so that unbind can call setOnClickListener(null) on it without going
    // through the target, whose field it nulls first.
    troubleShootView = view;
    // A DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks after the previous one. A fast double tap therefore reaches onViewClicked once, even
    // across different views bound here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls this same method with the clicked view.
        // onViewClicked has to tell the views apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.mTvPrModel = Utils.findRequiredViewAsType(source, R.id.mTvPrModel, "field 'mTvPrModel'", CustomTextView.class);
    target.mTvPrMac = Utils.findRequiredViewAsType(source, R.id.mTvPrMac, "field 'mTvPrMac'", CustomTextView.class);
    target.mTvPrUptime = Utils.findRequiredViewAsType(source, R.id.mTvPrUptime, "field 'mTvPrUptime'", CustomTextView.class);
    target.mTvPrFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.mTvPrFirmwareVersion, "field 'mTvPrFirmwareVersion'", CustomTextView.class);
    target.mTvPrLanIpAddress = Utils.findRequiredViewAsType(source, R.id.mTvPrLanIpAddress, "field 'mTvPrLanIpAddress'", CustomTextView.class);
    // The firmware row is clickable in the same way as the troubleshoot row, through a single
    // lookup, a cast and a listener.
    view = Utils.findRequiredView(source, R.id.mRlNewFirmwareAvailable, "field 'mRlNewFirmwareAvailable' and method 'onViewClicked'");
    target.mRlNewFirmwareAvailable = Utils.castView(view, R.id.mRlNewFirmwareAvailable, "field 'mRlNewFirmwareAvailable'", RelativeLayout.class);
    newFirmwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWanIp = Utils.findRequiredViewAsType(source, R.id.mTvWanIp, "field 'mTvWanIp'", CustomTextView.class);
    target.mTvConnectedClients = Utils.findRequiredViewAsType(source, R.id.mTvConnectedClients, "field 'mTvConnectedClients'", CustomTextView.class);
    target.mTvVlanInUse = Utils.findRequiredViewAsType(source, R.id.mTvVlanInUse, "field 'mTvVlanInUse'", CustomTextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", CustomTextView.class);
    // Only the ports tab is bound both as a field and a click target. The diagnostics and setup
    // tabs are bound further down for clicks only, with no field.
    view = Utils.findRequiredView(source, R.id.mRlTabPorts, "field 'mRlTabPorts' and method 'onViewClicked'");
    target.mRlTabPorts = Utils.castView(view, R.id.mRlTabPorts, "field 'mRlTabPorts'", RelativeLayout.class);
    tabPortsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three layouts are stored as fields only; no click handler is set on them here.
    target.mRlTabInLeft = Utils.findRequiredViewAsType(source, R.id.mRlTabInLeft, "field 'mRlTabInLeft'", RelativeLayout.class);
    target.mRlTabInMiddle = Utils.findRequiredViewAsType(source, R.id.mRlTabInMiddle, "field 'mRlTabInMiddle'", RelativeLayout.class);
    target.mRlTabInRight = Utils.findRequiredViewAsType(source, R.id.mRlTabInRight, "field 'mRlTabInRight'", RelativeLayout.class);
    target.mPrLayoutDiagnostics = Utils.findRequiredViewAsType(source, R.id.mPrLayoutDiagnostics, "field 'mPrLayoutDiagnostics'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mLlPrShareDiagnostics, "field 'mLlPrShareDiagnostics' and method 'onViewClicked'");
    target.mLlPrShareDiagnostics = Utils.castView(view, R.id.mLlPrShareDiagnostics, "field 'mLlPrShareDiagnostics'", LinearLayout.class);
    shareDiagnosticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlPrFactorReset, "field 'mLlPrFactorReset' and method 'onViewClicked'");
    target.mLlPrFactorReset = Utils.castView(view, R.id.mLlPrFactorReset, "field 'mLlPrFactorReset'", LinearLayout.class);
    factoryResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The resource id and field name are spelled mStatisics, and the binding depends on that exact
    // id.
    view = Utils.findRequiredView(source, R.id.mTvPrStatisics, "field 'mTvPrStatisics' and method 'onViewClicked'");
    target.mTvPrStatisics = Utils.castView(view, R.id.mTvPrStatisics, "field 'mTvPrStatisics'", CustomTextView.class);
    statisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPrReboot, "field 'mTvPrReboot' and method 'onViewClicked'");
    target.mTvPrReboot = Utils.castView(view, R.id.mTvPrReboot, "field 'mTvPrReboot'", CustomTextView.class);
    rebootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPrAbout, "field 'mTvPrAbout' and method 'onViewClicked'");
    target.mTvPrAbout = Utils.castView(view, R.id.mTvPrAbout, "field 'mTvPrAbout'", CustomTextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTabPorts = Utils.findRequiredViewAsType(source, R.id.mTvTabPorts, "field 'mTvTabPorts'", CustomTextView.class);
    target.mTvTabSetup = Utils.findRequiredViewAsType(source, R.id.mTvTabSetup, "field 'mTvTabSetup'", CustomTextView.class);
    target.mTvTabDiagnostics = Utils.findRequiredViewAsType(source, R.id.mTvTabDiagnostics, "field 'mTvTabDiagnostics'", CustomTextView.class);
    target.mTvPRLedLegend = Utils.findRequiredViewAsType(source, R.id.mTvPRLedLegend, "field 'mTvPRLedLegend'", CustomTextView.class);
    target.mPrRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mPrRefreshLayout, "field 'mPrRefreshLayout'", SuperSwipeRefreshLayout.class);
    // The resource id notification_rel differs from the field name mRlNotification. The id is what
    // the lookup uses, and the field name appears only in the error description.
    view = Utils.findRequiredView(source, R.id.notification_rel, "field 'mRlNotification' and method 'onViewClicked'");
    target.mRlNotification = Utils.castView(view, R.id.notification_rel, "field 'mRlNotification'", RelativeLayout.class);
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here too the ids (loading_bar, loading_progress) differ from the fields they fill. Renaming
    // a field does not change which view is found.
    target.mRlLoadingBar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'mRlLoadingBar'", RelativeLayout.class);
    target.mPBarSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'mPBarSwipeRefresh'", ProgressBar.class);
    target.mLlPrPortTabLayout = Utils.findRequiredViewAsType(source, R.id.mLlPrPortTabLayout, "field 'mLlPrPortTabLayout'", LinearLayout.class);
    target.mLlSetupTabLayout = Utils.findRequiredViewAsType(source, R.id.mLlSetupTabLayout, "field 'mLlSetupTabLayout'", LinearLayout.class);
    target.mIvDevice = Utils.findRequiredViewAsType(source, R.id.mIvDevice, "field 'mIvDevice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLlDhcpServer, "field 'mLlDhcpServer' and method 'onViewClicked'");
    target.mLlDhcpServer = Utils.castView(view, R.id.mLlDhcpServer, "field 'mLlDhcpServer'", LinearLayout.class);
    dhcpServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlUsage, "field 'mLlUsage' and method 'onViewClicked'");
    target.mLlUsage = Utils.castView(view, R.id.mLlUsage, "field 'mLlUsage'", LinearLayout.class);
    usageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlWanIp, "field 'mLlWanIp' and method 'onViewClicked'");
    target.mLlWanIp = Utils.castView(view, R.id.mLlWanIp, "field 'mLlWanIp'", LinearLayout.class);
    wanIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlConnectedClients, "field 'mLlConnectedClients' and method 'onViewClicked'");
    target.mLlConnectedClients = Utils.castView(view, R.id.mLlConnectedClients, "field 'mLlConnectedClients'", LinearLayout.class);
    connectedClientsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvLedSettingsSet = Utils.findRequiredViewAsType(source, R.id.mTvLedSettingsSet, "field 'mTvLedSettingsSet'", CustomTextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.mIvArrow, "field 'mIvArrow'", ImageView.class);
    // The LED settings row is clickable, while the picker and the arrow bound around it are stored
    // as fields only.
    view = Utils.findRequiredView(source, R.id.mLlLedSettings, "field 'mLlLedSettings' and method 'onViewClicked'");
    target.mLlLedSettings = Utils.castView(view, R.id.mLlLedSettings, "field 'mLlLedSettings'", LinearLayout.class);
    ledSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlPickerViewLedSettings = Utils.findRequiredViewAsType(source, R.id.mRlPickerViewLedSettings, "field 'mRlPickerViewLedSettings'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mLlVlanInUse, "field 'mLlVlanInUse' and method 'onViewClicked'");
    target.mLlVlanInUse = Utils.castView(view, R.id.mLlVlanInUse, "field 'mLlVlanInUse'", LinearLayout.class);
    vlanInUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlPorts = Utils.findRequiredViewAsType(source, R.id.mLlPorts, "field 'mLlPorts'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mLlConfigBackup, "field 'mLlConfigBackup' and method 'onViewClicked'");
    target.mLlConfigBackup = Utils.castView(view, R.id.mLlConfigBackup, "field 'mLlConfigBackup'", LinearLayout.class);
    configBackupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlRma, "field 'mLlRma' and method 'onViewClicked'");
    target.mLlRma = Utils.castView(view, R.id.mLlRma, "field 'mLlRma'", LinearLayout.class);
    rmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlTroubleshootDiagnostic, "field 'mLlTroubleshootDiagnostic' and method 'onViewClicked'");
    target.mLlTroubleshootDiagnostic = Utils.castView(view, R.id.mLlTroubleshootDiagnostic, "field 'mLlTroubleshootDiagnostic'", LinearLayout.class);
    troubleshootDiagnosticView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlSDM, "field 'mLlSDM' and method 'onViewClicked'");
    target.mLlSDM = Utils.castView(view, R.id.mLlSDM, "field 'mLlSDM'", LinearLayout.class);
    sdmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWanIpAddress = Utils.findRequiredViewAsType(source, R.id.mTvWanIpAddress, "field 'mTvWanIpAddress'", CustomTextView.class);
    target.mTvWanMode = Utils.findRequiredViewAsType(source, R.id.mTvWanMode, "field 'mTvWanMode'", CustomTextView.class);
    target.mTvFanValue = Utils.findRequiredViewAsType(source, R.id.mTvFanValue, "field 'mTvFanValue'", CustomTextView.class);
    target.mTvTempValue = Utils.findRequiredViewAsType(source, R.id.mTvTempValue, "field 'mTvTempValue'", CustomTextView.class);
    // From here on, views are looked up only to attach a listener. The description mentions just
    // the method, and the target never receives a reference to them.
    view = Utils.findRequiredView(source, R.id.mRlTabDiagnostics, "method 'onViewClicked'");
    tabDiagnosticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel and Remove are handled through the same shared onViewClicked callback as the rows and
    // tabs.
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvRemove, "method 'onViewClicked'");
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRlTabSetup, "method 'onViewClicked'");
    tabSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Done also goes through onViewClicked, so that method must handle it along with Cancel.
    view = Utils.findRequiredView(source, R.id.mTvDone, "method 'onViewClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlGeneral, "method 'onViewClicked'");
    generalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlConnectivityStatus, "method 'onViewClicked'");
    connectivityStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last click binding. unbind clears listeners from the troubleshoot view first and from
    // this view last.
    view = Utils.findRequiredView(source, R.id.mLlIpsecVpn, "method 'onViewClicked'");
    ipsecVpnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local and this.target is nulled before anything else. A second unbind
    // call therefore throws at once, instead of calling setOnClickListener on fields that are
    // already null.
    PRInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields stops the screen from keeping the view tree alive after it
    // is unbound. Code in PRInfo that reads these fields afterwards will see null.
    target.mTvPrDeviceStatus = null;
    target.mTvPrLastUpdatedTime = null;
    target.mLlTroubleShoot = null;
    target.mTvPrModel = null;
    target.mTvPrMac = null;
    target.mTvPrUptime = null;
    target.mTvPrFirmwareVersion = null;
    target.mTvPrLanIpAddress = null;
    target.mRlNewFirmwareAvailable = null;
    target.mTvWanIp = null;
    target.mTvConnectedClients = null;
    target.mTvVlanInUse = null;
    target.mTvName = null;
    target.mRlTabPorts = null;
    target.mRlTabInLeft = null;
    target.mRlTabInMiddle = null;
    target.mRlTabInRight = null;
    target.mPrLayoutDiagnostics = null;
    target.mLlPrShareDiagnostics = null;
    target.mLlPrFactorReset = null;
    target.mTvPrStatisics = null;
    target.mTvPrReboot = null;
    target.mTvPrAbout = null;
    target.mTvTabPorts = null;
    target.mTvTabSetup = null;
    target.mTvTabDiagnostics = null;
    target.mTvPRLedLegend = null;
    target.mPrRefreshLayout = null;
    target.mRlNotification = null;
    target.mRlLoadingBar = null;
    target.mPBarSwipeRefresh = null;
    target.mLlPrPortTabLayout = null;
    target.mLlSetupTabLayout = null;
    target.mIvDevice = null;
    target.mLlDhcpServer = null;
    target.mLlUsage = null;
    target.mLlWanIp = null;
    target.mLlConnectedClients = null;
    target.mTvLedSettingsSet = null;
    target.mIvArrow = null;
    target.mLlLedSettings = null;
    target.mRlPickerViewLedSettings = null;
    target.mLlVlanInUse = null;
    target.mLlPorts = null;
    target.mLlConfigBackup = null;
    target.mLlRma = null;
    target.mLlTroubleshootDiagnostic = null;
    target.mLlSDM = null;
    target.mTvWanIpAddress = null;
    target.mTvWanMode = null;
    target.mTvFanValue = null;
    target.mTvTempValue = null;

    // Each listener captures the final target parameter, so a view still holding its listener
    // would keep the screen reachable. Clearing the listener and then the field breaks both links.
    troubleShootView.setOnClickListener(null);
    troubleShootView = null;
    newFirmwareView.setOnClickListener(null);
    newFirmwareView = null;
    tabPortsView.setOnClickListener(null);
    tabPortsView = null;
    shareDiagnosticsView.setOnClickListener(null);
    shareDiagnosticsView = null;
    factoryResetView.setOnClickListener(null);
    factoryResetView = null;
    statisticsView.setOnClickListener(null);
    statisticsView = null;
    rebootView.setOnClickListener(null);
    rebootView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    dhcpServerView.setOnClickListener(null);
    dhcpServerView = null;
    usageView.setOnClickListener(null);
    usageView = null;
    wanIpView.setOnClickListener(null);
    wanIpView = null;
    connectedClientsView.setOnClickListener(null);
    connectedClientsView = null;
    ledSettingsView.setOnClickListener(null);
    ledSettingsView = null;
    vlanInUseView.setOnClickListener(null);
    vlanInUseView = null;
    configBackupView.setOnClickListener(null);
    configBackupView = null;
    rmaView.setOnClickListener(null);
    rmaView = null;
    troubleshootDiagnosticView.setOnClickListener(null);
    troubleshootDiagnosticView = null;
    sdmView.setOnClickListener(null);
    sdmView = null;
    // The click-only views are cleared in the same way. After this, this object holds no view
    // references at all.
    tabDiagnosticsView.setOnClickListener(null);
    tabDiagnosticsView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    tabSetupView.setOnClickListener(null);
    tabSetupView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    generalView.setOnClickListener(null);
    generalView = null;
    connectivityStatusView.setOnClickListener(null);
    connectivityStatusView = null;
    ipsecVpnView.setOnClickListener(null);
    ipsecVpnView = null;
  }
}
