/*
 * Supplies SupportAccessVM instances by delegating to SupportAccessModule.provideSupportAccessVM.
 * The factory keeps the module plus providers for the Application, DataManager and
 * SchedulerProvider. get pulls one value from each provider, in that order, and passes them to the
 * static helper. The helper calls the module and rejects a null result. Callers that already have
 * the three values can use the helper directly and skip the providers. Nothing is cached here, so
 * every get asks the module again.
 */
package com.android.netgeargenie.supportaccess;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SupportAccessModule_ProvideSupportAccessVMFactory implements Factory<SupportAccessVM> {
  private final SupportAccessModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SupportAccessModule_ProvideSupportAccessVMFactory(SupportAccessModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SupportAccessVM get() {
    return provideSupportAccessVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static SupportAccessModule_ProvideSupportAccessVMFactory create(SupportAccessModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SupportAccessModule_ProvideSupportAccessVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static SupportAccessVM provideSupportAccessVM(SupportAccessModule instance,
      Application application, DataManager dataManagerProvider, SchedulerProvider schedulerProvider) {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so a missing view model fails here rather than later at its user.
    return Preconditions.checkNotNull(instance.provideSupportAccessVM(application, dataManagerProvider, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
