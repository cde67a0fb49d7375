/*
 * Asks one switch, chosen by its agent id, for its identity and IP settings over NSDP, and turns
 * each matching UDP reply into a DiscoveredDeviceModel for the listener. run calls callBroadcast,
 * which binds a UDP socket and sends the packet from buildDiscoveryPacket, either to
 * NSDPUtils.target() or as a broadcast. It then blocks in receiveResponses until closeSocket is
 * called from another thread. Each reply from the requested agent has its TLV section walked by
 * skipTlvHeader, readTlvLength, readTlvValue and applyTlvValue in turn. These share the cursor
 * fields bitIndex and bitLength and the current deviceModel, and each value is assigned by its
 * TLV's position in the reply.
 */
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

public class GetDHCPConfigNewNSDPPacket implements Runnable{

    private final String logTag = GetDHCPConfigNewNSDPPacket.class.getSimpleName();
    private Activity activity;
    private DatagramSocket socket;

    /**
     * Values from the latest parsed replies. They are read only by the joined log line after
     * parsing; the model receives the same values through its setters.
     */
    private String agentId, ipAddress, gatewayAddress, networkMask, dhcpMode, switchName, numberOfImage, image1FwVersion, image2FwVersion,
            activeImage;
    /**
     * Rebuilt for every NSDP datagram, before the agent id is checked, and filled by applyTlvValue
     * and readSwitchName while a reply is parsed.
     */
    private DiscoveredDeviceModel deviceModel;
    private onSwitchConfigNSDPListener listener;
    /**
     * Cursor for one reply. bitIndex counts the TLVs consumed and picks the field in
     * applyTlvValue; bitLength sums the hex characters of their values. Each type and length
     * header takes 8 hex characters, so the next TLV starts at bitIndex * 8 + bitLength.
     */
    private int bitIndex, bitLength;
    /**
     * Static, so every instance shares it: callBroadcast on any instance sets it and closeSocket
     * on any instance clears it. volatile lets the receiving thread see a clear made on another
     * thread.
     */
    public static volatile boolean isNSDPEnable=true;
    private boolean smartSwitch;

    /**
     * Parsed strings start empty so that the joined log line shows empty text for fields no reply
     * has filled yet.
     */
    public GetDHCPConfigNewNSDPPacket(Activity activity, String agentId, onSwitchConfigNSDPListener listener, boolean smartSwitch) {

        this.activity = activity;
        this.bitIndex = 0;
        this.bitLength = 0;
        this.switchName = "";
        this.ipAddress = "";
        this.gatewayAddress = "";
        this.networkMask = "";
        this.dhcpMode = "";
        this.numberOfImage = "";
        this.image1FwVersion = "";
        this.image2FwVersion = "";
        this.activeImage = "";
        this.agentId = agentId;
        this.listener = listener;
        this.smartSwitch=smartSwitch;
        NetgearUtils.showLog(logTag, "Agent Id: " + agentId);
    }

