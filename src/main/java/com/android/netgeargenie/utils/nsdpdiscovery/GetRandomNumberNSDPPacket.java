/*
 * Sends an NSDP request to one switch and returns the 4-byte value of the type 0017 TLV in its
 * reply, as 8 hex characters, to an OnWebAPIResponseListener. run calls callBroadcast, which binds
 * a UDP socket and sends the packet from buildAuthRequestPacket, either to NSDPUtils.target() or
 * as a broadcast. It then blocks in receiveAuthResponses until closeSocket is called. A reply is
 * accepted only when its manager MAC equals NSDP_MAC_ADDR and its agent id equals agentId. The
 * static fields isNSDPEnable and receivedData are shared by all instances.
 */
package com.android.netgeargenie.utils.nsdpdiscovery;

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
import java.util.Arrays;
import java.util.Enumeration;

public class GetRandomNumberNSDPPacket implements Runnable {

    private final String logTag = GetRandomNumberNSDPPacket.class.getSimpleName();
    private DatagramSocket socket;
    private String agentId;
    /**
     * Hex of the last datagram received by any instance, overwritten for every datagram, including
     * ones that are then rejected.
     */
    public static String receivedData = "";
    private OnWebAPIResponseListener responseListener;
    private String switchPassword;
    private String switchUser;
    /**
     * Static, so callBroadcast or closeSocket on any instance affects the receive loops of every
     * instance.
     */
    public static  boolean isNSDPEnable=true;
    /**
     * Placed in the request header as 8 hex characters by buildAuthRequestPacket.
     */
    private int sequenceNumber;
    private boolean smartSwitch;

    /**
     * Only stores the arguments; nothing is sent until run or callBroadcast is called.
     */
    public GetRandomNumberNSDPPacket(String username, String agentId, String password, OnWebAPIResponseListener responseListener, boolean smartSwitch, int sequenceNumber) {
        this.switchPassword = password;
        this.switchUser = username;
        this.agentId = agentId;
        this.smartSwitch = smartSwitch;
        this.sequenceNumber = sequenceNumber;
        this.responseListener = responseListener;
        NetgearUtils.showLog(logTag, "passwordForSwitchAuthentication: **** " + username + " " + agentId);
    }

    /**
     * The header matches the discovery request, except that the manager MAC is the constant
     * NSDP_MAC_ADDR and the sequence number comes from the caller. The TLV list adds the 0014 and
     * 0017 entries after the active image and before the serial number.
     */
    private String buildAuthRequestPacket() {
        String sequenceBuilder;
        // Always 8 hex characters, so 10 is 0000000a.
        sequenceBuilder = String.format("%08x", sequenceNumber);

        return NSDPKeyHelper.NSDP_VERSION + NSDPKeyHelper.NSDP_COMMAND
                + NSDPKeyHelper.NSDP_RESERVE2 + NSDPKeyHelper.NSDP_RESERVE
                + NSDPKeyHelper.NSDP_MAC_ADDR + agentId
                + sequenceBuilder + NSDPKeyHelper.NSDP_SIGNATURE + NSDPKeyHelper.NSDP_RESERVE
                + NSDPKeyHelper.NSDP_TLV_PRODUCT_NAME
                + NSDPKeyHelper.NSDP_TLV_PRODUCT_TYPE + NSDPKeyHelper.NSDP_TLV_SYSTEM_NAME
                + NSDPKeyHelper.NSDP_TLV_MAC_ADDRESS + NSDPKeyHelper.NSDP_TLV_LOCATION
                + NSDPKeyHelper.NSDP_TLV_IP_ADDRESS + NSDPKeyHelper.NSDP_TLV_NETWORK_MASK
                + NSDPKeyHelper.NSDP_TLV_GATEWAY_ADDRESS
                + NSDPKeyHelper.NSDP_TLV_DHCP_MODE + NSDPKeyHelper.NSDP_TLV_NUMBER_OF_IMAGE
                + NSDPKeyHelper.NSDP_TLV_IMAGE1_FW_VERSION + NSDPKeyHelper.NSDP_TLV_IMAGE2_FW_VERSION
                + NSDPKeyHelper.NSDP_TLV_ACTIVE_IMAGE
                + NSDPKeyHelper.NSDP_SWITCH_ENHANCE_SECURITY
                + NSDPKeyHelper.NSDP_SWITCH_ENHANCE_SECURITY_RANDOM_NUMBER
                + NSDPKeyHelper.NSDP_TLV_SERIAL_NUMBER
                + NSDPKeyHelper.NSDP_TLV_LAST_ONE + NSDPKeyHelper.NSDP_TLV_EMPTY;
    }

