/*
 * Supplies the ViewModelProvider.Factory for group port configuration. get() takes a
 * GroupPortConfigVM from vmProvider and passes it to the module's createViewModelFactory, and a
 * null result is rejected.
 */
package com.android.netgeargenie.portconfig;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupPortConfigVMModule_ProvidesModuleFactory implements Factory<ViewModelProvider.Factory> {
  private final GroupPortConfigVMModule module;

  private final Provider<GroupPortConfigVM> vmProvider;

  public GroupPortConfigVMModule_ProvidesModuleFactory(GroupPortConfigVMModule module,
      Provider<GroupPortConfigVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  public static ViewModelProvider.Factory providesModule(GroupPortConfigVMModule instance,
      GroupPortConfigVM viewModel) {
    // The static helper calls createViewModelFactory on the given module. If that returns null, it
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createViewModelFactory(viewModel), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // Each call asks vmProvider for a view model, so which instance gets wrapped depends on how
    // that provider is bound.
    return providesModule(module, vmProvider.get());
  }

  public static GroupPortConfigVMModule_ProvidesModuleFactory create(GroupPortConfigVMModule module,
      Provider<GroupPortConfigVM> vmProvider) {
    return new GroupPortConfigVMModule_ProvidesModuleFactory(module, vmProvider);
  }
}
