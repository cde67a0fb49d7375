/*
 * Broadcasts one NSDP discovery request over UDP, then listens on the same socket for replies from
 * the switch whose agent ID matches agendId, turning each matching reply into a
 * DiscoveredDeviceModel for the listener. callBroadcast, called directly or through run, acquires
 * a Wi-Fi multicast lock, binds the socket, sends the hex packet from creatNSDPPacket and then
 * blocks in receiveNSDPPackets. For each accepted reply, getSequenceNumber, getSequenceLength and
 * getValue call each other in a chain to walk the TLV section, and ParseTLVData stores each value.
 * bitIndex and bitLength carry the read position between those calls. The receive loop runs until
 * the socket is closed or the shared static isNSDPEnable flag is cleared, which is what
 * closeSocket does.
 */
package com.android.netgeargenie.NSDPDiscovery;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.android.netgeargenie.iclasses.onSwitchConfigNSDPListener;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;

/**
 * The whole send-and-listen cycle runs on whatever thread calls run or callBroadcast, and that
 * thread stays blocked until the receive loop ends.
 */
public class GetDHCPConfigNewNSDPPacket implements Runnable {

    /**
     * Each callBroadcast opens a new socket here. closeSocket closes the current one, which is how
     * another thread ends the blocking receive loop.
     */
    private DatagramSocket datagramsocket;
    /**
     * Each reply that passes the NSDP text check gets a fresh model here, and ParseTLVData writes
     * into whichever model is current.
     */
    private DiscoveredDeviceModel nsdpModel;
    /**
     * Created on the first callBroadcast and kept for later calls, so the same multicast lock is
     * acquired and released each time.
     */
    WifiManager wifiManager;
    private WifiManager.MulticastLock multicastLock;

    /**
     * bitIndex counts the TLVs parsed in the current reply, and bitLength sums the hex characters
     * of their values. Each TLV header is 4 type plus 4 length characters, so bitIndex * 8 +
     * bitLength is the offset of the next TLV.
     */
    int count, bitIndex = 0, bitLength = 0;

    /**
     * The agent ID, as a hex string. It is written into the request and compared, ignoring case,
     * with hex characters 28 to 39 of each reply.
     */
    String agendId = "";

    /**
     * These fields keep the last parsed values across replies and are only joined into a logged
     * summary.
     */
    String switchName = "";
    String switchIpAdress = "";
    String switchGateway = "";
    String switchSubnetMask = "";
    String dhcpStatus = "";
    String noOfImage = "";
    String image1Version = "";
    String image2Version = "";
    String activeImage = "";

    private String TAG = GetDHCPConfigNewNSDPPacket.class.getSimpleName();
    private Activity mActivity;
    private onSwitchConfigNSDPListener mResponseListener;

    /**
     * Being static, these hold the last reply seen by any instance, written from whichever thread
     * is receiving.
     */
    public static String strReceivedData = "";
    public static String strAgentId = "";

    /**
     * Static and volatile, so a closeSocket on any thread reaches every instance's receive loop.
     * callBroadcast sets it back to true, again for all instances.
     */
    public static volatile boolean isNSDPEnable = true;
    private boolean isSwtchV10_LV = false;


    /**
     * Only stores the arguments; nothing is sent until run or callBroadcast is called.
     */
    public GetDHCPConfigNewNSDPPacket(Activity activity, String agentId,
                                      onSwitchConfigNSDPListener responseListener, boolean isSwtchV10_LV) {
        this.mActivity = activity;
        this.agendId = agentId;
        this.mResponseListener = responseListener;
        this.isSwtchV10_LV = isSwtchV10_LV;

        NetgearUtils.showLog(TAG, "Agend Id: " + agentId);
    }

    /**
     * Passes on the values given to the constructor.
     */
    @Override
    public void run() {
        callBroadcast(mActivity, agendId, mResponseListener, isSwtchV10_LV);
    }

