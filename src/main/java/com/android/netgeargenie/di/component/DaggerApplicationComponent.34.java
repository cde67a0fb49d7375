package com.android.netgeargenie.di.component;

import android.app.Application;

import com.android.netgeargenie.br.vpn.createvpngroup.CreateVpnGroupFragment;
import com.android.netgeargenie.br.vpn.createvpngroup.CreateVpnGroupFragment_MembersInjector;
import com.android.netgeargenie.br.vpn.createvpngroup.CreateVpnGroupModule;
import com.android.netgeargenie.br.vpn.createvpngroup.CreateVpnGroupModule_ProvideCreateVpnGroupVMFactory;
import com.android.netgeargenie.br.vpn.createvpngroup.CreateVpnGroupVM;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListActivity;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListActivity_MembersInjector;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListModule;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListModule_ProvideVpnTunnelDetailVMFactory;
import com.android.netgeargenie.br.vpn.vpngrouplist.VPNGroupListVM;
import com.android.netgeargenie.br.vpn.vpntunnel.EditTunnelDetailFragment;
import com.android.netgeargenie.br.vpn.vpntunnel.EditTunnelDetailFragment_MembersInjector;
import com.android.netgeargenie.br.vpn.vpntunnel.VPNEditTunnelDetailVM;
import com.android.netgeargenie.br.vpn.vpntunnel.VPNEditTunnelModule;
import com.android.netgeargenie.br.vpn.vpntunnel.VPNEditTunnelModule_ProvideVpnEditTunnelDetailVMFactory;
import com.android.netgeargenie.br.vpn.vpntunnel.VPNTunnelDetailModule;
import com.android.netgeargenie.br.vpn.vpntunnel.VPNTunnelDetailModule_ProvideVpnTunnelDetailVMFactory;
import com.android.netgeargenie.br.vpn.vpntunnel.VpnTunnelDetailFragment;
import com.android.netgeargenie.br.vpn.vpntunnel.VpnTunnelDetailFragment_MembersInjector;
import com.android.netgeargenie.br.vpn.vpntunnel.VpnTunnelDetailVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrAttachedDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCreateVpnGroupFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindHealthFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManagerOwner;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMyFirebaseMessagingService;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNotificationsFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOrganizationList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNEditTunnelFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNGroupListActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVPNTunnelFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWiredSettingFragment;
import com.android.netgeargenie.fragment.HealthFragment;
import com.android.netgeargenie.fragment.HealthFragment_MembersInjector;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule;
import com.android.netgeargenie.networksfragment.NetworksFragmentModule_ProvideNetworkViewModelFactory;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.notifications.NotificationsFragment;
import com.android.netgeargenie.notifications.NotificationsFragment_MembersInjector;
import com.android.netgeargenie.notifications.NotificationsModule;
import com.android.netgeargenie.notifications.NotificationsModule_ProvideNotificationViewModelFactory;
import com.android.netgeargenie.notifications.NotificationsVM;
import com.android.netgeargenie.pro.managerowner.ManagerOwnerModule;
import com.android.netgeargenie.pro.managerowner.ManagerOwnerModule_ProvideManagerOwnerVMFactory;
import com.android.netgeargenie.pro.managerowner.ManagerOwnerScreen;
import com.android.netgeargenie.pro.managerowner.ManagerOwnerScreenViewModel;
import com.android.netgeargenie.pro.organization.OrganizationList;
import com.android.netgeargenie.pro.organization.OrganizationListModule;
import com.android.netgeargenie.pro.organization.OrganizationListModule_ProvideOrganizationListVMFactory;
import com.android.netgeargenie.pro.organization.OrganizationList_MembersInjector;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingModule;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingModule_ProvideMonthlyUsageBillingVMFactory;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingVM;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionDetailModule;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionDetailModule_ProvideVPNSubsVMFactory;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.view.WiredSettings;
import com.android.netgeargenie.view.WiredSettings_MembersInjector;
import com.android.netgeargenie.wired.WiredPortScreenModule;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

