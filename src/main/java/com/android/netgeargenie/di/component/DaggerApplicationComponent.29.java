package com.android.netgeargenie.di.component;

import android.app.Application;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule_ProvideDHCPServerListVMFactory;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListVM;
import com.android.netgeargenie.br.dhcpserver.DHCPServersListScreen;
import com.android.netgeargenie.br.dhcpserver.DHCPServersListScreen_MembersInjector;
import com.android.netgeargenie.configvlan.ConfigVLANVM;
import com.android.netgeargenie.configvlan.ConfigureVLANModule;
import com.android.netgeargenie.configvlan.ConfigureVLANModule_ConfigureVLANVMFactory;
import com.android.netgeargenie.configvlan.acl.VlanAclModule;
import com.android.netgeargenie.configvlan.acl.VlanAclModule_ConfigureVLANVMFactory;
import com.android.netgeargenie.configvlan.acl.VlanAclVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.device.EditDeviceNameModule;
import com.android.netgeargenie.device.EditDeviceNameModule_ProvidesVMFactory;
import com.android.netgeargenie.device.EditDeviceNameVM;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigureVLAN;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDHCPServersListFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMyFirebaseMessagingService;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiProInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiSsidDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiTraffic;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrbiWanIpSettings;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRemoveWarning;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSatelliteInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSatellites;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWifiNetwork;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsModule;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsModule_ProvidesConnectedClientsVMFactory;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsVM;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeModule;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeModule_ProvidesDeviceModeVMFactory;
import com.android.netgeargenie.orbipro.devicemode.DeviceModeVM;
import com.android.netgeargenie.orbipro.orbiwanipsettings.OrbiWanIpSettingsModule;
import com.android.netgeargenie.orbipro.satellite.SatelliteInfo;
import com.android.netgeargenie.orbipro.satellite.SatelliteInfo_MembersInjector;
import com.android.netgeargenie.orbipro.satellite.Satellites;
import com.android.netgeargenie.orbipro.satellite.SatellitesModule;
import com.android.netgeargenie.orbipro.satellite.SatellitesModule_ProvidesVMFactory;
import com.android.netgeargenie.orbipro.satellite.SatellitesVM;
import com.android.netgeargenie.orbipro.satellite.Satellites_MembersInjector;
import com.android.netgeargenie.orbipro.traffic.OrbiTraffic;
import com.android.netgeargenie.orbipro.traffic.OrbiTrafficModule;
import com.android.netgeargenie.orbipro.traffic.OrbiTrafficModule_ProvidesVMFactory;
import com.android.netgeargenie.orbipro.traffic.OrbiTrafficVM;
import com.android.netgeargenie.orbipro.traffic.OrbiTraffic_MembersInjector;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNetwork;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNetwork_MembersInjector;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwModule;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwModule_ProvidesWifiNwVMFactory;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwVM;
import com.android.netgeargenie.orbipro.wifinetwork.wifissiddetails.OrbiSsidDetails;
import com.android.netgeargenie.orbipro.wifinetwork.wifissiddetails.OrbiSsidDetails_MembersInjector;
import com.android.netgeargenie.radiusconfiguration.RadiusConfiguartionVM;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationModule;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationModule_ProvideHelathTrafficVMFactory;
import com.android.netgeargenie.rapidmonitoring.RapidMonitoringModule;
import com.android.netgeargenie.rapidmonitoring.RapidMonitoringModule_ProvidesRapidMonitoringVM$app_prodReleaseFactory;
import com.android.netgeargenie.rapidmonitoring.RapidMonitoringVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.view.ConfigureVLAN;
import com.android.netgeargenie.view.ConfigureVLAN_MembersInjector;
import com.android.netgeargenie.view.OrbiProInfo;
import com.android.netgeargenie.view.OrbiProInfo_MembersInjector;
import com.android.netgeargenie.view.RemoveDeviceWarning;
import com.android.netgeargenie.view.RemoveDeviceWarning_MembersInjector;
import com.android.netgeargenie.vlan.VlanListModule;
import com.android.netgeargenie.vlan.VlanListModule_ProvideVlanListVMFactory;
import com.android.netgeargenie.vlan.VlanListVM;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule_ProvideViewModelFactory;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListVM;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component. Every subcomponent below is a non-static inner class so it can reach this
 * component's application, dataManager and schedulerProvider. Each view model therefore gets the
 * same application-level dependencies, while its module belongs to the subcomponent.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Every view-model method calls get() on dataManager and schedulerProvider, so these providers
     * must be assigned before any subcomponent injects a screen. A null provider fails with a
     * NullPointerException at injection time.
     */
    private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactory;
    private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory> mainDashBoardSubcomponentFactory;
    private Provider<DataManager> dataManager;
    private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory> introInsightAppSubcomponentFactory;
    private Provider<SchedulerProvider> schedulerProvider;
    private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory> devicesFragmentSubcomponentFactory;
    private Provider<ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory> myFirebaseMessagingServiceSubcomponentFactory;
    /**
     * Passed as the first dependency argument to every view-model provider below.
     */
    private final Application application;

    /**
     * Injects DHCPServersListScreen with three view models, each built from its own module
     * instance.
     */
    private final class DHCPServersListSubcomponentImpl implements ActivityBuilder_BindDHCPServersListFragment.DHCPServersListScreenSubcomponent {
        private final DHCPServerListModule dhcpServerListModule;
        private final VlanListModule vlanListModule;
        private final VlanNetworkListModule vlanNetworkListModule;

        /**
         * The screen argument is accepted but not stored. The target arrives again through
         * inject(), so the subcomponent keeps no reference to the screen between creation and
         * injection.
         */
        private DHCPServersListSubcomponentImpl(DHCPServerListModule dhcpServerListModule, VlanListModule vlanListModule, VlanNetworkListModule vlanNetworkListModule, DHCPServersListScreen screen) {
            this.dhcpServerListModule = dhcpServerListModule;
            this.vlanListModule = vlanListModule;
            this.vlanNetworkListModule = vlanNetworkListModule;
        }

        /**
         * Calls the module's provide method on every call and caches nothing here, so two calls
         * produce two provide calls. The same holds for every view-model method in this file.
         */
        private VlanListVM vlanListVM() {
            return VlanListModule_ProvideVlanListVMFactory.provideVlanListVM(vlanListModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private VlanNetworkListVM vlanNetworkListVM() {
            return VlanNetworkListModule_ProvideViewModelFactory.provideViewModel(vlanNetworkListModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private DHCPServerListVM dhcpServerListVM() {
            return DHCPServerListModule_ProvideDHCPServerListVMFactory.provideDHCPServerListVM(dhcpServerListModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * The injection order follows the calls below. No injector here reads another field, so
         * reordering them changes only when each view model is built.
         */
        private DHCPServersListScreen injectScreen(DHCPServersListScreen screen) {
            DHCPServersListScreen_MembersInjector.injectDhcpServerListVM(screen, dhcpServerListVM());
            DHCPServersListScreen_MembersInjector.injectVlanListVM(screen, vlanListVM());
            DHCPServersListScreen_MembersInjector.injectVlanNetworkList(screen, vlanNetworkListVM());
            return screen;
        }

        @Override
        public void inject(DHCPServersListScreen screen) {
            injectScreen(screen);
        }
    }

    /**
     * One factory instance can serve many screens. Each create() call yields an independent
     * subcomponent.
     */
    private final class DHCPServersListSubcomponentFactory implements ActivityBuilder_BindDHCPServersListFragment.DHCPServersListScreenSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindDHCPServersListFragment.DHCPServersListScreenSubcomponent create(DHCPServersListScreen screen) {
            // Rejects a null screen immediately with a NullPointerException, before any module is
            // built.
            Preconditions.checkNotNull(screen);
            // Fresh module objects per create() call, so module state is never shared between two
            // screens, even of the same type.
            return new DHCPServersListSubcomponentImpl(new DHCPServerListModule(), new VlanListModule(), new VlanNetworkListModule(), screen);
        }
    }

    /**
     * Injects OrbiTraffic with a single view model; the screen is not retained, as above.
     */
    private final class OrbiTrafficSubcomponentImpl implements ActivityBuilder_BindOrbiTraffic.OrbiTrafficSubcomponent {
        private final OrbiTrafficModule orbiTrafficModule;

        private OrbiTrafficSubcomponentImpl(OrbiTrafficModule orbiTrafficModule, OrbiTraffic traffic) {
            this.orbiTrafficModule = orbiTrafficModule;
        }

        private OrbiTrafficVM orbiTrafficVM() {
            return OrbiTrafficModule_ProvidesVMFactory.providesVM(orbiTrafficModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private OrbiTraffic injectTraffic(OrbiTraffic traffic) {
            OrbiTraffic_MembersInjector.injectOrbiTrafficVM(traffic, orbiTrafficVM());
            return traffic;
        }

        @Override
        public void inject(OrbiTraffic traffic) {
            injectTraffic(traffic);
        }
    }

    private final class OrbiTrafficSubcomponentFactory implements ActivityBuilder_BindOrbiTraffic.OrbiTrafficSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindOrbiTraffic.OrbiTrafficSubcomponent create(OrbiTraffic traffic) {
            Preconditions.checkNotNull(traffic);
            return new OrbiTrafficSubcomponentImpl(new OrbiTrafficModule(), traffic);
        }
    }

    /**
     * Uses the same two modules types as other subcomponents, but with its own instances. Its
     * VlanNetworkListVM is not the one built for DHCPServersListScreen.
     */
    private final class OrbiSsidDetailsSubcomponentImpl implements ActivityBuilder_BindOrbiSsidDetails.OrbiSsidDetailsSubcomponent {
        private final WifiNwModule wifiNwModule;
        private final VlanNetworkListModule vlanNetworkListModule;

        private OrbiSsidDetailsSubcomponentImpl(WifiNwModule wifiNwModule, VlanNetworkListModule vlanNetworkListModule, OrbiSsidDetails details) {
            this.wifiNwModule = wifiNwModule;
            this.vlanNetworkListModule = vlanNetworkListModule;
        }

        private VlanNetworkListVM vlanNetworkListVM() {
            return VlanNetworkListModule_ProvideViewModelFactory.provideViewModel(vlanNetworkListModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private WifiNwVM wifiNwVM() {
            return WifiNwModule_ProvidesWifiNwVMFactory.providesWifiNwVM(wifiNwModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private OrbiSsidDetails injectDetails(OrbiSsidDetails details) {
            OrbiSsidDetails_MembersInjector.injectWifiNwVM(details, wifiNwVM());
            // The injector method named injectVlanListVM is given a VlanNetworkListVM; that is the
            // type this screen's field receives.
            OrbiSsidDetails_MembersInjector.injectVlanListVM(details, vlanNetworkListVM());
            return details;
        }

        @Override
        public void inject(OrbiSsidDetails details) {
            injectDetails(details);
        }
    }

    private final class OrbiSsidDetailsSubcomponentFactory implements ActivityBuilder_BindOrbiSsidDetails.OrbiSsidDetailsSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindOrbiSsidDetails.OrbiSsidDetailsSubcomponent create(OrbiSsidDetails details) {
            Preconditions.checkNotNull(details);
            return new OrbiSsidDetailsSubcomponentImpl(new WifiNwModule(), new VlanNetworkListModule(), details);
        }
    }

    /**
     * Injects WifiNetwork with two view models and the DataManager itself.
     */
    private final class WifiNetworkSubcomponentImpl implements ActivityBuilder_BindWifiNetwork.WifiNetworkSubcomponent {
        private final WifiNwModule wifiNwModule;
        private final ConnectedClientsModule connectedClientsModule;

        private WifiNetworkSubcomponentImpl(WifiNwModule wifiNwModule, ConnectedClientsModule connectedClientsModule, WifiNetwork network) {
            this.wifiNwModule = wifiNwModule;
            this.connectedClientsModule = connectedClientsModule;
        }

        private ConnectedClientsVM connectedClientsVM() {
            return ConnectedClientsModule_ProvidesConnectedClientsVMFactory.providesConnectedClientsVM(connectedClientsModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private WifiNwVM wifiNwVM() {
            return WifiNwModule_ProvidesWifiNwVMFactory.providesWifiNwVM(wifiNwModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private WifiNetwork injectNetwork(WifiNetwork network) {
            WifiNetwork_MembersInjector.injectWifiNwVM(network, wifiNwVM());
            WifiNetwork_MembersInjector.injectConnectedClientsVM(network, connectedClientsVM());
            // The DataManager is taken from the provider at injection time, after both view models
            // have been built from the same provider.
            WifiNetwork_MembersInjector.injectDataManager(network, DaggerApplicationComponent.this.dataManager.get());
            return network;
        }

        @Override
        public void inject(WifiNetwork network) {
            injectNetwork(network);
        }
    }

    private final class WifiNetworkSubcomponentFactory implements ActivityBuilder_BindWifiNetwork.WifiNetworkSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindWifiNetwork.WifiNetworkSubcomponent create(WifiNetwork network) {
            Preconditions.checkNotNull(network);
            return new WifiNetworkSubcomponentImpl(new WifiNwModule(), new ConnectedClientsModule(), network);
        }
    }

    /**
     * ConfigureVLAN extends the base activity, so it needs the base class's SupportAccessVM and
     * DataManager as well as its own three view models.
     */
    private final class ConfigureVLANSubcomponentImpl implements ActivityBuilder_BindConfigureVLAN.ConfigureVLANSubcomponent {
        private final SupportAccessModule supportAccessModule;
        private final RadiusConfigurationModule radiusConfigurationModule;
        private final ConfigureVLANModule configureVLANModule;
        private final VlanAclModule vlanAclModule;

        /**
         * Parameter order differs from field order; the factory must pass modules in this
         * parameter order, not the field order.
         */
        private ConfigureVLANSubcomponentImpl(RadiusConfigurationModule radiusConfigurationModule, ConfigureVLANModule configureVLANModule, VlanAclModule vlanAclModule, SupportAccessModule supportAccessModule, ConfigureVLAN vlan) {
            this.supportAccessModule = supportAccessModule;
            this.radiusConfigurationModule = radiusConfigurationModule;
            this.configureVLANModule = configureVLANModule;
            this.vlanAclModule = vlanAclModule;
        }

        private RadiusConfiguartionVM radiusConfiguartionVM() {
            return RadiusConfigurationModule_ProvideHelathTrafficVMFactory.provideHelathTrafficVM(radiusConfigurationModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private ConfigVLANVM configVLANVM() {
            return ConfigureVLANModule_ConfigureVLANVMFactory.configureVLANVM(configureVLANModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private VlanAclVM vlanAclVM() {
            return VlanAclModule_ConfigureVLANVMFactory.configureVLANVM(vlanAclModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * Base-class members are injected first, then ConfigureVLAN's own, matching the class
         * hierarchy. A subclass field can rely on the base fields already being set.
         */
        private ConfigureVLAN injectVlan(ConfigureVLAN vlan) {
            BaseActivity_MembersInjector.injectDataManagerInstance(vlan, DaggerApplicationComponent.this.dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(vlan, supportAccessVM());
            ConfigureVLAN_MembersInjector.injectRadiusConfiguartionVM(vlan, radiusConfiguartionVM());
            ConfigureVLAN_MembersInjector.injectConfigVLANVM(vlan, configVLANVM());
            // DataManager is injected a second time, into the subclass's own field, separate from
            // the base-class field set above. Both come from the same provider.
            ConfigureVLAN_MembersInjector.injectDataManager(vlan, DaggerApplicationComponent.this.dataManager.get());
            ConfigureVLAN_MembersInjector.injectVlanAclVM(vlan, vlanAclVM());
            return vlan;
        }

        @Override
        public void inject(ConfigureVLAN vlan) {
            injectVlan(vlan);
        }
    }

    private final class ConfigureVLANSubcomponentFactory implements ActivityBuilder_BindConfigureVLAN.ConfigureVLANSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindConfigureVLAN.ConfigureVLANSubcomponent create(ConfigureVLAN vlan) {
            Preconditions.checkNotNull(vlan);
            // Four new modules per call; the argument order must match the constructor, which
            // differs from the field order.
            return new ConfigureVLANSubcomponentImpl(new RadiusConfigurationModule(), new ConfigureVLANModule(), new VlanAclModule(), new SupportAccessModule(), vlan);
        }
    }

    /**
     * Needs no module: the only dependency is the component-wide DataManager.
     */
    private final class RemoveDeviceWarningSubcomponentImpl implements ActivityBuilder_BindRemoveWarning.RemoveDeviceWarningSubcomponent {
        private RemoveDeviceWarningSubcomponentImpl(RemoveDeviceWarning warning) {
        }

        private RemoveDeviceWarning injectWarning(RemoveDeviceWarning warning) {
            RemoveDeviceWarning_MembersInjector.injectDataManager(warning, DaggerApplicationComponent.this.dataManager.get());
            return warning;
        }

        @Override
        public void inject(RemoveDeviceWarning warning) {
            injectWarning(warning);
        }
    }

    private final class RemoveDeviceWarningSubcomponentFactory implements ActivityBuilder_BindRemoveWarning.RemoveDeviceWarningSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindRemoveWarning.RemoveDeviceWarningSubcomponent create(RemoveDeviceWarning warning) {
            Preconditions.checkNotNull(warning);
            return new RemoveDeviceWarningSubcomponentImpl(warning);
        }
    }

    private final class SatelliteInfoSubcomponentImpl implements ActivityBuilder_BindSatelliteInfo.SatelliteInfoSubcomponent {
        private final EditDeviceNameModule editDeviceNameModule;

        private SatelliteInfoSubcomponentImpl(EditDeviceNameModule editDeviceNameModule, SatelliteInfo info) {
            this.editDeviceNameModule = editDeviceNameModule;
        }

        private EditDeviceNameVM editDeviceNameVM() {
            return EditDeviceNameModule_ProvidesVMFactory.providesVM(editDeviceNameModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private SatelliteInfo injectInfo(SatelliteInfo info) {
            SatelliteInfo_MembersInjector.injectEditDeviceNameVM(info, editDeviceNameVM());
            return info;
        }

        @Override
        public void inject(SatelliteInfo info) {
            injectInfo(info);
        }
    }

    private final class SatelliteInfoSubcomponentFactory implements ActivityBuilder_BindSatelliteInfo.SatelliteInfoSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindSatelliteInfo.SatelliteInfoSubcomponent create(SatelliteInfo info) {
            Preconditions.checkNotNull(info);
            return new SatelliteInfoSubcomponentImpl(new EditDeviceNameModule(), info);
        }
    }

    /**
     * Injects Satellites with two view models from two independent modules.
     */
    private final class SatellitesSubcomponentImpl implements ActivityBuilder_BindSatellites.SatellitesSubcomponent {
        private final SatellitesModule satellitesModule;
        private final RapidMonitoringModule rapidMonitoringModule;

        private SatellitesSubcomponentImpl(SatellitesModule satellitesModule, RapidMonitoringModule rapidMonitoringModule, Satellites satellites) {
            this.satellitesModule = satellitesModule;
            this.rapidMonitoringModule = rapidMonitoringModule;
        }

        private SatellitesVM satellitesVM() {
            return SatellitesModule_ProvidesVMFactory.providesVM(satellitesModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private RapidMonitoringVM rapidMonitoringVM() {
            // The $app_prodRelease suffix is part of the provider method's JVM name. This call
            // must spell it exactly as RapidMonitoringModule exposes it, and follows that name if
            // it changes.
            return RapidMonitoringModule_ProvidesRapidMonitoringVM$app_prodReleaseFactory.providesRapidMonitoringVM$app_prodRelease(rapidMonitoringModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private Satellites injectSatellites(Satellites satellites) {
            Satellites_MembersInjector.injectSatellitesVM(satellites, satellitesVM());
            Satellites_MembersInjector.injectRapidMonitoringVM(satellites, rapidMonitoringVM());
            return satellites;
        }

        @Override
        public void inject(Satellites satellites) {
            injectSatellites(satellites);
        }
    }

    private final class SatellitesSubcomponentFactory implements ActivityBuilder_BindSatellites.SatellitesSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindSatellites.SatellitesSubcomponent create(Satellites satellites) {
            Preconditions.checkNotNull(satellites);
            return new SatellitesSubcomponentImpl(new SatellitesModule(), new RapidMonitoringModule(), satellites);
        }
    }

    /**
     * Injects OrbiProInfo with DeviceModeVM first, then the DataManager.
     */
    private final class OrbiProInfoSubcomponentImpl implements ActivityBuilder_BindOrbiProInfo.OrbiProInfoSubcomponent {
        private final DeviceModeModule deviceModeModule;

        private OrbiProInfoSubcomponentImpl(DeviceModeModule deviceModeModule, OrbiProInfo info) {
            this.deviceModeModule = deviceModeModule;
        }

        private DeviceModeVM deviceModeVM() {
            return DeviceModeModule_ProvidesDeviceModeVMFactory.providesDeviceModeVM(deviceModeModule, DaggerApplicationComponent.this.application, (DataManager) DaggerApplicationComponent.this.dataManager.get(), (SchedulerProvider) DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private OrbiProInfo injectInfo(OrbiProInfo info) {
            OrbiProInfo_MembersInjector.injectDeviceModeVM(info, deviceModeVM());
            OrbiProInfo_MembersInjector.injectDataManager(info, DaggerApplicationComponent.this.dataManager.get());
            return info;
        }

        @Override
        public void inject(OrbiProInfo info) {
            injectInfo(info);
        }
    }

    private final class OrbiProInfoSubcomponentFactory implements ActivityBuilder_BindOrbiProInfo.OrbiProInfoSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindOrbiProInfo.OrbiProInfoSubcomponent create(OrbiProInfo info) {
            // Null info fails here, before DeviceModeModule is created.
            Preconditions.checkNotNull(info);
            return new OrbiProInfoSubcomponentImpl(new DeviceModeModule(), info);
        }
    }

    private final class OrbiWanIpSettingsSubcomponentImpl implements ActivityBuilder_BindOrbiWanIpSettings.OrbiWanIpSettingsSubcomponent {
        private final OrbiWanIpSettingsModule orbiWanIpSettingsModule;
    }
}