    /**
     * Runs until the socket is closed or the shared flag is cleared, checking the flag only
     * between datagrams. Each accepted reply ends in exactly one call: onFailResponse when the
     * 0017 value is missing or too short, otherwise onSuccessResponse. Either way, the loop keeps
     * listening afterwards.
     */
    private void receiveAuthResponses() {
        byte[] receivedBuffer = new byte[NSDPKeyHelper.BYTE_ARRAY_SIZE];
        DatagramPacket receivePacket = new DatagramPacket(receivedBuffer, receivedBuffer.length);
        NetgearUtils.showLog(logTag, "isNSDPEnable : "+isNSDPEnable);

        while (isNSDPEnable && socket != null && !socket.isClosed()) {
            try {
                if (socket != null && !socket.isClosed()) {
                    socket.receive(receivePacket);

                    receivedData = NetgearUtils.convertToHexString(Arrays.copyOf(receivePacket.getData(), receivePacket.getLength()));
                    NetgearUtils.showLog(logTag, "strReceivedData : " + receivedData);
                    String unHex = NetgearUtils.unHex(receivedData);
                    if (receivedData != null && (unHex.contains(NSDPKeyHelper.NSDP_KEY) || unHex.contains("nsdp"))) {

                        if (receivedData.contains(NSDPKeyHelper.NSDP_TLV_LAST_ONE_NEW)) {

                            // Cuts the reply before its last ffff but keeps the header, so the
                            // offsets below count from the start of the reply.
                            String strSubString = receivedData.substring(0, receivedData.lastIndexOf(NSDPKeyHelper.NSDP_TLV_LAST_ONE_NEW));
                            NetgearUtils.showLog(logTag, "set command response" + strSubString.charAt(3) + " status" + strSubString.charAt(5) + " manager id   " + strSubString.substring(16, 28) + " TLV Status " + strSubString.charAt(11));

                            // Hex characters 16 to 28 are compared with NSDP_MAC_ADDR, the MAC
                            // this class puts there in its requests, and 28 to 40 with agentId.
                            String strManId = strSubString.substring(16, 28);
                            String strRandomNo = "";
                            String strAgentId = receivedData.substring(28, 40);
                            NetgearUtils.showLog(logTag, NSDPKeyHelper.NSDP_MAC_ADDR);
                            if (responseListener != null && strManId.equalsIgnoreCase(NSDPKeyHelper.NSDP_MAC_ADDR) && strAgentId.equalsIgnoreCase(agentId)) {
                                String tlvStringData = strSubString;

                                // random number TLV
                                if (tlvStringData.contains("0017")) {
                                    // Example: with 0017 at index 300, the type and length take
                                    // 300 to 308 and the value takes 308 to 316, so the string
                                    // must be longer than 316.
                                    int randomNumberTlv = tlvStringData.lastIndexOf("0017");
                                    int strSubStringLength = tlvStringData.length();
                                    if (strSubStringLength > randomNumberTlv + 16) {
                                        String randomNo = tlvStringData.substring(randomNumberTlv + 8, randomNumberTlv + 16);
                                        strRandomNo = randomNo;
                                        NetgearUtils.showLog(logTag, "randomNo: " + randomNo);
                                    } else {
                                        NetgearUtils.showLog(logTag, "tlvStringData is not long that much");
                                        responseListener.onFailResponse("tlvStringData is not long that much");
                                    }
                                } else {
                                    NetgearUtils.showLog(logTag, "tlvStringData does not contains 0017 i.e. random no string");
                                    responseListener.onFailResponse("tlvStringData does not contains 0017");
                                }
                                // strRandomNo is empty here only when a failure was reported above.
                                if (!strRandomNo.isEmpty()) {
                                    NetgearUtils.showLog(logTag, "User_Authenticated");
                                    responseListener.onSuccessResponse(false, strRandomNo);
                                }

                            } else
                                NetgearUtils.showLog(logTag, "Received data is not of the targeted switch");
                        } else
                            NetgearUtils.showLog(logTag, "Receive data does not contains ffff");
                    }
                } else {
                    if (socket == null)
                        NetgearUtils.showLog(logTag, "datagram socket == null");

                    else if (socket.isClosed())
                        NetgearUtils.showLog(logTag, "datagramsocket.isClosed()");

                    else
                        NetgearUtils.showLog(logTag, "neither datagram socket == null NOR datagramsocket.isClosed()");

                }
            } catch (IOException e) {
                // closeSocket wakes a blocked receive by closing the socket, which lands here; the
                // while check then sees the closed socket and ends the loop.
                NetgearUtils.showLog(logTag, "print exception io: " + e.getMessage());
            } catch (Exception e) {
                NetgearUtils.showLog(logTag, e.getMessage());
            }
        }
    }

