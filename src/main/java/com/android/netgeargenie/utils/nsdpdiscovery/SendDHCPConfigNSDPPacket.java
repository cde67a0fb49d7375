/*
 * Sends one NSDP write request to a switch and then waits for replies. The request carries the
 * XOR-encoded password plus one of three bodies: new static IP settings, a DHCP mode or a new
 * device name. run() or callBroadcast() stores the settings, binds a UDP socket on the manager
 * port and builds the packet with buildPacket() and xorWithKey(). It sends the packet either to
 * the host from NSDPUtils.target() or as a limited broadcast out of each usable interface, then
 * blocks in receiveResponses() until closeSocket() clears the shared flag and closes the socket.
 * Replies addressed to this manager's MAC reach the OnWebAPIResponseListener as success,
 * command-line error or authentication error, and static fields keep the last reply's status
 * digits.
 */
package com.android.netgeargenie.utils.nsdpdiscovery;

import android.app.Activity;
import android.net.wifi.WifiManager;

import com.android.netgeargenie.iclasses.OnWebAPIResponseListener;
import com.android.netgeargenie.utils.NetgearUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

public class SendDHCPConfigNSDPPacket implements Runnable {

    /**
     * Holds character 5 of the last parsed reply's hex, the low digit of the result byte; it is
     * static, so every instance writes the same field.
     */
    public static String status;
    private final String logTag = SendDHCPConfigNSDPPacket.class
            .getSimpleName();
    private String key = "NtgrSmartSwitchRock";
    /**
     * The password is XORed against these bytes, cycling through them.
     */
    private byte[] keyBytes = key.getBytes();
    private byte[] passwordBytes;
    private OnWebAPIResponseListener responseListener;
    private String userName;
    private String password;
    private Activity activity;
    private String targetMac;
    private String ipAddress;
    private String networkMask;
    private String gatewayAddress;
    private String switchName;
    private int dhcpStatus;
    /**
     * Hex of the last datagram received by any instance, written before any NSDP check.
     */
    public static String receivedData = "";
    /**
     * Holds character 11 of the last parsed reply's hex; it must be "0" for a success.
     */
    public static String tlvStatus = "";
    /**
     * Static loop flag for receiveResponses, set by the constructor and by callBroadcast and
     * cleared by closeSocket. Because it is shared, closing one instance also ends any other
     * instance's receive loop at its next check.
     */
    public static boolean isNSDPEnable = true;
    /**
     * A new socket is made by each callBroadcast and closed only by closeSocket.
     */
    private DatagramSocket socket;
    /**
     * Advanced by buildPacket and kept across calls on the same instance.
     */
    private int seq_number;
    private boolean staticIpEnabled;
    private boolean useAlternatePort;
    /**
     * ipConfigChange chooses the IP or DHCP body over the name body, and staticIpEnabled then
     * chooses static IP over DHCP; useAlternatePort moves the socket from ports 63321/63322 to
     * 63323/63324.
     */
    private boolean ipConfigChange;

    public SendDHCPConfigNSDPPacket(Activity activity,
                                    String userName,
                                    String targetMac,
                                    String password,
                                    OnWebAPIResponseListener mResponseListener,
                                    String ipAddress, String networkMask,
                                    String gatewayAddress, int dhcpStatus, String switchName,
                                    boolean ipConfigChange, boolean useAlternatePort2, boolean staticIPEnabled) {
        // Only stores the values that run() later hands to callBroadcast; nothing is sent here.
        // password must not be null, because its bytes are taken at once.
        this.activity = activity;
        isNSDPEnable = true;
        this.password = password;
        this.userName = userName;
        this.targetMac = targetMac;
        this.responseListener = mResponseListener;
        this.ipAddress = ipAddress;
        this.networkMask = networkMask;
        this.gatewayAddress = gatewayAddress;
        this.dhcpStatus = dhcpStatus;
        this.switchName = switchName;
        this.seq_number = 0;
        this.staticIpEnabled = staticIPEnabled;
        this.useAlternatePort = useAlternatePort2;
        this.ipConfigChange = ipConfigChange;
        passwordBytes = password.getBytes();
        NetgearUtils.showErrorLog(logTag, "password: " + "****" + " ipAddress: " + ipAddress + " networkMask: " + networkMask +
                " gatewayAddress: " + gatewayAddress + " dhcpStatus: " + dhcpStatus + " switchName: " + switchName);
    }

