/*
 * Supplies AddDeviceToVpnVM instances to the graph. Each get() resolves the Application,
 * DataManager and SchedulerProvider and hands them to the module's provideAddDeviceToVpnVM. That
 * method calls new, so each call yields a fresh view model. The static create and
 * addDeviceToVpnGroupVM helpers offer the same construction without a stored factory.
 */
package com.android.netgeargenie.br.vpn.adddevicetovpn;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddDeviceToVpnModule_AddDeviceToVpnGroupVMFactory implements Factory<AddDeviceToVpnVM> {
  private final AddDeviceToVpnModule module;

  /**
   * Providers are stored instead of values, so each dependency is resolved on every get() call
   * rather than once at construction.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public AddDeviceToVpnModule_AddDeviceToVpnGroupVMFactory(AddDeviceToVpnModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AddDeviceToVpnVM get() {
    // Arguments are resolved in the order application, data manager, scheduler provider, and
    // nothing is cached between calls.
    return addDeviceToVpnGroupVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  /**
   * Equivalent to calling the constructor and keeps the same four references.
   */
  public static AddDeviceToVpnModule_AddDeviceToVpnGroupVMFactory create(
      AddDeviceToVpnModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new AddDeviceToVpnModule_AddDeviceToVpnGroupVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  /**
   * Callable without a factory instance. Preconditions.checkNotNull throws NullPointerException
   * with the given message if the module returns null.
   */
  public static AddDeviceToVpnVM addDeviceToVpnGroupVM(AddDeviceToVpnModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    return Preconditions.checkNotNull(instance.provideAddDeviceToVpnVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
