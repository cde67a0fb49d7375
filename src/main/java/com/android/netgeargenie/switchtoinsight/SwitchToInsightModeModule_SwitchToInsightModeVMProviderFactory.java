/*
 * Dagger factory for the ViewModelProvider.Factory bound in SwitchToInsightModeModule. Each get()
 * first obtains a view model from vmProvider, then passes it to the module's
 * provideViewModelFactory and fails on a null result.
 */
package com.android.netgeargenie.switchtoinsight;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SwitchToInsightModeModule_SwitchToInsightModeVMProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final SwitchToInsightModeModule module;

  private final Provider<SwitchToInsightModeVM> vmProvider;

  public SwitchToInsightModeModule_SwitchToInsightModeVMProviderFactory(
      SwitchToInsightModeModule module, Provider<SwitchToInsightModeVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // A view model is requested from vmProvider on every get(), so each returned factory holds
    // whatever instance that provider yields at that moment.
    return switchToInsightModeVMProvider(module, vmProvider.get());
  }

  public static SwitchToInsightModeModule_SwitchToInsightModeVMProviderFactory create(
      SwitchToInsightModeModule module, Provider<SwitchToInsightModeVM> vmProvider) {
    return new SwitchToInsightModeModule_SwitchToInsightModeVMProviderFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory switchToInsightModeVMProvider(SwitchToInsightModeModule instance,
      SwitchToInsightModeVM vm) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
