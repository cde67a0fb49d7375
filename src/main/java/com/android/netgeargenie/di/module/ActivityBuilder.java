/*
 * Registers one generated Dagger injector for each screen, service and other Android class listed,
 * and gives each one its own set of modules. For every abstract method,
 * @ContributesAndroidInjector makes Dagger generate a subcomponent for the returned class and
 * store that subcomponent's factory in a map keyed by the class. When an instance of that class
 * reaches the dispatching injector, the factory is found by the instance's runtime class, a fresh
 * subcomponent is built, and the instance's @Inject members are filled from it. A target can see
 * only the listed modules plus whatever the enclosing component provides. Method names play no
 * part; only return types and module lists matter.
 */
package com.android.netgeargenie.di.module;

import com.android.netgeargenie.advancepoe.PowerManagement;
import com.android.netgeargenie.advancepoe.PowerManagementModule;
import com.android.netgeargenie.airbridgestandalone.ConnectToSSID;
import com.android.netgeargenie.airbridgestandalone.DeviceOnboardingRequired;
import com.android.netgeargenie.airbridgestandalone.HelpScreen;
import com.android.netgeargenie.airbridgestandalone.ScanSSIDOptionScreen;
import com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword.UpdateDevicePassword;
import com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword.UpdateDevicePasswordModule;
import com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan.AirbridgeUpnpList;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AirBridgeDeviceDashboard;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentModule;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentScreen;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.PingTest;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.PingTestModule;
import com.android.netgeargenie.airbridgestandalone.configuration.AdvancedSettings;
import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeConfiguration;
import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeSsidModule;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationModule;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationScreen;
import com.android.netgeargenie.airbridgestandalone.configuration.LocationSettings;
import com.android.netgeargenie.airbridgestandalone.configuration.ManagementSsidScreen;
import com.android.netgeargenie.airbridgestandalone.configuration.PostAirBridgeSsidModule;
import com.android.netgeargenie.airbridgestandalone.configuration.PostConfigurationsModule;
import com.android.netgeargenie.airbridgestandalone.configuration.PostDeviceModeModule;
import com.android.netgeargenie.airbridgestandalone.configuration.PostDeviceNameModule;
import com.android.netgeargenie.airbridgestandalone.configuration.WifiSettings;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DefaultConnect;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DefaultConnectModule;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFound;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFoundModule;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailModule;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyModule;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.UpdateSSIDPassword;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.UpdateSsidPasswordModule;
import com.android.netgeargenie.airbridgestandalone.wifinetworks.WifiListScreen;
import com.android.netgeargenie.aporbi.APOrbiVMModule;
import com.android.netgeargenie.br.BRInfo;
import com.android.netgeargenie.br.BRInfoModule;
import com.android.netgeargenie.br.BrLegendViewInfo;
import com.android.netgeargenie.br.about.BrAndPrAbout;
import com.android.netgeargenie.br.attcheddevices.AttacheDeviceModule;
import com.android.netgeargenie.br.attcheddevices.Br1000AttachedDeviceDetails;
import com.android.netgeargenie.br.attcheddevices.BrAttachedDevicesFragment;
import com.android.netgeargenie.br.brtraffic.BrTrafficFragment;
import com.android.netgeargenie.br.brtraffic.BrTrafficModule;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule;
import com.android.netgeargenie.br.dhcpserver.DHCPServersListScreen;
import com.android.netgeargenie.br.dhcpserver.DhcpLanIPSettingsScreen;
import com.android.netgeargenie.br.health.BRHealthTrafficModule;
import com.android.netgeargenie.br.health.BRVpnGraphFragment;
import com.android.netgeargenie.br.health.BrHealthFragment;
import com.android.netgeargenie.br.health.BrHealthModule;
import com.android.netgeargenie.br.health.BrHealthTrafficFragment;
import com.android.netgeargenie.br.health.PrIPSecVpnGroupFragment;
import com.android.netgeargenie.br.portconfig.BrPortStatus;
import com.android.netgeargenie.br.portconfig.PortConfigModule;
import com.android.netgeargenie.br.portconfig.PortConfigScreen;
import com.android.netgeargenie.br.router.RouterSettings;
import com.android.netgeargenie.br.statistics.BrStatisticsFragment;
import com.android.netgeargenie.br.statistics.BrStatisticsModule;
import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDeviceToVpnModule;
import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDevicesToVPN;
import com.android.netgeargenie.br.vpn.createvpngroup.CreateVpnGroupFragment;
import com.android.netgeargenie.br.vpn.createvpngroup.CreateVpnGroupModule;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListActivity;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListModule;
import com.android.netgeargenie.br.vpn.vpntunnel.EditTunnelDetailFragment;
import com.android.netgeargenie.br.vpn.vpntunnel.VPNEditTunnelModule;
import com.android.netgeargenie.br.vpn.vpntunnel.VPNTunnelDetailModule;
import com.android.netgeargenie.br.vpn.vpntunnel.VpnTunnelDetailFragment;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory.VPNUserHistoryModule;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory.VPNUserHistoryScreen;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist.VPNUsersListModule;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist.VPNUsersListScreen;
import com.android.netgeargenie.br.wanipsettings.WanIpSettingFragment;
import com.android.netgeargenie.br.wanipsettings.WanIpSettingsModule;
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevices;
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevicesModule;
import com.android.netgeargenie.bulkdeployment.insufficientcredits.InsufficientCreditsScreen;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.NoMacDetected;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.ScanBarQrCodeActivity;
import com.android.netgeargenie.bulkdeployment.scanneddevicelist.ScannedDeviceList;
import com.android.netgeargenie.bulkdeployment.setupinprogress.BulkAddSetupInProgress;
import com.android.netgeargenie.bulkdeployment.setupinprogress.SetupInProgressDetailsScreen;
import com.android.netgeargenie.configbackup.ConfigBackupListActivity;
import com.android.netgeargenie.configbackup.ConfigBackupModule;
import com.android.netgeargenie.configvlan.ConfigureVLANModule;
import com.android.netgeargenie.configvlan.acl.VlanAclModule;
import com.android.netgeargenie.connectedclientslist.ClientDataScreen;
import com.android.netgeargenie.connectedclientslist.ClientListModule;
import com.android.netgeargenie.connectedclientslist.ClientRoamingHistoryScreen;
import com.android.netgeargenie.connectedclientslist.ClientsListScreen;
import com.android.netgeargenie.customerrequests.CustomerAccountList;
import com.android.netgeargenie.customerrequests.CustomerAccountListModule;
import com.android.netgeargenie.customerrequests.details.CustomerAccountDetails;
import com.android.netgeargenie.device.EditDeviceNameModule;
import com.android.netgeargenie.device.securediagnosticsmode.SDMModule;
import com.android.netgeargenie.devicelist.DevicesFragmentModule;
import com.android.netgeargenie.di.ActivityModule;
import com.android.netgeargenie.factoryreset.FactoryResetModule;
import com.android.netgeargenie.firmware.FirmwareActivityModule;
import com.android.netgeargenie.firmware.FirmwareManagementActivity;
import com.android.netgeargenie.firmware.firmwarepolicy.FwPolicyActivity;
import com.android.netgeargenie.firmware.firmwarepolicy.FwPolicyActivityModule;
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
import com.android.netgeargenie.insightwhatsnew.WhatsNewModule;
import com.android.netgeargenie.insightwhatsnew.WhatsNewScreen;
import com.android.netgeargenie.ipsettings.IpSettingsDataModule;
import com.android.netgeargenie.lag.CreateNewLag;
import com.android.netgeargenie.lag.LagModule;
import com.android.netgeargenie.login.LoginModule;
import com.android.netgeargenie.logout.LogoutModule;
import com.android.netgeargenie.mhs.MhsClientListScreen;
import com.android.netgeargenie.mhs.MhsInfo;
import com.android.netgeargenie.mhs.MhsInfoModule;
import com.android.netgeargenie.mhs.MhsTrafficDetailsScreen;
import com.android.netgeargenie.mhs.MhsWifiNetworks;
import com.android.netgeargenie.mhs.about.MhsAbout;
import com.android.netgeargenie.mhs.statistics.MhsStatistics;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule;
import com.android.netgeargenie.networksfragment.NetworksFragment;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule;
import com.android.netgeargenie.notifications.NotificationsFragment;
import com.android.netgeargenie.notifications.NotificationsModule;
import com.android.netgeargenie.notifications.notificationfiltering.GlobalSettings;
import com.android.netgeargenie.notifications.notificationfiltering.LocationNotificationSettings;
import com.android.netgeargenie.notifications.notificationfiltering.ManageNotificationModule;
import com.android.netgeargenie.notifications.notificationfiltering.ManageNotificationsAdv;
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptionModule;
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions;
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalActivity;
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalModule;
import com.android.netgeargenie.opensourcelicense.OpenSourceLicenseAndTC;
import com.android.netgeargenie.opensourcelicense.OpenSourceLicenseAndTCModule;
import com.android.netgeargenie.orbipro.clienttrafficdetails.ClientsTrafficDetailsModule;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsModule;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetwork;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetworkModule;
import com.android.netgeargenie.orbipro.detectsatellite.DetectingSatellites;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeFragment;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeModule;
import com.android.netgeargenie.orbipro.introductory.AddSatelliteModule;
import com.android.netgeargenie.orbipro.orbilanipsettings.OrbiLanIpSettings;
import com.android.netgeargenie.orbipro.orbilanipsettings.OrbiLanIpSettingsModule;
import com.android.netgeargenie.orbipro.orbiwanipsettings.OrbiWanIpSettings;
import com.android.netgeargenie.orbipro.orbiwanipsettings.OrbiWanIpSettingsModule;
import com.android.netgeargenie.orbipro.satellite.SatelliteInfo;
import com.android.netgeargenie.orbipro.satellite.Satellites;
import com.android.netgeargenie.orbipro.satellite.SatellitesModule;
import com.android.netgeargenie.orbipro.setupsecurityquestions.SetUpSecurityQuesModule;
import com.android.netgeargenie.orbipro.setupsecurityquestions.SetUpSecurityQuestions;
import com.android.netgeargenie.orbipro.traffic.OrbiHealthNwModule;
import com.android.netgeargenie.orbipro.traffic.OrbiTraffic;
import com.android.netgeargenie.orbipro.traffic.OrbiTrafficModule;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNetwork;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwModule;
import com.android.netgeargenie.orbipro.wifinetwork.wifissiddetails.OrbiSsidDetails;
import com.android.netgeargenie.poeschedule.PoeScheduleModule;
import com.android.netgeargenie.portconfig.GroupPortConfigVMModule;
import com.android.netgeargenie.pr.PRInfo;
import com.android.netgeargenie.pr.PRInfoModule;
import com.android.netgeargenie.pr.PrConnectivityStatus;
import com.android.netgeargenie.pr.PrDhcpServersList;
import com.android.netgeargenie.pr.PrGeneral;
import com.android.netgeargenie.pr.PrInfoAndBrInfoModule;
import com.android.netgeargenie.pr.PrIpsecAndVpn;
import com.android.netgeargenie.pr.PrLedLegendView;
import com.android.netgeargenie.pr.prwanipsettings.PrWanIpSettingScreen;
import com.android.netgeargenie.pr.usage.PrUsage;
import com.android.netgeargenie.pr.usage.PrUsageModule;
import com.android.netgeargenie.pro.managerowner.ManagerOwnerModule;
import com.android.netgeargenie.pro.managerowner.ManagerOwnerScreen;
import com.android.netgeargenie.pro.organization.AddEditOrganization;
import com.android.netgeargenie.pro.organization.OrganizationList;
import com.android.netgeargenie.pro.organization.OrganizationListModule;
import com.android.netgeargenie.purchasehistory.PurchaseHistory;
import com.android.netgeargenie.purchasehistory.PurchaseHistoryModule;
import com.android.netgeargenie.purchasehistory.details.PurchaseHistoryDetails;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationModule;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationScreen;
import com.android.netgeargenie.rapidmonitoring.RapidMonitoringModule;
import com.android.netgeargenie.registrationkey.RegistrationKeyModule;
import com.android.netgeargenie.registrationkey.RegistrationKeyScreen;
import com.android.netgeargenie.rmadevices.RMAModule;
import com.android.netgeargenie.rmadevices.RMAOptionsScreen;
import com.android.netgeargenie.rmadevices.RMASelectBackupScreen;
import com.android.netgeargenie.rmadevices.RMASelectDeviceScreen;
import com.android.netgeargenie.rmadevices.fwcompatibility.FwCompatibilityModule;
import com.android.netgeargenie.samrtproswitches.ManageWithInsight;
import com.android.netgeargenie.samrtproswitches.ShowIMCapable;
import com.android.netgeargenie.selectorganization.SelectOrganization;
import com.android.netgeargenie.selectorganization.SelectOrganizationModule;
import com.android.netgeargenie.services.MyFirebaseInstanceIDService;
import com.android.netgeargenie.services.MyFirebaseMessagingService;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.snmp.SNMPModule;
import com.android.netgeargenie.snmp.SNMPScreen;
import com.android.netgeargenie.splash.SplashActivity;
import com.android.netgeargenie.splash.SplashActivityModule;
import com.android.netgeargenie.ssid.ManageSsidActivity;
import com.android.netgeargenie.ssid.SsidVmModule;
import com.android.netgeargenie.staticroute.ADDStaticRouteActivity;
import com.android.netgeargenie.staticroute.DefaultStaticRouteActivity;
import com.android.netgeargenie.staticroute.GatewayConfigModule;
import com.android.netgeargenie.staticroute.RoutingActivity;
import com.android.netgeargenie.staticroute.RoutingGatewayActivity;
import com.android.netgeargenie.staticroute.RoutingVLANConfiguration;
import com.android.netgeargenie.staticroute.RoutingVLANConfigurationModule;
import com.android.netgeargenie.staticroute.RoutingVLANViewModule;
import com.android.netgeargenie.staticroute.StaticRouteModule;
import com.android.netgeargenie.stp.SpanningTreeConfiguration;
import com.android.netgeargenie.stp.StpModule;
import com.android.netgeargenie.subscription.CancelSubscriptionModule;
import com.android.netgeargenie.subscription.CurrentSubscriptionView;
import com.android.netgeargenie.subscription.DeviceCreditPacksListView;
import com.android.netgeargenie.subscription.SubscriptionDetailModule;
import com.android.netgeargenie.subscription.SubscriptionDetailsView;
import com.android.netgeargenie.subscription.icpsubscription.InstantCPServicesListScreen;
import com.android.netgeargenie.subscription.icpsubscription.InstantCaptivePortalSubscription;
import com.android.netgeargenie.subscription.icpsubscription.InstantCaptivePortalSubscriptionModule;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBilling;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingHelp;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingModule;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionDetailModule;
import com.android.netgeargenie.subscription.vpnsubscription.VpnServicesDetailsView;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VPNServiceListModule;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VpnServicesListScreen;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.vpngroupdetails.VpnServiceGroupDetailsView;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportedmodels.ModelsModule;
import com.android.netgeargenie.switchtoinsight.SwitchToInsightModeModule;
import com.android.netgeargenie.technicalsupportmode.TechnicalSupportMode;
import com.android.netgeargenie.troubleshoot.DeviceStatusModule;
import com.android.netgeargenie.troubleshoot.TroubleshootOptionActivity;
import com.android.netgeargenie.troubleshoot.dnslookup.DNSLookup;
import com.android.netgeargenie.troubleshoot.dnslookup.DNSLookupModule;
import com.android.netgeargenie.troubleshoot.ooklaspeedtest.OoklaSpeedTest;
import com.android.netgeargenie.troubleshoot.ooklaspeedtest.OoklaSpeedTestModule;
import com.android.netgeargenie.troubleshoot.pingtest.PingTestActivity;
import com.android.netgeargenie.troubleshoot.pingtest.PingTestActivityModule;
import com.android.netgeargenie.troubleshoot.traceroute.TraceRoute;
import com.android.netgeargenie.troubleshoot.traceroute.TraceRouteModule;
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
import com.android.netgeargenie.view.ConfigureWebViewActivity;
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
import com.android.netgeargenie.vlan.VlanListModule;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.ConfigureVLANNetworkConfStep2;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep1;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep3;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep3Module;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete.NetworkSetupModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete.NetworkSetupScreen;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIPConfig;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIpConfigModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPListModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPScreen;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharing;
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkDeployment;
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkdeploymentModule;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkList;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule;
import com.android.netgeargenie.vpnmanagement.InstantVPNManagement;
import com.android.netgeargenie.vpnmanagement.VPNManagement;
import com.android.netgeargenie.wifi.AirBridgeActivity;
import com.android.netgeargenie.wifi.KvrPortalSupport;
import com.android.netgeargenie.wifi.WifiFragment;
import com.android.netgeargenie.wifi.WifiModule;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateSelection;
import com.android.netgeargenie.wifi.advancewirelesssetting.AdWirelessSettingModule;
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
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;
import com.android.netgeargenie.wifi.airbridge.AirBridgeStatistics;
import com.android.netgeargenie.wifi.airbridge.InsightManagementSSID;
import com.android.netgeargenie.wifi.airbridge.OnBoardingAirBridgeDeviceList;
import com.android.netgeargenie.wifi.airbridge.SelectAirBridgeGroup;
import com.android.netgeargenie.wifi.airbridge.antennaalignment.AntennaAlignmentImModule;
import com.android.netgeargenie.wifi.airbridge.antennaalignment.AntennaAlignmentImScreen;
import com.android.netgeargenie.wifi.fastroaming.FastRoaming;
import com.android.netgeargenie.wifi.fastroaming.FastRoamingModule;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshNetwork;
import com.android.netgeargenie.wifi.instantmesh.advancemesh.AdvanceMeshConfig;
import com.android.netgeargenie.wifi.instantmesh.advancemesh.AdvanceMeshModule;
import com.android.netgeargenie.wifi.instantwifi.AutoRRM;
import com.android.netgeargenie.wifi.instantwifi.AutoRrmModule;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancing;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancingModule;
import com.android.netgeargenie.wifi.multicast2unicast.MulticastToUnicast;
import com.android.netgeargenie.wifi.multicast2unicast.MulticastToUnicastModule;
import com.android.netgeargenie.wifi.radioandchannel.RadioAndChannelModule;
import com.android.netgeargenie.wifi.urlfiltering.UrlFiltering;
import com.android.netgeargenie.wifi.urlfiltering.UrlFilteringModule;
import com.android.netgeargenie.wired.WiredPortScreenModule;

