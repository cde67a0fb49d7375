/*
 * Supplies SecurityQuestionsViewModel to the Dagger graph. It resolves the Application,
 * DataManager and SchedulerProvider from their providers and passes them to the module's
 * provideSetUpSecurityQuesVM, which constructs the view model. create builds the factory from the
 * module and the three providers. providesSetUpSecurityQuesVM runs the provision directly.
 */
package com.android.netgeargenie.orbipro.setupsecurityquestions;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetUpSecurityQuesModule_ProvidesSetUpSecurityQuesVMFactory implements Factory<SecurityQuestionsViewModel> {
  private final SetUpSecurityQuesModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public SetUpSecurityQuesModule_ProvidesSetUpSecurityQuesVMFactory(
      SetUpSecurityQuesModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public SecurityQuestionsViewModel get() {
    // All three dependencies are fetched at each get(), before the module method runs. The module
    // method constructs a new view model each time, so repeated calls do not share an instance
    // unless a scope above caches it.
    return providesSetUpSecurityQuesVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static SetUpSecurityQuesModule_ProvidesSetUpSecurityQuesVMFactory create(
      SetUpSecurityQuesModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new SetUpSecurityQuesModule_ProvidesSetUpSecurityQuesVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static SecurityQuestionsViewModel providesSetUpSecurityQuesVM(
      SetUpSecurityQuesModule instance, Application application, DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // A null from the module becomes a NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(instance.provideSetUpSecurityQuesVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
