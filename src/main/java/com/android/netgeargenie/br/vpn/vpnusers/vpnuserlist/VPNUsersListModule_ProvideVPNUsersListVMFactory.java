/*
 * Builds a VPNUsersListVM on each get() call by pulling the application, data manager and
 * scheduler provider from their providers and passing them to the module's provide method. The
 * static create method builds the factory, and the static provideVPNUsersListVM method calls the
 * module directly and rejects a null result.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserlist;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VPNUsersListModule_ProvideVPNUsersListVMFactory implements Factory<VPNUsersListVM> {
  private final VPNUsersListModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public VPNUsersListModule_ProvideVPNUsersListVMFactory(
      VPNUsersListModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public VPNUsersListVM get() {
    // The three providers are asked again on every call and nothing is cached here, so whether the
    // same dependencies come back depends on how those providers are scoped.
    return provideVPNUsersListVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static VPNUsersListModule_ProvideVPNUsersListVMFactory create(VPNUsersListModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new VPNUsersListModule_ProvideVPNUsersListVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static VPNUsersListVM provideVPNUsersListVM(VPNUsersListModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // checkNotNull throws a NullPointerException with this message if the module returns null,
    // because the provide method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideVPNUsersListVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
