package com.android.netgeargenie.di.component;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAvailableNetworksActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreatePoeSchedules;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesNotificationsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindEditNetwork;
import com.android.netgeargenie.di.module.ActivityBuilder_BindEditNetworkLocation;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageEmailNotification;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageNotification;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManagePushNotification;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkConfStep3;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPoeSchedules;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRadiusConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUnmanagedDeviceDashboard;
import com.android.netgeargenie.fragment.DevicesNotificationsFragment;
import com.android.netgeargenie.fragment.DevicesNotificationsFragment_MembersInjector;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule_ProvideNetworkViewModelFactory;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwModule;
import com.android.netgeargenie.poeschedule.PoeScheduleModule;
import com.android.netgeargenie.poeschedule.PoeScheduleModule_ProvidePoeScheduleViewModelFactory;
import com.android.netgeargenie.poeschedule.PoeScheduleVM;
import com.android.netgeargenie.radiusconfiguration.RadiusConfiguartionVM;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationModule;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationModule_ProvideHelathTrafficVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.view.CreatePoeSchedules;
import com.android.netgeargenie.view.CreatePoeSchedules_MembersInjector;
import com.android.netgeargenie.view.EditNetwork;
import com.android.netgeargenie.view.EditNetworkLocation;
import com.android.netgeargenie.view.EditNetworkLocation_MembersInjector;
import com.android.netgeargenie.view.EditNetwork_MembersInjector;
import com.android.netgeargenie.view.ManageEmailNotification;
import com.android.netgeargenie.view.ManageEmailNotification_MembersInjector;
import com.android.netgeargenie.view.ManageNotification;
import com.android.netgeargenie.view.ManageNotification_MembersInjector;
import com.android.netgeargenie.view.ManagePushNotification;
import com.android.netgeargenie.view.ManagePushNotification_MembersInjector;
import com.android.netgeargenie.view.PoeSchedules;
import com.android.netgeargenie.view.PoeSchedules_MembersInjector;
import com.android.netgeargenie.view.RadiusConfiguration;
import com.android.netgeargenie.view.RadiusConfiguration_MembersInjector;
import com.android.netgeargenie.view.UnmanagedDeviceDashboard;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep3;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep3Module;
import com.android.netgeargenie.wifi.WifiModule;
import com.android.netgeargenie.wired.WiredPortScreenModule;
import com.android.netgeargenie.wired.WiredPortScreenModule_ProvideVlanListVMFactory;
import com.android.netgeargenie.wired.WiredPortScreensVm;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component for the app's activity and fragment subcomponents. Each nested factory builds one
 * subcomponent per screen instance, and each subcomponent fills that screen's fields from the
 * providers held here.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactoryProvider;

  /**
   * Every injection below calls get() on this provider separately. Whether the base-class field
   * and the subclass field end up holding the same DataManager depends on how the provider is
   * scoped, not on the code here.
   */
  private Provider<DataManager> dataManagerProvider;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactoryProvider;

  /**
   * Supplies the scheduler argument to every view-model provider method. A fresh get() is made for
   * each view model built.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory>
      devicesFragmentSubcomponentFactoryProvider;

  /**
   * Passed unchanged as the Application argument to every view-model provider method in the
   * subcomponents.
   */
  private final Application application;

  /**
   * Holds one instance of each of the three modules for a single NetworkConfStep3 screen. The
   * screen passed to the constructor is not stored.
   */
  private final class NetworkConfStep3SubcomponentImpl
      implements ActivityBuilder_BindNetworkConfStep3.NetworkConfStep3Subcomponent {
    private final NetworkConfStep3Module networkConfStep3Module;
    private final WifiModule wifiModule;
    private final WifiNwModule wifiNwModule;

    private NetworkConfStep3SubcomponentImpl(
        NetworkConfStep3Module networkConfStep3Module,
        WifiModule wifiModule,
        WifiNwModule wifiNwModule,
        NetworkConfStep3 networkConfStep3) {
      this.networkConfStep3Module = networkConfStep3Module;
      this.wifiModule = wifiModule;
      this.wifiNwModule = wifiNwModule;
    }

    @Override
    public void inject(NetworkConfStep3 networkConfStep3) {
      injectNetworkConfStep3(networkConfStep3);
    }
  }

  /**
   * Builds a subcomponent with new module instances on every call, so two NetworkConfStep3 screens
   * never share module objects.
   */
  private final class NetworkConfStep3SubcomponentFactory
      implements ActivityBuilder_BindNetworkConfStep3.NetworkConfStep3Subcomponent.Factory {
    @Override
    public ActivityBuilder_BindNetworkConfStep3.NetworkConfStep3Subcomponent create(
        NetworkConfStep3 networkConfStep3) {
      // A null screen fails here with a NullPointerException, before any module is created.
      Preconditions.checkNotNull(networkConfStep3);
      return new NetworkConfStep3SubcomponentImpl(
          new NetworkConfStep3Module(), new WifiModule(), new WifiNwModule(), networkConfStep3);
    }
  }

  /**
   * Per-screen subcomponent for ManagePushNotification. It keeps only its own SupportAccessModule,
   * and the screen argument is used only by the factory's null check.
   */
  private final class ManagePushNotificationSubcomponentImpl
      implements ActivityBuilder_BindManagePushNotification.ManagePushNotificationSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private ManagePushNotificationSubcomponentImpl(
        SupportAccessModule supportAccessModule, ManagePushNotification managePushNotification) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(ManagePushNotification managePushNotification) {
      injectPushNotification(managePushNotification);
    }

    /**
     * Base-class fields are set before the subclass field, in supertype-first order. Calling
     * inject again builds a new SupportAccessVM and overwrites the field.
     */
    private ManagePushNotification injectPushNotification(
        ManagePushNotification instance) {
      // The base class receives its own DataManager from a separate get() call. The subclass gets
      // another one further down.
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance,supportAccessVM());
      ManagePushNotification_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }

    /**
     * Calls the module's provider method on every invocation. Nothing is cached in this
     * subcomponent, so one view model is built per call.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }
  }

  /**
   * Creates a new SupportAccessModule for each screen, so support-access view models are never
   * built from a module shared between screens.
   */
  private final class ManagePushNotificationSubcomponentFactory
      implements ActivityBuilder_BindManagePushNotification.ManagePushNotificationSubcomponent
          .Factory {

    @Override
    public ActivityBuilder_BindManagePushNotification.ManagePushNotificationSubcomponent create(
        ManagePushNotification managePushNotification) {
      // Rejects a null screen with a NullPointerException before the subcomponent exists.
      Preconditions.checkNotNull(managePushNotification);
      return new ManagePushNotificationSubcomponentImpl(
          new SupportAccessModule(), managePushNotification);
    }
  }

  /**
   * Factory for the notifications fragment. It needs no module, because that fragment only
   * receives a DataManager.
   */
  private final class DevicesNotificationsFragmentSubcomponentFactory
      implements ActivityBuilder_BindDevicesNotificationsFragment.DevicesNotificationsFragmentSubcomponent
          .Factory {

    @Override
    public ActivityBuilder_BindDevicesNotificationsFragment.DevicesNotificationsFragmentSubcomponent create(
        DevicesNotificationsFragment devicesNotificationsFragment) {
      Preconditions.checkNotNull(devicesNotificationsFragment);
      return new DevicesNotificationsFragmentSubcomponentImpl(devicesNotificationsFragment);
    }
  }

  /**
   * Holds no state. Everything it injects comes from the enclosing component's providers.
   */
  private final class DevicesNotificationsFragmentSubcomponentImpl
      implements ActivityBuilder_BindDevicesNotificationsFragment.DevicesNotificationsFragmentSubcomponent {

    private DevicesNotificationsFragmentSubcomponentImpl(
        DevicesNotificationsFragment devicesNotificationsFragment) {}

    @Override
    public void inject(DevicesNotificationsFragment devicesNotificationsFragment) {
      injectDevicesNotificationsFragment(devicesNotificationsFragment);
    }

    /**
     * Only the DataManager is set here. Unlike the activity subcomponents, nothing goes through
     * BaseActivity_MembersInjector and no SupportAccessVM is built.
     */
    private DevicesNotificationsFragment injectDevicesNotificationsFragment(
        DevicesNotificationsFragment instance) {
      DevicesNotificationsFragment_MembersInjector
          .injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }
  }

  /**
   * Each call pairs a new SupportAccessModule with the given screen. A null screen is rejected
   * first.
   */
  private final class ManageNotificationSubcomponentFactory
      implements ActivityBuilder_BindManageNotification.ManageNotificationSubcomponent.Factory {

    @Override
    public ActivityBuilder_BindManageNotification.ManageNotificationSubcomponent create(
        ManageNotification manageNotification) {
      Preconditions.checkNotNull(manageNotification);
      return new ManageNotificationSubcomponentImpl(new SupportAccessModule(), manageNotification);
    }
  }

  /**
   * Same shape as the push-notification subcomponent. One SupportAccessModule is kept per screen
   * instance.
   */
  private final class ManageNotificationSubcomponentImpl
      implements ActivityBuilder_BindManageNotification.ManageNotificationSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private ManageNotificationSubcomponentImpl(
        SupportAccessModule supportAccessModule, ManageNotification manageNotification) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(ManageNotification manageNotification) {
      injectManageNotification(manageNotification);
    }

    /**
     * Base-class injection runs first, then the screen's own DataManager field. Each field is
     * filled from its own get() call.
     */
    private ManageNotification injectManageNotification(
        ManageNotification instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance,supportAccessVM());
      ManageNotification_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }
  }

  /**
   * Creates two new modules per screen. Their order must match the constructor parameters of
   * RadiusConfigurationSubcomponentImpl2.
   */
  private final class RadiusConfigurationSubcomponentFactory2
      implements ActivityBuilder_BindRadiusConfiguration.RadiusConfigurationSubcomponent.Factory {

    @Override
    public ActivityBuilder_BindRadiusConfiguration.RadiusConfigurationSubcomponent create(
        RadiusConfiguration radiusConfiguration) {
      Preconditions.checkNotNull(radiusConfiguration);
      return new RadiusConfigurationSubcomponentImpl2(
          new SupportAccessModule(), new RadiusConfigurationModule(), radiusConfiguration);
    }
  }

  /**
   * Keeps the support-access and radius modules for one RadiusConfiguration screen. The screen
   * itself is not stored.
   */
  private final class RadiusConfigurationSubcomponentImpl2
      implements ActivityBuilder_BindRadiusConfiguration.RadiusConfigurationSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final RadiusConfigurationModule radiusConfigurationModule;

    private RadiusConfigurationSubcomponentImpl2(
        SupportAccessModule supportAccessModule,
        RadiusConfigurationModule radiusConfigurationModule,
        RadiusConfiguration radiusConfiguration) {
      this.supportAccessModule = supportAccessModule;
      this.radiusConfigurationModule = radiusConfigurationModule;
    }

    @Override
    public void inject(RadiusConfiguration radiusConfiguration) {
      injectRadiusConfiguration(radiusConfiguration);
    }

    /**
     * Fills four fields in supertype-first order. The two view models are built independently,
     * each with its own DataManager and scheduler get() calls.
     */
    private RadiusConfiguration injectRadiusConfiguration(RadiusConfiguration instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance,supportAccessVM());
      RadiusConfiguration_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      // The RadiusConfiguartionVM value comes from provideHelathTrafficVM on the radius module.
      // See the method below.
      RadiusConfiguration_MembersInjector.injectRadiusConfiguartionVM(instance, radiusConfiguartionVM());
      return instance;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }
    /**
     * Builds a RadiusConfiguartionVM from this subcomponent's RadiusConfigurationModule, the
     * Application, and fresh DataManager and scheduler values.
     */
    private RadiusConfiguartionVM radiusConfiguartionVM() {
      return RadiusConfigurationModule_ProvideHelathTrafficVMFactory.provideHelathTrafficVM(
          radiusConfigurationModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

  }

  /**
   * Each call makes a new SupportAccessModule for the given email-notification screen, after its
   * null check.
   */
  private final class ManageEmailNotificationSubcomponentFactory
      implements ActivityBuilder_BindManageEmailNotification.ManageEmailNotificationSubcomponent
          .Factory {

    @Override
    public ActivityBuilder_BindManageEmailNotification.ManageEmailNotificationSubcomponent create(
        ManageEmailNotification manageEmailNotification) {
      Preconditions.checkNotNull(manageEmailNotification);
      return new ManageEmailNotificationSubcomponentImpl(new SupportAccessModule(), manageEmailNotification);
    }
  }

  /**
   * Keeps one SupportAccessModule per ManageEmailNotification screen. The constructor ignores the
   * screen argument.
   */
  private final class ManageEmailNotificationSubcomponentImpl
      implements ActivityBuilder_BindManageEmailNotification.ManageEmailNotificationSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private ManageEmailNotificationSubcomponentImpl(
        SupportAccessModule supportAccessModule, ManageEmailNotification manageEmailNotification) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(ManageEmailNotification manageEmailNotification) {
      injectManageEmailNotification(manageEmailNotification);
    }

    private ManageEmailNotification injectManageEmailNotification(
        ManageEmailNotification instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance,supportAccessVM());
      ManageEmailNotification_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }
  }

  /**
   * Pairs new SupportAccessModule and NetworksFragmentModule instances with each
   * EditNetworkLocation screen.
   */
  private final class EditNetworkLocationSubcomponentFactory
      implements ActivityBuilder_BindEditNetworkLocation.EditNetworkLocationSubcomponent.Factory {

    @Override
    public ActivityBuilder_BindEditNetworkLocation.EditNetworkLocationSubcomponent create(
        EditNetworkLocation editNetworkLocation) {
      Preconditions.checkNotNull(editNetworkLocation);
      return new EditNetworkLocationSubcomponentImpl(
          new SupportAccessModule(), new NetworksFragmentModule(), editNetworkLocation);
    }
  }

  /**
   * Holds the modules used to build this screen's SupportAccessVM and NetworksVM.
   */
  private final class EditNetworkLocationSubcomponentImpl
      implements ActivityBuilder_BindEditNetworkLocation.EditNetworkLocationSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final NetworksFragmentModule networksFragmentModule;

    private EditNetworkLocationSubcomponentImpl(
        SupportAccessModule supportAccessModule,
        NetworksFragmentModule networksFragmentModule,
        EditNetworkLocation editNetworkLocation) {
      this.supportAccessModule = supportAccessModule;
      this.networksFragmentModule = networksFragmentModule;
    }

    @Override
    public void inject(EditNetworkLocation editNetworkLocation) {
      injectEditNetworkLocation(editNetworkLocation);
    }

    /**
     * Base-class fields come first, then the screen's DataManager and NetworksVM. Each view model
     * is built fresh for this call.
     */
    private EditNetworkLocation injectEditNetworkLocation(
        EditNetworkLocation instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance,supportAccessVM());
      EditNetworkLocation_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      EditNetworkLocation_MembersInjector.injectNetworksVM(instance, networksVM());
      return instance;
    }

    /**
     * Built from this subcomponent's NetworksFragmentModule, so screens with different
     * subcomponents use different module instances.
     */
    private NetworksVM networksVM() {
      return NetworksFragmentModule_ProvideNetworkViewModelFactory.provideNetworkViewModel(networksFragmentModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

  }
  /**
   * Each call builds one subcomponent for a CreatePoeSchedules screen with its own two modules.
   */
  private final class CreatePoeSchedulesSubcomponentFactory
      implements ActivityBuilder_BindCreatePoeSchedules.CreatePoeSchedulesSubcomponent.Factory {

    @Override
    public ActivityBuilder_BindCreatePoeSchedules.CreatePoeSchedulesSubcomponent create(
        CreatePoeSchedules createPoeSchedules) {
      Preconditions.checkNotNull(createPoeSchedules);
      // The wired-port module comes first to match the constructor's parameter order. Both types
      // are distinct, so swapping them fails to compile rather than mixing them up.
      return new CreatePoeSchedulesSubcomponentImpl(
          new WiredPortScreenModule(), new SupportAccessModule(), createPoeSchedules);
    }
  }

  /**
   * Fields are declared in a different order from the constructor parameters. Assignment is by
   * name, so the order does not matter.
   */
  private final class CreatePoeSchedulesSubcomponentImpl
      implements ActivityBuilder_BindCreatePoeSchedules.CreatePoeSchedulesSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final WiredPortScreenModule wiredPortScreenModule;

    private CreatePoeSchedulesSubcomponentImpl(
        WiredPortScreenModule wiredPortScreenModule,
        SupportAccessModule supportAccessModule,
        CreatePoeSchedules createPoeSchedules) {
      this.supportAccessModule = supportAccessModule;
      this.wiredPortScreenModule = wiredPortScreenModule;
    }

    @Override
    public void inject(CreatePoeSchedules createPoeSchedules) {
      injectCreatePoeSchedules(createPoeSchedules);
    }

    /**
     * Sets the two base-class fields, then the screen's DataManager and WiredPortScreensVm.
     */
    private CreatePoeSchedules injectCreatePoeSchedules(CreatePoeSchedules instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance,supportAccessVM());
      CreatePoeSchedules_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      CreatePoeSchedules_MembersInjector.injectWiredPortScreensVm(instance, wiredPortScreensVm());
      return instance;
    }

    /**
     * The WiredPortScreensVm comes from provideVlanListVM on this subcomponent's
     * WiredPortScreenModule.
     */
    private WiredPortScreensVm wiredPortScreensVm() {
      return WiredPortScreenModule_ProvideVlanListVMFactory.provideVlanListVM(wiredPortScreenModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }
  }

  /**
   * Makes three new modules per PoeSchedules screen and rejects a null screen first.
   */
  private final class PoeSchedulesSubcomponentFactory
      implements ActivityBuilder_BindPoeSchedules.PoeSchedulesSubcomponent.Factory {

    @Override
    public ActivityBuilder_BindPoeSchedules.PoeSchedulesSubcomponent create(
        PoeSchedules poeSchedules) {
      Preconditions.checkNotNull(poeSchedules);
      // The argument order is wired-port, support-access, PoE-schedule, then the screen, matching
      // PoeSchedulesSubcomponentImpl's constructor.
      return new PoeSchedulesSubcomponentImpl(new WiredPortScreenModule(), new SupportAccessModule(), new PoeScheduleModule(), poeSchedules);
    }
  }

  /**
   * Keeps the three modules for one PoeSchedules screen. Each of its view models is built from the
   * matching module.
   */
  private final class PoeSchedulesSubcomponentImpl
      implements ActivityBuilder_BindPoeSchedules.PoeSchedulesSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final WiredPortScreenModule wiredPortScreenModule;
    private final PoeScheduleModule poeScheduleModule;

    private PoeSchedulesSubcomponentImpl(
        WiredPortScreenModule wiredPortScreenModule,
        SupportAccessModule supportAccessModule,
        PoeScheduleModule poeScheduleModule,
        PoeSchedules poeSchedules) {
      this.supportAccessModule = supportAccessModule;
      this.wiredPortScreenModule = wiredPortScreenModule;
      this.poeScheduleModule = poeScheduleModule;
    }

    @Override
    public void inject(PoeSchedules poeSchedules) {
      injectPoeSchedules(poeSchedules);
    }

    /**
     * Five fields are set in supertype-first order. Three separate view models are built, each
     * from its own get() calls, so one injection builds three view models.
     */
    private PoeSchedules injectPoeSchedules(PoeSchedules instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance,supportAccessVM());
      PoeSchedules_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      PoeSchedules_MembersInjector.injectWiredPortScreensVm(instance, wiredPortScreensVm());
      PoeSchedules_MembersInjector.injectPoeScheduleVM(instance, poeScheduleVM());
      return instance;
    }

    /**
     * Built from this subcomponent's PoeScheduleModule with the shared Application and fresh
     * provider values.
     */
    private PoeScheduleVM poeScheduleVM() {
      return PoeScheduleModule_ProvidePoeScheduleViewModelFactory.providePoeScheduleViewModel(poeScheduleModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private WiredPortScreensVm wiredPortScreensVm() {
      return WiredPortScreenModule_ProvideVlanListVMFactory.provideVlanListVM(wiredPortScreenModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }
  }

  /**
   * Factory for UnmanagedDeviceDashboard. It creates no modules, because the subcomponent needs
   * none.
   */
  private final class UnmanagedDeviceDashboardSubcomponentFactory
      implements ActivityBuilder_BindUnmanagedDeviceDashboard.UnmanagedDeviceDashboardSubcomponent
          .Factory {

    @Override
    public ActivityBuilder_BindUnmanagedDeviceDashboard.UnmanagedDeviceDashboardSubcomponent create(
        UnmanagedDeviceDashboard unmanagedDeviceDashboard) {
      Preconditions.checkNotNull(unmanagedDeviceDashboard);
      return new UnmanagedDeviceDashboardSubcomponentImpl(unmanagedDeviceDashboard);
    }
  }

  /**
   * Holds no modules or fields. The screen passed in is not stored.
   */
  private final class UnmanagedDeviceDashboardSubcomponentImpl
      implements ActivityBuilder_BindUnmanagedDeviceDashboard.UnmanagedDeviceDashboardSubcomponent {

    private UnmanagedDeviceDashboardSubcomponentImpl(
        UnmanagedDeviceDashboard unmanagedDeviceDashboard) {}

    /**
     * Sets no members on the given screen, not even the base-class fields the other activity
     * subcomponents fill.
     */
    @Override
    public void inject(UnmanagedDeviceDashboard unmanagedDeviceDashboard) {}
  }

  /**
   * Pairs new SupportAccessModule and NetworksFragmentModule instances with each EditNetwork
   * screen.
   */
  private final class EditNetworkSubcomponentFactory
      implements ActivityBuilder_BindEditNetwork.EditNetworkSubcomponent.Factory {

    @Override
    public ActivityBuilder_BindEditNetwork.EditNetworkSubcomponent create(
        EditNetwork editNetwork) {
      Preconditions.checkNotNull(editNetwork);
      return new EditNetworkSubcomponentImpl(
          new SupportAccessModule(), new NetworksFragmentModule(), editNetwork);
    }
  }

  /**
   * Same module set as the EditNetworkLocation subcomponent, but it fills EditNetwork's own
   * members.
   */
  private final class EditNetworkSubcomponentImpl
      implements ActivityBuilder_BindEditNetwork.EditNetworkSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final NetworksFragmentModule networksFragmentModule;

    private EditNetworkSubcomponentImpl(
        SupportAccessModule supportAccessModule,
        NetworksFragmentModule networksFragmentModule,
        EditNetwork editNetwork) {
      this.supportAccessModule = supportAccessModule;
      this.networksFragmentModule = networksFragmentModule;
    }

    @Override
    public void inject(EditNetwork editNetwork) {
      injectEditNetwork(editNetwork);
    }

    /**
     * Base-class fields are set first, then EditNetwork's DataManager and NetworksVM. Calling
     * inject again builds new view models and overwrites them.
     */
    private EditNetwork injectEditNetwork(EditNetwork instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance,supportAccessVM());
      EditNetwork_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      EditNetwork_MembersInjector.injectNetworksVM(instance, networksVM());
      return instance;
    }

    private NetworksVM networksVM() {
      return NetworksFragmentModule_ProvideNetworkViewModelFactory.provideNetworkViewModel(networksFragmentModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

  }

  private final class AvailableNetworksActivitySubcomponentImpl
      implements ActivityBuilder_BindAvailableNetworksActivity.AvailableNetworksActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;
  }
}
