/*
 * Builds a GroupPortConfigVM. On each get() it resolves the Application, DataManager and
 * SchedulerProvider providers and passes them to the module's createViewModel. The static
 * providesVM makes the same call for callers that hold the dependencies directly. create() wraps
 * the four inputs in a new factory.
 */
package com.android.netgeargenie.portconfig;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GroupPortConfigVMModule_ProvidesVMFactory implements Factory<GroupPortConfigVM> {
  private final GroupPortConfigVMModule module;

  /**
   * These are held as providers, so the dependencies are resolved at each get() rather than when
   * this factory is built.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public GroupPortConfigVMModule_ProvidesVMFactory(GroupPortConfigVMModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  public static GroupPortConfigVM providesVM(GroupPortConfigVMModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // Delegates to createViewModel and throws a NullPointerException with this message if the
    // module returns null.
    return Preconditions.checkNotNull(instance.createViewModel(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public GroupPortConfigVM get() {
    // The arguments are fetched left to right, application first, which matches createViewModel's
    // parameter order.
    return providesVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static GroupPortConfigVMModule_ProvidesVMFactory create(GroupPortConfigVMModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new GroupPortConfigVMModule_ProvidesVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }
}