    public void callBroadcast(String username, String agentId, String password, OnWebAPIResponseListener authenticationListener, boolean smartSwitch, int sequenceNumber) {

        // The flag is static, so this resets it for every instance.
        this.isNSDPEnable=true;
        this.switchPassword = password;
        this.switchUser = username;
        this.agentId = agentId;
        this.smartSwitch = smartSwitch;
        this.sequenceNumber = sequenceNumber;
        this.responseListener = authenticationListener;

        try {
            // Created unbound so that address reuse is set before bind.
            socket = new DatagramSocket(null);
            InetSocketAddress inetSocketAddress=null;

            if (smartSwitch) {
                inetSocketAddress = new InetSocketAddress(NSDPKeyHelper.SMART_NSDP_SENDING_PORT);
            } else {
                inetSocketAddress = new InetSocketAddress(NSDPKeyHelper.NSDP_SENDING_PORT);
            }

            socket.setReuseAddress(true);
            socket.setBroadcast(true);

            socket.bind(inetSocketAddress);
            byte[] sendData = NetgearUtils.hexStringToByteArray(buildAuthRequestPacket());
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            // With a target address, one packet goes there and no broadcast is sent.
            if (NSDPUtils.target() != null) socket.send(new DatagramPacket(sendData, sendData.length, NSDPUtils.target(), smartSwitch ? NSDPKeyHelper.SMART_NSDP_RECEIVING_PORT : NSDPKeyHelper.NSDP_RECEIVING_PORT));
            else while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue;// Do not want to use the loopback interface.
                }

                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                    if (interfaceAddress.getBroadcast() == null) {
                        continue;// means this interface does not have a broadcast address
                    }
                    DatagramPacket ipv4 = null;
                    if (smartSwitch) {
                        ipv4 =new DatagramPacket(sendData, sendData.length, InetAddress.getByName(NSDPKeyHelper.RECEIVER_IP), NSDPKeyHelper.SMART_NSDP_RECEIVING_PORT);
                    } else {
                      ipv4 = new DatagramPacket(sendData, sendData.length, InetAddress.getByName(NSDPKeyHelper.RECEIVER_IP), NSDPKeyHelper.NSDP_RECEIVING_PORT);
                    }

                    NetgearUtils.showLog(logTag, "sending_Bytes :" + NetgearUtils.convertToHexString(ipv4.getData()));
                    socket.send(ipv4);
                }
            }

            // Blocks until the receive loop ends, so the log line below runs only after that.
            receiveAuthResponses();
            NetgearUtils.showLog(logTag, getClass().getName() + ">>> Done looping over all network interfaces. Now waiting for a reply!");

        } catch (SocketException e) {
            NetgearUtils.showLog(logTag, "print exception socket: " + e.getMessage());
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        }
    }

    /**
     * Clears the shared flag and then closes the socket; the close makes a receive blocked in
     * receiveAuthResponses throw, which ends the loop.
     */
    public void closeSocket() {
        isNSDPEnable = false;
        if (socket != null)
            socket.close();
    }

    @Override
    public void run() {
        // Reuses the arguments stored by the constructor or by the last callBroadcast.
        callBroadcast(switchUser, agentId, switchPassword, responseListener, smartSwitch, sequenceNumber);
    }
}
