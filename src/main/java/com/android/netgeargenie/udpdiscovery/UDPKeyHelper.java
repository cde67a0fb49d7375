/*
 * Supplies the seven header ints that the discovery request writes in order, the broadcast target,
 * both ports, the booting bit tested in replies, and the multicast lock name.
 */
package com.android.netgeargenie.udpdiscovery;

public interface UDPKeyHelper {
    /*
     * Below values are essential for creating valid UDP Request
     */
    public final static int UDP_CHECKSUM = 1423;
    public final static int UDP_VERSION = 1;
    public final static int UDP_FLAG = 0;
    public final static int UDP_CID = -1523899262;
    public final static int UDP_SID = -1;
    /**
     * Seven 4-byte ints make a 28-byte request.
     */
    public final static int UDP_LENGTH = 28;
    public final static int UDP_OFFSET = 0;

    public final static String RECEIVER_IP = "255.255.255.255";

    public final static int UDP_RECEIVING_PORT = 22081;
    public final static int UDP_SENDING_PORT = 51608;
    /**
     * Bit mask: a reply flags value of 3 has this bit set and reads as booting; a value of 1 does
     * not.
     */
    public final static int SYSTEM_STATE_BOOTING = 2;

    public final static String UDP_KEY = "UDP";
}
