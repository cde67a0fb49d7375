/*
 * Dagger factory that produces a VlanListVM on each get call. It resolves the Application,
 * DataManager and SchedulerProvider providers at that moment and passes them to the module's
 * provideVlanListVm. The static create method only bundles the module and providers. The static
 * provideVlanListVM makes the same module call without a factory instance.
 */
package com.android.netgeargenie.vlan;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VlanListModule_ProvideVlanListVMFactory implements Factory<VlanListVM> {
  private final VlanListModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public VlanListModule_ProvideVlanListVMFactory(
      VlanListModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Each call resolves the three providers again and asks the module again, and the module
   * constructs a new VlanListVM every time.
   */
  @Override
  public VlanListVM get() {
    return provideVlanListVM(
        module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static VlanListModule_ProvideVlanListVMFactory create(
      VlanListModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new VlanListModule_ProvideVlanListVMFactory(
        module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static VlanListVM provideVlanListVM(
      VlanListModule instance,
      Application application,
      DataManager dataManager,
      SchedulerProvider schedulerProvider) {
    // Dagger's checkNotNull throws with this message if the module returns null, so callers never
    // receive a null VlanListVM.
    return Preconditions.checkNotNull(
        instance.provideVlanListVm(application, dataManager, schedulerProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
