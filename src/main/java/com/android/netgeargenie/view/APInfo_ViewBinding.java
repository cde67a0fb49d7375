/*
 * Connects an APInfo screen to its inflated layout. The constructor looks up each required child
 * view by resource id and stores it in the matching APInfo field. For twelve clickable views it
 * also attaches a debounced click listener that forwards to APInfo.onViewClicked. This binding
 * keeps references to those clickable views so unbind can detach their listeners later. unbind
 * clears the target link, nulls every bound field on APInfo and removes the listeners. It can run
 * only once, because a second call finds target null and throws. Both the constructor and unbind
 * are marked for the UI thread.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

/**
 * Implements Butterknife's Unbinder so the owner of APInfo can release these bindings when its
 * view is torn down.
 */
public class APInfo_ViewBinding implements Unbinder {
  /**
   * The bound screen. It is non-null from construction until unbind and null afterwards, and
   * unbind tests it to detect a repeated call.
   */
  private APInfo target;

  /**
   * Each View field below holds a view that was given a click listener, so unbind can set that
   * listener back to null. They are assigned in the constructor and nulled in unbind, with no
   * other writes.
   */
  private View ledSettingsView;
  private View backupConfigView;
  private View ledLegendView;
  private View troubleshootDiagnosticView;
  private View portsTabView;
  private View tapHereView;
  private View hideView;
  private View registrationKeyView;
  private View cancelView;
  private View doneView;
  private View tabProbableReasonView;
  private View tabTroubleshootTipsView;

