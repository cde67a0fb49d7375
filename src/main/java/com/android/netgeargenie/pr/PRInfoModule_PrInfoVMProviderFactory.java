/*
 * Supplies the ViewModelProvider.Factory for PR info. get() takes a PRInfoVM from vmProvider and
 * passes it to the module's prInfoVMProvider, which must not return null.
 */
package com.android.netgeargenie.pr;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PRInfoModule_PrInfoVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final PRInfoModule module;

  private final Provider<PRInfoVM> vmProvider;

  public PRInfoModule_PrInfoVMProviderFactory(PRInfoModule module,
      Provider<PRInfoVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  public static ViewModelProvider.Factory prInfoVMProvider(PRInfoModule instance,
      PRInfoVM vm) {
    // A null factory from the module raises a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.prInfoVMProvider(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // vmProvider is asked on every call, and nothing is cached here.
    return prInfoVMProvider(module, vmProvider.get());
  }

  public static PRInfoModule_PrInfoVMProviderFactory create(PRInfoModule module,
      Provider<PRInfoVM> vmProvider) {
    return new PRInfoModule_PrInfoVMProviderFactory(module, vmProvider);
  }
}
