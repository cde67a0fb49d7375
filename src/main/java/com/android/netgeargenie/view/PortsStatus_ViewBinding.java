/*
 * Connects the views of a PortsStatus screen to its fields and clears them again in unbind. The
 * constructor looks up each id inside a given source view and stores the result on the target. The
 * views are two tab headers with their containers, a block of port detail fields and a block of
 * neighbour detail fields. No click listeners are attached, so unbind only has field references to
 * release. Calling unbind twice throws.
 */
package com.android.netgeargenie.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.netgeargenie.R;
import com.android.netgeargenie.view.components.CustomTextView;

public class PortsStatus_ViewBinding implements Unbinder {
  /**
   * The screen that receives the views. It is null after unbind, which is how a repeat call is
   * detected.
   */
  private PortsStatus target;

  @UiThread
  public PortsStatus_ViewBinding(PortsStatus target, View source) {
    this.target = target;

    // The left tab's label, indicator and container come first. The right tab follows with the
    // same three parts.
    target.mTvOverview = Utils.findRequiredViewAsType(source, R.id.mTvOverview, "field 'mTvOverview'", CustomTextView.class);
    // Uses plain findRequiredView with no class check, so this field and the right tab indicator
    // can hold any View subtype.
    target.mTvTabLeft = Utils.findRequiredView(source, R.id.mTvTabLeft, "field 'mTvTabLeft'");
    target.mLlTabOverview = Utils.findRequiredViewAsType(source, R.id.mLlTabOverview, "field 'mLlTabOverview'", LinearLayout.class);
    target.mTvNeighbour = Utils.findRequiredViewAsType(source, R.id.mTvNeighbour, "field 'mTvNeighbour'", CustomTextView.class);
    target.mTvTabRight = Utils.findRequiredView(source, R.id.mTvTabRight, "field 'mTvTabRight'");
    target.mLlTabNeighbourInfo = Utils.findRequiredViewAsType(source, R.id.mLlTabNeighbourInfo, "field 'mLlTabNeighbourInfo'", LinearLayout.class);
    // From here the lookups fill the port detail rows: number, connection state, connected device,
    // config, traffic and power usage, type, mode, spanning-tree state, link speed, VLANs and the
    // aggregation name.
    target.mTvPortNumber = Utils.findRequiredViewAsType(source, R.id.mTvPortNumber, "field 'mTvPortNumber'", CustomTextView.class);
    target.mTvConnectedStatus = Utils.findRequiredViewAsType(source, R.id.mTvConnectedStatus, "field 'mTvConnectedStatus'", CustomTextView.class);
    target.mTvConnectedDeviceName = Utils.findRequiredViewAsType(source, R.id.mTvConnectedDeviceName, "field 'mTvConnectedDeviceName'", CustomTextView.class);
    target.mTvPortConfig = Utils.findRequiredViewAsType(source, R.id.mTvPortConfig, "field 'mTvPortConfig'", CustomTextView.class);
    target.mTvTrafficUsage = Utils.findRequiredViewAsType(source, R.id.mTvTrafficUsage, "field 'mTvTrafficUsage'", CustomTextView.class);
    target.mTvPowerUsage = Utils.findRequiredViewAsType(source, R.id.mTvPowerUsage, "field 'mTvPowerUsage'", CustomTextView.class);
    target.mTvPortType = Utils.findRequiredViewAsType(source, R.id.mTvPortType, "field 'mTvPortType'", CustomTextView.class);
    target.mTvPortMode = Utils.findRequiredViewAsType(source, R.id.mTvPortMode, "field 'mTvPortMode'", CustomTextView.class);
    target.mTvStpStatus = Utils.findRequiredViewAsType(source, R.id.mTvStpStatus, "field 'mTvStpStatus'", CustomTextView.class);
    target.mTvLinkSpeed = Utils.findRequiredViewAsType(source, R.id.mTvLinkSpeed, "field 'mTvLinkSpeed'", CustomTextView.class);
    target.mTvVlanId = Utils.findRequiredViewAsType(source, R.id.mTvVlanId, "field 'mTvVlanId'", CustomTextView.class);
    target.mTvDefaultVlanId = Utils.findRequiredViewAsType(source, R.id.mTvDefaultVlanId, "field 'mTvDefaultVlanId'", CustomTextView.class);
    target.mTvLagName = Utils.findRequiredViewAsType(source, R.id.mTvLagName, "field 'mTvLagName'", CustomTextView.class);
    // The aggregation row's container is bound as a LinearLayout. Its name text is bound on the
    // line above.
    target.mLlag = Utils.findRequiredViewAsType(source, R.id.mLlag, "field 'mLlag'", LinearLayout.class);
    target.mTvCrcErrorPackets = Utils.findRequiredViewAsType(source, R.id.mTvCrcErrorPackets, "field 'mTvCrcErrorPackets'", CustomTextView.class);
    target.mTvBytesSent = Utils.findRequiredViewAsType(source, R.id.mTvBytesSent, "field 'mTvBytesSent'", CustomTextView.class);
    target.mTvBytesReceived = Utils.findRequiredViewAsType(source, R.id.mTvBytesReceived, "field 'mTvBytesReceived'", CustomTextView.class);
    // This container is typed as a LinearLayout, so a layout change that makes it another view
    // type fails when binding, not later.
    target.mLlOverview = Utils.findRequiredViewAsType(source, R.id.mLlOverview, "field 'mLlOverview'", LinearLayout.class);
    // From here the lookups fill the neighbour detail rows: name, management address, description,
    // capabilities, chassis and port ids with their subtypes, and port description.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", CustomTextView.class);
    target.mTvMngtIpAddress = Utils.findRequiredViewAsType(source, R.id.mTvMngtIpAddress, "field 'mTvMngtIpAddress'", CustomTextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.mTvDescription, "field 'mTvDescription'", CustomTextView.class);
    target.mTvCapabilities = Utils.findRequiredViewAsType(source, R.id.mTvCapabilities, "field 'mTvCapabilities'", CustomTextView.class);
    target.mTvChassisId = Utils.findRequiredViewAsType(source, R.id.mTvChassisId, "field 'mTvChassisId'", CustomTextView.class);
    target.mTvChassisIdSubtype = Utils.findRequiredViewAsType(source, R.id.mTvChassisIdSubtype, "field 'mTvChassisIdSubtype'", CustomTextView.class);
    target.mTvPortId = Utils.findRequiredViewAsType(source, R.id.mTvPortId, "field 'mTvPortId'", CustomTextView.class);
    target.mTvPortIdSubtype = Utils.findRequiredViewAsType(source, R.id.mTvPortIdSubtype, "field 'mTvPortIdSubtype'", CustomTextView.class);
    target.mTvPortDescription = Utils.findRequiredViewAsType(source, R.id.mTvPortDescription, "field 'mTvPortDescription'", CustomTextView.class);
    // The field name starts like the text fields, but this view is looked up and cast as a
    // LinearLayout, so the target field must accept one.
    target.mTvNeighbourInfo = Utils.findRequiredViewAsType(source, R.id.mTvNeighbourInfo, "field 'mTvNeighbourInfo'", LinearLayout.class);
    // Port state is the last lookup, after the neighbour block.
    target.mTvPortState = Utils.findRequiredViewAsType(source, R.id.mTvPortState, "field 'mTvPortState'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PortsStatus target = this.target;
    // A second unbind throws here rather than nulling the fields of a screen that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here in the same order. A field added to the
    // constructor needs a matching line here, or the screen keeps that view after unbind.
    target.mTvOverview = null;
    target.mTvTabLeft = null;
    target.mLlTabOverview = null;
    target.mTvNeighbour = null;
    target.mTvTabRight = null;
    target.mLlTabNeighbourInfo = null;
    target.mTvPortNumber = null;
    target.mTvConnectedStatus = null;
    target.mTvConnectedDeviceName = null;
    target.mTvPortConfig = null;
    target.mTvTrafficUsage = null;
    target.mTvPowerUsage = null;
    target.mTvPortType = null;
    target.mTvPortMode = null;
    target.mTvStpStatus = null;
    target.mTvLinkSpeed = null;
    target.mTvVlanId = null;
    target.mTvDefaultVlanId = null;
    target.mTvLagName = null;
    target.mLlag = null;
    target.mTvCrcErrorPackets = null;
    target.mTvBytesSent = null;
    target.mTvBytesReceived = null;
    target.mLlOverview = null;
    target.mTvName = null;
    target.mTvMngtIpAddress = null;
    target.mTvDescription = null;
    target.mTvCapabilities = null;
    target.mTvChassisId = null;
    target.mTvChassisIdSubtype = null;
    target.mTvPortId = null;
    target.mTvPortIdSubtype = null;
    target.mTvPortDescription = null;
    target.mTvNeighbourInfo = null;
    target.mTvPortState = null;
  }
}
