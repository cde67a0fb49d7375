/*
 * Dagger Factory for ViewModelProvider.Factory: on each get it asks vmProvider for a
 * ConfigBackupVM and passes it to the module's createViewModelFactory, throwing if that returns
 * null.
 */
package com.android.netgeargenie.configbackup;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigBackupModule_ConfigBackupVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final ConfigBackupModule module;

  private final Provider<ConfigBackupVM> vmProvider;

  public ConfigBackupModule_ConfigBackupVMProviderFactory(ConfigBackupModule module,
      Provider<ConfigBackupVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  /**
   * Static path for callers that already hold a view model; a null result from the module throws a
   * NullPointerException with the given message.
   */
  public static ViewModelProvider.Factory configBackupVMProvider(ConfigBackupModule module,
      ConfigBackupVM vm) {
    return Preconditions.checkNotNull(module.createViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // A view model is fetched from vmProvider on every call, so each factory returned wraps
    // whatever instance that provider yields at that moment.
    return configBackupVMProvider(module, vmProvider.get());
  }

  public static ConfigBackupModule_ConfigBackupVMProviderFactory create(ConfigBackupModule module,
      Provider<ConfigBackupVM> vmProvider) {
    return new ConfigBackupModule_ConfigBackupVMProviderFactory(module, vmProvider);
  }
}
