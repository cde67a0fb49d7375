/*
 * Authenticates the phone to a switch, and can push a new switch name or IP settings, by
 * broadcasting one UDP datagram and then listening for the switch's reply. The constructor only
 * stores the credentials, RandomNo, sequence number and change parameters. run() passes them to
 * callBroadcast, which binds the socket, builds the packet with creatNSDPPacket and blocks in
 * receiveNSDPPackets. creatNSDPPacket picks generateHashValue or generate8BitHashValue from the
 * value given to setEnhancedSecurityValue, so that setter must be called before run. Matching
 * replies go to the OnWebAPIResponseListener, and the loop runs until closeSocket clears the
 * static isNSDPEnable flag or closes the shared datagramsocket.
 */
package com.android.netgeargenie.NSDPDiscovery;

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

/**
 * run() does not return while the receive loop is running, so it needs its own thread, and
 * closeSocket must be called from elsewhere to end it.
 */
public class SendHashValueNSDPPacket implements Runnable {

    WifiManager wifiManager;
    String agendId = "";
    String Password_for_Switch_authentication = "";
    /**
     * Static, so every instance shares one flag: the constructor and callBroadcast set it to true,
     * and closeSocket on any instance sets it to false for all of them.
     */
    public static  boolean isNSDPEnable = true;
    /**
     * Static hex text of the last datagram received by any instance.
     */
    public static String receivedData = "";
    private Activity mActivity;
    private String TAG = SendHashValueNSDPPacket.class.getSimpleName();
    private OnWebAPIResponseListener mResponseListener;
    private String RandomNo = "";
    /**
     * 1 adds a switch-name TLV and 3 adds IP/DHCP TLVs in creatNSDPPacket; any other value adds no
     * change TLV.
     */
    private int isNameChange=0;
    /**
     * 0 makes creatNSDPPacket add static IP, mask and gateway TLVs; the value is also written as a
     * single hex digit after a leading "0".
     */
    private int dhcp_status = 0;
    private String switchName="";
    private String ipAddress="";
    private String networkMask="";
    private String gatewayAddress="";
    /**
     * Chooses the port pair: true binds 63323 and sends to 63324, false binds 63321 and sends to
     * 63322.
     */
    private boolean isSwtchV10_LV=false;
    /**
     * Written into the packet as 8 hex digits by creatNSDPPacket.
     */
    int sequenceNo;
    /**
     * Stays 0 unless setEnhancedSecurityValue is called, and 0 selects the 4-byte hash.
     */
    private int mEnhancedSecurityValue;

    /**
     * Stores the arguments and does no network I/O. Setting isNSDPEnable to true here also
     * re-enables the flag for every other instance.
     */
    public SendHashValueNSDPPacket(Activity activity,String Mac_address,String Manager_ID,String password,
                                   OnWebAPIResponseListener webAPIResponseListener, String randomNo,
                                   int isNameChange,String name,String ipAddress,String mask,String gatewayAddress
            ,int dhcp_enable,boolean isSW_L_V,int seqno) {
        this.mActivity = activity;
        isNSDPEnable = true;
        Password_for_Switch_authentication=password;
        this.macAddress =Mac_address;
        this.agendId =Manager_ID;
        this.RandomNo=randomNo;
        this.isNameChange=isNameChange;
        this.switchName=name;
        this.ipAddress=ipAddress;
        this.networkMask=mask;
        this.gatewayAddress=gatewayAddress;
        this.isSwtchV10_LV=isSW_L_V;
        this.dhcp_status =dhcp_enable;
        this.sequenceNo=seqno;
        mResponseListener = webAPIResponseListener;
        NetgearUtils.showLog(TAG,"Mac_address: " + Mac_address+" "+Manager_ID);

    }
    public void setEnhancedSecurityValue(int enhanced_security_value) {
        this.mEnhancedSecurityValue=enhanced_security_value;
    }
    @Override
    public void run() {
        NetgearUtils.showLog(TAG,"Run Called: ");
        // Passes the stored fields back into callBroadcast, which reassigns them, so callBroadcast
        // can also be called directly with new values.
        callBroadcast(mActivity,macAddress,agendId,Password_for_Switch_authentication,
                mResponseListener,RandomNo,isNameChange,switchName,ipAddress,networkMask,gatewayAddress
                ,dhcp_status,isSwtchV10_LV,sequenceNo);
    }

