package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.br.BRInfo;
import com.android.netgeargenie.br.BRInfoModule;
import com.android.netgeargenie.br.BRInfoModule_ProvideBRInfoVMFactory;
import com.android.netgeargenie.br.BRInfoVM;
import com.android.netgeargenie.br.BRInfo_MembersInjector;
import com.android.netgeargenie.br.attcheddevices.AttacheDeviceModule;
import com.android.netgeargenie.br.attcheddevices.AttacheDeviceModule_ProvideBRInfoVMFactory;
import com.android.netgeargenie.br.attcheddevices.AttachedDeviceVM;
import com.android.netgeargenie.br.attcheddevices.BrAttachedDevicesFragment;
import com.android.netgeargenie.br.attcheddevices.BrAttachedDevicesFragment_MembersInjector;
import com.android.netgeargenie.br.wanipsettings.WanIpSettingFragment;
import com.android.netgeargenie.br.wanipsettings.WanIpSettingFragment_MembersInjector;
import com.android.netgeargenie.br.wanipsettings.WanIpSettingVM;
import com.android.netgeargenie.br.wanipsettings.WanIpSettingsModule;
import com.android.netgeargenie.br.wanipsettings.WanIpSettingsModule_ProvideBRInfoVMFactory;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAboutScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAccountManagementActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrAttachedDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFwPolicyActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManagerOwner;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkFragmentFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOpenSourceLicenseAndTC;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWanIpSettingFragment;
import com.android.netgeargenie.firmware.firmwarepolicy.FwPolicyActivity;
import com.android.netgeargenie.firmware.firmwarepolicy.FwPolicyActivityModule;
import com.android.netgeargenie.firmware.firmwarepolicy.FwPolicyActivityModule_ProvideFwPolicyViewModelFactory;
import com.android.netgeargenie.firmware.firmwarepolicy.FwPolicyActivity_MembersInjector;
import com.android.netgeargenie.firmware.firmwarepolicy.FwPolicyViewModel;
import com.android.netgeargenie.login.LoginModule;
import com.android.netgeargenie.login.LoginModule_ProvideLoginVMFactory;
import com.android.netgeargenie.login.LoginVM;
import com.android.netgeargenie.logout.LogoutModule;
import com.android.netgeargenie.logout.LogoutModule_ProvideLogoutVMFactory;
import com.android.netgeargenie.logout.LogoutVM;
import com.android.netgeargenie.networksfragment.NetworksFragment;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule_ProvideNetworkViewModelFactory;
import com.android.netgeargenie.networksfragment.NetworksFragment_MembersInjector;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.opensourcelicense.OpenSourceLicenseAndTC;
import com.android.netgeargenie.opensourcelicense.OpenSourceLicenseAndTCModule;
import com.android.netgeargenie.opensourcelicense.OpenSourceLicenseAndTCModule_ProvideOpenSourceLicenseAndTCVMFactory;
import com.android.netgeargenie.opensourcelicense.OpenSourceLicenseAndTCVM;
import com.android.netgeargenie.opensourcelicense.OpenSourceLicenseAndTC_MembersInjector;
import com.android.netgeargenie.pr.PrInfoAndBrInfoModule;
import com.android.netgeargenie.pr.PrInfoAndBrInfoModule_ProvidePrInfoAndBrInfoVMFactory;
import com.android.netgeargenie.pr.PrInfoAndBrInfoVM;
import com.android.netgeargenie.pro.managerowner.ManagerOwnerModule;
import com.android.netgeargenie.pro.managerowner.ManagerOwnerScreen;
import com.android.netgeargenie.pro.managerowner.ManagerOwnerScreen_MembersInjector;
import com.android.netgeargenie.splash.SplashActivityModule;
import com.android.netgeargenie.splash.SplashActivityModule_ProvideSplashViewModelFactory;
import com.android.netgeargenie.splash.SplashVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.AboutScreen;
import com.android.netgeargenie.view.AboutScreen_MembersInjector;
import com.android.netgeargenie.view.AccountManagement;
import com.android.netgeargenie.view.AccountManagement_MembersInjector;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.torvilor.commonaccount.CommonAccountManager;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide injector. Each screen gets its own subcomponent, built by the matching factory
 * class below, and every view model is built from the same four inputs: a module, the Application,
 * the DataManager and the SchedulerProvider. Inner classes are non-static so they can reach these
 * fields through DaggerApplicationComponent.this.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Passed as is to every view-model provider, so all view models share this one Application
   * object.
   */
  private final Application application;

  /**
   * Only AccountManagement injection reads this provider.
   */
  private Provider<CommonAccountManager> commonAccountManager;

  /**
   * get() is called again at every use, including twice within one inject method. Whether those
   * calls return one shared DataManager depends on how this provider was built.
   */
  private Provider<DataManager> dataManager;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactory;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactory;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactory;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory>
      devicesFragmentSubcomponentFactory;

  /**
   * Every create() builds new module instances, so two ManagerOwnerScreen instances never share a
   * module object.
   */
  private final class ManagerOwnerScreenSubcomponentFactory
      implements ActivityBuilder_BindManagerOwner.ManagerOwnerScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindManagerOwner.ManagerOwnerScreenSubcomponent create(ManagerOwnerScreen screen) {
      // A null screen fails here with NullPointerException, before any module is built.
      Preconditions.checkNotNull(screen);
      return new ManagerOwnerScreenSubcomponentImpl(
          new ManagerOwnerModule(), new SupportAccessModule(), screen);
    }
  }

  private final class ManagerOwnerScreenSubcomponentImpl
      implements ActivityBuilder_BindManagerOwner.ManagerOwnerScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final ManagerOwnerModule managerOwnerModule;

    private ManagerOwnerScreenSubcomponentImpl(
        ManagerOwnerModule managerOwnerModuleParam,
        SupportAccessModule supportAccessModuleParam,
        ManagerOwnerScreen managerOwnerScreenParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.managerOwnerModule = managerOwnerModuleParam;

    }

    /**
     * Nothing is cached here. Each call goes back to the module's provider method with fresh get()
     * results.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * BaseActivity fields are set first, then the screen's own fields. The screen receives a
     * DataManager twice, once for the base field and once for its own, through separate get()
     * calls.
     */
    private ManagerOwnerScreen injectManagerOwnerScreen(ManagerOwnerScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      // Builds the view model by calling a provider method this class does not declare, so it must
      // resolve to a member of the enclosing component.
      ManagerOwnerScreen_MembersInjector.injectMManagerOwnerViewModel(instance, managerOwnerScreenViewModel());
      ManagerOwnerScreen_MembersInjector.injectDataManager(instance, DaggerApplicationComponent.this.dataManager.get());
      return instance;
    }

    @Override
    public void inject(ManagerOwnerScreen screen) {
      injectManagerOwnerScreen(screen);
    }
  }

  /**
   * Same pattern as ManagerOwnerScreen: new modules per create() call, with SupportAccessModule
   * feeding the BaseActivity field.
   */
  private final class OpenSourceLicenseAndTCSubcomponentFactory
      implements ActivityBuilder_BindOpenSourceLicenseAndTC.OpenSourceLicenseAndTCSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindOpenSourceLicenseAndTC.OpenSourceLicenseAndTCSubcomponent create(
        OpenSourceLicenseAndTC licenseScreen) {
      // Rejects a null screen with NullPointerException before anything else is built.
      Preconditions.checkNotNull(licenseScreen);
      return new OpenSourceLicenseAndTCSubcomponentImpl(
          new OpenSourceLicenseAndTCModule(), new SupportAccessModule(), licenseScreen);
    }
  }

  private final class OpenSourceLicenseAndTCSubcomponentImpl
      implements ActivityBuilder_BindOpenSourceLicenseAndTC.OpenSourceLicenseAndTCSubcomponent {
    private final OpenSourceLicenseAndTCModule openSourceLicenseAndTCModule;

    private final SupportAccessModule supportAccessModule;

    private OpenSourceLicenseAndTCSubcomponentImpl(
        OpenSourceLicenseAndTCModule openSourceLicenseAndTCModuleParam,
        SupportAccessModule supportAccessModuleParam,
        OpenSourceLicenseAndTC openSourceLicenseAndTCParam) {
      this.openSourceLicenseAndTCModule = openSourceLicenseAndTCModuleParam;
      this.supportAccessModule = supportAccessModuleParam;

    }

    /**
     * Built again on every call, from this subcomponent's own module.
     */
    private OpenSourceLicenseAndTCVM openSourceLicenseAndTCVM() {
      return OpenSourceLicenseAndTCModule_ProvideOpenSourceLicenseAndTCVMFactory
          .provideOpenSourceLicenseAndTCVM(
              openSourceLicenseAndTCModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManager.get(),
              DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * The base-class fields go in before the screen's own view model, as in the other activity
     * subcomponents.
     */
    private OpenSourceLicenseAndTC injectOpenSourceLicenseAndTC(OpenSourceLicenseAndTC instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      OpenSourceLicenseAndTC_MembersInjector.injectOpenSourceLicenseAndTCVM(instance, openSourceLicenseAndTCVM());
      return instance;
    }

    @Override
    public void inject(OpenSourceLicenseAndTC licenseScreen) {
      injectOpenSourceLicenseAndTC(licenseScreen);
    }
  }

  /**
   * Fragment subcomponent. It takes no SupportAccessModule because NetworksFragment is not
   * injected through BaseActivity_MembersInjector.
   */
  private final class NetworksFragmentSubcomponentFactory
      implements ActivityBuilder_BindNetworkFragmentFragment.NetworksFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindNetworkFragmentFragment.NetworksFragmentSubcomponent create(NetworksFragment fragment) {
      // A null fragment fails here with NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new NetworksFragmentSubcomponentImpl(new NetworksFragmentModule(), fragment);
    }
  }

  private final class NetworksFragmentSubcomponentImpl
      implements ActivityBuilder_BindNetworkFragmentFragment.NetworksFragmentSubcomponent {
    private final NetworksFragmentModule networksFragmentModule;

    private NetworksFragmentSubcomponentImpl(
        NetworksFragmentModule networksFragmentModuleParam,
        NetworksFragment networksFragmentParam) {
      this.networksFragmentModule = networksFragmentModuleParam;

    }

    private NetworksVM networksVM() {
      return NetworksFragmentModule_ProvideNetworkViewModelFactory.provideNetworkViewModel(
          networksFragmentModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Only two fields are set, and neither goes through the BaseActivity injector.
     */
    private NetworksFragment injectNetworksFragment(NetworksFragment instance) {
      NetworksFragment_MembersInjector.injectDataManager(instance, DaggerApplicationComponent.this.dataManager.get());
      NetworksFragment_MembersInjector.injectNetworksVM(instance, networksVM());
      return instance;
    }

    @Override
    public void inject(NetworksFragment fragment) {
      injectNetworksFragment(fragment);
    }
  }

  /**
   * New AttacheDeviceModule per fragment instance.
   */
  private final class BrAttachedDevicesFragmentSubcomponentFactory
      implements ActivityBuilder_BindBrAttachedDevicesFragment.BrAttachedDevicesFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindBrAttachedDevicesFragment.BrAttachedDevicesFragmentSubcomponent create(
        BrAttachedDevicesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BrAttachedDevicesFragmentSubcomponentImpl(new AttacheDeviceModule(), fragment);
    }
  }

  private final class BrAttachedDevicesFragmentSubcomponentImpl
      implements ActivityBuilder_BindBrAttachedDevicesFragment.BrAttachedDevicesFragmentSubcomponent {
    private final AttacheDeviceModule attacheDeviceModule;

    private BrAttachedDevicesFragmentSubcomponentImpl(
        AttacheDeviceModule attacheDeviceModuleParam,
        BrAttachedDevicesFragment brAttachedDevicesFragmentParam) {
      this.attacheDeviceModule = attacheDeviceModuleParam;

    }

    private AttachedDeviceVM attachedDeviceVM() {
      // The provider method is named provideBRInfoVM but returns the AttachedDeviceVM. Callers
      // should go by the return type, not the name.
      return AttacheDeviceModule_ProvideBRInfoVMFactory.provideBRInfoVM(
          attacheDeviceModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * This fragment gets its view model only. No DataManager is injected, so it must reach data
     * through the view model.
     */
    private BrAttachedDevicesFragment injectBrAttachedDevicesFragment(
        BrAttachedDevicesFragment instance) {
      BrAttachedDevicesFragment_MembersInjector.injectAttachedDeviceVM(instance, attachedDeviceVM());
      return instance;
    }

    @Override
    public void inject(BrAttachedDevicesFragment fragment) {
      injectBrAttachedDevicesFragment(fragment);
    }
  }

  /**
   * New WanIpSettingsModule per fragment instance.
   */
  private final class WanIpSettingFragmentSubcomponentFactory
      implements ActivityBuilder_BindWanIpSettingFragment.WanIpSettingFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindWanIpSettingFragment.WanIpSettingFragmentSubcomponent create(WanIpSettingFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WanIpSettingFragmentSubcomponentImpl(new WanIpSettingsModule(), fragment);
    }
  }

  private final class WanIpSettingFragmentSubcomponentImpl
      implements ActivityBuilder_BindWanIpSettingFragment.WanIpSettingFragmentSubcomponent {
    private final WanIpSettingsModule wanIpSettingsModule;

    private WanIpSettingFragmentSubcomponentImpl(
        WanIpSettingsModule wanIpSettingsModuleParam,
        WanIpSettingFragment wanIpSettingFragmentParam) {
      this.wanIpSettingsModule = wanIpSettingsModuleParam;

    }

    private WanIpSettingVM wanIpSettingVM() {
      // As with attached devices, the method named provideBRInfoVM here yields a WanIpSettingVM.
      return WanIpSettingsModule_ProvideBRInfoVMFactory.provideBRInfoVM(
          wanIpSettingsModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Only the view model is injected, with no DataManager.
     */
    private WanIpSettingFragment injectWanIpSettingFragment(WanIpSettingFragment instance) {
      WanIpSettingFragment_MembersInjector.injectWanIpSettingVM(instance, wanIpSettingVM());
      return instance;
    }

    @Override
    public void inject(WanIpSettingFragment fragment) {
      injectWanIpSettingFragment(fragment);
    }
  }

  /**
   * BRInfo takes two modules, so the screen holds both a BRInfoVM and a PrInfoAndBrInfoVM.
   */
  private final class BRInfoSubcomponentFactory
      implements ActivityBuilder_BindBrInfo.BRInfoSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindBrInfo.BRInfoSubcomponent create(BRInfo info) {
      // A null BRInfo fails here with NullPointerException.
      Preconditions.checkNotNull(info);
      return new BRInfoSubcomponentImpl(
          new BRInfoModule(), new PrInfoAndBrInfoModule(), info);
    }
  }

  private final class BRInfoSubcomponentImpl
      implements ActivityBuilder_BindBrInfo.BRInfoSubcomponent {
    private final BRInfoModule brInfoModule;

    private final PrInfoAndBrInfoModule prInfoAndBrInfoModule;

    private BRInfoSubcomponentImpl(
        BRInfoModule brInfoModuleParam,
        PrInfoAndBrInfoModule prInfoAndBrInfoModuleParam,
        BRInfo bRInfoParam) {
      this.brInfoModule = brInfoModuleParam;
      this.prInfoAndBrInfoModule = prInfoAndBrInfoModuleParam;

    }

    /**
     * Both view models are built from separate module objects but share the same Application,
     * DataManager provider and SchedulerProvider provider.
     */
    private BRInfoVM brInfoVM() {
      return BRInfoModule_ProvideBRInfoVMFactory.provideBRInfoVM(
          brInfoModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private PrInfoAndBrInfoVM prInfoAndBrInfoVM() {
      return PrInfoAndBrInfoModule_ProvidePrInfoAndBrInfoVMFactory.providePrInfoAndBrInfoVM(
          prInfoAndBrInfoModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * BRInfo is not injected through BaseActivity_MembersInjector, so it receives no
     * SupportAccessVM.
     */
    private BRInfo injectBRInfo(BRInfo instance) {
      BRInfo_MembersInjector.injectBrInfoVM(instance, brInfoVM());
      BRInfo_MembersInjector.injectPrInfoAndBrInfoVM(instance, prInfoAndBrInfoVM());
      BRInfo_MembersInjector.injectDataManager(instance, DaggerApplicationComponent.this.dataManager.get());
      return instance;
    }

    @Override
    public void inject(BRInfo info) {
      injectBRInfo(info);
    }
  }

  /**
   * AccountManagement needs three modules: logout, login and support access. It is the only screen
   * that also receives the CommonAccountManager.
   */
  private final class AccountManagementSubcomponentFactory
      implements ActivityBuilder_BindAccountManagementActivity.AccountManagementSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAccountManagementActivity.AccountManagementSubcomponent create(
        AccountManagement management) {
      // A null activity fails here with NullPointerException.
      Preconditions.checkNotNull(management);
      return new AccountManagementSubcomponentImpl(
          new LogoutModule(), new LoginModule(), new SupportAccessModule(), management);
    }
  }

  private final class AccountManagementSubcomponentImpl
      implements ActivityBuilder_BindAccountManagementActivity.AccountManagementSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final LogoutModule logoutModule;

    private final LoginModule loginModule;

    /**
     * The parameter order (logout, login, support) differs from the field order. The assignments
     * match by name, so keep them that way if either list is reordered.
     */
    private AccountManagementSubcomponentImpl(
        LogoutModule logoutModuleParam,
        LoginModule loginModuleParam,
        SupportAccessModule supportAccessModuleParam,
        AccountManagement accountManagementParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.logoutModule = logoutModuleParam;
      this.loginModule = loginModuleParam;

    }

    private LoginVM loginVM() {
      return LoginModule_ProvideLoginVMFactory.provideLoginVM(
          loginModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private LogoutVM logoutVM() {
      return LogoutModule_ProvideLogoutVMFactory.provideLogoutVM(
          logoutModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * BaseActivity fields go first, then this screen's own fields. The order among the screen's
     * own setters has no data dependency in this method, since each value is built independently.
     */
    private AccountManagement injectAccountManagement(AccountManagement instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      AccountManagement_MembersInjector.injectLogoutVM(instance, logoutVM());
      AccountManagement_MembersInjector.injectLoginVM(instance, loginVM());
      // This is the only read of commonAccountManager in this class.
      AccountManagement_MembersInjector.injectCommonAccountManager(instance, DaggerApplicationComponent.this.commonAccountManager.get());
      AccountManagement_MembersInjector.injectDataManager(instance, DaggerApplicationComponent.this.dataManager.get());
      return instance;
    }

    @Override
    public void inject(AccountManagement management) {
      injectAccountManagement(management);
    }
  }

  /**
   * AboutScreen reuses SplashActivityModule to get a SplashVM, and LogoutModule for a LogoutVM.
   * Each create() builds its own instances of all three modules.
   */
  private final class AboutScreenSubcomponentFactory
      implements ActivityBuilder_BindAboutScreen.AboutScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAboutScreen.AboutScreenSubcomponent create(AboutScreen screen) {
      // A null screen fails here with NullPointerException.
      Preconditions.checkNotNull(screen);
      return new AboutScreenSubcomponentImpl(
          new LogoutModule(),
          new SupportAccessModule(),
          new SplashActivityModule(),
          screen);
    }
  }

  private final class AboutScreenSubcomponentImpl
      implements ActivityBuilder_BindAboutScreen.AboutScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final LogoutModule logoutModule;

    private final SplashActivityModule splashActivityModule;

    /**
     * Modules are matched to fields by name. The constructor parameter order does not have to
     * match the field order.
     */
    private AboutScreenSubcomponentImpl(
        LogoutModule logoutModuleParam,
        SupportAccessModule supportAccessModuleParam,
        SplashActivityModule splashActivityModuleParam,
        AboutScreen aboutScreenParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.logoutModule = logoutModuleParam;
      this.splashActivityModule = splashActivityModuleParam;

    }

    /**
     * This LogoutVM is separate from the one built for AccountManagement, because each
     * subcomponent calls the provider with its own LogoutModule instance.
     */
    private LogoutVM logoutVM() {
      return LogoutModule_ProvideLogoutVMFactory.provideLogoutVM(
          logoutModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SplashVM splashVM() {
      return SplashActivityModule_ProvideSplashViewModelFactory.provideSplashViewModel(
          splashActivityModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * The SplashVM is injected last. Each call in this method builds its value independently, so
     * reordering the screen-specific setters changes no inputs.
     */
    private AboutScreen injectAboutScreen(AboutScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      AboutScreen_MembersInjector.injectLogoutVM(instance, logoutVM());
      AboutScreen_MembersInjector.injectDataManager(instance, DaggerApplicationComponent.this.dataManager.get());
      AboutScreen_MembersInjector.injectSplashVM(instance, splashVM());
      return instance;
    }

    @Override
    public void inject(AboutScreen screen) {
      injectAboutScreen(screen);
    }
  }

  /**
   * Firmware policy activity subcomponent. Its constructor appears after the helper methods, but
   * the fields are final and are assigned before any helper can run, because the helpers are only
   * reached through inject().
   */
  private final class FwPolicyActivitySubcomponentImpl
      implements ActivityBuilder_BindFwPolicyActivity.FwPolicyActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final FwPolicyActivityModule fwPolicyActivityModule;

    /**
     * Built again on every call, with fresh get() results from the outer providers.
     */
    private FwPolicyViewModel fwPolicyViewModel() {
      return FwPolicyActivityModule_ProvideFwPolicyViewModelFactory.provideFwPolicyViewModel(
          fwPolicyActivityModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Same order as the other BaseActivity screens: the base DataManager and SupportAccessVM
     * first, then this activity's view model and its own DataManager field.
     */
    private FwPolicyActivity injectFwPolicyActivity(FwPolicyActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      FwPolicyActivity_MembersInjector.injectMFwPolicyViewModel(instance, fwPolicyViewModel());
      FwPolicyActivity_MembersInjector.injectDataManager(instance, DaggerApplicationComponent.this.dataManager.get());
      return instance;
    }

    /**
     * Module parameters come in policy-then-support order, while the fields are assigned
     * support-then-policy. Matching is by name only.
     */
    private FwPolicyActivitySubcomponentImpl(
        FwPolicyActivityModule fwPolicyActivityModuleParam,
        SupportAccessModule supportAccessModuleParam,
        FwPolicyActivity fwPolicyActivityParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.fwPolicyActivityModule = fwPolicyActivityModuleParam;
    }

    @Override
    public void inject(FwPolicyActivity activity) {
      injectFwPolicyActivity(activity);
    }
  }
}
