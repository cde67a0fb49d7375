/*
 * Binds a NetworksFragment to the views of an already inflated layout and clears those links
 * again. The constructor looks up each required view by resource id and writes it into the
 * matching fragment field. For eight clickable rows it also installs a click listener that
 * forwards to the fragment's onViewClicked. Those eight rows are also kept in private fields,
 * because unbind nulls the fragment's fields first and still needs the views to detach their
 * listeners. The constructor runs once per view, and unbind may run at most once afterwards.
 */
package com.android.netgeargenie.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class NetworksFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private NetworksFragment target;

  /**
   * Clickable rows kept apart from the fragment's own fields, so unbind can still reach them to
   * remove listeners after those fields are cleared.
   */
  private View boundAccessPoint;
  private View boundSwitches;
  private View boundNas;
  private View boundWirelessSettings;
  private View boundWiredSettings;
  private View boundStorage;
  private View boundFirmwareMgnt;
  private View boundEditNetwork;

  /**
   * Must run on the main thread, with source already holding the inflated layout. Butterknife's
   * Utils.findRequiredView raises an error when an id is absent, and the quoted text names the
   * field and method so the message points at the broken binding. castView likewise fails if the
   * view is not a LinearLayout.
   */
  @UiThread
  public NetworksFragment_ViewBinding(final NetworksFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable row follows a fixed order: look it up, cast it into the fragment field,
    // remember the view, then attach the listener.
    view = Utils.findRequiredView(source, R.id.mLlAccessPoint, "field 'llAccessPoint' and method 'onViewClicked'");
    target.llAccessPoint = Utils.castView(view, R.id.mLlAccessPoint, "field 'llAccessPoint'", LinearLayout.class);
    boundAccessPoint = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a double tap calls onViewClicked once. All eight rows share that one handler,
    // which tells them apart by the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlSwitches, "field 'llSwitches' and method 'onViewClicked'");
    target.llSwitches = Utils.castView(view, R.id.mLlSwitches, "field 'llSwitches'", LinearLayout.class);
    boundSwitches = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlNAS, "field 'llNAS' and method 'onViewClicked'");
    target.llNAS = Utils.castView(view, R.id.mLlNAS, "field 'llNAS'", LinearLayout.class);
    boundNas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views need no listener, so each is looked up and cast in one call.
    target.mTvMsgForAddLocation = Utils.findRequiredViewAsType(source, R.id.mTvMsgForAddLocation, "field 'mTvMsgForAddLocation'", CustomTextView.class);
    target.mLlNoNetwork = Utils.findRequiredViewAsType(source, R.id.mLlNoNetwork, "field 'mLlNoNetwork'", LinearLayout.class);
    target.mTvOnlineAp = Utils.findRequiredViewAsType(source, R.id.mTvOnlineAp, "field 'mTvOnlineAp'", CustomTextView.class);
    target.mTvTotalAp = Utils.findRequiredViewAsType(source, R.id.mTvTotalAp, "field 'mTvTotalAp'", CustomTextView.class);
    target.mImNetworkImage = Utils.findRequiredViewAsType(source, R.id.mImNetworkImage, "field 'mImNetworkImage'", ImageView.class);
    // Field name and resource id differ here and for totalSwitchTv, so match layout to field by
    // the id.
    target.ConnectedToCloud = Utils.findRequiredViewAsType(source, R.id.mTvConnectedToCloud, "field 'ConnectedToCloud'", CustomTextView.class);
    target.mIvDividerAp = Utils.findRequiredViewAsType(source, R.id.mIvDividerAp, "field 'mIvDividerAp'", ImageView.class);
    target.mTvOnlineSwitch = Utils.findRequiredViewAsType(source, R.id.mTvOnlineSwitch, "field 'mTvOnlineSwitch'", CustomTextView.class);
    target.totalSwitchTv = Utils.findRequiredViewAsType(source, R.id.mTvTotalSwitch, "field 'totalSwitchTv'", CustomTextView.class);
    target.mTvOnlineNas = Utils.findRequiredViewAsType(source, R.id.mTvOnlineNas, "field 'mTvOnlineNas'", CustomTextView.class);
    target.mTvTotalNas = Utils.findRequiredViewAsType(source, R.id.mTvTotalNas, "field 'mTvTotalNas'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.wireless_settings_ll, "field 'wirelessSettingsLl' and method 'onViewClicked'");
    target.wirelessSettingsLl = Utils.castView(view, R.id.wireless_settings_ll, "field 'wirelessSettingsLl'", LinearLayout.class);
    boundWirelessSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wired_settings_ll, "field 'wiredSettingsLl' and method 'onViewClicked'");
    target.wiredSettingsLl = Utils.castView(view, R.id.wired_settings_ll, "field 'wiredSettingsLl'", LinearLayout.class);
    boundWiredSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.storage_ll, "field 'storageLl' and method 'onViewClicked'");
    target.storageLl = Utils.castView(view, R.id.storage_ll, "field 'storageLl'", LinearLayout.class);
    boundStorage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.firmware_mgnt_ll, "field 'firmwareMgntLl' and method 'onViewClicked'");
    target.firmwareMgntLl = Utils.castView(view, R.id.firmware_mgnt_ll, "field 'firmwareMgntLl'", LinearLayout.class);
    boundFirmwareMgnt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_network_ll, "field 'editNetworkLl' and method 'onViewClicked'");
    target.editNetworkLl = Utils.castView(view, R.id.edit_network_ll, "field 'editNetworkLl'", LinearLayout.class);
    boundEditNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSvParent = Utils.findRequiredViewAsType(source, R.id.mSvParent, "field 'mSvParent'", ScrollView.class);
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.mLlProgress, "field 'mLlProgress'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 22 view fields on the fragment, so it holds no references into the destroyed view
    // hierarchy.
    target.llAccessPoint = null;
    target.llSwitches = null;
    target.llNAS = null;
    target.mTvMsgForAddLocation = null;
    target.mLlNoNetwork = null;
    target.mTvOnlineAp = null;
    target.mTvTotalAp = null;
    target.mImNetworkImage = null;
    target.ConnectedToCloud = null;
    target.mIvDividerAp = null;
    target.mTvOnlineSwitch = null;
    target.totalSwitchTv = null;
    target.mTvOnlineNas = null;
    target.mTvTotalNas = null;
    target.wirelessSettingsLl = null;
    target.wiredSettingsLl = null;
    target.storageLl = null;
    target.firmwareMgntLl = null;
    target.editNetworkLl = null;
    target.mSvParent = null;
    target.mLlProgress = null;
    target.progressBar = null;

    // Uses the saved views because the fragment's fields were nulled just above. The anonymous
    // listeners hold the fragment, so detaching them removes that reference from the views.
    boundAccessPoint.setOnClickListener(null);
    boundAccessPoint = null;
    boundSwitches.setOnClickListener(null);
    boundSwitches = null;
    boundNas.setOnClickListener(null);
    boundNas = null;
    boundWirelessSettings.setOnClickListener(null);
    boundWirelessSettings = null;
    boundWiredSettings.setOnClickListener(null);
    boundWiredSettings = null;
    boundStorage.setOnClickListener(null);
    boundStorage = null;
    boundFirmwareMgnt.setOnClickListener(null);
    boundFirmwareMgnt = null;
    boundEditNetwork.setOnClickListener(null);
    boundEditNetwork = null;
  }
}
