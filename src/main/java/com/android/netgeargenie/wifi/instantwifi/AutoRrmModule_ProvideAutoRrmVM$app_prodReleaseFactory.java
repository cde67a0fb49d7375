/*
 * Builds an AutoRrmVM by passing an Application, a DataManager and a SchedulerProvider to
 * AutoRrmModule's provide method. get() resolves all three from their Providers on every call and
 * hands them to the static helper, which delegates to the module and rejects a null result. The
 * constructor and create only store references, so no Provider is touched before get() runs.
 */
package com.android.netgeargenie.wifi.instantwifi;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AutoRrmModule_ProvideAutoRrmVM$app_prodReleaseFactory implements Factory<AutoRrmVM> {
  private final AutoRrmModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public AutoRrmModule_ProvideAutoRrmVM$app_prodReleaseFactory(AutoRrmModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public AutoRrmVM get() {
    // Arguments are evaluated left to right, so the Application provider is queried first; an
    // exception from any provider stops the call before the module is reached.
    return provideAutoRrmVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static AutoRrmModule_ProvideAutoRrmVM$app_prodReleaseFactory create(AutoRrmModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new AutoRrmModule_ProvideAutoRrmVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static AutoRrmVM provideAutoRrmVM$app_prodRelease(AutoRrmModule instance,
      Application application, DataManager dataManager, SchedulerProvider provider) {
    // Preconditions.checkNotNull returns the value unchanged, or throws NullPointerException with
    // this message when it is null.
    return Preconditions.checkNotNull(instance.provideAutoRrmVM$app_prodRelease(application, dataManager, provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