    /**
     * Builds the NSDP write request in hex format: header, encoded password TLV,
     * then either the IP settings, the DHCP mode or the switch name.
     *
     * @return the packet as lower-case hex
     */
    private String buildPacket() {

        // The password is encoded first, because its hex length sets the length field of the 000a
        // TLV.
        byte[] byte_formatted = xorWithKey(keyBytes, keyBytes.length,
                passwordBytes, passwordBytes.length);

        NetgearUtils.showLog(logTag, "byte : " + NetgearUtils.convertToHexString(byte_formatted));

        String nsdpVersion = "01";
        String nsdpWriteRequest = "03";
        String nsdpResult = "00";
        String nsdpResultDetail = "00";
        String nsdpReserve1 = "0000";
        String nsdpReserve2 = "0000";

        // "NSDP" signature in hex
        String nsdp = "4e534450";
        String nsdpReserve3 = "00000000";

        String nsdpPassword = "000a";

        String nsdpDeviceNametag = "0003";

        String nsdpTLV = "ffff";
        String nsdpReserve = "0000";

        StringBuilder xor_buffer = new StringBuilder("");
        // The header is version 01, command 03, result and result detail 00, then two reserved
        // fields: 8 bytes, or 16 hex characters. That puts the manager MAC at hex offset 16, which
        // is where receiveResponses reads the manager id from a reply.
        xor_buffer.append(nsdpVersion).append(nsdpWriteRequest).append(
                nsdpResult).append(nsdpResultDetail).append(
                nsdpReserve1).append(nsdpReserve2);

        // The manager MAC is this device's, followed by the target switch's MAC as given; replies
        // are matched against this same getMacAddress value.
        xor_buffer.append(NetgearUtils.getMacAddress(activity));
        xor_buffer.append(targetMac);

        // The sequence runs 1, 2 … 9, then 0, then 1 again. Seven zeros plus one digit always make
        // an eight-character, four-byte field.
        if (seq_number < 9) {
            seq_number += 1;
            xor_buffer.append("0000000" + seq_number);
        } else {
            seq_number = 0;
            xor_buffer.append("0000000" + seq_number);
        }

        xor_buffer.append(nsdp);
        xor_buffer.append(nsdpReserve3);
        // The password TLV is tag 000a, then the length field, then the encoded bytes as hex.
        xor_buffer.append(nsdpPassword);

        NetgearUtils.showLog(
                logTag,
                "pass_length_string : "
                        + NSDPUtils.calculateDataLenght(NetgearUtils
                        .convertToHexString(byte_formatted).length()));
        // The length is counted on the hex form, which calculateDataLenght halves again: an 8-byte
        // password gives 16 characters and "0008".
        xor_buffer.append(NSDPUtils.calculateDataLenght(NetgearUtils
                .convertToHexString(byte_formatted).length()));
        xor_buffer.append(NetgearUtils.convertToHexString(byte_formatted));

        // Exactly one body follows. IP, mask and gateway are sent when ipConfigChange and
        // staticIpEnabled are both set, the DHCP mode when only ipConfigChange is set, and
        // otherwise the switch name.
        if (ipConfigChange) {
            if (staticIpEnabled) {
                // Tags 0006, 0007 and 0008 carry the address, mask and gateway, each as two hex
                // characters per octet with its own length field.
                xor_buffer.append("0006");
                String encryptedIP = NSDPUtils.convertIPDecToHex(ipAddress);
                xor_buffer.append(NSDPUtils.calculateDataLenght(encryptedIP.length()));
                xor_buffer.append(encryptedIP);
                xor_buffer.append("0007");
                String encryptedMask = NSDPUtils.convertIPDecToHex(networkMask);
                xor_buffer.append(NSDPUtils.calculateDataLenght(encryptedMask.length()));
                xor_buffer.append(encryptedMask);
                xor_buffer.append("0008");
                String encryptedGateway = NSDPUtils.convertIPDecToHex(gatewayAddress);
                xor_buffer.append(NSDPUtils.calculateDataLenght(encryptedGateway.length()));
                xor_buffer.append(encryptedGateway);
            } else {
                // This is tag 000b with length 0001 and a one-byte value, so mode 1 is sent as
                // byte 01; the codes match NSDPUtils.getProductDHCP.
                xor_buffer.append("000b0001");
                xor_buffer.append("0" + dhcpStatus);
            }
        } else {
            // Convert switchname to hex
            String nsdpDeviceName = NetgearUtils.convertToHexString(switchName.getBytes());
            // Tag 0003, whose length is the name's byte count under the platform default charset.
            xor_buffer.append(nsdpDeviceNametag);
            xor_buffer.append(NSDPUtils.calculateDataLenght(nsdpDeviceName.length()));
            xor_buffer.append(NetgearUtils.convertToHexString(switchName.getBytes()));
            NetgearUtils.showLog(logTag, "Only name need to change");
        }

        // The end marker ffff with a zero length; receiveResponses cuts replies at the last ffff
        // it finds.
        xor_buffer.append(nsdpTLV);
        xor_buffer.append(nsdpReserve);
        NetgearUtils.showLog(logTag, "nsdp_packet : " + xor_buffer);
        String return_mapping = xor_buffer.toString();
        // The caller turns this lower-case hex into bytes with NetgearUtils.hexStringToByteArray.
        return return_mapping.toLowerCase();
    }

