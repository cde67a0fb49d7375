/*
 * Reads a UPnP device description through SAX callbacks and builds one DiscoveredDeviceModel per
 * device. startElement clears a text buffer and flags whether the element is handled, characters
 * appends text to that buffer, and endElement uses the buffer to fill the current model and then
 * clears it. The end of a deviceType element starts a new model, later fields fill it, and the end
 * of presentationURL or serviceList passes it to manageSearchingResponse. That method adds the
 * model to the shared list only if its UDN is new, then hands a copy of the list to the adapter on
 * the UI thread.
 */
package com.android.netgeargenie.upnpdiscoverymodule.upnp;

import android.app.Activity;
import android.text.TextUtils;

import com.android.netgeargenie.adapter.DiscoveredDeviceListAdapter;
import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class APParsingClass extends DefaultHandler {
    private final String TAG = APParsingClass.class.getSimpleName();
    /**
     * The model being filled. It stays null until the first deviceType element ends, so any other
     * handled field that ends before then would dereference null.
     */
    private DiscoveredDeviceModel mUpnpDataHandler;
    /**
     * The devices found so far. It is the caller's own list when one is passed in, and
     * manageSearchingResponse keeps duplicates out by UDN.
     */
    private final ArrayList<DiscoveredDeviceModel> upnpSearchDataList;
    private final Activity mActivity;
    private String APIpAddress = "";
    private final DiscoveredDeviceListAdapter mDeviceListAdapter;
    private boolean isAccessCurrentNode = false;
    private String nodeValue = "";
    private final ScanManagerControl mScanManagerControl;

    public APParsingClass(Activity pActivity, ArrayList<DiscoveredDeviceModel> pUpnpSearchDataList,
                          DiscoveredDeviceListAdapter mDeviceListAdapter, String pXMLFileLocation,
                          ScanManagerControl scanManagerControl, String pIPAddress) {
        // The XML location is only logged here; this handler neither opens nor reads it.
        NetgearUtils.showErrorLog(TAG, "Url Path : " + pXMLFileLocation);
        this.mActivity = pActivity;
        // A null list is replaced by a private one. Found devices are then still tracked for
        // duplicate checks and the adapter, but the caller cannot see them through its own
        // reference.
        if (pUpnpSearchDataList == null) {
            this.upnpSearchDataList = new ArrayList<>();
        } else {
            this.upnpSearchDataList = pUpnpSearchDataList;
        }
        this.mDeviceListAdapter = mDeviceListAdapter;
        this.mScanManagerControl = scanManagerControl;
        APIpAddress = pIPAddress;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clearing here drops any whitespace or text gathered since the previous element closed.
        nodeValue = "";
        isAccessCurrentNode = (localName.equalsIgnoreCase("presentationURL") ||
                localName.equalsIgnoreCase("device") ||
                localName.equalsIgnoreCase("deviceType") ||
                localName.equalsIgnoreCase("friendlyName") ||
                localName.equalsIgnoreCase("manufacturer") ||
                localName.equalsIgnoreCase("manufacturerURL") ||
                localName.equalsIgnoreCase("modelDescription") ||
                localName.equalsIgnoreCase("modelName") ||
                localName.equalsIgnoreCase("modelNumber") ||
                localName.equalsIgnoreCase("serialNumber") ||
                localName.equalsIgnoreCase("cloudStatus") ||
                localName.equalsIgnoreCase("UDN") ||
                localName.equalsIgnoreCase("modelURL") ||
                localName.equalsIgnoreCase("serviceType") ||
                localName.equalsIgnoreCase("serviceId") ||
                localName.equalsIgnoreCase("controlURL") ||
                localName.equalsIgnoreCase("eventSubURL") ||
                localName.equalsIgnoreCase("SCPDURL"));
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);

        if (isAccessCurrentNode) {
            if (localName.equalsIgnoreCase("deviceType")) {
                // Each deviceType starts a fresh model, so nested devices give one model each. The
                // type is always set to "AP", whatever the element's text says.
                mUpnpDataHandler = new DiscoveredDeviceModel();
                mUpnpDataHandler.setDeviceType("AP");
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
                // For example, "ABC_V1.2" is stored as the model number, and "1.2" as the firmware
                // version.
                String firmwareVersion = getFirmwareVersionFromModelNumber(nodeValue);
                mUpnpDataHandler.setFirmwareVersion(firmwareVersion);
                NetgearUtils.showErrorLog("MODEL_NUMBER", nodeValue +
                        " firmware version : " + mUpnpDataHandler.getFirmwareVersion());
            } else if (localName.equalsIgnoreCase("serialNumber")) {
                StringBuilder buff = new StringBuilder(100);
                buff.append(nodeValue);
                mUpnpDataHandler.setSerialNumber(buff.toString());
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
                // For example, "uuid:1234-5678-aabbccddeeff" is stored as the UDN
                // "1234-5678-aabbccddeeff".
                nodeValue = nodeValue.replace("uuid:", "").trim();
                mUpnpDataHandler.setUdn(nodeValue);
                // The MAC address is the last dash-separated part of the UDN
                if (nodeValue.contains("-")) {
                    int lastIndex = nodeValue.lastIndexOf("-");
                    nodeValue = nodeValue.substring((lastIndex + 1));
                }
                // With the example above, the MAC becomes "aabbccddeeff"; a UDN with no dash is
                // used whole as the MAC.
                mUpnpDataHandler.setMacAddress(nodeValue);
                NetgearUtils.showErrorLog("UDN", nodeValue);
            } else if (localName.equalsIgnoreCase("serviceList")) {
                // This branch and presentationURL can both submit the same model. The UDN check in
                // manageSearchingResponse keeps the second call from adding it again.
                manageSearchingResponse();
            } else if (localName.equalsIgnoreCase("cloudStatus")) {
                NetgearUtils.showLog(TAG, "  CLOUD_STATUS : " + nodeValue);
                mUpnpDataHandler.setCloudStatus(nodeValue);
            } else if (localName.equalsIgnoreCase("presentationURL")) {
                NetgearUtils.showErrorLog("Called", "PRESENTATIONURL URL");
                manageSearchingResponse();
            }
        }
        nodeValue = "";
    }

    private void manageSearchingResponse() {
        // Every stored model's UDN must be non-null, since equalsIgnoreCase is called on it. A
        // null UDN on the current model simply never matches, because equalsIgnoreCase(null)
        // returns false.
        boolean notFound = true;
        for (DiscoveredDeviceModel upnpSearchData : upnpSearchDataList) {
            if (upnpSearchData.getUdn().equalsIgnoreCase(mUpnpDataHandler.getUdn())) {
                notFound = false;
            }
        }
        if (notFound) {
            NetgearUtils.showErrorLog(TAG, "Data Added in mDiscoveredDeviceList------" + mUpnpDataHandler.getName());
            if (APIpAddress != null) {
                mUpnpDataHandler.setIp(APIpAddress);
            }
            if (mScanManagerControl != null) {
                mScanManagerControl.onSSDPResponseListener(mUpnpDataHandler);
            }
            upnpSearchDataList.add(mUpnpDataHandler);
            refreshOnGUI();
        }
    }

    private void refreshOnGUI() {
        if (mActivity != null) {
            // The adapter must only be touched on the UI thread. It gets a copy of the list taken
            // here, as the parsing thread may add to the list while the UI thread reads it.
            final ArrayList<DiscoveredDeviceModel> devices = new ArrayList<>(upnpSearchDataList);
            // runOnUiThread posts the outer task when it is called off the UI thread. The inner
            // call is then made from the UI thread, so it runs at once.
            mActivity.runOnUiThread(() -> {
                if (mDeviceListAdapter != null) {
                    mActivity.runOnUiThread(() -> {
                        for (int i = 0; i < devices.size(); i++) {
                            NetgearUtils.showErrorLog(TAG, "IN RUN METHOD" + devices.get(i).getName());
                        }
                        mDeviceListAdapter.updateScanData(devices);
                        mDeviceListAdapter.notifyDataSetChanged();
                    });
                } else {
                    NetgearUtils.showErrorLog(TAG, "mDeviceListAdapter is null");
                }
            });
        } else {
            NetgearUtils.showErrorLog(TAG, "Activity Object is null");
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // SAX may deliver one element's text in several chunks, so the chunks are appended rather
        // than assigned.
        nodeValue += new String(ch, start, length);
    }

    private String getFirmwareVersionFromModelNumber(String modelNumber) {
        if (!TextUtils.isEmpty(modelNumber)) {
            if (modelNumber.contains("_V")) {
                // The -1 limit keeps trailing empty parts, so "ABC_V" gives "" instead of an index
                // error. With more than one "_V", as in "A_V1_V2", only the part between the first
                // two, "1", is returned.
                return modelNumber.split("_V", -1)[1];
            }
        }
        // Null or empty model numbers, and ones without "_V", give an empty version.
        return "";
    }
}