    /**
     * Stores its arguments, sends the packet and then blocks receiving replies until the loop
     * ends, after which the finally block closes the socket.
     */
    public void callBroadcast(Activity ctx, String switchMACAddress, String switch_agentID, String switch_password,
                              OnWebAPIResponseListener responseListener, String randomNo,
                              int isNameChange,String name,String ipAddress,String mask,String gatewayAddress
    ,int dhcp_enable,boolean isSW_L_V,int seqno) {
        NetgearUtils.showLog(TAG,"callBroadcast Called: ");
        this.mActivity = ctx;
        isNSDPEnable = true;
        this.sequenceNo=seqno;
        Password_for_Switch_authentication=switch_password;
        this.macAddress =switchMACAddress;
        this.agendId =switch_agentID;
        this.RandomNo=randomNo;
        this.isNameChange=isNameChange;
        this.switchName=name;
        this.isSwtchV10_LV=isSW_L_V;
        this.ipAddress=ipAddress;
        this.networkMask=mask;
        this.gatewayAddress=gatewayAddress;
        this.dhcp_status =dhcp_enable;
        mResponseListener = responseListener;
        try {
            // prepare destination information (broadcast)
            if (datagramsocket != null) {
                datagramsocket.close();
            }
            // Creating the socket unbound lets setReuseAddress and setBroadcast take effect before
            // bind is called.
            datagramsocket = new DatagramSocket(null);
            InetSocketAddress socket_address;
            if (isSwtchV10_LV) {
                socket_address = new InetSocketAddress(63323);
            } else {
                socket_address = new InetSocketAddress(63321);
            }

            datagramsocket.setReuseAddress(true);
            datagramsocket.setBroadcast(true);
            datagramsocket.bind(socket_address);
            // The packet is built and converted to bytes once, and the same bytes are sent for
            // every qualifying address.
            byte[] sending_Bytes = NetgearUtils.hexStringToByteArray(creatNSDPPacket(count));

            Enumeration<NetworkInterface> interfaces;

            interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();

                // Loopback and down interfaces cannot reach the switch, so they are skipped.
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue;
                }

                for (InterfaceAddress interfaceAddress :
                        networkInterface.getInterfaceAddresses()) {
                    InetAddress broadcast = interfaceAddress.getBroadcast();
                    if (broadcast == null) {
                        continue;
                    }

                    try {
                        DatagramPacket sendPacket;
                        if (isSwtchV10_LV) {
                            sendPacket = new DatagramPacket(sending_Bytes, sending_Bytes.length, InetAddress.getByName("255.255.255.255"), 63324);
                        } else {
                            sendPacket = new DatagramPacket(sending_Bytes, sending_Bytes.length, InetAddress.getByName("255.255.255.255"), 63322);
                        }

                        NetgearUtils.showLog(TAG,"sending_Bytes :"+ NetgearUtils.convertToHexString(sendPacket.getData()));
                        datagramsocket.send(sendPacket);

                    } catch (Exception ex) {
                        // A failed send is logged and the loop goes on to the next address.
                        NetgearUtils.showLog(TAG,"print exception : " + ex.getMessage());
                    }

                }
            }