  /**
   * Every lookup uses Butterknife's required variants, which throw if the id is absent from the
   * hierarchy under view or, for the typed variants, if the view has the wrong type. The quoted
   * string only names the field or method in that error message. Because lookups run in order, a
   * missing id fails construction with the earlier APInfo fields already assigned. So the layout
   * passed in must contain all of these ids.
   */
  @UiThread
  public APInfo_ViewBinding(final APInfo apInfo, View view) {
    this.target = apInfo;

    // Plain fields use findRequiredViewAsType, which finds and casts in one step.
    apInfo.mTvLedSettings = Utils.findRequiredViewAsType(view, R.id.mTvLedSettings, "field 'mTvLedSettings'", CustomTextView.class);
    apInfo.mTvLedSettingsSet = Utils.findRequiredViewAsType(view, R.id.mTvLedSettingsSet, "field 'mTvLedSettingsSet'", CustomTextView.class);
    apInfo.mIvArrow = Utils.findRequiredViewAsType(view, R.id.mIvArrow, "field 'mIvArrow'", ImageView.class);
    // A view that is both a field and a click target is first found untyped so it can also serve
    // as the listener source. It is then cast to the field's type with castView.
    View ledSettings = Utils.findRequiredView(view, R.id.mLlLedSettings, "field 'mLlLedSettings' and method 'onViewClicked'");
    apInfo.mLlLedSettings = Utils.castView(ledSettings, R.id.mLlLedSettings, "field 'mLlLedSettings'", LinearLayout.class);
    this.ledSettingsView = ledSettings;
    // The listener only runs doClick when Butterknife's debouncer lets the click through, so rapid
    // repeated taps are collapsed rather than each reaching onViewClicked.
    ledSettings.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All twelve click targets share this one handler and pass the clicked view, so
        // onViewClicked must tell the sources apart from the view it receives.
        apInfo.onViewClicked(v);
      }
    });
    apInfo.mRlPickerViewLedSettings = Utils.findRequiredViewAsType(view, R.id.mRlPickerViewLedSettings, "field 'mRlPickerViewLedSettings'", RelativeLayout.class);
    View backupConfig = Utils.findRequiredView(view, R.id.mLlBackupConfig, "field 'mLlBackupConfig' and method 'onViewClicked'");
    apInfo.mLlBackupConfig = Utils.castView(backupConfig, R.id.mLlBackupConfig, "field 'mLlBackupConfig'", LinearLayout.class);
    this.backupConfigView = backupConfig;
    backupConfig.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        apInfo.onViewClicked(v);
      }
    });
    apInfo.llSatellite = Utils.findRequiredViewAsType(view, R.id.llSatellite, "field 'llSatellite'", LinearLayout.class);
    apInfo.llSatelliteGroup = Utils.findRequiredViewAsType(view, R.id.llSatelliteGroup, "field 'llSatelliteGroup'", LinearLayout.class);
    apInfo.rlInfoBtn = Utils.findRequiredViewAsType(view, R.id.rlInfoBtn, "field 'rlInfoBtn'", RelativeLayout.class);
    // satelliteBottomView is bound as a plain View, with no type check or cast.
    apInfo.satelliteBottomView = Utils.findRequiredView(view, R.id.satelliteBottomView, "field 'satelliteBottomView'");
    apInfo.tvSatelliteCount = Utils.findRequiredViewAsType(view, R.id.tvSatelliteCount, "field 'tvSatelliteCount'", CustomTextView.class);
    apInfo.tvSatelliteAp = Utils.findRequiredViewAsType(view, R.id.tvSatelliteAp, "field 'tvSatelliteAp'", CustomTextView.class);
    apInfo.mLlLocateDevice = Utils.findRequiredViewAsType(view, R.id.mLlLocateDevice, "field 'mLlLocateDevice'", LinearLayout.class);
    apInfo.mTvTimer = Utils.findRequiredViewAsType(view, R.id.mTvTimer, "field 'mTvTimer'", CustomTextView.class);
    apInfo.mTvStopLocate = Utils.findRequiredViewAsType(view, R.id.mTvStopLocate, "field 'mTvStopLocate'", CustomTextView.class);
    apInfo.tvSeparator = Utils.findRequiredViewAsType(view, R.id.tvSeparator, "field 'tvSeparator'", CustomTextView.class);
    View ledLegend = Utils.findRequiredView(view, R.id.mTvLedLegend, "field 'mTvLedLegend' and method 'onViewClicked'");
    apInfo.mTvLedLegend = Utils.castView(ledLegend, R.id.mTvLedLegend, "field 'mTvLedLegend'", CustomTextView.class);
    this.ledLegendView = ledLegend;
    ledLegend.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        apInfo.onViewClicked(v);
      }
    });
    View troubleshootDiagnostic = Utils.findRequiredView(view, R.id.mLlTroubleshootDiagnostic, "field 'mLlTroubleshootDiagnostic' and method 'onViewClicked'");
    apInfo.mLlTroubleshootDiagnostic = Utils.castView(troubleshootDiagnostic, R.id.mLlTroubleshootDiagnostic, "field 'mLlTroubleshootDiagnostic'", LinearLayout.class);
    this.troubleshootDiagnosticView = troubleshootDiagnostic;
    troubleshootDiagnostic.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        apInfo.onViewClicked(v);
      }
    });
    apInfo.mLlTabLayout = Utils.findRequiredViewAsType(view, R.id.mLlTabLayout, "field 'mLlTabLayout'", LinearLayout.class);
    apInfo.mTabPorts = Utils.findRequiredViewAsType(view, R.id.mTabPorts, "field 'mTabPorts'", CustomTextView.class);
    View portsTab = Utils.findRequiredView(view, R.id.mRlPortsTab, "field 'mRlPortsTab' and method 'onViewClicked'");
    apInfo.mRlPortsTab = Utils.castView(portsTab, R.id.mRlPortsTab, "field 'mRlPortsTab'", RelativeLayout.class);
    this.portsTabView = portsTab;
    portsTab.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        apInfo.onViewClicked(v);
      }
    });
    apInfo.tabIndPorts = Utils.findRequiredViewAsType(view, R.id.tabIndPorts, "field 'tabIndPorts'", RelativeLayout.class);
    apInfo.mLlPortTabLayout = Utils.findRequiredViewAsType(view, R.id.mLlPortTabLayout, "field 'mLlPortTabLayout'", LinearLayout.class);
    apInfo.mLlPorts = Utils.findRequiredViewAsType(view, R.id.mLlPorts, "field 'mLlPorts'", LinearLayout.class);
    // The field name and the layout id differ here (mLlLiveStatus against llLiveStatus, and
    // mLlInfoView against llInfoView on the next line). It is the id, not the field name, that
    // must exist in the layout.
    apInfo.mLlLiveStatus = Utils.findRequiredViewAsType(view, R.id.llLiveStatus, "field 'mLlLiveStatus'", LinearLayout.class);
    apInfo.mLlInfoView = Utils.findRequiredViewAsType(view, R.id.llInfoView, "field 'mLlInfoView'", LinearLayout.class);
    apInfo.llUpTabOuterLay = Utils.findRequiredViewAsType(view, R.id.llUpTabOuterLay, "field 'llUpTabOuterLay'", LinearLayout.class);
    View tapHere = Utils.findRequiredView(view, R.id.mTvTapHere, "field 'mTvTapHere' and method 'onViewClicked'");
    apInfo.mTvTapHere = Utils.castView(tapHere, R.id.mTvTapHere, "field 'mTvTapHere'", CustomTextView.class);
    this.tapHereView = tapHere;
    tapHere.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        apInfo.onViewClicked(v);
      }
    });
    View hide = Utils.findRequiredView(view, R.id.mTvHide, "field 'mTvHide' and method 'onViewClicked'");
    apInfo.mTvHide = Utils.castView(hide, R.id.mTvHide, "field 'mTvHide'", CustomTextView.class);
    this.hideView = hide;
    hide.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        apInfo.onViewClicked(v);
      }
    });
    apInfo.mTvStateApproxTime = Utils.findRequiredViewAsType(view, R.id.mTvStateApproxTime, "field 'mTvStateApproxTime'", CustomTextView.class);
    apInfo.mTvSatelliteLiveStatus = Utils.findRequiredViewAsType(view, R.id.mTvSatelliteLiveStatus, "field 'mTvSatelliteLiveStatus'", CustomTextView.class);
    apInfo.rlMeshTabLeft = Utils.findRequiredViewAsType(view, R.id.rlMeshTabLeft, "field 'rlMeshTabLeft'", RelativeLayout.class);
    apInfo.rlMeshTabRight = Utils.findRequiredViewAsType(view, R.id.rlMeshTabRight, "field 'rlMeshTabRight'", RelativeLayout.class);
    apInfo.tabProbableReason = Utils.findRequiredViewAsType(view, R.id.tabProbableReason, "field 'tabProbableReason'", CustomTextView.class);
    apInfo.tabTroubleshootTips = Utils.findRequiredViewAsType(view, R.id.tabTroubleshootTips, "field 'tabTroubleshootTips'", CustomTextView.class);
    apInfo.probableReasonList = Utils.findRequiredViewAsType(view, R.id.probableReasonList, "field 'probableReasonList'", RecyclerView.class);
    View registrationKey = Utils.findRequiredView(view, R.id.mLlRegistrationKey, "field 'mLlRegistrationKey' and method 'onViewClicked'");
    apInfo.mLlRegistrationKey = Utils.castView(registrationKey, R.id.mLlRegistrationKey, "field 'mLlRegistrationKey'", LinearLayout.class);
    this.registrationKeyView = registrationKey;
    registrationKey.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        apInfo.onViewClicked(v);
      }
    });
    apInfo.mLlSDM = Utils.findRequiredViewAsType(view, R.id.mLlSDM, "field 'mLlSDM'", LinearLayout.class);
    // mTvCancel, mTvDone and the two tab containers below only receive click listeners and are not
    // stored on APInfo, which is why their error descriptions name only the method. Their
    // references live solely in this binding's fields.
    View cancel = Utils.findRequiredView(view, R.id.mTvCancel, "method 'onViewClicked'");
    this.cancelView = cancel;
    cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        apInfo.onViewClicked(v);
      }
    });
    View done = Utils.findRequiredView(view, R.id.mTvDone, "method 'onViewClicked'");
    this.doneView = done;
    done.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        apInfo.onViewClicked(v);
      }
    });
    // The click target is the container rlTabProbableReason, while the tabProbableReason text
    // bound earlier is a separate view that gets no listener of its own. The same split holds for
    // the troubleshooting tips tab.
    View probableReasonTab = Utils.findRequiredView(view, R.id.rlTabProbableReason, "method 'onViewClicked'");
    this.tabProbableReasonView = probableReasonTab;
    probableReasonTab.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        apInfo.onViewClicked(v);
      }
    });
    View troubleshootTipsTab = Utils.findRequiredView(view, R.id.rlTabTroubleshootTips, "method 'onViewClicked'");
    this.tabTroubleshootTipsView = troubleshootTipsTab;
    troubleshootTipsTab.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        apInfo.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    APInfo apInfo = this.target;
    // A null target means unbind already ran, so calling it again throws instead of quietly doing
    // nothing.
    if (apInfo == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing target first marks the binding as released, so any later call is caught by the
      // check above.
      this.target = null;
      // Nulling the fields drops APInfo's references to the views, so they are not kept alive
      // through the screen object. Any APInfo code that touches these fields after unbind will see
      // null.
      apInfo.mTvLedSettings = null;
      apInfo.mTvLedSettingsSet = null;
      apInfo.mIvArrow = null;
      apInfo.mLlLedSettings = null;
      apInfo.mRlPickerViewLedSettings = null;
      apInfo.mLlBackupConfig = null;
      apInfo.llSatellite = null;
      apInfo.llSatelliteGroup = null;
      apInfo.rlInfoBtn = null;
      apInfo.satelliteBottomView = null;
      apInfo.tvSatelliteCount = null;
      apInfo.tvSatelliteAp = null;
      apInfo.mLlLocateDevice = null;
      apInfo.mTvTimer = null;
      apInfo.mTvStopLocate = null;
      apInfo.tvSeparator = null;
      apInfo.mTvLedLegend = null;
      apInfo.mLlTroubleshootDiagnostic = null;
      apInfo.mLlTabLayout = null;
      apInfo.mTabPorts = null;
      apInfo.mRlPortsTab = null;
      apInfo.tabIndPorts = null;
      apInfo.mLlPortTabLayout = null;
      apInfo.mLlPorts = null;
      apInfo.mLlLiveStatus = null;
      apInfo.mLlInfoView = null;
      apInfo.llUpTabOuterLay = null;
      apInfo.mTvTapHere = null;
      apInfo.mTvHide = null;
      apInfo.mTvStateApproxTime = null;
      apInfo.mTvSatelliteLiveStatus = null;
      apInfo.rlMeshTabLeft = null;
      apInfo.rlMeshTabRight = null;
      apInfo.tabProbableReason = null;
      apInfo.tabTroubleshootTips = null;
      apInfo.probableReasonList = null;
      apInfo.mLlRegistrationKey = null;
      apInfo.mLlSDM = null;
      // Each anonymous listener captured apInfo, so setting the listener to null stops the view
      // from keeping the screen reachable or delivering further clicks to it. The binding's own
      // reference is then dropped as well.
      this.ledSettingsView.setOnClickListener(null);
      this.ledSettingsView = null;
      this.backupConfigView.setOnClickListener(null);
      this.backupConfigView = null;
      this.ledLegendView.setOnClickListener(null);
      this.ledLegendView = null;
      this.troubleshootDiagnosticView.setOnClickListener(null);
      this.troubleshootDiagnosticView = null;
      this.portsTabView.setOnClickListener(null);
      this.portsTabView = null;
      this.tapHereView.setOnClickListener(null);
      this.tapHereView = null;
      this.hideView.setOnClickListener(null);
      this.hideView = null;
      this.registrationKeyView.setOnClickListener(null);
      this.registrationKeyView = null;
      this.cancelView.setOnClickListener(null);
      this.cancelView = null;
      this.doneView.setOnClickListener(null);
      this.doneView = null;
      this.tabProbableReasonView.setOnClickListener(null);
      this.tabProbableReasonView = null;
      this.tabTroubleshootTipsView.setOnClickListener(null);
      this.tabTroubleshootTipsView = null;
    }
  }
}
