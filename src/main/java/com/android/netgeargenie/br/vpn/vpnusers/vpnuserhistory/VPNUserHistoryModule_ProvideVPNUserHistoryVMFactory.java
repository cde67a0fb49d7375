/*
 * Dagger factory for the history view model. get pulls the application, data manager and scheduler
 * provider from their providers and passes them to the module method, which builds a new view
 * model on every call. create and the static method let callers skip the constructor or the
 * provider lookups.
 */
package com.android.netgeargenie.br.vpn.vpnusers.vpnuserhistory;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VPNUserHistoryModule_ProvideVPNUserHistoryVMFactory implements Factory<VPNUserHistoryVM> {
  private final VPNUserHistoryModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public VPNUserHistoryModule_ProvideVPNUserHistoryVMFactory(
      VPNUserHistoryModule module,
      Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public VPNUserHistoryVM get() {
    // The dependencies are fetched from their providers again on every call.
    return provideVPNUserHistoryVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static VPNUserHistoryVM provideVPNUserHistoryVM(VPNUserHistoryModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // checkNotNull throws a NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideVPNUserHistoryVM(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VPNUserHistoryModule_ProvideVPNUserHistoryVMFactory create(
      VPNUserHistoryModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new VPNUserHistoryModule_ProvideVPNUserHistoryVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }
}
