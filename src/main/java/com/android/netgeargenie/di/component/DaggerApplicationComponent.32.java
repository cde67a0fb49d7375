package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindADDStaticRoute;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAboutScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrAttachedDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceDiscoveryMode;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFastRoamingActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFirmwareManagementActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMyFirebaseMessagingService;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouteGatewayConfig;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouteVLANConfig;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouteVLANList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRoutingVLANList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindStaticRouteVLANList;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.staticroute.ADDStaticRouteActivity;
import com.android.netgeargenie.staticroute.ADDStaticRouteActivity_MembersInjector;
import com.android.netgeargenie.staticroute.DefaultStaticRouteActivity;
import com.android.netgeargenie.staticroute.DefaultStaticRouteActivity_MembersInjector;
import com.android.netgeargenie.staticroute.GatewayConfigModule;
import com.android.netgeargenie.staticroute.GatewayConfigModule_ProvideGatewayConfigVMFactory;
import com.android.netgeargenie.staticroute.GatewayConfigurationViewModel;
import com.android.netgeargenie.staticroute.RoutingActivity;
import com.android.netgeargenie.staticroute.RoutingActivity_MembersInjector;
import com.android.netgeargenie.staticroute.RoutingGatewayActivity;
import com.android.netgeargenie.staticroute.RoutingGatewayActivity_MembersInjector;
import com.android.netgeargenie.staticroute.RoutingVLANConfiguration;
import com.android.netgeargenie.staticroute.RoutingVLANConfigurationModule;
import com.android.netgeargenie.staticroute.RoutingVLANConfigurationModule_ProvideRoutingConfigVLANVMFactory;
import com.android.netgeargenie.staticroute.RoutingVLANConfigurationViewModel;
import com.android.netgeargenie.staticroute.RoutingVLANConfiguration_MembersInjector;
import com.android.netgeargenie.staticroute.RoutingVLANViewModel;
import com.android.netgeargenie.staticroute.RoutingVLANViewModule;
import com.android.netgeargenie.staticroute.RoutingVLANViewModule_ProvideRoutingVLANVMFactory;
import com.android.netgeargenie.staticroute.StaticRouteModule;
import com.android.netgeargenie.staticroute.StaticRouteModule_ProvideStaticRouteVMFactory;
import com.android.netgeargenie.staticroute.StaticRouteViewModel;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.view.VLANListScreen;
import com.android.netgeargenie.view.VLANListScreen_MembersInjector;
import com.android.netgeargenie.vlan.VlanListModule;
import com.android.netgeargenie.vlan.VlanListModule_ProvideVlanListVMFactory;
import com.android.netgeargenie.vlan.VlanListVM;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule_ProvideViewModelFactory;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListVM;
import com.android.netgeargenie.wifi.fastroaming.FastRoaming;
import com.android.netgeargenie.wifi.fastroaming.FastRoamingModule;
import com.android.netgeargenie.wifi.fastroaming.FastRoamingModule_ProvideWifiViewModelFactory;
import com.android.netgeargenie.wifi.fastroaming.FastRoamingVM;
import com.android.netgeargenie.wifi.fastroaming.FastRoaming_MembersInjector;
import com.android.netgeargenie.wired.WiredPortScreenModule;
import com.android.netgeargenie.wired.WiredPortScreenModule_ProvideVlanListVMFactory;
import com.android.netgeargenie.wired.WiredPortScreensVm;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Application-wide component. It holds one factory provider per subcomponent type, the shared
 * DataManager and SchedulerProvider providers, and the Application that every view-model provide
 * method below receives.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Provider of the factory that creates a SplashActivitySubcomponent. The other factory-provider
   * fields follow the same pattern for their own types.
   */
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindFirmwareManagementActivity.FirmwareManagementActivitySubcomponent.Factory>
      firmwareManagementActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAboutScreen.AboutScreenSubcomponent.Factory>
      aboutScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory>
      myFirebaseMessagingServiceSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory>
      devicesFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindBrAttachedDevicesFragment.BrAttachedDevicesFragmentSubcomponent.Factory>
      brAttachedDevicesFragmentSubcomponentFactoryProvider;

  /**
   * Read on every view-model build and every injection. Each .get() call goes through the
   * provider.
   */
  private Provider<DataManager> dataManagerProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * Passed as the Application argument to every view-model provide method in the subcomponents.
   */
  private final Application application;

  /**
   * Subcomponent for ADDStaticRouteActivity. It is an inner (non-static) class so its view-model
   * methods can reach the outer component's application, data manager and scheduler providers.
   */
  private final class StaticRouteSubcomponentImpl
      implements ActivityBuilder_BindADDStaticRoute.ADDStaticRouteActivitySubcomponent {
    private final StaticRouteModule staticRouteModule;

    private final SupportAccessModule supportAccessModule;

    private StaticRouteSubcomponentImpl(
        StaticRouteModule staticRouteModuleParam,
        SupportAccessModule supportAccessModuleParam,
        ADDStaticRouteActivity activity) {
      this.supportAccessModule = supportAccessModuleParam;
      this.staticRouteModule = staticRouteModuleParam;
    }

    private StaticRouteViewModel staticRouteViewModel() {
      // Nothing is cached here. Every call runs the module's provide method again, so two calls
      // yield two separate view models. DataManager and SchedulerProvider are read from the outer
      // component's providers on each call, so whether those are shared depends on how the
      // providers were set up.
      return StaticRouteModule_ProvideStaticRouteVMFactory.provideStaticRouteVM(staticRouteModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Same pattern as above: a new SupportAccessVM on every call, built from this subcomponent's
     * own SupportAccessModule.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * The returned instance is discarded; only the field assignments matter.
     */
    @Override
    public void inject(ADDStaticRouteActivity activity) {
      injectADDStaticRouteActivity(activity);
    }

    /**
     * Base-class members are injected first, then the activity's own static-route view model. The
     * instance passed in is returned unchanged apart from its fields.
     */
    private ADDStaticRouteActivity injectADDStaticRouteActivity(ADDStaticRouteActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      ADDStaticRouteActivity_MembersInjector.injectMStaticRouteViewModel(instance, staticRouteViewModel());
      return instance;
    }
  }

  private final class StaticRouteSubcomponentFactory
      implements ActivityBuilder_BindADDStaticRoute.ADDStaticRouteActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindADDStaticRoute.ADDStaticRouteActivitySubcomponent create(ADDStaticRouteActivity activity) {
      // A null activity is rejected here with a NullPointerException, so a subcomponent is never
      // built without its target.
      Preconditions.checkNotNull(activity);
      // Each create call gets fresh module instances, so nothing built by one subcomponent is
      // reused by another, even for the same activity class.
      return new StaticRouteSubcomponentImpl(new StaticRouteModule(), new SupportAccessModule(), activity);
    }
  }

  /**
   * Subcomponent for RoutingGatewayActivity. It pairs a GatewayConfigModule with its own
   * SupportAccessModule.
   */
  private final class RoutingGatewaySubcomponentImpl
      implements ActivityBuilder_BindRouteGatewayConfig.RoutingGatewayActivitySubcomponent {
    private final GatewayConfigModule gatewayConfigModule;

    private final SupportAccessModule supportAccessModule;

    private RoutingGatewaySubcomponentImpl(
        GatewayConfigModule gatewayConfigModuleParam,
        SupportAccessModule supportAccessModuleParam,
        RoutingGatewayActivity activity) {
      this.supportAccessModule = supportAccessModuleParam;
      this.gatewayConfigModule = gatewayConfigModuleParam;
    }

    private GatewayConfigurationViewModel gatewayConfigurationViewModel() {
      return GatewayConfigModule_ProvideGatewayConfigVMFactory.provideGatewayConfigVM(gatewayConfigModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessViewModel() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    @Override
    public void inject(RoutingGatewayActivity activity) {
      injectRoutingGatewayActivity(activity);
    }

    /**
     * Base-class fields go first, then the gateway configuration view model. Each view model is
     * created once per injection.
     */
    private RoutingGatewayActivity injectRoutingGatewayActivity(
        RoutingGatewayActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessViewModel());
      RoutingGatewayActivity_MembersInjector.injectMGatewayConfigViewModel(instance, gatewayConfigurationViewModel());
      return instance;
    }
  }

  private final class RoutingGatewaySubcomponentFactory
      implements ActivityBuilder_BindRouteGatewayConfig.RoutingGatewayActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindRouteGatewayConfig.RoutingGatewayActivitySubcomponent create(RoutingGatewayActivity activity) {
      // A null activity throws here, before any module is created.
      Preconditions.checkNotNull(activity);
      return new RoutingGatewaySubcomponentImpl(new GatewayConfigModule(), new SupportAccessModule(), activity);
    }
  }

  /**
   * Subcomponent for RoutingVLANConfiguration. Its view model comes from
   * RoutingVLANConfigurationModule via provideRoutingConfigVLANVM.
   */
  private final class RoutingVLANConfigurationSubcomponentImpl
      implements ActivityBuilder_BindRouteVLANConfig.RoutingVLANConfigurationSubcomponent {
    private final RoutingVLANConfigurationModule routingVLANConfigurationModule;

    private final SupportAccessModule supportAccessModule;

    private RoutingVLANConfigurationSubcomponentImpl(
        RoutingVLANConfigurationModule routingVLANConfigurationModuleParam,
        SupportAccessModule supportAccessModuleParam,
        RoutingVLANConfiguration configuration) {
      this.supportAccessModule = supportAccessModuleParam;
      this.routingVLANConfigurationModule = routingVLANConfigurationModuleParam;
    }

    private RoutingVLANConfigurationViewModel routingVLANConfigurationViewModel() {
      return RoutingVLANConfigurationModule_ProvideRoutingConfigVLANVMFactory.provideRoutingConfigVLANVM(routingVLANConfigurationModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessViewModel() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    @Override
    public void inject(RoutingVLANConfiguration configuration) {
      injectRoutingVLANConfiguration(configuration);
    }

    /**
     * The DataManager and SupportAccessVM base fields are set before
     * RoutingVLANConfigurationViewModel.
     */
    private RoutingVLANConfiguration injectRoutingVLANConfiguration(
        RoutingVLANConfiguration instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessViewModel());
      RoutingVLANConfiguration_MembersInjector.injectMRoutingVLANConfigurationViewModel(instance, routingVLANConfigurationViewModel());
      return instance;
    }
  }

  private final class RoutingVLANConfigurationSubcomponentFactory
      implements ActivityBuilder_BindRouteVLANConfig.RoutingVLANConfigurationSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindRouteVLANConfig.RoutingVLANConfigurationSubcomponent create(RoutingVLANConfiguration configuration) {
      // A null configuration throws here, so the subcomponent always has a target.
      Preconditions.checkNotNull(configuration);
      return new RoutingVLANConfigurationSubcomponentImpl(new RoutingVLANConfigurationModule(), new SupportAccessModule(), configuration);
    }
  }

  /**
   * DefaultStaticRouteActivity, RoutingActivity and VLANListScreen all use RoutingVLANViewModule.
   * Each create call still gets its own module instance and its own RoutingVLANViewModel.
   */
  private final class DefaultStaticRouteSubcomponentImpl
      implements ActivityBuilder_BindStaticRouteVLANList.DefaultStaticRouteActivitySubcomponent {
    private final RoutingVLANViewModule routingVLANViewModule;

    private final SupportAccessModule supportAccessModule;

    private DefaultStaticRouteSubcomponentImpl(
        RoutingVLANViewModule routingVLANViewModuleParam,
        SupportAccessModule supportAccessModuleParam,
        DefaultStaticRouteActivity activity) {
      this.supportAccessModule = supportAccessModuleParam;
      this.routingVLANViewModule = routingVLANViewModuleParam;
    }

    private RoutingVLANViewModel routingVLANViewModel() {
      return RoutingVLANViewModule_ProvideRoutingVLANVMFactory.provideRoutingVLANVM(routingVLANViewModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessViewModel() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    @Override
    public void inject(DefaultStaticRouteActivity activity) {
      injectDefaultStaticRouteActivity(activity);
    }

    /**
     * Base-class fields are set first, then the routing VLAN view model, one new instance per
     * injection.
     */
    private DefaultStaticRouteActivity injectDefaultStaticRouteActivity(
        DefaultStaticRouteActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessViewModel());
      DefaultStaticRouteActivity_MembersInjector.injectRoutingVLANViewModel(instance, routingVLANViewModel());
      return instance;
    }
  }

  private final class DefaultStaticRouteSubcomponentFactory
      implements ActivityBuilder_BindStaticRouteVLANList.DefaultStaticRouteActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindStaticRouteVLANList.DefaultStaticRouteActivitySubcomponent create(
        DefaultStaticRouteActivity activity) {
      // Null is rejected here; the modules are created only after the check passes.
      Preconditions.checkNotNull(activity);
      return new DefaultStaticRouteSubcomponentImpl(new RoutingVLANViewModule(), new SupportAccessModule(), activity);
    }
  }

  /**
   * Subcomponent for RoutingActivity. Apart from the activity type, it is built the same way as
   * the default static route subcomponent.
   */
  private final class RoutingActivitySubcomponentImpl
      implements ActivityBuilder_BindRouteVLANList.RoutingActivitySubcomponent {
    private final RoutingVLANViewModule routingVLANViewModule;

    private final SupportAccessModule supportAccessModule;

    private RoutingActivitySubcomponentImpl(
        RoutingVLANViewModule routingVLANViewModuleParam,
        SupportAccessModule supportAccessModuleParam,
        RoutingActivity activity) {
      this.supportAccessModule = supportAccessModuleParam;
      this.routingVLANViewModule = routingVLANViewModuleParam;
    }

    private RoutingVLANViewModel routingVLANViewModel() {
      return RoutingVLANViewModule_ProvideRoutingVLANVMFactory.provideRoutingVLANVM(routingVLANViewModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessViewModel() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    @Override
    public void inject(RoutingActivity activity) {
      injectRoutingActivity(activity);
    }

    /**
     * Same order as the other activities: base-class fields first, then the activity's own
     * RoutingVLANViewModel.
     */
    private RoutingActivity injectRoutingActivity(RoutingActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessViewModel());
      RoutingActivity_MembersInjector.injectRoutingVLANViewModel(instance, routingVLANViewModel());
      return instance;
    }
  }

  private final class RoutingActivitySubcomponentFactory implements ActivityBuilder_BindRouteVLANList.RoutingActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindRouteVLANList.RoutingActivitySubcomponent create(RoutingActivity activity) {
      // A null activity throws before the modules are built.
      Preconditions.checkNotNull(activity);
      return new RoutingActivitySubcomponentImpl(new RoutingVLANViewModule(), new SupportAccessModule(), activity);
    }
  }

  /**
   * The largest subcomponent. VLANListScreen takes five view models plus a fragment injector, each
   * module being a fresh instance per screen.
   */
  private final class VLANListScreenSubcomponentImpl
      implements ActivityBuilder_BindRoutingVLANList.VLANListScreenSubcomponent {
    private final RoutingVLANViewModule routingVLANViewModule;

    private final VlanListModule vlanListModule;

    private final WiredPortScreenModule wiredPortScreenModule;

    private final VlanNetworkListModule vlanNetworkListModule;

    private final NetworkDeviceListModule networkDeviceListModule;

    private final SupportAccessModule supportAccessModule;

    /**
     * Fields are assigned in a different order than the parameters. The order has no effect
     * because each assignment is independent.
     */
    private VLANListScreenSubcomponentImpl(
        VlanListModule vlanListModuleParam,
        RoutingVLANViewModule routingVLANViewModuleParam,
        WiredPortScreenModule wiredPortScreenModuleParam,
        VlanNetworkListModule vlanNetworkListModuleParam,
        NetworkDeviceListModule networkDeviceListModuleParam,
        SupportAccessModule supportAccessModuleParam,
        VLANListScreen screen) {
      this.supportAccessModule = supportAccessModuleParam;
      this.routingVLANViewModule = routingVLANViewModuleParam;
      this.vlanListModule = vlanListModuleParam;
      this.wiredPortScreenModule = wiredPortScreenModuleParam;
      this.vlanNetworkListModule = vlanNetworkListModuleParam;
      this.networkDeviceListModule = networkDeviceListModuleParam;
    }

    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> dispatchingFragmentInjector() {
      // A new fragment injector is built on every call. It is keyed by fragment class through the
      // outer component's map. The string-keyed map is empty, so a fragment whose class has no
      // entry in the class map cannot be injected through it, and inject() throws for that
      // fragment.
      return DispatchingAndroidInjector_Factory.newInstance(DaggerApplicationComponent.this.mapOfClassOfAndProviderOfFactoryOf(), Collections.emptyMap());
    }

    private NetworkDeviceListVM networkDeviceListViewModel() {
      return NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory.provideNetworkDeviceListViewModel(networkDeviceListModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private RoutingVLANViewModel routingVLANViewModel() {
      return RoutingVLANViewModule_ProvideRoutingVLANVMFactory.provideRoutingVLANVM(routingVLANViewModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessViewModel() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private VlanListVM vlanListViewModel() {
      return VlanListModule_ProvideVlanListVMFactory.provideVlanListVM(vlanListModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private VlanNetworkListVM vlanNetworkListViewModel() {
      return VlanNetworkListModule_ProvideViewModelFactory.provideViewModel(vlanNetworkListModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Despite the method name it shares with VlanListModule, this comes from WiredPortScreenModule
     * and returns a WiredPortScreensVm. It is injected as the screen's wired move-to-port view
     * model.
     */
    private WiredPortScreensVm wiredPortScreensViewModel() {
      return WiredPortScreenModule_ProvideVlanListVMFactory.provideVlanListVM(wiredPortScreenModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    @Override
    public void inject(VLANListScreen screen) {
      injectVLANListScreen(screen);
    }

    /**
     * Base-class fields (DataManager, SupportAccessVM) are set before this screen's own fields.
     * Each helper is called exactly once here, so one injection gives the screen one fresh
     * instance of each of its six view models plus one fragment injector.
     */
    private VLANListScreen injectVLANListScreen(VLANListScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessViewModel());
      VLANListScreen_MembersInjector.injectRoutingVLANViewModel(instance, routingVLANViewModel());
      VLANListScreen_MembersInjector.injectVlanListVM(instance, vlanListViewModel());
      VLANListScreen_MembersInjector.injectWiredMoveToPortScreensVm(instance, wiredPortScreensViewModel());
      VLANListScreen_MembersInjector.injectVlanNetworkListVM(instance, vlanNetworkListViewModel());
      VLANListScreen_MembersInjector.injectNetworkDeviceListVM(instance, networkDeviceListViewModel());
      VLANListScreen_MembersInjector.injectVlanNetworkListInjector(instance, dispatchingFragmentInjector());
      return instance;
    }
  }

  private final class VLANListScreenSubcomponentFactory implements ActivityBuilder_BindRoutingVLANList.VLANListScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindRoutingVLANList.VLANListScreenSubcomponent create(VLANListScreen screen) {
      // A null screen throws here, before six modules are allocated.
      Preconditions.checkNotNull(screen);
      // Arguments must follow the constructor's parameter order, where VlanListModule comes before
      // RoutingVLANViewModule. Every parameter has a distinct type, so a swap fails to compile
      // rather than misrouting a module.
      return new VLANListScreenSubcomponentImpl(new VlanListModule(), new RoutingVLANViewModule(), new WiredPortScreenModule(), new VlanNetworkListModule(), new NetworkDeviceListModule(), new SupportAccessModule(), screen);
    }
  }

  /**
   * Subcomponent for FastRoaming. Its FastRoamingVM comes from the module's provideWifiViewModel
   * method.
   */
  private final class FastRoamingSubcomponentImpl
      implements ActivityBuilder_BindFastRoamingActivity.FastRoamingSubcomponent {
    private final FastRoamingModule fastRoamingModule;

    private final SupportAccessModule supportAccessModule;

    private FastRoamingSubcomponentImpl(
        FastRoamingModule fastRoamingModuleParam,
        SupportAccessModule supportAccessModuleParam,
        FastRoaming roaming) {
      this.supportAccessModule = supportAccessModuleParam;
      this.fastRoamingModule = fastRoamingModuleParam;
    }

    private FastRoamingVM fastRoamingViewModel() {
      return FastRoamingModule_ProvideWifiViewModelFactory.provideWifiViewModel(fastRoamingModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessViewModel() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.schedulerProvider.get());
    }

    @Override
    public void inject(FastRoaming roaming) {
      injectFastRoaming(roaming);
    }

    /**
     * Base-class fields are set before the FastRoamingVM. A new view model is created on each
     * injection.
     */
    private FastRoaming injectFastRoaming(FastRoaming instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessViewModel());
      FastRoaming_MembersInjector.injectFastRoamingVM(instance, fastRoamingViewModel());
      return instance;
    }
  }

  private final class FastRoamingSubcomponentFactory implements ActivityBuilder_BindFastRoamingActivity.FastRoamingSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindFastRoamingActivity.FastRoamingSubcomponent create(FastRoaming roaming) {
      // A null instance throws here rather than during injection.
      Preconditions.checkNotNull(roaming);
      return new FastRoamingSubcomponentImpl(new FastRoamingModule(), new SupportAccessModule(), roaming);
    }
  }

  private final class DeviceDiscoveryModeSubcomponentImpl
      implements ActivityBuilder_BindDeviceDiscoveryMode.DeviceDiscoveryModeSubcomponent {
    private final SupportAccessModule supportAccessModule;
  }
}
