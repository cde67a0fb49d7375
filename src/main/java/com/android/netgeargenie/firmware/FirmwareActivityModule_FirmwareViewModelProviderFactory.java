/*
 * Dagger factory that yields the ViewModelProvider.Factory from FirmwareActivityModule. get()
 * pulls a view model from the injected provider and passes it, with the module instance, to the
 * static helper. The helper calls provideViewModelFactory and rejects a null result.
 */
package com.android.netgeargenie.firmware;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FirmwareActivityModule_FirmwareViewModelProviderFactory
    implements Factory<ViewModelProvider.Factory> {
  private final FirmwareActivityModule module;

  private final Provider<FirmwareManagementViewModel> modelProvider;

  public FirmwareActivityModule_FirmwareViewModelProviderFactory(
      FirmwareActivityModule module,
      Provider<FirmwareManagementViewModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Each get() call asks modelProvider again, so that provider's scoping decides whether the
    // factory wraps a new or a shared view model.
    return firmwareViewModelProvider(module, modelProvider.get());
  }

  public static FirmwareActivityModule_FirmwareViewModelProviderFactory create(
      FirmwareActivityModule module,
      Provider<FirmwareManagementViewModel> modelProvider) {
    return new FirmwareActivityModule_FirmwareViewModelProviderFactory(module, modelProvider);
  }

  public static ViewModelProvider.Factory firmwareViewModelProvider(FirmwareActivityModule instance,
      FirmwareManagementViewModel mFirmwareMgmtViewModel) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, because the binding is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideViewModelFactory(mFirmwareMgmtViewModel), "Cannot return null from a non-@Nullable @Provides method");
  }
}