    /**
     * Method xorWithKey -- encryption process for fast Ethernet switches
     *
     * @param key           -- key bytes
     * @param keylength     -- key byte length
     * @param input         -- password converted as bytes
     * @param inputLenghth- password byte length
     * @return encrypted -- password in fast Ethernet switch format
     */
    private byte[] xorWithKey(byte[] key, int keylength, byte[] input,
                              int inputLenghth) {
        // Output byte i is input[i] XOR key[i mod keylength]. This first loop's list only supplies
        // the size of the output array.
        int keyCount = 0;
        List<Byte> list = new ArrayList<>();
        for (int i = 0; i < inputLenghth; i++) {
            if (keyCount >= keylength) {
                keyCount = 0;
            }
            list.add((byte) (input[i] ^ key[keyCount]));
            keyCount++;
        }
        byte[] encrypted = new byte[list.size()];

        // This pass recomputes the same values into the array, restarting the key every keylength
        // bytes. With the 19-byte key, input index 19 is XORed with key index 0 again, and an
        // empty password gives an empty array and a "0000" length.
        keyCount = 0;
        int loop_count = 0;
        while (loop_count < inputLenghth) {

            keyCount = 0;
            while (keyCount < keylength && loop_count < inputLenghth) {
                encrypted[loop_count] = (byte) (input[loop_count] ^ key[keyCount]);
                keyCount++;
                loop_count++;
            }

        }
        return encrypted;
    }