import dagger.android.ContributesAndroidInjector;

/**
 * Dagger accepts an interface as a module here because it holds only abstract methods. Nothing
 * implements or instantiates this type, and the code that puts each factory into the injector map
 * is generated from the annotations below.
 */
@dagger.Module
public interface ActivityBuilder {

    @ContributesAndroidInjector(modules = {LogoutModule.class, LoginModule.class, SupportAccessModule.class})
    MainDashBoard bindDashbaordActivity();

    /**
     * Worked trace: an AboutScreen instance reaches the dispatching injector, and its runtime
     * class is the map key. The stored factory builds a new subcomponent with LogoutModule,
     * SupportAccessModule and SplashActivityModule, that subcomponent fills the screen's fields,
     * and then it is dropped. Because the key is the exact class, a subclass of AboutScreen finds
     * no entry and injection throws.
     */
    @ContributesAndroidInjector(modules = {LogoutModule.class, SupportAccessModule.class, SplashActivityModule.class})
    AboutScreen bindAboutScreen();

    /**
     * AccountManagement gets the same three modules as MainDashBoard, but in a separate
     * subcomponent. Any unscoped object the two screens inject is therefore a distinct instance
     * per screen and per injection, and the order in which modules are listed has no effect.
     */
    @ContributesAndroidInjector(modules = {LogoutModule.class, LoginModule.class ,SupportAccessModule.class})
    AccountManagement bindAccountManagementActivity();

