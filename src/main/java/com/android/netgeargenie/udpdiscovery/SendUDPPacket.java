package com.android.netgeargenie.udpdiscovery;

import android.app.Activity;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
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
import java.util.regex.Pattern;

/*
 * SendUDPPacket is used for making UDP request and parsing response to find
 * device list
 */
public class SendUDPPacket implements Runnable {
    /*
     * Arraylist for storing discovered device during UDP process
     */
    private static ArrayList<DiscoveredDeviceModel> discoveredDevices = new ArrayList<DiscoveredDeviceModel>();
    /*
     * Arraylist for storing stale device
     */
    private static ArrayList<DiscoveredDeviceModel> staleDevices = new ArrayList<DiscoveredDeviceModel>();
    /*
     * Final static String for showing log
     */
    private static final String logTag = SendUDPPacket.class.getSimpleName();
    /*
     * DatagramSocket instance to send UDP Request as broadcast
     */
    private DatagramSocket socket;
    public static boolean boolIsUDPEnable = true;
    private Activity activity;
    private DiscoveredDeviceModel currentDevice;
    private ScanManagerControl scanManager;

    public SendUDPPacket(Activity activity, ScanManagerControl scanManagerControl) {
        this.activity = activity;
        this.scanManager = scanManagerControl;
    }

    @Override
    public void run() {

    }

    /**
     * Left-pads a binary string with zeros to 8 characters so each octet takes a fixed width. For
     * example "101" becomes "00000101". Inputs of 8 or more characters, and null, are returned
     * unchanged.
     */
    private String padBinaryString(String strInput) {
        String strOutput = strInput;
        if (strInput != null) {
            if (strInput.length() < 8) {
                StringBuilder builBinary = new StringBuilder(strInput);
                final int len = 8;
                for (int i = 0; i < len; i++) {
                    if (builBinary.length() < 8) {
                        builBinary.insert(0, "0");
                    }
                }
                strOutput = builBinary.toString();
            }
        }
        return strOutput;
    }

    private void logList(ArrayList<String> arrayList) {
        if (arrayList != null && !arrayList.isEmpty()) {
            for (int i = 0; i < arrayList.size(); i++) {
                NetgearUtils.showLog(logTag, "temporary : " + i + " value : " + arrayList.get(i));
            }
        }
    }

    /*
     * Returns 1 if the old IP is in the mobile's domain, 2 if the new IP is, otherwise 0
     */
    private int checkIpMatch(String strOldIpAddress, String strNewIpAddress) {
        NetgearUtils.showLog(logTag, "********** checkIpAddress *********");
        int resultCode = 0;

        // The old address is tested first, so when both addresses match the phone's domain the
        // result is 1.
        final String strCompareIp1 = compareIpDomain(NetgearUtils.getIPAddress(activity), strOldIpAddress);
        if (strCompareIp1.equalsIgnoreCase("match")) {
            resultCode = 1;
        } else {
            final String strCompareIp2 = compareIpDomain(NetgearUtils.getIPAddress(activity), strNewIpAddress);
            if (strCompareIp2.equalsIgnoreCase("match")) {
                resultCode = 2;
            }
        }
        return resultCode;
    }

    /**
     * Returns "match" only when both addresses give the same network address under the phone's
     * subnet mask and their first three octets are also equal as text. Callers compare the result
     * case-insensitively.
     */
    private String compareIpDomain(String strAppIpAddress, String strUdpIpAddress) {
        long appIp = networkAddress(strUdpIpAddress);
        long udpIp = networkAddress(strAppIpAddress);
        String result = "not_match";
        if (appIp == udpIp) {
            NetgearUtils.showLog(logTag, "ip SAME domain");
            result = isSameIpPrefix(strUdpIpAddress, strAppIpAddress) ? "match" : "not_match";
            if (result.equalsIgnoreCase("not_match")) {
                NetgearUtils.showInfoLog(logTag, " IP doesnt matvh with mobile IP");
            }
        } else {
            NetgearUtils.showLog(logTag, "ip DIFF domain");
        }
        return result;
    }

