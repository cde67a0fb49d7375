/*
 * Dagger factory that obtains an RMAViewModel from its provider on each get call and wraps it in a
 * ViewModelProvider.Factory through RMAModule.
 */
package com.android.netgeargenie.rmadevices;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RMAModule_RmaDeviceVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final RMAModule module;

  private final Provider<RMAViewModel> rmaViewModelProvider;

  public RMAModule_RmaDeviceVMProviderFactory(
      RMAModule module,
      Provider<RMAViewModel> rmaViewModelProvider) {
    this.module = module;
    this.rmaViewModelProvider = rmaViewModelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return rmaDeviceVMProvider(module, rmaViewModelProvider.get());
  }

  public static ViewModelProvider.Factory rmaDeviceVMProvider(RMAModule instance,
      RMAViewModel rmaViewModel) {
    // A null result from the module throws a NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(instance.rmaDeviceVMProvider(rmaViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RMAModule_RmaDeviceVMProviderFactory create(RMAModule module,
      Provider<RMAViewModel> rmaViewModelProvider) {
    return new RMAModule_RmaDeviceVMProviderFactory(module, rmaViewModelProvider);
  }
}
