/*
 * Holds a parsed network list reply: an optional ResponseModel, a totalNetworks count kept as a
 * String, and a list of NetworkInfoBean entries. Each entry holds one network's identity, status,
 * health, timezone, region, icon and two int counters, plus a DevicesBean of per-type online and
 * total counts. Gson fills the fields by reflection, and @SerializedName maps the JSON keys onto
 * differently cased field names. Each class has a no-argument constructor that sets the String
 * fields to "", so a key omitted from the JSON leaves "" instead of null. Apart from setResponse,
 * callers only read through getters.
 */
package com.android.netgeargenie.networksfragment;

import com.android.netgeargenie.models.ResponseModel;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data class or bean class which can be used for storing multiple values at a time.
 */
public final class NetworkListResponse implements Serializable {
    /**
     * One element of networkInfo, one per network in the reply; the int counters stay 0 when their
     * keys are missing.
     */
    public static final class NetworkInfoBean implements Serializable {
        /**
         * Groups eight per-type counters, each in its own nested bean of identical shape; any type
         * missing from the JSON leaves its field null, so read a getter's result only after a null
         * check.
         */
        public static final class DevicesBean implements Serializable {
            /**
             * Shared shape of every nested device bean: two ints, online and total, that Gson sets
             * from keys of the same names; a missing key leaves 0.
             */
            public static final class APBean implements Serializable {
                private int online;
                private int total;

                public final int getOnline() {
                    return this.online;
                }

                public final int getTotal() {
                    return this.total;
                }
            }

            public static final class AirBridgeBean implements Serializable {
                private int online;
                private int total;

                public final int getOnline() {
                    return this.online;
                }

                public final int getTotal() {
                    return this.total;
                }
            }

            public static final class BRBean implements Serializable {
                private int online;
                private int total;

                public final int getOnline() {
                    return this.online;
                }

                public final int getTotal() {
                    return this.total;
                }
            }

            public static final class MHSBean implements Serializable {
                private int online;
                private int total;

                public final int getOnline() {
                    return this.online;
                }

                public final int getTotal() {
                    return this.total;
                }
            }

            public static final class NASBean implements Serializable {
                private int online;
                private int total;

                public final int getOnline() {
                    return this.online;
                }

                public final int getTotal() {
                    return this.total;
                }
            }

            public static final class ORBIBean implements Serializable {
                private int online;
                private int total;

                public final int getOnline() {
                    return this.online;
                }

                public final int getTotal() {
                    return this.total;
                }
            }

            public static final class PRBean implements Serializable {
                private int online;
                private int total;

                public final int getOnline() {
                    return this.online;
                }

                public final int getTotal() {
                    return this.total;
                }
            }

            public static final class SWBean implements Serializable {
                private int online;
                private int total;

                public final int getOnline() {
                    return this.online;
                }

                public final int getTotal() {
                    return this.total;
                }
            }

            /**
             * The JSON key "MHS" differs in case from the field name, so this annotation is what
             * binds it; dropping it would leave mhs null for every reply.
             */
            @Nullable
            @SerializedName("MHS")
            private MHSBean mhs;
            @Nullable
            @SerializedName("BR")
            private BRBean br;
            /**
             * Key and field name match here, so Gson would bind this even without the annotation.
             */
            @Nullable
            @SerializedName("airBridge")
            private AirBridgeBean airBridge;
            @Nullable
            @SerializedName("ORBI")
            private ORBIBean orbi;
            /**
             * Upper-case key "SW" binds to the lower-case field, as for the other short keys.
             */
            @Nullable
            @SerializedName("SW")
            private SWBean sw;
            @Nullable
            @SerializedName("NAS")
            private NASBean nas;
            @Nullable
            @SerializedName("PR")
            private PRBean pr;
            @Nullable
            @SerializedName("AP")
            private APBean ap;

            /**
             * Returns the parsed bean itself, or null when the reply had no "airBridge" object.
             */
            @Nullable
            public final AirBridgeBean getAirBridge() {
                return this.airBridge;
            }

