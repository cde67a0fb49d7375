/*
 * Builds an AdWirelessSettingVM for Dagger from a module and three providers. The constructor and
 * create only store references. Each get() pulls the Application, DataManager and
 * SchedulerProvider, in that order, and passes them to the module's provide method. A null result
 * is rejected with an exception, so a null view model never leaves this class.
 */
package com.android.netgeargenie.wifi.advancewirelesssetting;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdWirelessSettingModule_ProvideAdWirelessSettingModule$app_prodReleaseFactory implements Factory<AdWirelessSettingVM> {
  private final AdWirelessSettingModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public AdWirelessSettingModule_ProvideAdWirelessSettingModule$app_prodReleaseFactory(
      AdWirelessSettingModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public AdWirelessSettingVM get() {
    // Nothing is cached in this class, so every get() reaches the module method again. Whether
    // callers share one view model depends on the binding's scope, not on this code.
    return provideAdWirelessSettingModule$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static AdWirelessSettingModule_ProvideAdWirelessSettingModule$app_prodReleaseFactory create(
      AdWirelessSettingModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new AdWirelessSettingModule_ProvideAdWirelessSettingModule$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  /**
   * Static, so the provide step can be invoked with the three dependencies directly, skipping the
   * providers.
   */
  public static AdWirelessSettingVM provideAdWirelessSettingModule$app_prodRelease(
      AdWirelessSettingModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // A null from the module method becomes a NullPointerException with this message instead of a
    // null view model.
    return Preconditions.checkNotNull(instance.provideAdWirelessSettingModule$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
