/*
 * Dagger Factory that produces a ViewModelProvider.Factory: it takes a ManagerOwnerScreenViewModel
 * from its provider and passes it to the module's provideViewModelProviderFactory. Each get call
 * pulls the view model from the provider again. The static helper throws a NullPointerException
 * with a fixed message if the module returns null, so no null factory is handed out.
 */
package com.android.netgeargenie.pro.managerowner;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerOwnerModule_ManagerViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final ManagerOwnerModule module;

  private final Provider<ManagerOwnerScreenViewModel> modelProvider;

  public ManagerOwnerModule_ManagerViewModelProviderFactory(ManagerOwnerModule module,
      Provider<ManagerOwnerScreenViewModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return managerViewModelProvider(module, modelProvider.get());
  }

  public static ViewModelProvider.Factory managerViewModelProvider(ManagerOwnerModule instance,
      ManagerOwnerScreenViewModel model) {
    return Preconditions.checkNotNull(instance.provideViewModelProviderFactory(model), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ManagerOwnerModule_ManagerViewModelProviderFactory create(ManagerOwnerModule module,
      Provider<ManagerOwnerScreenViewModel> modelProvider) {
    return new ManagerOwnerModule_ManagerViewModelProviderFactory(module, modelProvider);
  }
}
