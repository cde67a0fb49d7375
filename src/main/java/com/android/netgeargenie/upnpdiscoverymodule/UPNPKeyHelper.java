/*
 * Element local names of a UPnP device description; both parsers import them statically and
 * compare them ignoring case, so "UDN" also matches "udn".
 */
package com.android.netgeargenie.upnpdiscoverymodule;

/**
 * Some UPnP specific attribute tags used while parsing with SAX parser
 */

public interface UPNPKeyHelper {
	
	String FIRMWARE_VERSION = "firmwareVersion";
	String DEVICE = "device";
	String DEVICE_TYPE = "deviceType";
	String FRIENDLY_NAME = "friendlyName";
	String MANUFACTURER = "manufacturer";
	String MANUFACTURER_URL = "manufacturerURL";
	String MODEL_DESCRIPTION = "modelDescription";
	String MODEL_NAME = "modelName";
	String MODEL_NUMBER = "modelNumber";
	String SERIAL_NUMBER = "serialNumber";
	String CLOUD_STATUS = "cloudStatus";
	String UDN = "UDN";
	String MODEL_URL = "modelURL";
	String PRESENTATIONURL = "presentationURL";
	String SERVICE_LIST = "serviceList";
}
