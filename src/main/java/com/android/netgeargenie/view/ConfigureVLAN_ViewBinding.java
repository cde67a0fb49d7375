/*
 * Connects the views of a ConfigureVLAN screen to that object's fields and sends clicks on many of
 * them to its single onClick method, then undoes all of it in unbind. The constructor finds each
 * view by resource id inside a source view and casts it where the target field has a specific
 * type. For each clickable view it also keeps its own reference, so the listener can be removed
 * later. Every click listener is a DebouncingOnClickListener that hands the clicked view to
 * target.onClick, so that one method has to tell the clicks apart by the view it receives. unbind
 * clears the target's fields, detaches every listener and drops the references held here; a second
 * call throws IllegalStateException.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;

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

/**
 * Implements ButterKnife's Unbinder so the owner of the screen can release all bindings with one
 * unbind() call once the views are no longer needed.
 */
public class ConfigureVLAN_ViewBinding implements Unbinder {
  /**
   * The bound screen. It is non-null from construction until unbind, and unbind uses null as its
   * sign that the bindings were already cleared.
   */
  private ConfigureVLAN target;

  /**
   * Each clickable view is kept here as well as, where one exists, in a target field. unbind nulls
   * the target's fields before it detaches listeners, so it needs these references to reach the
   * views.
   */
  private View saveButtonView;

  private View portMemberLlView;

  private View ssidMemberLlView;

  private View macAuthenticationLlView;

  private View ipFilteringLlView;

  private View deleteVlanRlView;

  /**
   * From here on, these views only have click handling and have no matching field on the target.
   * The reference in this class is the only way unbind can reach them to remove their listeners.
   */
  private View publicPortLlView;

  private View employeePortLlView;

  private View guestPortLlView;

  private View accessPortView;

  private View trunkPortView;

  private View deletePortView;

  private View accessPortPubView;

  private View trunkPortPubView;

  private View deletePortPubView;

  private View accessPortEmpView;

  private View trunkPortEmpView;

  private View deletePortEmpView;

  private View internetUplinkPortsInfoView;

  private View accessPortGuestView;

  private View trunkPortGuestView;

  private View deletePortGuestView;

  private View trafficInfoView;

  private View trafficSpinnerLlView;

  private View voipInfoView;

  private View portConfModeView;

  private View portConfModePubView;

  private View portConfModeEmpView;

  private View portConfModeGuestView;

  private View brAccessPortView;

  private View brTrunkPortView;

  private View brDeletePortView;

  private View apAccessPortView;

  private View apTrunkPortView;

  private View apDeletePortView;

