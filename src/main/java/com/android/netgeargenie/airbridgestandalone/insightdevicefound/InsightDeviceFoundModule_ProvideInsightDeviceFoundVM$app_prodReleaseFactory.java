/*
 * Supplies an InsightDeviceFoundVM by calling the module's provider method with an Application, a
 * DataManager and a SchedulerProvider. The constructor and create() only keep the module and the
 * three providers. get() resolves each dependency at call time, and the static method checks that
 * the module does not return null. The same static method serves callers that already hold the
 * three dependencies and need no providers.
 */
package com.android.netgeargenie.airbridgestandalone.insightdevicefound;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InsightDeviceFoundModule_ProvideInsightDeviceFoundVM$app_prodReleaseFactory implements Factory<InsightDeviceFoundVM> {
  private final InsightDeviceFoundModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public InsightDeviceFoundModule_ProvideInsightDeviceFoundVM$app_prodReleaseFactory(
      InsightDeviceFoundModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public InsightDeviceFoundVM get() {
    // Providers are asked in argument order: application, data manager, scheduler. If one throws,
    // the view model is not built and the later providers are never asked.
    return provideInsightDeviceFoundVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static InsightDeviceFoundVM provideInsightDeviceFoundVM$app_prodRelease(
      InsightDeviceFoundModule module, Application app, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // A null from the module becomes a NullPointerException with this message, so injection fails
    // at once rather than leaving a null view model.
    return Preconditions.checkNotNull(module.provideInsightDeviceFoundVM$app_prodRelease(app, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InsightDeviceFoundModule_ProvideInsightDeviceFoundVM$app_prodReleaseFactory create(
      InsightDeviceFoundModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    // The new factory holds only references. Calling create twice yields two factories that share
    // the same module and providers.
    return new InsightDeviceFoundModule_ProvideInsightDeviceFoundVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