    /**
     * Builds the request as a hex string, two characters per byte, which callBroadcast converts
     * with hexStringToByteArray. The header is version, command, two reserved fields, this
     * device's MAC, the target agent id, sequence 00000001, the signature and another reserved
     * field. Each wanted TLV follows as its 4-character type with a 0000 length, and ffff plus
     * 0000 closes the list. The 14 requested types, from product name to serial number, are in the
     * same order as cases 1 to 14 of applyTlvValue.
     */
    private String buildDiscoveryPacket() {

        NetgearUtils.showLog(logTag, "NetgearUtils.getMacAddress(mActivity): " + NetgearUtils.getMacAddress(activity));
        NetgearUtils.showLog(logTag, "agentId: " + agentId);
        return NSDPKeyHelper.NSDP_VERSION + NSDPKeyHelper.NSDP_COMMAND
                + NSDPKeyHelper.NSDP_RESERVE2 + NSDPKeyHelper.NSDP_RESERVE
                + NetgearUtils.getMacAddress(activity) + agentId
                + "00000001" + NSDPKeyHelper.NSDP_SIGNATURE + NSDPKeyHelper.NSDP_RESERVE
                + NSDPKeyHelper.NSDP_TLV_PRODUCT_NAME + NSDPKeyHelper.NSDP_TLV_PRODUCT_TYPE
                + NSDPKeyHelper.NSDP_TLV_SYSTEM_NAME + NSDPKeyHelper.NSDP_TLV_MAC_ADDRESS
                + NSDPKeyHelper.NSDP_TLV_LOCATION + NSDPKeyHelper.NSDP_TLV_IP_ADDRESS
                + NSDPKeyHelper.NSDP_TLV_NETWORK_MASK + NSDPKeyHelper.NSDP_TLV_GATEWAY_ADDRESS
                + NSDPKeyHelper.NSDP_TLV_DHCP_MODE + NSDPKeyHelper.NSDP_TLV_NUMBER_OF_IMAGE
                + NSDPKeyHelper.NSDP_TLV_IMAGE1_FW_VERSION + NSDPKeyHelper.NSDP_TLV_IMAGE2_FW_VERSION
                + NSDPKeyHelper.NSDP_TLV_ACTIVE_IMAGE + NSDPKeyHelper.NSDP_TLV_SERIAL_NUMBER
                + NSDPKeyHelper.NSDP_TLV_LAST_ONE + NSDPKeyHelper.NSDP_TLV_EMPTY;

    }

