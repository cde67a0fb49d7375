/*
 * Supplies a RegistrationKeyVM by resolving an Application, DataManager and SchedulerProvider on
 * each get() and passing them to RegistrationKeyModule.provideRegistrationKeyVM. The static create
 * method wraps the same four inputs in a new factory. The static helper runs the module method
 * directly with ready values. The module must not return null; if it does, the result is rejected
 * with a NullPointerException instead of reaching the screen.
 */
package com.android.netgeargenie.registrationkey;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationKeyModule_ProvideRegistrationKeyVMFactory implements Factory<RegistrationKeyVM> {
  /**
   * This module instance builds the view model; the providers below feed only its arguments.
   */
  private final RegistrationKeyModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public RegistrationKeyModule_ProvideRegistrationKeyVMFactory(RegistrationKeyModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public RegistrationKeyVM get() {
    // The providers are resolved again on every get(), so each call can produce a separate
    // RegistrationKeyVM unless the bindings are scoped.
    return provideRegistrationKeyVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static RegistrationKeyModule_ProvideRegistrationKeyVMFactory create(
      RegistrationKeyModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new RegistrationKeyModule_ProvideRegistrationKeyVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static RegistrationKeyVM provideRegistrationKeyVM(RegistrationKeyModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // This wraps the module call so that a null return fails at once with the message given.
    return Preconditions.checkNotNull(instance.provideRegistrationKeyVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
