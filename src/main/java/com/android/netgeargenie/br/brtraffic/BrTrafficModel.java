/*
 * Holds one traffic response: a current timestamp, a nullable list of samples and a nullable
 * response model, and is marked Serializable. Each sample stores CPU usage as a double, and memory
 * usage, four LAN values, a WAN value and its own timestamp as longs. No units, checks or
 * conversions are applied, so values come back exactly as set.
 */
package com.android.netgeargenie.br.brtraffic;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class BrTrafficModel implements Serializable {
    /**
     * Defaults to 0 until set, while the two reference fields default to null.
     */
    private long currentTimeStamp;

    /**
     * Callers must null-check it; the getter returns the stored list itself, not a copy.
     */
    @Nullable
    private List<TrafficDataBean> trafficData;

    @Nullable
    private ResponseModel response;

    public final long getCurrentTimeStamp() {
        return this.currentTimeStamp;
    }

    @Nullable
    public final List<TrafficDataBean> getTrafficData() {
        return this.trafficData;
    }

    @Nullable
    public final ResponseModel getResponse() {
        return this.response;
    }

    public final void setCurrentTimeStamp(long currentTimeStamp) {
        this.currentTimeStamp = currentTimeStamp;
    }

    public final void setTrafficData(@Nullable List<TrafficDataBean> trafficData) {
        this.trafficData = trafficData;
    }

    public final void setResponse(@Nullable ResponseModel response) {
        this.response = response;
    }

    /**
     * One sample, static nested so it can be built without an outer instance. Every field is zero
     * until set.
     */
    public static final class TrafficDataBean implements Serializable {
        /**
         * The only fractional field; the other values are whole longs.
         */
        private double cpuUsage;
        private long lan1;
        private long lan2;
        private long lan3;
        private long lan4;
        private long memoryUsage;
        /**
         * Per-sample time, separate from the model's currentTimeStamp; nothing here orders or
         * compares them.
         */
        private long timeStamp;
        private long wan;

        public final double getCpuUsage() {
            return this.cpuUsage;
        }

        public final long getLan1() {
            return this.lan1;
        }

        public final long getLan2() {
            return this.lan2;
        }

        public final long getLan3() {
            return this.lan3;
        }

        public final long getLan4() {
            return this.lan4;
        }

        public final long getMemoryUsage() {
            return this.memoryUsage;
        }

        public final long getTimeStamp() {
            return this.timeStamp;
        }

        public final long getWan() {
            return this.wan;
        }

        public final void setCpuUsage(double cpuUsage) {
            this.cpuUsage = cpuUsage;
        }

        public final void setLan1(long lan1) {
            this.lan1 = lan1;
        }

        public final void setLan2(long lan2) {
            this.lan2 = lan2;
        }

        public final void setLan3(long lan3) {
            this.lan3 = lan3;
        }

        public final void setLan4(long lan4) {
            this.lan4 = lan4;
        }

        public final void setMemoryUsage(long memoryUsage) {
            this.memoryUsage = memoryUsage;
        }

        public final void setTimeStamp(long timeStamp) {
            this.timeStamp = timeStamp;
        }

        public final void setWan(long wan) {
            this.wan = wan;
        }
    }
}