    /**
     * SplashActivity combines five modules. ModelsModule is listed here and for
     * AddDeviceOptionsScreen, DeviceDiscoveryMode and IntroInsightApp. If any two of these five
     * modules bound the same key, Dagger would report a duplicate binding at compile time.
     */
    @ContributesAndroidInjector(modules = {SplashActivityModule.class,LogoutModule.class,ModelsModule.class,
            LoginModule.class, SupportAccessModule.class})
    SplashActivity bindSplashActivity();

    /**
     * WifiSettings combines AirBridgeSsidModule, PostAirBridgeSsidModule and SysApplyModule.
     * PostAirBridgeSsidModule appears in this entry only, so types bound only there can be
     * injected into no other class in this interface.
     */
    @ContributesAndroidInjector(modules = {AirBridgeSsidModule.class, PostAirBridgeSsidModule.class,
            SysApplyModule.class, SupportAccessModule.class})
    WifiSettings bindWifiSettings();

    /**
     * AdvancedSettings shares ConfigurationModule and PostConfigurationsModule with
     * ConfigurationScreen. A change to what either module binds reaches both screens.
     */
    @ContributesAndroidInjector(modules = {ConfigurationModule.class, PostConfigurationsModule.class,
            SupportAccessModule.class})
    AdvancedSettings bindAdvancedSettingsScreen();

    /**
     * The pair ActivityModule plus SupportAccessModule recurs for several screens, such as
     * WifiListScreen, AddNetworkScreen, DeviceNotFound and ConnectToSSID. A shared module list
     * gives the same injectable types but not shared instances, because each injection builds its
     * own subcomponent.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class})
    AvailableNetworksActivity bindAvailableNetworksActivity();

    /**
     * InsufficientCreditsScreen is given ConfirmDevicesModule, the same module set that the
     * ConfirmDevices entry further down uses, so both screens can inject the same types.
     */
    @ContributesAndroidInjector(modules = {ConfirmDevicesModule.class, SupportAccessModule.class})
    InsufficientCreditsScreen bindInsufficientCreditsScreen();

    /**
     * PortConfigModule is also installed for BrPortStatus, which adds VlanListModule. A type bound
     * only by VlanListModule can therefore be injected into BrPortStatus but not into
     * PortConfigScreen.
     */
    @ContributesAndroidInjector(modules = {PortConfigModule.class, SupportAccessModule.class})
    PortConfigScreen bindPortConfigScreen();

    /**
     * The form modules = X.class is Java shorthand for a one-element array. SetUpSecurityQuestions
     * sees only SetUpSecurityQuesModule here, with no SupportAccessModule, so any support-access
     * type it injects would have to come from the enclosing component.
     */
    @ContributesAndroidInjector(modules = SetUpSecurityQuesModule.class)
    SetUpSecurityQuestions bindSetUpSecurityQuestions();

    /**
     * SingleDeviceList mixes SwitchToInsightModeModule, NetworkDeviceListModule and
     * InstantMeshModule. SwitchToInsightModeModule is listed in no other entry of this interface.
     */
    @ContributesAndroidInjector(modules = {SwitchToInsightModeModule.class, NetworkDeviceListModule.class,
            InstantMeshModule.class})
    SingleDeviceList bindSingleDeviceList();

    /**
     * CancelSubscriptionModule is shared with VpnServicesListScreen, CurrentSubscriptionView,
     * DeviceCreditPacksListView and SubscriptionDetailsView, so bindings added to it become
     * injectable in all of them.
     */
    @ContributesAndroidInjector(modules = {CancelSubscriptionModule.class,
            SupportAccessModule.class})
    InstantCPServicesListScreen bindInstantCPServicesListScreen();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    CreditAllocationScreen bindCreditAllocationScreen();

    /**
     * WifiListScreen gets the same pair of modules as AvailableNetworksActivity, but its own
     * subcomponent.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class})
    WifiListScreen bindWifiListScreen();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    NameYourDevice bindNameYourDevice();

    @ContributesAndroidInjector(modules = {ActivityModule.class, InstantMeshModule.class,
            AddDevicesModule.class, SupportAccessModule.class, ModelsModule.class})
    AddDeviceOptionsScreen bindAddDeviceOptionsScreen();

    /**
     * UnclaimedDeviceAddition has no ModelsModule, unlike AddDeviceOptionsScreen.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, InstantMeshModule.class,
            AddDevicesModule.class, SupportAccessModule.class})
    UnclaimedDeviceAddition bindUnclaimedDeviceAddition();

    /**
     * InstantMeshNetwork installs InstantMeshModule alone, one of many entries that list that
     * module, and has no SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {InstantMeshModule.class})
    InstantMeshNetwork bindInstantMeshNetwork();

    /**
     * ScanBarQrCodeActivity lists BrHealthModule beside the device-adding modules. Whatever
     * BrHealthModule binds is injectable here as well as in RouterSettings, BrHealthFragment,
     * BRVpnGraphFragment and InstantVPNManagement.
     */
    @ContributesAndroidInjector(modules = {InstantMeshModule.class,
            AddDevicesModule.class, BrHealthModule.class, SupportAccessModule.class})
    ScanBarQrCodeActivity bindBarQrScanActivity();

    /**
     * AddNetworkScreen uses the recurring ActivityModule and SupportAccessModule pair.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class})
    AddNetworkScreen bindAddNetworkScreen();

    /**
     * NetworkdeploymentModule appears only here, and NetworkDeployment receives no
     * SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {NetworkdeploymentModule.class})
    NetworkDeployment bindNetworkDeployment();

    /**
     * SDMModule is installed for DiagnosticsMode only.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, SDMModule.class})
    DiagnosticsMode bindDiagnosticsMode();

    /**
     * The key here is BaseActivity itself. Because lookup uses the exact runtime class, this entry
     * never serves any other class, and every class that is injected needs its own method in this
     * interface.
     */
    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    BaseActivity bindBaseActivity();

    /**
     * EditNetwork and EditNetworkLocation list the same three modules, so both see identical
     * bindings, each in a subcomponent of its own.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class,
            NetworksFragmentModule.class})
    EditNetwork bindEditNetwork();

    /**
     * DefaultConnectModule is listed for DefaultConnect alone.
     */
    @ContributesAndroidInjector(modules = {DefaultConnectModule.class, SupportAccessModule.class})
    DefaultConnect bindDefaultConnect();

    /**
     * DeviceNotFound uses the ActivityModule and SupportAccessModule pair.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class})
    DeviceNotFound bindDeviceNotFound();

    /**
     * A braces list with one class is the same as the single-class form used on other entries.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class})
    DeviceOnboardingRequired bindDeviceOnboardingRequired();

    /**
     * ConnectToSSID uses the ActivityModule and SupportAccessModule pair.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class})
    ConnectToSSID bindConnectToSSID();

    /**
     * EditNetworkLocation shares NetworksFragmentModule with EditNetwork, SysLogConfiguration,
     * DevicesFragment, NetworksFragment, HealthFragment and NotificationsFragment.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class,
            NetworksFragmentModule.class})
    EditNetworkLocation bindEditNetworkLocation();

    /**
     * IpSettingsDataModule appears only in this entry and the APIPSettings entry below, so those
     * two classes are the only ones here that can inject its bindings.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, IpSettingsDataModule.class})
    DeviceIPAddress bindDeviceIpAddress();

    /**
     * APIPSettings gets the same two modules as DeviceIPAddress.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, IpSettingsDataModule.class})
    APIPSettings bindAPIPSettingsScreen();

    /**
     * RadiusConfiguration and RadiusConfigurationScreen are different classes with separate keys.
     * They share RadiusConfigurationModule, which ConfigureVLAN, NetworkSetupScreen and
     * ConfigureVLANNetworkConfStep2 also install.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class,
            RadiusConfigurationModule.class})
    RadiusConfiguration bindRadiusConfiguration();

    /**
     * ScanSSIDOptionScreen has SupportAccessModule only.
     */
    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    ScanSSIDOptionScreen bindScanSsidOptionScreen();

