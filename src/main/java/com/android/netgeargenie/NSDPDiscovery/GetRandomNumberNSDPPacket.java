/*
 * Broadcasts one NSDP read request over UDP, listens on the same socket for a reply that carries a
 * random-number TLV, and passes that number to an OnWebAPIResponseListener. run, or a direct call
 * to callBroadcast, stores the target MAC, agent id and sequence number in fields. It then builds
 * the request hex with creatNSDPPacket, sends it, and blocks in receiveNSDPPackets until
 * closeSocket is called from another thread or the socket closes. The static isNSDPEnable flag and
 * the static receivedData are shared by every instance, so closing one instance stops the receive
 * loop of all of them, and each new callBroadcast turns the flag back on.
 */
package com.android.netgeargenie.NSDPDiscovery;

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

public class GetRandomNumberNSDPPacket implements Runnable {
    public static boolean isNSDPEnable = true;
    /**
     * Static and overwritten on every received datagram. Holds the hex of the received bytes
     * only.
     */
    public static String receivedData="";
    WifiManager wifiManager;
    private DatagramSocket datagramsocket;
    int count,sequenceNo;
    String passwordEncriptionKey = "PASSWORD_ENCRYPTION_KEY";
    byte[] passwordKey = passwordEncriptionKey.getBytes();
    byte[] passoredbytes;
    String macAddress = "";
    String agendId = "";
    String Password_for_Switch_authentication = "";
    private OnWebAPIResponseListener mResponseListener;
    private String TAG = GetRandomNumberNSDPPacket.class.getSimpleName();
    private boolean isSwtchV10_LV = false;
    /**
     * Volatile because closeSocket runs on a different thread from the blocking receive loop,
     * which re-reads this flag after each receive returns or throws.
     */
    private volatile boolean socketClosed = false;

    /**
     * Only stores the arguments and opens no socket; run passes the same values to callBroadcast,
     * which stores them again. count becomes the sequence number written into the request.
     */
    public GetRandomNumberNSDPPacket(String strMacAddress, String strAgentId, String Password_for_Switch_authentication, OnWebAPIResponseListener mResponseListener, boolean isSwtchV10_LV, int count) {
        this.Password_for_Switch_authentication = Password_for_Switch_authentication;
        this.macAddress = strMacAddress;
        this.agendId = strAgentId;
        this.isSwtchV10_LV = isSwtchV10_LV;
        this.sequenceNo = count;
        this.mResponseListener = mResponseListener;
        NetgearUtils.showLog(TAG, "Switch authentication for: " + strMacAddress + " " + strAgentId);
    }

    @Override
    public void run() {
        callBroadcast(macAddress, agendId, Password_for_Switch_authentication, mResponseListener, isSwtchV10_LV, sequenceNo);
    }

