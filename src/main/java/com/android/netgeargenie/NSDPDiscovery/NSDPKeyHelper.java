/*
 * Groups the NSDP constants shared by the discovery classes: UDP ports, the broadcast address,
 * header field values and TLV tags written as hex text, two characters per byte. Interface fields
 * are implicitly public, static and final, so they are used as NSDPKeyHelper.NAME.
 */
package com.android.netgeargenie.NSDPDiscovery;

public interface NSDPKeyHelper {
	/**
	 * 9216, the same size GetRandomNumberNSDPPacket uses for the receive buffer it allocates.
	 */
	int ByteArraySize = 1024 * 9;
	/**
	 * Ports come in pairs: a socket bound to a sending port sends to the matching receiving port,
	 * 63321 to 63322 normally and 63323 to 63324 for the V10_LV variant.
	 */
	int NSDP_SENDING_PORT = 63321;
	int NSDP_RECEIVING_PORT = 63322;
	int SMART_NSDP_SENDING_PORT = 63323;
    int SMART_NSDP_RECEIVING_PORT = 63324;
	String RECEIVER_IP = "255.255.255.255";

	/**
	 * A span in hex characters, not bytes: 4 for the tag, 4 for the length and 8 for the 4-byte
	 * value, read from the tag index plus 8 up to plus 16.
	 */
	int NSDP_SMART_ENHANCE_SECURITY_VALUE = 16;
	String NSDP_KEY = "NSDP";
	String NSDP_VERSION = "01";
	String NSDP_COMMAND = "01";
	String NSDP_SET_COMMAND = "03";

	String NSDP_STATUS = "00";
	String NSDP_RESERVE = "00000000";
	/**
	 * Compared, ignoring case, with characters 16–28 of each reply.
	 */
	String NSDP_MAC_ADDR = "e0db55acd7ef";
	String NSDP_AGENT_ID = "000000000000";
	String NSDP_SEQUENCE_NUMBER = "00000006";
	String NSDP_SIGNATURE = "4e534450";
	/**
	 * Values ending in 0000 are a 2-byte tag plus a zero length, as placed in a request; the
	 * 4-character values are bare tags.
	 */
	String NSDP_TLV_EMPTY = "0000";
	String NSDP_TLV_PRODUCT_NAME = "00010000";
	String NSDP_TLV_PRODUCT_TYPE = "00020000";
	String NSDP_TLV_SYSTEM_NAME = "00030000";
	String NSDP_TLV_MAC_ADDRESS = "00040000";
	String NSDP_TLV_LOCATION = "00050000";
	String NSDP_TLV_IP_ADDRESS = "00060000";
	String NSDP_TLV_NETWORK_MASK = "00070000";
	String NSDP_TLV_GATEWAY_ADDRESS = "00080000";
	String NSDP_TLV_DHCP_MODE = "000b0000";
	String NSDP_TLV_NUMBER_OF_IMAGE = "000c0000";
	String NSDP_TLV_IMAGE1_FW_VERSION = "000d0000";
	String NSDP_TLV_IMAGE2_FW_VERSION = "000e0000";
	String NSDP_TLV_ACTIVE_IMAGE = "000f0000";
	String NSDP_TLV_DHCP_MODE_FOR_PASSWORD = "000a";
	String NSDP_SWITCH_HASH_LENGTH = "0004";
	String NSDP_SWITCH_NAME = "0003";
	String NSDP_NETWORK_MASK = "0007";
	String NSDP_IP_ADDRESS = "0006";
	String NSDP_GETWAY_ADDRESS = "0008";
	String NSDP_FAILURE = "0000";
	/**
	 * Both names hold the same value, and replies are cut at its last occurrence.
	 */
	String NSDP_TLV_LAST_ONE = "ffff";
	String NSDP_TLV_LAST_ONE_NEW = "ffff";
	String MESSAGE_3 = "3";
	String MESSAGE_D = "d";
	String MESSAGE_E = "e";
	String NSDP_RESERVE2 = "0000";
	String NSDP_RESERVE1 = "00";
	String NSDP_DHCP_STATUS = "000b0001";
	String NSDP_SWITCH_ENHANCE_SECURITY = "00140000";
	String NSDP_SWITCH_ENHANCE_SECURITY_RANDOM_NUMBER="00170000";
	String NSDP_SWITCH_SMART_ENHANCE_SECURITY_HASH_VALUE = "001A";
	String NSDP_SWITCH_ENHANCE_SECURITY_HASH_VALUE = "0018";
	String NSDP_SMART_SWITCH_ENHANCE_HASH_LENGTH ="0008";
	String NSDP_TLV_SERIAL_NUMBER ="78000000";
	String NSDP_TLV_SERIAL_NUMBER_SMART_SWITCH = "00190000";
}
