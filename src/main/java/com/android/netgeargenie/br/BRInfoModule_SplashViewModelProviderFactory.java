/*
 * Dagger factory for the ViewModelProvider.Factory binding. get() asks the BRInfoVM provider for a
 * view model and hands it to the module's provideSplashViewModelProvider. A null result is
 * rejected with a NullPointerException.
 */
package com.android.netgeargenie.br;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BRInfoModule_SplashViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final BRInfoModule module;

  private final Provider<BRInfoVM> brInfoVMProvider;

  public BRInfoModule_SplashViewModelProviderFactory(BRInfoModule module,
      Provider<BRInfoVM> brInfoVMProvider) {
    this.module = module;
    this.brInfoVMProvider = brInfoVMProvider;
  }

  public static ViewModelProvider.Factory splashViewModelProvider(BRInfoModule module,
      BRInfoVM brInfoVM) {
    return Preconditions.checkNotNull(
        module.provideSplashViewModelProvider(brInfoVM), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is requested from its provider on every call. With a factory like
    // BRInfoModule_ProvideBRInfoVMFactory behind it, each resulting factory wraps a new BRInfoVM.
    return splashViewModelProvider(module, brInfoVMProvider.get());
  }

  public static BRInfoModule_SplashViewModelProviderFactory create(BRInfoModule module,
      Provider<BRInfoVM> brInfoVMProvider) {
    return new BRInfoModule_SplashViewModelProviderFactory(module, brInfoVMProvider);
  }
}
