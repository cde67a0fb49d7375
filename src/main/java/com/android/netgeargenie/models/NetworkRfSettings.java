/*
 * Gson maps an RF-settings JSON reply onto this tree. The top-level object holds a response block
 * and an nwRfSettings block. nwRfSettings in turn holds three single-flag objects (defaultTxPower,
 * deviceTrigger, excludeDFS) and three per-radio objects (wlan0, wlan1, wlan2), each carrying an
 * auto-channel and an auto-power flag. Every leaf is a String, so values reach callers exactly as
 * the server sent them, with no parsing to boolean here. A key missing from the JSON leaves the
 * matching field null, so callers walking from getNwRfSettings() down to a leaf getter must check
 * each level.
 */
package com.android.netgeargenie.models;

import com.google.gson.annotations.SerializedName;

public class NetworkRfSettings {

    private NwRfSettingsBean nwRfSettings;
    /**
     * The annotation fixes the key as "response" whatever the field is called.
     */
    @SerializedName("response")
    private ResponseModel response;

    public NwRfSettingsBean getNwRfSettings() {
        return nwRfSettings;
    }

    public void setNwRfSettings(NwRfSettingsBean nwRfSettings) {
        this.nwRfSettings = nwRfSettings;
    }

    /**
     * Declared static so Gson can build it without an enclosing NetworkRfSettings instance; the
     * same holds for every nested bean below.
     */
    public static class NwRfSettingsBean {

        /**
         * Each of these three beans wraps a single String flag; the whole bean stays null when its
         * JSON object is absent.
         */
        private DefaultTxPowerBean defaultTxPower;

        private DeviceTriggerBean deviceTrigger;

        private ExcludeDFSBean excludeDFS;

        /**
         * wlan0, wlan1 and wlan2 are read from keys of the same names. Each has its own class even
         * though the shapes match, so one cannot be assigned where another is expected.
         */
        private Wlan0Bean wlan0;

        private Wlan1Bean wlan1;

        private Wlan2Bean wlan2;

        public DefaultTxPowerBean getDefaultTxPower() {
            return defaultTxPower;
        }

        public void setDefaultTxPower(DefaultTxPowerBean defaultTxPower) {
            this.defaultTxPower = defaultTxPower;
        }

        public DeviceTriggerBean getDeviceTrigger() {
            return deviceTrigger;
        }

        public void setDeviceTrigger(DeviceTriggerBean deviceTrigger) {
            this.deviceTrigger = deviceTrigger;
        }

        public ExcludeDFSBean getExcludeDFS() {
            return excludeDFS;
        }

        public void setExcludeDFS(ExcludeDFSBean excludeDFS) {
            this.excludeDFS = excludeDFS;
        }

        public Wlan0Bean getWlan0() {
            return wlan0;
        }

        public void setWlan0(Wlan0Bean wlan0) {
            this.wlan0 = wlan0;
        }

        public Wlan1Bean getWlan1() {
            return wlan1;
        }

        public void setWlan1(Wlan1Bean wlan1) {
            this.wlan1 = wlan1;
        }

        public Wlan2Bean getWlan2() {
            return wlan2;
        }

        public void setWlan2(Wlan2Bean wlan2) {
            this.wlan2 = wlan2;
        }

        public static class DefaultTxPowerBean {
            private String isDefaultTxPower;

            public String getIsDefaultTxPower() {
                return isDefaultTxPower;
            }

            public void setIsDefaultTxPower(String isDefaultTxPower) {
                this.isDefaultTxPower = isDefaultTxPower;
            }
        }

        public static class DeviceTriggerBean {
            private String isDeviceTrigger;

            public String getIsDeviceTrigger() {
                return isDeviceTrigger;
            }

            public void setIsDeviceTrigger(String isDeviceTrigger) {
                this.isDeviceTrigger = isDeviceTrigger;
            }
        }

        public static class ExcludeDFSBean {
            private String isExcludeDFS;

            public String getIsExcludeDFS() {
                return isExcludeDFS;
            }

            public void setIsExcludeDFS(String isExcludeDFS) {
                this.isExcludeDFS = isExcludeDFS;
            }
        }

        /**
         * Same two fields as Wlan1Bean and Wlan2Bean; a field added here does not appear on the
         * other radios unless it is added there as well.
         */
        public static class Wlan0Bean {
            private String isAutoChannelEnable;
            private String isAutoPowerEnable;

            public String getIsAutoChannelEnable() {
                return isAutoChannelEnable;
            }

            public void setIsAutoChannelEnable(String isAutoChannelEnable) {
                this.isAutoChannelEnable = isAutoChannelEnable;
            }

            public String getIsAutoPowerEnable() {
                return isAutoPowerEnable;
            }

            public void setIsAutoPowerEnable(String isAutoPowerEnable) {
                this.isAutoPowerEnable = isAutoPowerEnable;
            }
        }

        public static class Wlan1Bean {
            private String isAutoChannelEnable;
            private String isAutoPowerEnable;

            public String getIsAutoChannelEnable() {
                return isAutoChannelEnable;
            }

            public void setIsAutoChannelEnable(String isAutoChannelEnable) {
                this.isAutoChannelEnable = isAutoChannelEnable;
            }

            public String getIsAutoPowerEnable() {
                return isAutoPowerEnable;
            }

            public void setIsAutoPowerEnable(String isAutoPowerEnable) {
                this.isAutoPowerEnable = isAutoPowerEnable;
            }
        }

        public static class Wlan2Bean {
            private String isAutoChannelEnable;
            private String isAutoPowerEnable;

            public String getIsAutoChannelEnable() {
                return isAutoChannelEnable;
            }

            public void setIsAutoChannelEnable(String isAutoChannelEnable) {
                this.isAutoChannelEnable = isAutoChannelEnable;
            }

            public String getIsAutoPowerEnable() {
                return isAutoPowerEnable;
            }

            public void setIsAutoPowerEnable(String isAutoPowerEnable) {
                this.isAutoPowerEnable = isAutoPowerEnable;
            }
        }
    }
}
