package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.br.brtraffic.BrTrafficFragment;
import com.android.netgeargenie.br.brtraffic.BrTrafficFragment_MembersInjector;
import com.android.netgeargenie.br.brtraffic.BrTrafficModule;
import com.android.netgeargenie.br.brtraffic.BrTrafficModule_ProvideBrStatisticsVMFactory;
import com.android.netgeargenie.br.brtraffic.BrTrafficVM;
import com.android.netgeargenie.br.statistics.BrStatisticsFragment;
import com.android.netgeargenie.br.statistics.BrStatisticsFragment_MembersInjector;
import com.android.netgeargenie.br.statistics.BrStatisticsModule;
import com.android.netgeargenie.br.statistics.BrStatisticsModule_ProvideBrStatisticsVMFactory;
import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDeviceToVpnModule;
import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDeviceToVpnModule_AddDeviceToVpnGroupVMFactory;
import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDeviceToVpnVM;
import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDevicesToVPN;
import com.android.netgeargenie.br.vpn.adddevicetovpn.AddDevicesToVPN_MembersInjector;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.connectedclientslist.ClientListModule;
import com.android.netgeargenie.connectedclientslist.ClientListModule_ProvideClientListVM$app_prodReleaseFactory;
import com.android.netgeargenie.connectedclientslist.ClientsListVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddDeviceToVpnFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrStatisticsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceDiscoveryMode;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFirmwareManagementActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthWiredFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMyFirebaseMessagingService;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSelectSwitchActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTrafficFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWiredSettingFragment;
import com.android.netgeargenie.fragment.HealthWiredFragment;
import com.android.netgeargenie.fragment.HealthWiredFragment_MembersInjector;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.pr.usage.PrUsageModule;
import com.android.netgeargenie.pr.usage.PrUsageModule_ProvidePrUsageVMFactory;
import com.android.netgeargenie.pr.usage.PrUsageVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.supportedmodels.ModelsModule;
import com.android.netgeargenie.supportedmodels.ModelsModule_ProvideModelsVMFactory;
import com.android.netgeargenie.supportedmodels.ModelsVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.view.DeviceDiscoveryMode;
import com.android.netgeargenie.view.DeviceDiscoveryMode_MembersInjector;
import com.android.netgeargenie.view.SelectSwitchActivity;
import com.android.netgeargenie.view.SelectSwitchActivity_MembersInjector;
import com.android.netgeargenie.wifi.WifiFragment;
import com.android.netgeargenie.wifi.WifiFragment_MembersInjector;
import com.android.netgeargenie.wifi.WifiModule;
import com.android.netgeargenie.wifi.WifiModule_ProvideWifiViewModelFactory;
import com.android.netgeargenie.wifi.WifiVM;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancingModule;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancingModule_ProvideLoadBalancingModel$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancingVM;
import com.android.netgeargenie.wifi.urlfiltering.UrlFilteringModule;
import com.android.netgeargenie.wifi.urlfiltering.UrlFilteringModule_ProvideUrlFilteringViewModelFactory;
import com.android.netgeargenie.wifi.urlfiltering.UrlFilteringVM;
import com.android.netgeargenie.wired.WiredPortScreenModule;
import com.android.netgeargenie.wired.WiredPortScreenModule_ProvideVlanListVMFactory;
import com.android.netgeargenie.wired.WiredPortScreensVm;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root of the dependency graph. Every nested subcomponent is a non-static inner class, so it reads
 * this object's providers and `application` directly instead of receiving copies.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Shared source of the data layer. Each subcomponent calls get() on it every time it needs one,
   * so whether callers share one instance depends on this provider alone.
   */
  private Provider<DataManager> dataManager;

  /**
   * Passed into every view-model provide method below, next to the data manager, so view models
   * never pick their own threads.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * Factories for subcomponents whose implementation is not nested in this class. They are held as
   * providers so they can be looked up by type without being built ahead of time.
   */
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactory;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactory;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactory;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory>
      devicesFragmentSubcomponentFactory;

  private Provider<ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory>
      myFirebaseMessagingServiceSubcomponentFactory;

  private Provider<ActivityBuilder_BindFirmwareManagementActivity.FirmwareManagementActivitySubcomponent.Factory>
      firmwareManagementActivitySubcomponentFactory;

  /**
   * Handed to every view-model provide method below. It is final, so all subcomponents see the
   * same application for the component's whole lifetime.
   */
  private final Application application;

  /**
   * Injects a DeviceDiscoveryMode screen. One instance is made per create() call, so the four
   * modules below belong to that screen alone.
   */
  private final class DeviceDiscoveryModeSubcomponentImpl
      implements ActivityBuilder_BindDeviceDiscoveryMode.DeviceDiscoveryModeSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final ModelsModule modelsModule;

    private final InstantMeshModule instantMeshModule;

    private final AddDevicesModule addDevicesModule;

    /**
     * Nothing is cached here: every call runs the module's provide method again with fresh get()
     * results. Calling an accessor twice during one injection could therefore hand out two
     * different view models.
     */
    private AddDevicesVM addDevicesVM() {
      return AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory
          .provideAddDevicesVM$app_prodRelease(
              addDevicesModule, application, dataManager.get(), schedulerProvider.get());
    }

    private InstantMeshVM instantMeshVM() {
      return InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory
          .provideWifiViewModel$app_prodRelease(
              instantMeshModule, application, dataManager.get(), schedulerProvider.get());
    }

    private ModelsVM modelsVM() {
      return ModelsModule_ProvideModelsVMFactory.provideModelsVM(
          modelsModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Fills every injectable member of the given screen and returns the same object. Callers rely
     * on the argument being complete when this returns.
     */
    private DeviceDiscoveryMode injectDeviceDiscoveryMode(DeviceDiscoveryMode instance) {
      // Members declared on the base activity are set before those of the subclass. Code in the
      // subclass may then assume the base fields are already in place.
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      DeviceDiscoveryMode_MembersInjector.injectModelsVM(instance, modelsVM());
      DeviceDiscoveryMode_MembersInjector.injectInstantMeshVM(instance, instantMeshVM());
      // The data manager is set twice, once through the base-class field and once through this
      // class's own field. Both come from the same provider, but each comes from a separate get()
      // call.
      DeviceDiscoveryMode_MembersInjector.injectDataManager(instance, dataManager.get());
      DeviceDiscoveryMode_MembersInjector.injectAddDevicesVM(instance, addDevicesVM());
      return instance;
    }

    /**
     * Parameters arrive in a different order than the fields are assigned. Assignment is by name,
     * so only the types at the call site in the factory must line up. The screen argument is
     * accepted but not stored.
     */
    private DeviceDiscoveryModeSubcomponentImpl(
        ModelsModule modelsModuleParam,
        InstantMeshModule instantMeshModuleParam,
        AddDevicesModule addDevicesModuleParam,
        SupportAccessModule supportAccessModuleParam,
        DeviceDiscoveryMode deviceDiscoveryMode) {
      this.supportAccessModule = supportAccessModuleParam;
      this.modelsModule = modelsModuleParam;
      this.instantMeshModule = instantMeshModuleParam;
      this.addDevicesModule = addDevicesModuleParam;
    }

    @Override
    public void inject(DeviceDiscoveryMode deviceDiscoveryMode) {
      injectDeviceDiscoveryMode(deviceDiscoveryMode);
    }
  }

  /**
   * Builds a DeviceDiscoveryMode subcomponent for one screen instance.
   */
  private final class DeviceDiscoveryModeSubcomponentFactory
      implements ActivityBuilder_BindDeviceDiscoveryMode.DeviceDiscoveryModeSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindDeviceDiscoveryMode.DeviceDiscoveryModeSubcomponent create(
        DeviceDiscoveryMode deviceDiscoveryMode) {
      // A null screen fails here with a NullPointerException, before any module is built or any
      // injection starts.
      Preconditions.checkNotNull(deviceDiscoveryMode);
      // New module objects are made on every call, so no module state carries over from one screen
      // instance to the next.
      return new DeviceDiscoveryModeSubcomponentImpl(
          new ModelsModule(),
          new InstantMeshModule(),
          new AddDevicesModule(),
          new SupportAccessModule(),
          deviceDiscoveryMode);
    }
  }

  /**
   * Injects a BrStatisticsFragment with its statistics and usage view models. Both come from
   * modules owned by this subcomponent instance.
   */
  private final class BrStatisticsFragmentSubcomponentImpl
      implements ActivityBuilder_BindBrStatisticsFragment.BrStatisticsFragmentSubcomponent {
    private final BrStatisticsModule brStatisticsModule;

    private final PrUsageModule prUsageModule;

    private Object brStatisticsVM() {
      return BrStatisticsModule_ProvideBrStatisticsVMFactory.provideBrStatisticsVM(
          brStatisticsModule, application, dataManager.get(), schedulerProvider.get());
    }

    private PrUsageVM prUsageVM() {
      return PrUsageModule_ProvidePrUsageVMFactory.providePrUsageVM(
          prUsageModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * The statistics view model is set before the usage view model. Each is built on demand from
     * the current providers.
     */
    private BrStatisticsFragment injectBrStatisticsFragment(BrStatisticsFragment instance) {
      BrStatisticsFragment_MembersInjector.injectBrStatisticsVM(instance, brStatisticsVM());
      BrStatisticsFragment_MembersInjector.injectPrUsageVM(instance, prUsageVM());
      return instance;
    }

    private BrStatisticsFragmentSubcomponentImpl(
        BrStatisticsModule brStatisticsModuleParam,
        PrUsageModule prUsageModuleParam,
        BrStatisticsFragment brStatisticsFragment) {
      this.brStatisticsModule = brStatisticsModuleParam;
      this.prUsageModule = prUsageModuleParam;
    }

    @Override
    public void inject(BrStatisticsFragment brStatisticsFragment) {
      injectBrStatisticsFragment(brStatisticsFragment);
    }
  }

  /**
   * Rejects a null fragment, then pairs it with new modules so that each fragment gets its own
   * subcomponent.
   */
  private final class BrStatisticsFragmentSubcomponentFactory
      implements ActivityBuilder_BindBrStatisticsFragment.BrStatisticsFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindBrStatisticsFragment.BrStatisticsFragmentSubcomponent create(
        BrStatisticsFragment brStatisticsFragment) {
      Preconditions.checkNotNull(brStatisticsFragment);
      return new BrStatisticsFragmentSubcomponentImpl(
          new BrStatisticsModule(), new PrUsageModule(), brStatisticsFragment);
    }
  }

  /**
   * Injects a BrTrafficFragment with a single view model from its own BrTrafficModule.
   */
  private final class BrTrafficFragmentSubcomponentImpl
      implements ActivityBuilder_BindTrafficFragment.BrTrafficFragmentSubcomponent {
    private final BrTrafficModule brTrafficModule;

    /**
     * Despite the factory's method name, the value returned here is typed BrTrafficVM and goes
     * only to the traffic fragment.
     */
    private BrTrafficVM brTrafficVM() {
      return BrTrafficModule_ProvideBrStatisticsVMFactory.provideBrStatisticsVM(
          brTrafficModule, application, dataManager.get(), schedulerProvider.get());
    }

    private BrTrafficFragmentSubcomponentImpl(
        BrTrafficModule brTrafficModuleParam, BrTrafficFragment brTrafficFragment) {
      this.brTrafficModule = brTrafficModuleParam;
    }

    private BrTrafficFragment injectBrTrafficFragment(BrTrafficFragment instance) {
      BrTrafficFragment_MembersInjector.injectBrTrafficVM(instance, brTrafficVM());
      return instance;
    }

    @Override
    public void inject(BrTrafficFragment brTrafficFragment) {
      injectBrTrafficFragment(brTrafficFragment);
    }
  }

  private final class BrTrafficFragmentSubcomponentFactory
      implements ActivityBuilder_BindTrafficFragment.BrTrafficFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindTrafficFragment.BrTrafficFragmentSubcomponent create(
        BrTrafficFragment brTrafficFragment) {
      Preconditions.checkNotNull(brTrafficFragment);
      return new BrTrafficFragmentSubcomponentImpl(new BrTrafficModule(), brTrafficFragment);
    }
  }

  /**
   * Needs no module: the only member it sets is the shared data manager.
   */
  private final class HealthWiredFragmentSubcomponentImpl
      implements ActivityBuilder_BindHealthWiredFragment.HealthWiredFragmentSubcomponent {
    private HealthWiredFragment injectHealthWiredFragment(HealthWiredFragment instance) {
      HealthWiredFragment_MembersInjector.injectDataManager(instance, dataManager.get());
      return instance;
    }

    /**
     * The fragment is checked in the factory but never kept, so this subcomponent holds no
     * reference to the screen it injects.
     */
    private HealthWiredFragmentSubcomponentImpl(HealthWiredFragment healthWiredFragment) {}

    @Override
    public void inject(HealthWiredFragment healthWiredFragment) {
      injectHealthWiredFragment(healthWiredFragment);
    }
  }

  private final class HealthWiredFragmentSubcomponentFactory
      implements ActivityBuilder_BindHealthWiredFragment.HealthWiredFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindHealthWiredFragment.HealthWiredFragmentSubcomponent create(
        HealthWiredFragment healthWiredFragment) {
      Preconditions.checkNotNull(healthWiredFragment);
      return new HealthWiredFragmentSubcomponentImpl(healthWiredFragment);
    }
  }

  /**
   * Injects a WifiFragment with five view models, each built from its own module that this
   * subcomponent owns.
   */
  private final class WifiFragmentSubcomponentImpl
      implements ActivityBuilder_BindWifiFragment.WifiFragmentSubcomponent {
    private final WifiModule wifiModule;

    private final UrlFilteringModule urlFilteringModule;

    private final NetworkDeviceListModule networkDeviceListModule;

    private final LoadBalancingModule loadBalancingModule;

    private final ClientListModule clientListModule;

    private ClientsListVM clientsListVM() {
      return ClientListModule_ProvideClientListVM$app_prodReleaseFactory.provideClientListVM$app_prodRelease(
          clientListModule, application, dataManager.get(), schedulerProvider.get());
    }

    private LoadBalancingVM loadBalancingVM() {
      return LoadBalancingModule_ProvideLoadBalancingModel$app_prodReleaseFactory
          .provideLoadBalancingModel$app_prodRelease(
              loadBalancingModule, application, dataManager.get(), schedulerProvider.get());
    }

    private NetworkDeviceListVM networkDeviceListVM() {
      return NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory
          .provideNetworkDeviceListViewModel(
              networkDeviceListModule, application, dataManager.get(), schedulerProvider.get());
    }

    private UrlFilteringVM urlFilteringVM() {
      return UrlFilteringModule_ProvideUrlFilteringViewModelFactory.provideUrlFilteringViewModel(
          urlFilteringModule, application, dataManager.get(), schedulerProvider.get());
    }

    private WifiVM wifiVM() {
      return WifiModule_ProvideWifiViewModelFactory.provideWifiViewModel(
          wifiModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * The data manager is set first and the view models after it. Every view model is built on
     * demand, so each inject() call gives the fragment new provider results.
     */
    private WifiFragment injectWifiFragment(WifiFragment instance) {
      WifiFragment_MembersInjector.injectDataManager(instance, dataManager.get());
      WifiFragment_MembersInjector.injectWifiVM(instance, wifiVM());
      WifiFragment_MembersInjector.injectUrlFilteringVM(instance, urlFilteringVM());
      WifiFragment_MembersInjector.injectNetworkDeviceListVM(instance, networkDeviceListVM());
      WifiFragment_MembersInjector.injectLoadBalancingVM(instance, loadBalancingVM());
      WifiFragment_MembersInjector.injectClientsListVM(instance, clientsListVM());
      return instance;
    }

    /**
     * As with the other subcomponents, the parameter order differs from the field order. The
     * factory passes modules by position, so reordering these parameters means updating that call
     * as well.
     */
    private WifiFragmentSubcomponentImpl(
        WifiModule wifiModuleParam,
        NetworkDeviceListModule networkDeviceListModuleParam,
        UrlFilteringModule urlFilteringModuleParam,
        LoadBalancingModule loadBalancingModuleParam,
        ClientListModule clientListModuleParam,
        WifiFragment wifiFragment) {
      this.wifiModule = wifiModuleParam;
      this.urlFilteringModule = urlFilteringModuleParam;
      this.networkDeviceListModule = networkDeviceListModuleParam;
      this.loadBalancingModule = loadBalancingModuleParam;
      this.clientListModule = clientListModuleParam;
    }

    @Override
    public void inject(WifiFragment wifiFragment) {
      injectWifiFragment(wifiFragment);
    }
  }

  private final class WifiFragmentSubcomponentFactory
      implements ActivityBuilder_BindWifiFragment.WifiFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindWifiFragment.WifiFragmentSubcomponent create(WifiFragment wifiFragment) {
      Preconditions.checkNotNull(wifiFragment);
      return new WifiFragmentSubcomponentImpl(
          new WifiModule(),
          new NetworkDeviceListModule(),
          new UrlFilteringModule(),
          new LoadBalancingModule(),
          new ClientListModule(),
          wifiFragment);
    }
  }

  /**
   * Injects the AddDevicesToVPN screen. It repeats the base-activity wiring used by the other
   * activity subcomponents, with its own SupportAccessModule.
   */
  private final class AddDevicesToVPNSubcomponentImpl
      implements ActivityBuilder_BindAddDeviceToVpnFragment.AddDevicesToVPNSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final AddDeviceToVpnModule addDeviceToVpnModule;

    private AddDeviceToVpnVM addDeviceToVpnVM() {
      return AddDeviceToVpnModule_AddDeviceToVpnGroupVMFactory.addDeviceToVpnGroupVM(
          addDeviceToVpnModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Base-activity members come first, matching DeviceDiscoveryMode and SelectSwitchActivity,
     * then the VPN view model is set.
     */
    private AddDevicesToVPN injectAddDevicesToVPN(AddDevicesToVPN instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      AddDevicesToVPN_MembersInjector.injectMAddDeviceToVpnVM(instance, addDeviceToVpnVM());
      return instance;
    }

    private AddDevicesToVPNSubcomponentImpl(
        AddDeviceToVpnModule addDeviceToVpnModuleParam,
        SupportAccessModule supportAccessModuleParam,
        AddDevicesToVPN addDevicesToVPN) {
      this.supportAccessModule = supportAccessModuleParam;
      this.addDeviceToVpnModule = addDeviceToVpnModuleParam;
    }

    @Override
    public void inject(AddDevicesToVPN addDevicesToVPN) {
      injectAddDevicesToVPN(addDevicesToVPN);
    }
  }

  /**
   * Each create() call pairs the screen with new AddDeviceToVpn and SupportAccess modules, after a
   * null check on the screen.
   */
  private final class AddDevicesToVPNSubcomponentFactory
      implements ActivityBuilder_BindAddDeviceToVpnFragment.AddDevicesToVPNSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAddDeviceToVpnFragment.AddDevicesToVPNSubcomponent create(
        AddDevicesToVPN addDevicesToVPN) {
      Preconditions.checkNotNull(addDevicesToVPN);
      return new AddDevicesToVPNSubcomponentImpl(
          new AddDeviceToVpnModule(), new SupportAccessModule(), addDevicesToVPN);
    }
  }

  /**
   * Injects SelectSwitchActivity with the base-activity members and a WiredPortScreensVm from its
   * own WiredPortScreenModule.
   */
  private final class SelectSwitchActivitySubcomponentImpl
      implements ActivityBuilder_BindSelectSwitchActivity.SelectSwitchActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final WiredPortScreenModule wiredPortScreenModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    private WiredPortScreensVm wiredPortScreensVm() {
      return WiredPortScreenModule_ProvideVlanListVMFactory.provideVlanListVM(
          wiredPortScreenModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Same order as the other activity injectors: the base-class data manager and support view
     * model first, then this screen's own view model.
     */
    private SelectSwitchActivity injectSelectSwitchActivity(SelectSwitchActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      SelectSwitchActivity_MembersInjector.injectWiredPortScreensVm(instance, wiredPortScreensVm());
      return instance;
    }

    private SelectSwitchActivitySubcomponentImpl(
        WiredPortScreenModule wiredPortScreenModuleParam,
        SupportAccessModule supportAccessModuleParam,
        SelectSwitchActivity selectSwitchActivity) {
      this.supportAccessModule = supportAccessModuleParam;
      this.wiredPortScreenModule = wiredPortScreenModuleParam;
    }

    @Override
    public void inject(SelectSwitchActivity selectSwitchActivity) {
      injectSelectSwitchActivity(selectSwitchActivity);
    }
  }

  /**
   * A null activity throws before any module is built. Otherwise the activity gets new
   * WiredPortScreen and SupportAccess modules.
   */
  private final class SelectSwitchActivitySubcomponentFactory
      implements ActivityBuilder_BindSelectSwitchActivity.SelectSwitchActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSelectSwitchActivity.SelectSwitchActivitySubcomponent create(
        SelectSwitchActivity selectSwitchActivity) {
      Preconditions.checkNotNull(selectSwitchActivity);
      return new SelectSwitchActivitySubcomponentImpl(
          new WiredPortScreenModule(), new SupportAccessModule(), selectSwitchActivity);
    }
  }

  private final class WiredSettingsSubcomponentImpl
      implements ActivityBuilder_BindWiredSettingFragment.WiredSettingsSubcomponent {
    private NetworkDeviceListModule networkDeviceListModule;

    private WiredPortScreenModule wiredPortScreenModule;

    private NetworkDeviceListVM networkDeviceListVM() {
      return NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory
          .provideNetworkDeviceListViewModel(
              networkDeviceListModule, application, dataManager.get(), schedulerProvider.get());
    }

    private WiredPortScreensVm wiredPortScreensVm() {
      return WiredPortScreenModule_ProvideVlanListVMFactory.provideVlanListVM(
          wiredPortScreenModule, application, dataManager.get(), schedulerProvider.get());
    }
  }
}