    /**
     * Keeps receiving until the socket is closed or the shared flag is cleared, and the flag is
     * only checked between datagrams, so callBroadcast stays here until then. A datagram is parsed
     * only if its decoded text contains NSDP in upper or lower case, its hex contains ffff, and
     * its agent id matches. An exception while handling one datagram is logged, and the loop goes
     * on to the next one.
     */
    private void receiveResponses() {

        // getData returns this whole 9216-byte buffer, so only the received length is converted
        // below.
        byte[] receivedBuffer = new byte[NSDPKeyHelper.BYTE_ARRAY_SIZE];

        DatagramPacket receivePacket = new DatagramPacket(receivedBuffer, receivedBuffer.length);

        NetgearUtils.showLog(logTag, "isNSDPEnable: "+ isNSDPEnable);

        while (isNSDPEnable && socket != null && !socket.isClosed()) {

            try {

                if (socket != null && !socket.isClosed()) {

                    // This blocks until a datagram arrives. closeSocket wakes it by closing the
                    // socket; the resulting exception is caught below and the loop ends on the
                    // closed socket.
                    socket.receive(receivePacket);

                    String strReceivedData = NetgearUtils.convertToHexString(Arrays.copyOf(receivePacket.getData(), receivePacket.getLength()));
                    NetgearUtils.showLog(logTag, "strReceivedData : " + strReceivedData);
                    String unHex = NetgearUtils.unHex(strReceivedData);
                    // Any datagram whose decoded text has neither form of NSDP_KEY only gets a log
                    // line.
                    if (strReceivedData != null && (unHex.contains(NSDPKeyHelper.NSDP_KEY) || unHex.contains("nsdp"))) {

                        deviceModel = new DiscoveredDeviceModel();

                        if (strReceivedData.contains(NSDPKeyHelper.NSDP_TLV_LAST_ONE_NEW)) {
                            NetgearUtils.showLog(logTag, "Contains ffff");
                            // These offsets follow the header layout built in
                            // buildDiscoveryPacket: 16 hex characters of version, command and
                            // reserved fields, then the first MAC at 16 to 28 and the agent id at
                            // 28 to 40. agentId must therefore be 12 hex characters to ever match.
                            String strAgentId = strReceivedData.substring(28, 40);
                            NetgearUtils.showLog(logTag, "strAgentId: " + strAgentId + " agentId: " + agentId);
                            if (listener != null && strAgentId.equalsIgnoreCase(agentId)) { // only handle responses from the requested agent

                                NetgearUtils.showLog(logTag, "Response Agent_id--" + strAgentId);

                                deviceModel.setStrAgentId(strAgentId); // Set Agent ID

                                // TLV section between the header and the end marker
                                String tlvStringData = strReceivedData.substring(64, strReceivedData.lastIndexOf(NSDPKeyHelper.NSDP_TLV_LAST_ONE_NEW) - 2);
                                // The cursor is reset for every reply because bitIndex and
                                // bitLength are fields. Without this, a second reply would be read
                                // from where the first one ended, and its values would land in the
                                // wrong cases.
                                bitIndex = 0;
                                bitLength = 0;
                                NetgearUtils.showLog(logTag, "tlvStringData : " + tlvStringData);
                                // The section starts at index 64, after the 32-byte header, and
                                // ends two characters before the last ffff. If that end falls
                                // before 64, substring throws and the catch below drops the whole
                                // reply.
                                int packetsInBits = tlvStringData.length();
                                char[] arrayChar = new char[packetsInBits];
                                for (int i = 0; i < tlvStringData.length(); i++) {
                                    arrayChar[i] = tlvStringData.charAt(i);
                                }
                                // Each pass reads one TLV: skipTlvHeader advances both counters,
                                // and i is recomputed from them. Example: a first TLV with length
                                // 0004 sets bitIndex to 1 and bitLength to 8, so the next TLV
                                // starts at 1 * 8 + 8 = 16. A TLV whose length reads as 0 still
                                // moves i forward by 8 through bitIndex.
                                for (int i = 0; i < packetsInBits;) {
                                    i = bitIndex * 8 + bitLength;

                                    skipTlvHeader(i, arrayChar);

                                    i = bitIndex * 8 + bitLength;

                                    NetgearUtils.showLog(logTag, "value of i : " + i + "\npacketsInBits : " + packetsInBits);

                                }
                                NetgearUtils.showLog(logTag, "here..............");
                                // Replaces the type set from the second TLV, so the model passed
                                // on says SWITCH.
                                deviceModel.setDeviceType("SWITCH");
                                // Built only for the log line below; the listener receives the
                                // model, not this string.
                                String string=switchName +"~"+ipAddress+"~"+gatewayAddress+"~"+networkMask+"~"+dhcpMode+"~"+numberOfImage+"~"+image1FwVersion+"~"+image2FwVersion+"~"+activeImage;
                                NetgearUtils.showLog(logTag, "string: " + string);
                                // Called on the thread running callBroadcast, once per matching
                                // reply, so a switch that answers twice is reported twice.
                                listener.onSwitchFoundSuccess(deviceModel);
                            }
                        } else
                            NetgearUtils.showLog(logTag, "Receive data does not contains ffff");
                    } else
                        NetgearUtils.showLog(logTag, "Else of strReceivedData.matches(\".*[1-9].*\")");
                } else {
                    if (socket == null)
                        NetgearUtils.showLog(logTag, "datagram socket is null");

                    else if (socket.isClosed())
                        NetgearUtils.showLog(logTag, "datagram socket is isClosed");

                    else
                        NetgearUtils.showLog(logTag, "Some other problem");
                }
            } catch (IOException e) {
                NetgearUtils.showLog(logTag, e.getMessage());
            } catch (Exception e) {
                // Parse failures, such as a reply too short for the substrings above, end here,
                // and the loop then waits for the next datagram.
                NetgearUtils.showLog(logTag, e.getMessage());
            }
        }
    }


