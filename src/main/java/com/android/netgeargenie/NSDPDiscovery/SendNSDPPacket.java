package com.android.netgeargenie.NSDPDiscovery;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.android.netgeargenie.adapter.DiscoveredDeviceListAdapter;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

public class SendNSDPPacket implements Runnable {
    /**
     * Set by getSequenceNumber when a record type reads "7800"; ParseTLVData consumes and clears
     * it, then stores that record's value as the serial number.
     */
    private boolean isLastValue;
    private DatagramSocket datagramsocket;
    private DiscoveredDeviceListAdapter mNSdpDeviceListAdapter;
    /**
     * Static, so it is shared by every instance: each constructor sets it true and closeSocket
     * sets it false, which ends the receive loop of any running instance at its next check.
     */
    public static volatile boolean isNSDPEnable = true;
    WifiManager wifiManager;
    private WifiManager.MulticastLock multicastLock;
    /**
     * Count of records parsed so far in the current reply. After getValue increments it, it also
     * selects the field in ParseTLVData, so the first record is case 1.
     */
    int bitIndex = 0;
    /**
     * Total hex characters of record values consumed so far. Each record header is 8 hex
     * characters (4 for type, 4 for length), so the next record starts at bitIndex * 8 +
     * bitLength.
     */
    int bitLength = 0;
    private final String TAG = SendNSDPPacket.class.getSimpleName();
    /**
     * Model being filled for the reply currently parsed; parseNSDPData replaces it for every
     * accepted reply.
     */
    private DiscoveredDeviceModel nsdpModel;
    private ArrayList<InetAddress> nList = new ArrayList<>();
    private Activity mActivity;
    private ScanManagerControl mScanManagerControl;
    /**
     * With the second constructor this is the caller's list itself, so appended devices are
     * visible to the caller and are handed to the adapter.
     */
    private ArrayList<DiscoveredDeviceModel> mNSDPData = new ArrayList<>();
    /**
     * Packet number written into the request by creatNSDPPacket.
     */
    int count = 0;
    private ArrayList<String> agentIdList = null;

    /**
     * Results reach the caller through ScanManagerControl; the adapter stays null, so matches are
     * kept only in the internal list.
     */
    public SendNSDPPacket(Activity activity, ScanManagerControl scanManagerControl, int count) {
        this.mActivity = activity;
        isNSDPEnable = true;
        this.mScanManagerControl = scanManagerControl;
        this.count = count;
        agentIdList = new ArrayList<>();
    }

    /**
     * The adapter-backed variant: mScanManagerControl stays null, so only the shared list and the
     * adapter receive devices.
     */
    public SendNSDPPacket(DiscoveredDeviceListAdapter discoveredDeviceListAdapter,
                          Activity activity,
                          int count, ArrayList<DiscoveredDeviceModel> NSDPData) {
        this.mNSdpDeviceListAdapter = discoveredDeviceListAdapter;
        this.mActivity = activity;
        isNSDPEnable = true;
        this.count = count;
        this.mNSDPData = NSDPData;
        agentIdList = new ArrayList<>();
    }

    @Override
    public void run() {
        // The broadcast and the blocking receive loop both run on the calling thread, so this
        // returns only after the socket is closed or fails.
        callBroadcast();
    }

