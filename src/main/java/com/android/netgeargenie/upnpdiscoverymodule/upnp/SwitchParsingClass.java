/*
 * Parses a UPnP device description with SAX and turns it into one DiscoveredDeviceModel tagged as
 * device type "SW". Text arrives through characters() into nodeValue, which startElement and
 * endElement clear. endElement copies selected fields into the model that is created when
 * deviceType closes, but only while isAccessCurrentNode is true. The model is registered when
 * firmwareVersion closes or when the first service element opens, which also stops field capture.
 * Registration drops duplicates by UDN, sets the IP, notifies the scan manager, appends to the
 * shared list and refreshes the adapter on the UI thread.
 */
package com.android.netgeargenie.upnpdiscoverymodule.upnp;

import android.app.Activity;

import com.android.netgeargenie.adapter.DiscoveredDeviceListAdapter;
import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SwitchParsingClass extends DefaultHandler {
    private final Activity mActivity;
    private final String TAG = SwitchParsingClass.class.getSimpleName();
    private final ArrayList<DiscoveredDeviceModel> upnpSearchDataList;
    private final DiscoveredDeviceListAdapter mDeviceListAdapter;
    private final ScanManagerControl mScanManagerControl;
    private String APIpAddress = "";

    private boolean isAccessCurrentNode = false;
    private String nodeValue = "";
    private DiscoveredDeviceModel mUpnpDataHandler;

    public SwitchParsingClass(Activity activity, ArrayList<DiscoveredDeviceModel> upnpSearchDataList, DiscoveredDeviceListAdapter deviceListAdapter, String url, ScanManagerControl mScanManagerControl, String APIpAddress) {
        NetgearUtils.showErrorLog(TAG, "Url Path : " + url);
        this.mActivity = activity;
        // Capture is on from construction, so device fields are read from the start of the
        // document until the first service element.
        isAccessCurrentNode = true;
        // A null list is replaced by a private empty list, so the UDN check and the adds still
        // work, but the caller holds no reference to that list.
        if (upnpSearchDataList == null)
            this.upnpSearchDataList = new ArrayList<>();
        else
            this.upnpSearchDataList = upnpSearchDataList;
        this.mDeviceListAdapter = deviceListAdapter;
        this.mScanManagerControl = mScanManagerControl;
        this.APIpAddress = APIpAddress;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        NetgearUtils.showLog(TAG, " LocalName : " + localName);
        // The first service element ends the device section and registers the model. Later service
        // elements register again, but by then the UDN is already in the list, so nothing is added
        // twice.
        if ("service".equalsIgnoreCase(localName)) {
            isAccessCurrentNode = false;
            manageSearchingResponse();
            NetgearUtils.showLog(TAG, " Service list reached");
        }
        NetgearUtils.showLog(TAG, " isAccessCurrentNode " + isAccessCurrentNode);
        // Text before a child tag would otherwise mix with that child's value, so each element
        // starts from an empty buffer.
        nodeValue = "";
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (isAccessCurrentNode) {
            if (localName.equalsIgnoreCase("deviceType")) {
                // A fresh model is made for each deviceType, and later fields fill it. The type is
                // always "SW", whatever the element's text.
                mUpnpDataHandler = new DiscoveredDeviceModel();
                mUpnpDataHandler.setDeviceType("SW");
                NetgearUtils.showErrorLog("DEVICE_TYPE", nodeValue);
            } else if (localName.equalsIgnoreCase("friendlyName")) {
                mUpnpDataHandler.setName(nodeValue);
                NetgearUtils.showErrorLog("FRIENDLY_NAME", nodeValue);
            } else if (localName.equalsIgnoreCase("manufacturer")) {
                NetgearUtils.showErrorLog("MANUFACTURER", nodeValue);
            } else if (localName.equalsIgnoreCase("manufacturerURL")) {
                NetgearUtils.showErrorLog("MANUFACTURER_URL", nodeValue);
            } else if (localName.equalsIgnoreCase("modelDescription")) {
                NetgearUtils.showErrorLog("MODEL_DESCRIPTION", nodeValue);
            } else if (localName.equalsIgnoreCase("modelName")) {
                NetgearUtils.showErrorLog("MODEL_NAME", nodeValue);
            } else if (localName.equalsIgnoreCase("modelNumber")) {
                mUpnpDataHandler.setModelNumber(nodeValue);
                NetgearUtils.showErrorLog("MODEL_NUMBER", nodeValue);
            } else if (localName.equalsIgnoreCase("serialNumber")) {
                mUpnpDataHandler.setSerialNumber(nodeValue);
                NetgearUtils.showErrorLog("SERIAL_NUMBER", nodeValue);
            } else if (localName.equalsIgnoreCase("modelURL")) {
                NetgearUtils.showErrorLog("MODEL_URL", nodeValue);
            } else if (localName.equalsIgnoreCase("serviceType")) {
                NetgearUtils.showErrorLog("SERVICE_TYPE", nodeValue);
            } else if (localName.equalsIgnoreCase("serviceId")) {
                NetgearUtils.showErrorLog("SERVICE_ID", nodeValue);
            } else if (localName.equalsIgnoreCase("controlURL")) {
                NetgearUtils.showErrorLog("CONTROL_URL", nodeValue);
            } else if (localName.equalsIgnoreCase("eventSubURL")) {
                NetgearUtils.showErrorLog("EVENT_SUB_URL", nodeValue);
            } else if (localName.equalsIgnoreCase("SCPDURL")) {
                NetgearUtils.showErrorLog("SCPDURL", nodeValue);
            } else if (localName.equalsIgnoreCase("UDN")) {
                // For example, "uuid:abcd-1234-001122334455" gives the UDN
                // "abcd-1234-001122334455". The text after the last dash, "001122334455", becomes
                // the MAC. A value with no dash is used whole as the MAC.
                nodeValue = nodeValue.replace("uuid:", "").trim();
                mUpnpDataHandler.setUdn(nodeValue);
                // The MAC address is the last dash-separated part of the UDN
                if (nodeValue.contains("-")) {
                    int index = nodeValue.lastIndexOf("-");
                    nodeValue = nodeValue.substring(index + 1);
                }
                mUpnpDataHandler.setMacAddress(nodeValue);
                NetgearUtils.showErrorLog("UDN", nodeValue);
            } else if (localName.equalsIgnoreCase("presentationURL")) {
                NetgearUtils.showErrorLog("Called", "PRESENTATIONURL LAST CONDITION");
            } else if (localName.equalsIgnoreCase("firmwareVersion")) {
                NetgearUtils.showErrorLog("Called", "FIRMWARE_VERSION LAST CONDITION: " + nodeValue);
                mUpnpDataHandler.setFirmwareVersion(nodeValue);
                // firmwareVersion registers the model at once. The later service element then
                // finds the same UDN and skips it.
                manageSearchingResponse();
            }
        }
        // Clearing after each end tag keeps whitespace between sibling tags out of the next value.
        nodeValue = "";
    }

    /**
     * Does a linear, case-insensitive UDN scan of the whole list. A duplicate gets no IP, no
     * callback and no refresh.
     */
    private void manageSearchingResponse() {
        boolean isUnique = true;
        for (DiscoveredDeviceModel dataHandler : upnpSearchDataList) {
            if (dataHandler.getUdn().equalsIgnoreCase(mUpnpDataHandler.getUdn()))
                isUnique = false;
        }
        if (isUnique) {
            NetgearUtils.showErrorLog(TAG, "Data Added in mDiscoveredDeviceList------" + mUpnpDataHandler.getName());
            if (APIpAddress != null) {
                // The IP comes from the constructor rather than the XML, and a null value leaves
                // the model's IP unset.
                mUpnpDataHandler.setIp(APIpAddress);
            }
            if (mScanManagerControl != null) {
                // The listener sees the model before it is added to the list.
                mScanManagerControl.onSSDPResponseListener(mUpnpDataHandler);
            }
            upnpSearchDataList.add(mUpnpDataHandler);
            refreshOnGUI();
        }
    }

    /**
     * Posts to the UI thread, and the inner post hands the whole list to the adapter and redraws
     * it. Without an activity or adapter, only an error is logged.
     */
    private void refreshOnGUI() {
        if (mActivity != null)
            mActivity.runOnUiThread(() -> {
                if (mDeviceListAdapter != null) {
                    mActivity.runOnUiThread(() -> {
                        for (int i = 0; i < upnpSearchDataList.size(); i++) {
                            NetgearUtils.showErrorLog(TAG, "IN RUN METHOD" + upnpSearchDataList.get(i).getName());
                        }
                        mDeviceListAdapter.updateScanData(upnpSearchDataList);
                        mDeviceListAdapter.notifyDataSetChanged();
                    });
                } else {
                    NetgearUtils.showErrorLog(TAG, "mDeviceListAdapter is null");
                }
            });
        else
            NetgearUtils.showErrorLog(TAG, "Activity Object is null");
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // SAX may split one element's text over several calls, so chunks are appended rather than
        // assigned.
        nodeValue += new String(ch, start, length);
    }
}
