package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.airbridgestandalone.ConnectToSSID;
import com.android.netgeargenie.airbridgestandalone.ConnectToSSID_MembersInjector;
import com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword.UpdateDevicePassword;
import com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword.UpdateDevicePasswordModule;
import com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword.UpdateDevicePasswordModule_ProvideUpdateDevicePasswordVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword.UpdateDevicePasswordVM;
import com.android.netgeargenie.airbridgestandalone.UpdateDevicePassword.UpdateDevicePassword_MembersInjector;
import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeConfiguration;
import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeConfiguration_MembersInjector;
import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeSsidModule;
import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeSsidModule_ProvideAirBridgeSsidVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.configuration.AirBridgeSsidVM;
import com.android.netgeargenie.airbridgestandalone.configuration.ConfigurationModule;
import com.android.netgeargenie.airbridgestandalone.configuration.PostAirBridgeSsidModule;
import com.android.netgeargenie.airbridgestandalone.configuration.PostAirBridgeSsidModule_ProvidePostAirBridgeSsidVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.configuration.PostAirBridgeSsidVM;
import com.android.netgeargenie.airbridgestandalone.configuration.PostDeviceModeModule;
import com.android.netgeargenie.airbridgestandalone.configuration.PostDeviceModeModule_ProvideDeviceModeVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.configuration.PostDeviceModeVM;
import com.android.netgeargenie.airbridgestandalone.configuration.PostDeviceNameModule;
import com.android.netgeargenie.airbridgestandalone.configuration.PostDeviceNameModule_ProvideDeviceNameVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.configuration.PostDeviceNameVM;
import com.android.netgeargenie.airbridgestandalone.configuration.WifiSettings;
import com.android.netgeargenie.airbridgestandalone.configuration.WifiSettings_MembersInjector;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DefaultConnect;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DefaultConnectModule;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DefaultConnectModule_ProvideDefaultConnectVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DefaultConnectVM;
import com.android.netgeargenie.airbridgestandalone.defaultconnect.DefaultConnect_MembersInjector;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFoundModule;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFoundModule_ProvideInsightDeviceFoundVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFoundVM;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailModule;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailModule_ProvideSsidDetailVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailVM;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyModule;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyModule_ProvideSysApplyVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyVM;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.UpdateSsidPasswordModule;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.UpdateSsidPasswordModule_ProvideUpdateSsidPasswordVM$app_prodReleaseFactory;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.UpdateSsidPasswordVM;
import com.android.netgeargenie.airbridgestandalone.wifinetworks.WifiListScreen;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAboutScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeConfiguration;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConnectToSSID;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDefaultConnect;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFirmwareManagementActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMyFirebaseMessagingService;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUpdateDevicePassword;
import com.android.netgeargenie.di.module.ActivityBuilder_BindUpdateSSIDPassword;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiSettings;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component for the app's screens. Each bound screen gets its own subcomponent, built by a
 * factory from the screen and a set of new modules. All subcomponents read the shared application,
 * data manager and scheduler provider from this object.
 */
