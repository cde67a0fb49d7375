/*
 * Dagger factory that builds an RMAViewModel through RMAModule from three providers. On every get
 * it asks each provider again and passes the results to the module. The module constructs a new
 * view model on each call, and nothing is cached in this class.
 */
package com.android.netgeargenie.rmadevices;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RMAModule_ProvideRMAViewModelFactory implements Factory<RMAViewModel> {
  private final RMAModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public RMAModule_ProvideRMAViewModelFactory(
      RMAModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RMAViewModel get() {
    return provideRMAViewModel(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static RMAViewModel provideRMAViewModel(RMAModule instance, Application application,
      DataManager dataManager, SchedulerProvider bandWidthService) {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing null on.
    return Preconditions.checkNotNull(instance.provideRMAViewModel(application, dataManager, bandWidthService), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create only stores the module and providers; nothing is built until get is called.
   */
  public static RMAModule_ProvideRMAViewModelFactory create(
      RMAModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new RMAModule_ProvideRMAViewModelFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
