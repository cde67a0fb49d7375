/*
 * Produces an SsidDetailVM from the SsidDetailModule provider method, passing it an Application, a
 * DataManager and a SchedulerProvider. get() resolves those three providers on each call, in that
 * order, and routes them through the static method, which refuses a null result. The constructor
 * and create() just store the module and the providers, so building this factory resolves no
 * dependency.
 */
package com.android.netgeargenie.airbridgestandalone.insightdevicefound;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SsidDetailModule_ProvideSsidDetailVM$app_prodReleaseFactory implements Factory<SsidDetailVM> {
  private final SsidDetailModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SsidDetailModule_ProvideSsidDetailVM$app_prodReleaseFactory(SsidDetailModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SsidDetailVM get() {
    // Each call resolves all three dependencies again. Whether repeated calls share one view model
    // depends on the module method and on the provider bindings.
    return provideSsidDetailVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static SsidDetailVM provideSsidDetailVM$app_prodRelease(SsidDetailModule module,
      Application app, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    // Otherwise it returns the module's view model unchanged.
    return Preconditions.checkNotNull(module.provideSsidDetailVM$app_prodRelease(app, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static SsidDetailModule_ProvideSsidDetailVM$app_prodReleaseFactory create(
      SsidDetailModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new SsidDetailModule_ProvideSsidDetailVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
