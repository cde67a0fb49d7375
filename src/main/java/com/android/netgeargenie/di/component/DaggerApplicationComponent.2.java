package com.android.netgeargenie.di.component;
import com.android.netgeargenie.data.AppDataManager;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.local.cache.CacheHelper;
import com.android.netgeargenie.data.local.pref.AppPreferenceHelper;
import com.android.netgeargenie.data.local.pref.PreferencesHelper;
import com.android.netgeargenie.data.remote.ApiHelper;
import com.android.netgeargenie.data.remote.AppApiHelper;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAbGroupDevicesView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAbManagementSsidPassword;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAboutScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAccessManagementScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAccountManagementActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAclAccessManagementScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAclActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddVlan;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAdvanceMeshConfig;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeStatisticsView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAntennaAlignment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindApInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindApplyScheduleToPorts;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBarQrScanActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBaseActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrAndPrAbout;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrAttachedDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBulkAddSetupInProgress;
import com.android.netgeargenie.di.module.ActivityBuilder_BindClientsListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigBackupListActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigureVLAN;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfirmDevices;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreateWifiNetwork;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCurrentSubscriptionView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCustomerAccountDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCustomerAccountList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDHCPServersListFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDNSLookup;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDetectingSatellites;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceCreditPacksListView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceNotFound;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceOnboardingRequired;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDhcpLanIpSettingsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFirmwareManagementActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFwPolicyActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHelpScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInstantCPServicesListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInstantCaptivePortalSubscription;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInstantMeshNetwork;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIpAclAccessManagementScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIpaclActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindKvrPortalSupportView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLoadBalancingScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocalApDashboardFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocalDashboardFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocalSwitchDashboardFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocationNotificationSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocationSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageNotificationAdv;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageNotificationsAdv;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManagerOwner;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMulticastToUnicastScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMyFirebaseMessagingService;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkDeployment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkFragmentFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkSetup;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkSharing;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkVlanIpConfig;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOpenSourceLicenseAndTC;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOpenWebPortalActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiLanIpSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiProInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiSsidDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiTraffic;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiWanIpSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPingTest;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRMAOptionsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRMASelectBackupScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRMASelectDeviceScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRadioAndChannel;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRegistrationKeyScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRemoveWarning;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSatelliteInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSatellites;
import com.android.netgeargenie.di.module.ActivityBuilder_BindScanSsidOptionScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindScannedDeviceList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSelectOrganization;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetUpSecurityQuestions;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetupCompleteWithRegisteredDeviceList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetupInProgressDetailsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindShowIMCapable;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSnmpScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTechnicalSupportMode;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTroubleshootOptionActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNUsersListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVpnManagement;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVpnServiceGroupDetailsView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVpnServicesDetailsView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVpnServicesListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWanIpSettingFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWhatsNewInInsight;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWhatsNewScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiNetwork;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.torvilor.commonaccount.CommonAccountManager;

import javax.inject.Provider;

