package com.android.netgeargenie.di.component;

import android.app.Application;

import com.android.netgeargenie.airbridgestandalone.DeviceOnboardingRequired;
import com.android.netgeargenie.airbridgestandalone.HelpScreen;
import com.android.netgeargenie.airbridgestandalone.ScanSSIDOptionScreen;
import com.android.netgeargenie.airbridgestandalone.configuration.LocationSettings;
import com.android.netgeargenie.bulkdeployment.scanneddevicelist.ScannedDeviceList;
import com.android.netgeargenie.bulkdeployment.scanneddevicelist.ScannedDeviceList_MembersInjector;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeInfoScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCountrySearchActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceOnboardingRequired;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHelpScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocationSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindScanSsidOptionScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindScannedDeviceList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSysLogConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTimeZoneSelectActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTroubleshootOptionActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWirelessMacAccessControl;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWirelessMacAccessManagement;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule_ProvideNetworkViewModelFactory;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.troubleshoot.DeviceStatusModule;
import com.android.netgeargenie.troubleshoot.DeviceStatusModule_ProvideDeviceStatusViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.troubleshoot.DeviceStatusVM;
import com.android.netgeargenie.troubleshoot.TroubleshootOptionActivity;
import com.android.netgeargenie.troubleshoot.TroubleshootOptionActivity_MembersInjector;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.view.SysLogConfiguration;
import com.android.netgeargenie.view.SysLogConfiguration_MembersInjector;
import com.android.netgeargenie.view.WirelessMACAccessControl;
import com.android.netgeargenie.view.WirelessMACAccessControl_MembersInjector;
import com.android.netgeargenie.view.WirelessMACAccessManagement;
import com.android.netgeargenie.view.WirelessMACAccessManagement_MembersInjector;
import com.android.netgeargenie.view.custom.CountrySearchActivity;
import com.android.netgeargenie.view.custom.TimeZoneSelectActivity;
import com.android.netgeargenie.wifi.airbridge.AirBridgeInfoScreen;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root object graph for the activity screens. Each screen type has a factory and subcomponent
 * pair: the factory builds a short-lived subcomponent, and its inject call fills that screen's
 * fields from the providers held here.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The nested classes read these provider fields at every inject call, not when they are built.
   * The fields must hold values before the first screen is injected, or get() throws
   * NullPointerException.
   */
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactoryProvider;

  /**
   * Every screen takes its data manager from this one provider. Whether all screens share one
   * instance depends on what the provider returns, not on anything in this class.
   */
  private Provider<DataManager> dataManagerProvider;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactoryProvider;

  /**
   * Passed into every view-model provide method below, together with the data manager and the
   * application.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * Final and shared by every subcomponent. It is handed to each view-model provide method as the
   * application context.
   */
  private final Application application;

  /**
   * Serves one LocationSettings injection. It holds its own SupportAccessModule, so no module
   * state is shared with any other screen.
   */
  private final class LocationSettingsSubcomponentImpl implements ActivityBuilder_BindLocationSettings.LocationSettingsSubcomponent {
    private final SupportAccessModule supportAccessModule;

    /**
     * Nothing is cached here. Each call runs the module's provide method again with fresh get()
     * calls, so two calls can yield two different view models.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    /**
     * Base-class fields are filled before any subclass fields, following Dagger's superclass-first
     * member injection order. Returns the same instance it was given.
     */
    private LocationSettings injectLocationSettings(LocationSettings instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private LocationSettingsSubcomponentImpl(SupportAccessModule supportAccessModule, LocationSettings instance) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(LocationSettings activity) {
      injectLocationSettings(activity);
    }
  }

  /**
   * Each create call builds a new subcomponent with a new SupportAccessModule, so no two injected
   * screens share a module.
   */
  private final class LocationSettingsSubcomponentFactory implements ActivityBuilder_BindLocationSettings.LocationSettingsSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindLocationSettings.LocationSettingsSubcomponent create(LocationSettings instance) {
      // A null activity is rejected here with NullPointerException before any module or
      // subcomponent is created.
      Preconditions.checkNotNull(instance);
      return new LocationSettingsSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Same shape as the LocationSettings subcomponent: only the two base-class fields are filled.
   */
  private final class DeviceOnboardingSubcomponentImpl implements ActivityBuilder_BindDeviceOnboardingRequired.DeviceOnboardingRequiredSubcomponent {
    private final SupportAccessModule supportAccessModule;

    /**
     * A new view model is produced on every call, as in the other subcomponents.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private DeviceOnboardingRequired injectDeviceOnboardingRequired(DeviceOnboardingRequired instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private DeviceOnboardingSubcomponentImpl(SupportAccessModule supportAccessModule, DeviceOnboardingRequired instance) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(DeviceOnboardingRequired activity) {
      injectDeviceOnboardingRequired(activity);
    }
  }

  /**
   * A new module per create, and a null activity fails before construction.
   */
  private final class DeviceOnboardingSubcomponentFactory implements ActivityBuilder_BindDeviceOnboardingRequired.DeviceOnboardingRequiredSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindDeviceOnboardingRequired.DeviceOnboardingRequiredSubcomponent create(DeviceOnboardingRequired instance) {
      Preconditions.checkNotNull(instance);
      return new DeviceOnboardingSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Same shape as the LocationSettings subcomponent: only the two base-class fields are filled.
   */
  private final class HelpScreenSubcomponentImpl implements ActivityBuilder_BindHelpScreen.HelpScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private HelpScreen injectHelpScreen(HelpScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private HelpScreenSubcomponentImpl(SupportAccessModule supportAccessModule, HelpScreen instance) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(HelpScreen activity) {
      injectHelpScreen(activity);
    }
  }

  /**
   * A new module per create, and a null activity fails before construction.
   */
  private final class HelpScreenSubcomponentFactory implements ActivityBuilder_BindHelpScreen.HelpScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindHelpScreen.HelpScreenSubcomponent create(HelpScreen instance) {
      Preconditions.checkNotNull(instance);
      return new HelpScreenSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Same shape as the LocationSettings subcomponent: only the two base-class fields are filled.
   */
  private final class ScanSsidOptionSubcomponentImpl implements ActivityBuilder_BindScanSsidOptionScreen.ScanSSIDOptionScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private ScanSSIDOptionScreen injectScanSsidOptionScreen(ScanSSIDOptionScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private ScanSsidOptionSubcomponentImpl(SupportAccessModule supportAccessModule, ScanSSIDOptionScreen instance) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(ScanSSIDOptionScreen activity) {
      injectScanSsidOptionScreen(activity);
    }
  }

  /**
   * A new module per create, and a null activity fails before construction.
   */
  private final class ScanSsidOptionSubcomponentFactory implements ActivityBuilder_BindScanSsidOptionScreen.ScanSSIDOptionScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindScanSsidOptionScreen.ScanSSIDOptionScreenSubcomponent create(ScanSSIDOptionScreen instance) {
      Preconditions.checkNotNull(instance);
      return new ScanSsidOptionSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * ScannedDeviceList adds a data-manager field of its own on top of the base-class fields.
   */
  private final class ScannedDeviceListSubcomponentImpl implements ActivityBuilder_BindScannedDeviceList.ScannedDeviceListSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    /**
     * The base field is set first, then the subclass field. There are two separate get() calls, so
     * the two fields hold the same object only if the provider returns one.
     */
    private ScannedDeviceList injectScannedDeviceList(ScannedDeviceList instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      ScannedDeviceList_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }

    private ScannedDeviceListSubcomponentImpl(SupportAccessModule supportAccessModule, ScannedDeviceList instance) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(ScannedDeviceList activity) {
      injectScannedDeviceList(activity);
    }
  }

  /**
   * A new module per create, and a null activity fails before construction.
   */
  private final class ScannedDeviceListSubcomponentFactory implements ActivityBuilder_BindScannedDeviceList.ScannedDeviceListSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindScannedDeviceList.ScannedDeviceListSubcomponent create(ScannedDeviceList instance) {
      Preconditions.checkNotNull(instance);
      return new ScannedDeviceListSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * The only subcomponent here that also injects a device status view model. It holds two modules,
   * each new for this subcomponent.
   */
  private final class TroubleshootOptionSubcomponentImpl implements ActivityBuilder_BindTroubleshootOptionActivity.TroubleshootOptionActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final DeviceStatusModule deviceStatusModule;

    /**
     * Built afresh on each call, just like supportAccessVM(). The method name is used exactly as
     * it stands.
     */
    private DeviceStatusVM deviceStatusVM() {
      return DeviceStatusModule_ProvideDeviceStatusViewModel$app_prodReleaseFactory.provideDeviceStatusViewModel$app_prodRelease(deviceStatusModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    /**
     * Order is base data manager, then support-access view model, then the subclass device status
     * view model. Each view model comes from its own module.
     */
    private TroubleshootOptionActivity injectTroubleshootOptionActivity(TroubleshootOptionActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      TroubleshootOptionActivity_MembersInjector.injectDeviceStatusVM(instance, deviceStatusVM());
      return instance;
    }

    private TroubleshootOptionSubcomponentImpl(SupportAccessModule supportAccessModule, DeviceStatusModule deviceStatusModule, TroubleshootOptionActivity instance) {
      this.supportAccessModule = supportAccessModule;
      this.deviceStatusModule = deviceStatusModule;
    }

    @Override
    public void inject(TroubleshootOptionActivity activity) {
      injectTroubleshootOptionActivity(activity);
    }
  }

  /**
   * Both modules are created new on every create call, so separate TroubleshootOptionActivity
   * injections share neither module.
   */
  private final class TroubleshootOptionSubcomponentFactory implements ActivityBuilder_BindTroubleshootOptionActivity.TroubleshootOptionActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindTroubleshootOptionActivity.TroubleshootOptionActivitySubcomponent create(TroubleshootOptionActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TroubleshootOptionSubcomponentImpl(new SupportAccessModule(), new DeviceStatusModule(), instance);
    }
  }

  /**
   * Same shape as the LocationSettings subcomponent: only the two base-class fields are filled.
   */
  private final class AirBridgeInfoSubcomponentImpl implements ActivityBuilder_BindAirBridgeInfoScreen.AirBridgeInfoScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private AirBridgeInfoScreen injectAirBridgeInfoScreen(AirBridgeInfoScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private AirBridgeInfoSubcomponentImpl(SupportAccessModule supportAccessModule, AirBridgeInfoScreen instance) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(AirBridgeInfoScreen activity) {
      injectAirBridgeInfoScreen(activity);
    }
  }

  /**
   * A new module per create, and a null activity fails before construction.
   */
  private final class AirBridgeInfoSubcomponentFactory implements ActivityBuilder_BindAirBridgeInfoScreen.AirBridgeInfoScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAirBridgeInfoScreen.AirBridgeInfoScreenSubcomponent create(AirBridgeInfoScreen instance) {
      Preconditions.checkNotNull(instance);
      return new AirBridgeInfoSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Same shape as the LocationSettings subcomponent: only the two base-class fields are filled.
   */
  private final class TimeZoneSelectSubcomponentImpl implements ActivityBuilder_BindTimeZoneSelectActivity.TimeZoneSelectActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private TimeZoneSelectActivity injectTimeZoneSelectActivity(TimeZoneSelectActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private TimeZoneSelectSubcomponentImpl(SupportAccessModule supportAccessModule, TimeZoneSelectActivity instance) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(TimeZoneSelectActivity activity) {
      injectTimeZoneSelectActivity(activity);
    }
  }

  /**
   * A new module per create, and a null activity fails before construction.
   */
  private final class TimeZoneSelectSubcomponentFactory implements ActivityBuilder_BindTimeZoneSelectActivity.TimeZoneSelectActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindTimeZoneSelectActivity.TimeZoneSelectActivitySubcomponent create(TimeZoneSelectActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TimeZoneSelectSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Same shape as the LocationSettings subcomponent: only the two base-class fields are filled.
   */
  private final class CountrySearchSubcomponentImpl implements ActivityBuilder_BindCountrySearchActivity.CountrySearchActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private CountrySearchActivity injectCountrySearchActivity(CountrySearchActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private CountrySearchSubcomponentImpl(SupportAccessModule supportAccessModule, CountrySearchActivity instance) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(CountrySearchActivity activity) {
      injectCountrySearchActivity(activity);
    }
  }

  /**
   * A new module per create, and a null activity fails before construction.
   */
  private final class CountrySearchSubcomponentFactory implements ActivityBuilder_BindCountrySearchActivity.CountrySearchActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindCountrySearchActivity.CountrySearchActivitySubcomponent create(CountrySearchActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CountrySearchSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Like ScannedDeviceList, this screen takes the data manager into both a base-class field and
   * its own field.
   */
  private final class WirelessMacAccessManagementSubcomponentImpl implements ActivityBuilder_BindWirelessMacAccessManagement.WirelessMACAccessManagementSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    /**
     * Two get() calls fill two fields. They match only if the provider hands back one instance.
     */
    private WirelessMACAccessManagement injectWirelessMacAccessManagement(WirelessMACAccessManagement instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      WirelessMACAccessManagement_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }

    private WirelessMacAccessManagementSubcomponentImpl(SupportAccessModule supportAccessModule, WirelessMACAccessManagement instance) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(WirelessMACAccessManagement activity) {
      injectWirelessMacAccessManagement(activity);
    }
  }

  /**
   * A new module per create, and a null activity fails before construction.
   */
  private final class WirelessMacAccessManagementSubcomponentFactory implements ActivityBuilder_BindWirelessMacAccessManagement.WirelessMACAccessManagementSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindWirelessMacAccessManagement.WirelessMACAccessManagementSubcomponent create(WirelessMACAccessManagement instance) {
      Preconditions.checkNotNull(instance);
      return new WirelessMacAccessManagementSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Like ScannedDeviceList, this screen takes the data manager into both a base-class field and
   * its own field.
   */
  private final class WirelessMacAccessControlSubcomponentImpl implements ActivityBuilder_BindWirelessMacAccessControl.WirelessMACAccessControlSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    /**
     * Two get() calls fill two fields. They match only if the provider hands back one instance.
     */
    private WirelessMACAccessControl injectWirelessMacAccessControl(WirelessMACAccessControl instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      WirelessMACAccessControl_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }

    private WirelessMacAccessControlSubcomponentImpl(SupportAccessModule supportAccessModule, WirelessMACAccessControl instance) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(WirelessMACAccessControl activity) {
      injectWirelessMacAccessControl(activity);
    }
  }

  /**
   * A new module per create, and a null activity fails before construction.
   */
  private final class WirelessMacAccessControlSubcomponentFactory implements ActivityBuilder_BindWirelessMacAccessControl.WirelessMACAccessControlSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindWirelessMacAccessControl.WirelessMACAccessControlSubcomponent create(WirelessMACAccessControl instance) {
      Preconditions.checkNotNull(instance);
      return new WirelessMacAccessControlSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Takes a NetworksVM in addition to the support-access view model. Each comes from a module
   * owned by this subcomponent.
   */
  private final class SysLogConfigurationSubcomponentImpl implements ActivityBuilder_BindSysLogConfiguration.SysLogConfigurationSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final NetworksFragmentModule networksFragmentModule;

    /**
     * Built with the same four kinds of input as the other view models: module, application, data
     * manager and scheduler provider.
     */
    private NetworksVM networksVM() {
      return NetworksFragmentModule_ProvideNetworkViewModelFactory.provideNetworkViewModel(networksFragmentModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    /**
     * Four injections in order: the two base-class fields, then this class's data manager, then
     * its NetworksVM. The data manager is fetched twice, so both fields match only if the provider
     * returns one instance.
     */
    private SysLogConfiguration injectSysLogConfiguration(SysLogConfiguration instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      SysLogConfiguration_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      SysLogConfiguration_MembersInjector.injectNetworksVM(instance, networksVM());
      return instance;
    }

    private SysLogConfigurationSubcomponentImpl(SupportAccessModule supportAccessModule, NetworksFragmentModule networksFragmentModule, SysLogConfiguration instance) {
      this.supportAccessModule = supportAccessModule;
      this.networksFragmentModule = networksFragmentModule;
    }

    @Override
    public void inject(SysLogConfiguration activity) {
      injectSysLogConfiguration(activity);
    }
  }

  /**
   * Both modules are new on every create call, and a null activity fails before construction.
   */
  private final class SysLogConfigurationSubcomponentFactory implements ActivityBuilder_BindSysLogConfiguration.SysLogConfigurationSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSysLogConfiguration.SysLogConfigurationSubcomponent create(SysLogConfiguration instance) {
      Preconditions.checkNotNull(instance);
      return new SysLogConfigurationSubcomponentImpl(new SupportAccessModule(), new NetworksFragmentModule(), instance);
    }
  }

  private final class SetupCompleteForMyOtherNetgearDevicesSubcomponentImpl implements ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices.SetupCompleteForMyOtherNetgearDevicesSubcomponent {
    private final SupportAccessModule supportAccessModule;
  }
}
