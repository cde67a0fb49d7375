package com.android.netgeargenie.di.component;

import android.app.Application;
import com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan.AirbridgeUpnpList;
import com.android.netgeargenie.airbridgestandalone.airbridgeupnpscan.AirbridgeUpnpList_MembersInjector;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AirBridgeDeviceDashboard;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AirBridgeDeviceDashboard_MembersInjector;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentModule;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentModule_ProvideAntennaAlignmentVM$app_prodReleaseFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindABSTPProtocolView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAPIPSettingsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeAboutView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeDeviceDashboard;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeGroupConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeGroupSummary;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeIMConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirbridgeUpnpList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAntennaAlignmentScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInsightManagementSsidScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.ipsettings.IpSettingsApiDataVM;
import com.android.netgeargenie.ipsettings.IpSettingsDataModule;
import com.android.netgeargenie.ipsettings.IpSettingsDataModule_ProvideAPApisDataVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.APIPSettings;
import com.android.netgeargenie.view.APIPSettings_MembersInjector;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.ABSTPProtocol;
import com.android.netgeargenie.wifi.airbridge.ABSTPProtocol_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.AirBridgeAbout;
import com.android.netgeargenie.wifi.airbridge.AirBridgeAbout_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.AirBridgeGroupConfiguration;
import com.android.netgeargenie.wifi.airbridge.AirBridgeGroupConfiguration_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.AirBridgeGroupSummary;
import com.android.netgeargenie.wifi.airbridge.AirBridgeGroupSummary_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.AirBridgeIMConfiguration;
import com.android.netgeargenie.wifi.airbridge.AirBridgeIMConfiguration_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.airbridge.AirBridgeVM;
import com.android.netgeargenie.wifi.airbridge.InsightManagementSSID;
import com.android.netgeargenie.wifi.airbridge.InsightManagementSSID_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component of the app. Each screen is injected through its own subcomponent, built by a
 * factory. The subcomponents are inner (non-static) classes so they can read this component's
 * Application and its DataManager and SchedulerProvider providers directly.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactoryProvider;

  /**
   * Every subcomponent below calls get() on this provider for each field it fills. Whether screens
   * share one DataManager therefore depends on how this provider is scoped, not on the
   * subcomponents.
   */
  private Provider<DataManager> dataManager;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactoryProvider;

  /**
   * Passed to every view-model provider method, together with the Application and a DataManager.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * The Application handed to every view-model provider method. Subcomponents read it as
   * DaggerApplicationComponent.this.application.
   */
  private final Application application;

  /**
   * Subcomponent for the APIPSettings screen. It keeps its own module instances, so two
   * subcomponents never share a SupportAccessModule or IpSettingsDataModule.
   */
  private final class APIPSettingsSubcomponentImpl
      implements ActivityBuilder_BindAPIPSettingsScreen.APIPSettingsSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final IpSettingsDataModule ipSettingsDataModule;

    private APIPSettingsSubcomponentImpl(
        SupportAccessModule supportAccessModuleParam,
        IpSettingsDataModule ipSettingsDataModuleParam,
        APIPSettings settings) {
      this.supportAccessModule = supportAccessModuleParam;
      this.ipSettingsDataModule = ipSettingsDataModuleParam;
    }

    /**
     * Goes through the module's provider method on every call. Nothing here keeps the result, so
     * each call asks the module for the view model again.
     */
    private IpSettingsApiDataVM ipSettingsApiDataVM() {
      return IpSettingsDataModule_ProvideAPApisDataVMFactory.provideAPApisDataVM(
          ipSettingsDataModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    /**
     * Same pattern as ipSettingsApiDataVM(). The result is not kept, so each injection asks
     * SupportAccessModule afresh.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    /**
     * BaseActivity_MembersInjector runs before the screen's own injector, following Dagger's rule
     * of injecting supertype members first. Keep this order if members are added, so subclass
     * fields are set after the base ones.
     */
    private APIPSettings injectAPIPSettings(APIPSettings instance) {
      // DataManager is set twice, once through BaseActivity_MembersInjector and once through
      // APIPSettings_MembersInjector. Each get() is a separate provider call, so the two fields
      // hold the same object only if the provider returns a single instance.
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      APIPSettings_MembersInjector.injectDataManager(instance, dataManager.get());
      APIPSettings_MembersInjector.injectIpSettingsApiDataVM(instance, ipSettingsApiDataVM());
      return instance;
    }

    /**
     * Called by the screen itself. It fills the screen's fields in place; the returned instance is
     * not used.
     */
    @Override
    public void inject(APIPSettings instance) {
      injectAPIPSettings(instance);
    }
  }

  private final class APIPSettingsSubcomponentFactory
      implements ActivityBuilder_BindAPIPSettingsScreen.APIPSettingsSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAPIPSettingsScreen.APIPSettingsSubcomponent create(
        APIPSettings settings) {
      // Dagger's Preconditions throws NullPointerException on null, so a subcomponent is never
      // built without its screen.
      Preconditions.checkNotNull(settings);
      // Fresh modules on every create call. Any state a module holds lasts only as long as this
      // one subcomponent.
      return new APIPSettingsSubcomponentImpl(
          new SupportAccessModule(), new IpSettingsDataModule(), settings);
    }
  }

  /**
   * Same shape as APIPSettingsSubcomponentImpl, with AirBridgeModule and AirBridgeVM in place of
   * IpSettingsDataModule and IpSettingsApiDataVM.
   */
  private final class InsightManagementSSIDSubcomponentImpl
      implements ActivityBuilder_BindInsightManagementSsidScreen.InsightManagementSSIDSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final AirBridgeModule airBridgeModule;

    private InsightManagementSSIDSubcomponentImpl(
        AirBridgeModule airBridgeModuleParam,
        SupportAccessModule supportAccessModuleParam,
        InsightManagementSSID ssid) {
          
      this.supportAccessModule = supportAccessModuleParam;
      this.airBridgeModule = airBridgeModuleParam;
    }

    /**
     * The module's provider method runs on every call. Each injection therefore asks for its own
     * AirBridgeVM rather than reusing one from an earlier call.
     */
    private AirBridgeVM airBridgeVM() {
      return AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory.provideAirBridgeViewModel$app_prodRelease(
          airBridgeModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    /**
     * Base members first, then the screen's DataManager and AirBridgeVM. Each DataManager field
     * gets its own get() call.
     */
    private InsightManagementSSID injectInsightManagementSSID(InsightManagementSSID instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      InsightManagementSSID_MembersInjector.injectDataManager(instance, dataManager.get());
      InsightManagementSSID_MembersInjector.injectAirBridgeVM(instance, airBridgeVM());
      return instance;
    }

    @Override
    public void inject(InsightManagementSSID instance) {
      injectInsightManagementSSID(instance);
    }
  }

  private final class InsightManagementSSIDSubcomponentFactory
      implements ActivityBuilder_BindInsightManagementSsidScreen
              .InsightManagementSSIDSubcomponent
              .Factory {
    @Override
    public ActivityBuilder_BindInsightManagementSsidScreen
            .InsightManagementSSIDSubcomponent
        create(InsightManagementSSID ssid) {
      // A null screen fails here with NullPointerException before any module is created.
      Preconditions.checkNotNull(ssid);
      return new InsightManagementSSIDSubcomponentImpl(
          new AirBridgeModule(), new SupportAccessModule(), ssid);
    }
  }

  /**
   * Subcomponent for AirBridgeGroupSummary. It has the same AirBridgeModule plus
   * SupportAccessModule layout as the other AirBridge screens.
   */
  private final class AirBridgeGroupSummarySubcomponentImpl
      implements ActivityBuilder_BindAirBridgeGroupSummary.AirBridgeGroupSummarySubcomponent {
    private final AirBridgeModule airBridgeModule;

    private final SupportAccessModule supportAccessModule;

    private AirBridgeGroupSummarySubcomponentImpl(
        AirBridgeModule airBridgeModuleParam,
        SupportAccessModule supportAccessModuleParam,
        AirBridgeGroupSummary summary) {
          
      this.airBridgeModule = airBridgeModuleParam;
      this.supportAccessModule = supportAccessModuleParam;
    }

    private AirBridgeVM airBridgeVM() {
      return AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory.provideAirBridgeViewModel$app_prodRelease(
          airBridgeModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    /**
     * Supertype members before subtype members, as in the other injectors. AirBridgeVM comes from
     * this subcomponent's own AirBridgeModule.
     */
    private AirBridgeGroupSummary injectAirBridgeGroupSummary(AirBridgeGroupSummary instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      AirBridgeGroupSummary_MembersInjector.injectDataManager(instance, dataManager.get());
      AirBridgeGroupSummary_MembersInjector.injectAirBridgeVM(instance, airBridgeVM());
      return instance;
    }

    @Override
    public void inject(AirBridgeGroupSummary instance) {
      injectAirBridgeGroupSummary(instance);
    }
  }

  private final class AirBridgeGroupSummarySubcomponentFactory
      implements ActivityBuilder_BindAirBridgeGroupSummary.AirBridgeGroupSummarySubcomponent
              .Factory {
    @Override
    public ActivityBuilder_BindAirBridgeGroupSummary.AirBridgeGroupSummarySubcomponent create(
        AirBridgeGroupSummary summary) {
      // Rejects a null screen with NullPointerException.
      Preconditions.checkNotNull(summary);
      return new AirBridgeGroupSummarySubcomponentImpl(
          new AirBridgeModule(), new SupportAccessModule(), summary);
    }
  }

  /**
   * Subcomponent for AirBridgeIMConfiguration. The constructor takes AirBridgeModule first, and
   * the factory below passes it in that order.
   */
  private final class AirBridgeIMConfigurationSubcomponentImpl
      implements ActivityBuilder_BindAirBridgeIMConfiguration.AirBridgeIMConfigurationSubcomponent {
    private final AirBridgeModule airBridgeModule;

    private final SupportAccessModule supportAccessModule;

    private AirBridgeIMConfigurationSubcomponentImpl(
        AirBridgeModule airBridgeModuleParam,
        SupportAccessModule supportAccessModuleParam,
        AirBridgeIMConfiguration configuration) {
          
      this.airBridgeModule = airBridgeModuleParam;
      this.supportAccessModule = supportAccessModuleParam;
    }

    private AirBridgeVM airBridgeVM() {
      return AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory.provideAirBridgeViewModel$app_prodRelease(
          airBridgeModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    /**
     * Same four steps as the other AirBridge screens: base DataManager, base SupportAccessVM, then
     * the screen's own DataManager and AirBridgeVM.
     */
    private AirBridgeIMConfiguration injectAirBridgeIMConfiguration(
        AirBridgeIMConfiguration instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      AirBridgeIMConfiguration_MembersInjector.injectDataManager(instance, dataManager.get());
      AirBridgeIMConfiguration_MembersInjector.injectAirBridgeVM(instance, airBridgeVM());
      return instance;
    }

    @Override
    public void inject(AirBridgeIMConfiguration instance) {
      injectAirBridgeIMConfiguration(instance);
    }
  }

  private final class AirBridgeIMConfigurationSubcomponentFactory
      implements ActivityBuilder_BindAirBridgeIMConfiguration.AirBridgeIMConfigurationSubcomponent
              .Factory {
    @Override
    public ActivityBuilder_BindAirBridgeIMConfiguration.AirBridgeIMConfigurationSubcomponent create(
        AirBridgeIMConfiguration configuration) {
      Preconditions.checkNotNull(configuration);
      return new AirBridgeIMConfigurationSubcomponentImpl(
          new AirBridgeModule(), new SupportAccessModule(), configuration);
    }
  }

  /**
   * Subcomponent for AirBridgeGroupConfiguration. Each instance owns a new AirBridgeModule and
   * SupportAccessModule from its factory.
   */
  private final class AirBridgeGroupConfigurationSubcomponentImpl
      implements ActivityBuilder_BindAirBridgeGroupConfiguration
              .AirBridgeGroupConfigurationSubcomponent {
    private final AirBridgeModule airBridgeModule;

    private final SupportAccessModule supportAccessModule;

    private AirBridgeGroupConfigurationSubcomponentImpl(
        AirBridgeModule airBridgeModuleParam,
        SupportAccessModule supportAccessModuleParam,
        AirBridgeGroupConfiguration configuration) {
          
      this.airBridgeModule = airBridgeModuleParam;
      this.supportAccessModule = supportAccessModuleParam;
    }

    private AirBridgeVM airBridgeVM() {
      return AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory.provideAirBridgeViewModel$app_prodRelease(
          airBridgeModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    /**
     * Base fields first, then the screen's fields. Each view model is requested from the module on
     * this call.
     */
    private AirBridgeGroupConfiguration injectAirBridgeGroupConfiguration(
        AirBridgeGroupConfiguration instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      AirBridgeGroupConfiguration_MembersInjector.injectDataManager(instance, dataManager.get());
      AirBridgeGroupConfiguration_MembersInjector.injectAirBridgeVM(instance,
          airBridgeVM()
      );
      return instance;
    }

    @Override
    public void inject(AirBridgeGroupConfiguration instance) {
      injectAirBridgeGroupConfiguration(instance);
    }
  }

  private final class AirBridgeGroupConfigurationSubcomponentFactory
      implements ActivityBuilder_BindAirBridgeGroupConfiguration
              .AirBridgeGroupConfigurationSubcomponent
              .Factory {
    @Override
    public ActivityBuilder_BindAirBridgeGroupConfiguration
            .AirBridgeGroupConfigurationSubcomponent
        create(AirBridgeGroupConfiguration configuration) {
      Preconditions.checkNotNull(configuration);
      return new AirBridgeGroupConfigurationSubcomponentImpl(
          new AirBridgeModule(), new SupportAccessModule(), configuration);
    }
  }

  /**
   * Subcomponent for ABSTPProtocol, laid out like the other AirBridge subcomponents.
   */
  private final class ABSTPProtocolSubcomponentImpl
      implements ActivityBuilder_BindABSTPProtocolView.ABSTPProtocolSubcomponent {
    private final AirBridgeModule airBridgeModule;

    private final SupportAccessModule supportAccessModule;

    private ABSTPProtocolSubcomponentImpl(
        AirBridgeModule airBridgeModuleParam,
        SupportAccessModule supportAccessModuleParam,
        ABSTPProtocol protocol) {
          
      this.airBridgeModule = airBridgeModuleParam;
      this.supportAccessModule = supportAccessModuleParam;
    }

    private AirBridgeVM airBridgeVM() {
      return AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory.provideAirBridgeViewModel$app_prodRelease(
          airBridgeModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    /**
     * Order matches the other injectors: BaseActivity_MembersInjector calls before
     * ABSTPProtocol_MembersInjector calls.
     */
    private ABSTPProtocol injectABSTPProtocol(ABSTPProtocol instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      ABSTPProtocol_MembersInjector.injectDataManager(instance, dataManager.get());
      ABSTPProtocol_MembersInjector.injectAirBridgeVM(instance, airBridgeVM());
      return instance;
    }

    @Override
    public void inject(ABSTPProtocol instance) {
      injectABSTPProtocol(instance);
    }
  }

  private final class ABSTPProtocolSubcomponentFactory
      implements ActivityBuilder_BindABSTPProtocolView.ABSTPProtocolSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindABSTPProtocolView.ABSTPProtocolSubcomponent create(
        ABSTPProtocol protocol) {
      Preconditions.checkNotNull(protocol);
      return new ABSTPProtocolSubcomponentImpl(
          new AirBridgeModule(), new SupportAccessModule(), protocol);
    }
  }

  /**
   * Subcomponent for AirBridgeAbout. It holds no modules because the only thing it injects is a
   * DataManager from the parent provider.
   */
  private final class AirBridgeAboutSubcomponentImpl
      implements ActivityBuilder_BindAirBridgeAboutView.AirBridgeAboutSubcomponent {
    private AirBridgeAboutSubcomponentImpl(AirBridgeAbout about) {}

    /**
     * Only a DataManager is set here. No SupportAccessVM is built, and no
     * BaseActivity_MembersInjector call is made for this screen.
     */
    private AirBridgeAbout injectAirBridgeAbout(AirBridgeAbout instance) {
      AirBridgeAbout_MembersInjector.injectDataManager(instance, dataManager.get());
      return instance;
    }

    @Override
    public void inject(AirBridgeAbout instance) {
      injectAirBridgeAbout(instance);
    }
  }

  private final class AirBridgeAboutSubcomponentFactory
      implements ActivityBuilder_BindAirBridgeAboutView.AirBridgeAboutSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAirBridgeAboutView.AirBridgeAboutSubcomponent create(
        AirBridgeAbout about) {
      // Throws NullPointerException on a null screen. The factory passes no modules because this
      // subcomponent has none.
      Preconditions.checkNotNull(about);
      return new AirBridgeAboutSubcomponentImpl(about);
    }
  }

  /**
   * Subcomponent for AirbridgeUpnpList. It needs only SupportAccessModule, since the screen gets
   * no feature view model, only DataManager and SupportAccessVM.
   */
  private final class AirbridgeUpnpListSubcomponentImpl
      implements ActivityBuilder_BindAirbridgeUpnpList.AirbridgeUpnpListSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private AirbridgeUpnpListSubcomponentImpl(
       SupportAccessModule supportAccessModuleParam,
        AirbridgeUpnpList list) {
          
      this.supportAccessModule = supportAccessModuleParam;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    /**
     * Base members first, then the screen's own DataManager, fetched by a separate get() call.
     */
    private AirbridgeUpnpList injectAirbridgeUpnpList(AirbridgeUpnpList instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      AirbridgeUpnpList_MembersInjector.injectDataManager(instance, dataManager.get());
      return instance;
    }

    @Override
    public void inject(AirbridgeUpnpList instance) {
      injectAirbridgeUpnpList(instance);
    }
  }

  private final class AirbridgeUpnpListSubcomponentFactory
      implements ActivityBuilder_BindAirbridgeUpnpList.AirbridgeUpnpListSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAirbridgeUpnpList.AirbridgeUpnpListSubcomponent create(
        AirbridgeUpnpList list) {
      Preconditions.checkNotNull(list);
      return new AirbridgeUpnpListSubcomponentImpl(
          new SupportAccessModule(), list);
    }
  }

  /**
   * Subcomponent for AirBridgeDeviceDashboard. Like the UPnP list, it carries only
   * SupportAccessModule.
   */
  private final class AirBridgeDeviceDashboardSubcomponentImpl
      implements ActivityBuilder_BindAirBridgeDeviceDashboard.AirBridgeDeviceDashboardSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private AirBridgeDeviceDashboardSubcomponentImpl(
        SupportAccessModule supportAccessModuleParam,
        AirBridgeDeviceDashboard dashboard) {
          
      this.supportAccessModule = supportAccessModuleParam;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    /**
     * Same order as the other injectors. Each DataManager field is filled by its own provider
     * call.
     */
    private AirBridgeDeviceDashboard injectAirBridgeDeviceDashboard(
        AirBridgeDeviceDashboard instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      AirBridgeDeviceDashboard_MembersInjector.injectDataManager(instance, dataManager.get());
      return instance;
    }

    @Override
    public void inject(AirBridgeDeviceDashboard instance) {
      injectAirBridgeDeviceDashboard(instance);
    }
  }

  private final class AirBridgeDeviceDashboardSubcomponentFactory
      implements ActivityBuilder_BindAirBridgeDeviceDashboard
              .AirBridgeDeviceDashboardSubcomponent
              .Factory {
    @Override
    public ActivityBuilder_BindAirBridgeDeviceDashboard
            .AirBridgeDeviceDashboardSubcomponent
        create(AirBridgeDeviceDashboard dashboard) {
      Preconditions.checkNotNull(dashboard);
      return new AirBridgeDeviceDashboardSubcomponentImpl(
          new SupportAccessModule(), dashboard);
    }
  }

  /**
   * Subcomponent for the antenna alignment screen. Its view models come from
   * AntennaAlignmentModule and SupportAccessModule, together with the parent's Application,
   * DataManager and SchedulerProvider.
   */
  private final class AntennaAlignmentScreenSubcomponentImpl
      implements ActivityBuilder_BindAntennaAlignmentScreen.AntennaAlignmentScreenSubcomponent {
    private final AntennaAlignmentModule antennaAlignmentModule;

    private final SupportAccessModule supportAccessModule;

    /**
     * Builds an AntennaAlignmentVM through the module's provider method on every call. Nothing
     * here caches it.
     */
    private com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentVM
        antennaAlignmentVM() {
      return AntennaAlignmentModule_ProvideAntennaAlignmentVM$app_prodReleaseFactory.provideAntennaAlignmentVM$app_prodRelease(
          antennaAlignmentModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          dataManager.get(),
          schedulerProvider.get());
    }
  }
}
