/*
 * Holds a tree of serializable value objects describing IPsec VPN groups, together with a response
 * model. The root carries an optional Details, Details carries a list of groups, each group
 * carries hub fields, hub local and remote groups, hub connection names and a list of spoke
 * routers, and each spoke router carries connections, DPD options and local and remote groups.
 * Every class exposes only getters, and nothing here assigns a field except constructors and field
 * initializers. So any value other than the defaults must arrive from outside these constructors,
 * for example through Java deserialization, which restores fields (final ones included) without
 * running a Serializable class's own constructor. Readers walk down from getDetails through the
 * nested getters and must handle each nullable branch.
 */
package com.android.netgeargenie.pr;

import com.android.netgeargenie.models.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Root of the tree; both fields start null and nothing here sets them, so a freshly constructed
 * instance returns null from both getters.
 */
public final class PrIpSecVpnGroupListModel implements Serializable {

    /**
     * Stays null unless filled from outside; when present, getIpSecVpnGroup gives the group list.
     */
    @Nullable
    private Details details;

    /**
     * Java serialization of the root writes this object too, so its class must implement
     * Serializable whenever the field is non-null, or writing throws NotSerializableException.
     */
    @Nullable
    private ResponseModel response;

    @Nullable
    public final Details getDetails() {
        return details;
    }

    @Nullable
    public final ResponseModel getResponse() {
        return response;
    }

    /**
     * Wrapper around the group list; the list is created empty at construction, so a Details with
     * no groups yields an empty list rather than null.
     */
    public static final class Details implements Serializable {

        @NotNull
        private final List<IpSecVpnGroup> ipSecVpnGroup = new ArrayList<>();

        /**
         * Returns the backing list itself, not a copy, so additions or removals by a caller show
         * up in this Details and in anything serialized from it afterwards.
         */
        @NotNull
        public final List<IpSecVpnGroup> getIpSecVpnGroup() {
            return ipSecVpnGroup;
        }

        /**
         * One VPN group: hub-side strings, optional hub local and remote groups, a list of hub
         * connection names and a list of spoke routers, plus createdAt and editSupp, whose fields
         * are declared at the end of the class.
         */
        public static final class IpSecVpnGroup implements Serializable {

            /**
             * Null until set from outside; callers reading its identifier type or address must
             * check for null first.
             */
            @Nullable
            private HubLocalGroup hubLocalGroup;

            @Nullable
            private HubRemoteGroup hubRemoteGroup;

            @NotNull
            private final String groupId;

            @NotNull
            private final String groupName;

            @NotNull
            private final String hbFailureStatus;

            /**
             * Sets every final String field to the empty string so none is null after
             * construction. The two lists are already non-null because field initializers run
             * before this body, whatever their position in the source. createdAt and editSupp keep
             * the Java defaults 0 and false. Leaving a final String out of this body would not
             * compile, since each must be assigned exactly once.
             */
            public IpSecVpnGroup() {
                groupId = "";
                groupName = "";
                hbFailureStatus = "";
                hubDevHealth = "";
                hubNetworkId = "";
                hubRouter = "";
                hubSerialNo = "";
            }

            /**
             * Returns the raw long as stored; a default-constructed group gives 0, and no unit is
             * applied or checked here.
             */
            public final long getCreatedAt() {
                return createdAt;
            }

            /**
             * False on a default-constructed group, since the field is a plain boolean that
             * nothing here sets.
             */
            public final boolean getEditSupp() {
                return editSupp;
            }

            @NotNull
            public final String getGroupId() {
                return groupId;
            }

            @NotNull
            public final String getGroupName() {
                return groupName;
            }

            @NotNull
            public final String getHbFailureStatus() {
                return hbFailureStatus;
            }

            /**
             * Like the spoke router list, this returns the live backing list, empty by default and
             * never null.
             */
            @NotNull
            public final List<String> getHubConnName() {
                return hubConnName;
            }

            @NotNull
            public final String getHubDevHealth() {
                return hubDevHealth;
            }

            @Nullable
            public final HubLocalGroup getHubLocalGroup() {
                return hubLocalGroup;
            }

            @NotNull
            public final String getHubNetworkId() {
                return hubNetworkId;
            }

            @Nullable
            public final HubRemoteGroup getHubRemoteGroup() {
                return hubRemoteGroup;
            }

            @NotNull
            public final String getHubRouter() {
                return hubRouter;
            }

            @NotNull
            public final String getHubSerialNo() {
                return hubSerialNo;
            }

            /**
             * Live backing list of spoke routers; an empty list means no spokes, and changes made
             * by the caller change this group.
             */
            @NotNull
            public final List<SpokeRouter> getSpokeRouter() {
                return spokeRouter;
            }

