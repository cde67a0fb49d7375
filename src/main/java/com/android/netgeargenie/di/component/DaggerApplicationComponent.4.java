package com.android.netgeargenie.di.component;

import com.android.netgeargenie.advancepoe.PowerManagement;
import com.android.netgeargenie.airbridgestandalone.ConnectToSSID;
import com.android.netgeargenie.airbridgestandalone.DeviceOnboardingRequired;
import com.android.netgeargenie.airbridgestandalone.HelpScreen;
import com.android.netgeargenie.airbridgestandalone.ScanSSIDOptionScreen;
import com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword.UpdateDevicePassword;
import com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan.AirbridgeUpnpList;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AirBridgeDeviceDashboard;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentScreen;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.PingTest;
import com.android.netgeargenie.airbridgestandalone.configuration.AdvancedSettings;
import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeConfiguration;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationScreen;
import com.android.netgeargenie.airbridgestandalone.configuration.LocationSettings;
import com.android.netgeargenie.airbridgestandalone.configuration.ManagementSsidScreen;
import com.android.netgeargenie.airbridgestandalone.configuration.WifiSettings;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DefaultConnect;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFound;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.UpdateSSIDPassword;
import com.android.netgeargenie.airbridgestandalone.wifinetworks.WifiListScreen;
import com.android.netgeargenie.br.BRInfo;
import com.android.netgeargenie.br.BrLegendViewInfo;
import com.android.netgeargenie.br.about.BrAndPrAbout;
import com.android.netgeargenie.br.attcheddevices.Br1000AttachedDeviceDetails;
import com.android.netgeargenie.br.attcheddevices.BrAttachedDevicesFragment;
import com.android.netgeargenie.br.brtraffic.BrTrafficFragment;
import com.android.netgeargenie.br.dhcpserver.DHCPServersListScreen;
import com.android.netgeargenie.br.dhcpserver.DhcpLanIPSettingsScreen;
import com.android.netgeargenie.br.health.BRVpnGraphFragment;
import com.android.netgeargenie.br.health.BrHealthFragment;
import com.android.netgeargenie.br.health.BrHealthTrafficFragment;
import com.android.netgeargenie.br.health.PrIPSecVpnGroupFragment;
import com.android.netgeargenie.br.portconfig.BrPortStatus;
import com.android.netgeargenie.br.portconfig.PortConfigScreen;
import com.android.netgeargenie.br.router.RouterSettings;
import com.android.netgeargenie.br.statistics.BrStatisticsFragment;
import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDevicesToVPN;
import com.android.netgeargenie.br.vpn.createvpngroup.CreateVpnGroupFragment;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListActivity;
import com.android.netgeargenie.br.vpn.vpntunnel.EditTunnelDetailFragment;
import com.android.netgeargenie.br.vpn.vpntunnel.VpnTunnelDetailFragment;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory.VPNUserHistoryScreen;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist.VPNUsersListScreen;
import com.android.netgeargenie.br.wanipsettings.WanIpSettingFragment;
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevices;
import com.android.netgeargenie.bulkdeployment.insufficientcredits.InsufficientCreditsScreen;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.NoMacDetected;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.ScanBarQrCodeActivity;
import com.android.netgeargenie.bulkdeployment.scanneddevicelist.ScannedDeviceList;
import com.android.netgeargenie.bulkdeployment.setupinprogress.BulkAddSetupInProgress;
import com.android.netgeargenie.bulkdeployment.setupinprogress.SetupInProgressDetailsScreen;
import com.android.netgeargenie.configbackup.ConfigBackupListActivity;
import com.android.netgeargenie.connectedclientslist.ClientDataScreen;
import com.android.netgeargenie.connectedclientslist.ClientRoamingHistoryScreen;
import com.android.netgeargenie.connectedclientslist.ClientsListScreen;
import com.android.netgeargenie.customerrequests.CustomerAccountList;
import com.android.netgeargenie.customerrequests.details.CustomerAccountDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddAirBridgeGroup;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddAirBridgeInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAvailableNetworksActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBr1000AttachedDeviceDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrLegendViewInfoView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrStatisticsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigurationScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreatePoeSchedules;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceDiscoveryMode;
import com.android.netgeargenie.di.module.ActivityBuilder_BindEditNetwork;
import com.android.netgeargenie.di.module.ActivityBuilder_BindEditNetworkLocation;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFactoryResetWarning;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFastRoamingActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFirmwareContinueModal;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthWiredFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLagScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocalSwitchIpSettingsActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMacAuthenticationActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManagementSsidScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMoreFromNetgear;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNameYourDevice;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNoMacDetected;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPoeSchedules;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrDhcpSeversList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrLedLegendView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrWanIpSettingScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouteVLANList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRoutingVLANList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSelectAirBridge;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetupWiFi;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSpanningTreeConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTrafficFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUnmanagedDeviceDashboard;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUpdateDevicePassword;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiListScreen;
import com.android.netgeargenie.firmware.FirmwareManagementActivity;
import com.android.netgeargenie.firmware.firmwarepolicy.FwPolicyActivity;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.fragment.DevicesNotificationsFragment;
import com.android.netgeargenie.fragment.DiagnosticsMode;
import com.android.netgeargenie.fragment.HealthAPClientTrafficDetails;
import com.android.netgeargenie.fragment.HealthFragment;
import com.android.netgeargenie.fragment.HealthWiredFragment;
import com.android.netgeargenie.fragment.HealthWirelessFragment;
import com.android.netgeargenie.fragment.LocalApDashboardFragment;
import com.android.netgeargenie.fragment.LocalDashboardFragment;
import com.android.netgeargenie.fragment.LocalSwitchDashboardFragment;
import com.android.netgeargenie.fragment.RadioAndChannel;
import com.android.netgeargenie.insightwhatsnew.WhatsNewInInsight;
import com.android.netgeargenie.insightwhatsnew.WhatsNewScreen;
import com.android.netgeargenie.lag.CreateNewLag;
import com.android.netgeargenie.mhs.MhsClientListScreen;
import com.android.netgeargenie.mhs.MhsInfo;
import com.android.netgeargenie.mhs.MhsTrafficDetailsScreen;
import com.android.netgeargenie.mhs.MhsWifiNetworks;
import com.android.netgeargenie.mhs.about.MhsAbout;
import com.android.netgeargenie.mhs.statistics.MhsStatistics;
import com.android.netgeargenie.networksfragment.NetworksFragment;
import com.android.netgeargenie.notifications.NotificationsFragment;
import com.android.netgeargenie.notifications.notificationfiltering.GlobalSettings;
import com.android.netgeargenie.notifications.notificationfiltering.LocationNotificationSettings;
import com.android.netgeargenie.notifications.notificationfiltering.ManageNotificationsAdv;
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions;
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalActivity;
import com.android.netgeargenie.opensourcelicense.OpenSourceLicenseAndTC;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetwork;
import com.android.netgeargenie.orbipro.detectsatellite.DetectingSatellites;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeFragment;
import com.android.netgeargenie.orbipro.orbilanipsettings.OrbiLanIpSettings;
import com.android.netgeargenie.orbipro.orbiwanipsettings.OrbiWanIpSettings;
import com.android.netgeargenie.orbipro.satellite.SatelliteInfo;
import com.android.netgeargenie.orbipro.satellite.Satellites;
import com.android.netgeargenie.orbipro.setupsecurityquestions.SetUpSecurityQuestions;
import com.android.netgeargenie.orbipro.traffic.OrbiTraffic;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNetwork;
import com.android.netgeargenie.orbipro.wifinetwork.wifissiddetails.OrbiSsidDetails;
import com.android.netgeargenie.pr.PRInfo;
import com.android.netgeargenie.pr.PrConnectivityStatus;
import com.android.netgeargenie.pr.PrDhcpServersList;
import com.android.netgeargenie.pr.PrGeneral;
import com.android.netgeargenie.pr.PrIpsecAndVpn;
import com.android.netgeargenie.pr.PrLedLegendView;
import com.android.netgeargenie.pr.prwanipsettings.PrWanIpSettingScreen;
import com.android.netgeargenie.pr.usage.PrUsage;
import com.android.netgeargenie.pro.managerowner.ManagerOwnerScreen;
import com.android.netgeargenie.pro.organization.AddEditOrganization;
import com.android.netgeargenie.pro.organization.OrganizationList;
import com.android.netgeargenie.purchasehistory.PurchaseHistory;
import com.android.netgeargenie.purchasehistory.details.PurchaseHistoryDetails;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationScreen;
import com.android.netgeargenie.registrationkey.RegistrationKeyScreen;
import com.android.netgeargenie.rmadevices.RMAOptionsScreen;
import com.android.netgeargenie.rmadevices.RMASelectBackupScreen;
import com.android.netgeargenie.rmadevices.RMASelectDeviceScreen;
import com.android.netgeargenie.samrtproswitches.ManageWithInsight;
import com.android.netgeargenie.samrtproswitches.ShowIMCapable;
import com.android.netgeargenie.selectorganization.SelectOrganization;
import com.android.netgeargenie.services.MyFirebaseMessagingService;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.snmp.SNMPScreen;
import com.android.netgeargenie.splash.SplashActivity;
import com.android.netgeargenie.ssid.ManageSsidActivity;
import com.android.netgeargenie.staticroute.ADDStaticRouteActivity;
import com.android.netgeargenie.staticroute.DefaultStaticRouteActivity;
import com.android.netgeargenie.staticroute.RoutingActivity;
import com.android.netgeargenie.staticroute.RoutingGatewayActivity;
import com.android.netgeargenie.staticroute.RoutingVLANConfiguration;
import com.android.netgeargenie.stp.SpanningTreeConfiguration;
import com.android.netgeargenie.subscription.CurrentSubscriptionView;
import com.android.netgeargenie.subscription.DeviceCreditPacksListView;
import com.android.netgeargenie.subscription.SubscriptionDetailsView;
import com.android.netgeargenie.subscription.icpsubscription.InstantCPServicesListScreen;
import com.android.netgeargenie.subscription.icpsubscription.InstantCaptivePortalSubscription;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBilling;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingHelp;
import com.android.netgeargenie.subscription.vpnsubscription.VpnServicesDetailsView;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VpnServicesListScreen;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.vpngroupdetails.VpnServiceGroupDetailsView;
import com.android.netgeargenie.technicalsupportmode.TechnicalSupportMode;
import com.android.netgeargenie.troubleshoot.TroubleshootOptionActivity;
import com.android.netgeargenie.troubleshoot.dnslookup.DNSLookup;
import com.android.netgeargenie.troubleshoot.ooklaspeedtest.OoklaSpeedTest;
import com.android.netgeargenie.troubleshoot.pingtest.PingTestActivity;
import com.android.netgeargenie.troubleshoot.traceroute.TraceRoute;
import com.android.netgeargenie.view.ACLActivity;
import com.android.netgeargenie.view.APIPSettings;
import com.android.netgeargenie.view.APInfo;
import com.android.netgeargenie.view.AboutScreen;
import com.android.netgeargenie.view.AccessManagementScreen;
import com.android.netgeargenie.view.AccountManagement;
import com.android.netgeargenie.view.AclAccessManagementScreen;
import com.android.netgeargenie.view.AddDeviceOptionsScreen;
import com.android.netgeargenie.view.AddNetworkScreen;
import com.android.netgeargenie.view.AddVLAN;
import com.android.netgeargenie.view.ApOrbiStatistics;
import com.android.netgeargenie.view.ApplyScheduleToPorts;
import com.android.netgeargenie.view.AvailableNetworksActivity;
import com.android.netgeargenie.view.BarCodeScannerActivity;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.CameraAndGalleryActivity;
import com.android.netgeargenie.view.ConfigureVLAN;
import com.android.netgeargenie.view.ConnectPhoneToWiFi;
import com.android.netgeargenie.view.ConnectViaMeshActivity;
import com.android.netgeargenie.view.CreatePoeSchedules;
import com.android.netgeargenie.view.CreditAllocationScreen;
import com.android.netgeargenie.view.CustomCameraActivity;
import com.android.netgeargenie.view.DeletePoeScheduleWarning;
import com.android.netgeargenie.view.DeviceDiscoveryMode;
import com.android.netgeargenie.view.DeviceIPAddress;
import com.android.netgeargenie.view.EditNetwork;
import com.android.netgeargenie.view.EditNetworkLocation;
import com.android.netgeargenie.view.FactoryResetWarning;
import com.android.netgeargenie.view.FirmwareContinueModal;
import com.android.netgeargenie.view.GroupPortConfigWizard;
import com.android.netgeargenie.view.IPACLActivity;
import com.android.netgeargenie.view.IntroInsightApp;
import com.android.netgeargenie.view.IpAclAccessManagementScreen;
import com.android.netgeargenie.view.LAGScreen;
import com.android.netgeargenie.view.LocalSwitchIpSettingsActivity;
import com.android.netgeargenie.view.MACAuthenticationActivity;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.ManageEmailNotification;
import com.android.netgeargenie.view.ManageNotification;
import com.android.netgeargenie.view.ManagePushNotification;
import com.android.netgeargenie.view.MoreFromNetgear;
import com.android.netgeargenie.view.NameYourDevice;
import com.android.netgeargenie.view.OrbiProInfo;
import com.android.netgeargenie.view.OtherDeviceDashboardScreen;
import com.android.netgeargenie.view.PoeSchedules;
import com.android.netgeargenie.view.PowerLimit;
import com.android.netgeargenie.view.PrivacyPolicy;
import com.android.netgeargenie.view.RadiusConfiguration;
import com.android.netgeargenie.view.RateLimitActivity;
import com.android.netgeargenie.view.RegisterMyDevice;
import com.android.netgeargenie.view.RemoveDeviceWarning;
import com.android.netgeargenie.view.SelectSwitchActivity;
import com.android.netgeargenie.view.SetupCompleteForMyOtherNetgearDevices;
import com.android.netgeargenie.view.SetupCompleteWithRegisteredDeviceList;
import com.android.netgeargenie.view.SetupWiFi;
import com.android.netgeargenie.view.SupportActivity;
import com.android.netgeargenie.view.SysLogConfiguration;
import com.android.netgeargenie.view.UnclaimedDeviceAddition;
import com.android.netgeargenie.view.UnmanagedDeviceDashboard;
import com.android.netgeargenie.view.VLANListScreen;
import com.android.netgeargenie.view.WiredSettings;
import com.android.netgeargenie.view.WirelessMACAccessControl;
import com.android.netgeargenie.view.WirelessMACAccessManagement;
import com.android.netgeargenie.view.custom.CountrySearchActivity;
import com.android.netgeargenie.view.custom.TimeZoneSelectActivity;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.ConfigureVLANNetworkConfStep2;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep1;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep3;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete.NetworkSetupScreen;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIPConfig;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPScreen;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharing;
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkDeployment;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkList;
import com.android.netgeargenie.vpnmanagement.InstantVPNManagement;
import com.android.netgeargenie.vpnmanagement.VPNManagement;
import com.android.netgeargenie.wifi.AirBridgeActivity;
import com.android.netgeargenie.wifi.KvrPortalSupport;
import com.android.netgeargenie.wifi.WifiFragment;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateSelection;
import com.android.netgeargenie.wifi.advancewirelesssetting.AdvanceWirelessSetting;
import com.android.netgeargenie.wifi.airbridge.ABManagementSSIDPassword;
import com.android.netgeargenie.wifi.airbridge.ABSTPProtocol;
import com.android.netgeargenie.wifi.airbridge.AbGroupDevices;
import com.android.netgeargenie.wifi.airbridge.AddAirBridgeGroup;
import com.android.netgeargenie.wifi.airbridge.AirBridgeAbout;
import com.android.netgeargenie.wifi.airbridge.AirBridgeGroupConfiguration;
import com.android.netgeargenie.wifi.airbridge.AirBridgeGroupSummary;
import com.android.netgeargenie.wifi.airbridge.AirBridgeGroupsActivity;
import com.android.netgeargenie.wifi.airbridge.AirBridgeIMConfiguration;
import com.android.netgeargenie.wifi.airbridge.AirBridgeInfo;
import com.android.netgeargenie.wifi.airbridge.AirBridgeInfoScreen;
import com.android.netgeargenie.wifi.airbridge.AirBridgeStatistics;
import com.android.netgeargenie.wifi.airbridge.InsightManagementSSID;
import com.android.netgeargenie.wifi.airbridge.OnBoardingAirBridgeDeviceList;
import com.android.netgeargenie.wifi.airbridge.SelectAirBridgeGroup;
import com.android.netgeargenie.wifi.airbridge.antennaalignment.AntennaAlignmentImScreen;
import com.android.netgeargenie.wifi.fastroaming.FastRoaming;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshNetwork;
import com.android.netgeargenie.wifi.instantmesh.advancemesh.AdvanceMeshConfig;
import com.android.netgeargenie.wifi.instantwifi.AutoRRM;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancing;
import com.android.netgeargenie.wifi.multicast2unicast.MulticastToUnicast;
import com.android.netgeargenie.wifi.urlfiltering.UrlFiltering;