    /**
     * SysApplyModule is installed here and for WifiSettings, AirBridgeConfiguration,
     * ConfigurationScreen and ManagementSsidScreen.
     */
    @ContributesAndroidInjector(modules = {UpdateSsidPasswordModule.class, SysApplyModule.class, SupportAccessModule.class})
    UpdateSSIDPassword bindUpdateSSIDPassword();

    /**
     * AirBridgeModule is shared by many air bridge screens. Each injection still creates its own
     * subcomponent, so unscoped objects from that module are not shared between those screens.
     */
    @ContributesAndroidInjector(modules = {AirBridgeModule.class, SupportAccessModule.class})
    AirBridgeGroupsActivity bindAirBridgeGroup();

    /**
     * AddAirBridgeGroup mirrors the AirBridgeGroupsActivity entry.
     */
    @ContributesAndroidInjector(modules = {AirBridgeModule.class, SupportAccessModule.class})
    AddAirBridgeGroup bindAddAirBridgeGroup();

    /**
     * AirBridgeInfo gets AirBridgeModule without SupportAccessModule, unlike most of its air
     * bridge neighbours.
     */
    @ContributesAndroidInjector(modules = AirBridgeModule.class)
    AirBridgeInfo bindAddAirBridgeInfo();

    /**
     * AirBridgeIMConfiguration uses AirBridgeModule with SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {AirBridgeModule.class, SupportAccessModule.class})
    AirBridgeIMConfiguration bindAirBridgeIMConfiguration();

    /**
     * SelectAirBridgeGroup uses the same pair as the group screens above.
     */
    @ContributesAndroidInjector(modules = {AirBridgeModule.class, SupportAccessModule.class})
    SelectAirBridgeGroup bindSelectAirBridge();

    /**
     * AbGroupDevices lists only SupportAccessModule, so bindings unique to AirBridgeModule cannot
     * be injected here.
     */
    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    AbGroupDevices bindAbGroupDevicesView();

    /**
     * AirBridgeConfiguration installs seven modules. Dagger checks all of them together, so two of
     * them binding one key, or a requested type that none of them nor the parent binds, fails the
     * build.
     */
    @ContributesAndroidInjector(modules = {ConfigurationModule.class, InsightDeviceFoundModule.class,
            PostDeviceNameModule.class, PostDeviceModeModule.class, SysApplyModule.class, SsidDetailModule.class,
            SupportAccessModule.class})
    AirBridgeConfiguration bindAirBridgeConfiguration();

    /**
     * ConfigurationScreen combines six modules and overlaps AirBridgeConfiguration on
     * ConfigurationModule, SsidDetailModule, SysApplyModule and SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {ConfigurationModule.class, SsidDetailModule.class, AirBridgeSsidModule.class,
            PostConfigurationsModule.class, SysApplyModule.class, SupportAccessModule.class})
    ConfigurationScreen bindConfigurationScreen();

    /**
     * InsightManagementSSID uses AirBridgeModule with SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {AirBridgeModule.class, SupportAccessModule.class})
    InsightManagementSSID bindInsightManagementSsidScreen();

    /**
     * AirBridgeStatistics uses AirBridgeModule with SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {AirBridgeModule.class, SupportAccessModule.class})
    AirBridgeStatistics bindAirBridgeStatisticsView();

    /**
     * AirBridgeGroupSummary uses AirBridgeModule with SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {AirBridgeModule.class, SupportAccessModule.class})
    AirBridgeGroupSummary bindAirBridgeGroupSummary();

    /**
     * SetupWiFi pairs SsidVmModule with WifiModule. ManageSsidActivity lists both of these as
     * well, plus others.
     */
    @ContributesAndroidInjector(modules = {SsidVmModule.class, SupportAccessModule.class, WifiModule.class})
    SetupWiFi bindSetupWiFi();

    /**
     * AirBridgeDeviceDashboard uses ActivityModule with SupportAccessModule, not AirBridgeModule.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class})
    AirBridgeDeviceDashboard bindAirBridgeDeviceDashboard();

    /**
     * AirBridgeInfoScreen is a separate key from AirBridgeInfo and gets only SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    AirBridgeInfoScreen bindAirBridgeInfoScreen();

    /**
     * With no modules listed, the generated subcomponent adds no bindings of its own.
     * AirBridgeAbout can inject only what the enclosing component already provides.
     */
    @ContributesAndroidInjector
    AirBridgeAbout bindAirBridgeAboutView();

    /**
     * ManagementSsidScreen reuses SsidDetailModule, ConfigurationModule and SysApplyModule from
     * the configuration entries above.
     */
    @ContributesAndroidInjector(modules = {SsidDetailModule.class, ConfigurationModule.class, SysApplyModule.class,
            SupportAccessModule.class})
    ManagementSsidScreen bindManagementSsidScreen();

    /**
     * KvrPortalSupport has SupportAccessModule only.
     */
    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    KvrPortalSupport bindKvrPortalSupportView();

    /**
     * ConfigureWebViewActivity has SupportAccessModule only.
     */
    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    ConfigureWebViewActivity bindConfigureWebViewActivity();

    /**
     * BrLegendViewInfo has SupportAccessModule only.
     */
    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    BrLegendViewInfo bindBrLegendViewInfoView();

    /**
     * RoutingVLANViewModule is shared by DefaultStaticRouteActivity, RoutingActivity and
     * VLANListScreen.
     */
    @ContributesAndroidInjector(modules = {RoutingVLANViewModule.class, SupportAccessModule.class})
    DefaultStaticRouteActivity bindStaticRouteVLANList();

    /**
     * RoutingVLANConfigurationModule is listed only for RoutingVLANConfiguration.
     */
    @ContributesAndroidInjector(modules = {RoutingVLANConfigurationModule.class, SupportAccessModule.class})
    RoutingVLANConfiguration bindRouteVLANConfig();

    /**
     * GatewayConfigModule is listed only for RoutingGatewayActivity.
     */
    @ContributesAndroidInjector(modules = {GatewayConfigModule.class, SupportAccessModule.class})
    RoutingGatewayActivity bindRouteGatewayConfig();

    /**
     * RoutingActivity gets exactly the module pair of DefaultStaticRouteActivity.
     */
    @ContributesAndroidInjector(modules = {RoutingVLANViewModule.class, SupportAccessModule.class})
    RoutingActivity bindRouteVLANList();

    /**
     * StaticRouteModule is listed only for ADDStaticRouteActivity.
     */
    @ContributesAndroidInjector(modules = {StaticRouteModule.class, SupportAccessModule.class})
    ADDStaticRouteActivity bindADDStaticRoute();

    /**
     * RouterSettings receives BrHealthModule alone, with no SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = BrHealthModule.class)
    RouterSettings bindRouterList();

    /**
     * DHCPServerListModule recurs in DhcpLanIPSettingsScreen, NetworkConfigDHCPScreen,
     * OrbiLanIpSettings and PrDhcpServersList, so changes to it reach all of them.
     */
    @ContributesAndroidInjector(modules = {DHCPServerListModule.class, VlanListModule.class,
            VlanNetworkListModule.class})
    DHCPServersListScreen bindDHCPServersListFragment();

    /**
     * DhcpLanIPSettingsScreen has the same two modules that OrbiLanIpSettings adds to its own
     * module.
     */
    @ContributesAndroidInjector(modules = {DHCPServerListModule.class, ConnectedClientsModule.class})
    DhcpLanIPSettingsScreen bindDhcpLanIpSettingsFragment();

    /**
     * VLANListScreen installs six modules, joining the routing, VLAN, wired port and device list
     * bindings in one subcomponent.
     */
    @ContributesAndroidInjector(modules = {RoutingVLANViewModule.class, VlanListModule.class,
            WiredPortScreenModule.class, NetworkDeviceListModule.class,
            VlanNetworkListModule.class, SupportAccessModule.class})
    VLANListScreen bindRoutingVLANList();

    /**
     * BrHealthFragment gets BrHealthModule alone.
     */
    @ContributesAndroidInjector(modules = BrHealthModule.class)
    BrHealthFragment bindBrHealth();

    /**
     * BrHealthTrafficFragment and PrIPSecVpnGroupFragment each install only BRHealthTrafficModule.
     */
    @ContributesAndroidInjector(modules = BRHealthTrafficModule.class)
    BrHealthTrafficFragment bindBrHealthTraffic();

    /**
     * BRVpnGraphFragment combines VPNGroupListModule, also used by VPNGroupListActivity, with
     * BrHealthModule.
     */
    @ContributesAndroidInjector(modules = {VPNGroupListModule.class, BrHealthModule.class})
    BRVpnGraphFragment bindBrHealthVpnGraph();

    /**
     * PrIPSecVpnGroupFragment has the same single module as BrHealthTrafficFragment.
     */
    @ContributesAndroidInjector(modules = BRHealthTrafficModule.class)
    PrIPSecVpnGroupFragment bindPrIpsecVpnGroupFragement();

    /**
     * RadiusConfigurationScreen shares its module pair with no other entry; RadiusConfiguration
     * adds ActivityModule.
     */
    @ContributesAndroidInjector(modules = {RadiusConfigurationModule.class, SupportAccessModule.class})
    RadiusConfigurationScreen bindRadiusConf();

