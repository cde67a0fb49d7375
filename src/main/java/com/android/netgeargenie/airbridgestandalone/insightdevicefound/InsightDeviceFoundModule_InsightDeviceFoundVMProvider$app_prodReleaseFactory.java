/*
 * Wraps an InsightDeviceFoundVM into a ViewModelProvider.Factory through the module's provider
 * method. get() asks vmProvider for the view model on each call and passes it to the static
 * method. That method fails with a NullPointerException if the module returns null, and it can
 * also be called directly with a view model that is already built.
 */
package com.android.netgeargenie.airbridgestandalone.insightdevicefound;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InsightDeviceFoundModule_InsightDeviceFoundVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final InsightDeviceFoundModule module;

  private final Provider<InsightDeviceFoundVM> vmProvider;

  public InsightDeviceFoundModule_InsightDeviceFoundVMProvider$app_prodReleaseFactory(
      InsightDeviceFoundModule module, Provider<InsightDeviceFoundVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return insightDeviceFoundVMProvider$app_prodRelease(module, vmProvider.get());
  }

  public static ViewModelProvider.Factory insightDeviceFoundVMProvider$app_prodRelease(
      InsightDeviceFoundModule module, InsightDeviceFoundVM vm) {
    // The message states the rule being enforced: a @Provides method not marked @Nullable may not
    // yield null.
    return Preconditions.checkNotNull(module.insightDeviceFoundVMProvider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InsightDeviceFoundModule_InsightDeviceFoundVMProvider$app_prodReleaseFactory create(
      InsightDeviceFoundModule module, Provider<InsightDeviceFoundVM> vmProvider) {
    // create() only stores its arguments, and no view model is requested until get() is called.
    return new InsightDeviceFoundModule_InsightDeviceFoundVMProvider$app_prodReleaseFactory(module, vmProvider);
  }
}
