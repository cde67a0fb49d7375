package com.android.netgeargenie.di.component;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAclActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddVlan;
import com.android.netgeargenie.di.module.ActivityBuilder_BindApplyScheduleToPorts;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAutoRrm;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBarCodeScannerActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCameraAndGalleryActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConnectPhoneToWiFi;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConnectViaMeshActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreateNewLag;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreditAllocationScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCustomCameraActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeletePoeScheduleWarning;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceIpAddress;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFactoryResetWarning;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.factoryreset.FactoryResetModule;
import com.android.netgeargenie.ipsettings.IpSettingsApiDataVM;
import com.android.netgeargenie.ipsettings.IpSettingsDataModule;
import com.android.netgeargenie.ipsettings.IpSettingsDataModule_ProvideAPApisDataVMFactory;
import com.android.netgeargenie.lag.CreateNewLag;
import com.android.netgeargenie.lag.CreateNewLag_MembersInjector;
import com.android.netgeargenie.lag.LagModule;
import com.android.netgeargenie.lag.LagModule_ProvideLagViewModelFactory;
import com.android.netgeargenie.lag.LagVM;
import com.android.netgeargenie.poeschedule.PoeScheduleModule;
import com.android.netgeargenie.poeschedule.PoeScheduleModule_ProvidePoeScheduleViewModelFactory;
import com.android.netgeargenie.poeschedule.PoeScheduleVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.AddVLAN;
import com.android.netgeargenie.view.ApplyScheduleToPorts;
import com.android.netgeargenie.view.BarCodeScannerActivity;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.view.CameraAndGalleryActivity;
import com.android.netgeargenie.view.ConnectPhoneToWiFi;
import com.android.netgeargenie.view.ConnectViaMeshActivity;
import com.android.netgeargenie.view.CreditAllocationScreen;
import com.android.netgeargenie.view.CustomCameraActivity;
import com.android.netgeargenie.view.DeletePoeScheduleWarning;
import com.android.netgeargenie.view.DeletePoeScheduleWarning_MembersInjector;
import com.android.netgeargenie.view.DeviceIPAddress;
import com.android.netgeargenie.view.DeviceIPAddress_MembersInjector;
import com.android.netgeargenie.view.FactoryResetWarning;
import com.android.netgeargenie.wifi.instantwifi.AutoRRM;
import com.android.netgeargenie.wifi.instantwifi.AutoRRM_MembersInjector;
import com.android.netgeargenie.wifi.instantwifi.AutoRrmModule;
import com.android.netgeargenie.wifi.instantwifi.AutoRrmModule_ProvideAutoRrmVM$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.instantwifi.AutoRrmVM;
import dagger.internal.Preconditions;

import javax.inject.Provider;

