/*
 * Adapts a module method to the injection library's Factory contract, so the graph can obtain a
 * ViewModelProvider.Factory built around a RadiusConfiguartionVM. Each get() call pulls the view
 * model from vmProvider and passes it, with the module, to the static brHelathTrafficVMProvider.
 */
package com.android.netgeargenie.radiusconfiguration;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RadiusConfigurationModule_BrHelathTrafficVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final RadiusConfigurationModule module;

  private final Provider<RadiusConfiguartionVM> vmProvider;

  public RadiusConfigurationModule_BrHelathTrafficVMProviderFactory(RadiusConfigurationModule module,
      Provider<RadiusConfiguartionVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return brHelathTrafficVMProvider(module, vmProvider.get());
  }

  public static RadiusConfigurationModule_BrHelathTrafficVMProviderFactory create(
      RadiusConfigurationModule module, Provider<RadiusConfiguartionVM> vmProvider) {
    return new RadiusConfigurationModule_BrHelathTrafficVMProviderFactory(module, vmProvider);
  }

  /**
   * Static so the graph can call it without a factory instance; a null from
   * provideViewModelFactory throws with the given message instead of reaching a caller.
   */
  public static ViewModelProvider.Factory brHelathTrafficVMProvider(
      RadiusConfigurationModule instance, RadiusConfiguartionVM vm) {
    return Preconditions.checkNotNull(instance.provideViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
