package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.di.module.ActivityBuilder_BindABSTPProtocolView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindADDStaticRoute;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAPIPSettingsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddAirBridgeGroup;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddAirBridgeInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddEditOrganization;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAdvancedSettingsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeAboutView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeDeviceDashboard;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeGroup;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeGroupConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeGroupSummary;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeIMConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeInfoScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirbridgeUpnpList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAntennaAlignmentScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAvailableNetworksActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBr1000AttachedDeviceDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrHealth;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrHealthTraffic;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrHealthVpnGraph;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrLegendViewInfoView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrStatisticsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBuySubscriptions;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigurationScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigureNetworkWizard;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigureVLANNetworkConfStep2;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCountrySearchActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreatePoeSchedules;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceDiscoveryMode;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceModeActivty;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesNotificationsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindEditNetwork;
import com.android.netgeargenie.di.module.ActivityBuilder_BindEditNetworkLocation;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFactoryResetWarning;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFastRoamingActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFirmwareContinueModal;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthWiredFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInsightManagementSsidScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLagScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocalSwitchIpSettingsActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMacAuthenticationActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageEmailNotification;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageNotification;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManagePushNotification;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManagementSsidScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsAbout;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsClientListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsStatistics;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsTrafficDetailsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsWifiNetworks;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMoreFromNetgear;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNameYourDevice;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkConfStep1;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkConfStep3;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkConfigDhcpScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNoMacDetected;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOnBoardingDevicelistScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOtherDeviceDashboardScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPoeSchedules;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPowerLimit;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPoweraMangement;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrConnectivityStatus;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrDhcpSeversList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrGeneral;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrIpsecAndVpn;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrIpsecVpnGroupFragement;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrLedLegendView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrUsage;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrWanIpSettingScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrivacyPolicy;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRadiusConf;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRadiusConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRateLimitActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRegisterMyDevice;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouteGatewayConfig;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouteVLANConfig;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouteVLANList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouterList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRoutingVLANList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSelectAirBridge;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetupWiFi;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSingleDeviceList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSpanningTreeConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindStaticRouteVLANList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSubscriptionDetailsView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSupportActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSysLogConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTimeZoneSelectActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTrafficFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUnmanagedDeviceDashboard;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUpdateDevicePassword;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUrlFiltering;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVlanNetworkList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWirelessMacAccessControl;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWirelessMacAccessManagement;

import javax.inject.Provider;