/**
 * Root component. It holds the application plus providers for the shared DataManager and
 * SchedulerProvider, and for the per-screen subcomponent factories. Every view model built below
 * receives the same four inputs: the module instance, the application, dataManager.get() and
 * schedulerProvider.get().
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Subcomponent factories are held behind Provider and fetched through get(), not stored as
   * direct references.
   */
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory> mainDashBoardSubcomponentFactoryProvider;

  private Provider<DataManager> dataManager;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory> introInsightAppSubcomponentFactoryProvider;

  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory> devicesFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory> myFirebaseMessagingServiceSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindBrInfo.BRInfoSubcomponent.Factory> brInfoSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindBrAttachedDevicesFragment.BrAttachedDevicesFragmentSubcomponent.Factory> brAttachedDevicesFragmentSubcomponentFactoryProvider;

  /**
   * Passed as the first argument to every view model provide method in the nested subcomponents,
   * so it has to be set before any inject call runs.
   */
  private final Application application;

  /**
   * Subcomponent for one WiredSettings injection. It keeps its own NetworkDeviceListModule and
   * WiredPortScreenModule instances, so no module state is shared with any other screen.
   */
  private final class WiredSettingsSubcomponentImpl implements ActivityBuilder_BindWiredSettingFragment.WiredSettingsSubcomponent {
    private final NetworkDeviceListModule networkDeviceListModule;

    private final WiredPortScreenModule wiredPortScreenModule;

    /**
     * The settings argument is accepted but not stored. Only the two modules outlive construction.
     */
    private WiredSettingsSubcomponentImpl(NetworkDeviceListModule networkDeviceListModuleParam, WiredPortScreenModule wiredPortScreenModuleParam, WiredSettings settings) {
      this.networkDeviceListModule = networkDeviceListModuleParam;

      this.wiredPortScreenModule = wiredPortScreenModuleParam;
    }

    @Override
    public void inject(WiredSettings settings) {
      this.injectSettings(settings);
    }

    // The view models come from the component-level providers, not from this subcomponent's modules.
    private WiredSettings injectSettings(WiredSettings instance) {
      WiredSettings_MembersInjector.injectNetworkDeviceListVM(instance, networkDeviceListVM());
      WiredSettings_MembersInjector.injectDataManager(instance, dataManager.get());
      WiredSettings_MembersInjector.injectWiredPortScreensVm(instance, wiredPortScreensVm());
      return instance;
    }
  }

  /**
   * Each create call builds fresh module instances, so two WiredSettings objects never share a
   * module.
   */
  private final class WiredSettingsSubcomponentFactory implements ActivityBuilder_BindWiredSettingFragment.WiredSettingsSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindWiredSettingFragment.WiredSettingsSubcomponent create(WiredSettings settings) {
      // Rejects a null target before any module is constructed, so a bad call fails here and not
      // later inside inject.
      Preconditions.checkNotNull(settings);
      return new WiredSettingsSubcomponentImpl(new NetworkDeviceListModule(), new WiredPortScreenModule(), settings);
    }
  }

  /**
   * Subcomponent for one EditTunnelDetailFragment injection. Its only state is the
   * VPNEditTunnelModule passed in by the factory.
   */
  private final class EditTunnelDetailFragmentSubcomponentImpl implements ActivityBuilder_BindVPNEditTunnelFragment.EditTunnelDetailFragmentSubcomponent {

    private final VPNEditTunnelModule vpnEditTunnelModule;

    private EditTunnelDetailFragmentSubcomponentImpl(VPNEditTunnelModule vpnEditTunnelModuleParam, EditTunnelDetailFragment fragment) {
      this.vpnEditTunnelModule = vpnEditTunnelModuleParam;
    }

    @Override
    public void inject(EditTunnelDetailFragment fragment) {
      this.injectFragment(fragment);
    }

    private EditTunnelDetailFragment injectFragment(EditTunnelDetailFragment instance) {
      EditTunnelDetailFragment_MembersInjector.injectVpnEditTunnelDetailVM(instance, vpnEditTunnelDetailVM());
      return instance;
    }

    /**
     * Goes back to the module's provide method on every call. Nothing in this class keeps the
     * result, so a second call is a separate request to the module.
     */
    private VPNEditTunnelDetailVM vpnEditTunnelDetailVM(){
      return VPNEditTunnelModule_ProvideVpnEditTunnelDetailVMFactory.provideVpnEditTunnelDetailVM(vpnEditTunnelModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
    }
  }

  private final class EditTunnelDetailFragmentSubcomponentFactory implements ActivityBuilder_BindVPNEditTunnelFragment.EditTunnelDetailFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindVPNEditTunnelFragment.EditTunnelDetailFragmentSubcomponent create(EditTunnelDetailFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new EditTunnelDetailFragmentSubcomponentImpl(new VPNEditTunnelModule(), fragment);
    }
  }

  /**
   * Subcomponent for one VPNGroupListActivity injection. It holds three modules: group list, VPN
   * subscription and support access.
   */
  private final class VPNGroupListActivitySubcomponentImpl implements ActivityBuilder_BindVPNGroupListActivity.VPNGroupListActivitySubcomponent {

    private final SupportAccessModule supportAccessModule;

    private final VPNGroupListModule vpnGroupListModule;

    private final VPNSubscriptionDetailModule vpnSubscriptionDetailModule;

    /**
     * The parameter order (group list, subscription, support access) differs from the field order
     * above, and the factory below follows the parameter order. The three are distinct types, so a
     * swap fails to compile instead of miswiring.
     */
    private VPNGroupListActivitySubcomponentImpl(VPNGroupListModule vpnGroupListModuleParam, VPNSubscriptionDetailModule vpnSubscriptionDetailModuleParam, SupportAccessModule supportAccessModuleParam, VPNGroupListActivity activity) {
      this.supportAccessModule = supportAccessModuleParam;
      this.vpnGroupListModule = vpnGroupListModuleParam;
      this.vpnSubscriptionDetailModule = vpnSubscriptionDetailModuleParam;
    }

    @Override
    public void inject(VPNGroupListActivity activity) {
      this.injectActivity(activity);
    }

    /**
     * Fields declared on BaseActivity are filled first, then the activity's own fields. The
     * DataManager is requested twice: once for the base class field and once for the activity's
     * own field.
     */
    private VPNGroupListActivity injectActivity(VPNGroupListActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,
          DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      // Two fragment injectors are set. One is for androidx fragments and is built fresh here for
      // this activity. The other is the framework fragment injector taken from the root component.
      VPNGroupListActivity_MembersInjector.injectSupportFragmentInjector(instance,frameworkInjector());
      VPNGroupListActivity_MembersInjector.injectFrameworkFragmentInjector(instance, DaggerApplicationComponent.this.frameworkFragmentInjector());
      VPNGroupListActivity_MembersInjector.injectVpnGroupListVM(instance, vpnGroupListVM());
      VPNGroupListActivity_MembersInjector.injectDataManager(instance, dataManager.get());
      VPNGroupListActivity_MembersInjector.injectVpnSubscriptionVM(instance, vpnSubscriptionVM());
      return instance;
    }
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(this.supportAccessModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
    }
    /**
     * Dispatches androidx fragment injection through the root component's class-keyed injector
     * factory map. The empty second map means no string-keyed bindings exist for this activity, so
     * a fragment class missing from the first map has no injector.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment> frameworkInjector(){
      return DispatchingAndroidInjector_Factory.newInstance(DaggerApplicationComponent.this.injectorFactoryMap(), Collections.emptyMap());
    }
    private VPNGroupListVM vpnGroupListVM(){
      // The provide method called here is named for tunnel detail, but the call goes to the
      // VPNGroupListModule factory, and the result is typed as VPNGroupListVM.
      return VPNGroupListModule_ProvideVpnTunnelDetailVMFactory.provideVpnTunnelDetailVM(vpnGroupListModule, application, dataManager.get(), schedulerProvider.get());
    }
    private VPNSubscriptionVM vpnSubscriptionVM(){
      return VPNSubscriptionDetailModule_ProvideVPNSubsVMFactory.provideVPNSubsVM(vpnSubscriptionDetailModule, application, dataManager.get(), schedulerProvider.get());
    }

  }

  /**
   * A new VPNGroupListModule, VPNSubscriptionDetailModule and SupportAccessModule is made on every
   * create call, so each activity instance gets its own set.
   */
  private final class VPNGroupListActivitySubcomponentFactory implements ActivityBuilder_BindVPNGroupListActivity.VPNGroupListActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindVPNGroupListActivity.VPNGroupListActivitySubcomponent create(VPNGroupListActivity activity) {
      Preconditions.checkNotNull(activity);
      return new VPNGroupListActivitySubcomponentImpl(new VPNGroupListModule(), new VPNSubscriptionDetailModule(), new SupportAccessModule(), activity);
    }
  }

  /**
   * Subcomponent for one VpnTunnelDetailFragment injection, backed by its own
   * VPNTunnelDetailModule.
   */
  private final class VpnTunnelDetailFragmentSubcomponentImpl implements ActivityBuilder_BindVPNTunnelFragment.VpnTunnelDetailFragmentSubcomponent {
    private final VPNTunnelDetailModule vpnTunnelDetailModule;

    private VpnTunnelDetailFragmentSubcomponentImpl(VPNTunnelDetailModule vpnTunnelDetailModuleParam, VpnTunnelDetailFragment fragment) {
      this.vpnTunnelDetailModule = vpnTunnelDetailModuleParam;
    }

    @Override
    public void inject(VpnTunnelDetailFragment fragment) {
      this.injectFragment(fragment);
    }

    private VpnTunnelDetailFragment injectFragment(VpnTunnelDetailFragment instance) {
      // The injector method name is spelled injectVpnTunnelDeatilVM, and the call has to keep that
      // spelling to match it.
      VpnTunnelDetailFragment_MembersInjector.injectVpnTunnelDeatilVM(instance, vpnTunnelDetailVM());
      return instance;
    }

    private VpnTunnelDetailVM vpnTunnelDetailVM(){
      return VPNTunnelDetailModule_ProvideVpnTunnelDetailVMFactory.provideVpnTunnelDetailVM(vpnTunnelDetailModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
    }
  }

  private final class VpnTunnelDetailFragmentSubcomponentFactory implements ActivityBuilder_BindVPNTunnelFragment.VpnTunnelDetailFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindVPNTunnelFragment.VpnTunnelDetailFragmentSubcomponent create(VpnTunnelDetailFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VpnTunnelDetailFragmentSubcomponentImpl(new VPNTunnelDetailModule(), fragment);
    }
  }

  /**
   * Subcomponent for one HealthFragment injection. The NetworksFragmentModule held here is a
   * separate instance from the one held by NotificationsFragmentSubcomponentImpl.
   */
  private final class HealthFragmentSubcomponentImpl implements ActivityBuilder_BindHealthFragment.HealthFragmentSubcomponent {

    private final NetworksFragmentModule networksFragmentModule;

    private HealthFragmentSubcomponentImpl(NetworksFragmentModule networksFragmentModuleParam, HealthFragment fragment) {
      this.networksFragmentModule = networksFragmentModuleParam;
    }

    @Override
    public void inject(HealthFragment fragment) {
      this.injectFragment(fragment);
    }

    /**
     * The view model is requested before the DataManager. Each value is fetched at the moment it
     * is injected.
     */
    private HealthFragment injectFragment(HealthFragment instance) {
      HealthFragment_MembersInjector.injectNetworksVM(instance, networksVM());
      HealthFragment_MembersInjector.injectDataManager(instance, dataManager.get());
      return instance;
    }

    private NetworksVM networksVM(){
      return NetworksFragmentModule_ProvideNetworkViewModelFactory.provideNetworkViewModel(networksFragmentModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
    }
  }

  private final class HealthFragmentSubcomponentFactory implements ActivityBuilder_BindHealthFragment.HealthFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindHealthFragment.HealthFragmentSubcomponent create(HealthFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HealthFragmentSubcomponentImpl(new NetworksFragmentModule(), fragment);
    }
  }

  /**
   * Subcomponent for one NotificationsFragment injection. It carries three modules because the
   * fragment receives three different view models.
   */
  private final class NotificationsFragmentSubcomponentImpl implements ActivityBuilder_BindNotificationsFragment.NotificationsFragmentSubcomponent {
    private final NetworkDeviceListModule networkDeviceListModule;

    private final NotificationsModule notificationsModule;

    private final NetworksFragmentModule networksFragmentModule;

    /**
     * Parameter order is notifications, network device list, networks. The factory below must pass
     * its modules in that same order.
     */
    private NotificationsFragmentSubcomponentImpl(NotificationsModule notificationsModuleParam, NetworkDeviceListModule networkDeviceListModuleParam, NetworksFragmentModule networksFragmentModuleParam, NotificationsFragment fragment) {
      this.notificationsModule = notificationsModuleParam;
      this.networkDeviceListModule = networkDeviceListModuleParam;
      this.networksFragmentModule = networksFragmentModuleParam;
    }

    @Override
    public void inject(NotificationsFragment fragment) {
      this.injectFragment(fragment);
    }

    /**
     * The DataManager is injected before the three view models. Each view model is built by its
     * own helper at the moment its field is set.
     */
    private NotificationsFragment injectFragment(NotificationsFragment instance) {
      NotificationsFragment_MembersInjector.injectDataManager(instance, dataManager.get());
      NotificationsFragment_MembersInjector.injectNotificationsVM(instance, notificationsVM());
      NotificationsFragment_MembersInjector.injectNetworksVM(instance, networksVM());
      NotificationsFragment_MembersInjector.injectNetworkDeviceListVM(instance, networkDeviceListVM());
      return instance;
    }
    /**
     * Built from this subcomponent's own NetworkDeviceListModule. That module instance is not
     * shared with WiredSettingsSubcomponentImpl.
     */
    private NetworkDeviceListVM networkDeviceListVM(){
      return NetworkDeviceListModule_ProvideNetworkDeviceListViewModelFactory.provideNetworkDeviceListViewModel(networkDeviceListModule, application, dataManager.get(), schedulerProvider.get());
    }
    private NetworksVM networksVM(){
      return NetworksFragmentModule_ProvideNetworkViewModelFactory.provideNetworkViewModel(networksFragmentModule, application, dataManager.get(), schedulerProvider.get());
    }
    private NotificationsVM notificationsVM(){
      return NotificationsModule_ProvideNotificationViewModelFactory.provideNotificationViewModel(notificationsModule, application, dataManager.get(), schedulerProvider.get());
    }
  }

  private final class NotificationsFragmentSubcomponentFactory implements ActivityBuilder_BindNotificationsFragment.NotificationsFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindNotificationsFragment.NotificationsFragmentSubcomponent create(NotificationsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      // One fresh instance of each module per created fragment subcomponent.
      return new NotificationsFragmentSubcomponentImpl(new NotificationsModule(), new NetworkDeviceListModule(), new NetworksFragmentModule(), fragment);
    }
  }

  /**
   * Subcomponent for one CreateVpnGroupFragment injection, backed by its own CreateVpnGroupModule.
   */
  private final class CreateVpnGroupFragmentSubcomponentImpl implements ActivityBuilder_BindCreateVpnGroupFragment.CreateVpnGroupFragmentSubcomponent {
    private final CreateVpnGroupModule createVpnGroupModule;

    private CreateVpnGroupFragmentSubcomponentImpl(CreateVpnGroupModule createVpnGroupModuleParam, CreateVpnGroupFragment fragment) {
      this.createVpnGroupModule = createVpnGroupModuleParam;
    }

    @Override
    public void inject(CreateVpnGroupFragment fragment) {
      this.injectFragment(fragment);
    }

    private CreateVpnGroupFragment injectFragment(CreateVpnGroupFragment instance) {
      CreateVpnGroupFragment_MembersInjector.injectCreateVpnGroupVM(instance, createVpnGroupVM());
      CreateVpnGroupFragment_MembersInjector.injectDataManager(instance, dataManager.get());
      return instance;
    }

    private CreateVpnGroupVM createVpnGroupVM(){
      return CreateVpnGroupModule_ProvideCreateVpnGroupVMFactory.provideCreateVpnGroupVM(createVpnGroupModule, DaggerApplicationComponent.this.application, dataManager.get(), schedulerProvider.get());
    }
  }

  private final class CreateVpnGroupFragmentSubcomponentFactory implements ActivityBuilder_BindCreateVpnGroupFragment.CreateVpnGroupFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindCreateVpnGroupFragment.CreateVpnGroupFragmentSubcomponent create(CreateVpnGroupFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CreateVpnGroupFragmentSubcomponentImpl(new CreateVpnGroupModule(), fragment);
    }
  }

  /**
   * Subcomponent for one OrganizationList injection. It holds an organization list module and a
   * monthly usage billing module.
   */
  private final class OrganizationListSubcomponentImpl implements ActivityBuilder_BindOrganizationList.OrganizationListSubcomponent {
    private final OrganizationListModule organizationListModule;

    private final MonthlyUsageBillingModule monthlyUsageBillingModule;

    private OrganizationListSubcomponentImpl(OrganizationListModule organizationListModuleParam, MonthlyUsageBillingModule monthlyUsageBillingModuleParam, OrganizationList list) {
      this.organizationListModule = organizationListModuleParam;
      this.monthlyUsageBillingModule = monthlyUsageBillingModuleParam;
    }

    @Override
    public void inject(OrganizationList list) {
      this.injectList(list);
    }

    /**
     * Order is the organization view model, then the DataManager, then the billing view model.
     * Each value is fetched only when its field is set.
     */
    private OrganizationList injectList(OrganizationList instance) {
      OrganizationList_MembersInjector.injectMOrganizationViewModel(instance, organizationListVM());
      OrganizationList_MembersInjector.injectDataManager(instance, dataManager.get());
      OrganizationList_MembersInjector.injectMonthlyUsageBillingVM(instance, monthlyUsageBillingVM());
      return instance;
    }
    private Object organizationListVM(){
      return OrganizationListModule_ProvideOrganizationListVMFactory.provideOrganizationListVM(organizationListModule, application, dataManager.get(), schedulerProvider.get());
    }
    private MonthlyUsageBillingVM monthlyUsageBillingVM(){
      return MonthlyUsageBillingModule_ProvideMonthlyUsageBillingVMFactory.provideMonthlyUsageBillingVM( monthlyUsageBillingModule, application, dataManager.get(), schedulerProvider.get());
   }
  }

  /**
   * A fresh OrganizationListModule and MonthlyUsageBillingModule is created for every
   * OrganizationList instance.
   */
  private final class OrganizationListSubcomponentFactory implements ActivityBuilder_BindOrganizationList.OrganizationListSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindOrganizationList.OrganizationListSubcomponent create(OrganizationList list) {
      Preconditions.checkNotNull(list);
      return new OrganizationListSubcomponentImpl(new OrganizationListModule(), new MonthlyUsageBillingModule(), list);
    }
  }

  /**
   * Subcomponent for one ManagerOwnerScreen. Its SupportAccessModule is a separate instance from
   * the one held by VPNGroupListActivitySubcomponentImpl.
   */
  private final class ManagerOwnerScreenSubcomponentImpl implements ActivityBuilder_BindManagerOwner.ManagerOwnerScreenSubcomponent {
    private final ManagerOwnerModule managerOwnerModule;

    private final SupportAccessModule supportAccessModule;

    /**
     * The screen argument is accepted but not stored. Only the two modules are kept.
     */
    private ManagerOwnerScreenSubcomponentImpl(ManagerOwnerModule managerOwnerModuleParam, SupportAccessModule supportAccessModuleParam, ManagerOwnerScreen screen) {
      this.managerOwnerModule = managerOwnerModuleParam;
      this.supportAccessModule = supportAccessModuleParam;
    }

    @Override
    public void inject(ManagerOwnerScreen screen) {
    }

    private ManagerOwnerScreenViewModel managerOwnerScreenVM(){
      return ManagerOwnerModule_ProvideManagerOwnerVMFactory.provideManagerOwnerVM(managerOwnerModule, application, dataManager.get(), schedulerProvider.get());
    }
  }

}