/**
 * Holds one javax.inject.Provider per binding and no instances, so nothing behind a field is built
 * until get() is called on it. Whether repeated get() calls return one shared object or a new one
 * each time depends on the provider assigned, not on the field's type. No field is final, so each
 * may be assigned after construction; reading one before it is assigned yields null, and calling
 * get() on it then throws NullPointerException.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<AppApiHelper> appApiHelperProvider;

  // Raw provider: its bound type is not visible from this package.
  private Provider apiHeaderProvider;

  private Provider<ApiHelper> apiHelperProvider;

  private Provider<AppDataManager> appDataManagerProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<AppPreferenceHelper> appPreferenceHelperProvider;

  private Provider<CommonAccountManager> commonAccountManagerProvider;

  private Provider<CacheHelper> cacheHelperProvider;

  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory>
      devicesFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent.Factory>
      baseActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindLocalDashboardFragment.LocalDashboardFragmentSubcomponent.Factory>
      localDashboardFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindLocalApDashboardFragment.LocalApDashboardFragmentSubcomponent.Factory>
      localApDashboardFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindLocalSwitchDashboardFragment.LocalSwitchDashboardFragmentSubcomponent.Factory>
      localSwitchDashboardFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindNetworkFragmentFragment.NetworksFragmentSubcomponent.Factory>
      networksFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindCreateWifiNetwork.CreateWifiNetworkSubcomponent.Factory>
      createWifiNetworkSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindCustomerAccountDetails.CustomerAccountDetailsSubcomponent.Factory>
      customerAccountDetailsSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindCustomerAccountList.CustomerAccountListSubcomponent.Factory>
      customerAccountListSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindKvrPortalSupportView.KvrPortalSupportSubcomponent.Factory>
      kvrPortalSupportSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindManageNotificationAdv.ManageNotificationsAdvSubcomponent.Factory>
      manageNotificationsAdvSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindBulkAddSetupInProgress.BulkAddSetupInProgressSubcomponent.Factory>
      bulkAddSetupInProgressSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindRegistrationKeyScreen.RegistrationKeyScreenSubcomponent.Factory>
      registrationKeyScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindWifiNetwork.WifiNetworkSubcomponent.Factory>
      wifiNetworkSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindClientsListScreen.ClientsListScreenSubcomponent.Factory>
      clientsListScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory>
      myFirebaseMessagingServiceSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindSetupInProgressDetailsScreen.SetupInProgressDetailsScreenSubcomponent.Factory>
      setupInProgressDetailsScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindSetupCompleteWithRegisteredDeviceList.SetupCompleteWithRegisteredDeviceListSubcomponent.Factory>
      setupCompleteWithRegisteredDeviceListSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindNetworkDeployment.NetworkDeploymentSubcomponent.Factory>
      networkDeploymentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAntennaAlignment.AntennaAlignmentImScreenSubcomponent.Factory>
      antennaAlignmentImScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindConfirmDevices.ConfirmDevicesSubcomponent.Factory>
      confirmDevicesSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindTroubleshootOptionActivity.TroubleshootOptionActivitySubcomponent.Factory>
      troubleshootOptionActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPingTest.PingTestSubcomponent.Factory>
      pingTestSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindShowIMCapable.ShowIMCapableSubcomponent.Factory>
      showIMCapableSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDNSLookup.DNSLookupSubcomponent.Factory>
      dNSLookupSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindRMASelectBackupScreen.RMASelectBackupScreenSubcomponent.Factory>
      rMASelectBackupScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindRMAOptionsScreen.RMAOptionsScreenSubcomponent.Factory>
      rMAOptionsScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindRMASelectDeviceScreen.RMASelectDeviceScreenSubcomponent.Factory>
      rMASelectDeviceScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindVpnManagement.VPNManagementSubcomponent.Factory>
      vPNManagementSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindVPNUsersListScreen.VPNUsersListScreenSubcomponent.Factory>
      vPNUsersListScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindManagerOwner.ManagerOwnerScreenSubcomponent.Factory>
      managerOwnerScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMulticastToUnicastScreen.MulticastToUnicastSubcomponent.Factory>
      multicastToUnicastSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindNetworkSetup.NetworkSetupScreenSubcomponent.Factory>
      networkSetupScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindLoadBalancingScreen.LoadBalancingSubcomponent.Factory>
      loadBalancingSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDhcpLanIpSettingsFragment.DhcpLanIPSettingsScreenSubcomponent.Factory>
      dhcpLanIPSettingsScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindNetworkVlanIpConfig.NetworkVlanIPConfigSubcomponent.Factory>
      networkVlanIPConfigSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAdvanceMeshConfig.AdvanceMeshConfigSubcomponent.Factory>
      advanceMeshConfigSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindOrbiSsidDetails.OrbiSsidDetailsSubcomponent.Factory>
      orbiSsidDetailsSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAbGroupDevicesView.AbGroupDevicesSubcomponent.Factory>
      abGroupDevicesSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAbManagementSsidPassword.ABManagementSSIDPasswordSubcomponent.Factory>
      aBManagementSSIDPasswordSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindScanSsidOptionScreen.ScanSSIDOptionScreenSubcomponent.Factory>
      scanSSIDOptionScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindRadioAndChannel.RadioAndChannelSubcomponent.Factory>
      radioAndChannelSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindInstantCaptivePortalSubscription.InstantCaptivePortalSubscriptionSubcomponent.Factory>
      instantCaptivePortalSubscriptionSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAirBridgeActivity.AirBridgeActivitySubcomponent.Factory>
      airBridgeActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAirBridgeStatisticsView.AirBridgeStatisticsSubcomponent.Factory>
      airBridgeStatisticsSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindScannedDeviceList.ScannedDeviceListSubcomponent.Factory>
      scannedDeviceListSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindBrAndPrAbout.BrAndPrAboutSubcomponent.Factory>
      brAndPrAboutSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindBrInfo.BRInfoSubcomponent.Factory>
      bRInfoSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindBrAttachedDevicesFragment.BrAttachedDevicesFragmentSubcomponent.Factory>
      brAttachedDevicesFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAclActivity.ACLActivitySubcomponent.Factory>
      aCLActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAclAccessManagementScreen.AclAccessManagementScreenSubcomponent.Factory>
      aclAccessManagementScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindIpAclAccessManagementScreen.IpAclAccessManagementScreenSubcomponent.Factory>
      ipAclAccessManagementScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAccessManagementScreen.AccessManagementScreenSubcomponent.Factory>
      accessManagementScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAccountManagementActivity.AccountManagementSubcomponent.Factory>
      accountManagementSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindSelectOrganization.SelectOrganizationSubcomponent.Factory>
      selectOrganizationSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindInstantCPServicesListScreen.InstantCPServicesListScreenSubcomponent.Factory>
      instantCPServicesListScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindBarQrScanActivity.ScanBarQrCodeActivitySubcomponent.Factory>
      scanBarQrCodeActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindVpnServiceGroupDetailsView.VpnServiceGroupDetailsViewSubcomponent.Factory>
      vpnServiceGroupDetailsViewSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindVpnServicesDetailsView.VpnServicesDetailsViewSubcomponent.Factory>
      vpnServicesDetailsViewSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindVpnServicesListScreen.VpnServicesListScreenSubcomponent.Factory>
      vpnServicesListScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindCurrentSubscriptionView.CurrentSubscriptionViewSubcomponent.Factory>
      currentSubscriptionViewSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDeviceCreditPacksListView.DeviceCreditPacksListViewSubcomponent.Factory>
      deviceCreditPacksListViewSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindSatelliteInfo.SatelliteInfoSubcomponent.Factory>
      satelliteInfoSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindSatellites.SatellitesSubcomponent.Factory>
          satellitesSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDetectingSatellites.DetectingSatellitesSubcomponent.Factory>
      detectingSatellitesSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindInstantMeshNetwork.InstantMeshNetworkSubcomponent.Factory>
      instantMeshNetworkSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindNetworkSharing.NetworkSharingSubcomponent.Factory>
      networkSharingSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindApInfo.APInfoSubcomponent.Factory>
      aPInfoSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindOrbiProInfo.OrbiProInfoSubcomponent.Factory>
      orbiProInfoSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindFwPolicyActivity.FwPolicyActivitySubcomponent.Factory>
      fwPolicyActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindOrbiWanIpSettings.OrbiWanIpSettingsSubcomponent.Factory>
      orbiWanIpSettingsSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindOrbiLanIpSettings.OrbiLanIpSettingsSubcomponent.Factory>
      orbiLanIpSettingsSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindOrbiTraffic.OrbiTrafficSubcomponent.Factory>
      orbiTrafficSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAboutScreen.AboutScreenSubcomponent.Factory>
      aboutScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindHelpScreen.HelpScreenSubcomponent.Factory>
      helpScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindWhatsNewScreen.WhatsNewScreenSubcomponent.Factory>
      whatsNewScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindSnmpScreen.SNMPScreenSubcomponent.Factory>
      sNMPScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindOpenSourceLicenseAndTC.OpenSourceLicenseAndTCSubcomponent.Factory>
      openSourceLicenseAndTCSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindLocationSettings.LocationSettingsSubcomponent.Factory>
      locationSettingsSubcomponentFactoryProvider;

  /**
   * The module named ManageNotificationsAdv nests GlobalSettingsSubcomponent. The similarly named
   * ManageNotificationAdv, without the s, nests ManageNotificationsAdvSubcomponent, three fields
   * above. Check both names before editing either one.
   */
  private Provider<ActivityBuilder_BindLocationNotificationSettings.LocationNotificationSettingsSubcomponent.Factory>
      locationNotificationSettingsSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindManageNotificationsAdv.GlobalSettingsSubcomponent.Factory>
      globalSettingsSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindTechnicalSupportMode.TechnicalSupportModeSubcomponent.Factory>
      technicalSupportModeSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindIpaclActivity.IPACLActivitySubcomponent.Factory>
      iPACLActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindFirmwareManagementActivity.FirmwareManagementActivitySubcomponent.Factory>
      firmwareManagementActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindConfigBackupListActivity.ConfigBackupListActivitySubcomponent.Factory>
      configBackupListActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindWanIpSettingFragment.WanIpSettingFragmentSubcomponent.Factory>
      wanIpSettingFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDHCPServersListFragment.DHCPServersListScreenSubcomponent.Factory>
      dHCPServersListScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindSetUpSecurityQuestions.SetUpSecurityQuestionsSubcomponent.Factory>
      setUpSecurityQuestionsSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindConfigureVLAN.ConfigureVLANSubcomponent.Factory>
      configureVLANSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAddVlan.AddVLANSubcomponent.Factory>
      addVLANSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindWhatsNewInInsight.WhatsNewInInsightSubcomponent.Factory>
      whatsNewInInsightSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindOpenWebPortalActivity.OpenWebPortalActivitySubcomponent.Factory>
      openWebPortalActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindApplyScheduleToPorts.ApplyScheduleToPortsSubcomponent.Factory>
      applyScheduleToPortsSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDeviceNotFound.DeviceNotFoundSubcomponent.Factory>
      deviceNotFoundSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDeviceOnboardingRequired.DeviceOnboardingRequiredSubcomponent.Factory>
      deviceOnboardingRequiredSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindRemoveWarning.RemoveDeviceWarningSubcomponent.Factory>
      removeDeviceWarningSubcomponentFactoryProvider;
}
