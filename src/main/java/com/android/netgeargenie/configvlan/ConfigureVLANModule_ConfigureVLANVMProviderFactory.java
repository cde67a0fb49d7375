/*
 * Dagger factory that supplies the ViewModelProvider.Factory. It fetches a view model from its
 * provider and hands it to the module's provideViewModelProviderFactory.
 */
package com.android.netgeargenie.configvlan;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigureVLANModule_ConfigureVLANVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final ConfigureVLANModule module;

  private final Provider<ConfigVLANVM> vlanVMProvider;

  public ConfigureVLANModule_ConfigureVLANVMProviderFactory(ConfigureVLANModule module,
      Provider<ConfigVLANVM> vlanVMProvider) {
    this.module = module;
    this.vlanVMProvider = vlanVMProvider;
  }

  /**
   * vlanVMProvider.get() runs on every call, so each returned factory wraps whatever view model
   * instance that provider yields at that moment.
   */
  @Override
  public ViewModelProvider.Factory get() {
    return configureVLANVMProvider(module, vlanVMProvider.get());
  }

  public static ViewModelProvider.Factory configureVLANVMProvider(ConfigureVLANModule instance,
      ConfigVLANVM vlanVM) {
    // Throws a NullPointerException with this message if the module returns null, so callers never
    // receive a null factory.
    return Preconditions.checkNotNull(instance.provideViewModelProviderFactory(vlanVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ConfigureVLANModule_ConfigureVLANVMProviderFactory create(
      ConfigureVLANModule module, Provider<ConfigVLANVM> vlanVMProvider) {
    return new ConfigureVLANModule_ConfigureVLANVMProviderFactory(module, vlanVMProvider);
  }
}
