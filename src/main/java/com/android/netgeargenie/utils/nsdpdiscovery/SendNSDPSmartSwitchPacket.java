/*
 * Broadcasts one fixed discovery request over UDP and then blocks, reading replies until the
 * socket is closed or the shared static flag is cleared. callBroadcast binds the socket, sends the
 * packet and then calls receiveLoop on the same thread. receiveLoop hex-encodes each datagram and
 * hands it to parseResponse. parseResponse walks the TLV region through Tlvtype, lengthcheck,
 * stringIwantInFour and handleTlv, which share the cursor fields bitIndex and bitLength and fill
 * the single current device. Each parsed device goes to the listener and, when its serial is new
 * and its name passes the check, into the local list; closeSocket ends the cycle from another
 * thread.
 */
package com.android.netgeargenie.utils.nsdpdiscovery;

import android.app.Activity;
import android.net.wifi.WifiManager;

import com.android.netgeargenie.control.ScanManagerControl;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

/**
 * NSDP smart switch discovery.
 * - Builds NSDP packet hex
 * - Broadcasts on all interfaces
 * - Receives and parses NSDP responses
 */
public class SendNSDPSmartSwitchPacket implements Runnable {

    private final Activity activity;
    private final String logTag = SendNSDPSmartSwitchPacket.class.getSimpleName();
    /**
     * Static, so it is shared by every instance: any constructor sets it true and any closeSocket
     * sets it false, which stops every running receive loop at its next check.
     */
    public static boolean isNSDPEnable = true;
    private int packetId;
    /**
     * Count of TLVs consumed in the current response; each TLV adds 8 hex chars of header to the
     * cursor, and handleTlv uses the count to pick which device field a value fills.
     */
    private int bitIndex = 0;
    /**
     * Running total of value hex chars consumed, so the next TLV starts at bitIndex * 8 +
     * bitLength within the TLV region.
     */
    private int bitLength = 0;
    /**
     * Set by a TLV whose type is 7800 and cleared by handleTlv once it has used it, so it affects
     * only the value that follows.
     */
    private boolean forceSerialTlv;
    private DatagramSocket socket;
    private ScanManagerControl scanManagerControl;
    /**
     * Rebuilt for each accepted response and filled in step by step by handleTlv and the parse
     * helpers, so parses must not overlap.
     */
    private DiscoveredDeviceModel device;
    /**
     * Local to this instance and only appended to; a serial-number match skips the add.
     */
    private ArrayList<DiscoveredDeviceModel> discoveredDevices = new ArrayList<>();

    public SendNSDPSmartSwitchPacket(Activity activity, ScanManagerControl scanManagerControl, int packetId) {
        this.activity = activity;
        // Re-enables the shared flag, undoing any earlier closeSocket on another instance.
        SendNSDPSmartSwitchPacket.isNSDPEnable = true;
        this.scanManagerControl = scanManagerControl;
        this.packetId = packetId;
    }

    // builds packet hex string
    private String buildPacketHex(int packetId) {
        // packetId is appended as decimal digits after seven zeros, so the field is 8 hex chars
        // only for ids 0 to 9; a larger id, such as 12, lengthens the string and shifts every
        // later byte.
        String packetHex = "0101000000000000e0db55acd7ef000000000000" + "0000000"+packetId +
                "4e534450" + "00000000" + "00010000" + "00020000" + "00030000" +
                "00040000" + "00050000" + "00060000" + "00070000" +
                "00080000" + "000b0000" + "000c0000" + "000d0000" +
                "000e0000" + "000f0000" + "00140000" + "00190000" + "ffff0000";

        return packetHex;
    }

