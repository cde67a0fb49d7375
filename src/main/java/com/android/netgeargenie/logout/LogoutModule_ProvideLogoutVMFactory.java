/*
 * Lets Dagger obtain a LogoutVM. Each get call pulls the application, data manager and scheduler
 * provider from their providers and passes them to LogoutModule.createLogoutVM. The static create
 * method builds the factory from a module and three providers. The static provideLogoutVM makes
 * the module call and rejects a null result with a NullPointerException that carries a fixed
 * message.
 */
package com.android.netgeargenie.logout;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LogoutModule_ProvideLogoutVMFactory implements Factory<LogoutVM> {
  private final LogoutModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public LogoutModule_ProvideLogoutVMFactory(
      LogoutModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LogoutVM get() {
    return provideLogoutVM(
        module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static LogoutModule_ProvideLogoutVMFactory create(
      LogoutModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new LogoutModule_ProvideLogoutVMFactory(
        module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static LogoutVM provideLogoutVM(
      LogoutModule instance,
      Application application,
      DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // A null from createLogoutVM fails here, before it can reach the injection site.
    return Preconditions.checkNotNull(
        instance.createLogoutVM(application, dataManager, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
