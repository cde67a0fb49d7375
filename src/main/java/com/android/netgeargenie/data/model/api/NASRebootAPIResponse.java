/*
 * Serializable data holder for a NAS reboot reply. It holds a general response model plus nested
 * device info, whose ready-cloud part carries an error message and a reboot value, both as
 * strings. Each class has a no-argument constructor and plain getters and setters, so every field
 * stays null until set. The nested holders also implement Serializable, so they can travel inside
 * the outer object.
 */
package com.android.netgeargenie.data.model.api;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;

public class NASRebootAPIResponse implements Serializable {
    private NasDeviceInfoModel nasDeviceInfo;
    private ResponseModel response;

    public NASRebootAPIResponse() {
    }

    public NasDeviceInfoModel getNasDeviceInfo() {
        return nasDeviceInfo;
    }

    public ResponseModel getResponse() {
        return response;
    }

    public void setNasDeviceInfo(NasDeviceInfoModel nasDeviceInfo) {
        this.nasDeviceInfo = nasDeviceInfo;
    }

    public void setResponse(ResponseModel response) {
        this.response = response;
    }

    public static class NasDeviceInfoModel implements Serializable {
        private ReadyCloudResponseModel readyCloudResponse;

        public NasDeviceInfoModel() {
        }

        public ReadyCloudResponseModel getReadyCloudResponse() {
            return this.readyCloudResponse;
        }

        public void setReadyCloudResponse(ReadyCloudResponseModel readyCloudResponse) {
            this.readyCloudResponse = readyCloudResponse;
        }

        public static class ReadyCloudResponseModel implements Serializable {
            private String errorMessage;
            /**
             * Kept as a raw String; nothing in this class parses or checks its value.
             */
            private String reboot;

            public ReadyCloudResponseModel() {
            }

            public String getErrorMessage() {
                return errorMessage;
            }

            public String getReboot() {
                return reboot;
            }

            public void setErrorMessage(String errorMessage) {
                this.errorMessage = errorMessage;
            }

            public void setReboot(String reboot) {
                this.reboot = reboot;
            }
        }


    }

}
