/*
 * Dagger factory for the ViewModelProvider.Factory binding of BRHealthTrafficModule. Each get()
 * first asks vmProvider for a BrHealthTrafficVM, then passes it to the module's
 * provideViewModelFactory through the static helper. The helper throws a NullPointerException with
 * the given message if the module returns null. Create and the constructor only store the module
 * and the provider; nothing is built until get() runs.
 */
package com.android.netgeargenie.br.health;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BRHealthTrafficModule_BrStatisticsVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final BRHealthTrafficModule module;

  private final Provider<BrHealthTrafficVM> vmProvider;

  public BRHealthTrafficModule_BrStatisticsVMProviderFactory(BRHealthTrafficModule module,
      Provider<BrHealthTrafficVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  public static ViewModelProvider.Factory brStatisticsVMProvider(BRHealthTrafficModule instance,
      BrHealthTrafficVM applicationVM) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(applicationVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    return brStatisticsVMProvider(module, vmProvider.get());
  }

  public static BRHealthTrafficModule_BrStatisticsVMProviderFactory create(
      BRHealthTrafficModule module, Provider<BrHealthTrafficVM> vmProvider) {
    return new BRHealthTrafficModule_BrStatisticsVMProviderFactory(module, vmProvider);
  }
}
