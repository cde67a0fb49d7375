/*
 * Fills a single DiscoveredDeviceModel, created in the constructor with the given device type,
 * from a UPnP device description as SAX events arrive. startElement clears the text buffer and
 * chooses whether to collect, characters appends, and endElement copies the text into the model by
 * element name, so nested devices overwrite the same model. The model is offered to the listener
 * at presentationURL for AP, ORBI and airBridge, after firmwareVersion once a model number is
 * known for other types, and at the start and end of serviceList. It is reported only if the
 * manufacturer contains "netgear" and its UDN is new.
 */
package com.android.netgeargenie.upnpdiscoverymodule;

import static com.android.netgeargenie.upnpdiscoverymodule.UPNPKeyHelper.*;

import android.text.TextUtils;

import com.android.netgeargenie.control.ScanManagerControl;
import com.android.netgeargenie.models.DiscoveredDeviceModel;
import com.android.netgeargenie.utils.NetgearUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 
 * This class parses the response XML and reports the discovered device
 * attributes. It extends the SAX DefaultHandler class.
 *
 */

public class PacketParsingClass extends DefaultHandler {
	private final String TAG = PacketParsingClass.class.getSimpleName();
	/**
	 * Holds the reported model itself, so once its UDN is set and it has been added, later calls
	 * find it here and report nothing more.
	 */
	private final ArrayList<DiscoveredDeviceModel> devices;
	private boolean collecting;
	private String text = "";
	private final ScanManagerControl listener;
	private String manufacturer = "";
	private String ipAddress;
	private String deviceType;
	private DiscoveredDeviceModel currentDevice;

	PacketParsingClass(String url, ScanManagerControl listener, String ipAddress, String deviceType) {
		NetgearUtils.showErrorLog(TAG,
				"Url Path : " + url + " Device Type : " + deviceType);
		// Every startElement overwrites this before any endElement reads it.
		this.collecting = true;
		devices = new ArrayList<DiscoveredDeviceModel>();
		this.listener = listener;
		this.ipAddress = ipAddress;
		this.deviceType = deviceType;

		currentDevice = new DiscoveredDeviceModel();
		currentDevice.setDeviceType(this.deviceType);
	}

	/**
	 * Returns the text between the first and second "_V", or empty when there is none. For
	 * example, "WAC510_V1.2.3" gives "1.2.3" and "A_V1_V2" gives "1".
	 */
	private String extractVersion(String no_str) {
		String version = "";
		if (!TextUtils.isEmpty(no_str)) {
			if (no_str.contains("_V")) {
				version = no_str.split("_V", -1)[1];
			}
		}
		return version;

	}

