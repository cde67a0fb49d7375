/*
 * Gson fills these private fields from the reply JSON by their @SerializedName keys, and the
 * getters only read them back; nothing here sets a value after parsing. DeviceInfoBean,
 * MeshInfoBean and RootInfoBean nest the same way the JSON does. Every scalar is kept as a String,
 * so callers convert numbers or flags themselves. Each bean is Serializable because Java
 * serialization of the outer object needs every nested object to be serializable too.
 */
package com.android.netgeargenie.wifi.instantmesh.advancemesh;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the advanced mesh settings read (getAdvanceMeshConfigs): the mesh mode, root selection
 * and backhaul type, the primary and secondary root entries (meshInfo, serial "0" for none) and
 * the APs that may become a root (rootInfo).
 */
public class AdvanceMeshConfigResponse implements Serializable {

    /**
     * Null if the JSON has no "response" key, since Gson leaves absent fields untouched.
     */
    @SerializedName("response")
    private ResponseModel response;

    /**
     * Null when the key is absent, so callers of getDeviceInfo() must check it before reading the
     * nested values.
     */
    @SerializedName("deviceInfo")
    private DeviceInfoBean deviceInfo;

    public ResponseModel getResponse() {
        return response;
    }

    public DeviceInfoBean getDeviceInfo() {
        return deviceInfo;
    }

    public static class DeviceInfoBean implements Serializable {
        @SerializedName("meshMode")
        private String meshMode;
        @SerializedName("rootSelection")
        private String rootSelection;
        @SerializedName("backhaulType")
        private String backhaulType;
        @SerializedName("firmwareUpgradeReq")
        private String firmwareUpgradeReq;
        @SerializedName("noOfRadios")
        private String noOfRadios;
        /**
         * Starts as an empty list, so a missing "meshInfo" key yields an empty list, but an
         * explicit JSON null overwrites it with null.
         */
        @SerializedName("meshInfo")
        private List<MeshInfoBean> meshInfo = new ArrayList<>();
        @SerializedName("rootInfo")
        private List<RootInfoBean> rootInfo = new ArrayList<>();

        public String getMeshMode() {
            return meshMode;
        }

        public String getRootSelection() {
            return rootSelection;
        }

        public String getBackhaulType() {
            return backhaulType;
        }

        public String getFirmwareUpgradeReq() {
            return firmwareUpgradeReq;
        }

        public String getNoOfRadios() {
            return noOfRadios;
        }

        /**
         * Returns the bean's own list, not a copy, so changes a caller makes alter this response.
         */
        public List<MeshInfoBean> getMeshInfo() {
            return meshInfo;
        }

        public List<RootInfoBean> getRootInfo() {
            return rootInfo;
        }

        /**
         * One mesh entry; its noOfRadios is counted per entry, apart from the device-wide count in
         * DeviceInfoBean.
         */
        public static class MeshInfoBean implements Serializable {
            @SerializedName("serialNo")
            private String serialNo;
            @SerializedName("backhaul")
            private String backhaul;
            @SerializedName("noOfRadios")
            private String noOfRadios;

            public String getSerialNo() {
                return serialNo;
            }

            public String getBackhaul() {
                return backhaul;
            }

            public String getNoOfRadios() {
                return noOfRadios;
            }
        }

        public static class RootInfoBean implements Serializable {
            @SerializedName("name")
            private String name;
            @SerializedName("serialNo")
            private String serialNo;
            @SerializedName("mac")
            private String mac;
            @SerializedName("noOfRadios")
            private String noOfRadios;

            public String getName() {
                return name;
            }

            public String getSerialNo() {
                return serialNo;
            }

            public String getMac() {
                return mac;
            }

            public String getNoOfRadios() {
                return noOfRadios;
            }
        }
    }
}
