// Stand-in for Cling (org.fourthline.cling, a UPnP stack that no registry here serves): a device found
// on the network, its identity (UDN and description URL) and the details its description gave.
package org.fourthline.cling.model.meta;

import java.net.URL;

public class RemoteDevice {
    private final String udn;
    private final URL descriptor;
    private final DeviceDetails details;

    public RemoteDevice(String udn, URL descriptor, URL baseUrl, String modelName, String modelDescription,
                        String modelNumber) {
        this.udn = udn;
        this.descriptor = descriptor;
        this.details = new DeviceDetails(baseUrl, new ModelDetails(modelName, modelDescription, modelNumber));
    }

    /**
     * Cling reaches the UDN through getIdentity().getUdn() as a UDN object, while here it is a
     * plain String.
     */
    public String getUdn() {
        return udn;
    }

    public URL getIdentityDescriptor() {
        return descriptor;
    }

    /**
     * This is always the device itself, since embedded devices are not modeled here. Cling gives
     * the top device of the tree for an embedded one.
     */
    public RemoteDevice getRoot() {
        return this;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return "(RemoteDevice) Identity: (RemoteDeviceIdentity) UDN: " + udn + ", Descriptor: " + descriptor
                + ", Root: true";
    }

    public static final class DeviceDetails {
        private final URL baseUrl;
        private final ModelDetails modelDetails;

        DeviceDetails(URL baseUrl, ModelDetails modelDetails) {
            this.baseUrl = baseUrl;
            this.modelDetails = modelDetails;
        }

        public URL getBaseURL() {
            return baseUrl;
        }

        public ModelDetails getModelDetails() {
            return modelDetails;
        }
    }

    public static final class ModelDetails {
        private final String modelName;
        private final String modelDescription;
        private final String modelNumber;

        ModelDetails(String modelName, String modelDescription, String modelNumber) {
            this.modelName = modelName;
            this.modelDescription = modelDescription;
            this.modelNumber = modelNumber;
        }

        public String getModelName() {
            return modelName;
        }

        public String getModelDescription() {
            return modelDescription;
        }

        public String getModelNumber() {
            return modelNumber;
        }
    }
}
