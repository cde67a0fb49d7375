/*
 * Supplies the fast-roaming screen's ViewModelProvider.Factory. get() takes a FastRoamingVM from
 * vmProvider on each call and passes it to the module's provideViewModelProviderFactory through
 * the static fastRoamingViewModelProvider helper; create() builds this factory.
 */
package com.android.netgeargenie.wifi.fastroaming;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FastRoamingModule_FastRoamingViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final FastRoamingModule module;

  private final Provider<FastRoamingVM> vmProvider;

  public FastRoamingModule_FastRoamingViewModelProviderFactory(FastRoamingModule module,
      Provider<FastRoamingVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return fastRoamingViewModelProvider(module, vmProvider.get());
  }

  public static ViewModelProvider.Factory fastRoamingViewModelProvider(FastRoamingModule instance,
      FastRoamingVM vm) {
    // A null return from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideViewModelProviderFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FastRoamingModule_FastRoamingViewModelProviderFactory create(
      FastRoamingModule module, Provider<FastRoamingVM> vmProvider) {
    return new FastRoamingModule_FastRoamingViewModelProviderFactory(module, vmProvider);
  }
}
