package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddDeviceOptionsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddNetworkScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddNewSsidActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAvailableNetworksActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindGroupPortConfigWizard;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMyFirebaseMessagingService;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetupWiFi;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSpanningTreeConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUnclaimedDeviceAddition;
import com.android.netgeargenie.portconfig.GroupPortConfigVM;
import com.android.netgeargenie.portconfig.GroupPortConfigVMModule;
import com.android.netgeargenie.portconfig.GroupPortConfigVMModule_ProvidesVMFactory;
import com.android.netgeargenie.ssid.ManageSsidActivity;
import com.android.netgeargenie.ssid.ManageSsidActivity_MembersInjector;
import com.android.netgeargenie.ssid.SsidVM;
import com.android.netgeargenie.ssid.SsidVmModule;
import com.android.netgeargenie.ssid.SsidVmModule_ProvideSsidVMFactory;
import com.android.netgeargenie.stp.STPViewModel;
import com.android.netgeargenie.stp.SpanningTreeConfiguration;
import com.android.netgeargenie.stp.SpanningTreeConfiguration_MembersInjector;
import com.android.netgeargenie.stp.StpModule;
import com.android.netgeargenie.stp.StpModule_ProvideStpVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.supportedmodels.ModelsModule;
import com.android.netgeargenie.supportedmodels.ModelsModule_ProvideModelsVMFactory;
import com.android.netgeargenie.supportedmodels.ModelsVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.AddDeviceOptionsScreen;
import com.android.netgeargenie.view.AddDeviceOptionsScreen_MembersInjector;
import com.android.netgeargenie.view.AvailableNetworksActivity;
import com.android.netgeargenie.view.AvailableNetworksActivity_MembersInjector;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.view.GroupPortConfigWizard;
import com.android.netgeargenie.view.GroupPortConfigWizard_MembersInjector;
import com.android.netgeargenie.view.SetupWiFi;
import com.android.netgeargenie.view.SetupWiFi_MembersInjector;
import com.android.netgeargenie.view.UnclaimedDeviceAddition;
import com.android.netgeargenie.view.UnclaimedDeviceAddition_MembersInjector;
import com.android.netgeargenie.vlan.VlanListModule;
import com.android.netgeargenie.vlan.VlanListModule_ProvideVlanListVMFactory;
import com.android.netgeargenie.vlan.VlanListVM;
import com.android.netgeargenie.wifi.WifiModule;
import com.android.netgeargenie.wifi.WifiModule_ProvideWifiViewModelFactory;
import com.android.netgeargenie.wifi.WifiVM;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root implementation of ApplicationComponent. It holds the application-wide bindings and hands
 * out one short-lived subcomponent per screen. Every inner Impl class reads these outer fields
 * directly when it injects, so they must already be set by then.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Passed as the context argument to every view-model provider below. All screens receive this
   * same object.
   */
  private final Application application;

  /**
   * Resolved through get() each time a view model is built and never cached in a subcomponent.
   * Whether screens share one SchedulerProvider therefore depends only on this binding.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * Each injection calls get() twice: once for the BaseActivity field and once for the screen's
   * own DataManager field. The two fields hold the same object only if this binding returns one.
   */
  private Provider<DataManager> dataManager;

  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory>
      devicesFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent
          .Factory>
      myFirebaseMessagingServiceSubcomponentFactoryProvider;

  /**
   * Each create() call builds a fresh SupportAccessModule, so no module state carries over between
   * two launches of the screen.
   */
  private final class AvailableNetworksSubcomponentFactory
      implements ActivityBuilder_BindAvailableNetworksActivity.AvailableNetworksActivitySubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindAvailableNetworksActivity.AvailableNetworksActivitySubcomponent
        create(AvailableNetworksActivity instance) {
      // A null activity fails here with NullPointerException, before any module is built.
      Preconditions.checkNotNull(instance);
      return new AvailableNetworksActivitySubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Per-activity graph. It keeps only its own modules and reaches Application, DataManager and
   * SchedulerProvider through the enclosing component.
   */
  private final class AvailableNetworksActivitySubcomponentImpl
      implements ActivityBuilder_BindAvailableNetworksActivity
          .AvailableNetworksActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private AvailableNetworksActivitySubcomponentImpl(
        SupportAccessModule supportAccessModuleParam,
        AvailableNetworksActivity availableNetworksActivityInstance) {

      supportAccessModule = supportAccessModuleParam;
    }

    /**
     * BaseActivity members are set before the screen's own members, in the order of the class
     * hierarchy. The same instance that came in is returned, mutated in place.
     */
    private AvailableNetworksActivity injectAvailableNetworksActivity(
        AvailableNetworksActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      AvailableNetworksActivity_MembersInjector.injectDataManager(instance, dataManager.get());
      return instance;
    }

    /**
     * The module method is called on every use, with nothing cached at this level. Injection calls
     * this once, so each activity gets the view model produced by that single call.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * The returned instance is ignored because the activity passed in is the one being filled.
     */
    @Override
    public void inject(AvailableNetworksActivity activity) {
      injectAvailableNetworksActivity(activity);
    }
  }

  /**
   * Builds three fresh modules per create() call. Constructor argument order is SsidVmModule,
   * SupportAccessModule, WifiModule.
   */
  private final class SetupWiFiSubcomponentFactory
      implements ActivityBuilder_BindSetupWiFi.SetupWiFiSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSetupWiFi.SetupWiFiSubcomponent create(SetupWiFi instance) {
      Preconditions.checkNotNull(instance);
      return new SetupWiFiSubcomponentImpl(new SsidVmModule(), new SupportAccessModule(),
          new WifiModule(), instance);
    }
  }

  /**
   * Uses WifiVM and SsidVM like ManageSsidActivitySubcomponentImpl, but through its own module
   * instances, so the two screens share nothing via modules.
   */
  private final class SetupWiFiSubcomponentImpl
      implements ActivityBuilder_BindSetupWiFi.SetupWiFiSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final WifiModule wifiModule;

    private SetupWiFiSubcomponentImpl(
        SsidVmModule ssidVmModuleParam,
        SupportAccessModule supportAccessModuleParam,
        WifiModule wifiModuleParam,
        SetupWiFi setupWiFiInstance) {

      // All three final fields must be assigned here, including ssidVmModule, which is declared
      // further down; its position in the class does not matter.
      this.supportAccessModule = supportAccessModuleParam;
      this.wifiModule = wifiModuleParam;
      this.ssidVmModule = ssidVmModuleParam;
    }

    /**
     * Order is base members, then WifiVM, DataManager and SsidVM. Each view-model call pulls its
     * own DataManager and SchedulerProvider via get().
     */
    private SetupWiFi injectSetupWiFi(SetupWiFi instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      SetupWiFi_MembersInjector.injectWifiVM(instance, wifiVM());
      SetupWiFi_MembersInjector.injectDataManager(instance, dataManager.get());
      SetupWiFi_MembersInjector.injectSsidVM(instance, ssidVM());
      return instance;
    }

    private WifiVM wifiVM() {
      return WifiModule_ProvideWifiViewModelFactory.provideWifiViewModel(
          wifiModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SsidVM ssidVM() {
      return SsidVmModule_ProvideSsidVMFactory.provideSsidVM(
          ssidVmModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Declared after the methods, yet still assigned in the constructor like the other final
     * fields.
     */
    private final SsidVmModule ssidVmModule;

    @Override
    public void inject(SetupWiFi activity) {
      injectSetupWiFi(activity);
    }
  }

  /**
   * A null activity is rejected, then fresh StpModule and SupportAccessModule instances are built
   * per create() call.
   */
  private final class SpanningTreeConfigurationSubcomponentFactory
      implements ActivityBuilder_BindSpanningTreeConfiguration
          .SpanningTreeConfigurationSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSpanningTreeConfiguration.SpanningTreeConfigurationSubcomponent
        create(SpanningTreeConfiguration instance) {
      Preconditions.checkNotNull(instance);
      return new SpanningTreeConfigurationSubcomponentImpl(
          new StpModule(), new SupportAccessModule(), instance);
    }
  }

  private final class SpanningTreeConfigurationSubcomponentImpl
      implements ActivityBuilder_BindSpanningTreeConfiguration
          .SpanningTreeConfigurationSubcomponent {
    private final StpModule stpModule;

    private final SupportAccessModule supportAccessModule;

    private SpanningTreeConfigurationSubcomponentImpl(
        StpModule stpModuleParam,
        SupportAccessModule supportAccessModuleParam,
        SpanningTreeConfiguration spanningTreeConfigurationInstance) {

      this.stpModule = stpModuleParam;
      this.supportAccessModule = supportAccessModuleParam;
    }

    /**
     * The STP view model goes into the field named mStpViewModel. The screen's DataManager is set
     * after it, from a separate get() call.
     */
    private SpanningTreeConfiguration injectSpanningTreeConfiguration(
        SpanningTreeConfiguration instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      SpanningTreeConfiguration_MembersInjector.injectMStpViewModel(instance, stpViewmodel());
      SpanningTreeConfiguration_MembersInjector.injectDataManager(instance, dataManager.get());
      return instance;
    }

    private STPViewModel stpViewmodel() {
      return StpModule_ProvideStpVMFactory.provideStpVM(
          stpModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    @Override
    public void inject(SpanningTreeConfiguration activity) {
      injectSpanningTreeConfiguration(activity);
    }
  }

  /**
   * Builds four fresh modules per create(). InstantMeshModule and AddDevicesModule are new
   * instances here, separate from those UnclaimedDeviceAddition gets.
   */
  private final class AddDeviceOptionsScreenSubcomponentFactory
      implements ActivityBuilder_BindAddDeviceOptionsScreen.AddDeviceOptionsScreenSubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindAddDeviceOptionsScreen.AddDeviceOptionsScreenSubcomponent create(
        AddDeviceOptionsScreen instance) {
      Preconditions.checkNotNull(instance);
      return new AddDeviceOptionsScreenSubcomponentImpl(
          new InstantMeshModule(),
          new AddDevicesModule(),
          new SupportAccessModule(),
          new ModelsModule(),
          instance);
    }
  }

  /**
   * Shares the InstantMeshVM and AddDevicesVM wiring with UnclaimedDeviceAdditionSubcomponentImpl
   * and adds ModelsVM. Any change to one provider call should be mirrored in both.
   */
  private final class AddDeviceOptionsScreenSubcomponentImpl
      implements ActivityBuilder_BindAddDeviceOptionsScreen.AddDeviceOptionsScreenSubcomponent {
    private final InstantMeshModule instantMeshModule;

    private final AddDevicesModule addDevicesModule;

    private final SupportAccessModule supportAccessModule;

    private final ModelsModule modelsModule;

    private AddDeviceOptionsScreenSubcomponentImpl(
        InstantMeshModule instantMeshModuleParam,
        AddDevicesModule addDevicesModuleParam,
        SupportAccessModule supportAccessModuleParam,
        ModelsModule modelsModuleParam,
        AddDeviceOptionsScreen addDeviceOptionsScreenInstance) {

      this.instantMeshModule = instantMeshModuleParam;
      this.addDevicesModule = addDevicesModuleParam;
      this.supportAccessModule = supportAccessModuleParam;
      this.modelsModule = modelsModuleParam;
    }

    /**
     * Base members first, then DataManager, InstantMeshVM, AddDevicesVM and ModelsVM. Each view
     * model is built exactly once per injection.
     */
    private AddDeviceOptionsScreen injectAddDeviceOptionsScreen(
        AddDeviceOptionsScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      AddDeviceOptionsScreen_MembersInjector.injectDataManager(instance, dataManager.get());
      AddDeviceOptionsScreen_MembersInjector.injectInstantMeshVM(instance, instantMeshVM());
      AddDeviceOptionsScreen_MembersInjector.injectAddDevicesVM(instance, addDevicesVM());
      AddDeviceOptionsScreen_MembersInjector.injectModelsVM(instance, modelsVM());
      return instance;
    }

    private InstantMeshVM instantMeshVM() {
      return InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory
          .provideWifiViewModel$app_prodRelease(
              instantMeshModule, application, dataManager.get(), schedulerProvider.get());
    }

    private AddDevicesVM addDevicesVM() {
      return AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory
          .provideAddDevicesVM$app_prodRelease(
              addDevicesModule, application, dataManager.get(), schedulerProvider.get());
    }

    private ModelsVM modelsVM() {
      return ModelsModule_ProvideModelsVMFactory.provideModelsVM(
          modelsModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    @Override
    public void inject(AddDeviceOptionsScreen activity) {
      injectAddDeviceOptionsScreen(activity);
    }
  }

  /**
   * Fresh SsidVmModule, VlanListModule, WifiModule and SupportAccessModule per create() call.
   */
  private final class ManageSsidActivitySubcomponentFactory
      implements ActivityBuilder_BindAddNewSsidActivity.ManageSsidActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAddNewSsidActivity.ManageSsidActivitySubcomponent create(
        ManageSsidActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ManageSsidActivitySubcomponentImpl(
          new SsidVmModule(),
          new VlanListModule(),
          new WifiModule(),
          new SupportAccessModule(),
          instance);
    }
  }

  private final class ManageSsidActivitySubcomponentImpl
      implements ActivityBuilder_BindAddNewSsidActivity.ManageSsidActivitySubcomponent {
    private final SsidVmModule ssidVmModule;

    private final VlanListModule vlanListModule;

    private final WifiModule wifiModule;

    private final SupportAccessModule supportAccessModule;

    private ManageSsidActivitySubcomponentImpl(
        SsidVmModule ssidVmModuleParam,
        VlanListModule vlanListModuleParam,
        WifiModule wifiModuleParam,
        SupportAccessModule supportAccessModuleParam,
        ManageSsidActivity manageSsidActivityInstance) {

      this.ssidVmModule = ssidVmModuleParam;
      this.vlanListModule = vlanListModuleParam;
      this.wifiModule = wifiModuleParam;
      this.supportAccessModule = supportAccessModuleParam;
    }

    /**
     * Fills five members: two from BaseActivity and the screen's DataManager, SsidVM, VlanListVM
     * and WifiVM. Every view model gets the same Application but separate DataManager and
     * SchedulerProvider get() calls.
     */
    private ManageSsidActivity injectManageSsidActivity(ManageSsidActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      ManageSsidActivity_MembersInjector.injectDataManager(instance, dataManager.get());
      ManageSsidActivity_MembersInjector.injectSsidVM(instance, ssidViewModel());
      ManageSsidActivity_MembersInjector.injectVlanListVM(instance, vlanListViewModel());
      ManageSsidActivity_MembersInjector.injectWifiVM(instance, wifiVM());
      return instance;
    }

    private SsidVM ssidViewModel() {
      return SsidVmModule_ProvideSsidVMFactory.provideSsidVM(
          ssidVmModule, application, dataManager.get(), schedulerProvider.get());
    }

    private VlanListVM vlanListViewModel() {
      return VlanListModule_ProvideVlanListVMFactory.provideVlanListVM(
          vlanListModule, application, dataManager.get(), schedulerProvider.get());
    }

    private WifiVM wifiVM() {
      return WifiModule_ProvideWifiViewModelFactory.provideWifiViewModel(
          wifiModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    @Override
    public void inject(ManageSsidActivity activity) {
      injectManageSsidActivity(activity);
    }
  }

  /**
   * The modules are passed as SupportAccessModule then GroupPortConfigVMModule, matching the
   * constructor. The types differ, so swapping them fails to compile.
   */
  private final class GroupPortConfigWizardSubcomponentFactory
      implements ActivityBuilder_BindGroupPortConfigWizard.GroupPortConfigWizardSubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindGroupPortConfigWizard.GroupPortConfigWizardSubcomponent create(
        GroupPortConfigWizard instance) {
      Preconditions.checkNotNull(instance);
      return new GroupPortConfigWizardSubcomponentImpl(
          new SupportAccessModule(), new GroupPortConfigVMModule(), instance);
    }
  }

  private final class GroupPortConfigWizardSubcomponentImpl
      implements ActivityBuilder_BindGroupPortConfigWizard.GroupPortConfigWizardSubcomponent {
    private final GroupPortConfigVMModule groupPortConfigVMModule;

    private final SupportAccessModule supportAccessModule;

    private GroupPortConfigWizardSubcomponentImpl(
        SupportAccessModule supportAccessModuleParam,
        GroupPortConfigVMModule groupPortConfigVMModuleParam,
        GroupPortConfigWizard groupPortConfigWizardInstance) {

      this.groupPortConfigVMModule = groupPortConfigVMModuleParam;
      this.supportAccessModule = supportAccessModuleParam;
    }

    /**
     * The wizard's GroupPortConfigVM comes from vm(), built once per injection after the base
     * members.
     */
    private GroupPortConfigWizard injectGroupPortConfigWizard(GroupPortConfigWizard instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      GroupPortConfigWizard_MembersInjector.injectDataManager(instance, dataManager.get());
      GroupPortConfigWizard_MembersInjector.injectGroupPortConfigVM(instance, vm());
      return instance;
    }

    private GroupPortConfigVM vm() {
      return GroupPortConfigVMModule_ProvidesVMFactory.providesVM(
          groupPortConfigVMModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    @Override
    public void inject(GroupPortConfigWizard activity) {
      injectGroupPortConfigWizard(activity);
    }
  }

  /**
   * Builds three fresh modules per create(). ModelsModule is not part of this graph, unlike
   * AddDeviceOptionsScreen.
   */
  private final class UnclaimedDeviceAdditionSubcomponentFactory
      implements ActivityBuilder_BindUnclaimedDeviceAddition.UnclaimedDeviceAdditionSubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindUnclaimedDeviceAddition.UnclaimedDeviceAdditionSubcomponent create(
        UnclaimedDeviceAddition instance) {
      Preconditions.checkNotNull(instance);
      return new UnclaimedDeviceAdditionSubcomponentImpl(
          new InstantMeshModule(), new AddDevicesModule(), new SupportAccessModule(), instance);
    }
  }

  private final class UnclaimedDeviceAdditionSubcomponentImpl
      implements ActivityBuilder_BindUnclaimedDeviceAddition.UnclaimedDeviceAdditionSubcomponent {
    private final InstantMeshModule instantMeshModule;

    private final AddDevicesModule addDevicesModule;

    private final SupportAccessModule supportAccessModule;

    private UnclaimedDeviceAdditionSubcomponentImpl(
        InstantMeshModule instantMeshModuleParam,
        AddDevicesModule addDevicesModuleParam,
        SupportAccessModule supportAccessModuleParam,
        UnclaimedDeviceAddition unclaimedDeviceAdditionInstance) {

      this.instantMeshModule = instantMeshModuleParam;
      this.addDevicesModule = addDevicesModuleParam;
      this.supportAccessModule = supportAccessModuleParam;
    }

    /**
     * Same order as AddDeviceOptionsScreen without ModelsVM: base members, DataManager,
     * InstantMeshVM, AddDevicesVM.
     */
    private UnclaimedDeviceAddition injectUnclaimedDeviceAddition(
        UnclaimedDeviceAddition instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      UnclaimedDeviceAddition_MembersInjector.injectDataManager(instance, dataManager.get());
      UnclaimedDeviceAddition_MembersInjector.injectInstantMeshVM(instance, instantMeshVM());
      UnclaimedDeviceAddition_MembersInjector.injectAddDevicesVM(instance, addDevicesVM());
      return instance;
    }

    private InstantMeshVM instantMeshVM() {
      return InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory
          .provideWifiViewModel$app_prodRelease(
              instantMeshModule, application, dataManager.get(), schedulerProvider.get());
    }

    private AddDevicesVM addDevicesVM() {
      return AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory
          .provideAddDevicesVM$app_prodRelease(
              addDevicesModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    @Override
    public void inject(UnclaimedDeviceAddition activity) {
      injectUnclaimedDeviceAddition(activity);
    }
  }

  private final class AddNetworkScreenSubcomponentImpl
      implements ActivityBuilder_BindAddNetworkScreen.AddNetworkScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;
  }
}
