package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.configvlan.ConfigVLANVM;
import com.android.netgeargenie.configvlan.ConfigureVLANModule;
import com.android.netgeargenie.configvlan.ConfigureVLANModule_ConfigureVLANVMFactory;
import com.android.netgeargenie.configvlan.acl.VlanAclModule;
import com.android.netgeargenie.configvlan.acl.VlanAclModule_ConfigureVLANVMFactory;
import com.android.netgeargenie.configvlan.acl.VlanAclVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAboutScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindFirmwareManagementActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInstantCPServicesListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMyFirebaseMessagingService;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkDeployment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkSetup;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkSharing;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkVlanIpConfig;
import com.android.netgeargenie.di.module.ActivityBuilder_BindRadioAndChannel;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSnmpScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVpnServiceGroupDetailsView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVpnServicesListScreen;
import com.android.netgeargenie.fragment.RadioAndChannel;
import com.android.netgeargenie.fragment.RadioAndChannel_MembersInjector;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwModule;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwModule_ProvidesWifiNwVMFactory;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwVM;
import com.android.netgeargenie.radiusconfiguration.RadiusConfiguartionVM;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationModule;
import com.android.netgeargenie.radiusconfiguration.RadiusConfigurationModule_ProvideHelathTrafficVMFactory;
import com.android.netgeargenie.snmp.SNMPModule;
import com.android.netgeargenie.snmp.SNMPScreen;
import com.android.netgeargenie.subscription.CancelSubscriptionModule;
import com.android.netgeargenie.subscription.CancelSubscriptionModule_ProvideCancelSubsVMFactory;
import com.android.netgeargenie.subscription.CancelSubscriptionVM;
import com.android.netgeargenie.subscription.icpsubscription.InstantCPServicesListScreen;
import com.android.netgeargenie.subscription.icpsubscription.InstantCPServicesListScreen_MembersInjector;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VPNServiceListModule;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.vpngroupdetails.VpnServiceGroupDetailsView;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete.NetworkSetupModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete.NetworkSetupModule_ProvideNetworkSetupVM$app_prodReleaseFactory;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete.NetworkSetupScreen;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete.NetworkSetupScreen_MembersInjector;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete.NetworkSetupVM;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIPConfig;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIPConfig_MembersInjector;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIpConfigModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIpConfigModule_ProvideViewModelFactory;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep4.NetworkVlanIpConfigVM;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPListModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPListModule_ProvideDHCPServerListVMFactory;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPListVM;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharing;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep6.NetworkSharing_MembersInjector;
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkDeployment;
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkDeploymentVM;
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkDeployment_MembersInjector;
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkdeploymentModule;
import com.android.netgeargenie.vlanoverhauling.networkdeployment.NetworkdeploymentModule_ProvideNetworkDeploymentListVM$app_prodReleaseFactory;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule_ProvideViewModelFactory;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListVM;
import com.android.netgeargenie.wifi.radioandchannel.RadioAndChannelModule;
import com.android.netgeargenie.wifi.radioandchannel.RadioAndChannelModule_ProvideRadioChannelVMFactory;
import com.android.netgeargenie.wifi.radioandchannel.RadioAndChannelVM;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Top-level component holding the app-wide providers. Each nested factory builds a per-screen
 * subcomponent with its own fresh module instances. Every view model is rebuilt on each get call,
 * so no view model is shared between screens or between two injections of the same screen.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Passed to every view model provider method below; the inner classes read it from the enclosing
   * instance.
   */
  private final Application application;

  /**
   * Not final, and read by every nested subcomponent at injection time rather than at creation. It
   * must therefore be assigned before the first inject call, or that call throws
   * NullPointerException.
   */
  private Provider<DataManager> dataManagerProvider;

  /**
   * Same rule as dataManagerProvider: each view model getter reads it lazily at injection time.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindAboutScreen.AboutScreenSubcomponent.Factory> aboutScreenSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory> introInsightAppSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindFirmwareManagementActivity.FirmwareManagementActivitySubcomponent.Factory> firmwareManagementActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory> devicesFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory> mainDashBoardSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory> myFirebaseMessagingServiceSubcomponentFactoryProvider;

  /**
   * Declares three modules. getCancelSubscriptionVM builds a new CancelSubscriptionVM from
   * cancelSubscriptionModule on every call.
   */
  private final class VpnServicesListScreenSubcomponentImpl implements ActivityBuilder_BindVpnServicesListScreen.VpnServicesListScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final VPNServiceListModule vPNServiceListModule;

    private final CancelSubscriptionModule cancelSubscriptionModule;

    private CancelSubscriptionVM getCancelSubscriptionVM() {
      return CancelSubscriptionModule_ProvideCancelSubsVMFactory.provideCancelSubsVM(cancelSubscriptionModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }
  }

  private final class VpnServiceGroupDetailsViewSubcomponentFactory implements ActivityBuilder_BindVpnServiceGroupDetailsView.VpnServiceGroupDetailsViewSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindVpnServiceGroupDetailsView.VpnServiceGroupDetailsViewSubcomponent create(
        VpnServiceGroupDetailsView instance) {
      // A null screen makes checkNotNull throw NullPointerException here in create, not later
      // inside inject.
      Preconditions.checkNotNull(instance);
      // Each create call makes a new SupportAccessModule, so module state is never shared between
      // screens. The screen is only checked, not stored.
      return new VpnServiceGroupDetailsViewSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  private final class VpnServiceGroupDetailsViewSubcomponentImpl implements ActivityBuilder_BindVpnServiceGroupDetailsView.VpnServiceGroupDetailsViewSubcomponent {
    private final SupportAccessModule supportAccessModule;

    /**
     * The screen argument is not kept in a field, so the subcomponent holds no reference to the
     * screen it was created for.
     */
    private VpnServiceGroupDetailsViewSubcomponentImpl(SupportAccessModule supportAccessModuleParam,
        VpnServiceGroupDetailsView vpnServiceGroupDetailsViewParam) {
      this.supportAccessModule = supportAccessModuleParam;

    }

    @Override
    public void inject(VpnServiceGroupDetailsView arg0) {
      injectVpnServiceGroupDetailsView(arg0);
    }

    /**
     * BaseActivity fields are set before any screen-specific fields; the other injectors in this
     * file that set BaseActivity fields follow the same order. The same instance is returned and
     * inject ignores it.
     */
    private VpnServiceGroupDetailsView injectVpnServiceGroupDetailsView(
        VpnServiceGroupDetailsView vpnServiceGroupDetailsViewParam) {
      BaseActivity_MembersInjector.injectDataManagerInstance(vpnServiceGroupDetailsViewParam, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(vpnServiceGroupDetailsViewParam, getSupportAccessVM());
      return vpnServiceGroupDetailsViewParam;
    }

    /**
     * Called once per injection; every call returns a new SupportAccessVM built from this
     * subcomponent's module.
     */
    private SupportAccessVM getSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }
  }

  private final class InstantCPServicesListScreenSubcomponentFactory implements ActivityBuilder_BindInstantCPServicesListScreen.InstantCPServicesListScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindInstantCPServicesListScreen.InstantCPServicesListScreenSubcomponent create(
        InstantCPServicesListScreen instance) {
      Preconditions.checkNotNull(instance);
      // Both modules are new per call and are passed in the order the constructor declares them.
      return new InstantCPServicesListScreenSubcomponentImpl(new SupportAccessModule(), new CancelSubscriptionModule(), instance);
    }
  }

  private final class InstantCPServicesListScreenSubcomponentImpl implements ActivityBuilder_BindInstantCPServicesListScreen.InstantCPServicesListScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final CancelSubscriptionModule cancelSubscriptionModule;

    private InstantCPServicesListScreenSubcomponentImpl(SupportAccessModule supportAccessModuleParam,
        CancelSubscriptionModule cancelSubscriptionModuleParam,
        InstantCPServicesListScreen instantCPServicesListScreenParam) {
      this.supportAccessModule = supportAccessModuleParam;
      this.cancelSubscriptionModule = cancelSubscriptionModuleParam;

    }

    @Override
    public void inject(InstantCPServicesListScreen arg0) {
      injectInstantCPServicesListScreen(arg0);
    }

    private InstantCPServicesListScreen injectInstantCPServicesListScreen(
        InstantCPServicesListScreen instantCPServicesListScreenParam) {
      // dataManagerProvider.get() is called twice, once for the BaseActivity field and once for
      // the screen's own field. Whether both get the same DataManager depends only on that
      // provider.
      BaseActivity_MembersInjector.injectDataManagerInstance(instantCPServicesListScreenParam, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instantCPServicesListScreenParam, getSupportAccessVM());
      InstantCPServicesListScreen_MembersInjector.injectDataManager(instantCPServicesListScreenParam, dataManagerProvider.get());
      // A new CancelSubscriptionVM is built for this screen on every injection, separate from any
      // other screen's.
      InstantCPServicesListScreen_MembersInjector.injectCancelSubscriptionVM(instantCPServicesListScreenParam, getCancelSubscriptionVM());
      return instantCPServicesListScreenParam;
    }

    private SupportAccessVM getSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private CancelSubscriptionVM getCancelSubscriptionVM() {
      return CancelSubscriptionModule_ProvideCancelSubsVMFactory.provideCancelSubsVM(cancelSubscriptionModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }
  }

  private final class SnmpScreenSubcomponentFactory implements ActivityBuilder_BindSnmpScreen.SNMPScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSnmpScreen.SNMPScreenSubcomponent create(SNMPScreen instance) {
      Preconditions.checkNotNull(instance);
      // SNMPModule and SupportAccessModule are created fresh per call and passed in that order.
      return new SNMPScreenSubcomponentImpl(new SNMPModule(), new SupportAccessModule(), instance);
    }
  }

  private final class RadioAndChannelSubcomponentFactory implements ActivityBuilder_BindRadioAndChannel.RadioAndChannelSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindRadioAndChannel.RadioAndChannelSubcomponent create(
        RadioAndChannel instance) {
      Preconditions.checkNotNull(instance);
      return new RadioAndChannelSubcomponentImpl(new RadioAndChannelModule(), instance);
    }
  }

  private final class RadioAndChannelSubcomponentImpl implements ActivityBuilder_BindRadioAndChannel.RadioAndChannelSubcomponent {
    private final RadioAndChannelModule radioAndChannelModule;

    private RadioAndChannelSubcomponentImpl(RadioAndChannelModule radioAndChannelModuleParam,
        RadioAndChannel radioAndChannelParam) {
      this.radioAndChannelModule = radioAndChannelModuleParam;

    }

    @Override
    public void inject(RadioAndChannel arg0) {
      injectRadioAndChannel(arg0);
    }

    /**
     * Only the view model is injected; this screen receives no DataManager and no SupportAccessVM
     * from here.
     */
    private RadioAndChannel injectRadioAndChannel(RadioAndChannel radioAndChannelParam) {
      RadioAndChannel_MembersInjector.injectRadioAndChannelVM(radioAndChannelParam, getRadioAndChannelVM());
      return radioAndChannelParam;
    }

    private RadioAndChannelVM getRadioAndChannelVM() {
      return RadioAndChannelModule_ProvideRadioChannelVMFactory.provideRadioChannelVM(radioAndChannelModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }
  }

  private final class NetworkDeploymentSubcomponentFactory implements ActivityBuilder_BindNetworkDeployment.NetworkDeploymentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindNetworkDeployment.NetworkDeploymentSubcomponent create(
        NetworkDeployment instance) {
      Preconditions.checkNotNull(instance);
      return new NetworkDeploymentSubcomponentImpl(new NetworkdeploymentModule(), instance);
    }
  }

  private final class NetworkDeploymentSubcomponentImpl implements ActivityBuilder_BindNetworkDeployment.NetworkDeploymentSubcomponent {
    private final NetworkdeploymentModule networkdeploymentModule;

    private NetworkDeploymentSubcomponentImpl(NetworkdeploymentModule networkdeploymentModuleParam,
        NetworkDeployment networkDeploymentParam) {
      this.networkdeploymentModule = networkdeploymentModuleParam;

    }

    @Override
    public void inject(NetworkDeployment arg0) {
      injectNetworkDeployment(arg0);
    }

    private NetworkDeployment injectNetworkDeployment(NetworkDeployment networkDeploymentParam) {
      // DataManager is set before the view model, the same order NetworkVlanIPConfig uses.
      NetworkDeployment_MembersInjector.injectDataManager(networkDeploymentParam, dataManagerProvider.get());
      NetworkDeployment_MembersInjector.injectNetworkDeploymentVM(networkDeploymentParam, getNetworkDeploymentVM());
      return networkDeploymentParam;
    }

    private NetworkDeploymentVM getNetworkDeploymentVM() {
      return NetworkdeploymentModule_ProvideNetworkDeploymentListVM$app_prodReleaseFactory.provideNetworkDeploymentListVM$app_prodRelease(networkdeploymentModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }
  }

  private final class NetworkSetupScreenSubcomponentFactory implements ActivityBuilder_BindNetworkSetup.NetworkSetupScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindNetworkSetup.NetworkSetupScreenSubcomponent create(
        NetworkSetupScreen instance) {
      Preconditions.checkNotNull(instance);
      // Seven modules are created per screen, one per view model injected below, and passed in the
      // constructor's declared order.
      return new NetworkSetupScreenSubcomponentImpl(new NetworkSetupModule(), new ConfigureVLANModule(), new NetworkConfigDHCPListModule(), new RadiusConfigurationModule(), new VlanAclModule(), new NetworkVlanIpConfigModule(), new WifiNwModule(), instance);
    }
  }

  private final class NetworkSetupScreenSubcomponentImpl implements ActivityBuilder_BindNetworkSetup.NetworkSetupScreenSubcomponent {
    private final NetworkSetupModule networkSetupModule;

    private final ConfigureVLANModule configureVLANModule;

    private final NetworkConfigDHCPListModule networkConfigDHCPListModule;

    private final RadiusConfigurationModule radiusConfigurationModule;

    private final VlanAclModule vlanAclModule;

    private final NetworkVlanIpConfigModule networkVlanIpConfigModule;

    private final WifiNwModule wifiNwModule;

    private NetworkSetupScreenSubcomponentImpl(NetworkSetupModule networkSetupModuleParam,
        ConfigureVLANModule configureVLANModuleParam,
        NetworkConfigDHCPListModule networkConfigDHCPListModuleParam,
        RadiusConfigurationModule radiusConfigurationModuleParam,
        VlanAclModule vlanAclModuleParam, NetworkVlanIpConfigModule networkVlanIpConfigModuleParam,
        WifiNwModule wifiNwModuleParam, NetworkSetupScreen networkSetupScreenParam) {
      this.networkSetupModule = networkSetupModuleParam;
      this.configureVLANModule = configureVLANModuleParam;
      this.networkConfigDHCPListModule = networkConfigDHCPListModuleParam;
      this.radiusConfigurationModule = radiusConfigurationModuleParam;
      this.vlanAclModule = vlanAclModuleParam;
      this.networkVlanIpConfigModule = networkVlanIpConfigModuleParam;
      this.wifiNwModule = wifiNwModuleParam;

    }

    @Override
    public void inject(NetworkSetupScreen arg0) {
      injectNetworkSetupScreen(arg0);
    }

    private NetworkSetupScreen injectNetworkSetupScreen(
        NetworkSetupScreen networkSetupScreenParam) {
      // Eight fields are set here and each getter builds a fresh view model. Injecting the same
      // screen again therefore replaces all seven view models with new instances rather than
      // reusing the earlier ones.
      NetworkSetupScreen_MembersInjector.injectConfigVLANVM(networkSetupScreenParam, getConfigVLANVM());
      NetworkSetupScreen_MembersInjector.injectDataManager(networkSetupScreenParam, dataManagerProvider.get());
      // NetworkSetupVM comes from networkSetupModule, while the other six view models each come
      // from their own module.
      NetworkSetupScreen_MembersInjector.injectNetworkSetupVM(networkSetupScreenParam, getNetworkSetupVM());
      NetworkSetupScreen_MembersInjector.injectNetworkConfigDHCPListVM(networkSetupScreenParam, getNetworkConfigDHCPListVM());
      NetworkSetupScreen_MembersInjector.injectRadiusConfigurationVM(networkSetupScreenParam, getRadiusConfiguartionVM());
      NetworkSetupScreen_MembersInjector.injectNetworkVlanIpConfigVM(networkSetupScreenParam, getNetworkVlanIpConfigVM());
      NetworkSetupScreen_MembersInjector.injectVlanAclVM(networkSetupScreenParam, getVlanAclVM());
      NetworkSetupScreen_MembersInjector.injectWifiNwVM(networkSetupScreenParam, getWifiNwVM());
      return networkSetupScreenParam;
    }

    private ConfigVLANVM getConfigVLANVM() {
      return ConfigureVLANModule_ConfigureVLANVMFactory.configureVLANVM(configureVLANModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private NetworkSetupVM getNetworkSetupVM() {
      return NetworkSetupModule_ProvideNetworkSetupVM$app_prodReleaseFactory.provideNetworkSetupVM$app_prodRelease(networkSetupModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private NetworkConfigDHCPListVM getNetworkConfigDHCPListVM() {
      return NetworkConfigDHCPListModule_ProvideDHCPServerListVMFactory.provideDHCPServerListVM(networkConfigDHCPListModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private RadiusConfiguartionVM getRadiusConfiguartionVM() {
      // The factory and method names differ from the returned RadiusConfiguartionVM; it is bound
      // to radiusConfigurationModule passed in from create.
      return RadiusConfigurationModule_ProvideHelathTrafficVMFactory.provideHelathTrafficVM(radiusConfigurationModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private NetworkVlanIpConfigVM getNetworkVlanIpConfigVM() {
      // Uses this subcomponent's own NetworkVlanIpConfigModule, so this NetworkVlanIpConfigVM is a
      // separate object from the one a NetworkVlanIPConfig screen receives.
      return NetworkVlanIpConfigModule_ProvideViewModelFactory.provideViewModel(networkVlanIpConfigModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private VlanAclVM getVlanAclVM() {
      // Has the same factory method name as ConfigureVLANModule's, but it is bound to
      // vlanAclModule and returns VlanAclVM.
      return VlanAclModule_ConfigureVLANVMFactory.configureVLANVM(vlanAclModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }

    private WifiNwVM getWifiNwVM() {
      return WifiNwModule_ProvidesWifiNwVMFactory.providesWifiNwVM(wifiNwModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }
  }

  private final class NetworkVlanIPConfigSubcomponentFactory implements ActivityBuilder_BindNetworkVlanIpConfig.NetworkVlanIPConfigSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindNetworkVlanIpConfig.NetworkVlanIPConfigSubcomponent create(
        NetworkVlanIPConfig instance) {
      Preconditions.checkNotNull(instance);
      // A fresh NetworkVlanIpConfigModule per call, separate from the one NetworkSetupScreen's
      // factory creates.
      return new NetworkVlanIPConfigSubcomponentImpl(new NetworkVlanIpConfigModule(), instance);
    }
  }

  private final class NetworkVlanIPConfigSubcomponentImpl implements ActivityBuilder_BindNetworkVlanIpConfig.NetworkVlanIPConfigSubcomponent {
    private final NetworkVlanIpConfigModule networkVlanIpConfigModule;

    private NetworkVlanIPConfigSubcomponentImpl(
        NetworkVlanIpConfigModule networkVlanIpConfigModuleParam,
        NetworkVlanIPConfig networkVlanIPConfigParam) {
      this.networkVlanIpConfigModule = networkVlanIpConfigModuleParam;

    }

    @Override
    public void inject(NetworkVlanIPConfig arg0) {
      injectNetworkVlanIPConfig(arg0);
    }

    private NetworkVlanIPConfig injectNetworkVlanIPConfig(
        NetworkVlanIPConfig networkVlanIPConfigParam) {
      NetworkVlanIPConfig_MembersInjector.injectDataManager(networkVlanIPConfigParam, dataManagerProvider.get());
      NetworkVlanIPConfig_MembersInjector.injectNetworkVlanIpConfigVM(networkVlanIPConfigParam, getNetworkVlanIpConfigVM());
      return networkVlanIPConfigParam;
    }

    private NetworkVlanIpConfigVM getNetworkVlanIpConfigVM() {
      return NetworkVlanIpConfigModule_ProvideViewModelFactory.provideViewModel(networkVlanIpConfigModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }
  }

  private final class NetworkSharingSubcomponentFactory implements ActivityBuilder_BindNetworkSharing.NetworkSharingSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindNetworkSharing.NetworkSharingSubcomponent create(
        NetworkSharing instance) {
      Preconditions.checkNotNull(instance);
      // NetworkSharing is backed by VlanNetworkListModule rather than a module named after the
      // screen.
      return new NetworkSharingSubcomponentImpl(new VlanNetworkListModule(), instance);
    }
  }

  private final class NetworkSharingSubcomponentImpl implements ActivityBuilder_BindNetworkSharing.NetworkSharingSubcomponent {
    private final VlanNetworkListModule vlanNetworkListModule;

    private NetworkSharingSubcomponentImpl(VlanNetworkListModule vlanNetworkListModuleParam,
        NetworkSharing networkSharingParam) {
      this.vlanNetworkListModule = vlanNetworkListModuleParam;

    }

    @Override
    public void inject(NetworkSharing arg0) {
      injectNetworkSharing(arg0);
    }

    private NetworkSharing injectNetworkSharing(NetworkSharing networkSharingParam) {
      // Only the network list view model is injected; this screen receives no DataManager from
      // here.
      NetworkSharing_MembersInjector.injectVlanNetworkListVM(networkSharingParam, getVlanNetworkListVM());
      return networkSharingParam;
    }

    private VlanNetworkListVM getVlanNetworkListVM() {
      return VlanNetworkListModule_ProvideViewModelFactory.provideViewModel(vlanNetworkListModule, application, dataManagerProvider.get(), schedulerProvider.get());
    }
  }
}
