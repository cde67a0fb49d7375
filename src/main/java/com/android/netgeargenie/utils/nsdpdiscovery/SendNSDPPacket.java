/*
 * Sends one NSDP discovery request over UDP, then decodes each reply into a DiscoveredDeviceModel
 * until it is stopped. run calls callBroadcast, which binds port 63321, sends the hex-built
 * request to port 63322 and blocks in listenForReplies. Each reply goes through parseResponse,
 * which walks its tag/length/value records with parseSequenceNumber, parseTlvLength, readTlvValue
 * and applyTlvValue. These methods share the cursor fields tlvIndex, bitLength and sequenceMatched
 * and fill currentDevice, so they run in that order for one record at a time. Replies with a
 * serial number go to the listener, and new ones are kept in discoveredDevices; closeSocket,
 * called from another thread, ends the receive loop.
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
import java.util.List;

/**
 * Each instance holds one request id and one socket for a single send-and-listen cycle started
 * through run.
 */
public class SendNSDPPacket implements Runnable {
    /**
     * Static, so every instance shares it: the constructor sets it true, closeSocket sets it
     * false, and the receive loop in any instance stops at its next check once it is false.
     */
    public static volatile boolean isNSDPEnable = true;
    private final Activity activity;
    private final String logTag = SendNSDPPacket.class.getSimpleName();
    private DatagramSocket socket;
    /**
     * Number of records read so far in the current reply; applyTlvValue also uses it to pick which
     * device field a value fills.
     */
    private int tlvIndex = 0;
    /**
     * Sum of the value lengths read so far in the current reply, counted in hex digits (two per
     * byte); together with tlvIndex it gives the offset of the next record.
     */
    private int bitLength = 0;
    /**
     * Set when a record's tag is 7800, and cleared by applyTlvValue once it has sent that record's
     * value to the serial number case.
     */
    private boolean sequenceMatched;
    /**
     * The device being filled from the reply under parse; a new one is made for each reply.
     */
    private DiscoveredDeviceModel currentDevice;
    /**
     * Devices found by this instance, each with a non-empty serial number, used only to skip
     * repeats.
     */
    private ArrayList<DiscoveredDeviceModel> discoveredDevices = new ArrayList<>();
    private ScanManagerControl listener;
    private int requestId;

    public SendNSDPPacket(Activity activity, ScanManagerControl listener, int id) {
        this.activity = activity;
        // Re-enables the shared flag, which an earlier closeSocket may have cleared.
        isNSDPEnable = true;

        this.listener = listener;
        requestId = id;
    }

    /**
     * @return The NSDP 'request' packet content.
     */
    private String buildRequestPacket(int i) {
        // The id field is seven zeros followed by the decimal digits of i, so 3 gives 00000003;
        // only i from 0 to 9 keeps it at eight digits, which the fixed 64-digit header below
        // depends on.
        String requestId = "0000000" + i;
        // Read with the first 0000 below, the header totals 64 hex digits (32 bytes). After it,
        // the string is pairs of a four-digit tag and a 0000 length: 0001 to 0008, 000b to 000f,
        // 0014, 7800, then ffff 0000, so the visible grouping is offset by four digits.
        // parseResponse skips the same 64 digits in replies.
        String nsdpRequestPacket = "01010000000000" + "00e0db55acd7ef000000000000" +
                requestId +
                "4e534450" +
                "0000" +

                "0000" + "0001" +
                "0000" + "0002" +
                "0000" + "0003" +
                "0000" + "0004" +

                "0000" + "0005" +
                "0000" + "0006" +
                "0000" + "0007" +
                "0000" + "0008" +

                "0000" + "000b" +
                "0000" + "000c" +
                "0000" + "000d" +
                "0000" + "000e" +

                "0000" + "000f" +
                "0000" + "0014" +
                "0000" + "7800" +
                "0000" + "ffff" +

                "0000";

        return nsdpRequestPacket;
    }

