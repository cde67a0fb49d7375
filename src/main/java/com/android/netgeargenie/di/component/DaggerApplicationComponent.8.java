package com.android.netgeargenie.di.component;

import android.app.Application;
import com.android.netgeargenie.appcontroller.AppController;
import com.android.netgeargenie.appcontroller.AppController_MembersInjector;
import com.android.netgeargenie.control.AppReviewManager;
import com.android.netgeargenie.control.AppReviewManager_MembersInjector;
import com.android.netgeargenie.control.DeviceImageSaveControl;
import com.android.netgeargenie.control.DeviceImageSaveControl_MembersInjector;
import com.android.netgeargenie.control.DeviceModelControl;
import com.android.netgeargenie.control.DeviceModelControl_MembersInjector;
import com.android.netgeargenie.control.MainDashboardsAllLocationControl;
import com.android.netgeargenie.control.ManageNetworkLocation;
import com.android.netgeargenie.control.SubscriptionPlanControl;
import com.android.netgeargenie.control.SwitchModelControl;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAboutScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAccountManagementActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddDeviceToVpnFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrStatisticsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreateVpnGroupFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceDiscoveryMode;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFastRoamingActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFwPolicyActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthWiredFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManagerOwner;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsAbout;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsClientListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsStatistics;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsTrafficDetailsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsWifiNetworks;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkFragmentFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNotificationsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOpenSourceLicenseAndTC;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrganizationList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouteVLANList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRoutingVLANList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSelectSwitchActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTrafficFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNEditTunnelFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNGroupListActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNTunnelFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWanIpSettingFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWiredSettingFragment;
import com.android.netgeargenie.mhs.MhsClientListScreen;
import com.android.netgeargenie.mhs.MhsClientListScreen_MembersInjector;
import com.android.netgeargenie.mhs.MhsInfoModule;
import com.android.netgeargenie.mhs.MhsInfoModule_ProvideMhsInfoVMFactory;
import com.android.netgeargenie.mhs.MhsInfoVM;
import com.android.netgeargenie.mhs.MhsTrafficDetailsScreen;
import com.android.netgeargenie.mhs.MhsTrafficDetailsScreen_MembersInjector;
import com.android.netgeargenie.mhs.MhsWifiNetworks;
import com.android.netgeargenie.mhs.MhsWifiNetworks_MembersInjector;
import com.android.netgeargenie.mhs.statistics.MhsStatistics;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.webservicesjsonrequest.AddDeviceJSONAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.AddDeviceJSONAPIHandler_MembersInjector;
import com.android.netgeargenie.webservicesjsonrequest.AddDeviceManuallyJSONAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.AddDeviceManuallyJSONAPIHandler_MembersInjector;
import com.android.netgeargenie.webservicesjsonrequest.AddMultipleDeviceAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.AddMultipleDeviceAPIHandler_MembersInjector;
import com.android.netgeargenie.webservicesjsonrequest.GenericApiHandler;
import com.android.netgeargenie.webservicesjsonrequest.GenericApiHandler_MembersInjector;
import com.android.netgeargenie.webservicesjsonrequest.GetSupportedDevicesAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.GetSupportedDevicesAPIHandler_MembersInjector;
import com.android.netgeargenie.webservicesjsonrequest.GetVLANListAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.ManageNotificationApiHandler;
import com.android.netgeargenie.webservicesjsonrequest.SetSwitchPortMirrioringAPIHandler;
import com.android.netgeargenie.webservicesjsonrequest.SetWirelessRegionAPIHandler;
import com.torvilor.commonaccount.CommonAccountManager;
import dagger.android.DaggerApplication;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component of the object graph: it holds one Provider per shared dependency and per screen
 * subcomponent factory. Outside this file an instance can be obtained only through builder(),
 * since the constructor is private.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<DataManager> dataManager;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ActivityBuilder_BindWifiFragment.WifiFragmentSubcomponent.Factory>
      wifiFragmentFactoryProvider;

  private Provider<ActivityBuilder_BindHealthWiredFragment.HealthWiredFragmentSubcomponent.Factory>
      healthWiredFragmentFactoryProvider;

  private Provider<ActivityBuilder_BindTrafficFragment.BrTrafficFragmentSubcomponent.Factory>
      brTrafficFragmentFactoryProvider;

  private Provider<ActivityBuilder_BindBrStatisticsFragment.BrStatisticsFragmentSubcomponent.Factory>
      brStatisticsFragmentFactoryProvider;

  private Provider<ActivityBuilder_BindDeviceDiscoveryMode.DeviceDiscoveryModeSubcomponent.Factory>
      deviceDiscoveryModeFactoryProvider;

  private Provider<ActivityBuilder_BindFastRoamingActivity.FastRoamingSubcomponent.Factory>
      fastRoamingFactoryProvider;

  private Provider<ActivityBuilder_BindRoutingVLANList.VLANListScreenSubcomponent.Factory>
      vlanListScreenFactoryProvider;

  private Provider<ActivityBuilder_BindRouteVLANList.RoutingActivitySubcomponent.Factory>
      routingActivityFactoryProvider;

  private Provider<CommonAccountManager> commonAccountManager;

  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactory;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactory;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactory;

  private Provider<ActivityBuilder_BindFwPolicyActivity.FwPolicyActivitySubcomponent.Factory>
      fwPolicyActivitySubcomponentFactory;

  private Provider<ActivityBuilder_BindAboutScreen.AboutScreenSubcomponent.Factory>
      aboutScreenSubcomponentFactory;

  private Provider<ActivityBuilder_BindAccountManagementActivity.AccountManagementSubcomponent.Factory>
      accountManagementFactory;

  private Provider<ActivityBuilder_BindBrInfo.BRInfoSubcomponent.Factory>
      brInfoSubcomponentFactory;

  private Provider<ActivityBuilder_BindWanIpSettingFragment.WanIpSettingFragmentSubcomponent.Factory>
      wanIpSettingFragmentFactory;

  private Provider<ActivityBuilder_BindNetworkFragmentFragment.NetworksFragmentSubcomponent.Factory>
      networksFragmentFactory;

  private Provider<ActivityBuilder_BindOpenSourceLicenseAndTC.OpenSourceLicenseAndTCSubcomponent.Factory>
      openSourceLicenseAndTCFactory;

  private Provider<ActivityBuilder_BindManagerOwner.ManagerOwnerScreenSubcomponent.Factory>
      managerOwnerScreenFactory;

  private Provider<ActivityBuilder_BindOrganizationList.OrganizationListSubcomponent.Factory>
      organizationListFactory;

  private Provider<
          ActivityBuilder_BindCreateVpnGroupFragment.CreateVpnGroupFragmentSubcomponent.Factory>
      createVpnGroupFragmentFactory;

  private Provider<ActivityBuilder_BindNotificationsFragment.NotificationsFragmentSubcomponent
          .Factory>
      notificationsFragmentFactory;

  private Provider<ActivityBuilder_BindHealthFragment.HealthFragmentSubcomponent.Factory>
      healthFragmentFactory;

  private Provider<ActivityBuilder_BindVPNTunnelFragment.VpnTunnelDetailFragmentSubcomponent.Factory>
      vpnTunnelDetailFragmentFactory;

  private Provider<ActivityBuilder_BindVPNGroupListActivity.VPNGroupListActivitySubcomponent.Factory>
      vpnGroupListActivityFactory;

  private Provider<ActivityBuilder_BindVPNEditTunnelFragment.EditTunnelDetailFragmentSubcomponent.Factory>
      editTunnelDetailFragmentFactory;

  private Provider<ActivityBuilder_BindWiredSettingFragment.WiredSettingsSubcomponent.Factory>
      wiredSettingsFactory;

  private Provider<ActivityBuilder_BindSelectSwitchActivity.SelectSwitchActivitySubcomponent.Factory>
      selectSwitchActivityFactory;

  private Provider<ActivityBuilder_BindAddDeviceToVpnFragment.AddDevicesToVPNSubcomponent.Factory>
      addDevicesToVpnFactory;

  private final Application application;

  /**
   * The Provider fields are not assigned here directly. The inject methods call get() on them, so
   * all three initialize steps must finish, in this order, before the component is used. A field
   * that is still unset would throw a NullPointerException on first injection.
   */
  private DaggerApplicationComponent(Application application) {
    // Kept as a final field so every subcomponent below can pass the same Application into its
    // view-model factories.
    this.application = application;
    initialize(application);
    initialize2(application);
    initialize3(application);
  }

  /**
   * Each public inject overload only forwards to a private helper. The helper returns the
   * instance, which is dropped here because the caller already holds it.
   */
  @Override
  public void inject(AppController appController) {
    injectAppController(appController);
  }

  @Override
  public void inject(GenericApiHandler genericApiHandler) {
    injectGenericApiHandler(genericApiHandler);
  }

  @Override
  public void inject(GetSupportedDevicesAPIHandler getSupportedDevicesAPIHandler) {
    injectGetSupportedDevicesAPIHandler(getSupportedDevicesAPIHandler);
  }

  @Override
  public void inject(AddDeviceJSONAPIHandler addDeviceAPIHandler) {
    injectAddDeviceJSONAPIHandler(addDeviceAPIHandler);
  }

  @Override
  public void inject(AddDeviceManuallyJSONAPIHandler addDeviceAPIHandler) {
    injectAddDeviceManuallyJSONAPIHandler(addDeviceAPIHandler);
  }

  @Override
  public void inject(AddMultipleDeviceAPIHandler addMultipleDeviceAPIHandler) {
    injectAddMultipleDeviceAPIHandler(addMultipleDeviceAPIHandler);
  }

  @Override
  public void inject(AppReviewManager appReviewManager) {
    injectAppReviewManager(appReviewManager);
  }

  @Override
  public void inject(SubscriptionPlanControl subscriptionPlanControl) {
    injectSubscriptionPlanControl(subscriptionPlanControl);
  }

  @Override
  public void inject(SwitchModelControl switchModelControl) {
    injectSwitchModelControl(switchModelControl);
  }

  @Override
  public void inject(DeviceModelControl deviceModelControl) {
    injectDeviceModelControl(deviceModelControl);
  }

  @Override
  public void inject(DeviceImageSaveControl deviceImageSaveControl) {
    injectDeviceImageSaveControl(deviceImageSaveControl);
  }

  @Override
  public void inject(MainDashboardsAllLocationControl mainDashboardsAllLocationControl) {
    injectMainDashboardsAllLocationControl(mainDashboardsAllLocationControl);
  }

  @Override
  public void inject(ManageNetworkLocation manageNetworkLocation) {
    injectManageNetworkLocation(manageNetworkLocation);
  }

  @Override
  public void inject(SetWirelessRegionAPIHandler setWirelessRegionAPIHandler) {
    injectSetWirelessRegionAPIHandler(setWirelessRegionAPIHandler);
  }

  @Override
  public void inject(SetSwitchPortMirrioringAPIHandler setSwitchPortMirrioringAPIHandler) {
    injectSetSwitchPortMirrioringAPIHandler(setSwitchPortMirrioringAPIHandler);
  }

  @Override
  public void inject(ManageNotificationApiHandler apiHandler) {
    injectManageNotificationApiHandler(apiHandler);
  }

  @Override
  public void inject(GetVLANListAPIHandler getVLANListAPIHandler) {
    injectGetVLANListAPIHandler(getVLANListAPIHandler);
  }

  @Override
  public void inject(DaggerApplication daggerApplication) {
    injectDaggerApplication(daggerApplication);
  }

  /**
   * The private constructor leaves this as the single entry point from outside the file.
   */
  public static ApplicationComponent.Builder builder() {
    return new DaggerApplicationComponentBuilder();
  }

  /**
   * Each handler asks the provider anew on every injection. Whether two handlers share one
   * DataManager depends on how that provider is scoped, not on this method.
   */
  private AddDeviceJSONAPIHandler injectAddDeviceJSONAPIHandler(
      AddDeviceJSONAPIHandler instance) {
    AddDeviceJSONAPIHandler_MembersInjector.injectDataManager(instance, dataManager.get());
    return instance;
  }

  private AddDeviceManuallyJSONAPIHandler injectAddDeviceManuallyJSONAPIHandler(
      AddDeviceManuallyJSONAPIHandler instance) {
    AddDeviceManuallyJSONAPIHandler_MembersInjector.injectDataManager(instance, dataManager.get());
    return instance;
  }

  private AddMultipleDeviceAPIHandler injectAddMultipleDeviceAPIHandler(
      AddMultipleDeviceAPIHandler instance) {
    AddMultipleDeviceAPIHandler_MembersInjector.injectDataManager(instance, dataManager.get());
    return instance;
  }

  /**
   * The order matters. The dagger.android injectors are set before injectSetInjected marks the
   * application as injected, so DaggerApplication does not inject it a second time. The
   * app-specific fields come last.
   */
  private AppController injectAppController(AppController instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, broadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, contentProviderInjector());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // These two fields are AppController's own members, added after the DaggerApplication
    // base-class members are in place.
    AppController_MembersInjector.injectCommonAccountManager(instance, commonAccountManager.get());
    AppController_MembersInjector.injectDataManager(instance, dataManager.get());
    return instance;
  }

  /**
   * Same steps as injectAppController minus the AppController fields. This path is taken when the
   * instance is handled as a plain DaggerApplication.
   */
  private DaggerApplication injectDaggerApplication(DaggerApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(
        instance, activityInjector());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(
        instance, broadcastReceiverInjector());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector());
    DaggerApplication_MembersInjector.injectContentProviderInjector(
        instance, contentProviderInjector());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  private DeviceImageSaveControl injectDeviceImageSaveControl(
      DeviceImageSaveControl instance) {
    DeviceImageSaveControl_MembersInjector.injectDataManager(instance, dataManager.get());
    return instance;
  }

  private DeviceModelControl injectDeviceModelControl(DeviceModelControl instance) {
    DeviceModelControl_MembersInjector.injectDataManager(instance, dataManager.get());
    return instance;
  }

  private GetSupportedDevicesAPIHandler injectGetSupportedDevicesAPIHandler(
      GetSupportedDevicesAPIHandler instance) {
    GetSupportedDevicesAPIHandler_MembersInjector.injectDataManager(instance, dataManager.get());
    return instance;
  }

  private AppReviewManager injectAppReviewManager(AppReviewManager instance) {
    AppReviewManager_MembersInjector.injectDataManager(instance, dataManager.get());
    return instance;
  }

  private GenericApiHandler injectGenericApiHandler(GenericApiHandler instance) {
    GenericApiHandler_MembersInjector.injectDataManager(instance, dataManager.get());
    return instance;
  }

  /**
   * Per-screen subcomponent. It is a non-static inner class so it can read application,
   * dataManager and schedulerProvider from the enclosing component. Its two modules are supplied
   * by the factory.
   */
  private final class MhsTrafficDetailsScreenSubcomponentImpl
      implements ActivityBuilder_BindMhsTrafficDetailsScreen.MhsTrafficDetailsScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final MhsInfoModule mhsInfoModule;

    /**
     * The screen instance is accepted to satisfy the factory contract. Only the modules are kept.
     */
    private MhsTrafficDetailsScreenSubcomponentImpl(
        SupportAccessModule supportAccessModuleParam,
        MhsInfoModule mhsInfoModuleParam,
        MhsTrafficDetailsScreen mhsTrafficDetailsScreen) {
      this.supportAccessModule = supportAccessModuleParam;
      this.mhsInfoModule = mhsInfoModuleParam;
    }

    @Override
    public void inject(MhsTrafficDetailsScreen mhsTrafficDetailsScreen) {
      injectMhsTrafficDetailsScreen(mhsTrafficDetailsScreen);
    }

    /**
     * Each call goes through the module's provide method again, and nothing here caches the
     * result. Every injection therefore gets a fresh SupportAccessVM built from the current
     * DataManager and SchedulerProvider.
     */
    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * As with createSupportAccessVM, nothing caches this result, so each injection builds a
     * separate MhsInfoVM.
     */
    private MhsInfoVM createMhsInfoVM() {
      return MhsInfoModule_ProvideMhsInfoVMFactory.provideMhsInfoVM(mhsInfoModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Base-class members (BaseActivity) are set before the screen's own MhsInfoVM, so anything the
     * subclass field relies on from the base is already present.
     */
    private MhsTrafficDetailsScreen injectMhsTrafficDetailsScreen(MhsTrafficDetailsScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      MhsTrafficDetailsScreen_MembersInjector.injectMhsInfoVM(instance, createMhsInfoVM());
      return instance;
    }
  }

  /**
   * Entry point used by the Android injector for this screen. A null screen fails fast with a
   * NullPointerException, before any module is built.
   */
  private final class MhsTrafficDetailsScreenSubcomponentFactory
      implements ActivityBuilder_BindMhsTrafficDetailsScreen.MhsTrafficDetailsScreenSubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindMhsTrafficDetailsScreen.MhsTrafficDetailsScreenSubcomponent create(
        MhsTrafficDetailsScreen mhsTrafficDetailsScreen) {
      Preconditions.checkNotNull(mhsTrafficDetailsScreen);
      // Fresh module instances per call mean module state is never shared between two opened
      // screens.
      return new MhsTrafficDetailsScreenSubcomponentImpl(new SupportAccessModule(), new MhsInfoModule(), mhsTrafficDetailsScreen);
    }
  }

  /**
   * Same layout as the traffic-details subcomponent: both view models are built per injection from
   * the component's shared application, DataManager and SchedulerProvider.
   */
  private final class MhsClientListScreenSubcomponentImpl
      implements ActivityBuilder_BindMhsClientListScreen.MhsClientListScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final MhsInfoModule mhsInfoModule;

    private MhsClientListScreenSubcomponentImpl(
        SupportAccessModule supportAccessModuleParam,
        MhsInfoModule mhsInfoModuleParam,
        MhsClientListScreen mhsClientListScreen) {
      this.supportAccessModule = supportAccessModuleParam;
      this.mhsInfoModule = mhsInfoModuleParam;
    }

    @Override
    public void inject(MhsClientListScreen mhsClientListScreen) {
      injectMhsClientListScreen(mhsClientListScreen);
    }

    /**
     * Each call yields a new SupportAccessVM, since the module method is invoked directly with no
     * cached result.
     */
    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Each call yields a new MhsInfoVM for this screen.
     */
    private MhsInfoVM createMhsInfoVM() {
      return MhsInfoModule_ProvideMhsInfoVMFactory.provideMhsInfoVM(mhsInfoModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Base-class fields are set first, then the screen's MhsInfoVM.
     */
    private MhsClientListScreen injectMhsClientListScreen(MhsClientListScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      MhsClientListScreen_MembersInjector.injectMhsInfoVM(instance, createMhsInfoVM());
      return instance;
    }
  }

  /**
   * Rejects a null screen, then builds a subcomponent with its own module instances.
   */
  private final class MhsClientListScreenSubcomponentFactory
      implements ActivityBuilder_BindMhsClientListScreen.MhsClientListScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindMhsClientListScreen.MhsClientListScreenSubcomponent create(
        MhsClientListScreen mhsClientListScreen) {
      Preconditions.checkNotNull(mhsClientListScreen);
      return new MhsClientListScreenSubcomponentImpl(new SupportAccessModule(), new MhsInfoModule(), mhsClientListScreen);
    }
  }

  /**
   * Subcomponent for the Wi-Fi networks screen. It has the same two-module arrangement and
   * per-injection view models as the other screen subcomponents.
   */
  private final class MhsWifiNetworksSubcomponentImpl
      implements ActivityBuilder_BindMhsWifiNetworks.MhsWifiNetworksSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final MhsInfoModule mhsInfoModule;

    private MhsWifiNetworksSubcomponentImpl(
        SupportAccessModule supportAccessModuleParam,
        MhsInfoModule mhsInfoModuleParam,
        MhsWifiNetworks mhsWifiNetworks) {
      this.supportAccessModule = supportAccessModuleParam;
      this.mhsInfoModule = mhsInfoModuleParam;
    }

    @Override
    public void inject(MhsWifiNetworks mhsWifiNetworks) {
      injectMhsWifiNetworks(mhsWifiNetworks);
    }

    /**
     * A fresh SupportAccessVM is produced on every call.
     */
    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * A fresh MhsInfoVM is produced on every call.
     */
    private MhsInfoVM createMhsInfoVM() {
      return MhsInfoModule_ProvideMhsInfoVMFactory.provideMhsInfoVM(mhsInfoModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Base-class fields are set before the MhsInfoVM, matching the other screens.
     */
    private MhsWifiNetworks injectMhsWifiNetworks(MhsWifiNetworks instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      MhsWifiNetworks_MembersInjector.injectMhsInfoVM(instance, createMhsInfoVM());
      return instance;
    }
  }

  /**
   * Null check first. Each subcomponent then receives new module objects.
   */
  private final class MhsWifiNetworksSubcomponentFactory
      implements ActivityBuilder_BindMhsWifiNetworks.MhsWifiNetworksSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindMhsWifiNetworks.MhsWifiNetworksSubcomponent create(
        MhsWifiNetworks mhsWifiNetworks) {
      Preconditions.checkNotNull(mhsWifiNetworks);
      return new MhsWifiNetworksSubcomponentImpl(new SupportAccessModule(), new MhsInfoModule(), mhsWifiNetworks);
    }
  }

  /**
   * Unlike the other screen subcomponents, this one carries only SupportAccessModule. The
   * statistics screen receives the BaseActivity members and nothing screen-specific.
   */
  private final class MhsStatisticsSubcomponentImpl
      implements ActivityBuilder_BindMhsStatistics.MhsStatisticsSubcomponent {
    private final SupportAccessModule supportAccessModule;

    /**
     * Only the module is retained; the screen argument is taken for the factory contract.
     */
    private MhsStatisticsSubcomponentImpl(
        SupportAccessModule supportAccessModuleParam,
        MhsStatistics mhsStatistics) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(MhsStatistics mhsStatistics) {
      injectMhsStatistics(mhsStatistics);
    }

    /**
     * A new SupportAccessVM is created per call, so each statistics screen gets its own.
     */
    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Sets only the two BaseActivity members, with DataManager before SupportAccessVM.
     */
    private MhsStatistics injectMhsStatistics(MhsStatistics instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      return instance;
    }
  }

  /**
   * Rejects a null screen, then passes a new SupportAccessModule.
   */
  private final class MhsStatisticsSubcomponentFactory
      implements ActivityBuilder_BindMhsStatistics.MhsStatisticsSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindMhsStatistics.MhsStatisticsSubcomponent create(
        MhsStatistics mhsStatistics) {
      Preconditions.checkNotNull(mhsStatistics);
      return new MhsStatisticsSubcomponentImpl(new SupportAccessModule(), mhsStatistics);
    }
  }

  /**
   * The about-screen subcomponent reuses the same SupportAccessVM construction as the other
   * screens, reading shared dependencies from the enclosing component.
   */
  private final class MhsAboutSubcomponentImpl
      implements ActivityBuilder_BindMhsAbout.MhsAboutSubcomponent {
    private final SupportAccessModule supportAccessModule;

    /**
     * The VM comes from the module each time, with the application, DataManager and
     * SchedulerProvider held by the outer component.
     */
    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }
  }
}
