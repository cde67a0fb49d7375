package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.di.module.ActivityBuilder_BindABSTPProtocolView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAPIPSettingsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAbGroupDevicesView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAccessManagementScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAclAccessManagementScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAclActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddAirBridgeGroup;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddAirBridgeInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddVlan;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAdvanceMeshConfig;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAdvancedSettingsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeAboutView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeDeviceDashboard;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeGroup;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeGroupConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeGroupSummary;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeIMConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeStatisticsView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirbridgeUpnpList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAntennaAlignment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAntennaAlignmentScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindApInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindApplyScheduleToPorts;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAutoRrm;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBarCodeScannerActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBarQrScanActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBaseActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCameraAndGalleryActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigurationScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfirmDevices;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConnectPhoneToWiFi;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConnectToSSID;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConnectViaMeshActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCountrySearchActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreateNewLag;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreditAllocationScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCustomCameraActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCustomerAccountDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCustomerAccountList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDNSLookup;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDefaultConnect;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeletePoeScheduleWarning;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceIpAddress;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceNotFound;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFactoryResetWarning;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFirmwareContinueModal;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInsightDeviceFound;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInsightManagementSsidScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInstantCPServicesListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInstantCaptivePortalSubscription;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInstantMeshNetwork;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInsufficientCreditsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLagScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocalApDashboardFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocalDashboardFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocalSwitchDashboardFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocalSwitchIpSettingsActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocationNotificationSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMacAuthenticationActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageNotificationsAdv;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageWithInsight;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManagementSsidScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMoreFromNetgear;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNameYourDevice;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkDeployment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkSetup;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkSharing;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkVlanIpConfig;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOnBoardingDevicelistScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOoklaSpeedTest;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOtherDeviceDashboardScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPingTest;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPowerLimit;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrivacyPolicy;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPurchaseHistory;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPurchaseHistoryDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRadioAndChannel;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRateLimitActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRegisterMyDevice;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRegistrationKeyScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSelectAirBridge;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSelectOrganization;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetupCompleteWithRegisteredDeviceList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSnmpScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSupportActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSysLogConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTechnicalSupportMode;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTimeZoneSelectActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUpdateDevicePassword;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUpdateSSIDPassword;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVpnManagement;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVpnServiceGroupDetailsView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVpnServicesDetailsView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVpnServicesListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWirelessMacAccessControl;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWirelessMacAccessManagement;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent by holding, for each screen binding, a javax.inject Provider
 * that hands out that binding's subcomponent Factory. Every Provider field is non-final and starts
 * as null. A field becomes usable only after initialize2 has assigned it, so no code may call
 * get() on these fields before that method has run.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The field declarations follow an order unrelated to the assignment order in initialize2. A new
   * binding needs both a field and an assignment whose Provider type argument names the identical
   * Factory type. If either is missing, or the type arguments differ, the assignment does not
   * compile.
   */
  private Provider<ActivityBuilder_BindUpdateDevicePassword.UpdateDevicePasswordSubcomponent.Factory>
      updateDevicePasswordFactoryProvider;

  private Provider<ActivityBuilder_BindFactoryResetWarning.FactoryResetWarningSubcomponent.Factory>
      factoryResetWarningFactoryProvider;

  private Provider<ActivityBuilder_BindWifiListScreen.WifiListScreenSubcomponent.Factory>
      wifiListScreenFactoryProvider;

  private Provider<ActivityBuilder_BindFirmwareContinueModal.FirmwareContinueModalSubcomponent.Factory>
      firmwareContinueModalFactoryProvider;

  private Provider<
          ActivityBuilder_BindAirBridgeConfiguration.AirBridgeConfigurationSubcomponent.Factory>
      airBridgeConfigurationFactoryProvider;

  private Provider<ActivityBuilder_BindLagScreen.LAGScreenSubcomponent.Factory>
      lagScreenFactoryProvider;

  private Provider<
          ActivityBuilder_BindConfigurationScreen.ConfigurationScreenSubcomponent.Factory>
      configurationScreenFactoryProvider;

  private Provider<
          ActivityBuilder_BindLocalSwitchIpSettingsActivity
              .LocalSwitchIpSettingsActivitySubcomponent
              .Factory>
      localSwitchIpSettingsActivityFactoryProvider;

  private Provider<
          ActivityBuilder_BindManagementSsidScreen.ManagementSsidScreenSubcomponent.Factory>
      managementSsidScreenFactoryProvider;

  private Provider<
          ActivityBuilder_BindMacAuthenticationActivity.MACAuthenticationActivitySubcomponent.Factory>
      macAuthenticationActivityFactoryProvider;

  /**
   * The field name ends in AirBridge while the Factory type is SelectAirBridgeGroupSubcomponent.
   * Searches by either name lead to this one provider.
   */
  private Provider<
          ActivityBuilder_BindSelectAirBridge.SelectAirBridgeGroupSubcomponent.Factory>
      selectAirBridgeFactoryProvider;

  private Provider<ActivityBuilder_BindMoreFromNetgear.MoreFromNetgearSubcomponent.Factory>
      moreFromNetgearFactoryProvider;

  private Provider<
          ActivityBuilder_BindAddAirBridgeGroup.AddAirBridgeGroupSubcomponent.Factory>
      addAirBridgeGroupFactoryProvider;

  private Provider<
          ActivityBuilder_BindNameYourDevice.NameYourDeviceSubcomponent.Factory>
      nameYourDeviceFactoryProvider;

  /**
   * The binder is BindAddAirBridgeInfo, but the Factory it carries belongs to
   * AirBridgeInfoSubcomponent. The type argument, not the field name, ties this provider to its
   * binding.
   */
  private Provider<
          ActivityBuilder_BindAddAirBridgeInfo.AirBridgeInfoSubcomponent.Factory>
      addAirBridgeInfoFactoryProvider;

  /**
   * Fields whose names end in Factory rather than FactoryProvider still hold a Provider, not a
   * Factory. Callers must call get() to obtain the Factory itself.
   */
  private Provider<
          ActivityBuilder_BindOtherDeviceDashboardScreen
              .OtherDeviceDashboardScreenSubcomponent
              .Factory>
      otherDeviceDashboardScreenFactory;

  /**
   * The Factory type here is AirBridgeGroupsActivitySubcomponent, plural, although both the binder
   * and the field say AirBridgeGroup.
   */
  private Provider<
          ActivityBuilder_BindAirBridgeGroup.AirBridgeGroupsActivitySubcomponent.Factory>
      airBridgeGroupFactoryProvider;

  private Provider<ActivityBuilder_BindPowerLimit.PowerLimitSubcomponent.Factory>
      powerLimitFactory;

  /**
   * This provider is separate from antennaAlignmentImScreenSubcomponentFactory, which serves the
   * BindAntennaAlignment binding. The two bindings each have their own provider, so editing one
   * does not change the other.
   */
  private Provider<
      ActivityBuilder_BindAntennaAlignmentScreen.AntennaAlignmentScreenSubcomponent.Factory>
      antennaAlignmentScreenFactory;

  private Provider<ActivityBuilder_BindPrivacyPolicy.PrivacyPolicySubcomponent.Factory>
      privacyPolicyFactory;

  private Provider<
          ActivityBuilder_BindAirBridgeDeviceDashboard.AirBridgeDeviceDashboardSubcomponent.Factory>
      airBridgeDeviceDashboardFactory;

  private Provider<ActivityBuilder_BindRateLimitActivity.RateLimitActivitySubcomponent.Factory>
      rateLimitActivityFactory;

  private Provider<ActivityBuilder_BindAirbridgeUpnpList.AirbridgeUpnpListSubcomponent.Factory>
      airbridgeUpnpListFactory;

  private Provider<
          ActivityBuilder_BindRegisterMyDevice.RegisterMyDeviceSubcomponent.Factory>
      registerMyDeviceFactory;

  private Provider<
          ActivityBuilder_BindAirBridgeAboutView.AirBridgeAboutSubcomponent.Factory>
      airBridgeAboutFactory;

  private Provider<ActivityBuilder_BindSupportActivity.SupportActivitySubcomponent.Factory>
      supportActivityFactory;

  private Provider<
          ActivityBuilder_BindABSTPProtocolView.ABSTPProtocolSubcomponent.Factory>
      abstpProtocolFactory;

  private Provider<
          ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices
              .SetupCompleteForMyOtherNetgearDevicesSubcomponent
              .Factory>
      setupCompleteForMyOtherNetgearDevicesFactory;

  private Provider<
          ActivityBuilder_BindAirBridgeGroupConfiguration
              .AirBridgeGroupConfigurationSubcomponent
              .Factory>
      airBridgeGroupConfigurationFactory;

  private Provider<
          ActivityBuilder_BindSysLogConfiguration.SysLogConfigurationSubcomponent.Factory>
      sysLogConfigurationFactory;

  private Provider<
          ActivityBuilder_BindAirBridgeIMConfiguration
              .AirBridgeIMConfigurationSubcomponent
              .Factory>
      airBridgeIMConfigurationFactory;

  /**
   * This provider is separate from wirelessMacAccessManagementFactory below; the two Factory types
   * are unrelated.
   */
  private Provider<
      ActivityBuilder_BindWirelessMacAccessControl.WirelessMACAccessControlSubcomponent.Factory>
      wirelessMacAccessControlFactory;

  private Provider<
          ActivityBuilder_BindAirBridgeGroupSummary
              .AirBridgeGroupSummarySubcomponent
              .Factory>
      airBridgeGroupSummaryFactory;

  private Provider<
          ActivityBuilder_BindWirelessMacAccessManagement
              .WirelessMACAccessManagementSubcomponent
              .Factory>
      wirelessMacAccessManagementFactory;

  private Provider<
          ActivityBuilder_BindInsightManagementSsidScreen
              .InsightManagementSSIDSubcomponent
              .Factory>
      insightManagementSsidFactory;

  private Provider<ActivityBuilder_BindCountrySearchActivity.CountrySearchActivitySubcomponent.Factory>
          countrySearchActivityFactory;

  private Provider<
          ActivityBuilder_BindPingTest.PingTestSubcomponent.Factory>
      pingTestFactory;

  /**
   * Assigns one anonymous Provider per binding. No statement reads any other field, so the
   * assignments can be reordered or moved into another method without changing behavior. Each
   * Provider builds its Factory only when get() is called, so this method itself constructs no
   * Factory.
   */
  private void initialize2(final Application applicationParam) {
    // Each Provider below is an anonymous class created inside an instance method. Every one
    // therefore holds an implicit reference to this component, and any Provider handed out keeps
    // the whole component reachable.
    this.vpnServicesDetailsViewSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindVpnServicesDetailsView.VpnServicesDetailsViewSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindVpnServicesDetailsView.VpnServicesDetailsViewSubcomponent
                  .Factory
              get() {
            // A new Factory is built on every get() call and nothing caches it. Two lookups of the
            // same binding return two distinct objects, so neither identity nor state held in a
            // Factory carries over between calls.
            return new VpnServicesDetailsViewSubcomponentFactory();
          }
        };
    this.instantCaptivePortalSubscriptionSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindInstantCaptivePortalSubscription
                .InstantCaptivePortalSubscriptionSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindInstantCaptivePortalSubscription
              .InstantCaptivePortalSubscriptionSubcomponent
              .Factory
              get() {
            return new InstantCaptivePortalSubscriptionSubcomponentFactory();
          }
        };
    this.vpnServicesListScreenSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindVpnServicesListScreen
                .VpnServicesListScreenSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindVpnServicesListScreen.VpnServicesListScreenSubcomponent.Factory
              get() {
            return new VpnServicesListScreenSubcomponentFactory();
          }
        };
    this.instantCpServicesListScreenSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindInstantCPServicesListScreen
                .InstantCPServicesListScreenSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindInstantCPServicesListScreen
              .InstantCPServicesListScreenSubcomponent
              .Factory
              get() {
            return new InstantCPServicesListScreenSubcomponentFactory();
          }
        };
    this.networkSharingSubcomponentFactory =
        new Provider<ActivityBuilder_BindNetworkSharing.NetworkSharingSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindNetworkSharing.NetworkSharingSubcomponent.Factory get() {
            return new NetworkSharingSubcomponentFactory();
          }
        };
    this.networkVlanIpConfigSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindNetworkVlanIpConfig.NetworkVlanIPConfigSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindNetworkVlanIpConfig.NetworkVlanIPConfigSubcomponent.Factory
              get() {
            return new NetworkVlanIPConfigSubcomponentFactory();
          }
        };
    this.networkSetupScreenSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindNetworkSetup.NetworkSetupScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindNetworkSetup.NetworkSetupScreenSubcomponent.Factory get() {
            return new NetworkSetupScreenSubcomponentFactory();
          }
        };
    this.networkDeploymentSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindNetworkDeployment.NetworkDeploymentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindNetworkDeployment.NetworkDeploymentSubcomponent.Factory get() {
            return new NetworkDeploymentSubcomponentFactory();
          }
        };
    this.radioAndChannelSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindRadioAndChannel.RadioAndChannelSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRadioAndChannel.RadioAndChannelSubcomponent.Factory get() {
            return new RadioAndChannelSubcomponentFactory();
          }
        };
    this.vpnServiceGroupDetailsViewSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindVpnServiceGroupDetailsView
                .VpnServiceGroupDetailsViewSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindVpnServiceGroupDetailsView
              .VpnServiceGroupDetailsViewSubcomponent
              .Factory
              get() {
            return new VpnServiceGroupDetailsViewSubcomponentFactory();
          }
        };
    this.snmpScreenSubcomponentFactory =
        new Provider<ActivityBuilder_BindSnmpScreen.SNMPScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindSnmpScreen.SNMPScreenSubcomponent.Factory get() {
            return new SNMPScreenSubcomponentFactory();
          }
        };
    this.dnsLookupSubcomponentFactory =
        new Provider<ActivityBuilder_BindDNSLookup.DNSLookupSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindDNSLookup.DNSLookupSubcomponent.Factory get() {
            return new DNSLookupSubcomponentFactory();
          }
        };
    this.instantMeshNetworkSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindInstantMeshNetwork.InstantMeshNetworkSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindInstantMeshNetwork.InstantMeshNetworkSubcomponent.Factory get() {
            return new InstantMeshNetworkSubcomponentFactory();
          }
        };
    this.vpnManagementSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindVpnManagement.VPNManagementSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindVpnManagement.VPNManagementSubcomponent.Factory get() {
            return new VPNManagementSubcomponentFactory();
          }
        };
    this.selectOrganizationSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindSelectOrganization.SelectOrganizationSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindSelectOrganization.SelectOrganizationSubcomponent.Factory get() {
            return new SelectOrganizationSubcomponentFactory();
          }
        };
    // This binding is separate from the barCodeScannerActivitySubcomponentFactory assignment
    // further down. Each scanner screen has its own binding and Factory type.
    this.scanBarQrCodeActivitySubcomponentFactory =
        new Provider<
            ActivityBuilder_BindBarQrScanActivity.ScanBarQrCodeActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindBarQrScanActivity.ScanBarQrCodeActivitySubcomponent.Factory
              get() {
            return new ScanBarQrCodeActivitySubcomponentFactory();
          }
        };
    this.apInfoSubcomponentFactory =
        new Provider<ActivityBuilder_BindApInfo.APInfoSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindApInfo.APInfoSubcomponent.Factory get() {
            return new APInfoSubcomponentFactory();
          }
        };
    this.confirmDevicesSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindConfirmDevices.ConfirmDevicesSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindConfirmDevices.ConfirmDevicesSubcomponent.Factory get() {
            return new ConfirmDevicesSubcomponentFactory();
          }
        };
    this.advanceMeshConfigSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindAdvanceMeshConfig.AdvanceMeshConfigSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAdvanceMeshConfig.AdvanceMeshConfigSubcomponent.Factory get() {
            return new AdvanceMeshConfigSubcomponentFactory();
          }
        };
    this.insufficientCreditsScreenSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindInsufficientCreditsScreen
                .InsufficientCreditsScreenSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindInsufficientCreditsScreen
              .InsufficientCreditsScreenSubcomponent
              .Factory
              get() {
            return new InsufficientCreditsScreenSubcomponentFactory();
          }
        };
    this.ooklaSpeedTestSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindOoklaSpeedTest.OoklaSpeedTestSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindOoklaSpeedTest.OoklaSpeedTestSubcomponent.Factory get() {
            return new OoklaSpeedTestSubcomponentFactory();
          }
        };
    this.purchaseHistorySubcomponentFactory =
        new Provider<
            ActivityBuilder_BindPurchaseHistory.PurchaseHistorySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindPurchaseHistory.PurchaseHistorySubcomponent.Factory get() {
            return new PurchaseHistorySubcomponentFactory();
          }
        };
    this.purchaseHistoryDetailsSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindPurchaseHistoryDetails.PurchaseHistoryDetailsSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindPurchaseHistoryDetails.PurchaseHistoryDetailsSubcomponent
                  .Factory
              get() {
            return new PurchaseHistoryDetailsSubcomponentFactory();
          }
        };
    this.manageWithInsightSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindManageWithInsight.ManageWithInsightSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindManageWithInsight.ManageWithInsightSubcomponent.Factory get() {
            return new ManageWithInsightSubcomponentFactory();
          }
        };
    this.insightDeviceFoundSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindInsightDeviceFound.InsightDeviceFoundSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindInsightDeviceFound.InsightDeviceFoundSubcomponent.Factory get() {
            return new InsightDeviceFoundSubcomponentFactory();
          }
        };
    this.updateSsidPasswordSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindUpdateSSIDPassword.UpdateSSIDPasswordSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindUpdateSSIDPassword.UpdateSSIDPasswordSubcomponent.Factory get() {
            return new UpdateSSIDPasswordSubcomponentFactory();
          }
        };
    this.connectToSsidSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindConnectToSSID.ConnectToSSIDSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindConnectToSSID.ConnectToSSIDSubcomponent.Factory get() {
            return new ConnectToSSIDSubcomponentFactory();
          }
        };
    this.defaultConnectSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindDefaultConnect.DefaultConnectSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindDefaultConnect.DefaultConnectSubcomponent.Factory get() {
            return new DefaultConnectSubcomponentFactory();
          }
        };
    this.wifiSettingsSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindWifiSettings.WifiSettingsSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindWifiSettings.WifiSettingsSubcomponent.Factory get() {
            return new WifiSettingsSubcomponentFactory();
          }
        };
    // Assignments from here on write fields declared at the top of the class. Those fields use
    // names ending in FactoryProvider or Factory, while the assignments above use names ending in
    // SubcomponentFactory.
    this.updateDevicePasswordFactoryProvider =
        new Provider<
            ActivityBuilder_BindUpdateDevicePassword.UpdateDevicePasswordSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindUpdateDevicePassword.UpdateDevicePasswordSubcomponent.Factory
              get() {
            return new UpdateDevicePasswordSubcomponentFactory();
          }
        };
    this.wifiListScreenFactoryProvider =
        new Provider<ActivityBuilder_BindWifiListScreen.WifiListScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindWifiListScreen.WifiListScreenSubcomponent.Factory get() {
            return new WifiListScreenSubcomponentFactory();
          }
        };
    // Three separate configuration bindings exist, each with its own Factory type: this one,
    // airBridgeGroupConfigurationFactory and airBridgeIMConfigurationFactory. A change to one of
    // them leaves the other two untouched.
    this.airBridgeConfigurationFactoryProvider =
        new Provider<
            ActivityBuilder_BindAirBridgeConfiguration.AirBridgeConfigurationSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindAirBridgeConfiguration.AirBridgeConfigurationSubcomponent
                  .Factory
              get() {
            return new AirBridgeConfigurationSubcomponentFactory();
          }
        };
    this.configurationScreenFactoryProvider =
        new Provider<
            ActivityBuilder_BindConfigurationScreen.ConfigurationScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindConfigurationScreen.ConfigurationScreenSubcomponent.Factory
              get() {
            return new ConfigurationScreenSubcomponentFactory();
          }
        };
    this.managementSsidScreenFactoryProvider =
        new Provider<
            ActivityBuilder_BindManagementSsidScreen.ManagementSsidScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindManagementSsidScreen.ManagementSsidScreenSubcomponent.Factory
              get() {
            return new ManagementSsidScreenSubcomponentFactory();
          }
        };
    // The binder is BindSelectAirBridge, yet get() returns
    // SelectAirBridgeGroupSubcomponentFactory, matching the Factory type named in the field
    // declaration.
    this.selectAirBridgeFactoryProvider =
        new Provider<
            ActivityBuilder_BindSelectAirBridge.SelectAirBridgeGroupSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindSelectAirBridge.SelectAirBridgeGroupSubcomponent.Factory get() {
            return new SelectAirBridgeGroupSubcomponentFactory();
          }
        };
    this.addAirBridgeGroupFactoryProvider =
        new Provider<
            ActivityBuilder_BindAddAirBridgeGroup.AddAirBridgeGroupSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAddAirBridgeGroup.AddAirBridgeGroupSubcomponent.Factory get() {
            return new AddAirBridgeGroupSubcomponentFactory();
          }
        };
    this.addAirBridgeInfoFactoryProvider =
        new Provider<
            ActivityBuilder_BindAddAirBridgeInfo.AirBridgeInfoSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAddAirBridgeInfo.AirBridgeInfoSubcomponent.Factory get() {
            return new AirBridgeInfoSubcomponentFactory();
          }
        };
    this.airBridgeGroupFactoryProvider =
        new Provider<
            ActivityBuilder_BindAirBridgeGroup.AirBridgeGroupsActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAirBridgeGroup.AirBridgeGroupsActivitySubcomponent.Factory get() {
            return new AirBridgeGroupsActivitySubcomponentFactory();
          }
        };
    // This provider is for the BindAntennaAlignmentScreen binding. The BindAntennaAlignment
    // binding is assigned separately to antennaAlignmentImScreenSubcomponentFactory.
    this.antennaAlignmentScreenFactory =
        new Provider<
            ActivityBuilder_BindAntennaAlignmentScreen.AntennaAlignmentScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAntennaAlignmentScreen.AntennaAlignmentScreenSubcomponent
                  .Factory
              get() {
            return new AntennaAlignmentScreenSubcomponentFactory();
          }
        };
    this.airBridgeDeviceDashboardFactory =
        new Provider<
            ActivityBuilder_BindAirBridgeDeviceDashboard.AirBridgeDeviceDashboardSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindAirBridgeDeviceDashboard.AirBridgeDeviceDashboardSubcomponent
                  .Factory
              get() {
            return new AirBridgeDeviceDashboardSubcomponentFactory();
          }
        };
    this.airbridgeUpnpListFactory =
        new Provider<
            ActivityBuilder_BindAirbridgeUpnpList.AirbridgeUpnpListSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAirbridgeUpnpList.AirbridgeUpnpListSubcomponent.Factory get() {
            return new AirbridgeUpnpListSubcomponentFactory();
          }
        };
    this.airBridgeAboutFactory =
        new Provider<
            ActivityBuilder_BindAirBridgeAboutView.AirBridgeAboutSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAirBridgeAboutView.AirBridgeAboutSubcomponent.Factory get() {
            return new AirBridgeAboutSubcomponentFactory();
          }
        };
    this.abstpProtocolFactory =
        new Provider<
            ActivityBuilder_BindABSTPProtocolView.ABSTPProtocolSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindABSTPProtocolView.ABSTPProtocolSubcomponent.Factory get() {
            return new ABSTPProtocolSubcomponentFactory();
          }
        };
    // This Factory type differs from the one for airBridgeGroupSummaryFactory and from the one for
    // airBridgeGroupFactoryProvider, although all three names share the AirBridgeGroup prefix.
    this.airBridgeGroupConfigurationFactory =
        new Provider<
            ActivityBuilder_BindAirBridgeGroupConfiguration.AirBridgeGroupConfigurationSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindAirBridgeGroupConfiguration
                  .AirBridgeGroupConfigurationSubcomponent
                  .Factory
              get() {
            return new AirBridgeGroupConfigurationSubcomponentFactory();
          }
        };
    this.airBridgeIMConfigurationFactory =
        new Provider<
            ActivityBuilder_BindAirBridgeIMConfiguration.AirBridgeIMConfigurationSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindAirBridgeIMConfiguration.AirBridgeIMConfigurationSubcomponent
                  .Factory
              get() {
            return new AirBridgeIMConfigurationSubcomponentFactory();
          }
        };
    this.airBridgeGroupSummaryFactory =
        new Provider<
            ActivityBuilder_BindAirBridgeGroupSummary.AirBridgeGroupSummarySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAirBridgeGroupSummary.AirBridgeGroupSummarySubcomponent
                  .Factory
              get() {
            return new AirBridgeGroupSummarySubcomponentFactory();
          }
        };
    this.insightManagementSsidFactory =
        new Provider<
            ActivityBuilder_BindInsightManagementSsidScreen.InsightManagementSSIDSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindInsightManagementSsidScreen.InsightManagementSSIDSubcomponent
                  .Factory
              get() {
            return new InsightManagementSSIDSubcomponentFactory();
          }
        };
    this.apipSettingsFactoryProvider =
        new Provider<
            ActivityBuilder_BindAPIPSettingsScreen.APIPSettingsSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAPIPSettingsScreen.APIPSettingsSubcomponent.Factory get() {
            return new APIPSettingsSubcomponentFactory();
          }
        };
    this.advancedSettingsFactoryProvider =
        new Provider<
            ActivityBuilder_BindAdvancedSettingsScreen.AdvancedSettingsSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAdvancedSettingsScreen.AdvancedSettingsSubcomponent.Factory
              get() {
            return new AdvancedSettingsSubcomponentFactory();
          }
        };
    // The binder is BindOnBoardingDevicelistScreen, yet the Factory belongs to
    // OnBoardingAirBridgeDeviceListSubcomponent. Both the field name and the concrete class follow
    // the subcomponent name.
    this.onBoardingAirBridgeDeviceListFactoryProvider =
        new Provider<
            ActivityBuilder_BindOnBoardingDevicelistScreen
                .OnBoardingAirBridgeDeviceListSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindOnBoardingDevicelistScreen
              .OnBoardingAirBridgeDeviceListSubcomponent
              .Factory
              get() {
            return new OnBoardingAirBridgeDeviceListSubcomponentFactory();
          }
        };
    this.pingTestFactory =
        new Provider<
            ActivityBuilder_BindPingTest.PingTestSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindPingTest.PingTestSubcomponent.Factory get() {
            return new PingTestSubcomponentFactory();
          }
        };
    // This provider serves BindManageNotificationsAdv even though both the field and the
    // subcomponent are named GlobalSettings. Only the outer binder type in the type argument ties
    // it to that binding.
    this.globalSettingsSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindManageNotificationsAdv
                .GlobalSettingsSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindManageNotificationsAdv
              .GlobalSettingsSubcomponent
              .Factory
              get() {
            return new GlobalSettingsSubcomponentFactory();
          }
        };
    this.locationNotificationSettingsSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindLocationNotificationSettings
                .LocationNotificationSettingsSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindLocationNotificationSettings
              .LocationNotificationSettingsSubcomponent
              .Factory
              get() {
            return new LocationNotificationSettingsSubcomponentFactory();
          }
        };
    this.deviceNotFoundSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindDeviceNotFound.DeviceNotFoundSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindDeviceNotFound.DeviceNotFoundSubcomponent.Factory get() {
            return new DeviceNotFoundSubcomponentFactory();
          }
        };
    this.abGroupDevicesSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindAbGroupDevicesView
                .AbGroupDevicesSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindAbGroupDevicesView.AbGroupDevicesSubcomponent.Factory get() {
            return new AbGroupDevicesSubcomponentFactory();
          }
        };
    this.airBridgeStatisticsSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindAirBridgeStatisticsView
                .AirBridgeStatisticsSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindAirBridgeStatisticsView.AirBridgeStatisticsSubcomponent
                  .Factory
              get() {
            return new AirBridgeStatisticsSubcomponentFactory();
          }
        };
    // This provider is for the BindAntennaAlignment binding and returns
    // AntennaAlignmentImScreenSubcomponentFactory. It is separate from
    // antennaAlignmentScreenFactory, assigned earlier.
    this.antennaAlignmentImScreenSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindAntennaAlignment.AntennaAlignmentImScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAntennaAlignment.AntennaAlignmentImScreenSubcomponent.Factory
              get() {
            return new AntennaAlignmentImScreenSubcomponentFactory();
          }
        };
    this.registrationKeyScreenSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindRegistrationKeyScreen.RegistrationKeyScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRegistrationKeyScreen.RegistrationKeyScreenSubcomponent.Factory
              get() {
            return new RegistrationKeyScreenSubcomponentFactory();
          }
        };
    this.setupCompleteWithRegisteredDeviceListSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindSetupCompleteWithRegisteredDeviceList
                .SetupCompleteWithRegisteredDeviceListSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindSetupCompleteWithRegisteredDeviceList
              .SetupCompleteWithRegisteredDeviceListSubcomponent
              .Factory
              get() {
            return new SetupCompleteWithRegisteredDeviceListSubcomponentFactory();
          }
        };
    // This provider and the next two serve three distinct dashboard bindings: local, local switch
    // and local AP. Each one returns its own Factory class, and none of the three shares an
    // instance with another.
    this.localDashboardFragmentSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindLocalDashboardFragment
                .LocalDashboardFragmentSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindLocalDashboardFragment.LocalDashboardFragmentSubcomponent
                  .Factory
              get() {
            return new LocalDashboardFragmentSubcomponentFactory();
          }
        };
    this.localSwitchDashboardFragmentSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindLocalSwitchDashboardFragment
                .LocalSwitchDashboardFragmentSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindLocalSwitchDashboardFragment.LocalSwitchDashboardFragmentSubcomponent
                  .Factory
              get() {
            return new LocalSwitchDashboardFragmentSubcomponentFactory();
          }
        };
    this.localApDashboardFragmentSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindLocalApDashboardFragment
                .LocalApDashboardFragmentSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindLocalApDashboardFragment.LocalApDashboardFragmentSubcomponent
                  .Factory
              get() {
            return new LocalApDashboardFragmentSubcomponentFactory();
          }
        };
    this.technicalSupportModeSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindTechnicalSupportMode.TechnicalSupportModeSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindTechnicalSupportMode.TechnicalSupportModeSubcomponent.Factory
              get() {
            return new TechnicalSupportModeSubcomponentFactory();
          }
        };
    // The BaseActivity binding gets its own subcomponent Factory like any other screen. get()
    // returns a new BaseActivitySubcomponentFactory on every call, just as every other provider
    // here does.
    this.baseActivitySubcomponentFactory =
        new Provider<ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent.Factory get() {
            return new BaseActivitySubcomponentFactory();
          }
        };
    this.customerAccountListSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindCustomerAccountList.CustomerAccountListSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindCustomerAccountList.CustomerAccountListSubcomponent.Factory
              get() {
            return new CustomerAccountListSubcomponentFactory();
          }
        };
    this.customerAccountDetailsSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindCustomerAccountDetails.CustomerAccountDetailsSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindCustomerAccountDetails.CustomerAccountDetailsSubcomponent
                  .Factory
              get() {
            return new CustomerAccountDetailsSubcomponentFactory();
          }
        };
    // This provider and aclAccessManagementScreenSubcomponentFactory below are two bindings with
    // different Factory types. A lookup for one never yields the other.
    this.accessManagementScreenSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindAccessManagementScreen.AccessManagementScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAccessManagementScreen.AccessManagementScreenSubcomponent
                  .Factory
              get() {
            return new AccessManagementScreenSubcomponentFactory();
          }
        };
    this.aclAccessManagementScreenSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindAclAccessManagementScreen
                .AclAccessManagementScreenSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindAclAccessManagementScreen
              .AclAccessManagementScreenSubcomponent
              .Factory
              get() {
            return new AclAccessManagementScreenSubcomponentFactory();
          }
        };
    this.aclActivitySubcomponentFactory =
        new Provider<ActivityBuilder_BindAclActivity.ACLActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAclActivity.ACLActivitySubcomponent.Factory get() {
            return new ACLActivitySubcomponentFactory();
          }
        };
    this.addVlanSubcomponentFactory =
        new Provider<ActivityBuilder_BindAddVlan.AddVLANSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAddVlan.AddVLANSubcomponent.Factory get() {
            return new AddVLANSubcomponentFactory();
          }
        };
    this.applyScheduleToPortsSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindApplyScheduleToPorts.ApplyScheduleToPortsSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindApplyScheduleToPorts.ApplyScheduleToPortsSubcomponent.Factory
              get() {
            return new ApplyScheduleToPortsSubcomponentFactory();
          }
        };
    this.autoRrmSubcomponentFactory =
        new Provider<ActivityBuilder_BindAutoRrm.AutoRRMSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAutoRrm.AutoRRMSubcomponent.Factory get() {
            return new AutoRRMSubcomponentFactory();
          }
        };
    // This binding is separate from scanBarQrCodeActivitySubcomponentFactory, which was assigned
    // earlier for BindBarQrScanActivity.
    this.barCodeScannerActivitySubcomponentFactory =
        new Provider<
            ActivityBuilder_BindBarCodeScannerActivity
                .BarCodeScannerActivitySubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindBarCodeScannerActivity.BarCodeScannerActivitySubcomponent
                  .Factory
              get() {
            return new BarCodeScannerActivitySubcomponentFactory();
          }
        };
    this.cameraAndGalleryActivitySubcomponentFactory =
        new Provider<
            ActivityBuilder_BindCameraAndGalleryActivity
                .CameraAndGalleryActivitySubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindCameraAndGalleryActivity.CameraAndGalleryActivitySubcomponent
                  .Factory
              get() {
            return new CameraAndGalleryActivitySubcomponentFactory();
          }
        };
    this.connectPhoneToWiFiSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindConnectPhoneToWiFi.ConnectPhoneToWiFiSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindConnectPhoneToWiFi.ConnectPhoneToWiFiSubcomponent.Factory
              get() {
            return new ConnectPhoneToWiFiSubcomponentFactory();
          }
        };
    this.connectViaMeshActivitySubcomponentFactory =
        new Provider<
            ActivityBuilder_BindConnectViaMeshActivity
                .ConnectViaMeshActivitySubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindConnectViaMeshActivity.ConnectViaMeshActivitySubcomponent
                  .Factory
              get() {
            return new ConnectViaMeshActivitySubcomponentFactory();
          }
        };
    this.createNewLagSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindCreateNewLag.CreateNewLagSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindCreateNewLag.CreateNewLagSubcomponent.Factory get() {
            return new CreateNewLagSubcomponentFactory();
          }
        };
    this.creditAllocationScreenSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindCreditAllocationScreen
                .CreditAllocationScreenSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindCreditAllocationScreen.CreditAllocationScreenSubcomponent
                  .Factory
              get() {
            return new CreditAllocationScreenSubcomponentFactory();
          }
        };
    this.customCameraActivitySubcomponentFactory =
        new Provider<
            ActivityBuilder_BindCustomCameraActivity.CustomCameraActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindCustomCameraActivity.CustomCameraActivitySubcomponent.Factory
              get() {
            return new CustomCameraActivitySubcomponentFactory();
          }
        };
    this.deletePoeScheduleWarningSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindDeletePoeScheduleWarning
                .DeletePoeScheduleWarningSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindDeletePoeScheduleWarning
              .DeletePoeScheduleWarningSubcomponent
              .Factory
              get() {
            return new DeletePoeScheduleWarningSubcomponentFactory();
          }
        };
    this.deviceIpAddressSubcomponentFactory =
        new Provider<
            ActivityBuilder_BindDeviceIpAddress.DeviceIPAddressSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindDeviceIpAddress.DeviceIPAddressSubcomponent.Factory get() {
            return new DeviceIPAddressSubcomponentFactory();
          }
        };
    // This field is declared second among the fields but is assigned this late. The position does
    // not matter because no statement in this method reads it.
    this.factoryResetWarningFactoryProvider =
        new Provider<
            ActivityBuilder_BindFactoryResetWarning.FactoryResetWarningSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindFactoryResetWarning.FactoryResetWarningSubcomponent.Factory
              get() {
            return new FactoryResetWarningSubcomponentFactory();
          }
        };
    this.firmwareContinueModalFactoryProvider =
        new Provider<
            ActivityBuilder_BindFirmwareContinueModal.FirmwareContinueModalSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindFirmwareContinueModal.FirmwareContinueModalSubcomponent
                  .Factory
              get() {
            return new FirmwareContinueModalSubcomponentFactory();
          }
        };
    // The Factory type is LAGScreenSubcomponent, with an upper-case LAG, while the binder is
    // BindLagScreen. The concrete class returned follows the subcomponent spelling.
    this.lagScreenFactoryProvider =
        new Provider<ActivityBuilder_BindLagScreen.LAGScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindLagScreen.LAGScreenSubcomponent.Factory get() {
            return new LAGScreenSubcomponentFactory();
          }
        };
    this.localSwitchIpSettingsActivityFactoryProvider =
        new Provider<
            ActivityBuilder_BindLocalSwitchIpSettingsActivity
                .LocalSwitchIpSettingsActivitySubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindLocalSwitchIpSettingsActivity
              .LocalSwitchIpSettingsActivitySubcomponent
              .Factory
              get() {
            return new LocalSwitchIpSettingsActivitySubcomponentFactory();
          }
        };
    // The Factory type is MACAuthenticationActivitySubcomponent, while the binder is
    // BindMacAuthenticationActivity. The class returned by get() follows the subcomponent
    // spelling.
    this.macAuthenticationActivityFactoryProvider =
        new Provider<
            ActivityBuilder_BindMacAuthenticationActivity
                .MACAuthenticationActivitySubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindMacAuthenticationActivity.MACAuthenticationActivitySubcomponent
                  .Factory
              get() {
            return new MACAuthenticationActivitySubcomponentFactory();
          }
        };
    this.moreFromNetgearFactoryProvider =
        new Provider<
            ActivityBuilder_BindMoreFromNetgear.MoreFromNetgearSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindMoreFromNetgear.MoreFromNetgearSubcomponent.Factory get() {
            return new MoreFromNetgearSubcomponentFactory();
          }
        };
    this.nameYourDeviceFactoryProvider =
        new Provider<
            ActivityBuilder_BindNameYourDevice.NameYourDeviceSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindNameYourDevice.NameYourDeviceSubcomponent.Factory get() {
            return new NameYourDeviceSubcomponentFactory();
          }
        };
    // This field holds a Provider, not a Factory, despite its name. get() must be called on it to
    // obtain an OtherDeviceDashboardScreenSubcomponent Factory.
    this.otherDeviceDashboardScreenFactory =
        new Provider<
            ActivityBuilder_BindOtherDeviceDashboardScreen
                .OtherDeviceDashboardScreenSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindOtherDeviceDashboardScreen.OtherDeviceDashboardScreenSubcomponent
                  .Factory
              get() {
            return new OtherDeviceDashboardScreenSubcomponentFactory();
          }
        };
    this.powerLimitFactory =
        new Provider<ActivityBuilder_BindPowerLimit.PowerLimitSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindPowerLimit.PowerLimitSubcomponent.Factory get() {
            return new PowerLimitSubcomponentFactory();
          }
        };
    this.privacyPolicyFactory =
        new Provider<ActivityBuilder_BindPrivacyPolicy.PrivacyPolicySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindPrivacyPolicy.PrivacyPolicySubcomponent.Factory get() {
            return new PrivacyPolicySubcomponentFactory();
          }
        };
    this.rateLimitActivityFactory =
        new Provider<
            ActivityBuilder_BindRateLimitActivity.RateLimitActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRateLimitActivity.RateLimitActivitySubcomponent.Factory get() {
            return new RateLimitActivitySubcomponentFactory();
          }
        };
    this.registerMyDeviceFactory =
        new Provider<
            ActivityBuilder_BindRegisterMyDevice.RegisterMyDeviceSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRegisterMyDevice.RegisterMyDeviceSubcomponent.Factory get() {
            return new RegisterMyDeviceSubcomponentFactory();
          }
        };
    this.supportActivityFactory =
        new Provider<
            ActivityBuilder_BindSupportActivity.SupportActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindSupportActivity.SupportActivitySubcomponent.Factory get() {
            return new SupportActivitySubcomponentFactory();
          }
        };
    this.setupCompleteForMyOtherNetgearDevicesFactory =
        new Provider<
            ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices
                .SetupCompleteForMyOtherNetgearDevicesSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices
              .SetupCompleteForMyOtherNetgearDevicesSubcomponent
              .Factory
              get() {
            return new SetupCompleteForMyOtherNetgearDevicesSubcomponentFactory();
          }
        };
    this.sysLogConfigurationFactory =
        new Provider<
            ActivityBuilder_BindSysLogConfiguration.SysLogConfigurationSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindSysLogConfiguration.SysLogConfigurationSubcomponent.Factory
              get() {
            return new SysLogConfigurationSubcomponentFactory();
          }
        };
    // This provider is separate from wirelessMacAccessManagementFactory, assigned next. Each
    // returns its own Factory class.
    this.wirelessMacAccessControlFactory =
        new Provider<
            ActivityBuilder_BindWirelessMacAccessControl.WirelessMACAccessControlSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindWirelessMacAccessControl
              .WirelessMACAccessControlSubcomponent
              .Factory
              get() {
            return new WirelessMACAccessControlSubcomponentFactory();
          }
        };
    this.wirelessMacAccessManagementFactory =
        new Provider<
            ActivityBuilder_BindWirelessMacAccessManagement
                .WirelessMACAccessManagementSubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindWirelessMacAccessManagement
              .WirelessMACAccessManagementSubcomponent
              .Factory
              get() {
            return new WirelessMACAccessManagementSubcomponentFactory();
          }
        };
    this.countrySearchActivityFactory =
        new Provider<
            ActivityBuilder_BindCountrySearchActivity.CountrySearchActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindCountrySearchActivity.CountrySearchActivitySubcomponent.Factory
              get() {
            return new CountrySearchActivitySubcomponentFactory();
          }
        };
    // This is the last assignment in the method. Until the method returns, this field and every
    // field assigned after an exception in an earlier statement stay null.
    this.timeZoneSelectActivityFactoryProvider =
        new Provider<
            ActivityBuilder_BindTimeZoneSelectActivity
                .TimeZoneSelectActivitySubcomponent
                .Factory>() {
          @Override
          public ActivityBuilder_BindTimeZoneSelectActivity.TimeZoneSelectActivitySubcomponent
                  .Factory
              get() {
            return new TimeZoneSelectActivitySubcomponentFactory();
          }
        };
  }

}
