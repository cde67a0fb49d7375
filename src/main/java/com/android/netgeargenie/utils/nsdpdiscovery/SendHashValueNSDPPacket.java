/*
 * Builds one authenticated NSDP set request as a hex string, sends it over UDP, then listens on
 * the same socket for replies and reports the outcome to an OnWebAPIResponseListener. The request
 * embeds a hash made by XOR-mixing the password, the switch MAC and a random value. It is four or
 * eight bytes long, chosen by enhancedSecurityValue, and is followed by either a new switch name
 * or new IP settings. callBroadcast, called directly or through run, stores its arguments in
 * fields, binds the socket, calls buildPacket, sends, and then blocks in receiveResponses until
 * closeSocket clears the static isNSDPEnable flag or closes the socket. setEnhancedSecurityValue
 * must be called before sending for the eight-byte form to be used.
 */
package com.android.netgeargenie.utils.nsdpdiscovery;

import android.app.Activity;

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

/**
 * Implements Runnable so the blocking send-and-listen can run off the calling thread; run replays
 * the values given to the constructor.
 */
public class SendHashValueNSDPPacket implements Runnable{

    private final String logTag = SendHashValueNSDPPacket.class.getSimpleName();

    /**
     * This flag is static, so it is shared by every instance: closeSocket on any one instance
     * stops the receive loop of all of them, and each constructor or callBroadcast call sets it
     * back to true.
     */
    public static boolean isNSDPEnable = true;
    /**
     * Static hex string of the last datagram received by any instance; it starts empty and is
     * overwritten on each receive.
     */
    public static String receivedData = "";
    private String password;
    private String userName;
    private String macAddress;
    private String randomNumber;
    private Activity activity;
    private OnWebAPIResponseListener responseListener;
    private int commandType;
    private String switchName;
    private String ipAddress;
    private String subnetMask;
    private String gateway;
    private int ipConfigMode;
    /**
     * Created in callBroadcast and shared with receiveResponses and closeSocket; closeSocket may
     * be called from another thread to end the wait.
     */
    private DatagramSocket socket;
    private boolean useAltPort;
    /**
     * Picks the hash form in buildPacket; it stays 0, and so selects the four-byte form, unless
     * setEnhancedSecurityValue is called first.
     */
    private int enhancedSecurityValue;
    /**
     * Written into the header as eight lowercase hex digits, e.g. 5 becomes 00000005.
     */
    private int sequenceNumber;

    /**
     * Only stores the arguments and re-arms isNSDPEnable; no socket is opened until run or
     * callBroadcast.
     */
    public SendHashValueNSDPPacket(Activity activity, String userName, String macAddress, String password, OnWebAPIResponseListener responseListener,
                                   String randomNumber, int commandType, String switchName, String ipAddress, String subnetMask, String gateway,
                                   int ipConfigMode, boolean useAltPort, int sequenceNumber) {

        this.activity = activity;
        isNSDPEnable = true;
        this.password = password;
        this.userName = userName;
        this.macAddress = macAddress;
        this.randomNumber = randomNumber;
        this.commandType = commandType;
        this.switchName = switchName;
        this.ipAddress = ipAddress;
        this.subnetMask = subnetMask;
        this.gateway = gateway;
        this.useAltPort = useAltPort;
        this.ipConfigMode = ipConfigMode;
        this.sequenceNumber = sequenceNumber;
        this.responseListener = responseListener;

        NetgearUtils.showLog(logTag, "passwordForSwitchAuthentication: ***** " + userName + " " + macAddress);

    }

