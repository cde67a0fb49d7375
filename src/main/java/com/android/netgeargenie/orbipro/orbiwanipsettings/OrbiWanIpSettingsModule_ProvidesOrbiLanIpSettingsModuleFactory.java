/*
 * Supplies the ViewModelProvider.Factory for the WAN IP settings screen to Dagger. Each get()
 * pulls a WanIpSettingsViewModel from vmProvider and hands it to the module's
 * provideViewModelFactory, so the view model binding has to resolve before the factory can be
 * built.
 */
package com.android.netgeargenie.orbipro.orbiwanipsettings;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrbiWanIpSettingsModule_ProvidesOrbiLanIpSettingsModuleFactory implements Factory<ViewModelProvider.Factory> {
  private final OrbiWanIpSettingsModule module;

  private final Provider<WanIpSettingsViewModel> vmProvider;

  public OrbiWanIpSettingsModule_ProvidesOrbiLanIpSettingsModuleFactory(
      OrbiWanIpSettingsModule module, Provider<WanIpSettingsViewModel> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return providesOrbiLanIpSettingsModule(module, vmProvider.get());
  }

  public static OrbiWanIpSettingsModule_ProvidesOrbiLanIpSettingsModuleFactory create(
      OrbiWanIpSettingsModule module, Provider<WanIpSettingsViewModel> vmProvider) {
    return new OrbiWanIpSettingsModule_ProvidesOrbiLanIpSettingsModuleFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory providesOrbiLanIpSettingsModule(
      OrbiWanIpSettingsModule instance, Object vm) {
    // The Object parameter is cast to WanIpSettingsViewModel, so a value of any other type fails
    // with ClassCastException. If the module returns a null factory, a NullPointerException with
    // this message is raised instead of returning null.
    return Preconditions.checkNotNull(instance.provideViewModelFactory((WanIpSettingsViewModel) vm),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
