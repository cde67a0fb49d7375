/*
 * Broadcasts a discovery request over UDP, parses the reply from one target switch into a
 * DiscoveredDeviceModel, and reports it to a listener. run() calls callBroadcast, which acquires a
 * Wi-Fi multicast lock, binds a reusable broadcast socket, sends the request built by
 * createNSDPPacket, and then blocks in receiveNSDPPackets on the same socket. Each accepted
 * reply's hex payload is walked as tag-length-value records by getSequenceNumber,
 * getSequenceLength, getValue and ParseTLVData. These share the bitIndex and bitLength cursor
 * fields and the current nsdpModel. The receive loop runs until closeSocket closes the socket and
 * clears the static isNSDPEnable flag, which all instances share.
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
 * Runnable so that the blocking send-and-receive cycle can run off the calling thread; the
 * listener is called back on whichever thread runs run().
 */
public class GetDHCPConfigNSDPPacket implements Runnable {

    /**
     * Shared by every instance. The receive loop keeps going while it is true, callBroadcast sets
     * it true and closeSocket sets it false, so closing one instance also ends the loops of other
     * instances at their next check.
     */
    public static volatile boolean isNSDPEnable = true;
    /**
     * Hex of the latest datagram's bytes, overwritten by every instance.
     */
    public static String receivedData = "";
    /**
     * Agent id read from the latest datagram that passed both marker checks, in any instance; the
     * instance field agendId holds the id this instance is looking for.
     */
    public static String agend_id = "";
    private Activity mActivity;
    private WifiManager wifiManager;
    private WifiManager.MulticastLock multicastLock;
    private DatagramSocket datagramsocket;
    private boolean isLastValue;
    /**
     * Cursor state for the TLV walk. bitIndex counts the records parsed so far and also selects
     * the field in ParseTLVData, while bitLength sums the hex characters of all values read. The
     * next record starts at 8 * bitIndex + bitLength.
     */
    private int bitIndex = 0;
    private int bitLength = 0;
    private String agendId = "";
    /**
     * Copies of parsed fields that are joined with "~" only for a log line after each parsed
     * reply; they are not reset between replies.
     */
    private String switchName = "";
    private String switchIpAdress = "";
    private String switchGateway = "";
    private String switchSubnetMask = "";
    private String dhcpStatus = "";
    private String noOfImage = "";
    private String image1Version = "";
    private String image2Version = "";
    private String activeImage = "";
    private final String TAG = GetDHCPConfigNSDPPacket.class.getSimpleName();
    /**
     * Chooses the port pair: local 63323 and remote 63324 when true, otherwise 63321 and 63322.
     */
    private boolean isSwtchV10_LV = false;
    private int sequenceNo = 0;
    private onSwitchConfigNSDPListener mResponseListener;
    /**
     * Replaced by a new model for each datagram that passes the signature check; ParseTLVData
     * writes into it and it is then passed to the listener.
     */
    private DiscoveredDeviceModel nsdpModel;

    /**
     * Only stores the arguments; nothing is sent until run() or callBroadcast is called.
     */
    public GetDHCPConfigNSDPPacket(Activity mActivity, String agend_id, onSwitchConfigNSDPListener responseListener, boolean isSwitchV10_LV, int seq) {
        this.mActivity = mActivity;
        this.agendId = agend_id;
        this.mResponseListener = responseListener;
        this.isSwtchV10_LV = isSwitchV10_LV;
        this.sequenceNo = seq;
        NetgearUtils.showLog(TAG, "Agend Id: " + agend_id);
    }

    @Override
    public void run() {
        callBroadcast(mActivity, agendId, mResponseListener, isSwtchV10_LV, sequenceNo);
    }

