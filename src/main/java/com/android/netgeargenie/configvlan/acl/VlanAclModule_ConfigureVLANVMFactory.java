/*
 * Adapts VlanAclModule.provideVlanAclVM to Dagger's Factory interface. The constructor stores the
 * module and three dependency providers. get() pulls one value from each provider and hands them
 * to the static configureVLANVM, which calls the module and rejects a null result. Because create
 * and configureVLANVM are static, callers can build the factory or run the module call without
 * already holding an instance.
 */
package com.android.netgeargenie.configvlan.acl;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VlanAclModule_ConfigureVLANVMFactory implements Factory<VlanAclVM> {
  private final VlanAclModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public VlanAclModule_ConfigureVLANVMFactory(
      VlanAclModule module, 
      Provider<Application> applicationProvider, 
      Provider<DataManager> dataManagerProvider, 
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Each call asks every provider again, so whether the application, data manager or scheduler is
   * shared depends on those providers. The module itself returns a fresh view model each time.
   */
  @Override public VlanAclVM get() {
    return configureVLANVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static VlanAclModule_ConfigureVLANVMFactory create(VlanAclModule module, Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new VlanAclModule_ConfigureVLANVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static VlanAclVM configureVLANVM(VlanAclModule instance, Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideVlanAclVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
