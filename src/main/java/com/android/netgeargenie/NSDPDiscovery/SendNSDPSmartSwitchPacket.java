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
import java.util.Iterator;

public class SendNSDPSmartSwitchPacket implements Runnable {
    /**
     * Static, so one flag covers every instance: each constructor sets it true, closeSocket sets
     * it false, and the receive loop runs only while it is true.
     */
    public static boolean isNSDPEnable = true;
    WifiManager wifiManager;
    private WifiManager.MulticastLock multicastLock;
    /**
     * Per-reply parse state: bitIndex counts records read so far, bitLength sums their value
     * lengths in hex characters. Each record header is 4 type plus 4 length characters, so the
     * next record starts at bitIndex * 8 + bitLength.
     */
    int bitIndex = 0, bitLength = 0;
    private Activity mActivity;

    private DatagramSocket datagramsocket;
    private DiscoveredDeviceModel nsdpModel;

    private String TAG = SendNSDPSmartSwitchPacket.class.getSimpleName();
    private ArrayList<InetAddress> nList = new ArrayList<InetAddress>();
    private ArrayList<DiscoveredDeviceModel> mNSDPData = new ArrayList<>();
    /**
     * Set when a record's type field reads "7800"; ParseTLVData consumes it and handles that value
     * as case 15.
     */
    private boolean isLastValue;
    private DiscoveredDeviceListAdapter mNSdpDeviceListAdapter;
    private ScanManagerControl mScanManagerControl;
    /**
     * Written into the request's sequence field in decimal by creatNSDPPacket.
     */
    int count;
    private ArrayList<String> agentIdList;

    /**
     * Scan-manager path: no list is passed, so replies go to the listener and to the instance's
     * own empty list, with no adapter to refresh.
     */
    public SendNSDPSmartSwitchPacket(Activity activity, ScanManagerControl scanManagerControl, int count) {
        mActivity = activity;
        isNSDPEnable = true;
        this.mScanManagerControl = scanManagerControl;
        this.count = count;
        agentIdList = new ArrayList<>();
    }

    /**
     * Adapter path: the given list is shared, so parseNSDPData appends to the caller's list and
     * hands that same list to the adapter.
     */
    public SendNSDPSmartSwitchPacket(DiscoveredDeviceListAdapter nsdpDevicelistAdapter, Activity activity, int count, ArrayList<DiscoveredDeviceModel> mNSDPData) {
        mNSdpDeviceListAdapter = nsdpDevicelistAdapter;
        mActivity = activity;
        isNSDPEnable = true;
        this.count = count;
        this.mNSDPData = mNSDPData;
        agentIdList = new ArrayList<>();
    }

    @Override
    public void run() {
        callBroadcast();
    }

