/*
 * A SAX content handler that turns one Orbi device description into a DiscoveredDeviceModel and
 * reports it. startElement checks the tag name against a fixed set to decide whether the element's
 * text matters, and resets the buffer. characters accumulates text, and endElement copies selected
 * values into the current model. A deviceType end tag starts a new model. The end of serviceList
 * or presentationURL submits the model through manageSearchingResponse. That method drops models
 * whose UDN is already stored, sets the IP, notifies the scan callback, stores the model and has
 * refreshOnGUI update the adapter on the UI thread.
 */
package com.android.netgeargenie.upnpdiscoverymodule.upnp;

import android.app.Activity;

import com.android.netgeargenie.adapter.DiscoveredDeviceListAdapter;
import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ORBIParsingClass extends DefaultHandler {
    private final String TAG=ORBIParsingClass.class.getSimpleName();

    /**
     * Models already submitted by this handler, used for the UDN duplicate check and for the
     * adapter. When null is passed a fresh list is made, so when ManageUPNPSearch creates the
     * handler, the check covers one parsed document.
     */
    private ArrayList<DiscoveredDeviceModel> upnpSearchDataList;
    private DiscoveredDeviceModel mUpnpDataHandler;
    /**
     * Set only in startElement, so it keeps the value of the last opened element. An end tag of an
     * unlisted element, such as serviceList, still passes the check in endElement when the element
     * opened just before it was listed.
     */
    private boolean isAccessCurrentNode = false;
    private String nodeValue = "";
    private final ScanManagerControl mScanManagerControl;
    private String APIpAddress = "";
    private final Activity mActivity;
    private final DiscoveredDeviceListAdapter mDeviceListAdapter;


    public ORBIParsingClass(Activity activity,
                            ArrayList<DiscoveredDeviceModel> upnpSearchDataList,
                            DiscoveredDeviceListAdapter deviceListAdapter,
                            String hostName,
                            ScanManagerControl mScanManagerControl,
                            String APipAddress) {
        super();
        NetgearUtils.showErrorLog(TAG, "Url Path : " + hostName);
        this.mActivity=activity;
        if (upnpSearchDataList == null) {
            this.upnpSearchDataList = new ArrayList<DiscoveredDeviceModel>();
        } else {
            this.upnpSearchDataList = upnpSearchDataList;
        }

        this.mDeviceListAdapter = deviceListAdapter;
        this.mScanManagerControl = mScanManagerControl;
        this.APIpAddress = APipAddress;
    }

    @Override
    public void startElement(String uri, String localName, String name,
                             Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        nodeValue = "";
        // "device" is flagged here, but its first child element resets the flag, and endElement
        // has no branch for it.
        if (localName.equalsIgnoreCase("presentationURL") ||
                localName.equalsIgnoreCase("device") ||
                localName.equalsIgnoreCase("deviceType") ||
                localName.equalsIgnoreCase("friendlyName") ||
                localName.equalsIgnoreCase("manufacturer") ||
                localName.equalsIgnoreCase("manufacturerURL") ||
                localName.equalsIgnoreCase("modelDescription") ||
                localName.equalsIgnoreCase("firmwareVersion") ||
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
                localName.equalsIgnoreCase("SCPDURL")) {
            isAccessCurrentNode = true;
        } else {
            isAccessCurrentNode = false;
        }

    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
        super.endElement(uri, localName, name);
        if (isAccessCurrentNode) {
            if (localName.equalsIgnoreCase("deviceType")) {
                // The field branches below dereference mUpnpDataHandler, so deviceType must come
                // before them; otherwise a NullPointerException ends the parse. A nested device's
                // deviceType replaces the current model. The type is always set to ORBI, whatever
                // the element text.
                mUpnpDataHandler = new DiscoveredDeviceModel();
                mUpnpDataHandler.setDeviceType("ORBI");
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
            }  else if (localName.equalsIgnoreCase("modelName")) {
                mUpnpDataHandler.setModelName(nodeValue);
                NetgearUtils.showErrorLog("MODEL_NAME", nodeValue);
            } else if (localName.equalsIgnoreCase("modelNumber")) {
                mUpnpDataHandler.setModelNumber(nodeValue);
                NetgearUtils.showErrorLog("MODEL_NUMBER", nodeValue + " firmware version : " + mUpnpDataHandler.getFirmwareVersion());
            } else if (localName.equalsIgnoreCase("firmwareVersion")) {
                NetgearUtils.showErrorLog("Called", "FIRMWARE_VERSION : " + nodeValue);
                mUpnpDataHandler.setFirmwareVersion(nodeValue);
            } else if (localName.equalsIgnoreCase("serialNumber")) {
                StringBuilder firmwareVersion = new StringBuilder(100).append(nodeValue);
                mUpnpDataHandler.setSerialNumber(firmwareVersion.toString());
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
                // For "uuid:1111-2222-aabbccddeeff", the stored UDN is "1111-2222-aabbccddeeff"
                // and the MAC becomes "aabbccddeeff". A UDN with no '-' is used whole as the MAC.
                nodeValue = nodeValue.replace("uuid:", "").trim();
                mUpnpDataHandler.setUdn(nodeValue);

                // The part after the last '-' of the UDN is used as the MAC address
                if (nodeValue.contains("-")) {
                    int MacIndex = nodeValue.lastIndexOf("-");
                    nodeValue = nodeValue.substring(MacIndex + 1);
                }

                mUpnpDataHandler.setMacAddress(nodeValue);
                NetgearUtils.showErrorLog("UDN", nodeValue);
            } else if (localName.equalsIgnoreCase("serviceList")) {
                // Both serviceList and presentationURL submit the model, so one device can reach
                // manageSearchingResponse twice. The UDN check there keeps it from being stored
                // twice.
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

    /**
     * isFound stays true only when no stored model has the same UDN, compared ignoring case. The
     * loop keeps running after a match. A null APIpAddress leaves the model's IP as it was. The
     * scan callback fires before the model is added to the list.
     */
    private void manageSearchingResponse() {
        boolean isFound = true;
        Iterator<DiscoveredDeviceModel> it = upnpSearchDataList.iterator();
        while (it.hasNext()) {
            DiscoveredDeviceModel mDataHandler = it.next();
            if (mDataHandler.getUdn().equalsIgnoreCase(
                    mUpnpDataHandler.getUdn())) {
                isFound = false;
            }
        }

        if (isFound) {
            NetgearUtils.showErrorLog(TAG,"Data Added in mDiscoveredDeviceList------"
                            + mUpnpDataHandler.getName());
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

    /**
     * Only logs when the adapter is null, as it is when ManageUPNPSearch creates this handler.
     * Otherwise the outer runnable is already on the UI thread, so the inner runOnUiThread runs
     * its action at once. That action logs each name and passes the whole list to the adapter.
     */
    private void refreshOnGUI() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mDeviceListAdapter != null) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for(int k=0; k<upnpSearchDataList.size(); k++) {
                                    NetgearUtils.showErrorLog(TAG, "IN RUN METHOD" + upnpSearchDataList.get(k).getName());
                                }
                                mDeviceListAdapter.updateScanData(upnpSearchDataList);
                                mDeviceListAdapter.notifyDataSetChanged();

                            }
                        });
                    } else {
                        NetgearUtils.showErrorLog(TAG, "mDeviceListAdapter is null");
                    }

                }
            });

        } else {
            NetgearUtils.showErrorLog(TAG, "Activity Object is null");
        }
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        // SAX can deliver one element's text in several chunks, so text is appended here, and the
        // buffer is cleared at each start and end tag.
        nodeValue += new String(ch, start, length);

    }

}