    /**
     * Reads the four hex digits at bitIndex as the record's value length in bytes, adds twice that
     * to bitLength, and hands the value that follows to readTlvValue.
     */
    private void parseTlvLength(int bitIndex, char[] requestdata) {
        int length_4byte = bitIndex;
        int lengthIndex = 0;
        int bitsCounter = 0;
        int bitIndex_temp = bitIndex;
        int length = 0;
        char nsdpData_length[] = new char[4];

        // Only the first four characters from bitIndex are copied; if fewer remain, the rest stay
        // as the char value zero.
        while (bitIndex_temp < requestdata.length) {
            if (bitsCounter < 4) {
                nsdpData_length[lengthIndex] = requestdata[length_4byte];
                lengthIndex++;
                bitsCounter++;
            }
            bitIndex_temp++;
            length_4byte++;
        }

        String lengthInString = new String(nsdpData_length);
        // Digit-only lengths take this branch. For the third record read (tlvIndex 2), the text is
        // first turned into an int, which drops leading zeros, and that number's decimal text goes
        // to hex2decimal; if the conversion throws, hex2decimal gets 0. Otherwise the four digits
        // go to hex2decimal as they are.
        if (lengthInString.matches("[0-9]+")) {
            if (tlvIndex == 2) {
                try {
                    length = NetgearUtils.convertStringToInt(lengthInString);
                } catch (Exception e) {
                    NetgearUtils.showErrorLog(logTag, e.toString());
                }

                length = NetgearUtils.hex2decimal("" + length);
                NetgearUtils.showLog(logTag, "lengthInString hex2decimal" + length);
            } else {
                NetgearUtils.showLog(logTag, "lengthInString is : " + lengthInString);
                length = NetgearUtils.hex2decimal(lengthInString);
            }

        } else if (lengthInString.replace("0", "").matches("[a-z]+") || NetgearUtils.isAlphaNumeric(lengthInString)) {
            // Lengths holding letters are taken here. Length text that matches neither test leaves
            // length at 0, so the value is read as empty and the record advances the offset by its
            // 8 header digits only.
            length = NetgearUtils.hex2decimal(lengthInString);
            NetgearUtils.showLog(logTag, "lengthInString.replace(0,) : " + lengthInString.replace("0", ""));
        }

        NetgearUtils.showLog(logTag, "length is : " + length);
        // Example: for a first record with tag 0001 and length 0008, 16 digits are added. After
        // readTlvValue raises tlvIndex to 1, the next record starts at 1 * 8 + 16 = 24, just past
        // the 8 header digits and 16 value digits.
        bitLength = bitLength + length * 2;
        NetgearUtils.showLog(logTag, "bitLength : " + bitLength);
        // The value begins after the four length digits, and the length passed on is in hex
        // digits.
        readTlvValue(bitIndex + 4,length * 2, requestdata);
    }
    /**
     * Reads the four-digit tag of the record at bitIndex only to flag tag 7800, then goes on to
     * the length field that follows it.
     */
    private void parseSequenceNumber(int bitIndex, char[] requestdata){
        int lengthIndex = 0;
        int bitsCounter = 0;
        int bitIndex_temp = bitIndex;
        char nsdpData_length[] = new char[4];
        while (bitIndex_temp < requestdata.length) {
            if (bitsCounter < 4) {
                nsdpData_length[lengthIndex] = requestdata[bitIndex_temp];
                lengthIndex++;
                bitsCounter++;
            }
            bitIndex_temp++;
        }

        String sequenceNumber = new String(nsdpData_length);
        NetgearUtils.showLog(logTag, "sequenceNumber: " + sequenceNumber);

        // Compared without case; 7800 is the only tag that changes how a value is used, and every
        // other record is placed by its order alone.
        if ("7800".equalsIgnoreCase(sequenceNumber)) {
            this.sequenceMatched = true;
        }

        parseTlvLength(bitIndex + 4, requestdata);
    }

    /**
     * Copies length hex digits from bitIndex, clipped to what remains, so a length that runs past
     * the end yields a shorter value instead of an exception; a bitIndex past the end gives an
     * empty value.
     */
    private void readTlvValue(int bitIndex, int length, char[] nsdpData) {
        int counter = 0;
        int available = Math.max(0, nsdpData.length - bitIndex);
        char[] valueIs = new char[Math.max(0, Math.min(length, available))];
        while (bitIndex < nsdpData.length) {
            if (counter < valueIs.length) {
                valueIs[counter] = nsdpData[bitIndex];
                counter++;
            }
            bitIndex++;
        }
        // Counted before applyTlvValue, so the first record lands in case 1.
        tlvIndex++;
        applyTlvValue(String.valueOf(valueIs));
    }

