/*
 * Constants for switch screens: bundle keys for port, VLAN, LAG and mirroring data, PoE class
 * labels with matching power strings, and codes for port speed, flow control, STP and port modes.
 * It also holds QoS and VLAN names and numeric defaults. Values are plain strings and ints, and
 * several constants share one value.
 */
package com.android.netgeargenie.ihelper;

public interface SwitchKeyHelper {

    String SWITCH_POE_PORT_LIST = "SWITCH_POE_PORT_LIST";
    String VOICE_ID_4088 = "4088";
    String VIDEO_ID_4089 = "4089";
    /**
     * Same value as VIDEO_ID_4089.
     */
    String VIDEO_VLAN_ID = "4089";
    String DUMMY_PORT_ROW_ID = "1";
    String DETECTED_CLASS = "Detected Class";
    String CLASS_3 = "Class 3 - 15.4 W";
    String CLASS_4 = "Class 4 - 30.0 W";
    String CLASS_5 = "Class 5 - 45.0 W";
    String CLASS_6 = "Class 6 - 60.0 W";
    String CLASS_0 = "Class 0 - 15.4 W";
    String CLASS_1 = "Class 1 - 4.0 W";
    String CLASS_2 = "Class 2 - 7.0 W";
    /**
     * Each power string is its class label in milliwatts, so "Class 1 - 4.0 W" pairs with "4000".
     * Classes 0 and 3 both give "15400".
     */
    String CLASS_1_POWER = "4000";
    String CLASS_2_POWER = "7000";
    String CLASS_0_POWER = "15400";
    String CLASS_3_POWER = "15400";
    String CLASS_4_POWER = "30000";
    String CLASS_5_POWER = "45000";
    String CLASS_6_POWER = "60000";
    String CONFIGURE_VLAN = "ConfigureVLAN";
    String P = "P";
    String DASHBOARD_ENABLE = "1";
    String TAGGED = "Tagged";
    String UN_TAGGED = "Untagged";
    String PORT_MODE_UNAUTHORIZED ="1";
    String PORT_MODE_AUTO ="2";
    String PORT_MODE_AUTHORIZED ="3";
    /**
     * The integer port modes 1 to 4 are separate from the string authorization modes "1" to "3"
     * above, despite the similar names.
     */
    int PORT_MODE_NORMAL = 1;
    int PORT_MODE_PUBLIC = 2;
    int PORT_MODE_GUEST = 3;
    int PORT_MODE_EMP = 4;
    /**
     * The leading zero makes these octal literals. For single digits below 8 the values are still
     * 1, 2 and 3.
     */
    int INT_PUBLIC = 01;
    int INT_EMPLOYEE = 02;
    int INT_GUEST = 03;
    String VLAN_ID = "vlan_id";
    String VLAN_LIST = "vlan_list";
    String SWITCH_PORT_LIST = "switch_port_list";
    String ACTIVE_PORT_HASHMAP = "active_port_hashmap";
    String PORT_UTILIZATION_LIST = "port_utilization_list";
    String NETWORK_SPEED = "network_speed";
    /**
     * Two constants are declared on this line.
     */
    String PORT_INFO_LIST = "port_info_list";  String IS_SCREEN_FOR_SINGLE_DEVICE_FIRMWARE="is_screen_for_single_device_firmware";
    String POE_PORTS = "POE_Ports";
    String NON_POE_PORTS = "Non_POE_Ports";
    String SFP_PORTS = "SFP_PORTS";
    String SSID_COUNT = "ssid_count";
    String SSID_MEMBER_LIST = "ssid_member_list";

    //Port Speed
    String STR_PORT_SPEED_AUTO_VALUE = "0";
    /**
     * Auto speed is sent as "0", while STR_AUTO holds the display label "Auto".
     */
    String STR_PORT_SPEED_10_MB_VALUE = "10 Mbps";
    String STR_PORT_SPEED_100MB = "100 Mbps";
    String STR_PORT_SPEED_1000MB = "1000 Mbps";
    String STR_PORT_SPEED_10_G_VALUE = "10 Gbps";
    String STR_PORT_SPEED_25_G_VALUE = "2.5 Gbps";
    String STR_PORT_SPEED_5_G_VALUE = "5 Gbps";
    String STR_AUTO = "Auto";

    //Flow Control
    String STR_FLOW_CTRL_HALF_VALUE = "0";
    String STR_FLOW_CTRL_FULL_VALUE = "1";
    String STR_FLOW_CTRL_AUTO_VALUE = "2";
    String MODEL = "MODEL";
    String SK = "SK";
    String SN = "SN";
    String MAC = "MAC";
    String WIFI = "WIFI";

    //Card Header
    String SK_MODEL = "SK:Model";
    String QR_SERIAL_NUMBER = "Serial Number";
    String QR_MAC_ADDRESS = "Mac Address";
    String QR_MODEL = "Model";