    /**
     * Returns the whole request as a hex string, two digits per byte, which callBroadcast converts
     * into bytes. The fixed header puts this device's MAC, as returned by
     * NetgearUtils.getMacAddress, at hex offset 16, followed by the switch MAC; receiveResponses
     * relies on that offset when matching replies.
     */
    private String buildPacket() {
        String hash;
        // Threshold example: a value of 0x10 or more (16, 32 and so on) gives the eight-byte hash,
        // while 0x0f or the default 0 gives the four-byte one.
        if (enhancedSecurityValue >= 0x10) {
            hash = computeLongHash();
        } else {
            hash = computeShortHash();
        }

        StringBuilder nsdpPacket = new StringBuilder("");
        nsdpPacket.append("01").append("03");
        nsdpPacket.append("00").append("00");
        nsdpPacket.append("0000").append("0000");
        nsdpPacket.append(NetgearUtils.getMacAddress(activity)).append(macAddress);
        nsdpPacket.append(String.format("%08x", sequenceNumber));
        nsdpPacket.append("4e534450");
        nsdpPacket.append("00000000");
        // The second four-digit value matches the hash size in bytes: 0008 for the sixteen hex
        // digits of the long form, 0004 for the eight of the short form. This branch uses the same
        // test as the one that chose the hash above, so the two always agree.
        if (enhancedSecurityValue >= 0x10) {
            nsdpPacket.append("001A");
            nsdpPacket.append("0008");
        } else {
            nsdpPacket.append("0018");
            nsdpPacket.append("0004");
        }
        nsdpPacket.append(hash);
        // commandType 1: change switch name, 3: change IP configuration
        if (commandType == 1) {
            // Switch-name entry: the length value is derived from the hex length of the name's
            // bytes in the platform default charset, e.g. a four-character ASCII name gives eight
            // hex digits.
            nsdpPacket.append("0003");
            nsdpPacket.append(NSDPUtils.calculateDataLenght(NetgearUtils.convertToHexString(switchName.getBytes()).length()));
            nsdpPacket.append(NetgearUtils.convertToHexString(switchName.getBytes()));

        } else if (commandType == 3) {

            // Address, mask and gateway entries are written only for mode 0; any other mode sends
            // just the mode entry below.
            if (ipConfigMode == 0) {
                nsdpPacket.append("0006");
                String ipAdd = NSDPUtils.convertIPDecToHex(ipAddress);
                nsdpPacket.append(NSDPUtils.calculateDataLenght(ipAdd.length()));
                nsdpPacket.append(ipAdd);

                nsdpPacket.append("0007");
                String subnetMa = NSDPUtils.convertIPDecToHex(subnetMask);
                nsdpPacket.append(NSDPUtils.calculateDataLenght(subnetMa.length()));
                nsdpPacket.append(subnetMa);

                nsdpPacket.append("0008");
                String gate = NSDPUtils.convertIPDecToHex(gateway);
                nsdpPacket.append(NSDPUtils.calculateDataLenght(gate.length()));
                nsdpPacket.append(gate);
            }

            // Mode entry with a one-byte value written as a leading 0 plus the decimal mode, so
            // mode 1 becomes 01; every commandType 3 request carries this entry.
            nsdpPacket.append("000b");
            nsdpPacket.append("0001");
            nsdpPacket.append("0");
            nsdpPacket.append(ipConfigMode);
        } else {
            // For any other commandType the packet carries only the header, the hash and the end
            // marker.
            NetgearUtils.showLog(logTag, "Neither switch name  nor ipConfig needs to change");
        }
        // The end marker ffff followed by 0000 closes the entry list; receiveResponses cuts
        // replies at their last ffff.
        nsdpPacket.append("ffff");
        nsdpPacket.append("0000");

        NetgearUtils.showLog(logTag, "nsdpPacket : " + nsdpPacket);
        return  nsdpPacket.toString();
    }