    /**
     * Parse tlv length and extract value
     */
    private void lengthcheck(int offset, char[] chararray) {
        String lengthInString;
        char[] length = new char[4];
        int k = 0;
        // Copies at most 4 chars; near the end of the array, fewer are copied and the rest stay as
        // the char zero value, so the length text cannot match the patterns below.
        for (int j = offset; j < chararray.length; j++) {
            if (k < 4) {
                length[k] = chararray[j];
                k++;
            }
        }
        lengthInString = new String(length);
        int lengthDecimal = 0;
        // Digit-only text goes through the hex path; on the third TLV the text first passes
        // through an int, which drops leading zeros, e.g. "0010" becomes 10 and then "10".
        if (lengthInString.matches("[0-9]+")) {
            // bitIndex counts TLVs already read, so this branch applies to the third TLV only.
            // Other all-digit lengths are read as hex as well.
            if (bitIndex == 2) {
                try {
                    // If this conversion throws, lengthDecimal stays 0 and the string "0" is
                    // decoded.
                    lengthDecimal = NetgearUtils.convertStringToInt(lengthInString);
                } catch (Exception e) {
                    NetgearUtils.showErrorLog(logTag, e.toString());
                }
                int decodedLength = NetgearUtils.hex2decimal(String.valueOf(lengthDecimal));
                NetgearUtils.showLog(logTag, "lengthInString hex2decimal" + String.valueOf(decodedLength));
                lengthDecimal = decodedLength;
            } else {
                NetgearUtils.showLog(logTag, "lengthInString is : " + lengthInString);
                lengthDecimal = NetgearUtils.hex2decimal(lengthInString);
            }
        } else if ((lengthInString.replace("0", "").matches("[a-z]+")) || NetgearUtils.isAlphaNumeric(lengthInString)) {
            lengthDecimal = NetgearUtils.hex2decimal(lengthInString);
            NetgearUtils.showLog(logTag, "lengthInString.replace(0,) : " + lengthInString.replace("0", ""));
        }
        // Clamps the length to the bytes left after the 4-char length field, so the value copy
        // stays inside the array. Example: 40 chars with the length at offset=4 leaves (40-8)/2 = 16
        // bytes.
        int remainingLength = Math.max(0, chararray.length - (offset + 4)) / 2;
        if (lengthDecimal < 0 || lengthDecimal > remainingLength) {
            lengthDecimal = remainingLength;
        }
        NetgearUtils.showLog(logTag, "length is : " + String.valueOf(lengthDecimal));
        // Counts hex chars, two per byte, so the caller's offset formula stays in char units.
        bitLength = bitLength + (lengthDecimal * 2);
        NetgearUtils.showLog(logTag, "bitLength : " + String.valueOf(bitLength));
        // The value begins right after the 4-char length field, and its char count is twice the
        // clamped byte length.
        stringIwantInFour(offset + 4, (lengthDecimal * 2), chararray);
    }

    /**
     * TLV type parsing
     */
    private void Tlvtype(int offset, char[] chararray) {
        String stringInString;
        char[] string = new char[4];
        int k = 0;
        for (int j = offset; j < chararray.length; j++) {
            if (k < 4) {
                string[k] = chararray[j];
                k++;
            }
        }
        stringInString = new String(string);
        String type = stringInString;
        // Only this type is checked; every other type string is read but does not affect which
        // field the value fills.
        if("7800".equalsIgnoreCase(type))
            forceSerialTlv = true;
        // The length field follows the 4-char type field directly.
        lengthcheck(offset + 4, chararray);
    }

    /**
     * Extracts value string from tlv (length specified)
     */
    private void stringIwantInFour(int offset, int length, char[] chararray) {
        char[] string = new char[length];
        int k = 0;
        for (int j = offset; j < chararray.length; j++) {
            if (k < length) {
                string[k] = chararray[j];
                k++;
            }
        }
        // The count is raised before the value is handled, so handleTlv sees a 1-based position:
        // the first TLV in the region is case 1.
        bitIndex++;
        handleTlv(String.valueOf(string));
    }