    /**
     * NetworkConfigDHCPScreen combines the VLAN configuration, DHCP list and client modules.
     * NetworkConfigDHCPListModule is also installed for NetworkSetupScreen.
     */
    @ContributesAndroidInjector(modules = {ConfigureVLANModule.class, NetworkConfigDHCPListModule.class,
            ConnectedClientsModule.class, DHCPServerListModule.class})
    NetworkConfigDHCPScreen bindNetworkConfigDhcpScreen();

    /**
     * ConfigureVLAN gets VlanAclModule, which NetworkSetupScreen and ConfigureVLANNetworkConfStep2
     * also install.
     */
    @ContributesAndroidInjector(modules = {VlanAclModule.class, ConfigureVLANModule.class, RadiusConfigurationModule.class, SupportAccessModule.class})
    ConfigureVLAN bindConfigureVLAN();

    /**
     * NetworkSetupScreen installs seven modules and no SupportAccessModule, so any type from that
     * module would have to come from the enclosing component.
     */
    @ContributesAndroidInjector(modules = {ConfigureVLANModule.class, NetworkVlanIpConfigModule.class,
            VlanAclModule.class, RadiusConfigurationModule.class, NetworkConfigDHCPListModule.class,
            NetworkSetupModule.class, WifiNwModule.class})
    NetworkSetupScreen bindNetworkSetup();

    /**
     * ConfigureVLANNetworkConfStep2 adds SatellitesModule, which Satellites is the only other
     * entry to list.
     */
    @ContributesAndroidInjector(modules = {VlanAclModule.class, ConfigureVLANModule.class, RadiusConfigurationModule.class,
            SatellitesModule.class, WiredPortScreenModule.class})
    ConfigureVLANNetworkConfStep2 bindConfigureVLANNetworkConfStep2();

    /**
     * NetworkVlanIPConfig has NetworkVlanIpConfigModule only; NetworkSetupScreen also lists it.
     */
    @ContributesAndroidInjector(modules = NetworkVlanIpConfigModule.class)
    NetworkVlanIPConfig bindNetworkVlanIpConfig();

    /**
     * NetworkConfStep3 installs WifiModule, NetworkConfStep3Module, WifiNwModule and
     * VlanNetworkListModule.
     */
    @ContributesAndroidInjector(modules = {WifiModule.class,
            NetworkConfStep3Module.class, WifiNwModule.class, VlanNetworkListModule.class})
    NetworkConfStep3 bindNetworkConfStep3();

    /**
     * NetworkConfStep1 has ConfigureVLANModule only.
     */
    @ContributesAndroidInjector(modules = {ConfigureVLANModule.class})
    NetworkConfStep1 bindNetworkConfStep1();

    /**
     * WifiFragment combines five modules, among them UrlFilteringModule and LoadBalancingModule,
     * which UrlFiltering and LoadBalancing each install for themselves.
     */
    @ContributesAndroidInjector(modules = {WifiModule.class, NetworkDeviceListModule.class,
            UrlFilteringModule.class, LoadBalancingModule.class, ClientListModule.class})
    WifiFragment bindWifiFragment();

    /**
     * InsightDeviceFound shares InsightDeviceFoundModule and SsidDetailModule with
     * AirBridgeConfiguration.
     */
    @ContributesAndroidInjector(modules = {InsightDeviceFoundModule.class, SsidDetailModule.class, SupportAccessModule.class})
    InsightDeviceFound bindInsightDeviceFound();

    /**
     * AccessManagementScreen has SupportAccessModule only.
     */
    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    AccessManagementScreen bindAccessManagementScreen();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    AclAccessManagementScreen bindAclAccessManagementScreen();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    ConnectPhoneToWiFi bindConnectPhoneToWiFi();

    /**
     * ConfigureNetworkWizard combines ActivityModule, SupportAccessModule and WifiModule.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class,
            WifiModule.class})
    ConfigureNetworkWizard bindConfigureNetworkWizard();

    /**
     * PoeSchedules and DeletePoeScheduleWarning install PoeScheduleModule, but CreatePoeSchedules
     * does not. A PoeScheduleModule-only type therefore cannot be injected into
     * CreatePoeSchedules.
     */
    @ContributesAndroidInjector(modules = {WiredPortScreenModule.class, SupportAccessModule.class,PoeScheduleModule.class})
    PoeSchedules bindPoeSchedules();

    /**
     * BrPortStatus extends PortConfigScreen's module set with VlanListModule.
     */
    @ContributesAndroidInjector(modules = {PortConfigModule.class, VlanListModule.class, SupportAccessModule.class})
    BrPortStatus bindBrPortStatus();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    WirelessMACAccessManagement bindWirelessMacAccessManagement();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    WirelessMACAccessControl bindWirelessMacAccessControl();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    MACAuthenticationActivity bindMacAuthenticationActivity();

    /**
     * DNSLookupModule is listed for DNSLookup only.
     */
    @ContributesAndroidInjector(modules = {DNSLookupModule.class, SupportAccessModule.class})
    DNSLookup bindDNSLookup();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    ACLActivity bindAclActivity();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    IpAclAccessManagementScreen bindIpAclAccessManagementScreen();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    IPACLActivity bindIpaclActivity();

    /**
     * PingTest and PingTestActivity are different classes with different modules; each is looked
     * up by its own class key.
     */
    @ContributesAndroidInjector(modules = {PingTestModule.class, SupportAccessModule.class})
    PingTest bindPingTest();