    /**
     * Both addresses must have at least three dot-separated parts. The parts are compared as text,
     * so "010" and "10" differ.
     */
    private boolean isSameIpPrefix(String strUdpIpAddress, String strMobileIpAddress) {
        boolean boolSameIpPrefix = false;
        if (!TextUtils.isEmpty(strUdpIpAddress) && !TextUtils.isEmpty(strMobileIpAddress)) {
            final String[] udpAddress = strUdpIpAddress.split("\\.");
            final String[] mobileIpAddress = strMobileIpAddress.split("\\.");
            NetgearUtils.showInfoLog(logTag, "(udpAddress[0]" + udpAddress[0] + "\n" + " mobileIpAddress[0]" + mobileIpAddress[0]);
            if (udpAddress[0].equalsIgnoreCase(mobileIpAddress[0])) {
                NetgearUtils.showInfoLog(logTag, "(udpAddress[0].equalsIgnoreCase(mobileIpAddress[0] " + udpAddress[0] + "\n" + mobileIpAddress[0]);
                if (udpAddress[1].equalsIgnoreCase(mobileIpAddress[1])) {
                    NetgearUtils.showInfoLog(logTag, "(udpAddress[1].equalsIgnoreCase(mobileIpAddress[1] " + udpAddress[1] + "\n" + mobileIpAddress[1]);
                    if (udpAddress[2].equalsIgnoreCase(mobileIpAddress[2])) {
                        NetgearUtils.showInfoLog(logTag, "(udpAddress[2].equalsIgnoreCase(mobileIpAddress[2] " + udpAddress[2] + "\n" + mobileIpAddress[2]);
                        boolSameIpPrefix = true;
                    } else {
                        NetgearUtils.showInfoLog(logTag, "CLass C address does not match");
                    }
                } else {
                    NetgearUtils.showInfoLog(logTag, "CLass B address does not match");
                }

            } else {
                NetgearUtils.showInfoLog(logTag, "CLass A address does not match");
            }

        }
        return boolSameIpPrefix;
    }

    private long networkAddress(String strIpAddress) {
        long networkAddress = 0;
        long longIP = 0;
        long longSubnet = 0;
        if (strIpAddress != null && !strIpAddress.isEmpty()) {
            final String strSubnetMask = NetgearUtils.getSubnet(activity);
            NetgearUtils.showErrorLog(logTag, " strSubnetMask : " + strSubnetMask);
            longIP = new BigInteger(ipToBinary(strIpAddress), 2).longValue();
            longSubnet = new BigInteger(ipToBinary(strSubnetMask), 2).longValue();
            networkAddress = longIP & longSubnet;
            NetgearUtils.showLog(logTag, "longIP : " + longIP + "\n" + "longSubnet : " + longSubnet + "\n" + "longAndValue : " + networkAddress);
        }
        return networkAddress;
    }

    private String ipToBinary(String strIpAddress) {
        final StringBuilder sbIpAddress = new StringBuilder("");
        final String[] strSplitArray = strIpAddress.split("\\.");
        for (String strSplitItem : strSplitArray) {
            final int ipPartInt = NetgearUtils.convertStringToInt(strSplitItem);
            final String ipPartBinaryString = Integer.toBinaryString(ipPartInt);
            sbIpAddress.append(padBinaryString(ipPartBinaryString));
        }
        return sbIpAddress.toString();
    }
    /**
     * Checks only the shape of four dot-separated groups of 1 to 3 digits. Group values are not
     * range-checked.
     */
    public static boolean isValidIP(final String ip) {
        final String PATTERN = "^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$";
        return Pattern.compile(PATTERN).matcher(ip).find();
    }
    /**
     * Builds the UDP discovery request packet
     */

    private byte[] buildDiscoveryPacket() throws IOException {
        // Seven ints are written big-endian by DataOutputStream, giving 28 bytes. The field order
        // is the wire order and must not change.
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        DataOutputStream stream = new DataOutputStream(packet);

        stream.writeInt(UDPKeyHelper.UDP_CHECKSUM);        // chksum
        stream.writeInt(UDPKeyHelper.UDP_VERSION);         // version
        stream.writeInt(UDPKeyHelper.UDP_FLAG);            // flag
        stream.writeInt(UDPKeyHelper.UDP_CID);             // cid
        stream.writeInt(UDPKeyHelper.UDP_SID);             // sid
        stream.writeInt(UDPKeyHelper.UDP_LENGTH);          // length
        stream.writeInt(UDPKeyHelper.UDP_OFFSET);          // offset

        stream.flush();
        return packet.toByteArray();
    }