    /**
     * Pads the password to 20 characters with '0' and keeps only the first 20. Each of the eight
     * output bytes XORs three password characters with two MAC values and two random values, and
     * the result is returned as sixteen hex digits. A null password makes the StringBuilder
     * constructor throw, which callBroadcast catches and logs.
     */
    private String computeLongHash() {
        char[] hash = new char[8];
        StringBuilder sb = new StringBuilder(password);
        String mac = macAddress;
        String random = randomNumber;

        NetgearUtils.showLog(logTag, "random no: " + random + " password: *****" + " mac: " + mac);
        // Equals the current length: a 6-character password gets 14 padding characters, while a
        // 25-character one gets none and its last 5 characters are ignored below.
        int i = sb.length() > 0 ? sb.length() : 0;

        //MAKE SURE LENGTH IS NOT LESS THAN 20
        if (i < 20) {
            for (; i < 20; i++) {
                sb.append("0");
            }
        }

        // The '0' test runs over the padded text, so a '0' typed inside the password also becomes
        // a zero byte and contributes to the XOR exactly as a padding position would.
        char[] password = new char[20];

        for (int j = 0; j < password.length; j++) {
            // '0' characters become zero bytes
            password[j] = (sb.charAt(j) == '0') ? '\0' : sb.charAt(j);
        }
        // Indices up to 3 of randomArray and up to 5 of macArray are read below, so the random
        // value and the MAC must convert to at least four and six elements. Shorter input throws
        // ArrayIndexOutOfBoundsException, which callBroadcast catches.
        char[] randomArray = NetgearUtils.hexStringToCharArray(random);
        char[] macArray = NetgearUtils.hexStringToCharArray(mac);
        NetgearUtils.showLog(logTag, "(NetgearUtils.unHex(mac) : "+NetgearUtils.unHex(mac));
        NetgearUtils.showLog(logTag, "macArray: " + macArray[1] + " " + macArray[5]);

        // Each byte uses its own password triple and a fixed MAC/random pair. Bytes 4 to 7 reuse
        // the pairs of bytes 0 to 3, and bytes 6 and 7 wrap back to password positions 0, 1, 3 and
        // 5.
        hash[0] = (char) (password[0] ^ password[1] ^ password[2] ^ macArray[1] ^ macArray[5] ^ randomArray[2] ^ randomArray[3]);

        hash[1] = (char) (password[3] ^ password[4] ^ password[5] ^ macArray[0] ^ macArray[4] ^ randomArray[1] ^ randomArray[3]);

        hash[2] = (char) (password[6] ^ password[7] ^ password[8] ^ macArray[2] ^ macArray[3] ^ randomArray[2] ^ randomArray[0]);

        hash[3] = (char) (password[9] ^ password[10] ^ password[11] ^ macArray[4] ^ macArray[5] ^ randomArray[1] ^ randomArray[0]);

        hash[4] = (char) (password[12] ^ password[13] ^ password[14] ^ macArray[1] ^ macArray[5] ^ randomArray[2] ^ randomArray[3]);

        hash[5] = (char) (password[15] ^ password[16] ^ password[17] ^ macArray[0] ^ macArray[4] ^ randomArray[1] ^ randomArray[3]);

        hash[6] = (char) (password[18] ^ password[19] ^ password[0] ^ macArray[2] ^ macArray[3] ^ randomArray[2] ^ randomArray[0]);

        hash[7] = (char) (password[1] ^ password[3] ^ password[5] ^ macArray[4] ^ macArray[5] ^ randomArray[1] ^ randomArray[0]);

        NetgearUtils.showLog(logTag, "hash[0]: " + NetgearUtils.toHex(hash[0])+","+hash[0]);
        NetgearUtils.showLog(logTag, "hash[1]: " + NetgearUtils.toHex(hash[1])+","+hash[1]);
        NetgearUtils.showLog(logTag, "hash[2]: " + NetgearUtils.toHex(hash[2])+","+hash[2]);
        NetgearUtils.showLog(logTag, "hash[3]: " + NetgearUtils.toHex(hash[3])+","+hash[3]);

        // Each part shorter than two digits gets a leading 0, e.g. a one-digit a becomes 0a, which
        // keeps the hash at a fixed sixteen digits.
        String hex1 = NetgearUtils.toHex(hash[0]);
        String hex2 = NetgearUtils.toHex(hash[1]);
        String hex3 = NetgearUtils.toHex(hash[2]);
        String hex4 = NetgearUtils.toHex(hash[3]);
        String hex5 = NetgearUtils.toHex(hash[4]);
        String hex6 = NetgearUtils.toHex(hash[5]);
        String hex7 = NetgearUtils.toHex(hash[6]);
        String hex8 = NetgearUtils.toHex(hash[7]);
        String hashValue = ((hex1.length() < 2) ? "0" + hex1 : hex1)
                + ((hex2.length() < 2) ? "0" + hex2 : hex2)
                + ((hex3.length() < 2) ? "0" + hex3 : hex3)
                + ((hex4.length() < 2) ? "0" + hex4 : hex4)
                + ((hex5.length() < 2) ? "0" + hex5 : hex5)
                + ((hex6.length() < 2) ? "0" + hex6 : hex6)
                + ((hex7.length() < 2) ? "0" + hex7 : hex7)
                + ((hex8.length() < 2) ? "0" + hex8 : hex8);
        NetgearUtils.showLog(logTag, "hashValue: " + hashValue);
        return hashValue;

    }

