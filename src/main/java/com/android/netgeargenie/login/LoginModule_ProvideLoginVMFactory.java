/*
 * Lets Dagger obtain a LoginVM. Each get call pulls the application, data manager and scheduler
 * provider from their providers and passes them to LoginModule.createLoginVM. The static create
 * method builds the factory from a module and three providers. The static provideLoginVM makes the
 * module call and rejects a null result with a NullPointerException that carries a fixed message.
 */
package com.android.netgeargenie.login;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_ProvideLoginVMFactory implements Factory<LoginVM> {
  private final LoginModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public LoginModule_ProvideLoginVMFactory(
      LoginModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public LoginVM get() {
    return provideLoginVM(
        module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static LoginModule_ProvideLoginVMFactory create(
      LoginModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new LoginModule_ProvideLoginVMFactory(
        module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static LoginVM provideLoginVM(
      LoginModule instance,
      Application application,
      DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // A null from createLoginVM fails here, before it can reach the injection site.
    return Preconditions.checkNotNull(
        instance.createLoginVM(application, dataManager, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
