/*
 * Wraps an STPViewModel in a ViewModelProvider.Factory by handing it to
 * StpModule.provideViewModelFactory. Its input comes from a Provider of STPViewModel, so the view
 * model is obtained before the factory is built.
 */
package com.android.netgeargenie.stp;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StpModule_StpVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final StpModule module;

  private final Provider<STPViewModel> stpViewModelProvider;

  public StpModule_StpVMProviderFactory(StpModule module,
      Provider<STPViewModel> stpViewModelProvider) {
    this.module = module;
    this.stpViewModelProvider = stpViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return stpVMProvider(module, stpViewModelProvider.get());
  }

  public static StpModule_StpVMProviderFactory create(StpModule module,
      Provider<STPViewModel> stpViewModelProvider) {
    return new StpModule_StpVMProviderFactory(module, stpViewModelProvider);
  }

  public static ViewModelProvider.Factory stpVMProvider(StpModule instance,
      STPViewModel stpViewModel) {
    // A null factory from the module is rejected here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(stpViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
