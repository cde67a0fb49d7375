/*
 * Supplies UpdateSsidPasswordVM values by taking an Application, a DataManager and a
 * SchedulerProvider from their providers and handing them to
 * UpdateSsidPasswordModule.provideUpdateSsidPasswordVM$app_prodRelease. Creating the factory,
 * through the constructor or the static create method, only stores the module and the providers.
 * Every get() call fetches all three dependencies again and asks the module again. The static
 * helper lets other code call the module with values it already holds while keeping the same null
 * check.
 */
package com.android.netgeargenie.airbridgestandalone.updatessidpassword;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateSsidPasswordModule_ProvideUpdateSsidPasswordVM$app_prodReleaseFactory implements Factory<UpdateSsidPasswordVM> {
  private final UpdateSsidPasswordModule updateSsidPasswordModule;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public UpdateSsidPasswordModule_ProvideUpdateSsidPasswordVM$app_prodReleaseFactory(
      UpdateSsidPasswordModule updateSsidPasswordModule,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.updateSsidPasswordModule = updateSsidPasswordModule;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static UpdateSsidPasswordVM provideUpdateSsidPasswordVM$app_prodRelease(
      UpdateSsidPasswordModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // If the module method returns null, Dagger's checkNotNull throws a NullPointerException with
    // this message, so this helper never returns null.
    return Preconditions.checkNotNull(instance.provideUpdateSsidPasswordVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UpdateSsidPasswordVM get() {
    // Arguments are evaluated left to right: application, then data manager, then scheduler
    // provider. If one provider throws, the providers after it and the module method are not
    // called.
    return provideUpdateSsidPasswordVM$app_prodRelease(updateSsidPasswordModule, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static UpdateSsidPasswordModule_ProvideUpdateSsidPasswordVM$app_prodReleaseFactory create(
      UpdateSsidPasswordModule updateSsidPasswordModule,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new UpdateSsidPasswordModule_ProvideUpdateSsidPasswordVM$app_prodReleaseFactory(updateSsidPasswordModule, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
