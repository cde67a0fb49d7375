/*
 * Builds DiscoveredDeviceModel objects from a UPnP device description as SAX events arrive.
 * startElement clears the text buffer and decides whether the element is collected, characters
 * appends to that buffer, and endElement copies the text into the current model by element name. A
 * model is created when each deviceType element closes, so the fields that follow it are written
 * into that model. The model is reported at serviceList for non-ORBI types and at presentationURL
 * for every type. Only devices whose manufacturer contains "netgear" and whose UDN this handler
 * has not yet reported reach the listener, with the supplied IP address set.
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

public class ORBIParsingClass extends DefaultHandler {

	private final String TAG = ORBIParsingClass.class.getSimpleName();
	/**
	 * Set in each startElement; endElement stores the text only while it is true.
	 */
	private boolean collecting = false;
	/**
	 * Cleared at start and end tags, so text holds only the content of the current element.
	 */
	private String text = "";
	private final ScanManagerControl listener;
	private String manufacturer = "";
	private String ipAddress;
	private String deviceType;
	private DiscoveredDeviceModel currentDevice;
	/**
	 * Devices already reported by this handler; each description fetch creates a new handler, so
	 * duplicates are caught only within one document.
	 */
	private final ArrayList<DiscoveredDeviceModel> devices;

	ORBIParsingClass(String url, ScanManagerControl listener, String ipAddress, String deviceType) {

		NetgearUtils.showErrorLog(TAG, "Url Path : " + url);
		devices = new ArrayList<DiscoveredDeviceModel>();
		this.listener = listener;
		this.ipAddress = ipAddress;
		this.deviceType = deviceType;
	}


	/**
	 * Reports currentDevice once per UDN, compared ignoring case, and only when the manufacturer
	 * seen so far contains "netgear". For example, "NETGEAR Inc." is lowered to "netgear inc." and
	 * passes.
	 */
	private void addParsedDevice() {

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
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);

		// The text of one element can arrive over several calls, so chunks are appended rather
		// than replaced.
		text += new String(ch, start, length);
	}

	 
	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);

		// Check if handler was collecting data 
		if (collecting) {

			// Only line feeds are removed; spaces and carriage returns stay in the value.
			if (!TextUtils.isEmpty(text) && text.contains("\n")) {
				text = text.replaceAll("\n", "");
			}


			if (localName.equalsIgnoreCase(DEVICE_TYPE)) {

				currentDevice = new DiscoveredDeviceModel();
				// The field itself is rewritten to AP, so only the first deviceType in a document
				// marks its model with setLMDevice(true).
				if (deviceType.equalsIgnoreCase("LOCAL_UPNP_AP")) {
					deviceType = "AP";
					currentDevice.setLMDevice(true);
				}

				currentDevice.setDeviceType(deviceType);
				NetgearUtils.showErrorLog("DEVICE_TYPE", text);



			}else if (localName.equalsIgnoreCase(MANUFACTURER)) {
				manufacturer = text.toLowerCase(Locale.getDefault());
			}  else if (localName.equalsIgnoreCase(FRIENDLY_NAME)) {
				currentDevice.setName(text);
				NetgearUtils.showErrorLog("FRIENDLY_NAME", text);
			} else if (localName.equalsIgnoreCase(MODEL_NAME)) {
				currentDevice.setModelName(text);
				NetgearUtils.showErrorLog("MODEL_NAME", text);


			} else if (localName.equalsIgnoreCase(MODEL_NUMBER)) {
				currentDevice.setModelNumber(text);
				NetgearUtils.showErrorLog("MODEL_NUMBER", text);
			} else if (localName.equalsIgnoreCase(FIRMWARE_VERSION)) {
				NetgearUtils.showErrorLog("Called","FIRMWARE_VERSION : "+ text);
				currentDevice.setFirmwareVersion(text);

			} else if (localName.equalsIgnoreCase(SERIAL_NUMBER)) {

				if (text.contains("\n")) {
					text = text.replaceAll("\n", "");
				}
				currentDevice.setSerialNumber(text);
				NetgearUtils.showErrorLog("SERIAL_NUMBER", text);
			} else if (localName.equalsIgnoreCase(UDN)) {
				// Example: "uuid:1234abcd-0000-1111-2222-a0b1c2d3e4f5" stores UDN
				// "1234abcd-0000-1111-2222-a0b1c2d3e4f5" and MAC "a0b1c2d3e4f5", the part after
				// the last dash. A UDN without dashes becomes the MAC unchanged.
				text = text.replace("uuid:", "").trim();
				currentDevice.setUdn(text);
				if(text.contains("-")) {
					int lastPos = text.lastIndexOf('-');
					String lastPortion = text.substring(lastPos + 1);
					text = lastPortion;
				}
				currentDevice.setMacAddress(text);
				NetgearUtils.showErrorLog("UDN", text);
			} else if (localName.equalsIgnoreCase(SERVICE_LIST) && !"ORBI".equalsIgnoreCase(deviceType)) {
				addParsedDevice();


			} else if(localName.equalsIgnoreCase(CLOUD_STATUS)) {
				NetgearUtils.showLog(TAG, "  CLOUD_STATUS : " + text);
				currentDevice.setCloudStatus(text);
			}else if(localName.equalsIgnoreCase(PRESENTATIONURL)) {

				NetgearUtils.showErrorLog( "Called","PRESENTATIONURL URL");
				// For ORBI, the text after the first dot becomes the IP address set on this and
				// later reported devices.
				if("ORBI".equalsIgnoreCase(deviceType)) {
					if (!TextUtils.isEmpty(text) && text.contains(".")) {


						text = text.substring(text.indexOf(".") + 1, text.length());


						ipAddress = text;

					}
				}
				// ORBI devices are reported only here, since both serviceList branches skip that
				// type.
				addParsedDevice();
			}


		}
		//reset the buffer
		text = "";
	}

	 
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		text = "";

		// Collect text only for the tags of interest
		collecting = localName.equalsIgnoreCase(PRESENTATIONURL)
				|| localName.equalsIgnoreCase(DEVICE)
				|| localName.equalsIgnoreCase(DEVICE_TYPE)
				|| localName.equalsIgnoreCase(FRIENDLY_NAME)
				|| localName.equalsIgnoreCase(MANUFACTURER)
				|| localName.equalsIgnoreCase(MANUFACTURER_URL)
				|| localName.equalsIgnoreCase(MODEL_DESCRIPTION)
				|| localName.equalsIgnoreCase(FIRMWARE_VERSION)
				|| localName.equalsIgnoreCase(MODEL_NAME)
				|| localName.equalsIgnoreCase(MODEL_NUMBER)
				|| localName.equalsIgnoreCase(SERIAL_NUMBER)
				|| localName.equalsIgnoreCase(CLOUD_STATUS)
				|| localName.equalsIgnoreCase(UDN)
				|| localName.equalsIgnoreCase(MODEL_URL);
		// Reporting at the serviceList start tag uses the fields read so far; collecting is then
		// cleared so the list's own text is not kept.
		if (localName.equalsIgnoreCase(
				SERVICE_LIST)) {
			if (!"ORBI".equalsIgnoreCase(deviceType)) {
				addParsedDevice();
			}

			collecting = false;

		}

	}

}