    /**
     * Decodes the hex value to text, re-encodes that text as ISO-8859-1 bytes and decodes those
     * bytes as UTF-8. When the decoded text holds one char per received byte, a name sent as UTF-8
     * gets its multi-byte characters rebuilt. If any of this throws, switchName keeps its earlier
     * value, and that value is what the model gets.
     */
    private void readSwitchName(String descriptionTLV) {

        NetgearUtils.showLog(logTag, "Switch Name: " + NetgearUtils.unHex(descriptionTLV));
        try {
            switchName = new String(NetgearUtils.unHex(descriptionTLV).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        } catch (Exception exception) {
                NetgearUtils.showLog(logTag, exception.getMessage());
        }
        deviceModel.setName(switchName);
    }

    /**
     * Runs one full send and receive cycle on the calling thread. It resets the shared flag, holds
     * the Wi-Fi multicast lock from NetgearUtils.acquireWiFiLock throughout, binds a new socket,
     * sends the request and then blocks in receiveResponses. The socket field is replaced on each
     * call, so closeSocket closes the latest socket, and the lock is released in finally whether
     * the loop ends or an exception is thrown.
     */
    public void callBroadcast(Activity activity, String agentId, onSwitchConfigNSDPListener listener, boolean smartSwitch) {

        this.activity = activity;
        // The field is static, so this resets the flag for every instance of the class, not just
        // this one.
        this.isNSDPEnable=true;
        this.agentId = agentId;
        this.smartSwitch=smartSwitch;
        this.listener = listener;
        NetgearUtils.showLog(logTag, "*************SEND NSDP PACKET callBroadcast**********");
        WifiManager.MulticastLock multicastLock = NetgearUtils.acquireWiFiLock(activity, "NSDP");
        try {
            // Created unbound so that setReuseAddress is applied before bind, since the effect of
            // that option set after binding is undefined.
            socket = new DatagramSocket(null);
            InetSocketAddress inetSocketAddress;
            // Smart switches use the second port pair. Requests go from the local sending port to
            // the switch's receiving port, and replies are read on this same bound socket.
            if (smartSwitch) {
                inetSocketAddress = new InetSocketAddress(NSDPKeyHelper.SMART_NSDP_SENDING_PORT);
            } else {
                inetSocketAddress = new InetSocketAddress(NSDPKeyHelper.NSDP_SENDING_PORT);
            }
            socket.setReuseAddress(true);
            socket.setBroadcast(true);
            socket.bind(inetSocketAddress);
            byte[] sendData = NetgearUtils.hexStringToByteArray(buildDiscoveryPacket());
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // When NSDPUtils.target() gives an address, one packet goes there and no broadcast is
            // sent.
            if (NSDPUtils.target() != null) socket.send(new DatagramPacket(sendData, sendData.length, NSDPUtils.target(), smartSwitch ? NSDPKeyHelper.SMART_NSDP_RECEIVING_PORT : NSDPKeyHelper.NSDP_RECEIVING_PORT));
            else while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue; // Do not want to use the loopback interface.
                }
                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                    if (interfaceAddress.getBroadcast() == null) {
                        continue; // means this interface does not have a broadcast address
                    }
                    DatagramPacket ipv4 = null;
                    if (smartSwitch) {
                        ipv4 = new DatagramPacket(sendData, sendData.length, InetAddress.getByName(NSDPKeyHelper.RECEIVER_IP), NSDPKeyHelper.SMART_NSDP_RECEIVING_PORT);
                    } else {
                        ipv4 = new DatagramPacket(sendData, sendData.length, InetAddress.getByName(NSDPKeyHelper.RECEIVER_IP), NSDPKeyHelper.NSDP_RECEIVING_PORT);
                    }

                    NetgearUtils.showLog(logTag, "sending_Bytes :" + NetgearUtils.convertToHexString(ipv4.getData()));
                    socket.send(ipv4);
                }
            }
            // Blocks until the loop ends, so the log line below runs only after closeSocket or a
            // cleared flag.
            receiveResponses();

