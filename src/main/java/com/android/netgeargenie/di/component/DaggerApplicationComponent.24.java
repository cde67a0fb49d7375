package com.android.netgeargenie.di.component;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBuySubscriptions;
import com.android.netgeargenie.di.module.ActivityBuilder_BindCurrentSubscriptionView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDeviceCreditPacksListView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInstantCaptivePortalSubscription;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMyFirebaseMessagingService;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSubscriptionDetailsView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVpnServicesDetailsView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindVpnServicesListScreen;
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptionModule;
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptionModule_ProvideBuySubsVMFactory;
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptionVM;
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions;
import com.android.netgeargenie.onecloudresponsepages.BuySubscriptions_MembersInjector;
import com.android.netgeargenie.subscription.CancelSubscriptionModule;
import com.android.netgeargenie.subscription.CancelSubscriptionModule_ProvideCancelSubsVMFactory;
import com.android.netgeargenie.subscription.CancelSubscriptionVM;
import com.android.netgeargenie.subscription.CurrentSubscriptionView;
import com.android.netgeargenie.subscription.CurrentSubscriptionView_MembersInjector;
import com.android.netgeargenie.subscription.DeviceCreditPacksListView;
import com.android.netgeargenie.subscription.DeviceCreditPacksListView_MembersInjector;
import com.android.netgeargenie.subscription.SubscriptionDetailModule;
import com.android.netgeargenie.subscription.SubscriptionDetailModule_ProvideBuySubsVMFactory;
import com.android.netgeargenie.subscription.SubscriptionDetailsView;
import com.android.netgeargenie.subscription.SubscriptionDetailsView_MembersInjector;
import com.android.netgeargenie.subscription.SubscriptionVM;
import com.android.netgeargenie.subscription.icpsubscription.InstantCPSubscriptionVM;
import com.android.netgeargenie.subscription.icpsubscription.InstantCaptivePortalSubscription;
import com.android.netgeargenie.subscription.icpsubscription.InstantCaptivePortalSubscriptionModule;
import com.android.netgeargenie.subscription.icpsubscription.InstantCaptivePortalSubscriptionModule_ProvideICPSubsVMFactory;
import com.android.netgeargenie.subscription.icpsubscription.InstantCaptivePortalSubscription_MembersInjector;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionDetailModule;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionDetailModule_ProvideVPNSubsVMFactory;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionVM;
import com.android.netgeargenie.subscription.vpnsubscription.VpnServicesDetailsView;
import com.android.netgeargenie.subscription.vpnsubscription.VpnServicesDetailsView_MembersInjector;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VPNServiceListModule;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VPNServiceListModule_ProvideVPNSubsVMFactory;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VPNServicesListVM;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VpnServicesListScreen;
import com.android.netgeargenie.subscription.vpnsubscription.vpnservices.VpnServicesListScreen_MembersInjector;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the app. It holds one provider per app-wide binding, and one subcomponent
 * class per screen that builds that screen's view models from the shared Application, DataManager
 * and SchedulerProvider.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {

  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactoryProvider;

  /**
   * Every view model and every DataManager field in the screen subcomponents goes through this
   * provider's get(). Whether screens share one DataManager depends on how this provider is built,
   * not on the subcomponents.
   */
  private Provider<DataManager> dataManager;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactoryProvider;

  /**
   * Passed to every view-model provider method below. Screens see the same schedulers only if this
   * provider returns a single instance.
   */
  private Provider<SchedulerProvider> schedulerProvider;

  private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory>
      devicesFragmentSubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindMyFirebaseMessagingService.MyFirebaseMessagingServiceSubcomponent.Factory>
      myFirebaseMessagingServiceSubcomponentFactoryProvider;

  /**
   * The Application passed to every view-model provider method. It is final, so every subcomponent
   * sees the same instance for the component's lifetime.
   */
  private final Application application;

  /**
   * Injects VpnServicesListScreen. It needs three modules, one per view model the screen receives
   * besides DataManager.
   */
  private final class VpnServicesListScreenSubcomponentImpl
      implements ActivityBuilder_BindVpnServicesListScreen.VpnServicesListScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final VPNServiceListModule vpnServiceListModule;
    private final CancelSubscriptionModule cancelSubscriptionModule;

    /**
     * Nothing here caches the result. Each call runs the module method again with a fresh get() on
     * dataManager and schedulerProvider.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private VPNServicesListVM vpnServicesListVM() {
      return VPNServiceListModule_ProvideVPNSubsVMFactory.provideVPNSubsVM(
          vpnServiceListModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Fills the BaseActivity fields first, then the screen's own fields. This is the
     * supertype-first order Dagger uses for member injection. Keep it if fields are added, in case
     * a subclass setter reads a base field.
     */
    private VpnServicesListScreen injectVpnServicesListScreen(VpnServicesListScreen screen) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          screen, DaggerApplicationComponent.this.dataManager.get());
      // This screen's SupportAccessVM comes from its own SupportAccessModule instance, not one
      // shared with other screens.
      BaseActivity_MembersInjector.injectSupportAccessVM(screen, supportAccessVM());
      // This is a second, separate get() from the one above for the base-class field. The two
      // fields hold the same object only if the provider returns one.
      VpnServicesListScreen_MembersInjector.injectDataManager(
          screen, DaggerApplicationComponent.this.dataManager.get());
      VpnServicesListScreen_MembersInjector.injectVpnServicesListVM(screen, vpnServicesListVM());
      // provided by the enclosing component
      VpnServicesListScreen_MembersInjector.injectCancelSubscriptionVM(screen, cancelSubscriptionVM());
      return screen;
    }

    /**
     * The screen argument is not stored. inject() receives the instance again. Module parameter
     * order differs from field order, but each type appears once, so a swapped argument fails to
     * compile.
     */
    private VpnServicesListScreenSubcomponentImpl(
        VPNServiceListModule vpnServiceListModuleParam,
        SupportAccessModule supportAccessModuleParam,
        CancelSubscriptionModule cancelSubscriptionModuleParam,
        VpnServicesListScreen screen) {
      supportAccessModule = supportAccessModuleParam;
      vpnServiceListModule = vpnServiceListModuleParam;
      cancelSubscriptionModule = cancelSubscriptionModuleParam;
    }

    @Override
    public void inject(VpnServicesListScreen screen) {
      injectVpnServicesListScreen(screen);
    }
  }

  /**
   * Creates a new subcomponent for each screen instance. No module state carries over between two
   * screens.
   */
  private final class VpnServicesListScreenSubcomponentFactory
      implements ActivityBuilder_BindVpnServicesListScreen.VpnServicesListScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindVpnServicesListScreen.VpnServicesListScreenSubcomponent create(
        VpnServicesListScreen screen) {
      // Throws NullPointerException on a null screen before any module is built.
      Preconditions.checkNotNull(screen);
      // Fresh modules on every create(). Arguments follow the constructor's order: VPN list,
      // support access, cancel subscription.
      return new VpnServicesListScreenSubcomponentImpl(
          new VPNServiceListModule(), new SupportAccessModule(), new CancelSubscriptionModule(), screen);
    }
  }

  /**
   * Injects InstantCaptivePortalSubscription. It needs only the support-access and
   * instant-captive-portal modules.
   */
  private final class InstantCaptivePortalSubscriptionSubcomponentImpl
      implements ActivityBuilder_BindInstantCaptivePortalSubscription.InstantCaptivePortalSubscriptionSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final InstantCaptivePortalSubscriptionModule instantCaptivePortalSubscriptionModule;

    /**
     * Built anew on every call from the same app-wide Application, DataManager and
     * SchedulerProvider as the other view models.
     */
    private InstantCPSubscriptionVM instantCPSubscriptionVM() {
      return InstantCaptivePortalSubscriptionModule_ProvideICPSubsVMFactory.provideICPSubsVM(
          instantCaptivePortalSubscriptionModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Base fields go first, then the activity's own DataManager and InstantCPSubscriptionVM. Each
     * DataManager field gets its own get() call.
     */
    private InstantCaptivePortalSubscription injectInstantCaptivePortalSubscription(
        InstantCaptivePortalSubscription subscription) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          subscription, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(subscription, supportAccessVM());
      InstantCaptivePortalSubscription_MembersInjector.injectDataManager(
          subscription, DaggerApplicationComponent.this.dataManager.get());
      InstantCaptivePortalSubscription_MembersInjector.injectInstantCPSubscriptionVM(
          subscription, instantCPSubscriptionVM());
      return subscription;
    }

    /**
     * The subscription argument is kept only to match the factory's signature. Nothing in this
     * class reads it.
     */
    private InstantCaptivePortalSubscriptionSubcomponentImpl(
        InstantCaptivePortalSubscriptionModule instantCaptivePortalSubscriptionModuleParam,
        SupportAccessModule supportAccessModuleParam,
        InstantCaptivePortalSubscription subscription) {
      supportAccessModule = supportAccessModuleParam;
      instantCaptivePortalSubscriptionModule = instantCaptivePortalSubscriptionModuleParam;
    }

    @Override
    public void inject(InstantCaptivePortalSubscription subscription) {
      injectInstantCaptivePortalSubscription(subscription);
    }
  }

  /**
   * One subcomponent per activity instance, with new module objects each time.
   */
  private final class InstantCaptivePortalSubscriptionSubcomponentFactory
      implements ActivityBuilder_BindInstantCaptivePortalSubscription.InstantCaptivePortalSubscriptionSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindInstantCaptivePortalSubscription.InstantCaptivePortalSubscriptionSubcomponent create(
        InstantCaptivePortalSubscription subscription) {
      // A null activity fails here with NullPointerException, before any module is constructed.
      Preconditions.checkNotNull(subscription);
      return new InstantCaptivePortalSubscriptionSubcomponentImpl(
          new InstantCaptivePortalSubscriptionModule(), new SupportAccessModule(), subscription);
    }
  }

  /**
   * Injects VpnServicesDetailsView with DataManager, a SupportAccessVM and a VPNSubscriptionVM.
   */
  private final class VpnServicesDetailsViewSubcomponentImpl
      implements ActivityBuilder_BindVpnServicesDetailsView.VpnServicesDetailsViewSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final VPNSubscriptionDetailModule vpnSubscriptionDetailModule;

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Same provider method as the VPNSubscriptionVM used by the credit-pack and
     * subscription-detail screens. Each screen gets its own call through its own module instance.
     */
    private VPNSubscriptionVM vpnSubscriptionVM() {
      return VPNSubscriptionDetailModule_ProvideVPNSubsVMFactory.provideVPNSubsVM(
          vpnSubscriptionDetailModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Base-class members first, then the view's own. Each view-model method is called once here,
     * so each field receives exactly one instance.
     */
    private VpnServicesDetailsView injectVPNServicesDetailsView(VpnServicesDetailsView view) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          view, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(view, supportAccessVM());
      VpnServicesDetailsView_MembersInjector.injectDataManager(
          view, DaggerApplicationComponent.this.dataManager.get());
      VpnServicesDetailsView_MembersInjector.injectVpnSubscriptionVM(view, vpnSubscriptionVM());
      return view;
    }

    /**
     * The view parameter is unused by this constructor. Order is detail module, then
     * support-access module, and the factory must match it.
     */
    private VpnServicesDetailsViewSubcomponentImpl(
        VPNSubscriptionDetailModule vpnSubscriptionDetailModuleParam,
        SupportAccessModule supportAccessModuleParam,
        VpnServicesDetailsView view) {
      supportAccessModule = supportAccessModuleParam;
      vpnSubscriptionDetailModule = vpnSubscriptionDetailModuleParam;
    }

    @Override
    public void inject(VpnServicesDetailsView view) {
      injectVPNServicesDetailsView(view);
    }
  }

  /**
   * Creates the subcomponent for one VpnServicesDetailsView, with new modules per call.
   */
  private final class VpnServicesDetailsViewSubcomponentFactory
      implements ActivityBuilder_BindVpnServicesDetailsView.VpnServicesDetailsViewSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindVpnServicesDetailsView.VpnServicesDetailsViewSubcomponent create(
        VpnServicesDetailsView view) {
      // Null views are rejected with NullPointerException before modules are built.
      Preconditions.checkNotNull(view);
      return new VpnServicesDetailsViewSubcomponentImpl(
          new VPNSubscriptionDetailModule(), new SupportAccessModule(), view);
    }
  }

  /**
   * The widest screen subcomponent: four modules, one per injected view model. It supplies
   * subscription, cancel-subscription, VPN and support-access view models.
   */
  private final class DeviceCreditPacksListViewSubcomponentImpl
      implements ActivityBuilder_BindDeviceCreditPacksListView.DeviceCreditPacksListViewSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final SubscriptionDetailModule subscriptionDetailModule;
    private final CancelSubscriptionModule cancelSubscriptionModule;
    private final VPNSubscriptionDetailModule vpnSubscriptionDetailModule;

    /**
     * No scoping: every call goes back to the module and pulls fresh values from the shared
     * providers.
     */
    private CancelSubscriptionVM cancelSubscriptionVM() {
      return CancelSubscriptionModule_ProvideCancelSubsVMFactory.provideCancelSubsVM(
          cancelSubscriptionModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SubscriptionVM subscriptionVM() {
      return SubscriptionDetailModule_ProvideBuySubsVMFactory.provideBuySubsVM(
          subscriptionDetailModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private VPNSubscriptionVM vpnSubscriptionVM() {
      return VPNSubscriptionDetailModule_ProvideVPNSubsVMFactory.provideVPNSubsVM(
          vpnSubscriptionDetailModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Base-class members first, then DataManager and the three screen-specific view models. Each
     * view-model method is called exactly once per injection.
     */
    private DeviceCreditPacksListView injectDeviceCreditPacksListView(DeviceCreditPacksListView view) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          view, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(view, supportAccessVM());
      DeviceCreditPacksListView_MembersInjector.injectDataManager(
          view, DaggerApplicationComponent.this.dataManager.get());
      DeviceCreditPacksListView_MembersInjector.injectSubscriptionVM(view, subscriptionVM());
      DeviceCreditPacksListView_MembersInjector.injectCancelSubscriptionVM(view, cancelSubscriptionVM());
      DeviceCreditPacksListView_MembersInjector.injectVpnSubscriptionVM(view, vpnSubscriptionVM());
      return view;
    }

    /**
     * Parameter order here is subscription, VPN, support access, cancel.
     * SubscriptionDetailsViewSubcomponentImpl orders VPN and support access the other way. All
     * four types differ, so a mismatch is a compile error, not a silent swap.
     */
    private DeviceCreditPacksListViewSubcomponentImpl(
        SubscriptionDetailModule subscriptionDetailModuleParam,
        VPNSubscriptionDetailModule vpnSubscriptionDetailModuleParam,
        SupportAccessModule supportAccessModuleParam,
        CancelSubscriptionModule cancelSubscriptionModuleParam,
        DeviceCreditPacksListView view) {
      supportAccessModule = supportAccessModuleParam;
      subscriptionDetailModule = subscriptionDetailModuleParam;
      cancelSubscriptionModule = cancelSubscriptionModuleParam;
      vpnSubscriptionDetailModule = vpnSubscriptionDetailModuleParam;
    }

    @Override
    public void inject(DeviceCreditPacksListView view) {
      injectDeviceCreditPacksListView(view);
    }
  }

  /**
   * One subcomponent per DeviceCreditPacksListView instance. None of the four modules are reused
   * across create() calls.
   */
  private final class DeviceCreditPacksListViewSubcomponentFactory
      implements ActivityBuilder_BindDeviceCreditPacksListView.DeviceCreditPacksListViewSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindDeviceCreditPacksListView.DeviceCreditPacksListViewSubcomponent create(
        DeviceCreditPacksListView view) {
      // Throws NullPointerException on a null view.
      Preconditions.checkNotNull(view);
      return new DeviceCreditPacksListViewSubcomponentImpl(
          new SubscriptionDetailModule(), new VPNSubscriptionDetailModule(), new SupportAccessModule(),
          new CancelSubscriptionModule(), view);
    }
  }

  /**
   * Like the credit-pack subcomponent but without the VPN module. CurrentSubscriptionView gets no
   * VPNSubscriptionVM.
   */
  private final class CurrentSubscriptionViewSubcomponentImpl
      implements ActivityBuilder_BindCurrentSubscriptionView.CurrentSubscriptionViewSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final SubscriptionDetailModule subscriptionDetailModule;
    private final CancelSubscriptionModule cancelSubscriptionModule;

    private CancelSubscriptionVM cancelSubscriptionVM() {
      return CancelSubscriptionModule_ProvideCancelSubsVMFactory.provideCancelSubsVM(
          cancelSubscriptionModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SubscriptionVM subscriptionVM() {
      return SubscriptionDetailModule_ProvideBuySubsVMFactory.provideBuySubsVM(
          subscriptionDetailModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Base fields are set before the view's own DataManager, SubscriptionVM and
     * CancelSubscriptionVM.
     */
    private CurrentSubscriptionView injectCurrentSubscriptionView(CurrentSubscriptionView view) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          view, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(view, supportAccessVM());
      CurrentSubscriptionView_MembersInjector.injectDataManager(
          view, DaggerApplicationComponent.this.dataManager.get());
      CurrentSubscriptionView_MembersInjector.injectSubscriptionVM(view, subscriptionVM());
      CurrentSubscriptionView_MembersInjector.injectCancelSubscriptionVM(view, cancelSubscriptionVM());
      return view;
    }

    /**
     * The view is accepted for the factory signature and not kept.
     */
    private CurrentSubscriptionViewSubcomponentImpl(
        SubscriptionDetailModule subscriptionDetailModuleParam,
        SupportAccessModule supportAccessModuleParam,
        CancelSubscriptionModule cancelSubscriptionModuleParam,
        CurrentSubscriptionView view) {
      supportAccessModule = supportAccessModuleParam;
      subscriptionDetailModule = subscriptionDetailModuleParam;
      cancelSubscriptionModule = cancelSubscriptionModuleParam;
    }

    @Override
    public void inject(CurrentSubscriptionView view) {
      injectCurrentSubscriptionView(view);
    }
  }

  /**
   * Builds three new modules for each CurrentSubscriptionView.
   */
  private final class CurrentSubscriptionViewSubcomponentFactory
      implements ActivityBuilder_BindCurrentSubscriptionView.CurrentSubscriptionViewSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindCurrentSubscriptionView.CurrentSubscriptionViewSubcomponent create(
        CurrentSubscriptionView view) {
      // A null view fails here with NullPointerException.
      Preconditions.checkNotNull(view);
      return new CurrentSubscriptionViewSubcomponentImpl(
          new SubscriptionDetailModule(), new SupportAccessModule(), new CancelSubscriptionModule(), view);
    }
  }

  /**
   * Needs the same four modules as the credit-pack screen, and injects the same set of view models
   * into SubscriptionDetailsView.
   */
  private final class SubscriptionDetailsViewSubcomponentImpl
      implements ActivityBuilder_BindSubscriptionDetailsView.SubscriptionDetailsViewSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final SubscriptionDetailModule subscriptionDetailModule;
    private final CancelSubscriptionModule cancelSubscriptionModule;
    private final VPNSubscriptionDetailModule vpnSubscriptionDetailModule;

    private CancelSubscriptionVM cancelSubscriptionVM() {
      return CancelSubscriptionModule_ProvideCancelSubsVMFactory.provideCancelSubsVM(
          cancelSubscriptionModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SubscriptionVM subscriptionVM() {
      return SubscriptionDetailModule_ProvideBuySubsVMFactory.provideBuySubsVM(
          subscriptionDetailModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private VPNSubscriptionVM vpnSubscriptionVM() {
      return VPNSubscriptionDetailModule_ProvideVPNSubsVMFactory.provideVPNSubsVM(
          vpnSubscriptionDetailModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Base-class fields first, then DataManager and the subscription, cancel and VPN view models,
     * one call each.
     */
    private SubscriptionDetailsView injectSubscriptionDetailsView(SubscriptionDetailsView view) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          view, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(view, supportAccessVM());
      SubscriptionDetailsView_MembersInjector.injectDataManager(
          view, DaggerApplicationComponent.this.dataManager.get());
      SubscriptionDetailsView_MembersInjector.injectSubscriptionVM(view, subscriptionVM());
      SubscriptionDetailsView_MembersInjector.injectCancelSubscriptionVM(view, cancelSubscriptionVM());
      SubscriptionDetailsView_MembersInjector.injectVpnSubscriptionVM(view, vpnSubscriptionVM());
      return view;
    }

    /**
     * Order is subscription, support access, VPN, cancel, which differs from
     * DeviceCreditPacksListViewSubcomponentImpl. Distinct types keep a mismatched factory call
     * from compiling.
     */
    private SubscriptionDetailsViewSubcomponentImpl(
        SubscriptionDetailModule subscriptionDetailModuleParam,
        SupportAccessModule supportAccessModuleParam,
        VPNSubscriptionDetailModule vpnSubscriptionDetailModuleParam,
        CancelSubscriptionModule cancelSubscriptionModuleParam,
        SubscriptionDetailsView view) {
      supportAccessModule = supportAccessModuleParam;
      subscriptionDetailModule = subscriptionDetailModuleParam;
      cancelSubscriptionModule = cancelSubscriptionModuleParam;
      vpnSubscriptionDetailModule = vpnSubscriptionDetailModuleParam;
    }

    @Override
    public void inject(SubscriptionDetailsView view) {
      injectSubscriptionDetailsView(view);
    }
  }

  /**
   * Each SubscriptionDetailsView gets a new subcomponent and new modules.
   */
  private final class SubscriptionDetailsViewSubcomponentFactory
      implements ActivityBuilder_BindSubscriptionDetailsView.SubscriptionDetailsViewSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindSubscriptionDetailsView.SubscriptionDetailsViewSubcomponent create(
        SubscriptionDetailsView view) {
      // Rejects a null view with NullPointerException before building anything.
      Preconditions.checkNotNull(view);
      // Argument order must follow this constructor, not the credit-pack one.
      return new SubscriptionDetailsViewSubcomponentImpl(
          new SubscriptionDetailModule(), new SupportAccessModule(), new VPNSubscriptionDetailModule(),
          new CancelSubscriptionModule(), view);
    }
  }

  /**
   * Injects BuySubscriptions with DataManager, a SupportAccessVM and a BuySubscriptionVM.
   */
  private final class BuySubscriptionsSubcomponentImpl
      implements ActivityBuilder_BindBuySubscriptions.BuySubscriptionsSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final BuySubscriptionModule buySubscriptionModule;

    private BuySubscriptionVM buySubscriptionVM() {
      return BuySubscriptionModule_ProvideBuySubsVMFactory.provideBuySubsVM(
          buySubscriptionModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.dataManager.get(),
          DaggerApplicationComponent.this.schedulerProvider.get());
    }

    /**
     * Base fields first. Unlike the other screens, this one sets its view model before its own
     * DataManager field. Swapping the two matters only if one setter reads the other field.
     */
    private BuySubscriptions injectBuySubscriptions(BuySubscriptions subscriptions) {
      BaseActivity_MembersInjector.injectDataManagerInstance(
          subscriptions, DaggerApplicationComponent.this.dataManager.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(subscriptions, supportAccessVM());
      BuySubscriptions_MembersInjector.injectBuySubscriptionVM(subscriptions, buySubscriptionVM());
      BuySubscriptions_MembersInjector.injectDataManager(
          subscriptions, DaggerApplicationComponent.this.dataManager.get());
      return subscriptions;
    }

    /**
     * The subscriptions argument is not stored. inject() receives the instance again.
     */
    private BuySubscriptionsSubcomponentImpl(
        BuySubscriptionModule buySubscriptionModuleParam,
        SupportAccessModule supportAccessModuleParam,
        BuySubscriptions subscriptions) {
      supportAccessModule = supportAccessModuleParam;
      buySubscriptionModule = buySubscriptionModuleParam;
    }

    /**
     * Discards the returned instance. The caller already holds it, and injection only sets fields
     * on it.
     */
    @Override
    public void inject(BuySubscriptions subscriptions) {
      injectBuySubscriptions(subscriptions);
    }
  }
}
