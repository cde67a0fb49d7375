package com.android.netgeargenie.di.component;

import android.app.Application;
import com.android.netgeargenie.di.module.ActivityBuilder_BindADDStaticRoute;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAboutScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAccountManagementActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddDeviceOptionsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddDeviceToVpnFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddNetworkScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddNewSsidActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAvailableNetworksActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrAndPrAbout;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrAttachedDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrHealth;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrHealthTraffic;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrHealthVpnGraph;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrPortStatus;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrStatisticsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBuySubscriptions;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigBackupListActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigureNetworkWizard;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigureVLAN;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigureVLANNetworkConfStep2;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreatePoeSchedules;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreateVpnGroupFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreateWifiNetwork;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCurrentSubscriptionView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDHCPServersListFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDetectingSatellites;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceCreditPacksListView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceDiscoveryMode;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceModeActivty;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesNotificationsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDhcpLanIpSettingsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindEditNetwork;
import com.android.netgeargenie.di.module.ActivityBuilder_BindEditNetworkLocation;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFastRoamingActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFirmwareManagementActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFwPolicyActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindGroupPortConfigWizard;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthApClientTrafficDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthWiredFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthWirelessFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageEmailNotification;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageNotification;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManagePushNotification;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManagerOwner;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMyFirebaseMessagingService;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkConfStep1;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkConfStep3;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkConfigDhcpScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkFragmentFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNotificationsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOpenSourceLicenseAndTC;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiLanIpSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiProInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiSsidDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiTraffic;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiWanIpSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrganizationList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPoeSchedules;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPortConfigScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPoweraMangement;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRMAOptionsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRMASelectBackupScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRMASelectDeviceScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRadiusConf;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRadiusConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRemoveWarning;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouteGatewayConfig;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouteVLANConfig;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouteVLANList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouterList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRoutingVLANList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSatelliteInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSatellites;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSelectSwitchActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetUpSecurityQuestions;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetupWiFi;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSingleDeviceList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSpanningTreeConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindStaticRouteVLANList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSubscriptionDetailsView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTrafficFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUnclaimedDeviceAddition;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUnmanagedDeviceDashboard;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUrlFiltering;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNEditTunnelFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNGroupListActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNTunnelFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNUserHistoryScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNUsersListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVlanNetworkList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWanIpSettingFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiNetwork;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWiredSettingFragment;

import javax.inject.Provider;