// Nested subcomponent implementations and factories for activities and screens, each of which
// injects its dependencies through the shared support access and view model modules.
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each factory provider below is read through get(), so what a caller receives depends on how
   * the provider is bound.
   */
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactory;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactory;

  /**
   * Read through get() at every injection point below instead of being stored per subcomponent, so
   * whether screens share one DataManager depends on this provider's binding.
   */
  private Provider<DataManager> dataManager;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactory;

  /**
   * Also read through get() on every view model creation, alongside dataManager.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * Passed unchanged as the Application argument to every view model provide method in the
   * subcomponents below.
   */
  private final Application application;

  /**
   * Keeps the support access and factory reset modules its factory created for one
   * FactoryResetWarning; inject hands the screen straight to the member injection step.
   */
  private final class FactoryResetWarningSubcomponentImpl
      implements ActivityBuilder_BindFactoryResetWarning.FactoryResetWarningSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final FactoryResetModule factoryResetModule;

    private FactoryResetWarningSubcomponentImpl(SupportAccessModule supportAccessModuleParam,
        FactoryResetModule factoryResetModuleParam, FactoryResetWarning warning) {
      this.supportAccessModule = supportAccessModuleParam;
      this.factoryResetModule = factoryResetModuleParam;
    }

    @Override
    public void inject(FactoryResetWarning warning) {
      injectFactoryResetWarning(warning);
    }
  }

  private final class FactoryResetWarningSubcomponentFactory
      implements ActivityBuilder_BindFactoryResetWarning.FactoryResetWarningSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindFactoryResetWarning.FactoryResetWarningSubcomponent create(
        FactoryResetWarning warning) {
      // Dagger's Preconditions.checkNotNull throws NullPointerException here, so a null screen
      // fails before any module is built.
      Preconditions.checkNotNull(warning);
      // Fresh module instances on every create, so no module state is shared between screens or
      // between two creations for the same screen.
      return new FactoryResetWarningSubcomponentImpl(new SupportAccessModule(),
          new FactoryResetModule(), warning);
    }
  }

  /**
   * Injects a DeviceIPAddress with the BaseActivity members plus an IpSettingsApiDataVM, using the
   * two modules its factory supplied.
   */
  private final class DeviceIpAddressSubcomponentImpl
      implements ActivityBuilder_BindDeviceIpAddress.DeviceIPAddressSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final IpSettingsDataModule ipSettingsDataModule;

    /**
     * Calls the module's provide method on each use; nothing in this class caches the result, so
     * each injection asks the module again with the current DataManager and SchedulerProvider.
     */
    private IpSettingsApiDataVM provideIpSettingsApiDataVM() {
      return IpSettingsDataModule_ProvideAPApisDataVMFactory.provideAPApisDataVM(
          ipSettingsDataModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Same pattern as the other SupportAccessVM providers, but bound to this subcomponent's own
     * SupportAccessModule instance.
     */
    private SupportAccessVM provideSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Sets the BaseActivity members first, then the screen's own view model; each value is fetched
     * at the moment it is set, and the same instance passed in is returned.
     */
    private DeviceIPAddress injectDeviceIPAddress(DeviceIPAddress instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, provideSupportAccessVM());
      DeviceIPAddress_MembersInjector.injectIpSettingsApiDataVM(
          instance, provideIpSettingsApiDataVM());
      return instance;
    }

    /**
     * Only the modules are kept; the screen is injected later through inject.
     */
    private DeviceIpAddressSubcomponentImpl(SupportAccessModule supportAccessModuleParam,
        IpSettingsDataModule ipSettingsDataModuleParam, DeviceIPAddress address) {
      this.supportAccessModule = supportAccessModuleParam;
      this.ipSettingsDataModule = ipSettingsDataModuleParam;
    }

    /**
     * Injects members into the screen given here, which need not be the one passed to the factory.
     */
    @Override
    public void inject(DeviceIPAddress address) {
      injectDeviceIPAddress(address);
    }
  }

  private final class DeviceIpAddressSubcomponentFactory
      implements ActivityBuilder_BindDeviceIpAddress.DeviceIPAddressSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindDeviceIpAddress.DeviceIPAddressSubcomponent create(
        DeviceIPAddress address) {
      // A null screen throws before either module is created.
      Preconditions.checkNotNull(address);
      return new DeviceIpAddressSubcomponentImpl(new SupportAccessModule(),
          new IpSettingsDataModule(), address);
    }
  }

  /**
   * Injects a DeletePoeScheduleWarning with the BaseActivity members plus a PoeScheduleVM.
   */
  private final class DeletePoeScheduleWarningSubcomponentImpl
      implements ActivityBuilder_BindDeletePoeScheduleWarning.DeletePoeScheduleWarningSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final PoeScheduleModule poeScheduleModule;

    /**
     * Builds a PoeScheduleVM from this subcomponent's PoeScheduleModule on every call; no instance
     * is held here.
     */
    private PoeScheduleVM providePoeScheduleVM() {
      return PoeScheduleModule_ProvidePoeScheduleViewModelFactory.providePoeScheduleViewModel(
          poeScheduleModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM provideSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * BaseActivity members are set before the PoeScheduleVM, in the same order as the other
     * screens with their own view model.
     */
    private DeletePoeScheduleWarning injectDeletePoeScheduleWarning(
        DeletePoeScheduleWarning instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, provideSupportAccessVM());
      DeletePoeScheduleWarning_MembersInjector.injectPoeScheduleVM(
          instance, providePoeScheduleVM());
      return instance;
    }

    private DeletePoeScheduleWarningSubcomponentImpl(SupportAccessModule supportAccessModuleParam,
        PoeScheduleModule poeScheduleModuleParam, DeletePoeScheduleWarning warning) {
      this.supportAccessModule = supportAccessModuleParam;
      this.poeScheduleModule = poeScheduleModuleParam;
    }

    @Override
    public void inject(DeletePoeScheduleWarning warning) {
      injectDeletePoeScheduleWarning(warning);
    }
  }

  private final class DeletePoeScheduleWarningSubcomponentFactory
      implements ActivityBuilder_BindDeletePoeScheduleWarning.DeletePoeScheduleWarningSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindDeletePoeScheduleWarning.DeletePoeScheduleWarningSubcomponent create(
        DeletePoeScheduleWarning warning) {
      // A null warning throws before the modules are created.
      Preconditions.checkNotNull(warning);
      // Each warning screen gets its own SupportAccessModule and PoeScheduleModule.
      return new DeletePoeScheduleWarningSubcomponentImpl(new SupportAccessModule(),
          new PoeScheduleModule(), warning);
    }
  }

  /**
   * Holds no modules and injects nothing into CustomCameraActivity.
   */
  private final class CustomCameraActivitySubcomponentImpl
      implements ActivityBuilder_BindCustomCameraActivity.CustomCameraActivitySubcomponent {
    private CustomCameraActivitySubcomponentImpl(CustomCameraActivity activity) {
    }

    /**
     * Leaves the activity unchanged; no DataManager or SupportAccessVM is set for this screen.
     */
    @Override
    public void inject(CustomCameraActivity activity) {
    }
  }

  private final class CustomCameraActivitySubcomponentFactory
      implements ActivityBuilder_BindCustomCameraActivity.CustomCameraActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindCustomCameraActivity.CustomCameraActivitySubcomponent create(
        CustomCameraActivity activity) {
      // The null check still applies even though injection sets no members.
      Preconditions.checkNotNull(activity);
      return new CustomCameraActivitySubcomponentImpl(activity);
    }
  }

  /**
   * CreditAllocationScreen gets only the two BaseActivity members; there is no screen-specific
   * view model.
   */
  private final class CreditAllocationScreenSubcomponentImpl
      implements ActivityBuilder_BindCreditAllocationScreen.CreditAllocationScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM provideSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Data manager first, then a SupportAccessVM built from this subcomponent's module.
     */
    private CreditAllocationScreen injectCreditAllocationScreen(CreditAllocationScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, provideSupportAccessVM());
      return instance;
    }

    private CreditAllocationScreenSubcomponentImpl(SupportAccessModule supportAccessModuleParam,
        CreditAllocationScreen screen) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(CreditAllocationScreen screen) {
      injectCreditAllocationScreen(screen);
    }
  }

  private final class CreditAllocationScreenSubcomponentFactory
      implements ActivityBuilder_BindCreditAllocationScreen.CreditAllocationScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindCreditAllocationScreen.CreditAllocationScreenSubcomponent create(
        CreditAllocationScreen screen) {
      Preconditions.checkNotNull(screen);
      // One new SupportAccessModule per created subcomponent.
      return new CreditAllocationScreenSubcomponentImpl(new SupportAccessModule(), screen);
    }
  }

  /**
   * Injects a CreateNewLag with the BaseActivity members plus a LagVM.
   */
  private final class CreateNewLagSubcomponentImpl
      implements ActivityBuilder_BindCreateNewLag.CreateNewLagSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final LagModule lagModule;

    /**
     * Builds a LagVM from the LagModule supplied at creation; called once per injection, with
     * nothing cached here.
     */
    private LagVM provideLagVM() {
      return LagModule_ProvideLagViewModelFactory.provideLagViewModel(
          lagModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM provideSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * LagVM is set last, after both BaseActivity members.
     */
    private CreateNewLag injectCreateNewLag(CreateNewLag instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, provideSupportAccessVM());
      CreateNewLag_MembersInjector.injectLagVM(instance, provideLagVM());
      return instance;
    }

    private CreateNewLagSubcomponentImpl(SupportAccessModule supportAccessModuleParam,
        LagModule lagModuleParam, CreateNewLag lag) {
      this.supportAccessModule = supportAccessModuleParam;
      this.lagModule = lagModuleParam;
    }

    @Override
    public void inject(CreateNewLag lag) {
      injectCreateNewLag(lag);
    }
  }

  private final class CreateNewLagSubcomponentFactory
      implements ActivityBuilder_BindCreateNewLag.CreateNewLagSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindCreateNewLag.CreateNewLagSubcomponent create(CreateNewLag lag) {
      Preconditions.checkNotNull(lag);
      // New SupportAccessModule and LagModule for every created subcomponent.
      return new CreateNewLagSubcomponentImpl(new SupportAccessModule(), new LagModule(), lag);
    }
  }

  /**
   * ConnectViaMeshActivity gets only the BaseActivity members.
   */
  private final class ConnectViaMeshActivitySubcomponentImpl
      implements ActivityBuilder_BindConnectViaMeshActivity.ConnectViaMeshActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM provideSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Sets the data manager, then the SupportAccessVM, and returns the instance it was given.
     */
    private ConnectViaMeshActivity injectConnectViaMeshActivity(ConnectViaMeshActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, provideSupportAccessVM());
      return instance;
    }

    private ConnectViaMeshActivitySubcomponentImpl(SupportAccessModule supportAccessModuleParam,
        ConnectViaMeshActivity activity) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(ConnectViaMeshActivity activity) {
      injectConnectViaMeshActivity(activity);
    }
  }

  private final class ConnectViaMeshActivitySubcomponentFactory
      implements ActivityBuilder_BindConnectViaMeshActivity.ConnectViaMeshActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindConnectViaMeshActivity.ConnectViaMeshActivitySubcomponent create(
        ConnectViaMeshActivity activity) {
      Preconditions.checkNotNull(activity);
      // A null activity throws first; otherwise a fresh SupportAccessModule is used.
      return new ConnectViaMeshActivitySubcomponentImpl(new SupportAccessModule(), activity);
    }
  }

  /**
   * Holds no modules; ConnectPhoneToWiFi receives no injected members.
   */
  private final class ConnectPhoneToWiFiSubcomponentImpl
      implements ActivityBuilder_BindConnectPhoneToWiFi.ConnectPhoneToWiFiSubcomponent {
    private ConnectPhoneToWiFiSubcomponentImpl(ConnectPhoneToWiFi screen) {
    }

    /**
     * Leaves the screen unchanged.
     */
    @Override
    public void inject(ConnectPhoneToWiFi screen) {
    }
  }

  private final class ConnectPhoneToWiFiSubcomponentFactory
      implements ActivityBuilder_BindConnectPhoneToWiFi.ConnectPhoneToWiFiSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindConnectPhoneToWiFi.ConnectPhoneToWiFiSubcomponent create(
        ConnectPhoneToWiFi screen) {
      // The null check is the only effect of creating this subcomponent besides the object itself.
      Preconditions.checkNotNull(screen);
      return new ConnectPhoneToWiFiSubcomponentImpl(screen);
    }
  }

  /**
   * CameraAndGalleryActivity gets only the BaseActivity members.
   */
  private final class CameraAndGalleryActivitySubcomponentImpl
      implements ActivityBuilder_BindCameraAndGalleryActivity.CameraAndGalleryActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM provideSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private CameraAndGalleryActivity injectCameraAndGalleryActivity(
        CameraAndGalleryActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, provideSupportAccessVM());
      return instance;
    }

    private CameraAndGalleryActivitySubcomponentImpl(SupportAccessModule supportAccessModuleParam,
        CameraAndGalleryActivity activity) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(CameraAndGalleryActivity activity) {
      injectCameraAndGalleryActivity(activity);
    }
  }

  private final class CameraAndGalleryActivitySubcomponentFactory
      implements ActivityBuilder_BindCameraAndGalleryActivity.CameraAndGalleryActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindCameraAndGalleryActivity.CameraAndGalleryActivitySubcomponent create(
        CameraAndGalleryActivity activity) {
      Preconditions.checkNotNull(activity);
      // One new SupportAccessModule per created subcomponent.
      return new CameraAndGalleryActivitySubcomponentImpl(new SupportAccessModule(), activity);
    }
  }

  /**
   * BarCodeScannerActivity gets only the BaseActivity members.
   */
  private final class BarCodeScannerActivitySubcomponentImpl
      implements ActivityBuilder_BindBarCodeScannerActivity.BarCodeScannerActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM provideSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Data manager first, then a SupportAccessVM from this subcomponent's module.
     */
    private BarCodeScannerActivity injectBarCodeScannerActivity(BarCodeScannerActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, provideSupportAccessVM());
      return instance;
    }

    private BarCodeScannerActivitySubcomponentImpl(SupportAccessModule supportAccessModuleParam,
        BarCodeScannerActivity activity) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(BarCodeScannerActivity activity) {
      injectBarCodeScannerActivity(activity);
    }
  }

  private final class BarCodeScannerActivitySubcomponentFactory
      implements ActivityBuilder_BindBarCodeScannerActivity.BarCodeScannerActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindBarCodeScannerActivity.BarCodeScannerActivitySubcomponent create(
        BarCodeScannerActivity activity) {
      Preconditions.checkNotNull(activity);
      return new BarCodeScannerActivitySubcomponentImpl(new SupportAccessModule(), activity);
    }
  }

  /**
   * Injects an AutoRRM with the BaseActivity members plus an AutoRrmVM.
   */
  private final class AutoRrmSubcomponentImpl
      implements ActivityBuilder_BindAutoRrm.AutoRRMSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final AutoRrmModule autoRrmModule;

    /**
     * The factory and method names, including their $app_prodRelease suffix, must match exactly as
     * written; the VM is rebuilt on each call.
     */
    private AutoRrmVM provideAutoRrmVM() {
      return AutoRrmModule_ProvideAutoRrmVM$app_prodReleaseFactory.provideAutoRrmVM$app_prodRelease(
          autoRrmModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM provideSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * AutoRrmVM is set last, after both BaseActivity members.
     */
    private AutoRRM injectAutoRRM(AutoRRM instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, provideSupportAccessVM());
      AutoRRM_MembersInjector.injectAutoRrmVM(instance, provideAutoRrmVM());
      return instance;
    }

    private AutoRrmSubcomponentImpl(SupportAccessModule supportAccessModuleParam,
        AutoRrmModule autoRrmModuleParam, AutoRRM rrm) {
      this.supportAccessModule = supportAccessModuleParam;
      this.autoRrmModule = autoRrmModuleParam;
    }

    @Override
    public void inject(AutoRRM rrm) {
      injectAutoRRM(rrm);
    }
  }

  private final class AutoRrmSubcomponentFactory
      implements ActivityBuilder_BindAutoRrm.AutoRRMSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAutoRrm.AutoRRMSubcomponent create(AutoRRM rrm) {
      Preconditions.checkNotNull(rrm);
      // New SupportAccessModule and AutoRrmModule for every created subcomponent.
      return new AutoRrmSubcomponentImpl(new SupportAccessModule(), new AutoRrmModule(), rrm);
    }
  }

  /**
   * ApplyScheduleToPorts gets only the BaseActivity members; no PoeScheduleVM is injected into
   * this screen.
   */
  private final class ApplyScheduleToPortsSubcomponentImpl
      implements ActivityBuilder_BindApplyScheduleToPorts.ApplyScheduleToPortsSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM provideSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Data manager first, then a SupportAccessVM from this subcomponent's module.
     */
    private ApplyScheduleToPorts injectApplyScheduleToPorts(ApplyScheduleToPorts instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, provideSupportAccessVM());
      return instance;
    }

    private ApplyScheduleToPortsSubcomponentImpl(SupportAccessModule supportAccessModuleParam,
        ApplyScheduleToPorts ports) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(ApplyScheduleToPorts ports) {
      injectApplyScheduleToPorts(ports);
    }
  }

  private final class ApplyScheduleToPortsSubcomponentFactory
      implements ActivityBuilder_BindApplyScheduleToPorts.ApplyScheduleToPortsSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindApplyScheduleToPorts.ApplyScheduleToPortsSubcomponent create(
        ApplyScheduleToPorts ports) {
      Preconditions.checkNotNull(ports);
      // A null screen throws before the module is created.
      return new ApplyScheduleToPortsSubcomponentImpl(new SupportAccessModule(), ports);
    }
  }

  /**
   * AddVLAN gets only the BaseActivity members.
   */
  private final class AddVlanSubcomponentImpl
      implements ActivityBuilder_BindAddVlan.AddVLANSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM provideSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Data manager first, then a SupportAccessVM from this subcomponent's module.
     */
    private AddVLAN injectAddVLAN(AddVLAN instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, provideSupportAccessVM());
      return instance;
    }

    private AddVlanSubcomponentImpl(SupportAccessModule supportAccessModuleParam, AddVLAN vlan) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(AddVLAN vlan) {
      injectAddVLAN(vlan);
    }
  }

  private final class AddVlanSubcomponentFactory
      implements ActivityBuilder_BindAddVlan.AddVLANSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAddVlan.AddVLANSubcomponent create(AddVLAN vlan) {
      Preconditions.checkNotNull(vlan);
      // One new SupportAccessModule per created subcomponent.
      return new AddVlanSubcomponentImpl(new SupportAccessModule(), vlan);
    }
  }

  private final class AclActivitySubcomponentImpl
      implements ActivityBuilder_BindAclActivity.ACLActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;
  }
}
