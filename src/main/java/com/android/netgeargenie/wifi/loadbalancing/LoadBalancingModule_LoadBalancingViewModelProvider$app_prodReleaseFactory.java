/*
 * Supplies the ViewModelProvider.Factory that LoadBalancingModule builds from a LoadBalancingVM.
 * get() resolves the VM through vmProvider, then calls the static helper, which forwards to the
 * module and checks the result; create and the constructor only store their arguments.
 */
package com.android.netgeargenie.wifi.loadbalancing;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoadBalancingModule_LoadBalancingViewModelProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final LoadBalancingModule module;

  private final Provider<LoadBalancingVM> vmProvider;

  public LoadBalancingModule_LoadBalancingViewModelProvider$app_prodReleaseFactory(
      LoadBalancingModule module, Provider<LoadBalancingVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // vmProvider is queried on every call; nothing in this class caches the VM or the factory it
    // returns.
    return loadBalancingViewModelProvider$app_prodRelease(module, vmProvider.get());
  }

  public static LoadBalancingModule_LoadBalancingViewModelProvider$app_prodReleaseFactory create(
      LoadBalancingModule module, Provider<LoadBalancingVM> vmProvider) {
    return new LoadBalancingModule_LoadBalancingViewModelProvider$app_prodReleaseFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory loadBalancingViewModelProvider$app_prodRelease(
      LoadBalancingModule instance, LoadBalancingVM vm) {
    // A null from the module method raises NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(instance.loadBalancingViewModelProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
