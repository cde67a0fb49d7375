/*
 * Supplies a ViewModelProvider.Factory by taking a PrUsageVM from its provider and handing it to
 * the module's prUsageVMProvider method, each time get is called.
 */
package com.android.netgeargenie.pr.usage;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrUsageModule_PrUsageVMProviderFactory
    implements Factory<ViewModelProvider.Factory> {
  private final PrUsageModule module;

  private final Provider<PrUsageVM> vmProvider;

  public PrUsageModule_PrUsageVMProviderFactory(PrUsageModule module,
      Provider<PrUsageVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  public static ViewModelProvider.Factory prUsageVMProvider(PrUsageModule module,
      PrUsageVM vm) {
    // A null result from the module method is turned into a NullPointerException with this message
    // rather than being returned.
    return Preconditions.checkNotNull(module.prUsageVMProvider(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    return prUsageVMProvider(module,
        vmProvider.get());
  }

  /**
   * create only stores the module and provider; no PrUsageVM is requested until get runs.
   */
  public static PrUsageModule_PrUsageVMProviderFactory create(PrUsageModule module,
      Provider<PrUsageVM> vmProvider) {
    return new PrUsageModule_PrUsageVMProviderFactory(module, vmProvider);
  }
}
