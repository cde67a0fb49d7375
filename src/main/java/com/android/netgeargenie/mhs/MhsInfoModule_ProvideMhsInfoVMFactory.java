/*
 * Builds the info view model by taking the application, data manager and scheduler provider from
 * their providers and passing them to the module's provideMhsInfoVM method. The static create and
 * provideMhsInfoVM methods let callers build this factory, or call the module directly, without
 * first holding an instance.
 */
package com.android.netgeargenie.mhs;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MhsInfoModule_ProvideMhsInfoVMFactory implements Factory<MhsInfoVM> {
  private final MhsInfoModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public MhsInfoModule_ProvideMhsInfoVMFactory(MhsInfoModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static MhsInfoVM provideMhsInfoVM(MhsInfoModule instance, Application application,
      DataManager dataManager, SchedulerProvider schedulerProvider) {
    // checkNotNull turns a null from the module into a NullPointerException carrying the message,
    // so consumers of this method never receive null.
    return Preconditions.checkNotNull(instance.provideMhsInfoVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MhsInfoVM get() {
    // Every get call resolves all three dependencies and asks the module again. Nothing is cached
    // here, so any reuse of the view model depends on the module or on scoping outside this class.
    return provideMhsInfoVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static MhsInfoModule_ProvideMhsInfoVMFactory create(MhsInfoModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new MhsInfoModule_ProvideMhsInfoVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