    /**
     * Its arguments overwrite those from the constructor. It returns only after receiveNSDPPackets
     * ends, so the calling thread is held for the whole listening period.
     */
    public void callBroadcast(Activity mActivity, String agendId, onSwitchConfigNSDPListener responseListene, boolean isSwtchV10_LV) {
        this.mActivity = mActivity;
        isNSDPEnable = true;
        this.agendId = agendId;
        this.isSwtchV10_LV = isSwtchV10_LV;
        this.mResponseListener = responseListene;
        NetgearUtils.showLog(TAG, "*************SEND NSDP PACKET callBroadcast**********");

        try {
            // The multicast lock is created the first time this instance calls callBroadcast,
            // and acquired on each call while it is not held.
            if (wifiManager == null) {
                wifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                multicastLock = wifiManager.createMulticastLock("NSDP");
            }
            if (!multicastLock.isHeld()) {
                multicastLock.acquire();
            }
        } catch (Exception ex) {
            NetgearUtils.showLog(TAG, ex.getMessage());
        }

        try {
            // The socket is created unbound so that address reuse and broadcast can be set before
            // bind, because address reuse only takes effect if set before binding.
            datagramsocket = new DatagramSocket(null);
            InetSocketAddress socketAddress;
            // Local and destination ports come in pairs chosen by isSwtchV10_LV: 63323 with 63324,
            // otherwise 63321 with 63322.
            if (isSwtchV10_LV) {
                socketAddress = new InetSocketAddress(63323);
            } else {
                socketAddress = new InetSocketAddress(63321);
            }
            datagramsocket.setReuseAddress(true);
            datagramsocket.setBroadcast(true);
            datagramsocket.bind(socketAddress);

            byte[] data;
            // The request is built once and the same bytes are sent for every address below.
            data = NetgearUtils.hexStringToByteArray(creatNSDPPacket(count));

            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();

                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue; // Do not want to use the loopback interface.
                }
                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                    InetAddress broadcast = interfaceAddress.getBroadcast();
                    if (broadcast == null) {
                        continue;
                    }
                    try {
                        DatagramPacket datagramPacket;
                        if (isSwtchV10_LV) {
                            datagramPacket = new DatagramPacket(data, data.length, InetAddress.getByName("255.255.255.255"), 63324);
                        } else {
                            datagramPacket = new DatagramPacket(data, data.length, InetAddress.getByName("255.255.255.255"), 63322);
                        }
                        Log.d(TAG, "sending_Bytes :" + NetgearUtils.convertToHexString(datagramPacket.getData()));
                        // Sends the UDP packet.
                        datagramsocket.send(datagramPacket);
                    } catch (Exception e) {
                        // A failed send is logged and the remaining addresses are still tried.
                        NetgearUtils.showLog(TAG, e.getMessage());
                    }
                }
            }

            // Now wait for a reply.
            receiveNSDPPackets();

            // Reached only after the receive loop has ended.
            System.out.println(getClass().getName()
                    + ">>> Done looping over all network interfaces. Now waiting for a reply!");

        } catch (SocketException e1) {
            // A failure to bind, for example when the port is already taken, lands here, and no
            // listening happens.
            e1.printStackTrace();
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, e.getMessage());
        }


    }


    /**
     * A reply is accepted only if its text contains NSDP or nsdp, its hex contains ffff and its
     * agent ID matches. It is then parsed and reported, and the loop keeps listening for more.
     */
    private void receiveNSDPPackets() {
        // Each datagram is read into this buffer, and receive discards any bytes beyond its 9216.
        byte[] recBuf = new byte[9216];
        DatagramPacket receivedDatagramPacket = new DatagramPacket(recBuf, recBuf.length);
        NetgearUtils.showLog(TAG, "isNSDPEnable: " + isNSDPEnable);
        // Closing the socket makes a blocked receive throw an IOException. It is caught here, and
        // the loop ends on the cleared flag or the closed socket.
        while (isNSDPEnable && datagramsocket != null && !datagramsocket.isClosed()) {
            try {
                if (datagramsocket != null && !datagramsocket.isClosed()) {

                    datagramsocket.receive(receivedDatagramPacket);
                    // getData() returns the whole 9216-byte buffer, so only the received length
                    // is converted.
                    strReceivedData = NetgearUtils.convertToHexString(Arrays.copyOf(receivedDatagramPacket.getData(), receivedDatagramPacket.getLength()));

                    NetgearUtils.showLog(TAG, "strReceivedData : " + strReceivedData);

                    // The hex is turned back into text only to look for the NSDP marker.
                    String string = NetgearUtils.unHex(strReceivedData);

                    if (strReceivedData != null && (string.contains("NSDP") || string.contains("nsdp"))){

                        // A new model per reply keeps values from earlier replies out of it,
                        // although the string fields on the instance are not reset.
                        nsdpModel = new DiscoveredDeviceModel();

                        if (strReceivedData == null) {
                            NetgearUtils.showLog(TAG, "strReceivedData :Before ffff check is empty" + strReceivedData);
                        } else {
                            NetgearUtils.showLog(TAG, "strReceivedData :Before ffff check " + strReceivedData);
                        }

                        if (strReceivedData != null && strReceivedData.contains("ffff")) {
                            NetgearUtils.showLog(TAG, "Contains ffff");

                            // Hex characters 28 to 39, which are bytes 14 to 19 of the reply.
                            strAgentId = strReceivedData.substring(28, 40);

                            NetgearUtils.showLog(TAG, "strAgentId: " + strAgentId + " agendId: " + agendId);
                            // Replies from other agent IDs, or arriving when there is no listener,
                            // are only logged.
                            if (mResponseListener != null && strAgentId.equalsIgnoreCase(agendId)) {
                                NetgearUtils.showLog(TAG, "Response Agend_id--" + strAgentId);
                                nsdpModel.setStrAgentId(strAgentId);

                                // The TLVs start at hex character 64 (byte 32) and end two
                                // characters before the last ffff. Example: with the last ffff at
                                // index 200, characters 64 to 197 are parsed.
                                int TLVStartIndex = 64;
                                int TLVEndIndex = strReceivedData.lastIndexOf("ffff");
                                // Skips a reply whose TLV section would be empty or reversed,
                                // which also keeps substring from throwing.
                                if (TLVEndIndex - 2 < TLVStartIndex) {
                                    NetgearUtils.showLog(TAG, "Receive data does not contain TLV data");
                                    continue;
                                }
                                String TLVStringData = strReceivedData.substring(TLVStartIndex, TLVEndIndex - 2);
                                // Both counters live on the instance, so they are reset for every
                                // reply.
                                bitIndex = 0;
                                bitLength = 0;
                                NetgearUtils.showLog(TAG, "TLVStringData : " + TLVStringData);

                                // Each element holds one hex character of the TLV section.
                                char[] packetsInBits = new char[TLVStringData.length()];
                                for (int b = 0; b < TLVStringData.length(); b++) {
                                    packetsInBits[b] = TLVStringData.charAt(b);
                                }

                                // Each pass parses one TLV. bitIndex rises by one per pass, so i
                                // grows by at least 8 and the loop ends even when every length is
                                // zero. Example: a first TLV with length 0004 leaves bitIndex 1
                                // and bitLength 8, so the next TLV starts at 1*8+8 = 16.
                                int i = 0;
                                while (i < packetsInBits.length) {
                                    getSequenceNumber(bitIndex * 8 + bitLength, packetsInBits);
                                    i = bitIndex * 8 + bitLength;
                                    NetgearUtils.showLog(TAG, "value of i : " + i + "\npacketsInBits : " + packetsInBits.length);
                                }
                                NetgearUtils.showLog(TAG, "here..............");

                                // Overwrites any type set from the second TLV, so the listener
                                // always receives SWITCH.
                                nsdpModel.setDeviceType("SWITCH");

                                // Built only for the log, from instance fields that keep values
                                // from earlier replies for any TLV this reply does not reach.
                                String stringgg = switchName + "~" + switchIpAdress + "~" + switchGateway + "~" + switchSubnetMask
                                        + "~" + dhcpStatus + "~" + noOfImage + "~" + image1Version + "~" + image2Version + "~" + activeImage;

                                NetgearUtils.showLog(TAG, "stringgg: " + stringgg);

                                // Runs on the receiving thread, once per accepted reply.
                                mResponseListener.onSwitchFoundSuccess(nsdpModel);
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "Receive data does not contains ffff");
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "Else of strReceivedData.matches(\".*[1-9].*\")");
                    }
                } else {
                    if (datagramsocket == null) {
                        NetgearUtils.showLog(TAG, "datagramsocket is null");
                    } else if (datagramsocket.isClosed()) {
                        NetgearUtils.showLog(TAG, "datagramsocket is isClosed");
                    } else {
                        NetgearUtils.showLog(TAG, "Some other problem");
                    }
                }
            } catch (IOException ex) {
                NetgearUtils.showLog(TAG, ex.getMessage());
            }
        }
    }

    /**
     * The type characters do not choose the field; ParseTLVData goes by the TLV's position.
     * Control then passes to the length field 4 characters further on.
     */
    private void getSequenceNumber(int bitLengthIncrementValue, char[] packetsInBits) {
        // TLV, so there will be 4 hex characters of sequence number.

        char[] sequenceNumber = new char[4];
        int s = 0;
        for (int charIndex = bitLengthIncrementValue; charIndex < packetsInBits.length; charIndex++) {
            if (s < 4) {
                sequenceNumber[s] = packetsInBits[charIndex];
                s = s + 1;
            }
        }
        getSequenceLength(bitLengthIncrementValue + 4, packetsInBits);

    }

    /**
     * Reads the 4-hex-character length, which counts bytes, and advances bitLength by twice that
     * because each byte is two hex characters.
     */
    private void getSequenceLength(int bitLengthIncrementValue, char[] packetsInBits) {
        // TLV, so there will be 4 hex characters of length.

        char[] sequenceLength = new char[4];


        int s = 0;
        for (int charIndex = bitLengthIncrementValue; charIndex < packetsInBits.length; charIndex++) {
            if (s < 4) {
                sequenceLength[s] = packetsInBits[charIndex];
                s = s + 1;
            }
        }
        String lengthInString = new String(sequenceLength);

        int length = 0;
        // An all-digit length is read as hex. For the third TLV, where bitIndex is still 2 because
        // getValue increments it later, a decimal parse first drops leading zeros: 0010 becomes
        // 10, and hex2decimal then reads "10". If that parse fails, ab stays 0.
        if (lengthInString.matches("[0-9]+")) {
            if (bitIndex == 2) {
                int ab = 0;
                try {
                    ab = Integer.parseInt(lengthInString);
                } catch (Exception ex) {
                    NetgearUtils.showErrorLog(TAG, ex.toString());
                }
                length = NetgearUtils.hex2decimal(ab + "");
                NetgearUtils.showLog(TAG, "lengthInString hex2decimal" + length);
            } else {
                NetgearUtils.showLog(TAG, "lengthInString is : " + lengthInString);
                length = NetgearUtils.hex2decimal(lengthInString);
            }
        } else if (lengthInString.replaceAll("0", "").matches("[a-z]+") || NetgearUtils.isAlphaNumeric(lengthInString)) {
            // it is a string
            length = NetgearUtils.hex2decimal(lengthInString);
            NetgearUtils.showLog(TAG, "lengthInString.replace(0,) : " + lengthInString.replaceAll("0", ""));
        }
        if (length < 0 || length > 0xFFFF) {
            // The length field is 4 hex characters wide.
            length = 0;
        }
        NetgearUtils.showLog(TAG, "length is : " + length);
        // Example: length 0004 is 4 bytes, so bitLength grows by 8.
        bitLength += (length * 2);
        NetgearUtils.showLog(TAG, "bitLength : " + bitLength);

        // The value begins right after the 4 length characters, and its width is passed in hex
        // characters.
        getValue(bitLengthIncrementValue + 4, length * 2, packetsInBits);

    }

    private void getValue(int bitLengthIncrementValue, int length, final char[] packetsInBits) {
        char[] getValue = new char[length];
        int valueIndex = 0;
        for (int charIndex = bitLengthIncrementValue; charIndex < packetsInBits.length; charIndex++) {
            if (valueIndex < length) {
                getValue[valueIndex] = packetsInBits[charIndex];
                valueIndex = valueIndex + 1;
            }
        }
        // Incremented before ParseTLVData, so the first TLV is handled as case 1.
        bitIndex += 1;
        ParseTLVData(String.valueOf(getValue));
    }

    /**
     * The field is picked by bitIndex, the TLV's position in the reply, not by its type. The
     * request from creatNSDPPacket lists 14 types, the same count as these cases.
     */
    private void ParseTLVData(String stringValue) {

        // This numeric reading of the whole value is used only by cases 2, 9 and 10.
        int value = NetgearUtils.hex2decimal(stringValue);
        NetgearUtils.showLog(TAG, "bitIndex : " + bitIndex);
        switch (bitIndex) {
            case 1:
                NetgearUtils.showLog(TAG, "product name : " + NetgearUtils.unHex(stringValue));
                nsdpModel.setModelNumber(NetgearUtils.unHex(stringValue));
                break;
            case 2:
                nsdpModel.setDeviceType(NSDPUtils.getProductType(value));
                break;
            case 3:
                NetgearUtils.showLog(TAG, "Switch Name: " + (NetgearUtils.unHex(stringValue)));

                try {
                    // getBytes with ISO-8859-1 maps each character below 256 to one byte, and
                    // those bytes are decoded as UTF-8, so a multi-byte UTF-8 name comes out as
                    // its own characters. On an exception, switchName keeps its previous value.
                    switchName = new String(NetgearUtils.unHex(stringValue).getBytes("ISO-8859-1"), "UTF-8"); // Decode from UTF-8
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                nsdpModel.setName(switchName);
                break;
            case 4:
                NetgearUtils.showLog(TAG, "Switch setMAC_ADDRESS: " + (NSDPUtils.getProductMACAddress(stringValue)));
                nsdpModel.setDeviceMacAddress(NSDPUtils.getProductMACAddress(stringValue));
                break;
            case 5:
                NetgearUtils.showLog(TAG, "Switch setLOCATION: " + (stringValue));
                nsdpModel.setLocation((NetgearUtils.unHex(stringValue)));
                break;
            case 6:
                switchIpAdress = NSDPUtils.getProductIP4Address(stringValue);
                NetgearUtils.showLog(TAG, "Switch setIp: " + (NSDPUtils.getProductIP4Address(stringValue)));
                nsdpModel.setIp(NSDPUtils.getProductIP4Address(stringValue));
                break;
            case 7:
                switchSubnetMask = NSDPUtils.getProductIP4Address(stringValue);
                NetgearUtils.showLog(TAG, "Switch setNETWORK_MASK: " + (NSDPUtils.getProductIP4Address(stringValue)));
                nsdpModel.setNetworkMask((NSDPUtils.getProductIP4Address(stringValue)));
                break;
            case 8:
                switchGateway = NSDPUtils.getProductIP4Address(stringValue);
                NetgearUtils.showLog(TAG, "Switch setGATEWAY_ADDRESS: " + (NSDPUtils.getProductIP4Address(stringValue)));
                nsdpModel.setGatewayAddress((NSDPUtils.getProductIP4Address(stringValue)));
                break;
            case 9:
                dhcpStatus = NSDPUtils.getProductDHCP(value);
                NetgearUtils.showLog(TAG, "Switch setDHCP_MODE: " + (NSDPUtils.getProductDHCP(value)));
                nsdpModel.setDhcpMode((NSDPUtils.getProductDHCP(value)));
                break;
            case 10:
                NetgearUtils.showLog(TAG, "Switch setNUMBER_OF_IMAGE: " + (NSDPUtils.getProductNumberOfImage(value)));
                noOfImage = NSDPUtils.getProductNumberOfImage(value);
                nsdpModel.setNumberOfImage((NSDPUtils.getProductNumberOfImage(value)));
                break;
            case 11:
                NetgearUtils.showLog(TAG, "Switch setIMAGE1_FW_VERSION: " + (NetgearUtils.unHex(stringValue)));
                image1Version = NetgearUtils.unHex(stringValue);
                nsdpModel.setImage1FwVersion((NetgearUtils.unHex(stringValue)));
                break;
            case 12:
                NetgearUtils.showLog(TAG, "Switch setIMAGE2_FW_VERSION: " + (NetgearUtils.unHex(stringValue)));
                image2Version = NetgearUtils.unHex(stringValue);
                nsdpModel.setImage2FwVersion((NetgearUtils.unHex(stringValue)));
                break;
            case 13:
                // Every 0 character is removed, so 0002 becomes 2.
                NetgearUtils.showLog(TAG, "Switch setACTIVE_IMAGE: " + (stringValue.replace("0", "")));
                activeImage = stringValue.replace("0", "");
                nsdpModel.setActiveImage(stringValue.replace("0", ""));
                break;
            case 14:
                NetgearUtils.showLog(TAG, "valueIs of serial number at 14 is : " + NetgearUtils.unHex(stringValue).replaceAll("[^A-Za-z0-9 ]", ""));
                // Keeps only letters, digits and spaces from the decoded text, dropping padding
                // and control characters.
                nsdpModel.setSerialNumber(NetgearUtils.unHex(stringValue).replaceAll("[^A-Za-z0-9 ]", ""));
                break;
            default:
                break;
        }
    }

    /**
     * Returns the request as hex: a fixed 16-character header, the MAC from
     * NetgearUtils.getMacAddress, agendId, then a fixed block that lists 14 TLV types, each with
     * length 0000, and ends with ffff0000.
     */
    private String creatNSDPPacket(int count) {

        NetgearUtils.showLog(TAG, "NetgearUtils.getMacAddress(mActivity): " + NetgearUtils.getMacAddress(mActivity));
        NetgearUtils.showLog(TAG, "agendId: " + agendId);

        return "0101000000000000" + NetgearUtils.getMacAddress(mActivity) + agendId + "000000014e534450000000000001000000020000000300000004000000050000000600000007000000080000000b0000000c0000000d0000000e0000000f000078000000ffff0000";
    }

    /**
     * Meant to be called from another thread to stop listening. Clearing the static flag stops the
     * loop of every instance at its next check.
     */
    public void closeSocket() {
        if (datagramsocket != null) {
            datagramsocket.close();
        }
        isNSDPEnable = false;
        // Because the lock is released here, the next callBroadcast finds it not held and acquires
        // it again.
        NetgearUtils.releaseWiFiLock(multicastLock);
    }
}
