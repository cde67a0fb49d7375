/*
 * Provides the ViewModelProvider.Factory from WiredPortScreenModule. On each get() it fetches a
 * WiredPortScreensVm from its provider and hands it to the module, which wraps it. A null result
 * from the module is rejected with a NullPointerException.
 */
package com.android.netgeargenie.wired;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WiredPortScreenModule_VlanListViewModelProviderFactory implements Factory<ViewModelProvider.Factory> {
  private final WiredPortScreenModule module;

  private final Provider<WiredPortScreensVm> wiredPortScreensVmProvider;

  public WiredPortScreenModule_VlanListViewModelProviderFactory(WiredPortScreenModule module,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider) {
    this.module = module;
    this.wiredPortScreensVmProvider = wiredPortScreensVmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model provider is queried on every call, so each factory returned wraps whatever
    // instance that provider yields at that moment.
    return vlanListViewModelProvider(module, wiredPortScreensVmProvider.get());
  }

  public static WiredPortScreenModule_VlanListViewModelProviderFactory create(
      WiredPortScreenModule module, Provider<WiredPortScreensVm> wiredPortScreensVmProvider) {
    return new WiredPortScreenModule_VlanListViewModelProviderFactory(module, wiredPortScreensVmProvider);
  }

  public static ViewModelProvider.Factory vlanListViewModelProvider(WiredPortScreenModule instance,
      WiredPortScreensVm wiredPortScreensVm) {
    return Preconditions.checkNotNull(instance.provideVlanListViewModelFactory(wiredPortScreensVm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
