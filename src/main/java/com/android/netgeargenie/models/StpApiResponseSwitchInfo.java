/*
 * Holds the spanning-tree state of one switch: its serial number, name and model, plus one list of
 * LAG entries and one of port entries, each carrying its own STP status string. No field has a
 * Gson annotation, so JSON keys equal the field names.
 */
package com.android.netgeargenie.models;

import java.io.Serializable;
import java.util.List;

public class StpApiResponseSwitchInfo implements Serializable {

    private String serialNo;
    private String deviceName;
    private String model;
    /**
     * lagInfo and portInfo have no initializer and stay null when the reply omits them, so check
     * for null before iterating; the setters store the given reference without copying.
     */
    private List<LagInfoModel> lagInfo;
    private List<PortInfoModel> portInfo;

    public String getDeviceName() {
        return deviceName;
    }

    public List<LagInfoModel> getLagInfo() {
        return lagInfo;
    }

    public String getModel() {
        return model;
    }

    public List<PortInfoModel> getPortInfo() {
        return portInfo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setLagInfo(List<LagInfoModel> lagInfo) {
        this.lagInfo = lagInfo;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPortInfo(List<PortInfoModel> portInfo) {
        this.portInfo = portInfo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    /**
     * One entry per LAG, pairing its id and name with a status independent of the port entries in
     * portInfo.
     */
    public static class LagInfoModel implements Serializable {

        private String lagId;
        private String lagName;
        private String stpStatus;

        public String getLagId() {
            return lagId;
        }

        public String getLagName() {
            return lagName;
        }

        public String getStpStatus() {
            return stpStatus;
        }

        public void setLagId(String lagId) {
            this.lagId = lagId;
        }

        public void setLagName(String lagName) {
            this.lagName = lagName;
        }

        public void setStpStatus(String stpStatus) {
            this.stpStatus = stpStatus;
        }
    }

    /**
     * One entry per port, holding its id and STP status as strings with no other fields.
     */
    public static class PortInfoModel implements Serializable {

        private String portId;
        private String stpStatus;

        public String getPortId() {
            return portId;
        }

        public String getStpStatus() {
            return stpStatus;
        }

        public void setPortId(String portId) {
            this.portId = portId;
        }

        public void setStpStatus(String stpStatus) {
            this.stpStatus = stpStatus;
        }
    }
}
