/*
 * Dagger factory that exposes the module's group list view model method as a Provider. It keeps
 * the module and three providers. get resolves the application, data manager and scheduler
 * provider and passes them to the static method, which calls the module and rejects a null result.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VPNGroupListModule_ProvideVpnTunnelDetailVMFactory implements Factory<VPNGroupListVM> {
  private final VPNGroupListModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Holds providers rather than values, so nothing is resolved until get is called.
   */
  public VPNGroupListModule_ProvideVpnTunnelDetailVMFactory(VPNGroupListModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  /**
   * Each get call resolves the three inputs again and calls the module method, which constructs a
   * new view model every time.
   */
  @Override
  public VPNGroupListVM get() {
    return provideVpnTunnelDetailVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProviderProvider.get());
  }

  public static VPNGroupListModule_ProvideVpnTunnelDetailVMFactory create(
      VPNGroupListModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProviderProvider) {
    return new VPNGroupListModule_ProvideVpnTunnelDetailVMFactory(module, applicationProvider, dataManagerProvider, schedulerProviderProvider);
  }

  public static VPNGroupListVM provideVpnTunnelDetailVM(VPNGroupListModule instance,
      Application application, DataManager dataManager, SchedulerProvider provider) {
    // Preconditions.checkNotNull throws a NullPointerException with the given message if the
    // module method returns null.
    return Preconditions.checkNotNull(instance.provideVpnGroupListVM(application, dataManager, provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
