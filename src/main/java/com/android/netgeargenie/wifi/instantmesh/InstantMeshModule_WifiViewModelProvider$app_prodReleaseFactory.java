/*
 * Dagger factory that wraps an InstantMeshVM in a ViewModelProvider.Factory by calling the module.
 * It depends on a Provider<InstantMeshVM>, so each get() asks that provider for a view model
 * before asking the module for the wrapping factory.
 */
package com.android.netgeargenie.wifi.instantmesh;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InstantMeshModule_WifiViewModelProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final InstantMeshModule module;

  private final Provider<InstantMeshVM> vmProvider;

  public InstantMeshModule_WifiViewModelProvider$app_prodReleaseFactory(
      InstantMeshModule module, Provider<InstantMeshVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // A new view model is requested on every call, so whether two factories share one
    // InstantMeshVM depends only on how vmProvider is scoped.
    return wifiViewModelProvider$app_prodRelease(module, vmProvider.get());
  }

  public static ViewModelProvider.Factory wifiViewModelProvider$app_prodRelease(
      InstantMeshModule instance, InstantMeshVM vm) {
    return Preconditions.checkNotNull(
        instance.wifiViewModelProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InstantMeshModule_WifiViewModelProvider$app_prodReleaseFactory create(
      InstantMeshModule module, Provider<InstantMeshVM> vmProvider) {
    return new InstantMeshModule_WifiViewModelProvider$app_prodReleaseFactory(module, vmProvider);
  }
}