    /**
     * Expects space-separated fields from parseReceivedData. Each extracted slice still starts
     * with its key, so the text up to the first '=' is dropped. When a key is absent the field
     * becomes "".
     */
    private void parseDeviceInfo(String splitResult) {
        if (splitResult != null) {
            /*
             * Check for Device Model Number
             */
            final String strDescription = extractValue("descr=", splitResult, "::arch");
            final String strTempDescription = strDescription.substring(strDescription.indexOf('=') + 1, strDescription.length());
            currentDevice.setModelNumber(strTempDescription);
            /*
             * Check for Device Serial Number
             */
            final String strSerialNumber = extractValue("sn=", splitResult, "::descr");
            final String strTempSerial = strSerialNumber.substring(strSerialNumber.indexOf('=') + 1, strSerialNumber.length());
            currentDevice.setSerialNumber(strTempSerial);
            /*
             * Check for Device Firmware Version
             */
            final String strFirmwareVersion = extractValue("fw=", splitResult, " ");
            final String strTempFirmware = strFirmwareVersion.substring(strFirmwareVersion.indexOf('=') + 1, strFirmwareVersion.length());
            currentDevice.setFirmwareVersion(strTempFirmware);
            // With a scan manager the device is handed off as a NAS. Without one it is merged into
            // the shared static list.
            if (scanManager != null) {
                currentDevice.setDeviceType("NAS");
                scanManager.onUDPResponseListener(currentDevice);
            } else {
                updateDeviceList(currentDevice);
            }
        }

    }

    /**
     * Index 1 holds the name and index 2 the IP. The IP is applied only if it passes isValidIP.
     * With fewer than three entries no IP is read.
     */
    private void applyNameAndIp(ArrayList<String> strArrayTemporaryArray) {
        /*
         * Check array size for name of Device
         */
        if (strArrayTemporaryArray.size() > 1) {
            currentDevice.setName(strArrayTemporaryArray.get(1));
        }
        /*
         * Check array size for IP Address of Device
         */
        if (strArrayTemporaryArray.size() > 2 && isValidIP(strArrayTemporaryArray.get(2))) {
            currentDevice.setIp(strArrayTemporaryArray.get(2));
        }
        final String strUdpIpAddress = strArrayTemporaryArray.size() > 2 ? strArrayTemporaryArray.get(2) : null;
        NetgearUtils.showLog(logTag, "strUdpIpAddress : " + strUdpIpAddress);
    }

    /*
     * A name is invalid if it contains anything other than letters and digits
     */
    private boolean isInvalidName(String strName) {
        // Only letters and digits are allowed, so spaces or hyphens make a name invalid. An empty
        // name counts as valid.
        return !strName.matches("^[a-zA-Z0-9]*$");
    }

