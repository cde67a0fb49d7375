/*
 * Dagger factory that supplies ViewModelProvider.Factory by passing a BrHealthVM from its provider
 * to the module's provideViewModelFactory. Each get() asks the provider for a view model again.
 */
package com.android.netgeargenie.br.health;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrHealthModule_BrHelathTrafficVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final BrHealthModule module;

  private final Provider<BrHealthVM> brHealthVMProvider;

  public BrHealthModule_BrHelathTrafficVMProviderFactory(BrHealthModule module,
      Provider<BrHealthVM> brHealthVMProvider) {
    this.module = module;
    this.brHealthVMProvider = brHealthVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return brHelathTrafficVMProvider(module, brHealthVMProvider.get());
  }

  public static BrHealthModule_BrHelathTrafficVMProviderFactory create(BrHealthModule module,
      Provider<BrHealthVM> brHealthVMProvider) {
    return new BrHealthModule_BrHelathTrafficVMProviderFactory(module, brHealthVMProvider);
  }

  /**
   * A null result from the module turns into a NullPointerException that carries the given
   * message.
   */
  public static ViewModelProvider.Factory brHelathTrafficVMProvider(BrHealthModule instance,
      BrHealthVM brHealthVM) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(brHealthVM),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