    /**
     * Parse the returned NSDP hex response (response string). 'contents' derived by unHex(data).
     */
    private void parseResponse(String data, String contents) {
        // Locks on the shared activity, so parses from any instances using the same activity run
        // one at a time over the device and cursor fields.
        synchronized (activity) {
            if (data != null) {
                // contents is the decoded form of data; a response is parsed only when it holds
                // that marker in upper or lower case.
                if (contents.contains("NSDP") || contents.contains("nsdp")) {
                    device = new DiscoveredDeviceModel();
                    String dataToBeParsed = data;

                    NetgearUtils.showLog(logTag, "dataToBeParsed: " + dataToBeParsed);

                    // Needs 64 hex chars (32 bytes) of header before the TLVs and a closing ffff
                    // at or after that point; otherwise the response is logged and dropped.
                    if (dataToBeParsed.length() >= 40 && dataToBeParsed.lastIndexOf("ffff") >= 64) {
                        // Hex chars 28 to 39 are bytes 14 to 19 of the response, kept as 12 hex
                        // chars without decoding.
                        String agentIdString = dataToBeParsed.substring(28, 40);
                        NetgearUtils.showLog(logTag, "Agent_id--" + agentIdString);
                        device.setStrAgentId(agentIdString);
                        // Takes everything from the end of the header up to the last ffff, so the
                        // closing marker is excluded from TLV parsing.
                        String tlvStringData = dataToBeParsed.substring(64, dataToBeParsed.lastIndexOf("ffff"));
                        int packetsInBits = tlvStringData.length();
                        bitIndex = 0;
                        bitLength = 0;
                        NetgearUtils.showLog(logTag, "tlvStringData : " + tlvStringData);
                        char[] chararray = new char[packetsInBits];
                        for (int i = 0; i < tlvStringData.length(); i++)
                            chararray[i] = tlvStringData.charAt(i);
                        int i = 0;
                        // Each pass consumes at least the 8-char header because bitIndex always
                        // grows, so the loop ends. Example: a first TLV of 5 bytes gives bitIndex
                        // 1 and bitLength 10, so the next TLV starts at 8 + 10 = 18.
                        while(i < packetsInBits){
                            Tlvtype(bitIndex * 8 + bitLength, chararray);
                            i = bitIndex * 8 + bitLength;
                            NetgearUtils.showLog(logTag, "value of i : " + i + "\npacketsInBits : " + packetsInBits);
                        }
                        NetgearUtils.showLog(logTag, "here..............");
                        device.setDeviceType("SW");
                        if (scanManagerControl != null && device != null) {
                            // The listener receives every parsed device, including ones that the
                            // duplicate and name checks below then keep out of the list.
                            scanManagerControl.onNSDPResponseListener(device);
                        }
                        // Avoid adding duplicates
                        if (discoveredDevices != null) {
                            boolean isDeviceAlreadyThere = false;
                            for (int deviceIndex = 0; deviceIndex < discoveredDevices.size(); deviceIndex++) {
                                // Devices match on serial number, ignoring case.
                                if (discoveredDevices.get(deviceIndex).getSerialNumber().equalsIgnoreCase(device.getSerialNumber())) {
                                    isDeviceAlreadyThere = true;
                                }
                            }
                            if (isDeviceAlreadyThere) {
                                NetgearUtils.showErrorLog(logTag, "#####  isDeviceAlreadyThere");
                            } else {
                                boolean isNeedToAdd = false;
                                if (device != null) {
                                    device.setDeviceType("SW");
                                    if (device.getName() != null) {
                                        isNeedToAdd = true;
                                        // Controlled printability check
                                        for (int index = 0; index < device.getName().length(); index++) {
                                            char c = device.getName().charAt(index);
                                            // Accepts only printable ASCII, so a name holding any
                                            // other char, including multi-byte UTF-8 text decoded
                                            // in parseSwitchName, keeps the device out of the
                                            // list.
                                            if ((c >= 32 && c <= 126)) {
                                                // printable
                                            } else {
                                                isNeedToAdd = false;
                                                break;
                                            }
                                        }
                                        NetgearUtils.showLog(logTag, "isNeedToAdd: " + isNeedToAdd);
                                        if (isNeedToAdd) {
                                            discoveredDevices.add(device);
                                        } else {
                                            NetgearUtils.showLog(logTag, "No need to add");
                                        }
                                    } else {
                                        // A device with no name skips the printability check and
                                        // is added.
                                        discoveredDevices.add(device);
                                    }
                                }
                            }
                        } else {
                            NetgearUtils.showErrorLog(logTag, "##### DeviceDiscoveryActivity.mNSDPData is NULL");
                        }
                    } else {
                        NetgearUtils.showLog(logTag, "data to be parsed does not contains ffff");
                    }
                }
            }
        }
    }