    /**
     * Overwrites every field from its arguments, so one instance can be reused for another switch;
     * creatNSDPPacket reads these fields, not the parameters.
     */
    public void callBroadcast(String strMacAddress, String strAgentId, String Password_for_Switch_authentication, OnWebAPIResponseListener mResponseListener, boolean isSwtchV10_LV, int count) {
        isNSDPEnable = true;
        socketClosed = false;
        this.Password_for_Switch_authentication = Password_for_Switch_authentication;
        this.macAddress = strMacAddress;
        this.agendId = strAgentId;
        this.isSwtchV10_LV = isSwtchV10_LV;
        this.sequenceNo = count;
        this.mResponseListener = mResponseListener;
        try {
            // Created unbound so that SO_REUSEADDR can be set before bind, since the option only
            // affects a later bind; broadcast must be on to send to 255.255.255.255.
            datagramsocket = new DatagramSocket(null);
            InetSocketAddress address = null;
            // The V10_LV variant binds 63323 and sends to 63324, and the other binds 63321 and
            // sends to NSDP_RECEIVING_PORT (63322); replies are read on the bound port.
            if(isSwtchV10_LV){
                address = new InetSocketAddress(63323);
            }else{
                address = new InetSocketAddress(63321);
            }
            datagramsocket.setReuseAddress(true);
            datagramsocket.setBroadcast(true);
            datagramsocket.bind(address);
            String nsdpRequest = creatNSDPPacket(
                    count);
            // The request is built once as hex text and converted to raw bytes once, and the same
            // buffer is sent on every pass of the loop.
            byte[] bytesToSend = NetgearUtils
                    .hexStringToByteArray(nsdpRequest);
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue; // Don't want to broadcast to the loopback interface
                }
                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                    InetAddress broadcast = interfaceAddress.getBroadcast();
                    if (broadcast != null) {
                        try {
                            DatagramPacket sendPacket;
                            if(isSwtchV10_LV){
                                sendPacket = new DatagramPacket(bytesToSend, bytesToSend.length,InetAddress.getByName("255.255.255.255"), 63324);
                            }else{
                                sendPacket = new DatagramPacket(bytesToSend, bytesToSend.length,InetAddress.getByName("255.255.255.255"), NSDPKeyHelper.NSDP_RECEIVING_PORT);
                            }
                            String sending_Bytes = NetgearUtils.convertToHexString(sendPacket.getData());
                            Log.d(TAG,"sending_Bytes :"+sending_Bytes);
                            datagramsocket.send(sendPacket);
                        } catch (Exception e) {
                            NetgearUtils.showLog(TAG,"print exception : " + e.getMessage());
                        }
                    }
                }
            }
            // Blocks here until the loop ends. The print below runs only after that, and finally
            // closes the socket whether the loop ended normally or an exception escaped.
            receiveNSDPPackets();
            System.out.println(getClass().getName() + ">>> Done looping over all network interfaces. Now waiting for a reply!");

        } catch (SocketException e) {
                e.printStackTrace();
        } catch (Exception e) {
            NetgearUtils.showLog(TAG,"print exception : " + e.getMessage());
        } finally {
            if (datagramsocket != null) {
                datagramsocket.close();
            }
        }

    }
    // Builds the NSDP read request that asks the switch for its random number
    private String creatNSDPPacket(int count) {
        // Fields are joined as hex text, two characters per byte, in this order: version, command,
        // status, reserve, MAC, agent id, sequence number, signature, a second reserve, the TLV
        // list and the end marker.
        String strNSDPVersion = "01";
        String strNSDPCommand = "01";
        String strNSDPStatus = "0000";
        String strNSDPReserve = "00000000";
        // Same value as NSDPKeyHelper.NSDP_MAC_ADDR, which receiveNSDPPackets compares with
        // characters 16–28 of each reply, matching this field's place after 8 header bytes.
        String strNSDPMacAddr = "e0db55acd7ef";
        // Inserted as given, so it must be 12 hex characters to line up with the agent id check on
        // characters 28–40 of a reply.
        String strNSDPAgentId = agendId;
        // The number is appended in decimal after seven zeros, so sequenceNo 6 gives 00000006.
        String strNSDPSequenceNo = "0000" + "000"+sequenceNo;
        String strNSDPSignature = "4e534450";
        // Its 8-character groups match the NSDP_TLV_* request constants in NSDPKeyHelper, such as
        // 00010000 for product name, and they include 00170000, the random-number request.
        String strTlvVal = "000100000002000000030000000400000005000000060000000700000008000000" +
                "0b0000000c0000000d0000000e0000000f000000140000001700007800" +
                "0000";
        // NSDP_TLV_LAST_ONE followed by a zero length; the receiver cuts each reply at its last
        // ffff.
        String strTlvValLast = "ffff0000";
        String result = null;
        result = strNSDPVersion + strNSDPCommand + strNSDPStatus + strNSDPReserve + strNSDPMacAddr + strNSDPAgentId + strNSDPSequenceNo + strNSDPSignature + strNSDPReserve + strTlvVal + strTlvValLast;
        return result;
    }
    private void receiveNSDPPackets() {
        DatagramPacket receivePacket;
        // Allocated once. receive stores at most the buffer length, and getLength gives the bytes
        // actually read, so only those bytes are copied before hex conversion.
        byte inbuffer[] = new byte[1024 * 9];
        receivePacket = new DatagramPacket(inbuffer, inbuffer.length);
        NetgearUtils.showLog(TAG, "isNSDPEnable : " + isNSDPEnable);
        // A reply does not end this loop, success or failure; it keeps waiting until closeSocket
        // clears a flag or the socket is found closed.
        while (isNSDPEnable == true && !socketClosed) {
            try {
                if (datagramsocket != null && !datagramsocket.isClosed()){
                    // Blocks until a datagram arrives. If closeSocket closes the socket, this
                    // throws, the exception is logged below, and the loop condition then sees
                    // socketClosed and exits.
                    datagramsocket.receive(receivePacket);
                    receivedData = NetgearUtils.convertToHexString(Arrays.copyOf(receivePacket.getData(), receivePacket.getLength()));
                    NetgearUtils.showLog(TAG, "strReceivedData : " + receivedData);
                    // Only datagrams whose decoded text contains NSDP, in upper or lower case, are
                    // parsed; all others are skipped without a log line.
                    String strReceivedDataUnhexed = NetgearUtils.unHex(receivedData);
                    if (receivedData != null && (strReceivedDataUnhexed.contains(NSDPKeyHelper.NSDP_KEY) || strReceivedDataUnhexed.contains(NSDPKeyHelper.NSDP_KEY.toLowerCase()))) {
                        if(receivedData != null && receivedData.contains(NSDPKeyHelper.NSDP_TLV_LAST_ONE)){
                            // Everything before the last ffff. Offsets count hex characters, two
                            // per byte: characters 3, 5 and 11 are the low digits of bytes 1, 2
                            // and 5, 16–28 is the MAC and 28–40 the agent id.
                            String TLVStringData = receivedData.substring(0, receivedData.lastIndexOf(NSDPKeyHelper.NSDP_TLV_LAST_ONE));
                            NetgearUtils.showLog(TAG, "set command response"+TLVStringData.charAt(3)+" status"+TLVStringData.charAt(5)+" manager id   "+ TLVStringData.substring(16,28)+" TLV Status "+TLVStringData.charAt(11));
                            String receivedAgentId = receivedData.substring(28,40);
                            String macID = TLVStringData.substring(16,28);
                            String strReceivedCommand = TLVStringData.charAt(3)+"";
                            String strReceivedTLVStatus = TLVStringData.charAt(11)+"";
                            String strReceivedAgentReponse = TLVStringData.charAt(5)+"";
                            String randomNumber = "";
                            NetgearUtils.showLog(TAG, NSDPKeyHelper.NSDP_MAC_ADDR);
                            // A reply is handled only when a listener is set and both its MAC and
                            // agent id match, ignoring case; other replies are logged and the loop
                            // waits for the next one.
                            if(mResponseListener != null && macID.equalsIgnoreCase(NSDPKeyHelper.NSDP_MAC_ADDR) && receivedAgentId.equalsIgnoreCase(agendId)){
                                // check TLV string data contains the random number TLV
                                if(TLVStringData.contains("0017")) {
                                    int length_secume = NSDPKeyHelper.NSDP_SMART_ENHANCE_SECURITY_VALUE;
                                    // Uses the last 0017 in the text. With 0017 at index i, the
                                    // value is characters i+8 to i+16, after the 4-character tag
                                    // and the 4-character length. For example,
                                    // …0017000412ab34cd0000 yields 12ab34cd. At least one
                                    // character must follow the value, or onFailResponse is
                                    // called.
                                    int index = TLVStringData.lastIndexOf("0017");
                                    int endOfLength = TLVStringData.length();
                                    if (endOfLength > index + length_secume) {
                                        int startOfPass = index + 8;
                                        int endOfPass = index + length_secume;
                                        randomNumber = TLVStringData.substring(startOfPass, endOfPass);
                                        NetgearUtils.showLog(TAG, "randomNo: " + randomNumber);

                                    } else {
                                        NetgearUtils.showLog(TAG, "TLVStringData is not long that much");
                                        mResponseListener.onFailResponse("TLVStringData is not long that much");
                                    }
                                }
                                else{
                                    NetgearUtils.showLog(TAG, "TLVStringData does not contains 0017 i.e. random no string");
                                    mResponseListener.onFailResponse("TLVStringData does not contains 0017");
                                }
                                // Empty only when onFailResponse has already been called, so each
                                // matching reply produces exactly one success or one failure
                                // callback.
                                if (!randomNumber.isEmpty()) {
                                    NetgearUtils.showLog(TAG, "User_Authenticated");
                                    if (mResponseListener != null) {
                                        // randomNumber is non-empty here, as the length check
                                        // above passed.
                                        mResponseListener.onSuccessResponse(false, randomNumber);
                                    } else {
                                        NetgearUtils.showLog(TAG, "mResponseListener is null");
                                    }
                                }
                            }else{
                                NetgearUtils.showLog(TAG, "Recieved data is not of the targeted switch");
                            }
                        }
                        else{
                            NetgearUtils.showLog(TAG, "Receive data does not contains ffff");
                        }
                    }

                }else if(datagramsocket == null){
                    NetgearUtils.showLog(TAG, "datagramsocket == null");
                }else if(datagramsocket.isClosed()){
                    NetgearUtils.showLog(TAG, "datagramsocket.isClosed()");
                    // A closed socket ends the loop even if neither flag was cleared.
                    break;
                }else{
                    NetgearUtils.showLog(TAG,"neither datagramsocket == null NOR datagramsocket.isClosed()");
                }
            } catch (IOException e) {
                NetgearUtils.showLog(TAG,"print exception : " +e.getMessage());
            }
        }
    }

    /**
     * XORs each password byte with the key byte at the same position and restarts the key when it
     * runs out, so with a 3-byte key, password byte 4 uses key byte 1. The key length must be at
     * least 1.
     */
    private byte[] encrypt_password(byte[] passwordEncriptionKey,
                                    int passwordEncriptionKeyLenght, byte[] passwordBytes,
                                    int passwordLenght) {
        ArrayList<Byte> passwordBufferList = new ArrayList<Byte>();
        int i = 0;
        for (int j = 0; j < passwordLenght; j++) {
            if (i >= passwordEncriptionKeyLenght) {
                i = 0;
            }
            passwordBufferList.add((byte) (passwordBytes[j] ^ passwordEncriptionKey[i]));

            i++;
        }
        byte encryptedPasswordBytes[] = new byte[passwordBufferList.size()];
        int keyIndex = 0;
        for (int k = 0; k < passwordLenght; k++) {
            if (keyIndex >= passwordEncriptionKeyLenght) {
                keyIndex = 0;
            }
            encryptedPasswordBytes[k] = (byte) (passwordBytes[k] ^ passwordEncriptionKey[keyIndex]);
            keyIndex++;

        }
        return encryptedPasswordBytes;
    }

    /**
     * Can be called from another thread while run is blocked. The flags are set before close so
     * that when receive throws, the loop exits instead of waiting again, and clearing the static
     * flag stops the loops of other instances too.
     */
    public void closeSocket() {
        socketClosed = true;
        isNSDPEnable = false;
        if(datagramsocket != null) {
            datagramsocket.close();
        }
    }
}
