/*
 * Wraps an APOrbiVM in a ViewModelProvider.Factory. Each get() call takes a value from the
 * APOrbiVM provider and passes it to APOrbiVMModule.apOrbViewModelProvider. Creating this factory
 * only stores the module and the provider, and no lookup happens until get() runs.
 */
package com.android.netgeargenie.aporbi;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class APOrbiVMModule_ApOrbViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final APOrbiVMModule aPOrbiVMModule;

  private final Provider<APOrbiVM> aPOrbiVMProvider;

  public APOrbiVMModule_ApOrbViewModelProviderFactory(APOrbiVMModule aPOrbiVMModule,
      Provider<APOrbiVM> aPOrbiVMProvider) {
    this.aPOrbiVMModule = aPOrbiVMModule;
    this.aPOrbiVMProvider = aPOrbiVMProvider;
  }

  public static ViewModelProvider.Factory apOrbViewModelProvider(APOrbiVMModule instance,
      APOrbiVM aPOrbiVM) {
    // A null from the module method is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.apOrbViewModelProvider(aPOrbiVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    return apOrbViewModelProvider(aPOrbiVMModule, aPOrbiVMProvider.get());
  }

  public static APOrbiVMModule_ApOrbViewModelProviderFactory create(APOrbiVMModule aPOrbiVMModule,
      Provider<APOrbiVM> aPOrbiVMProvider) {
    return new APOrbiVMModule_ApOrbViewModelProviderFactory(aPOrbiVMModule, aPOrbiVMProvider);
  }
}