    // dashboard constants
    String DASHBOARD_IS_ERROR = "1";
    String DASHBOARD_CONNECTED = "0";
    String CRITICAL = "Critical";
    String MEDIUM = "Medium";
    String HIGH = "High";
    String LOW = "Low";
    String DASHBOARD_IS_POWER = "1";
    /**
     * Lowercase "data" key, distinct from the QoS name DATA, which is "Data".
     */
    String DATA_SMALL = "data";
    String LAG = "lag";

    // QOS constants
    String QOS_PROFILE = "qos_profile";
    String VOICE = "Voice";
    String VIDEO = "Video";
    String DATA = "Data";
    String CUSTOM = "Custom";

    // port mirroring constants
    int PORT_MIRRORING_DIRECTION = 1;
    int SESSION_NUM = 1;
    int PORT_MIRRORING_TYPE = 13;
    String PORT_MIRROR_SRC = "port_mirror_src";
    String PORT_MIRROR_DEST = "port_mirror_dest";

    //Errors from Switch for Cable Test
    String DEVICE_OFFLINE_IN_CABE_TEST = "9001";
    String POE_DEVICES_NOT_ADDED = "8017";

    // port profile constants
    String IS_ALL_PORT_SELECETED = "isAllPortSelected";

    //STP
    String STP_MODE = "0";
    String IEEE_802 = "IEEE802";
    String STP_CONFIGURATIONS = "stp_configurations";
    String RSTP_MODE ="2";

    // radius constants
    String EXCLUDED = "excluded";

    String LAG_LIST = "lag_list";
    String LAG_DETAILS = "lag_details";

    /**
     * Same value as CLASS_4_POWER, which is 30.0 W in milliwatts.
     */
    int MAX_POE_VALUE = 30000;

    String GROUP_PORT_CONFIG_WIZARD = "group_port_config_wizard";
    String RADIUS_CONFIGURATION = "RadiusConfiguration";

    String POE_POWER_18000 = "18000";
    String POE_POWER_32000 = "32000";
    String POE_POWER_99900 = "99900";

    String STP_ENABLE = "1";
    String STP_DISABLE = "0";
    int THRESHOLD_INGRESS = 5;
    String EMPLOYEE = "Employee";
    String GUEST = "Guest";

    String IS_EDIT_NETWORK = "is_edit_network";
    String OLD_VLAN_ID = "oldVlanId";
    String IS_MANAGEMENT_VLAN = "is_management_vlan";
    /**
     * The management VLAN is 1. Voice and video use 4088 and 4089, which lie within the 1 to 4094
     * range of usable VLAN IDs.
     */
    String MANAGEMENT_VLAN_ID = "1";
    String USER_DEFINED = "User Defined";
    String OP_DELETE = "delete";
    String OP_EDIT = "edit";
    String OP_ADD = "add";
    int POE_STD = 1;
    int DETECTION_TYPE = 2;
    int PRIORITY = 3;
    String SECONDARY_VLAN1 = "vlan_2";
    String SECONDARY_VLAN2 = "vlan_3";
    String SELECTED_SWITCH_MODEL = "selected_switch_model";
    /**
     * IP assignment codes are invalid 0, fixed 1, BOOTP 2 and DHCP 3. INTF_TYPE also holds 0.
     */
    int INTF_TYPE = 0;
    int DHCP_IP = 3;
    int BOOTP_IP = 2;
    int FIXED_IP = 1;
    int INVALID_IP = 0;
    String ADD_VLAN = "AddVLAN";
    int CUSTOM_VLAN_TRAFFIC = 1;
    /**
     * PoE standard names, which match only as exact strings, including case and hyphens.
     */
    String KEY_802_3AF = "802.3af";
    String KEY_802_3AT = "802.3at";
    String KEY_802_3BT = "802.3bt";
    String KEY_802_3BT_TYPE3 = "802.3bt-type3";
    String KEY_802_3BT_TYPE4 = "802.3bt-type4";
    String KEY_4PT802_LEGACY = "4pt 802.3af + legacy";
    String KEY_PRE_802_3BT = "Pre-802.3bt";
    String LEGACY = "Legacy";
    int POWER_LIMIT_TYPE = 4;
    /**
     * Ingress and egress both default to 100 and storm control to 5. THRESHOLD_INGRESS is a
     * separate constant that is also 5.
     */
    int DEFUALT_INGRESS_LIMIT = 100;
    int DEFUALT_EGRESS_LIMIT = 100;
    int DEFUALT_STORM_CONTROL_LIMIT = 5;
    String POWER_LIMIT_DEFAULT = "1";
    String PRE_802_3AT = "Pre-802.3at";
    String VIDEO_VLAN = "Video VLAN";
    String VOICE_VLAN = "Voice VLAN";
}
