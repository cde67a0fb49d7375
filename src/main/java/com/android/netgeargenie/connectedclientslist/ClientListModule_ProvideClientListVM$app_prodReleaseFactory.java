/*
 * Adapts ClientListModule.provideClientListVM$app_prodRelease to Dagger's Factory interface for
 * ClientsListVM. The constructor keeps the module plus providers for the application, data manager
 * and scheduler provider. get() reads one value from each and forwards them to the static
 * provideClientListVM$app_prodRelease. That method calls the module and throws a
 * NullPointerException with a fixed message if the module returns null, so callers never receive a
 * null view model.
 */
package com.android.netgeargenie.connectedclientslist;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientListModule_ProvideClientListVM$app_prodReleaseFactory implements Factory<ClientsListVM> {
  private final ClientListModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public ClientListModule_ProvideClientListVM$app_prodReleaseFactory(ClientListModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public ClientsListVM get() {
    // Arguments are evaluated left to right, so each get() requests the application, then the data
    // manager, then the scheduler provider.
    return provideClientListVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static ClientListModule_ProvideClientListVM$app_prodReleaseFactory create(
      ClientListModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new ClientListModule_ProvideClientListVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  /**
   * The parameter named applicationDataProvider is the DataManager, and it goes to the module in
   * second position.
   */
  public static ClientsListVM provideClientListVM$app_prodRelease(ClientListModule instance,
      Application application, DataManager applicationDataProvider,
      SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideClientListVM$app_prodRelease(application, applicationDataProvider, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
