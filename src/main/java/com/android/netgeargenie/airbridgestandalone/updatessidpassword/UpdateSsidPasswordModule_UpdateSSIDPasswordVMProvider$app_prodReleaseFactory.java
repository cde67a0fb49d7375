/*
 * Wraps an UpdateSsidPasswordVM in a ViewModelProvider.Factory by passing the value from its
 * provider to UpdateSsidPasswordModule.updateSSIDPasswordVMProvider$app_prodRelease. The
 * constructor and create only keep references. Each get() fetches an UpdateSsidPasswordVM first
 * and then asks the module, so a fresh lookup happens on every call.
 */
package com.android.netgeargenie.airbridgestandalone.updatessidpassword;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UpdateSsidPasswordModule_UpdateSSIDPasswordVMProvider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final UpdateSsidPasswordModule updateSsidPasswordModule;

  private final Provider<UpdateSsidPasswordVM> updateSsidPasswordVMProvider;

  public UpdateSsidPasswordModule_UpdateSSIDPasswordVMProvider$app_prodReleaseFactory(
      UpdateSsidPasswordModule updateSsidPasswordModule,
      Provider<UpdateSsidPasswordVM> updateSsidPasswordVMProvider) {
    this.updateSsidPasswordModule = updateSsidPasswordModule;
    this.updateSsidPasswordVMProvider = updateSsidPasswordVMProvider;
  }

  public static ViewModelProvider.Factory updateSSIDPasswordVMProvider$app_prodRelease(
      UpdateSsidPasswordModule instance, UpdateSsidPasswordVM updateSsidPasswordVM) {
    // A null result from the module becomes a NullPointerException with this message rather than a
    // returned null.
    return Preconditions.checkNotNull(instance.updateSSIDPasswordVMProvider$app_prodRelease(updateSsidPasswordVM), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The UpdateSsidPasswordVM is fetched before the module is asked, so an exception from that
    // provider means the module method never runs.
    return updateSSIDPasswordVMProvider$app_prodRelease(updateSsidPasswordModule, updateSsidPasswordVMProvider.get());
  }

  public static UpdateSsidPasswordModule_UpdateSSIDPasswordVMProvider$app_prodReleaseFactory create(
      UpdateSsidPasswordModule updateSsidPasswordModule,
      Provider<UpdateSsidPasswordVM> updateSsidPasswordVMProvider) {
    return new UpdateSsidPasswordModule_UpdateSSIDPasswordVMProvider$app_prodReleaseFactory(updateSsidPasswordModule, updateSsidPasswordVMProvider);
  }
}