    /**
     * Uses the same padding and zero mapping as computeLongHash but produces four bytes. Each byte
     * XORs four password characters with the same MAC/random pairs as long-hash bytes 0 to 3,
     * covering every position from 0 to 15 once. Positions 16 to 19 never affect the result, which
     * is returned as eight hex digits.
     */
    private String computeShortHash() {
        char[] hash = new char[4];
        StringBuilder sb = new StringBuilder(password);
        String mac = macAddress;
        String random = randomNumber;

        NetgearUtils.showLog(logTag, "random no: " + random + " password: *****" + " mac: " + mac);
        int i = sb.length() > 0 ? sb.length() : 0;

        //MAKE SURE LENGTH IS NOT LESS THAN 20
        if (i < 20) {
            for (; i < 20; i++) {
                sb.append("0");
            }
        }

        char[] password = new char[20];

        for (int j = 0; j < password.length; j++) {
            // '0' characters become zero bytes
            password[j] = (sb.charAt(j) == '0') ? '\0' : sb.charAt(j);
        }
        // The same minimum array sizes apply as in computeLongHash.
        char[] randomArray = NetgearUtils.hexStringToCharArray(random);
        char[] macArray = NetgearUtils.hexStringToCharArray(mac);
        NetgearUtils.showLog(logTag, "(NetgearUtils.unHex(mac) : "+NetgearUtils.unHex(mac));
        NetgearUtils.showLog(logTag, "macArray: " + macArray[1] + " " + macArray[5]);

        hash[0] = (char) (
                password[1] ^
                password[7] ^
                password[9] ^
                password[13] ^
                macArray[1] ^
                macArray[5] ^
                randomArray[2] ^
                randomArray[3]);

        hash[1] = (char) (
                password[2] ^
                password[6] ^
                password[10] ^
                password[14] ^
                macArray[0] ^
                macArray[4] ^
                randomArray[1] ^
                randomArray[3]);

        hash[2] = (char) (
                password[0] ^
                password[5] ^
                password[8] ^
                password[12] ^
                macArray[2] ^
                macArray[3] ^
                randomArray[2] ^
                randomArray[0]);

        hash[3] = (char) (
                password[3] ^
                password[4] ^
                password[11] ^
                password[15] ^
                macArray[4] ^
                macArray[5] ^
                randomArray[1] ^
                randomArray[0]);

        NetgearUtils.showLog(logTag, "hash[0]: " + NetgearUtils.toHex(hash[0])+","+hash[0]);
        NetgearUtils.showLog(logTag, "hash[1]: " + NetgearUtils.toHex(hash[1])+","+hash[1]);
        NetgearUtils.showLog(logTag, "hash[2]: " + NetgearUtils.toHex(hash[2])+","+hash[2]);
        NetgearUtils.showLog(logTag, "hash[3]: " + NetgearUtils.toHex(hash[3])+","+hash[3]);

        String hex1 = NetgearUtils.toHex(hash[0]);
        String hex2 = NetgearUtils.toHex(hash[1]);
        String hex3 = NetgearUtils.toHex(hash[2]);
        String hex4 = NetgearUtils.toHex(hash[3]);
        // Padding each byte to two digits keeps the result at exactly eight hex digits.
        String hashValue = ((hex1.length() < 2) ? "0" + hex1 : hex1)
                + ((hex2.length() < 2) ? "0" + hex2 : hex2)
                + ((hex3.length() < 2) ? "0" + hex3 : hex3)
                + ((hex4.length() < 2) ? "0" + hex4 : hex4);
        NetgearUtils.showLog(logTag, "hashValue: " + hashValue);
        return hashValue;
    }