@SuppressWarnings ("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
    private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory> mainDashBoardSubcomponentFactoryProvider;
    // Every injection and every view-model build calls get() on this provider, and no subcomponent
    // caches the result. It must therefore be assigned before the first inject call on any
    // subcomponent, or that call fails with a NullPointerException.
    private Provider<DataManager> dataManager;
    private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory> introInsightAppSubcomponentFactoryProvider;
    // Same rule as the data manager: each view-model build calls get() here, so this must be set
    // before any inject runs.
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory> devicesFragmentSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory> myFirebaseMessagingServiceSubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindFirmwareManagementActivity.FirmwareManagementActivitySubcomponent.Factory> firmwareManagementActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindAboutScreen.AboutScreenSubcomponent.Factory> aboutScreenSubcomponentFactoryProvider;
    // Passed unchanged to every view-model provide method below; subcomponents reach it through
    // DaggerApplicationComponent.this.
    private final Application application;

    // Builds a list-screen subcomponent with a new SupportAccessModule on every call, so no module
    // object is shared between two screens.
    private final class WifiListScreenSubcomponentFactoryImpl implements ActivityBuilder_BindWifiListScreen.WifiListScreenSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindWifiListScreen.WifiListScreenSubcomponent create (WifiListScreen screen) {
            // A null screen is rejected here with a NullPointerException before any module is
            // created.
            Preconditions.checkNotNull (screen);
            // The screen is passed to the constructor but not kept there; inject receives it
            // again.
            return new WifiListScreenSubcomponentImpl (new SupportAccessModule (), screen);
        }
    }

    // Both SSID modules and the support-access module are new on each call. The constructor takes
    // the SSID modules first and the support-access module last, and the arguments follow that
    // order.
    private final class WifiSettingsSubcomponentFactoryImpl implements ActivityBuilder_BindWifiSettings.WifiSettingsSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindWifiSettings.WifiSettingsSubcomponent create (WifiSettings settings) {
            Preconditions.checkNotNull (settings);
            return new WifiSettingsSubcomponentImpl (new AirBridgeSsidModule (), new PostAirBridgeSsidModule (), new SupportAccessModule (), settings);
        }
    }

    // Same pattern as the other factories: a new DefaultConnectModule and a new
    // SupportAccessModule for each screen.
    private final class DefaultConnectSubcomponentFactoryImpl implements ActivityBuilder_BindDefaultConnect.DefaultConnectSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindDefaultConnect.DefaultConnectSubcomponent create (DefaultConnect connect) {
            Preconditions.checkNotNull (connect);
            return new DefaultConnectSubcomponentImpl (new DefaultConnectModule (), new SupportAccessModule (), connect);
        }
    }

    // Only the support-access module is created. This screen's own data manager comes straight
    // from the root provider, not from a module.
    private final class ConnectToSSIDSubcomponentFactoryImpl implements ActivityBuilder_BindConnectToSSID.ConnectToSSIDSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindConnectToSSID.ConnectToSSIDSubcomponent create (ConnectToSSID ssid) {
            Preconditions.checkNotNull (ssid);
            return new ConnectToSSIDSubcomponentImpl (new SupportAccessModule (), ssid);
        }
    }

    // A new UpdateDevicePasswordModule and SupportAccessModule are created per screen. The
    // constructor puts the screen's module first, and the arguments match that order.
    private final class UpdateDevicePasswordSubcomponentFactoryImpl implements ActivityBuilder_BindUpdateDevicePassword.UpdateDevicePasswordSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindUpdateDevicePassword.UpdateDevicePasswordSubcomponent create (UpdateDevicePassword password) {
            Preconditions.checkNotNull (password);
            return new UpdateDevicePasswordSubcomponentImpl (new UpdateDevicePasswordModule (), new SupportAccessModule (), password);
        }
    }

    // Seven new modules are created per screen and passed by position. Every parameter type is
    // distinct, so a wrong order fails to compile rather than mixing modules up.
    private final class AirBridgeConfigurationSubcomponentFactoryImpl implements ActivityBuilder_BindAirBridgeConfiguration.AirBridgeConfigurationSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindAirBridgeConfiguration.AirBridgeConfigurationSubcomponent create (AirBridgeConfiguration configuration) {
            Preconditions.checkNotNull (configuration);
            return new AirBridgeConfigurationSubcomponentImpl (new ConfigurationModule (), new InsightDeviceFoundModule (), new PostDeviceNameModule (),
                    new PostDeviceModeModule (), new SysApplyModule (), new SsidDetailModule (), new SupportAccessModule (), configuration);
        }
    }

    // Subcomponent for the configuration screen. It stores only its modules, and every inject call
    // builds a full new set of view models from them.
    private final class AirBridgeConfigurationSubcomponentImpl implements ActivityBuilder_BindAirBridgeConfiguration.AirBridgeConfigurationSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private final ConfigurationModule configurationModule;

        private final InsightDeviceFoundModule insightDeviceFoundModule;

        private final PostDeviceNameModule postDeviceNameModule;

        private final PostDeviceModeModule postDeviceModeModule;

        private final SysApplyModule sysApplyModule;

        private final SsidDetailModule ssidDetailModule;

        /**
         * Each create method calls its module's provide method on every use, and nothing here
         * keeps the result. A second inject call therefore hands the screen whatever the provide
         * method returns that time.
         */
        private InsightDeviceFoundVM createInsightDeviceFoundVM () {
            return InsightDeviceFoundModule_ProvideInsightDeviceFoundVM$app_prodReleaseFactory.provideInsightDeviceFoundVM$app_prodRelease (this.insightDeviceFoundModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        private PostDeviceNameVM createPostDeviceNameVM () {
            return PostDeviceNameModule_ProvideDeviceNameVM$app_prodReleaseFactory.provideDeviceNameVM$app_prodRelease (this.postDeviceNameModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        private PostDeviceModeVM createPostDeviceModeVM () {
            return PostDeviceModeModule_ProvideDeviceModeVM$app_prodReleaseFactory.provideDeviceModeVM$app_prodRelease (this.postDeviceModeModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        private SysApplyVM createSysApplyVM () {
            return SysApplyModule_ProvideSysApplyVM$app_prodReleaseFactory.provideSysApplyVM$app_prodRelease (this.sysApplyModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        private SsidDetailVM createSsidDetailVM () {
            return SsidDetailModule_ProvideSsidDetailVM$app_prodReleaseFactory.provideSsidDetailVM$app_prodRelease (this.ssidDetailModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        /**
         * The support-access view model gets the same three inputs as the screen's own view
         * models: the application, the current data manager and the current scheduler provider.
         */
        private SupportAccessVM createSupportAccessVM () {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM (this.supportAccessModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        /**
         * Base activity fields are set first, then the screen's own view models. Every
         * subcomponent in this class keeps that order.
         */
        private AirBridgeConfiguration injectAirBridgeConfiguration (AirBridgeConfiguration instance) {
            // The base data-manager field reads the provider directly; no view model is involved.
            BaseActivity_MembersInjector.injectDataManagerInstance (instance, (DataManager) dataManager.get ());
            BaseActivity_MembersInjector.injectSupportAccessVM (instance, createSupportAccessVM ());
            // the configuration view model comes from the enclosing component
            AirBridgeConfiguration_MembersInjector.injectConfigurationVM (instance, createConfigurationVM ());
            // The remaining view models each come from their own module, one provide call apiece.
            AirBridgeConfiguration_MembersInjector.injectInsightDeviceFoundVM (instance, createInsightDeviceFoundVM ());
            AirBridgeConfiguration_MembersInjector.injectPostDeviceNameVM (instance, createPostDeviceNameVM ());
            AirBridgeConfiguration_MembersInjector.injectPostDeviceModeVM (instance, createPostDeviceModeVM ());
            AirBridgeConfiguration_MembersInjector.injectSysApplyVM (instance, createSysApplyVM ());
            AirBridgeConfiguration_MembersInjector.injectSsidDetailVM (instance, createSsidDetailVM ());
            return instance;
        }

        /**
         * The screen argument is accepted but not stored. Only the modules are kept for later
         * view-model builds.
         */
        private AirBridgeConfigurationSubcomponentImpl(ConfigurationModule configurationModuleParam, InsightDeviceFoundModule insightDeviceFoundModuleParam,
                PostDeviceNameModule postDeviceNameModuleParam, PostDeviceModeModule postDeviceModeModuleParam, SysApplyModule sysApplyModuleParam, SsidDetailModule ssidDetailModuleParam,
                SupportAccessModule supportAccessModuleParam, AirBridgeConfiguration configuration) {
            this.supportAccessModule = supportAccessModuleParam;
            this.configurationModule = configurationModuleParam;
            this.insightDeviceFoundModule = insightDeviceFoundModuleParam;
            this.postDeviceNameModule = postDeviceNameModuleParam;
            this.postDeviceModeModule = postDeviceModeModuleParam;
            this.sysApplyModule = sysApplyModuleParam;
            this.ssidDetailModule = ssidDetailModuleParam;
        }

        /**
         * Injection fills the passed instance in place, and the reference returned by the helper
         * is dropped.
         */
        @Override
        public void inject (AirBridgeConfiguration configuration) {
            injectAirBridgeConfiguration (configuration);
        }
    }

    // Subcomponent for the Wi-Fi list screen. It sets only the base activity members.
    private final class WifiListScreenSubcomponentImpl implements ActivityBuilder_BindWifiListScreen.WifiListScreenSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private SupportAccessVM createSupportAccessVM () {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM (this.supportAccessModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        /**
         * Only the two base activity fields are set, because this subcomponent has no
         * screen-specific view model.
         */
        private WifiListScreen injectWifiListScreen (WifiListScreen instance) {
            BaseActivity_MembersInjector.injectDataManagerInstance (instance, (DataManager) dataManager.get ());
            BaseActivity_MembersInjector.injectSupportAccessVM (instance, createSupportAccessVM ());
            return instance;
        }

        /**
         * Only the support-access module is kept; the screen is not stored.
         */
        private WifiListScreenSubcomponentImpl(SupportAccessModule supportAccessModuleParam, WifiListScreen screen) {
            this.supportAccessModule = supportAccessModuleParam;

        }

        @Override
        public void inject (WifiListScreen screen) {
            injectWifiListScreen (screen);
        }
    }

    // Subcomponent for the Wi-Fi settings screen. It sets the base members plus an AirBridgeSsidVM
    // and a PostAirBridgeSsidVM, each from its own module.
    private final class WifiSettingsSubcomponentImpl implements ActivityBuilder_BindWifiSettings.WifiSettingsSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private final AirBridgeSsidModule airBridgeSsidModule;

        private final PostAirBridgeSsidModule postAirBridgeSsidModule;

        /**
         * Built anew on each call from the stored module and the current root providers.
         */
        private AirBridgeSsidVM createAirBridgeSsidVM () {
            return AirBridgeSsidModule_ProvideAirBridgeSsidVM$app_prodReleaseFactory.provideAirBridgeSsidVM$app_prodRelease (this.airBridgeSsidModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        private PostAirBridgeSsidVM createPostAirBridgeSsidVM () {
            return PostAirBridgeSsidModule_ProvidePostAirBridgeSsidVM$app_prodReleaseFactory.providePostAirBridgeSsidVM$app_prodRelease (this.postAirBridgeSsidModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        private SupportAccessVM createSupportAccessVM () {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM (this.supportAccessModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        /**
         * Same order as the other screens: base fields first, then the two SSID view models.
         */
        private WifiSettings injectWifiSettings (WifiSettings instance) {
            BaseActivity_MembersInjector.injectDataManagerInstance (instance, (DataManager) dataManager.get ());
            BaseActivity_MembersInjector.injectSupportAccessVM (instance, createSupportAccessVM ());
            WifiSettings_MembersInjector.injectAirBridgeSsidVM (instance, createAirBridgeSsidVM ());
            WifiSettings_MembersInjector.injectPostAirBridgeSsidVM (instance, createPostAirBridgeSsidVM ());
            return instance;
        }

        /**
         * The parameter order must match the call in WifiSettingsSubcomponentFactoryImpl. The
         * screen argument is not stored.
         */
        private WifiSettingsSubcomponentImpl(AirBridgeSsidModule airBridgeSsidModuleParam, PostAirBridgeSsidModule postAirBridgeSsidModuleParam,
                SupportAccessModule supportAccessModuleParam, WifiSettings settings) {
            this.supportAccessModule = supportAccessModuleParam;
            this.airBridgeSsidModule = airBridgeSsidModuleParam;
            this.postAirBridgeSsidModule = postAirBridgeSsidModuleParam;
        }

        @Override
        public void inject (WifiSettings settings) {
            injectWifiSettings (settings);
        }
    }

    private final class UpdateSsidPasswordSubcomponentImpl implements ActivityBuilder_BindUpdateSSIDPassword.UpdateSSIDPasswordSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private final UpdateSsidPasswordModule updateSsidPasswordModule;

        private final SysApplyModule sysApplyModule;

        private SupportAccessVM createSupportAccessVM () {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM (this.supportAccessModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        private SysApplyVM createSysApplyVM () {
            return SysApplyModule_ProvideSysApplyVM$app_prodReleaseFactory.provideSysApplyVM$app_prodRelease (this.sysApplyModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        private UpdateSsidPasswordVM createUpdateSsidPasswordVM () {
            return UpdateSsidPasswordModule_ProvideUpdateSsidPasswordVM$app_prodReleaseFactory.provideUpdateSsidPasswordVM$app_prodRelease (this.updateSsidPasswordModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }
    }

    // Subcomponent for the device-password screen. It sets the base members plus one
    // UpdateDevicePasswordVM.
    private final class UpdateDevicePasswordSubcomponentImpl implements ActivityBuilder_BindUpdateDevicePassword.UpdateDevicePasswordSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private final UpdateDevicePasswordModule updateDevicePasswordModule;

        private SupportAccessVM createSupportAccessVM () {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM (this.supportAccessModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        private UpdateDevicePasswordVM createUpdateDevicePasswordVM () {
            return UpdateDevicePasswordModule_ProvideUpdateDevicePasswordVM$app_prodReleaseFactory.provideUpdateDevicePasswordVM$app_prodRelease (this.updateDevicePasswordModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        /**
         * Base fields are set before the screen's own view model, matching the other
         * subcomponents.
         */
        private UpdateDevicePassword injectUpdateDevicePassword (UpdateDevicePassword instance) {
            BaseActivity_MembersInjector.injectDataManagerInstance (instance, (DataManager) dataManager.get ());
            BaseActivity_MembersInjector.injectSupportAccessVM (instance, createSupportAccessVM ());
            UpdateDevicePassword_MembersInjector.injectUpdateDevicePasswordVM (instance, createUpdateDevicePasswordVM ());
            return instance;
        }

        /**
         * The module for the screen's view model comes first here, matching the order used in its
         * factory.
         */
        private UpdateDevicePasswordSubcomponentImpl(UpdateDevicePasswordModule updateDevicePasswordModuleParam, SupportAccessModule supportAccessModuleParam, UpdateDevicePassword password) {
            this.supportAccessModule = supportAccessModuleParam;
            this.updateDevicePasswordModule = updateDevicePasswordModuleParam;
        }

        @Override
        public void inject (UpdateDevicePassword password) {
            injectUpdateDevicePassword (password);
        }
    }

    // Subcomponent for ConnectToSSID. It sets the base members plus a second data-manager field on
    // the screen itself.
    private final class ConnectToSSIDSubcomponentImpl implements ActivityBuilder_BindConnectToSSID.ConnectToSSIDSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private SupportAccessVM createSupportAccessVM () {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM (this.supportAccessModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        /**
         * Three fields are set in total, and two of them are data managers.
         */
        private ConnectToSSID injectConnectToSSID (ConnectToSSID instance) {
            BaseActivity_MembersInjector.injectDataManagerInstance (instance, (DataManager) dataManager.get ());
            BaseActivity_MembersInjector.injectSupportAccessVM (instance, createSupportAccessVM ());
            // This field is separate from the base-class one. Each line calls get() on its own, so
            // both fields hold the same object only if the provider returns the same one each
            // time.
            ConnectToSSID_MembersInjector.injectDataManager (instance, (DataManager) dataManager.get ());
            return instance;
        }

        /**
         * Only the support-access module is kept; the screen is not stored.
         */
        private ConnectToSSIDSubcomponentImpl(SupportAccessModule supportAccessModuleParam, ConnectToSSID ssid) {
            this.supportAccessModule = supportAccessModuleParam;

        }

        @Override
        public void inject (ConnectToSSID ssid) {
            injectConnectToSSID (ssid);
        }
    }

    // Subcomponent for the default-connect screen. It sets the base members plus one
    // DefaultConnectVM.
    private final class DefaultConnectSubcomponentImpl implements ActivityBuilder_BindDefaultConnect.DefaultConnectSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private final DefaultConnectModule defaultConnectModule;

        private SupportAccessVM createSupportAccessVM () {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM (this.supportAccessModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        private DefaultConnectVM createDefaultConnectVM () {
            return DefaultConnectModule_ProvideDefaultConnectVM$app_prodReleaseFactory.provideDefaultConnectVM$app_prodRelease (this.defaultConnectModule,
                    DaggerApplicationComponent.this.application, (DataManager) dataManager.get (), (SchedulerProvider) schedulerProvider.get ());
        }

        /**
         * Base fields first, then the screen's view model, the same order used by every
         * subcomponent here.
         */
        private DefaultConnect injectDefaultConnect (DefaultConnect instance) {
            BaseActivity_MembersInjector.injectDataManagerInstance (instance, (DataManager) dataManager.get ());
            BaseActivity_MembersInjector.injectSupportAccessVM (instance, createSupportAccessVM ());
            DefaultConnect_MembersInjector.injectDefaultConnectVM (instance, createDefaultConnectVM ());
            return instance;
        }

        /**
         * The screen's own module comes first, matching DefaultConnectSubcomponentFactoryImpl. The
         * screen argument is not stored.
         */
        private DefaultConnectSubcomponentImpl(DefaultConnectModule defaultConnectModuleParam, SupportAccessModule supportAccessModuleParam, DefaultConnect connect) {
            this.supportAccessModule = supportAccessModuleParam;
            this.defaultConnectModule = defaultConnectModuleParam;
        }

        @Override
        public void inject (DefaultConnect connect) {
            injectDefaultConnect (connect);
        }
    }

}
