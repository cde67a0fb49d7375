/*
 * Supplies a ViewModelProvider.Factory by taking the info view model from its provider and passing
 * it to the module's prInfoVMProvider method. Each get call asks the provider for a view model
 * again before passing it through.
 */
package com.android.netgeargenie.mhs;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MhsInfoModule_PrInfoVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final MhsInfoModule module;

  private final Provider<MhsInfoVM> vmProvider;

  public MhsInfoModule_PrInfoVMProviderFactory(MhsInfoModule module,
      Provider<MhsInfoVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  public static ViewModelProvider.Factory prInfoVMProvider(MhsInfoModule instance, MhsInfoVM vm) {
    // A null result from the module method raises a NullPointerException with this message instead
    // of being returned.
    return Preconditions.checkNotNull(instance.prInfoVMProvider(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    return prInfoVMProvider(module, vmProvider.get());
  }

  public static MhsInfoModule_PrInfoVMProviderFactory create(MhsInfoModule module,
      Provider<MhsInfoVM> vmProvider) {
    return new MhsInfoModule_PrInfoVMProviderFactory(module, vmProvider);
  }
}
