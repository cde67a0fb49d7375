/*
 * Holds shared constants for access-point screens: keys for passing per-band channel, width and
 * output-power settings, display labels for widths and power levels, string codes for power and
 * LAN port roles, and integer result codes for port changes. Every field is implicitly public,
 * static and final, so callers read them through the interface name.
 */
package com.android.netgeargenie.ihelper;

public interface AP_APIKeyHelper {

    String CHANNEL_NUMBER = "channelNumber";
    String CHANNEL_WIDTH = "channelWidth";
    String CHANNEL_WIDTH_20 = "20 MHz";
    String CHANNEL_WIDTH_40 = "40 MHz";
    String CHANNEL_WIDTH_5_80 = "80 MHz";
    String CHANNEL_WIDTH_H20 = "HT20";
    String CHANNEL_WIDTH_H40 = "HT40";
    String CHANNEL_WIDTH_H80 = "HT80";
    String CHANNEL_MODE_2_4_GHZ = "channel_mode_2_4GHz";
    String CHANNEL_MODE_5_GHZ = "channel_mode_5GHz";
    String CHANNEL_MODE_5_GHZ_HIGH = "channel_mode_5GHz_high";
    /**
     * The 6 GHz keys differ in letter case from each other and from the other bands, so code must
     * use these constants rather than retype the strings.
     */
    String CHANNEL_MODE_6_GHZ = "channel_mode_6_GHZ";
    String CHANNEL_2_4_GHZ = "channel_2_4GHz";
    String CHANNEL_5_GHZ = "channel_5GHz";
    String CHANNEL_5_GHZ_HIGH = "channel_5GHz_high";
    String CHANNEL_6_GHZ="channel_6Ghz";

    String CHANNEL_WIDTH_2_4_GHZ = "channel_width_2_4GHz";
    String CHANNEL_WIDTH_5_GHZ = "channel_width_5GHz";
    String CHANNEL_WIDTH_5_GHZ_HIGH = "channel_width_5GHz_high";
    String CHANNEL_WIDTH_6_GHZ = "channel_width_6_GHZ";

    String AP_FIRMWARE_VERSION = "_V";
    String DATA = "data";
    int PORT_CANNOT_BE_CHANGED = 3;
    String OUTPUT_POWER_100 = "Full";
    String OUTPUT_POWER_50 = "Half";
    String OUTPUT_POWER_25 = "Quarter";
    /**
     * The label ends with a space, so an exact comparison with "Eighth" fails.
     */
    String OUTPUT_POWER_8 = "Eighth ";
    String OUTPUT_POWER_4 = "Minimum";
    String CHANNEL_OUTPUT_POWER_2_4_GHZ = "channel_output_power_2_4GHz";
    String CHANNEL_OUTPUT_POWER_5_GHZ = "channel_output_power_5GHz";
    String CHANNEL_OUTPUT_POWER_5_GHZ_HIGH = "channel_output_power_5GHz_high";
    String CHANNEL_OUTPUT_POWER_6_GHZ = "channel_output_power_6ghz";
    /**
     * Power codes run from "0" to "4", declared in the same order as the labels from Full to
     * Minimum.
     */
    String FULL = "0";
    String HALF = "1";
    String QUARTER = "2";
    String EIGHTH = "3";
    String MINIMUM = "4";
    String CHANNEL_WIDTH_2_4_DYNAMIC = "Dynamic 20/40 MHz";
    String CHANNEL_WIDTH_5_DYNAMIC = "Dynamic 20/40/80 MHz";
    String DEFAULT_CHANNEL = "Auto";
    String COUNTRY = "Country";
    String POWER = "Power";
    String IS_ORG_WIDE = "isOrgWide";
    String LAN_PORT_CAN_BE_TRUNK = "1";
    String LAN_PORT_CAN_BE_BOTH = "2";
    int VLAN_LIMIT_REACHED = 4;
    int MANAGEMENT_PORT_CANNOT_BE_CHANGED = 5;
    int AP_PORTS_ALREADY_ACCESS = 2;
}
