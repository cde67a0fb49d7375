/*
 * Static helpers that convert NSDP field values between forms: hex IPv4 strings to dotted decimal
 * or to pairs joined by "::", dotted decimal to two-digit hex, and TLV lengths to four-character
 * length fields. They also map the numeric product-type, image-count and DHCP codes to display
 * labels. The request builder in this package uses convertIPDecToHex and calculateDataLenght to
 * lay out its TLVs, and target() to choose between one direct send and per-interface broadcasts.
 */
package com.android.netgeargenie.utils.nsdpdiscovery;

import com.android.netgeargenie.utils.NetgearUtils;

public class NSDPUtils {

    private static String logTag = NSDPUtils.class.getSimpleName();

    /**
     * Where NSDP requests go instead of a broadcast on each interface: the host named by the system
     * property local.device.target (a device stand-in on this machine, in tests); null on a phone.
     */
    public static java.net.InetAddress target() throws java.net.UnknownHostException {
        // The property is read and the name resolved on every call, and a name that cannot be
        // resolved throws UnknownHostException rather than falling back to broadcast.
        String host = System.getProperty("local.device.target");
        return host == null ? null : java.net.InetAddress.getByName(host);
    }

    /**
     * Reads the hex two characters at a time and prints each pair as one decimal octet, so
     * "c0a80001" gives 192.168.0.1. The length must be even, since an odd last character makes
     * charAt(i + 1) throw, and a non-hex pair makes parseInt throw.
     */
    static String hexToDottedDecimal(String ipHex) {
        String nextByte;
        StringBuilder dottedDecimal = new StringBuilder("");

        for (int i = 0; i < ipHex.length(); i += 2) {
            nextByte = String.valueOf(ipHex.charAt(i)) + ipHex.charAt(i + 1);

            if (dottedDecimal.length() > 0) {
                dottedDecimal.append(".");
            }

            dottedDecimal.append(Integer.parseInt(nextByte, 16));
        }

        return dottedDecimal.toString();
    }

    /**
     * Keeps each pair of hex characters as it is and puts "::" between pairs, so "fe80" becomes
     * "fe::80". Like hexToDottedDecimal, it needs an even-length input.
     */
    static String joinHexPairs(String ipHex) {
        StringBuilder ipv6String = new StringBuilder("");

        for (int i = 0; i < ipHex.length(); i += 2) {
            if (ipv6String.length() > 0) {
                ipv6String.append("::");
            }
            ipv6String.append(ipHex.charAt(i));
            ipv6String.append(ipHex.charAt(i + 1));
        }

        return ipv6String.toString();
    }

    /**
     * Codes 0 to 5 map to a product label; any other code returns an empty string.
     */
    public static String getProductType(int typeOfNetwork) {
        String typeOFNetwork = "";
        switch (typeOfNetwork) {
            case 0:
                typeOFNetwork = "Smart Switch";
                break;
            case 1:
                typeOFNetwork = "Managed L2";
                break;
            case 2:
                typeOFNetwork = "Managed L3";
                break;
            case 3:
                typeOFNetwork = "Stackable";
                break;
            case 4:
                typeOFNetwork = "PoE";
                break;
            case 5:
                typeOFNetwork = "Chassis";
                break;
        }
        return typeOFNetwork;
    }

    /**
     * Takes a value length counted in hex characters, halves it to a byte count and pads it to the
     * length field. For example, 8 characters (an IPv4 address) give 4 bytes and "0004", and 0
     * characters give "0000". For 0 to 9 bytes the decimal digit equals the hex digit, so it is
     * appended directly, while larger counts go through NetgearUtils.decimal2hex behind a shorter
     * prefix.
     */
    public static String calculateDataLenght(int actuallengthTLV) {
        int datalengthTLV = actuallengthTLV / 2;
        String pass_length_string = "";
        if (datalengthTLV <= 9)
            pass_length_string = "000"
                    + ((datalengthTLV));
        else if (datalengthTLV > 9 && datalengthTLV <= 15)
            pass_length_string = "000"
                    + NetgearUtils.decimal2hex(datalengthTLV);
        else
            pass_length_string = "00"
                    + NetgearUtils.decimal2hex(datalengthTLV);
        return pass_length_string;
    }

    /**
     * Converts a dotted-decimal IPv4 address to a hex string with two digits per octet.
     */
    public static String convertIPDecToHex(String ipDotDecimal) {
        // split takes a regex, so the dot is escaped; an empty address gives one empty element,
        // not an empty array.
        String[] ipArray = ipDotDecimal.split("\\.");
        StringBuilder ip_des = new StringBuilder("");
        if (ipArray != null && ipArray.length > 0) {
            for (String ip_value : ipArray) {
                try {
                    String converted = NetgearUtils.decimal2hex(NetgearUtils
                            .convertStringToInt(ip_value.trim()));
                    // A one-character conversion is padded so each octet fills two characters,
                    // which keeps the length field computed from this string at one byte per
                    // octet.
                    if (converted != null && converted.length() == 1) {
                        converted = "0" + converted;
                    }
                    NetgearUtils.showLog(logTag, "ip_value : " + ip_value
                            + "\n converted : " + converted);
                    ip_des.append(converted);
                } catch (Exception ex) {
                    // An octet that fails to convert is logged and left out, so the result then
                    // holds fewer than two characters per octet.
                    NetgearUtils.showLog(logTag, "print exception : "
                            + ex.getMessage());
                }
            }
        } else {
            NetgearUtils.showLog(logTag, "ipArray is null or size zero");
        }
        return "" + ip_des;
    }

    /**
     * 1 maps to "Single" and 2 to "Dual"; any other count gives an empty string.
     */
    public static String getProductNumberOfImage(int imageno) {
        String productImageNo = "";
        switch (imageno) {
            case 1:
                productImageNo = "Single";
                break;
            case 2:
                productImageNo = "Dual";
                break;
        }
        return productImageNo;
    }

    /**
     * Method for getting the DHCP mode.
     */
    public static String getProductDHCP(int dhcpMode) {
        // Codes 0, 1 and 2 map to Disabled, Enabled and Refresh; any other value gives an empty
        // string.
        String dhcp = "";
        switch (dhcpMode) {
            case 0:
                dhcp = "Disabled";
                break;
            case 1:
                dhcp = "Enabled";
                break;
            case 2:
                dhcp = "Refresh";
                break;
        }
        return dhcp;
    }
}