            @Nullable
            public final APBean getAp() {
                return this.ap;
            }

            @Nullable
            public final BRBean getBr() {
                return this.br;
            }

            @Nullable
            public final MHSBean getMhs() {
                return this.mhs;
            }

            @Nullable
            public final NASBean getNas() {
                return this.nas;
            }

            @Nullable
            public final ORBIBean getOrbi() {
                return this.orbi;
            }

            @Nullable
            public final PRBean getPr() {
                return this.pr;
            }

            /**
             * Null when the reply had no "SW" object, as with every getter in this bean.
             */
            @Nullable
            public final SWBean getSw() {
                return this.sw;
            }

        }

        /**
         * Declared final but still written by Gson through reflection when the key is present; the
         * constructor's "" survives only when the key is absent.
         */
        @NotNull
        private final String nwStatus;
        /**
         * Plain int, so an absent key reads as 0 rather than null.
         */
        private int totalWirelessConnectedClients;
        /**
         * Stays null when the reply carries no "devices" object; getDevices passes that null
         * through unchanged.
         */
        @Nullable
        private DevicesBean devices;
        @NotNull
        private final String timezone;
        @NotNull
        private final String networkName;
        @NotNull
        private final String icon;
        /**
         * Plain int like the wireless-client count; 0 when missing.
         */
        private int totalUnreadUserAlarms;
        @NotNull
        private final String health;
        @NotNull
        private final String networkId;
        @NotNull
        private final String wirelessRegion;

        // Assigned here rather than inline so the values are not compile-time constants
        // and stay readable after Gson fills the fields.
        public NetworkInfoBean() {
            this.nwStatus = "";
            this.timezone = "";
            this.networkName = "";
            this.icon = "";
            this.health = "";
            this.networkId = "";
            this.wirelessRegion = "";
        }

        /**
         * Callers must null-check the result before reaching any per-type counter.
         */
        @Nullable
        public final DevicesBean getDevices() {
            return this.devices;
        }

        @NotNull
        public final String getHealth() {
            return this.health;
        }

        @NotNull
        public final String getIcon() {
            return this.icon;
        }

        @NotNull
        public final String getNetworkId() {
            return this.networkId;
        }

        @NotNull
        public final String getNetworkName() {
            return this.networkName;
        }

        @NotNull
        public final String getNwStatus() {
            return this.nwStatus;
        }

        @NotNull
        public final String getTimezone() {
            return this.timezone;
        }

        public final int getTotalUnreadUserAlarms() {
            return this.totalUnreadUserAlarms;
        }

        public final int getTotalWirelessConnectedClients() {
            return this.totalWirelessConnectedClients;
        }

        @NotNull
        public final String getWirelessRegion() {
            return this.wirelessRegion;
        }

    }

    /**
     * The only non-final top-level field, and the only one with a setter.
     */
    @Nullable
    private ResponseModel response;
    /**
     * Kept as a String, so reading it as a count needs parsing, and the default "" cannot be
     * parsed as a number.
     */
    @NotNull
    private final String totalNetworks;
    /**
     * Starts as an empty list; when "networkInfo" is present Gson puts in the list it built, and
     * when absent the empty list remains, so the getter never yields null from a missing key.
     */
    @NotNull
    private final List<NetworkListResponse.NetworkInfoBean> networkInfo = new ArrayList();

    public NetworkListResponse() {
        // Gives totalNetworks "" so a reply without that key still meets the @NotNull contract.
        this.totalNetworks = "";
    }

    @Nullable
    public final ResponseModel getResponse() {
        return this.response;
    }

    /**
     * Lets code outside the JSON parse attach or replace the status object after deserialization;
     * passing null clears it.
     */
    public final void setResponse(@Nullable ResponseModel response) {
        this.response = response;
    }


    @NotNull
    public final String getTotalNetworks() {
        return this.totalNetworks;
    }

    /**
     * Returns the live list, not a copy; changing it changes this response object.
     */
    @NotNull
    public final List<NetworkListResponse.NetworkInfoBean> getNetworkInfo() {
        return this.networkInfo;
    }

}
