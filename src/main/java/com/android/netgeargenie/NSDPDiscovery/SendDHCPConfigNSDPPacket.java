/*
 * Builds one NSDP set request as a hex string, converts it to bytes, broadcasts it from a UDP
 * socket, then blocks reading replies and reports the outcome to an OnWebAPIResponseListener. run
 * passes the stored values to callBroadcast. callBroadcast acquires Wi-Fi multicast locks, binds
 * the socket and sends the packet from creatNSDPPacket, then stays in receiveNSDPPackets until
 * closeSocket clears the flag and closes the socket. isAllSettingNeed chooses whether the request
 * carries address and DHCP settings or only a new name. The parsed reply fields and the loop flag
 * are static, so every instance shares them.
 */
package com.android.netgeargenie.NSDPDiscovery;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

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

/**
 * Broadcasts an NSDP packet that sets a switch's IP configuration or name,
 * then listens for the switch's response.
 */
public class SendDHCPConfigNSDPPacket implements Runnable {
    /**
     * The reply fields below are static and are overwritten by each matching reply, so the latest
     * values are read through the class rather than through one instance.
     */
    public static String TLV_status;
    public static String status;
    public static String command_reponse;
    public static String manager_id;
    public static String receivedData = "";
    private DatagramSocket datagramsocket;
    /**
     * Loop flag for receiveNSDPPackets. Because it is static, the constructor and callBroadcast of
     * any instance set it true, and closeSocket of any instance sets it false.
     */
    public static boolean isNSDPEnable = true;
    /**
     * Sequence counter advanced in creatNSDPPacket. It cycles through 1 to 9 and then 0, so it
     * always stays a single digit.
     */
    int count;
    /**
     * XOR key that encrypt_password applies to the switch password bytes before they go into the
     * password TLV.
     */
    String passwordEncriptionKey = "YOUR_NSDP_PASSWORD_KEY";
    byte[] passwordKey = passwordEncriptionKey.getBytes();
    String macAddress = "", agendId = "", Password_for_Switch_authentication = "", ipAddress = "", networkMask = "", gatewayAddress = "",
       switchName = "";
    int dhcp_status;
    /**
     * isSwtchV10_LV selects the port pair: local 63323 and remote 63324 instead of 63321 and
     * 63322. isAllSettingNeed selects between the address/DHCP request and the name-only request.
     */
    private boolean isAllSettingNeed, isSwtchV10_LV = false;
    /**
     * Raw bytes of the switch password in the platform default charset, passed to
     * encrypt_password.
     */
    byte[] passoredbytes;
    private Activity mActivity;
    private OnWebAPIResponseListener mResponseListener;
    private String TAG = SendDHCPConfigNSDPPacket.class.getSimpleName();
    WifiManager wifiManager;

    /**
     * Only stores the arguments and logs the address settings; nothing is sent until run or
     * callBroadcast is called.
     */
    public SendDHCPConfigNSDPPacket(Activity mActivity, String macAddress, String agendId, String password_for_Switch_authentication,
                                    OnWebAPIResponseListener mResponseListener,
                                    String ipAddress, String networkMask, String gatewayAddress, int dhcp_status,
                                    String switchName, boolean isAllSettingNeed, boolean isSwtchV10_LV) {
        this.mActivity = mActivity;
        this.isNSDPEnable = true;
        Password_for_Switch_authentication = password_for_Switch_authentication;
        this.macAddress = macAddress;
        this.agendId = agendId;
        this.mResponseListener = mResponseListener;
        this.ipAddress = ipAddress;
        this.networkMask = networkMask;
        this.gatewayAddress = gatewayAddress;
        this.dhcp_status = dhcp_status;
        this.switchName = switchName;
        count = 0;
        this.isSwtchV10_LV = isSwtchV10_LV;
        this.isAllSettingNeed = isAllSettingNeed;
        // getBytes throws NullPointerException on a null password, so a password string is
        // required even for name-only requests.
        passoredbytes = password_for_Switch_authentication.getBytes();
        NetgearUtils.showErrorLog(TAG, "ipAddress: " + ipAddress
                + " networkMask: " + networkMask + " gatewayAddress: " + gatewayAddress + " dhcp_status: " + dhcp_status
                + " switchName: " + switchName);
    }

    @Override
    public void run() {
        // Blocks the calling thread, because callBroadcast does not return until the receive loop
        // ends, so run belongs on a background thread.
        callBroadcast(mActivity, macAddress, agendId, Password_for_Switch_authentication, mResponseListener, ipAddress,
                networkMask, gatewayAddress, dhcp_status, switchName, isAllSettingNeed, isSwtchV10_LV);
    }

