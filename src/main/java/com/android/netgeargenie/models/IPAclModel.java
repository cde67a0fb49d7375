/*
 * Holds one IP access-control entry: a plain, source and destination IP, mask and device name,
 * plus direction, sequence number, status and list-screen state such as a group title, selection
 * index and selected flag. Identity in hash-based collections rests only on ipAddress and
 * networkMask, compared without regard to case, so entries that differ only in names, direction or
 * sequence number count as the same. String fields start as "" so getters return non-null until a
 * setter passes null.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.Locale;

public class IPAclModel implements Serializable, Cloneable {

  /**
   * Default heading used when the entry is shown in a group, until setStrGroupTitle replaces it.
   */
  private String strGroupTitle = "Allowed Devices";
  private String deviceName = "";
  private String networkMask = "";
  private String accessDirection = "";
  private String sequenceNo = "";
  private String ipAddress = "";
  private String destNetworkMask = "";
  private String destDeviceName = "";
  private String destIp = "";
  private String srcNetworkMask = "";
  private String srcIp = "";
  private String srcDeviceName = "";
  /**
   * Unlike the other strings this one has no default, so getAclName returns null until setAclName
   * runs.
   */
  private String aclName;

  private int intSelection;

  public int getAclStatus() {
    return aclStatus;
  }

  public void setAclStatus(int aclStatus) {
    this.aclStatus = aclStatus;
  }

  private int aclStatus = 0;

  public String getSrcDeviceName() {
    return srcDeviceName;
  }

  public void setSrcDeviceName(String srcDeviceName) {
    this.srcDeviceName = srcDeviceName;
  }

  public String getDestDeviceName() {
    return destDeviceName;
  }

  public void setDestDeviceName(String destDeviceName) {
    this.destDeviceName = destDeviceName;
  }

  private boolean boolIsDeviceItemSelected = false;

  public String getAclName() {
    return aclName;
  }

  public int getIntSelection() {
    return intSelection;
  }

  public void setIntSelection(int intSelection) {
    this.intSelection = intSelection;
  }

  public String getSrcNetworkMask() {
    return srcNetworkMask;
  }

  public void setSrcNetworkMask(String srcNetworkMask) {
    this.srcNetworkMask = srcNetworkMask;
  }

  public String getSrcIp() {
    return srcIp;
  }

  public void setSrcIp(String srcIp) {
    this.srcIp = srcIp;
  }

  public String getDestNetworkMask() {
    return destNetworkMask;
  }

  public void setDestNetworkMask(String destNetworkMask) {
    this.destNetworkMask = destNetworkMask;
  }

  public String getDestIp() {
    return destIp;
  }

  public void setDestIp(String destIp) {
    this.destIp = destIp;
  }

  public String getSequenceNo() {
    return sequenceNo;
  }

  public void setSequenceNo(String sequenceNo) {
    this.sequenceNo = sequenceNo;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }

  public String getAccessDirection() {
    return accessDirection;
  }

  public void setAccessDirection(String accessDirection) {
    this.accessDirection = accessDirection;
  }

  public String getDeviceName() {
    return deviceName;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public String getNetworkMask() {
    return networkMask;
  }

  public void setNetworkMask(String networkMask) {
    this.networkMask = networkMask;
  }

  public void setAclName(String aclName) {
    this.aclName = aclName;
  }

  public boolean isBoolIsDeviceItemSelected() {
    return boolIsDeviceItemSelected;
  }

  public void setBoolIsDeviceItemSelected(boolean boolIsDeviceItemSelected) {
    this.boolIsDeviceItemSelected = boolIsDeviceItemSelected;
  }

  public String getStrGroupTitle() {
    return strGroupTitle;
  }

  public void setStrGroupTitle(String strGroupTitle) {
    this.strGroupTitle = strGroupTitle;
  }

  @Override
  protected Object clone() throws CloneNotSupportedException {
    IPAclModel clonedObj = new IPAclModel();
    clonedObj.setBoolIsDeviceItemSelected(this.boolIsDeviceItemSelected);
    clonedObj.setDeviceName(this.deviceName);
    clonedObj.setSrcDeviceName(this.srcDeviceName);
    clonedObj.setDestDeviceName(this.destDeviceName);

    clonedObj.setIpAddress(this.ipAddress);
    clonedObj.setSrcIp(this.srcIp);
    clonedObj.setDestIp(this.destIp);

    clonedObj.setNetworkMask(this.networkMask);
    clonedObj.setSrcNetworkMask(this.srcNetworkMask);
    clonedObj.setDestNetworkMask(this.destNetworkMask);
    clonedObj.setAccessDirection(this.accessDirection);
    clonedObj.setAclName(this.aclName);
    clonedObj.setIntSelection(this.intSelection);
    clonedObj.setSequenceNo(this.sequenceNo);
    clonedObj.setStrGroupTitle(this.strGroupTitle);
    return super.clone();
  }


  /**
   * Combines the lower-cased ipAddress and networkMask using the usual 31 multiplier, with a null
   * field adding 0. Lower-casing with Locale.ROOT keeps the hash the same on every device locale
   * and in step with the case-insensitive equals.
   */
  @Override
  public int hashCode() {
    int result = ipAddress == null ? 0 : ipAddress.toLowerCase(Locale.ROOT).hashCode();
    result = 31 * result + (networkMask == null ? 0 : networkMask.toLowerCase(Locale.ROOT).hashCode());
    return result;
  }

  /**
   * The getClass check rejects subclasses as well as other types, so only an exact IPAclModel can
   * be equal.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final IPAclModel objIPAclModel = (IPAclModel) obj;

    // Only ipAddress and networkMask decide equality, both compared ignoring case; every other
    // field, including the source and destination addresses, is ignored.
    return objIPAclModel.getIpAddress().equalsIgnoreCase(this.ipAddress) && objIPAclModel.getNetworkMask().equalsIgnoreCase(this.networkMask) ? true : false;
  }

}