    /**
     * OoklaSpeedTestModule is listed for OoklaSpeedTest only.
     */
    @ContributesAndroidInjector(modules = {OoklaSpeedTestModule.class, SupportAccessModule.class})
    OoklaSpeedTest bindOoklaSpeedTest();

    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class})
    AirbridgeUpnpList bindAirbridgeUpnpList();

    /**
     * StpModule is listed for SpanningTreeConfiguration only.
     */
    @ContributesAndroidInjector(modules = {StpModule.class, SupportAccessModule.class})
    SpanningTreeConfiguration bindSpanningTreeConfiguration();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    ConnectViaMeshActivity bindConnectViaMeshActivity();

    /**
     * ManagerOwnerModule is listed for ManagerOwnerScreen only.
     */
    @ContributesAndroidInjector(modules = {ManagerOwnerModule.class, SupportAccessModule.class})
    ManagerOwnerScreen bindManagerOwner();

    /**
     * OrganizationListModule is shared by AddEditOrganization and OrganizationList.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, OrganizationListModule.class})
    AddEditOrganization bindAddEditOrganization();

    /**
     * LagModule is listed for CreateNewLag; LAGScreen gets only SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, LagModule.class})
    CreateNewLag bindCreateNewLag();

    /**
     * SNMPModule is listed for SNMPScreen only.
     */
    @ContributesAndroidInjector(modules = {SNMPModule.class, SupportAccessModule.class})
    SNMPScreen bindSnmpScreen();

    /**
     * AntennaAlignmentModule here and AntennaAlignmentImModule for AntennaAlignmentImScreen are
     * separate modules, each for its own class.
     */
    @ContributesAndroidInjector(modules = {AntennaAlignmentModule.class, SupportAccessModule.class})
    AntennaAlignmentScreen bindAntennaAlignmentScreen();

    /**
     * PrUsageModule is also installed for BrStatisticsFragment.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, PrUsageModule.class})
    PrUsage bindPrUsage();

    /**
     * CreatePoeSchedules has WiredPortScreenModule but not PoeScheduleModule.
     */
    @ContributesAndroidInjector(modules = {WiredPortScreenModule.class, SupportAccessModule.class})
    CreatePoeSchedules bindCreatePoeSchedules();

    /**
     * ClientDataScreen, ClientRoamingHistoryScreen and ClientsListScreen list identical module
     * pairs, so all three can inject the same types.
     */
    @ContributesAndroidInjector(modules = {ClientListModule.class, SupportAccessModule.class})
    ClientDataScreen bindClientDataScreen();

    @ContributesAndroidInjector(modules = {ClientListModule.class, SupportAccessModule.class})
    ClientRoamingHistoryScreen bindClientRoamingHistoryScreen();

    @ContributesAndroidInjector(modules = {ClientListModule.class, SupportAccessModule.class})
    ClientsListScreen bindClientsListScreen();

    /**
     * ConfigBackupModule recurs in RMASelectBackupScreen, and FwCompatibilityModule recurs in
     * RMAOptionsScreen.
     */
    @ContributesAndroidInjector(modules = {ConfigBackupModule.class, FwCompatibilityModule.class, SupportAccessModule.class})
    ConfigBackupListActivity bindConfigBackupListActivity();

    /**
     * FactoryResetModule is listed for FactoryResetWarning only.
     */
    @ContributesAndroidInjector(modules = {FactoryResetModule.class, SupportAccessModule.class})
    FactoryResetWarning bindFactoryResetWarning();

    /**
     * SysLogConfiguration takes NetworksFragmentModule beside SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, NetworksFragmentModule.class})
    SysLogConfiguration bindSysLogConfiguration();

    /**
     * DeviceDiscoveryMode has the module set of AddDeviceOptionsScreen minus ActivityModule.
     */
    @ContributesAndroidInjector(modules = {ModelsModule.class, InstantMeshModule.class, SupportAccessModule.class,
            AddDevicesModule.class})
    DeviceDiscoveryMode bindDeviceDiscoveryMode();


    /**
     * PRInfoModule appears here and for PRInfo, PrConnectivityStatus, PrGeneral and PrIpsecAndVpn.
     */
    @ContributesAndroidInjector(modules = {PRInfoModule.class, SupportAccessModule.class})
    PrWanIpSettingScreen bindPrWanIpSettingScreen();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    PrLedLegendView bindPrLedLegendView();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    ApplyScheduleToPorts bindApplyScheduleToPorts();

    /**
     * CreateWifiNetworkModule is listed for CreateWifiNetwork only, with no SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = CreateWifiNetworkModule.class)
    CreateWifiNetwork bindCreateWifiNetwork();

    /**
     * AdWirelessSettingModule is listed for AdvanceWirelessSetting only.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, AdWirelessSettingModule.class})
    AdvanceWirelessSetting bindAdvanceWirelessSetting();

    /**
     * AdvanceRateSelection reuses SsidVmModule.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, SsidVmModule.class})
    AdvanceRateSelection bindAdvanceRateSelectionView();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    CustomCameraActivity bindCustomCameraActivity();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    CameraAndGalleryActivity bindCameraAndGalleryActivity();

    /**
     * WifiNetwork pairs WifiNwModule with ConnectedClientsModule.
     */
    @ContributesAndroidInjector(modules = {WifiNwModule.class, ConnectedClientsModule.class})
    WifiNetwork bindWifiNetwork();

    /**
     * ManageNotificationsAdv is keyed by its own class; GlobalSettings is a separate entry even
     * though its method is named bindManageNotificationsAdv.
     */
    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    ManageNotificationsAdv bindManageNotificationAdv();

    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class})
    ManageNotification bindManageNotification();

    /**
     * OrganizationList also gets MonthlyUsageBillingModule, which MonthlyUsageBilling and
     * DevicesFragment install too.
     */
    @ContributesAndroidInjector(modules = {OrganizationListModule.class, MonthlyUsageBillingModule.class})
    OrganizationList bindOrganizationList();

    @ContributesAndroidInjector(modules = {SelectOrganizationModule.class, SupportAccessModule.class})
    SelectOrganization bindSelectOrganization();

    /**
     * UrlFiltering installs UrlFilteringModule, which WifiFragment also lists.
     */
    @ContributesAndroidInjector(modules = {UrlFilteringModule.class, SupportAccessModule.class})
    UrlFiltering bindUrlFiltering();

    /**
     * LoadBalancing installs LoadBalancingModule, which WifiFragment also lists.
     */
    @ContributesAndroidInjector(modules = {LoadBalancingModule.class, SupportAccessModule.class})
    LoadBalancing bindLoadBalancingScreen();

    @ContributesAndroidInjector(modules = {MonthlyUsageBillingModule.class, SupportAccessModule.class})
    MonthlyUsageBilling bindMonthlyUsageBilling();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    MonthlyUsageBillingHelp bindMonthlyUsageBillingHelp();

    /**
     * InstantCaptivePortalSubscriptionModule is listed for InstantCaptivePortalSubscription only.
     */
    @ContributesAndroidInjector(modules = {InstantCaptivePortalSubscriptionModule.class, SupportAccessModule.class})
    InstantCaptivePortalSubscription bindInstantCaptivePortalSubscription();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    MoreFromNetgear bindMoreFromNetgear();

    /**
     * FastRoamingModule is listed for FastRoaming only.
     */
    @ContributesAndroidInjector(modules = {FastRoamingModule.class, SupportAccessModule.class})
    FastRoaming bindFastRoamingActivity();

    // firebase service
    @ContributesAndroidInjector(modules = {ActivityModule.class})
    MyFirebaseMessagingService bindMyFirebaseMessagingService();

    /**
     * Services are dispatched through the same class-keyed map as screens.
     * MyFirebaseInstanceIDService gets ActivityModule, just like the messaging service entry
     * above.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class})
    MyFirebaseInstanceIDService bindMyFirebaseInstanceIdService();

    /**
     * IntroInsightApp combines ActivityModule, ModelsModule and SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, ModelsModule.class, SupportAccessModule.class})
    IntroInsightApp bindIntroInsightAppActivity();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    ShowIMCapable bindShowIMCapable();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    WhatsNewInInsight bindWhatsNewInInsight();

    /**
     * DevicesFragment installs seven modules, including LogoutModule, which the only other entries
     * to list are MainDashBoard, AboutScreen, AccountManagement and SplashActivity.
     */
    @ContributesAndroidInjector(modules = {WiredPortScreenModule.class, DevicesFragmentModule.class,
            LogoutModule.class, NetworksFragmentModule.class, InstantMeshModule.class,
            MonthlyUsageBillingModule.class, SupportAccessModule.class})
    DevicesFragment bindDevicesFragment();

    /**
     * NetworksFragment has NetworksFragmentModule only.
     */
    @ContributesAndroidInjector(modules = {NetworksFragmentModule.class})
    NetworksFragment bindNetworkFragmentFragment();

    /**
     * HealthFragment has NetworksFragmentModule only.
     */
    @ContributesAndroidInjector(modules = NetworksFragmentModule.class)
    HealthFragment bindHealthFragment();

    /**
     * NotificationsFragment joins NotificationsModule with the device list and networks modules.
     */
    @ContributesAndroidInjector(modules = {NotificationsModule.class, NetworkDeviceListModule.class, NetworksFragmentModule.class})
    NotificationsFragment bindNotificationsFragment();

    /**
     * DevicesNotificationsFragment has ActivityModule only.
     */
    @ContributesAndroidInjector(modules = ActivityModule.class)
    DevicesNotificationsFragment bindDevicesNotificationsFragment();

    // for vlan network

    @ContributesAndroidInjector(modules = {VlanNetworkListModule.class, VlanListModule.class,
            NetworkDeviceListModule.class, ConfigureVLANModule.class})
    VlanNetworkList bindVlanNetworkList();

    /**
     * SelectSwitchActivity combines NetworkDeviceListModule, WiredPortScreenModule and
     * SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {NetworkDeviceListModule.class, WiredPortScreenModule.class,
            SupportAccessModule.class})
    SelectSwitchActivity bindSelectSwitchActivity();

    /**
     * NetworkSharing has VlanNetworkListModule only.
     */
    @ContributesAndroidInjector(modules = {VlanNetworkListModule.class})
    NetworkSharing bindNetworkSharing();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    LAGScreen bindLagScreen();
    // ------------------------------------ PR Related
    @ContributesAndroidInjector(modules = {PRInfoModule.class, PrInfoAndBrInfoModule.class})
    PRInfo bindPrInfo();

    /**
     * PrInfoAndBrInfoModule appears only in this entry and the PRInfo entry above, so it is the
     * one module BRInfo and PRInfo have in common.
     */
    @ContributesAndroidInjector(modules = {BRInfoModule.class, PrInfoAndBrInfoModule.class})
    BRInfo bindBrInfo();

    /**
     * BrStatisticsFragment borrows PrUsageModule from the PrUsage entry.
     */
    @ContributesAndroidInjector(modules = {BrStatisticsModule.class, PrUsageModule.class})
    BrStatisticsFragment bindBrStatisticsFragment();

    /**
     * AttacheDeviceModule is listed for BrAttachedDevicesFragment only.
     */
    @ContributesAndroidInjector(modules = {AttacheDeviceModule.class})
    BrAttachedDevicesFragment bindBrAttachedDevicesFragment();

    /**
     * BrTrafficModule is listed for BrTrafficFragment only.
     */
    @ContributesAndroidInjector(modules = {BrTrafficModule.class})
    BrTrafficFragment bindTrafficFragment();

    /**
     * BrAndPrAbout has ActivityModule only.
     */
    @ContributesAndroidInjector(modules = ActivityModule.class)
    BrAndPrAbout bindBrAndPrAbout();

    /**
     * AddDeviceToVpnModule is listed for AddDevicesToVPN only.
     */
    @ContributesAndroidInjector(modules = {AddDeviceToVpnModule.class, SupportAccessModule.class})
    AddDevicesToVPN bindAddDeviceToVpnFragment();

    /**
     * VPNGroupListActivity adds VPNSubscriptionDetailModule, which several subscription and VPN
     * user screens also install.
     */
    @ContributesAndroidInjector(modules = {VPNGroupListModule.class, VPNSubscriptionDetailModule.class,
            SupportAccessModule.class})
    VPNGroupListActivity bindVPNGroupListActivity();

    //Edit VPN tunnel
    @ContributesAndroidInjector(modules = {VPNTunnelDetailModule.class})
    VpnTunnelDetailFragment bindVPNTunnelFragment();

    /**
     * EditTunnelDetailFragment and VpnTunnelDetailFragment each get a distinct tunnel module and
     * no SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {VPNEditTunnelModule.class})
    EditTunnelDetailFragment bindVPNEditTunnelFragment();
    //Confirm device screens for bulk deployment

    @ContributesAndroidInjector(modules = {ConfirmDevicesModule.class, SupportAccessModule.class})
    ConfirmDevices bindConfirmDevices();

    /**
     * BulkAddSetupInProgress has SupportAccessModule only.
     */
    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    BulkAddSetupInProgress bindBulkAddSetupInProgress();

    /**
     * SetupInProgressDetailsScreen has SupportAccessModule only.
     */
    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    SetupInProgressDetailsScreen bindSetupInProgressDetailsScreen();

    /**
     * ScannedDeviceList has SupportAccessModule only.
     */
    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    ScannedDeviceList bindScannedDeviceList();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    SetupCompleteForMyOtherNetgearDevices bindSetupCompleteForMyOtherNetgearDevices();

    /**
     * SetupCompleteWithRegisteredDeviceList combines RegistrationKeyModule and AddDevicesModule,
     * the same pair ManageWithInsight uses.
     */
    @ContributesAndroidInjector(modules = {RegistrationKeyModule.class, AddDevicesModule.class,
            SupportAccessModule.class})
    SetupCompleteWithRegisteredDeviceList bindSetupCompleteWithRegisteredDeviceList();

    /**
     * OnBoardingAirBridgeDeviceList uses AirBridgeModule with SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {AirBridgeModule.class, SupportAccessModule.class})
    OnBoardingAirBridgeDeviceList bindOnBoardingDevicelistScreen();

    /**
     * DeviceStatusModule is shared by PingTestActivity, TroubleshootOptionActivity and TraceRoute.
     */
    @ContributesAndroidInjector(modules = {PingTestActivityModule.class, SupportAccessModule.class,
            DeviceStatusModule.class})
    PingTestActivity bindPingTestActivity();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    NoMacDetected bindNoMacDetected();

    /**
     * FwPolicyActivityModule is listed for FwPolicyActivity only.
     */
    @ContributesAndroidInjector(modules = {FwPolicyActivityModule.class, SupportAccessModule.class})
    FwPolicyActivity bindFwPolicyActivity();

    /**
     * FirmwareActivityModule is listed for FirmwareManagementActivity only.
     */
    @ContributesAndroidInjector(modules = {FirmwareActivityModule.class, SupportAccessModule.class})
    FirmwareManagementActivity bindFirmwareManagementActivity();

    /**
     * HealthWiredFragment has ActivityModule only.
     */
    @ContributesAndroidInjector(modules = ActivityModule.class)
    HealthWiredFragment bindHealthWiredFragment();

    /**
     * HealthWirelessFragment has OrbiHealthNwModule only.
     */
    @ContributesAndroidInjector(modules = OrbiHealthNwModule.class)
    HealthWirelessFragment bindHealthWirelessFragment();

    /**
     * OrbiTraffic has OrbiTrafficModule only.
     */
    @ContributesAndroidInjector(modules = OrbiTrafficModule.class)
    OrbiTraffic bindOrbiTraffic();

    /**
     * HealthAPClientTrafficDetails has ClientsTrafficDetailsModule only.
     */
    @ContributesAndroidInjector(modules = ClientsTrafficDetailsModule.class)
    HealthAPClientTrafficDetails bindHealthApClientTrafficDetails();

    /**
     * APOrbiVMModule is shared by APInfo and ApOrbiStatistics.
     */
    @ContributesAndroidInjector(modules = {InstantMeshModule.class, APOrbiVMModule.class})
    APInfo bindApInfo();

    @ContributesAndroidInjector(modules = {SupportAccessModule.class, APOrbiVMModule.class})
    ApOrbiStatistics bindApOrbiStatistics();

    /**
     * TroubleshootOptionActivity shares DeviceStatusModule with the ping and trace route entries.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, DeviceStatusModule.class})
    TroubleshootOptionActivity bindTroubleshootOptionActivity();

    /**
     * TraceRoute adds TraceRouteModule to that shared module.
     */
    @ContributesAndroidInjector(modules = {TraceRouteModule.class, SupportAccessModule.class, DeviceStatusModule.class})
    TraceRoute bindTraceRoute();

    /**
     * RegistrationKeyModule is the sole module for LocalApDashboardFragment,
     * LocalDashboardFragment and LocalSwitchDashboardFragment.
     */
    @ContributesAndroidInjector(modules = RegistrationKeyModule.class)
    LocalApDashboardFragment bindLocalApDashboardFragment();

    /**
     * ABSTPProtocol uses SupportAccessModule with AirBridgeModule.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, AirBridgeModule.class})
    ABSTPProtocol bindABSTPProtocolView();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    ABManagementSSIDPassword bindAbManagementSsidPassword();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    HelpScreen bindHelpScreen();

    /**
     * AutoRrmModule is listed for AutoRRM only.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, AutoRrmModule.class})
    AutoRRM bindAutoRrm();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    TechnicalSupportMode bindTechnicalSupportMode();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    CountrySearchActivity bindCountrySearchActivity();

    /**
     * The key is ManageSsidActivity, the return type; the method name bindAddNewSsidActivity has
     * no effect on lookup.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, SsidVmModule.class, VlanListModule.class,
            WifiModule.class, SupportAccessModule.class})
    ManageSsidActivity bindAddNewSsidActivity();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    TimeZoneSelectActivity bindTimeZoneSelectActivity();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    BarCodeScannerActivity bindBarCodeScannerActivity();

    /**
     * InstantVPNManagement reuses BrHealthModule; VPNManagement gets only SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {BrHealthModule.class, SupportAccessModule.class})
    InstantVPNManagement bindInstantVPNManagement();

    /**
     * RapidMonitoringModule is listed for Satellites only.
     */
    @ContributesAndroidInjector(modules = {SatellitesModule.class, RapidMonitoringModule.class})
    Satellites bindSatellites();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    OtherDeviceDashboardScreen bindOtherDeviceDashboardScreen();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    AirBridgeActivity bindAirBridgeActivity();

    /**
     * UnmanagedDeviceDashboard uses the ActivityModule and SupportAccessModule pair.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class})
    UnmanagedDeviceDashboard bindUnmanagedDeviceDashboard();

    /**
     * MulticastToUnicastModule is listed for MulticastToUnicast only.
     */
    @ContributesAndroidInjector(modules = {MulticastToUnicastModule.class, SupportAccessModule.class})
    MulticastToUnicast bindMulticastToUnicastScreen();

    /**
     * BuySubscriptionModule is listed for BuySubscriptions only.
     */
    @ContributesAndroidInjector(modules = {BuySubscriptionModule.class, SupportAccessModule.class})
    BuySubscriptions bindBuySubscriptions();

    /**
     * DeviceModeModule is shared by OrbiProInfo and DeviceModeFragment.
     */
    @ContributesAndroidInjector(modules = DeviceModeModule.class)
    OrbiProInfo bindOrbiProInfo();

    /**
     * VPNUsersListScreen combines VPNUsersListModule with the subscription detail and support
     * access modules.
     */
    @ContributesAndroidInjector(modules = {VPNUsersListModule.class, VPNSubscriptionDetailModule.class,
            SupportAccessModule.class})
    VPNUsersListScreen bindVPNUsersListScreen();

    /**
     * DeviceModeFragment has DeviceModeModule only.
     */
    @ContributesAndroidInjector(modules = DeviceModeModule.class)
    DeviceModeFragment bindDeviceModeActivty();

    /**
     * VPNUserHistoryModule is listed for VPNUserHistoryScreen only.
     */
    @ContributesAndroidInjector(modules = {VPNUserHistoryModule.class, SupportAccessModule.class})
    VPNUserHistoryScreen bindVPNUserHistoryScreen();

    @ContributesAndroidInjector(modules = {VPNSubscriptionDetailModule.class, SupportAccessModule.class})
    VpnServicesDetailsView bindVpnServicesDetailsView();

    /**
     * VpnServicesListScreen joins VPNServiceListModule with CancelSubscriptionModule.
     */
    @ContributesAndroidInjector(modules = {VPNServiceListModule.class, SupportAccessModule.class,
            CancelSubscriptionModule.class})
    VpnServicesListScreen bindVpnServicesListScreen();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    VpnServiceGroupDetailsView bindVpnServiceGroupDetailsView();

    /**
     * CurrentSubscriptionView combines SubscriptionDetailModule, SupportAccessModule and
     * CancelSubscriptionModule.
     */
    @ContributesAndroidInjector(modules = {SubscriptionDetailModule.class, SupportAccessModule.class,
            CancelSubscriptionModule.class})
    CurrentSubscriptionView bindCurrentSubscriptionView();

    /**
     * DeviceCreditPacksListView and SubscriptionDetailsView list the same four modules, so both
     * can inject the same types.
     */
    @ContributesAndroidInjector(modules = {SubscriptionDetailModule.class, VPNSubscriptionDetailModule.class,
            SupportAccessModule.class, CancelSubscriptionModule.class})
    DeviceCreditPacksListView bindDeviceCreditPacksListView();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    LocationSettings bindLocationSettings();

    /**
     * ManageNotificationModule is shared by LocationNotificationSettings and GlobalSettings.
     */
    @ContributesAndroidInjector(modules = {ManageNotificationModule.class, SupportAccessModule.class})
    LocationNotificationSettings bindLocationNotificationSettings();

    /**
     * AirBridgeGroupConfiguration uses AirBridgeModule with SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {AirBridgeModule.class, SupportAccessModule.class})
    AirBridgeGroupConfiguration bindAirBridgeGroupConfiguration();

    /**
     * The return type GlobalSettings is the key, so this entry serves GlobalSettings instances,
     * whatever the method is named.
     */
    @ContributesAndroidInjector(modules = {ManageNotificationModule.class, SupportAccessModule.class})
    GlobalSettings bindManageNotificationsAdv();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    VPNManagement bindVpnManagement();

    /**
     * LocalDashboardFragment has RegistrationKeyModule only.
     */
    @ContributesAndroidInjector(modules = RegistrationKeyModule.class)
    LocalDashboardFragment bindLocalDashboardFragment();

    @ContributesAndroidInjector(modules = RegistrationKeyModule.class)
    LocalSwitchDashboardFragment bindLocalSwitchDashboardFragment();

    /**
     * AntennaAlignmentImModule is listed for AntennaAlignmentImScreen only.
     */
    @ContributesAndroidInjector(modules = {AntennaAlignmentImModule.class, SupportAccessModule.class})
    AntennaAlignmentImScreen bindAntennaAlignment();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    SupportActivity bindSupportActivity();

    /**
     * EditDeviceNameModule is listed for SatelliteInfo only.
     */
    @ContributesAndroidInjector(modules = EditDeviceNameModule.class)
    SatelliteInfo bindSatelliteInfo();

    /**
     * ManageWithInsight combines AddDevicesModule, RegistrationKeyModule and SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {AddDevicesModule.class, RegistrationKeyModule.class,
            SupportAccessModule.class})
    ManageWithInsight bindManageWithInsight();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    RegisterMyDevice bindRegisterMyDevice();

    /**
     * RegistrationKeyScreen pairs RegistrationKeyModule with SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {RegistrationKeyModule.class, SupportAccessModule.class})
    RegistrationKeyScreen bindRegistrationKeyScreen();

    /**
     * WiredSettings has NetworkDeviceListModule and WiredPortScreenModule but no
     * SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {NetworkDeviceListModule.class, WiredPortScreenModule.class})
    WiredSettings bindWiredSettingFragment();

    @ContributesAndroidInjector(modules = {SubscriptionDetailModule.class, SupportAccessModule.class, VPNSubscriptionDetailModule.class, CancelSubscriptionModule.class})
    SubscriptionDetailsView bindSubscriptionDetailsView();

    /**
     * AdvanceMeshModule is listed for AdvanceMeshConfig only.
     */
    @ContributesAndroidInjector(modules = {AdvanceMeshModule.class, InstantMeshModule.class, SupportAccessModule.class})
    AdvanceMeshConfig bindAdvanceMeshConfig();

    /**
     * UpdateDevicePasswordModule is listed for UpdateDevicePassword only.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, UpdateDevicePasswordModule.class})
    UpdateDevicePassword bindUpdateDevicePassword();

    /**
     * OrbiWanIpSettingsModule is listed for OrbiWanIpSettings only.
     */
    @ContributesAndroidInjector(modules = OrbiWanIpSettingsModule.class)
    OrbiWanIpSettings bindOrbiWanIpSettings();

    /**
     * OrbiLanIpSettings adds its own module to the DHCP and connected clients pair used by
     * DhcpLanIPSettingsScreen.
     */
    @ContributesAndroidInjector(modules = {OrbiLanIpSettingsModule.class, DHCPServerListModule.class,
            ConnectedClientsModule.class})
    OrbiLanIpSettings bindOrbiLanIpSettings();

    /**
     * WanIpSettingsModule is listed for WanIpSettingFragment only.
     */
    @ContributesAndroidInjector(modules = WanIpSettingsModule.class)
    WanIpSettingFragment bindWanIpSettingFragment();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    AddVLAN bindAddVlan();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    Br1000AttachedDeviceDetails bindBr1000AttachedDeviceDetails();

    /**
     * CreateVpnGroupModule is listed for CreateVpnGroupFragment only.
     */
    @ContributesAndroidInjector(modules = CreateVpnGroupModule.class)
    CreateVpnGroupFragment bindCreateVpnGroupFragment();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    CustomerAccountDetails bindCustomerAccountDetails();

    /**
     * CustomerAccountListModule is listed for CustomerAccountList, which gets no
     * SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = CustomerAccountListModule.class)
    CustomerAccountList bindCustomerAccountList();

    /**
     * DeletePoeScheduleWarning shares PoeScheduleModule with PoeSchedules.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, PoeScheduleModule.class})
    DeletePoeScheduleWarning bindDeletePoeScheduleWarning();

    /**
     * AddSatelliteModule is listed for DetectingSatellites only.
     */
    @ContributesAndroidInjector(modules = AddSatelliteModule.class)
    DetectingSatellites bindDetectingSatellites();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    FirmwareContinueModal bindFirmwareContinueModal();

    /**
     * GroupPortConfigVMModule is listed for GroupPortConfigWizard only.
     */
    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class,
            GroupPortConfigVMModule.class})
    GroupPortConfigWizard bindGroupPortConfigWizard();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    LocalSwitchIpSettingsActivity bindLocalSwitchIpSettingsActivity();

    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class})
    ManageEmailNotification bindManageEmailNotification();

    @ContributesAndroidInjector(modules = {ActivityModule.class, SupportAccessModule.class})
    ManagePushNotification bindManagePushNotification();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    MhsAbout bindMhsAbout();

    /**
     * MhsInfoModule is installed for MhsClientListScreen, MhsInfo, MhsTrafficDetailsScreen and
     * MhsWifiNetworks, but not for MhsAbout or MhsStatistics.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, MhsInfoModule.class})
    MhsClientListScreen bindMhsClientListScreen();

    @ContributesAndroidInjector(modules = {SupportAccessModule.class, MhsInfoModule.class})
    MhsInfo bindMhsInfo();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    MhsStatistics bindMhsStatistics();

    @ContributesAndroidInjector(modules = {SupportAccessModule.class, MhsInfoModule.class})
    MhsTrafficDetailsScreen bindMhsTrafficDetailsScreen();

    @ContributesAndroidInjector(modules = {SupportAccessModule.class, MhsInfoModule.class})
    MhsWifiNetworks bindMhsWifiNetworks();

    /**
     * OpenSourceLicenseAndTCModule is listed for OpenSourceLicenseAndTC only.
     */
    @ContributesAndroidInjector(modules = {OpenSourceLicenseAndTCModule.class, SupportAccessModule.class})
    OpenSourceLicenseAndTC bindOpenSourceLicenseAndTC();

    /**
     * OpenWebPortalModule is listed for OpenWebPortalActivity only.
     */
    @ContributesAndroidInjector(modules = {OpenWebPortalModule.class, SupportAccessModule.class})
    OpenWebPortalActivity bindOpenWebPortalActivity();

    /**
     * OrbiSsidDetails pairs WifiNwModule with VlanNetworkListModule.
     */
    @ContributesAndroidInjector(modules = {WifiNwModule.class, VlanNetworkListModule.class})
    OrbiSsidDetails bindOrbiSsidDetails();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    PowerLimit bindPowerLimit();

    /**
     * PowerManagementModule is listed for PowerManagement only.
     */
    @ContributesAndroidInjector(modules = {PowerManagementModule.class, SupportAccessModule.class})
    PowerManagement bindPoweraMangement();

    @ContributesAndroidInjector(modules = {SupportAccessModule.class, PRInfoModule.class})
    PrConnectivityStatus bindPrConnectivityStatus();

    /**
     * PrDhcpServersList borrows DHCPServerListModule.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, DHCPServerListModule.class})
    PrDhcpServersList bindPrDhcpSeversList();

    @ContributesAndroidInjector(modules = {SupportAccessModule.class, PRInfoModule.class})
    PrGeneral bindPrGeneral();

    @ContributesAndroidInjector(modules = {SupportAccessModule.class, PRInfoModule.class})
    PrIpsecAndVpn bindPrIpsecAndVpn();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    PrivacyPolicy bindPrivacyPolicy();

    /**
     * PurchaseHistory and PurchaseHistoryDetails list the same two modules.
     */
    @ContributesAndroidInjector(modules = {PurchaseHistoryModule.class, SupportAccessModule.class})
    PurchaseHistory bindPurchaseHistory();

    @ContributesAndroidInjector(modules = {PurchaseHistoryModule.class, SupportAccessModule.class})
    PurchaseHistoryDetails bindPurchaseHistoryDetails();

    @ContributesAndroidInjector(modules = {FwCompatibilityModule.class, SupportAccessModule.class})
    RMAOptionsScreen bindRMAOptionsScreen();

    /**
     * RMASelectBackupScreen adds ConfigBackupModule to RMAModule, which RMASelectDeviceScreen
     * installs without it.
     */
    @ContributesAndroidInjector(modules = {RMAModule.class, ConfigBackupModule.class, SupportAccessModule.class})
    RMASelectBackupScreen bindRMASelectBackupScreen();

    @ContributesAndroidInjector(modules = {RMAModule.class, SupportAccessModule.class})
    RMASelectDeviceScreen bindRMASelectDeviceScreen();

    /**
     * RadioAndChannelModule is listed for RadioAndChannel only.
     */
    @ContributesAndroidInjector(modules = RadioAndChannelModule.class)
    RadioAndChannel bindRadioAndChannel();

    @ContributesAndroidInjector(modules = SupportAccessModule.class)
    RateLimitActivity bindRateLimitActivity();

    /**
     * RemoveDeviceWarning has ActivityModule only.
     */
    @ContributesAndroidInjector(modules = ActivityModule.class)
    RemoveDeviceWarning bindRemoveWarning();

    /**
     * WhatsNewModule is listed here only; WhatsNewInInsight above gets just SupportAccessModule.
     */
    @ContributesAndroidInjector(modules = {SupportAccessModule.class, WhatsNewModule.class})
    WhatsNewScreen bindWhatsNewScreen();
}
