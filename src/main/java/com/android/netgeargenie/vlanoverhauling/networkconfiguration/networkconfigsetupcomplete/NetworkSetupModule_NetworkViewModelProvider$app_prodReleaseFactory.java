/*
 * Dagger factory that produces a ViewModelProvider.Factory by asking NetworkSetupModule to wrap a
 * NetworkSetupVM obtained from its provider.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration.networkconfigsetupcomplete;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkSetupModule_NetworkViewModelProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final NetworkSetupModule module;

  private final Provider<NetworkSetupVM> networkSetupVMProvider;

  public NetworkSetupModule_NetworkViewModelProvider$app_prodReleaseFactory(
      NetworkSetupModule module, Provider<NetworkSetupVM> networkSetupVMProvider) {
    this.module = module;
    this.networkSetupVMProvider = networkSetupVMProvider;
  }

  public static ViewModelProvider.Factory networkViewModelProvider$app_prodRelease(NetworkSetupModule module,
      NetworkSetupVM networkSetupVM) {
    // A null result from the module fails here with the given message instead of reaching callers.
    return Preconditions.checkNotNull(
        module.networkViewModelProvider$app_prodRelease(networkSetupVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Each get call pulls a NetworkSetupVM from the provider before delegating, so the result
    // depends on that provider's scope.
    return networkViewModelProvider$app_prodRelease(module, networkSetupVMProvider.get());
  }

  public static NetworkSetupModule_NetworkViewModelProvider$app_prodReleaseFactory create(
      NetworkSetupModule module, Provider<NetworkSetupVM> networkSetupVMProvider) {
    return new NetworkSetupModule_NetworkViewModelProvider$app_prodReleaseFactory(module, networkSetupVMProvider);
  }
}