            // Listening starts only after every send has been attempted, on the same socket and
            // local port.
            receiveNSDPPackets();
            System.out.println(
                    getClass().getName() + ">>> Done looping over all network interfaces. Now waiting for a reply!");
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (Exception e) {
            NetgearUtils.showLog(TAG,"print exception : " + e.getMessage());
        } finally {
            // Runs however the receive loop ends, so the port is freed for the next call.
            if (datagramsocket != null) {
                datagramsocket.close();
            }
        }

    }
    /**
     * Shared by callBroadcast, the receive loop and closeSocket, which may run on another thread.
     */
    private DatagramSocket datagramsocket;

    private void receiveNSDPPackets(){

        // 9216-byte buffer, reused for every datagram; anything longer is cut off.
        byte[] message = new byte[9216];
        DatagramPacket packet = new DatagramPacket(message, message.length);
        NetgearUtils.showLog(TAG,"isNSDPEnable : "+ isNSDPEnable);
        // keeps listening until closeSocket() clears isNSDPEnable or the socket is closed
        while (isNSDPEnable) {
            try {

                // Ends the loop once closeSocket or the finally block has closed the socket,
                // instead of calling receive on a dead socket.
                if (datagramsocket == null || datagramsocket.isClosed()) {
                    if(datagramsocket==null){
                        NetgearUtils.showLog(TAG,"datagramsocket == null");
                    }else if(datagramsocket.isClosed()){
                        NetgearUtils.showLog(TAG,"datagramsocket.isClosed()");
                    }else{
                        NetgearUtils.showLog(TAG,"neither datagramsocket == null NOR datagramsocket.isClosed()");
                    }
                    break;


                } else {

                    // receive shrinks the packet length to the last datagram's size, so it is
                    // reset each time or later, longer replies would be cut short.
                    packet.setLength(message.length);
                    datagramsocket.receive(packet);
                    // Copies only the received bytes, so stale bytes from an earlier, longer
                    // datagram are not included.
                    receivedData = NetgearUtils.convertToHexString(Arrays.copyOf(packet.getData(), packet.getLength()));
                    NetgearUtils.showLog(TAG,"strReceivedData : "+receivedData);
                    String strReceivedData = NetgearUtils.unHex(receivedData);
                    // Datagrams whose text form lacks "NSDP" or "nsdp" are ignored.
                    if (receivedData != null &&
                            (strReceivedData.contains("NSDP") || strReceivedData.contains("nsdp"))) {


                        if (receivedData != null && receivedData.contains("ffff")) {
                            NetgearUtils.showLog(TAG,"NetgearUtils.getMacAddress(mActivity): "+NetgearUtils.getMacAddress(mActivity));
                            String response= receivedData;

                            // Cuts the text at its last "ffff". The fields read below lie within
                            // the first 28 hex characters, so if that "ffff" starts before index
                            // 28, substring throws.
                            String slicedResponse = response.substring(0, response.lastIndexOf("ffff"));
                            NetgearUtils.showLog(TAG,"set command4response" + slicedResponse.charAt(3) + " sta0tus" + slicedResponse.charAt(5) + " manager id   " + slicedResponse.substring(16, 1 + 27) + " TLV0Status " + slicedResponse.charAt(11));

                            // Offsets are in hex characters. Characters 16 to 27 are bytes 8 to
                            // 13, where the request carries the phone's MAC, and characters 3, 5
                            // and 11 are the low nibbles of bytes 1, 2 and 5. For example, a reply
                            // starting "0104000000000000" gives command "4", status "0" and TLV
                            // status "0".
                            String Manager_ID = slicedResponse.substring(16, 1 + 27);
                            String command4response = slicedResponse.charAt(3) + "";
                            String tlv0_status = slicedResponse.charAt(11) + "";
                            String sta0_status = slicedResponse.charAt(5) + "";

                            // Success needs the MAC field to match this device, command nibble 4,
                            // and both status nibbles 0. The listener is told, and the loop keeps
                            // running.
                            if (Manager_ID.equalsIgnoreCase(NetgearUtils.getMacAddress(mActivity).toLowerCase()) && command4response.equals("4") && tlv0_status.equals("0") && sta0_status.equals("0")) {

                                NetgearUtils.showLog(TAG,"User_Authenticated");

                                if (mResponseListener != null) {

                                    mResponseListener.onSuccessResponse(false, "User_Authenticated");
                                } else {
                                    NetgearUtils.showLog(TAG,"mResponseListener is null");
                                }

                            } else if (Manager_ID.equalsIgnoreCase(NetgearUtils.getMacAddress(mActivity).toLowerCase())) {
                                NetgearUtils.showLog(TAG,"STATUS IS NOT ZERO");
                                if (mResponseListener != null) {
                                    mResponseListener.onFailResponse(sta0_status);
                                }
                            }


                        } else {
                            NetgearUtils.showLog(TAG,"Receive data does not contains ffff");

                            // Reads the same offsets from the whole reply. A reply shorter than 28
                            // hex characters throws StringIndexOutOfBoundsException, which the
                            // IOException catch below does not handle, so it leaves the loop
                            // through callBroadcast's generic catch.
                            String Manager_Id = receivedData.substring(16, 1 + 27);
                            String command4response = receivedData.charAt(3) + "";
                            String tlv0_status = receivedData.charAt(11) + "";
                            String sta0_status = receivedData.charAt(5) + "";

                            NetgearUtils.showLog(TAG,"set command4response" + receivedData.charAt(3) + " sta0tus" + receivedData.charAt(5) + " manager id   " + receivedData.substring(16, 1 + 27) + " TLV0Status " + receivedData.charAt(11));

                            if (Manager_Id.equalsIgnoreCase(NetgearUtils.getMacAddress(mActivity).toLowerCase()) && command4response.equals("4") && tlv0_status.equals("0") && sta0_status.equals("0")) {

                                NetgearUtils.showLog(TAG,"User_Authenticated");

                                if (mResponseListener != null) {

                                    mResponseListener.onSuccessResponse(false, "User_Authenticated");
                                } else {
                                    NetgearUtils.showLog(TAG,"mResponseListener is null");
                                }



                            } else if (Manager_Id.equalsIgnoreCase(NetgearUtils.getMacAddress(mActivity).toLowerCase())) {
                                NetgearUtils.showLog(TAG,"STATUS IS NOT ZERO");
                                if (mResponseListener != null) {
                                    mResponseListener.onFailResponse(sta0_status);
                                }

                            }

                        }


                    }
                }
            } catch (IOException e) {
                // Closing the socket from closeSocket makes a blocked receive throw
                // SocketException, which lands here; the loop then ends on the cleared flag or the
                // closed socket check.
                NetgearUtils.showLog(TAG,"print exception : " + e.getMessage());
            }
        }

    }
    /**
     * XORs each byte of sequence with key, cycling through the key. With key_length 3 and s_len 5,
     * the key indices are 0,1,2,0,1. The result has s_len bytes.
     */
    private byte[] encrypt_password(byte[] key, int key_length, byte[] sequence, int s_len) {
        ArrayList<Byte> out = new ArrayList<>();
        byte ch;
        int count = 0;

        for (int i = 0; i < s_len; i++) {
            if (count >= key_length)
                count = 0;

            ch = (byte) (sequence[i] ^ key[count]);
            out.add(ch);

            count++;
        }

        // Sized from the first loop's list, which always holds s_len bytes; the second loop
        // recomputes the same XORs into the array.
        byte[] passString = new byte[out.size()];

        count = 0;

        for (int i = 0; i < s_len; i++) {
            if (count >= key_length)
                count = 0;

            ch = (byte) (sequence[i] ^ key[count]);
            passString[i] = ch;

            count++;
        }
        return passString;
    }

    int count;

    String passwordEncriptionKey = "PASSWORD_ENCRYPTION_KEY_PLACEHOLDER";
    byte[] passwordKey = passwordEncriptionKey.getBytes();
    String macAddress = "";
    /**
     * Builds the request as a hex string: 8 header bytes, the phone MAC, agendId, sequence, a
     * fixed 4-byte marker, 4 zero bytes, the authentication TLV, any change TLVs, then an "ffff"
     * end marker and "0000".
     */
    private String creatNSDPPacket(int count) {
        /*create hashValue and add it to the nsdp packet*/
        String hashValue = mEnhancedSecurityValue >= 16?generate8BitHashValue():generateHashValue();
        StringBuilder nsdp_packet = new StringBuilder("");

        // These 16 hex characters put the MAC at hex offset 16, where receiveNSDPPackets looks for
        // it in the reply.
        nsdp_packet.append("01");//1 byte
        nsdp_packet.append("03");//1 byte

        nsdp_packet.append("00");//1 byte

        nsdp_packet.append("00");//1 byte

        nsdp_packet.append("0000");//2 byte

        nsdp_packet.append("0000");//2 byte

        nsdp_packet.append(NetgearUtils.getMacAddress(mActivity));//MAC
        nsdp_packet.append(agendId);//agentID
        // Zero-padded lowercase hex, e.g. 26 gives "0000001a".
        nsdp_packet.append(String.format("%08x", sequenceNo));//4 byte
        nsdp_packet.append("4e534450");//4 byte
        nsdp_packet.append("00000000");//4 byte

        // The TLV id and length must match the hash size chosen above: 001A with 8 bytes, or 0018
        // with 4.
        if (mEnhancedSecurityValue >= 16) {//authentication tlvs
            nsdp_packet.append("001A");//2 byte
            nsdp_packet.append("0008");//TLV length
        } else {//authentication tlvs
            nsdp_packet.append("0018");//2 byte
            nsdp_packet.append("0004");//TLV length
        }
        nsdp_packet.append(hashValue);//Hashvalue

        if(isNameChange==1){
            nsdp_packet.append("0003");//tlv id 2byte
            // The length is computed from the hex length of the name's bytes in the platform
            // default charset.
            nsdp_packet.append(NSDPUtils.calculateDataLenght(NetgearUtils.convertToHexString(switchName.getBytes()).length()));
            nsdp_packet.append(NetgearUtils.convertToHexString(switchName.getBytes()));
         }
         else if(isNameChange==3){
            // Static IP, mask and gateway TLVs are added only when DHCP is off (0).
            if(dhcp_status ==0) {
                nsdp_packet.append("0006");//tlv id 2byte
                String ipAddressHex = NSDPUtils.convertIPDecToHex(ipAddress);
                nsdp_packet.append(NSDPUtils.calculateDataLenght(ipAddressHex.length()));//tlv length
                nsdp_packet.append(ipAddressHex);
                nsdp_packet.append("0007");//tlv id 2byte
                String networkMaskhex = NSDPUtils.convertIPDecToHex(networkMask);
                nsdp_packet.append(NSDPUtils.calculateDataLenght(networkMaskhex.length()));//tlv length
                nsdp_packet.append(networkMaskhex);
                nsdp_packet.append("0008");//tlv id 2byte
                String gatewayAddresshex = NSDPUtils.convertIPDecToHex(gatewayAddress);
                nsdp_packet.append(NSDPUtils.calculateDataLenght(gatewayAddresshex.length()));//tlv length
                nsdp_packet.append(gatewayAddresshex);
            }
            // The DHCP TLV is always added in mode 3 and has a 1-byte value, e.g. dhcp_status 1
            // gives "01". Values above 9 no longer fit one byte.
            nsdp_packet.append("000b0001");//tlv id and tlv length
            nsdp_packet.append("0"+dhcp_status);




        }
        else{

            NetgearUtils.showLog(TAG,"Neither switch name  nor ipConfig needs to change");
        }

        nsdp_packet.append("ffff");//End tlvs
        nsdp_packet.append("0000");//2 byte

        NetgearUtils.showLog(TAG,"nsdp_packet : "+nsdp_packet);
        return nsdp_packet.toString();

    }
    public void closeSocket(){
        // The flag is cleared before the socket is closed, so when the blocked receive throws, the
        // loop sees the flag and stops rather than trying again.
        isNSDPEnable = false;
        if (datagramsocket!=null) {
            datagramsocket.close();
        }
    }

    /**
     * Builds a 4-byte hash by XORing password, agendId and RandomNo characters, and returns it as
     * 8 hex characters.
     */
    private String generateHashValue() {
        char hash[] = new char[4];
        char[] passwordCopy = new char[20];
        char[] RandomNoArray;
        char[] MACArray;

        String sRandom_no = RandomNo;
        String sPassword = "";
        String sMAC_ID = agendId;
        sPassword=Password_for_Switch_authentication;

        sMAC_ID =agendId;

        NetgearUtils.showLog(TAG,"Random no: " + sRandom_no+" MAC: "+sMAC_ID);



        /*Adding zero into password after 19 bit*/
        int passLen;
        // A null password still goes through the padding below, where string concatenation turns
        // it into "null" followed by zeros.
        if (sPassword == null || sPassword.isEmpty()) {/*we can set by the password limittion of unit*/
            passLen = 0;
        } else {
            passLen = sPassword.length();
        }

        // Pads to 20 characters with '0', e.g. "ab" becomes "ab" plus 18 zeros.
        if (passLen < 20) {
            for (int i = passLen; i < 20; i++) {
                sPassword = sPassword + "0";
            }

        }
        int passNull = 0;
        char[] passwordArray = new char[20];
        // Every '0' becomes NUL, including a real '0' typed in the password. Only the first 20
        // characters are used, so longer passwords are cut.
        for (int i = 0; i < passwordArray.length; i++) {
            if(sPassword.charAt(i) == 0X30){
                passwordArray[i] = (char) passNull;
            }else{
                passwordArray[i] = sPassword.charAt(i);
            }


        }
        System.arraycopy(passwordArray, 0, passwordCopy, 0, passwordArray.length);

        // The hash reads RandomNoArray[0..3] and MACArray[0..5], so these must have at least 4 and
        // 6 entries or the array access throws.
        RandomNoArray = NetgearUtils.hexStringToCharArray(sRandom_no);
        MACArray = NetgearUtils.hexStringToCharArray(sMAC_ID);
        NetgearUtils.showLog(TAG,"(NetgearUtils.unHex(MAC) : "+NetgearUtils.unHex(sMAC_ID));


        NetgearUtils.showLog(TAG,"MACArray: " + MACArray[1]+" " + MACArray[5]);
        /*Perform perform xor between password and MAC with get the hash value*/
        hash[0] = (char) (passwordCopy[1] ^ passwordCopy[7] ^ passwordCopy[9] ^ passwordCopy[13] ^ MACArray[1] ^ MACArray[5] ^ RandomNoArray[2] ^ RandomNoArray[3]);
        hash[1] = (char) (passwordCopy[2] ^ passwordCopy[6] ^ passwordCopy[10] ^ passwordCopy[14] ^ MACArray[0] ^ MACArray[4] ^ RandomNoArray[1] ^ RandomNoArray[3]);
        hash[2] = (char) (passwordCopy[0] ^ passwordCopy[5] ^ passwordCopy[8] ^ passwordCopy[12] ^ MACArray[2] ^ MACArray[3] ^ RandomNoArray[2] ^ RandomNoArray[0]);
        hash[3] = (char) (passwordCopy[3] ^ passwordCopy[4] ^ passwordCopy[11] ^ passwordCopy[15] ^ MACArray[4] ^ MACArray[5] ^ RandomNoArray[1] ^ RandomNoArray[0]);

        NetgearUtils.showLog(TAG,"hash[0]: " + NetgearUtils.toHex(hash[0]) + "," + new String(String.valueOf(hash[0])));
        NetgearUtils.showLog(TAG,"hash[1]: " + NetgearUtils.toHex(hash[1]) + "," + new String(String.valueOf(hash[1])));
        NetgearUtils.showLog(TAG,"hash[2]: " + NetgearUtils.toHex(hash[2]) + "," + new String(String.valueOf(hash[2])));
        NetgearUtils.showLog(TAG,"hash[3]: " + NetgearUtils.toHex(hash[3]) + "," + new String(String.valueOf(hash[3])));



        String hashValue = "";
        // Each byte becomes two hex digits, left-padded when toHex returns one, e.g. 0x7 becomes
        // "07".
        if (NetgearUtils.toHex(hash[0]).length() >= 2) {
            hashValue = hashValue + NetgearUtils.toHex(hash[0]);
        } else {
            hashValue = hashValue + "0" + NetgearUtils.toHex(hash[0]);
        }

        if (NetgearUtils.toHex(hash[1]).length() >= 2) {
            hashValue = hashValue + NetgearUtils.toHex(hash[1]);
        } else {
            hashValue = hashValue + "0" + NetgearUtils.toHex(hash[1]);
        }

        if (NetgearUtils.toHex(hash[2]).length() >= 2) {
            hashValue = hashValue + NetgearUtils.toHex(hash[2]);
        } else {
            hashValue = hashValue + "0" + NetgearUtils.toHex(hash[2]);
        }

        if (NetgearUtils.toHex(hash[3]).length() >= 2) {
            hashValue = hashValue + NetgearUtils.toHex(hash[3]);
        } else {
            hashValue = hashValue + "0" + NetgearUtils.toHex(hash[3]);
        }
        NetgearUtils.showLog(TAG,"hashValue: "+hashValue);
        return hashValue;
    }

    /**
     * Builds the 8-byte hash value used when enhanced security is enabled.
     * @return hash value as a hex string
     */
    private String generate8BitHashValue() {
        // The password, MAC and random-number inputs are prepared exactly as in generateHashValue.
        char hash[] = new char[8];
        char[] passwordCopy = new char[20];
        char[] RandomNoArray;
        char[] MACArray;

        String sRandom_no = RandomNo;
        String sPassword = "";
        String sMAC_ID = agendId;
        sPassword=Password_for_Switch_authentication;

        sMAC_ID =agendId;

        NetgearUtils.showLog(TAG,"Random no: " + sRandom_no + " MAC: " + sMAC_ID);



        /*Adding zero into password after 19 bit*/
        int passLen;
        // As in generateHashValue, a null password becomes "null" plus zeros.
        if (sPassword == null || sPassword.isEmpty()) {/*we can set by the password limittion of unit*/
            passLen = 0;
        } else {
            passLen = sPassword.length();
        }

        if (passLen < 20) {
            for (int i = passLen; i < 20; i++) {
                sPassword = sPassword + "0";
            }

        }
        int passNull = 0;
        char[] passwordArray = new char[20];
        for (int i = 0; i < passwordArray.length; i++) {
            // Turns '0' into NUL and uses only the first 20 characters, as in the 4-byte hash.
            if(sPassword.charAt(i) == 0X30){
                passwordArray[i] = (char) passNull;
            }else{
                passwordArray[i] = sPassword.charAt(i);
            }


        }
        System.arraycopy(passwordArray, 0, passwordCopy, 0, passwordArray.length);

        RandomNoArray = NetgearUtils.hexStringToCharArray(sRandom_no);
        MACArray = NetgearUtils.hexStringToCharArray(sMAC_ID);


        NetgearUtils.showLog(TAG,"(NetgearUtils.unHex(MAC) : "+NetgearUtils.unHex(sMAC_ID));

        NetgearUtils.showLog(TAG,"MACArray: " + MACArray[1]+" " + MACArray[5]);
        /*Perform perform xor between password and MAC with get the hash value*/
        hash[0] = (char) (passwordCopy[0] ^ passwordCopy[1] ^ passwordCopy[2] ^ MACArray[1] ^ MACArray[5] ^ RandomNoArray[2] ^ RandomNoArray[3]);
        hash[1] = (char) (passwordCopy[3] ^ passwordCopy[4] ^ passwordCopy[5] ^ MACArray[0] ^ MACArray[4] ^ RandomNoArray[1] ^ RandomNoArray[3]);
        hash[2] = (char) (passwordCopy[6] ^ passwordCopy[7] ^ passwordCopy[8] ^ MACArray[2] ^ MACArray[3] ^ RandomNoArray[2] ^ RandomNoArray[0]);
        hash[3] = (char) (passwordCopy[9] ^ passwordCopy[10] ^ passwordCopy[11] ^ MACArray[4] ^ MACArray[5] ^ RandomNoArray[1] ^ RandomNoArray[0]);
        hash[4] = (char) (passwordCopy[12] ^ passwordCopy[13] ^ passwordCopy[14] ^ MACArray[1] ^ MACArray[5] ^ RandomNoArray[2] ^ RandomNoArray[3]);
        hash[5] = (char) (passwordCopy[15] ^ passwordCopy[16] ^ passwordCopy[17] ^ MACArray[0] ^ MACArray[4] ^ RandomNoArray[1] ^ RandomNoArray[3]);
        hash[6] = (char) (passwordCopy[18] ^ passwordCopy[19] ^ passwordCopy[0] ^ MACArray[2] ^ MACArray[3] ^ RandomNoArray[2] ^ RandomNoArray[0]);
        hash[7] = (char) (passwordCopy[1] ^ passwordCopy[3] ^ passwordCopy[5] ^ MACArray[4] ^ MACArray[5] ^ RandomNoArray[1] ^ RandomNoArray[0]);

        NetgearUtils.showLog(TAG,"hash[0]: " + NetgearUtils.toHex(hash[0]) + "," + new String(String.valueOf(hash[0])));
        NetgearUtils.showLog(TAG,"hash[1]: " + NetgearUtils.toHex(hash[1]) + "," + new String(String.valueOf(hash[1])));
        NetgearUtils.showLog(TAG,"hash[2]: " + NetgearUtils.toHex(hash[2]) + "," + new String(String.valueOf(hash[2])));
        NetgearUtils.showLog(TAG,"hash[3]: " + NetgearUtils.toHex(hash[3]) + "," + new String(String.valueOf(hash[3])));

        String hashValue = "";
        // All eight bytes are padded to two digits each, giving 16 hex characters to match the
        // 0008 TLV length.
        if (NetgearUtils.toHex(hash[0]).length() >= 2) {
            hashValue = hashValue + NetgearUtils.toHex(hash[0]);
        } else {
            hashValue = hashValue + "0" + NetgearUtils.toHex(hash[0]);
        }

        if (NetgearUtils.toHex(hash[1]).length() >= 2) {
            hashValue = hashValue + NetgearUtils.toHex(hash[1]);
        } else {
            hashValue = hashValue + "0" + NetgearUtils.toHex(hash[1]);
        }

        if (NetgearUtils.toHex(hash[2]).length() >= 2) {
            hashValue = hashValue + NetgearUtils.toHex(hash[2]);
        } else {
            hashValue = hashValue + "0" + NetgearUtils.toHex(hash[2]);
        }

        if (NetgearUtils.toHex(hash[3]).length() >= 2) {
            hashValue = hashValue + NetgearUtils.toHex(hash[3]);
        } else {
            hashValue = hashValue + "0" + NetgearUtils.toHex(hash[3]);
        }

        if (NetgearUtils.toHex(hash[4]).length() >= 2) {
            hashValue = hashValue + NetgearUtils.toHex(hash[4]);
        } else {
            hashValue = hashValue + "0" + NetgearUtils.toHex(hash[4]);
        }

        if (NetgearUtils.toHex(hash[5]).length() >= 2) {
            hashValue = hashValue + NetgearUtils.toHex(hash[5]);
        } else {
            hashValue = hashValue + "0" + NetgearUtils.toHex(hash[5]);
        }

        if (NetgearUtils.toHex(hash[6]).length() >= 2) {
            hashValue = hashValue + NetgearUtils.toHex(hash[6]);
        } else {
            hashValue = hashValue + "0" + NetgearUtils.toHex(hash[6]);
        }
        if (NetgearUtils.toHex(hash[7]).length() >= 2) {
            hashValue = hashValue + NetgearUtils.toHex(hash[7]);
        } else {
            hashValue = hashValue + "0" + NetgearUtils.toHex(hash[7]);
        }

        NetgearUtils.showLog(TAG,"hashValue: "+hashValue);
        return hashValue;
    }


}
