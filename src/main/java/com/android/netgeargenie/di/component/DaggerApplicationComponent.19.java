package com.android.netgeargenie.di.component;

import android.app.Application;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentModule;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentScreen;
import com.android.netgeargenie.airbridgestandalone.antennaalignment.AntennaAlignmentScreen_MembersInjector;
import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeSsidModule;
import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeSsidModule_ProvideAirBridgeSsidVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeSsidVM;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationModule;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationModule_ProvideConfigurationVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationScreen;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationScreen_MembersInjector;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationVM;
import com.android.netgeargenie.airbridgestandalone.configuration.ManagementSsidScreen;
import com.android.netgeargenie.airbridgestandalone.configuration.ManagementSsidScreen_MembersInjector;
import com.android.netgeargenie.airbridgestandalone.configuration.PostConfigurationsModule;
import com.android.netgeargenie.airbridgestandalone.configuration.PostConfigurationsModule_ProvidePostConfigurationVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.configuration.PostConfigurationsVM;
import com.android.netgeargenie.airbridgestandalone.configuration.PostDeviceModeModule;
import com.android.netgeargenie.airbridgestandalone.configuration.PostDeviceNameModule;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFoundModule;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailModule;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailModule_ProvideSsidDetailVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailVM;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyModule;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyModule_ProvideSysApplyVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddAirBridgeGroup;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddAirBridgeInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeGroup;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAntennaAlignmentScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigurationScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFwPolicyActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManagementSsidScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMyFirebaseMessagingService;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSelectAirBridge;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.AddAirBridgeGroup;
import com.android.netgeargenie.wifi.airbridge.AddAirBridgeGroup_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.AirBridgeGroupsActivity;
import com.android.netgeargenie.wifi.airbridge.AirBridgeGroupsActivity_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.AirBridgeInfo;
import com.android.netgeargenie.wifi.airbridge.AirBridgeInfo_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule;
import com.android.netgeargenie.wifi.airbridge.AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.airbridge.AirBridgeVM;
import com.android.netgeargenie.wifi.airbridge.SelectAirBridgeGroup;
import com.android.netgeargenie.wifi.airbridge.SelectAirBridgeGroup_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component for the app's screens. Each screen gets a nested factory/implementation pair. The
 * inner classes are non-static, so every subcomponent keeps a reference to this component and
 * reads its shared providers through DaggerApplicationComponent.this.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The provider fields are not final, so they can be filled after construction. Every injection
   * path below dereferences dataManagerProvider and schedulerProvider, so both must be set before
   * any subcomponent injects, or inject() fails with a NullPointerException.
   */
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactoryProvider;

  /**
   * Called once for every DataManager member injected, not once per screen. Whether those calls
   * return the same object depends on how this provider was built, not on the code in this class.
   */
  private Provider<DataManager> dataManagerProvider;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactoryProvider;

  /**
   * Passed to every view-model provider method below, together with the application and the
   * DataManager.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory>
      devicesFragmentSubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent
              .Factory>
      myFirebaseMessagingServiceSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindFwPolicyActivity.FwPolicyActivitySubcomponent.Factory>
      fwPolicyActivitySubcomponentFactoryProvider;

  /**
   * The one Application instance, handed unchanged to every view-model provider in every
   * subcomponent.
   */
  private final Application application;

  /**
   * A new AntennaAlignmentModule and SupportAccessModule are created on every create() call.
   * Module state is therefore never shared between two screen instances.
   */
  private final class AntennaAlignmentScreenSubcomponentFactory
      implements ActivityBuilder_BindAntennaAlignmentScreen.AntennaAlignmentScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAntennaAlignmentScreen.AntennaAlignmentScreenSubcomponent create(
        AntennaAlignmentScreen screen) {
      // A null screen throws NullPointerException here, before any module is created.
      Preconditions.checkNotNull(screen);
      return new AntennaAlignmentScreenSubcomponentImpl(
          new AntennaAlignmentModule(), new SupportAccessModule(), screen);
    }
  }

  /**
   * The screen passed to the constructor is not stored. Members are written only to the instance
   * later given to inject(), so create() and inject() should receive the same object.
   */
  private final class AntennaAlignmentScreenSubcomponentImpl
      implements ActivityBuilder_BindAntennaAlignmentScreen.AntennaAlignmentScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final AntennaAlignmentModule antennaAlignmentModule;

    private AntennaAlignmentScreenSubcomponentImpl(
        AntennaAlignmentModule antennaAlignmentModuleParam,
        SupportAccessModule supportAccessModuleParam,
        AntennaAlignmentScreen screen) {
      this.supportAccessModule = supportAccessModuleParam;
      this.antennaAlignmentModule = antennaAlignmentModuleParam;
    }

    @Override
    public void inject(AntennaAlignmentScreen screen) {
      injectAntennaAlignmentScreen(screen);
    }

    /**
     * Base-class members are set before the screen's own members. Keep that order when adding
     * fields, so the screen's own injections run after the base class state is in place.
     */
    private AntennaAlignmentScreen injectAntennaAlignmentScreen(AntennaAlignmentScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      AntennaAlignmentScreen_MembersInjector.injectAntennaAlignmentVM(
          instance, antennaAlignmentVM());
      return instance;
    }
  }

  /**
   * Builds the AirBridge groups subcomponent with fresh AirBridgeModule and SupportAccessModule
   * objects for each activity instance.
   */
  private final class AirBridgeGroupsActivitySubcomponentFactory
      implements ActivityBuilder_BindAirBridgeGroup.AirBridgeGroupsActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAirBridgeGroup.AirBridgeGroupsActivitySubcomponent create(
        AirBridgeGroupsActivity activity) {
      Preconditions.checkNotNull(activity);
      return new AirBridgeGroupsActivitySubcomponentImpl(
          new AirBridgeModule(), new SupportAccessModule(), activity);
    }
  }

  /**
   * Injects the AirBridge groups activity. Nothing in this class caches a view model. Each
   * inject() call goes back to the module provider methods, so injecting twice produces two calls
   * per view model.
   */
  private final class AirBridgeGroupsActivitySubcomponentImpl
      implements ActivityBuilder_BindAirBridgeGroup.AirBridgeGroupsActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final AirBridgeModule airBridgeModule;

    private AirBridgeGroupsActivitySubcomponentImpl(
        AirBridgeModule airBridgeModuleParam,
        SupportAccessModule supportAccessModuleParam,
        AirBridgeGroupsActivity activity) {
      this.supportAccessModule = supportAccessModuleParam;
      this.airBridgeModule = airBridgeModuleParam;
    }

    @Override
    public void inject(AirBridgeGroupsActivity activity) {
      injectAirBridgeGroupsActivity(activity);
    }

    /**
     * Every call delegates to the module's provider method with the shared application,
     * DataManager and scheduler. Whether a fresh object comes back is up to AirBridgeModule.
     */
    private AirBridgeVM createAirBridgeVM() {
      return AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory
          .provideAirBridgeViewModel$app_prodRelease(
              airBridgeModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Four members are set here: two from the BaseActivity injector and two from the activity's
     * own injector. The DataManager is fetched separately for each of them.
     */
    private AirBridgeGroupsActivity injectAirBridgeGroupsActivity(
        AirBridgeGroupsActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      // This is a second DataManager member, distinct from the base-class one set above. It comes
      // from its own get() call on the same provider.
      AirBridgeGroupsActivity_MembersInjector.injectDataManager(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      AirBridgeGroupsActivity_MembersInjector.injectAirBridgeVM(instance, createAirBridgeVM());
      return instance;
    }
  }

  /**
   * This subcomponent takes only an AirBridgeModule. No SupportAccessModule is created, because
   * the shown injection never sets a SupportAccessVM.
   */
  private final class AirBridgeInfoSubcomponentFactory
      implements ActivityBuilder_BindAddAirBridgeInfo.AirBridgeInfoSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAddAirBridgeInfo.AirBridgeInfoSubcomponent create(
        AirBridgeInfo info) {
      // Rejects a null AirBridgeInfo with NullPointerException before the module is built.
      Preconditions.checkNotNull(info);
      return new AirBridgeInfoSubcomponentImpl(new AirBridgeModule(), info);
    }
  }

  private final class AirBridgeInfoSubcomponentImpl
      implements ActivityBuilder_BindAddAirBridgeInfo.AirBridgeInfoSubcomponent {
    private final AirBridgeModule airBridgeModule;

    private AirBridgeInfoSubcomponentImpl(AirBridgeModule airBridgeModuleParam, AirBridgeInfo info) {
      this.airBridgeModule = airBridgeModuleParam;
    }

    @Override
    public void inject(AirBridgeInfo info) {
      injectAirBridgeInfo(info);
    }

    private AirBridgeVM createAirBridgeVM() {
      return AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory
          .provideAirBridgeViewModel$app_prodRelease(
              airBridgeModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Unlike the sibling screens, no BaseActivity_MembersInjector step runs here. Only the class's
     * own DataManager and AirBridgeVM members are written.
     */
    private AirBridgeInfo injectAirBridgeInfo(AirBridgeInfo instance) {
      AirBridgeInfo_MembersInjector.injectDataManager(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      AirBridgeInfo_MembersInjector.injectAirBridgeVM(instance, createAirBridgeVM());
      return instance;
    }
  }

  /**
   * Fresh AirBridgeModule and SupportAccessModule objects are created for each AddAirBridgeGroup
   * instance, with the same module set as the groups and select screens.
   */
  private final class AddAirBridgeGroupSubcomponentFactory
      implements ActivityBuilder_BindAddAirBridgeGroup.AddAirBridgeGroupSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAddAirBridgeGroup.AddAirBridgeGroupSubcomponent create(
        AddAirBridgeGroup group) {
      Preconditions.checkNotNull(group);
      return new AddAirBridgeGroupSubcomponentImpl(
          new AirBridgeModule(), new SupportAccessModule(), group);
    }
  }

  private final class AddAirBridgeGroupSubcomponentImpl
      implements ActivityBuilder_BindAddAirBridgeGroup.AddAirBridgeGroupSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final AirBridgeModule airBridgeModule;

    private AddAirBridgeGroupSubcomponentImpl(
        AirBridgeModule airBridgeModuleParam,
        SupportAccessModule supportAccessModuleParam,
        AddAirBridgeGroup group) {
      this.supportAccessModule = supportAccessModuleParam;
      this.airBridgeModule = airBridgeModuleParam;
    }

    @Override
    public void inject(AddAirBridgeGroup group) {
      injectAddAirBridgeGroup(group);
    }

    private AirBridgeVM createAirBridgeVM() {
      return AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory
          .provideAirBridgeViewModel$app_prodRelease(
              airBridgeModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Same order as the other AirBridge screens: base-class DataManager and SupportAccessVM first,
     * then the screen's own DataManager and AirBridgeVM.
     */
    private AddAirBridgeGroup injectAddAirBridgeGroup(AddAirBridgeGroup instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      AddAirBridgeGroup_MembersInjector.injectDataManager(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      AddAirBridgeGroup_MembersInjector.injectAirBridgeVM(instance, createAirBridgeVM());
      return instance;
    }
  }

  /**
   * Null is rejected with NullPointerException. Each call gets its own module pair, so two
   * SelectAirBridgeGroup instances never share module objects.
   */
  private final class SelectAirBridgeGroupSubcomponentFactory
      implements ActivityBuilder_BindSelectAirBridge.SelectAirBridgeGroupSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSelectAirBridge.SelectAirBridgeGroupSubcomponent create(
        SelectAirBridgeGroup group) {
      Preconditions.checkNotNull(group);
      return new SelectAirBridgeGroupSubcomponentImpl(
          new AirBridgeModule(), new SupportAccessModule(), group);
    }
  }

  private final class SelectAirBridgeGroupSubcomponentImpl
      implements ActivityBuilder_BindSelectAirBridge.SelectAirBridgeGroupSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final AirBridgeModule airBridgeModule;

    private SelectAirBridgeGroupSubcomponentImpl(
        AirBridgeModule airBridgeModuleParam,
        SupportAccessModule supportAccessModuleParam,
        SelectAirBridgeGroup group) {
      this.supportAccessModule = supportAccessModuleParam;
      this.airBridgeModule = airBridgeModuleParam;
    }

    @Override
    public void inject(SelectAirBridgeGroup group) {
      injectSelectAirBridgeGroup(group);
    }

    private AirBridgeVM createAirBridgeVM() {
      return AirBridgeModule_ProvideAirBridgeViewModel$app_prodReleaseFactory
          .provideAirBridgeViewModel$app_prodRelease(
              airBridgeModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Base-class members are set first, then the screen's own DataManager and AirBridgeVM. The
     * view models are built at the moment of injection, not when the subcomponent is created.
     */
    private SelectAirBridgeGroup injectSelectAirBridgeGroup(SelectAirBridgeGroup instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      SelectAirBridgeGroup_MembersInjector.injectDataManager(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      SelectAirBridgeGroup_MembersInjector.injectAirBridgeVM(instance, createAirBridgeVM());
      return instance;
    }
  }

  /**
   * The argument order below must follow the constructor: SsidDetailModule, ConfigurationModule,
   * SupportAccessModule, then the screen.
   */
  private final class ManagementSsidScreenSubcomponentFactory
      implements ActivityBuilder_BindManagementSsidScreen.ManagementSsidScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindManagementSsidScreen.ManagementSsidScreenSubcomponent create(
        ManagementSsidScreen screen) {
      Preconditions.checkNotNull(screen);
      return new ManagementSsidScreenSubcomponentImpl(
          new SsidDetailModule(), new ConfigurationModule(), new SupportAccessModule(), screen);
    }
  }

  /**
   * Injects the management SSID screen with its base-class members plus a ConfigurationVM and an
   * SsidDetailVM. Both are built from modules owned by this subcomponent alone.
   */
  private final class ManagementSsidScreenSubcomponentImpl
      implements ActivityBuilder_BindManagementSsidScreen.ManagementSsidScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final ConfigurationModule configurationModule;

    private final SsidDetailModule ssidDetailModule;

    private ManagementSsidScreenSubcomponentImpl(
        SsidDetailModule ssidDetailModuleParam,
        ConfigurationModule configurationModuleParam,
        SupportAccessModule supportAccessModuleParam,
        ManagementSsidScreen screen) {
      this.supportAccessModule = supportAccessModuleParam;
      this.configurationModule = configurationModuleParam;
      this.ssidDetailModule = ssidDetailModuleParam;
    }

    @Override
    public void inject(ManagementSsidScreen screen) {
      injectManagementSsidScreen(screen);
    }

    /**
     * This ConfigurationModule belongs to this subcomponent only. A ConfigurationScreen built at
     * the same time uses its own module instance, so nothing here shares a ConfigurationVM between
     * the two screens.
     */
    private ConfigurationVM createConfigurationVM() {
      return ConfigurationModule_ProvideConfigurationVM$app_prodReleaseFactory
          .provideConfigurationVM$app_prodRelease(
              configurationModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SsidDetailVM createSsidDetailVM() {
      return SsidDetailModule_ProvideSsidDetailVM$app_prodReleaseFactory
          .provideSsidDetailVM$app_prodRelease(
              ssidDetailModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Injection order: DataManager, SupportAccessVM, ConfigurationVM, SsidDetailVM. Each view
     * model comes from a separate provider call made at this point.
     */
    private ManagementSsidScreen injectManagementSsidScreen(ManagementSsidScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      ManagementSsidScreen_MembersInjector.injectConfigurationVM(instance, createConfigurationVM());
      ManagementSsidScreen_MembersInjector.injectSsidDetailVM(instance, createSsidDetailVM());
      return instance;
    }
  }

  /**
   * This is the largest module set. Six fresh modules are created per screen, and any one added
   * here must also be taken by the constructor and stored for its view-model method.
   */
  private final class ConfigurationScreenSubcomponentFactory
      implements ActivityBuilder_BindConfigurationScreen.ConfigurationScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindConfigurationScreen.ConfigurationScreenSubcomponent create(
        ConfigurationScreen screen) {
      // A null screen throws NullPointerException before any of the six modules is allocated.
      Preconditions.checkNotNull(screen);
      return new ConfigurationScreenSubcomponentImpl(
          new ConfigurationModule(),
          new SsidDetailModule(),
          new AirBridgeSsidModule(),
          new PostConfigurationsModule(),
          new SysApplyModule(),
          new SupportAccessModule(),
          screen);
    }
  }

  /**
   * Holds one module per view model the configuration screen receives: Configuration, SsidDetail,
   * AirBridgeSsid, PostConfigurations, SysApply and SupportAccess.
   */
  private final class ConfigurationScreenSubcomponentImpl
      implements ActivityBuilder_BindConfigurationScreen.ConfigurationScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final ConfigurationModule configurationModule;

    private final SsidDetailModule ssidDetailModule;

    private final AirBridgeSsidModule airBridgeSsidModule;

    private final PostConfigurationsModule postConfigurationsModule;

    private final SysApplyModule sysApplyModule;

    private ConfigurationScreenSubcomponentImpl(
        ConfigurationModule configurationModuleParam,
        SsidDetailModule ssidDetailModuleParam,
        AirBridgeSsidModule airBridgeSsidModuleParam,
        PostConfigurationsModule postConfigurationsModuleParam,
        SysApplyModule sysApplyModuleParam,
        SupportAccessModule supportAccessModuleParam,
        ConfigurationScreen screen) {
      this.supportAccessModule = supportAccessModuleParam;
      this.configurationModule = configurationModuleParam;
      this.ssidDetailModule = ssidDetailModuleParam;
      this.airBridgeSsidModule = airBridgeSsidModuleParam;
      this.postConfigurationsModule = postConfigurationsModuleParam;
      this.sysApplyModule = sysApplyModuleParam;
    }

    @Override
    public void inject(ConfigurationScreen screen) {
      injectConfigurationScreen(screen);
    }

    /**
     * Like the other view-model methods, this passes module, application, DataManager and
     * scheduler in that fixed order to the provider method.
     */
    private AirBridgeSsidVM createAirBridgeSsidVM() {
      return AirBridgeSsidModule_ProvideAirBridgeSsidVM$app_prodReleaseFactory
          .provideAirBridgeSsidVM$app_prodRelease(
              airBridgeSsidModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private ConfigurationVM createConfigurationVM() {
      return ConfigurationModule_ProvideConfigurationVM$app_prodReleaseFactory
          .provideConfigurationVM$app_prodRelease(
              configurationModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private PostConfigurationsVM createPostConfigurationsVM() {
      return PostConfigurationsModule_ProvidePostConfigurationVM$app_prodReleaseFactory
          .providePostConfigurationVM$app_prodRelease(
              postConfigurationsModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SsidDetailVM createSsidDetailVM() {
      return SsidDetailModule_ProvideSsidDetailVM$app_prodReleaseFactory
          .provideSsidDetailVM$app_prodRelease(
              ssidDetailModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SysApplyVM createSysApplyVM() {
      return SysApplyModule_ProvideSysApplyVM$app_prodReleaseFactory
          .provideSysApplyVM$app_prodRelease(
              sysApplyModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Seven members are written, base class first. All six view models are created during this
     * call, so every inject() performs six provider calls and seven DataManager lookups.
     */
    private ConfigurationScreen injectConfigurationScreen(ConfigurationScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      ConfigurationScreen_MembersInjector.injectConfigurationVM(instance, createConfigurationVM());
      ConfigurationScreen_MembersInjector.injectSsidDetailVM(instance, createSsidDetailVM());
      ConfigurationScreen_MembersInjector.injectAirBridgeSsidVM(instance, createAirBridgeSsidVM());
      ConfigurationScreen_MembersInjector.injectPostConfigurationsVM(
          instance, createPostConfigurationsVM());
      // The screen's applyVM member receives the SysApplyVM built from SysApplyModule.
      ConfigurationScreen_MembersInjector.injectApplyVM(instance, createSysApplyVM());
      return instance;
    }
  }

  /**
   * Module set for the AirBridge configuration subcomponent. It adds InsightDeviceFoundModule,
   * PostDeviceNameModule and PostDeviceModeModule to modules also used by the configuration
   * screens.
   */
  private final class AirBridgeConfigurationSubcomponentImpl
      implements ActivityBuilder_BindAirBridgeConfiguration.AirBridgeConfigurationSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final ConfigurationModule configurationModule;

    private final InsightDeviceFoundModule insightDeviceFoundModule;

    private final PostDeviceNameModule postDeviceNameModule;

    private final PostDeviceModeModule postDeviceModeModule;

    private final SysApplyModule sysApplyModule;

    private final SsidDetailModule ssidDetailModule;

    /**
     * Built the same way as ConfigurationVM in the other subcomponents, but from this
     * subcomponent's own ConfigurationModule.
     */
    private ConfigurationVM createConfigurationVM() {
      return ConfigurationModule_ProvideConfigurationVM$app_prodReleaseFactory
          .provideConfigurationVM$app_prodRelease(
              configurationModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }
  }
}