/**
 * Component that holds one javax.inject.Provider per bound screen, fragment or service. Each
 * provider hands out a factory for that target's subcomponent. The fields get values only in
 * initialize, so reading any of them before initialize has run gives null.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every Provider field here is non-final and stays null until initialize assigns it. Each field
   * is assigned exactly once there. A field's generic type must name the same Factory type that
   * its provider returns, or the assignment in initialize will not compile.
   */
  private Provider<ActivityBuilder_BindWifiFragment.WifiFragmentSubcomponent.Factory>
      wifiFragmentFactoryProvider;

  private Provider<ActivityBuilder_BindHealthWiredFragment.HealthWiredFragmentSubcomponent.Factory>
      healthWiredFragmentFactoryProvider;

  /**
   * BindTrafficFragment binds BrTrafficFragmentSubcomponent, so the field takes the subcomponent's
   * name and not the module's.
   */
  private Provider<ActivityBuilder_BindTrafficFragment.BrTrafficFragmentSubcomponent.Factory>
      brTrafficFragmentFactoryProvider;

  private Provider<ActivityBuilder_BindBrStatisticsFragment.BrStatisticsFragmentSubcomponent.Factory>
      brStatisticsFragmentFactoryProvider;

  /**
   * Discovery mode and the device mode binding assigned in initialize are separate subcomponents
   * with separate providers.
   */
  private Provider<ActivityBuilder_BindDeviceDiscoveryMode.DeviceDiscoveryModeSubcomponent.Factory>
      deviceDiscoveryModeFactoryProvider;

  private Provider<ActivityBuilder_BindFastRoamingActivity.FastRoamingSubcomponent.Factory>
      fastRoamingFactoryProvider;

  /**
   * The module and subcomponent names cross here. BindRoutingVLANList carries
   * VLANListScreenSubcomponent, while BindRouteVLANList on the next field carries
   * RoutingActivitySubcomponent. Pair fields by the subcomponent type, not by the module name.
   */
  private Provider<ActivityBuilder_BindRoutingVLANList.VLANListScreenSubcomponent.Factory>
      vlanListScreenFactoryProvider;

  /**
   * Bound through BindRouteVLANList, not BindRoutingVLANList; see the field above.
   */
  private Provider<ActivityBuilder_BindRouteVLANList.RoutingActivitySubcomponent.Factory>
      routingActivityFactoryProvider;

  /**
   * BindStaticRouteVLANList carries DefaultStaticRouteActivitySubcomponent. The field follows the
   * subcomponent's name.
   */
  private Provider<ActivityBuilder_BindStaticRouteVLANList.DefaultStaticRouteActivitySubcomponent.Factory>
      defaultStaticRouteFactoryProvider;

  /**
   * The VLAN configuration, gateway configuration and add-static-route screens each have their own
   * subcomponent. None of these providers stands in for another.
   */
  private Provider<ActivityBuilder_BindRouteVLANConfig.RoutingVLANConfigurationSubcomponent.Factory>
      routeVlanConfigFactoryProvider;

  private Provider<ActivityBuilder_BindRouteGatewayConfig.RoutingGatewayActivitySubcomponent.Factory>
      routeGatewayConfigFactoryProvider;

  private Provider<ActivityBuilder_BindADDStaticRoute.ADDStaticRouteActivitySubcomponent.Factory>
      addStaticRouteFactoryProvider;

  private Provider<ActivityBuilder_BindRouterList.RouterSettingsSubcomponent.Factory>
      routerListFactoryProvider;

  private Provider<ActivityBuilder_BindSingleDeviceList.SingleDeviceListSubcomponent.Factory>
      singleDeviceListFactoryProvider;

  /**
   * BindBrHealth carries BrHealthFragmentSubcomponent, which is a different type from the
   * BrHealthTrafficFragmentSubcomponent two fields down.
   */
  private Provider<ActivityBuilder_BindBrHealth.BrHealthFragmentSubcomponent.Factory>
      brHealthFactoryProvider;

  private Provider<ActivityBuilder_BindUrlFiltering.UrlFilteringSubcomponent.Factory>
      urlFilteringFactoryProvider;

  private Provider<ActivityBuilder_BindBrHealthTraffic.BrHealthTrafficFragmentSubcomponent.Factory>
      brHealthTrafficFactoryProvider;

  /**
   * BindBrHealthVpnGraph carries BRVpnGraphFragmentSubcomponent. The upper-case prefix is part of
   * the type name and must be kept exactly.
   */
  private Provider<ActivityBuilder_BindBrHealthVpnGraph.BRVpnGraphFragmentSubcomponent.Factory>
      brVpnGraphFragmentFactoryProvider;

  /**
   * The module name is spelled BindPoweraMangement and must be referenced exactly as written. The
   * subcomponent it carries is PowerManagementSubcomponent.
   */
  private Provider<ActivityBuilder_BindPoweraMangement.PowerManagementSubcomponent.Factory>
      powerManagementFactoryProvider;

  private Provider<ActivityBuilder_BindSpanningTreeConfiguration.SpanningTreeConfigurationSubcomponent.Factory>
      spanningTreeConfigurationFactoryProvider;

  private Provider<ActivityBuilder_BindSetupWiFi.SetupWiFiSubcomponent.Factory>
      setupWiFiFactoryProvider;

  private Provider<ActivityBuilder_BindAvailableNetworksActivity.AvailableNetworksActivitySubcomponent.Factory>
      availableNetworksActivityFactoryProvider;

  private Provider<ActivityBuilder_BindEditNetwork.EditNetworkSubcomponent.Factory>
      editNetworkFactoryProvider;

  private Provider<ActivityBuilder_BindUnmanagedDeviceDashboard.UnmanagedDeviceDashboardSubcomponent.Factory>
      unmanagedDeviceDashboardFactoryProvider;

  private Provider<ActivityBuilder_BindPoeSchedules.PoeSchedulesSubcomponent.Factory>
      poeSchedulesFactoryProvider;

  private Provider<ActivityBuilder_BindCreatePoeSchedules.CreatePoeSchedulesSubcomponent.Factory>
      createPoeSchedulesFactoryProvider;

  private Provider<ActivityBuilder_BindEditNetworkLocation.EditNetworkLocationSubcomponent.Factory>
      editNetworkLocationFactoryProvider;

  private Provider<ActivityBuilder_BindManageEmailNotification.ManageEmailNotificationSubcomponent.Factory>
      manageEmailNotificationFactoryProvider;

  /**
   * BindRadiusConfiguration carries RadiusConfigurationSubcomponent. BindRadiusConf carries
   * RadiusConfigurationScreenSubcomponent, which has a provider of its own in initialize. These
   * are two types, so the two providers cannot share one field.
   */
  private Provider<ActivityBuilder_BindRadiusConfiguration.RadiusConfigurationSubcomponent.Factory>
      radiusConfigurationFactoryProvider;

  private Provider<ActivityBuilder_BindManageNotification.ManageNotificationSubcomponent.Factory>
      manageNotificationFactoryProvider;

  /**
   * Device notifications, push notification settings, email notification settings and the general
   * notification settings are four separate bindings.
   */
  private Provider<ActivityBuilder_BindDevicesNotificationsFragment.DevicesNotificationsFragmentSubcomponent.Factory>
      devicesNotificationsFactoryProvider;

  private Provider<ActivityBuilder_BindManagePushNotification.ManagePushNotificationSubcomponent.Factory>
      managePushNotificationFactoryProvider;

  /**
   * The network configuration flow has one subcomponent per step. Step 1 and step 3 come from
   * NetworkConf modules, but step 2 comes from BindConfigureVLANNetworkConfStep2.
   */
  private Provider<ActivityBuilder_BindNetworkConfStep3.NetworkConfStep3Subcomponent.Factory>
      networkConfStep3FactoryProvider;

  private Provider<ActivityBuilder_BindConfigureNetworkWizard.ConfigureNetworkWizardSubcomponent.Factory>
      configureNetworkWizardFactoryProvider;

  /**
   * This is the only step of the network configuration flow whose module and subcomponent carry
   * the VLAN prefix.
   */
  private Provider<ActivityBuilder_BindConfigureVLANNetworkConfStep2.ConfigureVLANNetworkConfStep2Subcomponent.Factory>
      configureVlanNetworkConfStep2FactoryProvider;

  /**
   * The module spells it Dhcp and the subcomponent spells it DHCP. Java type names are
   * case-sensitive, so each must be written as it stands.
   */
  private Provider<ActivityBuilder_BindNetworkConfigDhcpScreen.NetworkConfigDHCPScreenSubcomponent.Factory>
      networkConfigDhcpScreenFactoryProvider;

  private Provider<ActivityBuilder_BindNetworkConfStep1.NetworkConfStep1Subcomponent.Factory>
      networkConfStep1FactoryProvider;

  private Provider<ActivityBuilder_BindVlanNetworkList.VlanNetworkListSubcomponent.Factory>
      vlanNetworkListFactoryProvider;

  /**
   * Assigns every provider field. Creating a provider here builds nothing; a factory is only built
   * when get() is called. So the order of these assignments carries no dependency, and no provider
   * reads another field. Must run before any field is read. Calling it again replaces every
   * provider with a new instance.
   */
  private void initialize(final Application application) {
    // Each get() in this method builds a new factory on every call, and nothing is cached. Two
    // callers therefore never receive the same factory object. Any state kept on a factory does
    // not carry over to the next get().
    this.splashActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory get() {
            return new SplashActivitySubcomponentFactory();
          }
        };
    // BindDashbaordActivity carries MainDashBoardSubcomponent. Both names must be referenced
    // exactly as written.
    this.mainDashBoardSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory get() {
            return new MainDashBoardSubcomponentFactory();
          }
        };
    this.introInsightAppSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory get() {
            return new IntroInsightAppSubcomponentFactory();
          }
        };
    this.devicesFragmentSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory get() {
            return new DevicesFragmentSubcomponentFactory();
          }
        };
    // This binding targets a messaging service rather than a screen. It goes through the same
    // provider-and-factory pattern as the activities and fragments.
    this.myFirebaseMessagingServiceSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory get() {
            return new MyFirebaseMessagingServiceSubcomponentFactory();
          }
        };
    this.firmwareManagementActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindFirmwareManagementActivity.FirmwareManagementActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindFirmwareManagementActivity.FirmwareManagementActivitySubcomponent.Factory get() {
            return new FirmwareManagementActivitySubcomponentFactory();
          }
        };
    this.fwPolicyActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindFwPolicyActivity.FwPolicyActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindFwPolicyActivity.FwPolicyActivitySubcomponent.Factory get() {
            return new FwPolicyActivitySubcomponentFactory();
          }
        };
    this.aboutScreenSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindAboutScreen.AboutScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAboutScreen.AboutScreenSubcomponent.Factory get() {
            return new AboutScreenSubcomponentFactory();
          }
        };
    this.accountManagementFactoryProvider =
        new Provider<ActivityBuilder_BindAccountManagementActivity.AccountManagementSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAccountManagementActivity.AccountManagementSubcomponent.Factory get() {
            return new AccountManagementSubcomponentFactory();
          }
        };
    // BindBrInfo carries BRInfoSubcomponent, with the upper-case prefix. This differs from the Br
    // prefix used by most other router bindings here.
    this.brInfoSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindBrInfo.BRInfoSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindBrInfo.BRInfoSubcomponent.Factory get() {
            return new BRInfoSubcomponentFactory();
          }
        };
    this.wanIpSettingFragmentFactoryProvider =
        new Provider<ActivityBuilder_BindWanIpSettingFragment.WanIpSettingFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindWanIpSettingFragment.WanIpSettingFragmentSubcomponent.Factory get() {
            return new WanIpSettingFragmentSubcomponentFactory();
          }
        };
    this.brAttachedDevicesFragmentSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindBrAttachedDevicesFragment.BrAttachedDevicesFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindBrAttachedDevicesFragment.BrAttachedDevicesFragmentSubcomponent.Factory get() {
            return new BrAttachedDevicesFragmentSubcomponentFactory();
          }
        };
    // BindNetworkFragmentFragment carries NetworksFragmentSubcomponent. The plural in the
    // subcomponent name is part of the type.
    this.networksFragmentFactoryProvider =
        new Provider<ActivityBuilder_BindNetworkFragmentFragment.NetworksFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindNetworkFragmentFragment.NetworksFragmentSubcomponent.Factory get() {
            return new NetworksFragmentSubcomponentFactory();
          }
        };
    this.openSourceLicenseAndTCFactoryProvider =
        new Provider<ActivityBuilder_BindOpenSourceLicenseAndTC.OpenSourceLicenseAndTCSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindOpenSourceLicenseAndTC.OpenSourceLicenseAndTCSubcomponent.Factory get() {
            return new OpenSourceLicenseAndTCSubcomponentFactory();
          }
        };
    this.managerOwnerScreenFactoryProvider =
        new Provider<ActivityBuilder_BindManagerOwner.ManagerOwnerScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindManagerOwner.ManagerOwnerScreenSubcomponent.Factory get() {
            return new ManagerOwnerScreenSubcomponentFactory();
          }
        };
    this.organizationListFactoryProvider =
        new Provider<ActivityBuilder_BindOrganizationList.OrganizationListSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindOrganizationList.OrganizationListSubcomponent.Factory get() {
            return new OrganizationListSubcomponentFactory();
          }
        };
    this.createVpnGroupFragmentFactoryProvider =
        new Provider<ActivityBuilder_BindCreateVpnGroupFragment.CreateVpnGroupFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindCreateVpnGroupFragment.CreateVpnGroupFragmentSubcomponent.Factory get() {
            return new CreateVpnGroupFragmentSubcomponentFactory();
          }
        };
    this.notificationsFragmentFactoryProvider =
        new Provider<ActivityBuilder_BindNotificationsFragment.NotificationsFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindNotificationsFragment.NotificationsFragmentSubcomponent.Factory get() {
            return new NotificationsFragmentSubcomponentFactory();
          }
        };
    this.healthFragmentFactoryProvider =
        new Provider<ActivityBuilder_BindHealthFragment.HealthFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindHealthFragment.HealthFragmentSubcomponent.Factory get() {
            return new HealthFragmentSubcomponentFactory();
          }
        };
    this.vpnTunnelDetailFragmentFactoryProvider =
        new Provider<ActivityBuilder_BindVPNTunnelFragment.VpnTunnelDetailFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindVPNTunnelFragment.VpnTunnelDetailFragmentSubcomponent.Factory get() {
            return new VpnTunnelDetailFragmentSubcomponentFactory();
          }
        };
    this.vpnGroupListActivityFactoryProvider =
        new Provider<ActivityBuilder_BindVPNGroupListActivity.VPNGroupListActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindVPNGroupListActivity.VPNGroupListActivitySubcomponent.Factory get() {
            return new VPNGroupListActivitySubcomponentFactory();
          }
        };
    this.editTunnelDetailFragmentFactoryProvider =
        new Provider<ActivityBuilder_BindVPNEditTunnelFragment.EditTunnelDetailFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindVPNEditTunnelFragment.EditTunnelDetailFragmentSubcomponent.Factory get() {
            return new EditTunnelDetailFragmentSubcomponentFactory();
          }
        };
    this.wiredSettingsFactoryProvider =
        new Provider<ActivityBuilder_BindWiredSettingFragment.WiredSettingsSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindWiredSettingFragment.WiredSettingsSubcomponent.Factory get() {
            return new WiredSettingsSubcomponentFactory();
          }
        };
    this.selectSwitchActivityFactoryProvider =
        new Provider<ActivityBuilder_BindSelectSwitchActivity.SelectSwitchActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindSelectSwitchActivity.SelectSwitchActivitySubcomponent.Factory get() {
            return new SelectSwitchActivitySubcomponentFactory();
          }
        };
    // BindAddDeviceToVpnFragment carries AddDevicesToVPNSubcomponent. The module and subcomponent
    // differ in plural and in casing.
    this.addDevicesToVpnFactoryProvider =
        new Provider<ActivityBuilder_BindAddDeviceToVpnFragment.AddDevicesToVPNSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAddDeviceToVpnFragment.AddDevicesToVPNSubcomponent.Factory get() {
            return new AddDevicesToVPNSubcomponentFactory();
          }
        };
    // From here to the end, initialize assigns the fields declared at the top of the class. The
    // providers before this point assign fields that are not in that list.
    this.wifiFragmentFactoryProvider =
        new Provider<ActivityBuilder_BindWifiFragment.WifiFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindWifiFragment.WifiFragmentSubcomponent.Factory get() {
            return new WifiFragmentSubcomponentFactory();
          }
        };
    this.healthWiredFragmentFactoryProvider =
        new Provider<ActivityBuilder_BindHealthWiredFragment.HealthWiredFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindHealthWiredFragment.HealthWiredFragmentSubcomponent.Factory get() {
            return new HealthWiredFragmentSubcomponentFactory();
          }
        };
    // BrTrafficFragmentSubcomponentFactory is returned under the name of BindTrafficFragment's
    // subcomponent. It has to be assignable to BrTrafficFragmentSubcomponent.Factory for this
    // return to compile.
    this.brTrafficFragmentFactoryProvider =
        new Provider<ActivityBuilder_BindTrafficFragment.BrTrafficFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindTrafficFragment.BrTrafficFragmentSubcomponent.Factory get() {
            return new BrTrafficFragmentSubcomponentFactory();
          }
        };
    this.brStatisticsFragmentFactoryProvider =
        new Provider<ActivityBuilder_BindBrStatisticsFragment.BrStatisticsFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindBrStatisticsFragment.BrStatisticsFragmentSubcomponent.Factory get() {
            return new BrStatisticsFragmentSubcomponentFactory();
          }
        };
    this.deviceDiscoveryModeFactoryProvider =
        new Provider<ActivityBuilder_BindDeviceDiscoveryMode.DeviceDiscoveryModeSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindDeviceDiscoveryMode.DeviceDiscoveryModeSubcomponent.Factory get() {
            return new DeviceDiscoveryModeSubcomponentFactory();
          }
        };
    this.fastRoamingFactoryProvider =
        new Provider<ActivityBuilder_BindFastRoamingActivity.FastRoamingSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindFastRoamingActivity.FastRoamingSubcomponent.Factory get() {
            return new FastRoamingSubcomponentFactory();
          }
        };
    // Crossed naming again: this provider serves BindRoutingVLANList, whose subcomponent is
    // VLANListScreenSubcomponent.
    this.vlanListScreenFactoryProvider =
        new Provider<ActivityBuilder_BindRoutingVLANList.VLANListScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRoutingVLANList.VLANListScreenSubcomponent.Factory get() {
            return new VLANListScreenSubcomponentFactory();
          }
        };
    // This provider serves BindRouteVLANList, whose subcomponent is RoutingActivitySubcomponent.
    // Swapping it with the provider above fails to compile, because the Factory types differ.
    this.routingActivityFactoryProvider =
        new Provider<ActivityBuilder_BindRouteVLANList.RoutingActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRouteVLANList.RoutingActivitySubcomponent.Factory get() {
            return new RoutingActivitySubcomponentFactory();
          }
        };
    // The returned class drops the Activity part of the name. It must still be assignable to
    // DefaultStaticRouteActivitySubcomponent.Factory, or the return fails to compile.
    this.defaultStaticRouteFactoryProvider =
        new Provider<ActivityBuilder_BindStaticRouteVLANList.DefaultStaticRouteActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindStaticRouteVLANList.DefaultStaticRouteActivitySubcomponent.Factory get() {
            return new DefaultStaticRouteSubcomponentFactory();
          }
        };
    this.routeVlanConfigFactoryProvider =
        new Provider<ActivityBuilder_BindRouteVLANConfig.RoutingVLANConfigurationSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRouteVLANConfig.RoutingVLANConfigurationSubcomponent.Factory get() {
            return new RoutingVLANConfigurationSubcomponentFactory();
          }
        };
    // RoutingGatewaySubcomponentFactory stands for RoutingGatewayActivitySubcomponent.Factory,
    // with the same shortening as above.
    this.routeGatewayConfigFactoryProvider =
        new Provider<ActivityBuilder_BindRouteGatewayConfig.RoutingGatewayActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRouteGatewayConfig.RoutingGatewayActivitySubcomponent.Factory get() {
            return new RoutingGatewaySubcomponentFactory();
          }
        };
    // ADDStaticRouteSubcomponentFactory stands for ADDStaticRouteActivitySubcomponent.Factory. The
    // upper-case ADD prefix is part of both names.
    this.addStaticRouteFactoryProvider =
        new Provider<ActivityBuilder_BindADDStaticRoute.ADDStaticRouteActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindADDStaticRoute.ADDStaticRouteActivitySubcomponent.Factory get() {
            return new ADDStaticRouteSubcomponentFactory();
          }
        };
    // BindRouterList carries RouterSettingsSubcomponent. The router list and the router settings
    // share one binding.
    this.routerListFactoryProvider =
        new Provider<ActivityBuilder_BindRouterList.RouterSettingsSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRouterList.RouterSettingsSubcomponent.Factory get() {
            return new RouterSettingsSubcomponentFactory();
          }
        };
    this.singleDeviceListFactoryProvider =
        new Provider<ActivityBuilder_BindSingleDeviceList.SingleDeviceListSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindSingleDeviceList.SingleDeviceListSubcomponent.Factory get() {
            return new SingleDeviceListSubcomponentFactory();
          }
        };
    // BrHealthSubcomponentFactory is the factory for BrHealthFragmentSubcomponent. It is not the
    // one for BrHealthTrafficFragmentSubcomponent, which follows below.
    this.brHealthFactoryProvider =
        new Provider<ActivityBuilder_BindBrHealth.BrHealthFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindBrHealth.BrHealthFragmentSubcomponent.Factory get() {
            return new BrHealthSubcomponentFactory();
          }
        };
    this.urlFilteringFactoryProvider =
        new Provider<ActivityBuilder_BindUrlFiltering.UrlFilteringSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindUrlFiltering.UrlFilteringSubcomponent.Factory get() {
            return new UrlFilteringSubcomponentFactory();
          }
        };
    this.brHealthTrafficFactoryProvider =
        new Provider<ActivityBuilder_BindBrHealthTraffic.BrHealthTrafficFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindBrHealthTraffic.BrHealthTrafficFragmentSubcomponent.Factory get() {
            return new BrHealthTrafficSubcomponentFactory();
          }
        };
    // BRVpnGraphSubcomponentFactory is the factory for BRVpnGraphFragmentSubcomponent.
    this.brVpnGraphFragmentFactoryProvider =
        new Provider<ActivityBuilder_BindBrHealthVpnGraph.BRVpnGraphFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindBrHealthVpnGraph.BRVpnGraphFragmentSubcomponent.Factory get() {
            return new BRVpnGraphSubcomponentFactory();
          }
        };
    this.powerManagementFactoryProvider =
        new Provider<ActivityBuilder_BindPoweraMangement.PowerManagementSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindPoweraMangement.PowerManagementSubcomponent.Factory get() {
            return new PowerManagementSubcomponentFactory();
          }
        };
    // This is the second radius binding, BindRadiusConf, with a Screen subcomponent. It is kept
    // apart from radiusConfigurationFactoryProvider, which is assigned further down.
    this.radiusConfigurationScreenFactoryProvider =
        new Provider<ActivityBuilder_BindRadiusConf.RadiusConfigurationScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRadiusConf.RadiusConfigurationScreenSubcomponent.Factory get() {
            return new RadiusConfigurationScreenSubcomponentFactory();
          }
        };
    // The module is spelled BindDeviceModeActivty but carries DeviceModeFragmentSubcomponent. Its
    // factory class is the shorter DeviceModeSubcomponentFactory.
    this.deviceModeFragmentFactoryProvider =
        new Provider<ActivityBuilder_BindDeviceModeActivty.DeviceModeFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindDeviceModeActivty.DeviceModeFragmentSubcomponent.Factory get() {
            return new DeviceModeSubcomponentFactory();
          }
        };
    // ConfigBackupListSubcomponentFactory is the factory for ConfigBackupListActivitySubcomponent.
    this.configBackupListSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindConfigBackupListActivity.ConfigBackupListActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindConfigBackupListActivity.ConfigBackupListActivitySubcomponent.Factory get() {
            return new ConfigBackupListSubcomponentFactory();
          }
        };
    // The three RMA bindings (options, select device, select backup) are separate subcomponents,
    // each with its own provider.
    this.rmaOptionsScreenSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindRMAOptionsScreen.RMAOptionsScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRMAOptionsScreen.RMAOptionsScreenSubcomponent.Factory get() {
            return new RMAOptionsScreenSubcomponentFactory();
          }
        };
    this.rmaSelectDeviceScreenSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindRMASelectDeviceScreen.RMASelectDeviceScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRMASelectDeviceScreen.RMASelectDeviceScreenSubcomponent.Factory get() {
            return new RMASelectDeviceScreenSubcomponentFactory();
          }
        };
    this.rmaSelectBackupScreenSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindRMASelectBackupScreen.RMASelectBackupScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRMASelectBackupScreen.RMASelectBackupScreenSubcomponent.Factory get() {
            return new RMASelectBackupScreenSubcomponentFactory();
          }
        };
    this.createWifiNetworkSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindCreateWifiNetwork.CreateWifiNetworkSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindCreateWifiNetwork.CreateWifiNetworkSubcomponent.Factory get() {
            return new CreateWifiNetworkSubcomponentFactory();
          }
        };
    this.setUpSecurityQuestionsSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindSetUpSecurityQuestions.SetUpSecurityQuestionsSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindSetUpSecurityQuestions.SetUpSecurityQuestionsSubcomponent.Factory get() {
            return new SetUpSecurityQuestionsSubcomponentFactory();
          }
        };
    this.detectingSatellitesSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindDetectingSatellites.DetectingSatellitesSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindDetectingSatellites.DetectingSatellitesSubcomponent.Factory get() {
            return new DetectingSatellitesSubcomponentFactory();
          }
        };
    this.orbiLanIpSettingsSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindOrbiLanIpSettings.OrbiLanIpSettingsSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindOrbiLanIpSettings.OrbiLanIpSettingsSubcomponent.Factory get() {
            return new OrbiLanIpSettingsSubcomponentFactory();
          }
        };
    this.orbiWanIpSettingsSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindOrbiWanIpSettings.OrbiWanIpSettingsSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindOrbiWanIpSettings.OrbiWanIpSettingsSubcomponent.Factory get() {
            return new OrbiWanIpSettingsSubcomponentFactory();
          }
        };
    this.orbiProInfoSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindOrbiProInfo.OrbiProInfoSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindOrbiProInfo.OrbiProInfoSubcomponent.Factory get() {
            return new OrbiProInfoSubcomponentFactory();
          }
        };
    this.satellitesSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindSatellites.SatellitesSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindSatellites.SatellitesSubcomponent.Factory get() {
            return new SatellitesSubcomponentFactory();
          }
        };
    this.satelliteInfoSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindSatelliteInfo.SatelliteInfoSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindSatelliteInfo.SatelliteInfoSubcomponent.Factory get() {
            return new SatelliteInfoSubcomponentFactory();
          }
        };
    this.removeDeviceWarningSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindRemoveWarning.RemoveDeviceWarningSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRemoveWarning.RemoveDeviceWarningSubcomponent.Factory get() {
            return new RemoveDeviceWarningSubcomponentFactory();
          }
        };
    this.configureVlanSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindConfigureVLAN.ConfigureVLANSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindConfigureVLAN.ConfigureVLANSubcomponent.Factory get() {
            return new ConfigureVLANSubcomponentFactory();
          }
        };
    this.wifiNetworkSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindWifiNetwork.WifiNetworkSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindWifiNetwork.WifiNetworkSubcomponent.Factory get() {
            return new WifiNetworkSubcomponentFactory();
          }
        };
    this.orbiSsidDetailsSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindOrbiSsidDetails.OrbiSsidDetailsSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindOrbiSsidDetails.OrbiSsidDetailsSubcomponent.Factory get() {
            return new OrbiSsidDetailsSubcomponentFactory();
          }
        };
    this.orbiTrafficSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindOrbiTraffic.OrbiTrafficSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindOrbiTraffic.OrbiTrafficSubcomponent.Factory get() {
            return new OrbiTrafficSubcomponentFactory();
          }
        };
    this.dhcpServersListScreenSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindDHCPServersListFragment.DHCPServersListScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindDHCPServersListFragment.DHCPServersListScreenSubcomponent.Factory get() {
            return new DHCPServersListScreenSubcomponentFactory();
          }
        };
    this.vpnUsersListScreenSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindVPNUsersListScreen.VPNUsersListScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindVPNUsersListScreen.VPNUsersListScreenSubcomponent.Factory get() {
            return new VPNUsersListScreenSubcomponentFactory();
          }
        };
    // The subcomponent spells it DhcpLanIPSettings while the module spells it DhcpLanIpSettings.
    // Both spellings are used exactly as written.
    this.dhcpLanIpSettingsScreenSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindDhcpLanIpSettingsFragment.DhcpLanIPSettingsScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindDhcpLanIpSettingsFragment.DhcpLanIPSettingsScreenSubcomponent.Factory get() {
            return new DhcpLanIPSettingsScreenSubcomponentFactory();
          }
        };
    // BindBrAndPrAbout is a separate binding from BindAboutScreen, with a distinct subcomponent
    // type.
    this.brAndPrAboutSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindBrAndPrAbout.BrAndPrAboutSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindBrAndPrAbout.BrAndPrAboutSubcomponent.Factory get() {
            return new BrAndPrAboutSubcomponentFactory();
          }
        };
    this.brPortStatusSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindBrPortStatus.BrPortStatusSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindBrPortStatus.BrPortStatusSubcomponent.Factory get() {
            return new BrPortStatusSubcomponentFactory();
          }
        };
    this.portConfigScreenSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindPortConfigScreen.PortConfigScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindPortConfigScreen.PortConfigScreenSubcomponent.Factory get() {
            return new PortConfigScreenSubcomponentFactory();
          }
        };
    this.healthAPClientTrafficDetailsSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindHealthApClientTrafficDetails.HealthAPClientTrafficDetailsSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindHealthApClientTrafficDetails.HealthAPClientTrafficDetailsSubcomponent.Factory get() {
            return new HealthAPClientTrafficDetailsSubcomponentFactory();
          }
        };
    this.healthWirelessFragmentSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindHealthWirelessFragment.HealthWirelessFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindHealthWirelessFragment.HealthWirelessFragmentSubcomponent.Factory get() {
            return new HealthWirelessFragmentSubcomponentFactory();
          }
        };
    this.vpnUserHistoryScreenSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindVPNUserHistoryScreen.VPNUserHistoryScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindVPNUserHistoryScreen.VPNUserHistoryScreenSubcomponent.Factory get() {
            return new VPNUserHistoryScreenSubcomponentFactory();
          }
        };
    this.addNetworkScreenSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindAddNetworkScreen.AddNetworkScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAddNetworkScreen.AddNetworkScreenSubcomponent.Factory get() {
            return new AddNetworkScreenSubcomponentFactory();
          }
        };
    this.unclaimedDeviceAdditionSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindUnclaimedDeviceAddition.UnclaimedDeviceAdditionSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindUnclaimedDeviceAddition.UnclaimedDeviceAdditionSubcomponent.Factory get() {
            // UnclaimedDeviceSubcomponentFactory is the factory for
            // UnclaimedDeviceAdditionSubcomponent.
            return new UnclaimedDeviceSubcomponentFactory();
          }
        };
    this.groupPortConfigWizardSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindGroupPortConfigWizard.GroupPortConfigWizardSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindGroupPortConfigWizard.GroupPortConfigWizardSubcomponent.Factory get() {
            // GroupPortConfigSubcomponentFactory is the factory for
            // GroupPortConfigWizardSubcomponent.
            return new GroupPortConfigSubcomponentFactory();
          }
        };
    this.manageSsidActivitySubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindAddNewSsidActivity.ManageSsidActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAddNewSsidActivity.ManageSsidActivitySubcomponent.Factory get() {
            // BindAddNewSsidActivity carries ManageSsidActivitySubcomponent. Its factory class is
            // ManageSsidSubcomponentFactory.
            return new ManageSsidSubcomponentFactory();
          }
        };
    this.addDeviceOptionsScreenSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindAddDeviceOptionsScreen.AddDeviceOptionsScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAddDeviceOptionsScreen.AddDeviceOptionsScreenSubcomponent.Factory get() {
            // AddDeviceOptionsSubcomponentFactory is the factory for
            // AddDeviceOptionsScreenSubcomponent.
            return new AddDeviceOptionsSubcomponentFactory();
          }
        };
    // SpanningTreeSubcomponentFactory is the factory for SpanningTreeConfigurationSubcomponent.
    this.spanningTreeConfigurationFactoryProvider =
        new Provider<ActivityBuilder_BindSpanningTreeConfiguration.SpanningTreeConfigurationSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindSpanningTreeConfiguration.SpanningTreeConfigurationSubcomponent.Factory get() {
            return new SpanningTreeSubcomponentFactory();
          }
        };
    this.setupWiFiFactoryProvider =
        new Provider<ActivityBuilder_BindSetupWiFi.SetupWiFiSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindSetupWiFi.SetupWiFiSubcomponent.Factory get() {
            return new SetupWiFiSubcomponentFactory();
          }
        };
    this.availableNetworksActivityFactoryProvider =
        new Provider<ActivityBuilder_BindAvailableNetworksActivity.AvailableNetworksActivitySubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindAvailableNetworksActivity.AvailableNetworksActivitySubcomponent.Factory get() {
            // AvailableNetworksSubcomponentFactory is the factory for
            // AvailableNetworksActivitySubcomponent.
            return new AvailableNetworksSubcomponentFactory();
          }
        };
    this.editNetworkFactoryProvider =
        new Provider<ActivityBuilder_BindEditNetwork.EditNetworkSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindEditNetwork.EditNetworkSubcomponent.Factory get() {
            return new EditNetworkSubcomponentFactory();
          }
        };
    this.unmanagedDeviceDashboardFactoryProvider =
        new Provider<ActivityBuilder_BindUnmanagedDeviceDashboard.UnmanagedDeviceDashboardSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindUnmanagedDeviceDashboard.UnmanagedDeviceDashboardSubcomponent.Factory get() {
            return new UnmanagedDeviceDashboardSubcomponentFactory();
          }
        };
    this.poeSchedulesFactoryProvider =
        new Provider<ActivityBuilder_BindPoeSchedules.PoeSchedulesSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindPoeSchedules.PoeSchedulesSubcomponent.Factory get() {
            return new PoeSchedulesSubcomponentFactory();
          }
        };
    this.createPoeSchedulesFactoryProvider =
        new Provider<ActivityBuilder_BindCreatePoeSchedules.CreatePoeSchedulesSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindCreatePoeSchedules.CreatePoeSchedulesSubcomponent.Factory get() {
            return new CreatePoeSchedulesSubcomponentFactory();
          }
        };
    this.editNetworkLocationFactoryProvider =
        new Provider<ActivityBuilder_BindEditNetworkLocation.EditNetworkLocationSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindEditNetworkLocation.EditNetworkLocationSubcomponent.Factory get() {
            return new EditNetworkLocationSubcomponentFactory();
          }
        };
    this.manageEmailNotificationFactoryProvider =
        new Provider<ActivityBuilder_BindManageEmailNotification.ManageEmailNotificationSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindManageEmailNotification.ManageEmailNotificationSubcomponent.Factory get() {
            return new ManageEmailNotificationSubcomponentFactory();
          }
        };
    // This is the BindRadiusConfiguration provider. It is distinct from the BindRadiusConf
    // provider assigned earlier in this method.
    this.radiusConfigurationFactoryProvider =
        new Provider<ActivityBuilder_BindRadiusConfiguration.RadiusConfigurationSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindRadiusConfiguration.RadiusConfigurationSubcomponent.Factory get() {
            return new RadiusConfigurationSubcomponentFactory();
          }
        };
    this.manageNotificationFactoryProvider =
        new Provider<ActivityBuilder_BindManageNotification.ManageNotificationSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindManageNotification.ManageNotificationSubcomponent.Factory get() {
            return new ManageNotificationSubcomponentFactory();
          }
        };
    this.devicesNotificationsFactoryProvider =
        new Provider<ActivityBuilder_BindDevicesNotificationsFragment.DevicesNotificationsFragmentSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindDevicesNotificationsFragment.DevicesNotificationsFragmentSubcomponent.Factory get() {
            return new DevicesNotificationsFragmentSubcomponentFactory();
          }
        };
    this.managePushNotificationFactoryProvider =
        new Provider<ActivityBuilder_BindManagePushNotification.ManagePushNotificationSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindManagePushNotification.ManagePushNotificationSubcomponent.Factory get() {
            return new ManagePushNotificationSubcomponentFactory();
          }
        };
    this.networkConfStep3FactoryProvider =
        new Provider<ActivityBuilder_BindNetworkConfStep3.NetworkConfStep3Subcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindNetworkConfStep3.NetworkConfStep3Subcomponent.Factory get() {
            return new NetworkConfStep3SubcomponentFactory();
          }
        };
    this.configureNetworkWizardFactoryProvider =
        new Provider<ActivityBuilder_BindConfigureNetworkWizard.ConfigureNetworkWizardSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindConfigureNetworkWizard.ConfigureNetworkWizardSubcomponent.Factory get() {
            return new ConfigureNetworkWizardSubcomponentFactory();
          }
        };
    // The step 2 provider sits between the wizard and the DHCP screen here. Its position does not
    // matter, because no provider depends on another.
    this.configureVlanNetworkConfStep2FactoryProvider =
        new Provider<ActivityBuilder_BindConfigureVLANNetworkConfStep2.ConfigureVLANNetworkConfStep2Subcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindConfigureVLANNetworkConfStep2.ConfigureVLANNetworkConfStep2Subcomponent.Factory get() {
            return new ConfigureVLANNetworkConfStep2SubcomponentFactory();
          }
        };
    this.networkConfigDhcpScreenFactoryProvider =
        new Provider<ActivityBuilder_BindNetworkConfigDhcpScreen.NetworkConfigDHCPScreenSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindNetworkConfigDhcpScreen.NetworkConfigDHCPScreenSubcomponent.Factory get() {
            return new NetworkConfigDHCPScreenSubcomponentFactory();
          }
        };
    this.networkConfStep1FactoryProvider =
        new Provider<ActivityBuilder_BindNetworkConfStep1.NetworkConfStep1Subcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindNetworkConfStep1.NetworkConfStep1Subcomponent.Factory get() {
            return new NetworkConfStep1SubcomponentFactory();
          }
        };
    this.vlanNetworkListFactoryProvider =
        new Provider<ActivityBuilder_BindVlanNetworkList.VlanNetworkListSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindVlanNetworkList.VlanNetworkListSubcomponent.Factory get() {
            return new VlanNetworkListSubcomponentFactory();
          }
        };
    // The four subscription and credit-pack bindings that end the method have no field declared at
    // the top of the class. Like every other provider, each builds a new factory on each get().
    this.buySubscriptionsFactoryProvider =
        new Provider<ActivityBuilder_BindBuySubscriptions.BuySubscriptionsSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindBuySubscriptions.BuySubscriptionsSubcomponent.Factory get() {
            return new BuySubscriptionsSubcomponentFactory();
          }
        };
    this.subscriptionDetailsViewFactoryProvider =
        new Provider<ActivityBuilder_BindSubscriptionDetailsView.SubscriptionDetailsViewSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindSubscriptionDetailsView.SubscriptionDetailsViewSubcomponent.Factory get() {
            return new SubscriptionDetailsViewSubcomponentFactory();
          }
        };
    this.currentSubscriptionViewSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindCurrentSubscriptionView.CurrentSubscriptionViewSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindCurrentSubscriptionView.CurrentSubscriptionViewSubcomponent.Factory get() {
            return new CurrentSubscriptionViewSubcomponentFactory();
          }
        };
    this.deviceCreditPacksListViewSubcomponentFactoryProvider =
        new Provider<ActivityBuilder_BindDeviceCreditPacksListView.DeviceCreditPacksListViewSubcomponent.Factory>() {
          @Override
          public ActivityBuilder_BindDeviceCreditPacksListView.DeviceCreditPacksListViewSubcomponent.Factory get() {
            return new DeviceCreditPacksListViewSubcomponentFactory();
          }
        };
  }

}
