/*
 * Builds NetworksVM instances through the module's provideNetworkViewModel. The three Provider
 * fields hold the constructor inputs. get resolves each of them at call time and passes them, with
 * the module, to the static provideNetworkViewModel, which also works without a factory instance.
 * create is a plain constructor shortcut that resolves nothing.
 */
package com.android.netgeargenie.networksfragment;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworksFragmentModule_ProvideNetworkViewModelFactory implements Factory<NetworksVM> {
  private final NetworksFragmentModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public NetworksFragmentModule_ProvideNetworkViewModelFactory(NetworksFragmentModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NetworksVM get() {
    // Each call resolves the three providers again and returns a new NetworksVM, since the module
    // method constructs one every time.
    return provideNetworkViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static NetworksFragmentModule_ProvideNetworkViewModelFactory create(
      NetworksFragmentModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new NetworksFragmentModule_ProvideNetworkViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static NetworksVM provideNetworkViewModel(NetworksFragmentModule instance,
      Application application, DataManager dataManager, SchedulerProvider scheduler) {
    // Throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideNetworkViewModel(application, dataManager, scheduler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