  /**
   * Uses the activity window's decor view as the search root, so every id below is looked up
   * across the whole window. The layout must already be in the window, or the first lookup of a
   * missing id throws.
   */
  @UiThread
  public ConfigureVLAN_ViewBinding(ConfigureVLAN target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any source view that contains all the ids below. The target is stored first, so
   * the object is in its bound state before any field is filled in.
   */
  @UiThread
  public ConfigureVLAN_ViewBinding(final ConfigureVLAN target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup. Its value is copied into a field of this
    // class right after the cast, before the next lookup replaces it.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, with the
    // quoted description in the message. A layout that lacks any one of these ids therefore fails
    // the whole binding.
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    // castView checks the found view against CustomButton and throws with the description if the
    // type differs. A layout change that swaps the widget type surfaces here and not later in the
    // screen's code.
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", CustomButton.class);
    saveButtonView = view;
    // ButterKnife keeps the debounce flag in a static, so it is shared by every listener in this
    // class. A second tap on any bound view in the same frame is dropped until the flag is reset
    // by a posted runnable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the tapped view straight through; the save button and every other clickable view
        // below all land in this same method.
        target.onClick(clickedView);
      }
    });
    // findRequiredViewAsType performs the find and the cast in one call. It is used for views with
    // no click handling, which is why no copy of them is kept in this class.
    target.vlanTypeImg = Utils.findRequiredViewAsType(source, R.id.vlan_type_img, "field 'vlanTypeImg'", ImageView.class);
    target.vlanName = Utils.findRequiredViewAsType(source, R.id.vlan_name, "field 'vlanName'", EditText.class);
    target.layoutVlanName = Utils.findRequiredViewAsType(source, R.id.layout_vlan_name, "field 'layoutVlanName'", TextInputLayout.class);
    // The field name and the resource id differ here. Renaming either side means editing this
    // line, because the binding goes by the id and the field as written.
    target.vlanId = Utils.findRequiredViewAsType(source, R.id.mTvVlanId, "field 'vlanId'", EditText.class);
    target.layoutDescription = Utils.findRequiredViewAsType(source, R.id.layoutDescription, "field 'layoutDescription'", TextInputLayout.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.mTvDescription, "field 'mTvDescription'", EditText.class);
    target.layoutVlanId = Utils.findRequiredViewAsType(source, R.id.layout_vlan_id, "field 'layoutVlanId'", TextInputLayout.class);
    target.voipOptimizeSwitch = Utils.findRequiredViewAsType(source, R.id.voip_optimize_switch, "field 'voipOptimizeSwitch'", SwitchCompat.class);
    target.mLlVoipOptimisation = Utils.findRequiredViewAsType(source, R.id.mLlVoipOptimisation, "field 'mLlVoipOptimisation'", LinearLayout.class);
    target.videoOptimizeSwitch = Utils.findRequiredViewAsType(source, R.id.video_optimize_switch, "field 'videoOptimizeSwitch'", SwitchCompat.class);
    target.overrideTrafficPrioritySwitch = Utils.findRequiredViewAsType(source, R.id.overrideTrafficPriority_Switch, "field 'overrideTrafficPrioritySwitch'", SwitchCompat.class);
    target.trafficSpinnerValueTv = Utils.findRequiredViewAsType(source, R.id.trafficSpinnerValueTv, "field 'trafficSpinnerValueTv'", CustomTextView.class);
    target.trafficSpinner = Utils.findRequiredViewAsType(source, R.id.traffic_spinner, "field 'trafficSpinner'", Spinner.class);
    target.portMembersCountTv = Utils.findRequiredViewAsType(source, R.id.port_members_count_tv, "field 'portMembersCountTv'", CustomTextView.class);
    target.portMemberArrow = Utils.findRequiredViewAsType(source, R.id.port_member_arrow, "field 'portMemberArrow'", ImageView.class);
    // port_member_ll is both a target field and a click source, so it gets the same cast, stored
    // reference and listener as the save button.
    view = Utils.findRequiredView(source, R.id.port_member_ll, "field 'portMemberLl' and method 'onClick'");
    target.portMemberLl = Utils.castView(view, R.id.port_member_ll, "field 'portMemberLl'", LinearLayout.class);
    portMemberLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Non-clickable lists, counters and arrows for each port group follow. Only their target
    // fields hold them, so unbind clears them through the target alone.
    target.portMembersList = Utils.findRequiredViewAsType(source, R.id.port_members_list, "field 'portMembersList'", ListView.class);
    target.mTvPublicPortCount = Utils.findRequiredViewAsType(source, R.id.public_port_count_tv, "field 'mTvPublicPortCount'", CustomTextView.class);
    target.mIvPublicPortArrow = Utils.findRequiredViewAsType(source, R.id.public_port_arrow, "field 'mIvPublicPortArrow'", ImageView.class);
    target.mListPublicPort = Utils.findRequiredViewAsType(source, R.id.public_port_list, "field 'mListPublicPort'", ListView.class);
    target.mTvEmployeePortCount = Utils.findRequiredViewAsType(source, R.id.employee_port_count_tv, "field 'mTvEmployeePortCount'", CustomTextView.class);
    target.mIvEmployeePortArrow = Utils.findRequiredViewAsType(source, R.id.employee_port_arrow, "field 'mIvEmployeePortArrow'", ImageView.class);
    target.mListEmployeePorts = Utils.findRequiredViewAsType(source, R.id.employee_port_list, "field 'mListEmployeePorts'", ListView.class);
    target.mTvGuestPortCount = Utils.findRequiredViewAsType(source, R.id.mTvGuestPortCount, "field 'mTvGuestPortCount'", CustomTextView.class);
    target.mIvGuestPortArrow = Utils.findRequiredViewAsType(source, R.id.guest_port_arrow, "field 'mIvGuestPortArrow'", ImageView.class);
    target.mListGuestPort = Utils.findRequiredViewAsType(source, R.id.guest_port_list, "field 'mListGuestPort'", ListView.class);
    target.ssidMembersCountTv = Utils.findRequiredViewAsType(source, R.id.ssid_members_count_tv, "field 'ssidMembersCountTv'", CustomTextView.class);
    target.ssidMemberArrow = Utils.findRequiredViewAsType(source, R.id.ssid_member_arrow, "field 'ssidMemberArrow'", ImageView.class);
    // ssid_member_ll follows the same dual pattern as port_member_ll: a field on the target plus a
    // forwarded click.
    view = Utils.findRequiredView(source, R.id.ssid_member_ll, "field 'ssidMemberLl' and method 'onClick'");
    target.ssidMemberLl = Utils.castView(view, R.id.ssid_member_ll, "field 'ssidMemberLl'", LinearLayout.class);
    ssidMemberLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Bound without a type, so the ssidDivider field only needs to accept a plain View. Any widget
    // class in the layout satisfies it.
    target.ssidDivider = Utils.findRequiredView(source, R.id.ssid_divider, "field 'ssidDivider'");
    target.ssidMembersList = Utils.findRequiredViewAsType(source, R.id.ssid_members_list, "field 'ssidMembersList'", ListView.class);
    target.mTvMacAclStatus = Utils.findRequiredViewAsType(source, R.id.mTvMacAclStatus, "field 'mTvMacAclStatus'", CustomTextView.class);
    // The MAC authentication row is clickable. Its status text above is bound separately and
    // receives no clicks.
    view = Utils.findRequiredView(source, R.id.mac_authentication_ll, "field 'macAuthenticationLl' and method 'onClick'");
    target.macAuthenticationLl = Utils.castView(view, R.id.mac_authentication_ll, "field 'macAuthenticationLl'", LinearLayout.class);
    macAuthenticationLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mTvIpFilteringStatus = Utils.findRequiredViewAsType(source, R.id.mTvIpFilteringStatus, "field 'mTvIpFilteringStatus'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.ip_filtering_ll, "field 'ipFilteringLl' and method 'onClick'");
    target.ipFilteringLl = Utils.castView(view, R.id.ip_filtering_ll, "field 'ipFilteringLl'", LinearLayout.class);
    ipFilteringLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The delete row is a RelativeLayout. Changing its type in the layout without changing the
    // target field makes castView throw.
    view = Utils.findRequiredView(source, R.id.delete_vlan_rl, "field 'deleteVlanRl' and method 'onClick'");
    target.deleteVlanRl = Utils.castView(view, R.id.delete_vlan_rl, "field 'deleteVlanRl'", RelativeLayout.class);
    deleteVlanRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The layout containers below are plain typed bindings. Most are LinearLayouts, so their tag
    // in the layout must remain LinearLayout or a subclass of it.
    target.listBrPort = Utils.findRequiredViewAsType(source, R.id.listBrPort, "field 'listBrPort'", ListView.class);
    target.mLlPortsParent = Utils.findRequiredViewAsType(source, R.id.mLlPortsParent, "field 'mLlPortsParent'", LinearLayout.class);
    target.mLlPortMembers = Utils.findRequiredViewAsType(source, R.id.mLlPortMembers, "field 'mLlPortMembers'", LinearLayout.class);
    target.mLlSwPublicPortMembers = Utils.findRequiredViewAsType(source, R.id.mLlSwPublicPortMembers, "field 'mLlSwPublicPortMembers'", LinearLayout.class);
    target.mLlSwEmpPortMembers = Utils.findRequiredViewAsType(source, R.id.mLlSwEmpPortMembers, "field 'mLlSwEmpPortMembers'", LinearLayout.class);
    target.mLlSwGuestPortMembers = Utils.findRequiredViewAsType(source, R.id.mLlSwGuestPortMembers, "field 'mLlSwGuestPortMembers'", LinearLayout.class);
    target.mLlSwPublicPortsExpanded = Utils.findRequiredViewAsType(source, R.id.mLlSwPublicPortsExpanded, "field 'mLlSwPublicPortsExpanded'", LinearLayout.class);
    target.mLlSwEmpPortsExpanded = Utils.findRequiredViewAsType(source, R.id.mLlSwEmpPortsExpanded, "field 'mLlSwEmpPortsExpanded'", LinearLayout.class);
    target.mLlSwGuestPortsExpanded = Utils.findRequiredViewAsType(source, R.id.mLlSwGuestPortsExpanded, "field 'mLlSwGuestPortsExpanded'", LinearLayout.class);
    target.mLlSwPortsExpanded = Utils.findRequiredViewAsType(source, R.id.mLlSwPortsExpanded, "field 'mLlSwPortsExpanded'", LinearLayout.class);
    // Like ssidDivider, mLlBrPorts and mLlApPorts are found untyped, so any view class works for
    // them.
    target.mLlBrPorts = Utils.findRequiredView(source, R.id.mLlBrPorts, "field 'mLlBrPorts'");
    target.mLlApPorts = Utils.findRequiredView(source, R.id.mLlApPorts, "field 'mLlApPorts'");
    target.listApPort = Utils.findRequiredViewAsType(source, R.id.listApPort, "field 'listApPort'", ListView.class);
    target.youCanCustomizeTxt = Utils.findRequiredViewAsType(source, R.id.you_can_customize_txt, "field 'youCanCustomizeTxt'", CustomTextView.class);
    // view3 is bound untyped; table2 on the next line must be a TableLayout.
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.table2 = Utils.findRequiredViewAsType(source, R.id.table2, "field 'table2'", TableLayout.class);
    target.mLlVlanAssociateWarning = Utils.findRequiredViewAsType(source, R.id.mLlVlanAssociateWarning, "field 'mLlVlanAssociateWarning'", LinearLayout.class);
    // Click-only binding: the description names only the method, no field is assigned on the
    // target, and publicPortLlView is the sole holder of this view.
    view = Utils.findRequiredView(source, R.id.public_port_ll, "method 'onClick'");
    publicPortLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.employee_port_ll, "method 'onClick'");
    employeePortLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.guest_port_ll, "method 'onClick'");
    guestPortLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The access, trunk and delete views for each port group all forward to the same onClick. The
    // handler must separate them by the view's id, since the listeners themselves are identical.
    view = Utils.findRequiredView(source, R.id.mTvAccessPort, "method 'onClick'");
    accessPortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTrunkPort, "method 'onClick'");
    trunkPortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDeletePort, "method 'onClick'");
    deletePortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAccessPortPub, "method 'onClick'");
    accessPortPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTrunkPortPub, "method 'onClick'");
    trunkPortPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDeletePortPub, "method 'onClick'");
    deletePortPubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAccessPortEmp, "method 'onClick'");
    accessPortEmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTrunkPortEmp, "method 'onClick'");
    trunkPortEmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDeletePortEmp, "method 'onClick'");
    deletePortEmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // An info icon wired the same way as the port actions; nothing here distinguishes it from them
    // except its id.
    view = Utils.findRequiredView(source, R.id.mIvInternetUplinkPortsInfo, "method 'onClick'");
    internetUplinkPortsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAccessPortGuest, "method 'onClick'");
    accessPortGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTrunkPortGuest, "method 'onClick'");
    trunkPortGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvDeletePortGuest, "method 'onClick'");
    deletePortGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The traffic info icon and the traffic spinner row below each get their own listener. Both
    // feed the shared onClick.
    view = Utils.findRequiredView(source, R.id.mIvTrafficInfo, "method 'onClick'");
    trafficInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.traffic_spinner_ll, "method 'onClick'");
    trafficSpinnerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvVoipInfo, "method 'onClick'");
    voipInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // One port configuration mode view per group (plain, Pub, Emp, Guest), each bound click-only.
    view = Utils.findRequiredView(source, R.id.mTvPortConfMode, "method 'onClick'");
    portConfModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPortConfModePub, "method 'onClick'");
    portConfModePubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPortConfModeEmp, "method 'onClick'");
    portConfModeEmpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPortConfModeGuest, "method 'onClick'");
    portConfModeGuestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The Br and Ap access, trunk and delete triplets repeat the port action pattern for the BR
    // and AP port lists bound earlier.
    view = Utils.findRequiredView(source, R.id.mTvBrAccessPort, "method 'onClick'");
    brAccessPortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvBrTrunkPort, "method 'onClick'");
    brTrunkPortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvBrDeletePort, "method 'onClick'");
    brDeletePortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvApAccessPort, "method 'onClick'");
    apAccessPortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvApTrunkPort, "method 'onClick'");
    apTrunkPortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Last binding. When this line is reached, every field of this class is non-null, which unbind
    // relies on since it calls setOnClickListener without null checks.
    view = Utils.findRequiredView(source, R.id.mTvApDeletePort, "method 'onClick'");
    apDeletePortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before any other work. A repeated
    // call then hits the null check and throws, rather than clearing things twice.
    ConfigureVLAN target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set on the target. Any code in the target that
    // touches these fields after unbind will get a NullPointerException.
    target.saveButton = null;
    target.vlanTypeImg = null;
    target.vlanName = null;
    target.layoutVlanName = null;
    target.vlanId = null;
    target.layoutDescription = null;
    target.mTvDescription = null;
    target.layoutVlanId = null;
    target.voipOptimizeSwitch = null;
    target.mLlVoipOptimisation = null;
    target.videoOptimizeSwitch = null;
    target.overrideTrafficPrioritySwitch = null;
    target.trafficSpinnerValueTv = null;
    target.trafficSpinner = null;
    target.portMembersCountTv = null;
    target.portMemberArrow = null;
    target.portMemberLl = null;
    target.portMembersList = null;
    target.mTvPublicPortCount = null;
    target.mIvPublicPortArrow = null;
    target.mListPublicPort = null;
    target.mTvEmployeePortCount = null;
    target.mIvEmployeePortArrow = null;
    target.mListEmployeePorts = null;
    target.mTvGuestPortCount = null;
    target.mIvGuestPortArrow = null;
    target.mListGuestPort = null;
    target.ssidMembersCountTv = null;
    target.ssidMemberArrow = null;
    target.ssidMemberLl = null;
    target.ssidDivider = null;
    target.ssidMembersList = null;
    target.mTvMacAclStatus = null;
    target.macAuthenticationLl = null;
    target.mTvIpFilteringStatus = null;
    target.ipFilteringLl = null;
    target.deleteVlanRl = null;
    target.listBrPort = null;
    target.mLlPortsParent = null;
    // The container and list fields are cleared in the same order they were bound, one line for
    // each target assignment in the constructor.
    target.mLlPortMembers = null;
    target.mLlSwPublicPortMembers = null;
    target.mLlSwEmpPortMembers = null;
    target.mLlSwGuestPortMembers = null;
    target.mLlSwPublicPortsExpanded = null;
    target.mLlSwEmpPortsExpanded = null;
    target.mLlSwGuestPortsExpanded = null;
    target.mLlSwPortsExpanded = null;
    target.mLlBrPorts = null;
    target.mLlApPorts = null;
    target.listApPort = null;
    target.youCanCustomizeTxt = null;
    target.view3 = null;
    target.table2 = null;
    // Last target field. Untyped and typed bindings are cleared the same way.
    target.mLlVlanAssociateWarning = null;

    // Each anonymous listener captured the final target. Removing it breaks the view's link back
    // to the screen, and nulling the field then drops this class's own hold on the view.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    portMemberLlView.setOnClickListener(null);
    portMemberLlView = null;
    ssidMemberLlView.setOnClickListener(null);
    ssidMemberLlView = null;
    macAuthenticationLlView.setOnClickListener(null);
    macAuthenticationLlView = null;
    ipFilteringLlView.setOnClickListener(null);
    ipFilteringLlView = null;
    deleteVlanRlView.setOnClickListener(null);
    deleteVlanRlView = null;
    // Click-only views: this is the only place their listeners are removed, since the target has
    // no field for them.
    publicPortLlView.setOnClickListener(null);
    publicPortLlView = null;
    employeePortLlView.setOnClickListener(null);
    employeePortLlView = null;
    guestPortLlView.setOnClickListener(null);
    guestPortLlView = null;
    accessPortView.setOnClickListener(null);
    accessPortView = null;
    trunkPortView.setOnClickListener(null);
    trunkPortView = null;
    deletePortView.setOnClickListener(null);
    deletePortView = null;
    accessPortPubView.setOnClickListener(null);
    accessPortPubView = null;
    trunkPortPubView.setOnClickListener(null);
    trunkPortPubView = null;
    deletePortPubView.setOnClickListener(null);
    deletePortPubView = null;
    accessPortEmpView.setOnClickListener(null);
    accessPortEmpView = null;
    trunkPortEmpView.setOnClickListener(null);
    trunkPortEmpView = null;
    deletePortEmpView.setOnClickListener(null);
    deletePortEmpView = null;
    // The info icon's listener is detached just like those of the port actions.
    internetUplinkPortsInfoView.setOnClickListener(null);
    internetUplinkPortsInfoView = null;
    accessPortGuestView.setOnClickListener(null);
    accessPortGuestView = null;
    trunkPortGuestView.setOnClickListener(null);
    trunkPortGuestView = null;
    deletePortGuestView.setOnClickListener(null);
    deletePortGuestView = null;
    trafficInfoView.setOnClickListener(null);
    trafficInfoView = null;
    // The spinner row's listener is removed here; the Spinner itself had no listener set in this
    // class and is cleared only through the target field.
    trafficSpinnerLlView.setOnClickListener(null);
    trafficSpinnerLlView = null;
    voipInfoView.setOnClickListener(null);
    voipInfoView = null;
    portConfModeView.setOnClickListener(null);
    portConfModeView = null;
    portConfModePubView.setOnClickListener(null);
    portConfModePubView = null;
    portConfModeEmpView.setOnClickListener(null);
    portConfModeEmpView = null;
    portConfModeGuestView.setOnClickListener(null);
    portConfModeGuestView = null;
    // The BR and AP triplets are released last, in the same order they were bound.
    brAccessPortView.setOnClickListener(null);
    brAccessPortView = null;
    brTrunkPortView.setOnClickListener(null);
    brTrunkPortView = null;
    brDeletePortView.setOnClickListener(null);
    brDeletePortView = null;
    apAccessPortView.setOnClickListener(null);
    apAccessPortView = null;
    apTrunkPortView.setOnClickListener(null);
    apTrunkPortView = null;
    // After this line, this object holds no views and no target, and another unbind call throws at
    // the null check.
    apDeletePortView.setOnClickListener(null);
    apDeletePortView = null;
  }
}