    /**
     * Entries are matched by serial number, ignoring case. Code 1 keeps the stored IP, code 2
     * takes the new IP, and code 0 moves the stored entry to the stale list. In every case an
     * invalid new name falls back to the stored name.
     */
    private void updateDeviceList(DiscoveredDeviceModel currentDevice) {

        /*
         * Check if device is already exists or not
         */
        boolean boolIsDeviceExist = false;
        for (int i = 0; i < discoveredDevices.size(); i++) {
            DiscoveredDeviceModel device = discoveredDevices.get(i);
            if (device.getSerialNumber().equalsIgnoreCase(currentDevice.getSerialNumber())) {
                boolIsDeviceExist = true;
                int code = checkIpMatch(device.getIp(), currentDevice.getIp());
                NetgearUtils.showLog(logTag, " RESULT CODE FOR IP ADDRESS : " + code);
                /**
                 * This condition is to check if there is changed in ip address and name in connected device.
                 * This is to check IP address coming from UDP process is of same old device.
                 * There is a chance that old device can change its IP and want to add again.
                 * In that case, device still exist and device can change its name.
                 */
                if (code == 1) {
                    /**
                     * Old IP Address is in the mobile's domain, keep it
                     */
                    currentDevice.setIp(device.getIp());
                    if (isInvalidName(currentDevice.getName())) {
                        currentDevice.setName(device.getName());
                    }
                    discoveredDevices.set(i, currentDevice);
                } else if (code == 2) {
                    /**
                     * New IP Address is in the mobile's domain
                     */
                    if (isInvalidName(currentDevice.getName())) {
                        currentDevice.setName(device.getName());
                    }
                    discoveredDevices.set(i, currentDevice);
                } else if (code == 0) {
                    /*
                     * Device already exist but not in same domain.
                     * So move it into stale device and removed it from main arraylist
                     */
                    staleDevices.add(discoveredDevices.get(i));
                    discoveredDevices.remove(i);
                }
            }
        }
        /*
         * Check if device is new.
         */
        if (!boolIsDeviceExist) {
            /*
             * Check if stale list is empty or not
             */
            if (staleDevices != null && !staleDevices.isEmpty()) {
                /*
                 * Check if stale arraylist contains received data
                 * If true then, stale device is populated. needs to add
                 */
                boolean boolIsStaleDevice = false;
                for (int i = 0; i < staleDevices.size(); i++) {
                    DiscoveredDeviceModel staleDevice = staleDevices.get(i);
                    if (currentDevice.getSerialNumber().equalsIgnoreCase(staleDevice.getSerialNumber())) {
                        boolIsStaleDevice = true;
                    }
                }
                /*
                 * true means stale device is present
                 * check the ip address of device to decide if it in same domain or not
                 */
                if (boolIsStaleDevice) {
                    /*
                     * compare ip address and check if it in same domain or not
                     */
                    final String strAppIpAddress = NetgearUtils.getIPAddress(activity);
                    final String strMatchResult = compareIpDomain(strAppIpAddress, currentDevice.getIp());
                    if ("match".equalsIgnoreCase(strMatchResult)) {
                        if (currentDevice.getIp() != null) {
                            if (isInvalidName(currentDevice.getName())) {
                                // Unseen devices with an invalid name take the model number as
                                // their name.
                                currentDevice.setName(currentDevice.getModelNumber());
                            }
                            discoveredDevices.add(currentDevice);
                        }
                    } else {
                        NetgearUtils.showLog(logTag, "not in same domain");
                    }
                } else {
                    /*
                     * Device can be new device
                     */
                    if (currentDevice.getIp() != null) {
                        if (isInvalidName(currentDevice.getName())) {
                            currentDevice.setName(currentDevice.getModelNumber());
                        }
                        discoveredDevices.add(currentDevice);
                    }
                }
            } else {
                discoveredDevices.add(currentDevice);
            }
        }

    }

    private void receiveLoop() {
        try {
            DatagramPacket packet = null;
            // Runs until the shared flag is cleared by closeSocket. Closing the socket also ends a
            // blocked receive with an exception, which is caught below.
            while (boolIsUDPEnable) {
                NetgearUtils.showErrorLog(logTag, "receiveUDPPackets");
                String strReceivedData = null;
                // The whole 2048-byte buffer is hex-converted, not just the received length. When
                // receive is skipped because the socket is null or closed, the buffer stays all
                // zero and the [1-9] check drops it.
                byte[] byteReceivedData = new byte[2048];
                packet = new DatagramPacket(byteReceivedData, byteReceivedData.length);
                if (socket != null) {
                    if (!socket.isClosed()) {
                        socket.receive(packet);
                    }
                }
                // The flag is re-checked after receive so a packet arriving after closeSocket is
                // not parsed.
                if (boolIsUDPEnable) {
                    strReceivedData = NetgearUtils.convertToHexString(packet.getData());
                }
                if (strReceivedData != null && strReceivedData.matches(".*[1-9].*")) {
                    NetgearUtils.showLog(logTag, "strReceivedData : " + NetgearUtils.unHex(strReceivedData));

                }
                if (strReceivedData != null && strReceivedData.matches(".*[1-9].*")) {
                    /*
                     * Convert hex value to string
                     */
                    final String strData = NetgearUtils.convertToHexString(packet.getData());
                    final String strConverted = NetgearUtils.unHex(strData);
                    NetgearUtils.showLog(logTag, "RECEIVED DATA : " + strConverted);
                    /*
                     * Parse received data. Filter out to get data in easy form
                     */
                    parseReceivedData(strConverted);
                }
            }

        } catch (IllegalArgumentException e) {
            NetgearUtils.showLog(logTag, "print exception IllegalArgumentException: " + e.getMessage());
        } catch (IOException e) {
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception io: " + e.getMessage());
        }
    }