    public void callBroadcast() {
        NetgearUtils.showLog(TAG, "*************SEND NSDP PACKET callBroadcast**********");
        // Created once and reused, so calling callBroadcast again does not create a second
        // multicast lock.
        if (wifiManager == null) {
            wifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            multicastLock = wifiManager.createMulticastLock("NSDP");
        }
        // Held for the whole send-and-receive; the finally block releases it even when setup or
        // sending throws.
        multicastLock.acquire();
        try {
            // Created unbound so SO_REUSEADDR and broadcast can be set before bind; reuse set
            // after binding would not reliably take effect.
            datagramsocket = new DatagramSocket(null);
            // Wildcard local address on port 63323; replies are read from this same socket.
            InetSocketAddress address = new InetSocketAddress(63323);
            datagramsocket.setReuseAddress(true);
            datagramsocket.setBroadcast(true);
            datagramsocket.bind(address);
            // Built once and resent unchanged for every qualifying interface address.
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
                    // IPv6 addresses have no broadcast address and are skipped.
                    if (interfaceAddress.getBroadcast() == null) {
                        continue;
                    }
                    // Use the address
                    try {
                        // The target is always the limited broadcast address, not the interface's
                        // own broadcast address, so each qualifying address sends the same
                        // datagram again.
                        DatagramPacket sendPacket = new DatagramPacket(sendData, sendData.length, InetAddress.getByName("255.255.255.255"), 63324);
                        Log.d(TAG, "sending_Bytes :" + NetgearUtils.convertToHexString(sendPacket.getData()));
                        datagramsocket.send(sendPacket);
                    } catch (Exception e) {
                        NetgearUtils.showLog(TAG, "" + "print exception : " + e.getMessage());
                    }
                }
            }
            // Blocks until isNSDPEnable becomes false; the line after it runs only once receiving
            // stops.
            receiveNSDPPackets();
            System.out.println(getClass().getName() + ">>> Done looping over all network interfaces. Now waiting for a reply!");
        } catch (SocketException ex) {
            ex.printStackTrace();
        } catch (Exception exe) {
            NetgearUtils.showLog(TAG, "" + "print exception : " + exe.getMessage());
        } finally {
            NetgearUtils.releaseWiFiLock(multicastLock);
        }
    }

    /**
     * Reads the 4-character type field at cursor. If fewer than 4 characters remain, the missing
     * slots stay '\0', so the tail cannot match "7800". It then moves past the field and hands off
     * to the length reader.
     */
    private void getSequenceNumber(int cursor, char[] packetChar) {
        char[] sequenceNumberChar = new char[4];
        for (int i = cursor, j = 0; i < packetChar.length; i++) {
            if (j < sequenceNumberChar.length) {
                sequenceNumberChar[j] = packetChar[i];
                j = j + 1;
            }
        }
        String sequenceNo = new String(sequenceNumberChar);
        if (sequenceNo.equalsIgnoreCase("7800")) {
            isLastValue = true;
        }
        cursor = cursor + 4;
        getSequenceLength(cursor, packetChar);
    }

    /**
     * Reads the 4-character length field (a byte count), adds its hex-character size to bitLength,
     * then reads the value that follows. If the field matches neither branch below, for example
     * uppercase letters, the length stays 0 and the cursor still advances 8.
     */
    private void getSequenceLength(int cursor, char[] packetChar) {
        char[] sequenceLengthChar = new char[4];
        int sequenceLength = 0;
        for (int i = cursor, j = 0; i < packetChar.length; i++) {
            if (j < sequenceLengthChar.length) {
                sequenceLengthChar[j] = packetChar[i];
                j = j + 1;
            }
        }
        String lengthString = new String(sequenceLengthChar);
        if (lengthString.matches("[0-9]+")) {
            // For the third record the digits go through parseInt first, so "0010" becomes 10 and
            // hex2decimal receives "10", the same digits without leading zeros.
            if (bitIndex == 2) {
                int lengthInString = 0;
                try {
                    lengthInString = Integer.parseInt(lengthString);
                } catch (Exception e) {
                    NetgearUtils.showErrorLog(TAG, e.toString());
                }
                sequenceLength = NetgearUtils.hex2decimal("" + lengthInString);
                NetgearUtils.showLog(TAG, "lengthInString hex2decimal" + sequenceLength);
            } else {
                NetgearUtils.showLog(TAG, "lengthInString is : " + lengthString);
                sequenceLength = NetgearUtils.hex2decimal(lengthString);
            }
        } else if (lengthString.replaceAll("0", "").matches("[a-z]+") || NetgearUtils.isAlphaNumeric(lengthString)) {
            sequenceLength = NetgearUtils.hex2decimal(lengthString);
            NetgearUtils.showLog(TAG, "lengthInString.replace(0,) : " + lengthString.replaceAll("0", ""));
        }
        NetgearUtils.showLog(TAG, "length is : " + sequenceLength);
        // Two hex characters per byte, so a length of 6 adds 12 to bitLength and the value is read
        // as 12 characters.
        bitLength = bitLength + (sequenceLength * 2);
        NetgearUtils.showLog(TAG, "bitLength : " + bitLength);
        cursor = cursor + 4;
        getValue(cursor, (sequenceLength * 2), packetChar);
    }

    /**
     * Copies index characters from cursor; a value cut short by the end of the text keeps '\0' in
     * its unused slots.
     */
    private void getValue(int cursor, int index, char[] packetChar) {
        char[] valueCharArr = new char[index];
        for (int i = cursor, j = 0; i < packetChar.length; i++) {
            if (j < valueCharArr.length) {
                valueCharArr[j] = packetChar[i];
                j = j + 1;
            }
        }
        // Incremented before dispatch, so the first record of a reply is handled as case 1.
        bitIndex = bitIndex + 1;
        String valueIs = String.valueOf(valueCharArr);
        ParseTLVData(valueIs);
    }

    /**
     * Fixed hex request template; count fills the end of the eight-character sequence field in
     * decimal, so count 5 gives "00000005". After the header comes a list of requested record
     * types, closed by "ffff" and "0000".
     */
    private String creatNSDPPacket(int count) {
        return "01" + "01" + "00" + "00" + "0000" + "0000" + "e0db55acd7ef" + "000000000000" + "0000000" + count + "4e534450" + "00000000" + "0001" + "000000020000000300000004000000050000000600000007000000080000000b0000000c0000000d0000000e0000000f00000014000000190000" + "ffff" + "0000";
    }

    /**
     * Closing the socket makes a blocked receive throw, which the receive loop catches before
     * rechecking the cleared flag.
     */
    public void closeSocket() {
        NetgearUtils.showErrorLog(TAG, "------------------CLOSING SOCKET----------------");
        if (datagramsocket != null) {
            datagramsocket.close();
        }
        isNSDPEnable = false;
    }

    private void receiveNSDPPackets() {
        // A datagram longer than 500 bytes has its excess dropped by receive.
        byte[] dataFromSocket = new byte[500];
        DatagramPacket inPacket = new DatagramPacket(dataFromSocket, dataFromSocket.length);
        NetgearUtils.showLog(TAG, "isNSDPEnable : " + isNSDPEnable);
        while (isNSDPEnable) {
            try {
                if (datagramsocket != null && !datagramsocket.isClosed()) {
                    // Reset each pass because receive shrinks the packet length to the last
                    // datagram's size; without it, a short reply would cap every later one.
                    inPacket.setLength(dataFromSocket.length);
                    datagramsocket.receive(inPacket);
                    // Only the bytes actually received are converted to hex.
                    String receivedHex = NetgearUtils.convertToHexString(Arrays.copyOf(inPacket.getData(), inPacket.getLength()));
                    parseNSDPData(receivedHex, NetgearUtils.unHex(receivedHex));
                }
            } catch (IOException e) {
                NetgearUtils.showLog(TAG, "print exception : " + e.getMessage());
            }
        }
    }

    /**
     * Locks the Activity, so parsing is serialised with any other thread that locks the same
     * Activity, including other instances built with it.
     */
    private void parseNSDPData(String nsdpResponse, String responseString) {
        synchronized (mActivity) {
            if (nsdpResponse != null) {
                if (responseString.contains("NSDP") || responseString.contains("nsdp")) {
                    nsdpModel = new DiscoveredDeviceModel();
                    NetgearUtils.showLog(TAG, "dataToBeParsed: " + nsdpResponse);
                    if (nsdpResponse != null && nsdpResponse.contains("ffff")) {
                        // Hex characters 28–39 are reply bytes 14–19, the six-byte field that
                        // follows the request's twelve-character address field in the template.
                        String manager_Id = nsdpResponse.substring(28, 40);
                        NetgearUtils.showLog(TAG, "Agend_id--" + manager_Id);
                        nsdpModel.setStrAgentId(manager_Id);
                        // Records start at character 64: header fields of 16 + 12 + 12 + 8 + 8 + 8
                        // characters in the request layout. They end at the last "ffff", so an
                        // "ffff" inside a value does not cut the records short.
                        String TLVStringData = nsdpResponse.substring(64, nsdpResponse.lastIndexOf("ffff"));
                        boolean isNeedToAdd = false;

                        // Reset for every reply because these fields are shared with the previous
                        // parse.
                        bitIndex = 0;
                        bitLength = 0;
                        NetgearUtils.showLog(TAG, "TLVStringData : " + TLVStringData);
                        char[] packetChar = new char[TLVStringData.length()];
                        for (int index = 0; index < TLVStringData.length(); index++) {
                            packetChar[index] = TLVStringData.charAt(index);
                        }
                        int i = 0;
                        // Each call consumes exactly one record, and i is recomputed as the next
                        // cursor. A record whose length parses as 0 still advances 8 characters,
                        // so the loop always moves forward.
                        while (i < packetChar.length) {
                            getSequenceNumber(bitIndex * 8 + bitLength, packetChar);
                            i = bitIndex * 8 + bitLength;
                            NetgearUtils.showLog(TAG, "value of i : " + i + "\npacketsInBits : " + packetChar.length);
                        }
                        NetgearUtils.showLog(TAG, "here..............");
                        nsdpModel.setDeviceType("SW");
                        // The listener gets every parsed reply, before the duplicate check below.
                        if (mScanManagerControl != null && nsdpModel != null) {
                            mScanManagerControl.onNSDPResponseListener(nsdpModel);
                        }
                        if (mNSDPData != null) {
                            boolean isDeviceAlreadyThere = false;
                            // Duplicates are decided by serial number, case-insensitively.
                            for (int deviceIndex = 0; deviceIndex < mNSDPData.size(); deviceIndex++) {
                                if (mNSDPData.get(deviceIndex).getSerialNumber().equalsIgnoreCase(nsdpModel.getSerialNumber())) {
                                    isDeviceAlreadyThere = true;
                                }
                            }
                            if (!isDeviceAlreadyThere) {
                                nsdpModel.setDeviceType("SW");
                                if (nsdpModel != null) {
                                    if (nsdpModel.getName() != null) {
                                        // Only add devices whose name is printable ASCII
                                        isNeedToAdd = true;
                                        // Any character outside printable ASCII (32–126) rejects
                                        // the device. An empty name leaves isNeedToAdd true, and a
                                        // null name is added without the check.
                                        for (int charIndex = 0; charIndex < nsdpModel.getName().length(); charIndex++) {
                                            char c = nsdpModel.getName().charAt(charIndex);
                                            if (c >= 32 && c <= 126) {
                                                isNeedToAdd = true;
                                            } else {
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
                                        mNSDPData.add(nsdpModel);
                                    }
                                }
                                // Runs for every new serial number, even when the name check
                                // rejected it. The list is handed to the adapter here, and the
                                // change notice is posted to the UI thread.
                                if (mNSdpDeviceListAdapter != null) {
                                    mNSdpDeviceListAdapter.updateScanData(mNSDPData);
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            mNSdpDeviceListAdapter.notifyDataSetChanged();
                                        }
                                    });
                                } else {
                                    NetgearUtils.showErrorLog(TAG, "#####  mNSdpDeviceListAdapter is null");
                                }
                            } else {
                                NetgearUtils.showErrorLog(TAG, "#####  isDeviceAlreadyThere");
                            }
                        } else {
                            NetgearUtils.showErrorLog(TAG, "##### DeviceDiscoveryActivity.mNSDPData is " + "NULL");
                        }
                    } else {
                        NetgearUtils.showLog(TAG, "data to be parsed does not contains ffff");
                    }
                }
            }
        }
    }

    /**
     * Chooses the field by the record's position in the reply (bitIndex), not by its type code, so
     * it relies on records arriving in the requested order. Only type "7800" is recognised by
     * code: it is forced to case 15 and leaves bitIndex at 15, so later records (16 and up) match
     * no case.
     */
    private void ParseTLVData(String value) {
        int valueInDecimal = NetgearUtils.hex2decimal(value);
        NetgearUtils.showLog(TAG, "bitIndex : " + bitIndex);
        if (isLastValue) {
            isLastValue = false;
            bitIndex = 15;
        }
        switch (bitIndex) {
            case 1:
                NetgearUtils.showLog(TAG, "product name : " + NetgearUtils.unHex(value));
                nsdpModel.setModelNumber(NetgearUtils.unHex(value));
                break;
            case 2:
                nsdpModel.setSWitchV10("v10");
                nsdpModel.setDeviceType("SW");
                break;
            case 3:
                NetgearUtils.showLog(TAG, "Switch Name: " + NetgearUtils.unHex(value));
                try {
                    // Each character is turned back into one byte with ISO-8859-1 and the bytes
                    // are decoded as UTF-8, so multi-byte names are rebuilt.
                    String SwitchName = new String(NetgearUtils.unHex(value).getBytes("ISO-8859-1"), "UTF-8");
                    nsdpModel.setName(SwitchName);
                } catch (Exception exex) {
                    exex.printStackTrace();
                }
                break;
            case 4:
                // Stored as the raw hex text, without separators.
                nsdpModel.setDeviceMacAddress(value);
                NetgearUtils.showLog(TAG, "device macAddress: " + value);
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
                nsdpModel.setDhcpMode(NSDPUtils.getProductDHCP(valueInDecimal));
                break;
            case 10:
                nsdpModel.setNumberOfImage(NSDPUtils.getProductNumberOfImage(valueInDecimal));
                break;
            case 11:
                NetgearUtils.showLog(TAG, "setIMAGE1_FW_VERSION" + NetgearUtils.unHex(value));
                nsdpModel.setImage1FwVersion(NetgearUtils.unHex(value));
                break;
            case 12:
                NetgearUtils.showLog(TAG, "setIMAGE2_FW_VERSION" + NetgearUtils.unHex(value));
                nsdpModel.setImage2FwVersion(NetgearUtils.unHex(value));
                break;
            case 13:
                NetgearUtils.showLog(TAG, "firmware" + value.replace("0", ""));
                // Zeros are stripped, so a value "01" is stored as "1".
                nsdpModel.setActiveImage(value.replace("0", ""));
                break;
            case 14:
                if (value != null && !value.isEmpty()) {
                    // Only the last hex digit is parsed, so "01" gives 1; an empty value falls
                    // back to 1.
                    nsdpModel.setEnhanceSecurity(Integer.parseInt(value.substring(value.length() - 1)));
                } else {
                    nsdpModel.setEnhanceSecurity(1);
                }
                NetgearUtils.showLog(TAG, "valueIs for Enhance security: " + value);
                break;
            case 15:
                if (value != null && !value.isEmpty()) {
                    // After decoding, anything but letters, digits and spaces is removed. A
                    // leading "1" marks a valid serial: "1ABC" stores "ABC" and sets the flag, any
                    // other start stores no serial.
                    String serialNumber = NetgearUtils.unHex(value).replaceAll("[^A-Za-z0-9 ]", "");
                    NetgearUtils.showLog(TAG, "valueIs of serial number at 15 is : " + serialNumber);
                    if (serialNumber.startsWith("1")) {
                        nsdpModel.setSerialNumber(serialNumber.substring(1));
                        nsdpModel.setBoolTLV25Found(true);
                    } else {
                        nsdpModel.setBoolTLV25Found(false);
                    }
                }
                break;
        }
    }
}
