/*
 * Holds string constants for the element names of a UPnP device description: device fields first,
 * then the fields inside the service list.
 */
package com.android.netgeargenie.upnpdiscoverymodule.upnp;

public interface UPNPKeyHelper {
    String DEVICE = "device";
    String DEVICE_TYPE = "deviceType";
    String FRIENDLY_NAME = "friendlyName";
    String MANUFACTURER = "manufacturer";
    String MANUFACTURER_URL = "manufacturerURL";
    String MODEL_DESCRIPTION = "modelDescription";
    String MODEL_NAME = "modelName";
    String MODEL_NUMBER = "modelNumber";
    String SERIAL_NUMBER = "serialNumber";
    String MODEL_URL = "modelURL";
    String UDN = "UDN";
    String PRESENTATIONURL = "presentationURL";
    String FIRMWARE_VERSION = "firmwareVersion";
    /**
     * The parser in this package has no branch for this element.
     */
    String CLOUD_STATUS = "cloudStatus";

    /**
     * Names of the elements nested in each service entry.
     */
    String SERVICE_LIST = "serviceList";
    String SERVICE_TYPE = "serviceType";
    String SERVICE_ID = "serviceId";
    String CONTROL_URL = "controlURL";
    String EVENT_SUB_URL = "eventSubURL";
    String SCPDURL = "SCPDURL";
}
