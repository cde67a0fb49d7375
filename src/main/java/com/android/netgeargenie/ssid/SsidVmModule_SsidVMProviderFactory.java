/*
 * Supplies a ViewModelProvider.Factory for injection. Each get() call takes an SsidVM from the
 * injected provider and passes it to SsidVmModule.createViewModelFactory, then returns whatever
 * factory the module builds.
 */
package com.android.netgeargenie.ssid;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SsidVmModule_SsidVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final SsidVmModule module;

  private final Provider<SsidVM> vmProvider;

  public SsidVmModule_SsidVMProviderFactory(SsidVmModule module, Provider<SsidVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return ssidVMProvider(module, vmProvider.get());
  }

  public static ViewModelProvider.Factory ssidVMProvider(SsidVmModule module, SsidVM vm) {
    // Preconditions.checkNotNull throws with this message if the module returns null, so callers
    // never receive a null factory.
    return Preconditions.checkNotNull(module.createViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SsidVmModule_SsidVMProviderFactory create(SsidVmModule module,
      Provider<SsidVM> vmProvider) {
    return new SsidVmModule_SsidVMProviderFactory(module, vmProvider);
  }
}
