/*
 * Turns an SsidDetailVM into a ViewModelProvider.Factory through the module's provider method, and
 * a null result is rejected. get() takes the view model from vmProvider on every call. The static
 * method does the same work for a caller that already holds a view model.
 */
package com.android.netgeargenie.airbridgestandalone.insightdevicefound;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SsidDetailModule_SsidDetailVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final SsidDetailModule module;

  private final Provider<SsidDetailVM> vmProvider;

  public SsidDetailModule_SsidDetailVMProvider$app_prodReleaseFactory(SsidDetailModule module,
      Provider<SsidDetailVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return ssidDetailVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static ViewModelProvider.Factory ssidDetailVMProvider$app_prodRelease(
      SsidDetailModule module, SsidDetailVM vm) {
    // The module method's return value is passed on unchanged once it is known to be non-null.
    return Preconditions.checkNotNull(module.ssidDetailVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SsidDetailModule_SsidDetailVMProvider$app_prodReleaseFactory create(
      SsidDetailModule module, Provider<SsidDetailVM> vmProvider) {
    // create() does the same as the public constructor and resolves nothing.
    return new SsidDetailModule_SsidDetailVMProvider$app_prodReleaseFactory(module, vmProvider);
  }
}
