package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.PingTest;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.PingTestModule;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.PingTestModule_ProvidePingTestVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.PingTestVM;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.PingTest_MembersInjector;
import com.android.netgeargenie.airbridgestandalone.configuration.AdvancedSettings;
import com.android.netgeargenie.airbridgestandalone.configuration.AdvancedSettings_MembersInjector;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationModule;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationModule_ProvideConfigurationVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationVM;
import com.android.netgeargenie.airbridgestandalone.configuration.PostConfigurationsModule;
import com.android.netgeargenie.airbridgestandalone.configuration.PostConfigurationsModule_ProvidePostConfigurationVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.configuration.PostConfigurationsVM;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DeviceNotFound_MembersInjector;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAPIPSettingsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAbGroupDevicesView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAdvancedSettingsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeStatisticsView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAntennaAlignment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceNotFound;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocationNotificationSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageNotificationsAdv;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOnBoardingDevicelistScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPingTest;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.notifications.notificationfiltering.GlobalSettings;
import com.android.netgeargenie.notifications.notificationfiltering.GlobalSettings_MembersInjector;
import com.android.netgeargenie.notifications.notificationfiltering.LocationNotificationSettings;
import com.android.netgeargenie.notifications.notificationfiltering.LocationNotificationSettings_MembersInjector;
import com.android.netgeargenie.notifications.notificationfiltering.ManageNotificationModule;
import com.android.netgeargenie.notifications.notificationfiltering.ManageNotificationModule_ProvideManageNotificationVM$app_prodReleaseFactory;
import com.android.netgeargenie.notifications.notificationfiltering.ManageNotificationVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.AbGroupDevices;
import com.android.netgeargenie.wifi.airbridge.AbGroupDevices_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.airbridge.AirBridgeStatistics;
import com.android.netgeargenie.wifi.airbridge.AirBridgeStatistics_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.AirBridgeVM;
import com.android.netgeargenie.wifi.airbridge.OnBoardingAirBridgeDeviceList;
import com.android.netgeargenie.wifi.airbridge.OnBoardingAirBridgeDeviceList_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.antennaalignment.AntennaAlignmentImModule;
import com.android.netgeargenie.wifi.airbridge.antennaalignment.AntennaAlignmentImScreen;
import com.android.netgeargenie.wifi.airbridge.antennaalignment.AntennaAlignmentImScreen_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactoryProvider;

  /**
   * Read with get() at every injection point, not once per subcomponent. The base-class field and
   * a screen's own DataManager field refer to the same object only if this provider returns the
   * same object on each call.
   */
  private Provider<DataManager> dataManager;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactoryProvider;

  /**
   * Passed to every view model provider alongside DataManager, so every screen view model is built
   * with the scheduler this provider hands out at that moment.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory>
      devicesFragmentSubcomponentFactoryProvider;

  /**
   * Passed as DaggerApplicationComponent.this.application to every view model provider below. It
   * is the only constructor-style dependency the subcomponents share besides the two providers.
   */
  private final Application application;

  private final class AntennaAlignmentImScreenSubcomponentImpl implements ActivityBuilder_BindAntennaAlignment.AntennaAlignmentImScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final AntennaAlignmentImModule antennaAlignmentImModule;

    // the view models are provided by the enclosing component
    private AntennaAlignmentImScreen injectAntennaAlignmentImScreen(AntennaAlignmentImScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      AntennaAlignmentImScreen_MembersInjector.injectAntennaAlignmentVM(instance, antennaAlignmentVM());
      return instance;
    }

    private AntennaAlignmentImScreenSubcomponentImpl(AntennaAlignmentImModule antennaAlignmentImModuleParam,
        SupportAccessModule supportAccessModuleParam, AntennaAlignmentImScreen instance) {
      this.supportAccessModule = supportAccessModuleParam;
      this.antennaAlignmentImModule = antennaAlignmentImModuleParam;
    }

    @Override
    public void inject(AntennaAlignmentImScreen arg0) {
      injectAntennaAlignmentImScreen(arg0);
    }
  }

  private final class AntennaAlignmentImScreenSubcomponentFactory implements ActivityBuilder_BindAntennaAlignment.AntennaAlignmentImScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAntennaAlignment.AntennaAlignmentImScreenSubcomponent create(
        AntennaAlignmentImScreen instance) {
      // Fails fast with a NullPointerException when a screen is bound with no instance. The
      // instance is checked here but the subcomponent constructor does not keep it.
      Preconditions.checkNotNull(instance);
      // A new module pair is created for every screen instance, so no module state is shared
      // between two opened screens.
      return new AntennaAlignmentImScreenSubcomponentImpl(new AntennaAlignmentImModule(), new SupportAccessModule(), instance);
    }
  }

  private final class AirBridgeStatisticsSubcomponentFactory implements ActivityBuilder_BindAirBridgeStatisticsView.AirBridgeStatisticsSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAirBridgeStatisticsView.AirBridgeStatisticsSubcomponent create(
        AirBridgeStatistics instance) {
      // Null check only; the statistics subcomponent receives the instance but does not store it.
      Preconditions.checkNotNull(instance);
      // Fresh AirBridgeModule per screen. The same module type is used for the onboarding list,
      // but the two never share a module object.
      return new AirBridgeStatisticsSubcomponentImpl(new AirBridgeModule(), new SupportAccessModule(), instance);
    }
  }

