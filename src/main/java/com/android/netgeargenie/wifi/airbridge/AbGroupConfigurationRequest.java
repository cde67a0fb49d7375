/*
 * Carries one group's settings as plain strings: group name, SSID, password, region, channel,
 * channel width and two mode values. All eight fields start null. They are read and written only
 * through matching getters and setters, which do no checks or conversions. The class is
 * Serializable, so the password goes along whenever an instance is serialized.
 */
package com.android.netgeargenie.wifi.airbridge;

import java.io.Serializable;

public class AbGroupConfigurationRequest implements Serializable {

  private String grpName;
  private String ssid;
  private String password;
  private String wirelessRegion;
  private String channel;
  private String channelWidth;
  private String airBridgeMode;
  private String abGreenMode;

  /**
   * An explicit no-argument constructor, so an empty instance can be built and then filled field
   * by field through the setters.
   */
  public AbGroupConfigurationRequest() {
  }

  public String getAbGreenMode() {
    return abGreenMode;
  }

  public String getAirBridgeMode() {
    return airBridgeMode;
  }

  public String getChannel() {
    return channel;
  }

  public String getChannelWidth() {
    return channelWidth;
  }

  public String getGrpName() { return grpName; }

  public String getPassword() {
    return password;
  }

  public String getSsid() {
    return ssid;
  }

  public String getWirelessRegion() { return wirelessRegion; }

  public void setAbGreenMode(String abGreenMode) {
    this.abGreenMode = abGreenMode;
  }

  public void setAirBridgeMode(String airBridgeMode) {
    this.airBridgeMode = airBridgeMode;
  }

  public void setChannel(String channel) {
    this.channel = channel;
  }

  public void setChannelWidth(String channelWidth) {
    this.channelWidth = channelWidth;
  }

  public void setGrpName(String grpName) { this.grpName = grpName; }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setSsid(String ssid) {
    this.ssid = ssid;
  }

  public void setWirelessRegion(String wirelessRegion) { this.wirelessRegion = wirelessRegion; }
}
