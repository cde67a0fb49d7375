/*
 * Connects a DhcpLanIPSettingsScreen to the widgets of an already inflated view hierarchy, and
 * later tears that link down. The constructor looks up each required widget under source and
 * writes it into a field of the screen. It also attaches click listeners to eight widgets, and all
 * of them forward to the screen's single onViewClicked method. Those eight clickable widgets are
 * kept here so that unbind can detach their listeners. Unbind must run once, after construction; a
 * second call throws.
 */
package com.android.netgeargenie.br.dhcpserver;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextInputEditText;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public class DhcpLanIPSettingsScreen_ViewBinding implements Unbinder {
  /**
   * Screen being populated. Unbind sets it to null, and that null is how a repeated unbind call is
   * detected.
   */
  private DhcpLanIPSettingsScreen target;

  /**
   * The clickable widgets are held here rather than read back from the screen. Four of them
   * (cancel, done, add reservation, add via clients) have no field on the screen, and unbind nulls
   * the other screen fields before it removes the listeners.
   */
  private View saveButtonView;

  private View vlanLayoutView;

  private View dnsProxyView;

  private View preferredDnsServersView;

  private View cancelView;

  private View doneView;

  private View addReservationView;

  private View addViaClientsView;

  /**
   * Marked to run on the main thread. Source must already contain every id listed below, because
   * each lookup is required: it throws an exception naming the field description when the id is
   * missing or the widget has the wrong type.
   */
  @UiThread
  public DhcpLanIPSettingsScreen_ViewBinding(DhcpLanIPSettingsScreen target, View source) {
    this.target = target;

    // Reused for each clickable widget. It holds the raw lookup so that the same instance can be
    // cast into the screen field, saved for unbind and given a listener.
    View view;
    target.defaultLanIpSwitch = Utils.findRequiredViewAsType(source, R.id.defaultWanIpSwitch, "field 'defaultLanIpSwitch'", SwitchCompat.class);
    target.lanIPTlExternalIp = Utils.findRequiredViewAsType(source, R.id.wanIPTlExternalIp, "field 'lanIPTlExternalIp'", TextInputLayout.class);
    target.lanIPTvExternalIp = Utils.findRequiredViewAsType(source, R.id.wanIPTvExternalIp, "field 'lanIPTvExternalIp'", CustomTextInputEditText.class);
    target.lanIPTlStartIp = Utils.findRequiredViewAsType(source, R.id.wanIPTlStartIp, "field 'lanIPTlStartIp'", TextInputLayout.class);
    target.lanIPTvStartIp = Utils.findRequiredViewAsType(source, R.id.wanIPTvStartIp, "field 'lanIPTvStartIp'", CustomTextInputEditText.class);
    target.lanIPTlEndIp = Utils.findRequiredViewAsType(source, R.id.wanIPTlEndIp, "field 'lanIPTlEndIp'", TextInputLayout.class);
    target.lanIPTvEndIp = Utils.findRequiredViewAsType(source, R.id.wanIPTvEndIp, "field 'lanIPTvEndIp'", CustomTextInputEditText.class);
    target.lanIPTLSubnetMask = Utils.findRequiredViewAsType(source, R.id.wanIPTLSubnetMask, "field 'lanIPTLSubnetMask'", TextInputLayout.class);
    target.lanIPTvSubnetMask = Utils.findRequiredViewAsType(source, R.id.wanIPTvSubnetMask, "field 'lanIPTvSubnetMask'", CustomTextInputEditText.class);
    // The description names both the field and the handler, so a missing id reports everything
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.lanIpSaveBtn, "field 'lanIpSaveBtn' and method 'onViewClicked'");
    target.lanIpSaveBtn = Utils.castView(view, R.id.lanIpSaveBtn, "field 'lanIpSaveBtn'", CustomButton.class);
    saveButtonView = view;
    // A debounced listener drops a click that arrives while an earlier debounced click is still
    // being handled. This keeps a quick double tap from invoking onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners pass the clicked view p0 to this same handler, so onViewClicked has
        // to work out from that view what to do.
        target.onViewClicked(p0);
      }
    });
    target.mTvVlanName = Utils.findRequiredViewAsType(source, R.id.mTvVlanName, "field 'mTvVlanName'", CustomTextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.mIvArrow, "field 'mIvArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mLlVlan, "field 'mLlVlan' and method 'onViewClicked'");
    target.mLlVlan = Utils.castView(view, R.id.mLlVlan, "field 'mLlVlan'", LinearLayout.class);
    vlanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlPickerViewVLAN = Utils.findRequiredViewAsType(source, R.id.mRlPickerViewVLAN, "field 'mRlPickerViewVLAN'", RelativeLayout.class);
    target.mainWheelCenter = Utils.findRequiredViewAsType(source, R.id.main_wheel_center, "field 'mainWheelCenter'", WheelPicker.class);
    target.mLlReservationList = Utils.findRequiredViewAsType(source, R.id.mLlReservationList, "field 'mLlReservationList'", LinearLayout.class);
    target.mResList = Utils.findRequiredViewAsType(source, R.id.mResList, "field 'mResList'", RecyclerView.class);
    target.mLlPrView = Utils.findRequiredViewAsType(source, R.id.mLlPrView, "field 'mLlPrView'", LinearLayout.class);
    target.mTlLeaseDuration = Utils.findRequiredViewAsType(source, R.id.mTlLeaseDuration, "field 'mTlLeaseDuration'", TextInputLayout.class);
    target.mEtLeaseDuration = Utils.findRequiredViewAsType(source, R.id.mEtLeaseDuration, "field 'mEtLeaseDuration'", CustomTextInputEditText.class);
    target.mTlDns1 = Utils.findRequiredViewAsType(source, R.id.mTlDns1, "field 'mTlDns1'", TextInputLayout.class);
    target.mEtDns1 = Utils.findRequiredViewAsType(source, R.id.mEtDns1, "field 'mEtDns1'", CustomTextInputEditText.class);
    target.mTlDns2 = Utils.findRequiredViewAsType(source, R.id.mTlDns2, "field 'mTlDns2'", TextInputLayout.class);
    target.mEtDns2 = Utils.findRequiredViewAsType(source, R.id.mEtDns2, "field 'mEtDns2'", CustomTextInputEditText.class);
    target.mTlDns3 = Utils.findRequiredViewAsType(source, R.id.mTlDns3, "field 'mTlDns3'", TextInputLayout.class);
    target.mEtDns3 = Utils.findRequiredViewAsType(source, R.id.mEtDns3, "field 'mEtDns3'", CustomTextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.mIvDnsProxy, "field 'mIvDnsProxy' and method 'onViewClicked'");
    target.mIvDnsProxy = Utils.castView(view, R.id.mIvDnsProxy, "field 'mIvDnsProxy'", ImageView.class);
    dnsProxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvPreferredDnsServers, "field 'mIvPreferredDnsServers' and method 'onViewClicked'");
    target.mIvPreferredDnsServers = Utils.castView(view, R.id.mIvPreferredDnsServers, "field 'mIvPreferredDnsServers'", ImageView.class);
    preferredDnsServersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel, done and both add actions are bound only for clicks. The screen gets no field for
    // them, so the saved view is the only reference kept to each.
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDone, "method 'onViewClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddReservation, "method 'onViewClicked'");
    addReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddViaClients, "method 'onViewClicked'");
    addViaClientsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reads and clears target first, so a second call hits the null check and throws instead of
   * touching views that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    DhcpLanIPSettingsScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every widget field lets the screen outlive its view hierarchy without keeping the
    // widgets reachable through it.
    target.defaultLanIpSwitch = null;
    target.lanIPTlExternalIp = null;
    target.lanIPTvExternalIp = null;
    target.lanIPTlStartIp = null;
    target.lanIPTvStartIp = null;
    target.lanIPTlEndIp = null;
    target.lanIPTvEndIp = null;
    target.lanIPTLSubnetMask = null;
    target.lanIPTvSubnetMask = null;
    target.lanIpSaveBtn = null;
    target.mTvVlanName = null;
    target.mIvArrow = null;
    target.mLlVlan = null;
    target.mRlPickerViewVLAN = null;
    target.mainWheelCenter = null;
    target.mLlReservationList = null;
    target.mResList = null;
    target.mLlPrView = null;
    target.mTlLeaseDuration = null;
    target.mEtLeaseDuration = null;
    target.mTlDns1 = null;
    target.mEtDns1 = null;
    target.mTlDns2 = null;
    target.mEtDns2 = null;
    target.mTlDns3 = null;
    target.mEtDns3 = null;
    target.mIvDnsProxy = null;
    target.mIvPreferredDnsServers = null;

    // Listeners are removed through the saved views because the screen fields were just nulled and
    // four of these views never had one. Removing them also drops each listener's captured
    // reference to the screen.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    vlanLayoutView.setOnClickListener(null);
    vlanLayoutView = null;
    dnsProxyView.setOnClickListener(null);
    dnsProxyView = null;
    preferredDnsServersView.setOnClickListener(null);
    preferredDnsServersView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    addReservationView.setOnClickListener(null);
    addReservationView = null;
    addViaClientsView.setOnClickListener(null);
    addViaClientsView = null;
  }
}
