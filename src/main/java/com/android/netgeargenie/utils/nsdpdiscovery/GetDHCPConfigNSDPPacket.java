package com.android.netgeargenie.utils.nsdpdiscovery;

import android.app.Activity;
import android.net.wifi.WifiManager;

import com.android.netgeargenie.iclasses.onSwitchConfigNSDPListener;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Enumeration;

public class GetDHCPConfigNSDPPacket implements Runnable {

    private final String logTag = GetDHCPConfigNSDPPacket.class.getSimpleName();
    /**
     * Hex text of the latest datagram received by any instance, overwritten on every receive.
     */
    public static String receivedData = "";
    private Activity activity;
    private String agentId;

    /**
     * Number of TLVs parsed so far in the current reply; handleTlvValue also uses it to select the
     * field.
     */
    private int bitIndex = 0;
    /**
     * Total hex characters of TLV values consumed so far. Together with bitIndex it gives the next
     * TLV offset, bitIndex * 8 + bitLength.
     */
    private int bitLength = 0;
    /**
     * These strings only feed a log line in receiveResponses; switchName is also passed to the
     * model.
     */
    private String switchName = "";
    private String ipAddress = "";
    private String gatewayAddress = "";
    private String networkMask = "";
    private String dhcpMode = "";
    private String numberOfImage = "";
    private String image1FwVersion = "";
    private String image2FwVersion = "";
    private String activeImage = "";
    private DatagramSocket socket;
    /**
     * Agent id taken from the latest reply that contains ffff, shared by all instances.
     */
    public static String strAgentId = "";
    private onSwitchConfigNSDPListener listener;
    /**
     * Because this is static, closeSocket on any instance stops every instance's receive loop at
     * its next pass, and callBroadcast on any instance sets it back to true.
     */
    public static volatile boolean isNSDPEnable = true;

    /**
     * Replaced for each reply that passes the NSDP text check; handleTlvValue fills it, and the
     * listener receives it.
     */
    private DiscoveredDeviceModel deviceModel;
    private boolean useAltPort;
    private int sequenceNumber;

    /**
     * Only stores the arguments for run; no socket is opened until run or callBroadcast is called.
     */
    public GetDHCPConfigNSDPPacket(Activity activity, String agentId,
                                   onSwitchConfigNSDPListener listener, boolean useAltPort, int sequenceNumber) {
        this.activity = activity;
        this.agentId = agentId;
        this.listener = listener;
        this.useAltPort = useAltPort;
        this.sequenceNumber = sequenceNumber;
        NetgearUtils.showLog(logTag, "Agent Id: " + agentId);
    }

    /**
     * Builds the request as hex text: a fixed header, this device's MAC, the target agent id, the
     * sequence number padded with seven zeros (5 becomes 00000005) and a fixed block of request
     * fields.
     */
    private String buildRequestPacket() {
        String requestPacket = "";

        NetgearUtils.showLog(logTag, "NetgearUtils.getMacAddress(mActivity): " + NetgearUtils.getMacAddress(activity));
        NetgearUtils.showLog(logTag, "agentId: " + agentId);
        String macAdd = NetgearUtils.getMacAddress(activity);
        String sequence_number = "0000000" + sequenceNumber;
        String request_order = "4e534450000000000001000000020000000300000004000000050000000600000007000000080000000b0000000c0000000d0000000e0000000f00000014000078000000ffff0000";

        // The result goes through hexStringToByteArray, so the MAC returned by getMacAddress and
        // agentId must already be hex text.
        requestPacket = "0101" + "000000000000" + macAdd + agentId + sequence_number + request_order;

        return requestPacket;
    }

