/*
 * Builds an InstantCPSubscriptionVM by handing an Application, a DataManager and a
 * SchedulerProvider to InstantCaptivePortalSubscriptionModule.provideICPSubsVM. The constructor
 * only stores the module and three providers, and nothing is resolved at that point. At each
 * get(), every provider is asked for its value, and the results are routed through the static
 * provideICPSubsVM helper.
 */
package com.android.netgeargenie.subscription.icpsubscription;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstantCaptivePortalSubscriptionModule_ProvideICPSubsVMFactory implements Factory<InstantCPSubscriptionVM> {
  private final InstantCaptivePortalSubscriptionModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  /**
   * Despite its name, this field holds a Provider of SchedulerProvider, so get() is still needed
   * to reach the scheduler object itself.
   */
  private final Provider<SchedulerProvider> schedulerProvider;

  public InstantCaptivePortalSubscriptionModule_ProvideICPSubsVMFactory(
      InstantCaptivePortalSubscriptionModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public InstantCPSubscriptionVM get() {
    // The arguments are fetched in order: application, data manager, then scheduler, each by its
    // own get() call. Whether repeated calls share these objects therefore depends on the
    // providers' bindings, not on this factory.
    return provideICPSubsVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static InstantCaptivePortalSubscriptionModule_ProvideICPSubsVMFactory create(
      InstantCaptivePortalSubscriptionModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new InstantCaptivePortalSubscriptionModule_ProvideICPSubsVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static InstantCPSubscriptionVM provideICPSubsVM(
      InstantCaptivePortalSubscriptionModule instance, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from the module method becomes a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.provideICPSubsVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
