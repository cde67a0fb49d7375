package com.android.netgeargenie.di.component;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFactoryResetWarning;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFirmwareContinueModal;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLagScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocalSwitchIpSettingsActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMacAuthenticationActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMoreFromNetgear;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNameYourDevice;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOtherDeviceDashboardScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPowerLimit;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrivacyPolicy;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRateLimitActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRegisterMyDevice;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSupportActivity;
import com.android.netgeargenie.factoryreset.FactoryResetModule;
import com.android.netgeargenie.factoryreset.FactoryResetModule_ProvideFactoryResetViewModelFactory;
import com.android.netgeargenie.factoryreset.FactoryResetVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.view.FactoryResetWarning;
import com.android.netgeargenie.view.FactoryResetWarning_MembersInjector;
import com.android.netgeargenie.view.FirmwareContinueModal;
import com.android.netgeargenie.view.LAGScreen;
import com.android.netgeargenie.view.LocalSwitchIpSettingsActivity;
import com.android.netgeargenie.view.MACAuthenticationActivity;
import com.android.netgeargenie.view.MoreFromNetgear;
import com.android.netgeargenie.view.NameYourDevice;
import com.android.netgeargenie.view.OtherDeviceDashboardScreen;
import com.android.netgeargenie.view.PowerLimit;
import com.android.netgeargenie.view.PrivacyPolicy;
import com.android.netgeargenie.view.RateLimitActivity;
import com.android.netgeargenie.view.RegisterMyDevice;
import com.android.netgeargenie.view.SetupCompleteForMyOtherNetgearDevices;
import com.android.netgeargenie.view.SupportActivity;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent and holds the app-wide objects. Each screen-specific
 * subcomponent below is a non-static inner class, so it reads these fields through
 * DaggerApplicationComponent.this instead of holding copies.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Provider of the factory that builds the splash activity's subcomponent. Calling get() hands
   * back a factory, not an injected activity.
   */
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  /**
   * Provider of the main dashboard subcomponent factory. The field and the bound type use the
   * ActivityBuilder_BindDashbaordActivity spelling as it stands.
   */
  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactoryProvider;

  /**
   * Every injectMembers and every VM builder below calls get() on this field. It must hold a
   * provider before the first inject call, or get() throws NullPointerException.
   */
  private Provider<DataManager> dataManagerProvider;

  /**
   * Provider of the intro screen subcomponent factory. It is kept alongside the splash and
   * dashboard providers.
   */
  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactoryProvider;

  /**
   * Passed to every SupportAccessVM and FactoryResetVM built below. It must be set before any
   * inject call, just like dataManagerProvider.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * The one Application handed to every VM this component builds. It is final, so all
   * subcomponents see the same instance for the component's whole life.
   */
  private final Application application;

  /**
   * Factory for the setup-complete screen's subcomponent. Each create call gives a fresh
   * subcomponent with its own new SupportAccessModule, so nothing module-held is shared between
   * two activity instances.
   */
  private final class SetupCompleteForMyOtherNetgearDevicesSubcomponentFactory
      implements ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices
          .SetupCompleteForMyOtherNetgearDevicesSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices
            .SetupCompleteForMyOtherNetgearDevicesSubcomponent
        create(SetupCompleteForMyOtherNetgearDevices instance) {
      // Dagger's checkNotNull throws NullPointerException here, so a null activity fails at create
      // time rather than later inside injectMembers.
      Preconditions.checkNotNull(instance);
      // A new module per call keeps support-access state tied to this one subcomponent. The same
      // pattern repeats in every factory below.
      return new SetupCompleteForMyOtherNetgearDevicesSubcomponentImpl(
          new SupportAccessModule(), instance);
    }
  }

  /**
   * Factory for SupportActivity. It follows the same null check and gives one new
   * SupportAccessModule per create call.
   */
  private final class SupportActivitySubcomponentFactory
      implements ActivityBuilder_BindSupportActivity.SupportActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSupportActivity.SupportActivitySubcomponent create(
        SupportActivity instance) {
      // Rejects a null activity before any module is built.
      Preconditions.checkNotNull(instance);
      return new SupportActivitySubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Factory for RegisterMyDevice. It does a null check, then builds a subcomponent with its own
   * SupportAccessModule.
   */
  private final class RegisterMyDeviceSubcomponentFactory
      implements ActivityBuilder_BindRegisterMyDevice.RegisterMyDeviceSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindRegisterMyDevice.RegisterMyDeviceSubcomponent create(
        RegisterMyDevice instance) {
      Preconditions.checkNotNull(instance);
      return new RegisterMyDeviceSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Factory for RateLimitActivity. The null check and fresh module work the same way as the other
   * factories.
   */
  private final class RateLimitActivitySubcomponentFactory
      implements ActivityBuilder_BindRateLimitActivity.RateLimitActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindRateLimitActivity.RateLimitActivitySubcomponent create(
        RateLimitActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RateLimitActivitySubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Factory for PrivacyPolicy. Each call builds a separate subcomponent and module.
   */
  private final class PrivacyPolicySubcomponentFactory
      implements ActivityBuilder_BindPrivacyPolicy.PrivacyPolicySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPrivacyPolicy.PrivacyPolicySubcomponent create(
        PrivacyPolicy instance) {
      Preconditions.checkNotNull(instance);
      return new PrivacyPolicySubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Factory for PowerLimit. A null activity throws before anything is built.
   */
  private final class PowerLimitSubcomponentFactory
      implements ActivityBuilder_BindPowerLimit.PowerLimitSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPowerLimit.PowerLimitSubcomponent create(PowerLimit instance) {
      Preconditions.checkNotNull(instance);
      return new PowerLimitSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Factory for OtherDeviceDashboardScreen. Each call gets a new SupportAccessModule.
   */
  private final class OtherDeviceDashboardScreenSubcomponentFactory
      implements ActivityBuilder_BindOtherDeviceDashboardScreen
          .OtherDeviceDashboardScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindOtherDeviceDashboardScreen.OtherDeviceDashboardScreenSubcomponent
        create(OtherDeviceDashboardScreen instance) {
      Preconditions.checkNotNull(instance);
      return new OtherDeviceDashboardScreenSubcomponentImpl(
          new SupportAccessModule(), instance);
    }
  }

  /**
   * Factory for NameYourDevice. It follows the same null-check-then-build pattern.
   */
  private final class NameYourDeviceSubcomponentFactory
      implements ActivityBuilder_BindNameYourDevice.NameYourDeviceSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindNameYourDevice.NameYourDeviceSubcomponent create(
        NameYourDevice instance) {
      Preconditions.checkNotNull(instance);
      return new NameYourDeviceSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Factory for MoreFromNetgear. Each call builds a separate subcomponent and module.
   */
  private final class MoreFromNetgearSubcomponentFactory
      implements ActivityBuilder_BindMoreFromNetgear.MoreFromNetgearSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindMoreFromNetgear.MoreFromNetgearSubcomponent create(
        MoreFromNetgear instance) {
      Preconditions.checkNotNull(instance);
      return new MoreFromNetgearSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Factory for MACAuthenticationActivity. The bound interface lives under
   * ActivityBuilder_BindMacAuthenticationActivity.
   */
  private final class MACAuthenticationActivitySubcomponentFactory
      implements ActivityBuilder_BindMacAuthenticationActivity.MACAuthenticationActivitySubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindMacAuthenticationActivity
            .MACAuthenticationActivitySubcomponent create(
        MACAuthenticationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MACAuthenticationActivitySubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Factory for LocalSwitchIpSettingsActivity. Each call gets a new SupportAccessModule.
   */
  private final class LocalSwitchIpSettingsActivitySubcomponentFactory
      implements ActivityBuilder_BindLocalSwitchIpSettingsActivity
          .LocalSwitchIpSettingsActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindLocalSwitchIpSettingsActivity
            .LocalSwitchIpSettingsActivitySubcomponent
        create(LocalSwitchIpSettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LocalSwitchIpSettingsActivitySubcomponentImpl(
          new SupportAccessModule(), instance);
    }
  }

  /**
   * Factory for LAGScreen. The bound interface lives under ActivityBuilder_BindLagScreen.
   */
  private final class LAGScreenSubcomponentFactory
      implements ActivityBuilder_BindLagScreen.LAGScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindLagScreen.LAGScreenSubcomponent create(LAGScreen instance) {
      Preconditions.checkNotNull(instance);
      return new LAGScreenSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Factory for FirmwareContinueModal. A null activity throws before anything is built.
   */
  private final class FirmwareContinueModalSubcomponentFactory
      implements ActivityBuilder_BindFirmwareContinueModal.FirmwareContinueModalSubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindFirmwareContinueModal.FirmwareContinueModalSubcomponent create(
        FirmwareContinueModal instance) {
      Preconditions.checkNotNull(instance);
      return new FirmwareContinueModalSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Injects one SetupCompleteForMyOtherNetgearDevices activity. It only fills the BaseActivity
   * fields: a DataManager and a SupportAccessVM.
   */
  private final class SetupCompleteForMyOtherNetgearDevicesSubcomponentImpl
          implements ActivityBuilder_BindSetupCompleteForMyOtherNetgearDevices
                  .SetupCompleteForMyOtherNetgearDevicesSubcomponent {
    /**
     * Comes from the factory and is never reassigned. Every SupportAccessVM this subcomponent
     * builds goes through this one module.
     */
    private final SupportAccessModule supportAccessModule;

    /**
     * No field keeps the result, so every call asks the module again. The application-wide
     * dependencies come from the outer component at the time of the call.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
              supportAccessModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Sets the BaseActivity fields on an activity that already exists and returns that same
     * object. It does not create an activity.
     */
    private SetupCompleteForMyOtherNetgearDevices injectMembers(
            SetupCompleteForMyOtherNetgearDevices instance) {
      // The DataManager is fetched on its own call to get(). Whether it is the same object the VM
      // receives depends on how dataManagerProvider is scoped.
      BaseActivity_MembersInjector.injectDataManagerInstance(
              instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      // The VM is built here, during injection. An activity injected twice therefore gets a second
      // VM.
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    /**
     * Only the module is stored. Injection works on the activity passed to inject, not on the one
     * given at construction.
     */
    private SetupCompleteForMyOtherNetgearDevicesSubcomponentImpl(
            SupportAccessModule supportAccessModuleParam,
            SetupCompleteForMyOtherNetgearDevices instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    /**
     * This is the entry point the activity's owner calls. Fields are set synchronously before it
     * returns.
     */
    @Override
    public void inject(SetupCompleteForMyOtherNetgearDevices activity) {
      injectMembers(activity);
    }
  }

  /**
   * Injects SupportActivity. It has the same two BaseActivity fields and the same per-call VM
   * building as the setup-complete subcomponent.
   */
  private final class SupportActivitySubcomponentImpl
          implements ActivityBuilder_BindSupportActivity.SupportActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    /**
     * Builds a new SupportAccessVM on each call from this subcomponent's own module.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
              supportAccessModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportActivity injectMembers(SupportActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
              instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private SupportActivitySubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, SupportActivity instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(SupportActivity activity) {
      injectMembers(activity);
    }
  }

  /**
   * Injects RegisterMyDevice, first with the DataManager and then with a freshly built
   * SupportAccessVM.
   */
  private final class RegisterMyDeviceSubcomponentImpl
          implements ActivityBuilder_BindRegisterMyDevice.RegisterMyDeviceSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
              supportAccessModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private RegisterMyDevice injectMembers(RegisterMyDevice instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
              instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private RegisterMyDeviceSubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, RegisterMyDevice instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(RegisterMyDevice activity) {
      injectMembers(activity);
    }
  }

  /**
   * Injects RateLimitActivity. The layout matches the other BaseActivity-only subcomponents.
   */
  private final class RateLimitActivitySubcomponentImpl
          implements ActivityBuilder_BindRateLimitActivity.RateLimitActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
              supportAccessModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private RateLimitActivity injectMembers(RateLimitActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
              instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private RateLimitActivitySubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, RateLimitActivity instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(RateLimitActivity activity) {
      injectMembers(activity);
    }
  }

  /**
   * Injects PrivacyPolicy. Its VM gets the shared application, DataManager and SchedulerProvider.
   */
  private final class PrivacyPolicySubcomponentImpl
          implements ActivityBuilder_BindPrivacyPolicy.PrivacyPolicySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
              supportAccessModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private PrivacyPolicy injectMembers(PrivacyPolicy instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
              instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private PrivacyPolicySubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, PrivacyPolicy instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(PrivacyPolicy activity) {
      injectMembers(activity);
    }
  }

  /**
   * Injects PowerLimit. Each inject call builds a new SupportAccessVM.
   */
  private final class PowerLimitSubcomponentImpl
          implements ActivityBuilder_BindPowerLimit.PowerLimitSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
              supportAccessModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private PowerLimit injectMembers(PowerLimit instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
              instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private PowerLimitSubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, PowerLimit instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(PowerLimit activity) {
      injectMembers(activity);
    }
  }

  /**
   * Injects OtherDeviceDashboardScreen, with the DataManager set before the VM.
   */
  private final class OtherDeviceDashboardScreenSubcomponentImpl
          implements ActivityBuilder_BindOtherDeviceDashboardScreen
                  .OtherDeviceDashboardScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
              supportAccessModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private OtherDeviceDashboardScreen injectMembers(OtherDeviceDashboardScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
              instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private OtherDeviceDashboardScreenSubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, OtherDeviceDashboardScreen instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(OtherDeviceDashboardScreen activity) {
      injectMembers(activity);
    }
  }

  /**
   * Injects NameYourDevice. Only the BaseActivity fields are set.
   */
  private final class NameYourDeviceSubcomponentImpl
          implements ActivityBuilder_BindNameYourDevice.NameYourDeviceSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
              supportAccessModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private NameYourDevice injectMembers(NameYourDevice instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
              instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private NameYourDeviceSubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, NameYourDevice instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(NameYourDevice activity) {
      injectMembers(activity);
    }
  }

  /**
   * Injects MoreFromNetgear. It uses the same per-call VM building as the other subcomponents.
   */
  private final class MoreFromNetgearSubcomponentImpl
          implements ActivityBuilder_BindMoreFromNetgear.MoreFromNetgearSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
              supportAccessModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private MoreFromNetgear injectMembers(MoreFromNetgear instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
              instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private MoreFromNetgearSubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, MoreFromNetgear instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(MoreFromNetgear activity) {
      injectMembers(activity);
    }
  }

  /**
   * Injects MACAuthenticationActivity. Its SupportAccessModule comes from its factory and is never
   * reassigned.
   */
  private final class MACAuthenticationActivitySubcomponentImpl
          implements ActivityBuilder_BindMacAuthenticationActivity
                  .MACAuthenticationActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
              supportAccessModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private MACAuthenticationActivity injectMembers(MACAuthenticationActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
              instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private MACAuthenticationActivitySubcomponentImpl(
            SupportAccessModule supportAccessModuleParam,
            MACAuthenticationActivity instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(MACAuthenticationActivity activity) {
      injectMembers(activity);
    }
  }

  /**
   * Injects LocalSwitchIpSettingsActivity. Only the BaseActivity fields are set.
   */
  private final class LocalSwitchIpSettingsActivitySubcomponentImpl
          implements ActivityBuilder_BindLocalSwitchIpSettingsActivity
                  .LocalSwitchIpSettingsActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
              supportAccessModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private LocalSwitchIpSettingsActivity injectMembers(LocalSwitchIpSettingsActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
              instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private LocalSwitchIpSettingsActivitySubcomponentImpl(
            SupportAccessModule supportAccessModuleParam,
            LocalSwitchIpSettingsActivity instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(LocalSwitchIpSettingsActivity activity) {
      injectMembers(activity);
    }
  }

  /**
   * Injects LAGScreen. Each inject call builds a new SupportAccessVM.
   */
  private final class LAGScreenSubcomponentImpl
          implements ActivityBuilder_BindLagScreen.LAGScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
              supportAccessModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private LAGScreen injectMembers(LAGScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
              instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private LAGScreenSubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, LAGScreen instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(LAGScreen activity) {
      injectMembers(activity);
    }
  }

  /**
   * Injects FirmwareContinueModal, with the DataManager set before the VM.
   */
  private final class FirmwareContinueModalSubcomponentImpl
          implements ActivityBuilder_BindFirmwareContinueModal.FirmwareContinueModalSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
              supportAccessModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private FirmwareContinueModal injectMembers(FirmwareContinueModal instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
              instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private FirmwareContinueModalSubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, FirmwareContinueModal instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(FirmwareContinueModal activity) {
      injectMembers(activity);
    }
  }

  /**
   * The only subcomponent here that injects a field beyond BaseActivity's. FactoryResetWarning
   * also receives a FactoryResetVM.
   */
  private final class FactoryResetWarningSubcomponentImpl
          implements ActivityBuilder_BindFactoryResetWarning.FactoryResetWarningSubcomponent {
    /**
     * Supplies the BaseActivity SupportAccessVM, just as in the other subcomponents.
     */
    private final SupportAccessModule supportAccessModule;

    /**
     * Supplies the screen-specific FactoryResetVM. It sits alongside the support-access module and
     * does not replace it.
     */
    private final FactoryResetModule factoryResetModule;

    /**
     * Built from the same application, DataManager provider and SchedulerProvider as the
     * SupportAccessVM. Each call builds again, because no field keeps the result.
     */
    private FactoryResetVM factoryResetVM() {
      return FactoryResetModule_ProvideFactoryResetViewModelFactory.provideFactoryResetViewModel(
              factoryResetModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
              supportAccessModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Injects superclass fields first and the subclass field last. This way the BaseActivity
     * members are already set when FactoryResetVM is assigned.
     */
    private FactoryResetWarning injectMembers(FactoryResetWarning instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
              instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      // Runs after the BaseActivity injections. Moving it earlier changes the order in which the
      // two VMs and the DataManager are fetched.
      FactoryResetWarning_MembersInjector.injectFactoryResetVM(instance, factoryResetVM());

      return instance;
    }

  }
}