private final class AbGroupDevicesSubcomponentFactory implements ActivityBuilder_BindAbGroupDevicesView.AbGroupDevicesSubcomponent.Factory {
  @Override
  public ActivityBuilder_BindAbGroupDevicesView.AbGroupDevicesSubcomponent create(
      AbGroupDevices instance) {
    Preconditions.checkNotNull(instance);
    // This screen gets only a view model from SupportAccessModule, so no screen-specific module is
    // created.
    return new AbGroupDevicesSubcomponentImpl(new SupportAccessModule(), instance);
  }
}

private final class DeviceNotFoundSubcomponentFactory implements ActivityBuilder_BindDeviceNotFound.DeviceNotFoundSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindDeviceNotFound.DeviceNotFoundSubcomponent create(
        DeviceNotFound instance) {
    Preconditions.checkNotNull(instance);
    return new DeviceNotFoundSubcomponentImpl(new SupportAccessModule(), instance);
      }
}

private final class LocationNotificationSettingsSubcomponentFactory implements ActivityBuilder_BindLocationNotificationSettings.LocationNotificationSettingsSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindLocationNotificationSettings.LocationNotificationSettingsSubcomponent create(
        LocationNotificationSettings instance) {
      Preconditions.checkNotNull(instance);
      // LocationNotificationSettings and GlobalSettings both use ManageNotificationModule, but
      // each create() builds its own copy.
      return new LocationNotificationSettingsSubcomponentImpl(new ManageNotificationModule(), new SupportAccessModule(), instance);
    }
}

private final class GlobalSettingsSubcomponentFactory implements ActivityBuilder_BindManageNotificationsAdv.GlobalSettingsSubcomponent.Factory {
  @Override
  public ActivityBuilder_BindManageNotificationsAdv.GlobalSettingsSubcomponent create(
      GlobalSettings instance) {
    Preconditions.checkNotNull(instance);
    return new GlobalSettingsSubcomponentImpl(new ManageNotificationModule(), new SupportAccessModule(), instance);
  }
}


private final class PingTestSubcomponentFactory implements ActivityBuilder_BindPingTest.PingTestSubcomponent.Factory {
  @Override
  public ActivityBuilder_BindPingTest.PingTestSubcomponent create(PingTest instance) {
    Preconditions.checkNotNull(instance);
    return new PingTestSubcomponentImpl(new PingTestModule(), new SupportAccessModule(), instance);
  }
}

  private final class OnBoardingDeviceListSubcomponentFactory implements ActivityBuilder_BindOnBoardingDevicelistScreen.OnBoardingAirBridgeDeviceListSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindOnBoardingDevicelistScreen.OnBoardingAirBridgeDeviceListSubcomponent create(
        OnBoardingAirBridgeDeviceList instance) {
      Preconditions.checkNotNull(instance);
      return new OnBoardingDeviceListSubcomponentImpl(new AirBridgeModule(), new SupportAccessModule(), instance);
    }
  }

