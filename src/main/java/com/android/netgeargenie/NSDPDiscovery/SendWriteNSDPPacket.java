package com.android.netgeargenie.NSDPDiscovery;

import android.app.Activity;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.android.netgeargenie.utils.NetgearUtils;
import com.android.netgeargenie.webservicesjsonrequest.ihelper.WebAPIResponseListener;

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
import java.util.Iterator;

public class SendWriteNSDPPacket implements Runnable {
    /**
     * Per instance, unlike the static flag of the discovery sender; only closeSocket clears it.
     */
    public boolean isNSDPEnable = true;
    WifiManager wifiManager;
    private Activity mActivity;
    private DatagramSocket datagramsocket;
    String passwordEncriptionKey = "NSDP_PASSWORD_KEY_PLACEHOLDER";
    /**
     * Key bytes cycled over the password in encrypt_password.
     */
    byte[] passwordKey = passwordEncriptionKey.getBytes();
    byte[] passoredbytes;
    String macAddress = "";
    String agendId = "";
    String Password_for_Switch_authentication = "";
    private String TAG = SendWriteNSDPPacket.class.getSimpleName();
    private WebAPIResponseListener mResponseListener;
    /**
     * Static, so it holds the hex text of the latest datagram received by any instance and is
     * overwritten on every receive.
     */
    public static String receivedData = "";
    int count;

    public SendWriteNSDPPacket(Activity activity, String macAddress, String agendId, String sendingPass, WebAPIResponseListener responseListener) {
        this.mActivity = activity;
        this.isNSDPEnable = true;
        Password_for_Switch_authentication = sendingPass;
        this.macAddress = macAddress;
        this.agendId = agendId;
        this.mResponseListener = responseListener;
        // Password bytes in the platform's default charset; they are masked in creatNSDPPacket.
        passoredbytes = sendingPass.getBytes();
    }

    @Override
    public void run() {
        callBroadcast();
    }

