package com.android.netgeargenie.di.component;
import android.app.Application;
import com.android.netgeargenie.bulkdeployment.setupinprogress.BulkAddSetupInProgress;
import com.android.netgeargenie.bulkdeployment.setupinprogress.SetupInProgressDetailsScreen;
import com.android.netgeargenie.bulkdeployment.setupinprogress.SetupInProgressDetailsScreen_MembersInjector;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.di.module.ActivityBuilder_BindAbManagementSsidPassword;
import com.android.netgeargenie.di.module.ActivityBuilder_BindBulkAddSetupInProgress;
import com.android.netgeargenie.di.module.ActivityBuilder_BindDashbaordActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIntroInsightAppActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIpAclAccessManagementScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindIpaclActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindLoadBalancingScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindManageNotificationAdv;
import com.android.netgeargenie.di.module.ActivityBuilder_BindMulticastToUnicastScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindOpenWebPortalActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSetupInProgressDetailsScreen;
import com.android.netgeargenie.di.module.ActivityBuilder_BindShowIMCapable;
import com.android.netgeargenie.di.module.ActivityBuilder_BindSplashActivity;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWhatsNewInInsight;
import com.android.netgeargenie.di.module.ActivityBuilder_BindWhatsNewScreen;
import com.android.netgeargenie.insightwhatsnew.WhatsNewApiVM;
import com.android.netgeargenie.insightwhatsnew.WhatsNewInInsight;
import com.android.netgeargenie.insightwhatsnew.WhatsNewModule;
import com.android.netgeargenie.insightwhatsnew.WhatsNewModule_ProvideWhatsNewApiVM$app_prodReleaseFactory;
import com.android.netgeargenie.insightwhatsnew.WhatsNewScreen;
import com.android.netgeargenie.insightwhatsnew.WhatsNewScreen_MembersInjector;
import com.android.netgeargenie.notifications.notificationfiltering.ManageNotificationsAdv;
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalActivity;
import com.android.netgeargenie.onecloudresponsepages.OpenWebPortalModule;
import com.android.netgeargenie.samrtproswitches.ShowIMCapable;
import com.android.netgeargenie.supportaccess.SupportAccessModule;
import com.android.netgeargenie.supportaccess.SupportAccessModule_ProvideSupportAccessVMFactory;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.utils.rx.SchedulerProvider;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.view.IPACLActivity;
import com.android.netgeargenie.view.IpAclAccessManagementScreen;
import com.android.netgeargenie.wifi.airbridge.ABManagementSSIDPassword;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancing;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancingModule;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancingModule_ProvideLoadBalancingModel$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancingVM;
import com.android.netgeargenie.wifi.loadbalancing.LoadBalancing_MembersInjector;
import com.android.netgeargenie.wifi.multicast2unicast.MulticastToUnicast;
import com.android.netgeargenie.wifi.multicast2unicast.MulticastToUnicastModule;
import com.android.netgeargenie.wifi.multicast2unicast.MulticastToUnicastModule_ProvideMtoUViewModel$app_prodReleaseFactory;
import com.android.netgeargenie.wifi.multicast2unicast.MulticastToUnicastVM;
import com.android.netgeargenie.wifi.multicast2unicast.MulticastToUnicast_MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-level graph. Each screen has a factory and an implementation. The factory makes a
 * subcomponent for one activity instance, and the implementation fills that activity's fields.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
    private Provider<ActivityBuilder_BindSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;
    private Provider<ActivityBuilder_BindDashbaordActivity.MainDashBoardSubcomponent.Factory> mainDashBoardSubcomponentFactoryProvider;
    /**
     * This is read through get() at each injection, not held as a value. It must be assigned
     * before the first subcomponent injects a screen, or get() is called on a null field.
     */
    private Provider<DataManager> dataManager;
    private Provider<ActivityBuilder_BindIntroInsightAppActivity.IntroInsightAppSubcomponent.Factory> introInsightAppSubcomponentFactoryProvider;
    /**
     * The same rule as the data manager applies. Each view model provider call asks it for a
     * scheduler at injection time.
     */
    private Provider<SchedulerProvider> schedulerProvider;
    /**
     * This is passed as-is into every view model provider method in the nested classes. No
     * subcomponent gets an Application of its own.
     */
    private final Application application;

    /**
     * Builds a portal activity subcomponent. The support access module is included because every
     * screen here also gets base class members.
     */
    private final class OpenWebPortalSubcomponentFactory
            implements ActivityBuilder_BindOpenWebPortalActivity.OpenWebPortalActivitySubcomponent.Factory {
        @Override
        public ActivityBuilder_BindOpenWebPortalActivity.OpenWebPortalActivitySubcomponent create(OpenWebPortalActivity openWebPortalActivity) {
            // Dagger's checkNotNull throws NullPointerException for a null activity, so no module
            // is created for a missing screen.
            Preconditions.checkNotNull(openWebPortalActivity);
            // A new module pair is made on every call, so module state is never shared between two
            // screens or two launches of the same screen.
            return new OpenWebPortalActivitySubcomponentImpl(new OpenWebPortalModule(), new SupportAccessModule(), openWebPortalActivity);
        }
    }

    /**
     * Subcomponent for the multicast to unicast screen. It keeps its two modules for its own
     * lifetime and builds view models from them at each injection.
     */
    private final class MulticastToUnicastSubcomponentImpl implements ActivityBuilder_BindMulticastToUnicastScreen.MulticastToUnicastSubcomponent {
        private final SupportAccessModule supportAccessModule;
        private final MulticastToUnicastModule multicastToUnicastModule;

        /**
         * Every call goes back to the module with the application, a fresh get() on the data
         * manager provider and one on the scheduler provider. Nothing is cached, so two calls mean
         * two provider invocations.
         */
        private MulticastToUnicastVM multicastToUnicastVM() {
            return MulticastToUnicastModule_ProvideMtoUViewModel$app_prodReleaseFactory.provideMtoUViewModel$app_prodRelease(multicastToUnicastModule,
                    DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManager.get(),
                    DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * The support view model is built per call from the module this subcomponent was created
         * with. Each injected screen gets the result of its own provider call.
         */
        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManager.get(),
                    DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * Base class members go in first, then the screen's own. Every implementation in this
         * class keeps that order.
         */
        private MulticastToUnicast injectMulticastToUnicast(MulticastToUnicast multicastToUnicast) {
            BaseActivity_MembersInjector.injectDataManagerInstance(multicastToUnicast,
                    DaggerApplicationComponent.this.dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(multicastToUnicast, supportAccessVM());
            // The screen's view model is built only now, after the base class fields are set.
            // Nothing in this subcomponent keeps it, so every inject call builds a new one.
            MulticastToUnicast_MembersInjector.injectMulticastToUnicastVM(multicastToUnicast, multicastToUnicastVM());
            // The data manager provider is asked again here instead of reusing the value given to
            // the base class. Both fields hold the same object only if that provider hands out one
            // shared instance.
            MulticastToUnicast_MembersInjector.injectDataManager(multicastToUnicast,
                    DaggerApplicationComponent.this.dataManager.get());
            return multicastToUnicast;
        }

        /**
         * The parameter order is module, support module, activity, which is not the order of the
         * load balancing constructor. The factory below must match it, and the distinct types turn
         * a swap into a type error.
         */
        private MulticastToUnicastSubcomponentImpl(MulticastToUnicastModule multicastToUnicastModule, SupportAccessModule supportAccessModule, MulticastToUnicast multicastToUnicast) {
            this.supportAccessModule = supportAccessModule;
            this.multicastToUnicastModule = multicastToUnicastModule;
        }

        /**
         * This entry point returns nothing. The screen passed in is filled in place.
         */
        @Override
        public void inject(MulticastToUnicast multicastToUnicast) {
            injectMulticastToUnicast(multicastToUnicast);
        }
    }

    /**
     * Makes one multicast subcomponent per activity, each with its own fresh modules.
     */
    private final class MulticastToUnicastSubcomponentFactory
            implements ActivityBuilder_BindMulticastToUnicastScreen.MulticastToUnicastSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindMulticastToUnicastScreen.MulticastToUnicastSubcomponent create(MulticastToUnicast multicastToUnicast) {
            // A null screen fails here, before any module is made.
            Preconditions.checkNotNull(multicastToUnicast);
            // The arguments follow the constructor's order: multicast module, support module,
            // screen.
            return new MulticastToUnicastSubcomponentImpl(new MulticastToUnicastModule(), new SupportAccessModule(), multicastToUnicast);
        }
    }

    /**
     * Subcomponent for the load balancing screen. Its shape matches the multicast one, except for
     * its view model and constructor order.
     */
    private final class LoadBalancingSubcomponentImpl implements ActivityBuilder_BindLoadBalancingScreen.LoadBalancingSubcomponent {
        private final SupportAccessModule supportAccessModule;
        private final LoadBalancingModule loadBalancingModule;

        /**
         * This view model is rebuilt on every call from the held module and the shared
         * application-level providers.
         */
        private LoadBalancingVM loadBalancingVM() {
            return LoadBalancingModule_ProvideLoadBalancingModel$app_prodReleaseFactory.provideLoadBalancingModel$app_prodRelease(loadBalancingModule,
                    DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManager.get(),
                    DaggerApplicationComponent.this.schedulerProvider.get());
        }

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManager.get(),
                    DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * The base class fields go in first, then the data manager and view model declared by the
         * screen itself.
         */
        private LoadBalancing injectLoadBalancing(LoadBalancing loadBalancing) {
            BaseActivity_MembersInjector.injectDataManagerInstance(loadBalancing,
                    DaggerApplicationComponent.this.dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(loadBalancing, supportAccessVM());
            LoadBalancing_MembersInjector.injectDataManager(loadBalancing,
                    DaggerApplicationComponent.this.dataManager.get());
            // Here the data manager is set before the view model, the reverse of the multicast
            // screen. If one setter is ever made to read the other field, check this order.
            LoadBalancing_MembersInjector.injectLoadBalancingVM(loadBalancing, loadBalancingVM());
            return loadBalancing;
        }

        /**
         * The support module comes first here, the reverse of the multicast constructor, and the
         * factory passes them in this order.
         */
        private LoadBalancingSubcomponentImpl(SupportAccessModule supportAccessModule, LoadBalancingModule loadBalancingModule, LoadBalancing loadBalancing) {
            this.supportAccessModule = supportAccessModule;
            this.loadBalancingModule = loadBalancingModule;
        }

        @Override
        public void inject(LoadBalancing loadBalancing) {
            injectLoadBalancing(loadBalancing);
        }
    }

    /**
     * Makes one load balancing subcomponent per activity.
     */
    private final class LoadBalancingSubcomponentFactory implements ActivityBuilder_BindLoadBalancingScreen.LoadBalancingSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindLoadBalancingScreen.LoadBalancingSubcomponent create(LoadBalancing loadBalancing) {
            Preconditions.checkNotNull(loadBalancing);
            // The support module is passed first to match the constructor.
            return new LoadBalancingSubcomponentImpl(new SupportAccessModule(), new LoadBalancingModule(), loadBalancing);
        }
    }

    /**
     * Screens like this one receive only base class members, so the subcomponent keeps just the
     * support access module.
     */
    private final class WhatsNewInInsightSubcomponentImpl implements ActivityBuilder_BindWhatsNewInInsight.WhatsNewInInsightSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManager.get(),
                    DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * Only the two base class fields are set. This screen has nothing of its own to inject.
         */
        private WhatsNewInInsight injectWhatsNewInInsight(WhatsNewInInsight whatsNewInInsight) {
            BaseActivity_MembersInjector.injectDataManagerInstance(whatsNewInInsight,
                    DaggerApplicationComponent.this.dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(whatsNewInInsight, supportAccessVM());
            return whatsNewInInsight;
        }

        private WhatsNewInInsightSubcomponentImpl(SupportAccessModule supportAccessModule, WhatsNewInInsight whatsNewInInsight) {
            this.supportAccessModule = supportAccessModule;
        }

        @Override
        public void inject(WhatsNewInInsight whatsNewInInsight) {
            injectWhatsNewInInsight(whatsNewInInsight);
        }
    }

    /**
     * A null screen is rejected before the support module is made.
     */
    private final class WhatsNewInInsightSubcomponentFactory implements ActivityBuilder_BindWhatsNewInInsight.WhatsNewInInsightSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindWhatsNewInInsight.WhatsNewInInsightSubcomponent create(WhatsNewInInsight whatsNewInInsight) {
            Preconditions.checkNotNull(whatsNewInInsight);
            return new WhatsNewInInsightSubcomponentImpl(new SupportAccessModule(), whatsNewInInsight);
        }
    }

    /**
     * Subcomponent for the what's new screen. It holds the support module and the module that
     * builds the screen's API view model.
     */
    private final class WhatsNewScreenSubcomponentImpl implements ActivityBuilder_BindWhatsNewScreen.WhatsNewScreenSubcomponent {
        private final SupportAccessModule supportAccessModule;
        private final WhatsNewModule whatsNewModule;

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManager.get(),
                    DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * This view model is built fresh per call with the same three shared inputs as the support
         * view model.
         */
        private WhatsNewApiVM whatsNewApiVM() {
            return WhatsNewModule_ProvideWhatsNewApiVM$app_prodReleaseFactory.provideWhatsNewApiVM$app_prodRelease(whatsNewModule,
                    DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManager.get(),
                    DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * The base class fields are set first. The API view model is set before the screen's own
         * data manager.
         */
        private WhatsNewScreen injectWhatsNewScreen(WhatsNewScreen whatsNewScreen) {
            BaseActivity_MembersInjector.injectDataManagerInstance(whatsNewScreen,
                    DaggerApplicationComponent.this.dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(whatsNewScreen, supportAccessVM());
            // Each injection gets a new API view model, because the provider method is called here
            // rather than cached.
            WhatsNewScreen_MembersInjector.injectWhatsNewApiVM(whatsNewScreen, whatsNewApiVM());
            WhatsNewScreen_MembersInjector.injectDataManager(whatsNewScreen,
                    DaggerApplicationComponent.this.dataManager.get());
            return whatsNewScreen;
        }

        private WhatsNewScreenSubcomponentImpl(SupportAccessModule supportAccessModule, WhatsNewModule whatsNewModule, WhatsNewScreen whatsNewScreen) {
            this.supportAccessModule = supportAccessModule;
            this.whatsNewModule = whatsNewModule;
        }

        @Override
        public void inject(WhatsNewScreen whatsNewScreen) {
            injectWhatsNewScreen(whatsNewScreen);
        }
    }

    /**
     * Makes one what's new subcomponent per activity with fresh modules.
     */
    private final class WhatsNewScreenSubcomponentFactory implements ActivityBuilder_BindWhatsNewScreen.WhatsNewScreenSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindWhatsNewScreen.WhatsNewScreenSubcomponent create(WhatsNewScreen whatsNewScreen) {
            Preconditions.checkNotNull(whatsNewScreen);
            // The support module comes before the what's new module, as the constructor expects.
            return new WhatsNewScreenSubcomponentImpl(new SupportAccessModule(), new WhatsNewModule(), whatsNewScreen);
        }
    }

    /**
     * This screen gets only base class members, so a single support module is enough.
     */
    private final class ABManagementSSIDPasswordSubcomponentImpl implements ActivityBuilder_BindAbManagementSsidPassword.ABManagementSSIDPasswordSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManager.get(),
                    DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * Sets the data manager and support view model on the screen and returns the same
         * instance.
         */
        private ABManagementSSIDPassword injectABManagementSSIDPassword(ABManagementSSIDPassword abManagementSSIDPassword) {
            BaseActivity_MembersInjector.injectDataManagerInstance(abManagementSSIDPassword,
                    DaggerApplicationComponent.this.dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(abManagementSSIDPassword, supportAccessVM());
            return abManagementSSIDPassword;
        }

        private ABManagementSSIDPasswordSubcomponentImpl(SupportAccessModule supportAccessModule, ABManagementSSIDPassword abManagementSSIDPassword) {
            this.supportAccessModule = supportAccessModule;
        }

        @Override
        public void inject(ABManagementSSIDPassword abManagementSSIDPassword) {
            injectABManagementSSIDPassword(abManagementSSIDPassword);
        }
    }

    /**
     * Makes one subcomponent per activity. A null activity fails in checkNotNull.
     */
    private final class ABManagementSSIDPasswordSubcomponentFactory
            implements ActivityBuilder_BindAbManagementSsidPassword.ABManagementSSIDPasswordSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindAbManagementSsidPassword.ABManagementSSIDPasswordSubcomponent create(ABManagementSSIDPassword abManagementSSIDPassword) {
            Preconditions.checkNotNull(abManagementSSIDPassword);
            return new ABManagementSSIDPasswordSubcomponentImpl(new SupportAccessModule(), abManagementSSIDPassword);
        }
    }

    /**
     * The setup details screen adds its own data manager field on top of the base class members.
     */
    private final class SetupInProgressDetailsScreenSubcomponentImpl
            implements ActivityBuilder_BindSetupInProgressDetailsScreen.SetupInProgressDetailsScreenSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManager.get(),
                    DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * The data manager provider is asked twice, once for the base class field and once for the
         * screen's field. Whether both get one object depends on that provider.
         */
        private SetupInProgressDetailsScreen injectSetupInProgressDetailsScreen(SetupInProgressDetailsScreen setupInProgressDetailsScreen) {
            BaseActivity_MembersInjector.injectDataManagerInstance(setupInProgressDetailsScreen,
                    DaggerApplicationComponent.this.dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(setupInProgressDetailsScreen, supportAccessVM());
            SetupInProgressDetailsScreen_MembersInjector.injectDataManager(setupInProgressDetailsScreen,
                    DaggerApplicationComponent.this.dataManager.get());
            return setupInProgressDetailsScreen;
        }

        private SetupInProgressDetailsScreenSubcomponentImpl(SupportAccessModule supportAccessModule, SetupInProgressDetailsScreen setupInProgressDetailsScreen) {
            this.supportAccessModule = supportAccessModule;
        }

        @Override
        public void inject(SetupInProgressDetailsScreen setupInProgressDetailsScreen) {
            injectSetupInProgressDetailsScreen(setupInProgressDetailsScreen);
        }
    }

    /**
     * Makes one setup details subcomponent per activity with a fresh support module.
     */
    private final class SetupInProgressDetailsScreenSubcomponentFactory
            implements ActivityBuilder_BindSetupInProgressDetailsScreen.SetupInProgressDetailsScreenSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindSetupInProgressDetailsScreen.SetupInProgressDetailsScreenSubcomponent create(SetupInProgressDetailsScreen setupInProgressDetailsScreen) {
            Preconditions.checkNotNull(setupInProgressDetailsScreen);
            return new SetupInProgressDetailsScreenSubcomponentImpl(new SupportAccessModule(), setupInProgressDetailsScreen);
        }
    }

    /**
     * This screen gets base class members only.
     */
    private final class BulkAddSetupInProgressSubcomponentImpl implements ActivityBuilder_BindBulkAddSetupInProgress.BulkAddSetupInProgressSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManager.get(),
                    DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * Only the two base class fields are filled. The returned object is the argument itself.
         */
        private BulkAddSetupInProgress injectBulkAddSetupInProgress(BulkAddSetupInProgress bulkAddSetupInProgress) {
            BaseActivity_MembersInjector.injectDataManagerInstance(bulkAddSetupInProgress,
                    DaggerApplicationComponent.this.dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(bulkAddSetupInProgress, supportAccessVM());
            return bulkAddSetupInProgress;
        }

        private BulkAddSetupInProgressSubcomponentImpl(SupportAccessModule supportAccessModule, BulkAddSetupInProgress bulkAddSetupInProgress) {
            this.supportAccessModule = supportAccessModule;
        }

        @Override
        public void inject(BulkAddSetupInProgress bulkAddSetupInProgress) {
            injectBulkAddSetupInProgress(bulkAddSetupInProgress);
        }
    }

    /**
     * A null activity is rejected before the subcomponent is built.
     */
    private final class BulkAddSetupInProgressSubcomponentFactory
            implements ActivityBuilder_BindBulkAddSetupInProgress.BulkAddSetupInProgressSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindBulkAddSetupInProgress.BulkAddSetupInProgressSubcomponent create(BulkAddSetupInProgress bulkAddSetupInProgress) {
            Preconditions.checkNotNull(bulkAddSetupInProgress);
            return new BulkAddSetupInProgressSubcomponentImpl(new SupportAccessModule(), bulkAddSetupInProgress);
        }
    }

    /**
     * This screen gets base class members only.
     */
    private final class ShowIMCapableSubcomponentImpl implements ActivityBuilder_BindShowIMCapable.ShowIMCapableSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManager.get(),
                    DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * Sets the data manager, then the support view model, built fresh for this call.
         */
        private ShowIMCapable injectShowIMCapable(ShowIMCapable showIMCapable) {
            BaseActivity_MembersInjector.injectDataManagerInstance(showIMCapable,
                    DaggerApplicationComponent.this.dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(showIMCapable, supportAccessVM());
            return showIMCapable;
        }

        private ShowIMCapableSubcomponentImpl(SupportAccessModule supportAccessModule, ShowIMCapable showIMCapable) {
            this.supportAccessModule = supportAccessModule;
        }

        @Override
        public void inject(ShowIMCapable showIMCapable) {
            injectShowIMCapable(showIMCapable);
        }
    }

    /**
     * Makes one subcomponent per activity. A null activity throws NullPointerException.
     */
    private final class ShowIMCapableSubcomponentFactory implements ActivityBuilder_BindShowIMCapable.ShowIMCapableSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindShowIMCapable.ShowIMCapableSubcomponent create(ShowIMCapable showIMCapable) {
            Preconditions.checkNotNull(showIMCapable);
            return new ShowIMCapableSubcomponentImpl(new SupportAccessModule(), showIMCapable);
        }
    }

    /**
     * The notification screen gets base class members only.
     */
    private final class ManageNotificationsAdvSubcomponentImpl implements ActivityBuilder_BindManageNotificationAdv.ManageNotificationsAdvSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManager.get(),
                    DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * Only the base class fields are set. The support view model comes from this
         * subcomponent's module.
         */
        private ManageNotificationsAdv injectManageNotificationsAdv(ManageNotificationsAdv manageNotificationsAdv) {
            BaseActivity_MembersInjector.injectDataManagerInstance(manageNotificationsAdv,
                    DaggerApplicationComponent.this.dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(manageNotificationsAdv, supportAccessVM());
            return manageNotificationsAdv;
        }

        private ManageNotificationsAdvSubcomponentImpl(SupportAccessModule supportAccessModule, ManageNotificationsAdv manageNotificationsAdv) {
            this.supportAccessModule = supportAccessModule;
        }

        @Override
        public void inject(ManageNotificationsAdv manageNotificationsAdv) {
            injectManageNotificationsAdv(manageNotificationsAdv);
        }
    }

    /**
     * Each call gets its own support module, so no module state carries over between screens.
     */
    private final class ManageNotificationsAdvSubcomponentFactory
            implements ActivityBuilder_BindManageNotificationAdv.ManageNotificationsAdvSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindManageNotificationAdv.ManageNotificationsAdvSubcomponent create(ManageNotificationsAdv manageNotificationsAdv) {
            Preconditions.checkNotNull(manageNotificationsAdv);
            return new ManageNotificationsAdvSubcomponentImpl(new SupportAccessModule(), manageNotificationsAdv);
        }
    }

    /**
     * The access management screen gets base class members only.
     */
    private final class IpAclAccessManagementScreenSubcomponentImpl
            implements ActivityBuilder_BindIpAclAccessManagementScreen.IpAclAccessManagementScreenSubcomponent {
        private final SupportAccessModule supportAccessModule;

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManager.get(),
                    DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * Fills the two base class fields in the same order as every other screen here.
         */
        private IpAclAccessManagementScreen injectIpAclAccessManagementScreen(IpAclAccessManagementScreen ipAclAccessManagementScreen) {
            BaseActivity_MembersInjector.injectDataManagerInstance(ipAclAccessManagementScreen,
                    DaggerApplicationComponent.this.dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(ipAclAccessManagementScreen, supportAccessVM());
            return ipAclAccessManagementScreen;
        }

        private IpAclAccessManagementScreenSubcomponentImpl(SupportAccessModule supportAccessModule, IpAclAccessManagementScreen ipAclAccessManagementScreen) {
            this.supportAccessModule = supportAccessModule;
        }

        @Override
        public void inject(IpAclAccessManagementScreen ipAclAccessManagementScreen) {
            injectIpAclAccessManagementScreen(ipAclAccessManagementScreen);
        }
    }

    /**
     * A null activity fails in checkNotNull before any module is created.
     */
    private final class IpAclAccessManagementScreenSubcomponentFactory
            implements ActivityBuilder_BindIpAclAccessManagementScreen.IpAclAccessManagementScreenSubcomponent.Factory {
        @Override
        public ActivityBuilder_BindIpAclAccessManagementScreen.IpAclAccessManagementScreenSubcomponent create(IpAclAccessManagementScreen ipAclAccessManagementScreen) {
            Preconditions.checkNotNull(ipAclAccessManagementScreen);
            return new IpAclAccessManagementScreenSubcomponentImpl(new SupportAccessModule(), ipAclAccessManagementScreen);
        }
    }

    /**
     * This screen gets base class members only.
     */
    private final class IPACLActivitySubcomponentImpl implements ActivityBuilder_BindIpaclActivity.IPACLActivitySubcomponent {
        private final SupportAccessModule supportAccessModule;

        private SupportAccessVM supportAccessVM() {
            return SupportAccessModule_ProvideSupportAccessVMFactory.provideSupportAccessVM(supportAccessModule,
                    DaggerApplicationComponent.this.application, DaggerApplicationComponent.this.dataManager.get(),
                    DaggerApplicationComponent.this.schedulerProvider.get());
        }

        /**
         * Sets the data manager before the support view model and returns the same activity.
         */
        private IPACLActivity injectIPACLActivity(IPACLActivity ipaclActivity) {
            BaseActivity_MembersInjector.injectDataManagerInstance(ipaclActivity,
                    DaggerApplicationComponent.this.dataManager.get());
            BaseActivity_MembersInjector.injectSupportAccessVM(ipaclActivity, supportAccessVM());
            return ipaclActivity;
        }

        private IPACLActivitySubcomponentImpl(SupportAccessModule supportAccessModule, IPACLActivity ipaclActivity) {
            this.supportAccessModule = supportAccessModule;
        }

        @Override
        public void inject(IPACLActivity ipaclActivity) {
            injectIPACLActivity(ipaclActivity);
        }
    }

    /**
     * Makes one subcomponent per activity with a new support module each time.
     */
    private final class IPACLActivitySubcomponentFactory implements ActivityBuilder_BindIpaclActivity.IPACLActivitySubcomponent.Factory {
        @Override
        public ActivityBuilder_BindIpaclActivity.IPACLActivitySubcomponent create(IPACLActivity ipaclActivity) {
            Preconditions.checkNotNull(ipaclActivity);
            return new IPACLActivitySubcomponentImpl(new SupportAccessModule(), ipaclActivity);
        }
    }
}
