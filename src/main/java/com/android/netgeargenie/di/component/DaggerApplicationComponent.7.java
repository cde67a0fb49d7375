package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.data.AppDataManager;
import com.android.netgeargenie.data.AppDataManager_Factory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.data.local.cache.AppCacheHelper_Factory;
import com.android.netgeargenie.data.local.cache.CacheHelper;
import com.android.netgeargenie.data.local.pref.AppPreferenceHelper;
import com.android.netgeargenie.data.local.pref.AppPreferenceHelper_Factory;
import com.android.netgeargenie.data.local.pref.PreferencesHelper;
import com.android.netgeargenie.data.remote.ApiHeader_Factory;
import com.android.netgeargenie.data.remote.ApiHelper;
import com.android.netgeargenie.data.remote.AppApiHelper;
import com.android.netgeargenie.data.remote.AppApiHelper_Factory;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAbManagementSsidPassword;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddEditOrganization;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAdvanceRateSelectionView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAdvanceWirelessSetting;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeInfoScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindApOrbiStatistics;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBr1000AttachedDeviceDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrLegendViewInfoView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBulkAddSetupInProgress;
import com.android.netgeargenie.di.module.ActivityBuilder_BindClientDataScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindClientRoamingHistoryScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindClientsListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceOnboardingRequired;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDiagnosticsMode;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHelpScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInstantVPNManagement;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIpAclAccessManagementScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIpaclActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindKvrPortalSupportView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLoadBalancingScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocationSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageNotificationAdv;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsAbout;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsClientListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsStatistics;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsTrafficDetailsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsWifiNetworks;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMonthlyUsageBilling;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMonthlyUsageBillingHelp;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMulticastToUnicastScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNoMacDetected;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOpenWebPortalActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPingTestActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrConnectivityStatus;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrDhcpSeversList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrGeneral;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrIpsecAndVpn;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrIpsecVpnGroupFragement;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrLedLegendView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrUsage;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrWanIpSettingScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindScanSsidOptionScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindScannedDeviceList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetupInProgressDetailsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindShowIMCapable;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTraceRoute;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTroubleshootOptionActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWhatsNewInInsight;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWhatsNewScreen;
import com.android.netgeargenie.di.module.ApplicationModule_ProvideApiKeyFactory;
import com.android.netgeargenie.di.module.ApplicationModule_ProvideCommonAccountManagerFactory;
import com.android.netgeargenie.di.module.ApplicationModule_ProvideJsonContentTypeFactory;
import com.android.netgeargenie.di.module.ApplicationModule_ProvidePrefNameFactory;
import com.android.netgeargenie.di.module.ApplicationModule_ProvideSchedulerProviderFactory;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.torvilor.commonaccount.CommonAccountManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Root object graph for the application. It holds one Provider per screen subcomponent factory
 * plus the app-wide providers for preferences, network, cache and data access. All of them are
 * assigned in initializeProviders, and a field read before that runs is still null.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The screen factory providers below are filled in initializeProviders with anonymous Provider
   * classes. None of them is wrapped in DoubleCheck, so every get() builds a new factory.
   */
  private Provider<ActivityBuilder_BindBr1000AttachedDeviceDetails.Br1000AttachedDeviceDetailsSubcomponent.Factory>
      br1000AttachedDeviceDetailsSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindBrLegendViewInfoView.BrLegendViewInfoSubcomponent.Factory>
      brLegendViewInfoSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindNoMacDetected.NoMacDetectedSubcomponent.Factory>
      noMacDetectedSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPrInfo.PRInfoSubcomponent.Factory>
      pRInfoSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPrLedLegendView.PrLedLegendViewSubcomponent.Factory>
      prLedLegendViewSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPrDhcpSeversList.PrDhcpServersListSubcomponent.Factory>
      prDhcpServersListSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPrWanIpSettingScreen.PrWanIpSettingScreenSubcomponent.Factory>
      prWanIpSettingScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPrUsage.PrUsageSubcomponent.Factory>
      prUsageSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPrGeneral.PrGeneralSubcomponent.Factory>
      prGeneralSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPrConnectivityStatus.PrConnectivityStatusSubcomponent.Factory>
      prConnectivityStatusSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPrIpsecAndVpn.PrIpsecAndVpnSubcomponent.Factory>
      prIpsecAndVpnSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindPrIpsecVpnGroupFragement.PrIPSecVpnGroupFragmentSubcomponent.Factory>
      prIPSecVpnGroupFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAddEditOrganization.AddEditOrganizationSubcomponent.Factory>
      addEditOrganizationSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMhsInfo.MhsInfoSubcomponent.Factory>
      mhsInfoSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMhsAbout.MhsAboutSubcomponent.Factory>
      mhsAboutSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMhsStatistics.MhsStatisticsSubcomponent.Factory>
      mhsStatisticsSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMhsWifiNetworks.MhsWifiNetworksSubcomponent.Factory>
      mhsWifiNetworksSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMhsClientListScreen.MhsClientListScreenSubcomponent.Factory>
      mhsClientListScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMhsTrafficDetailsScreen.MhsTrafficDetailsScreenSubcomponent.Factory>
      mhsTrafficDetailsScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAirBridgeInfoScreen.AirBridgeInfoScreenSubcomponent.Factory>
      airBridgeInfoScreenSubcomponentFactoryProvider;

  /**
   * Wraps the Application passed to initializeProviders. It is assigned inside the expression on
   * the commonAccountManagerProvider line, and the providers built after that line read it.
   */
  private Provider<Application> applicationProvider;

  private Provider<ActivityBuilder_BindTroubleshootOptionActivity.TroubleshootOptionActivitySubcomponent.Factory>
      troubleshootOptionActivitySubcomponentFactoryProvider;

  /**
   * Scoped with DoubleCheck. One CommonAccountManager is created on first use and shared by the
   * API helper and the data manager.
   */
  private Provider<CommonAccountManager> commonAccountManagerProvider;

  private Provider<ActivityBuilder_BindScannedDeviceList.ScannedDeviceListSubcomponent.Factory>
      scannedDeviceListSubcomponentFactoryProvider;

  /**
   * Not scoped. Each get() builds a new AppPreferenceHelper. Anything holding this provider
   * directly gets fresh instances, not the single one cached by preferencesHelperProvider.
   */
  private Provider<AppPreferenceHelper> appPreferenceHelperProvider;

  private Provider<ActivityBuilder_BindScanSsidOptionScreen.ScanSSIDOptionScreenSubcomponent.Factory>
      scanSSIDOptionScreenSubcomponentFactoryProvider;

  /**
   * Raw Provider type, so the compiler does not check what it yields. A wrong element type would
   * only show up at runtime. It is scoped, so one header object is built and reused.
   */
  private Provider apiHeaderProvider;

  private Provider<ActivityBuilder_BindHelpScreen.HelpScreenSubcomponent.Factory>
      helpScreenSubcomponentFactoryProvider;

  /**
   * Not scoped. It is the inner provider that apiHelperProvider caches. Reading it directly yields
   * a new AppApiHelper on every get().
   */
  private Provider<AppApiHelper> appApiHelperProvider;

  private Provider<ActivityBuilder_BindDeviceOnboardingRequired.DeviceOnboardingRequiredSubcomponent.Factory>
      deviceOnboardingRequiredSubcomponentFactoryProvider;

  /**
   * Scoped view of appApiHelperProvider. The first get() builds the helper, and every later call
   * returns that same object.
   */
  private Provider<ApiHelper> apiHelperProvider;

  private Provider<ActivityBuilder_BindLocationSettings.LocationSettingsSubcomponent.Factory>
      locationSettingsSubcomponentFactoryProvider;

  /**
   * Scoped wrapper around appPreferenceHelperProvider. This is the single preference helper handed
   * to the data manager.
   */
  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<ActivityBuilder_BindIpaclActivity.IPACLActivitySubcomponent.Factory>
      iPACLActivitySubcomponentFactoryProvider;

  /**
   * Scoped. One cache helper for the whole component, also handed to the data manager through a
   * local alias.
   */
  private Provider<CacheHelper> cacheHelperProvider;

  private Provider<ActivityBuilder_BindIpAclAccessManagementScreen.IpAclAccessManagementScreenSubcomponent.Factory>
      ipAclAccessManagementScreenSubcomponentFactoryProvider;

  /**
   * Not scoped. It is the inner provider that dataManagerProvider caches.
   */
  private Provider<AppDataManager> appDataManagerProvider;

  private Provider<ActivityBuilder_BindManageNotificationAdv.ManageNotificationsAdvSubcomponent.Factory>
      manageNotificationsAdvSubcomponentFactoryProvider;

  /**
   * Scoped DataManager. It is only usable after the API, preference and cache providers it
   * captures have been assigned.
   */
  private Provider<DataManager> dataManagerProvider;

  private Provider<ActivityBuilder_BindShowIMCapable.ShowIMCapableSubcomponent.Factory>
      showIMCapableSubcomponentFactoryProvider;

  /**
   * Scoped. One SchedulerProvider is created on first use and reused after that.
   */
  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<ActivityBuilder_BindBulkAddSetupInProgress.BulkAddSetupInProgressSubcomponent.Factory>
      bulkAddSetupInProgressSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindSetupInProgressDetailsScreen.SetupInProgressDetailsScreenSubcomponent.Factory>
      setupInProgressDetailsScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAbManagementSsidPassword.ABManagementSSIDPasswordSubcomponent.Factory>
      aBManagementSSIDPasswordSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindWhatsNewScreen.WhatsNewScreenSubcomponent.Factory>
      whatsNewScreenSubcomponentFactoryProvider;

  // Sets up the subcomponent factory providers and the application-wide data layer providers.
  private void initializeProviders(Application application) {
    // Each screen factory is built lazily. Nothing is constructed here, only when a caller invokes
    // get(). Since get() is not cached, repeated calls return distinct factory objects, and none
    // of these providers depends on the data layer set up further down.
    airBridgeInfoScreenSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindAirBridgeInfoScreen.AirBridgeInfoScreenSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindAirBridgeInfoScreen.AirBridgeInfoScreenSubcomponent.Factory get() {
        return new AirBridgeInfoScreenSubcomponentFactory();
      }
    };
    troubleshootOptionActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindTroubleshootOptionActivity.TroubleshootOptionActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindTroubleshootOptionActivity.TroubleshootOptionActivitySubcomponent.Factory get() {
        return new TroubleshootOptionActivitySubcomponentFactory();
      }
    };
    scannedDeviceListSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindScannedDeviceList.ScannedDeviceListSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindScannedDeviceList.ScannedDeviceListSubcomponent.Factory get() {
        return new ScannedDeviceListSubcomponentFactory();
      }
    };
    scanSSIDOptionScreenSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindScanSsidOptionScreen.ScanSSIDOptionScreenSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindScanSsidOptionScreen.ScanSSIDOptionScreenSubcomponent.Factory get() {
        return new ScanSSIDOptionScreenSubcomponentFactory();
      }
    };
    helpScreenSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindHelpScreen.HelpScreenSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindHelpScreen.HelpScreenSubcomponent.Factory get() {
        return new HelpScreenSubcomponentFactory();
      }
    };
    deviceOnboardingRequiredSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindDeviceOnboardingRequired.DeviceOnboardingRequiredSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindDeviceOnboardingRequired.DeviceOnboardingRequiredSubcomponent.Factory get() {
        return new DeviceOnboardingRequiredSubcomponentFactory();
      }
    };
    locationSettingsSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindLocationSettings.LocationSettingsSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindLocationSettings.LocationSettingsSubcomponent.Factory get() {
        return new LocationSettingsSubcomponentFactory();
      }
    };
    iPACLActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindIpaclActivity.IPACLActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindIpaclActivity.IPACLActivitySubcomponent.Factory get() {
        return new IPACLActivitySubcomponentFactory();
      }
    };
    ipAclAccessManagementScreenSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindIpAclAccessManagementScreen.IpAclAccessManagementScreenSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindIpAclAccessManagementScreen.IpAclAccessManagementScreenSubcomponent.Factory get() {
        return new IpAclAccessManagementScreenSubcomponentFactory();
      }
    };
    manageNotificationsAdvSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindManageNotificationAdv.ManageNotificationsAdvSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindManageNotificationAdv.ManageNotificationsAdvSubcomponent.Factory get() {
        return new ManageNotificationsAdvSubcomponentFactory();
      }
    };
    showIMCapableSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindShowIMCapable.ShowIMCapableSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindShowIMCapable.ShowIMCapableSubcomponent.Factory get() {
        return new ShowIMCapableSubcomponentFactory();
      }
    };
    bulkAddSetupInProgressSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindBulkAddSetupInProgress.BulkAddSetupInProgressSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindBulkAddSetupInProgress.BulkAddSetupInProgressSubcomponent.Factory get() {
        return new BulkAddSetupInProgressSubcomponentFactory();
      }
    };
    setupInProgressDetailsScreenSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindSetupInProgressDetailsScreen.SetupInProgressDetailsScreenSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindSetupInProgressDetailsScreen.SetupInProgressDetailsScreenSubcomponent.Factory get() {
        return new SetupInProgressDetailsScreenSubcomponentFactory();
      }
    };
    aBManagementSSIDPasswordSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindAbManagementSsidPassword.ABManagementSSIDPasswordSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindAbManagementSsidPassword.ABManagementSSIDPasswordSubcomponent.Factory get() {
        return new ABManagementSSIDPasswordSubcomponentFactory();
      }
    };
    whatsNewScreenSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindWhatsNewScreen.WhatsNewScreenSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindWhatsNewScreen.WhatsNewScreenSubcomponent.Factory get() {
        return new WhatsNewScreenSubcomponentFactory();
      }
    };
    whatsNewInInsightSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindWhatsNewInInsight.WhatsNewInInsightSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindWhatsNewInInsight.WhatsNewInInsightSubcomponent.Factory get() {
        return new WhatsNewInInsightSubcomponentFactory();
      }
    };
    loadBalancingSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindLoadBalancingScreen.LoadBalancingSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindLoadBalancingScreen.LoadBalancingSubcomponent.Factory get() {
        return new LoadBalancingSubcomponentFactory();
      }
    };
    multicastToUnicastSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindMulticastToUnicastScreen.MulticastToUnicastSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindMulticastToUnicastScreen.MulticastToUnicastSubcomponent.Factory get() {
        return new MulticastToUnicastSubcomponentFactory();
      }
    };
    openWebPortalActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindOpenWebPortalActivity.OpenWebPortalActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindOpenWebPortalActivity.OpenWebPortalActivitySubcomponent.Factory get() {
        return new OpenWebPortalActivitySubcomponentFactory();
      }
    };
    airBridgeActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindAirBridgeActivity.AirBridgeActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindAirBridgeActivity.AirBridgeActivitySubcomponent.Factory get() {
        return new AirBridgeActivitySubcomponentFactory();
      }
    };
    kvrPortalSupportSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindKvrPortalSupportView.KvrPortalSupportSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindKvrPortalSupportView.KvrPortalSupportSubcomponent.Factory get() {
        return new KvrPortalSupportSubcomponentFactory();
      }
    };
    clientsListScreenSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindClientsListScreen.ClientsListScreenSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindClientsListScreen.ClientsListScreenSubcomponent.Factory get() {
        return new ClientsListScreenSubcomponentFactory();
      }
    };
    clientDataScreenSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindClientDataScreen.ClientDataScreenSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindClientDataScreen.ClientDataScreenSubcomponent.Factory get() {
        return new ClientDataScreenSubcomponentFactory();
      }
    };
    clientRoamingHistoryScreenSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindClientRoamingHistoryScreen.ClientRoamingHistoryScreenSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindClientRoamingHistoryScreen.ClientRoamingHistoryScreenSubcomponent.Factory get() {
        return new ClientRoamingHistoryScreenSubcomponentFactory();
      }
    };
    advanceRateSelectionSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindAdvanceRateSelectionView.AdvanceRateSelectionSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindAdvanceRateSelectionView.AdvanceRateSelectionSubcomponent.Factory get() {
        return new AdvanceRateSelectionSubcomponentFactory();
      }
    };
    monthlyUsageBillingSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindMonthlyUsageBilling.MonthlyUsageBillingSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindMonthlyUsageBilling.MonthlyUsageBillingSubcomponent.Factory get() {
        return new MonthlyUsageBillingSubcomponentFactory();
      }
    };
    monthlyUsageBillingHelpSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindMonthlyUsageBillingHelp.MonthlyUsageBillingHelpSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindMonthlyUsageBillingHelp.MonthlyUsageBillingHelpSubcomponent.Factory get() {
        return new MonthlyUsageBillingHelpSubcomponentFactory();
      }
    };
    apOrbiStatisticsSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindApOrbiStatistics.ApOrbiStatisticsSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindApOrbiStatistics.ApOrbiStatisticsSubcomponent.Factory get() {
        return new ApOrbiStatisticsSubcomponentFactory();
      }
    };
    diagnosticsModeSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindDiagnosticsMode.DiagnosticsModeSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindDiagnosticsMode.DiagnosticsModeSubcomponent.Factory get() {
        return new DiagnosticsModeSubcomponentFactory();
      }
    };
    pingTestActivitySubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPingTestActivity.PingTestActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPingTestActivity.PingTestActivitySubcomponent.Factory get() {
        return new PingTestActivitySubcomponentFactory();
      }
    };
    traceRouteSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindTraceRoute.TraceRouteSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindTraceRoute.TraceRouteSubcomponent.Factory get() {
        return new TraceRouteSubcomponentFactory();
      }
    };
    advanceWirelessSettingSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindAdvanceWirelessSetting.AdvanceWirelessSettingSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindAdvanceWirelessSetting.AdvanceWirelessSettingSubcomponent.Factory get() {
        return new AdvanceWirelessSettingSubcomponentFactory();
      }
    };
    instantVPNManagementSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindInstantVPNManagement.InstantVPNManagementSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindInstantVPNManagement.InstantVPNManagementSubcomponent.Factory get() {
        return new InstantVPNManagementSubcomponentFactory();
      }
    };
    br1000AttachedDeviceDetailsSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindBr1000AttachedDeviceDetails.Br1000AttachedDeviceDetailsSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindBr1000AttachedDeviceDetails.Br1000AttachedDeviceDetailsSubcomponent.Factory get() {
        return new Br1000AttachedDeviceDetailsSubcomponentFactory();
      }
    };
    brLegendViewInfoSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindBrLegendViewInfoView.BrLegendViewInfoSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindBrLegendViewInfoView.BrLegendViewInfoSubcomponent.Factory get() {
        return new BrLegendViewInfoSubcomponentFactory();
      }
    };
    noMacDetectedSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindNoMacDetected.NoMacDetectedSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindNoMacDetected.NoMacDetectedSubcomponent.Factory get() {
        return new NoMacDetectedSubcomponentFactory();
      }
    };
    pRInfoSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPrInfo.PRInfoSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPrInfo.PRInfoSubcomponent.Factory get() {
        return new PRInfoSubcomponentFactory();
      }
    };
    prLedLegendViewSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPrLedLegendView.PrLedLegendViewSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPrLedLegendView.PrLedLegendViewSubcomponent.Factory get() {
        return new PrLedLegendViewSubcomponentFactory();
      }
    };
    prDhcpServersListSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPrDhcpSeversList.PrDhcpServersListSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPrDhcpSeversList.PrDhcpServersListSubcomponent.Factory get() {
        return new PrDhcpServersListSubcomponentFactory();
      }
    };
    prWanIpSettingScreenSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPrWanIpSettingScreen.PrWanIpSettingScreenSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPrWanIpSettingScreen.PrWanIpSettingScreenSubcomponent.Factory get() {
        return new PrWanIpSettingScreenSubcomponentFactory();
      }
    };
    prUsageSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPrUsage.PrUsageSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPrUsage.PrUsageSubcomponent.Factory get() {
        return new PrUsageSubcomponentFactory();
      }
    };
    prGeneralSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPrGeneral.PrGeneralSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPrGeneral.PrGeneralSubcomponent.Factory get() {
        return new PrGeneralSubcomponentFactory();
      }
    };
    prConnectivityStatusSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPrConnectivityStatus.PrConnectivityStatusSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPrConnectivityStatus.PrConnectivityStatusSubcomponent.Factory get() {
        return new PrConnectivityStatusSubcomponentFactory();
      }
    };
    prIpsecAndVpnSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPrIpsecAndVpn.PrIpsecAndVpnSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPrIpsecAndVpn.PrIpsecAndVpnSubcomponent.Factory get() {
        return new PrIpsecAndVpnSubcomponentFactory();
      }
    };
    prIPSecVpnGroupFragmentSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindPrIpsecVpnGroupFragement.PrIPSecVpnGroupFragmentSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindPrIpsecVpnGroupFragement.PrIPSecVpnGroupFragmentSubcomponent.Factory get() {
        return new PrIPSecVpnGroupFragmentSubcomponentFactory();
      }
    };
    addEditOrganizationSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindAddEditOrganization.AddEditOrganizationSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindAddEditOrganization.AddEditOrganizationSubcomponent.Factory get() {
        return new AddEditOrganizationSubcomponentFactory();
      }
    };
    mhsInfoSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindMhsInfo.MhsInfoSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindMhsInfo.MhsInfoSubcomponent.Factory get() {
        return new MhsInfoSubcomponentFactory();
      }
    };
    mhsAboutSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindMhsAbout.MhsAboutSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindMhsAbout.MhsAboutSubcomponent.Factory get() {
        return new MhsAboutSubcomponentFactory();
      }
    };
    mhsStatisticsSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindMhsStatistics.MhsStatisticsSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindMhsStatistics.MhsStatisticsSubcomponent.Factory get() {
        return new MhsStatisticsSubcomponentFactory();
      }
    };
    mhsWifiNetworksSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindMhsWifiNetworks.MhsWifiNetworksSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindMhsWifiNetworks.MhsWifiNetworksSubcomponent.Factory get() {
        return new MhsWifiNetworksSubcomponentFactory();
      }
    };
    mhsClientListScreenSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindMhsClientListScreen.MhsClientListScreenSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindMhsClientListScreen.MhsClientListScreenSubcomponent.Factory get() {
        return new MhsClientListScreenSubcomponentFactory();
      }
    };
    mhsTrafficDetailsScreenSubcomponentFactoryProvider = new Provider<ActivityBuilder_BindMhsTrafficDetailsScreen.MhsTrafficDetailsScreenSubcomponent.Factory>() {
      @Override
      public ActivityBuilder_BindMhsTrafficDetailsScreen.MhsTrafficDetailsScreenSubcomponent.Factory get() {
        return new MhsTrafficDetailsScreenSubcomponentFactory();
      }
    };
    // This line must stay ahead of the others in this block. It assigns applicationProvider inside
    // the call, and the factories below capture the field's current value when created. Moved
    // lower, they would capture null. InstanceFactory rejects a null application, so a null
    // argument fails here.
    commonAccountManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideCommonAccountManagerFactory.create(applicationProvider = InstanceFactory.create(application)));
    // Needs applicationProvider already assigned by the previous line. The raw cast lets the
    // Application provider be passed without a generic type check. If the factory expects another
    // element type, the mismatch only appears when get() runs.
    appPreferenceHelperProvider = AppPreferenceHelper_Factory.create((Provider) applicationProvider, ApplicationModule_ProvidePrefNameFactory.create());
    // The nested assignments fix the dependency order: the header is built from the API key, the
    // JSON content type and a preference helper, and the API helper is built from that header and
    // the account manager. The header gets its own AppPreferenceHelper from the unscoped provider.
    // That is a separate object from the one later cached in preferencesHelperProvider. The outer
    // DoubleCheck caches the API helper, and the inner DoubleCheck caches the header, so both are
    // built at most once.
    apiHelperProvider = DoubleCheck.provider(appApiHelperProvider = AppApiHelper_Factory.create(apiHeaderProvider = DoubleCheck.provider(ApiHeader_Factory.create(ApplicationModule_ProvideApiKeyFactory.create(),
        ApplicationModule_ProvideJsonContentTypeFactory.create(), appPreferenceHelperProvider)), commonAccountManagerProvider));
    // Wrapping here, after the header was created from the unscoped provider, is why that header
    // and the data manager hold different preference helper instances. Reorder carefully if a
    // single shared instance is intended.
    preferencesHelperProvider = DoubleCheck.provider(appPreferenceHelperProvider);
    // The local alias and cacheHelperProvider refer to the same scoped provider. The cache helper
    // is therefore created once, whichever of the two is used.
    Provider provider = cacheHelperProvider = DoubleCheck.provider(AppCacheHelper_Factory.create());
    // Must come after the API, preference and cache providers are assigned, because
    // AppDataManager_Factory keeps the references it receives. If this line moved above any of
    // them, it would keep a null provider, and the first get() would throw. Only the outer
    // provider is scoped. A caller using appDataManagerProvider directly would get a new
    // AppDataManager, including a separate call path through the same shared API, preference,
    // cache and account instances.
    dataManagerProvider = DoubleCheck.provider(appDataManagerProvider = AppDataManager_Factory.create(apiHelperProvider, (Provider) applicationProvider, preferencesHelperProvider, provider, commonAccountManagerProvider));
    // Has no dependencies inside this component, so its position in the block does not matter. The
    // DoubleCheck still makes every consumer share one scheduler set.
    schedulerProviderProvider = DoubleCheck.provider(ApplicationModule_ProvideSchedulerProviderFactory.create());
  }
}
