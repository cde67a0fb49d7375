/*
 * Holds a reply made of a ResponseModel status plus a Details object listing each device entry
 * (OrbiInfo) with its aggregate client count, aggregate traffic bytes and its own list of
 * SatelliteInfo entries. Counts and byte totals are stored as strings, so any sum or comparison
 * needs parsing by the caller. Details and OrbiInfo are inner classes tied to an enclosing
 * OrbiHealthNwResponse, while SatelliteInfo is static and stands alone.
 */
package com.android.netgeargenie.orbipro.traffic;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

public class OrbiHealthNwResponse implements Serializable {
    private Details details;
    private ResponseModel response;

    public Details getDetails() {
        return details;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDetails(Details details) {
        this.details = details;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    /**
     * Non-static inner class: building one with new needs an enclosing OrbiHealthNwResponse, and
     * Java serialization writes that enclosing object along with it, which works only because the
     * outer class is Serializable too.
     */
    public class OrbiInfo implements Serializable {

        private String aggConnectedClients;
        private String aggTrafficBytes;
        private String deviceName;
        private String serialNo;
        /**
         * Starts as null rather than an empty list, so an entry with no satellites set returns
         * null from getSatelliteInfo and callers must check before iterating.
         */
        private List<SatelliteInfo> satelliteInfo = null;

        public String getAggConnectedClients() {
            return aggConnectedClients;
        }

        public String getAggTrafficBytes() {
            return aggTrafficBytes;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public List<SatelliteInfo> getSatelliteInfo() {
            return satelliteInfo;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public void setAggConnectedClients(String aggConnectedClients) {
            this.aggConnectedClients = aggConnectedClients;
        }

        public void setAggTrafficBytes(String aggTrafficBytes) {
            this.aggTrafficBytes = aggTrafficBytes;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setSatelliteInfo(List<SatelliteInfo> satelliteInfo) {
            this.satelliteInfo = satelliteInfo;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }
    }

    /**
     * Also an inner class; totalConnectedClients is a string stored alongside the per-device list,
     * not computed here from the aggConnectedClients values in orbiInfo.
     */
    public class Details implements Serializable {

        private List<OrbiInfo> orbiInfo = null;
        private String totalConnectedClients;

        public List<OrbiInfo> getOrbiInfo() {
            return orbiInfo;
        }

        public String getTotalConnectedClients() {
            return totalConnectedClients;
        }

        public void setOrbiInfo(List<OrbiInfo> orbiInfo) {
            this.orbiInfo = orbiInfo;
        }

        public void setTotalConnectedClients(String totalConnectedClients) {
            this.totalConnectedClients = totalConnectedClients;
        }

    }

    /**
     * Static, unlike the other two nested classes, so it can be created and serialized without an
     * OrbiHealthNwResponse instance.
     */
    public static class SatelliteInfo implements Serializable {

        private String connectedClients;
        private String deviceName;
        private String serialNo;
        private String trafficBytes;

        public String getConnectedClients() {
            return connectedClients;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public String getTrafficBytes() {
            return trafficBytes;
        }

        public void setConnectedClients(String connectedClients) {
            this.connectedClients = connectedClients;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }

        public void setTrafficBytes(String trafficBytes) {
            this.trafficBytes = trafficBytes;
        }
    }
}