/**
 * Holds one javax.inject Provider for each screen subcomponent Factory, plus one Provider for the
 * Application. The class is final and every field is private, so only code inside this class can
 * set or read these providers. A new screen binding therefore needs three things that match
 * exactly: its import, a field here, and the nested Subcomponent.Factory type. Field suffixes are
 * not uniform. Names ending in "Factory" and names ending in "FactoryProvider" both hold a
 * Provider, so get() must be called before any Factory is available.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * get() returns the Factory nested in WifiFragmentSubcomponent. That Factory, not this
     * Provider, is what creates the subcomponent.
     */
    private Provider<ActivityBuilder_BindWifiFragment.WifiFragmentSubcomponent.Factory>
            wifiFragmentFactoryProvider;

    private Provider< ActivityBuilder_BindSpanningTreeConfiguration.SpanningTreeConfigurationSubcomponent.Factory>
            spanningTreeConfigurationFactoryProvider;

    private Provider<ActivityBuilder_BindUpdateDevicePassword.UpdateDevicePasswordSubcomponent.Factory>
            updateDevicePasswordFactoryProvider;

    private Provider<ActivityBuilder_BindFactoryResetWarning.FactoryResetWarningSubcomponent.Factory>
            factoryResetWarningFactoryProvider;

    private Provider<
                    ActivityBuilder_BindBr1000AttachedDeviceDetails
                            .Br1000AttachedDeviceDetailsSubcomponent.Factory>
            br1000AttachedDeviceDetailsFactoryProvider;

    private Provider<
                    ActivityBuilder_BindHealthWiredFragment.HealthWiredFragmentSubcomponent.Factory>
            healthWiredFragmentFactoryProvider;

    private Provider<ActivityBuilder_BindSetupWiFi.SetupWiFiSubcomponent.Factory>
            setupWiFiFactoryProvider;

    private Provider<ActivityBuilder_BindWifiListScreen.WifiListScreenSubcomponent.Factory>
            wifiListScreenFactoryProvider;

    private Provider<
                    ActivityBuilder_BindFirmwareContinueModal.FirmwareContinueModalSubcomponent
                            .Factory>
            firmwareContinueModalFactoryProvider;

    private Provider<
                    ActivityBuilder_BindBrLegendViewInfoView.BrLegendViewInfoSubcomponent.Factory>
            brLegendViewInfoFactoryProvider;

    /**
     * The field says brTrafficFragment, but the module is ActivityBuilder_BindTrafficFragment.
     * Search by the module name when tracing this binding.
     */
    private Provider<
                    ActivityBuilder_BindTrafficFragment.BrTrafficFragmentSubcomponent.Factory>
            brTrafficFragmentFactoryProvider;

    private Provider<
                    ActivityBuilder_BindAvailableNetworksActivity
                            .AvailableNetworksActivitySubcomponent.Factory>
            availableNetworksActivityFactoryProvider;

    private Provider<
                    ActivityBuilder_BindAirBridgeConfiguration
                            .AirBridgeConfigurationSubcomponent.Factory>
            airBridgeConfigurationFactoryProvider;

    /**
     * The nested type uses upper-case LAGScreenSubcomponent while the field is lagScreen. Type
     * references must keep the upper-case spelling.
     */
    private Provider<ActivityBuilder_BindLagScreen.LAGScreenSubcomponent.Factory>
            lagScreenFactoryProvider;

    private Provider<ActivityBuilder_BindNoMacDetected.NoMacDetectedSubcomponent.Factory>
            noMacDetectedFactoryProvider;

    private Provider<
                    ActivityBuilder_BindBrStatisticsFragment.BrStatisticsFragmentSubcomponent
                            .Factory>
            brStatisticsFragmentFactoryProvider;

    /**
     * This binding is separate from editNetworkLocationFactoryProvider below; each has its own
     * module and subcomponent.
     */
    private Provider<ActivityBuilder_BindEditNetwork.EditNetworkSubcomponent.Factory>
            editNetworkFactoryProvider;

    private Provider<
                    ActivityBuilder_BindConfigurationScreen.ConfigurationScreenSubcomponent.Factory>
            configurationScreenFactoryProvider;

    private Provider<
                    ActivityBuilder_BindLocalSwitchIpSettingsActivity
                            .LocalSwitchIpSettingsActivitySubcomponent.Factory>
            localSwitchIpSettingsActivityFactoryProvider;

    /**
     * The field uses prInfo while the nested type is PRInfoSubcomponent.
     */
    private Provider<ActivityBuilder_BindPrInfo.PRInfoSubcomponent.Factory> prInfoFactoryProvider;

    private Provider<
                    ActivityBuilder_BindDeviceDiscoveryMode.DeviceDiscoveryModeSubcomponent
                            .Factory>
            deviceDiscoveryModeFactoryProvider;

    private Provider<
                    ActivityBuilder_BindUnmanagedDeviceDashboard.UnmanagedDeviceDashboardSubcomponent
                            .Factory>
            unmanagedDeviceDashboardFactoryProvider;

    private Provider<
                    ActivityBuilder_BindManagementSsidScreen.ManagementSsidScreenSubcomponent
                            .Factory>
            managementSsidScreenFactoryProvider;

    /**
     * The nested type is MACAuthenticationActivitySubcomponent, with MAC in upper case, unlike the
     * field name.
     */
    private Provider<
                    ActivityBuilder_BindMacAuthenticationActivity
                            .MACAuthenticationActivitySubcomponent.Factory>
            macAuthenticationActivityFactoryProvider;

    private Provider<
                    ActivityBuilder_BindPrLedLegendView.PrLedLegendViewSubcomponent.Factory>
            prLedLegendViewFactoryProvider;

    private Provider<ActivityBuilder_BindFastRoamingActivity.FastRoamingSubcomponent.Factory>
            fastRoamingFactoryProvider;

    private Provider<ActivityBuilder_BindPoeSchedules.PoeSchedulesSubcomponent.Factory>
            poeSchedulesFactoryProvider;

    /**
     * The module and field say SelectAirBridge, but the nested type is
     * SelectAirBridgeGroupSubcomponent. It is a separate binding from
     * addAirBridgeGroupFactoryProvider and airBridgeGroupFactoryProvider.
     */
    private Provider<
                    ActivityBuilder_BindSelectAirBridge.SelectAirBridgeGroupSubcomponent.Factory>
            selectAirBridgeFactoryProvider;

    private Provider<ActivityBuilder_BindMoreFromNetgear.MoreFromNetgearSubcomponent.Factory>
            moreFromNetgearFactoryProvider;

    /**
     * The module is spelled ActivityBuilder_BindPrDhcpSeversList and the subcomponent
     * PrDhcpServersListSubcomponent. Both spellings must stay as they stand for the import and the
     * type to resolve.
     */
    private Provider<
                    ActivityBuilder_BindPrDhcpSeversList.PrDhcpServersListSubcomponent.Factory>
            prDhcpServersListFactoryProvider;

    /**
     * vlanListScreen comes from ActivityBuilder_BindRoutingVLANList. The similarly named
     * ActivityBuilder_BindRouteVLANList feeds routingActivityFactoryProvider instead, so the two
     * are easy to swap.
     */
    private Provider<ActivityBuilder_BindRoutingVLANList.VLANListScreenSubcomponent.Factory>
            vlanListScreenFactoryProvider;

    private Provider<
                    ActivityBuilder_BindCreatePoeSchedules.CreatePoeSchedulesSubcomponent.Factory>
            createPoeSchedulesFactoryProvider;

    private Provider<
                    ActivityBuilder_BindAddAirBridgeGroup.AddAirBridgeGroupSubcomponent.Factory>
            addAirBridgeGroupFactoryProvider;

    private Provider<ActivityBuilder_BindNameYourDevice.NameYourDeviceSubcomponent.Factory>
            nameYourDeviceFactoryProvider;

    private Provider<
                    ActivityBuilder_BindPrWanIpSettingScreen.PrWanIpSettingScreenSubcomponent
                            .Factory>
            prWanIpSettingScreenFactoryProvider;

    /**
     * This comes from ActivityBuilder_BindRouteVLANList and holds RoutingActivitySubcomponent, not
     * a VLAN list subcomponent.
     */
    private Provider<
                    ActivityBuilder_BindRouteVLANList.RoutingActivitySubcomponent.Factory>
            routingActivityFactoryProvider;

    /**
     * The location editor has its own Factory and does not share editNetworkFactoryProvider.
     */
    private Provider<
                    ActivityBuilder_BindEditNetworkLocation.EditNetworkLocationSubcomponent.Factory>
            editNetworkLocationFactoryProvider;

    /**
     * The module is BindAddAirBridgeInfo, but the nested type is AirBridgeInfoSubcomponent. It is
     * distinct from airBridgeInfoScreenFactory, which uses ActivityBuilder_BindAirBridgeInfoScreen
     * and AirBridgeInfoScreenSubcomponent.
     */
    private Provider<
                    ActivityBuilder_BindAddAirBridgeInfo.AirBridgeInfoSubcomponent.Factory>
            addAirBridgeInfoFactoryProvider;

    private Provider<
                    ActivityBuilder_BindOtherDeviceDashboardScreen
                            .OtherDeviceDashboardScreenSubcomponent.Factory>
            otherDeviceDashboardScreenFactory;

    private Provider<ActivityBuilder_BindPrUsage.PrUsageSubcomponent.Factory> prUsageFactory;

    /**
     * defaultStaticRoute comes from ActivityBuilder_BindStaticRouteVLANList. Adding a route goes
     * through the separate addStaticRouteFactoryProvider.
     */
    private Provider<
                    ActivityBuilder_BindStaticRouteVLANList.DefaultStaticRouteActivitySubcomponent
                            .Factory>
            defaultStaticRouteFactoryProvider;

    private Provider<
                    ActivityBuilder_BindManageEmailNotification
                            .ManageEmailNotificationSubcomponent.Factory>
            manageEmailNotificationFactoryProvider;

    private Provider<
                    ActivityBuilder_BindAirBridgeGroup.AirBridgeGroupsActivitySubcomponent.Factory>
            airBridgeGroupFactoryProvider;

    private Provider<ActivityBuilder_BindPowerLimit.PowerLimitSubcomponent.Factory>
            powerLimitFactory;

    private Provider<ActivityBuilder_BindPrGeneral.PrGeneralSubcomponent.Factory> prGeneralFactory;

    /**
     * The field says routeVlanConfig; the nested type is RoutingVLANConfigurationSubcomponent.
     */
    private Provider<
                    ActivityBuilder_BindRouteVLANConfig.RoutingVLANConfigurationSubcomponent
                            .Factory>
            routeVlanConfigFactoryProvider;

    /**
     * This is one of two radius bindings. ActivityBuilder_BindRadiusConfiguration yields
     * RadiusConfigurationSubcomponent here. ActivityBuilder_BindRadiusConf yields
     * RadiusConfigurationScreenSubcomponent in radiusConfigurationScreenFactoryProvider. Pick by
     * nested type, not by module name.
     */
    private Provider<
                    ActivityBuilder_BindRadiusConfiguration.RadiusConfigurationSubcomponent
                            .Factory>
            radiusConfigurationFactoryProvider;

    private Provider<
                    ActivityBuilder_BindAntennaAlignmentScreen.AntennaAlignmentScreenSubcomponent
                            .Factory>
            antennaAlignmentScreenFactory;

    private Provider<
                    ActivityBuilder_BindPrivacyPolicy.PrivacyPolicySubcomponent.Factory>
            privacyPolicyFactory;

    private Provider<
                    ActivityBuilder_BindPrConnectivityStatus.PrConnectivityStatusSubcomponent
                            .Factory>
            prConnectivityStatusFactory;

    /**
     * The field says routeGatewayConfig; the nested type is RoutingGatewayActivitySubcomponent.
     */
    private Provider<
                    ActivityBuilder_BindRouteGatewayConfig.RoutingGatewayActivitySubcomponent
                            .Factory>
            routeGatewayConfigFactoryProvider;

    private Provider<
                    ActivityBuilder_BindManageNotification.ManageNotificationSubcomponent.Factory>
            manageNotificationFactoryProvider;

    private Provider<
                    ActivityBuilder_BindAirBridgeDeviceDashboard
                            .AirBridgeDeviceDashboardSubcomponent.Factory>
            airBridgeDeviceDashboardFactory;

    private Provider<
                    ActivityBuilder_BindRateLimitActivity.RateLimitActivitySubcomponent.Factory>
            rateLimitActivityFactory;

    private Provider<ActivityBuilder_BindPrIpsecAndVpn.PrIpsecAndVpnSubcomponent.Factory>
            prIpsecAndVpnFactory;

    /**
     * The nested type is ADDStaticRouteActivitySubcomponent, with ADD in upper case.
     */
    private Provider<
                    ActivityBuilder_BindADDStaticRoute.ADDStaticRouteActivitySubcomponent.Factory>
            addStaticRouteFactoryProvider;

    private Provider<
                    ActivityBuilder_BindDevicesNotificationsFragment
                            .DevicesNotificationsFragmentSubcomponent.Factory>
            devicesNotificationsFactoryProvider;

    private Provider<
                    ActivityBuilder_BindAirbridgeUpnpList.AirbridgeUpnpListSubcomponent.Factory>
            airbridgeUpnpListFactory;

    private Provider<
                    ActivityBuilder_BindRegisterMyDevice.RegisterMyDeviceSubcomponent.Factory>
            registerMyDeviceFactory;

    /**
     * The module is spelled ActivityBuilder_BindPrIpsecVpnGroupFragement, while the nested type is
     * PrIPSecVpnGroupFragmentSubcomponent. The import uses the module spelling.
     */
    private Provider<
                    ActivityBuilder_BindPrIpsecVpnGroupFragement.PrIPSecVpnGroupFragmentSubcomponent
                            .Factory>
            prIpsecVpnGroupFragmentFactory;

    /**
     * The field says routerList, but the nested type is RouterSettingsSubcomponent.
     */
    private Provider<
                    ActivityBuilder_BindRouterList.RouterSettingsSubcomponent.Factory>
            routerListFactoryProvider;

    private Provider<
                    ActivityBuilder_BindManagePushNotification.ManagePushNotificationSubcomponent
                            .Factory>
            managePushNotificationFactoryProvider;

    private Provider<
                    ActivityBuilder_BindAirBridgeAboutView.AirBridgeAboutSubcomponent.Factory>
            airBridgeAboutFactory;

    private Provider<ActivityBuilder_BindSupportActivity.SupportActivitySubcomponent.Factory>
            supportActivityFactory;

    private Provider<
                    ActivityBuilder_BindAddEditOrganization.AddEditOrganizationSubcomponent.Factory>
            addEditOrganizationFactory;

    private Provider<ActivityBuilder_BindSingleDeviceList.SingleDeviceListSubcomponent.Factory>
            singleDeviceListFactoryProvider;

    private Provider<ActivityBuilder_BindNetworkConfStep3.NetworkConfStep3Subcomponent.Factory>
            networkConfStep3FactoryProvider;

    /**
     * This comes from ActivityBuilder_BindABSTPProtocolView, but the nested type drops "View":
     * ABSTPProtocolSubcomponent.
     */
    private Provider<ActivityBuilder_BindABSTPProtocolView.ABSTPProtocolSubcomponent.Factory>
            abstpProtocolFactory;

    private Provider<
                    ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices
                            .SetupCompleteForMyOtherNetgearDevicesSubcomponent.Factory>
            setupCompleteForMyOtherNetgearDevicesFactory;

    private Provider<ActivityBuilder_BindMhsInfo.MhsInfoSubcomponent.Factory> mhsInfoFactory;

    /**
     * This is one of three health bindings with differing case: BrHealthFragmentSubcomponent here,
     * BrHealthTrafficFragmentSubcomponent, and BRVpnGraphFragmentSubcomponent.
     */
    private Provider<ActivityBuilder_BindBrHealth.BrHealthFragmentSubcomponent.Factory>
            brHealthFactoryProvider;

    private Provider<
                    ActivityBuilder_BindConfigureNetworkWizard.ConfigureNetworkWizardSubcomponent
                            .Factory>
            configureNetworkWizardFactoryProvider;

    private Provider<
                    ActivityBuilder_BindAirBridgeGroupConfiguration
                            .AirBridgeGroupConfigurationSubcomponent.Factory>
            airBridgeGroupConfigurationFactory;

    private Provider<
                    ActivityBuilder_BindSysLogConfiguration.SysLogConfigurationSubcomponent.Factory>
            sysLogConfigurationFactory;

    private Provider<ActivityBuilder_BindMhsAbout.MhsAboutSubcomponent.Factory> mhsAboutFactory;

    private Provider<ActivityBuilder_BindUrlFiltering.UrlFilteringSubcomponent.Factory>
            urlFilteringFactoryProvider;

    private Provider<
                    ActivityBuilder_BindConfigureVLANNetworkConfStep2
                            .ConfigureVLANNetworkConfStep2Subcomponent.Factory>
            configureVlanNetworkConfStep2FactoryProvider;

    private Provider<
                    ActivityBuilder_BindAirBridgeIMConfiguration
                            .AirBridgeIMConfigurationSubcomponent.Factory>
            airBridgeIMConfigurationFactory;

    /**
     * Access control and access management are two bindings: WirelessMACAccessControlSubcomponent
     * here and WirelessMACAccessManagementSubcomponent further down.
     */
    private Provider<
                    ActivityBuilder_BindWirelessMacAccessControl.WirelessMACAccessControlSubcomponent
                            .Factory>
            wirelessMacAccessControlFactory;

    private Provider<ActivityBuilder_BindMhsStatistics.MhsStatisticsSubcomponent.Factory>
            mhsStatisticsFactory;

    private Provider<
                    ActivityBuilder_BindBrHealthTraffic.BrHealthTrafficFragmentSubcomponent.Factory>
            brHealthTrafficFactoryProvider;

    private Provider<
                    ActivityBuilder_BindNetworkConfigDhcpScreen.NetworkConfigDHCPScreenSubcomponent
                            .Factory>
            networkConfigDhcpScreenFactoryProvider;

    private Provider<
                    ActivityBuilder_BindAirBridgeGroupSummary.AirBridgeGroupSummarySubcomponent
                            .Factory>
            airBridgeGroupSummaryFactory;

    private Provider<
                    ActivityBuilder_BindWirelessMacAccessManagement
                            .WirelessMACAccessManagementSubcomponent.Factory>
            wirelessMacAccessManagementFactory;

    private Provider<ActivityBuilder_BindMhsWifiNetworks.MhsWifiNetworksSubcomponent.Factory>
            mhsWifiNetworksFactory;

    /**
     * The field says brVpnGraph; the module is ActivityBuilder_BindBrHealthVpnGraph, and the
     * nested type starts with upper-case BR.
     */
    private Provider<
                    ActivityBuilder_BindBrHealthVpnGraph.BRVpnGraphFragmentSubcomponent.Factory>
            brVpnGraphFactoryProvider;

    private Provider<ActivityBuilder_BindNetworkConfStep1.NetworkConfStep1Subcomponent.Factory>
            networkConfStep1FactoryProvider;

    private Provider<
                    ActivityBuilder_BindInsightManagementSsidScreen
                            .InsightManagementSSIDSubcomponent.Factory>
            insightManagementSsidFactory;

    private Provider<
                    ActivityBuilder_BindCountrySearchActivity.CountrySearchActivitySubcomponent
                            .Factory>
            countrySearchActivityFactory;

    private Provider<
                    ActivityBuilder_BindMhsClientListScreen.MhsClientListScreenSubcomponent.Factory>
            mhsClientListScreenFactory;

    /**
     * The module is spelled ActivityBuilder_BindPoweraMangement, while the nested type is
     * PowerManagementSubcomponent. Searching for the field name will not find the module.
     */
    private Provider<ActivityBuilder_BindPoweraMangement.PowerManagementSubcomponent.Factory>
            powerManagementFactoryProvider;

    private Provider<
                    ActivityBuilder_BindVlanNetworkList.VlanNetworkListSubcomponent.Factory>
            vlanNetworkListFactoryProvider;

    private Provider<
                    ActivityBuilder_BindAPIPSettingsScreen.APIPSettingsSubcomponent.Factory>
            apipSettingsFactoryProvider;

    private Provider<
                    ActivityBuilder_BindTimeZoneSelectActivity.TimeZoneSelectActivitySubcomponent
                            .Factory>
            timeZoneSelectActivityFactoryProvider;

    private Provider<
                    ActivityBuilder_BindMhsTrafficDetailsScreen
                            .MhsTrafficDetailsScreenSubcomponent.Factory>
            mhsTrafficDetailsScreenFactory;

    /**
     * The module is ActivityBuilder_BindRadiusConf, not ActivityBuilder_BindRadiusConfiguration.
     * The nested type is RadiusConfigurationScreenSubcomponent.
     */
    private Provider<
                    ActivityBuilder_BindRadiusConf.RadiusConfigurationScreenSubcomponent.Factory>
            radiusConfigurationScreenFactoryProvider;

    private Provider<
                    ActivityBuilder_BindBuySubscriptions.BuySubscriptionsSubcomponent.Factory>
            buySubscriptionsFactoryProvider;

    private Provider<
                    ActivityBuilder_BindAdvancedSettingsScreen.AdvancedSettingsSubcomponent.Factory>
            advancedSettingsFactoryProvider;

    /**
     * This is separate from addAirBridgeInfoFactoryProvider, even though both names mention air
     * bridge info.
     */
    private Provider<
                    ActivityBuilder_BindAirBridgeInfoScreen.AirBridgeInfoScreenSubcomponent.Factory>
            airBridgeInfoScreenFactory;

    /**
     * This is the only field whose Provider yields something other than a subcomponent Factory; it
     * supplies the Application instance.
     */
    private Provider<Application> applicationProvider;

    /**
     * The module is spelled ActivityBuilder_BindDeviceModeActivty, but the nested type is
     * DeviceModeFragmentSubcomponent.
     */
    private Provider<ActivityBuilder_BindDeviceModeActivty.DeviceModeFragmentSubcomponent.Factory>
            deviceModeFragmentFactoryProvider;

    private Provider<
                    ActivityBuilder_BindSubscriptionDetailsView.SubscriptionDetailsViewSubcomponent
                            .Factory>
            subscriptionDetailsViewFactoryProvider;

    /**
     * ActivityBuilder_BindOnBoardingDevicelistScreen holds
     * OnBoardingAirBridgeDeviceListSubcomponent. The module name has a lower-case "list"; the
     * nested type has an upper-case "List".
     */
    private Provider<
                    ActivityBuilder_BindOnBoardingDevicelistScreen
                            .OnBoardingAirBridgeDeviceListSubcomponent.Factory>
            onBoardingAirBridgeDeviceListFactoryProvider;

}
