/*
 * Dagger factory that wraps a LagVM into a ViewModelProvider.Factory through LagModule's
 * lagViewModelProvider method. get() resolves the LagVM and passes it to the module. A null result
 * is rejected with NullPointerException.
 */
package com.android.netgeargenie.lag;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LagModule_LagViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final LagModule module;

  private final Provider<LagVM> lagVMProvider;

  public LagModule_LagViewModelProviderFactory(LagModule module, Provider<LagVM> lagVMProvider) {
    this.module = module;
    this.lagVMProvider = lagVMProvider;
  }

  /**
   * Static form for an existing LagVM. checkNotNull guarantees a non-null return or an exception.
   */
  public static ViewModelProvider.Factory lagViewModelProvider(LagModule instance,
      LagVM lagVM) {
    return Preconditions.checkNotNull(instance.lagViewModelProvider(lagVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Resolves a LagVM from the provider on each call before wrapping it.
    return lagViewModelProvider(module, lagVMProvider.get());
  }

  public static LagModule_LagViewModelProviderFactory create(LagModule module,
      Provider<LagVM> lagVMProvider) {
    return new LagModule_LagViewModelProviderFactory(module, lagVMProvider);
  }
}