    /**
     * Decodes one reply. Replies whose text lacks NSDP or nsdp, or whose hex lacks ffff, are
     * dropped; the record area runs from hex digit 64 to two digits before the last ffff.
     */
    private void parseResponse(String hexResponse, String stringResponse) {
        // Holds the activity's monitor for the whole parse, so instances built with the same
        // activity parse one reply at a time.
        synchronized (activity) {
            if (hexResponse == null || !(stringResponse.contains("NSDP") || stringResponse.contains("nsdp"))) {
                return;
            }
            currentDevice = new DiscoveredDeviceModel();
            String dataToBeParsed = hexResponse;
            NetgearUtils.showLog(logTag, "dataToBeParsed: " + dataToBeParsed);
            if (dataToBeParsed.contains("ffff")) {
                // The 12 hex digits (6 bytes) at digits 28 to 39, the slot that is all zeros in
                // the request.
                String agentId = dataToBeParsed.substring(28, 40);
                NetgearUtils.showLog(logTag,"Agent_id--" + agentId );
                currentDevice.setStrAgentId(agentId);
                int start = 64;
                // If the last ffff sits inside the header, end falls below start and the reply is
                // dropped before substring can throw.
                int end = dataToBeParsed.lastIndexOf("ffff") - 2;
                if (end < start) {
                    NetgearUtils.showLog(logTag, "data to be parsed is too short");
                    return;
                }
                String tlvStringData = dataToBeParsed.substring(start, end);
                int value_of_i = 0;
                boolean isNeedToAdd=true;
                // Reset so the record offsets start at the beginning of this reply's data.
                tlvIndex = 0;
                bitLength = 0;
                NetgearUtils.showLog(logTag, "tlvStringData : " + tlvStringData);

                char[] nsdpData = new char[tlvStringData.length()];
                for (int i = 0; i < tlvStringData.length(); i++) {
                    nsdpData[i] = tlvStringData.charAt(i);
                }

                int packetsInBits = nsdpData.length;

                while (value_of_i < packetsInBits) {
                    int previousIndex = value_of_i;
                    // Each pass reads one record; the offset assumes every record read so far used
                    // 8 digits of tag and length plus the value digits counted in bitLength.
                    parseSequenceNumber((tlvIndex * 8) + bitLength, nsdpData);
                    value_of_i = (tlvIndex * 8) + bitLength;
                    NetgearUtils.showLog(logTag, "value of i : " + value_of_i + "\npacketsInBits : " + packetsInBits);
                    // Ends the loop when a pass leaves the offset where it was or moves it back,
                    // which would otherwise repeat forever.
                    if (value_of_i <= previousIndex) {
                        NetgearUtils.showLog(logTag, "tlv parsing made no progress");
                        break;
                    }
                }

                NetgearUtils.showLog(logTag, "here..............");

                currentDevice.setDeviceType("SW");
                // The listener is told before the repeat check below, so it hears every reply that
                // carries a serial number, repeats included.
                if (listener != null && currentDevice!=null && currentDevice.getSerialNumber()!=null && !currentDevice.getSerialNumber().isEmpty()) {
                    listener.onNSDPResponseListener(currentDevice);
                }

                if (discoveredDevices != null) {
                    boolean isDeviceAlreadyThere = false;
                    for (int i = 0; i < discoveredDevices.size(); i++) {
                        // Stored entries always have a non-empty serial, and equalsIgnoreCase
                        // returns false for a null argument, so a reply without a serial never
                        // matches.
                        if (discoveredDevices.get(i).getSerialNumber().equalsIgnoreCase(currentDevice.getSerialNumber())) {
                            isDeviceAlreadyThere = true;
                        }
                    }

                    if (isDeviceAlreadyThere) {
                        NetgearUtils.showErrorLog(logTag, "#####  isDeviceAlreadyThere");
                    } else if (currentDevice != null) {

                        currentDevice.setDeviceType("SW");
                        if(currentDevice.getSerialNumber()!=null&&
                                !currentDevice.getSerialNumber().isEmpty() ) {

                            if (currentDevice.getName() != null) {
                                // Only names made of printable ASCII characters are added.
                                for (int i = 0, len = currentDevice.getName().length(); i < len; i++) {
                                    char a = currentDevice.getName().charAt(i);
                                    if (a >= 32 && a <= 126) {
                                        isNeedToAdd = true;
                                    } else {
                                        isNeedToAdd = false;
                                        break;
                                    }
                                }
                                NetgearUtils.showLog(logTag,"isNeedToAdd: "+isNeedToAdd);
                                if(isNeedToAdd) {
                                    discoveredDevices.add(currentDevice);
                                }else{
                                    NetgearUtils.showLog(logTag,"No need to add");
                                }
                            } else {

                                discoveredDevices.add(currentDevice);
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

    /**
     * Stores one record's value in currentDevice by position: case n handles the nth record read,
     * in the order of tags in the request. A record tagged 7800 goes to case 15 whatever its
     * position, and positions past 15 are ignored.
     */
    private void applyTlvValue(String hValue) {
        int dValue = NetgearUtils.hex2decimal(hValue);
        NetgearUtils.showLog(logTag, "bitIndex : " + tlvIndex);
        // Setting tlvIndex here also moves the offset parseResponse computes for the next record,
        // since that offset is derived from tlvIndex.
        if (sequenceMatched) {
            sequenceMatched = false;
            tlvIndex = 15;
        }
        switch (tlvIndex) {
            case 1:
                NetgearUtils.showLog(logTag, "product name : " + NetgearUtils.unHex(hValue));
                currentDevice.setModelNumber(NetgearUtils.unHex(hValue));
                break;
            case 2:
                currentDevice.setDeviceType("SW");
                break;
            case 3:
                parseSwitchName(hValue);
                break;
            case 4:
                NetgearUtils.showLog(logTag, "device macAddress: " + hValue);
                currentDevice.setDeviceMacAddress(hValue);
                break;
            case 5:
                currentDevice.setLocation(NetgearUtils.unHex(hValue));
                break;
            case 6:
                currentDevice.setIp(NSDPUtils.hexToDottedDecimal(hValue));
                break;
            case 7:
                currentDevice.setNetworkMask(NSDPUtils.hexToDottedDecimal(hValue));
                break;
            case 8:
                currentDevice.setGatewayAddress(NSDPUtils.hexToDottedDecimal(hValue));
                break;
            case 9:
                currentDevice.setDhcpMode(NSDPUtils.getProductDHCP(dValue));
                break;
            case 10:
                currentDevice.setNumberOfImage(NSDPUtils.getProductNumberOfImage(dValue));
                break;
            case 11:
                currentDevice.setImage1FwVersion(NetgearUtils.unHex(hValue));
                break;
            case 12:
                currentDevice.setImage2FwVersion(NetgearUtils.unHex(hValue));
                break;
            case 13:
                // Removes every 0 digit, so 01 becomes 1.
                currentDevice.setActiveImage(hValue.replace("0", ""));
                break;
            case 14:
                parseEnhanceSecurity(hValue);
                break;
            case 15:
                NetgearUtils.showLog(logTag, "valueIs of serial number at 15 is : " + NetgearUtils.unHex(hValue).replaceAll("[^A-Za-z0-9 ]", ""));
                // Keeps only the letters, digits and spaces of the decoded text; an empty result
                // means parseResponse neither reports nor stores the device.
                currentDevice.setSerialNumber(NetgearUtils.unHex(hValue).replaceAll("[^A-Za-z0-9 ]", ""));
                break;
        }
    }


    private void parseEnhanceSecurity(String hValue) {
        if (hValue != null && !hValue.isEmpty()) {
            // Only the last hex digit counts. A missing or empty value counts as 1.
            currentDevice.setEnhanceSecurity(NetgearUtils.convertStringToInt(hValue.substring(hValue.length() - 1)));
        } else currentDevice.setEnhanceSecurity(1);
        NetgearUtils.showLog(logTag, "valueIs for Enhance security: " + hValue);
    }

    private void parseSwitchName(String hValue) {
        NetgearUtils.showLog(logTag, "Switch Name: " + NetgearUtils.unHex(hValue));
        //parse utf-8 format in Byte.
        try {
            String unhex = NetgearUtils.unHex(hValue);
            // Re-encodes the unhexed text as ISO-8859-1 bytes and decodes them as UTF-8, so a name
            // sent as UTF-8 comes out as proper characters when each char from unHex holds one
            // byte; chars above 255 become question marks at the ISO-8859-1 step.
            String parsedNeutgearUtils = new String(unhex.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            currentDevice.setName(parsedNeutgearUtils);
        } catch (Exception e) {
            NetgearUtils.showLog(logTag, "print exception tlv: " + e.getMessage());
        }
    }

    /**
     * Listen for replies coming back from the network to the broadcast packet.
     */
    private void listenForReplies() {
        try {
            //listen for replies
            byte bReply[] = new byte[400];
            DatagramPacket dpReply = new DatagramPacket(bReply, 400);
            NetgearUtils.showLog(logTag, "isNSDPEnable : " + isNSDPEnable);
            // Stops when the shared flag is cleared or the socket is closed. A closeSocket during
            // the blocking receive makes receive throw, and the catch below ends the loop.
            while (isNSDPEnable && socket != null && !socket.isClosed()) {
                if (socket != null && !socket.isClosed()) {
                    // receive shrinks the packet's length to the size of each reply, so it is
                    // reset to the full buffer before every call; replies over 400 bytes are cut
                    // to 400.
                    dpReply.setLength(bReply.length);
                    socket.receive(dpReply);
                    // getData() returns the whole 400-byte buffer, so only the received bytes are
                    // parsed.
                    String receivedHex = NetgearUtils.convertToHexString(Arrays.copyOf(dpReply.getData(), dpReply.getLength()));
                    parseResponse(receivedHex, NetgearUtils.unHex(receivedHex));
                }
            }
        } catch (IOException ex) {
            NetgearUtils.showLog(logTag, "print exception io: " + ex.getMessage());
        } catch (IllegalArgumentException ex) {
            NetgearUtils.showLog(logTag, "print exception IllegalArgumentException: " + ex.getMessage());
        } catch (Exception ex) {
            NetgearUtils.showLog(logTag, "print exception io: " + ex.getMessage());
        }
    }

    /**
     * Broadcast a NSDPRequest packet to the network using all NetworkInterfaces
     * available.
     * <p/>
     * Will only broadcast using interfaces that are up, and IPv4 enabled.
     */
    public void callBroadcast() {
        WifiManager.MulticastLock multicastLock = NetgearUtils.acquireWiFiLock(activity, "NSDP");
        NetgearUtils.showLog(logTag, "*************SEND NSDP PACKET callBroadcast**********");

        try {
            // Created unbound so that address reuse can be set before bind, which the option needs
            // in order to take effect.
            socket = new DatagramSocket(null);
            // Local port to listen on
            InetSocketAddress address = new InetSocketAddress(63321);
            socket.setReuseAddress(true);
            socket.setBroadcast(true);
            socket.bind(address);
            String requestPacket = buildRequestPacket(requestId);

            byte[] sendingBytes = NetgearUtils.hexStringToByteArray(requestPacket);
            if (NSDPUtils.target() != null) socket.send(new DatagramPacket(sendingBytes, sendingBytes.length, NSDPUtils.target(), 63322));
            else for (Enumeration<NetworkInterface> niInterfaces = NetworkInterface.getNetworkInterfaces(); niInterfaces.hasMoreElements();) {
                // Loop over the network interfaces
                NetworkInterface ni = niInterfaces.nextElement();

                // Drop Loopback & inactive devices.
                if (!ni.isLoopback() && ni.isUp()) {
                    List<InterfaceAddress> interfaceAddresses = ni.getInterfaceAddresses();

                    for (InterfaceAddress ia : interfaceAddresses) {
                        if (ia.getBroadcast() == null) {
                            // Ignore non-ipv4 addresses.
                            continue;
                        }

                        DatagramPacket dpSend = new DatagramPacket(sendingBytes, sendingBytes.length, InetAddress.getByName("255.255.255.255"), 63322);

                        NetgearUtils.showLog(logTag, "sending_Bytes :" + NetgearUtils.convertToHexString(dpSend.getData()));

                        socket.send(dpSend);

                    }
                }
            }
            // Blocks here until the loop ends, so run does not return and the multicast lock stays
            // held while listening.
            listenForReplies();

            NetgearUtils.showLog(logTag, this.getClass().getName()
                    + ">>> Done looping over all network interfaces. Now waiting for a reply!");

        } catch (SocketException ex) {
            NetgearUtils.showLog(logTag, "print exception socket: " + ex.getMessage());
        } catch (Exception ex) {
            NetgearUtils.showLog(logTag, "print exception : " + ex.getMessage());
        } finally {
            // Released on every path, including a failed bind, but only after listening has ended.
            NetgearUtils.releaseWiFiLock(multicastLock);
        }
    }

    /**
     * Meant to be called from another thread while run is blocked: closing the socket unblocks
     * receive, and clearing the static flag stops the loop in every instance.
     */
    public void closeSocket() {
        NetgearUtils.showErrorLog(logTag, "------------------CLOSING SOCKET----------------");
        if (socket != null) socket.close();
        isNSDPEnable = false;
    }

    /**
     * Runs the whole send-and-listen cycle on the calling thread and returns only after
     * closeSocket or a socket error.
     */
    @Override
    public void run() {
        callBroadcast();
    }
}
