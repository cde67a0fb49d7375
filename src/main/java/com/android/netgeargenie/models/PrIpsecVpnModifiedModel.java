/*
 * Bundles the fields for one IPsec VPN entry of a device: serial number, connection names, local
 * identifier and router endpoint with their types, health, name and status. The constructor fixes
 * all values and there are no setters, so changing any field means building a new object.
 */
package com.android.netgeargenie.models;

import java.util.List;

public class PrIpsecVpnModifiedModel {

    /**
     * Eight of the nine parameters are Strings, so passing them in the wrong order still compiles;
     * arguments must follow this exact sequence, e.g. deviceHealth comes before deviceName and
     * status is last.
     */
    public PrIpsecVpnModifiedModel(String serialNumber,
                                   List<String> connectionName,
                                   String localIdentifierType,
                                   String localIdentifier,
                                   String routerEndpointType,
                                   String routerEndpoint,
                                   String deviceHealth,
                                   String deviceName, String status) {
        this.serialNumber = serialNumber;
        // Keeps the caller's list reference, so later changes to that list show through
        // getConnectionName.
        this.connectionName = connectionName;
        this.localIdentifierType = localIdentifierType;
        this.localIdentifier = localIdentifier;
        this.routerEndpointType = routerEndpointType;
        this.routerEndpoint = routerEndpoint;
        this.deviceHealth = deviceHealth;
        this.deviceName = deviceName;
        this.status = status;
    }

    private String serialNumber;

    private List<String> connectionName;
    private String localIdentifierType;
    private String localIdentifier;
    private String routerEndpointType;
    private String routerEndpoint;
    private String deviceHealth;
    private String deviceName;
    private String status;

    public List<String> getConnectionName() {
        return connectionName;
    }

    public String getDeviceHealth() {
        return deviceHealth;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getLocalIdentifier() {
        return localIdentifier;
    }

    public String getLocalIdentifierType() {
        return localIdentifierType;
    }

    public String getRouterEndpoint() {
        return routerEndpoint;
    }

    public String getRouterEndpointType() {
        return routerEndpointType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStatus() {
        return status;
    }
}
