package com.android.netgeargenie.di.component;

import android.app.Application;

import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule_ProvideDHCPServerListVMFactory;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListVM;
import com.android.netgeargenie.configvlan.ConfigVLANVM;
import com.android.netgeargenie.configvlan.ConfigureVLANModule;
import com.android.netgeargenie.configvlan.ConfigureVLANModule_ConfigureVLANVMFactory;
import com.android.netgeargenie.configvlan.acl.VlanAclModule;
import com.android.netgeargenie.configvlan.acl.VlanAclModule_ConfigureVLANVMFactory;
import com.android.netgeargenie.configvlan.acl.VlanAclVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrAttachedDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBuySubscriptions;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigureNetworkWizard;
import com.android.netgeargenie.di.module.ActivityBuilder_BindConfigureVLANNetworkConfStep2;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMyFirebaseMessagingService;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkConfStep1;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkConfStep3;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNetworkConfigDhcpScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVlanNetworkList;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptionModule;
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsModule;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsModule_ProvidesConnectedClientsVMFactory;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsVM;
import com.android.netgeargenie.orbipro.satellite.SatellitesModule;
import com.android.netgeargenie.orbipro.satellite.SatellitesModule_ProvidesVMFactory;
import com.android.netgeargenie.orbipro.satellite.SatellitesVM;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwModule;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwModule_ProvidesWifiNwVMFactory;
import com.android.netgeargenie.orbipro.wifinetwork.WifiNwVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.vlan.VlanListModule;
import com.android.netgeargenie.vlan.VlanListModule_ProvideVlanListVMFactory;
import com.android.netgeargenie.vlan.VlanListVM;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard;
import com.android.netgeargenie.vlanoverhauling.ConfigureNetworkWizard_MembersInjector;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.ConfigureVLANNetworkConfStep2;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.ConfigureVLANNetworkConfStep2_MembersInjector;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep1;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep1_MembersInjector;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep3;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep3Module;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep3Module_ProvideWifiViewModelFactory;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep3VM;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.NetworkConfStep3_MembersInjector;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPListModule;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPListModule_ProvideDHCPServerListVMFactory;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPListVM;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPScreen;
import com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigstep5.NetworkConfigDHCPScreen_MembersInjector;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkList;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListModule_ProvideViewModelFactory;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListVM;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkList_MembersInjector;
import com.android.netgeargenie.wifi.WifiModule;
import com.android.netgeargenie.wifi.WifiModule_ProvideWifiViewModelFactory;
import com.android.netgeargenie.wifi.WifiVM;
import com.android.netgeargenie.wired.WiredPortScreenModule;
import com.android.netgeargenie.wired.WiredPortScreenModule_ProvideVlanListVMFactory;
import com.android.netgeargenie.wired.WiredPortScreensVm;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

