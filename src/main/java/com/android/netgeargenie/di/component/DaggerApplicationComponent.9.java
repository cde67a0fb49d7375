package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListModule_ProvideDHCPServerListVMFactory;
import com.android.netgeargenie.br.dhcpserver.DHCPServerListVM;
import com.android.netgeargenie.br.health.BRHealthTrafficModule;
import com.android.netgeargenie.br.health.BRHealthTrafficModule_ProvideBrStatisticsVMFactory;
import com.android.netgeargenie.br.health.BrHealthTrafficVM;
import com.android.netgeargenie.br.health.PrIPSecVpnGroupFragment;
import com.android.netgeargenie.br.health.PrIPSecVpnGroupFragment_MembersInjector;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAddEditOrganization;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsAbout;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMhsInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrConnectivityStatus;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrDhcpSeversList;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrGeneral;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrIpsecAndVpn;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrIpsecVpnGroupFragement;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrLedLegendView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrUsage;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrWanIpSettingScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.mhs.MhsInfo;
import com.android.netgeargenie.mhs.MhsInfoModule;
import com.android.netgeargenie.mhs.MhsInfoModule_ProvideMhsInfoVMFactory;
import com.android.netgeargenie.mhs.MhsInfoVM;
import com.android.netgeargenie.mhs.MhsInfo_MembersInjector;
import com.android.netgeargenie.mhs.about.MhsAbout;
import com.android.netgeargenie.pr.PRInfoModule;
import com.android.netgeargenie.pr.PRInfoModule_ProvidePRInfoVMFactory;
import com.android.netgeargenie.pr.PRInfoVM;
import com.android.netgeargenie.pr.PrConnectivityStatus;
import com.android.netgeargenie.pr.PrConnectivityStatus_MembersInjector;
import com.android.netgeargenie.pr.PrDhcpServersList;
import com.android.netgeargenie.pr.PrDhcpServersList_MembersInjector;
import com.android.netgeargenie.pr.PrGeneral;
import com.android.netgeargenie.pr.PrGeneral_MembersInjector;
import com.android.netgeargenie.pr.PrInfoAndBrInfoModule;
import com.android.netgeargenie.pr.PrIpsecAndVpn;
import com.android.netgeargenie.pr.PrIpsecAndVpn_MembersInjector;
import com.android.netgeargenie.pr.PrLedLegendView;
import com.android.netgeargenie.pr.prwanipsettings.PrWanIpSettingScreen;
import com.android.netgeargenie.pr.prwanipsettings.PrWanIpSettingScreen_MembersInjector;
import com.android.netgeargenie.pr.usage.PrUsage;
import com.android.netgeargenie.pr.usage.PrUsageModule;
import com.android.netgeargenie.pr.usage.PrUsageModule_ProvidePrUsageVMFactory;
import com.android.netgeargenie.pr.usage.PrUsageVM;
import com.android.netgeargenie.pr.usage.PrUsage_MembersInjector;
import com.android.netgeargenie.pro.organization.AddEditOrganization;
import com.android.netgeargenie.pro.organization.AddEditOrganization_MembersInjector;
import com.android.netgeargenie.pro.organization.OrganizationListModule;
import com.android.netgeargenie.pro.organization.OrganizationListModule_ProvideOrganizationListVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide component. Each screen gets its own subcomponent, built through a Factory, and
 * every subcomponent reads application, provideDataManagerProvider and provideSchedulerProvider
 * from this outer instance through DaggerApplicationComponent.this.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory> mainDashBoardSubcomponentFactoryProvider;

  /**
   * Every injection below calls get() at the moment it runs. Whether two screens, or two fields of
   * one screen, share a DataManager depends on how this provider is scoped, not on the
   * subcomponents.
   */
  private Provider<DataManager> provideDataManagerProvider;

  private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory> introInsightAppSubcomponentFactoryProvider;

  private Provider<SchedulerProvider> provideSchedulerProvider;

  /**
   * Passed as the first argument after the module to every view model factory call below.
   */
  private final Application application;

  private final class MhsAboutSubcomponentImpl implements ActivityBuilder_BindMhsAbout.MhsAboutSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private MhsAbout injectMhsAbout(MhsAbout instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,
          DaggerApplicationComponent.this.provideDataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
      return instance;
    }

    private MhsAboutSubcomponentImpl(SupportAccessModule supportAccessModule, MhsAbout instance) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(MhsAbout instance) {
      injectMhsAbout(instance);
    }
  }

  private final class MhsAboutSubcomponentFactory implements ActivityBuilder_BindMhsAbout.MhsAboutSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindMhsAbout.MhsAboutSubcomponent create(MhsAbout instance) {
      // A null screen fails here with NullPointerException, before any module is built, so
      // inject() is never reached with null.
      Preconditions.checkNotNull(instance);
      // Each create() builds a new SupportAccessModule, so no module object is shared between two
      // MhsAbout screens.
      return new MhsAboutSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  private final class MhsInfoSubcomponentImpl implements ActivityBuilder_BindMhsInfo.MhsInfoSubcomponent {
    private final MhsInfoModule mhsInfoModule;

    /**
     * Nothing is held in the subcomponent. Each call goes back to the module with the current
     * DataManager and SchedulerProvider, so a second inject() asks the module again.
     */
    private MhsInfoVM createMhsInfoVM() {
      return MhsInfoModule_ProvideMhsInfoVMFactory.provideMhsInfoVM(mhsInfoModule, DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    /**
     * The screen's DataManager field and the view model's DataManager come from two separate get()
     * calls. They are the same object only if the provider hands out one instance.
     */
    private MhsInfo injectMhsInfo(MhsInfo instance) {
      MhsInfo_MembersInjector.injectDataManager(instance, DaggerApplicationComponent.this.provideDataManagerProvider.get());
      MhsInfo_MembersInjector.injectMhsInfoVM(instance, createMhsInfoVM());
      return instance;
    }

    private MhsInfoSubcomponentImpl(MhsInfoModule mhsInfoModule, MhsInfo instance) {
      this.mhsInfoModule = mhsInfoModule;
    }

    @Override
    public void inject(MhsInfo instance) {
      injectMhsInfo(instance);
    }
  }

  private final class MhsInfoSubcomponentFactory implements ActivityBuilder_BindMhsInfo.MhsInfoSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindMhsInfo.MhsInfoSubcomponent create(MhsInfo instance) {
      Preconditions.checkNotNull(instance);
      // Each MhsInfo screen gets its own MhsInfoModule.
      return new MhsInfoSubcomponentImpl(new MhsInfoModule(), instance);
    }
  }

  /**
   * Subcomponent for AddEditOrganization. It needs two modules: SupportAccessModule for the
   * BaseActivity fields and OrganizationListModule for the screen's own view model.
   */
  private final class AddEditOrganizationSubcomponentImpl implements ActivityBuilder_BindAddEditOrganization.AddEditOrganizationSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final OrganizationListModule organizationListModule;

    private Object createOrganizationListVM() {
      return OrganizationListModule_ProvideOrganizationListVMFactory.provideOrganizationListVM(organizationListModule,
          DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
          DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    /**
     * BaseActivity fields are set before the screen's own fields, following the supertype-first
     * order of members injection. DataManager is fetched twice, once for BaseActivity's field and
     * once for AddEditOrganization's field.
     */
    private AddEditOrganization injectAddEditOrganization(AddEditOrganization instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,
          DaggerApplicationComponent.this.provideDataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      AddEditOrganization_MembersInjector.injectMOrganizationViewModel(instance, createOrganizationListVM());
      AddEditOrganization_MembersInjector.injectDataManager(instance,
          DaggerApplicationComponent.this.provideDataManagerProvider.get());
      return instance;
    }

    private AddEditOrganizationSubcomponentImpl(SupportAccessModule supportAccessModule, OrganizationListModule organizationListModule, AddEditOrganization instance) {
      this.supportAccessModule = supportAccessModule;
      this.organizationListModule = organizationListModule;
    }

    @Override
    public void inject(AddEditOrganization instance) {
      injectAddEditOrganization(instance);
    }
  }

  private final class AddEditOrganizationSubcomponentFactory implements ActivityBuilder_BindAddEditOrganization.AddEditOrganizationSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindAddEditOrganization.AddEditOrganizationSubcomponent create(AddEditOrganization instance) {
      Preconditions.checkNotNull(instance);
      // Both modules are new for every screen instance, so two open AddEditOrganization screens
      // never share module state.
      return new AddEditOrganizationSubcomponentImpl(new SupportAccessModule(), new OrganizationListModule(), instance);
    }
  }

  /**
   * Fragment subcomponent. Only the BrHealthTrafficVM is injected; no BaseActivity members are set
   * here.
   */
  private final class PrIPSecVpnGroupFragmentSubcomponentImpl implements ActivityBuilder_BindPrIpsecVpnGroupFragement.PrIPSecVpnGroupFragmentSubcomponent {
    private final BRHealthTrafficModule bRHealthTrafficModule;

    private BrHealthTrafficVM bRHealthTrafficVM() {
      // The view model comes from provideBrStatisticsVM on BRHealthTrafficModule. It is requested
      // again on every inject() call.
      return BRHealthTrafficModule_ProvideBrStatisticsVMFactory.provideBrStatisticsVM(bRHealthTrafficModule,
          DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    private PrIPSecVpnGroupFragment injectPrIPSecVpnGroupFragment(PrIPSecVpnGroupFragment instance) {
      PrIPSecVpnGroupFragment_MembersInjector.injectBrHealthTrafficVM(instance, bRHealthTrafficVM());
      return instance;
    }

    private PrIPSecVpnGroupFragmentSubcomponentImpl(BRHealthTrafficModule bRHealthTrafficModule, PrIPSecVpnGroupFragment instance) {
      this.bRHealthTrafficModule = bRHealthTrafficModule;
    }

    @Override
    public void inject(PrIPSecVpnGroupFragment instance) {
      injectPrIPSecVpnGroupFragment(instance);
    }
  }

  private final class PrIPSecVpnGroupFragmentSubcomponentFactory
      implements ActivityBuilder_BindPrIpsecVpnGroupFragement.PrIPSecVpnGroupFragmentSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPrIpsecVpnGroupFragement.PrIPSecVpnGroupFragmentSubcomponent create(PrIPSecVpnGroupFragment instance) {
      Preconditions.checkNotNull(instance);
      // A new BRHealthTrafficModule is created for every fragment instance passed to create().
      return new PrIPSecVpnGroupFragmentSubcomponentImpl(new BRHealthTrafficModule(), instance);
    }
  }

  /**
   * Subcomponent for PrIpsecAndVpn. PrConnectivityStatus and PrGeneral below follow the same
   * pattern: a SupportAccessVM for the BaseActivity fields and a PRInfoVM for the screen.
   */
  private final class PrIpsecAndVpnSubcomponentImpl implements ActivityBuilder_BindPrIpsecAndVpn.PrIpsecAndVpnSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final PRInfoModule pRInfoModule;

    /**
     * Each of these subcomponents holds its own PRInfoModule. Two of these screens open at once
     * therefore receive their PRInfoVMs from different module objects.
     */
    private PRInfoVM pRInfoVM() {
      return PRInfoModule_ProvidePRInfoVMFactory.providePRInfoVM(pRInfoModule, DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
          DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    /**
     * Base fields first, then the screen's PRInfoVM. Each view model is created at the point it is
     * injected.
     */
    private PrIpsecAndVpn injectPrIpsecAndVpn(PrIpsecAndVpn instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,
          DaggerApplicationComponent.this.provideDataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      PrIpsecAndVpn_MembersInjector.injectPrInfoVM(instance, pRInfoVM());
      return instance;
    }

    private PrIpsecAndVpnSubcomponentImpl(SupportAccessModule supportAccessModule, PRInfoModule pRInfoModule, PrIpsecAndVpn instance) {
      this.supportAccessModule = supportAccessModule;
      this.pRInfoModule = pRInfoModule;
    }

    @Override
    public void inject(PrIpsecAndVpn instance) {
      injectPrIpsecAndVpn(instance);
    }
  }

  private final class PrIpsecAndVpnSubcomponentFactory implements ActivityBuilder_BindPrIpsecAndVpn.PrIpsecAndVpnSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPrIpsecAndVpn.PrIpsecAndVpnSubcomponent create(PrIpsecAndVpn instance) {
      Preconditions.checkNotNull(instance);
      // SupportAccessModule and PRInfoModule are both new per create() call.
      return new PrIpsecAndVpnSubcomponentImpl(new SupportAccessModule(), new PRInfoModule(), instance);
    }
  }

  /**
   * Same shape as PrIpsecAndVpnSubcomponentImpl: a SupportAccessVM for the base fields and a
   * PRInfoVM for the screen.
   */
  private final class PrConnectivityStatusSubcomponentImpl implements ActivityBuilder_BindPrConnectivityStatus.PrConnectivityStatusSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final PRInfoModule pRInfoModule;

    private PRInfoVM pRInfoVM() {
      return PRInfoModule_ProvidePRInfoVMFactory.providePRInfoVM(pRInfoModule, DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
          DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    /**
     * BaseActivity fields are set before PrConnectivityStatus's own PRInfoVM.
     */
    private PrConnectivityStatus injectPrConnectivityStatus(PrConnectivityStatus instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,
          DaggerApplicationComponent.this.provideDataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      PrConnectivityStatus_MembersInjector.injectPrInfoVM(instance, pRInfoVM());
      return instance;
    }

    private PrConnectivityStatusSubcomponentImpl(SupportAccessModule supportAccessModule, PRInfoModule pRInfoModule, PrConnectivityStatus instance) {
      this.supportAccessModule = supportAccessModule;
      this.pRInfoModule = pRInfoModule;
    }

    @Override
    public void inject(PrConnectivityStatus instance) {
      injectPrConnectivityStatus(instance);
    }
  }

  private final class PrConnectivityStatusSubcomponentFactory implements ActivityBuilder_BindPrConnectivityStatus.PrConnectivityStatusSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPrConnectivityStatus.PrConnectivityStatusSubcomponent create(PrConnectivityStatus instance) {
      Preconditions.checkNotNull(instance);
      return new PrConnectivityStatusSubcomponentImpl(new SupportAccessModule(), new PRInfoModule(), instance);
    }
  }

  /**
   * Same shape as the other PRInfo screens: a SupportAccessVM for the base fields and a PRInfoVM
   * for the screen.
   */
  private final class PrGeneralSubcomponentImpl implements ActivityBuilder_BindPrGeneral.PrGeneralSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final PRInfoModule pRInfoModule;

    private PRInfoVM pRInfoVM() {
      return PRInfoModule_ProvidePRInfoVMFactory.providePRInfoVM(pRInfoModule, DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
          DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    /**
     * BaseActivity fields are set before PrGeneral's own PRInfoVM.
     */
    private PrGeneral injectPrGeneral(PrGeneral instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,
          DaggerApplicationComponent.this.provideDataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      PrGeneral_MembersInjector.injectPrInfoVM(instance, pRInfoVM());
      return instance;
    }

    private PrGeneralSubcomponentImpl(SupportAccessModule supportAccessModule, PRInfoModule pRInfoModule, PrGeneral instance) {
      this.supportAccessModule = supportAccessModule;
      this.pRInfoModule = pRInfoModule;
    }

    @Override
    public void inject(PrGeneral instance) {
      injectPrGeneral(instance);
    }
  }

  private final class PrGeneralSubcomponentFactory implements ActivityBuilder_BindPrGeneral.PrGeneralSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPrGeneral.PrGeneralSubcomponent create(PrGeneral instance) {
      Preconditions.checkNotNull(instance);
      return new PrGeneralSubcomponentImpl(new SupportAccessModule(), new PRInfoModule(), instance);
    }
  }

  /**
   * Subcomponent for PrUsage. Only the PrUsageVM is injected; no BaseActivity fields are set here.
   */
  private final class PrUsageSubcomponentImpl implements ActivityBuilder_BindPrUsage.PrUsageSubcomponent {
    private final PrUsageModule prUsageModule;

    private PrUsageVM prUsageVM() {
      return PrUsageModule_ProvidePrUsageVMFactory.providePrUsageVM(prUsageModule, DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    private PrUsageSubcomponentImpl(PrUsageModule prUsageModule, PrUsage instance) {
      this.prUsageModule = prUsageModule;
    }

    /**
     * The PrUsageVM is requested from the module on every inject() call.
     */
    private PrUsage injectPrUsage(PrUsage instance) {
      PrUsage_MembersInjector.injectPrUsageVM(instance, prUsageVM());
      return instance;
    }

    @Override
    public void inject(PrUsage instance) {
      injectPrUsage(instance);
    }
  }

  private final class PrUsageSubcomponentFactory implements ActivityBuilder_BindPrUsage.PrUsageSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPrUsage.PrUsageSubcomponent create(PrUsage instance) {
      Preconditions.checkNotNull(instance);
      // Each PrUsage screen gets its own PrUsageModule.
      return new PrUsageSubcomponentImpl(new PrUsageModule(), instance);
    }
  }

  /**
   * Subcomponent for PrWanIpSettingScreen. Only the PRInfoVM is injected, so no
   * SupportAccessModule is needed.
   */
  private final class PrWanIpSettingScreenSubcomponentImpl implements ActivityBuilder_BindPrWanIpSettingScreen.PrWanIpSettingScreenSubcomponent {
    private final PRInfoModule pRInfoModule;

    private PRInfoVM pRInfoVM() {
      return PRInfoModule_ProvidePRInfoVMFactory.providePRInfoVM(pRInfoModule, DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    private PrWanIpSettingScreenSubcomponentImpl(PRInfoModule pRInfoModule, PrWanIpSettingScreen instance) {
      this.pRInfoModule = pRInfoModule;
    }

    /**
     * The PRInfoVM comes from this subcomponent's own PRInfoModule, not from one shared with the
     * other PRInfo screens.
     */
    private PrWanIpSettingScreen injectPrWanIpSettingScreen(PrWanIpSettingScreen instance) {
      PrWanIpSettingScreen_MembersInjector.injectPrInfoVM(instance, pRInfoVM());
      return instance;
    }

    @Override
    public void inject(PrWanIpSettingScreen instance) {
      injectPrWanIpSettingScreen(instance);
    }
  }

  private final class PrWanIpSettingScreenSubcomponentFactory implements ActivityBuilder_BindPrWanIpSettingScreen.PrWanIpSettingScreenSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPrWanIpSettingScreen.PrWanIpSettingScreenSubcomponent create(PrWanIpSettingScreen instance) {
      Preconditions.checkNotNull(instance);
      // A new PRInfoModule is created for every PrWanIpSettingScreen instance.
      return new PrWanIpSettingScreenSubcomponentImpl(new PRInfoModule(), instance);
    }
  }

  /**
   * Subcomponent for PrDhcpServersList. It uses a SupportAccessVM for the BaseActivity fields and
   * a DHCPServerListVM for the screen.
   */
  private final class PrDhcpServersListSubcomponentImpl implements ActivityBuilder_BindPrDhcpSeversList.PrDhcpServersListSubcomponent {
    private final SupportAccessModule supportAccessModule;
    private final DHCPServerListModule dHCPServerListModule;

    private DHCPServerListVM dHCPServerListVM() {
      return DHCPServerListModule_ProvideDHCPServerListVMFactory.provideDHCPServerListVM(dHCPServerListModule,
          DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
          DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    /**
     * BaseActivity fields are set before the screen's DHCPServerListVM. As in the other screens,
     * DataManager is fetched separately for the base field and for each view model.
     */
    private PrDhcpServersList injectPrDhcpServersList(PrDhcpServersList instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,
          DaggerApplicationComponent.this.provideDataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      PrDhcpServersList_MembersInjector.injectDhcpServerListVM(instance, dHCPServerListVM());
      return instance;
    }

    private PrDhcpServersListSubcomponentImpl(SupportAccessModule supportAccessModule, DHCPServerListModule dHCPServerListModule, PrDhcpServersList instance) {
      this.supportAccessModule = supportAccessModule;
      this.dHCPServerListModule = dHCPServerListModule;
    }

    @Override
    public void inject(PrDhcpServersList instance) {
      injectPrDhcpServersList(instance);
    }
  }

  private final class PrDhcpServersListSubcomponentFactory implements ActivityBuilder_BindPrDhcpSeversList.PrDhcpServersListSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPrDhcpSeversList.PrDhcpServersListSubcomponent create(PrDhcpServersList instance) {
      Preconditions.checkNotNull(instance);
      // Both modules are new per create() call.
      return new PrDhcpServersListSubcomponentImpl(new SupportAccessModule(), new DHCPServerListModule(), instance);
    }
  }

  /**
   * Subcomponent for PrLedLegendView. Only BaseActivity fields are injected; the screen gets no
   * view model of its own.
   */
  private final class PrLedLegendViewSubcomponentImpl implements ActivityBuilder_BindPrLedLegendView.PrLedLegendViewSubcomponent {
    private final SupportAccessModule supportAccessModule;

    private SupportAccessVM createSupportAccessVM() {
      return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
          DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }

    /**
     * Only the DataManager and the SupportAccessVM are set, in the same order as the other screens
     * that extend the base class.
     */
    private PrLedLegendView injectPrLedLegendView(PrLedLegendView instance) {
      BaseActivity_MembersInjector.injectDataManagerInstance(instance,
          DaggerApplicationComponent.this.provideDataManagerProvider.get());
      BaseActivity_MembersInjector.injectSupportAccessVM(instance, createSupportAccessVM());
      return instance;
    }

    private PrLedLegendViewSubcomponentImpl(SupportAccessModule supportAccessModule, PrLedLegendView instance) {
      this.supportAccessModule = supportAccessModule;
    }

    @Override
    public void inject(PrLedLegendView instance) {
      injectPrLedLegendView(instance);
    }
  }

  private final class PrLedLegendViewSubcomponentFactory implements ActivityBuilder_BindPrLedLegendView.PrLedLegendViewSubcomponent.Factory {
    @Override
    public ActivityBuilder_BindPrLedLegendView.PrLedLegendViewSubcomponent create(PrLedLegendView instance) {
      Preconditions.checkNotNull(instance);
      // Each PrLedLegendView screen gets its own SupportAccessModule.
      return new PrLedLegendViewSubcomponentImpl(new SupportAccessModule(), instance);
    }
  }

  /**
   * Holds both PRInfoModule and PrInfoAndBrInfoModule. The PRInfoVM is built from PRInfoModule.
   */
  private final class PRInfoSubcomponentImpl implements ActivityBuilder_BindPrInfo.PRInfoSubcomponent {
    private final PRInfoModule pRInfoModule;
    private final PrInfoAndBrInfoModule prInfoAndBrInfoModule;

    private PRInfoVM pRInfoVM() {
      return PRInfoModule_ProvidePRInfoVMFactory.providePRInfoVM(pRInfoModule, DaggerApplicationComponent.this.application,
          DaggerApplicationComponent.this.provideDataManagerProvider.get(),
          DaggerApplicationComponent.this.provideSchedulerProvider.get());
    }
  }
}
