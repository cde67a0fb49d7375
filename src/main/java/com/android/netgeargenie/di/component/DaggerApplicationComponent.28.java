package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.br.about.BrAndPrAbout;
import com.android.netgeargenie.br.about.BrAndPrAbout_MembersInjector;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule_ProvideDHCPServerListVMFactory;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListVM;
import com.android.netgeargenie.br.dhcpserver.DhcpLanIPSettingsScreen;
import com.android.netgeargenie.br.dhcpserver.DhcpLanIPSettingsScreen_MembersInjector;
import com.android.netgeargenie.br.portconfig.BrPortStatus;
import com.android.netgeargenie.br.portconfig.BrPortStatus_MembersInjector;
import com.android.netgeargenie.br.portconfig.PortConfigModule;
import com.android.netgeargenie.br.portconfig.PortConfigModule_ProvidePortConfigVMFactory;
import com.android.netgeargenie.br.portconfig.PortConfigScreen;
import com.android.netgeargenie.br.portconfig.PortConfigScreen_MembersInjector;
import com.android.netgeargenie.br.portconfig.PortConfigVM;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory.VPNUserHistoryModule;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory.VPNUserHistoryModule_ProvideVPNUserHistoryVMFactory;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory.VPNUserHistoryScreen;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory.VPNUserHistoryScreen_MembersInjector;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory.VPNUserHistoryVM;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist.VPNUsersListModule;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist.VPNUsersListModule_ProvideVPNUsersListVMFactory;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist.VPNUsersListScreen;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist.VPNUsersListScreen_MembersInjector;
import com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist.VPNUsersListVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddNetworkScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrAndPrAbout;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrPortStatus;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDhcpLanIpSettingsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthApClientTrafficDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthWirelessFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPortConfigScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNUserHistoryScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNUsersListScreen;
import com.android.netgeargenie.fragment.HealthAPClientTrafficDetails;
import com.android.netgeargenie.fragment.HealthAPClientTrafficDetails_MembersInjector;
import com.android.netgeargenie.fragment.HealthWirelessFragment;
import com.android.netgeargenie.fragment.HealthWirelessFragment_MembersInjector;
import com.android.netgeargenie.orbipro.clienttrafficdetails.ClientsTrafficDetailsModule;
import com.android.netgeargenie.orbipro.clienttrafficdetails.ClientsTrafficDetailsModule_ProvidesClientsTrafficDetailsVMFactory;
import com.android.netgeargenie.orbipro.clienttrafficdetails.ClientsTrafficDetailsVM;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsModule;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsModule_ProvidesConnectedClientsVMFactory;
import com.android.netgeargenie.orbipro.connectedclients.ConnectedClientsVM;
import com.android.netgeargenie.orbipro.traffic.OrbiHealthNwModule;
import com.android.netgeargenie.orbipro.traffic.OrbiHealthNwModule_ProvidesVMFactory;
import com.android.netgeargenie.orbipro.traffic.OrbiHealthNwVM;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionDetailModule;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionDetailModule_ProvideVPNSubsVMFactory;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.AddNetworkScreen;
import com.android.netgeargenie.view.AddNetworkScreen_MembersInjector;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.vlan.VlanListModule;
import com.android.netgeargenie.vlan.VlanListModule_ProvideVlanListVMFactory;
import com.android.netgeargenie.vlan.VlanListVM;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root Dagger component for the app. Each screen gets its own subcomponent factory and
 * implementation as inner classes. They are non-static, so every subcomponent holds a reference to
 * this component and reads the shared application, DataManager and SchedulerProvider from it
 * instead of keeping copies.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactoryProvider;

  /**
   * Shared by every subcomponent. Each get() call is made at the point of injection, not when the
   * subcomponent is built.
   */
  private Provider<DataManager> dataManagerProvider;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity
          .IntroInsightAppSubcomponent
          .Factory>
      introInsightAppSubcomponentFactoryProvider;

  /**
   * Passed to every view-model provider alongside the DataManager.
   */
  private Provider<SchedulerProvider> schedulerProviderProvider;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory>
      devicesFragmentSubcomponentFactoryProvider;

  /**
   * The application passed to every view-model provider. It is final, so all subcomponents see the
   * same object.
   */
  private final Application application;

  /**
   * Builds one AddNetworkScreenSubcomponent per AddNetworkScreen instance being injected.
   */
  private final class AddNetworkScreenSubcomponentFactory
      implements ActivityBuilder_BindAddNetworkScreen.AddNetworkScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAddNetworkScreen.AddNetworkScreenSubcomponent create(
        AddNetworkScreen arg0) {
      // A null screen fails here with a NullPointerException, before any module is built. Every
      // factory below follows the same rule.
      Preconditions.checkNotNull(arg0);
      // A new SupportAccessModule is made for every screen instance. Module state is never shared
      // between screens or between two launches of the same screen.
      return new AddNetworkScreenSubcomponentImpl(new SupportAccessModule(), arg0);
    }
  }

  private final class AddNetworkScreenSubcomponentImpl
      implements ActivityBuilder_BindAddNetworkScreen.AddNetworkScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    /**
     * The screen argument is passed to every subcomponent constructor so each one has the same
     * shape. This constructor stores only the module.
     */
    private AddNetworkScreenSubcomponentImpl(
        SupportAccessModule supportAccessModuleParam, AddNetworkScreen addNetworkScreenParam) {
      supportAccessModule = supportAccessModuleParam;
    }

    /**
     * Nothing in this class caches the result. Every call runs the module's provide method again,
     * so the view model is as fresh as that method makes it. Within one inject call it is
     * requested exactly once.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    /**
     * The order is base-class fields first, then the screen's own fields. A subclass injector can
     * therefore assume the BaseActivity fields are already set.
     */
    private AddNetworkScreen injectAddNetworkScreen(AddNetworkScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      // This is a second get() on the same provider as the base-class field above. The two fields
      // hold the same DataManager only if that provider returns one shared instance.
      AddNetworkScreen_MembersInjector.injectDataManager(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(AddNetworkScreen arg0) {
      injectAddNetworkScreen(arg0);
    }
  }

  private final class VPNUserHistoryScreenSubcomponentFactory
      implements ActivityBuilder_BindVPNUserHistoryScreen.VPNUserHistoryScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindVPNUserHistoryScreen.VPNUserHistoryScreenSubcomponent create(
        VPNUserHistoryScreen arg0) {
      Preconditions.checkNotNull(arg0);
      // The argument order must match the constructor: history module, then support-access module,
      // then screen. Swapping the two module types would not compile.
      return new VPNUserHistoryScreenSubcomponentImpl(
          new VPNUserHistoryModule(), new SupportAccessModule(), arg0);
    }
  }

  private final class VPNUserHistoryScreenSubcomponentImpl
      implements ActivityBuilder_BindVPNUserHistoryScreen.VPNUserHistoryScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final VPNUserHistoryModule vPNUserHistoryModule;

    private VPNUserHistoryScreenSubcomponentImpl(
        VPNUserHistoryModule vPNUserHistoryModuleParam,
        SupportAccessModule supportAccessModuleParam,
        VPNUserHistoryScreen vPNUserHistoryScreenParam) {
      supportAccessModule = supportAccessModuleParam;
      vPNUserHistoryModule = vPNUserHistoryModuleParam;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    /**
     * Every view-model provider in this file takes the same four arguments in the same order:
     * module, application, DataManager, SchedulerProvider.
     */
    private VPNUserHistoryVM vpnUserHistoryVM() {
      return VPNUserHistoryModule_ProvideVPNUserHistoryVMFactory.provideVPNUserHistoryVM(
          vPNUserHistoryModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    /**
     * Four fields are filled. The two BaseActivity ones come first, then the history view model
     * and this screen's own DataManager field.
     */
    private VPNUserHistoryScreen injectVPNUserHistoryScreen(VPNUserHistoryScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      VPNUserHistoryScreen_MembersInjector.injectVpnUserHistoryVM(instance, vpnUserHistoryVM());
      VPNUserHistoryScreen_MembersInjector.injectDataManager(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(VPNUserHistoryScreen arg0) {
      injectVPNUserHistoryScreen(arg0);
    }
  }

  /**
   * HealthWirelessFragment gets no BaseActivity_MembersInjector calls. Only its own DataManager
   * and OrbiHealthNwVM fields are set.
   */
  private final class HealthWirelessFragmentSubcomponentFactory
      implements ActivityBuilder_BindHealthWirelessFragment.HealthWirelessFragmentSubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindHealthWirelessFragment.HealthWirelessFragmentSubcomponent create(
        HealthWirelessFragment arg0) {
      Preconditions.checkNotNull(arg0);
      return new HealthWirelessFragmentSubcomponentImpl(new OrbiHealthNwModule(), arg0);
    }
  }

  private final class HealthWirelessFragmentSubcomponentImpl
      implements ActivityBuilder_BindHealthWirelessFragment.HealthWirelessFragmentSubcomponent {
    private final OrbiHealthNwModule orbiHealthNwModule;

    private HealthWirelessFragmentSubcomponentImpl(
        OrbiHealthNwModule orbiHealthNwModuleParam,
        HealthWirelessFragment healthWirelessFragmentParam) {
      orbiHealthNwModule = orbiHealthNwModuleParam;
    }

    private OrbiHealthNwVM orbiHealthNwVM() {
      return OrbiHealthNwModule_ProvidesVMFactory.providesVM(
          orbiHealthNwModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    /**
     * The DataManager is set before the view model is built. The view model's DataManager comes
     * from a separate get() on the same provider.
     */
    private HealthWirelessFragment injectHealthWirelessFragment(HealthWirelessFragment instance) {
      HealthWirelessFragment_MembersInjector.injectDataManager(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      HealthWirelessFragment_MembersInjector.injectOrbiHealthNwVM(instance, orbiHealthNwVM());
      return instance;
    }

    @Override
    public void inject(HealthWirelessFragment arg0) {
      injectHealthWirelessFragment(arg0);
    }
  }

  /**
   * Injects HealthAPClientTrafficDetails with a ClientsTrafficDetailsVM and a DataManager. It gets
   * no SupportAccessVM or BaseActivity fields.
   */
  private final class HealthAPClientTrafficDetailsSubcomponentFactory
      implements ActivityBuilder_BindHealthApClientTrafficDetails
          .HealthAPClientTrafficDetailsSubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindHealthApClientTrafficDetails.HealthAPClientTrafficDetailsSubcomponent
        create(HealthAPClientTrafficDetails arg0) {
      Preconditions.checkNotNull(arg0);
      return new HealthAPClientTrafficDetailsSubcomponentImpl(
          new ClientsTrafficDetailsModule(), arg0);
    }
  }

  private final class HealthAPClientTrafficDetailsSubcomponentImpl
      implements ActivityBuilder_BindHealthApClientTrafficDetails
          .HealthAPClientTrafficDetailsSubcomponent {
    private final ClientsTrafficDetailsModule clientsTrafficDetailsModule;

    private HealthAPClientTrafficDetailsSubcomponentImpl(
        ClientsTrafficDetailsModule clientsTrafficDetailsModuleParam,
        HealthAPClientTrafficDetails healthAPClientTrafficDetailsParam) {
      clientsTrafficDetailsModule = clientsTrafficDetailsModuleParam;
    }

    private ClientsTrafficDetailsVM clientsTrafficDetailsVM() {
      return ClientsTrafficDetailsModule_ProvidesClientsTrafficDetailsVMFactory
          .providesClientsTrafficDetailsVM(
              clientsTrafficDetailsModule,
              DaggerApplicationComponent.this.application,
              DaggerApplicationComponent.this.dataManagerProvider.get(),
              DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    private HealthAPClientTrafficDetails injectHealthAPClientTrafficDetails(
        HealthAPClientTrafficDetails instance) {
      // The view model is injected first and the DataManager second. Neither field depends on the
      // other, so this order matters only if the screen's setters read each other.
      HealthAPClientTrafficDetails_MembersInjector.injectClientsTrafficDetailsVM(
          instance, clientsTrafficDetailsVM());
      HealthAPClientTrafficDetails_MembersInjector.injectDataManager(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(HealthAPClientTrafficDetails arg0) {
      injectHealthAPClientTrafficDetails(arg0);
    }
  }

  /**
   * A PortConfigScreen needs its own PortConfigModule and SupportAccessModule. A new pair is made
   * per screen.
   */
  private final class PortConfigScreenSubcomponentFactory
      implements ActivityBuilder_BindPortConfigScreen.PortConfigScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPortConfigScreen.PortConfigScreenSubcomponent create(
        PortConfigScreen arg0) {
      Preconditions.checkNotNull(arg0);
      return new PortConfigScreenSubcomponentImpl(
          new PortConfigModule(), new SupportAccessModule(), arg0);
    }
  }

  private final class PortConfigScreenSubcomponentImpl
      implements ActivityBuilder_BindPortConfigScreen.PortConfigScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final PortConfigModule portConfigModule;

    private PortConfigScreenSubcomponentImpl(
        PortConfigModule portConfigModuleParam,
        SupportAccessModule supportAccessModuleParam,
        PortConfigScreen portConfigScreenParam) {
      supportAccessModule = supportAccessModuleParam;
      portConfigModule = portConfigModuleParam;
    }

    private PortConfigVM portConfigVM() {
      return PortConfigModule_ProvidePortConfigVMFactory.providePortConfigVM(
          portConfigModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    /**
     * Unlike the VPN screens, PortConfigScreen has no DataManager field of its own. It gets the
     * DataManager only through the BaseActivity injector.
     */
    private PortConfigScreen injectPortConfigScreen(PortConfigScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      PortConfigScreen_MembersInjector.injectPortConfigVM(instance, portConfigVM());
      return instance;
    }

    @Override
    public void inject(PortConfigScreen arg0) {
      injectPortConfigScreen(arg0);
    }
  }

  /**
   * BrPortStatus uses three modules. PortConfigModule is created here independently of any
   * PortConfigScreen, so the two screens never share a PortConfigVM through this code.
   */
  private final class BrPortStatusSubcomponentFactory
      implements ActivityBuilder_BindBrPortStatus.BrPortStatusSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindBrPortStatus.BrPortStatusSubcomponent create(BrPortStatus arg0) {
      Preconditions.checkNotNull(arg0);
      // The order is port config, VLAN list, support access. It must line up with the parameter
      // order of BrPortStatusSubcomponentImpl.
      return new BrPortStatusSubcomponentImpl(
          new PortConfigModule(), new VlanListModule(), new SupportAccessModule(), arg0);
    }
  }

  private final class BrPortStatusSubcomponentImpl
      implements ActivityBuilder_BindBrPortStatus.BrPortStatusSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final PortConfigModule portConfigModule;

    private final VlanListModule vlanListModule;

    private BrPortStatusSubcomponentImpl(
        PortConfigModule portConfigModuleParam,
        VlanListModule vlanListModuleParam,
        SupportAccessModule supportAccessModuleParam,
        BrPortStatus brPortStatusParam) {
      supportAccessModule = supportAccessModuleParam;
      portConfigModule = portConfigModuleParam;
      vlanListModule = vlanListModuleParam;
    }

    private PortConfigVM portConfigVM() {
      return PortConfigModule_ProvidePortConfigVMFactory.providePortConfigVM(
          portConfigModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    private VlanListVM vlanListVM() {
      return VlanListModule_ProvideVlanListVMFactory.provideVlanListVM(
          vlanListModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    /**
     * Each view-model accessor is called once here, so BrPortStatus ends up with one PortConfigVM,
     * one VlanListVM and one SupportAccessVM.
     */
    private BrPortStatus injectBrPortStatus(BrPortStatus instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      BrPortStatus_MembersInjector.injectPortConfigVM(instance, portConfigVM());
      BrPortStatus_MembersInjector.injectVlanListVM(instance, vlanListVM());
      return instance;
    }

    @Override
    public void inject(BrPortStatus arg0) {
      injectBrPortStatus(arg0);
    }
  }

  /**
   * BrAndPrAbout needs no module. The factory passes only the screen.
   */
  private final class BrAndPrAboutSubcomponentFactory
      implements ActivityBuilder_BindBrAndPrAbout.BrAndPrAboutSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindBrAndPrAbout.BrAndPrAboutSubcomponent create(BrAndPrAbout arg0) {
      Preconditions.checkNotNull(arg0);
      return new BrAndPrAboutSubcomponentImpl(arg0);
    }
  }

  private final class BrAndPrAboutSubcomponentImpl
      implements ActivityBuilder_BindBrAndPrAbout.BrAndPrAboutSubcomponent {
    /**
     * Nothing to store. The only dependency is the component's DataManager.
     */
    private BrAndPrAboutSubcomponentImpl(BrAndPrAbout brAndPrAboutParam) {}

    /**
     * Only the DataManager field is set. No view model is injected for this screen.
     */
    private BrAndPrAbout injectBrAndPrAbout(BrAndPrAbout instance) {
      BrAndPrAbout_MembersInjector.injectDataManager(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(BrAndPrAbout arg0) {
      injectBrAndPrAbout(arg0);
    }
  }

  /**
   * This subcomponent is bound through ActivityBuilder_BindDhcpLanIpSettingsFragment, but it
   * injects DhcpLanIPSettingsScreen.
   */
  private final class DhcpLanIPSettingsScreenSubcomponentFactory
      implements ActivityBuilder_BindDhcpLanIpSettingsFragment.DhcpLanIPSettingsScreenSubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindDhcpLanIpSettingsFragment.DhcpLanIPSettingsScreenSubcomponent create(
        DhcpLanIPSettingsScreen arg0) {
      Preconditions.checkNotNull(arg0);
      // The DHCP server list module comes first and the connected-clients module second, matching
      // the constructor.
      return new DhcpLanIPSettingsScreenSubcomponentImpl(
          new DHCPServerListModule(), new ConnectedClientsModule(), arg0);
    }
  }

  private final class DhcpLanIPSettingsScreenSubcomponentImpl
      implements ActivityBuilder_BindDhcpLanIpSettingsFragment.DhcpLanIPSettingsScreenSubcomponent {
    private final DHCPServerListModule dHCPServerListModule;

    private final ConnectedClientsModule connectedClientsModule;

    private DhcpLanIPSettingsScreenSubcomponentImpl(
        DHCPServerListModule dHCPServerListModuleParam,
        ConnectedClientsModule connectedClientsModuleParam,
        DhcpLanIPSettingsScreen dhcpLanIPSettingsScreenParam) {
      dHCPServerListModule = dHCPServerListModuleParam;
      connectedClientsModule = connectedClientsModuleParam;
    }

    private ConnectedClientsVM connectedClientsVM() {
      return ConnectedClientsModule_ProvidesConnectedClientsVMFactory.providesConnectedClientsVM(
          connectedClientsModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    private DHCPServerListVM dhcpServerListVM() {
      return DHCPServerListModule_ProvideDHCPServerListVMFactory.provideDHCPServerListVM(
          dHCPServerListModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    /**
     * Only the two view-model fields are set here. This screen receives no DataManager and no
     * SupportAccessVM from this subcomponent.
     */
    private DhcpLanIPSettingsScreen injectDhcpLanIPSettingsScreen(
        DhcpLanIPSettingsScreen instance) {
      DhcpLanIPSettingsScreen_MembersInjector.injectDhcpServerListVM(instance, dhcpServerListVM());
      DhcpLanIPSettingsScreen_MembersInjector.injectConnectedClientsVM(
          instance, connectedClientsVM());
      return instance;
    }

    @Override
    public void inject(DhcpLanIPSettingsScreen arg0) {
      injectDhcpLanIPSettingsScreen(arg0);
    }
  }

  /**
   * VPNUsersListScreen is the only screen here that needs three view-model modules, one of them
   * the VPN subscription module.
   */
  private final class VPNUsersListScreenSubcomponentFactory
      implements ActivityBuilder_BindVPNUsersListScreen.VPNUsersListScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindVPNUsersListScreen.VPNUsersListScreenSubcomponent create(
        VPNUsersListScreen arg0) {
      Preconditions.checkNotNull(arg0);
      // The order is users list, subscription detail, support access, then screen. Each is a new
      // module instance per screen.
      return new VPNUsersListScreenSubcomponentImpl(
          new VPNUsersListModule(), new VPNSubscriptionDetailModule(), new SupportAccessModule(),
          arg0);
    }
  }

  private final class VPNUsersListScreenSubcomponentImpl
      implements ActivityBuilder_BindVPNUsersListScreen.VPNUsersListScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final VPNUsersListModule vPNUsersListModule;

    private final VPNSubscriptionDetailModule vPNSubscriptionDetailModule;

    private VPNUsersListScreenSubcomponentImpl(
        VPNUsersListModule vPNUsersListModuleParam,
        VPNSubscriptionDetailModule vPNSubscriptionDetailModuleParam,
        SupportAccessModule supportAccessModuleParam,
        VPNUsersListScreen vPNUsersListScreenParam) {
      supportAccessModule = supportAccessModuleParam;
      vPNUsersListModule = vPNUsersListModuleParam;
      vPNSubscriptionDetailModule = vPNSubscriptionDetailModuleParam;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    private VPNSubscriptionVM vpnSubscriptionVM() {
      return VPNSubscriptionDetailModule_ProvideVPNSubsVMFactory.provideVPNSubsVM(
          vPNSubscriptionDetailModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    private VPNUsersListVM vpnUsersListVM() {
      return VPNUsersListModule_ProvideVPNUsersListVMFactory.provideVPNUsersListVM(
          vPNUsersListModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManagerProvider.get(),
          DaggerApplicationComponent.this.schedulerProviderProvider.get());
    }

    /**
     * Five fields are filled. The two BaseActivity fields come first, then the users-list view
     * model, this screen's DataManager, and the subscription view model.
     */
    private VPNUsersListScreen injectVPNUsersListScreen(VPNUsersListScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      VPNUsersListScreen_MembersInjector.injectVpnUsersListVM(instance, vpnUsersListVM());
      VPNUsersListScreen_MembersInjector.injectDataManager(
          instance, DaggerApplicationComponent.this.dataManagerProvider.get());
      // The subscription view model is injected last. Any setter on the screen that reads it
      // cannot assume it is set while the earlier fields are being injected.
      VPNUsersListScreen_MembersInjector.injectVpnSubscriptionVM(
          instance, vpnSubscriptionVM());
      return instance;
    }

    @Override
    public void inject(VPNUsersListScreen arg0) {
      injectVPNUsersListScreen(arg0);
    }
  }
}
