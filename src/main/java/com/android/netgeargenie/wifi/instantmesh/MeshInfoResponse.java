/*
 * Parsed reply about mesh support: a top-level block saying whether meshing is possible and
 * whether an added device can mesh, plus a per-serial-number list of mesh capability. All nested
 * types are Serializable, so the whole tree can be passed between Android components.
 */
package com.android.netgeargenie.wifi.instantmesh;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MeshInfoResponse implements Serializable {

    private DeviceInfoBean deviceInfo;
    @SerializedName("response")
    private ResponseModel response;

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setDeviceInfo(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    /**
     * Serializable like its parent, because a non-serializable member would make Java
     * serialization of the enclosing response fail.
     */
    public static class DeviceInfoBean implements Serializable{

        private List<DeviceMeshInfoBean> deviceMeshInfo;
        /**
         * Bound to a JSON key named "isMeshable" by field name. The setter is setIsMeshable, not
         * setMeshable, so any bean-style tooling has to use that name.
         */
        private boolean isMeshable;
        /**
         * Primitive booleans default to false, so a reply without this key reads the same as an
         * explicit false.
         */
        private boolean isAddedDeviceMeshable;

        public List<DeviceMeshInfoBean> getDeviceMeshInfo() {
            return deviceMeshInfo;
        }

        public boolean isMeshable() {
            return isMeshable;
        }

        public boolean isAddedDeviceMeshable() {
            return isAddedDeviceMeshable;
        }

        public void setDeviceMeshInfo(List<DeviceMeshInfoBean> deviceMeshInfo) {
            this.deviceMeshInfo = deviceMeshInfo;
        }

        public void setIsMeshable(boolean isMeshable) {
            this.isMeshable = isMeshable;
        }

        public void setIsAddedDeviceMeshable(boolean isAddedDeviceMeshable) {
            this.isAddedDeviceMeshable = isAddedDeviceMeshable;
        }

        /**
         * One entry per device. serialNo ties the capability flag to a device, and a missing flag
         * reads as false.
         */
        public static class DeviceMeshInfoBean implements Serializable{

            private String serialNo;
            private boolean isDeviceMeshable;

            public String getSerialNo() {
                return serialNo;
            }

            public boolean isDeviceMeshable() {
                return isDeviceMeshable;
            }

            public void setSerialNo(String serialNo) {
                this.serialNo = serialNo;
            }

            public void setIsDeviceMeshable(boolean isDeviceMeshable) {
                this.isDeviceMeshable = isDeviceMeshable;
            }
        }

    }


}