    /**
     * TLV handler: assign device fields based on bitIndex order
     */
    private void handleTlv(String tempValue) {
        String valueIs = tempValue;
        // Decoded up front for every TLV, though only the DHCP and image-count cases use it.
        int finalValue = NetgearUtils.hex2decimal(valueIs);
        NetgearUtils.showLog(logTag, "bitIndex : " + String.valueOf(bitIndex));
        if(forceSerialTlv) {
            forceSerialTlv = false;
            bitIndex = 15;
        }
        // Fields are chosen by the TLV's position in the response, not by its type, so responses
        // must list their TLVs in this order; positions above 15 are ignored.
        switch (bitIndex) {
            case 1: // Product Name
                NetgearUtils.showLog(logTag, "product name : " + NetgearUtils.unHex(valueIs));
                device.setModelNumber(NetgearUtils.unHex(valueIs));
                break;
            case 2:
                // The value of the second TLV is not used; only its presence marks the device.
                device.setSWitchV10("v10");
                device.setDeviceType("SW");
                break;
            case 3: // Switch Name
                parseSwitchName(valueIs);
                break;
            case 4: // MAC Address
                device.setDeviceMacAddress(valueIs);
                NetgearUtils.showLog(logTag, "device macAddress: " + valueIs);
                break;
            case 5: // Location
                device.setLocation(NetgearUtils.unHex(valueIs));
                break;
            case 6: // IP
                device.setIp(NSDPUtils.hexToDottedDecimal(valueIs));
                break;
            case 7: // network mask
                device.setNetworkMask(NSDPUtils.hexToDottedDecimal(valueIs));
                break;
            case 8: // gateway
                device.setGatewayAddress(NSDPUtils.hexToDottedDecimal(valueIs));
                break;
            case 9: // dhcp client
                device.setDhcpMode(NSDPUtils.getProductDHCP(finalValue));
                break;
            case 10: // number of image
                device.setNumberOfImage(NSDPUtils.getProductNumberOfImage(finalValue));
                break;
            case 11: // image 1
                NetgearUtils.showLog(logTag, "setImage1FwVersion" + NetgearUtils.unHex(valueIs));
                device.setImage1FwVersion(NetgearUtils.unHex(valueIs));
                break;
            case 12: // image 2
                NetgearUtils.showLog(logTag, "setImage2FwVersion" + NetgearUtils.unHex(valueIs));
                device.setImage2FwVersion(NetgearUtils.unHex(valueIs));
                break;
            case 13: // firmware version
                NetgearUtils.showLog(logTag, "firmware" + valueIs.replace("0", ""));
                // Removes every zero, not just leading ones: "0102" becomes "12".
                device.setActiveImage(valueIs.replace("0", ""));
                break;
            case 14: //check for the Enhance Securty for the Smart Switch
                parseEnhanceSecurity(valueIs);
                break;
            case 15: /*Serial Number*/
                parseSerialNumber(valueIs);
                break;
            default:
                break;
        }
    }

    /**
     * Enhance security flag extraction
     */
    private void parseEnhanceSecurity(String valueIs) {
        if (valueIs != null && !valueIs.isEmpty()) {
            // Only the last hex digit is kept: "0001" gives 1.
            String valueIsForEnhSecurity = valueIs.substring(valueIs.length() - 1);
            device.setEnhanceSecurity(NetgearUtils.convertStringToInt(valueIsForEnhSecurity));
        } else {
            // An empty value defaults the flag to 1.
            device.setEnhanceSecurity(1);
        }
        NetgearUtils.showLog(logTag, "valueIs for Enhance security: " + valueIs);
    }

    /**
     * Serial number parsing
     */
    private void parseSerialNumber(String hexValue) {
        if(hexValue != null && !hexValue.isEmpty()) {
            String serialValue = NetgearUtils.unHex(hexValue);
            // Keeps only ASCII letters, digits and spaces, so padding and control bytes are
            // dropped.
            serialValue = serialValue.replaceAll("[^A-Za-z0-9 ]", "");
            NetgearUtils.showLog(logTag, "valueIs of serial number at 15 is : " + serialValue);
            // A leading 1 is stripped and marks the serial as found: "1ABC123" stores "ABC123".
            // Any other first char leaves the serial unset and the flag false.
            if (serialValue.startsWith("1")) {
                device.setSerialNumber(serialValue.substring(1));
                device.setBoolTLV25Found(true);
            } else {
                device.setBoolTLV25Found(false);
            }
        }
    }

