/*
 * Binds the widgets of the second VLAN network configuration screen to fields of a
 * ConfigureVLANNetworkConfStep2 and wires its click handling through ButterKnife's Utils helpers.
 * The constructor looks up each view id under the given source view and writes it into the
 * target's fields. It also attaches a debouncing listener to sixteen views, and every one of them
 * forwards to the target's single onClick(View). Those clickable views are also kept in this
 * object's own fields so that unbind() can detach their listeners later. unbind() may be called
 * only once; afterwards the target's bound fields are null and no listener still points at the
 * target.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomButton;
import com.android.netgeargenie.view.components.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public class ConfigureVLANNetworkConfStep2_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled in. unbind() sets it to null, and that null value is how a
   * second unbind() is detected.
   */
  private ConfigureVLANNetworkConfStep2 target;

  /**
   * Held only so unbind() can clear the click listener. For views such as mTvAccessPort that have
   * no field on the target, these are the only references this binding keeps.
   */
  private View macAuthenticationLlView;
  private View ipFilteringLlView;
  private View deleteVlanRlView;
  private View mTvAdvSettingsView;
  private View mBtnNextView;
  private View mTvAccessPortView;
  private View mTvTrunkPortView;
  private View mTvDeletePortView;
  private View trafficSpinnerLlView;
  private View mIvVoipInfoView;
  private View mTvPortConfModeView;
  private View mIvPortInfoView;
  private View mIvTrafficInfoView;
  private View mTvAutoView;
  private View mTvAuthorizedView;
  private View mTvUnAuthorizedView;

  /**
   * Must run on the main thread after a layout containing every id below has been inflated under
   * source. If an id is missing, or its view is not of the requested class, the lookup throws
   * IllegalStateException and leaves the target partly bound.
   */
  @UiThread
  public ConfigureVLANNetworkConfStep2_ViewBinding(ConfigureVLANNetworkConfStep2 target,
      View source) {
    // Stored so that unbind() clears the fields of this same screen instance.
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the id is looked up once and
    // the same instance is both cast and wired.
    View view;
    // The quoted string is used only in the exception message when the lookup or cast fails,
    // naming the field that could not be bound.
    target.vlanName = Utils.findRequiredViewAsType(source, R.id.vlan_name, "field 'vlanName'", EditText.class);
    target.layoutVlanName = Utils.findRequiredViewAsType(source, R.id.layout_vlan_name, "field 'layoutVlanName'", TextInputLayout.class);
    target.vlanId = Utils.findRequiredViewAsType(source, R.id.mTvVlanId, "field 'vlanId'", EditText.class);
    target.layoutVlanId = Utils.findRequiredViewAsType(source, R.id.layout_vlan_id, "field 'layoutVlanId'", TextInputLayout.class);
    target.voipOptimizeSwitch = Utils.findRequiredViewAsType(source, R.id.voip_optimize_switch, "field 'voipOptimizeSwitch'", SwitchCompat.class);
    target.mLlVoipOptimisation = Utils.findRequiredViewAsType(source, R.id.mLlVoipOptimisation, "field 'mLlVoipOptimisation'", LinearLayout.class);
    target.videoOptimizeSwitch = Utils.findRequiredViewAsType(source, R.id.video_optimize_switch, "field 'videoOptimizeSwitch'", SwitchCompat.class);
    target.overrideTrafficPriority_Switch = Utils.findRequiredViewAsType(source, R.id.overrideTrafficPriority_Switch, "field 'overrideTrafficPrioritySwitch'", SwitchCompat.class);
    target.trafficSpinnerValueTv = Utils.findRequiredViewAsType(source, R.id.trafficSpinnerValueTv, "field 'trafficSpinnerValueTv'", CustomTextView.class);
    target.trafficSpinner = Utils.findRequiredViewAsType(source, R.id.traffic_spinner, "field 'trafficSpinner'", Spinner.class);
    target.portMembersCountTv = Utils.findRequiredViewAsType(source, R.id.port_members_count_tv, "field 'portMembersCountTv'", CustomTextView.class);
    target.portMemberLl = Utils.findRequiredViewAsType(source, R.id.port_member_ll, "field 'portMemberLl'", LinearLayout.class);
    target.portMembersList = Utils.findRequiredViewAsType(source, R.id.port_members_list, "field 'portMembersList'", ListView.class);
    target.portMembersListRadius = Utils.findRequiredViewAsType(source, R.id.port_members_list_radius, "field 'portMembersListRadius'", ListView.class);
    target.mTvMacAclStatus = Utils.findRequiredViewAsType(source, R.id.mTvMacAclStatus, "field 'mTvMacAclStatus'", CustomTextView.class);
    // The description mentions both the field and onClick because one lookup serves both.
    // findRequiredView checks only that the view exists, and castView then checks the LinearLayout
    // type separately.
    view = Utils.findRequiredView(source, R.id.mac_authentication_ll, "field 'macAuthenticationLl' and method 'onClick'");
    target.macAuthenticationLl = Utils.castView(view, R.id.mac_authentication_ll, "field 'macAuthenticationLl'", LinearLayout.class);
    macAuthenticationLlView = view;
    // ButterKnife's debouncing listener uses a flag shared by all such listeners. After an
    // accepted click it drops further clicks until a re-enable posted to the main thread has run.
    // Subclasses implement doClick instead of onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls the same onClick with the clicked view, so the
        // target can tell the sources apart only through p0. A new clickable id added here needs
        // handling there.
        target.onClick(p0);
      }
    });
    target.mTvIpFilteringStatus = Utils.findRequiredViewAsType(source, R.id.mTvIpFilteringStatus, "field 'mTvIpFilteringStatus'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ip_filtering_ll, "field 'ipFilteringLl' and method 'onClick'");
    target.ipFilteringLl = Utils.castView(view, R.id.ip_filtering_ll, "field 'ipFilteringLl'", LinearLayout.class);
    ipFilteringLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The delete-VLAN row is cast to RelativeLayout, unlike the LinearLayout rows above, so its
    // layout element must be of that type.
    view = Utils.findRequiredView(source, R.id.delete_vlan_rl, "field 'deleteVlanRl' and method 'onClick'");
    target.deleteVlanRl = Utils.castView(view, R.id.delete_vlan_rl, "field 'deleteVlanRl'", RelativeLayout.class);
    deleteVlanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listBrPort = Utils.findRequiredViewAsType(source, R.id.listBrPort, "field 'listBrPort'", ListView.class);
    target.listAPPort = Utils.findRequiredViewAsType(source, R.id.listApPort, "field 'listAPPort'", ListView.class);
    target.mLlSwPortsExpanded = Utils.findRequiredViewAsType(source, R.id.mLlSwPortsExpanded, "field 'mLlSwPortsExpanded'", LinearLayout.class);
    target.mLlAdvaceSettings = Utils.findRequiredViewAsType(source, R.id.mLlAdvaceSettings, "field 'mLlAdvaceSettings'", LinearLayout.class);
    target.mLlPortAuth = Utils.findRequiredViewAsType(source, R.id.mLlPortAuth, "field 'mLlPortAuth'", LinearLayout.class);
    target.llBrPortDesc = Utils.findRequiredViewAsType(source, R.id.llBrPortDesc, "field 'llBrPortDesc'", LinearLayout.class);
    target.llOrbiPortDesc = Utils.findRequiredViewAsType(source, R.id.llOrbiPortDesc, "field 'llOrbiPortDesc'", LinearLayout.class);
    // mTvAdvSettings is both a field and a click source. The view stored here is the same instance
    // that is cast into the target's field.
    view = Utils.findRequiredView(source, R.id.mTvAdvSettings, "field 'mTvAdvSettings' and method 'onClick'");
    target.mTvAdvSettings = Utils.castView(view, R.id.mTvAdvSettings, "field 'mTvAdvSettings'", CustomTextView.class);
    mTvAdvSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The Next button is cast to the app's CustomButton, so a plain Button under mBtnNext would
    // fail the cast and throw.
    view = Utils.findRequiredView(source, R.id.mBtnNext, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = Utils.castView(view, R.id.mBtnNext, "field 'mBtnNext'", CustomButton.class);
    mBtnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlAdvSettingSection = Utils.findRequiredViewAsType(source, R.id.mLlAdvSettingSection, "field 'mLlAdvSettingSection'", LinearLayout.class);
    // From here on the views are needed only as click sources. No target field is written, and the
    // description names only the method. The field assigned next is the only reference that
    // unbind() later uses.
    view = Utils.findRequiredView(source, R.id.mTvAccessPort, "method 'onClick'");
    mTvAccessPortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTrunkPort, "method 'onClick'");
    mTvTrunkPortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDeletePort, "method 'onClick'");
    mTvDeletePortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The whole traffic spinner row is a click source, separate from the traffic_spinner Spinner
    // that was bound earlier as a field.
    view = Utils.findRequiredView(source, R.id.traffic_spinner_ll, "method 'onClick'");
    trafficSpinnerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvVoipInfo, "method 'onClick'");
    mIvVoipInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPortConfMode, "method 'onClick'");
    mTvPortConfModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvPortInfo, "method 'onClick'");
    mIvPortInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvTrafficInfo, "method 'onClick'");
    mIvTrafficInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Auto, Authorized and Unauthorized are each a separate click source routed to the same
    // onClick, so the target distinguishes them only by p0.
    view = Utils.findRequiredView(source, R.id.mTvAuto, "method 'onClick'");
    mTvAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAuthorized, "method 'onClick'");
    mTvAuthorizedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvUnAuthorized, "method 'onClick'");
    mTvUnAuthorizedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is cleared, so the rest of the method can still reach
    // the screen.
    ConfigureVLANNetworkConfStep2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a repeated call fails at the check above instead of
    // clearing twice.
    this.target = null;

    // Nulling the target's fields lets the old widget tree be collected even if the screen object
    // outlives its views.
    target.vlanName = null;
    target.layoutVlanName = null;
    target.vlanId = null;
    target.layoutVlanId = null;
    target.voipOptimizeSwitch = null;
    target.mLlVoipOptimisation = null;
    target.videoOptimizeSwitch = null;
    target.overrideTrafficPriority_Switch = null;
    target.trafficSpinnerValueTv = null;
    target.trafficSpinner = null;
    target.portMembersCountTv = null;
    target.portMemberLl = null;
    target.portMembersList = null;
    target.portMembersListRadius = null;
    target.mTvMacAclStatus = null;
    target.macAuthenticationLl = null;
    target.mTvIpFilteringStatus = null;
    target.ipFilteringLl = null;
    target.deleteVlanRl = null;
    target.listBrPort = null;
    target.listAPPort = null;
    target.mLlSwPortsExpanded = null;
    target.mLlAdvaceSettings = null;
    target.mLlPortAuth = null;
    target.llBrPortDesc = null;
    target.llOrbiPortDesc = null;
    target.mTvAdvSettings = null;
    target.mBtnNext = null;
    target.mLlAdvSettingSection = null;

    // Each anonymous listener captures the target, so detaching it breaks the path from a
    // still-referenced view back to the screen. The stored view reference is then dropped as well.
    macAuthenticationLlView.setOnClickListener(null);
    macAuthenticationLlView = null;
    ipFilteringLlView.setOnClickListener(null);
    ipFilteringLlView = null;
    deleteVlanRlView.setOnClickListener(null);
    deleteVlanRlView = null;
    mTvAdvSettingsView.setOnClickListener(null);
    mTvAdvSettingsView = null;
    mBtnNextView.setOnClickListener(null);
    mBtnNextView = null;
    mTvAccessPortView.setOnClickListener(null);
    mTvAccessPortView = null;
    mTvTrunkPortView.setOnClickListener(null);
    mTvTrunkPortView = null;
    mTvDeletePortView.setOnClickListener(null);
    mTvDeletePortView = null;
    trafficSpinnerLlView.setOnClickListener(null);
    trafficSpinnerLlView = null;
    mIvVoipInfoView.setOnClickListener(null);
    mIvVoipInfoView = null;
    mTvPortConfModeView.setOnClickListener(null);
    mTvPortConfModeView = null;
    mIvPortInfoView.setOnClickListener(null);
    mIvPortInfoView = null;
    mIvTrafficInfoView.setOnClickListener(null);
    mIvTrafficInfoView = null;
    mTvAutoView.setOnClickListener(null);
    mTvAutoView = null;
    mTvAuthorizedView.setOnClickListener(null);
    mTvAuthorizedView = null;
    mTvUnAuthorizedView.setOnClickListener(null);
    mTvUnAuthorizedView = null;
  }
}
