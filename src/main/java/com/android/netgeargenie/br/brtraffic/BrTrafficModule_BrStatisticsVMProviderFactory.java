/*
 * Supplies a ViewModelProvider.Factory by taking a BrTrafficVM from its provider and passing it to
 * the module's provideViewModelFactory. get asks the provider again on every call, and nothing is
 * cached here.
 */
package com.android.netgeargenie.br.brtraffic;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrTrafficModule_BrStatisticsVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final BrTrafficModule module;

  private final Provider<BrTrafficVM> vmProvider;

  public BrTrafficModule_BrStatisticsVMProviderFactory(BrTrafficModule module,
      Provider<BrTrafficVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return brStatisticsVMProvider(module, vmProvider.get());
  }

  public static BrTrafficModule_BrStatisticsVMProviderFactory create(BrTrafficModule module,
      Provider<BrTrafficVM> vmProvider) {
    return new BrTrafficModule_BrStatisticsVMProviderFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory brStatisticsVMProvider(BrTrafficModule instance, BrTrafficVM vm) {
    // A null from the module throws NullPointerException with this message instead of being
    // returned.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