    /**
     * Reassigns every field from its arguments, so it can be called directly with new values
     * instead of through run.
     */
    public void callBroadcast(Activity mActivity, String macAddress, String agendId, String password_for_Switch_authentication, OnWebAPIResponseListener mResponseListener,
                              String ipAddress, String networkMask, String gatewayAddress, int dhcp_status,
                              String switchName, boolean isAllSettingNeed, boolean isSwtchV10_LV) {
        this.mActivity = mActivity;
        this.isNSDPEnable = true;
        Password_for_Switch_authentication = password_for_Switch_authentication;
        this.macAddress = macAddress;
        this.agendId = agendId;
        this.isSwtchV10_LV = isSwtchV10_LV;
        this.mResponseListener = mResponseListener;
        this.ipAddress = ipAddress;
        this.networkMask = networkMask;
        this.gatewayAddress = gatewayAddress;
        this.dhcp_status = dhcp_status;
        this.switchName = switchName;
        this.isAllSettingNeed = isAllSettingNeed;
        passoredbytes = password_for_Switch_authentication.getBytes();
        // wifiManager is null only on the first call for this instance, so this extra lock is
        // taken once per instance. Either lock lets the Wi-Fi interface deliver broadcast replies
        // to the app while the request is pending.
        WifiManager.MulticastLock lock = null;
        if (wifiManager == null) {
            wifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            lock = wifiManager.createMulticastLock("NSDP");
            lock.acquire();
        }

        NetgearUtils.showLog(TAG, "*************SEND NSDP PACKET callBroadcast**********");
        WifiManager wifi;
        wifi = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiManager.MulticastLock multicastLock = wifi.createMulticastLock("NSDP");
        multicastLock.acquire();

        try {

            // The socket is created unbound so that address reuse and broadcast can be enabled
            // before bind. Address reuse must be set before binding to take effect.
            datagramsocket = new DatagramSocket(null);
            InetSocketAddress localSocketAddress;
            if (isSwtchV10_LV) {
                localSocketAddress = new InetSocketAddress(63323);
            } else
                localSocketAddress = new InetSocketAddress(63321);
            datagramsocket.setReuseAddress(true);
            datagramsocket.setBroadcast(true);
            datagramsocket.bind(localSocketAddress);
            String nsdp_packet_hex = creatNSDPPacket();
            byte[] nsdp_Packet = NetgearUtils.hexStringToByteArray(nsdp_packet_hex);
            for (Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces(); enumeration.hasMoreElements(); ) {
                NetworkInterface networkInterface = enumeration.nextElement();
                if (!networkInterface.isLoopback() && networkInterface.isUp()) {
                    for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                        if (interfaceAddress.getBroadcast() == null) {
                            continue;
                        }
                        try {
                            DatagramPacket datagramPacket;
                            if (isSwtchV10_LV) {
                                datagramPacket = new DatagramPacket(nsdp_Packet, nsdp_Packet.length
                                        , InetAddress.getByName("255.255.255.255"), 63324);
                            } else {
                                datagramPacket = new DatagramPacket(nsdp_Packet, nsdp_Packet.length
                                        , InetAddress.getByName("255.255.255.255"), 63322);
                            }

                            DatagramPacket sending_Bytes = datagramPacket;
                            Log.d(TAG, "sending_Bytes :" + NetgearUtils.convertToHexString(sending_Bytes.getData()));
                            datagramsocket.send(sending_Bytes);
                        } catch (Exception ax) {
                            NetgearUtils.showLog(TAG, "print exception : " + ax.getMessage());
                        }
                    }
                }
            }
            // Returns only after closeSocket, or after an unchecked exception from parsing, so the
            // println below runs after listening has stopped.
            receiveNSDPPackets();

            System.out.println(getClass().getName() + ">>> Done looping over all network interfaces. Now waiting for a reply!");

        } catch (
                SocketException e) {
            e.printStackTrace();
            if (mResponseListener != null) {
                mResponseListener.onFailResponse(String.valueOf(e.getMessage()));
            }
        } catch (Exception ax) {
            NetgearUtils.showLog(TAG, "print exception : " + ax.getMessage());
            if (mResponseListener != null) {
                mResponseListener.onFailResponse(String.valueOf(ax.getMessage()));
            }
        } finally {
            // Runs whether sending succeeded or not, so no lock is held after this call ends.
            multicastLock.release();
            if (lock != null) {
                lock.release();
            }
        }
    }

    private void receiveNSDPPackets() {
        // One 9216-byte buffer is reused for every reply. Only the first getLength bytes are
        // copied each time, so leftovers from a longer earlier reply are never parsed.
        byte[] buffer = new byte[9216];
        DatagramPacket datagramPacket = new DatagramPacket(buffer, buffer.length);
        String strReceivedData;
        NetgearUtils.showLog(TAG, "isNSDPEnable : " + isNSDPEnable);
        // closeSocket makes the pending receive throw. The IOException is caught below, and the
        // loop then exits because the socket is closed and the flag is false.
        while (isNSDPEnable && datagramsocket != null && !datagramsocket.isClosed()) {
            try {
                if (datagramsocket == null) {
                    continue;
                }
                if (datagramsocket.isClosed()) {
                    continue;
                }


                datagramsocket.receive(datagramPacket);
                receivedData = NetgearUtils.convertToHexString(Arrays.copyOf(datagramPacket.getData(), datagramPacket.getLength()));
                NetgearUtils.showLog(TAG, "strReceivedData : " + receivedData);
                strReceivedData = NetgearUtils.unHex(receivedData);
                // Drops any datagram whose decoded text lacks the signature in either upper or
                // lower case.
                if (receivedData == null || !(strReceivedData.contains("NSDP") || strReceivedData.contains("nsdp"))) {
                    continue;
                }
                // Fields are read from the hex text before the last "ffff", the marker that
                // creatNSDPPacket puts at the end of a request. Offsets count hex characters, two
                // per byte.
                if (receivedData != null && receivedData.contains("ffff")) {
                    String responseData = receivedData.substring(0, receivedData.lastIndexOf("ffff"));

                    // If fewer than 28 characters precede the marker, charAt or substring throws
                    // an unchecked exception. It leaves this loop and reaches callBroadcast's
                    // generic handler, which calls onFailResponse.
                    NetgearUtils.showLog(TAG, "set command response" + responseData.charAt(3)
                            + " status" + responseData.charAt(5) + " manager id   " + responseData.substring(16, 28) +
                            " TLV Status " + responseData.charAt(11));
                    // Characters 16 to 27 are bytes 8 to 13, the offset where creatNSDPPacket
                    // writes this device's MAC after the 8 header bytes, so a match means the
                    // reply answers this device. Index 3 is the low digit of byte 1, index 5 of
                    // byte 2 and index 11 of byte 5.
                    manager_id = responseData.substring(16, 28);
                    command_reponse = responseData.charAt(3) + "";
                    TLV_status = responseData.charAt(11) + "";
                    status = responseData.charAt(5) + "";
                    NetgearUtils.showLog(TAG, NetgearUtils.getMacAddress(mActivity));

                    // A reply whose id differs from this device's MAC is logged and ignored, and
                    // the loop keeps waiting.
                    if (mResponseListener != null && manager_id.equalsIgnoreCase(NetgearUtils.getMacAddress(mActivity).toLowerCase())) {
                        // Command digit 4 with TLV status 0 and status 0 is a success. Command 4
                        // with status 3 is a command-line error whatever the TLV status. Any other
                        // reply from this device, for example command 4 with status 1, is an
                        // authentication error. The loop keeps listening afterwards, so a second
                        // matching reply triggers another callback.
                        if (manager_id.equalsIgnoreCase(NetgearUtils.getMacAddress(mActivity).toLowerCase()) &&
                                command_reponse.equals("4") && TLV_status.equals("0")
                                && status.equals("0")) {
                            NetgearUtils.showLog(TAG, "User_Authenticated");
                            if (mResponseListener != null) {
                                mResponseListener.onSuccessResponse(false, "User_Authenticated");
                            } else {
                                NetgearUtils.showLog(TAG, "mResponseListener is null");
                            }

                        } else if (manager_id.equalsIgnoreCase(NetgearUtils.getMacAddress(mActivity).toLowerCase()) && command_reponse.equals("4") && status.equals("3")) {
                            if (mResponseListener != null) {
                                mResponseListener.onFailResponse("Command_Line_Error");
                                NetgearUtils.showLog(TAG, "Command_Line_Error");
                            } else {
                                NetgearUtils.showLog(TAG, "mResponseListener is null");
                            }

                            NetgearUtils.showLog(TAG, "Command_Line_Error");
                        } else {
                            if (mResponseListener != null) {
                                mResponseListener.onFailResponse("Authentication_Error");
                            } else {
                                NetgearUtils.showLog(TAG, "mResponseListener is null");
                            }
                            NetgearUtils.showLog(TAG, "Authentication_Error");
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "Recieved data is not of the targeted switch");
                    }
                } else {
                    NetgearUtils.showLog(TAG, "received data does not contain ffff");
                    // Fallback for replies without the end marker: the same offsets are read from
                    // the text before the last occurrence of the signature, which in the request
                    // layout follows the header, MAC, agent id and sequence number. The same
                    // short-reply exception applies here.
                    if (receivedData != null && receivedData.contains("4e534450")) {
                        String responseData = receivedData.substring(0, receivedData.lastIndexOf("4e534450"));

                        NetgearUtils.showLog(TAG, "set command response" + responseData.charAt(3)
                                + " status" + responseData.charAt(5) + " manager id   " + responseData.substring(16, 28) +
                                " TLV Status " + responseData.charAt(11));
                        manager_id = responseData.substring(16, 28);
                        command_reponse = responseData.charAt(3) + "";
                        TLV_status = responseData.charAt(11) + "";
                        status = responseData.charAt(5) + "";
                        NetgearUtils.showLog(TAG, NetgearUtils.getMacAddress(mActivity));

                        // Uses the same matching and decision rules as the marker branch above.
                        if (mResponseListener != null && manager_id.equalsIgnoreCase(NetgearUtils.getMacAddress(mActivity).toLowerCase())) {
                            if (manager_id.equalsIgnoreCase(NetgearUtils.getMacAddress(mActivity).toLowerCase()) &&
                                    command_reponse.equals("4") && TLV_status.equals("0")
                                    && status.equals("0")) {
                                NetgearUtils.showLog(TAG, "User_Authenticated");
                                if (mResponseListener != null) {
                                    mResponseListener.onSuccessResponse(false, "User_Authenticated");
                                } else {
                                    NetgearUtils.showLog(TAG, "mResponseListener is null");
                                }

                            } else if (manager_id.equalsIgnoreCase(NetgearUtils.getMacAddress(mActivity).toLowerCase()) && command_reponse.equals("4") && status.equals("3")) {
                                if (mResponseListener != null) {
                                    mResponseListener.onFailResponse("Command_Line_Error");
                                    NetgearUtils.showLog(TAG, "Command_Line_Error");
                                } else {
                                    NetgearUtils.showLog(TAG, "mResponseListener is null");
                                }

                                NetgearUtils.showLog(TAG, "Command_Line_Error");
                            } else {
                                if (mResponseListener != null) {
                                    mResponseListener.onFailResponse("Authentication_Error");
                                } else {
                                    NetgearUtils.showLog(TAG, "mResponseListener is null");
                                }
                                NetgearUtils.showLog(TAG, "Authentication_Error");
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "Recieved data is not of the targeted switch");
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "strReceivedData is null");
                    }
                }
            } catch (IOException ax) {
                // Only IOException is handled per datagram. Receive errors, including the one
                // closeSocket causes, are logged, and the loop condition is checked again.
                NetgearUtils.showLog(TAG, "print exception : " + ax.getMessage());
            }
        }
    }

    /**
     * XORs each password byte with the key byte at the same position modulo the key length; a
     * 5-byte password with a 3-byte key uses key bytes 0, 1, 2, 0, 1. The output has exactly
     * pass_length bytes, and an empty password gives an empty array. Applying it again with the
     * same key restores the original bytes.
     */
    private byte[] encrypt_password(byte[] key, int key_length, byte[] passoredhex, int pass_length) {

        byte[] encripted_password_bytes=null;
        List<Byte> outputBytes = new ArrayList<Byte>();
        int x = 0;

        for (int i = 0; i < pass_length; i++) {

            if (x >= key_length)
                x = 0;

            outputBytes.add((byte) (passoredhex[i] ^ key[x]));

            x += 1;
        }

        x = 0;

        encripted_password_bytes=new byte[outputBytes.size()];

        // XOR each password byte with the repeating key
        for (int i = 0; i < pass_length; i++) {
            if (x >= key_length)
                x = 0;
            encripted_password_bytes[i] = (byte) (passoredhex[i] ^ key[x]);
            x += 1;
        }
        return encripted_password_bytes;
    }

    /**
     * Builds the request as lowercase hex in this order: fixed header bytes, this device's MAC,
     * the agent id, a sequence number, the signature, four zero bytes, the encrypted-password TLV,
     * the settings TLVs, then the end marker. Each TLV length comes from
     * NSDPUtils.calculateDataLenght, which is given the value's hex character count, twice its
     * byte count. agendId is appended as given, so it must already be hex text.
     */
    private String creatNSDPPacket() {
        byte[] byte_encripted_password = encrypt_password(passwordKey, passwordKey.length, passoredbytes, passoredbytes.length);
        NetgearUtils.showLog(TAG, "byte : " + NetgearUtils.convertToHexString(byte_encripted_password));

        StringBuilder sb = new StringBuilder("");
        sb.append("01");
        sb.append("03");
        sb.append("00");
        sb.append("00");
        sb.append("0000");
        sb.append("0000");
        sb.append(NetgearUtils.getMacAddress(mActivity)); // add MAC address
        sb.append(agendId); // add agent id
        // Each call advances count before it is used. Starting from 0 the first packet carries 1,
        // and after 9 it wraps to 0, giving "00000000".
        if (count < 9)
            count = count + 1;
        else
            count = 0;
        sb.append("0000000" + count); // sequence number
        sb.append("4e534450"); // "NSDP" signature

        sb.append("00000000"); // Add all zero 4 bytes
        sb.append("000a"); // TLV type

        NetgearUtils.showLog(TAG, "pass_length_string : " +
                NSDPUtils.
                        calculateDataLenght(NetgearUtils.convertToHexString(byte_encripted_password).length()));
        sb.append(NSDPUtils.
                calculateDataLenght(NetgearUtils.convertToHexString(byte_encripted_password).length())); // TLV length of password
        sb.append(NetgearUtils.convertToHexString(byte_encripted_password)); // add encrypted password

        // Only single-digit dhcp_status values yield the two hex characters that the fixed 000b
        // prefix below expects: 0 gives "00" and 1 gives "01".
        String dhcp_client = "0" + dhcp_status; // 0 for static

        if (isAllSettingNeed) {
            // With static addressing, the IP, mask and gateway TLVs are added before the DHCP TLV.
            // Any other dhcp_status sends only the DHCP TLV, without addresses.
            if (dhcp_status == 0) {
                sb.append("0006");
                String hexString = NSDPUtils.convertIPDecToHex(ipAddress);
                sb.append
                        (NSDPUtils.calculateDataLenght(hexString.length())); // hex length
                sb.append(hexString); // ip hex TLV value of ip address

                sb.append("0007");
                String hexString_SubnetMask = NSDPUtils.convertIPDecToHex(networkMask);
                sb.append
                        (NSDPUtils.calculateDataLenght(hexString_SubnetMask.length()));
                sb.append(hexString_SubnetMask); // hex TLV value of subnet mask
                sb.append("0008");
                String hexStringDefaultGateway = NSDPUtils.convertIPDecToHex(gatewayAddress);
                sb.append(NSDPUtils.calculateDataLenght(hexStringDefaultGateway.length())); // hex gatway length

                sb.append(hexStringDefaultGateway); // hex gatway TLV value

            }
            sb.append("000b0001");
            sb.append(dhcp_client); // TLV type 000b value
        } else {
            // Name-only request. The name's bytes in the platform default charset are hex-encoded,
            // so a non-ASCII name takes more bytes than characters, and the length follows the
            // byte count.
            sb.append("0003");
            sb.append(NSDPUtils.
                    calculateDataLenght(NetgearUtils.convertToHexString(switchName.getBytes()).length())); // TLV length of switch name
            sb.append(NetgearUtils.convertToHexString(switchName.getBytes()));
            NetgearUtils.showLog(TAG, "Only name need to change");
        }

        // End marker that receiveNSDPPackets finds with lastIndexOf when cutting a reply.
        sb.append("ffff");
        sb.append("0000");


        NetgearUtils.showLog(TAG, "nsdp_packet : " + sb);
        // The whole string is lowercased, so upper-case hex in the MAC or agent id does not change
        // the packet bytes.
        return sb.toString().toLowerCase();
    }

    /**
     * Stops the receive loop from another thread. Clearing the flag alone would not wake a thread
     * blocked in receive, so the socket is closed as well. Because the flag is static, the change
     * also stops loops in other instances.
     */
    public void closeSocket() {
        isNSDPEnable = false;
        if (datagramsocket != null)
            datagramsocket.close();
    }
}
