/*
 * get pulls a ModelsVM from modelsVMProvider on every call and passes it to the static
 * provideViewModelFactory. That helper calls the module and throws a NullPointerException if it
 * gets null back. create and the constructor build equivalent factories. The static helper can
 * also be called directly with a ModelsVM the caller already has.
 */
package com.android.netgeargenie.supportedmodels;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that calls ModelsModule.createViewModelFactory with a ModelsVM from
 * modelsVMProvider.
 */
public final class ModelsModule_ProvideViewModelFactoryFactory implements Factory<ViewModelProvider.Factory> {
  private final ModelsModule module;

  private final Provider<ModelsVM> modelsVMProvider;

  public ModelsModule_ProvideViewModelFactoryFactory(ModelsModule module,
      Provider<ModelsVM> modelsVMProvider) {
    this.module = module;
    this.modelsVMProvider = modelsVMProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return provideViewModelFactory(module, modelsVMProvider.get());
  }

  public static ModelsModule_ProvideViewModelFactoryFactory create(ModelsModule module,
      Provider<ModelsVM> modelsVMProvider) {
    return new ModelsModule_ProvideViewModelFactoryFactory(module, modelsVMProvider);
  }

  public static ViewModelProvider.Factory provideViewModelFactory(ModelsModule instance,
      ModelsVM modelsVMProvider) {
    return Preconditions.checkNotNull(instance.createViewModelFactory(modelsVMProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
