/*
 * Dagger Factory that produces UrlFilteringVM by passing the dependencies from its three providers
 * to UrlFilteringModule.provideUrlFilteringVM. The static helper checks the result for null, and
 * create builds the factory from a module and its providers.
 */
package com.android.netgeargenie.wifi.urlfiltering;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UrlFilteringModule_ProvideUrlFilteringViewModelFactory implements Factory<UrlFilteringVM> {
  private final UrlFilteringModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public UrlFilteringModule_ProvideUrlFilteringViewModelFactory(UrlFilteringModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Throws with the given message if the module method returns null, because that method is not
   * marked nullable.
   */
  public static UrlFilteringVM provideUrlFilteringViewModel(UrlFilteringModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideUrlFilteringVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UrlFilteringVM get() {
    // Each dependency is fetched from its provider on every call. A new view-model is therefore
    // built per call unless those providers cache.
    return provideUrlFilteringViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static UrlFilteringModule_ProvideUrlFilteringViewModelFactory create(
      UrlFilteringModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new UrlFilteringModule_ProvideUrlFilteringViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
