/*
 * Supplies a ViewModelProvider.Factory for injection by handing a FwCompatibilityVM from
 * vmProvider to FwCompatibilityModule.fwCompatibilityVMProvider$app_prodRelease. Each get() call
 * pulls a VM and asks the module again, while create and the constructor only store their
 * arguments.
 */
package com.android.netgeargenie.rmadevices.fwcompatibility;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FwCompatibilityModule_FwCompatibilityVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final FwCompatibilityModule module;

  private final Provider<FwCompatibilityVM> vmProvider;

  public FwCompatibilityModule_FwCompatibilityVMProvider$app_prodReleaseFactory(
      FwCompatibilityModule module, Provider<FwCompatibilityVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // vmProvider.get() runs on every call, so whether callers share one VM depends on how that
    // provider is scoped.
    return fwCompatibilityVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static ViewModelProvider.Factory fwCompatibilityVMProvider$app_prodRelease(
      FwCompatibilityModule instance, FwCompatibilityVM vm) {
    // If the module method returns null, this throws a NullPointerException with this message
    // instead of handing out a null factory.
    return Preconditions.checkNotNull(instance.fwCompatibilityVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FwCompatibilityModule_FwCompatibilityVMProvider$app_prodReleaseFactory create(
      FwCompatibilityModule module, Provider<FwCompatibilityVM> vmProvider) {
    return new FwCompatibilityModule_FwCompatibilityVMProvider$app_prodReleaseFactory(module, vmProvider);
  }
}
