/*
 * Supplies the ViewModelProvider.Factory for the LAN IP settings screen. Each get() takes an
 * OrbiLanIpSettingsVM from vmProvider and passes it to the module's
 * providesOrbiLanIpSettingsModule method. The static methods let callers build this factory, or
 * call the module, without holding a provider.
 */
package com.android.netgeargenie.orbipro.orbilanipsettings;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrbiLanIpSettingsModule_ProvidesOrbiLanIpSettingsModuleFactory implements Factory<ViewModelProvider.Factory> {
  private final OrbiLanIpSettingsModule module;

  private final Provider<OrbiLanIpSettingsVM> vmProvider;

  public OrbiLanIpSettingsModule_ProvidesOrbiLanIpSettingsModuleFactory(OrbiLanIpSettingsModule module,
      Provider<OrbiLanIpSettingsVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return providesOrbiLanIpSettingsModule(module, vmProvider.get());
  }

  public static ViewModelProvider.Factory providesOrbiLanIpSettingsModule(OrbiLanIpSettingsModule instance,
      OrbiLanIpSettingsVM vm) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message. A missing factory therefore fails at injection time rather than later, when the
    // screen asks for a view model.
    return Preconditions.checkNotNull(instance.providesOrbiLanIpSettingsModule(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OrbiLanIpSettingsModule_ProvidesOrbiLanIpSettingsModuleFactory create(
      OrbiLanIpSettingsModule module, Provider<OrbiLanIpSettingsVM> vmProvider) {
    return new OrbiLanIpSettingsModule_ProvidesOrbiLanIpSettingsModuleFactory(module, vmProvider);
  }
}
