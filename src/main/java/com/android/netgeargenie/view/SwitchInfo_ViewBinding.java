/*
 * Connects the views of a switch detail screen to the fields of a SwitchInfo instance and sends
 * their clicks to SwitchInfo.onClick. The constructor looks up each view by resource id under the
 * source view and casts it to the type the target field declares. It stores the view on the
 * target, and for clickable views it also keeps a private reference and attaches a debouncing
 * listener. Every listener passes the clicked View to the same onClick, so that method must tell
 * the controls apart from the View it receives. unbind undoes the constructor: it nulls the
 * target's view fields, detaches each listener and drops the private references, and it may run
 * only once per instance.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.utils.CircularSeekBar;
import com.android.netgeargenie.view.components.CustomTextView;
import com.android.netgeargenie.view.components.SuperSwipeRefreshLayout;

public class SwitchInfo_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of the first unbind; a null here is how unbind
   * detects a second call.
   */
  private SwitchInfo target;

  /**
   * Each View field from here to the constructor holds one view that received a click listener,
   * kept so unbind can remove that listener. The last three (tabPoERlView, tabDiagnosticsRlView,
   * mTvRemoveView) exist only here, because the target has no field for those views.
   */
  private View mEtNameView;

  private View mRlNewFirmwareAvailableView;

  private View connectedNeighbourLlView;

  private View ipAddressLlView;

  private View vlanInUseLlView;

  private View firmwareVersionLlView;

  private View tabPortsRlView;

  private View mTvConfigPortsView;

  private View mBtnDetailsView;

  private View mTvConfigPoEView;

  private View portMirriorView;

  private View cableTestLlView;

  private View shareDiagnosticsLlView;

  private View factoryResetLlView;

  private View mTvStatisicsView;

  private View mTvRebootView;

  private View mTvAboutView;

  private View notificationRelView;

  private View mLlConfigBackupView;

  private View mLlRmaView;

  private View mLlStaticRouteView;

  private View mLlTroubleshootDiagnosticsView;

  private View mLlRegistrationKeyView;

  private View tabPoERlView;

  private View tabDiagnosticsRlView;

  private View mTvRemoveView;

  /**
   * Must run on the main thread. A missing id or a view of the wrong type throws out of this
   * constructor, so the caller gets no Unbinder from a failed bind. Each lookup reads only source,
   * so no lookup depends on the order of the earlier ones.
   */
  @UiThread
  public SwitchInfo_ViewBinding(final SwitchInfo target, View source) {
    this.target = target;

    // Reused for every clickable view. It carries the found view from lookup, through the cast and
    // storage in a private field, to listener setup.
    View view;
    // findRequiredView throws when no view with this id exists under source, and the exception
    // message includes this description. The description names both the field and the method, so
    // the error points at both uses.
    view = Utils.findRequiredView(source, R.id.mEtName, "field 'mEtName' and method 'onClick'");
    // castView checks the found view against CustomTextView and throws with the field description
    // if the layout declares another class. The target field and mEtNameView then hold the same
    // object.
    target.mEtName = Utils.castView(view, R.id.mEtName, "field 'mEtName'", CustomTextView.class);
    mEtNameView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any such
    // listener is still waiting for the main thread to re-enable clicks, so a fast double tap
    // calls onClick only once. The find, cast, store and listen steps repeat in the same way for
    // each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so onClick can branch on which control fired.
        target.onClick(v);
      }
    });
    // Views without click handling are found and cast in one step by findRequiredViewAsType. They
    // are stored only on the target, so unbind needs no private reference to clean up after them.
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.deviceStatusTv = Utils.findRequiredViewAsType(source, R.id.device_status_tv, "field 'deviceStatusTv'", CustomTextView.class);
    target.mTvLastUpdated = Utils.findRequiredViewAsType(source, R.id.mTvLastUpdated, "field 'mTvLastUpdated'", CustomTextView.class);
    target.llTroubleShoot = Utils.findRequiredViewAsType(source, R.id.llTroubleShoot, "field 'llTroubleShoot'", LinearLayout.class);
    target.modelTv = Utils.findRequiredViewAsType(source, R.id.model_tv, "field 'modelTv'", CustomTextView.class);
    target.macTv = Utils.findRequiredViewAsType(source, R.id.mac_tv, "field 'macTv'", CustomTextView.class);
    target.uptimeTv = Utils.findRequiredViewAsType(source, R.id.uptime_tv, "field 'uptimeTv'", CustomTextView.class);
    target.mTvFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.mTvFirmwareVersion, "field 'mTvFirmwareVersion'", CustomTextView.class);
    // Bound as a RelativeLayout rather than a text view; the class in the layout must match, or be
    // a subclass, or binding fails at this point.
    view = Utils.findRequiredView(source, R.id.mRlNewFirmwareAvailable, "field 'mRlNewFirmwareAvailable' and method 'onClick'");
    target.mRlNewFirmwareAvailable = Utils.castView(view, R.id.mRlNewFirmwareAvailable, "field 'mRlNewFirmwareAvailable'", RelativeLayout.class);
    mRlNewFirmwareAvailableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.connectedNbTv = Utils.findRequiredViewAsType(source, R.id.connected_nb_tv, "field 'connectedNbTv'", CustomTextView.class);
    // The label connectedNbTv and its row connectedNeighbourLl are separate views, and only the
    // row gets a listener here.
    view = Utils.findRequiredView(source, R.id.connected_neighbour_ll, "field 'connectedNeighbourLl' and method 'onClick'");
    target.connectedNeighbourLl = Utils.castView(view, R.id.connected_neighbour_ll, "field 'connectedNeighbourLl'", LinearLayout.class);
    connectedNeighbourLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ipTypeTv = Utils.findRequiredViewAsType(source, R.id.ip_type_tv, "field 'ipTypeTv'", CustomTextView.class);
    target.ipTv = Utils.findRequiredViewAsType(source, R.id.ip_tv, "field 'ipTv'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ip_address_ll, "field 'ipAddressLl' and method 'onClick'");
    target.ipAddressLl = Utils.castView(view, R.id.ip_address_ll, "field 'ipAddressLl'", LinearLayout.class);
    ipAddressLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field and id keep the spelling vlainInUseTv and vlain_in_use_tv, while the row below
    // uses vlan_in_use_ll. Both spellings must match the layout exactly as written.
    target.vlainInUseTv = Utils.findRequiredViewAsType(source, R.id.vlain_in_use_tv, "field 'vlainInUseTv'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.vlan_in_use_ll, "field 'vlanInUseLl' and method 'onClick'");
    target.vlanInUseLl = Utils.castView(view, R.id.vlan_in_use_ll, "field 'vlanInUseLl'", LinearLayout.class);
    vlanInUseLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fmVersionTv = Utils.findRequiredViewAsType(source, R.id.fm_version_tv, "field 'fmVersionTv'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.firmware_version_ll, "field 'firmwareVersionLl' and method 'onClick'");
    target.firmwareVersionLl = Utils.castView(view, R.id.firmware_version_ll, "field 'firmwareVersionLl'", LinearLayout.class);
    firmwareVersionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The tab label and its clickable container are separate views: tabPorts holds the text, and
    // tabPortsRl takes the clicks.
    target.tabPorts = Utils.findRequiredViewAsType(source, R.id.tab_ports, "field 'tabPorts'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tab_ports_rl, "field 'tabPortsRl' and method 'onClick'");
    target.tabPortsRl = Utils.castView(view, R.id.tab_ports_rl, "field 'tabPortsRl'", RelativeLayout.class);
    tabPortsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // For the PoE and Diagnostics tabs only the labels become target fields. Their containers are
    // found near the end of the constructor and get click listeners only.
    target.tabPoE = Utils.findRequiredViewAsType(source, R.id.tab_PoE, "field 'tabPoE'", CustomTextView.class);
    target.tabDiagnostics = Utils.findRequiredViewAsType(source, R.id.tab_Diagnostics, "field 'tabDiagnostics'", CustomTextView.class);
    target.tabInfrst = Utils.findRequiredViewAsType(source, R.id.tabInfrst, "field 'tabInfrst'", RelativeLayout.class);
    target.tabIndLeft = Utils.findRequiredViewAsType(source, R.id.tabIndLeft, "field 'tabIndLeft'", RelativeLayout.class);
    target.tabIndRight = Utils.findRequiredViewAsType(source, R.id.tabIndRight, "field 'tabIndRight'", RelativeLayout.class);
    target.switchPortsLl = Utils.findRequiredViewAsType(source, R.id.switch_ports_ll, "field 'switchPortsLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvConfigPorts, "field 'mTvConfigPorts' and method 'onClick'");
    target.mTvConfigPorts = Utils.castView(view, R.id.mTvConfigPorts, "field 'mTvConfigPorts'", CustomTextView.class);
    mTvConfigPortsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutPorts = Utils.findRequiredViewAsType(source, R.id.layout_Ports, "field 'layoutPorts'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mBtnDetails, "field 'mBtnDetails' and method 'onClick'");
    target.mBtnDetails = Utils.castView(view, R.id.mBtnDetails, "field 'mBtnDetails'", CustomTextView.class);
    mBtnDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field name differs from the id: R.id.circularSeekBar1 fills customSeekBar. The
    // description names the field, so a failure message matches the Java code rather than the
    // layout.
    target.customSeekBar = Utils.findRequiredViewAsType(source, R.id.circularSeekBar1, "field 'customSeekBar'", CircularSeekBar.class);
    target.barPercentageTv = Utils.findRequiredViewAsType(source, R.id.bar_percentage_tv, "field 'barPercentageTv'", CustomTextView.class);
    target.powerRatioTv = Utils.findRequiredViewAsType(source, R.id.power_ratio_tv, "field 'powerRatioTv'", CustomTextView.class);
    target.powerInUseDeviceTv = Utils.findRequiredViewAsType(source, R.id.power_in_use_device_tv, "field 'powerInUseDeviceTv'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.mTvConfigPoE, "field 'mTvConfigPoE' and method 'onClick'");
    target.mTvConfigPoE = Utils.castView(view, R.id.mTvConfigPoE, "field 'mTvConfigPoE'", CustomTextView.class);
    mTvConfigPoEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mllPoE = Utils.findRequiredViewAsType(source, R.id.mllPoE, "field 'mllPoE'", LinearLayout.class);
    target.mTvNoPoE = Utils.findRequiredViewAsType(source, R.id.mTvNoPoE, "field 'mTvNoPoE'", CustomTextView.class);
    target.layoutPoE = Utils.findRequiredViewAsType(source, R.id.layout_PoE, "field 'layoutPoE'", LinearLayout.class);
    // portMirrior keeps this spelling in both the id and the field; renaming one side means
    // changing the id, the cast and the unbind line together.
    view = Utils.findRequiredView(source, R.id.portMirrior, "field 'portMirrior' and method 'onClick'");
    target.portMirrior = Utils.castView(view, R.id.portMirrior, "field 'portMirrior'", LinearLayout.class);
    portMirriorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cableTest_ll, "field 'cableTestLl' and method 'onClick'");
    target.cableTestLl = Utils.castView(view, R.id.cableTest_ll, "field 'cableTestLl'", LinearLayout.class);
    cableTestLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_diagnostics_ll, "field 'shareDiagnosticsLl' and method 'onClick'");
    target.shareDiagnosticsLl = Utils.castView(view, R.id.share_diagnostics_ll, "field 'shareDiagnosticsLl'", LinearLayout.class);
    shareDiagnosticsLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.factory_reset_ll, "field 'factoryResetLl' and method 'onClick'");
    target.factoryResetLl = Utils.castView(view, R.id.factory_reset_ll, "field 'factoryResetLl'", LinearLayout.class);
    factoryResetLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutDiagnostics = Utils.findRequiredViewAsType(source, R.id.layout_Diagnostics, "field 'layoutDiagnostics'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvStatisics, "field 'mTvStatisics' and method 'onClick'");
    target.mTvStatisics = Utils.castView(view, R.id.mTvStatisics, "field 'mTvStatisics'", CustomTextView.class);
    mTvStatisicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvReboot, "field 'mTvReboot' and method 'onClick'");
    target.mTvReboot = Utils.castView(view, R.id.mTvReboot, "field 'mTvReboot'", CustomTextView.class);
    mTvRebootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAbout, "field 'mTvAbout' and method 'onClick'");
    target.mTvAbout = Utils.castView(view, R.id.mTvAbout, "field 'mTvAbout'", CustomTextView.class);
    mTvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The refresh container must be a SuperSwipeRefreshLayout or a subclass of it in the layout
    // for castView to succeed.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.notification_rel, "field 'notificationRel' and method 'onClick'");
    target.notificationRel = Utils.castView(view, R.id.notification_rel, "field 'notificationRel'", RelativeLayout.class);
    notificationRelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlConfigBackup, "field 'mLlConfigBackup' and method 'onClick'");
    target.mLlConfigBackup = Utils.castView(view, R.id.mLlConfigBackup, "field 'mLlConfigBackup'", LinearLayout.class);
    mLlConfigBackupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlRma, "field 'mLlRma' and method 'onClick'");
    target.mLlRma = Utils.castView(view, R.id.mLlRma, "field 'mLlRma'", LinearLayout.class);
    mLlRmaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlStaticRoute, "field 'mLlStaticRoute' and method 'onClick'");
    target.mLlStaticRoute = Utils.castView(view, R.id.mLlStaticRoute, "field 'mLlStaticRoute'", LinearLayout.class);
    mLlStaticRouteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlStaticRouteContainer = Utils.findRequiredViewAsType(source, R.id.mLlStaticRouteContainer, "field 'mLlStaticRouteContainer'", LinearLayout.class);
    // The id ends in Diagnostic while the field ends in Diagnostics. Renaming either side means
    // updating this lookup, its description string and the matching unbind lines together.
    view = Utils.findRequiredView(source, R.id.mLlTroubleshootDiagnostic, "field 'mLlTroubleshootDiagnostics' and method 'onClick'");
    target.mLlTroubleshootDiagnostics = Utils.castView(view, R.id.mLlTroubleshootDiagnostic, "field 'mLlTroubleshootDiagnostics'", LinearLayout.class);
    mLlTroubleshootDiagnosticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlRegistrationKey, "field 'mLlRegistrationKey' and method 'onClick'");
    target.mLlRegistrationKey = Utils.castView(view, R.id.mLlRegistrationKey, "field 'mLlRegistrationKey'", LinearLayout.class);
    mLlRegistrationKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCustomGrp = Utils.findRequiredViewAsType(source, R.id.mTvCustomGrp, "field 'mTvCustomGrp'", CustomTextView.class);
    // Bound for its click alone: the description lists only the method, and the view is held only
    // in tabPoERlView. The target therefore sees this view only as the argument passed to onClick.
    view = Utils.findRequiredView(source, R.id.tab_PoE_rl, "method 'onClick'");
    tabPoERlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same click-only binding for the Diagnostics tab container; its label tabDiagnostics was
    // bound earlier as a target field.
    view = Utils.findRequiredView(source, R.id.tab_Diagnostics_rl, "method 'onClick'");
    tabDiagnosticsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Also click-only. It is the last listener set up here and the last one removed in unbind.
    view = Utils.findRequiredView(source, R.id.mTvRemove, "method 'onClick'");
    mTvRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the rest of the method keeps
    // writing through the local.
    SwitchInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the target's view references lets the view tree be released even if the SwitchInfo
    // instance lives on. After this point the target's view fields are null and must not be used
    // until a new binding is made.
    target.mEtName = null;
    target.imageView4 = null;
    target.deviceStatusTv = null;
    target.mTvLastUpdated = null;
    target.llTroubleShoot = null;
    target.modelTv = null;
    target.macTv = null;
    target.uptimeTv = null;
    target.mTvFirmwareVersion = null;
    target.mRlNewFirmwareAvailable = null;
    target.connectedNbTv = null;
    target.connectedNeighbourLl = null;
    target.ipTypeTv = null;
    target.ipTv = null;
    target.ipAddressLl = null;
    target.vlainInUseTv = null;
    target.vlanInUseLl = null;
    target.fmVersionTv = null;
    target.firmwareVersionLl = null;
    target.tabPorts = null;
    target.tabPortsRl = null;
    target.tabPoE = null;
    target.tabDiagnostics = null;
    target.tabInfrst = null;
    target.tabIndLeft = null;
    target.tabIndRight = null;
    target.switchPortsLl = null;
    target.mTvConfigPorts = null;
    target.layoutPorts = null;
    target.mBtnDetails = null;
    target.customSeekBar = null;
    target.barPercentageTv = null;
    target.powerRatioTv = null;
    target.powerInUseDeviceTv = null;
    target.mTvConfigPoE = null;
    target.mllPoE = null;
    target.mTvNoPoE = null;
    target.layoutPoE = null;
    target.portMirrior = null;
    target.cableTestLl = null;
    target.shareDiagnosticsLl = null;
    target.factoryResetLl = null;
    target.layoutDiagnostics = null;
    target.mTvStatisics = null;
    target.mTvReboot = null;
    target.mTvAbout = null;
    target.mSwipeRefreshLayout = null;
    target.notificationRel = null;
    target.mLlConfigBackup = null;
    target.mLlRma = null;
    target.mLlStaticRoute = null;
    target.mLlStaticRouteContainer = null;
    target.mLlTroubleshootDiagnostics = null;
    target.mLlRegistrationKey = null;
    target.mTvCustomGrp = null;

    // Each listener captures the target for its onClick call, so it is detached before the private
    // reference is dropped. A listener left on a view would keep the target reachable for as long
    // as that view exists.
    mEtNameView.setOnClickListener(null);
    mEtNameView = null;
    mRlNewFirmwareAvailableView.setOnClickListener(null);
    mRlNewFirmwareAvailableView = null;
    connectedNeighbourLlView.setOnClickListener(null);
    connectedNeighbourLlView = null;
    ipAddressLlView.setOnClickListener(null);
    ipAddressLlView = null;
    vlanInUseLlView.setOnClickListener(null);
    vlanInUseLlView = null;
    firmwareVersionLlView.setOnClickListener(null);
    firmwareVersionLlView = null;
    tabPortsRlView.setOnClickListener(null);
    tabPortsRlView = null;
    mTvConfigPortsView.setOnClickListener(null);
    mTvConfigPortsView = null;
    mBtnDetailsView.setOnClickListener(null);
    mBtnDetailsView = null;
    mTvConfigPoEView.setOnClickListener(null);
    mTvConfigPoEView = null;
    portMirriorView.setOnClickListener(null);
    portMirriorView = null;
    cableTestLlView.setOnClickListener(null);
    cableTestLlView = null;
    shareDiagnosticsLlView.setOnClickListener(null);
    shareDiagnosticsLlView = null;
    factoryResetLlView.setOnClickListener(null);
    factoryResetLlView = null;
    mTvStatisicsView.setOnClickListener(null);
    mTvStatisicsView = null;
    mTvRebootView.setOnClickListener(null);
    mTvRebootView = null;
    mTvAboutView.setOnClickListener(null);
    mTvAboutView = null;
    notificationRelView.setOnClickListener(null);
    notificationRelView = null;
    mLlConfigBackupView.setOnClickListener(null);
    mLlConfigBackupView = null;
    mLlRmaView.setOnClickListener(null);
    mLlRmaView = null;
    mLlStaticRouteView.setOnClickListener(null);
    mLlStaticRouteView = null;
    mLlTroubleshootDiagnosticsView.setOnClickListener(null);
    mLlTroubleshootDiagnosticsView = null;
    mLlRegistrationKeyView.setOnClickListener(null);
    mLlRegistrationKeyView = null;
    // The three click-only views are detached here as well; they had no target field to clear in
    // the block above.
    tabPoERlView.setOnClickListener(null);
    tabPoERlView = null;
    tabDiagnosticsRlView.setOnClickListener(null);
    tabDiagnosticsRlView = null;
    mTvRemoveView.setOnClickListener(null);
    mTvRemoveView = null;
  }
}
