/*
 * Serializable holder for a mesh-eligibility reply, made of a status model and a list of
 * per-device rows. Each row pairs a serial number and a network id with two flags that say whether
 * the device and its network are meshable. The getters return the stored objects directly, so
 * every caller shares the same list.
 */
package com.android.netgeargenie.bulkdeployment.confirmdevices;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;

public class BulkMeshInfoResponse implements Serializable {

    private ResponseModel response;
    /**
     * Stays null until setDetails is called. BulkAddDevicesNavigator.handleMeshInfoSuccess takes
     * an ArrayList of these rows.
     */
    private ArrayList<DetailsBean> details;

    public ResponseModel getResponse() {
        return response;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public ArrayList<DetailsBean> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<DetailsBean> details) {
        this.details = details;
    }

    public static class DetailsBean implements Serializable {

        /**
         * Both flags are primitive booleans and default to false, so a row whose flags were never
         * set reads as not meshable.
         */
        private boolean isNetworkMeshable;
        private boolean isDeviceMeshable;
        private String networkId;
        private String serialNo;

        public String getNetworkId() {
            return networkId;
        }

        public String getSerialNo() {
            return serialNo;
        }

        public boolean isIsDeviceMeshable() {
            return isDeviceMeshable;
        }

        public boolean isIsNetworkMeshable() {
            return isNetworkMeshable;
        }


        public void setIsDeviceMeshable(boolean isDeviceMeshable) {
            this.isDeviceMeshable = isDeviceMeshable;
        }

        public void setIsNetworkMeshable(boolean isNetworkMeshable) {
            this.isNetworkMeshable = isNetworkMeshable;
        }

        public void setNetworkId(String networkId) {
            this.networkId = networkId;
        }

        public void setSerialNo(String serialNo) {
            this.serialNo = serialNo;
        }
    }
}