    /**
     * Method starts receiving responses
     */
    private void receiveResponses() {
        // A datagram larger than this buffer is cut to 9216 bytes by receive.
        byte[] buf = new byte[9216];
        DatagramPacket dgram = new DatagramPacket(buf, buf.length);
        NetgearUtils.showLog(logTag, "isNSDPEnable : " + isNSDPEnable);
        // Runs until closeSocket clears isNSDPEnable or closes the socket. receive blocks with no
        // timeout set, and closing the socket from another thread makes it throw; the IOException
        // branch logs that, and the loop condition then ends the loop.
        while (isNSDPEnable && socket != null && !socket.isClosed()) {
            try {
                if (socket != null && !socket.isClosed()) {
                    socket.receive(dgram);

                    // Only the received length is converted, since the reused buffer may still
                    // hold bytes from an earlier, longer datagram.
                    receivedData = NetgearUtils.convertToHexString(Arrays.copyOf(dgram.getData(), dgram.getLength()));
                    NetgearUtils.showLog(logTag, "strReceivedData : " + receivedData);
                    String nsdp = NetgearUtils.unHex(receivedData);
                    // The NSDP signature must appear, in either case; any other datagram on the
                    // port is ignored.
                    if (receivedData != null && (nsdp.contains("NSDP") || nsdp.contains("nsdp"))) {
                        // The header is taken from the text before the last "ffff", or before the
                        // last signature when there is no "ffff"; either way it stays at the
                        // start. In that header, character 3 is checked against command digit 4,
                        // character 5 is the result, character 11 is the TLV status, and
                        // characters 16 to 27 are the manager MAC.
                        if (receivedData != null && receivedData.contains("ffff")) {

                            int nsdpEndTag = receivedData.lastIndexOf("ffff");
                            String nsdpPacket = receivedData.substring(0, nsdpEndTag);
                            NetgearUtils.showLog(logTag, "set command response" + nsdpPacket.charAt(3) + " status" + nsdpPacket.charAt(5) + " manager id   " + nsdpPacket.substring(16, 28)
                                    + " TLV Status " + nsdpPacket.charAt(11));
                            // A reply shorter than 28 hex characters makes substring throw; the
                            // general catch logs it and the loop keeps waiting.
                            String resp_manager = nsdpPacket.substring(16, 28);
                            String resp_cmd = nsdpPacket.charAt(3) + "";
                            tlvStatus = nsdpPacket.charAt(11) + "";
                            status = nsdpPacket.charAt(5) + "";

                            NetgearUtils.showLog(logTag, NetgearUtils.getMacAddress(activity));

                            // A reply reaches the listener only if a listener is set and the
                            // manager MAC matches this device's, compared ignoring case; replies
                            // for other managers are logged and skipped.
                            if (responseListener != null && resp_manager.equalsIgnoreCase(NetgearUtils.getMacAddress(activity).toLowerCase())) {
                                // Command 4 with result 0 and TLV status 0 is success, and command
                                // 4 with result 3 is a command-line error. Any other combination,
                                // including another command digit, is reported as an
                                // authentication error. The listener can be called once per
                                // matching reply, since the loop keeps receiving.
                                if (resp_manager.equalsIgnoreCase(NetgearUtils.getMacAddress(activity).toLowerCase()) && "4".equals(resp_cmd)
                                        && "0".equals(tlvStatus) && "0".equals(status)) {
                                    if (responseListener != null) {
                                        responseListener.onSuccessResponse(false, "User_Authenticated");
                                    } else {
                                        NetgearUtils.showLog(logTag, "mResponseListener4 is null");
                                    }
                                } else if (resp_manager.equalsIgnoreCase(NetgearUtils.getMacAddress(activity).toLowerCase()) && "4".equals(resp_cmd) && "3".equals(status)) {
                                    if (responseListener != null) {
                                        responseListener.onFailResponse("Command_Line_Error");
                                        NetgearUtils.showLog(logTag, "Command_Line_Error");
                                    } else {
                                        NetgearUtils.showLog(logTag, "mResponseListener5 is null");
                                    }
                                    NetgearUtils.showLog(logTag, "Command_Line_Error");
                                } else {
                                    if (responseListener != null) {
                                        responseListener.onFailResponse("Authentication_Error");
                                    } else {
                                        NetgearUtils.showLog(logTag, "mResponseListener is null");
                                    }
                                    NetgearUtils.showLog(logTag, "Authentication_Error");
                                }
                            } else {
                                NetgearUtils.showLog(logTag, "Received data is not of the targeted switch");
                            }
                        } else {
                            NetgearUtils.showLog(logTag, "received data does not contain ffff");
                            // Here the header is taken from before the last signature, and the
                            // same checks and listener calls follow as in the branch above.
                            if (receivedData != null && receivedData.contains("4e534450")) {
                                int nsdpEndTag = receivedData.lastIndexOf("4e534450");
                                String nsdpPacket = receivedData.substring(0, nsdpEndTag);
                                NetgearUtils.showLog(logTag, "set command response" + nsdpPacket.charAt(3) + " status" + nsdpPacket.charAt(5) + " manager id   " + nsdpPacket.substring(16, 28)
                                        + " TLV Status " + nsdpPacket.charAt(11));
                                String resp_manager = nsdpPacket.substring(16, 28);
                                String resp_cmd = nsdpPacket.charAt(3) + "";
                                tlvStatus = nsdpPacket.charAt(11) + "";
                                status = nsdpPacket.charAt(5) + "";

                                NetgearUtils.showLog(logTag, NetgearUtils.getMacAddress(activity));

                                if (responseListener != null && resp_manager.equalsIgnoreCase(NetgearUtils.getMacAddress(activity).toLowerCase())) {
                                    if (resp_manager.equalsIgnoreCase(NetgearUtils.getMacAddress(activity).toLowerCase()) && "4".equals(resp_cmd)
                                            && "0".equals(tlvStatus) && "0".equals(status)) {
                                        if (responseListener != null) {
                                            responseListener.onSuccessResponse(false, "User_Authenticated");
                                        } else {
                                            NetgearUtils.showLog(logTag, "mResponseListener1 is null");
                                        }
                                    } else if (resp_manager.equalsIgnoreCase(NetgearUtils.getMacAddress(activity).toLowerCase()) && "4".equals(resp_cmd) && "3".equals(status)) {
                                        if (responseListener != null) {
                                            responseListener.onFailResponse("Command_Line_Error");
                                            NetgearUtils.showLog(logTag, "Command_Line_Error");
                                        } else {
                                            NetgearUtils.showLog(logTag, "mResponseListener2 is null");
                                        }
                                        NetgearUtils.showLog(logTag, "Command_Line_Error");
                                    } else {
                                        if (responseListener != null) {
                                            responseListener.onFailResponse("Authentication_Error");
                                        } else {
                                            NetgearUtils.showLog(logTag, "mResponseListener3 is null");
                                        }
                                        NetgearUtils.showLog(logTag, "Authentication_Error");
                                    }
                                } else {
                                    NetgearUtils.showLog(logTag, "Received data is not of the targeted switch");
                                }
                            } else {
                                NetgearUtils.showLog(logTag, "strReceivedData is null");
                            }
                        }
                    }

                }
            } catch (IOException e) {
                // Receive and parse failures are logged, and the loop carries on as long as its
                // condition still holds.
                NetgearUtils.showLog(logTag, "print exception io: " + e.getMessage());
            } catch (Exception e) {

                NetgearUtils.showLog(logTag, e.getMessage());
            }
        }
    }

