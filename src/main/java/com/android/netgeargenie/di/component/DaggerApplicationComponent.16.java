package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.AddDevicesVM;
import com.android.netgeargenie.customerrequests.CustomerAccountList;
import com.android.netgeargenie.customerrequests.CustomerAccountListModule;
import com.android.netgeargenie.customerrequests.CustomerAccountListModule_ProvideCustomerAccountListVMFactory;
import com.android.netgeargenie.customerrequests.CustomerAccountListVM;
import com.android.netgeargenie.customerrequests.CustomerAccountList_MembersInjector;
import com.android.netgeargenie.customerrequests.details.CustomerAccountDetails;
import com.android.netgeargenie.customerrequests.details.CustomerAccountDetails_MembersInjector;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAccessManagementScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAclAccessManagementScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAclActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAntennaAlignment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBaseActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCustomerAccountDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCustomerAccountList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocalApDashboardFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocalDashboardFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLocalSwitchDashboardFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRegistrationKeyScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetupCompleteWithRegisteredDeviceList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTechnicalSupportMode;
import com.android.netgeargenie.fragment.LocalApDashboardFragment;
import com.android.netgeargenie.fragment.LocalDashboardFragment;
import com.android.netgeargenie.fragment.LocalSwitchDashboardFragment;
import com.android.netgeargenie.fragment.LocalSwitchDashboardFragment_MembersInjector;
import com.android.netgeargenie.registrationkey.RegistrationKeyModule;
import com.android.netgeargenie.registrationkey.RegistrationKeyModule_ProvideRegistrationKeyVMFactory;
import com.android.netgeargenie.registrationkey.RegistrationKeyScreen;
import com.android.netgeargenie.registrationkey.RegistrationKeyScreen_MembersInjector;
import com.android.netgeargenie.registrationkey.RegistrationKeyVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.technicalsupportmode.TechnicalSupportMode;
import com.android.netgeargenie.technicalsupportmode.TechnicalSupportMode_MembersInjector;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.ACLActivity;
import com.android.netgeargenie.view.AccessManagementScreen;
import com.android.netgeargenie.view.AclAccessManagementScreen;
import com.android.netgeargenie.view.BaseActivity;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.view.SetupCompleteWithRegisteredDeviceList;
import com.android.netgeargenie.view.SetupCompleteWithRegisteredDeviceList_MembersInjector;
import com.android.netgeargenie.wifi.airbridge.antennaalignment.AntennaAlignmentImModule;
import com.android.netgeargenie.wifi.airbridge.antennaalignment.AntennaAlignmentImModule_ProvideAirBridgeViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.airbridge.antennaalignment.AntennaAlignmentVM;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds each screen's object graph by hand. Every screen subcomponent below is a non-static inner
 * class, so it reads application, dataManagerProvider and provideSchedulerProvider from this
 * instance. Writing DaggerApplicationComponent.this.x or plain x reaches the same field.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactoryProvider;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  private Provider<DataManager> dataManagerProvider;

  /**
   * The one Application handed to every view model built below. All screens share it rather than
   * holding their own Activity for this.
   */
  private final Application application;

  private final class AclActivitySubcomponentFactoryImpl
      implements ActivityBuilder_BindAclActivity.ACLActivitySubcomponent.Factory {
    /**
     * Rejects a null screen here, so a missing instance fails with NullPointerException at create
     * time, before any member is set. Each create call makes a fresh SupportAccessModule, so
     * module state is never shared between two subcomponents.
     */
    @Override
    public ActivityBuilder_BindAclActivity.ACLActivitySubcomponent create(ACLActivity arg0) {
      Preconditions.checkNotNull(arg0);
      return new AclActivitySubcomponentImpl(new SupportAccessModule(), arg0);
    }
  }

  private final class AclActivitySubcomponentImpl
      implements ActivityBuilder_BindAclActivity.ACLActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    /**
     * Goes through the module on every call and keeps no result, so two calls may return two
     * different view models. Each dependency comes from its provider at the moment of the call.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application,
              dataManagerProvider.get(), provideSchedulerProvider.get());
    }

    /**
     * Sets the BaseActivity members: DataManager first, then the view model. Whether two screens
     * share a DataManager depends only on what dataManagerProvider returns.
     */
    private ACLActivity injectACLActivity(ACLActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private AclActivitySubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, ACLActivity arg0) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    /**
     * Ends the subcomponent's work. Nothing is kept after members are set, so each screen instance
     * needs its own create and inject pair.
     */
    @Override
    public void inject(ACLActivity arg0) {
      injectACLActivity(arg0);
    }
  }

  private final class AclAccessManagementScreenSubcomponentFactoryImpl
      implements ActivityBuilder_BindAclAccessManagementScreen.AclAccessManagementScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAclAccessManagementScreen.AclAccessManagementScreenSubcomponent create(
        AclAccessManagementScreen arg0) {
      // Same null rule and per-subcomponent module as the ACL screen.
      Preconditions.checkNotNull(arg0);
      return new AclAccessManagementScreenSubcomponentImpl(new SupportAccessModule(), arg0);
    }
  }

  private final class AclAccessManagementScreenSubcomponentImpl
      implements ActivityBuilder_BindAclAccessManagementScreen.AclAccessManagementScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    /**
     * Same build path as the ACL screen. A new call each time, so nothing is cached between
     * injections.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManagerProvider.get(), DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    /**
     * Only BaseActivity members are set. This screen gets no view model of its own beyond
     * SupportAccessVM.
     */
    private AclAccessManagementScreen injectAclAccessManagementScreen(
        AclAccessManagementScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private AclAccessManagementScreenSubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, AclAccessManagementScreen arg0) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(AclAccessManagementScreen arg0) {
      injectAclAccessManagementScreen(arg0);
    }
  }

  private final class AccessManagementScreenSubcomponentFactoryImpl
      implements ActivityBuilder_BindAccessManagementScreen.AccessManagementScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAccessManagementScreen.AccessManagementScreenSubcomponent create(
        AccessManagementScreen arg0) {
      // Null is rejected at create, and each subcomponent gets a new SupportAccessModule.
      Preconditions.checkNotNull(arg0);
      return new AccessManagementScreenSubcomponentImpl(new SupportAccessModule(), arg0);
    }
  }

  private final class AccessManagementScreenSubcomponentImpl
      implements ActivityBuilder_BindAccessManagementScreen.AccessManagementScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManagerProvider.get(), provideSchedulerProvider.get());
    }

    /**
     * Sets the same two BaseActivity members as the other access screens, in the same order.
     */
    private AccessManagementScreen injectAccessManagementScreen(AccessManagementScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private AccessManagementScreenSubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, AccessManagementScreen arg0) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(AccessManagementScreen arg0) {
      injectAccessManagementScreen(arg0);
    }
  }

  private final class CustomerAccountDetailsSubcomponentFactoryImpl
      implements ActivityBuilder_BindCustomerAccountDetails.CustomerAccountDetailsSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindCustomerAccountDetails.CustomerAccountDetailsSubcomponent create(
        CustomerAccountDetails arg0) {
      // Null is rejected at create. A new SupportAccessModule is made per details screen.
      Preconditions.checkNotNull(arg0);
      return new CustomerAccountDetailsSubcomponentImpl(new SupportAccessModule(), arg0);
    }
  }

  private final class CustomerAccountDetailsSubcomponentImpl
      implements ActivityBuilder_BindCustomerAccountDetails.CustomerAccountDetailsSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, DaggerApplicationComponent.this.application, dataManagerProvider.get(),
              DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    /**
     * Sets members through the details screen's own injector, not BaseActivity_MembersInjector.
     * This type's DataManager and view model fields are the only ones set here.
     */
    private CustomerAccountDetails injectCustomerAccountDetails(CustomerAccountDetails instance) {
      CustomerAccountDetails_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      CustomerAccountDetails_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private CustomerAccountDetailsSubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, CustomerAccountDetails arg0) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(CustomerAccountDetails arg0) {
      injectCustomerAccountDetails(arg0);
    }
  }

  private final class TechnicalSupportModeSubcomponentFactoryImpl
      implements ActivityBuilder_BindTechnicalSupportMode.TechnicalSupportModeSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindTechnicalSupportMode.TechnicalSupportModeSubcomponent create(
        TechnicalSupportMode arg0) {
      // Null is rejected at create. Each subcomponent gets a new SupportAccessModule.
      Preconditions.checkNotNull(arg0);
      return new TechnicalSupportModeSubcomponentImpl(new SupportAccessModule(), arg0);
    }
  }

  private final class TechnicalSupportModeSubcomponentImpl
      implements ActivityBuilder_BindTechnicalSupportMode.TechnicalSupportModeSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManagerProvider.get(), provideSchedulerProvider.get());
    }

    /**
     * Supertype members are set before the subclass's own, so anything in the subclass can rely on
     * the BaseActivity fields already being set. Each supportAccessVM() and get() call is
     * separate. The BaseActivity field and the TechnicalSupportMode field get whatever each call
     * returns, which may be two different objects.
     */
    private TechnicalSupportMode injectTechnicalSupportMode(TechnicalSupportMode instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      TechnicalSupportMode_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      TechnicalSupportMode_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }

    private TechnicalSupportModeSubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, TechnicalSupportMode arg0) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(TechnicalSupportMode arg0) {
      injectTechnicalSupportMode(arg0);
    }
  }

  private final class BaseActivitySubcomponentFactoryImpl
      implements ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent create(BaseActivity arg0) {
      // Null is rejected at create, and a new SupportAccessModule is made per subcomponent.
      Preconditions.checkNotNull(arg0);
      return new BaseActivitySubcomponentImpl(new SupportAccessModule(), arg0);
    }
  }

  private final class BaseActivitySubcomponentImpl
      implements ActivityBuilder_BindBaseActivity.BaseActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
              DaggerApplicationComponent.this.application,
              dataManagerProvider.get(),
              provideSchedulerProvider.get());
    }

    /**
     * The plain BaseActivity path: DataManager first, then SupportAccessVM. Subclasses above
     * repeat these two steps before their own members.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private BaseActivitySubcomponentImpl(
            SupportAccessModule supportAccessModuleParam, BaseActivity arg0) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(BaseActivity arg0) {
      injectBaseActivity(arg0);
    }
  }

  private final class CustomerAccountListSubcomponentFactoryImpl
      implements ActivityBuilder_BindCustomerAccountList.CustomerAccountListSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindCustomerAccountList.CustomerAccountListSubcomponent create(
        CustomerAccountList arg0) {
      // This list screen uses CustomerAccountListModule, not SupportAccessModule, so no
      // SupportAccessVM is built for it.
      Preconditions.checkNotNull(arg0);
      return new CustomerAccountListSubcomponentImpl(new CustomerAccountListModule(), arg0);
    }
  }

  private final class CustomerAccountListSubcomponentImpl
      implements ActivityBuilder_BindCustomerAccountList.CustomerAccountListSubcomponent {
    private final CustomerAccountListModule customerAccountListModule;

    /**
     * Builds from the module made in create, with the shared Application, DataManager and
     * scheduler provider. Nothing is cached between calls.
     */
    private CustomerAccountListVM customerAccountListVM() {
      return CustomerAccountListModule_ProvideCustomerAccountListVMFactory.provideCustomerAccountListVM(
          customerAccountListModule, application, dataManagerProvider.get(), provideSchedulerProvider.get());
    }

    /**
     * Only the list screen's own injector is used. The view model is set before the DataManager,
     * and no BaseActivity members are set here.
     */
    private CustomerAccountList injectCustomerAccountList(CustomerAccountList instance) {
      CustomerAccountList_MembersInjector.injectCustomerAccountListVM(
              instance, customerAccountListVM());
      CustomerAccountList_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }

    private CustomerAccountListSubcomponentImpl(
            CustomerAccountListModule customerAccountListModuleParam, CustomerAccountList arg0) {
      this.customerAccountListModule = customerAccountListModuleParam;
    }

    @Override
    public void inject(CustomerAccountList arg0) {
      injectCustomerAccountList(arg0);
    }
  }

  private final class LocalDashboardFragmentSubcomponentFactoryImpl
      implements ActivityBuilder_BindLocalDashboardFragment.LocalDashboardFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindLocalDashboardFragment.LocalDashboardFragmentSubcomponent create(
        LocalDashboardFragment arg0) {
      // Null is still rejected even though this subcomponent holds no module and sets no members.
      Preconditions.checkNotNull(arg0);
      return new LocalDashboardFragmentSubcomponentImpl(arg0);
    }
  }

  private final class LocalDashboardFragmentSubcomponentImpl
      implements ActivityBuilder_BindLocalDashboardFragment.LocalDashboardFragmentSubcomponent {
    private LocalDashboardFragmentSubcomponentImpl(LocalDashboardFragment arg0) {
    }

    @Override
    public void inject(LocalDashboardFragment arg0) {
    }
  }

  private final class SetupCompleteWithRegisteredDeviceListSubcomponentFactoryImpl
      implements ActivityBuilder_BindSetupCompleteWithRegisteredDeviceList.SetupCompleteWithRegisteredDeviceListSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSetupCompleteWithRegisteredDeviceList.SetupCompleteWithRegisteredDeviceListSubcomponent create(
        SetupCompleteWithRegisteredDeviceList arg0) {
      // Two new modules are made per subcomponent. They are passed support-access first,
      // add-devices second, matching the constructor's parameter order.
      Preconditions.checkNotNull(arg0);
      return new SetupCompleteWithRegisteredDeviceListSubcomponentImpl(
          new SupportAccessModule(), new AddDevicesModule(), arg0);
    }
  }

  private final class SetupCompleteWithRegisteredDeviceListSubcomponentImpl
      implements ActivityBuilder_BindSetupCompleteWithRegisteredDeviceList.SetupCompleteWithRegisteredDeviceListSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final AddDevicesModule addDevicesModule;

    /**
     * Built from this subcomponent's own AddDevicesModule. Each call goes through the module again
     * and keeps no result.
     */
    private AddDevicesVM addDevicesVM() {
      return AddDevicesModule_ProvideAddDevicesVM$app_prodReleaseFactory.provideAddDevicesVM$app_prodRelease(
          addDevicesModule, application, dataManagerProvider.get(), provideSchedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,application, dataManagerProvider.get(),provideSchedulerProvider.get());
    }

    /**
     * BaseActivity members come first, then the setup screen's own. A DataManager is fetched
     * twice, once for the base field and once for the subclass field. If dataManagerProvider is
     * unscoped, the two fields may differ.
     */
    private SetupCompleteWithRegisteredDeviceList
    injectSetupCompleteWithRegisteredDeviceList(
            SetupCompleteWithRegisteredDeviceList instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      SetupCompleteWithRegisteredDeviceList_MembersInjector.injectAddDevicesVM(
          instance, addDevicesVM());
      SetupCompleteWithRegisteredDeviceList_MembersInjector.injectDataManager(
          instance, dataManagerProvider.get());
      return instance;
    }

    private SetupCompleteWithRegisteredDeviceListSubcomponentImpl(
        SupportAccessModule supportAccessModuleParam,
        AddDevicesModule addDevicesModuleParam,
        SetupCompleteWithRegisteredDeviceList arg0) {
      this.supportAccessModule = supportAccessModuleParam;
      this.addDevicesModule = addDevicesModuleParam;
    }

    @Override
    public void inject(SetupCompleteWithRegisteredDeviceList arg0) {
      injectSetupCompleteWithRegisteredDeviceList(arg0);
    }
  }

  private final class LocalApDashboardFragmentSubcomponentFactoryImpl
      implements ActivityBuilder_BindLocalApDashboardFragment.LocalApDashboardFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindLocalApDashboardFragment.LocalApDashboardFragmentSubcomponent create(
        LocalApDashboardFragment arg0) {
      // Null is rejected at create. This subcomponent holds no module and sets no members.
      Preconditions.checkNotNull(arg0);
      return new LocalApDashboardFragmentSubcomponentImpl(arg0);
    }
  }

  private final class LocalApDashboardFragmentSubcomponentImpl
      implements ActivityBuilder_BindLocalApDashboardFragment.LocalApDashboardFragmentSubcomponent {
    private LocalApDashboardFragmentSubcomponentImpl(LocalApDashboardFragment arg0) {
    }

    @Override
    public void inject(LocalApDashboardFragment arg0) {
    }
  }

  private final class LocalSwitchDashboardFragmentSubcomponentFactoryImpl
      implements ActivityBuilder_BindLocalSwitchDashboardFragment.LocalSwitchDashboardFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindLocalSwitchDashboardFragment.LocalSwitchDashboardFragmentSubcomponent create(
        LocalSwitchDashboardFragment arg0) {
      // Only a RegistrationKeyModule is made. This fragment gets no SupportAccessVM or
      // DataManager.
      Preconditions.checkNotNull(arg0);
      return new LocalSwitchDashboardFragmentSubcomponentImpl(new RegistrationKeyModule(), arg0);
    }
  }

  private final class LocalSwitchDashboardFragmentSubcomponentImpl
      implements ActivityBuilder_BindLocalSwitchDashboardFragment.LocalSwitchDashboardFragmentSubcomponent {
    private final RegistrationKeyModule registrationKeyModule;

    /**
     * Built from this subcomponent's own RegistrationKeyModule. There is no caching, so each call
     * may return a new view model.
     */
    private RegistrationKeyVM registrationKeyVM() {
      return RegistrationKeyModule_ProvideRegistrationKeyVMFactory.provideRegistrationKeyVM(
          registrationKeyModule, DaggerApplicationComponent.this.application, dataManagerProvider.get(), provideSchedulerProvider.get());
    }

    /**
     * Sets only the registration-key view model on the fragment.
     */
    private LocalSwitchDashboardFragment injectLocalSwitchDashboardFragment(
        LocalSwitchDashboardFragment instance) {
      LocalSwitchDashboardFragment_MembersInjector.injectRegKeyVM(instance, registrationKeyVM());
      return instance;
    }

    private LocalSwitchDashboardFragmentSubcomponentImpl(
            RegistrationKeyModule registrationKeyModuleParam, LocalSwitchDashboardFragment arg0) {
      this.registrationKeyModule = registrationKeyModuleParam;
    }

    @Override
    public void inject(LocalSwitchDashboardFragment arg0) {
      injectLocalSwitchDashboardFragment(arg0);
    }
  }

  private final class RegistrationKeyScreenSubcomponentFactoryImpl
      implements ActivityBuilder_BindRegistrationKeyScreen.RegistrationKeyScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindRegistrationKeyScreen.RegistrationKeyScreenSubcomponent create(
        RegistrationKeyScreen arg0) {
      // Two fresh modules per screen. They are passed registration-key first, support-access
      // second, matching the constructor's parameter order.
      Preconditions.checkNotNull(arg0);
      return new RegistrationKeyScreenSubcomponentImpl(
          new RegistrationKeyModule(), new SupportAccessModule(), arg0);
    }
  }

  private final class RegistrationKeyScreenSubcomponentImpl
      implements ActivityBuilder_BindRegistrationKeyScreen.RegistrationKeyScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final RegistrationKeyModule registrationKeyModule;

    private RegistrationKeyVM registrationKeyVM() {
      return RegistrationKeyModule_ProvideRegistrationKeyVMFactory.provideRegistrationKeyVM(
          registrationKeyModule, DaggerApplicationComponent.this.application, dataManagerProvider.get(),
              DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          application, dataManagerProvider.get(),
              DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    /**
     * Base members first: DataManager, then SupportAccessVM. Then the registration-key view model.
     * Each view model comes from its own module made in create.
     */
    private RegistrationKeyScreen injectRegistrationKeyScreen(RegistrationKeyScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      RegistrationKeyScreen_MembersInjector.injectRegistrationKeyVM(instance, registrationKeyVM());
      return instance;
    }

    /**
     * Stores both modules so every later supportAccessVM() and registrationKeyVM() call on this
     * subcomponent uses the same module instances.
     */
    private RegistrationKeyScreenSubcomponentImpl(
        RegistrationKeyModule registrationKeyModuleParam,
            SupportAccessModule supportAccessModuleParam,
        RegistrationKeyScreen arg0) {
      this.registrationKeyModule = registrationKeyModuleParam;
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(RegistrationKeyScreen arg0) {
      injectRegistrationKeyScreen(arg0);
    }
  }

  private final class AntennaAlignmentImScreenSubcomponentImpl
      implements ActivityBuilder_BindAntennaAlignment.AntennaAlignmentImScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final AntennaAlignmentImModule antennaAlignmentImModule;

    /**
     * Built from this subcomponent's AntennaAlignmentImModule, with the shared Application,
     * DataManager and scheduler provider.
     */
    private AntennaAlignmentVM antennaAlignmentVM() {
      return AntennaAlignmentImModule_ProvideAirBridgeViewModel$app_prodReleaseFactory
          .provideAirBridgeViewModel$app_prodRelease(
              antennaAlignmentImModule, DaggerApplicationComponent.this.application, dataManagerProvider.get(), provideSchedulerProvider.get());
    }

    /**
     * Same build path as the other screens' SupportAccessVM. It uses this subcomponent's own
     * SupportAccessModule.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, DaggerApplicationComponent.this.application, dataManagerProvider.get(),
              DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }
  }
}
