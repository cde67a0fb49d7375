/*
 * Wraps a PingTestVM into a ViewModelProvider.Factory. Each get() pulls a view model from
 * vmProvider and hands it to the module, through a static helper that rejects a null answer.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Produces the AndroidX factory binding, not the PingTestVM itself.
 */
public final class PingTestModule_PingTestVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final PingTestModule module;

  private final Provider<PingTestVM> vmProvider;

  public PingTestModule_PingTestVMProvider$app_prodReleaseFactory(PingTestModule module,
      Provider<PingTestVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // A new get() on vmProvider is made for every factory requested.
    return pingTestVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static PingTestModule_PingTestVMProvider$app_prodReleaseFactory create(
      PingTestModule module, Provider<PingTestVM> vmProvider) {
    return new PingTestModule_PingTestVMProvider$app_prodReleaseFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory pingTestVMProvider$app_prodRelease(PingTestModule instance,
      PingTestVM vm) {
    // Raises a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.pingTestVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