            /**
             * Hub-side local group holding an identifier type and an IP address as plain strings,
             * both empty by default; no parsing or validation of either happens here.
             */
            public static final class HubLocalGroup implements Serializable {

                @NotNull
                private final String identifierType;

                @NotNull
                private final String ipAddress;

                public HubLocalGroup() {
                    identifierType = "";
                    ipAddress = "";
                }

                @NotNull
                public final String getIdentifierType() {
                    return identifierType;
                }

                @NotNull
                public final String getIpAddress() {
                    return ipAddress;
                }

            }

            /**
             * Same shape as HubLocalGroup but a separate class, so the two are not interchangeable
             * as Java types even though their fields match.
             */
            public static final class HubRemoteGroup implements Serializable {

                @NotNull
                private final String identifierType;

                @NotNull
                private final String ipAddress;

                public HubRemoteGroup() {
                    identifierType = "";
                    ipAddress = "";
                }

                @NotNull
                public final String getIdentifierType() {
                    return identifierType;
                }

                @NotNull
                public final String getIpAddress() {
                    return ipAddress;
                }

            }

            /**
             * One spoke router in a group, with its own connection list, optional DPD options,
             * optional local and remote groups, an int isNewlyAdded and a set of string fields
             * that default to empty.
             */
            public static final class SpokeRouter implements Serializable {

                /**
                 * Created empty with the object, so getConnections never returns null; a spoke
                 * with no connections yields an empty list.
                 */
                @NotNull
                private final List<Connection> connections = new ArrayList<>();

                @Nullable
                private DpdOptions dpdOptions;

                /**
                 * A plain int defaulting to 0; no code here limits it to any range.
                 */
                private int isNewlyAdded;

                @Nullable
                private LocalGroup localGroup;

                @Nullable
                private RemoteGroup remoteGroup;

                @NotNull
                private final String deviceId;

                @NotNull
                private final String deviceName;

                @NotNull
                private final String failureStatus;

                @NotNull
                private final String interfaceKey;

                @NotNull
                private final String natSettings;

                @NotNull
                private final String networkId;

                @NotNull
                private final String networkName;

                @NotNull
                private final String serialNo;

                @NotNull
                private final String spokeDevHealth;

                @NotNull
                private final String spokeDevice;

                @NotNull
                private final String spokeNetworkId;

                /**
                 * Gives each of the eleven final String fields an empty string; the connection
                 * list is already set by its initializer, and the three nullable references stay
                 * null.
                 */
                public SpokeRouter() {
                    deviceId = "";
                    deviceName = "";
                    failureStatus = "";
                    interfaceKey = "";
                    natSettings = "";
                    networkId = "";
                    networkName = "";
                    serialNo = "";
                    spokeDevHealth = "";
                    spokeDevice = "";
                    spokeNetworkId = "";
                }

                /**
                 * Returns the backing list, not a copy, so caller changes affect this spoke
                 * router.
                 */
                @NotNull
                public final List<Connection> getConnections() {
                    return connections;
                }

                @NotNull
                public final String getDeviceId() {
                    return deviceId;
                }

                @NotNull
                public final String getDeviceName() {
                    return deviceName;
                }

                /**
                 * Null until set from outside; a caller must check before reading delay, detection
                 * time, enabled or action.
                 */
                @Nullable
                public final DpdOptions getDpdOptions() {
                    return dpdOptions;
                }

                @NotNull
                public final String getFailureStatus() {
                    return failureStatus;
                }

                @NotNull
                public final String getInterfaceKey() {
                    return interfaceKey;
                }

                @Nullable
                public final LocalGroup getLocalGroup() {
                    return localGroup;
                }

                @NotNull
                public final String getNatSettings() {
                    return natSettings;
                }

                @NotNull
                public final String getNetworkId() {
                    return networkId;
                }

                @NotNull
                public final String getNetworkName() {
                    return networkName;
                }

                @Nullable
                public final RemoteGroup getRemoteGroup() {
                    return remoteGroup;
                }

                @NotNull
                public final String getSerialNo() {
                    return serialNo;
                }

                @NotNull
                public final String getSpokeDevHealth() {
                    return spokeDevHealth;
                }

                @NotNull
                public final String getSpokeDevice() {
                    return spokeDevice;
                }

                @NotNull
                public final String getSpokeNetworkId() {
                    return spokeNetworkId;
                }

                /**
                 * Returns the stored int unchanged, 0 by default; no conversion to boolean happens
                 * here.
                 */
                public final int isNewlyAdded() {
                    return isNewlyAdded;
                }

                /**
                 * One connection of a spoke router; all nine fields are Strings, including enable
                 * and status, so any flag or state is kept as text.
                 */
                public static final class Connection implements Serializable {

