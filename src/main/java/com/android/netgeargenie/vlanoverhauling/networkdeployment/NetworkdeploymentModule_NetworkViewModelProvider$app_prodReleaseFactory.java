/*
 * Supplies the ViewModelProvider.Factory binding by calling the module's
 * networkViewModelProvider$app_prodRelease method with a NetworkDeploymentVM taken from its
 * provider. Nothing is cached here, so each get() resolves the view model and calls the module
 * method again. If the module returns null, the caller gets a NullPointerException with the stated
 * message instead of a null factory.
 */
package com.android.netgeargenie.vlanoverhauling.networkdeployment;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkdeploymentModule_NetworkViewModelProvider$app_prodReleaseFactory
    implements Factory<ViewModelProvider.Factory> {
  private final NetworkdeploymentModule module;

  private final Provider<NetworkDeploymentVM> networkDeploymentVMProvider;

  public NetworkdeploymentModule_NetworkViewModelProvider$app_prodReleaseFactory(
      NetworkdeploymentModule module,
      Provider<NetworkDeploymentVM> networkDeploymentVMProvider) {
    this.module = module;
    this.networkDeploymentVMProvider = networkDeploymentVMProvider;
  }

  public static NetworkdeploymentModule_NetworkViewModelProvider$app_prodReleaseFactory create(
      NetworkdeploymentModule module,
      Provider<NetworkDeploymentVM> networkDeploymentVMProvider) {
    return new NetworkdeploymentModule_NetworkViewModelProvider$app_prodReleaseFactory(module,
        networkDeploymentVMProvider);
  }

  /**
   * Static entry for callers that already hold both the module and the view model; the same null
   * check applies.
   */
  public static ViewModelProvider.Factory networkViewModelProvider$app_prodRelease(
      NetworkdeploymentModule instance, NetworkDeploymentVM networkDeploymentVM) {
    return Preconditions.checkNotNull(
        instance.networkViewModelProvider$app_prodRelease(networkDeploymentVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    return networkViewModelProvider$app_prodRelease(module, networkDeploymentVMProvider.get());
  }
}
