package com.android.netgeargenie.di.component;

import android.app.Application;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.devicelist.DevicesFragmentModule;
import com.android.netgeargenie.devicelist.DevicesFragmentModule_ProvidesDevicesFragmentVMFactory;
import com.android.netgeargenie.devicelist.DevicesFragmentVM;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrAttachedDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFirmwareManagementActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFwPolicyActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMyFirebaseMessagingService;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWanIpSettingFragment;
import com.android.netgeargenie.firmware.FirmwareActivityModule;
import com.android.netgeargenie.firmware.FirmwareActivityModule_ProvideFirmwareViewModelFactory;
import com.android.netgeargenie.firmware.FirmwareManagementActivity;
import com.android.netgeargenie.firmware.FirmwareManagementActivity_MembersInjector;
import com.android.netgeargenie.firmware.FirmwareManagementViewModel;
import com.android.netgeargenie.firmware.firmwarepolicy.FwPolicyActivity;
import com.android.netgeargenie.firmware.firmwarepolicy.FwPolicyActivityModule;
import com.android.netgeargenie.fragment.DevicesFragment;
import com.android.netgeargenie.fragment.DevicesFragment_MembersInjector;
import com.android.netgeargenie.login.LoginModule;
import com.android.netgeargenie.login.LoginModule_ProvideLoginVMFactory;
import com.android.netgeargenie.login.LoginVM;
import com.android.netgeargenie.logout.LogoutModule;
import com.android.netgeargenie.logout.LogoutModule_ProvideLogoutVMFactory;
import com.android.netgeargenie.logout.LogoutVM;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule_ProvideNetworkViewModelFactory;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.services.MyFirebaseMessagingService;
import com.android.netgeargenie.services.MyFirebaseMessagingService_MembersInjector;
import com.android.netgeargenie.splash.SplashActivity;
import com.android.netgeargenie.splash.SplashActivityModule;
import com.android.netgeargenie.splash.SplashActivityModule_ProvideSplashViewModelFactory;
import com.android.netgeargenie.splash.SplashActivity_MembersInjector;
import com.android.netgeargenie.splash.SplashVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.supportedmodels.ModelsModule;
import com.android.netgeargenie.supportedmodels.ModelsModule_ProvideModelsVMFactory;
import com.android.netgeargenie.supportedmodels.ModelsVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.view.IntroInsightApp;
import com.android.netgeargenie.view.IntroInsightApp_MembersInjector;
import com.android.netgeargenie.view.MainDashBoard;
import com.android.netgeargenie.view.MainDashBoard_MembersInjector;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;
import com.android.netgeargenie.wired.WiredPortScreenModule;
import com.android.netgeargenie.wired.WiredPortScreenModule_ProvideVlanListVMFactory;
import com.android.netgeargenie.wired.WiredPortScreensVm;
import com.torvilor.commonaccount.CommonAccountManager;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Root component that owns the Application and the shared providers. Each nested factory builds
 * one subcomponent per screen or service. That subcomponent reads DataManager, SchedulerProvider
 * and CommonAccountManager through these providers and keeps no copies of its own.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Shared by all subcomponents. Every .get() goes through the provider, so whether screens
     * share one object depends on how that provider was built.
     */
    private Provider<CommonAccountManager> provideCommonAccountManagerProvider;
    private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory> mainDashBoardSubcomponentFactoryProvider;
    private Provider<DataManager> provideDataManagerProvider;
    private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory> introInsightAppSubcomponentFactoryProvider;
    private Provider<SchedulerProvider> provideSchedulerProvider;
    private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory> devicesFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory> myFirebaseMessagingServiceSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindFirmwareManagementActivity.FirmwareManagementActivitySubcomponent.Factory> firmwareManagementActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindFwPolicyActivity.FwPolicyActivitySubcomponent.Factory> fwPolicyActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindBrInfo.BRInfoSubcomponent.Factory> brInfoSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindWanIpSettingFragment.WanIpSettingFragmentSubcomponent.Factory> wanIpSettingFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindBrAttachedDevicesFragment.BrAttachedDevicesFragmentSubcomponent.Factory> brAttachedDevicesFragmentSubcomponentFactoryProvider;
    /**
     * The same instance is passed as the Application argument to every view-model provider in this
     * class.
     */
    private final Application application;

    private final class FwPolicyActivitySubcomponentFactoryImpl
            implements ActivityBuilder_BindFwPolicyActivity.FwPolicyActivitySubcomponent.Factory {
        @Override
        public ActivityBuilder_BindFwPolicyActivity.FwPolicyActivitySubcomponent create(FwPolicyActivity activity) {
            // A null activity fails here with a NullPointerException, before any module is built.
            Preconditions.checkNotNull(activity);
            // New module instances are created on every create() call. Two screens, or two
            // launches of the same screen, never share module state.
            return new FwPolicyActivitySubcomponentImpl(new FwPolicyActivityModule(), new SupportAccessModule(), activity);
        }
    }

    private final class FirmwareManagementActivitySubcomponentImpl
            implements ActivityBuilder_BindFirmwareManagementActivity.FirmwareManagementActivitySubcomponent {
        private final SupportAccessModule supportAccessModule;
        private final FirmwareActivityModule firmwareActivityModule;

        /**
         * Built from the firmware module with the Application and the shared DataManager and
         * SchedulerProvider.
         */
        private FirmwareManagementViewModel firmwareManagementViewModel() {
            // Nothing is cached in this subcomponent. Each call asks the module again, passing the
            // Application and whatever the shared providers return at that moment.
            return FirmwareActivityModule_ProvideFirmwareViewModelFactory.provideFirmwareViewModel(
                    firmwareActivityModule, application,
                    (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        /**
         * Used only for the BaseActivity support-access field of this activity.
         */
        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
                    supportAccessModule, application,
                    (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        /**
         * BaseActivity fields are filled first. After that come the firmware view model and the
         * activity's own DataManager field, which is filled by a separate get() call.
         */
        private FirmwareManagementActivity injectFirmwareManagementActivity(FirmwareManagementActivity instance) {
            // BaseActivity members are set before the activity's own members. When the subclass
            // injectors run, the base-class fields already hold their values.
            BaseActivity_MembersInjector.injectDataManagerInstance(instance, (DataManager) provideDataManagerProvider.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
            FirmwareManagementActivity_MembersInjector.injectMFirmwareManagementViewModel(
                    instance, firmwareManagementViewModel());
            FirmwareManagementActivity_MembersInjector.injectDataManager(
                    instance, (DataManager) provideDataManagerProvider.get());
            return instance;
        }

        /**
         * Only the two modules are kept. The activity instance is supplied later through inject().
         */
        private FirmwareManagementActivitySubcomponentImpl(FirmwareActivityModule firmwareActivityModule,
                SupportAccessModule supportAccessModule, FirmwareManagementActivity activity) {
            this.supportAccessModule = supportAccessModule;
            this.firmwareActivityModule = firmwareActivityModule;
        }

        /**
         * The returned instance is dropped. Injection works only by setting fields on the object
         * passed in.
         */
        @Override
        public void inject(FirmwareManagementActivity arg0) {
            injectFirmwareManagementActivity(arg0);
        }
    }

    private final class FirmwareManagementActivitySubcomponentFactoryImpl
            implements ActivityBuilder_BindFirmwareManagementActivity.FirmwareManagementActivitySubcomponent.Factory {
        @Override
        public ActivityBuilder_BindFirmwareManagementActivity.FirmwareManagementActivitySubcomponent create(
                FirmwareManagementActivity activity) {
            // A null activity is rejected before either module is created.
            Preconditions.checkNotNull(activity);
            return new FirmwareManagementActivitySubcomponentImpl(new FirmwareActivityModule(), new SupportAccessModule(), activity);
        }
    }

    private final class MyFirebaseMessagingServiceSubcomponentImpl
            implements ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent {
        /**
         * The service injector is set before the DataManager. Both are in place before inject()
         * returns.
         */
        private MyFirebaseMessagingService injectMyFirebaseMessagingService(MyFirebaseMessagingService instance) {
            MyFirebaseMessagingService_MembersInjector.injectServiceInjector(
                    instance, dispatchingAndroidInjectorOfService());
            MyFirebaseMessagingService_MembersInjector.injectDataManager(instance, (DataManager) provideDataManagerProvider.get());
            return instance;
        }

        private MyFirebaseMessagingServiceSubcomponentImpl(MyFirebaseMessagingService instance) {
        }

        /**
         * The returned instance is dropped, and the service object is filled in place.
         */
        @Override
        public void inject(MyFirebaseMessagingService arg0) {
            injectMyFirebaseMessagingService(arg0);
        }
    }

    private final class MyFirebaseMessagingServiceSubcomponentFactoryImpl
            implements ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent create(
                MyFirebaseMessagingService instance) {
            // A null service instance is rejected here. No subcomponent is created for it.
            Preconditions.checkNotNull(instance);
            return new MyFirebaseMessagingServiceSubcomponentImpl(instance);
        }
    }

    private final class DevicesFragmentSubcomponentImpl implements ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent {
        private final DevicesFragmentModule devicesFragmentModule;
        private final LogoutModule logoutModule;
        private final NetworksFragmentModule networksFragmentModule;
        private final InstantMeshModule instantMeshModule;
        private final WiredPortScreenModule wiredPortScreenModule;

        /**
         * Like the other view-model helpers below, this calls the module's provide method on every
         * invocation. A second inject() therefore builds new view models.
         */
        private DevicesFragmentVM devicesFragmentVM() {
            return DevicesFragmentModule_ProvidesDevicesFragmentVMFactory.providesDevicesFragmentVM(
                    devicesFragmentModule, application,
                    (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        /**
         * Delegates to the module method under the name it is exported with,
         * provideWifiViewModel$app_prodRelease.
         */
        private InstantMeshVM instantMeshVM() {
            return InstantMeshModule_ProvideWifiViewModel$app_prodReleaseFactory
                    .provideWifiViewModel$app_prodRelease(
                            instantMeshModule, application,
                            (DataManager) provideDataManagerProvider.get(),
                            (SchedulerProvider) provideSchedulerProvider.get());
        }

        /**
         * Built from the LogoutModule held by this subcomponent, separately from the dashboard's
         * and splash screen's logout view models.
         */
        private LogoutVM logoutVM() {
            return LogoutModule_ProvideLogoutVMFactory.provideLogoutVM(
                    logoutModule, application,
                    (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        private NetworksVM networksVM() {
            return NetworksFragmentModule_ProvideNetworkViewModelFactory.provideNetworkViewModel(
                    networksFragmentModule, application,
                    (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        private WiredPortScreensVm wiredPortScreensVm() {
            return WiredPortScreenModule_ProvideVlanListVMFactory.provideVlanListVM(
                    wiredPortScreenModule, application,
                    (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        /**
         * DevicesFragment has no BaseActivity step. Its seven members are set directly, and five
         * of them are view models, one from each module held by this subcomponent.
         */
        private DevicesFragment injectDevicesFragment(DevicesFragment instance) {
            DevicesFragment_MembersInjector.injectCommonAccountManager(
                    instance, (CommonAccountManager) provideCommonAccountManagerProvider.get());
            DevicesFragment_MembersInjector.injectDevicesFragmentVM(instance, devicesFragmentVM());
            DevicesFragment_MembersInjector.injectLogoutVM(instance, logoutVM());
            DevicesFragment_MembersInjector.injectNetworksVM(instance, networksVM());
            DevicesFragment_MembersInjector.injectDataManager(
                    instance, (DataManager) provideDataManagerProvider.get());
            DevicesFragment_MembersInjector.injectInstantMeshVM(instance, instantMeshVM());
            DevicesFragment_MembersInjector.injectWiredPortScreensVm(instance, wiredPortScreensVm());
            return instance;
        }

        /**
         * Keeps the five modules for the life of this subcomponent. They are used only by the
         * helper methods above.
         */
        private DevicesFragmentSubcomponentImpl(
                DevicesFragmentModule devicesFragmentModule,
                LogoutModule logoutModule,
                NetworksFragmentModule networksFragmentModule,
                InstantMeshModule instantMeshModule,
                WiredPortScreenModule wiredPortScreenModule,
                DevicesFragment fragment) {
            this.devicesFragmentModule = devicesFragmentModule;
            this.logoutModule = logoutModule;
            this.networksFragmentModule = networksFragmentModule;
            this.instantMeshModule = instantMeshModule;
            this.wiredPortScreenModule = wiredPortScreenModule;
        }

        /**
         * The fragment passed in is filled in place, and the helper's return value is dropped.
         */
        @Override
        public void inject(DevicesFragment arg0) {
            injectDevicesFragment(arg0);
        }
    }

    private final class DevicesFragmentSubcomponentFactoryImpl
            implements ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent create(DevicesFragment fragment) {
            // A null fragment is rejected before the five modules are created.
            Preconditions.checkNotNull(fragment);
            // Every DevicesFragment gets fresh instances of all five modules.
            return new DevicesFragmentSubcomponentImpl(new DevicesFragmentModule(), new LogoutModule(), new NetworksFragmentModule(), new InstantMeshModule(), new WiredPortScreenModule(), fragment);
        }
    }

    private final class IntroInsightAppSubcomponentImpl
            implements ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent {
        private final SupportAccessModule supportAccessModule;
        private final ModelsModule modelsModule;

        /**
         * Built from this subcomponent's ModelsModule, and a new one is built on each call.
         */
        private ModelsVM modelsVM() {
            return ModelsModule_ProvideModelsVMFactory.provideModelsVM(
                    modelsModule, application,
                    (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
                    supportAccessModule, application,
                    (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        /**
         * BaseActivity fields are filled first. After that come IntroInsightApp's DataManager, the
         * account manager and the models view model.
         */
        private IntroInsightApp injectIntroInsightApp(IntroInsightApp instance) {
            BaseActivity_MembersInjector.injectDataManagerInstance(
                    instance, (DataManager) provideDataManagerProvider.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
            IntroInsightApp_MembersInjector.injectDataManager(
                    instance, (DataManager) provideDataManagerProvider.get());
            IntroInsightApp_MembersInjector.injectCommonAccountManager(
                    instance, (CommonAccountManager) provideCommonAccountManagerProvider.get());
            IntroInsightApp_MembersInjector.injectModelsVM(instance, modelsVM());
            return instance;
        }

        /**
         * Note the parameter order: ModelsModule first, then SupportAccessModule.
         */
        private IntroInsightAppSubcomponentImpl(ModelsModule modelsModule, SupportAccessModule supportAccessModule,
                IntroInsightApp instance) {
            this.supportAccessModule = supportAccessModule;
            this.modelsModule = modelsModule;
        }

        /**
         * The activity passed in is filled in place, and the returned reference is not used.
         */
        @Override
        public void inject(IntroInsightApp arg0) {
            injectIntroInsightApp(arg0);
        }
    }

    private final class IntroInsightActivitySubcomponentFactoryImpl
            implements ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent create(IntroInsightApp activity) {
            // A null activity is rejected here.
            Preconditions.checkNotNull(activity);
            // New ModelsModule and SupportAccessModule instances are created per IntroInsightApp
            // instance.
            return new IntroInsightAppSubcomponentImpl(new ModelsModule(), new SupportAccessModule(), activity);
        }
    }

    private final class MainDashBoardSubcomponentImpl
            implements ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent {
        private final SupportAccessModule supportAccessModule;
        private final LoginModule loginModule;
        private final LogoutModule logoutModule;

        /**
         * Builds a new DispatchingAndroidInjector on every call. Its factories come only from the
         * class-keyed map returned by mapOfAndroidInjectorFactories(). The string-keyed map is
         * always empty, so a support fragment can be injected here only if its class is in that
         * map.
         */
        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfAndroidInjectorFactories(),
                    Collections.emptyMap());
        }

        /**
         * The dashboard's login view model comes from its own LoginModule. The splash screen
         * builds its own separately.
         */
        private LoginVM loginVM() {
            return LoginModule_ProvideLoginVMFactory.provideLoginVM(loginModule, application,
                    (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        private LogoutVM logoutVM() {
            return LogoutModule_ProvideLogoutVMFactory.provideLogoutVM(
                    logoutModule,
                    application,
                    (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
                    supportAccessModule,
                    application,
                    (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        /**
         * BaseActivity fields are filled first. The dashboard's own members follow, including both
         * fragment injectors.
         */
        private MainDashBoard injectMainDashBoard(MainDashBoard instance) {
            BaseActivity_MembersInjector.injectDataManagerInstance(instance, (DataManager) provideDataManagerProvider.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
            MainDashBoard_MembersInjector.injectCommonAccountManager(instance, (CommonAccountManager) provideCommonAccountManagerProvider.get());
            MainDashBoard_MembersInjector.injectLoginVM(instance, loginVM());
            // The support-library fragments get the injector from fragmentInjector(). Framework
            // fragments get the one from dispatchingAndroidInjectorOfFragment() on the next line.
            // These are two separate injectors.
            MainDashBoard_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector());
            MainDashBoard_MembersInjector.injectFrameworkFragmentInjector(instance, dispatchingAndroidInjectorOfFragment());
            MainDashBoard_MembersInjector.injectLogoutVM(instance, logoutVM());
            // supportAccessVM() runs a second time here and does not reuse the value passed at
            // 347. The BaseActivity field and the MainDashBoard field each get their own call to
            // provideSupportAccessVM. Whether they end up as the same object depends on that
            // provider method, not on this class.
            MainDashBoard_MembersInjector.injectSuppAccessVM(instance, supportAccessVM());
            MainDashBoard_MembersInjector.injectDataManager(instance, (DataManager) provideDataManagerProvider.get());
            return instance;
        }

        /**
         * Parameter order is logout, login, support access. It differs from the field order, so
         * the assignments go by name.
         */
        private MainDashBoardSubcomponentImpl(LogoutModule logoutModule, LoginModule loginModule,
                SupportAccessModule supportAccessModule, MainDashBoard instance) {
            this.supportAccessModule = supportAccessModule;
            this.loginModule = loginModule;
            this.logoutModule = logoutModule;
        }

        /**
         * The activity passed in is filled in place, and the returned reference is not used.
         */
        @Override
        public void inject(MainDashBoard arg0) {
            injectMainDashBoard(arg0);
        }
    }

    private final class DashboardActivitySubcomponentFactoryImpl
            implements ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent create(MainDashBoard activity) {
            // A null activity is rejected before the three modules are created.
            Preconditions.checkNotNull(activity);
            // The argument order must match the constructor: logout, login, support access, then
            // the activity.
            return new MainDashBoardSubcomponentImpl(new LogoutModule(), new LoginModule(), new SupportAccessModule(), activity);
        }
    }

    private final class SplashActivitySubcomponentImpl
            implements ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent {
        private final SupportAccessModule supportAccessModule;
        private final LoginModule loginModule;
        private final LogoutModule logoutModule;
        private final SplashActivityModule splashActivityModule;
        private final ModelsModule modelsModule;

        /**
         * Same construction as the dashboard's fragment injector: a new instance on each call,
         * with an empty string-keyed map.
         */
        private DispatchingAndroidInjector<androidx.fragment.app.Fragment> fragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(mapOfAndroidInjectorFactories(),
                    Collections.emptyMap());
        }

        private LoginVM loginVM() {
            return LoginModule_ProvideLoginVMFactory.provideLoginVM(loginModule, application,
                    (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        private LogoutVM logoutVM() {
            return LogoutModule_ProvideLogoutVMFactory.provideLogoutVM(logoutModule, application,
                    (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        private ModelsVM modelsVM() {
            return ModelsModule_ProvideModelsVMFactory.provideModelsVM(modelsModule, application,
                    (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        /**
         * The splash view model is built only here, from SplashActivityModule.
         */
        private SplashVM splashVM() {
            return SplashActivityModule_ProvideSplashViewModelFactory.provideSplashViewModel(splashActivityModule,
                    application, (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    application, (DataManager) provideDataManagerProvider.get(),
                    (SchedulerProvider) provideSchedulerProvider.get());
        }

        /**
         * BaseActivity fields are filled first. The splash screen then receives both fragment
         * injectors, the account manager and four view models.
         */
        private SplashActivity injectSplashActivity(SplashActivity instance) {
            BaseActivity_MembersInjector.injectDataManagerInstance(instance,
                    (DataManager) provideDataManagerProvider.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
            SplashActivity_MembersInjector.injectSupportFragmentInjector(instance, fragmentInjector());
            SplashActivity_MembersInjector.injectFrameworkFragmentInjector(instance,
                    dispatchingAndroidInjectorOfFragment());
            SplashActivity_MembersInjector.injectCommonAccountManager(instance,
                    (CommonAccountManager) provideCommonAccountManagerProvider.get());
            SplashActivity_MembersInjector.injectLoginVM(instance, loginVM());
            SplashActivity_MembersInjector.injectLogoutVM(instance, logoutVM());
            SplashActivity_MembersInjector.injectSplashVM(instance, splashVM());
            SplashActivity_MembersInjector.injectModelsVM(instance, modelsVM());
            SplashActivity_MembersInjector.injectDataManager(instance,
                    (DataManager) provideDataManagerProvider.get());
            return instance;
        }

        /**
         * Modules are stored by name. The parameter order differs from the field order.
         */
        private SplashActivitySubcomponentImpl(LogoutModule logoutModule, LoginModule loginModule,
                SplashActivityModule splashActivityModule, ModelsModule modelsModule,
                SupportAccessModule supportAccessModule, SplashActivity activity) {
            this.supportAccessModule = supportAccessModule;
            this.loginModule = loginModule;
            this.logoutModule = logoutModule;
            this.splashActivityModule = splashActivityModule;
            this.modelsModule = modelsModule;
        }

        /**
         * The activity passed in is filled in place, and the returned reference is not used.
         */
        @Override
        public void inject(SplashActivity arg0) {
            injectSplashActivity(arg0);
        }
    }

    private final class SplashActivitySubcomponentFactoryImpl
            implements ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory {
        @Override
        public ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent create(SplashActivity activity) {
            // A null activity is rejected before the five modules are created.
            Preconditions.checkNotNull(activity);
            // The argument order matches the constructor: logout, login, splash, models, support
            // access, activity.
            return new SplashActivitySubcomponentImpl(new LogoutModule(), new LoginModule(), new SplashActivityModule(), new ModelsModule(), new SupportAccessModule(), activity);
        }
    }

    // Collects the Application and builds the component once it is set.
    private static final class ApplicationComponentBuilder implements ApplicationComponent.Builder {
        /**
         * Stays null until application(...) is called. build() checks it.
         */
        private Application application;

        @Override
        public ApplicationComponent build() {
            // Throws IllegalStateException when application(...) was never called, so a component
            // is never built without an Application.
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new DaggerApplicationComponent(application);
        }

        /**
         * Returns this builder so the setter can be chained before build().
         */
        @Override
        public ApplicationComponentBuilder application(Application application) {
            // A null Application is rejected at the setter, so the failure points at the caller.
            // Calling it again replaces the earlier value.
            this.application = Preconditions.checkNotNull(application);
            return this;
        }
    }
}