	/**
	 * Reports only when the lower-cased manufacturer seen so far contains "netgear" and no listed
	 * device has the same UDN ignoring case; the supplied IP address is set before the callback.
	 */
	private void addParsedDevice() {
		NetgearUtils.showLog(TAG, "Packet Parsed , now manage parsed Response ");

		Boolean isNeedToAdd = false;
		if (manufacturer.contains("netgear")) {
			boolean found = false;

			for (DiscoveredDeviceModel d : devices) {
				if (d.getUdn().equalsIgnoreCase(currentDevice.getUdn())) {
					found = true;
				}
			}
			if (!found) {
				isNeedToAdd = true;
			}
		}

		NetgearUtils.showLog(TAG, " isNeedToAdd : " + isNeedToAdd);
		if (isNeedToAdd) {

			if (ipAddress != null) {
				currentDevice.setIp(ipAddress);
			}

			if (listener != null) {
				listener.onSSDPResponseListener(currentDevice);
			}
			devices.add(currentDevice);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		text += new String(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		// Check if handler was collecting data
		if (collecting) {
			if (localName.equalsIgnoreCase(FRIENDLY_NAME)) {
				currentDevice.setName(text);
				NetgearUtils.showErrorLog(TAG, "FRIENDLY_NAME : " + text);
			} else if (localName.equalsIgnoreCase(MANUFACTURER)) {
				manufacturer = text.toLowerCase(Locale.getDefault());
			} else if (localName.equalsIgnoreCase(MODEL_NUMBER)) {
				currentDevice.setModelNumber(text);
				// For AP, the version comes from the model number suffix; a later firmwareVersion
				// element replaces it.
				if (deviceType.equalsIgnoreCase("AP")) {
					String version = extractVersion(text);
					currentDevice.setFirmwareVersion(version);

				}
			} else if (localName.equalsIgnoreCase(SERIAL_NUMBER)) {
				currentDevice.setSerialNumber(text);
				NetgearUtils.showErrorLog(TAG, "SERIAL_NUMBER :" + text);
			} else if (localName.equalsIgnoreCase(UDN)) {
				// "uuid:" is stripped and the full value becomes the UDN, while the part after the
				// last dash becomes the MAC. For example, "uuid:ab-12-c3" gives UDN "ab-12-c3" and
				// MAC "c3".
				text = text.replace("uuid:", "").trim();
				currentDevice.setUdn(text);
				if (text.contains("-")) {
					int lastPos = text.lastIndexOf('-');
					String lastPortion = text.substring(lastPos + 1);
					text = lastPortion;
				}
				currentDevice.setMacAddress(text);
				NetgearUtils.showErrorLog(TAG, "UDN : " + text);

			} else if (localName.equalsIgnoreCase(CLOUD_STATUS)) {
				NetgearUtils.showLog(TAG, "  CLOUD_STATUS : " + text);
				currentDevice.setCloudStatus(text);

			} else if (localName.equalsIgnoreCase(PRESENTATIONURL)) {

				NetgearUtils.showErrorLog(TAG, "PRESENTATION URL");
				if (deviceType.equalsIgnoreCase("AP") || deviceType.equalsIgnoreCase("ORBI") ||
						deviceType.equalsIgnoreCase("airBridge"))
					addParsedDevice();

			} else if (localName.equalsIgnoreCase(FIRMWARE_VERSION)) {
				NetgearUtils.showErrorLog(TAG, "FIRMWARE_VERSION LAST CONDITION: " + text);
				// SW and SWITCH models take the element value as both the firmware version and the
				// image 1 version, as AP does.
				if (deviceType.equalsIgnoreCase("AP") || deviceType.equalsIgnoreCase("SW") ||
						deviceType.equalsIgnoreCase("SWITCH")) {
					currentDevice.setFirmwareVersion(text);
					currentDevice.setImage1FwVersion(text);

				}
				// Without a model number, the report waits for presentationURL or serviceList.
				if (currentDevice.getModelNumber() != null && !deviceType.equalsIgnoreCase("ORBI") && !deviceType.equalsIgnoreCase("airBridge")) {
					addParsedDevice();
				}

			} else if (localName.equalsIgnoreCase(SERVICE_LIST)) {
				addParsedDevice();


			}

		}
		//reset the buffer for next element value
		text = "";

	}

	@Override
	public void startElement(String uri, String localName, String qName,
	                         Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		text = "";

		// Collect text only for the tags of interest
		collecting = localName.equalsIgnoreCase(PRESENTATIONURL)
				|| localName.equalsIgnoreCase(DEVICE)
				|| localName.equalsIgnoreCase(FRIENDLY_NAME)
				|| localName.equalsIgnoreCase(MANUFACTURER)
				|| localName.equalsIgnoreCase(MANUFACTURER_URL)
				|| localName.equalsIgnoreCase(MODEL_DESCRIPTION)
				|| localName.equalsIgnoreCase(MODEL_NAME)
				|| localName.equalsIgnoreCase(MODEL_NUMBER)
				|| localName.equalsIgnoreCase(SERIAL_NUMBER)
				|| localName.equalsIgnoreCase(CLOUD_STATUS)
				|| localName.equalsIgnoreCase(UDN)
				|| localName.equalsIgnoreCase(MODEL_URL)
				|| localName.equalsIgnoreCase(FIRMWARE_VERSION)
				|| localName.equalsIgnoreCase(SERVICE_LIST);
		// The device is offered when serviceList opens, before its service entries are read;
		// collecting is cleared so the list's own text is not kept.
		if (localName.equalsIgnoreCase(SERVICE_LIST)) {

			addParsedDevice();
			collecting = false;
		}
	}

}
