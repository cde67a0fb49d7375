/*
 * Looks up NetworksFragment's views in a source view by resource id, assigns them to the
 * fragment's fields, and routes clicks on six layout rows to the fragment's single onViewClicked
 * method. The constructor does every lookup at once. unbind later nulls the fields and detaches
 * the listeners, and it works only once per binding. The six clickable rows are kept in this
 * object's own fields so that unbind can reach them to clear their listeners.
 */
package com.android.netgeargenie.networksfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;
import com.nex3z.flowlayout.FlowLayout;

public class NetworksFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is how a second unbind call is detected.
   */
  private NetworksFragment target;

  /**
   * Held only so unbind can remove this row's click listener; the other five row fields below
   * serve the same purpose.
   */
  private View wirelessSettingsView;

  private View wiredSettingsView;

  private View networkView;

  private View firmwareManagementView;

  private View editNetworkView;

  private View routerSettingsView;

  /**
   * Must run on the UI thread. Any id missing from source makes Utils throw at once, and the
   * quoted text such as "field 'mTvMsgForAddLocation'" names the field or method in that
   * exception's message.
   */
  @UiThread
  public NetworksFragment_ViewBinding(final NetworksFragment target, View source) {
    this.target = target;

    View view;
    target.mTvMsgForAddLocation = Utils.findRequiredViewAsType(source, R.id.mTvMsgForAddLocation, "field 'mTvMsgForAddLocation'", CustomTextView.class);
    target.mLlNoNetwork = Utils.findRequiredViewAsType(source, R.id.mLlNoNetwork, "field 'mLlNoNetwork'", LinearLayout.class);
    target.mSvParent = Utils.findRequiredViewAsType(source, R.id.mSvParent, "field 'mSvParent'", ScrollView.class);
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.mLlProgress, "field 'mLlProgress'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mTvDevicesStatus = Utils.findRequiredViewAsType(source, R.id.mTvDevicesStatus, "field 'mTvDevicesStatus'", CustomTextView.class);
    target.mTvCriticalAlerts = Utils.findRequiredViewAsType(source, R.id.mTvCriticalAlerts, "field 'mTvCriticalAlerts'", CustomTextView.class);
    target.mLlHealthInfo = Utils.findRequiredViewAsType(source, R.id.mLlHealthInfo, "field 'mLlHealthInfo'", LinearLayout.class);
    target.mTvNoDataAvailable = Utils.findRequiredViewAsType(source, R.id.mTvNoDataAvailable, "field 'mTvNoDataAvailable'", CustomTextView.class);
    target.mTvLocationStatus = Utils.findRequiredViewAsType(source, R.id.mTvLocationStatus, "field 'mTvLocationStatus'", CustomTextView.class);
    target.mTvConnectedClients = Utils.findRequiredViewAsType(source, R.id.mTvConnectedClients, "field 'mTvConnectedClients'", CustomTextView.class);
    target.flowDeviceTypeCircles = Utils.findRequiredViewAsType(source, R.id.flowDeviceTypeCircles, "field 'flowDeviceTypeCircles'", FlowLayout.class);
    target.llDragDownView = Utils.findRequiredViewAsType(source, R.id.llDragDownView, "field 'llDragDownView'", LinearLayout.class);
    target.llDragUpView = Utils.findRequiredViewAsType(source, R.id.llDragUpView, "field 'llDragUpView'", LinearLayout.class);
    // llDeviceCountView is fetched as a plain View with no type check, unlike the typed lookups
    // around it.
    target.llDeviceCountView = Utils.findRequiredView(source, R.id.llDeviceCountView, "field 'llDeviceCountView'");
    target.tvOnlineDevices = Utils.findRequiredViewAsType(source, R.id.tvOnlineDevices, "field 'tvOnlineDevices'", CustomTextView.class);
    target.tvOfflineDevices = Utils.findRequiredViewAsType(source, R.id.tvOfflineDevices, "field 'tvOfflineDevices'", CustomTextView.class);
    // The local variable view is reused for each clickable row, and each row is saved in its own
    // field before its listener is attached.
    view = Utils.findRequiredView(source, R.id.wireless_settings_ll, "method 'onViewClicked'");
    wirelessSettingsView = view;
    // DebouncingOnClickListener ignores a click that follows an accepted one in quick succession,
    // so a double tap calls onViewClicked once; all six rows share that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the clicked row itself, so onViewClicked can tell the six rows apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wired_settings_ll, "method 'onViewClicked'");
    wiredSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlNetwork, "method 'onViewClicked'");
    networkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.firmware_mgnt_ll, "method 'onViewClicked'");
    firmwareManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_network_ll, "method 'onViewClicked'");
    editNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlRouterSettings, "method 'onViewClicked'");
    routerSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * target is copied into a local and the field is nulled before anything else, so a second call
   * finds null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    NetworksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view hierarchy; fragment
    // code that runs after unbind sees null for every bound view.
    target.mTvMsgForAddLocation = null;
    target.mLlNoNetwork = null;
    target.mSvParent = null;
    target.mLlProgress = null;
    target.progressBar = null;
    target.mTvDevicesStatus = null;
    target.mTvCriticalAlerts = null;
    target.mLlHealthInfo = null;
    target.mTvNoDataAvailable = null;
    target.mTvLocationStatus = null;
    target.mTvConnectedClients = null;
    target.flowDeviceTypeCircles = null;
    target.llDragDownView = null;
    target.llDragUpView = null;
    target.llDeviceCountView = null;
    target.tvOnlineDevices = null;
    target.tvOfflineDevices = null;

    // Listeners are removed before the row fields are nulled, because each anonymous listener
    // captures target and would otherwise keep the fragment reachable from these views.
    wirelessSettingsView.setOnClickListener(null);
    wirelessSettingsView = null;
    wiredSettingsView.setOnClickListener(null);
    wiredSettingsView = null;
    networkView.setOnClickListener(null);
    networkView = null;
    firmwareManagementView.setOnClickListener(null);
    firmwareManagementView = null;
    editNetworkView.setOnClickListener(null);
    editNetworkView = null;
    routerSettingsView.setOnClickListener(null);
    routerSettingsView = null;
  }
}