    /**
     * Builds a fresh currentDevice for each packet. The booting flag is read from the text between
     * the last "flags" and the last "::fw", taking the part after its last '='. When "flags" is
     * absent the default " " trims to empty and the device is treated as not booting.
     */
    private void parseReceivedData(String strConverted) {

        if (strConverted != null) {
            /*
             * Extract device detail from converted string data
             */
            NetgearUtils.showErrorLog(logTag, "searchAndFetchData");
            currentDevice = new DiscoveredDeviceModel();
            String strFlagValue = " ";
            if (strConverted.contains("flags")) {
                final int flagsStart = strConverted.lastIndexOf("flags");
                final int flagsEnd = strConverted.lastIndexOf("::fw");
                if (flagsEnd >= flagsStart) {
                    strFlagValue = strConverted.substring(flagsStart, flagsEnd);
                }
                NetgearUtils.showErrorLog(logTag, "strFlagValue : " + strFlagValue);
            }
            strFlagValue = strFlagValue.trim();
            boolean boolIsBooting = false;
            if (!strFlagValue.isEmpty()) {
                strFlagValue = strFlagValue.substring(strFlagValue.lastIndexOf('=') + 1, strFlagValue.length());
                NetgearUtils.showErrorLog(logTag, "strFlagValue after substring : " + strFlagValue);
                final int flagValue = NetgearUtils.convertStringToInt(strFlagValue);
                boolIsBooting = isBooting(flagValue);
            }
            NetgearUtils.showErrorLog(logTag, "boolIsBooting : " + boolIsBooting);
            if (boolIsBooting) {
                NetgearUtils.showErrorLog(logTag, " ****************** NAS IS BOOTING ****************");
            } else {
                /**
                 * Creates ArrayList from string array received from UDP
                 * This process is to get Device Name,Mac Address, IP address.
                 */
                final String[] strTempcurrentDevice = strConverted.split("\t");
                ArrayList<String> arrayListTemporaryArray = new ArrayList<String>(Arrays.asList(strTempcurrentDevice));
                /*
                 * Looger for Temperory array. Mainly to check deviceMacAddress and IP Address value
                 */
                logList(arrayListTemporaryArray);
                /*
                 * Check if ArrayList is not empty and first value doesn't contain ':'
                 */
                if (!arrayListTemporaryArray.isEmpty() && arrayListTemporaryArray.get(0) != null && !arrayListTemporaryArray.get(0).contains(":")) {
                    NetgearUtils.showLog(logTag, "temporary.get(0) does not contain digit or letters");
                    /*
                     * remove the irrelevant element in ArrayList
                     */
                    arrayListTemporaryArray.remove(0);
                }
                /*
                 * restrict special character from array element
                 */
                final String strArrayEleIndex0 = arrayListTemporaryArray.get(0).replaceAll("[^a-zA-Z\\d\\s:]", "");
                arrayListTemporaryArray.set(0, strArrayEleIndex0);
                NetgearUtils.showLog(logTag, "arrayListTemporaryArray[0] : " + arrayListTemporaryArray.get(0));
                // 17 is the length of "AA:BB:CC:DD:EE:FF". A longer value has its first character
                // dropped.
                if (arrayListTemporaryArray.get(0) != null && arrayListTemporaryArray.get(0).length() > 17) {
                    final String strMacLength = arrayListTemporaryArray.get(0).substring(1, arrayListTemporaryArray.get(0).length());
                    arrayListTemporaryArray.set(0, strMacLength);
                }
                /*
                 * Check for Device Mac-Address
                 */
                String strArrayEleIndex0ReplacedColon = arrayListTemporaryArray.get(0).replace(":", "");

                String deviceMacAddress = strArrayEleIndex0ReplacedColon.toUpperCase();

                // After removing colons a MAC has 12 hex digits. Example: "xAABBCCDDEEFF" becomes
                // "AABBCCDDEEFF".
                if (deviceMacAddress.length() > 12) {
                    deviceMacAddress = deviceMacAddress.substring(1, deviceMacAddress.length());
                }
                currentDevice.setDeviceMacAddress(deviceMacAddress);
                /*
                 * Trim the last element to its first two characters
                 */
                final int size = arrayListTemporaryArray.size();

                NetgearUtils.showLog(logTag, "Mac Addrs : " + deviceMacAddress);
                // The last field is cut to its first two characters, so it must have at least two.
                final String strLastIndex = arrayListTemporaryArray.get(size - 1);
                final String strLastIndexRemoveChar = strLastIndex.substring(0, 2);

                arrayListTemporaryArray.set(size - 1, strLastIndexRemoveChar);
                applyNameAndIp(arrayListTemporaryArray);
                // Arrays.toString gives "[a, b, c]". Stripping the brackets and commas leaves "a b
                // c", and parseDeviceInfo relies on these spaces as field ends.
                final String strArrayToString = Arrays.toString(arrayListTemporaryArray.toArray());
                final String strArrayToStringWithoutSpace = strArrayToString.substring(1, strArrayToString.length() - 1);
                final String strAutoConnectItem = strArrayToStringWithoutSpace.replace(",", "");

                parseDeviceInfo(strAutoConnectItem);
            }
        }
    }