    /**
     * Does not return until the receive loop ends, so it blocks the calling thread; the arguments
     * overwrite the fields set by the constructor.
     */
    public void callBroadcast(Activity activity, String agend_id,
                              onSwitchConfigNSDPListener switchConfigNSDPListener,
                              boolean isSwitchV10_LV, int sequenceno) {
        this.mActivity = activity;
        // Re-enables the shared flag, undoing an earlier closeSocket on any instance.
        this.isNSDPEnable = true;
        this.agendId = agend_id;
        this.isSwtchV10_LV = isSwitchV10_LV;
        this.mResponseListener = switchConfigNSDPListener;
        this.sequenceNo = sequenceno;
        NetgearUtils.showLog(TAG, "*************SEND NSDP PACKET callBroadcast**********");
        try {
            // The WifiManager and multicast lock are created on the first call per instance and
            // cached; the lock is acquired on each call unless already held. A failure here is
            // logged and sending goes on without the lock.
            if (wifiManager == null) {
                wifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                multicastLock = wifiManager.createMulticastLock("NSDP");
            }
            if (!multicastLock.isHeld())
                multicastLock.acquire();
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
        try {
            // Created unbound so that SO_REUSEADDR can be set before bind, since the option only
            // takes effect if set first; the field is replaced on each call.
            datagramsocket = new DatagramSocket(null);
            InetSocketAddress socketAddress;
            if (isSwtchV10_LV)
                socketAddress = new InetSocketAddress(63323);
            else
                socketAddress = new InetSocketAddress(63321);

            datagramsocket.setReuseAddress(true);
            datagramsocket.setBroadcast(true);
            datagramsocket.bind(socketAddress);

            DatagramPacket datagramPacket;
            // The request is assembled as a hex string, converted to raw bytes once, and reused
            // for every send.
            byte[] sending_Bytes = NetgearUtils.hexStringToByteArray(createNSDPPacket());
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();
            while (ifaces.hasMoreElements()) {
                NetworkInterface networkInterface = ifaces.nextElement();

                // Don't want to broadcast to the loopback
                // interface
                if (networkInterface.isLoopback() || !networkInterface.isUp())
                    continue;

                for (InterfaceAddress interfaceAddress : networkInterface
                        .getInterfaceAddresses()) {
                    InetAddress broadcast = interfaceAddress.getBroadcast();
                    if (broadcast == null)
                        continue;

                    try {
                        if (isSwtchV10_LV)
                            datagramPacket = new DatagramPacket(sending_Bytes,
                                    sending_Bytes.length, InetAddress
                                    .getByName("255.255.255.255"), 63324);
                        else
                            datagramPacket = new DatagramPacket(sending_Bytes,
                                    sending_Bytes.length, InetAddress
                                    .getByName("255.255.255.255"), 63322);

                        Log.d(TAG, "sending_Bytes :" + NetgearUtils.convertToHexString(datagramPacket.getData()));
                        datagramsocket.send(datagramPacket);
                    } catch (Exception e) {
                        NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                    }
                }
            }
            // Listens on the same socket that sent, so replies arrive on the bound local port;
            // this call does not return until the loop stops.
            receiveNSDPPackets();
            System.out.println(getClass().getName() + ">>> Done looping over all network interfaces. Now waiting for a reply!");
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        }
    }

    private void receiveNSDPPackets() {
        // One buffer and one packet are reused for every receive; Arrays.copyOf trims each copy to
        // the length just received.
        byte[] recBuff = new byte[9216];
        DatagramPacket datagramPacket = new DatagramPacket(recBuff, recBuff.length);
        String strReceivedData = "";
        NetgearUtils.showLog(TAG, "isNSDPEnable: " + isNSDPEnable);
        // Closing the socket from another thread makes a blocked receive throw, after which the
        // isClosed condition ends the loop.
        while (isNSDPEnable && datagramsocket != null && !datagramsocket.isClosed()) {
            try {
                if (datagramsocket != null && !datagramsocket.isClosed()) {
                    datagramsocket.receive(datagramPacket);
                    // Hex of the received bytes, two characters per byte; all later offsets are
                    // hex-character offsets.
                    strReceivedData = NetgearUtils.convertToHexString(Arrays.copyOf(datagramPacket.getData(), datagramPacket.getLength()));
                    receivedData = strReceivedData;
                    NetgearUtils.showLog(TAG, "strReceivedData : " + strReceivedData);
                    String hex2ascii = NetgearUtils.unHex(strReceivedData);
                    // First filter: the ASCII form must contain the signature in either case,
                    // otherwise the datagram is ignored.
                    if (strReceivedData != null && (hex2ascii.contains("NSDP") || hex2ascii.contains("nsdp"))) {
                        nsdpModel = new DiscoveredDeviceModel();
                        if (strReceivedData == null)
                            NetgearUtils.showLog(TAG, "strReceivedData :Before ffff check is empty" + strReceivedData);
                        else
                            NetgearUtils.showLog(TAG, "strReceivedData :Before ffff check " + strReceivedData);
                        // Second filter, on the hex form; replies without the marker are logged
                        // and dropped.
                        if (strReceivedData != null && strReceivedData.contains("ffff")) {
                            NetgearUtils.showLog(TAG, "Contains ffff");
                            // Hex characters 28 to 39 are bytes 14 to 19, the position
                            // createNSDPPacket gives agendId when the MAC string is 12 hex
                            // characters; the value goes into the shared static field.
                            agend_id = strReceivedData.substring(28, 40);
                            NetgearUtils.showLog(TAG, "strAgentId: " + agend_id + " agendId: " + agendId);
                            // Only replies from the targeted agent id are parsed, and the
                            // comparison ignores hex letter case.
                            if ((mResponseListener != null) && agend_id.equalsIgnoreCase(agendId)) {
                                NetgearUtils.showLog(TAG, "Response Agend_id--" + agend_id);
                                nsdpModel.setStrAgentId(agend_id);
                                // TLV data runs from hex offset 64 (byte 32) to the last marker. A
                                // marker before 64 skips the datagram; a marker exactly at 64
                                // gives empty data, and the model is reported with only the agent
                                // id and device type set.
                                int tlvEndIndex = strReceivedData.lastIndexOf("ffff");
                                if (tlvEndIndex < 64) {
                                    NetgearUtils.showLog(TAG, "Received response has no TLV data");
                                    continue;
                                }
                                String TLVStringData = strReceivedData.substring(64, tlvEndIndex);
                                // Reset for each reply because these fields persist across
                                // datagrams.
                                bitIndex = 0;
                                bitLength = 0;
                                NetgearUtils.showLog(TAG, "TLVStringData : " + TLVStringData);
                                char packets[] = new char[TLVStringData.length()];
                                for (int i = 0; i < TLVStringData.length(); i++)
                                    packets[i] = TLVStringData.charAt(i);

                                // Each pass parses one record and moves j to the next record's
                                // start. Because bitIndex grows by one each pass, j grows by at
                                // least 8 and the loop ends. Example: a record with length 0002
                                // occupies 4 + 4 + 4 = 12 hex characters, so after it j = 8 * 1 +
                                // 4 = 12.
                                for (int j = 0; j < packets.length; ) {
                                    getSequenceNumber(((8 * bitIndex) + bitLength), packets);
                                    j = ((8 * bitIndex) + bitLength);
                                    NetgearUtils.showLog(TAG, "value of i : " + j + "\npacketsInBits : " + packets.length);
                                }
                                NetgearUtils.showLog(TAG, "here..............");
                                // Set after the walk, so it replaces the type stored by the second
                                // record.
                                nsdpModel.setDeviceType("SWITCH");

                                // Used only for the log line below.
                                String string = switchName + "~" + switchIpAdress + "~" + switchGateway + "~" + switchSubnetMask + "~" + dhcpStatus + "~" + noOfImage + "~" + image1Version
                                        + "~" + image2Version + "~" + activeImage;

                                NetgearUtils.showLog(TAG, "stringgg: " + string);

                                // Called on the receiving thread once per matching reply; the loop
                                // then keeps listening.
                                mResponseListener.onSwitchFoundSuccess(nsdpModel);
                            } else {
                                NetgearUtils.showLog(TAG, "Received response is not of targeted switch");
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "Receive data does not contains ffff");
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "Else of strReceivedData.matches(\".*[1-9].*\")");
                    }

                } else if (datagramsocket == null)
                    NetgearUtils.showLog(TAG, "datagramsocket is null");
                else if (datagramsocket.isClosed())
                    NetgearUtils.showLog(TAG, "datagramsocket is isClosed");
                else
                    NetgearUtils.showLog(TAG, "Some other problem");
            } catch (IOException e) {
                // Receive errors are logged and the loop tries again; after closeSocket the closed
                // check ends it.
                NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
            }
        }
    }

    /**
     * Get sequence number from TLV
     *
     * @param indexVal int value
     * @param packets  char array
     */
    private void getSequenceNumber(int indexVal, char[] packets) {
        // Copies up to four hex characters at indexVal as the record tag; near the end of the data
        // fewer are copied and the rest stay '\0'. The tag only sets isLastValue when it equals
        // 7800; it does not choose the field, which ParseTLVData picks by record position.
        int counterIndex = 0;
        char[] substringOfPackets = new char[4];
        String sequenceNumber = "";

        for (int tempIndex = indexVal; tempIndex < packets.length; tempIndex++) {
            if (counterIndex < 4) {
                substringOfPackets[counterIndex] = packets[tempIndex];
                counterIndex++;
            }
        }

        sequenceNumber = new String(substringOfPackets);
        if (sequenceNumber.equalsIgnoreCase("7800")) {
            isLastValue = true;
        }
        getSequenceLength(indexVal + 4, packets);
    }

    /**
     * Get sequence Length
     *
     * @param indexVal int value
     * @param packets  char arry
     */
    private void getSequenceLength(int indexVal, char[] packets) {

        // Reads the four hex characters after the tag as the value length in bytes, then hands the
        // value's position and hex length to getValue.
        char[] substringOfPackets = new char[4];
        String stringOfPackets = "";
        int counterIndex = 0;
        int lengthInInt = 0;


        for (int tempIndex = indexVal; tempIndex < packets.length; tempIndex++) {
            if (counterIndex < 4) {
                substringOfPackets[counterIndex] = packets[tempIndex];
                counterIndex++;
            }
        }

        stringOfPackets = new String(substringOfPackets);
        String lengthInString = "";

        // Digit-only text, lowercase letters with zeros, and text accepted by isAlphaNumeric are
        // all converted with hex2decimal; anything else leaves the length at 0. The bitIndex == 2
        // branch only changes what is logged.
        if (stringOfPackets.matches("[0-9]+")) {
            lengthInString = stringOfPackets;
            if (bitIndex == 2) {
                int lengthDigits = 0;
                try {
                    lengthDigits = Integer.parseInt(lengthInString);
                } catch (Exception e) {
                    NetgearUtils.showErrorLog(TAG, e.toString());
                }
                lengthInString = NetgearUtils.hex2decimal("" + lengthDigits) + "";
                NetgearUtils.showLog(TAG, "lengthInString hex2decimal" + lengthInString);
            } else {
                NetgearUtils.showLog(TAG, "lengthInString is : " + lengthInString);
            }
            lengthInInt = NetgearUtils.hex2decimal(stringOfPackets);
        } else if (stringOfPackets.replaceAll("0", "").matches("[a-z]+")) {
            lengthInString = stringOfPackets.replaceAll("0", "");
            lengthInInt = NetgearUtils.hex2decimal(stringOfPackets);
            NetgearUtils.showLog(TAG, "lengthInString.replace(0,) : " + stringOfPackets.replaceAll("0", ""));
        } else if (NetgearUtils.isAlphaNumeric(stringOfPackets)) {
            lengthInString = stringOfPackets.replaceAll("0", "");
            lengthInInt = NetgearUtils.hex2decimal(stringOfPackets);
            NetgearUtils.showLog(TAG, "lengthInString.replace(0,) : " + stringOfPackets.replaceAll("0", ""));
        }
        // Clamps the length to the whole bytes left after the length field. With 40 hex characters
        // of data and indexVal 4, remainingLength = (40 - 8) / 2 = 16, so a declared 0x0020 (32)
        // becomes 16. This keeps getValue inside the array.
        int remainingLength = Math.max(0, (packets.length - (indexVal + 4)) / 2);
        if (lengthInInt < 0 || lengthInInt > remainingLength) {
            lengthInInt = remainingLength;
        }
        NetgearUtils.showLog(TAG, "length is : " + lengthInInt);
        // Advances the cursor by the value's hex characters; the tag and length fields are counted
        // by the 8 * bitIndex term.
        bitLength = bitLength + (lengthInInt * 2);
        NetgearUtils.showLog(TAG, "bitLength : " + bitLength);
        getValue(indexVal + 4, (lengthInInt * 2), packets);
    }

    /**
     * get value for TLV
     *
     * @param indexVal int value
     * @param length   int Value
     * @param packets  char[] data
     */
    private void getValue(int indexVal, int length, char[] packets) {
        // Copies length hex characters starting at indexVal, which the clamp in getSequenceLength
        // keeps within the array; a length of 0 gives an empty string.
        char substringOfPackets[] = new char[length];
        String stringOfPackets = "";
        int counterIndex = 0;

        for (int tempIndex = indexVal; tempIndex < packets.length; tempIndex++) {
            if (counterIndex < length) {
                substringOfPackets[counterIndex] = packets[tempIndex];
                counterIndex++;
            }
        }
        stringOfPackets = String.valueOf(substringOfPackets);
        // Incremented before parsing, so the first record is case 1 in ParseTLVData and the next
        // cursor position counts this record.
        bitIndex++;
        ParseTLVData(stringOfPackets);
    }

    /**
     * Parse TLV Data.
     *
     * @param valueIs value to be saved.
     */
    private void ParseTLVData(String valueIs) {
        // Computed for every record but used only by the numeric cases 2, 9 and 10.
        int decimalValue = 0;
        decimalValue = NetgearUtils.hex2decimal(valueIs);
        NetgearUtils.showLog(TAG, "bitIndex : " + bitIndex + "   valueIs : " + valueIs);
        // The field is chosen by record order, not by tag: the first record is the model number,
        // the second the type, and so on; records past the fifteenth are ignored.
        switch (bitIndex) {

            case 1: {
                NetgearUtils.showLog(TAG, "product name : " + NetgearUtils.unHex(valueIs));
                nsdpModel.setModelNumber(NetgearUtils.unHex(valueIs));
            }
            break;

            case 2: {
                nsdpModel.setDeviceType(NSDPUtils.getProductType(decimalValue));
            }
            break;

            case 3: {
                NetgearUtils.showLog(TAG, "Switch Name: " + NetgearUtils.unHex(valueIs));
                try {
                    // unHex yields one char per byte. Re-encoding as ISO-8859-1 restores the raw
                    // bytes, which are then decoded as UTF-8 so that multi-byte names come out
                    // whole.
                    switchName = new String(NetgearUtils.unHex(valueIs).getBytes("ISO-8859-1"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                nsdpModel.setName(switchName);
            }
            break;

            case 4: {
                NetgearUtils.showLog(TAG, "Switch setMAC_ADDRESS: " + NSDPUtils.getProductMACAddress(valueIs));
                nsdpModel.setDeviceMacAddress(NSDPUtils.getProductMACAddress(valueIs));
            }
            break;

            case 5: {
                NetgearUtils.showLog(TAG, "Switch setLOCATION: " + valueIs);
                nsdpModel.setLocation(NetgearUtils.unHex(valueIs));
            }
            break;

            case 6: {
                switchIpAdress = NSDPUtils.getProductIP4Address(valueIs);
                NetgearUtils.showLog(TAG, "Switch setIp: " + NSDPUtils.getProductIP4Address(valueIs));
                nsdpModel.setIp(NSDPUtils.getProductIP4Address(valueIs));
            }
            break;

            case 7: {
                switchSubnetMask = NSDPUtils.getProductIP4Address(valueIs);
                NetgearUtils.showLog(TAG, "Switch setNETWORK_MASK: " + NSDPUtils.getProductIP4Address(valueIs));
                nsdpModel.setNetworkMask(NSDPUtils.getProductIP4Address(valueIs));
            }
            break;

            case 8: {
                switchGateway = NSDPUtils.getProductIP4Address(valueIs);
                NetgearUtils.showLog(TAG, "Switch setGATEWAY_ADDRESS: " + NSDPUtils.getProductIP4Address(valueIs));
                nsdpModel.setGatewayAddress(NSDPUtils.getProductIP4Address(valueIs));
            }
            break;

            case 9: {
                dhcpStatus = NSDPUtils.getProductDHCP(decimalValue);
                NetgearUtils.showLog(TAG, "Switch setDHCP_MODE: " + NSDPUtils.getProductDHCP(decimalValue));
                nsdpModel.setDhcpMode(NSDPUtils.getProductDHCP(decimalValue));
            }
            break;

            case 10: {
                NetgearUtils.showLog(TAG, "Switch setNUMBER_OF_IMAGE: " + NSDPUtils.getProductNumberOfImage(decimalValue));
                noOfImage = NSDPUtils.getProductNumberOfImage(decimalValue);
                nsdpModel.setNumberOfImage(NSDPUtils.getProductNumberOfImage(decimalValue));
            }
            break;

            case 11: {
                NetgearUtils.showLog(TAG, "Switch setIMAGE1_FW_VERSION: " + NetgearUtils.unHex(valueIs));
                image1Version = NetgearUtils.unHex(valueIs);
                nsdpModel.setImage1FwVersion(NetgearUtils.unHex(valueIs));
            }
            break;

            case 12: {
                NetgearUtils.showLog(TAG, "Switch setIMAGE2_FW_VERSION: " + NetgearUtils.unHex(valueIs));
                image2Version = NetgearUtils.unHex(valueIs);
                nsdpModel.setImage2FwVersion(NetgearUtils.unHex(valueIs));
            }
            break;

            case 13: {
                NetgearUtils.showLog(TAG, "Switch setACTIVE_IMAGE: " + valueIs.replace("0", ""));
                // Every zero character is removed, so 0002 becomes 2.
                activeImage = valueIs.replace("0", "");
                nsdpModel.setActiveImage(valueIs.replace("0", ""));
            }
            break;

            case 14: {
                if (valueIs != null)
                    nsdpModel.setEnhanceSecurity(NetgearUtils.hex2decimal(valueIs));
                else
                    nsdpModel.setEnhanceSecurity(1);
                NetgearUtils.showLog(TAG, "valueIs for Enhance security: " + valueIs);
            }
            break;

            case 15: {
                // Keeps only the letters, digits and spaces of the decoded text.
                NetgearUtils.showLog(TAG, "valueIs of serial number at 14 is : " + NetgearUtils.unHex(valueIs).replaceAll("[^A-Za-z0-9 ]", ""));
                nsdpModel.setSerialNumber(NetgearUtils.unHex(valueIs).replaceAll("[^A-Za-z0-9 ]", ""));
            }
            break;

        }
    }

    private String createNSDPPacket() {
        // Builds the request as a hex string by joining fixed fields in order: two reserve words,
        // this device's MAC, the target agent id, the sequence number, the signature, a fixed
        // payload and an end marker.
        String packet = "";

        String tempReserve_Bytes_1 = "01010000";

        String tempReserve_Bytes_2 = "00000000";
        NetgearUtils.showLog(TAG, "NetgearUtils.getMacAddress(mActivity): " + NetgearUtils.getMacAddress(mActivity));
        NetgearUtils.showLog(TAG, "agendId: " + agendId);
        String tempMACAddress = NetgearUtils.getMacAddress(mActivity);
        String tempAgendID = agendId;

        // Zero-padded by a string prefix, so a one-digit value gives 8 hex characters (4 bytes);
        // for example, 5 becomes 00000005.
        String tempSeqNo = "0000000" + sequenceNo;
        String tempNSDPSignature = "4e534450"; //NSDP
        String nsdpPayload = "000000000001000000020000000300000004000000050000000600000007000000080000000b0000000c0000000d0000000e0000000f00000014000078000000";
        String tempEndSignature = "ffff0000";
        // Replies are read for the agent id at hex offset 28, so the fields before agendId must
        // keep their lengths.
        packet = tempReserve_Bytes_1 + tempReserve_Bytes_2 + tempMACAddress + tempAgendID + tempSeqNo + tempNSDPSignature + nsdpPayload + tempEndSignature;

        return packet;
    }

    /**
     * Can be called from another thread to stop a blocked receive: closing the socket makes
     * receive throw, and clearing the shared flag ends the loop. The lock is released only if it
     * is held, so repeated calls do nothing further.
     */
    public void closeSocket() {
        if (datagramsocket != null)
            datagramsocket.close();
        if (multicastLock != null && multicastLock.isHeld())
            multicastLock.release();
        this.isNSDPEnable = false;
    }
}