    /**
     * Switch name parsing (re-decoded as utf-8)
     */
    private void parseSwitchName(String hexName) {
        String name = NetgearUtils.unHex(hexName);
        NetgearUtils.showLog(logTag, "Switch Name: " + name);
        try{
            // Encoding as ISO-8859-1 turns each char from 0 to 255 back into one byte, and those
            // bytes are then decoded as UTF-8, so multi-byte names come out as single chars.
            String convertedString = new String(NetgearUtils.unHex(hexName).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            device.setName(convertedString);
        } catch (Exception e){
            NetgearUtils.showLog(logTag,"print exception tlv: "+e.getMessage());
        }
    }

    /**
     * Receive loop: receives datagrams and forwards to parseResponse.
     */
    private void receiveLoop() {
        try {
            byte[] receiveData = new byte[500];
            DatagramPacket receivePacket = new DatagramPacket(receiveData, receiveData.length);
            NetgearUtils.showLog(logTag, "isNSDPEnable : " + isNSDPEnable);
            while (isNSDPEnable && socket != null && !socket.isClosed()) {
                if (socket != null && !socket.isClosed()) {
                    // receive shrinks the packet length to the size of the last datagram, so it is
                    // reset each time; otherwise a later, longer reply would be cut short.
                    receivePacket.setLength(receiveData.length);
                    // Blocks until a datagram arrives; closing the socket from another thread
                    // makes this throw a SocketException, which the IOException catch turns into
                    // the end of the loop.
                    socket.receive(receivePacket);
                    // getData returns the whole 500-byte buffer, so only the received bytes are
                    // parsed.
                    String receivedHex = NetgearUtils.convertToHexString(Arrays.copyOf(receivePacket.getData(), receivePacket.getLength()));
                    parseResponse(receivedHex, NetgearUtils.unHex(receivedHex));
                }
            }
        } catch (IOException e) {
            NetgearUtils.showLog(logTag,"print exception io: "+e.getMessage());
        } catch (IllegalArgumentException e){
            NetgearUtils.showLog(logTag,"print exception IllegalArgumentException: "+e.getMessage());
        } catch (Exception e){
            NetgearUtils.showLog(logTag,"print exception io: "+e.getMessage());
        }
    }

    /**
     * Sends the packet to the broadcast address on every interface that has one and starts the receive loop.
     */
    public void callBroadcast() {
        NetgearUtils.showLog(logTag, "*************SEND NSDP PACKET callBroadcast**********");
        WifiManager.MulticastLock multicastLock = NetgearUtils.acquireWiFiLock(activity, "NSDP");
        try {
            // Created unbound so address reuse can be set before bind, since the option must be
            // set before binding to take effect.
            socket = new DatagramSocket(null);
            // Listens on this port on the wildcard address; requests go out to port 63324.
            InetSocketAddress listenAddress = new InetSocketAddress(63323);
            socket.setReuseAddress(true);
            socket.setBroadcast(true);
            socket.bind(listenAddress);
            byte[] b = NetgearUtils.hexStringToByteArray(buildPacketHex(packetId));
            // Broadcast the message over all the network interfaces
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // When a target is set, a single unicast packet goes to it and the interface scan is
            // skipped.
            if (NSDPUtils.target() != null) socket.send(new DatagramPacket(b, b.length, NSDPUtils.target(), 63324));
            else while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue; // Don't want to broadcast to the loopback interface
                }
                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                    // Only IPv4 addresses report a broadcast address, so IPv6 addresses are
                    // skipped.
                    InetAddress broadcast = interfaceAddress.getBroadcast();
                    if (broadcast == null) {
                        continue;
                    }
                    // Use this to Send broadcast packet
                    DatagramPacket sendPacket = new DatagramPacket(b, b.length, InetAddress.getByName("255.255.255.255"), 63324);
                    NetgearUtils.showLog(logTag, "sending_Bytes :" + NetgearUtils.convertToHexString(sendPacket.getData()));
                    socket.send(sendPacket);
                }
            }
            // Runs on this thread, so callBroadcast does not return until the loop ends, and the
            // log line after it prints only then.
            receiveLoop();
            NetgearUtils.showLog(logTag, getClass().getName() + ">>> Done looping over all network interfaces. Now waiting for a reply!");
        } catch (SocketException e) {
            NetgearUtils.showLog(logTag, "print exception socket: " + e.getMessage());
        } catch (Exception e){
            NetgearUtils.showLog(logTag, "print exception : " + e.getMessage());
        } finally {
            // The multicast lock is held for the whole receive period and released however the
            // loop ends.
            NetgearUtils.releaseWiFiLock(multicastLock);
        }
    }

    public void closeSocket() {
        NetgearUtils.showErrorLog(logTag, "------------------CLOSING SOCKET----------------");
        if (socket != null) socket.close();
        // Clears the static flag, which stops the receive loops of all instances, not just this
        // one.
        isNSDPEnable = false;
    }

    @Override
    public void run() {
        // Blocks for the whole send-and-receive cycle, so this is meant to run on a worker thread
        // and be stopped through closeSocket.
        callBroadcast();
    }
}
