/*
 * Constants for router screens: bundle keys for passing models and lists, chart labels, port
 * status and tunnel state codes, request path fragments, group and DHCP limits, and integer
 * results for input and port validation.
 */
package com.android.netgeargenie.ihelper;

public interface BrKeyHelper {
    String VLAN_LIST = "vlanList";
    int FREE_GRP_DEVICE_COUNT = 1;
    String FREE_DEVICE_COUNT = "free_device_count";
    String CPU_USAGE = "CPU Usage";
    String MEMORY_USAGE = "Memory Usage";
    String WAN_LAN = "WAN_LAN";
    String PORT_TRAFFIC = "Port Traffic";
    
    String DEFAULT_WAN_VLAN = "2";
    String WAN = "WAN";
    String LAN = "LAN";
    //BrPort status
    int PORT_AVAILABLE = 0;
    int PORT_CONNECTED = 1;
    int PORT_DISABLED = 3;

    /**
     * Same value as PORT_AVAILABLE.
     */
    int BR_PORT_AVAILABLE = 0;

    //Type
    String VPN_TUNNEL_MODEL="vpn_tunnel_model";
    String SELECTED_VPN_GROUP_MODEL = "vpn_group_model";
    String SELECTED_BR_MODEL = "selected_br_model";

    //BrLanConfig model
    String DHCP_CONFIG= "dhcpconfig/";
    /**
     * A /24 netmask, which leaves 254 usable host addresses.
     */
    String SUBNET_IP ="255.255.255.0";
    String TUNNEL_CONNECTED ="1";
    String TUNNEL_DISCONNECTED ="0";
    String TUNNEL_IN_PROGRESS ="2";
    String SERIAL_NUMBER ="serialNumber";
    String TUNNEL_ID ="tunnelId";

    String BR_LAN_PORT_CONFIG = "brLanPortConfig";
    String TROUBLESHOOTING_SLASH = "troubleshooting/";
    String TEAM_ID = "teamId";

    //Groups
    int FREE_MAX_DEVICE_SELECTED = 4;
    int MAX_DEVICE_COUNT = 3;
    int MAX_DEVICE_SELECTED = 1;
    int MAX_DHCP_COUNT = 4;

    /**
     * VALID_INPUT and VALID_PORT_SELECTION are both 0 and the errors run from 1 to 5, so zero is
     * the only success value among these codes.
     */
    int INVALID_EMPTY_INPUT = 1;
    int INVALID_NAME = 2;
    int INVALID_ALREADY_EXISTS_VPN_NAME =3;
    int INVALID_DESC = 4;
    int INVALID_EMPTY_DESC = 5;
    int VALID_PORT_SELECTION = 0;

    //DHCP MODEL
    String DHCP_INFO_MODEL = "dhcpInfoModel";
    String ADD_DHCP = "addDHCP";
    String GROUP_NAME = "groupName";
    String EDIT_DHCP = "editDHCP";
    String VPN_GROUP_LIST = "vpnGroupList";
    String ROUTER_NOT_INVOLVED_IN_VPN_GROUP = "0";
    /**
     * The LAN paths start with a slash, while DHCP_CONFIG and TROUBLESHOOTING_SLASH end with one,
     * so joining them must not add a second separator.
     */
    String CREATE_LAN = "/createLan";
    String DELETE_LAN = "/deleteLan";
    String UPDATE_LAN = "/updateLan";
    String SERIAL_NO = "serialNo";

    public static final int CPU_TEMPERATURE_LIMIT = 85;

    int VALID_INPUT = 0;
    /**
     * DEVICE_SELECTED_OK is 2, not 0 like VALID_INPUT, so the selection results and the input
     * results are separate sets.
     */
    int DEVICE_SELECTED_OK = 2;
    int DEVICE_NOT_SELECTED = 0;
    int PR_PORTS_ALREADY_ACCESS = 5;
    int BR_PORTS_ALREADY_ACCESS = 2;
    int WAN_PORT_CANNOT_BE_TRUNK = 1;


}
