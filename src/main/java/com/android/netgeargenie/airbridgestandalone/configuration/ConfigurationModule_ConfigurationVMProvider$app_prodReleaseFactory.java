/*
 * Supplies a ViewModelProvider.Factory that ConfigurationModule builds from a ConfigurationVM.
 * get() pulls a view model from vmProvider and passes it to the module method. The static helper
 * then refuses a null return.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigurationModule_ConfigurationVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final ConfigurationModule module;

  private final Provider<ConfigurationVM> vmProvider;

  public ConfigurationModule_ConfigurationVMProvider$app_prodReleaseFactory(
      ConfigurationModule module, Provider<ConfigurationVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  /**
   * Asks vmProvider for a value each time it runs, and no result is kept between calls.
   */
  @Override
  public ViewModelProvider.Factory get() {
    return configurationVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static ConfigurationModule_ConfigurationVMProvider$app_prodReleaseFactory create(
      ConfigurationModule module, Provider<ConfigurationVM> vmProvider) {
    return new ConfigurationModule_ConfigurationVMProvider$app_prodReleaseFactory(module, vmProvider);
  }

  /**
   * checkNotNull turns a null from the module into a NullPointerException with this message, so
   * get() never hands out null.
   */
  public static ViewModelProvider.Factory configurationVMProvider$app_prodRelease(ConfigurationModule instance,
      ConfigurationVM vm) {
    return Preconditions.checkNotNull(instance.configurationVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
