package com.android.netgeargenie.di.component;

import android.app.Application;

import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule_ProvideDHCPServerListVMFactory;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListVM;
import com.android.netgeargenie.configbackup.ConfigBackupListActivity;
import com.android.netgeargenie.configbackup.ConfigBackupListActivity_MembersInjector;
import com.android.netgeargenie.configbackup.ConfigBackupModule;
import com.android.netgeargenie.configbackup.ConfigBackupModule_ProvideConfigBackupVMFactory;
import com.android.netgeargenie.configbackup.ConfigBackupVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigBackupListActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreateWifiNetwork;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDetectingSatellites;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiLanIpSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiWanIpSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRMAOptionsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRMASelectBackupScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRMASelectDeviceScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetUpSecurityQuestions;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsModule;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsModule_ProvidesConnectedClientsVMFactory;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsVM;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetwork;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetworkModule;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetworkModule_ProvidesCreateWifiVMFactory;
import com.android.netgeargenie.orbipro.createwifinetwork.CreateWifiNetwork_MembersInjector;
import com.android.netgeargenie.orbipro.detectsatellite.DetectingSatellites;
import com.android.netgeargenie.orbipro.detectsatellite.DetectingSatellites_MembersInjector;
import com.android.netgeargenie.orbipro.introductory.AddSatelliteModule;
import com.android.netgeargenie.orbipro.introductory.AddSatelliteModule_ProvidesDeviceModeVMFactory;
import com.android.netgeargenie.orbipro.introductory.AddSatelliteVM;
import com.android.netgeargenie.orbipro.orbilanipsettings.OrbiLanIpSettings;
import com.android.netgeargenie.orbipro.orbilanipsettings.OrbiLanIpSettingsModule;
import com.android.netgeargenie.orbipro.orbilanipsettings.OrbiLanIpSettingsModule_ProvidesOrbiLanIpSettingsVMFactory;
import com.android.netgeargenie.orbipro.orbilanipsettings.OrbiLanIpSettingsVM;
import com.android.netgeargenie.orbipro.orbilanipsettings.OrbiLanIpSettings_MembersInjector;
import com.android.netgeargenie.orbipro.orbiwanipsettings.OrbiWanIpSettings;
import com.android.netgeargenie.orbipro.orbiwanipsettings.OrbiWanIpSettingsModule;
import com.android.netgeargenie.orbipro.orbiwanipsettings.OrbiWanIpSettingsModule_ProvidesOrbiWanIpSettingsVMFactory;
import com.android.netgeargenie.orbipro.orbiwanipsettings.OrbiWanIpSettings_MembersInjector;
import com.android.netgeargenie.orbipro.setupsecurityquestions.SetUpSecurityQuesModule;
import com.android.netgeargenie.orbipro.setupsecurityquestions.SetUpSecurityQuesModule_ProvidesSetUpSecurityQuesVMFactory;
import com.android.netgeargenie.orbipro.setupsecurityquestions.SetUpSecurityQuestions;
import com.android.netgeargenie.orbipro.setupsecurityquestions.SetUpSecurityQuestions_MembersInjector;
import com.android.netgeargenie.rmadevices.RMAModule;
import com.android.netgeargenie.rmadevices.RMAModule_ProvideRMAViewModelFactory;
import com.android.netgeargenie.rmadevices.RMAOptionsScreen;
import com.android.netgeargenie.rmadevices.RMAOptionsScreen_MembersInjector;
import com.android.netgeargenie.rmadevices.RMASelectBackupScreen;
import com.android.netgeargenie.rmadevices.RMASelectBackupScreen_MembersInjector;
import com.android.netgeargenie.rmadevices.RMASelectDeviceScreen;
import com.android.netgeargenie.rmadevices.RMASelectDeviceScreen_MembersInjector;
import com.android.netgeargenie.rmadevices.RMAViewModel;
import com.android.netgeargenie.rmadevices.fwcompatibility.FwCompatibilityModule;
import com.android.netgeargenie.rmadevices.fwcompatibility.FwCompatibilityModule_ProvideFwCompatibilityVM$app_prodReleaseFactory;
import com.android.netgeargenie.rmadevices.fwcompatibility.FwCompatibilityVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component for the app. Every nested screen subcomponent reads the application, data manager
 * and scheduler from the fields of this outer instance, so all screens built from one component
 * see the same three providers.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

    /**
     * Every view model factory below receives this application as its context argument, never the
     * screen being injected.
     */
    private final Application orbiPROApplication;

    private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory> mainDashBoardSubcomponentFactoryProvider;

    /**
     * Read by every nested subcomponent. get() is called once per view model built, and once more
     * for each data manager field injected directly.
     */
    private Provider<DataManager> appDataManagerProvider;

    private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory> introInsightAppSubcomponentFactoryProvider;

    /**
     * Read by every nested subcomponent. Each view model built takes its own get() from here.
     */
    private Provider<SchedulerProvider> appSchedulerProvider;

    private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory> devicesFragmentSubcomponentFactoryProvider;

    /**
     * Builds the OrbiWanIpSettings subcomponent, with a new OrbiWanIpSettingsModule on each call.
     */
    private final class OrbiWanIpSettingsSubcomponentFactory
            implements ActivityBuilder_BindOrbiWanIpSettings.OrbiWanIpSettingsSubcomponent.Factory {

        @Override
        public ActivityBuilder_BindOrbiWanIpSettings.OrbiWanIpSettingsSubcomponent create(OrbiWanIpSettings orbiWanIpSettings) {
            Preconditions.checkNotNull(orbiWanIpSettings);
            return new OrbiWanIpSettingsSubcomponentImpl(
                    new OrbiWanIpSettingsModule(), orbiWanIpSettings);
        }
    }

    /**
     * Holds one OrbiWanIpSettingsModule and injects only the WAN settings view model.
     */
    private final class OrbiWanIpSettingsSubcomponentImpl
            implements ActivityBuilder_BindOrbiWanIpSettings.OrbiWanIpSettingsSubcomponent {

        private final OrbiWanIpSettingsModule orbiWanIpSettingsModule;

        /**
         * The screen argument is not stored. The subcomponent keeps only its module, and the
         * screen is reached again only through inject.
         */
        private OrbiWanIpSettingsSubcomponentImpl(
                final OrbiWanIpSettingsModule orbiWanIpSettingsModuleParam,
                final OrbiWanIpSettings orbiWanIpSettingsParam) {
            this.orbiWanIpSettingsModule = orbiWanIpSettingsModuleParam;
        }

        private OrbiWanIpSettings injectOrbiWanIpSettings(OrbiWanIpSettings instance) {
            OrbiWanIpSettings_MembersInjector.injectOrbiWanIpSettingsVM(instance, providesOrbiWanIpSettingsVM());
            return instance;
        }

        /**
         * Builds a new view model on every call and nothing here caches it, so each inject call
         * gives the screen a fresh instance. The module, the application and one get() from each
         * outer provider are passed in that order.
         */
        private Object providesOrbiWanIpSettingsVM() {
            return OrbiWanIpSettingsModule_ProvidesOrbiWanIpSettingsVMFactory.providesOrbiWanIpSettingsVM(
                    orbiWanIpSettingsModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        @Override
        public void inject(OrbiWanIpSettings orbiWanIpSettings) {
            injectOrbiWanIpSettings(orbiWanIpSettings);
        }
    }

    /**
     * Builds the OrbiLanIpSettings subcomponent, which needs three modules because the screen
     * holds three view models.
     */
    private final class OrbiLanIpSettingsSubcomponentFactory
            implements ActivityBuilder_BindOrbiLanIpSettings.OrbiLanIpSettingsSubcomponent.Factory {

        @Override
        public ActivityBuilder_BindOrbiLanIpSettings.OrbiLanIpSettingsSubcomponent create(OrbiLanIpSettings orbiLanIpSettings) {
            // Each create call makes new module instances, so two OrbiLanIpSettings screens never
            // share module state. If the screen is null, checkNotNull throws NullPointerException
            // before any module is built.
            Preconditions.checkNotNull(orbiLanIpSettings);
            return new OrbiLanIpSettingsSubcomponentImpl(
                    new OrbiLanIpSettingsModule(),
                    new DHCPServerListModule(),
                    new ConnectedClientsModule(),
                    orbiLanIpSettings);
        }
    }

    /**
     * Holds the LAN settings, DHCP server list and connected clients modules for one
     * OrbiLanIpSettings screen.
     */
    private final class OrbiLanIpSettingsSubcomponentImpl
            implements ActivityBuilder_BindOrbiLanIpSettings.OrbiLanIpSettingsSubcomponent {

        private final OrbiLanIpSettingsModule orbiLanIpSettingsModule;
        private final ConnectedClientsModule connectedClientsModule;
        private final DHCPServerListModule dhcpServerListModule;

        private OrbiLanIpSettingsSubcomponentImpl(
                final OrbiLanIpSettingsModule orbiLanIpSettingsModuleParam,
                final DHCPServerListModule dHCPServerListModuleParam,
                final ConnectedClientsModule connectedClientsModuleParam,
                final OrbiLanIpSettings orbiLanIpSettingsParam) {
            this.orbiLanIpSettingsModule = orbiLanIpSettingsModuleParam;
            this.connectedClientsModule = connectedClientsModuleParam;
            this.dhcpServerListModule = dHCPServerListModuleParam;
        }

        /**
         * Three view models are built independently, each from its own module: LAN settings first,
         * then connected clients, then the DHCP server list. None is handed to another, so any
         * state they share must come through the data manager or scheduler.
         */
        private OrbiLanIpSettings injectOrbiLanIpSettings(OrbiLanIpSettings instance) {
            OrbiLanIpSettings_MembersInjector.injectOrbiLanIpSettingsVM(
                    instance, providesOrbiLanIpSettingsVM());
            OrbiLanIpSettings_MembersInjector.injectConnectedClientsVM(
                    instance, providesConnectedClientsVM());
            OrbiLanIpSettings_MembersInjector.injectDhcpServerListVM(instance, provideDHCPServerListVM());
            return instance;
        }

        private OrbiLanIpSettingsVM providesOrbiLanIpSettingsVM() {
            return OrbiLanIpSettingsModule_ProvidesOrbiLanIpSettingsVMFactory.providesOrbiLanIpSettingsVM(
                    orbiLanIpSettingsModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        private ConnectedClientsVM providesConnectedClientsVM() {
            return ConnectedClientsModule_ProvidesConnectedClientsVMFactory.providesConnectedClientsVM(
                    connectedClientsModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        private DHCPServerListVM provideDHCPServerListVM() {
            return DHCPServerListModule_ProvideDHCPServerListVMFactory.provideDHCPServerListVM(
                    dhcpServerListModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        @Override
        public void inject(OrbiLanIpSettings orbiLanIpSettings) {
            injectOrbiLanIpSettings(orbiLanIpSettings);
        }
    }


    /**
     * Subcomponent for ConfigBackupListActivity. It holds support access, config backup and
     * firmware compatibility modules and fills both BaseActivity and ConfigBackupListActivity
     * fields.
     */
    private final class ConfigBackupListActivitySubcomponentImpl
            implements ActivityBuilder_BindConfigBackupListActivity.ConfigBackupListActivitySubcomponent {

        private final SupportAccessModule supportAccessModule;
        private final ConfigBackupModule configBackupModule;
        private final FwCompatibilityModule fwCompatibilityModule;

        private ConfigBackupListActivitySubcomponentImpl(
                final SupportAccessModule supportAccessModuleParam,
                final ConfigBackupModule configBackupModuleParam,
                final FwCompatibilityModule fwCompatibilityModuleParam,
                final ConfigBackupListActivity configBackupListActivityParam) {
            this.supportAccessModule = supportAccessModuleParam;
            this.configBackupModule = configBackupModuleParam;
            this.fwCompatibilityModule = fwCompatibilityModuleParam;
        }

        private ConfigBackupListActivity injectConfigBackupListActivity(
                ConfigBackupListActivity instance) {
            // BaseActivity fields are injected before the subclass's own fields; keep that order
            // when adding base fields. The data manager is fetched twice, once for the base field
            // and once for ConfigBackupListActivity's own field. The two are the same object only
            // if appDataManagerProvider returns a shared instance.
            BaseActivity_MembersInjector.injectDataManagerInstance(instance, appDataManagerProvider.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, provideSupportAccessVM());
            ConfigBackupListActivity_MembersInjector.injectDataManager(instance, appDataManagerProvider.get());
            ConfigBackupListActivity_MembersInjector.injectConfigBackupVM(instance, provideConfigBackupVM());
            ConfigBackupListActivity_MembersInjector.injectFwCompatibilityVM(
                    instance, provideFwCompatibilityVM());
            return instance;
        }

        private SupportAccessVM provideSupportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
                    supportAccessModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        private ConfigBackupVM provideConfigBackupVM() {
            return ConfigBackupModule_ProvideConfigBackupVMFactory.provideConfigBackupVM(
                    configBackupModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        /**
         * The name suffix is part of the factory's method name as it stands and must match it
         * exactly.
         */
        private FwCompatibilityVM provideFwCompatibilityVM() {
            return FwCompatibilityModule_ProvideFwCompatibilityVM$app_prodReleaseFactory
                    .provideFwCompatibilityVM$app_prodRelease(
                            fwCompatibilityModule,
                            orbiPROApplication,
                            appDataManagerProvider.get(),
                            appSchedulerProvider.get());
        }

        @Override
        public void inject(ConfigBackupListActivity configBackupListActivity) {
            injectConfigBackupListActivity(configBackupListActivity);
        }
    }

    /**
     * Builds the RMAOptionsScreen subcomponent, with new firmware compatibility and support access
     * modules on each call.
     */
    private final class RMAOptionsScreenSubcomponentFactory
            implements ActivityBuilder_BindRMAOptionsScreen.RMAOptionsScreenSubcomponent.Factory {

        @Override
        public ActivityBuilder_BindRMAOptionsScreen.RMAOptionsScreenSubcomponent create(RMAOptionsScreen rmaOptionsScreen) {
            Preconditions.checkNotNull(rmaOptionsScreen);
            // Arguments are positional and must follow the constructor, with FwCompatibilityModule
            // before SupportAccessModule. The constructor assigns its fields in a different order,
            // which has no effect.
            return new RMAOptionsScreenSubcomponentImpl(
                    new FwCompatibilityModule(), new SupportAccessModule(), rmaOptionsScreen);
        }
    }

    /**
     * Fills the BaseActivity fields, then the firmware compatibility view model of
     * RMAOptionsScreen.
     */
    private final class RMAOptionsScreenSubcomponentImpl
            implements ActivityBuilder_BindRMAOptionsScreen.RMAOptionsScreenSubcomponent {

        private final SupportAccessModule supportAccessModule;
        private final FwCompatibilityModule fwCompatibilityModule;

        private RMAOptionsScreenSubcomponentImpl(
                final FwCompatibilityModule fwCompatibilityModuleParam,
                final SupportAccessModule supportAccessModuleParam,
                final RMAOptionsScreen rMAOptionsScreenParam) {
            this.supportAccessModule = supportAccessModuleParam;
            this.fwCompatibilityModule = fwCompatibilityModuleParam;
        }

        private RMAOptionsScreen injectRMAOptionsScreen(RMAOptionsScreen instance) {
            // Base fields come first, as in every BaseActivity screen here. The support access
            // view model is built per screen from this subcomponent's own module.
            BaseActivity_MembersInjector.injectDataManagerInstance(instance, appDataManagerProvider.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, provideSupportAccessVM());
            RMAOptionsScreen_MembersInjector.injectFwCompatibilityVM(
                    instance, provideFwCompatibilityVM());
            return instance;
        }

        private FwCompatibilityVM provideFwCompatibilityVM() {
            return FwCompatibilityModule_ProvideFwCompatibilityVM$app_prodReleaseFactory
                    .provideFwCompatibilityVM$app_prodRelease(
                            fwCompatibilityModule,
                            orbiPROApplication,
                            appDataManagerProvider.get(),
                            appSchedulerProvider.get());
        }

        private SupportAccessVM provideSupportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
                    supportAccessModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        @Override
        public void inject(RMAOptionsScreen rmaOptionsScreen) {
            injectRMAOptionsScreen(rmaOptionsScreen);
        }
    }

    /**
     * Builds the RMASelectDeviceScreen subcomponent, with new RMA and support access modules on
     * each call.
     */
    private final class RMASelectDeviceScreenSubcomponentFactory
            implements ActivityBuilder_BindRMASelectDeviceScreen.RMASelectDeviceScreenSubcomponent.Factory {

        @Override
        public ActivityBuilder_BindRMASelectDeviceScreen.RMASelectDeviceScreenSubcomponent create(RMASelectDeviceScreen rmaSelectDeviceScreen) {
            Preconditions.checkNotNull(rmaSelectDeviceScreen);
            return new RMASelectDeviceScreenSubcomponentImpl(
                    new RMAModule(), new SupportAccessModule(), rmaSelectDeviceScreen);
        }
    }

    private final class RMASelectDeviceScreenSubcomponentImpl
            implements ActivityBuilder_BindRMASelectDeviceScreen.RMASelectDeviceScreenSubcomponent {

        private final SupportAccessModule supportAccessModule;
        private final RMAModule rmaModule;

        private RMASelectDeviceScreenSubcomponentImpl(
                final RMAModule rmaModuleParam,
                final SupportAccessModule supportAccessModuleParam,
                final RMASelectDeviceScreen rMASelectDeviceScreenParam) {
            this.supportAccessModule = supportAccessModuleParam;
            this.rmaModule = rmaModuleParam;
        }

        private RMASelectDeviceScreen injectRMASelectDeviceScreen(RMASelectDeviceScreen instance) {
            // Base fields are set before the RMA view model.
            BaseActivity_MembersInjector.injectDataManagerInstance(instance, appDataManagerProvider.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, provideSupportAccessVM());
            RMASelectDeviceScreen_MembersInjector.injectRmaViewModel(instance, provideRMAViewModel());
            return instance;
        }

        private SupportAccessVM provideSupportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
                    supportAccessModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        private RMAViewModel provideRMAViewModel() {
            return RMAModule_ProvideRMAViewModelFactory.provideRMAViewModel(
                    rmaModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        @Override
        public void inject(RMASelectDeviceScreen rmaSelectDeviceScreen) {
            injectRMASelectDeviceScreen(rmaSelectDeviceScreen);
        }
    }

    /**
     * Builds the RMASelectBackupScreen subcomponent from RMA, config backup and support access
     * modules.
     */
    private final class RMASelectBackupScreenSubcomponentFactory
            implements ActivityBuilder_BindRMASelectBackupScreen.RMASelectBackupScreenSubcomponent.Factory {

        @Override
        public ActivityBuilder_BindRMASelectBackupScreen.RMASelectBackupScreenSubcomponent create(RMASelectBackupScreen rmaSelectBackupScreen) {
            Preconditions.checkNotNull(rmaSelectBackupScreen);
            // Three modules are passed positionally as RMA, config backup, then support access,
            // matching the constructor signature.
            return new RMASelectBackupScreenSubcomponentImpl(
                    new RMAModule(), new ConfigBackupModule(), new SupportAccessModule(), rmaSelectBackupScreen);
        }
    }

    private final class RMASelectBackupScreenSubcomponentImpl
            implements  ActivityBuilder_BindRMASelectBackupScreen.RMASelectBackupScreenSubcomponent {

        private final SupportAccessModule supportAccessModule;
        private final RMAModule rmaModule;
        private final ConfigBackupModule configBackupModule;

        private RMASelectBackupScreenSubcomponentImpl(
                final RMAModule rmaModuleParam,
                final ConfigBackupModule configBackupModuleParam,
                final SupportAccessModule supportAccessModuleParam,
                final RMASelectBackupScreen rMASelectBackupScreenParam) {
            this.supportAccessModule = supportAccessModuleParam;
            this.rmaModule = rmaModuleParam;
            this.configBackupModule = configBackupModuleParam;
        }

        private RMASelectBackupScreen injectRMASelectBackupScreen(
                RMASelectBackupScreen instance) {
            // Base fields first, then the RMA view model, then the config backup view model. Each
            // is a new instance, so this screen does not share a view model with
            // RMASelectDeviceScreen.
            BaseActivity_MembersInjector.injectDataManagerInstance(instance, appDataManagerProvider.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, provideSupportAccessVM());
            RMASelectBackupScreen_MembersInjector.injectRmaViewModel(instance, provideRMAViewModel());
            RMASelectBackupScreen_MembersInjector.injectConfigBackupVM(instance, provideConfigBackupVM());
            return instance;
        }

        private SupportAccessVM provideSupportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
                    supportAccessModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        private RMAViewModel provideRMAViewModel() {
            return RMAModule_ProvideRMAViewModelFactory.provideRMAViewModel(
                    rmaModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        private ConfigBackupVM provideConfigBackupVM() {
            return ConfigBackupModule_ProvideConfigBackupVMFactory.provideConfigBackupVM(
                    configBackupModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        @Override
        public void inject(RMASelectBackupScreen rmaSelectBackupScreen) {
            injectRMASelectBackupScreen(rmaSelectBackupScreen);
        }
    }

    /**
     * Builds the CreateWifiNetwork subcomponent, with a new CreateWifiNetworkModule on each call.
     */
    private final class CreateWifiNetworkSubcomponentFactory implements ActivityBuilder_BindCreateWifiNetwork.CreateWifiNetworkSubcomponent.Factory {

        @Override
        public ActivityBuilder_BindCreateWifiNetwork.CreateWifiNetworkSubcomponent create(CreateWifiNetwork createWifiNetwork) {
            Preconditions.checkNotNull(createWifiNetwork);
            return new CreateWifiNetworkSubcomponentImpl(
                    new CreateWifiNetworkModule(), createWifiNetwork);
        }
    }

    private final class CreateWifiNetworkSubcomponentImpl
            implements ActivityBuilder_BindCreateWifiNetwork.CreateWifiNetworkSubcomponent {

        private final CreateWifiNetworkModule createWifiNetworkModule;

        private CreateWifiNetworkSubcomponentImpl(
                final CreateWifiNetworkModule createWifiNetworkModuleParam,
                final CreateWifiNetwork createWifiNetworkParam) {
            this.createWifiNetworkModule = createWifiNetworkModuleParam;
        }

        /**
         * Only the create-Wi-Fi view model is injected. This screen receives no BaseActivity
         * fields from this subcomponent.
         */
        private CreateWifiNetwork injectCreateWifiNetwork(CreateWifiNetwork instance) {
            CreateWifiNetwork_MembersInjector.injectCreateWifiNetworkVM(
                    instance, providesCreateWifiVM());
            return instance;
        }

        private Object providesCreateWifiVM() {
            return CreateWifiNetworkModule_ProvidesCreateWifiVMFactory.providesCreateWifiVM(
                    createWifiNetworkModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        @Override
        public void inject(CreateWifiNetwork createWifiNetwork) {
            injectCreateWifiNetwork(createWifiNetwork);
        }
    }


    /**
     * Builds the SetUpSecurityQuestions subcomponent, with a new SetUpSecurityQuesModule on each
     * call.
     */
    private final class SetUpSecurityQuestionsSubcomponentFactory
            implements ActivityBuilder_BindSetUpSecurityQuestions.SetUpSecurityQuestionsSubcomponent.Factory {

        @Override
        public ActivityBuilder_BindSetUpSecurityQuestions.SetUpSecurityQuestionsSubcomponent create(SetUpSecurityQuestions setUpSecurityQuestions) {
            Preconditions.checkNotNull(setUpSecurityQuestions);
            return new SetUpSecurityQuestionsSubcomponentImpl(
                    new SetUpSecurityQuesModule(), setUpSecurityQuestions);
        }
    }

    private final class SetUpSecurityQuestionsSubcomponentImpl
            implements  ActivityBuilder_BindSetUpSecurityQuestions.SetUpSecurityQuestionsSubcomponent {

        private final SetUpSecurityQuesModule setUpSecurityQuesModule;

        private SetUpSecurityQuestionsSubcomponentImpl(
                final SetUpSecurityQuesModule setUpSecurityQuesModuleParam,
                final SetUpSecurityQuestions setUpSecurityQuestionsParam) {
            this.setUpSecurityQuesModule = setUpSecurityQuesModuleParam;
        }

        /**
         * Only the security questions view model is injected. No base fields are set here.
         */
        private SetUpSecurityQuestions injectSetUpSecurityQuestions(SetUpSecurityQuestions instance) {
            SetUpSecurityQuestions_MembersInjector.injectSetUpSecurityQuesVM(
                    instance, providesSetUpSecurityQuesVM());
            return instance;
        }

        private Object providesSetUpSecurityQuesVM() {
            return SetUpSecurityQuesModule_ProvidesSetUpSecurityQuesVMFactory.providesSetUpSecurityQuesVM(
                    setUpSecurityQuesModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        @Override
        public void inject(SetUpSecurityQuestions setUpSecurityQuestions) {
            injectSetUpSecurityQuestions(setUpSecurityQuestions);
        }
    }

    /**
     * Builds the DetectingSatellites subcomponent from an AddSatelliteModule.
     */
    private final class DetectingSatellitesSubcomponentFactory
            implements ActivityBuilder_BindDetectingSatellites.DetectingSatellitesSubcomponent.Factory {

        @Override
        public ActivityBuilder_BindDetectingSatellites.DetectingSatellitesSubcomponent create(DetectingSatellites detectingSatellites) {
            Preconditions.checkNotNull(detectingSatellites);
            return new DetectingSatellitesSubcomponentImpl(
                    new AddSatelliteModule(), detectingSatellites);
        }
    }

    private final class DetectingSatellitesSubcomponentImpl
            implements ActivityBuilder_BindDetectingSatellites.DetectingSatellitesSubcomponent {

        private final AddSatelliteModule addSatelliteModule;

        private DetectingSatellitesSubcomponentImpl(
                final AddSatelliteModule addSatelliteModuleParam,
                final DetectingSatellites detectingSatellitesParam) {
            this.addSatelliteModule = addSatelliteModuleParam;
        }

        private DetectingSatellites injectDetectingSatellites(DetectingSatellites instance) {
            // The field is filled by providesDeviceModeVM, which returns an AddSatelliteVM despite
            // its name.
            DetectingSatellites_MembersInjector.injectAddSatVM(instance, providesDeviceModeVM());
            return instance;
        }

        private AddSatelliteVM providesDeviceModeVM() {
            return AddSatelliteModule_ProvidesDeviceModeVMFactory.providesDeviceModeVM(
                    addSatelliteModule,
                    orbiPROApplication,
                    appDataManagerProvider.get(),
                    appSchedulerProvider.get());
        }

        @Override
        public void inject(DetectingSatellites detectingSatellites) {
            injectDetectingSatellites(detectingSatellites);
        }
    }
}
