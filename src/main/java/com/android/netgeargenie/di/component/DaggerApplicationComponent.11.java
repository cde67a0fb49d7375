package com.android.netgeargenie.di.component;

import android.app.Application;
import com.android.netgeargenie.aporbi.APOrbiVMModule;
import com.android.netgeargenie.connectedclientslist.ClientDataScreen;
import com.android.netgeargenie.connectedclientslist.ClientDataScreen_MembersInjector;
import com.android.netgeargenie.connectedclientslist.ClientListModule;
import com.android.netgeargenie.connectedclientslist.ClientListModule_ProvideClientListVM$app_prodReleaseFactory;
import com.android.netgeargenie.connectedclientslist.ClientRoamingHistoryScreen;
import com.android.netgeargenie.connectedclientslist.ClientRoamingHistoryScreen_MembersInjector;
import com.android.netgeargenie.connectedclientslist.ClientsListScreen;
import com.android.netgeargenie.connectedclientslist.ClientsListScreen_MembersInjector;
import com.android.netgeargenie.connectedclientslist.ClientsListVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAdvanceRateSelectionView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAirBridgeActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindApOrbiStatistics;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrAttachedDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindClientDataScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindClientRoamingHistoryScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindClientsListScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindKvrPortalSupportView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMonthlyUsageBilling;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMonthlyUsageBillingHelp;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOpenWebPortalActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalActivity;
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalActivity_MembersInjector;
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalModule;
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalModule_ProvideOpenWebPortalVMFactory;
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalVM;
import com.android.netgeargenie.ssid.SsidVM;
import com.android.netgeargenie.ssid.SsidVmModule;
import com.android.netgeargenie.ssid.SsidVmModule_ProvideSsidVMFactory;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBilling;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingHelp;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingModule;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingModule_ProvideMonthlyUsageBillingVMFactory;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBillingVM;
import com.android.netgeargenie.subscription.monthlyusagebilling.MonthlyUsageBilling_MembersInjector;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.ApOrbiStatistics;
import com.android.netgeargenie.view.ApOrbiStatistics_MembersInjector;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.wifi.AirBridgeActivity;
import com.android.netgeargenie.wifi.AirBridgeActivity_MembersInjector;
import com.android.netgeargenie.wifi.KvrPortalSupport;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateSelection;
import com.android.netgeargenie.wifi.advancerateselection.AdvanceRateSelection_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.Preconditions;

import java.util.Collections;

import javax.inject.Provider;

// Generated component: holds the subcomponent factories and implementations for a group of
// screens and injects their members from the shared modules and the application-level data
// and scheduler providers.
public final class DaggerApplicationComponent implements ApplicationComponent {

  /**
   * This is the context argument for every view-model provider call below. Being final, it is the
   * same Application object for every subcomponent.
   */
  private final Application application;

  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory>
      splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory>
      mainDashBoardSubcomponentFactoryProvider;

  /**
   * The provider fields are not final and no constructor here sets them. They must be assigned
   * before any subcomponent's inject runs. Every inject calls get() on dataManagerProvider and
   * provideSchedulerProvider, and would throw NullPointerException if either were still null.
   */
  private Provider<DataManager> dataManagerProvider;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory>
      introInsightAppSubcomponentFactoryProvider;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  private Provider<ActivityBuilder_BindBrInfo.BRInfoSubcomponent.Factory>
      bRInfoSubcomponentFactoryProvider;

  private Provider<
          ActivityBuilder_BindBrAttachedDevicesFragment.BrAttachedDevicesFragmentSubcomponent.Factory>
      brAttachedDevicesFragmentSubcomponentFactoryProvider;

