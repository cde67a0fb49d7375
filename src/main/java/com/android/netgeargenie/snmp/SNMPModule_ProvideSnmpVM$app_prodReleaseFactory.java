/*
 * Supplies SnmpVM objects to the Dagger graph by taking an Application, a DataManager and a
 * SchedulerProvider from their providers and passing them to SNMPModule's provider method. The
 * constructor and create() only store the module and the providers. Nothing is resolved until
 * get() runs. get() resolves all three dependencies on every call and then hands off to the static
 * helper. The helper rejects a null result with a NullPointerException.
 */
package com.android.netgeargenie.snmp;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SNMPModule_ProvideSnmpVM$app_prodReleaseFactory implements Factory<SnmpVM> {
  private final SNMPModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SNMPModule_ProvideSnmpVM$app_prodReleaseFactory(SNMPModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SnmpVM get() {
    // Every call queries the three providers again. Whether a new SnmpVM is returned therefore
    // depends on the module method and on how those providers are scoped.
    return provideSnmpVM$app_prodRelease(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static SNMPModule_ProvideSnmpVM$app_prodReleaseFactory create(SNMPModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SNMPModule_ProvideSnmpVM$app_prodReleaseFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static SnmpVM provideSnmpVM$app_prodRelease(SNMPModule instance,
      Application application, DataManager dataManager, SchedulerProvider schedulerProvider) {
    // The module method is declared non-null. A null return fails here rather than reaching an
    // injection site later.
    return Preconditions.checkNotNull(instance.provideSnmpVM$app_prodRelease(application, dataManager, schedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
