package com.android.netgeargenie.di.component;
import android.app.Application;

import com.android.netgeargenie.advancepoe.PowerManagement;
import com.android.netgeargenie.advancepoe.PowerManagementModule;
import com.android.netgeargenie.advancepoe.PowerManagementModule_ProvidePowerManVMFactory;
import com.android.netgeargenie.advancepoe.PowerManagementViewModel;
import com.android.netgeargenie.advancepoe.PowerManagement_MembersInjector;
import com.android.netgeargenie.br.health.BRHealthTrafficModule;
import com.android.netgeargenie.br.health.BRHealthTrafficModule_ProvideBrStatisticsVMFactory;
import com.android.netgeargenie.br.health.BRVpnGraphFragment;
import com.android.netgeargenie.br.health.BRVpnGraphFragment_MembersInjector;
import com.android.netgeargenie.br.health.BrHealthFragment;
import com.android.netgeargenie.br.health.BrHealthModule;
import com.android.netgeargenie.br.health.BrHealthModule_ProvideHelathTrafficVMFactory;
import com.android.netgeargenie.br.health.BrHealthTrafficFragment;
import com.android.netgeargenie.br.health.BrHealthTrafficFragment_MembersInjector;
import com.android.netgeargenie.br.health.BrHealthTrafficVM;
import com.android.netgeargenie.br.health.BrHealthVM;
import com.android.netgeargenie.br.router.RouterSettings;
import com.android.netgeargenie.br.router.RouterSettings_MembersInjector;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListModule;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListModule_ProvideVpnTunnelDetailVMFactory;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListVM;
import com.android.netgeargenie.configbackup.ConfigBackupListActivity;
import com.android.netgeargenie.configbackup.ConfigBackupModule;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindADDStaticRoute;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrHealth;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrHealthTraffic;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrHealthVpnGraph;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigBackupListActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceModeActivty;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPoweraMangement;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRadiusConf;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRouterList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSingleDeviceList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUrlFiltering;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeFragment;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeFragment_MembersInjector;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeModule;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeModule_ProvidesDeviceModeVMFactory;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeVM;
import com.android.netgeargenie.radiusconfiguration.RadiusConfiguartionVM;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationModule;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationModule_ProvideHelathTrafficVMFactory;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationScreen;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationScreen_MembersInjector;
import com.android.netgeargenie.rmadevices.fwcompatibility.FwCompatibilityModule;
import com.android.netgeargenie.singledevice.SingleDeviceList;
import com.android.netgeargenie.singledevice.SingleDeviceList_MembersInjector;
import com.android.netgeargenie.staticroute.StaticRouteModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.switchtoinsight.SwitchToInsightModeModule;
import com.android.netgeargenie.switchtoinsight.SwitchToInsightModeModule_ProvideswitchToInsightModeViewModelFactory;
import com.android.netgeargenie.switchtoinsight.SwitchToInsightModeVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;
import com.android.netgeargenie.wifi.urlfiltering.UrlFiltering;
import com.android.netgeargenie.wifi.urlfiltering.UrlFilteringModule;
import com.android.netgeargenie.wifi.urlfiltering.UrlFilteringModule_ProvideUrlFilteringViewModelFactory;
import com.android.netgeargenie.wifi.urlfiltering.UrlFilteringVM;
import com.android.netgeargenie.wifi.urlfiltering.UrlFiltering_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-level component. It holds the shared providers and nEwApplication, and each nested
 * subcomponent reads them through DaggerApplicationComponent.this when it injects a screen.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Subcomponent factory providers and the DataManager and SchedulerProvider providers. The nested
   * subcomponents call get() each time they inject, not when they are constructed.
   */
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory> mainDashBoardSubcomponentFactoryProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory> introInsightAppSubcomponentFactoryProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory> devicesFragmentSubcomponentFactoryProvider;

  /**
   * The same Application object is handed to every view model built by the nested subcomponents.
   */
  private final Application nEwApplication;

  /**
   * Subcomponent for ConfigBackupListActivity. It keeps the three modules passed in by its factory
   * for the lifetime of this subcomponent.
   */
  private final class ConfigBackupListActivitySubcomponentImpl
      implements ActivityBuilder_BindConfigBackupListActivity.ConfigBackupListActivitySubcomponent {
    private final ConfigBackupModule configBackupModule;

    private final FwCompatibilityModule fwCompatibilityModule;

    private final SupportAccessModule supportAccessModule;

    /**
     * The activity argument is accepted but not kept; only the modules become fields.
     */
    private ConfigBackupListActivitySubcomponentImpl(
        ConfigBackupModule configBackupModule,
        FwCompatibilityModule fwCompatibilityModule,
        SupportAccessModule supportAccessModule,
        ConfigBackupListActivity instance) {
      this.configBackupModule = configBackupModule;

      this.fwCompatibilityModule = fwCompatibilityModule;

      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(ConfigBackupListActivity arg0) {
      injectConfigBackupListActivity(arg0);
    }

  }

  /**
   * Creates one ConfigBackupListActivity subcomponent per call, each with its own fresh modules.
   */
  private final class ConfigBackupListSubcomponentFactory
      implements ActivityBuilder_BindConfigBackupListActivity.ConfigBackupListActivitySubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindConfigBackupListActivity.ConfigBackupListActivitySubcomponent create(
        ConfigBackupListActivity instance) {
      // A null activity throws NullPointerException here, before any module is created.
      Preconditions.checkNotNull(instance);
      // The activity instance is only null-checked, not stored, because the constructor ignores
      // it. Three new modules are made on each create, so no two screens ever share a module
      // instance.
      return new ConfigBackupListActivitySubcomponentImpl(
          new ConfigBackupModule(),
          new FwCompatibilityModule(),
          new SupportAccessModule(),
          instance);
    }
  }

  /**
   * Subcomponent for DeviceModeFragment. It needs only DeviceModeModule, plus the
   * application-level DataManager and SchedulerProvider.
   */
  private final class DeviceModeSubcomponentImpl
      implements ActivityBuilder_BindDeviceModeActivty.DeviceModeFragmentSubcomponent {
    private final DeviceModeModule deviceModeModule;

    private DeviceModeSubcomponentImpl(DeviceModeModule deviceModeModule, DeviceModeFragment instance) {
      this.deviceModeModule = deviceModeModule;

    }

    @Override
    public void inject(DeviceModeFragment arg0) {
      injectDeviceModeFragment(arg0);
    }

    /**
     * Sets the fragment's DeviceModeVM and returns the same instance it was given.
     */
    private DeviceModeFragment injectDeviceModeFragment(DeviceModeFragment instance) {
      DeviceModeFragment_MembersInjector.injectDeviceModeVM(instance, deviceModeVM());
      return instance;
    }

    /**
     * Builds a new DeviceModeVM on each call from this subcomponent's module and the outer
     * component's shared objects.
     */
    private DeviceModeVM deviceModeVM() {
      return DeviceModeModule_ProvidesDeviceModeVMFactory.providesDeviceModeVM(
          deviceModeModule,
          DaggerApplicationComponent.this.nEwApplication,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }
  }

  private final class DeviceModeSubcomponentFactory
      implements ActivityBuilder_BindDeviceModeActivty.DeviceModeFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindDeviceModeActivty.DeviceModeFragmentSubcomponent create(
        DeviceModeFragment instance) {
      // A null fragment fails here, and no DeviceModeModule is built.
      Preconditions.checkNotNull(instance);
      return new DeviceModeSubcomponentImpl(new DeviceModeModule(), instance);
    }
  }

  /**
   * Subcomponent for RadiusConfigurationScreen. SupportAccessModule feeds the BaseActivity view
   * model, and RadiusConfigurationModule feeds the screen's own view model.
   */
  private final class RadiusConfigurationSubcomponentImpl
      implements ActivityBuilder_BindRadiusConf.RadiusConfigurationScreenSubcomponent {
    private final RadiusConfigurationModule radiusConfigurationModule;

    private final SupportAccessModule supportAccessModule;

    private RadiusConfigurationSubcomponentImpl(
        RadiusConfigurationModule radiusConfigurationModule,
        SupportAccessModule supportAccessModule,
        RadiusConfigurationScreen instance) {
      this.radiusConfigurationModule = radiusConfigurationModule;

      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(RadiusConfigurationScreen arg0) {
      injectRadiusConfigurationScreen(arg0);
    }

    /**
     * Four assignments: two BaseActivity fields, then two RadiusConfigurationScreen fields.
     */
    private RadiusConfigurationScreen injectRadiusConfigurationScreen(RadiusConfigurationScreen instance) {
      // The BaseActivity fields are filled before the screen's own fields, so the DataManager and
      // SupportAccessVM are already set when the screen-specific view model is assigned.
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      RadiusConfigurationScreen_MembersInjector.injectRadiusConfiguartionVM(instance, radiusConfiguartionVM());
      // RadiusConfigurationScreen gets a DataManager twice, once into the BaseActivity field above
      // and once into its own field. Each slot comes from a separate dataManagerProvider.get()
      // call, so any change to how that provider is scoped affects both.
      RadiusConfigurationScreen_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }

    /**
     * A new SupportAccessVM is built on every call; nothing is cached. If inject runs a second
     * time on the same screen, the field is replaced with a fresh instance.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.nEwApplication,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * The factory method called here is named provideHelathTrafficVM, but it returns a
     * RadiusConfiguartionVM.
     */
    private RadiusConfiguartionVM radiusConfiguartionVM() {
      return RadiusConfigurationModule_ProvideHelathTrafficVMFactory.provideHelathTrafficVM(
          radiusConfigurationModule,
          DaggerApplicationComponent.this.nEwApplication,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }
  }

  /**
   * Each create pairs a new RadiusConfigurationModule with a new SupportAccessModule for the given
   * screen.
   */
  private final class RadiusConfigurationSubcomponentFactory
      implements ActivityBuilder_BindRadiusConf.RadiusConfigurationScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindRadiusConf.RadiusConfigurationScreenSubcomponent create(
        RadiusConfigurationScreen instance) {
      Preconditions.checkNotNull(instance);
      return new RadiusConfigurationSubcomponentImpl(
          new RadiusConfigurationModule(), new SupportAccessModule(), instance);
    }
  }

  /**
   * Subcomponent for PowerManagement. It follows the same BaseActivity-then-screen injection order
   * as the radius screen.
   */
  private final class PowerManagementSubcomponentImpl
      implements ActivityBuilder_BindPoweraMangement.PowerManagementSubcomponent {
    private final PowerManagementModule powerManagementModule;

    private final SupportAccessModule supportAccessModule;

    private PowerManagementSubcomponentImpl(
        PowerManagementModule powerManagementModule,
        SupportAccessModule supportAccessModule,
        PowerManagement instance) {
      this.powerManagementModule = powerManagementModule;

      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(PowerManagement arg0) {
      injectPowerManagement(arg0);
    }

    /**
     * Unlike the radius screen, PowerManagement has no DataManager field of its own, so the
     * DataManager is injected only once, through BaseActivity.
     */
    private PowerManagement injectPowerManagement(PowerManagement instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      PowerManagement_MembersInjector.injectPowerManagementViewModel(instance, powerManagementViewModel());
      return instance;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.nEwApplication,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private PowerManagementViewModel powerManagementViewModel() {
      return PowerManagementModule_ProvidePowerManVMFactory.providePowerManVM(
          powerManagementModule,
          DaggerApplicationComponent.this.nEwApplication,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }
  }

  /**
   * A null PowerManagement throws before either module is created.
   */
  private final class PowerManagementSubcomponentFactory
      implements ActivityBuilder_BindPoweraMangement.PowerManagementSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPoweraMangement.PowerManagementSubcomponent create(
        PowerManagement instance) {
      Preconditions.checkNotNull(instance);
      return new PowerManagementSubcomponentImpl(
          new PowerManagementModule(), new SupportAccessModule(), instance);
    }
  }

  /**
   * Subcomponent for BRVpnGraphFragment. It holds the VPN group list module and the health module,
   * and injects no BaseActivity members.
   */
  private final class BRVpnGraphSubcomponentImpl
      implements ActivityBuilder_BindBrHealthVpnGraph.BRVpnGraphFragmentSubcomponent {
    private final VPNGroupListModule vpnGroupListModule;

    private final BrHealthModule brHealthModule;

    private BRVpnGraphSubcomponentImpl(
        VPNGroupListModule vpnGroupListModule,
        BrHealthModule brHealthModule,
        BRVpnGraphFragment instance) {
      this.vpnGroupListModule = vpnGroupListModule;

      this.brHealthModule = brHealthModule;
    }

    @Override
    public void inject(BRVpnGraphFragment arg0) {
      injectBRVpnGraphFragment(arg0);
    }

    /**
     * The VPN group list view model is created and injected before the DataManager and the
     * BrHealthVM. Each view model comes from its own module held by this subcomponent.
     */
    private BRVpnGraphFragment injectBRVpnGraphFragment(BRVpnGraphFragment instance) {
      BRVpnGraphFragment_MembersInjector.injectVpnGroupListVM(instance, vpnGroupListVM());
      BRVpnGraphFragment_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      BRVpnGraphFragment_MembersInjector.injectBrHealthVM(instance, brHealthVM());
      return instance;
    }

    /**
     * A BrHealthVM is also built in RouterSettingsSubcomponentImpl. Each subcomponent has its own
     * BrHealthModule, so the two screens never get the same view model instance.
     */
    private BrHealthVM brHealthVM() {
      return BrHealthModule_ProvideHelathTrafficVMFactory.provideHelathTrafficVM(
          brHealthModule,
          DaggerApplicationComponent.this.nEwApplication,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * The factory method is named provideVpnTunnelDetailVM, but it returns a VPNGroupListVM.
     */
    private VPNGroupListVM vpnGroupListVM() {
      return VPNGroupListModule_ProvideVpnTunnelDetailVMFactory.provideVpnTunnelDetailVM(
          vpnGroupListModule,
          DaggerApplicationComponent.this.nEwApplication,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }
  }

  /**
   * The VPNGroupListModule and BrHealthModule are created fresh for every fragment instance.
   */
  private final class BRVpnGraphSubcomponentFactory
      implements ActivityBuilder_BindBrHealthVpnGraph.BRVpnGraphFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindBrHealthVpnGraph.BRVpnGraphFragmentSubcomponent create(
        BRVpnGraphFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BRVpnGraphSubcomponentImpl(
          new VPNGroupListModule(), new BrHealthModule(), instance);
    }
  }

  /**
   * Subcomponent for BrHealthTrafficFragment. Only the traffic view model is injected; this
   * fragment receives no DataManager directly.
   */
  private final class BrHealthTrafficSubcomponentImpl
      implements ActivityBuilder_BindBrHealthTraffic.BrHealthTrafficFragmentSubcomponent {
    private final BRHealthTrafficModule brHealthTrafficModule;

    private BrHealthTrafficSubcomponentImpl(
        BRHealthTrafficModule brHealthTrafficModule, BrHealthTrafficFragment instance) {
      this.brHealthTrafficModule = brHealthTrafficModule;

    }

    @Override
    public void inject(BrHealthTrafficFragment arg0) {
      injectBrHealthTrafficFragment(arg0);
    }

    private BrHealthTrafficFragment injectBrHealthTrafficFragment(BrHealthTrafficFragment instance) {
      BrHealthTrafficFragment_MembersInjector.injectBrTrafficVM(instance, brHealthTrafficVM());
      return instance;
    }

    /**
     * provideBrStatisticsVM returns the BrHealthTrafficVM used by the traffic fragment.
     */
    private BrHealthTrafficVM brHealthTrafficVM() {
      return BRHealthTrafficModule_ProvideBrStatisticsVMFactory.provideBrStatisticsVM(
          brHealthTrafficModule,
          DaggerApplicationComponent.this.nEwApplication,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }
  }

  private final class BrHealthTrafficSubcomponentFactory
      implements ActivityBuilder_BindBrHealthTraffic.BrHealthTrafficFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindBrHealthTraffic.BrHealthTrafficFragmentSubcomponent create(
        BrHealthTrafficFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BrHealthTrafficSubcomponentImpl(new BRHealthTrafficModule(), instance);
    }
  }

  /**
   * Subcomponent for UrlFiltering. It injects BaseActivity members first, then UrlFiltering's own
   * members.
   */
  private final class UrlFilteringSubcomponentImpl
      implements ActivityBuilder_BindUrlFiltering.UrlFilteringSubcomponent {
    private final UrlFilteringModule urlFilteringModule;

    private final SupportAccessModule supportAccessModule;

    private UrlFilteringSubcomponentImpl(
        UrlFilteringModule urlFilteringModule,
        SupportAccessModule supportAccessModule,
        UrlFiltering instance) {
      this.urlFilteringModule = urlFilteringModule;

      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(UrlFiltering arg0) {
      injectUrlFiltering(arg0);
    }

    /**
     * As on the radius screen, the DataManager goes into two fields through two separate get()
     * calls.
     */
    private UrlFiltering injectUrlFiltering(UrlFiltering instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      // On this screen, UrlFiltering's own DataManager field is set before its view model; on the
      // radius screen the view model comes first.
      UrlFiltering_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      UrlFiltering_MembersInjector.injectUrlFilteringVM(instance, urlFilteringVM());
      return instance;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.nEwApplication,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private UrlFilteringVM urlFilteringVM() {
      return UrlFilteringModule_ProvideUrlFilteringViewModelFactory.provideUrlFilteringViewModel(
          urlFilteringModule,
          DaggerApplicationComponent.this.nEwApplication,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }
  }

  /**
   * Each create builds a fresh UrlFilteringModule and SupportAccessModule.
   */
  private final class UrlFilteringSubcomponentFactory
      implements ActivityBuilder_BindUrlFiltering.UrlFilteringSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindUrlFiltering.UrlFilteringSubcomponent create(
        UrlFiltering instance) {
      Preconditions.checkNotNull(instance);
      return new UrlFilteringSubcomponentImpl(
          new UrlFilteringModule(), new SupportAccessModule(), instance);
    }
  }

  private final class BrHealthSubcomponentImpl
      implements ActivityBuilder_BindBrHealth.BrHealthFragmentSubcomponent {

    private BrHealthSubcomponentImpl(BrHealthFragment instance) {


    }

    @Override
    public void inject(BrHealthFragment arg0) {
    }

  }

  /**
   * The fragment is null-checked here and then passed to a constructor that does not keep it.
   */
  private final class BrHealthSubcomponentFactory
      implements ActivityBuilder_BindBrHealth.BrHealthFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindBrHealth.BrHealthFragmentSubcomponent create(
        BrHealthFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BrHealthSubcomponentImpl(instance);
    }
  }

  /**
   * Subcomponent for SingleDeviceList. It holds three modules, one for each view model the list
   * needs.
   */
  private final class SingleDeviceListSubcomponentImpl
      implements ActivityBuilder_BindSingleDeviceList.SingleDeviceListSubcomponent {
    private final NetworkDeviceListModule networkDeviceListModule;

    private final SwitchToInsightModeModule switchToInsightModeModule;

    private final InstantMeshModule instantMeshModule;

    /**
     * The parameter order here (switch-to-insight, network list, instant mesh) differs from the
     * field order above. The factory below passes the modules in this parameter order.
     */
    private SingleDeviceListSubcomponentImpl(
        SwitchToInsightModeModule switchToInsightModeModule,
        NetworkDeviceListModule networkDeviceListModule,
        InstantMeshModule instantMeshModule,
        SingleDeviceList instance) {
      this.networkDeviceListModule = networkDeviceListModule;

      this.switchToInsightModeModule = switchToInsightModeModule;

      this.instantMeshModule = instantMeshModule;
    }

    @Override
    public void inject(SingleDeviceList arg0) {
      injectSingleDeviceList(arg0);
    }

    /**
     * DataManager is set first, then the three view models in this order. Each view model is built
     * fresh for this call.
     */
    private SingleDeviceList injectSingleDeviceList(SingleDeviceList instance) {
      SingleDeviceList_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      SingleDeviceList_MembersInjector.injectNetworkDeviceListVM(instance, networkDeviceListVM());
      SingleDeviceList_MembersInjector.injectSwitchToInsightModeVM(instance, switchToInsightModeVM());
      SingleDeviceList_MembersInjector.injectInstantMeshVM(instance, instantMeshVM());
      return instance;
    }

    /**
     * Like the other view model builders in this component, this passes the module,
     * nEwApplication, the DataManager and the SchedulerProvider, in that order.
     */
    private InstantMeshVM instantMeshVM() {
      return InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory.provideWifiViewModel$app_prodRelease(
          instantMeshModule,
          DaggerApplicationComponent.this.nEwApplication,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SwitchToInsightModeVM switchToInsightModeVM() {
      return SwitchToInsightModeModule_ProvideswitchToInsightModeViewModelFactory
          .provideswitchToInsightModeViewModel(
              switchToInsightModeModule,
              DaggerApplicationComponent.this.nEwApplication,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private NetworkDeviceListVM networkDeviceListVM() {
      return NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory
          .provideNetworkDeviceListViewModel(
              networkDeviceListModule,
              DaggerApplicationComponent.this.nEwApplication,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }
  }

  /**
   * A null SingleDeviceList throws before any of the three modules is built.
   */
  private final class SingleDeviceListSubcomponentFactory
      implements ActivityBuilder_BindSingleDeviceList.SingleDeviceListSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSingleDeviceList.SingleDeviceListSubcomponent create(
        SingleDeviceList instance) {
      Preconditions.checkNotNull(instance);
      // Argument order must match the constructor: SwitchToInsightModeModule first, then
      // NetworkDeviceListModule, then InstantMeshModule.
      return new SingleDeviceListSubcomponentImpl(
          new SwitchToInsightModeModule(),
          new NetworkDeviceListModule(),
          new InstantMeshModule(),
          instance);
    }
  }

  /**
   * Subcomponent for RouterSettings. It uses a BrHealthModule of its own to build the BrHealthVM.
   */
  private final class RouterSettingsSubcomponentImpl
      implements ActivityBuilder_BindRouterList.RouterSettingsSubcomponent {
    private final BrHealthModule brHealthModule;

    private RouterSettingsSubcomponentImpl(BrHealthModule brHealthModule, RouterSettings instance) {
      this.brHealthModule = brHealthModule;

    }

    @Override
    public void inject(RouterSettings arg0) {
      injectRouterSettings(arg0);
    }

    /**
     * The DataManager is set before the BrHealthVM, and both come from the outer component.
     */
    private RouterSettings injectRouterSettings(RouterSettings instance) {
      RouterSettings_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      RouterSettings_MembersInjector.injectBrHealthVM(instance, brHealthVM());
      return instance;
    }

    private BrHealthVM brHealthVM() {
      return BrHealthModule_ProvideHelathTrafficVMFactory.provideHelathTrafficVM(
          brHealthModule,
          DaggerApplicationComponent.this.nEwApplication,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }
  }

  /**
   * Each RouterSettings instance gets a new BrHealthModule.
   */
  private final class RouterSettingsSubcomponentFactory
      implements ActivityBuilder_BindRouterList.RouterSettingsSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindRouterList.RouterSettingsSubcomponent create(
        RouterSettings instance) {
      Preconditions.checkNotNull(instance);
      return new RouterSettingsSubcomponentImpl(new BrHealthModule(), instance);
    }
  }

  private final class ADDStaticRouteSubcomponentImpl
      implements ActivityBuilder_BindADDStaticRoute.ADDStaticRouteActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final StaticRouteModule staticRouteModule;
  }
}