            NetgearUtils.showLog(logTag,getClass().getName() + ">>> Done looping over all network interfaces. Now waiting for a reply!");

        }
        catch (SocketException e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
        catch (Exception e) {
            NetgearUtils.showLog(logTag, e.getMessage());
        }
        finally {
            NetgearUtils.releaseWiFiLock(multicastLock);
        }
    }

    /**
     * The socket is closed before the flag is cleared. The receive loop ends on the closed
     * socket either way.
     */
    public void closeSocket() {

        if (socket != null)
            socket.close();

        // The flag is static, so clearing it also ends the receive loops of other instances at
        // their next check.
        isNSDPEnable = false;
    }

    /**
     * Reads the 4-hex-character length at offset as hex. Example: "0014" gives 20. A length that passes
     * neither test below counts as 0.
     */
    private void readTlvLength(int offset, char[] bitValue1) {
        char[] type = new char[4];
        int j = 0;
        for (int k = offset; k < bitValue1.length; k++) {
            if (j < 4) {
                type[j] = bitValue1[k];
                j++;
            }
        }
        String lengthInString = new String(type);
        int length = 0;

        // For all-digit lengths at bitIndex 2, the third TLV since readTlvValue has not yet
        // counted it, the text goes through convertStringToInt and the decimal form of that result
        // is then read as hex. At other positions, the text is read as hex directly.
        if (lengthInString.matches("[0-9]+")) {
            if (bitIndex == 2) {
                try {
                    length = NetgearUtils.convertStringToInt(lengthInString);
                } catch (Exception e) { NetgearUtils.showErrorLog(logTag, e.toString()); }

                length = NetgearUtils.hex2decimal("" + length);
                NetgearUtils.showLog(logTag, "lengthInString hex2decimal" + length);
            } else {
                NetgearUtils.showLog(logTag, "lengthInString is : " + lengthInString);
                length = NetgearUtils.hex2decimal(lengthInString);
            }
        } else if (lengthInString.replace("0", "").matches("[a-z]+") || NetgearUtils.isAlphaNumeric(lengthInString)) {
                length = NetgearUtils.hex2decimal(lengthInString);

            NetgearUtils.showLog(logTag, "lengthInString.replace(0,) : " + lengthInString.replace("0", ""));
        }
        NetgearUtils.showLog(logTag, "length is : " + length);
        // Adds the size of the value in hex characters, two per byte, which moves the start of the
        // next TLV; a length of 20 adds 40.
        bitLength += (length * 2);
        NetgearUtils.showLog(logTag, "bitLength : " + bitLength);
        // The value begins right after the 4 length characters.
        int readTlvValue = offset + 4;
        readTlvValue(readTlvValue, (length * 2), bitValue1);
    }

    /**
     * Receives the offset of a TLV's 4-character type and passes offset + 4 to readTlvLength.
     * applyTlvValue later chooses the field by position, so the type code does not decide where
     * the value goes.
     */
    private void skipTlvHeader(int offset, char[] bitValue1) {
        char[] type = new char[4];
        int j = 0;
        for (int k = offset; k < bitValue1.length; k++) {
            if (j < 4) {
                type[j] = bitValue1[k];
                j++;
            }
        }
        readTlvLength(offset + 4, bitValue1);
    }

    private void readTlvValue(int offset, int length, char[] bitValue1) {
        char[] valueIs = new char[length];
        int j = 0;
        for (int k = offset; k < bitValue1.length; k++) {
            if (j < length) {
                valueIs[j] = bitValue1[k];
                j++;
            }
        }
        bitIndex++;
        applyTlvValue(String.valueOf(valueIs));
    }

    private void applyTlvValue(String tlvValue) {
        // Computed for every TLV, but only cases 2, 9 and 10 use it.
        int valueIs = NetgearUtils.hex2decimal(tlvValue);
        NetgearUtils.showLog(logTag, "bitIndex : " + bitIndex);

        // The cases follow the request order from buildDiscoveryPacket; a 15th or later TLV
        // matches no case and changes nothing.
        switch (bitIndex) {
            case 1:
                NetgearUtils.showLog(logTag, "product name : " + NetgearUtils.unHex(tlvValue));
                deviceModel.setModelNumber(NetgearUtils.unHex(tlvValue));
                break;
            case 2:
                deviceModel.setDeviceType(NSDPUtils.getProductType(valueIs));
                break;
            case 3: // set and get switch name
                readSwitchName(tlvValue);
                break;
            case 4:
                NetgearUtils.showLog(logTag, "Switch setMacAddress: " + NSDPUtils.joinHexPairs(tlvValue));
                deviceModel.setDeviceMacAddress(NSDPUtils.joinHexPairs(tlvValue));
                break;
            case 5: // get location
                NetgearUtils.showLog(logTag, "Switch setLocation: " + tlvValue);
                deviceModel.setLocation(NetgearUtils.unHex(tlvValue));
                break;
            case 6:
                ipAddress = NSDPUtils.hexToDottedDecimal(tlvValue);
                NetgearUtils.showLog(logTag, "Switch setIp: " + NSDPUtils.hexToDottedDecimal(tlvValue));
                deviceModel.setIp(NSDPUtils.hexToDottedDecimal(tlvValue));
                break;
            case 7:
                networkMask = NSDPUtils.hexToDottedDecimal(tlvValue);
                NetgearUtils.showLog(logTag, "Switch setNetworkMask: " + NSDPUtils.hexToDottedDecimal(tlvValue));
                deviceModel.setNetworkMask(NSDPUtils.hexToDottedDecimal(tlvValue));
                break;
            case 8:
                gatewayAddress = NSDPUtils.hexToDottedDecimal(tlvValue);
                NetgearUtils.showLog(logTag, "Switch setGatewayAddress: " + NSDPUtils.hexToDottedDecimal(tlvValue));
                deviceModel.setGatewayAddress(NSDPUtils.hexToDottedDecimal(tlvValue));

                break;
            case 9:
                dhcpMode = NSDPUtils.getProductDHCP(valueIs);
                NetgearUtils.showLog(logTag, "Switch setDhcpMode: " + NSDPUtils.getProductDHCP(valueIs));
                deviceModel.setDhcpMode(NSDPUtils.getProductDHCP(valueIs));
                break;
            case 10:
                NetgearUtils.showLog(logTag, "Switch setNumberOfImage: " + NSDPUtils.getProductNumberOfImage(valueIs));
                numberOfImage = (NSDPUtils.getProductNumberOfImage(valueIs));
                deviceModel.setNumberOfImage(NSDPUtils.getProductNumberOfImage(valueIs));
                break;
            case 11:
                NetgearUtils.showLog(logTag, "Switch setImage1FwVersion: " + NetgearUtils.unHex(tlvValue));
                image1FwVersion = (NetgearUtils.unHex(tlvValue));
                deviceModel.setImage1FwVersion(NetgearUtils.unHex(tlvValue));
                break;
            case 12:
                NetgearUtils.showLog(logTag, "Switch setImage2FwVersion: " + NetgearUtils.unHex(tlvValue));
                image2FwVersion = (NetgearUtils.unHex(tlvValue));
                deviceModel.setImage2FwVersion(NetgearUtils.unHex(tlvValue));
                break;
            case 13:
                NetgearUtils.showLog(logTag, "Switch setActiveImage: " + tlvValue.replace("0", ""));
                // Removes every 0 character, so 01 becomes 1 and 00 becomes an empty string.
                activeImage = (tlvValue.replace("0", ""));
                deviceModel.setActiveImage(tlvValue.replace("0", ""));
                break;
            case 14:
                NetgearUtils.showLog(logTag, "valueIs of serial number at 14 is : " + NetgearUtils.unHex(tlvValue).replaceAll("[^A-Za-z0-9 ]", ""));
                // Keeps only the letters, digits and spaces of the decoded text.
                deviceModel.setSerialNumber(NetgearUtils.unHex(tlvValue).replaceAll("[^A-Za-z0-9 ]", ""));
                break;
        }
    }

    @Override
    public void run() {
        // Uses the values given to the constructor, and the thread running this stays blocked
        // until closeSocket is called.
        callBroadcast(activity, agentId, listener, smartSwitch);
    }
}