  private final class ApOrbiStatisticsSubcomponentFactory
      implements ActivityBuilder_BindApOrbiStatistics.ApOrbiStatisticsSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindApOrbiStatistics.ApOrbiStatisticsSubcomponent create(
        ApOrbiStatistics instance) {
      // A null screen is rejected with NullPointerException before any module is built, so a
      // subcomponent is never created without a target.
      Preconditions.checkNotNull(instance);
      // Each create() builds a fresh module, so no module state carries over between two screen
      // instances.
      return new ApOrbiStatisticsSubcomponentImpl(new APOrbiVMModule(), instance);
    }
  }

  private final class ApOrbiStatisticsSubcomponentImpl
      implements ActivityBuilder_BindApOrbiStatistics.ApOrbiStatisticsSubcomponent {
    private final APOrbiVMModule apOrbiVMModule;

    private ApOrbiStatisticsSubcomponentImpl(
        APOrbiVMModule apOrbiVMModuleParam, ApOrbiStatistics instance) {
      this.apOrbiVMModule = apOrbiVMModuleParam;
    }

    /**
     * Only the view model is injected for this screen. It comes from the enclosing component's
     * apOrbiVM(), not from the module this subcomponent stores.
     */
    private ApOrbiStatistics injectApOrbiStatistics(ApOrbiStatistics instance) {
      ApOrbiStatistics_MembersInjector.injectApOrbiVM(instance, DaggerApplicationComponent.this.apOrbiVM());
      return instance;
    }

    @Override
    public void inject(ApOrbiStatistics instance) {
      injectApOrbiStatistics(instance);
    }
  }

  private final class MonthlyUsageBillingHelpSubcomponentFactory
      implements ActivityBuilder_BindMonthlyUsageBillingHelp.MonthlyUsageBillingHelpSubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindMonthlyUsageBillingHelp.MonthlyUsageBillingHelpSubcomponent create(
        MonthlyUsageBillingHelp instance) {
      Preconditions.checkNotNull(instance);
      return new MonthlyUsageBillingHelpSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  private final class MonthlyUsageBillingHelpSubcomponentImpl
      implements ActivityBuilder_BindMonthlyUsageBillingHelp.MonthlyUsageBillingHelpSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private MonthlyUsageBillingHelpSubcomponentImpl(
        SupportAccessModule supportAccessModuleParam, MonthlyUsageBillingHelp instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    /**
     * The result is not kept. Each call runs the module's provider method again with fresh get()
     * results from both providers. Every injection, and every screen, therefore asks for its own
     * SupportAccessVM.
     */
    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          application,
          dataManagerProvider.get(),
          provideSchedulerProvider.get());
    }

    /**
     * BaseActivity members are set before any subclass member, the superclass-first order used
     * throughout this component. Here the screen gets only those base members.
     */
    private MonthlyUsageBillingHelp injectMonthlyUsageBillingHelp(
        MonthlyUsageBillingHelp instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    @Override
    public void inject(MonthlyUsageBillingHelp instance) {
      injectMonthlyUsageBillingHelp(instance);
    }
  }

  private final class MonthlyUsageBillingSubcomponentFactory
      implements ActivityBuilder_BindMonthlyUsageBilling.MonthlyUsageBillingSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindMonthlyUsageBilling.MonthlyUsageBillingSubcomponent create(
        MonthlyUsageBilling instance) {
      // This check throws before the two modules are allocated, so a null screen leaves nothing
      // half-built.
      Preconditions.checkNotNull(instance);
      return new MonthlyUsageBillingSubcomponentImpl(
          new SupportAccessModule(), new MonthlyUsageBillingModule(), instance);
    }
  }

  private final class MonthlyUsageBillingSubcomponentImpl
      implements ActivityBuilder_BindMonthlyUsageBilling.MonthlyUsageBillingSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final MonthlyUsageBillingModule monthlyUsageBillingModule;

    private MonthlyUsageBillingSubcomponentImpl(
        SupportAccessModule supportAccessModuleParam,
        MonthlyUsageBillingModule monthlyUsageBillingModuleParam,
        MonthlyUsageBilling instance) {
      this.supportAccessModule = supportAccessModuleParam;
      this.monthlyUsageBillingModule = monthlyUsageBillingModuleParam;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          application,
          dataManagerProvider.get(),
          provideSchedulerProvider.get());
    }

    /**
     * This uses its own MonthlyUsageBillingModule but the same application, data manager and
     * scheduler sources as the support view model. The two view models differ only in the module
     * that builds them.
     */
    private MonthlyUsageBillingVM monthlyUsageBillingVM() {
      return MonthlyUsageBillingModule_ProvideMonthlyUsageBillingVMFactory
          .provideMonthlyUsageBillingVM(
              monthlyUsageBillingModule,
              application,
              dataManagerProvider.get(),
              provideSchedulerProvider.get());
    }

    /**
     * Two injection steps fill DataManager fields: the base DataManagerInstance and this class's
     * own DataManager. Each takes a separate get() call. They hold one object only if
     * dataManagerProvider returns a shared instance.
     */
    private MonthlyUsageBilling injectMonthlyUsageBilling(MonthlyUsageBilling instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      MonthlyUsageBilling_MembersInjector.injectMonthlyUsageBillingVM(
          instance, monthlyUsageBillingVM());
      // This must stay a get() on the same provider as the base field. Otherwise the two fields
      // could be backed by unrelated data managers.
      MonthlyUsageBilling_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(MonthlyUsageBilling instance) {
      injectMonthlyUsageBilling(instance);
    }
  }

  private final class AdvanceRateSelectionSubcomponentFactory
      implements ActivityBuilder_BindAdvanceRateSelectionView.AdvanceRateSelectionSubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindAdvanceRateSelectionView.AdvanceRateSelectionSubcomponent create(
        AdvanceRateSelection instance) {
      Preconditions.checkNotNull(instance);
      // SupportAccessModule and SsidVmModule are both created per call. SsidVM state is never
      // shared across two AdvanceRateSelection instances through this factory.
      return new AdvanceRateSelectionSubcomponentImpl(
          new SupportAccessModule(), new SsidVmModule(), instance);
    }
  }

  private final class AdvanceRateSelectionSubcomponentImpl
      implements ActivityBuilder_BindAdvanceRateSelectionView.AdvanceRateSelectionSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final SsidVmModule ssidVmModule;

    private AdvanceRateSelectionSubcomponentImpl(
        SupportAccessModule supportAccessModuleParam,
        SsidVmModule ssidVmModuleParam,
        AdvanceRateSelection instance) {
      this.supportAccessModule = supportAccessModuleParam;
      this.ssidVmModule = ssidVmModuleParam;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          application,
          dataManagerProvider.get(),
          provideSchedulerProvider.get());
    }

    private SsidVM ssidVM() {
      return SsidVmModule_ProvideSsidVMFactory.provideSsidVM(
          ssidVmModule, application, dataManagerProvider.get(), provideSchedulerProvider.get());
    }

    /**
     * Each injection builds two view models: SupportAccessVM for the base class, then SsidVM for
     * the rate-selection screen.
     */
    private AdvanceRateSelection injectAdvanceRateSelection(AdvanceRateSelection instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      AdvanceRateSelection_MembersInjector.injectSsidVM(instance, ssidVM());
      return instance;
    }

    @Override
    public void inject(AdvanceRateSelection instance) {
      injectAdvanceRateSelection(instance);
    }
  }

  private final class ClientRoamingHistoryScreenSubcomponentFactory
      implements ActivityBuilder_BindClientRoamingHistoryScreen.ClientRoamingHistoryScreenSubcomponent
          .Factory {
    @Override
    public ActivityBuilder_BindClientRoamingHistoryScreen.ClientRoamingHistoryScreenSubcomponent
        create(ClientRoamingHistoryScreen instance) {
      Preconditions.checkNotNull(instance);
      return new ClientRoamingHistoryScreenSubcomponentImpl(
          new ClientListModule(), new SupportAccessModule(), instance);
    }
  }

  private final class ClientRoamingHistoryScreenSubcomponentImpl
      implements ActivityBuilder_BindClientRoamingHistoryScreen.ClientRoamingHistoryScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final ClientListModule clientListModule;

    /**
     * The constructor takes ClientListModule first, while the fields are assigned support-first.
     * The parameters differ in type, so swapping the arguments at the call site fails to compile
     * rather than mixing modules.
     */
    private ClientRoamingHistoryScreenSubcomponentImpl(
        ClientListModule clientListModuleParam,
        SupportAccessModule supportAccessModuleParam,
        ClientRoamingHistoryScreen instance) {
      this.supportAccessModule = supportAccessModuleParam;
      this.clientListModule = clientListModuleParam;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          application,
          dataManagerProvider.get(),
          provideSchedulerProvider.get());
    }

    /**
     * Each of the three client screens builds its own ClientsListVM through its own
     * ClientListModule. This component never hands one screen's list view model to another.
     */
    private ClientsListVM clientsListVM() {
      return ClientListModule_ProvideClientListVM$app_prodReleaseFactory
          .provideClientListVM$app_prodRelease(
              clientListModule,
              application,
              dataManagerProvider.get(),
              provideSchedulerProvider.get());
    }

    private ClientRoamingHistoryScreen injectClientRoamingHistoryScreen(
        ClientRoamingHistoryScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      // The client view model is injected after the base members, so the base support view model
      // is already in place when this field is set.
      ClientRoamingHistoryScreen_MembersInjector.injectClientsVM(instance, clientsListVM());
      return instance;
    }

    @Override
    public void inject(ClientRoamingHistoryScreen instance) {
      injectClientRoamingHistoryScreen(instance);
    }
  }

  private final class ClientDataScreenSubcomponentFactory
      implements ActivityBuilder_BindClientDataScreen.ClientDataScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindClientDataScreen.ClientDataScreenSubcomponent create(
        ClientDataScreen instance) {
      Preconditions.checkNotNull(instance);
      return new ClientDataScreenSubcomponentImpl(
          new ClientListModule(), new SupportAccessModule(), instance);
    }
  }

  private final class ClientDataScreenSubcomponentImpl
      implements ActivityBuilder_BindClientDataScreen.ClientDataScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final ClientListModule clientListModule;

    private ClientDataScreenSubcomponentImpl(
        ClientListModule clientListModuleParam,
        SupportAccessModule supportAccessModuleParam,
        ClientDataScreen instance) {
      this.supportAccessModule = supportAccessModuleParam;
      this.clientListModule = clientListModuleParam;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          application,
          dataManagerProvider.get(),
          provideSchedulerProvider.get());
    }

    private ClientsListVM clientsListVM() {
      return ClientListModule_ProvideClientListVM$app_prodReleaseFactory
          .provideClientListVM$app_prodRelease(
              clientListModule,
              application,
              dataManagerProvider.get(),
              provideSchedulerProvider.get());
    }

    private ClientDataScreen injectClientDataScreen(ClientDataScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      ClientDataScreen_MembersInjector.injectClientsVM(instance, clientsListVM());
      return instance;
    }

    @Override
    public void inject(ClientDataScreen instance) {
      injectClientDataScreen(instance);
    }
  }

  private final class ClientsListScreenSubcomponentFactory
      implements ActivityBuilder_BindClientsListScreen.ClientsListScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindClientsListScreen.ClientsListScreenSubcomponent create(
        ClientsListScreen instance) {
      Preconditions.checkNotNull(instance);
      return new ClientsListScreenSubcomponentImpl(
          new ClientListModule(), new SupportAccessModule(), instance);
    }
  }

  private final class ClientsListScreenSubcomponentImpl
      implements ActivityBuilder_BindClientsListScreen.ClientsListScreenSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final ClientListModule clientListModule;

    private ClientsListScreenSubcomponentImpl(
        ClientListModule clientListModuleParam,
        SupportAccessModule supportAccessModuleParam,
        ClientsListScreen instance) {
      this.supportAccessModule = supportAccessModuleParam;
      this.clientListModule = clientListModuleParam;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          application,
          dataManagerProvider.get(),
          provideSchedulerProvider.get());
    }

    private ClientsListVM clientsListVM() {
      return ClientListModule_ProvideClientListVM$app_prodReleaseFactory
          .provideClientListVM$app_prodRelease(
              clientListModule,
              application,
              dataManagerProvider.get(),
              provideSchedulerProvider.get());
    }

    private ClientsListScreen injectClientsListScreen(ClientsListScreen instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      // The order matches the other client screens: base members first, then the list view model,
      // then the scheduler.
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      ClientsListScreen_MembersInjector.injectClientsVM(instance, clientsListVM());
      // Only this client screen also receives the SchedulerProvider as a field, besides the one
      // passed into its view models. Both come from separate get() calls on
      // provideSchedulerProvider.
      ClientsListScreen_MembersInjector.injectScheduleProvider(
          instance, provideSchedulerProvider.get());
      return instance;
    }

    @Override
    public void inject(ClientsListScreen instance) {
      injectClientsListScreen(instance);
    }
  }

  private final class KvrPortalSupportSubcomponentFactory
      implements ActivityBuilder_BindKvrPortalSupportView.KvrPortalSupportSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindKvrPortalSupportView.KvrPortalSupportSubcomponent create(
        KvrPortalSupport instance) {
      Preconditions.checkNotNull(instance);
      return new KvrPortalSupportSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  private final class KvrPortalSupportSubcomponentImpl
      implements ActivityBuilder_BindKvrPortalSupportView.KvrPortalSupportSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private KvrPortalSupportSubcomponentImpl(
        SupportAccessModule supportAccessModuleParam, KvrPortalSupport instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          application,
          dataManagerProvider.get(),
          provideSchedulerProvider.get());
    }

    /**
     * This screen gets only the BaseActivity members. No screen-specific view model is bound for
     * it.
     */
    private KvrPortalSupport injectKvrPortalSupport(KvrPortalSupport instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    @Override
    public void inject(KvrPortalSupport instance) {
      injectKvrPortalSupport(instance);
    }
  }

  private final class AirBridgeActivitySubcomponentFactory
      implements ActivityBuilder_BindAirBridgeActivity.AirBridgeActivitySubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAirBridgeActivity.AirBridgeActivitySubcomponent create(
        AirBridgeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AirBridgeActivitySubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  private final class AirBridgeActivitySubcomponentImpl
      implements ActivityBuilder_BindAirBridgeActivity.AirBridgeActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private AirBridgeActivitySubcomponentImpl(
        SupportAccessModule supportAccessModuleParam, AirBridgeActivity instance) {
      this.supportAccessModule = supportAccessModuleParam;
    }

    /**
     * A new dispatching injector is built on each call. It combines the component-wide
     * injector-factory map with an empty string-keyed map, so fragments are matched only by their
     * class key.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
        dispatchingFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newInstance(
          DaggerApplicationComponent.this.injectorFactoryMap(), Collections.emptyMap());
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          application,
          dataManagerProvider.get(),
          provideSchedulerProvider.get());
    }

    private AirBridgeActivity injectAirBridgeActivity(AirBridgeActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      // The fragment injectors are set after the base members. The androidx injector is created
      // for this injection, while the framework one is taken from the enclosing component.
      AirBridgeActivity_MembersInjector.injectSupportFragmentInjector(
          instance, dispatchingFragmentInjector());
      AirBridgeActivity_MembersInjector.injectFrameworkFragmentInjector(
          instance, DaggerApplicationComponent.this.frameworkFragmentInjector());
      return instance;
    }

    @Override
    public void inject(AirBridgeActivity instance) {
      injectAirBridgeActivity(instance);
    }
  }

  private final class OpenWebPortalActivitySubcomponentImpl
      implements ActivityBuilder_BindOpenWebPortalActivity.OpenWebPortalActivitySubcomponent {
    private final SupportAccessModule supportAccessModule;

    private final OpenWebPortalModule openWebPortalModule;

    /**
     * This is built from an OpenWebPortalModule and a SupportAccessModule. Both view models draw
     * on the same application, data manager and scheduler providers.
     */
    private OpenWebPortalActivitySubcomponentImpl(
        OpenWebPortalModule openWebPortalModuleParam,
        SupportAccessModule supportAccessModuleParam,
        OpenWebPortalActivity instance) {
      this.supportAccessModule = supportAccessModuleParam;
      this.openWebPortalModule = openWebPortalModuleParam;
    }

    private SupportAccessVM supportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(
          supportAccessModule,
          application,
          dataManagerProvider.get(),
          provideSchedulerProvider.get());
    }

    private OpenWebPortalVM openWebPortalVM() {
      return OpenWebPortalModule_ProvideOpenWebPortalVMFactory.provideOpenWebPortalVM(
          openWebPortalModule,
          application,
          dataManagerProvider.get(),
          provideSchedulerProvider.get());
    }

    private OpenWebPortalActivity injectOpenWebPortalActivity(OpenWebPortalActivity instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      // As in MonthlyUsageBilling, the screen's own DataManager field is filled by a separate
      // get() after its view model. It shares one object with the base field only if the provider
      // returns one.
      OpenWebPortalActivity_MembersInjector.injectOpenWebPortalVM(instance, openWebPortalVM());
      OpenWebPortalActivity_MembersInjector.injectDataManager(instance, dataManagerProvider.get());
      return instance;
    }

    @Override
    public void inject(OpenWebPortalActivity instance) {
      injectOpenWebPortalActivity(instance);
    }
  }
}
