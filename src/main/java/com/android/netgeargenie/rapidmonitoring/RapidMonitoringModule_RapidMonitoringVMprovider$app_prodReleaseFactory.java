/*
 * Supplies a ViewModelProvider.Factory by fetching a RapidMonitoringVM from its provider and
 * handing it to the module's rapidMonitoringVMprovider$app_prodRelease method. get(), create and
 * the static helper follow the same path as the view model factory, and a null result becomes a
 * NullPointerException.
 */
package com.android.netgeargenie.rapidmonitoring;

import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RapidMonitoringModule_RapidMonitoringVMprovider$app_prodReleaseFactory implements Factory<ViewModelProvider.Factory> {
  private final RapidMonitoringModule module;

  private final Provider<RapidMonitoringVM> vmProvider;

  public RapidMonitoringModule_RapidMonitoringVMprovider$app_prodReleaseFactory(
      RapidMonitoringModule module, Provider<RapidMonitoringVM> vmProvider) {
    this.module = module;
    this.vmProvider = vmProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The view model is resolved first, so every request for this ViewModelProvider.Factory also
    // builds or fetches a RapidMonitoringVM through vmProvider.
    return rapidMonitoringVMprovider$app_prodRelease(module, vmProvider.get());
  }

  public static RapidMonitoringModule_RapidMonitoringVMprovider$app_prodReleaseFactory create(
      RapidMonitoringModule module, Provider<RapidMonitoringVM> vmProvider) {
    return new RapidMonitoringModule_RapidMonitoringVMprovider$app_prodReleaseFactory(module, vmProvider);
  }

  public static ViewModelProvider.Factory rapidMonitoringVMprovider$app_prodRelease(
      RapidMonitoringModule instance, RapidMonitoringVM vm) {
    return Preconditions.checkNotNull(instance.rapidMonitoringVMprovider$app_prodRelease(vm), "Cannot return null from a non-@Nullable @Provides method");
  }
}