import dagger.android.AndroidInjector;
import dagger.internal.MapBuilder;
import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger component that supplies, for each injectable screen, fragment or service class, the
 * factory that builds its injector. The class-to-factory table is built in
 * injectorFactoryProviders. Lookup there is by the exact runtime class, so an entry for
 * BaseActivity does not cover classes that extend it. A subclass is injected only if it has its
 * own key.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each provider field below is read by injectorFactoryProviders and used for exactly one class
   * key. The field is read when the map is built, so it must already be assigned by then;
   * otherwise that class has no usable factory. This one is looked up under WifiFragment.class
   * from the wifi package.
   */
  private Provider<ActivityBuilder_BindWifiFragment.WifiFragmentSubcomponent.Factory> wifiFragmentSubcomponentFactoryProvider;

  /**
   * Used only for SpanningTreeConfiguration.class from the stp package.
   */
  private Provider<ActivityBuilder_BindSpanningTreeConfiguration.SpanningTreeConfigurationSubcomponent.Factory> spanningTreeConfigurationSubcomponentFactoryProvider;

  /**
   * The key class is the UpdateDevicePassword in the airbridgestandalone.UpdateDevicePassword
   * package. No other class named UpdateDevicePassword is a key here.
   */
  private Provider<ActivityBuilder_BindUpdateDevicePassword.UpdateDevicePasswordSubcomponent.Factory> updateDevicePasswordSubcomponentFactoryProvider;

  /**
   * Used only for FactoryResetWarning.class from the view package.
   */
  private Provider<ActivityBuilder_BindFactoryResetWarning.FactoryResetWarningSubcomponent.Factory> factoryResetWarningSubcomponentFactoryProvider;

  /**
   * Used only for Br1000AttachedDeviceDetails.class. BrAttachedDevicesFragment has a separate key
   * and a separate factory, so changing one does not affect the other.
   */
  private Provider<ActivityBuilder_BindBr1000AttachedDeviceDetails.Br1000AttachedDeviceDetailsSubcomponent.Factory> br1000AttachedDeviceDetailsSubcomponentFactoryProvider;

  /**
   * Used only for HealthWiredFragment.class. HealthWirelessFragment and HealthFragment each have
   * their own entries.
   */
  private Provider<ActivityBuilder_BindHealthWiredFragment.HealthWiredFragmentSubcomponent.Factory> healthWiredFragmentSubcomponentFactoryProvider;

  /**
   * Used only for SetupWiFi.class. ConnectPhoneToWiFi is a different key with its own factory.
   */
  private Provider<ActivityBuilder_BindSetupWiFi.SetupWiFiSubcomponent.Factory> setupWiFiSubcomponentFactoryProvider;

  /**
   * Key is the WifiListScreen in airbridgestandalone.wifinetworks. It is separate from the
   * WifiNetwork and MhsWifiNetworks keys.
   */
  private Provider<ActivityBuilder_BindWifiListScreen.WifiListScreenSubcomponent.Factory> wifiListScreenSubcomponentFactoryProvider;

  /**
   * Used only for FirmwareContinueModal.class.
   */
  private Provider<ActivityBuilder_BindFirmwareContinueModal.FirmwareContinueModalSubcomponent.Factory> firmwareContinueModalSubcomponentFactoryProvider;

  /**
   * The module is named BindBrLegendViewInfoView, but the map key is BrLegendViewInfo.class. The
   * key in the map decides which class gets this factory.
   */
  private Provider<ActivityBuilder_BindBrLegendViewInfoView.BrLegendViewInfoSubcomponent.Factory> brLegendViewInfoSubcomponentFactoryProvider;

  /**
   * The module is named BindTrafficFragment, but this factory is registered only for
   * BrTrafficFragment.class. BrHealthTrafficFragment and OrbiTraffic have their own entries.
   */
  private Provider<ActivityBuilder_BindTrafficFragment.BrTrafficFragmentSubcomponent.Factory> brTrafficFragmentSubcomponentFactoryProvider;

  /**
   * Used only for AvailableNetworksActivity.class.
   */
  private Provider<ActivityBuilder_BindAvailableNetworksActivity.AvailableNetworksActivitySubcomponent.Factory> availableNetworksActivitySubcomponentFactoryProvider;

  /**
   * Used only for AirBridgeConfiguration.class. AirBridgeGroupConfiguration and
   * AirBridgeIMConfiguration are separate keys with separate factories.
   */
  private Provider<ActivityBuilder_BindAirBridgeConfiguration.AirBridgeConfigurationSubcomponent.Factory> airBridgeConfigurationSubcomponentFactoryProvider;

  /**
   * Map key is LAGScreen.class. CreateNewLag has its own entry, so the two classes never share a
   * factory.
   */
  private Provider<ActivityBuilder_BindLagScreen.LAGScreenSubcomponent.Factory> lagScreenSubcomponentFactoryProvider;

  /**
   * Used only for NoMacDetected.class from bulkdeployment.scanbrqrcode.
   */
  private Provider<ActivityBuilder_BindNoMacDetected.NoMacDetectedSubcomponent.Factory> noMacDetectedSubcomponentFactoryProvider;

  /**
   * Used only for BrStatisticsFragment.class. It is separate from MhsStatistics,
   * AirBridgeStatistics and ApOrbiStatistics.
   */
  private Provider<ActivityBuilder_BindBrStatisticsFragment.BrStatisticsFragmentSubcomponent.Factory> brStatisticsFragmentSubcomponentFactoryProvider;

  /**
   * Used only for EditNetwork.class. EditNetworkLocation has its own entry.
   */
  private Provider<ActivityBuilder_BindEditNetwork.EditNetworkSubcomponent.Factory> editNetworkSubcomponentFactoryProvider;

  /**
   * Used only for ConfigurationScreen.class. It shares a package with AirBridgeConfiguration but
   * not a factory.
   */
  private Provider<ActivityBuilder_BindConfigurationScreen.ConfigurationScreenSubcomponent.Factory> configurationScreenSubcomponentFactoryProvider;

  /**
   * Used only for LocalSwitchIpSettingsActivity.class.
   */
  private Provider<ActivityBuilder_BindLocalSwitchIpSettingsActivity.LocalSwitchIpSettingsActivitySubcomponent.Factory> localSwitchIpSettingsActivitySubcomponentFactoryProvider;

  /**
   * The module is named BindPrInfo, and the key is PRInfo.class from the pr package. BRInfo is a
   * different key with its own factory.
   */
  private Provider<ActivityBuilder_BindPrInfo.PRInfoSubcomponent.Factory> prInfoSubcomponentFactoryProvider;

  /**
   * Used only for DeviceDiscoveryMode.class.
   */
  private Provider<ActivityBuilder_BindDeviceDiscoveryMode.DeviceDiscoveryModeSubcomponent.Factory> deviceDiscoveryModeSubcomponentFactoryProvider;

  /**
   * Used only for UnmanagedDeviceDashboard.class.
   */
  private Provider<ActivityBuilder_BindUnmanagedDeviceDashboard.UnmanagedDeviceDashboardSubcomponent.Factory> unmanagedDeviceDashboardSubcomponentFactoryProvider;

  /**
   * Used only for ManagementSsidScreen.class. InsightManagementSSID is a separate key.
   */
  private Provider<ActivityBuilder_BindManagementSsidScreen.ManagementSsidScreenSubcomponent.Factory> managementSsidScreenSubcomponentFactoryProvider;

  /**
   * The module is named BindMacAuthenticationActivity, and the key is
   * MACAuthenticationActivity.class.
   */
  private Provider<ActivityBuilder_BindMacAuthenticationActivity.MACAuthenticationActivitySubcomponent.Factory> macAuthenticationActivitySubcomponentFactoryProvider;

  /**
   * Used only for PrLedLegendView.class. It is separate from BrLegendViewInfo.
   */
  private Provider<ActivityBuilder_BindPrLedLegendView.PrLedLegendViewSubcomponent.Factory> prLedLegendViewSubcomponentFactoryProvider;

  /**
   * The module is named BindFastRoamingActivity, but the key is FastRoaming.class from
   * wifi.fastroaming.
   */
  private Provider<ActivityBuilder_BindFastRoamingActivity.FastRoamingSubcomponent.Factory> fastRoamingSubcomponentFactoryProvider;

  /**
   * Used only for PoeSchedules.class. CreatePoeSchedules and DeletePoeScheduleWarning each have
   * their own entry.
   */
  private Provider<ActivityBuilder_BindPoeSchedules.PoeSchedulesSubcomponent.Factory> poeSchedulesSubcomponentFactoryProvider;

  /**
   * The module is named BindSelectAirBridge, and the key is SelectAirBridgeGroup.class.
   */
  private Provider<ActivityBuilder_BindSelectAirBridge.SelectAirBridgeGroupSubcomponent.Factory> selectAirBridgeGroupSubcomponentFactoryProvider;

  /**
   * Used only for MoreFromNetgear.class.
   */
  private Provider<ActivityBuilder_BindMoreFromNetgear.MoreFromNetgearSubcomponent.Factory> moreFromNetgearSubcomponentFactoryProvider;

  /**
   * The module is named BindPrDhcpSeversList, and the key is PrDhcpServersList.class.
   * DHCPServersListScreen is a different key with its own factory.
   */
  private Provider<ActivityBuilder_BindPrDhcpSeversList.PrDhcpServersListSubcomponent.Factory> prDhcpServersListSubcomponentFactoryProvider;

  /**
   * The module is named BindRoutingVLANList, but the key is VLANListScreen.class. It is not
   * RoutingActivity or RoutingVLANConfiguration.
   */
  private Provider<ActivityBuilder_BindRoutingVLANList.VLANListScreenSubcomponent.Factory> vlanListScreenSubcomponentFactoryProvider;

  /**
   * Used only for CreatePoeSchedules.class.
   */
  private Provider<ActivityBuilder_BindCreatePoeSchedules.CreatePoeSchedulesSubcomponent.Factory> createPoeSchedulesSubcomponentFactoryProvider;

  /**
   * Used only for AddAirBridgeGroup.class. It is separate from SelectAirBridgeGroup and
   * AirBridgeGroupsActivity.
   */
  private Provider<ActivityBuilder_BindAddAirBridgeGroup.AddAirBridgeGroupSubcomponent.Factory> addAirBridgeGroupSubcomponentFactoryProvider;

  /**
   * Used only for NameYourDevice.class.
   */
  private Provider<ActivityBuilder_BindNameYourDevice.NameYourDeviceSubcomponent.Factory> nameYourDeviceSubcomponentFactoryProvider;

  /**
   * Used only for PrWanIpSettingScreen.class. WanIpSettingFragment and OrbiWanIpSettings are
   * different keys.
   */
  private Provider<ActivityBuilder_BindPrWanIpSettingScreen.PrWanIpSettingScreenSubcomponent.Factory> prWanIpSettingScreenSubcomponentFactoryProvider;

  /**
   * The module is named BindRouteVLANList, but the key is RoutingActivity.class. VLANListScreen is
   * served by the BindRoutingVLANList factory instead.
   */
  private Provider<ActivityBuilder_BindRouteVLANList.RoutingActivitySubcomponent.Factory> routingActivitySubcomponentFactoryProvider;

  /**
   * Used only for EditNetworkLocation.class.
   */
  private Provider<ActivityBuilder_BindEditNetworkLocation.EditNetworkLocationSubcomponent.Factory> editNetworkLocationSubcomponentFactoryProvider;

  /**
   * The module is named BindAddAirBridgeInfo, and the key is AirBridgeInfo.class from
   * wifi.airbridge. AirBridgeInfoScreen has a separate key and factory.
   */
  private Provider<ActivityBuilder_BindAddAirBridgeInfo.AirBridgeInfoSubcomponent.Factory> airBridgeInfoSubcomponentFactoryProvider;

  // Maps each injectable class to the provider of its injector factory.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactoryProviders() {
    // The 252 passed to newMapBuilder is the expected entry count, used only to size the map up
    // front. It matches the 252 put calls below. If entries are added or removed without updating
    // it, only the sizing changes, not which entries end up in the map. A new map is built on
    // every call, and build() returns a read-only view. Each key is a Class object, so putting the
    // same class twice keeps only the later provider, with no error. The raw (Provider) cast is
    // needed because a Provider of a specific Factory type is not a
    // Provider<AndroidInjector.Factory<?>> under Java generics. The cast skips that compile-time
    // check, so a provider whose factory is not an AndroidInjector.Factory fails only when it is
    // used. Entries are stored as providers rather than factories, so a factory is obtained only
    // when its class is actually injected.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(252)
        .put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider)
        .put(MainDashBoard.class, (Provider) mainDashBoardSubcomponentFactoryProvider)
        .put(IntroInsightApp.class, (Provider) introInsightAppSubcomponentFactoryProvider)
        .put(DevicesFragment.class, (Provider) devicesFragmentSubcomponentFactoryProvider)
        .put(MyFirebaseMessagingService.class, (Provider) myFirebaseMessagingServiceSubcomponentFactoryProvider)
        .put(FirmwareManagementActivity.class, (Provider) firmwareManagementActivitySubcomponentFactoryProvider)
        .put(FwPolicyActivity.class, (Provider) fwPolicyActivitySubcomponentFactoryProvider)
        .put(AboutScreen.class, (Provider) aboutScreenSubcomponentFactoryProvider)
        .put(AccountManagement.class, (Provider) accountManagementSubcomponentFactoryProvider)
        .put(BRInfo.class, (Provider) brInfoSubcomponentFactoryProvider)
        .put(WanIpSettingFragment.class, (Provider) wanIpSettingFragmentSubcomponentFactoryProvider)
        .put(BrAttachedDevicesFragment.class, (Provider) brAttachedDevicesFragmentSubcomponentFactoryProvider)
        .put(NetworksFragment.class, (Provider) networksFragmentSubcomponentFactoryProvider)
        .put(OpenSourceLicenseAndTC.class, (Provider) openSourceLicenseAndTcSubcomponentFactoryProvider)
        .put(ManagerOwnerScreen.class, (Provider) managerOwnerScreenSubcomponentFactoryProvider)
        .put(OrganizationList.class, (Provider) organizationListSubcomponentFactoryProvider)
        .put(CreateVpnGroupFragment.class, (Provider) createVpnGroupFragmentSubcomponentFactoryProvider)
        .put(NotificationsFragment.class, (Provider) notificationsFragmentSubcomponentFactoryProvider)
        .put(HealthFragment.class, (Provider) healthFragmentSubcomponentFactoryProvider)
        .put(VpnTunnelDetailFragment.class, (Provider) vpnTunnelDetailFragmentSubcomponentFactoryProvider)
        .put(VPNGroupListActivity.class, (Provider) vpnGroupListActivitySubcomponentFactoryProvider)
        .put(EditTunnelDetailFragment.class, (Provider) editTunnelDetailFragmentSubcomponentFactoryProvider)
        .put(WiredSettings.class, (Provider) wiredSettingsSubcomponentFactoryProvider)
        .put(SelectSwitchActivity.class, (Provider) selectSwitchActivitySubcomponentFactoryProvider)
        .put(AddDevicesToVPN.class, (Provider) addDevicesToVpnSubcomponentFactoryProvider)
        .put(WifiFragment.class, (Provider) wifiFragmentSubcomponentFactoryProvider)
        .put(HealthWiredFragment.class, (Provider) healthWiredFragmentSubcomponentFactoryProvider)
        .put(BrTrafficFragment.class, (Provider) brTrafficFragmentSubcomponentFactoryProvider)
        .put(BrStatisticsFragment.class, (Provider) brStatisticsFragmentSubcomponentFactoryProvider)
        .put(DeviceDiscoveryMode.class, (Provider) deviceDiscoveryModeSubcomponentFactoryProvider)
        .put(FastRoaming.class, (Provider) fastRoamingSubcomponentFactoryProvider)
        .put(VLANListScreen.class, (Provider) vlanListScreenSubcomponentFactoryProvider)
        .put(RoutingActivity.class, (Provider) routingActivitySubcomponentFactoryProvider)
        .put(DefaultStaticRouteActivity.class, (Provider) defaultStaticRouteActivitySubcomponentFactoryProvider)
        .put(RoutingVLANConfiguration.class, (Provider) routingVlanConfigurationSubcomponentFactoryProvider)
        .put(RoutingGatewayActivity.class, (Provider) routingGatewayActivitySubcomponentFactoryProvider)
        .put(ADDStaticRouteActivity.class, (Provider) addStaticRouteActivitySubcomponentFactoryProvider)
        .put(RouterSettings.class, (Provider) routerSettingsSubcomponentFactoryProvider)
        .put(SingleDeviceList.class, (Provider) singleDeviceListSubcomponentFactoryProvider)
        .put(BrHealthFragment.class, (Provider) brHealthFragmentSubcomponentFactoryProvider)
        .put(UrlFiltering.class, (Provider) urlFilteringSubcomponentFactoryProvider)
        .put(BrHealthTrafficFragment.class, (Provider) brHealthTrafficFragmentSubcomponentFactoryProvider)
        .put(BRVpnGraphFragment.class, (Provider) brVpnGraphFragmentSubcomponentFactoryProvider)
        .put(PowerManagement.class, (Provider) powerManagementSubcomponentFactoryProvider)
        .put(RadiusConfigurationScreen.class, (Provider) radiusConfigurationScreenSubcomponentFactoryProvider)
        .put(DeviceModeFragment.class, (Provider) deviceModeFragmentSubcomponentFactoryProvider)
        .put(ConfigBackupListActivity.class, (Provider) configBackupListActivitySubcomponentFactoryProvider)
        .put(RMAOptionsScreen.class, (Provider) rmaOptionsScreenSubcomponentFactoryProvider)
        .put(RMASelectDeviceScreen.class, (Provider) rmaSelectDeviceScreenSubcomponentFactoryProvider)
        .put(RMASelectBackupScreen.class, (Provider) rmaSelectBackupScreenSubcomponentFactoryProvider)
        .put(CreateWifiNetwork.class, (Provider) createWifiNetworkSubcomponentFactoryProvider)
        .put(SetUpSecurityQuestions.class, (Provider) setUpSecurityQuestionsSubcomponentFactoryProvider)
        .put(DetectingSatellites.class, (Provider) detectingSatellitesSubcomponentFactoryProvider)
        .put(OrbiLanIpSettings.class, (Provider) orbiLanIpSettingsSubcomponentFactoryProvider)
        .put(OrbiWanIpSettings.class, (Provider) orbiWanIpSettingsSubcomponentFactoryProvider)
        .put(OrbiProInfo.class, (Provider) orbiProInfoSubcomponentFactoryProvider)
        .put(Satellites.class, (Provider) satellitesSubcomponentFactoryProvider)
        .put(SatelliteInfo.class, (Provider) satelliteInfoSubcomponentFactoryProvider)
        .put(RemoveDeviceWarning.class, (Provider) removeDeviceWarningSubcomponentFactoryProvider)
        .put(ConfigureVLAN.class, (Provider) configureVlanSubcomponentFactoryProvider)
        .put(WifiNetwork.class, (Provider) wifiNetworkSubcomponentFactoryProvider)
        .put(OrbiSsidDetails.class, (Provider) orbiSsidDetailsSubcomponentFactoryProvider)
        .put(OrbiTraffic.class, (Provider) orbiTrafficSubcomponentFactoryProvider)
        .put(DHCPServersListScreen.class, (Provider) dhcpServersListScreenSubcomponentFactoryProvider)
        .put(VPNUsersListScreen.class, (Provider) vpnUsersListScreenSubcomponentFactoryProvider)
        .put(DhcpLanIPSettingsScreen.class, (Provider) dhcpLanIpSettingsScreenSubcomponentFactoryProvider)
        .put(BrAndPrAbout.class, (Provider) brAndPrAboutSubcomponentFactoryProvider)
        .put(BrPortStatus.class, (Provider) brPortStatusSubcomponentFactoryProvider)
        .put(PortConfigScreen.class, (Provider) portConfigScreenSubcomponentFactoryProvider)
        .put(HealthAPClientTrafficDetails.class, (Provider) healthApClientTrafficDetailsSubcomponentFactoryProvider)
        .put(HealthWirelessFragment.class, (Provider) healthWirelessFragmentSubcomponentFactoryProvider)
        .put(VPNUserHistoryScreen.class, (Provider) vpnUserHistoryScreenSubcomponentFactoryProvider)
        .put(AddNetworkScreen.class, (Provider) addNetworkScreenSubcomponentFactoryProvider)
        .put(UnclaimedDeviceAddition.class, (Provider) unclaimedDeviceAdditionSubcomponentFactoryProvider)
        .put(GroupPortConfigWizard.class, (Provider) groupPortConfigWizardSubcomponentFactoryProvider)
        .put(ManageSsidActivity.class, (Provider) manageSsidActivitySubcomponentFactoryProvider)
        .put(AddDeviceOptionsScreen.class, (Provider) addDeviceOptionsScreenSubcomponentFactoryProvider)
        .put(SpanningTreeConfiguration.class, (Provider) spanningTreeConfigurationSubcomponentFactoryProvider)
        .put(SetupWiFi.class, (Provider) setupWiFiSubcomponentFactoryProvider)
        .put(AvailableNetworksActivity.class, (Provider) availableNetworksActivitySubcomponentFactoryProvider)
        .put(EditNetwork.class, (Provider) editNetworkSubcomponentFactoryProvider)
        .put(UnmanagedDeviceDashboard.class, (Provider) unmanagedDeviceDashboardSubcomponentFactoryProvider)
        .put(PoeSchedules.class, (Provider) poeSchedulesSubcomponentFactoryProvider)
        .put(CreatePoeSchedules.class, (Provider) createPoeSchedulesSubcomponentFactoryProvider)
        .put(EditNetworkLocation.class, (Provider) editNetworkLocationSubcomponentFactoryProvider)
        .put(ManageEmailNotification.class, (Provider) manageEmailNotificationSubcomponentFactoryProvider)
        .put(RadiusConfiguration.class, (Provider) radiusConfigurationSubcomponentFactoryProvider)
        .put(ManageNotification.class, (Provider) manageNotificationSubcomponentFactoryProvider)
        .put(DevicesNotificationsFragment.class, (Provider) devicesNotificationsFragmentSubcomponentFactoryProvider)
        .put(ManagePushNotification.class, (Provider) managePushNotificationSubcomponentFactoryProvider)
        .put(NetworkConfStep3.class, (Provider) networkConfStep3SubcomponentFactoryProvider)
        .put(ConfigureNetworkWizard.class, (Provider) configureNetworkWizardSubcomponentFactoryProvider)
        .put(ConfigureVLANNetworkConfStep2.class, (Provider) configureVlanNetworkConfStep2SubcomponentFactoryProvider)
        .put(NetworkConfigDHCPScreen.class, (Provider) networkConfigDhcpScreenSubcomponentFactoryProvider)
        .put(NetworkConfStep1.class, (Provider) networkConfStep1SubcomponentFactoryProvider)
        .put(VlanNetworkList.class, (Provider) vlanNetworkListSubcomponentFactoryProvider)
        .put(BuySubscriptions.class, (Provider) buySubscriptionsSubcomponentFactoryProvider)
        .put(SubscriptionDetailsView.class, (Provider) subscriptionDetailsViewSubcomponentFactoryProvider)
        .put(CurrentSubscriptionView.class, (Provider) currentSubscriptionViewSubcomponentFactoryProvider)
        .put(DeviceCreditPacksListView.class, (Provider) deviceCreditPacksListViewSubcomponentFactoryProvider)
        .put(VpnServicesDetailsView.class, (Provider) vpnServicesDetailsViewSubcomponentFactoryProvider)
        .put(InstantCaptivePortalSubscription.class, (Provider) instantCaptivePortalSubscriptionSubcomponentFactoryProvider)
        .put(VpnServicesListScreen.class, (Provider) vpnServicesListScreenSubcomponentFactoryProvider)
        .put(InstantCPServicesListScreen.class, (Provider) instantCpServicesListScreenSubcomponentFactoryProvider)
        .put(NetworkSharing.class, (Provider) networkSharingSubcomponentFactoryProvider)
        .put(NetworkVlanIPConfig.class, (Provider) networkVlanIpConfigSubcomponentFactoryProvider)
        .put(NetworkSetupScreen.class, (Provider) networkSetupScreenSubcomponentFactoryProvider)
        .put(NetworkDeployment.class, (Provider) networkDeploymentSubcomponentFactoryProvider)
        .put(RadioAndChannel.class, (Provider) radioAndChannelSubcomponentFactoryProvider)
        .put(VpnServiceGroupDetailsView.class, (Provider) vpnServiceGroupDetailsViewSubcomponentFactoryProvider)
        .put(SNMPScreen.class, (Provider) snmpScreenSubcomponentFactoryProvider)
        .put(DNSLookup.class, (Provider) dnsLookupSubcomponentFactoryProvider)
        .put(InstantMeshNetwork.class, (Provider) instantMeshNetworkSubcomponentFactoryProvider)
        .put(VPNManagement.class, (Provider) vpnManagementSubcomponentFactoryProvider)
        .put(SelectOrganization.class, (Provider) selectOrganizationSubcomponentFactoryProvider)
        .put(ScanBarQrCodeActivity.class, (Provider) scanBarQrCodeActivitySubcomponentFactoryProvider)
        .put(APInfo.class, (Provider) apInfoSubcomponentFactoryProvider)
        .put(ConfirmDevices.class, (Provider) confirmDevicesSubcomponentFactoryProvider)
        .put(AdvanceMeshConfig.class, (Provider) advanceMeshConfigSubcomponentFactoryProvider)
        .put(InsufficientCreditsScreen.class, (Provider) insufficientCreditsScreenSubcomponentFactoryProvider)
        .put(OoklaSpeedTest.class, (Provider) ooklaSpeedTestSubcomponentFactoryProvider)
        .put(PurchaseHistory.class, (Provider) purchaseHistorySubcomponentFactoryProvider)
        .put(PurchaseHistoryDetails.class, (Provider) purchaseHistoryDetailsSubcomponentFactoryProvider)
        .put(ManageWithInsight.class, (Provider) manageWithInsightSubcomponentFactoryProvider)
        .put(InsightDeviceFound.class, (Provider) insightDeviceFoundSubcomponentFactoryProvider)
        .put(UpdateSSIDPassword.class, (Provider) updateSsidPasswordSubcomponentFactoryProvider)
        .put(ConnectToSSID.class, (Provider) connectToSsidSubcomponentFactoryProvider)
        .put(DefaultConnect.class, (Provider) defaultConnectSubcomponentFactoryProvider)
        .put(WifiSettings.class, (Provider) wifiSettingsSubcomponentFactoryProvider)
        .put(UpdateDevicePassword.class, (Provider) updateDevicePasswordSubcomponentFactoryProvider)
        .put(WifiListScreen.class, (Provider) wifiListScreenSubcomponentFactoryProvider)
        .put(AirBridgeConfiguration.class, (Provider) airBridgeConfigurationSubcomponentFactoryProvider)
        .put(ConfigurationScreen.class, (Provider) configurationScreenSubcomponentFactoryProvider)
        .put(ManagementSsidScreen.class, (Provider) managementSsidScreenSubcomponentFactoryProvider)
        .put(SelectAirBridgeGroup.class, (Provider) selectAirBridgeGroupSubcomponentFactoryProvider)
        .put(AddAirBridgeGroup.class, (Provider) addAirBridgeGroupSubcomponentFactoryProvider)
        .put(AirBridgeInfo.class, (Provider) airBridgeInfoSubcomponentFactoryProvider)
        .put(AirBridgeGroupsActivity.class, (Provider) airBridgeGroupsActivitySubcomponentFactoryProvider)
        .put(AntennaAlignmentScreen.class, (Provider) antennaAlignmentScreenSubcomponentFactoryProvider)
        .put(AirBridgeDeviceDashboard.class, (Provider) airBridgeDeviceDashboardSubcomponentFactoryProvider)
        .put(AirbridgeUpnpList.class, (Provider) airbridgeUpnpListSubcomponentFactoryProvider)
        .put(AirBridgeAbout.class, (Provider) airBridgeAboutSubcomponentFactoryProvider)
        .put(ABSTPProtocol.class, (Provider) abStpProtocolSubcomponentFactoryProvider)
        .put(AirBridgeGroupConfiguration.class, (Provider) airBridgeGroupConfigurationSubcomponentFactoryProvider)
        .put(AirBridgeIMConfiguration.class, (Provider) airBridgeImConfigurationSubcomponentFactoryProvider)
        .put(AirBridgeGroupSummary.class, (Provider) airBridgeGroupSummarySubcomponentFactoryProvider)
        .put(InsightManagementSSID.class, (Provider) insightManagementSsidSubcomponentFactoryProvider)
        .put(APIPSettings.class, (Provider) apIpSettingsSubcomponentFactoryProvider)
        .put(AdvancedSettings.class, (Provider) advancedSettingsSubcomponentFactoryProvider)
        .put(OnBoardingAirBridgeDeviceList.class, (Provider) onBoardingAirBridgeDeviceListSubcomponentFactoryProvider)
        .put(PingTest.class, (Provider) pingTestSubcomponentFactoryProvider)
        .put(GlobalSettings.class, (Provider) globalSettingsSubcomponentFactoryProvider)
        .put(LocationNotificationSettings.class, (Provider) locationNotificationSettingsSubcomponentFactoryProvider)
        .put(DeviceNotFound.class, (Provider) deviceNotFoundSubcomponentFactoryProvider)
        .put(AbGroupDevices.class, (Provider) abGroupDevicesSubcomponentFactoryProvider)
        .put(AirBridgeStatistics.class, (Provider) airBridgeStatisticsSubcomponentFactoryProvider)
        .put(AntennaAlignmentImScreen.class, (Provider) antennaAlignmentImScreenSubcomponentFactoryProvider)
        .put(RegistrationKeyScreen.class, (Provider) registrationKeyScreenSubcomponentFactoryProvider)
        .put(SetupCompleteWithRegisteredDeviceList.class, (Provider) setupCompleteWithRegisteredDeviceListSubcomponentFactoryProvider)
        .put(LocalDashboardFragment.class, (Provider) localDashboardFragmentSubcomponentFactoryProvider)
        .put(LocalSwitchDashboardFragment.class, (Provider) localSwitchDashboardFragmentSubcomponentFactoryProvider)
        .put(LocalApDashboardFragment.class, (Provider) localApDashboardFragmentSubcomponentFactoryProvider)
        .put(TechnicalSupportMode.class, (Provider) technicalSupportModeSubcomponentFactoryProvider)
        .put(BaseActivity.class, (Provider) baseActivitySubcomponentFactoryProvider)
        .put(CustomerAccountList.class, (Provider) customerAccountListSubcomponentFactoryProvider)
        .put(CustomerAccountDetails.class, (Provider) customerAccountDetailsSubcomponentFactoryProvider)
        .put(AccessManagementScreen.class, (Provider) accessManagementScreenSubcomponentFactoryProvider)
        .put(AclAccessManagementScreen.class, (Provider) aclAccessManagementScreenSubcomponentFactoryProvider)
        .put(ACLActivity.class, (Provider) aclActivitySubcomponentFactoryProvider)
        .put(AddVLAN.class, (Provider) addVlanSubcomponentFactoryProvider)
        .put(ApplyScheduleToPorts.class, (Provider) applyScheduleToPortsSubcomponentFactoryProvider)
        .put(AutoRRM.class, (Provider) autoRrmSubcomponentFactoryProvider)
        .put(BarCodeScannerActivity.class, (Provider) barCodeScannerActivitySubcomponentFactoryProvider)
        .put(CameraAndGalleryActivity.class, (Provider) cameraAndGalleryActivitySubcomponentFactoryProvider)
        .put(ConnectPhoneToWiFi.class, (Provider) connectPhoneToWiFiSubcomponentFactoryProvider)
        .put(ConnectViaMeshActivity.class, (Provider) connectViaMeshActivitySubcomponentFactoryProvider)
        .put(CreateNewLag.class, (Provider) createNewLagSubcomponentFactoryProvider)
        .put(CreditAllocationScreen.class, (Provider) creditAllocationScreenSubcomponentFactoryProvider)
        .put(CustomCameraActivity.class, (Provider) customCameraActivitySubcomponentFactoryProvider)
        .put(DeletePoeScheduleWarning.class, (Provider) deletePoeScheduleWarningSubcomponentFactoryProvider)
        .put(DeviceIPAddress.class, (Provider) deviceIpAddressSubcomponentFactoryProvider)
        .put(FactoryResetWarning.class, (Provider) factoryResetWarningSubcomponentFactoryProvider)
        .put(FirmwareContinueModal.class, (Provider) firmwareContinueModalSubcomponentFactoryProvider)
        .put(LAGScreen.class, (Provider) lagScreenSubcomponentFactoryProvider)
        .put(LocalSwitchIpSettingsActivity.class, (Provider) localSwitchIpSettingsActivitySubcomponentFactoryProvider)
        .put(MACAuthenticationActivity.class, (Provider) macAuthenticationActivitySubcomponentFactoryProvider)
        .put(MoreFromNetgear.class, (Provider) moreFromNetgearSubcomponentFactoryProvider)
        .put(NameYourDevice.class, (Provider) nameYourDeviceSubcomponentFactoryProvider)
        .put(OtherDeviceDashboardScreen.class, (Provider) otherDeviceDashboardScreenSubcomponentFactoryProvider)
        .put(PowerLimit.class, (Provider) powerLimitSubcomponentFactoryProvider)
        .put(PrivacyPolicy.class, (Provider) privacyPolicySubcomponentFactoryProvider)
        .put(RateLimitActivity.class, (Provider) rateLimitActivitySubcomponentFactoryProvider)
        .put(RegisterMyDevice.class, (Provider) registerMyDeviceSubcomponentFactoryProvider)
        .put(SupportActivity.class, (Provider) supportActivitySubcomponentFactoryProvider)
        .put(SetupCompleteForMyOtherNetgearDevices.class, (Provider) setupCompleteForMyOtherNetgearDevicesSubcomponentFactoryProvider)
        .put(SysLogConfiguration.class, (Provider) sysLogConfigurationSubcomponentFactoryProvider)
        .put(WirelessMACAccessControl.class, (Provider) wirelessMacAccessControlSubcomponentFactoryProvider)
        .put(WirelessMACAccessManagement.class, (Provider) wirelessMacAccessManagementSubcomponentFactoryProvider)
        .put(CountrySearchActivity.class, (Provider) countrySearchActivitySubcomponentFactoryProvider)
        .put(TimeZoneSelectActivity.class, (Provider) timeZoneSelectActivitySubcomponentFactoryProvider)
        .put(AirBridgeInfoScreen.class, (Provider) airBridgeInfoScreenSubcomponentFactoryProvider)
        .put(TroubleshootOptionActivity.class, (Provider) troubleshootOptionActivitySubcomponentFactoryProvider)
        .put(ScannedDeviceList.class, (Provider) scannedDeviceListSubcomponentFactoryProvider)
        .put(ScanSSIDOptionScreen.class, (Provider) scanSsidOptionScreenSubcomponentFactoryProvider)
        .put(HelpScreen.class, (Provider) helpScreenSubcomponentFactoryProvider)
        .put(DeviceOnboardingRequired.class, (Provider) deviceOnboardingRequiredSubcomponentFactoryProvider)
        .put(LocationSettings.class, (Provider) locationSettingsSubcomponentFactoryProvider)
        .put(IPACLActivity.class, (Provider) ipAclActivitySubcomponentFactoryProvider)
        .put(IpAclAccessManagementScreen.class, (Provider) ipAclAccessManagementScreenSubcomponentFactoryProvider)
        .put(ManageNotificationsAdv.class, (Provider) manageNotificationsAdvSubcomponentFactoryProvider)
        .put(ShowIMCapable.class, (Provider) showImCapableSubcomponentFactoryProvider)
        .put(BulkAddSetupInProgress.class, (Provider) bulkAddSetupInProgressSubcomponentFactoryProvider)
        .put(SetupInProgressDetailsScreen.class, (Provider) setupInProgressDetailsScreenSubcomponentFactoryProvider)
        .put(ABManagementSSIDPassword.class, (Provider) abManagementSsidPasswordSubcomponentFactoryProvider)
        .put(WhatsNewScreen.class, (Provider) whatsNewScreenSubcomponentFactoryProvider)
        .put(WhatsNewInInsight.class, (Provider) whatsNewInInsightSubcomponentFactoryProvider)
        .put(LoadBalancing.class, (Provider) loadBalancingSubcomponentFactoryProvider)
        .put(MulticastToUnicast.class, (Provider) multicastToUnicastSubcomponentFactoryProvider)
        .put(OpenWebPortalActivity.class, (Provider) openWebPortalActivitySubcomponentFactoryProvider)
        .put(AirBridgeActivity.class, (Provider) airBridgeActivitySubcomponentFactoryProvider)
        .put(KvrPortalSupport.class, (Provider) kvrPortalSupportSubcomponentFactoryProvider)
        .put(ClientsListScreen.class, (Provider) clientsListScreenSubcomponentFactoryProvider)
        .put(ClientDataScreen.class, (Provider) clientDataScreenSubcomponentFactoryProvider)
        .put(ClientRoamingHistoryScreen.class, (Provider) clientRoamingHistoryScreenSubcomponentFactoryProvider)
        .put(AdvanceRateSelection.class, (Provider) advanceRateSelectionSubcomponentFactoryProvider)
        .put(MonthlyUsageBilling.class, (Provider) monthlyUsageBillingSubcomponentFactoryProvider)
        .put(MonthlyUsageBillingHelp.class, (Provider) monthlyUsageBillingHelpSubcomponentFactoryProvider)
        .put(ApOrbiStatistics.class, (Provider) apOrbiStatisticsSubcomponentFactoryProvider)
        .put(DiagnosticsMode.class, (Provider) diagnosticsModeSubcomponentFactoryProvider)
        .put(PingTestActivity.class, (Provider) pingTestActivitySubcomponentFactoryProvider)
        .put(TraceRoute.class, (Provider) traceRouteSubcomponentFactoryProvider)
        .put(AdvanceWirelessSetting.class, (Provider) advanceWirelessSettingSubcomponentFactoryProvider)
        .put(InstantVPNManagement.class, (Provider) instantVpnManagementSubcomponentFactoryProvider)
        .put(Br1000AttachedDeviceDetails.class, (Provider) br1000AttachedDeviceDetailsSubcomponentFactoryProvider)
        .put(BrLegendViewInfo.class, (Provider) brLegendViewInfoSubcomponentFactoryProvider)
        .put(NoMacDetected.class, (Provider) noMacDetectedSubcomponentFactoryProvider)
        .put(PRInfo.class, (Provider) prInfoSubcomponentFactoryProvider)
        .put(PrLedLegendView.class, (Provider) prLedLegendViewSubcomponentFactoryProvider)
        .put(PrDhcpServersList.class, (Provider) prDhcpServersListSubcomponentFactoryProvider)
        .put(PrWanIpSettingScreen.class, (Provider) prWanIpSettingScreenSubcomponentFactoryProvider)
        .put(PrUsage.class, (Provider) prUsageSubcomponentFactoryProvider)
        .put(PrGeneral.class, (Provider) prGeneralSubcomponentFactoryProvider)
        .put(PrConnectivityStatus.class, (Provider) prConnectivityStatusSubcomponentFactoryProvider)
        .put(PrIpsecAndVpn.class, (Provider) prIpsecAndVpnSubcomponentFactoryProvider)
        .put(PrIPSecVpnGroupFragment.class, (Provider) prIpSecVpnGroupFragmentSubcomponentFactoryProvider)
        .put(AddEditOrganization.class, (Provider) addEditOrganizationSubcomponentFactoryProvider)
        .put(MhsInfo.class, (Provider) mhsInfoSubcomponentFactoryProvider)
        .put(MhsAbout.class, (Provider) mhsAboutSubcomponentFactoryProvider)
        .put(MhsStatistics.class, (Provider) mhsStatisticsSubcomponentFactoryProvider)
        .put(MhsWifiNetworks.class, (Provider) mhsWifiNetworksSubcomponentFactoryProvider)
        .put(MhsClientListScreen.class, (Provider) mhsClientListScreenSubcomponentFactoryProvider)
        .put(MhsTrafficDetailsScreen.class, (Provider) mhsTrafficDetailsScreenSubcomponentFactoryProvider)
        .build();
  }
}
