/*
 * Builds the ViewModelProvider.Factory for support access by passing a SupportAccessVM from
 * vmProvider to SupportAccessModule.supportAccessProvider. The static helper calls the module and
 * throws a NullPointerException if it gets null back.
 */
package com.android.netgeargenie.supportaccess;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SupportAccessModule_SupportAccessProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final SupportAccessModule module;

  private final Provider<SupportAccessVM> vmProvider;

  public SupportAccessModule_SupportAccessProviderFactory(SupportAccessModule module,
      Provider<SupportAccessVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // A SupportAccessVM is fetched from vmProvider on every get, before the module is called.
    return supportAccessProvider(module, vmProvider.get());
  }

  public static SupportAccessModule_SupportAccessProviderFactory create(SupportAccessModule module,
      Provider<SupportAccessVM> vmProvider) {
    return new SupportAccessModule_SupportAccessProviderFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory supportAccessProvider(SupportAccessModule instance,
      SupportAccessVM vmProvider) {
    return Preconditions.checkNotNull(instance.supportAccessProvider(vmProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
