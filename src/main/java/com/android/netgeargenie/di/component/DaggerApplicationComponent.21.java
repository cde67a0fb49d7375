package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFound;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFoundModule;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFoundModule_ProvideInsightDeviceFoundVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFoundVM;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFound_MembersInjector;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailModule;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailModule_ProvideSsidDetailVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailVM;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyModule;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.UpdateSSIDPassword;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.UpdateSSIDPassword_MembersInjector;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.UpdateSsidPasswordModule;
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevicesModule;
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevicesModule_ProvideConfirmDevicesVM$app_prodReleaseFactory;
import com.android.netgeargenie.bulkdeployment.confirmdevices.ConfirmDevicesVM;
import com.android.netgeargenie.bulkdeployment.insufficientcredits.InsufficientCreditsScreen;
import com.android.netgeargenie.bulkdeployment.insufficientcredits.InsufficientCreditsScreen_MembersInjector;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAdvanceMeshConfig;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInsightDeviceFound;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInsufficientCreditsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageWithInsight;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOoklaSpeedTest;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPurchaseHistory;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPurchaseHistoryDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUpdateSSIDPassword;
import com.android.netgeargenie.purchasehistory.PurchaseHistory;
import com.android.netgeargenie.purchasehistory.PurchaseHistoryModule;
import com.android.netgeargenie.purchasehistory.PurchaseHistoryModule_ProvidePurchaseHistoryVMFactory;
import com.android.netgeargenie.purchasehistory.PurchaseHistoryVM;
import com.android.netgeargenie.purchasehistory.PurchaseHistory_MembersInjector;
import com.android.netgeargenie.purchasehistory.details.PurchaseHistoryDetails;
import com.android.netgeargenie.purchasehistory.details.PurchaseHistoryDetails_MembersInjector;
import com.android.netgeargenie.registrationkey.RegistrationKeyModule;
import com.android.netgeargenie.registrationkey.RegistrationKeyModule_ProvideRegistrationKeyVMFactory;
import com.android.netgeargenie.registrationkey.RegistrationKeyVM;
import com.android.netgeargenie.samrtproswitches.ManageWithInsight;
import com.android.netgeargenie.samrtproswitches.ManageWithInsight_MembersInjector;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.troubleshoot.ooklaspeedtest.OoklaSpeedTest;
import com.android.netgeargenie.troubleshoot.ooklaspeedtest.OoklaSpeedTestModule;
import com.android.netgeargenie.troubleshoot.ooklaspeedtest.OoklaSpeedTestModule_ProvideDNSViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.troubleshoot.ooklaspeedtest.OoklaSpeedTestVM;
import com.android.netgeargenie.troubleshoot.ooklaspeedtest.OoklaSpeedTest_MembersInjector;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;
import com.android.netgeargenie.wifi.instantmesh.advancemesh.AdvanceMeshModule;
import com.android.netgeargenie.wifi.instantmesh.advancemesh.AdvanceMeshModule_ProvideAdvanceMeshVM$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.instantmesh.advancemesh.AdvanceMeshVM;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide component that creates one subcomponent per screen. Each subcomponent wires the
 * screen's view models from the shared application, data manager and scheduler provider.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The four provider fields are not final, so they are assigned after construction rather than in
   * a field initializer.
   */
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory> mainDashBoardSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory> introInsightAppSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory> devicesFragmentSubcomponentFactoryProvider;

  /**
   * The one object held directly rather than behind a Provider. Every view model factory call
   * below receives this same application.
   */
  private final Application application;

  private Provider<SchedulerProvider> schedulerProvider;

  /**
   * Read through get() at every injection point, so whether screens share one data manager is
   * decided by this provider's binding.
   */
  private Provider<DataManager> dataManager;

  /**
   * Called once per screen instance, and builds brand-new module objects on every call. No module
   * state is shared between two UpdateSSIDPassword screens or with any other screen.
   */
  private final class UpdateSsidPasswordSubcomponentFactory implements ActivityBuilder_BindUpdateSSIDPassword.UpdateSSIDPasswordSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindUpdateSSIDPassword.UpdateSSIDPasswordSubcomponent create(UpdateSSIDPassword instance) {
      // Fails fast with a NullPointerException on a null screen, before any module is built.
      Preconditions.checkNotNull(instance);
      // The argument order must match the Impl constructor: password module, then apply module,
      // then support-access module, then the screen.
      return new UpdateSsidPasswordSubcomponentImpl(new UpdateSsidPasswordModule(), new SysApplyModule(), new SupportAccessModule(), instance);
    }
  }

  /**
   * No module fields are assigned in the code shown, so each accessor needs its module set before
   * it is called.
   */
  private final class AdvanceMeshConfigSubcomponentImpl implements ActivityBuilder_BindAdvanceMeshConfig.AdvanceMeshConfigSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final AdvanceMeshModule advanceMeshModule;

    private final InstantMeshModule instantMeshModule;

    /**
     * Each call asks the module again; nothing in this class caches the returned view model.
     */
    private AdvanceMeshVM advanceMeshVM() {
      return AdvanceMeshModule_ProvideAdvanceMeshVM$app_prodReleaseFactory.provideAdvanceMeshVM$app_prodRelease(advanceMeshModule, application, dataManager.get(), schedulerProvider.get());
    }

    private InstantMeshVM instantMeshVM() {
      return InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory.provideWifiViewModel$app_prodRelease(instantMeshModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

  }

  /**
   * Injects an InsufficientCreditsScreen with two view models plus the data manager.
   */
  private final class InsufficientCreditsScreenSubcomponentImpl implements ActivityBuilder_BindInsufficientCreditsScreen.InsufficientCreditsScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final ConfirmDevicesModule confirmDevicesModule;

    /**
     * The constructor order (confirm-devices, support-access, screen) differs from the field
     * order. Callers must follow this parameter list.
     */
    private InsufficientCreditsScreenSubcomponentImpl(ConfirmDevicesModule confirmDevicesModuleParam, SupportAccessModule supportAccessModuleParam, InsufficientCreditsScreen insufficientCreditsScreenParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.confirmDevicesModule = confirmDevicesModuleParam;
    }

    /**
     * Not memoised: calling this twice makes two provide calls. That is why each injector below
     * calls it exactly once.
     */
    private ConfirmDevicesVM confirmDevicesVM() {
      return ConfirmDevicesModule_ProvideConfirmDevicesVM$app_prodReleaseFactory.provideConfirmDevicesVM$app_prodRelease(confirmDevicesModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Base-class members are injected before the screen's own members. Code in the subclass
     * injectors can then rely on the base fields already being set.
     */
    private InsufficientCreditsScreen injectInsufficientCreditsScreen(InsufficientCreditsScreen instance) {
      // The data manager goes into two fields, once for the base activity and once for this
      // screen. Each is fetched by its own get() call.
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      InsufficientCreditsScreen_MembersInjector.injectDataManager(instance, dataManager.get());
      InsufficientCreditsScreen_MembersInjector.injectConfirmDevicesVM(instance, confirmDevicesVM());
      return instance;
    }

    /**
     * The screen's members are set as a side effect; the returned instance is not needed here.
     */
    @Override
    public void inject(InsufficientCreditsScreen instance) {
      injectInsufficientCreditsScreen(instance);
    }
  }

  /**
   * Same shape as the other screen subcomponents, but with two screen-specific view models:
   * password update and apply.
   */
  private final class UpdateSsidPasswordSubcomponentImpl implements ActivityBuilder_BindUpdateSSIDPassword.UpdateSSIDPasswordSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final UpdateSsidPasswordModule updateSsidPasswordModule;

    private final SysApplyModule sysApplyModule;

    private UpdateSsidPasswordSubcomponentImpl(UpdateSsidPasswordModule updateSsidPasswordModuleParam, SysApplyModule sysApplyModuleParam, SupportAccessModule supportAccessModuleParam, UpdateSSIDPassword updateSSIDPasswordParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.updateSsidPasswordModule = updateSsidPasswordModuleParam;
      this.sysApplyModule = sysApplyModuleParam;
    }

    /**
     * The base activity fields come first, then the password view model, then the apply view
     * model. Each accessor is called once per injection.
     */
    private UpdateSSIDPassword injectUpdateSSIDPassword(UpdateSSIDPassword instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      UpdateSSIDPassword_MembersInjector.injectUpdateSsidPasswordVM(instance, updateSsidPasswordVM());
      UpdateSSIDPassword_MembersInjector.injectSysApplyVM(instance, sysApplyVM());
      return instance;
    }

    @Override
    public void inject(UpdateSSIDPassword instance) {
      injectUpdateSSIDPassword(instance);
    }
  }

  /**
   * One new subcomponent per InsightDeviceFound screen. Its modules are never reused across
   * screens.
   */
  private final class InsightDeviceFoundSubcomponentFactory implements ActivityBuilder_BindInsightDeviceFound.InsightDeviceFoundSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindInsightDeviceFound.InsightDeviceFoundSubcomponent create(InsightDeviceFound instance) {
      // A null screen is rejected here with a NullPointerException.
      Preconditions.checkNotNull(instance);
      // The argument order must match the Impl constructor: device-found module, SSID detail
      // module, support-access module, screen.
      return new InsightDeviceFoundSubcomponentImpl(new InsightDeviceFoundModule(), new SsidDetailModule(), new SupportAccessModule(), instance);
    }
  }

  /**
   * PurchaseHistory needs only the purchase history view model on top of the base activity
   * members.
   */
  private final class PurchaseHistorySubcomponentImpl implements ActivityBuilder_BindPurchaseHistory.PurchaseHistorySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final PurchaseHistoryModule purchaseHistoryModule;

    private PurchaseHistorySubcomponentImpl(PurchaseHistoryModule purchaseHistoryModuleParam, SupportAccessModule supportAccessModuleParam, PurchaseHistory purchaseHistoryParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.purchaseHistoryModule = purchaseHistoryModuleParam;
    }

    private PurchaseHistoryVM purchaseHistoryVM() {
      return PurchaseHistoryModule_ProvidePurchaseHistoryVMFactory.providePurchaseHistoryVM(purchaseHistoryModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Base activity members first, then the purchase history view model.
     */
    private PurchaseHistory injectPurchaseHistory(PurchaseHistory instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      PurchaseHistory_MembersInjector.injectPurchaseHistoryVM(instance, purchaseHistoryVM());
      return instance;
    }

    @Override
    public void inject(PurchaseHistory instance) {
      injectPurchaseHistory(instance);
    }
  }

  /**
   * Holds the three modules for one InsightDeviceFound screen. All three accessors pass the same
   * application, data manager and scheduler.
   */
  private final class InsightDeviceFoundSubcomponentImpl implements ActivityBuilder_BindInsightDeviceFound.InsightDeviceFoundSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final InsightDeviceFoundModule insightDeviceFoundModule;

    private final SsidDetailModule ssidDetailModule;

    private InsightDeviceFoundSubcomponentImpl(InsightDeviceFoundModule insightDeviceFoundModuleParam, SsidDetailModule ssidDetailModuleParam, SupportAccessModule supportAccessModuleParam, InsightDeviceFound insightDeviceFoundParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.insightDeviceFoundModule = insightDeviceFoundModuleParam;
      this.ssidDetailModule = ssidDetailModuleParam;
    }

    private InsightDeviceFoundVM insightDeviceFoundVM() {
      return InsightDeviceFoundModule_ProvideInsightDeviceFoundVM$app_prodReleaseFactory.provideInsightDeviceFoundVM$app_prodRelease(insightDeviceFoundModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SsidDetailVM ssidDetailVM() {
      return SsidDetailModule_ProvideSsidDetailVM$app_prodReleaseFactory.provideSsidDetailVM$app_prodRelease(ssidDetailModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Four injections in fixed order: the two base fields, then the device-found view model, then
     * the SSID detail view model.
     */
    private InsightDeviceFound injectInsightDeviceFound(InsightDeviceFound instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      InsightDeviceFound_MembersInjector.injectInsightDeviceFoundVM(instance, insightDeviceFoundVM());
      InsightDeviceFound_MembersInjector.injectSsidDetailVM(instance, ssidDetailVM());
      return instance;
    }

    @Override
    public void inject(InsightDeviceFound instance) {
      injectInsightDeviceFound(instance);
    }
  }

  /**
   * Creates the credits screen subcomponent; a fresh pair of modules is made per screen.
   */
  private final class InsufficientCreditsScreenSubcomponentFactory implements ActivityBuilder_BindInsufficientCreditsScreen.InsufficientCreditsScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindInsufficientCreditsScreen.InsufficientCreditsScreenSubcomponent create(InsufficientCreditsScreen instance) {
      Preconditions.checkNotNull(instance);
      // The confirm-devices module comes first here, matching the Impl constructor rather than the
      // field order.
      return new InsufficientCreditsScreenSubcomponentImpl(new ConfirmDevicesModule(), new SupportAccessModule(), instance);
    }
  }

  /**
   * ManageWithInsight gets the add-devices and registration-key view models and its own data
   * manager field. The base activity fields come on top of these.
   */
  private final class ManageWithInsightSubcomponentImpl implements ActivityBuilder_BindManageWithInsight.ManageWithInsightSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final AddDevicesModule addDevicesModule;

    private final RegistrationKeyModule registrationKeyModule;

    private ManageWithInsightSubcomponentImpl(AddDevicesModule addDevicesModuleParam, RegistrationKeyModule registrationKeyModuleParam, SupportAccessModule supportAccessModuleParam, ManageWithInsight manageWithInsightParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.addDevicesModule = addDevicesModuleParam;
      this.registrationKeyModule = registrationKeyModuleParam;
    }

    private AddDevicesVM addDevicesVM() {
      return AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory.provideAddDevicesVM$app_prodRelease(addDevicesModule, application, dataManager.get(), schedulerProvider.get());
    }

    private RegistrationKeyVM registrationKeyVM() {
      return RegistrationKeyModule_ProvideRegistrationKeyVMFactory.provideRegistrationKeyVM(registrationKeyModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * The order is base fields, add-devices view model, registration-key view model, then the
     * screen's data manager. Each view model accessor runs once.
     */
    private ManageWithInsight injectManageWithInsight(ManageWithInsight instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      ManageWithInsight_MembersInjector.injectAddDevicesVM(instance, addDevicesVM());
      ManageWithInsight_MembersInjector.injectRegistrationKeyVM(instance, registrationKeyVM());
      // A separate get() from the base-class one.
      ManageWithInsight_MembersInjector.injectDataManager(instance, dataManager.get());
      return instance;
    }

    @Override
    public void inject(ManageWithInsight instance) {
      injectManageWithInsight(instance);
    }
  }

  /**
   * Uses the same PurchaseHistoryModule type as PurchaseHistory, but with its own instance. The
   * two screens do not share a view model through this class.
   */
  private final class PurchaseHistoryDetailsSubcomponentImpl implements ActivityBuilder_BindPurchaseHistoryDetails.PurchaseHistoryDetailsSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final PurchaseHistoryModule purchaseHistoryModule;

    private PurchaseHistoryDetailsSubcomponentImpl(PurchaseHistoryModule purchaseHistoryModuleParam, SupportAccessModule supportAccessModuleParam, PurchaseHistoryDetails purchaseHistoryDetailsParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.purchaseHistoryModule = purchaseHistoryModuleParam;
    }

    private PurchaseHistoryVM purchaseHistoryVM() {
      return PurchaseHistoryModule_ProvidePurchaseHistoryVMFactory.providePurchaseHistoryVM(purchaseHistoryModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Base fields first, then the data manager, then the purchase history view model.
     */
    private PurchaseHistoryDetails injectPurchaseHistoryDetails(PurchaseHistoryDetails instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      PurchaseHistoryDetails_MembersInjector.injectDataManager(instance, dataManager.get());
      PurchaseHistoryDetails_MembersInjector.injectPurchaseHistoryVM(instance, purchaseHistoryVM());
      return instance;
    }

    @Override
    public void inject(PurchaseHistoryDetails instance) {
      injectPurchaseHistoryDetails(instance);
    }
  }

  /**
   * Builds three new modules per call. The order must match the ManageWithInsight Impl
   * constructor: add-devices, registration-key, support-access.
   */
  private final class ManageWithInsightSubcomponentFactory implements ActivityBuilder_BindManageWithInsight.ManageWithInsightSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindManageWithInsight.ManageWithInsightSubcomponent create(ManageWithInsight instance) {
      Preconditions.checkNotNull(instance);
      return new ManageWithInsightSubcomponentImpl(new AddDevicesModule(), new RegistrationKeyModule(), new SupportAccessModule(), instance);
    }
  }

  /**
   * A fresh PurchaseHistoryModule per screen. A null screen fails in the check below.
   */
  private final class PurchaseHistorySubcomponentFactory implements ActivityBuilder_BindPurchaseHistory.PurchaseHistorySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPurchaseHistory.PurchaseHistorySubcomponent create(PurchaseHistory instance) {
      Preconditions.checkNotNull(instance);
      return new PurchaseHistorySubcomponentImpl(new PurchaseHistoryModule(), new SupportAccessModule(), instance);
    }
  }

  /**
   * Builds a new PurchaseHistoryModule per call, so it does not reuse the list screen's module.
   */
  private final class PurchaseHistoryDetailsSubcomponentFactory implements ActivityBuilder_BindPurchaseHistoryDetails.PurchaseHistoryDetailsSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPurchaseHistoryDetails.PurchaseHistoryDetailsSubcomponent create(PurchaseHistoryDetails instance) {
      Preconditions.checkNotNull(instance);
      return new PurchaseHistoryDetailsSubcomponentImpl(new PurchaseHistoryModule(), new SupportAccessModule(), instance);
    }
  }

  /**
   * The speed test view model comes from the module's DNS-named provide method, passed this
   * screen's own OoklaSpeedTestModule.
   */
  private final class OoklaSpeedTestSubcomponentImpl implements ActivityBuilder_BindOoklaSpeedTest.OoklaSpeedTestSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final OoklaSpeedTestModule ooklaSpeedTestModule;

    private OoklaSpeedTestSubcomponentImpl(OoklaSpeedTestModule ooklaSpeedTestModuleParam, SupportAccessModule supportAccessModuleParam, OoklaSpeedTest ooklaSpeedTestParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.ooklaSpeedTestModule = ooklaSpeedTestModuleParam;
    }

    private OoklaSpeedTestVM ooklaSpeedTestVM() {
      return OoklaSpeedTestModule_ProvideDNSViewModel$app_prodReleaseFactory.provideDNSViewModel$app_prodRelease(ooklaSpeedTestModule, application, dataManager.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManager.get(), schedulerProvider.get());
    }

    /**
     * Base activity fields first, then the speed test view model.
     */
    private OoklaSpeedTest injectOoklaSpeedTest(OoklaSpeedTest instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      OoklaSpeedTest_MembersInjector.injectOoklaSpeedTestVM(instance, ooklaSpeedTestVM());
      return instance;
    }

    @Override
    public void inject(OoklaSpeedTest instance) {
      injectOoklaSpeedTest(instance);
    }
  }

  /**
   * One subcomponent per OoklaSpeedTest screen. A null screen throws before any module is created.
   */
  private final class OoklaSpeedTestSubcomponentFactory implements ActivityBuilder_BindOoklaSpeedTest.OoklaSpeedTestSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindOoklaSpeedTest.OoklaSpeedTestSubcomponent create(OoklaSpeedTest instance) {
      Preconditions.checkNotNull(instance);
      return new OoklaSpeedTestSubcomponentImpl(new OoklaSpeedTestModule(), new SupportAccessModule(), instance);
    }
  }
}