private final class AdvancedSettingsSubcomponentFactory implements ActivityBuilder_BindAdvancedSettingsScreen.AdvancedSettingsSubcomponent.Factory {
  @Override
  public ActivityBuilder_BindAdvancedSettingsScreen.AdvancedSettingsSubcomponent create(
      AdvancedSettings instance) {
    Preconditions.checkNotNull(instance);
    // Three modules per screen: two for its own view models and one for the base-class
    // support-access view model.
    return new AdvancedSettingsSubcomponentImpl(new ConfigurationModule(), new PostConfigurationsModule(), new SupportAccessModule(), instance);
  }
}

  /**
   * Injector for the statistics screen. It holds only the modules it was created with and pulls
   * everything else from the enclosing component on each call.
   */
  private final class AirBridgeStatisticsSubcomponentImpl implements ActivityBuilder_BindAirBridgeStatisticsView.AirBridgeStatisticsSubcomponent {
    /**
     * Calls the module's provider on every invocation. Nothing here caches the result, so two
     * calls may yield two view models.
     */
    private AirBridgeVM airBridgeVM() {
      return AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory.provideAirBridgeViewModel$app_prodRelease(
          airBridgeModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
    }

    private final AirBridgeModule airBridgeModule;

    private final SupportAccessModule supportAccessModule;

    /**
     * The screen instance is accepted to match the factory call but not retained. Injection uses
     * the argument passed to inject().
     */
    private AirBridgeStatisticsSubcomponentImpl(AirBridgeModule airBridgeModuleParam,
                                                SupportAccessModule supportAccessModuleParam, AirBridgeStatistics instance) {
      this.supportAccessModule = supportAccessModuleParam;
      this.airBridgeModule = airBridgeModuleParam;
    }

    /**
     * The base-class members (DataManager and SupportAccessVM) are set before the screen's own
     * members. Keep that order so the screen's fields are written last.
     */
    private AirBridgeStatistics injectAirBridgeStatistics(AirBridgeStatistics instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      // This is a separate get() from the one used for the base-class field. See the note on the
      // dataManager provider.
      AirBridgeStatistics_MembersInjector.injectDataManager(instance, dataManager.get());
      // The view model is built during injection, after both DataManager fields have already been
      // set on the instance.
      AirBridgeStatistics_MembersInjector.injectAirBridgeVM(instance, airBridgeVM());
      return instance;
    }

    @Override
    public void inject(AirBridgeStatistics arg0) {
      injectAirBridgeStatistics(arg0);
    }
  }

private final class AbGroupDevicesSubcomponentImpl implements ActivityBuilder_BindAbGroupDevicesView.AbGroupDevicesSubcomponent {
  private final SupportAccessModule supportAccessModule;

  /**
   * Only the support-access module is needed. The screen's own extra member is the DataManager,
   * which comes straight from the enclosing provider.
   */
  private AbGroupDevicesSubcomponentImpl(SupportAccessModule supportAccessModuleParam, AbGroupDevices instance) {
    this.supportAccessModule = supportAccessModuleParam;
  }

  private SupportAccessVM supportAccessVM() {
    return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
        supportAccessModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
  }

  private AbGroupDevices injectAbGroupDevices(AbGroupDevices instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
    // This is the only screen-specific member. No view model is injected for this screen beyond
    // the base SupportAccessVM.
    AbGroupDevices_MembersInjector.injectDataManager(instance, dataManager.get());
    return instance;
  }

  @Override
  public void inject(AbGroupDevices arg0) {
    injectAbGroupDevices(arg0);
  }
}
private final class DeviceNotFoundSubcomponentImpl implements ActivityBuilder_BindDeviceNotFound.DeviceNotFoundSubcomponent {

  private final SupportAccessModule supportAccessModule;

  private SupportAccessVM supportAccessVM() {
    return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
        supportAccessModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
  }

  private DeviceNotFoundSubcomponentImpl(SupportAccessModule supportAccessModuleParam, DeviceNotFound instance) {
    this.supportAccessModule = supportAccessModuleParam;
  }

  /**
   * Same shape as AbGroupDevices: base members first, then the screen's own DataManager.
   */
  private DeviceNotFound injectDeviceNotFound(DeviceNotFound instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
    DeviceNotFound_MembersInjector.injectDataManager(instance, dataManager.get());
    return instance;
  }

  @Override
  public void inject(DeviceNotFound arg0) {
  injectDeviceNotFound(arg0);
  }
}
private final class LocationNotificationSettingsSubcomponentImpl implements ActivityBuilder_BindLocationNotificationSettings.LocationNotificationSettingsSubcomponent {
  private final ManageNotificationModule manageNotificationModule;

  private final SupportAccessModule supportAccessModule;

  private LocationNotificationSettingsSubcomponentImpl(
      ManageNotificationModule manageNotificationModuleParam,
      SupportAccessModule supportAccessModuleParam, LocationNotificationSettings instance) {
    this.supportAccessModule = supportAccessModuleParam;
    this.manageNotificationModule = manageNotificationModuleParam;
  }

  private ManageNotificationVM manageNotificationVM() {
    return ManageNotificationModule_ProvideManageNotificationVM$app_prodReleaseFactory.provideManageNotificationVM$app_prodRelease(
        manageNotificationModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
  }

  private SupportAccessVM supportAccessVM() {
    return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
        supportAccessModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
  }

  /**
   * Base members first. Then DataManager is set before ManageNotificationVM, the reverse of
   * GlobalSettings, so code relying on field order must not assume one order for both screens.
   */
  private LocationNotificationSettings injectLocationNotificationSettings(LocationNotificationSettings instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
    LocationNotificationSettings_MembersInjector.injectDataManager(instance, dataManager.get());
    LocationNotificationSettings_MembersInjector.injectManageNotificationVM(instance, manageNotificationVM());
    return instance;
  }

  @Override
  public void inject(LocationNotificationSettings arg0) {
    injectLocationNotificationSettings(arg0);
  }
}
private final class GlobalSettingsSubcomponentImpl implements ActivityBuilder_BindManageNotificationsAdv.GlobalSettingsSubcomponent{
  private final ManageNotificationModule manageNotificationModule;

  private final SupportAccessModule supportAccessModule;

  private GlobalSettingsSubcomponentImpl(ManageNotificationModule manageNotificationModuleParam,
                                         SupportAccessModule supportAccessModuleParam, GlobalSettings instance) {
    this.supportAccessModule = supportAccessModuleParam;
    this.manageNotificationModule = manageNotificationModuleParam;
  }

  private ManageNotificationVM manageNotificationVM() {
    return ManageNotificationModule_ProvideManageNotificationVM$app_prodReleaseFactory.provideManageNotificationVM$app_prodRelease(
        manageNotificationModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
  }

  private SupportAccessVM supportAccessVM() {
    return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
        supportAccessModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
  }

  /**
   * Injects the same member types as LocationNotificationSettings, using a
   * ManageNotificationModule owned by this subcomponent alone.
   */
  private GlobalSettings injectGlobalSettings(GlobalSettings instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
    // Here the view model is injected before DataManager. Its provider still receives
    // dataManager.get() directly, so it does not depend on the screen field being set first.
    GlobalSettings_MembersInjector.injectManageNotificationVM(instance, manageNotificationVM());
    GlobalSettings_MembersInjector.injectDataManager(instance, dataManager.get());
    return instance;
  }

  @Override
  public void inject(GlobalSettings arg0) {
    injectGlobalSettings(arg0);
  }
}


private final class PingTestSubcomponentImpl implements ActivityBuilder_BindPingTest.PingTestSubcomponent {
  private final PingTestModule pingTestModule;

  private final SupportAccessModule supportAccessModule;

  private PingTestSubcomponentImpl(PingTestModule pingTestModuleParam,
      SupportAccessModule supportAccessModuleParam, PingTest instance) {
    this.supportAccessModule = supportAccessModuleParam;
    this.pingTestModule = pingTestModuleParam;
  }

  private PingTestVM pingTestVM() {
    return PingTestModule_ProvidePingTestVM$app_prodReleaseFactory.providePingTestVM$app_prodRelease(
        pingTestModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
  }

  private SupportAccessVM supportAccessVM() {
    return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
        supportAccessModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
  }

  /**
   * PingTest receives no DataManager field of its own, only the base-class one plus its view
   * model.
   */
  private PingTest injectPingTest(PingTest instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
    PingTest_MembersInjector.injectPingTestVM(instance, pingTestVM());
    return instance;
  }

  @Override
  public void inject(PingTest arg0) {
    injectPingTest(arg0);
  }
}

  private final class OnBoardingDeviceListSubcomponentImpl implements ActivityBuilder_BindOnBoardingDevicelistScreen.OnBoardingAirBridgeDeviceListSubcomponent {
    private final AirBridgeModule airBridgeModule;

    private final SupportAccessModule supportAccessModule;

    private OnBoardingDeviceListSubcomponentImpl(AirBridgeModule airBridgeModuleParam,
        SupportAccessModule supportAccessModuleParam, OnBoardingAirBridgeDeviceList instance) {
      this.supportAccessModule = supportAccessModuleParam;
      this.airBridgeModule = airBridgeModuleParam;
    }

    private AirBridgeVM airBridgeVM() {
      return AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory.provideAirBridgeViewModel$app_prodRelease(
          airBridgeModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Same member set as the statistics screen (base members, DataManager, AirBridgeVM), but
     * backed by this subcomponent's own AirBridgeModule.
     */
    private OnBoardingAirBridgeDeviceList injectOnBoardingAirBridgeDeviceList(
        OnBoardingAirBridgeDeviceList instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      OnBoardingAirBridgeDeviceList_MembersInjector.injectDataManager(instance, dataManager.get());
      OnBoardingAirBridgeDeviceList_MembersInjector.injectAirBridgeVM(instance, airBridgeVM());
      return instance;
    }

    @Override
    public void inject(OnBoardingAirBridgeDeviceList arg0) {
      injectOnBoardingAirBridgeDeviceList(arg0);
    }
  }

private final class AdvancedSettingsSubcomponentImpl implements ActivityBuilder_BindAdvancedSettingsScreen.AdvancedSettingsSubcomponent {
  private final SupportAccessModule supportAccessModule;

  private final ConfigurationModule configurationModule;

  private final PostConfigurationsModule postConfigurationsModule;

  /**
   * Parameter order is configuration, post-configuration, support access, which differs from the
   * field order above. The factory call must pass the modules in this order.
   */
  private AdvancedSettingsSubcomponentImpl(ConfigurationModule configurationModuleParam,
      PostConfigurationsModule postConfigurationsModuleParam,
      SupportAccessModule supportAccessModuleParam, AdvancedSettings instance) {
    this.supportAccessModule = supportAccessModuleParam;
    this.configurationModule = configurationModuleParam;
    this.postConfigurationsModule = postConfigurationsModuleParam;
  }

  private ConfigurationVM configurationVM() {
    return ConfigurationModule_ProvideConfigurationVM$app_prodReleaseFactory.provideConfigurationVM$app_prodRelease(
        configurationModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
  }

  private PostConfigurationsVM postConfigurationsVM() {
    return PostConfigurationsModule_ProvidePostConfigurationVM$app_prodReleaseFactory.providePostConfigurationVM$app_prodRelease(
        postConfigurationsModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
  }

  private SupportAccessVM supportAccessVM() {
    return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
        supportAccessModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
  }

  /**
   * Two separate view models come from two separate modules. Each call to their accessors produces
   * a fresh provider invocation, so this screen holds both results independently.
   */
  private AdvancedSettings injectAdvancedSettings(AdvancedSettings instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
    AdvancedSettings_MembersInjector.injectConfigurationVM(instance, configurationVM());
    // The post-configuration view model is created after the configuration one. Both receive the
    // same provider-supplied DataManager and scheduler at the time of their own get() calls.
    AdvancedSettings_MembersInjector.injectPostConfigurationVM(instance, postConfigurationsVM());

    return instance;
  }

  @Override
  public void inject(AdvancedSettings arg0) {
    injectAdvancedSettings(arg0);
  }
}

  private final class APIPSettingsSubcomponentImpl implements ActivityBuilder_BindAPIPSettingsScreen.APIPSettingsSubcomponent {
    private final SupportAccessModule supportAccessModule;
  }
}