    public void callBroadcast() {
        NetgearUtils.showLog(TAG, "*************SEND NSDP PACKET callBroadcast**********");

        // The manager and lock are created once per instance and only when an Activity is present;
        // without one, no lock is taken and the broadcast still goes out.
        if (null == wifiManager && null != mActivity) {
            wifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            multicastLock = wifiManager.createMulticastLock("NSDP");
        }
        if (multicastLock != null && !multicastLock.isHeld()) {
            multicastLock.acquire();
        }

        try {
            // The socket is created unbound so that setReuseAddress can take effect before bind.
            datagramsocket = new DatagramSocket(null);
            InetSocketAddress inetsocketaddress = new InetSocketAddress(63321);
            datagramsocket.setReuseAddress(true);
            datagramsocket.setBroadcast(true);
            datagramsocket.bind(inetsocketaddress);
            // The request is built once as a hex string and reused for every send.
            String packetToSent = creatNSDPPacket(count);
            byte[] sendingBytes = NetgearUtils.hexStringToByteArray(packetToSent);

            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();

                // Don't want to broadcast to the loopback interface
                if (networkInterface.isLoopback() || !networkInterface.isUp()) {
                    continue;
                }
                // Only addresses that report a broadcast address trigger a send; IPv6 addresses
                // report none. The destination is always the limited broadcast address, so one
                // copy goes out for each such address.
                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                    InetAddress broadcast = interfaceAddress.getBroadcast();
                    if (broadcast == null) {
                        continue;
                    }

                    try {
                        DatagramPacket sendPacket = new DatagramPacket(sendingBytes, sendingBytes.length,
                                InetAddress.getByName("255.255.255.255"), 63322);
                        Log.d(TAG, "sending_Bytes :" + NetgearUtils.convertToHexString(sendPacket.getData()));
                        datagramsocket.send(sendPacket);
                    } catch (Exception e) {
                        NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
                    }
                }
            }
            // Listening starts only after all sends; the print below runs only once the receive
            // loop has ended.
            receiveNSDPPackets();
            System.out.println(getClass().getName() + ">>> Done looping over all network interfaces. Now waiting for a reply!");
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (Exception e) {
            NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
        } finally {
            // Runs after receiving has stopped or on any exception, so the lock is held for the
            // whole listening period.
            NetgearUtils.releaseWiFiLock(multicastLock);
        }
    }

    //get sequence number
    private void getSequenceNumber(int offset, char[] TLVDATA) {
        // Takes up to 4 hex characters from offset as the record type; if fewer remain, the rest
        // of the array keeps the '\0' default.
        char[] sequenceNumberArray = new char[4];
        int count = 0;
        for (int j = offset; j < TLVDATA.length; j++) {
            if (count < 4) {
                sequenceNumberArray[count] = TLVDATA[j];
                count++;
            }
        }
        String sequenceNumber = new String(sequenceNumberArray);
        NetgearUtils.showLog(TAG, "sequenceNumber: " + sequenceNumber);

        // Sequence number "7800" marks the last TLV (serial number)
        if (sequenceNumber.equalsIgnoreCase("7800"))
        {
            isLastValue = true;
        }

        // The length field immediately follows the 4 type characters.
        getSequenceLength(offset + 4, TLVDATA);
    }


    //get Sequence Length
    private void getSequenceLength(int offset, char[] TLVDATA) {
        int length = 0;
        char[] lengthArray = new char[4];
        int count = 0;
        for (int j = offset; j < TLVDATA.length; j++) {
            if (count < 4) {
                lengthArray[count] = TLVDATA[j];
                count++;
            }
        }
        String lengthInString = new String(lengthArray);
        // Three cases: all digits, letters after zeros are removed, or what isAlphaNumeric
        // accepts. If none matches, length stays 0 and the record is read as empty. "0000" takes
        // the digit branch.
        if (lengthInString.matches("[0-9]+")) {
            // Taken for the third record, since bitIndex counts records finished before this one.
            // Round-tripping through int drops leading zeros, so "0010" reaches hex2decimal as
            // "10".
            if (bitIndex == 2)
            {
                int lengthVal = 0;
                try {
                    lengthVal = Integer.parseInt(lengthInString);

                } catch (Exception e) {
                    NetgearUtils.showErrorLog(TAG, e.toString());

                }
                length = NetgearUtils.hex2decimal("" + lengthVal);
                NetgearUtils.showLog(TAG, "lengthInString hex2decimal" + length);

            } else {
                NetgearUtils.showLog(TAG, "lengthInString is : " + lengthInString);
                length = NetgearUtils.hex2decimal(lengthInString);
            }
        } else if (lengthInString.replaceAll("0", "").matches("[a-z]+") ||
                NetgearUtils.isAlphaNumeric(lengthInString)) {
            length = NetgearUtils.hex2decimal(lengthInString);
            NetgearUtils.showLog(TAG, "lengthInString.replace(0,) : " + lengthInString.replaceAll("0", ""));

        }

        NetgearUtils.showLog(TAG, "length is : " + length);

        // each byte is two hex characters; a value never extends past the received data
        int valueLength = Math.max(0, Math.min(length * 2, TLVDATA.length - (offset + 4)));
        // Example: type at 0, length field at offset 4 reads "0006", data is 60 chars. valueLength
        // = min(12, 60 - 8) = 12, bitLength becomes 12, the value covers chars 8 to 19, and after
        // getValue sets bitIndex to 1 the next record starts at 1 * 8 + 12 = 20.
        bitLength += valueLength;
        NetgearUtils.showLog(TAG, "bitLength : " + bitLength);
        getValue(offset + 4, valueLength, TLVDATA);
    }

    //get Value
    private void getValue(int offset, int length, char[] TLVDATA) {
        // Copies exactly length characters from offset. The caller's clamp keeps length within the
        // remaining data, so the array is full.
        char[] valueArray = new char[length];
        int count = 0;
        for (int j = offset; j < TLVDATA.length; j++) {
            if (count < length) {
                valueArray[count] = TLVDATA[j];
                count++;
            }
        }

        // Incremented before ParseTLVData, so the record's position reaches the switch as 1-based.
        bitIndex++;
        ParseTLVData(String.valueOf(valueArray));
    }

    /**
     * Concatenates fixed hex segments around the packet number.
     */
    private String creatNSDPPacket(int packetNumber) {
        String LA = "0101000000000000e0db55acd7ef";
        String MA = "000000000000";
        // The number gets a "0000000" prefix, so only counts 0 to 9 give an 8-character field: 3
        // becomes "00000003". A count of 12 yields 9 characters and shifts every later segment.
        String packetNum = "0000000" + packetNumber;
        String SW = "4e534450";
        String AA = "00000000";
        String AICU = "0001000000020000000300000004000000050000000600000007000000080000000b0000000c0000000d0000000e0000000f00000014";
        String SEQ = "000078";
        String payload = "000000ffff0000";
        String nsdpHediarData = LA + MA + packetNum + SW + AA + AICU + SEQ + payload;
        return nsdpHediarData;
    }


    /**
     * Typically called from another thread. Closing makes a blocked receive throw, the loop
     * catches it, then exits because the flag is false and the socket is closed.
     */
    public void closeSocket() {
        NetgearUtils.showErrorLog(TAG, "------------------CLOSING SOCKET----------------");
        if (datagramsocket != null)
            datagramsocket.close();
        isNSDPEnable = false;
    }

    private void receiveNSDPPackets() {

        // Replies longer than 400 bytes are truncated to the buffer by DatagramSocket.receive.
        byte[] recbuf = new byte[400];
        DatagramPacket datagrampacket = new DatagramPacket(recbuf, recbuf.length);
        NetgearUtils.showLog(TAG, "isNSDPEnable : " + isNSDPEnable);
        while (isNSDPEnable && datagramsocket != null && !datagramsocket.isClosed()) {
            try {
                if (datagramsocket != null)
                    if (!datagramsocket.isClosed()) {
                        // receive shrinks the packet length to the last datagram's size; without
                        // this reset, each later reply would be cut to that size.
                        datagrampacket.setLength(recbuf.length);
                        datagramsocket.receive(datagrampacket);
                        // Only the bytes actually received are converted, so stale buffer contents
                        // from a longer earlier reply are not parsed.
                        String receivedHex = NetgearUtils.convertToHexString(Arrays.copyOf(datagrampacket.getData(), datagrampacket.getLength()));
                        parseNSDPData(receivedHex, NetgearUtils.unHex(receivedHex));
                    }
            } catch (IOException e) {
                // Errors, including the one raised when closeSocket closes the socket, are logged;
                // the while condition then decides whether to keep listening.
                NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
            } catch (RuntimeException e) {
                NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
            }
        }
    }


    private void parseNSDPData(String receivedData, String deviceInformation) {

        // Locks on the Activity, so instances sharing that Activity do not parse replies at the
        // same time.
        synchronized (mActivity) {
            if (receivedData != null) {
                // The check uses the decoded text, while parsing below works on the hex string.
                if (deviceInformation.contains("NSDP") || deviceInformation.contains("nsdp")) {
                    nsdpModel = new DiscoveredDeviceModel();
                    String dataToBeParsed = receivedData;

                    NetgearUtils.showLog(TAG, "dataToBeParsed: " + dataToBeParsed);

                    if (dataToBeParsed != null) {
                        if (dataToBeParsed.contains("ffff")) {
                            // Hex chars 28 to 39 are bytes 14 to 19 of the reply.
                            String AgentId = dataToBeParsed.substring(28, 40);
                            NetgearUtils.showLog(TAG, "Agend_id--" + AgentId);
                            nsdpModel.setStrAgentId(AgentId);

                            // The record area starts at hex char 64 (byte 32) and ends 2 chars
                            // before the last "ffff". A shorter reply makes substring throw; the
                            // receive loop catches it as a RuntimeException and drops the reply.
                            String TLVStringData = dataToBeParsed.substring(64, dataToBeParsed.lastIndexOf("ffff") - 2);
                            // Cursors restart for each reply because they are fields shared across
                            // replies.
                            bitIndex = 0;
                            bitLength = 0;
                            NetgearUtils.showLog(TAG, "TLVStringData : " + TLVStringData);

                            char[] TLVDATA = new char[TLVStringData.length()];
                            for (int k = 0; k < TLVStringData.length(); k++) {
                                TLVDATA[k] = TLVStringData.charAt(k);
                            }

                            int i = 0;
                            // Each pass parses one record and moves i to the next record's start.
                            // bitIndex grows by one per record, so i rises by at least 8 and the
                            // loop always ends.
                            while (i < TLVDATA.length) {
                                getSequenceNumber(bitIndex * 8 + bitLength, TLVDATA);
                                i = bitIndex * 8 + bitLength;
                                NetgearUtils.showLog(TAG, "value of i : " + i + "\npacketsInBits : " + TLVDATA.length);

                            }

                            NetgearUtils.showLog(TAG, "here..............");
                            nsdpModel.setDeviceType("SW");

                            // The serial number is set only by case 15 of ParseTLVData, so replies
                            // without that record never reach the listener.
                            if ((mScanManagerControl != null) && (nsdpModel != null) && (nsdpModel.getSerialNumber() != null) &&
                                    (!nsdpModel.getSerialNumber().isEmpty())) {

                                mScanManagerControl.onNSDPResponseListener(nsdpModel);

                            }

                            if (mNSDPData != null) {
                                boolean isDeviceAlreadyThere = false;

                                // Devices are matched by serial number, ignoring case. A model
                                // with a null serial never matches, because equalsIgnoreCase(null)
                                // returns false.
                                for (int j = 0; j < mNSDPData.size(); j++) {
                                    if (mNSDPData.get(j).getSerialNumber().equalsIgnoreCase(nsdpModel.getSerialNumber())) {
                                        isDeviceAlreadyThere = true;
                                    }
                                }

                                if (!isDeviceAlreadyThere) {
                                    nsdpModel.setDeviceType("SW");

                                    if ((nsdpModel != null) && (nsdpModel.getSerialNumber() != null) &&
                                            (!nsdpModel.getSerialNumber().isEmpty())) {

                                        if (nsdpModel.getName() != null) {
                                            // Only add devices whose name is printable ASCII
                                            boolean isNeedToAdd = true;
                                            for (int j = 0; j < nsdpModel.getName().length(); j++) {
                                                char character = nsdpModel.getName().charAt(j);
                                                if (character < 0x20 || character > 0x7e) {
                                                    isNeedToAdd = false;
                                                    break;
                                                }
                                            }

                                            NetgearUtils.showLog(TAG, "isNeedToAdd: " + isNeedToAdd);

                                            if (isNeedToAdd) {
                                                mNSDPData.add(nsdpModel);
                                            } else {
                                                NetgearUtils.showLog(TAG, "No need to add");
                                            }
                                        } else {
                                            // A device with no name record is added without the
                                            // printable check.
                                            mNSDPData.add(nsdpModel);

                                        }


                                    }

                                    // The adapter gets the list on this background thread; only
                                    // notifyDataSetChanged is posted to the UI thread.
                                    if (mNSdpDeviceListAdapter != null) {
                                        mNSdpDeviceListAdapter.updateScanData(mNSDPData);
                                        mActivity.runOnUiThread(() -> mNSdpDeviceListAdapter.notifyDataSetChanged());
                                    } else
                                        NetgearUtils.showErrorLog(TAG, "#####  mNSdpDeviceListAdapter is null");
                                } else {
                                    NetgearUtils.showErrorLog(TAG, "#####  isDeviceAlreadyThere");
                                }
                            } else {
                                NetgearUtils.showErrorLog(TAG, "##### DeviceDiscoveryActivity.mNSDPData is NULL");
                            }
                        } else {
                            NetgearUtils.showLog(TAG, "data to be parsed does not contains ffff");
                        }
                    }
                }
            }
        }
    }

    private void ParseTLVData(String value) {
        // Computed for every record but used only by cases 9 and 10.
        int decimalValue = NetgearUtils.hex2decimal(value);
        NetgearUtils.showLog(TAG,"bitIndex : "+bitIndex);
        // Forces the serial-number case. bitIndex stays 15 afterwards, so any later record in this
        // reply falls through the switch.
        if (isLastValue) {
            isLastValue = false;
            bitIndex = 15;
        }
        // The record's position, not its type, picks the field; positions above 15 are ignored.
        switch (bitIndex) {
            case 1:
                NetgearUtils.showLog(TAG, "product name : " + NetgearUtils.unHex(value));
                nsdpModel.setModelNumber(NetgearUtils.unHex(value));
                break;
            case 2:
                nsdpModel.setDeviceType("SW");
                break;
            case 3:

                NetgearUtils.showLog(TAG, "Switch Name: " + NetgearUtils.unHex(value));
                try {
                    String shouldEncode = NetgearUtils.unHex(value);
                    // Re-reads the decoded characters as UTF-8 bytes, so a name sent as multi-byte
                    // UTF-8 becomes proper characters: "Ã©" turns into "é".
                    String name = new String(shouldEncode.getBytes("ISO-8859-1"), "UTF-8");

                    nsdpModel.setName(name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                NetgearUtils.showLog(TAG,"device macAddress: "+value);
                nsdpModel.setDeviceMacAddress(value);
                break;
            case 5:
                nsdpModel.setLocation(NetgearUtils.unHex(value));
                break;
            case 6:
                nsdpModel.setIp(NSDPUtils.getProductIP4Address(value));
                break;
            case 7:
                nsdpModel.setNetworkMask(NSDPUtils.getProductIP4Address(value));
                break;
            case 8:
                nsdpModel.setGatewayAddress(NSDPUtils.getProductIP4Address(value));
                break;
            case 9:
                nsdpModel.setDhcpMode(NSDPUtils.getProductDHCP(decimalValue));
                break;
            case 10:
                nsdpModel.setNumberOfImage(NSDPUtils.getProductNumberOfImage(decimalValue));
                break;
            case 11:
                nsdpModel.setImage1FwVersion(NetgearUtils.unHex(value));
                break;
            case 12:
                nsdpModel.setImage2FwVersion(NetgearUtils.unHex(value));
                break;
            case 13:
                // Removes every '0', so "0002" is stored as "2".
                nsdpModel.setActiveImage(value.replace("0", ""));
                break;
            case 14:
                // Only the last hex digit counts: "0001" gives 1 and "000a" gives 10. An empty
                // value defaults to 1.
                if (value != null && !value.isEmpty())
                    nsdpModel.setEnhanceSecurity(Integer.parseInt(value.substring(value.length() - 1), 16));
                else
                    nsdpModel.setEnhanceSecurity(1);
                NetgearUtils.showLog(TAG, "valueIs for Enhance security: " + value);
                break;
            case 15:
                NetgearUtils.showLog(TAG, "valueIs of serial number at 15 is : "
                        + NetgearUtils.unHex(value).replaceAll("[^A-Za-z0-9 ]", ""));
                // Keeps only letters, digits and spaces from the decoded text, which strips
                // padding or control characters around the serial.
                nsdpModel.setSerialNumber(NetgearUtils.unHex(value).
                        replaceAll("[^A-Za-z0-9 ]", ""));
                break;
        }
    }


}