// Dagger-generated application component; these subcomponents inject the buy-subscriptions,
// VLAN, network-configuration and wizard screens.
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The same Application instance is passed as a dependency to every VM factory in the
   * subcomponents below.
   */
  private final Application application;
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactory;
  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactory;
  /**
   * dataManager and schedulerProvider are not final, and every subcomponent reads them from the
   * enclosing instance each time it builds a VM. Both must be assigned before the first inject
   * call; if either is still null, injection fails with a NullPointerException.
   */
  private Provider<DataManager> dataManager;
  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactory;
  private Provider<SchedulerProvider> schedulerProvider;
  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory>
      devicesFragmentSubcomponentFactory;
  private Provider<ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory>
      myFirebaseMessagingServiceSubcomponentFactory;
  private Provider<ActivityBuilder_BindBrInfo.BRInfoSubcomponent.Factory>
      brInfoSubcomponentFactory;
  private Provider<ActivityBuilder_BindBrAttachedDevicesFragment.BrAttachedDevicesFragmentSubcomponent.Factory>
      brAttachedDevicesFragmentSubcomponentFactory;
  /**
   * Rejects a null screen and builds a fresh subcomponent with new modules on every call.
   */
  private final class BuySubscriptionsSubcomponentFactory
      implements ActivityBuilder_BindBuySubscriptions.BuySubscriptionsSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindBuySubscriptions.BuySubscriptionsSubcomponent create(
        BuySubscriptions arg0) {
      // Dagger's Preconditions.checkNotNull throws a NullPointerException for a null screen, so a
      // null argument fails here rather than later during injection.
      Preconditions.checkNotNull(arg0);
      return new BuySubscriptionsSubcomponentImpl(new BuySubscriptionModule(),new SupportAccessModule(), arg0);
    }
  }

  private final class BuySubscriptionsSubcomponentImpl
      implements ActivityBuilder_BindBuySubscriptions.BuySubscriptionsSubcomponent {

    private BuySubscriptionsSubcomponentImpl(BuySubscriptionModule buySubscriptionModule,com.android.netgeargenie.supportaccess.SupportAccessModule supportAccessModule,  BuySubscriptions arg1) {
    }


    @Override
    public void inject(BuySubscriptions arg0) {
      injectBuySubscriptions(arg0);
    }
  }

  private final class VlanNetworkListSubcomponentFactory
      implements ActivityBuilder_BindVlanNetworkList.VlanNetworkListSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindVlanNetworkList.VlanNetworkListSubcomponent create(
        VlanNetworkList arg0) {
      Preconditions.checkNotNull(arg0);
      // New module instances are created on every call. Each VlanNetworkList therefore gets its
      // own modules and, through them, its own VMs; none are shared with other screens'
      // subcomponents.
      return new VlanNetworkListSubcomponentImpl(new VlanNetworkListModule(),new VlanListModule(),new NetworkDeviceListModule(),new ConfigureVLANModule(), arg0);
    }
  }

  private final class VlanNetworkListSubcomponentImpl
      implements ActivityBuilder_BindVlanNetworkList.VlanNetworkListSubcomponent {
    private final VlanNetworkListModule vlanNetworkListModule;

    private final VlanListModule vlanListModule;

    private final NetworkDeviceListModule networkDeviceListModule;

    private final ConfigureVLANModule configureVLANModule;


    private VlanNetworkListSubcomponentImpl(VlanNetworkListModule vlanNetworkListModule,VlanListModule vlanListModule,NetworkDeviceListModule networkDeviceListModule,
        ConfigureVLANModule configureVLANModule,
        VlanNetworkList arg3) {
      this.vlanNetworkListModule = vlanNetworkListModule;
      this.vlanListModule = vlanListModule;
      this.networkDeviceListModule = networkDeviceListModule;
      this.configureVLANModule = configureVLANModule;
    }

    /**
     * Each call creates four new VMs. The ConfigVLANVM here is a different instance from the ones
     * NetworkConfStep1 and ConfigureVLANNetworkConfStep2 receive, so state set on one screen's VM
     * is not seen by another's.
     */
    private VlanNetworkList injectVlanNetworkList(VlanNetworkList instance) {
      // dataManager.get() is called once for this field and once inside each VM factory, five
      // times per injection. The field and the VMs share one DataManager only if that provider
      // hands out a single instance.
      VlanNetworkList_MembersInjector.injectDataManager(instance, dataManager.get());
      VlanNetworkList_MembersInjector.injectVlanNetworkListVM(instance, createVlanNetworkListVM());
      VlanNetworkList_MembersInjector.injectNetworkDeviceListVM(instance, createNetworkDeviceListVM());
      VlanNetworkList_MembersInjector.injectVlanListVM(instance, createVlanListVM());
      VlanNetworkList_MembersInjector.injectConfigVLANVM(instance, createConfigVLANVM());
      return instance;
    }

    /**
     * Every VM factory in this file takes the same four arguments: its module, the Application, a
     * DataManager and a SchedulerProvider.
     */
    private VlanNetworkListVM createVlanNetworkListVM() {
      return VlanNetworkListModule_ProvideViewModelFactory.provideViewModel(
          vlanNetworkListModule, application, dataManager.get(), schedulerProvider.get());
    }
    private NetworkDeviceListVM createNetworkDeviceListVM() {
      return NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory.provideNetworkDeviceListViewModel(
              networkDeviceListModule, application, dataManager.get(), schedulerProvider.get());
    }
    private VlanListVM createVlanListVM() {
      return VlanListModule_ProvideVlanListVMFactory.provideVlanListVM(
              vlanListModule, application, dataManager.get(), schedulerProvider.get());
    }

    private ConfigVLANVM createConfigVLANVM() {
      return ConfigureVLANModule_ConfigureVLANVMFactory.configureVLANVM(
              configureVLANModule, application, dataManager.get(), schedulerProvider.get());
    }

    @Override
    public void inject(VlanNetworkList arg0) {
      injectVlanNetworkList(arg0);
    }
  }

  private final class NetworkConfStep1SubcomponentFactory
      implements ActivityBuilder_BindNetworkConfStep1.NetworkConfStep1Subcomponent.Factory {
    @Override
    public ActivityBuilder_BindNetworkConfStep1.NetworkConfStep1Subcomponent create(
        NetworkConfStep1 arg0) {
      Preconditions.checkNotNull(arg0);
      // Each NetworkConfStep1 gets its own ConfigureVLANModule, and so its own ConfigVLANVM.
      return new NetworkConfStep1SubcomponentImpl(new ConfigureVLANModule(), arg0);
    }
  }

  private final class NetworkConfStep1SubcomponentImpl
      implements ActivityBuilder_BindNetworkConfStep1.NetworkConfStep1Subcomponent {
    private final ConfigureVLANModule configureVLANModule;

    private NetworkConfStep1SubcomponentImpl(ConfigureVLANModule configureVLANModule,
        NetworkConfStep1 arg1) {
      this.configureVLANModule = configureVLANModule;
    }

    private NetworkConfStep1 injectNetworkConfStep1(NetworkConfStep1 instance) {
      NetworkConfStep1_MembersInjector.injectConfigVLANVM(instance, createConfigVLANVM());
      return instance;
    }
    private ConfigVLANVM createConfigVLANVM() {
      return ConfigureVLANModule_ConfigureVLANVMFactory.configureVLANVM(
              configureVLANModule, application, dataManager.get(), schedulerProvider.get());
    }

    @Override
    public void inject(NetworkConfStep1 arg0) {
      injectNetworkConfStep1(arg0);
    }
  }

  private final class NetworkConfigDHCPScreenSubcomponentFactory
      implements ActivityBuilder_BindNetworkConfigDhcpScreen.NetworkConfigDHCPScreenSubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindNetworkConfigDhcpScreen.NetworkConfigDHCPScreenSubcomponent create(
        NetworkConfigDHCPScreen arg0) {
      Preconditions.checkNotNull(arg0);
      // Three fresh modules per screen, and each of the three VMs is built from its own module.
      return new NetworkConfigDHCPScreenSubcomponentImpl(new NetworkConfigDHCPListModule(),new DHCPServerListModule(),new ConnectedClientsModule(), arg0);
    }
  }

  private final class NetworkConfigDHCPScreenSubcomponentImpl
      implements ActivityBuilder_BindNetworkConfigDhcpScreen.NetworkConfigDHCPScreenSubcomponent {
    private final NetworkConfigDHCPListModule networkConfigDHCPListModule;
    private final DHCPServerListModule dhcpServerListModule;
    private final ConnectedClientsModule connectedClientsModule;

    private NetworkConfigDHCPScreenSubcomponentImpl(NetworkConfigDHCPListModule networkConfigDHCPListModule,DHCPServerListModule dhcpServerListModule,ConnectedClientsModule connectedClientsModule,
        NetworkConfigDHCPScreen arg2) {
      this.networkConfigDHCPListModule = networkConfigDHCPListModule;
      this.dhcpServerListModule = dhcpServerListModule;
      this.connectedClientsModule = connectedClientsModule;
    }

    private NetworkConfigDHCPScreen injectNetworkConfigDHCPScreen(
        NetworkConfigDHCPScreen instance) {
      NetworkConfigDHCPScreen_MembersInjector.injectNetworkConfigDhcpListVM(instance, createNetworkConfigDhcpListVM());
      NetworkConfigDHCPScreen_MembersInjector.injectDhcpServerListVM(instance, createDhcpServerListVM());
      NetworkConfigDHCPScreen_MembersInjector.injectConnectedClientsVM(instance, createConnectedClientsVM());
      NetworkConfigDHCPScreen_MembersInjector.injectDataManager(instance, dataManager.get());
      return instance;
    }

        private NetworkConfigDHCPListVM createNetworkConfigDhcpListVM() {
            // Despite the factory and method names, this returns the NetworkConfigDHCPListVM built
            // from networkConfigDHCPListModule, not the DHCPServerListVM created below.
            return NetworkConfigDHCPListModule_ProvideDHCPServerListVMFactory.provideDHCPServerListVM(
                    networkConfigDHCPListModule, application, dataManager.get(), schedulerProvider.get());
        }

        private DHCPServerListVM createDhcpServerListVM() {
            return DHCPServerListModule_ProvideDHCPServerListVMFactory.provideDHCPServerListVM(
                    dhcpServerListModule, application, dataManager.get(), schedulerProvider.get());
        }
        private ConnectedClientsVM createConnectedClientsVM() {
            return ConnectedClientsModule_ProvidesConnectedClientsVMFactory.providesConnectedClientsVM(
                    connectedClientsModule, application, dataManager.get(), schedulerProvider.get());
        }

    @Override
    public void inject(NetworkConfigDHCPScreen arg0) {
      injectNetworkConfigDHCPScreen(arg0);
    }
  }

  private final class ConfigureVLANNetworkConfStep2SubcomponentFactory
      implements ActivityBuilder_BindConfigureVLANNetworkConfStep2.
      ConfigureVLANNetworkConfStep2Subcomponent.Factory {
    @Override
    public ActivityBuilder_BindConfigureVLANNetworkConfStep2.
    ConfigureVLANNetworkConfStep2Subcomponent create(ConfigureVLANNetworkConfStep2 arg0) {
      Preconditions.checkNotNull(arg0);
      // Four fresh modules per screen. None are shared with the VlanNetworkList or
      // NetworkConfStep1 subcomponents, even though those also create a ConfigureVLANModule.
      return new ConfigureVLANNetworkConfStep2SubcomponentImpl(new ConfigureVLANModule(),new VlanAclModule(),new WiredPortScreenModule(),new SatellitesModule(), arg0);
    }
  }

  private final class ConfigureVLANNetworkConfStep2SubcomponentImpl
      implements ActivityBuilder_BindConfigureVLANNetworkConfStep2.
      ConfigureVLANNetworkConfStep2Subcomponent {
    private final ConfigureVLANModule configureVLANModule;
    private final VlanAclModule vlanAclModule;
    private final WiredPortScreenModule wiredPortScreenModule;
    private final SatellitesModule satellitesModule;

    private ConfigureVLANNetworkConfStep2SubcomponentImpl(ConfigureVLANModule configureVLANModule,VlanAclModule vlanAclModule,WiredPortScreenModule wiredPortScreenModule,SatellitesModule satellitesModule,
        ConfigureVLANNetworkConfStep2 arg3) {
      this.configureVLANModule = configureVLANModule;
      this.vlanAclModule = vlanAclModule;
      this.wiredPortScreenModule = wiredPortScreenModule;
      this.satellitesModule = satellitesModule;
    }

    private ConfigureVLANNetworkConfStep2 injectConfigureVLANNetworkConfStep2(
        ConfigureVLANNetworkConfStep2 instance) {
      ConfigureVLANNetworkConfStep2_MembersInjector.injectConfigVLANVM(instance, createConfigVLANVM());
      ConfigureVLANNetworkConfStep2_MembersInjector.injectDataManager(instance, dataManager.get());
      ConfigureVLANNetworkConfStep2_MembersInjector.injectVlanAclVM(instance, createVlanAclVM());
      ConfigureVLANNetworkConfStep2_MembersInjector.injectWiredPortScreensVm(instance, createWiredPortScreensVm());
      ConfigureVLANNetworkConfStep2_MembersInjector.injectSatellitesVM(instance, createSatellitesVM());
      return instance;
    }

    private ConfigVLANVM createConfigVLANVM() {
      return ConfigureVLANModule_ConfigureVLANVMFactory.configureVLANVM(
              configureVLANModule, application, dataManager.get(), schedulerProvider.get());
    }
    private VlanAclVM createVlanAclVM() {
      // The factory and method names refer to VLAN configuration, but the result is the VlanAclVM
      // built from vlanAclModule.
      return VlanAclModule_ConfigureVLANVMFactory.configureVLANVM(
              vlanAclModule, application, dataManager.get(), schedulerProvider.get());
    }
      private WiredPortScreensVm createWiredPortScreensVm() {
          // The method name says VlanList, but it yields the WiredPortScreensVm built from
          // wiredPortScreenModule.
          return WiredPortScreenModule_ProvideVlanListVMFactory.provideVlanListVM(
                  wiredPortScreenModule, application, dataManager.get(), schedulerProvider.get());
      }
      private SatellitesVM createSatellitesVM() {
            return SatellitesModule_ProvidesVMFactory.providesVM(
                    satellitesModule, application, dataManager.get(), schedulerProvider.get());
      }
    @Override
    public void inject(ConfigureVLANNetworkConfStep2 arg0) {
      injectConfigureVLANNetworkConfStep2(arg0);
    }
  }

  private final class NetworkConfStep3SubcomponentImpl
      implements ActivityBuilder_BindNetworkConfStep3.NetworkConfStep3Subcomponent {
    private final NetworkConfStep3Module networkConfStep3Module;
    private final WifiModule wifiModule;
        private final WifiNwModule wifiNwModule;

    private NetworkConfStep3SubcomponentImpl(NetworkConfStep3Module networkConfStep3Module,WifiModule wifiModule,  WifiNwModule wifiNwModule,
                                             NetworkConfStep3 arg3) {
      this.networkConfStep3Module = networkConfStep3Module;
            this.wifiModule = wifiModule;
            this.wifiNwModule = wifiNwModule;

        }

    /**
     * Each call builds three new VMs, so injecting the same screen again replaces them instead of
     * reusing the earlier ones.
     */
    private NetworkConfStep3 injectNetworkConfStep3(NetworkConfStep3 instance) {
      NetworkConfStep3_MembersInjector.injectNetworkConfStep3VM(instance, createNetworkConfStep3VM());
        NetworkConfStep3_MembersInjector.injectWifiVM(instance, createWifiVM());
        NetworkConfStep3_MembersInjector.injectWifiNwVM(instance, createWifiNwVM());
        NetworkConfStep3_MembersInjector.injectDataManager(instance, dataManager.get());
      return instance;
    }

        private WifiVM createWifiVM() {
            return WifiModule_ProvideWifiViewModelFactory.provideWifiViewModel(
                    wifiModule, application, dataManager.get(), schedulerProvider.get());
        }

        private NetworkConfStep3VM createNetworkConfStep3VM() {
      // Although the factory is named for Wifi, it returns the NetworkConfStep3VM; the WifiVM
      // comes from createWifiVM above.
      return NetworkConfStep3Module_ProvideWifiViewModelFactory.provideWifiViewModel(
              networkConfStep3Module, application, dataManager.get(), schedulerProvider.get());
    }
        private WifiNwVM createWifiNwVM() {
            return WifiNwModule_ProvidesWifiNwVMFactory.providesWifiNwVM(
                    wifiNwModule, application, dataManager.get(), schedulerProvider.get());
        }

        @Override
    public void inject(NetworkConfStep3 arg0) {
      injectNetworkConfStep3(arg0);
    }
  }

  private final class ConfigureNetworkWizardSubcomponentFactory
      implements ActivityBuilder_BindConfigureNetworkWizard.ConfigureNetworkWizardSubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindConfigureNetworkWizard.ConfigureNetworkWizardSubcomponent create(
        ConfigureNetworkWizard arg0) {
      Preconditions.checkNotNull(arg0);
      // Only SupportAccessModule and WifiModule are passed in; the wizard's SupportAccessVM and
      // WifiVM are built from these.
      return new ConfigureNetworkWizardSubcomponentImpl(new SupportAccessModule(),new WifiModule(), arg0);
    }
  }

  private final class ConfigureNetworkWizardSubcomponentImpl
      implements ActivityBuilder_BindConfigureNetworkWizard.ConfigureNetworkWizardSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final WifiModule wifiModule;

    private ConfigureNetworkWizardSubcomponentImpl(SupportAccessModule supportAccessModule, WifiModule wifiModule,
                                                   ConfigureNetworkWizard arg2) {
      this.supportAccessModule = supportAccessModule;
      this.wifiModule = wifiModule;
    }

    @Override
    public void inject(ConfigureNetworkWizard arg0) {
      injectConfigureNetworkWizard(arg0);
    }
      /**
       * Builds a new SupportAccessVM on each call; it is injected into the BaseActivity field, not
       * into a wizard field.
       */
      private SupportAccessVM createSupportAccessVM() {
          return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                  application, dataManager.get(), schedulerProvider.get());
      }
    private ConfigureNetworkWizard injectConfigureNetworkWizard(
        ConfigureNetworkWizard instance) {
      // The BaseActivity members are set before the wizard's own members, following Dagger's
      // superclass-first order for members injection. The DataManager goes into both the base
      // field and the wizard field through separate dataManager.get() calls. The two fields hold
      // the same object only if that provider returns a shared instance.
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());

        ConfigureNetworkWizard_MembersInjector.injectSupportFragmentInjector(instance, createSupportFragmentInjector());
      ConfigureNetworkWizard_MembersInjector.injectFrameworkFragmentInjector(
          instance, frameworkFragmentInjector());
          ConfigureNetworkWizard_MembersInjector.injectWifiVM(instance, createWifiVM());
          ConfigureNetworkWizard_MembersInjector.injectDataManager(instance, dataManager.get());
      return instance;
    }

        /**
         * Builds a new DispatchingAndroidInjector on every call, so each wizard gets its own. The
         * empty second map means no string-keyed bindings: fragments are resolved only through the
         * class-keyed entries returned by injectorFactoryMap().
         */
        private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
        createSupportFragmentInjector() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    injectorFactoryMap(), Collections.emptyMap());
        }
        /**
         * This is built the same way as NetworkConfStep3's createWifiVM, but from this
         * subcomponent's own WifiModule. The wizard and step 3 therefore never share a WifiVM.
         */
        private WifiVM createWifiVM() {
            return WifiModule_ProvideWifiViewModelFactory.provideWifiViewModel(
                    wifiModule, application, dataManager.get(), schedulerProvider.get());
        }
  }
}