                    @NotNull
                    private final String connName;

                    @NotNull
                    private final String enable;

                    @NotNull
                    private final String interfaceKey;

                    @NotNull
                    private final String ipAddress;

                    @NotNull
                    private final String ipType;

                    /**
                     * Holds the pre-shared key as a plain, non-transient String, so it is written
                     * out with the rest of the object whenever the object is serialized.
                     */
                    @NotNull
                    private final String preSharedKey;

                    @NotNull
                    private final String remoteDevMgmnt;

                    @NotNull
                    private final String status;

                    @NotNull
                    private final String subnet;

                    /**
                     * Assigns empty strings to all nine final fields, so every getter of a
                     * default-constructed connection returns an empty string rather than null.
                     */
                    public Connection() {
                        connName = "";
                        enable = "";
                        interfaceKey = "";
                        ipAddress = "";
                        ipType = "";
                        preSharedKey = "";
                        remoteDevMgmnt = "";
                        status = "";
                        subnet = "";
                    }

                    @NotNull
                    public final String getConnName() {
                        return connName;
                    }

                    @NotNull
                    public final String getEnable() {
                        return enable;
                    }

                    @NotNull
                    public final String getInterfaceKey() {
                        return interfaceKey;
                    }

                    @NotNull
                    public final String getIpAddress() {
                        return ipAddress;
                    }

                    @NotNull
                    public final String getIpType() {
                        return ipType;
                    }

                    @NotNull
                    public final String getPreSharedKey() {
                        return preSharedKey;
                    }

                    @NotNull
                    public final String getRemoteDevMgmnt() {
                        return remoteDevMgmnt;
                    }

                    @NotNull
                    public final String getStatus() {
                        return status;
                    }

                    @NotNull
                    public final String getSubnet() {
                        return subnet;
                    }
                }
                /**
                 * DPD settings for a spoke router; three int fields default to 0, and only
                 * dpdAction is set in the constructor, to the empty string.
                 */
                public static final class DpdOptions implements Serializable {

                    /**
                     * These three ints are not final, unlike dpdAction, and nothing here assigns
                     * them, so they read 0 unless set from outside.
                     */
                    private int dpdDelay;

                    private int dpdDetectionTime;

                    private int dpdEnabled;

                    @NotNull
                    private final String dpdAction;

                    public DpdOptions() {
                        dpdAction = "";
                    }

                    @NotNull
                    public final String getDpdAction() {
                        return dpdAction;
                    }

                    public final int getDpdDelay() {
                        return dpdDelay;
                    }

                    public final int getDpdDetectionTime() {
                        return dpdDetectionTime;
                    }

                    public final int getDpdEnabled() {
                        return dpdEnabled;
                    }
                }

                /**
                 * Spoke-side local group with an identifier type and an IP address kept as
                 * strings, mirroring HubLocalGroup in a separate class.
                 */
                public static final class LocalGroup implements Serializable {

                    @NotNull
                    private final String identifierType;

                    @NotNull
                    private final String ipAddress;

                    public LocalGroup() {
                        identifierType = "";
                        ipAddress = "";
                    }

                    @NotNull
                    public final String getIdentifierType() {
                        return identifierType;
                    }

                    @NotNull
                    public final String getIpAddress() {
                        return ipAddress;
                    }

                }

                /**
                 * Spoke-side remote group, same shape as LocalGroup, defaulting both fields to
                 * empty strings.
                 */
                public static final class RemoteGroup implements Serializable {

                    @NotNull
                    private final String identifierType;

                    @NotNull
                    private final String ipAddress;

                    public RemoteGroup() {
                        identifierType = "";
                        ipAddress = "";
                    }

                    @NotNull
                    public final String getIdentifierType() {
                        return identifierType;
                    }

                    @NotNull
                    public final String getIpAddress() {
                        return ipAddress;
                    }

                }

            }

            /**
             * Declared after the nested classes and the constructor, but still initialized before
             * the constructor body runs, so the list is non-null from the start.
             */
            @NotNull
            private final List<String> hubConnName = new ArrayList<>();

            @NotNull
            private final String hubDevHealth;

            @NotNull
            private final String hubNetworkId;

            @NotNull
            private final String hubRouter;

            @NotNull
            private final String hubSerialNo;

            /**
             * Same rule as hubConnName: created empty at construction and returned live by
             * getSpokeRouter.
             */
            @NotNull
            private final List<SpokeRouter> spokeRouter = new ArrayList<>();

            /**
             * Primitive long defaulting to 0; it is neither final nor assigned in this class.
             */
            private long createdAt;

            /**
             * Primitive boolean defaulting to false, read back by getEditSupp.
             */
            private boolean editSupp;

        }

    }

}