    /**
     * Loops on blocking receives, turns each datagram into a hex string and reacts only to those
     * whose decoded text contains NSDP in either case. A reply counts as addressed to this device
     * when hex digits 16 to 27 match the local MAC, ignoring case; those are bytes 8 to 13, where
     * buildPacket put this device's MAC. Such a reply reports success if digits 3, 5 and 11 are 4,
     * 0 and 0, and otherwise calls onFailResponse with digit 5. The loop keeps listening after a
     * callback, so one request can produce several callbacks.
     */
    private void receiveResponses() {
        // A single 9216-byte buffer is reused for every receive.
        byte[] receivingBytes = new byte[9216];
        DatagramPacket receivedPacket = new DatagramPacket(receivingBytes, receivingBytes.length);
        NetgearUtils.showLog(logTag, "isNSDPEnable : " + isNSDPEnable);
        // The try sits inside the loop body, so an exception ends only the current pass. The loop
        // exits once isNSDPEnable is cleared or the socket is closed; for example, closeSocket
        // makes the blocked receive throw, after which the condition fails.
        while (isNSDPEnable && socket != null && !socket.isClosed()) try {
            if (socket != null && !socket.isClosed()) {
                // receive shrinks the packet length to the last datagram's size, so it is reset
                // each time; without this, a short reply would truncate every later one.
                receivedPacket.setLength(receivingBytes.length);
                socket.receive(receivedPacket);
                // Only the received bytes are copied, so the hex string has two digits per
                // received byte and none of the buffer's leftover content.
                receivedData = NetgearUtils.convertToHexString(Arrays.copyOf(receivedPacket.getData(), receivedPacket.getLength()));
                NetgearUtils.showLog(logTag,"strReceivedData : "+ receivedData);
                String unhexStr = NetgearUtils.unHex(receivedData);

                if (receivedData != null && (unhexStr.contains("NSDP") || unhexStr.contains("nsdp"))) {
                    if (receivedData.contains("ffff")) {

                        // Everything from the last ffff onward is dropped; trimming only removes
                        // the tail, so the digit positions tested below match the untrimmed
                        // branch. A reply shorter than 28 digits after trimming makes substring
                        // throw, and the exception is logged before the loop waits again.
                        String trimmedData = receivedData.substring(0, receivedData.lastIndexOf("ffff"));
                        NetgearUtils.showLog(logTag,"NetgearUtils.getMacAddress(mActivity): "+NetgearUtils.getMacAddress(activity));
                        NetgearUtils.showLog(logTag,"set command4response" + trimmedData.charAt(3) + " sta0tus" + trimmedData.charAt(5) + " manager id   " + trimmedData.substring(16, 28) + " TLV0Status " + trimmedData.charAt(11));
                        String manager_id = trimmedData.substring(16, 28);
                        String response4Set = trimmedData.charAt(3) + "";
                        String TLV0Status = trimmedData.charAt(11) + "";
                        String status = trimmedData.charAt(5) + "";

                        // Success needs all four checks to pass; for example, a reply starting
                        // 0104000000000000 followed by this device's MAC passes, because its
                        // digits 3, 5 and 11 are 4, 0 and 0.
                        if (manager_id.equalsIgnoreCase(NetgearUtils.getMacAddress(activity).toLowerCase())
                                && "4".equals(response4Set)
                                && "0".equals(TLV0Status)
                                && "0".equals(status)) {
                            if (responseListener != null) {
                                responseListener.onSuccessResponse(false, "User_Authenticated");
                            } else {
                                NetgearUtils.showLog(logTag, "mResponseListener is null");
                            }
                        } else if (manager_id.equalsIgnoreCase(NetgearUtils.getMacAddress(activity).toLowerCase())) {
                            NetgearUtils.showLog(logTag, "STATUS IS NOT ZERO");

                            if (responseListener != null) {
                                responseListener.onFailResponse(status);
                            }

                        }
                    } else {
                        // The same checks are applied to the whole hex string when no ffff marker
                        // is present.
                        NetgearUtils.showLog(logTag, "Receive data does not contains ffff");
                        String manager_id = receivedData.substring(16, 28);
                        String response4Set = receivedData.charAt(3) + "";
                        String TLV0Status = receivedData.charAt(11) + "";
                        String status = receivedData.charAt(5) + "";


                        NetgearUtils.showLog(logTag,"set command4response" + receivedData.charAt(3) + " sta0tus" + receivedData.charAt(5) + " manager id   " + receivedData.substring(16, 28) + " TLV0Status " + receivedData.charAt(11));

                        if (manager_id.equalsIgnoreCase(NetgearUtils.getMacAddress(activity).toLowerCase())
                                && "4".equals(response4Set)
                                && "0".equals(TLV0Status)
                                && "0".equals(status)) {
                            if (responseListener != null) {
                                responseListener.onSuccessResponse(false, "User_Authenticated");
                            } else {
                                NetgearUtils.showLog(logTag, "mResponseListener is null");
                            }
                        } else if (manager_id.equalsIgnoreCase(NetgearUtils.getMacAddress(activity).toLowerCase())) {
                            NetgearUtils.showLog(logTag, "STATUS IS NOT ZERO");

                            if (responseListener != null) {
                                responseListener.onFailResponse(status);
                            }

                        }

                    }

                }
            } else if (socket == null) {
                NetgearUtils.showLog(logTag, "datagram socket == null");
            } else if (socket.isClosed()) {
                NetgearUtils.showLog(logTag, "datagramsocket.isClosed()");
            } else {
                NetgearUtils.showLog(logTag, "neither datagram socket == null NOR datagramsocket.isClosed()");
            }

        } catch (IOException e) {
            // This also catches the SocketException thrown when closeSocket closes the socket
            // during receive.
            NetgearUtils.showLog(logTag, "print exception io: " + e.getMessage());
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, e.getMessage());

        }
    }


    /**
     * Overwrites every field with its arguments, so a direct call replaces the values given to the
     * constructor. Failures while binding, building or sending are only logged: the listener is
     * not called and receiveResponses is never reached.
     */
    public void callBroadcast(Activity activity, String userName, String macAddress, String password, OnWebAPIResponseListener responseListener,
                              String randomNumber, int commandType, String switchName, String ipAddress, String subnetMask, String gateway,
                              int ipConfigMode, boolean useAltPort, int sequenceNumber) {

        NetgearUtils.showLog(logTag,"callBroadcast Called: ");
        this.activity = activity;
        isNSDPEnable = true;
        this.sequenceNumber = sequenceNumber;
        this.password = password;
        this.userName = userName;
        this.macAddress = macAddress;
        this.randomNumber = randomNumber;
        this.commandType = commandType;
        this.switchName = switchName;
        this.useAltPort = useAltPort;
        this.ipAddress = ipAddress;
        this.subnetMask = subnetMask;
        this.gateway = gateway;
        this.ipConfigMode = ipConfigMode;
        this.responseListener = responseListener;

        try {
            // Created unbound so SO_REUSEADDR is set before bind; Java leaves its effect undefined
            // if it is enabled after binding.
            socket = new DatagramSocket(null);
            InetSocketAddress socket_address;

            // Local and destination ports are paired: binding 63323 sends to 63324, and binding
            // 63321 sends to 63322.
            if(useAltPort) {
                socket_address = new InetSocketAddress(63323);
            }else {
                socket_address = new InetSocketAddress(63321);
            }

            socket.setReuseAddress(true);
            socket.setBroadcast(true);
            socket.bind(socket_address);

            String packetBuild;
            packetBuild = buildPacket();
            byte[] broadcastPacketBytes = NetgearUtils.hexStringToByteArray(packetBuild);

            final Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // When NSDPUtils.target() returns an address, one unicast packet goes to it and no
            // interface is enumerated; otherwise the loop below broadcasts.
            if (NSDPUtils.target() != null) socket.send(new DatagramPacket(broadcastPacketBytes, broadcastPacketBytes.length, NSDPUtils.target(), useAltPort ? 63324 : 63322));
            else while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();

                if (networkInterface.isLoopback()) {
                    continue;           // Don't want to broadcast to the loopback interface
                }
                if (!networkInterface.isUp()) {
                    continue;           // Don't want to broadcast to interfaces that aren't up
                }

                // Iterate over the addresses associated with the interface
                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {

                    if (interfaceAddress.getBroadcast() == null) {
                        continue;
                    }
                    DatagramPacket sendPacket;
                    if(useAltPort) {
                        sendPacket = new DatagramPacket(broadcastPacketBytes, broadcastPacketBytes.length,
                                InetAddress.getByName("255.255.255.255"), 63324);
                    }else {
                        sendPacket = new DatagramPacket(broadcastPacketBytes, broadcastPacketBytes.length,
                                InetAddress.getByName("255.255.255.255"), 63322);
                    }

                    NetgearUtils.showLog(logTag,"sending_Bytes :"+ NetgearUtils.convertToHexString(sendPacket.getData()));
                    socket.send(sendPacket);
                }
            }

            // Blocks here until closeSocket runs, so the log after it marks the end of listening,
            // not its start.
            receiveResponses();
            NetgearUtils.showLog(logTag, getClass().getName() + ">>> Done looping over all network interfaces. Now waiting for a reply!");
        }
        catch (SocketException socketException){
            // Reached, for example, when binding fails because the port is taken and reuse is not
            // granted.
            NetgearUtils.showLog(logTag, "print exception socket : " + socketException.getMessage());
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print except : " + e.getMessage());
        }
     }

    /**
     * Clears the flag before closing so that, when the blocked receive fails, the loop condition
     * is already false and the loop exits. Because the flag is static, this also stops the loops
     * of other instances.
     */
    public void closeSocket() {
        isNSDPEnable = false;
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * Runs callBroadcast with the stored fields, so the thread stays occupied until closeSocket is
     * called.
     */
    @Override
    public void run() {
        NetgearUtils.showLog(logTag,"Run Called: ");
        callBroadcast(activity, userName,macAddress,password,responseListener, randomNumber, commandType, switchName, ipAddress, subnetMask,
                gateway, ipConfigMode, useAltPort,  sequenceNumber);
    }

    /**
     * Must be called before run or callBroadcast; the value is read only in buildPacket.
     */
    public void setEnhancedSecurityValue(int enhancedSecVal) {

        enhancedSecurityValue = enhancedSecVal;
    }
}