    /**
     * Stores the arguments again so it can be called directly as well as through run. Resetting
     * isNSDPEnable keeps an earlier closeSocket from ending the new receive loop at once.
     */
    public void callBroadcast(Activity activity, String agentId,
                              onSwitchConfigNSDPListener listener, boolean useAltPort, int sequenceNumber) {
        this.activity = activity;
        isNSDPEnable = true;
        this.agentId = agentId;
        this.useAltPort = useAltPort;
        this.listener = listener;
        this.sequenceNumber = sequenceNumber;

        NetgearUtils.showLog(logTag, "*************SEND NSDP PACKET callBroadcast**********");

        // The lock is held while sending and for the whole receive loop; the finally block
        // releases it even when an exception ends the call.
        WifiManager.MulticastLock multicastLock = NetgearUtils.acquireWiFiLock(activity, "NSDP");

        try {
            // Created unbound (null address) so that setReuseAddress can be applied, since that
            // option has to be set before the socket is bound.
            socket = new DatagramSocket(null);
            InetSocketAddress inetSocketAddress;
            if (this.useAltPort) {
                inetSocketAddress = new InetSocketAddress(63323);
            } else {
                inetSocketAddress = new InetSocketAddress(63321);
            }
            // Allow re-use of the socket
            socket.setReuseAddress(true);
            socket.setBroadcast(true);

            // Accept UDP traffic on port 63321, or 63323 for the alternate port
            socket.bind(inetSocketAddress);

            byte[] bytesToSend = NetgearUtils.hexStringToByteArray(buildRequestPacket());

            Enumeration<NetworkInterface> interfaces = NetworkInterface
                    .getNetworkInterfaces();

            // When a target is set, one unicast datagram goes to it on 63322 or 63324 and the
            // interface loop is skipped.
            if (NSDPUtils.target() != null) socket.send(new DatagramPacket(bytesToSend, bytesToSend.length, NSDPUtils.target(), this.useAltPort ? 63324 : 63322));
            else while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();

                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue; // Don't want to broadcast to the loopback or inactive interface!
                }

                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                    InetAddress broadcast = interfaceAddress.getBroadcast();
                    if (broadcast == null) {
                        continue;
                    }

                    // Broadcast to port 63322, or 63324 for the alternate port
                    DatagramPacket sendPacket;
                    if (this.useAltPort) {
                        sendPacket = new DatagramPacket(bytesToSend, bytesToSend.length, InetAddress.getByName("255.255.255.255"), 63324);
                    } else {
                        sendPacket = new DatagramPacket(bytesToSend, bytesToSend.length, InetAddress.getByName("255.255.255.255"), 63322);
                    }
                    NetgearUtils.showLog(logTag, "sending_Bytes :" + NetgearUtils.convertToHexString(sendPacket.getData()));
                    socket.send(sendPacket);
                }

            }

            // Blocks here until the loop stops, so the log line below only runs after closeSocket
            // or after the flag is cleared.
            receiveResponses();

            NetgearUtils.showLog(logTag, getClass().getName() + ">>> Done looping over all network interfaces. Now waiting for a reply!");

        } catch (SocketException e) {
            // Errors from binding or sending land here, and receiveResponses is then never
            // reached.
            NetgearUtils.showLog(logTag, "print exception socket: " + e.getMessage());
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exc: " + e.getMessage());
        } finally {
            NetgearUtils.releaseWiFiLock(multicastLock);
        }
    }

    /**
     * Runs until isNSDPEnable is false or the socket is closed. No timeout is set, so each pass
     * blocks in receive until a datagram arrives or closeSocket makes receive throw; the
     * IOException handler logs that, and the loop condition then ends the loop.
     */
    private void receiveResponses() {

        // A datagram longer than 9216 bytes is truncated to this size by receive.
        byte[] buffer = new byte[9216];
        DatagramPacket receivePacket = new DatagramPacket(buffer, buffer.length);

        NetgearUtils.showLog(logTag, "isNSDPEnable: " + isNSDPEnable);
        while (isNSDPEnable && socket != null && !socket.isClosed()) {

            try {
                if (socket != null && !socket.isClosed()) {

                    socket.receive(receivePacket); //receive packet

                    // copyOf trims to the received length, so bytes left in the reused buffer by
                    // an earlier, longer datagram are not included.
                    receivedData = NetgearUtils.convertToHexString(Arrays.copyOf(receivePacket.getData(), receivePacket.getLength()));
                    NetgearUtils.showLog(logTag, "strReceivedData : " + receivedData);

                    // The text form is used only for the NSDP marker check; parsing works on the
                    // hex string.
                    String strReceivedData = NetgearUtils.unHex(receivedData);


                    if (receivedData != null && (strReceivedData.contains("NSDP") || strReceivedData.contains("nsdp"))) {
                        // A fresh model for each accepted reply, so fields from an earlier reply
                        // do not carry over.
                        deviceModel = new DiscoveredDeviceModel();
                        if (receivedData.contains("ffff")) {
                            NetgearUtils.showLog(logTag, "Contains ffff");

                            // agent id is the 12 hex characters at offset 28
                            strAgentId = receivedData.substring(28, 28 + 12);
                            NetgearUtils.showLog(logTag, "strAgentId: " + strAgentId + " agentId: " + agentId);
                            // Replies from other switches are skipped, and the comparison ignores
                            // the case of the hex digits. Without a listener, no reply is parsed.
                            if (listener != null && strAgentId.equalsIgnoreCase(agentId)) {
                                NetgearUtils.showLog(logTag, "Response Agent_id--" + strAgentId);

                                deviceModel.setStrAgentId(strAgentId);

                                int packetsInBits = 0;

                                String TLVStringData = "";
                                // The TLVs start at hex offset 64 (byte 32) and end before the
                                // last ffff. If the last ffff lies before offset 64, substring
                                // throws and the catch below logs it.
                                TLVStringData = receivedData.substring(64, receivedData.lastIndexOf("ffff"));
                                // Reset because the cursor fields keep their values from one reply
                                // to the next.
                                bitIndex = 0;
                                bitLength = 0;
                                NetgearUtils.showLog(logTag, "TLVStringData : " + TLVStringData);
                                packetsInBits = TLVStringData.length();
                                char[] newSubNSDPPckt = new char[packetsInBits];
                                for (int j = 0; j < TLVStringData.length(); j++) {
                                    newSubNSDPPckt[j] = TLVStringData.charAt(j);
                                }

                                int i = 0;
                                // Each pass parses one TLV starting at bitIndex * 8 + bitLength,
                                // that is, 8 header characters for every TLV seen plus all value
                                // characters so far. For example, if the first length field yields
                                // 20, that TLV holds 40 value characters and the second TLV starts
                                // at 8 + 40 = 48. A length of 0 still moves i on by 8, so the loop
                                // ends.
                                while (i < packetsInBits) {
                                    int varNSDPPcktIndx = bitIndex * 8 + bitLength;
                                    parseTlv(varNSDPPcktIndx, newSubNSDPPckt);
                                    i = (bitIndex * 8) + bitLength;
                                    NetgearUtils.showLog(logTag, "value of i : " + i + "\npacketsInBits : " + packetsInBits);
                                }
                                NetgearUtils.showLog(logTag, "here..............");


                                // Overrides whatever TLV 2 set through getProductType.
                                deviceModel.setDeviceType("SWITCH");

                                // Built only for the log line below.
                                String string =
                                        switchName + "~" + ipAddress + "~" + gatewayAddress + "~" + networkMask + "~" + dhcpMode + "~" +
                                                numberOfImage + "~" + image1FwVersion + "~" + image2FwVersion + "~" + activeImage;
                                NetgearUtils.showLog(logTag, "string: " + string);
                                // Called on the thread running this loop, once for each matching
                                // reply.
                                listener.onSwitchFoundSuccess(deviceModel);
                            } else {
                                NetgearUtils.showLog(logTag, "Received response is not of targeted switch");
                            }
                        } else {
                            NetgearUtils.showLog(logTag, "Receive data does not contains ffff");
                        }
                    } else {
                        NetgearUtils.showLog(logTag, "Else of strReceivedData.matches(\".*[1-9].*\")");
                    }
                } else {
                    if (socket == null) {
                        NetgearUtils.showLog(logTag, "datagram socket is null");
                    } else if (socket.isClosed()) {
                        NetgearUtils.showLog(logTag, "datagram socket is isClosed");
                    } else {
                        NetgearUtils.showLog(logTag, "Some other problem");
                    }
                }
            }catch (IOException io){
                NetgearUtils.showLog(logTag, "print exception io: " + io.getMessage());
            } catch (Exception ex) {
                NetgearUtils.showLog(logTag, ex.getMessage());
            }
        }
    }

    /**
     * Skips the 4-character type field. The type code is never read, so handleTlvValue picks the
     * field by the TLV's order in the reply, not by its type.
     */
    private void parseTlv(int varNSDPPcktIndx, char[] newSubNSDPPckt) {
        int varNSDPTlvLen = varNSDPPcktIndx + 4;

        parseTlvLength(varNSDPTlvLen, newSubNSDPPckt);
    }

    private void parseTlvLength(int varNSDPTlvLen, char[] newSubNSDPPckt) {
        String lengthInString = "";
        char[] lengthInChar = new char[4];
        int count = 0;

        //  getting length of TLV value  as charArray
        for (int i = varNSDPTlvLen; i < newSubNSDPPckt.length; i++) {
            if (count < 4) {
                lengthInChar[count] = newSubNSDPPckt[i];
                count++;
            }
        }

        //convert into String
        lengthInString = new String(lengthInChar);

        int length = 0;
        // An all-digit length takes this branch. For the third TLV (bitIndex 2), the text first
        // goes through convertStringToInt and the decimal text of that int is then passed to
        // hex2decimal; if the conversion throws, 0 is used.
        if (lengthInString.matches("[0-9]+")) {
            if (bitIndex == 2) {
                try {
                    length = NetgearUtils.convertStringToInt(lengthInString);
                } catch (Exception e) {
                    NetgearUtils.showErrorLog(logTag, e.toString());
                }
                length = NetgearUtils.hex2decimal(length + "");
                NetgearUtils.showLog(logTag, "lengthInString hex2decimal" + length);
            } else {
                NetgearUtils.showLog(logTag, "lengthInString is : " + lengthInString);
                length = NetgearUtils.hex2decimal(lengthInString);
            }
        } else if (lengthInString.replace("0", "").matches("[a-z]+") ||
                NetgearUtils.isAlphaNumeric(lengthInString)) {
            // A length made only of lowercase letters and zeros, or one accepted by
            // isAlphaNumeric, goes straight to hex2decimal; anything else leaves length at 0.
            length = NetgearUtils.hex2decimal(lengthInString);
            NetgearUtils.showLog(logTag, "lengthInString.replace(0,) : " + (lengthInString.replace("0", "")));
        }
        NetgearUtils.showLog(logTag, "length is : " + length);

        // length counts bytes, and each byte is 2 hex characters, so the value spans 2 * length
        // characters.
        bitLength = bitLength + (2 * length);
        NetgearUtils.showLog(logTag, "bitLength : " + bitLength);


        int varNumberValues = varNSDPTlvLen + 4;  //skipping the 4 length characters of the TLV


        //  extracting
        extractValue(varNumberValues, (2 * length), newSubNSDPPckt);
    }

    private void extractValue(int varNumberValues, int length, char[] newSubNSDPPckt) {
        String valueIs = "";
        char[] values = new char[length];
        int count = 0;

        for (int i = varNumberValues; i < newSubNSDPPckt.length; i++) {
            if (count < length) {

                values[count] = newSubNSDPPckt[i];
                count++;
            }
        }

        bitIndex++;
        valueIs = String.valueOf(values);
        handleTlvValue(valueIs);
    }

    /**
     * Dispatches on bitIndex, the 1-based position of the TLV just read; positions above 15 are
     * ignored. val is computed for every TLV, but only cases 2, 9 and 10 use it.
     */
    private void handleTlvValue(String values) {
        int val = NetgearUtils.hex2decimal(values);
        String model_name_Decoded;
        NetgearUtils.showLog(logTag, "bitIndex : " + bitIndex + "   valueIs : " + values);
        switch (bitIndex) {
            case 1:  //product name
                model_name_Decoded = NetgearUtils.unHex(values);
                NetgearUtils.showLog(logTag, "product name : " + model_name_Decoded);
                deviceModel.setModelNumber(model_name_Decoded);
                break;
            case 2:
                deviceModel.setDeviceType(NSDPUtils.getProductType(val));
                break;
            case 3:
                parseSwitchName(values);
                break;
            case 4:
                NetgearUtils.showLog(logTag, "Switch setMacAddress: " + NSDPUtils.joinHexPairs(values));
                deviceModel.setDeviceMacAddress(NSDPUtils.joinHexPairs(values));
                break;
            case 5:
                NetgearUtils.showLog(logTag, "Switch setLocation: " + values);
                deviceModel.setLocation(NetgearUtils.unHex(values));
                break;
            case 6:
                // Also kept in its field for the log line in receiveResponses, as are the mask,
                // gateway, DHCP, image and active-image values below.
                ipAddress = NSDPUtils.hexToDottedDecimal(values);
                NetgearUtils.showLog(logTag, "Switch setIp: " + NSDPUtils.hexToDottedDecimal(values));
                deviceModel.setIp(NSDPUtils.hexToDottedDecimal(values));
                break;
            case 7:
                networkMask = NSDPUtils.hexToDottedDecimal(values);
                NetgearUtils.showLog(logTag, "Switch setNetworkMask: " + NSDPUtils.hexToDottedDecimal(values));
                deviceModel.setNetworkMask(NSDPUtils.hexToDottedDecimal(values));
                break;
            case 8:
                gatewayAddress = NSDPUtils.hexToDottedDecimal(values);
                NetgearUtils.showLog(logTag, "Switch setGatewayAddress: " + NSDPUtils.hexToDottedDecimal(values));
                deviceModel.setGatewayAddress(NSDPUtils.hexToDottedDecimal(values));
                break;
            case 9:
                dhcpMode = NSDPUtils.getProductDHCP(val);
                NetgearUtils.showLog(logTag, "Switch setDhcpMode: " + NSDPUtils.getProductDHCP(val));
                deviceModel.setDhcpMode(NSDPUtils.getProductDHCP(val));
                break;
            case 10:

                NetgearUtils.showLog(logTag, "Switch setNumberOfImage: " + NSDPUtils.getProductNumberOfImage(val));
                numberOfImage = NSDPUtils.getProductNumberOfImage(val);
                deviceModel.setNumberOfImage(NSDPUtils.getProductNumberOfImage(val));
                break;

            case 11:
                NetgearUtils.showLog(logTag, "Switch setImage1FwVersion: " + NetgearUtils.unHex(values));
                image1FwVersion = NetgearUtils.unHex(values);
                deviceModel.setImage1FwVersion(NetgearUtils.unHex(values));
                break;

            case 12:
                NetgearUtils.showLog(logTag, "Switch setImage2FwVersion: " + NetgearUtils.unHex(values));
                image2FwVersion = NetgearUtils.unHex(values);
                deviceModel.setImage2FwVersion(NetgearUtils.unHex(values));
                break;
            case 13:

                // Removes every '0' character, not only leading ones, so 0001 becomes 1.
                NetgearUtils.showLog(logTag, "Switch setActiveImage: " + values.replace("0", ""));
                activeImage = values.replace("0", "");
                deviceModel.setActiveImage(values.replace("0", ""));
                break;
            case 14:

                if (values != null) {
                    deviceModel.setEnhanceSecurity(NetgearUtils.hex2decimal(values));
                } else {
                    deviceModel.setEnhanceSecurity(1);
                }
                break;
            case 15:
                // Keeps only letters, digits and spaces from the decoded serial number.
                NetgearUtils.showLog(logTag, "valueIs of serial number at 14 is : "
                        + (NetgearUtils.unHex(values)).replaceAll("[^A-Za-z0-9 ]", ""));
                deviceModel.setSerialNumber(((NetgearUtils.unHex(values)).replaceAll("[^A-Za-z0-9 ]", "")));
                break;

            default:
                // nothing
                break;
        }
    }


    /**
     * Reads each character of the unHex result as one byte (ISO-8859-1) and decodes those bytes as
     * UTF-8. A name sent as UTF-8 therefore comes out as its characters when unHex yields one
     * character per byte. If decoding fails, switchName keeps its earlier value, which may come
     * from a previous reply.
     */
    private void parseSwitchName(String valueIs) {

        NetgearUtils.showLog(logTag, "Switch Name: " + NetgearUtils.unHex(valueIs));
        try {
            switchName = new String(NetgearUtils.unHex(valueIs).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, e.getMessage());
        }

        deviceModel.setName(switchName);

    }

    /**
     * Closing the socket makes a receive blocked in another thread throw, and clearing the flag
     * stops the loop from starting another pass.
     */
    public void closeSocket() {
        if (socket != null) socket.close();
        isNSDPEnable = false;
    }

    @Override
    public void run() {
        // Runs the whole send-and-listen cycle on the calling thread, which stays blocked until
        // closeSocket is called.
        callBroadcast(this.activity, this.agentId, this.listener, this.useAltPort, this.sequenceNumber);
    }
}
