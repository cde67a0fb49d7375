package com.android.netgeargenie.supportedmodels;

import androidx.lifecycle.ViewModelProvider;

import com.android.netgeargenie.login.LoginVM;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that calls ModelsModule.createViewModelFactory with a LoginVM from
 * loginVMProvider.
 */
public final class ModelsModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final ModelsModule module;

  private final Provider<LoginVM> loginVMProvider;

  public ModelsModule_ProvideViewModelFactoryFactory(ModelsModule module,
      Provider<LoginVM> loginVMProvider) {
    this.module = module;
    this.loginVMProvider = loginVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, loginVMProvider.get());
  }

  public static ModelsModule_ProvideViewModelFactoryFactory create(ModelsModule module,
      Provider<LoginVM> loginVMProvider) {
    return new ModelsModule_ProvideViewModelFactoryFactory(module, loginVMProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(ModelsModule instance,
      LoginVM loginVMProvider) {
    // Throws NullPointerException if createViewModelFactory returns null.
    return Preconditions.checkNotNull(instance.createViewModelFactory(loginVMProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