    /**
     * Method callBroadcast - Packet broad cast
     */
    public void callBroadcast(Activity activity,
                              String userName,
                              String targetMac,
                              String password,
                              OnWebAPIResponseListener mResponseListener,
                              String ipAddress, String networkMask,
                              String gatewayAddress, int dhcpStatus, String switchName,
                              boolean ipConfigChange, boolean useAlternatePort2, boolean staticIPEnabled) {
        // These assignments replace every setting stored by the constructor, so the instance can
        // be reused, while seq_number is kept so the next request gets the next number. Setting
        // isNSDPEnable to true undoes an earlier closeSocket for all instances.
        this.activity = activity;
        isNSDPEnable = true;
        this.password = password;
        this.userName = userName;
        this.targetMac = targetMac;
        this.useAlternatePort = useAlternatePort2;
        this.responseListener = mResponseListener;
        this.ipAddress = ipAddress;
        this.networkMask = networkMask;
        this.gatewayAddress = gatewayAddress;
        this.dhcpStatus = dhcpStatus;
        this.switchName = switchName;
        this.staticIpEnabled = staticIPEnabled;
        this.ipConfigChange = ipConfigChange;
        passwordBytes = password.getBytes();

        // The multicast lock is held for the whole call, including the wait for replies, and
        // released in finally.
        WifiManager.MulticastLock multicastLock = NetgearUtils.acquireWiFiLock(activity, "NSDP");
        NetgearUtils.showLog(logTag, "*************SEND NSDP PACKET callBroadcast**********");
        DatagramPacket datagramPacket;
        try {
            socket = new DatagramSocket(null);
            InetSocketAddress sourceSocketAddress;
            // Source port 63321 pairs with destination 63322, and the alternate pair is 63323 and
            // 63324.
            if (useAlternatePort) {
                sourceSocketAddress = new InetSocketAddress(63323);
            } else {
                sourceSocketAddress = new InetSocketAddress(63321);
            }
            socket.setReuseAddress(true);
            socket.setBroadcast(true);
            socket.bind(sourceSocketAddress);

            String sendingData = buildPacket();
            byte[] sending_Bytes = NetgearUtils.hexStringToByteArray(sendingData);

            // Broadcast the message over all the network interfaces
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
            // When a target host is set, one unicast packet goes to it and nothing is broadcast;
            // target() is resolved twice here.
            if (NSDPUtils.target() != null) socket.send(new DatagramPacket(sending_Bytes, sending_Bytes.length, NSDPUtils.target(), useAlternatePort ? 63324 : 63322));
            else while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = (NetworkInterface) interfaces.nextElement();

                // Loopback interfaces and interfaces that are down are skipped.
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue; // Don't want to broadcast to the loopback interface or interfaces that aren't up
                }
                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                    InetAddress broadcast = interfaceAddress.getBroadcast();
                    if (broadcast == null) {
                        continue;
                    }
                    if (useAlternatePort) {
                        datagramPacket = new DatagramPacket(
                                sending_Bytes,
                                sending_Bytes.length,
                                InetAddress.getByName("255.255.255.255"),
                                63324);
                    } else {
                        datagramPacket = new DatagramPacket(
                                sending_Bytes,
                                sending_Bytes.length,
                                InetAddress.getByName("255.255.255.255"),
                                63322
                        );
                    }

                    NetgearUtils.showLog(logTag, "sending_Bytes :" + NetgearUtils.convertToHexString(datagramPacket.getData()));
                    socket.send(datagramPacket);
                }
            }
            // The call blocks here until the receive loop ends, so callBroadcast and run return
            // only after closeSocket or a failure; the log line below runs only then.
            receiveResponses();
            NetgearUtils.showLog(logTag, this.getClass().getName() + ">>> Done looping over all network interfaces. Now waiting for a reply!");
        } catch (SocketException e1) {
            // Setup and send failures are logged and swallowed, and the listener is not told about
            // them.
            NetgearUtils.showLog(logTag, "print exception socket: " + e1.getMessage());
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception: " + e.getMessage());
        } finally {
            NetgearUtils.releaseWiFiLock(multicastLock);
        }

    }

    /**
     * Method for closing socket.
     */
    public void closeSocket() {
        // The flag is cleared before close, so the loop exits once receive throws; this works
        // before callBroadcast too, while socket is still null.
        isNSDPEnable = false;
        if (socket != null) {
            socket.close();
        }
    }

    @Override
    public void run() {
        // Runs callBroadcast with the stored settings, so the constructor's values are used when
        // the object is handed to a thread.
        callBroadcast(activity,
                userName,
                targetMac,
                password,
                responseListener,
                ipAddress, networkMask,
                gatewayAddress, dhcpStatus, switchName,
                ipConfigChange, useAlternatePort, staticIpEnabled);
    }
}