    /**
     * Returns the text from the last occurrence of key up to the last occurrence of endTag, with
     * the key included. Returns "" when the key is absent or the endTag does not occur after it.
     * Example: "sn=AB12::descr=X::arch" with "descr=" and "::arch" gives "descr=X".
     */
    private String extractValue(String key, String splitResult, String endTag) {
        String strExtractedValue = "";
        if (splitResult.contains(key)) {
            final int keyStart = splitResult.lastIndexOf(key);
            final int endTagStart;
            endTagStart = splitResult.lastIndexOf(endTag);
            if (endTagStart >= keyStart) {
                strExtractedValue = splitResult.substring(keyStart, endTagStart);
            }
        }
        return strExtractedValue;
    }

    /**
     * Blocks the calling thread, because after sending it stays in receiveLoop until closeSocket
     * or an error.
     */
    public void callBroadcast() {
        WifiManager.MulticastLock multicastLock = NetgearUtils.acquireWiFiLock(activity, UDPKeyHelper.UDP_KEY);
        try {
            // Created unbound so that reuse-address and broadcast can be set before bind.
            // Reuse-address has no effect once the socket is bound.
            socket = new DatagramSocket(null);
            InetSocketAddress socketAddress = new InetSocketAddress(UDPKeyHelper.UDP_SENDING_PORT);
            socket.setReuseAddress(true);
            socket.setBroadcast(true);
            socket.bind(socketAddress);
            byte[] bytePacket = buildDiscoveryPacket();
            Enumeration<NetworkInterface> nets = NetworkInterface.getNetworkInterfaces();
            // A device stand-in on this machine (tests) instead of a broadcast; unset on a phone.
            String target = System.getProperty("local.device.target");
            if (target != null) socket.send(new DatagramPacket(bytePacket, bytePacket.length, InetAddress.getByName(target), UDPKeyHelper.UDP_RECEIVING_PORT));
            else while (nets.hasMoreElements()) {
                NetworkInterface networkInterface = nets.nextElement();
                if (networkInterface.isLoopback()) continue;    // Don't want to broadcast to the loopback interface
                if (networkInterface.isUp()) {
                    // One send is made per address that has a broadcast address on each up,
                    // non-loopback interface. Every send goes to RECEIVER_IP, so the same packet
                    // may go out several times.
                    for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {

                        InetAddress broadcast = interfaceAddress.getBroadcast();
                        if (broadcast == null) continue;

                        DatagramPacket packet = new DatagramPacket(bytePacket, bytePacket.length, InetAddress.getByName(UDPKeyHelper.RECEIVER_IP), UDPKeyHelper.UDP_RECEIVING_PORT);
                        socket.send(packet);
                    }
                }
            }
            receiveLoop();
        } catch (SocketException se) {
            NetgearUtils.showLog(logTag, se.getMessage());
        } catch (IOException ie) {
            NetgearUtils.showLog(logTag,ie.getMessage());
        } catch (Exception e) {
            NetgearUtils.showLog(logTag,e.getMessage());
        } finally {
            NetgearUtils.releaseWiFiLock(multicastLock);
        }

    }

    public void closeSocket() {
        NetgearUtils.showErrorLog(logTag, "------------------CLOSING SOCKET----------------");
        // The shared flag is cleared before closing so the receive loop stops and ignores any
        // packet already in flight. Because it is static, this stops the loops of all instances.
        boolIsUDPEnable = false;
        if (socket != null) {
            try {
                socket.close();
                socket.disconnect();
            } catch (Exception e) {
                NetgearUtils.showLog(logTag, e.getMessage());
            }

        }
        socket = null;
    }

    /**
     * Bit test against SYSTEM_STATE_BOOTING. Example: flags 3 gives 3 & 2 = 2, which is booting,
     * while flags 1 gives 0, which is not.
     */
    public boolean isBooting(int systemStateGiven) {
        boolean boolIsBooting;

        final int result = systemStateGiven & UDPKeyHelper.SYSTEM_STATE_BOOTING;
        boolIsBooting = (result == UDPKeyHelper.SYSTEM_STATE_BOOTING);

        return boolIsBooting;
    }
}
