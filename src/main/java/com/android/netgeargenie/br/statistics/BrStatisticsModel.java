/*
 * Holds a statistics reply: the shared response status plus a DeviceInfoBean with temperature, CPU
 * load, and WAN/LAN transmit and receive byte counts. It has only getters and setters;
 * BrStatisticsFragment reads the bean and treats null strings and zero counts as not available.
 */
package com.android.netgeargenie.br.statistics;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

public final class BrStatisticsModel implements Serializable
{
    /**
     * Under Gson, the JSON key response maps here; deviceInfo has no annotation, so its field name
     * serves as the key.
     */
    @Nullable
    @SerializedName("response")
    private ResponseModel response;

    @Nullable
    private BrStatisticsModel.DeviceInfoBean deviceInfo;

    @Nullable
    public final ResponseModel getResponse() {
        return this.response;
    }

    public final void setResponse(@Nullable ResponseModel response) {
        this.response = response;
    }

    @Nullable
    public final BrStatisticsModel.DeviceInfoBean getDeviceInfo() {
        return this.deviceInfo;
    }

    public final void setDeviceInfo(@Nullable BrStatisticsModel.DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * Serializable like its parent, so the whole model can be serialized together.
     */
    public static final class DeviceInfoBean implements Serializable
    {
        /**
         * cpuLoad and temperature are strings, where null means the value was absent.
         */
        @Nullable
        private String cpuLoad;
        /**
         * Byte counts are primitive longs, so a key absent from the JSON leaves 0, which the
         * fragment shows as the na string.
         */
        private long   lanRxByte;
        private long   lanTxByte;
        @Nullable
        private String temperature;
        private long   wanRxByte;
        private long   wanTxByte;

        @Nullable
        public final String getCpuLoad() {
            return this.cpuLoad;
        }

        public final void setCpuLoad(@Nullable String cpuLoad) {
            this.cpuLoad = cpuLoad;
        }

        public final long getLanRxByte() {
            return this.lanRxByte;
        }

        public final void setLanRxByte(long lanRxByte) {
            this.lanRxByte = lanRxByte;
        }

        public final long getLanTxByte() {
            return this.lanTxByte;
        }

        public final void setLanTxByte(long lanTxByte) {
            this.lanTxByte = lanTxByte;
        }

        @Nullable
        public final String getTemperature() {
            return this.temperature;
        }

        public final void setTemperature(@Nullable String temperature) {
            this.temperature = temperature;
        }

        public final long getWanRxByte() {
            return this.wanRxByte;
        }

        public final void setWanRxByte(long wanRxByte) {
            this.wanRxByte = wanRxByte;
        }

        public final long getWanTxByte() {
            return this.wanTxByte;
        }

        public final void setWanTxByte(long wanTxByte) {
            this.wanTxByte = wanTxByte;
        }
    }
}
