/*
 * Serializable data holder for an OpenVPN server configuration, nested as PrOpenVpnModel, then
 * optional Details, then optional OpenVPN, alongside an optional ResponseModel. OpenVPN carries
 * scalar settings as ints and Strings, a list of split-tunnel routes, and three optional
 * sub-groups for DNS servers, the IP pool and the TAP DHCP range. Lombok @Getter generates
 * read-only accessors, and no setters are declared. Each no-arg constructor gives every @NotNull
 * String the value "" and the route list an empty ArrayList, so those getters return non-null
 * values even when nothing else fills them.
 */
package com.android.netgeargenie.pr;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Getter
public final class PrOpenVpnModel implements Serializable {

    @Nullable
    private Details details;

    @Getter
    public static final class Details implements Serializable {

        @Nullable
        private OpenVPN openVPN;

        @Getter
        public static final class OpenVPN implements Serializable {

            /**
             * Flags such as enabled, duplicateConnectionEnabled, splitTunnelEnabled and
             * clientIsolation are kept as ints rather than booleans, so callers must compare them
             * numerically.
             */
            private int enabled;

            @NotNull
            private final String serverCertificate;

            @NotNull
            private final String name;

            private int id;

            private int port;

            @NotNull
            private final String protocol;

            @NotNull
            private final String serviceMode;

            @NotNull
            private final String serverAddress;

            private int duplicateConnectionEnabled;

            private int duplicateConnectionLimit;

            private int splitTunnelEnabled;

            /**
             * Read by PrOpenVpnSplitTunnelAdapter, where each element becomes one row showing its
             * ipAddress and netmask.
             */
            @NotNull
            private final List<SplitTunnel> splitTunnel;

            @NotNull
            private final String dnsServerType;

            /**
             * The nullable sub-objects (dnsServers, ipPoolRange, tapIpRange) have no default in
             * the constructor and stay null unless filled, so callers must null-check them before
             * calling their getters.
             */
            @Nullable
            private DnsServers dnsServers;

            @NotNull
            private final String defaultDomain;

            private int clientIsolation;

            @Nullable
            private IpPoolRange ipPoolRange;

            @NotNull
            private final String tapVlanInterface;

            @Nullable
            private TapIpRange tapIpRange;

            /**
             * Because these String and list fields are final, the values assigned here are the
             * only ones the shown code ever gives them; an empty string therefore means the value
             * was never supplied.
             */
            public OpenVPN() {
                defaultDomain = "";
                dnsServerType = "";
                name = "";
                protocol = "";
                serverAddress = "";
                serverCertificate = "";
                serviceMode = "";
                // A mutable ArrayList, so a caller holding the getter's result can add or remove
                // routes on this same instance.
                splitTunnel = new ArrayList<>();
                tapVlanInterface = "";
            }

            @Getter
            public static final class SplitTunnel implements Serializable {
                @NotNull
                private final String ipAddress;

                @NotNull
                private final String netmask;

                /**
                 * Same empty-string defaulting as the outer constructor, so a route with no data
                 * shows blank text rather than failing.
                 */
                public SplitTunnel() {
                    ipAddress = "";
                    netmask = "";
                }

            }

            @Getter
            public static final class DnsServers implements Serializable {
                @NotNull
                private final String primaryDnsServer;

                @NotNull
                private final String secondaryDnsServer;

                public DnsServers() {
                    primaryDnsServer = "";
                    secondaryDnsServer = "";
                }
            }

            @Getter
            public static final class IpPoolRange implements Serializable {

                @NotNull
                private final String ipAddress;


                @NotNull
                private final String netmask;

                public IpPoolRange() {
                    ipAddress = "";
                    netmask = "";
                }

            }

            @Getter
            public static final class TapIpRange implements Serializable {

                @NotNull
                private final String tapDhcpStart;

                @NotNull
                private final String tapDhcpEnd;

                public TapIpRange() {
                    tapDhcpStart = "";
                    tapDhcpEnd = "";
                }

            }

        }
    }

    /**
     * Sits at the top level next to details, not inside it, so it can be present even when details
     * is null.
     */
    @Nullable
    private ResponseModel response;
}
