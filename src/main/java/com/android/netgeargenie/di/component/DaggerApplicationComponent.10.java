package com.android.netgeargenie.di.component;

import android.app.Application;
import com.android.netgeargenie.aporbi.APOrbiVM;
import com.android.netgeargenie.aporbi.APOrbiVMModule;
import com.android.netgeargenie.aporbi.APOrbiVMModule_ProvideAPOrbiVMFactory;
import com.android.netgeargenie.br.BrLegendViewInfo;
import com.android.netgeargenie.br.attcheddevices.Br1000AttachedDeviceDetails;
import com.android.netgeargenie.br.health.BrHealthModule;
import com.android.netgeargenie.br.health.BrHealthModule_ProvideHelathTrafficVMFactory;
import com.android.netgeargenie.br.health.BrHealthVM;
import com.android.netgeargenie.bulkdeployment.scanbrqrcode.NoMacDetected;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.device.securediagnosticsmode.SDMModule;
import com.android.netgeargenie.device.securediagnosticsmode.SDMModule_ProvidesVM$app_prodReleaseFactory;
import com.android.netgeargenie.device.securediagnosticsmode.SecureDiagnosticsModeVM;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAdvanceWirelessSetting;
import com.android.netgeargenie.di.module.ActivityBuilder_BindApOrbiStatistics;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBr1000AttachedDeviceDetails;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBrLegendViewInfoView;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDevicesFragment;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDiagnosticsMode;
import com.android.netgeargenie.di.module.ActivityBuilder_BindInstantVPNManagement;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindNoMacDetected;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPingTestActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindPrInfo;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindTraceRoute;
import com.android.netgeargenie.fragment.DiagnosticsMode;
import com.android.netgeargenie.fragment.DiagnosticsMode_MembersInjector;
import com.android.netgeargenie.pr.PRInfo;
import com.android.netgeargenie.pr.PRInfoModule;
import com.android.netgeargenie.pr.PRInfo_MembersInjector;
import com.android.netgeargenie.pr.PrInfoAndBrInfoModule;
import com.android.netgeargenie.pr.PrInfoAndBrInfoModule_ProvidePrInfoAndBrInfoVMFactory;
import com.android.netgeargenie.pr.PrInfoAndBrInfoVM;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.troubleshoot.DeviceStatusModule;
import com.android.netgeargenie.troubleshoot.DeviceStatusModule_ProvideDeviceStatusViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.troubleshoot.DeviceStatusVM;
import com.android.netgeargenie.troubleshoot.pingtest.PingTestActivity;
import com.android.netgeargenie.troubleshoot.pingtest.PingTestActivityModule;
import com.android.netgeargenie.troubleshoot.pingtest.PingTestActivityModule_ProvidePingTestActivityViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.troubleshoot.pingtest.PingTestActivityVM;
import com.android.netgeargenie.troubleshoot.pingtest.PingTestActivity_MembersInjector;
import com.android.netgeargenie.troubleshoot.traceroute.TraceRoute;
import com.android.netgeargenie.troubleshoot.traceroute.TraceRouteModule;
import com.android.netgeargenie.troubleshoot.traceroute.TraceRouteModule_ProvideTraceRouteViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.troubleshoot.traceroute.TraceRouteVM;
import com.android.netgeargenie.troubleshoot.traceroute.TraceRoute_MembersInjector;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.ApOrbiStatistics;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.vpnmanagement.InstantVPNManagement;
import com.android.netgeargenie.vpnmanagement.InstantVPNManagement_MembersInjector;
import com.android.netgeargenie.wifi.advancewirelesssetting.AdWirelessSettingModule;
import com.android.netgeargenie.wifi.advancewirelesssetting.AdWirelessSettingModule_ProvideAdWirelessSettingModule$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.advancewirelesssetting.AdWirelessSettingVM;
import com.android.netgeargenie.wifi.advancewirelesssetting.AdvanceWirelessSetting;
import com.android.netgeargenie.wifi.advancewirelesssetting.AdvanceWirelessSetting_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root component for the app. Every nested subcomponent is a non-static inner class, so it reads
 * application, dataManager and schedulerProvider from the enclosing instance at inject time rather
 * than copying them when it is built.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    /**
     * Passed unchanged to every view-model provide method below. All view models built through
     * this component share this one Application.
     */
    private final Application application;
    /**
     * Each injection calls get() again instead of holding a DataManager. Whether repeated calls
     * return the same object depends on how this provider was built, not on the subcomponents.
     */
    private Provider<DataManager> dataManager;
    /**
     * Must be assigned before any subcomponent injects. Every VM accessor and two scheduler field
     * injections call get() on it, and a null field fails with a NullPointerException only at that
     * point.
     */
    private Provider<SchedulerProvider> schedulerProvider;
    /**
     * Holding factories behind Provider defers building a subcomponent factory until an activity
     * actually asks for one.
     */
    private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactory;
    private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory> mainDashBoardSubcomponentFactory;
    private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory> introInsightAppSubcomponentFactory;
    private Provider<ActivityBuilder_BindDevicesFragment.DevicesFragmentSubcomponent.Factory> devicesFragmentSubcomponentFactory;

    /**
     * Injects BrLegendViewInfo with only the members it inherits from the base activity: the
     * DataManager and a SupportAccessVM.
     */
    private final class BrLegendViewInfoSubcomponentImpl
            implements ActivityBuilder_BindBrLegendViewInfoView.BrLegendViewInfoSubcomponent {
        private final SupportAccessModule supportAccessModule;

        /**
         * The injected instance is accepted but not stored. Injection works on the instance passed
         * to inject, not on this one.
         */
        private BrLegendViewInfoSubcomponentImpl(SupportAccessModule supportAccessModule,
                                                 BrLegendViewInfo injectorInstance) {
            this.supportAccessModule = supportAccessModule;
        }

        /**
         * Nothing is cached here. Every call goes back through the module's provide method with
         * fresh get() calls on both providers.
         */
        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    application, dataManager.get(), schedulerProvider.get());
        }

        /**
         * Can be called more than once on the same activity. Each call runs the field injection
         * again and assigns newly provided objects.
         */
        @Override
        public void inject(BrLegendViewInfo injectorInstance) {
            injectBrLegendViewInfo(injectorInstance);
        }

        /**
         * Returns its argument so callers can chain, but inject ignores the result.
         */
        private BrLegendViewInfo injectBrLegendViewInfo(BrLegendViewInfo instance) {
            // Base-activity members are set first, so subclass injection below never sees them
            // unset.
            BaseActivity_MembersInjector
                    .injectDataManagerInstance(instance, dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
            return instance;
        }
    }

    /**
     * One factory serves every BrLegendViewInfo launch, and each create builds a separate
     * subcomponent.
     */
    private final class BrLegendViewInfoSubcomponentFactory
            implements ActivityBuilder_BindBrLegendViewInfoView.BrLegendViewInfoSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindBrLegendViewInfoView.BrLegendViewInfoSubcomponent create(BrLegendViewInfo instance) {
            // A null activity is rejected with a NullPointerException here, before any module is
            // built.
            Preconditions.checkNotNull(instance);
            // Each subcomponent gets its own SupportAccessModule, so no module state is shared
            // between two activities or two launches.
            return new BrLegendViewInfoSubcomponentImpl(new SupportAccessModule(), instance);
        }
    }

    /**
     * Same shape as the BrLegendViewInfo subcomponent: only the base-activity DataManager and
     * SupportAccessVM are injected.
     */
    private final class Br1000AttachedDeviceDetailsSubcomponentImpl
            implements ActivityBuilder_BindBr1000AttachedDeviceDetails.Br1000AttachedDeviceDetailsSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private Br1000AttachedDeviceDetailsSubcomponentImpl(SupportAccessModule supportAccessModule,
                                                            Br1000AttachedDeviceDetails injectorInstance) {
            this.supportAccessModule = supportAccessModule;
        }

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    application, dataManager.get(), schedulerProvider.get());
        }

        @Override
        public void inject(Br1000AttachedDeviceDetails injectorInstance) {
            injectBr1000AttachedDeviceDetails(injectorInstance);
        }

        private Br1000AttachedDeviceDetails injectBr1000AttachedDeviceDetails(
                Br1000AttachedDeviceDetails instance) {
            BaseActivity_MembersInjector
                    .injectDataManagerInstance(instance, dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
            return instance;
        }
    }

    /**
     * Creates a new SupportAccessModule per activity instance after the null check, as the other
     * factories do.
     */
    private final class Br1000AttachedDeviceDetailsSubcomponentFactory
            implements ActivityBuilder_BindBr1000AttachedDeviceDetails.Br1000AttachedDeviceDetailsSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindBr1000AttachedDeviceDetails.Br1000AttachedDeviceDetailsSubcomponent create(
                Br1000AttachedDeviceDetails instance) {
            Preconditions.checkNotNull(instance);
            return new Br1000AttachedDeviceDetailsSubcomponentImpl(new SupportAccessModule(), instance);
        }
    }

    /**
     * Same shape as the other base-activity-only subcomponents, applied to NoMacDetected.
     */
    private final class NoMacDetectedSubcomponentImpl
            implements ActivityBuilder_BindNoMacDetected.NoMacDetectedSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private NoMacDetectedSubcomponentImpl(SupportAccessModule supportAccessModule,
                                              NoMacDetected injectorInstance) {
            this.supportAccessModule = supportAccessModule;
        }

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    application, dataManager.get(), schedulerProvider.get());
        }

        @Override
        public void inject(NoMacDetected injectorInstance) {
            injectNoMacDetected(injectorInstance);
        }

        private NoMacDetected injectNoMacDetected(NoMacDetected instance) {
            BaseActivity_MembersInjector
                    .injectDataManagerInstance(instance, dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
            return instance;
        }
    }

    /**
     * Each NoMacDetected instance gets its own subcomponent and its own SupportAccessModule.
     */
    private final class NoMacDetectedSubcomponentFactory
            implements ActivityBuilder_BindNoMacDetected.NoMacDetectedSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindNoMacDetected.NoMacDetectedSubcomponent create(NoMacDetected instance) {
            Preconditions.checkNotNull(instance);
            return new NoMacDetectedSubcomponentImpl(new SupportAccessModule(), instance);
        }
    }

    /**
     * Builds both PRInfo modules at create time. Both are new on each call, so state never carries
     * between PRInfo screens.
     */
    private final class PRInfoSubcomponentFactory implements ActivityBuilder_BindPrInfo.PRInfoSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindPrInfo.PRInfoSubcomponent create(PRInfo instance) {
            Preconditions.checkNotNull(instance);
            // The argument order follows the constructor: PRInfoModule first, then
            // PrInfoAndBrInfoModule.
            return new PRInfoSubcomponentImpl(new PRInfoModule(),
                    new PrInfoAndBrInfoModule(), instance);
        }
    }

    /**
     * Unlike the base-activity subcomponents, this one injects through PRInfo_MembersInjector only
     * and sets no base-activity members.
     */
    private final class PRInfoSubcomponentImpl implements ActivityBuilder_BindPrInfo.PRInfoSubcomponent {
        private final PRInfoModule prInfoModule;
        private final PrInfoAndBrInfoModule prInfoAndBrInfoModule;

        private PRInfoSubcomponentImpl(PRInfoModule prInfoModule,
                                       PrInfoAndBrInfoModule prInfoAndBrInfoModule, PRInfo injectorInstance) {
            this.prInfoModule = prInfoModule;
            this.prInfoAndBrInfoModule = prInfoAndBrInfoModule;
        }

        /**
         * Uses the Application, DataManager and SchedulerProvider shared by the whole component.
         * Only the module is local to this subcomponent.
         */
        private PrInfoAndBrInfoVM prInfoAndBrInfoVM() {
            return PrInfoAndBrInfoModule_ProvidePrInfoAndBrInfoVMFactory.providePrInfoAndBrInfoVM(
                    prInfoAndBrInfoModule, application, dataManager.get(), schedulerProvider.get());
        }

        @Override
        public void inject(PRInfo injectorInstance) {
            injectPRInfo(injectorInstance);
        }

        /**
         * Sets the two view models first and the DataManager last. Each value comes from its own
         * provider or accessor call.
         */
        private PRInfo injectPRInfo(PRInfo instance) {
            PRInfo_MembersInjector.injectPrInfoVM(instance, providePRInfoVM());
            PRInfo_MembersInjector.injectPrInfoAndBrInfoVM(instance, prInfoAndBrInfoVM());
            PRInfo_MembersInjector.injectDataManager(instance, dataManager.get());
            return instance;
        }
    }

    /**
     * InstantVPNManagement needs BrHealthModule next to SupportAccessModule. Both are new per
     * create.
     */
    private final class InstantVPNManagementSubcomponentFactory
            implements ActivityBuilder_BindInstantVPNManagement.InstantVPNManagementSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindInstantVPNManagement.InstantVPNManagementSubcomponent create(
                InstantVPNManagement instance) {
            Preconditions.checkNotNull(instance);
            return new InstantVPNManagementSubcomponentImpl(new BrHealthModule(),
                    new SupportAccessModule(), instance);
        }
    }

    /**
     * Injects both the base-activity members and the InstantVPNManagement-specific BrHealthVM and
     * DataManager.
     */
    private final class InstantVPNManagementSubcomponentImpl
            implements ActivityBuilder_BindInstantVPNManagement.InstantVPNManagementSubcomponent {
        private final BrHealthModule brHealthModule;
        private final SupportAccessModule supportAccessModule;

        private InstantVPNManagementSubcomponentImpl(BrHealthModule brHealthModule,
                                                     SupportAccessModule supportAccessModule, InstantVPNManagement injectorInstance) {
            this.brHealthModule = brHealthModule;
            this.supportAccessModule = supportAccessModule;
        }

        private BrHealthVM brHealthVM() {
            return BrHealthModule_ProvideHelathTrafficVMFactory.provideHelathTrafficVM(brHealthModule,
                    application, dataManager.get(), schedulerProvider.get());
        }

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    application, dataManager.get(), schedulerProvider.get());
        }

        @Override
        public void inject(InstantVPNManagement injectorInstance) {
            injectInstantVPNManagement(injectorInstance);
        }

        /**
         * Base-activity fields come first, then the subclass fields.
         */
        private InstantVPNManagement injectInstantVPNManagement(InstantVPNManagement instance) {
            BaseActivity_MembersInjector
                    .injectDataManagerInstance(instance, dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
            InstantVPNManagement_MembersInjector.injectBrHealthVM(instance, brHealthVM());
            // This is a separate get() from the one used for the base-activity field. The two
            // fields hold the same object only if the provider returns the same instance.
            InstantVPNManagement_MembersInjector.injectDataManager(instance, dataManager.get());
            return instance;
        }
    }

    /**
     * TraceRoute takes three modules. DeviceStatusModule is built here per screen, just as
     * PingTestActivity builds its own.
     */
    private final class TraceRouteSubcomponentFactory
            implements ActivityBuilder_BindTraceRoute.TraceRouteSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindTraceRoute.TraceRouteSubcomponent create(TraceRoute instance) {
            Preconditions.checkNotNull(instance);
            return new TraceRouteSubcomponentImpl(new SupportAccessModule(), new TraceRouteModule(),
                    new DeviceStatusModule(), instance);
        }
    }

    /**
     * Each of the three modules backs exactly one VM accessor below.
     */
    private final class TraceRouteSubcomponentImpl implements ActivityBuilder_BindTraceRoute.TraceRouteSubcomponent {
        private final SupportAccessModule supportAccessModule;
        private final TraceRouteModule traceRouteModule;
        private final DeviceStatusModule deviceStatusModule;

        private TraceRouteSubcomponentImpl(SupportAccessModule supportAccessModule,
                                           TraceRouteModule traceRouteModule, DeviceStatusModule deviceStatusModule,
                                           TraceRoute injectorInstance) {
            this.supportAccessModule = supportAccessModule;
            this.traceRouteModule = traceRouteModule;
            this.deviceStatusModule = deviceStatusModule;
        }

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    application, dataManager.get(), schedulerProvider.get());
        }

        private TraceRouteVM traceRouteVM() {
            return TraceRouteModule_ProvideTraceRouteViewModel$app_prodReleaseFactory
                    .provideTraceRouteViewModel$app_prodRelease(traceRouteModule, application,
                            dataManager.get(), schedulerProvider.get());
        }

        private DeviceStatusVM deviceStatusVM() {
            return DeviceStatusModule_ProvideDeviceStatusViewModel$app_prodReleaseFactory
                    .provideDeviceStatusViewModel$app_prodRelease(deviceStatusModule, application,
                            dataManager.get(), schedulerProvider.get());
        }

        @Override
        public void inject(TraceRoute injectorInstance) {
            injectTraceRoute(injectorInstance);
        }

        /**
         * Order: base-activity members, then the trace-route VM, then the scheduler, then the
         * device-status VM. Each VM accessor makes its own provider calls.
         */
        private TraceRoute injectTraceRoute(TraceRoute instance) {
            BaseActivity_MembersInjector
                    .injectDataManagerInstance(instance, dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
            TraceRoute_MembersInjector.injectTraceRouteVM(instance, traceRouteVM());
            // The activity gets a SchedulerProvider directly as well as through the view models.
            // Whether it is the same instance depends on the provider.
            TraceRoute_MembersInjector.injectScheduleProvider(instance, schedulerProvider.get());
            TraceRoute_MembersInjector.injectDeviceStatusVM(instance, deviceStatusVM());
            return instance;
        }
    }

    /**
     * Mirrors the TraceRoute factory: SupportAccessModule, a screen-specific module, and a fresh
     * DeviceStatusModule.
     */
    private final class PingTestActivitySubcomponentFactory
            implements ActivityBuilder_BindPingTestActivity.PingTestActivitySubcomponent.Factory {
        @Override
        public ActivityBuilder_BindPingTestActivity.PingTestActivitySubcomponent create(PingTestActivity instance) {
            Preconditions.checkNotNull(instance);
            return new PingTestActivitySubcomponentImpl(new SupportAccessModule(),
                    new PingTestActivityModule(), new DeviceStatusModule(), instance);
        }
    }

    /**
     * Shares DeviceStatusVM with TraceRoute by type only. Each subcomponent builds its own through
     * its own DeviceStatusModule.
     */
    private final class PingTestActivitySubcomponentImpl
            implements ActivityBuilder_BindPingTestActivity.PingTestActivitySubcomponent {
        private final SupportAccessModule supportAccessModule;
        private final PingTestActivityModule pingTestActivityModule;
        private final DeviceStatusModule deviceStatusModule;

        private PingTestActivitySubcomponentImpl(SupportAccessModule supportAccessModule,
                                                 PingTestActivityModule pingTestActivityModule, DeviceStatusModule deviceStatusModule,
                                                 PingTestActivity injectorInstance) {
            this.supportAccessModule = supportAccessModule;
            this.pingTestActivityModule = pingTestActivityModule;
            this.deviceStatusModule = deviceStatusModule;
        }

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    application, dataManager.get(), schedulerProvider.get());
        }

        private PingTestActivityVM pingTestActivityVM() {
            return PingTestActivityModule_ProvidePingTestActivityViewModel$app_prodReleaseFactory
                    .providePingTestActivityViewModel$app_prodRelease(pingTestActivityModule,
                            application, dataManager.get(), schedulerProvider.get());
        }

        private DeviceStatusVM deviceStatusVM() {
            return DeviceStatusModule_ProvideDeviceStatusViewModel$app_prodReleaseFactory
                    .provideDeviceStatusViewModel$app_prodRelease(deviceStatusModule, application,
                            dataManager.get(), schedulerProvider.get());
        }

        @Override
        public void inject(PingTestActivity injectorInstance) {
            injectPingTestActivity(injectorInstance);
        }

        /**
         * Same sequence as TraceRoute: base members, then the screen VM, the scheduler, and the
         * device-status VM.
         */
        private PingTestActivity injectPingTestActivity(PingTestActivity instance) {
            BaseActivity_MembersInjector
                    .injectDataManagerInstance(instance, dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
            PingTestActivity_MembersInjector.injectPingTestActivityVM(instance,
                    pingTestActivityVM());
            PingTestActivity_MembersInjector.injectScheduleProvider(instance, schedulerProvider.get());
            PingTestActivity_MembersInjector.injectDeviceStatusVM(instance, deviceStatusVM());
            return instance;
        }
    }

    /**
     * DiagnosticsMode needs only SDMModule, so no SupportAccessModule is built for it.
     */
    private final class DiagnosticsModeSubcomponentFactory
            implements ActivityBuilder_BindDiagnosticsMode.DiagnosticsModeSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindDiagnosticsMode.DiagnosticsModeSubcomponent create(DiagnosticsMode instance) {
            Preconditions.checkNotNull(instance);
            return new DiagnosticsModeSubcomponentImpl(new SDMModule(), instance);
        }
    }

    /**
     * Injects one field only. Nothing from the base activity is set here.
     */
    private final class DiagnosticsModeSubcomponentImpl
            implements ActivityBuilder_BindDiagnosticsMode.DiagnosticsModeSubcomponent {
        private final SDMModule sdmModule;

        private DiagnosticsModeSubcomponentImpl(SDMModule sdmModule,
                                                DiagnosticsMode injectorInstance) {
            this.sdmModule = sdmModule;
        }

        private SecureDiagnosticsModeVM secureDiagnosticsModeVM() {
            return SDMModule_ProvidesVM$app_prodReleaseFactory.providesVM$app_prodRelease(sdmModule, application,
                    dataManager.get(), schedulerProvider.get());
        }

        @Override
        public void inject(DiagnosticsMode injectorInstance) {
            injectDiagnosticsMode(injectorInstance);
        }

        /**
         * SecureDiagnosticsModeVM is the only dependency. DataManager and SchedulerProvider reach
         * it only through the VM's provide method.
         */
        private DiagnosticsMode injectDiagnosticsMode(DiagnosticsMode instance) {
            DiagnosticsMode_MembersInjector.injectDiagnosticsModeVM(instance, secureDiagnosticsModeVM());
            return instance;
        }
    }

    /**
     * Builds SupportAccessModule and AdWirelessSettingModule per screen, after the null check.
     */
    private final class AdvanceWirelessSettingSubcomponentFactory
            implements ActivityBuilder_BindAdvanceWirelessSetting.AdvanceWirelessSettingSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindAdvanceWirelessSetting.AdvanceWirelessSettingSubcomponent create(
                AdvanceWirelessSetting instance) {
            Preconditions.checkNotNull(instance);
            return new AdvanceWirelessSettingSubcomponentImpl(new SupportAccessModule(),
                    new AdWirelessSettingModule(), instance);
        }
    }

    /**
     * Injects the base-activity members plus the subclass's own DataManager and
     * AdWirelessSettingVM.
     */
    private final class AdvanceWirelessSettingSubcomponentImpl
            implements ActivityBuilder_BindAdvanceWirelessSetting.AdvanceWirelessSettingSubcomponent {
        private final SupportAccessModule supportAccessModule;
        private final AdWirelessSettingModule adWirelessSettingModule;

        private AdvanceWirelessSettingSubcomponentImpl(SupportAccessModule supportAccessModule,
                                                       AdWirelessSettingModule adWirelessSettingModule, AdvanceWirelessSetting injectorInstance) {
            this.supportAccessModule = supportAccessModule;
            this.adWirelessSettingModule = adWirelessSettingModule;
        }

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    application, dataManager.get(), schedulerProvider.get());
        }

        private AdWirelessSettingVM adWirelessSettingVM() {
            return AdWirelessSettingModule_ProvideAdWirelessSettingModule$app_prodReleaseFactory
                    .provideAdWirelessSettingModule$app_prodRelease(adWirelessSettingModule, application,
                            dataManager.get(), schedulerProvider.get());
        }

        @Override
        public void inject(AdvanceWirelessSetting injectorInstance) {
            injectAdvanceWirelessSetting(injectorInstance);
        }

        /**
         * The subclass DataManager is set before the VM, the reverse of InstantVPNManagement,
         * where the VM comes first.
         */
        private AdvanceWirelessSetting injectAdvanceWirelessSetting(AdvanceWirelessSetting instance) {
            BaseActivity_MembersInjector
                    .injectDataManagerInstance(instance, dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM());
            // This is another get() separate from the one for the base-activity field above.
            AdvanceWirelessSetting_MembersInjector.injectDataManager(instance, dataManager.get());
            AdvanceWirelessSetting_MembersInjector.injectAdWirelessSettingVM(instance,
                    adWirelessSettingVM());
            return instance;
        }
    }

    /**
     * Holds an APOrbiVMModule and can build an APOrbiVM through the shared application,
     * DataManager and scheduler.
     */
    private final class ApOrbiStatisticsSubcomponentImpl
            implements ActivityBuilder_BindApOrbiStatistics.ApOrbiStatisticsSubcomponent {
        private final APOrbiVMModule apOrbiVMModule;

        private ApOrbiStatisticsSubcomponentImpl(APOrbiVMModule apOrbiVMModule,
                                                 ApOrbiStatistics injectorInstance) {
            this.apOrbiVMModule = apOrbiVMModule;
        }

        /**
         * Every call goes through the module's provide method with fresh provider calls, and
         * nothing is cached between calls.
         */
        private APOrbiVM aPOrbiVM() {
            return APOrbiVMModule_ProvideAPOrbiVMFactory.provideAPOrbiVM(apOrbiVMModule, application,
                    dataManager.get(), schedulerProvider.get());
        }
    }
}