    public void callBroadcast() {
        try {
            datagramsocket = new DatagramSocket(null);
            // Replies are read on local port 63321 through this same socket.
            InetSocketAddress address = new InetSocketAddress(63321);
            datagramsocket.setReuseAddress(true);
            datagramsocket.setBroadcast(true);
            datagramsocket.bind(address);
            // Built once; the masked password is computed here, during setup.
            byte[] sendData = NetgearUtils.hexStringToByteArray(creatNSDPPacket(count));
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue; // Don't want to broadcast to the loopback interface
                }
                Iterator iterator = networkInterface.getInterfaceAddresses().iterator();
                while (iterator.hasNext()) {
                    InterfaceAddress interfaceAddress = (InterfaceAddress) iterator.next();
                    if (interfaceAddress.getBroadcast() == null) {
                        continue;
                    }
                    // Use the address
                    try {
                        DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, InetAddress.getByName("255.255.255.255"), 63322);
                        Log.d(TAG, "sending_Bytes :" + sendPacket.getLength());
                        datagramsocket.send(sendPacket);
                    } catch (Exception e) {
                        NetgearUtils.showLog(TAG, "" + "print exception : " + e.getMessage());
                    }
                }
            }
            // Blocks until closeSocket clears the flag, so setup failures are the only failures
            // reported from this method.
            receiveNSDPPackets();
            System.out.println(getClass().getName() + ">>> Done looping over all network interfaces. Now waiting for a reply!");
        } catch (SocketException ex) {
            ex.printStackTrace();
            if (mResponseListener != null) {
                mResponseListener.onFailOfResponse("" + ex.getMessage());
            }
        } catch (Exception exe) {
            NetgearUtils.showLog(TAG, "" + "print exception : " + exe.getMessage());
            if (mResponseListener != null) {
                mResponseListener.onFailOfResponse("" + exe.getMessage());
            }
        }
    }

    private void receiveNSDPPackets() {
        ///////receive UDP packet//////////
        byte[] dataFromSocket = new byte[9216];
        DatagramPacket inPacket = new DatagramPacket(dataFromSocket, dataFromSocket.length);
        NetgearUtils.showLog(TAG, "isNSDPEnable : " + isNSDPEnable);
        while (isNSDPEnable) {
            try {
                if (datagramsocket != null && !datagramsocket.isClosed()) {
                    datagramsocket.receive(inPacket);
                    receivedData = NetgearUtils.convertToHexString(Arrays.copyOf(inPacket.getData(), inPacket.getLength()));
                    NetgearUtils.showLog(TAG, "strReceivedData : " + receivedData);
                    String response = NetgearUtils.unHex(receivedData);
                    // Skips replies whose hex text has no digit 1–9 or whose decoded text lacks
                    // the marker.
                    if (receivedData != null && receivedData.matches(".*[1-9].*") && (response.contains("NSDP") || response.contains("nsdp"))) {
                        if (receivedData != null && receivedData.contains("ffff")) {
                            // Everything from the last "ffff" onward is dropped; the offsets below
                            // index the header.
                            String trimmedData = receivedData.substring(0, receivedData.lastIndexOf("ffff"));
                            NetgearUtils.showLog(TAG, "set command response" + trimmedData.charAt(3) + " status" + trimmedData.charAt(5) + " manager id   " + trimmedData.substring(16, 28) + " TLV Status " + trimmedData.charAt(11));

                            // Characters 16–27 are bytes 8–13, where the request carries this
                            // device's MAC address.
                            String manager_id = trimmedData.substring(16, 28);
                            String response_type = "" + trimmedData.charAt(3);
                            String tLV_status = "" + trimmedData.charAt(11);
                            String status = "" + trimmedData.charAt(5);

                            NetgearUtils.showLog(TAG, NetgearUtils.getMacAddress(mActivity));
                            // Success needs the echoed MAC to equal this device's lowercased MAC,
                            // response digit "4" (the request sends operation "03"), and "0" in
                            // both status positions. The loop keeps running, so each later
                            // matching reply calls the listener again.
                            if (manager_id.equalsIgnoreCase(NetgearUtils.getMacAddress(mActivity).toLowerCase())
                                    && response_type.equals("4") && tLV_status.equals("0") && status.equals("0")) {
                                NetgearUtils.showLog(TAG, "User_Authenticated");
                                if (mResponseListener != null) {
                                    mResponseListener.onSuccessOfResponse(false, null, "User_Authenticated");
                                }
                            } else {
                                if (mResponseListener != null) {
                                    mResponseListener.onFailOfResponse("User_Not_Authenticated");
                                }
                                NetgearUtils.showLog(TAG, "User_Not_Authenticated");
                            }
                        }
                    }
                }
            } catch (IOException e) {
                NetgearUtils.showLog(TAG, "" + "print exception : " + e.getMessage());
            }
        }
    }

    /**
     * XORs each data byte with the key byte at the same index modulo key_length. With key length 3
     * and data length 5, key indices 0, 1, 2, 0, 1 are used. The result has data's length, and
     * applying it again with the same key restores the input.
     */
    private byte[] encrypt_password(byte[] key, int key_length, byte[] data, int data_length) {
        int j = 0;
        ArrayList<Byte> mylist = new ArrayList<>();
        for (int i = 0; i < data_length; i++) {
            if (j >= key_length) {
                j = 0;
            }
            byte data_b = data[i];
            byte key_b = key[j];
            mylist.add((byte) (data_b ^ key_b));
            j++;
        }
        // The list only supplies the size; the second loop recomputes the same bytes into the
        // returned array.
        byte[] ret = new byte[mylist.size()];
        j = 0;
        for (int i = 0; i < data_length; i++) {
            if (j >= key_length) {
                j = 0;
            }
            byte data_b = data[i];
            byte key_b = key[j];
            ret[i] = (byte) (data_b ^ key_b);
            j++;
        }
        return ret;
    }

    /**
     * Layout: version, operation "03", error status, reserved, this device's MAC, the agent id,
     * fixed sequence "00000006", the marker and reserved fields, then one record of type "000a"
     * holding the masked password, closed by "ffff" and "0000".
     */
    private String creatNSDPPacket(int count) {
        byte[] t = encrypt_password(passwordKey, passwordKey.length, passoredbytes, passoredbytes.length);
        StringBuilder builder = new StringBuilder("");
        String version = "01", operation = "03", errorStatus = "0000", reserved = "00000000", deviceMac = NetgearUtils.getMacAddress(mActivity), securetAgentIdRemoted = agendId;
        String SequenceNO = "00000006", nsdpIdentifie = "4e534450", Reserved_2 = "00000000", TLVType = "000a";
        // The length field is the masked byte count padded to 4 hex characters. A 12-character
        // password gives 24 hex characters, so 12 bytes, which takes this branch as "000" +
        // decimal2hex(12).
        if (NetgearUtils.convertToHexString(t).length() / 2 > 9) {
            String tlv_length_string = "000" + NetgearUtils.decimal2hex(NetgearUtils.convertToHexString(t).length() / 2);
            // From 16 bytes the hex form has two digits, so the padding shrinks to "00".
            if (NetgearUtils.convertToHexString(t).length() / 2 > 15) {
                tlv_length_string = "00" + NetgearUtils.decimal2hex(NetgearUtils.convertToHexString(t).length() / 2);
            }
            NetgearUtils.showLog(TAG, "pass_length_string : " + tlv_length_string);

            builder.append(version).append(operation).append(errorStatus)
                    .append(reserved).append(deviceMac)
                    .append(securetAgentIdRemoted).append(SequenceNO)
                    .append(nsdpIdentifie).append(Reserved_2).append(TLVType).append(tlv_length_string).append(NetgearUtils.convertToHexString(t))
                    .append("ffff").append("0000");
        } else {
            // For 0–9 bytes the decimal digit matches the hex digit, so plain concatenation gives
            // a valid 4-character field.
            NetgearUtils.showLog(TAG, "pass_length_string : " + "000" + (NetgearUtils.convertToHexString(t).length() / 2));
            builder.append(version).append(operation).append(errorStatus)
                    .append(reserved).append(deviceMac)
                    .append(securetAgentIdRemoted).append(SequenceNO)
                    .append(nsdpIdentifie).append(Reserved_2).append(TLVType).append("000" + (NetgearUtils.convertToHexString(t).length() / 2))
                    .append(NetgearUtils.convertToHexString(t))
                    .append("ffff").append("0000");
        }

        return builder.toString();
    }

    /**
     * Clears the flag before closing, so the exception from the interrupted receive is caught and
     * the loop then exits.
     */
    public void closeSocket() {
        isNSDPEnable = false;
        if (datagramsocket != null) {
            datagramsocket.close();
        }
    }
}
