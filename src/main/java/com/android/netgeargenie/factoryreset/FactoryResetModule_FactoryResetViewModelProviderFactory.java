/*
 * Dagger factory that turns a FactoryResetVM into a ViewModelProvider.Factory through
 * FactoryResetModule.factoryResetViewModelProvider, refusing a null result.
 */
package com.android.netgeargenie.factoryreset;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FactoryResetModule_FactoryResetViewModelProviderFactory
    implements Factory<ViewModelProvider.Factory> {
  /**
   * The module is kept as an instance because factoryResetViewModelProvider is an instance method,
   * unlike the static ApplicationModule ones.
   */
  private final FactoryResetModule module;

  private final Provider<FactoryResetVM> vmProvider;

  public FactoryResetModule_FactoryResetViewModelProviderFactory(
      FactoryResetModule module, Provider<FactoryResetVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // A FactoryResetVM is requested from vmProvider on each get(), so whether it is new or shared
    // depends on that provider.
    return factoryResetViewModelProvider(module, vmProvider.get());
  }

  public static FactoryResetModule_FactoryResetViewModelProviderFactory create(
      FactoryResetModule module, Provider<FactoryResetVM> vmProvider) {
    return new FactoryResetModule_FactoryResetViewModelProviderFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory factoryResetViewModelProvider(
      FactoryResetModule instance, FactoryResetVM vm) {
    return Preconditions.checkNotNull(
        instance.factoryResetViewModelProvider(vm),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
