/*
 * Dagger factory that builds the splash screen's ViewModelProvider.Factory. get() takes a SplashVM
 * from vmProvider and passes it with the module to provideViewModelFactory.
 */
package com.android.netgeargenie.splash;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashActivityModule_SplashViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final SplashActivityModule module;

  private final Provider<SplashVM> vmProvider;

  public SplashActivityModule_SplashViewModelProviderFactory(SplashActivityModule module,
      Provider<SplashVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return splashViewModelProvider(module, vmProvider.get());
  }

  public static SplashActivityModule_SplashViewModelProviderFactory create(SplashActivityModule module,
      Provider<SplashVM> vmProvider) {
    return new SplashActivityModule_SplashViewModelProviderFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory splashViewModelProvider(SplashActivityModule instance,
      SplashVM vm) {
    // checkNotNull throws with this message if the module returns null, because the @Provides
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(vm),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
