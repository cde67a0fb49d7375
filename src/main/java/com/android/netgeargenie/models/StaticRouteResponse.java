/*
 * Models the JSON body of a static-route reply: a response status object plus arrays of VLANs,
 * gateways, switches, devices and three kinds of failure records. With @Expose on every field,
 * each key is read into the matching field when Gson honours that annotation. A key missing from
 * the JSON leaves its array null rather than empty. Accessors hand back and take the same array
 * references without copying, so a change to a returned array shows in this object.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class StaticRouteResponse implements Serializable {

    @Expose
    @SerializedName("response")
    private ResponseModel response;
    /**
     * This is null when the key is absent from the JSON, because Gson does not substitute an empty
     * array. Check for null before iterating.
     */
    @Expose
    private VlanListInfo[] vlanListInfo;
    @Expose
    private GatewayInfo[] gatewayInfo;
    @Expose
    private SwitchListInfo[] switchListInfo;
    @Expose
    private DeviceInfo[] deviceInfo;
    @Expose
    private VlanRouteFailureInfo[] vlanRouteFailureInfo;
    @Expose
    private DeleteVlanRouteFailureInfo[] deleteVlanRouteFailureInfo;
    @Expose
    private StaticRouteFailureInfo[] staticRouteFailureInfo;

    /**
     * Arrays.toString prints "null" for an absent array and calls each element's own toString, so
     * switch entries print through SwitchListInfo.toString.
     */
    @Override
    public String toString() {
        return "StaticRouteResponse{" +
                "response=" + response +
                ", vlanListInfo=" + Arrays.toString(vlanListInfo) +
                ", gatewayInfo=" + Arrays.toString(gatewayInfo) +
                ", switchListInfo=" + Arrays.toString(switchListInfo) +
                ", deviceInfo=" + Arrays.toString(deviceInfo) +
                ", vlanRouteFailureInfo=" + Arrays.toString(vlanRouteFailureInfo) +
                ", deleteVlanRouteFailureInfo=" + Arrays.toString(deleteVlanRouteFailureInfo) +
                ", staticRouteFailureInfo=" + Arrays.toString(staticRouteFailureInfo) +
                '}';
    }

    /**
     * This returns the stored array itself. Writing into it alters this response's failure list.
     */
    public DeleteVlanRouteFailureInfo[] getDeleteVlanRouteFailureInfo() {
        return deleteVlanRouteFailureInfo;
    }

    public DeviceInfo[] getDeviceInfo() {
        return deviceInfo;
    }

    public GatewayInfo[] getGatewayInfo() {
        return gatewayInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public StaticRouteFailureInfo[] getStaticRouteFailureInfo() {
        return staticRouteFailureInfo;
    }

    public SwitchListInfo[] getSwitchListInfo() {
        return switchListInfo;
    }

    public VlanListInfo[] getVlanListInfo() {
        return vlanListInfo;
    }

    public VlanRouteFailureInfo[] getVlanRouteFailureInfo() {
        return vlanRouteFailureInfo;
    }

    public void setDeleteVlanRouteFailureInfo(DeleteVlanRouteFailureInfo[] deleteVlanRouteFailureInfo) {
        this.deleteVlanRouteFailureInfo = deleteVlanRouteFailureInfo;
    }

    public void setDeviceInfo(DeviceInfo[] deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setGatewayInfo(GatewayInfo[] gatewayInfo) {
        this.gatewayInfo = gatewayInfo;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public void setStaticRouteFailureInfo(StaticRouteFailureInfo[] staticRouteFailureInfo) {
        this.staticRouteFailureInfo = staticRouteFailureInfo;
    }

    public void setSwitchListInfo(SwitchListInfo[] switchListInfo) {
        this.switchListInfo = switchListInfo;
    }

    public void setVlanListInfo(VlanListInfo[] vlanListInfo) {
        this.vlanListInfo = vlanListInfo;
    }

    public void setVlanRouteFailureInfo(VlanRouteFailureInfo[] vlanRouteFailureInfo) {
        this.vlanRouteFailureInfo = vlanRouteFailureInfo;
    }
}
