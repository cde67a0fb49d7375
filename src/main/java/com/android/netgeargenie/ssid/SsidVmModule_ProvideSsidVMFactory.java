/*
 * Dagger factory that produces an SsidVM by resolving the application, DataManager and
 * SchedulerProvider providers and passing them to SsidVmModule.createSsidVM.
 */
package com.android.netgeargenie.ssid;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SsidVmModule_ProvideSsidVMFactory implements Factory<SsidVM> {
  /**
   * The module instance whose createSsidVM builds the view model.
   */
  private final SsidVmModule module;

  private final Provider<Application> application;

  private final Provider<DataManager> dataManager;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SsidVmModule_ProvideSsidVMFactory(SsidVmModule module, Provider<Application> application,
      Provider<DataManager> dataManager, Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.application = application;
    this.dataManager = dataManager;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SsidVM get() {
    // Each get() resolves all three providers and calls the module again; this class keeps no
    // instance between calls.
    return provideSsidVM(module, application.get(), dataManager.get(), schedulerProvider.get());
  }

  public static SsidVmModule_ProvideSsidVMFactory create(SsidVmModule module,
      Provider<Application> application, Provider<DataManager> dataManager,
      Provider<SchedulerProvider> schedulerProvider) {
    // Static equivalent of the constructor.
    return new SsidVmModule_ProvideSsidVMFactory(module, application, dataManager, schedulerProvider);
  }

  public static SsidVM provideSsidVM(SsidVmModule instance, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // A null from createSsidVM makes checkNotNull throw with this message, since the @Provides
    // method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.createSsidVM(application, dataManager, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
