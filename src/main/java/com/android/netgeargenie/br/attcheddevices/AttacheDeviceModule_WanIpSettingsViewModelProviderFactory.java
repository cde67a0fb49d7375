/*
 * Dagger factory that produces the ViewModelProvider.Factory. It resolves an AttachedDeviceVM from
 * its provider and passes it to the module's provideWanIpSettingsViewModelProvider, rejecting a
 * null result.
 */
package com.android.netgeargenie.br.attcheddevices;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttacheDeviceModule_WanIpSettingsViewModelProviderFactory
    implements Factory<ViewModelProvider.Factory> {
  private final AttacheDeviceModule module;

  /**
   * Source of the VM to wrap; resolved anew on each get().
   */
  private final Provider<AttachedDeviceVM> vmProvider;

  public AttacheDeviceModule_WanIpSettingsViewModelProviderFactory(
      AttacheDeviceModule module, Provider<AttachedDeviceVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Resolves the VM and delegates to the static helper.
    return wanIpSettingsViewModelProvider(module, vmProvider.get());
  }

  public static ViewModelProvider.Factory wanIpSettingsViewModelProvider(
      AttacheDeviceModule instance, AttachedDeviceVM vm) {
    // A null from the module method becomes a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(
        instance.provideWanIpSettingsViewModelProvider(vm),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AttacheDeviceModule_WanIpSettingsViewModelProviderFactory create(
      AttacheDeviceModule module, Provider<AttachedDeviceVM> vmProvider) {
    return new AttacheDeviceModule_WanIpSettingsViewModelProviderFactory(module, vmProvider);
  }
}
