/*
 * Produces CreateVpnGroupVM through the module's provideCreateVpnGroupVM. On each get() it asks
 * its application, DataManager and scheduler providers for instances. Because the module method
 * constructs a new object, every get() yields a distinct view model.
 */
package com.android.netgeargenie.br.vpn.createvpngroup;

import android.app.Application;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CreateVpnGroupModule_ProvideCreateVpnGroupVMFactory implements Factory<CreateVpnGroupVM> {
  private final CreateVpnGroupModule module;

  private final Provider<Application> applicationProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CreateVpnGroupModule_ProvideCreateVpnGroupVMFactory(CreateVpnGroupModule module,
      Provider<Application> applicationProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CreateVpnGroupVM get() {
    // The three providers are resolved on every call, not cached, so each view model gets whatever
    // those providers return at that moment.
    return provideCreateVpnGroupVM(module, applicationProvider.get(), dataManagerProvider.get(), schedulerProvider.get());
  }

  public static CreateVpnGroupModule_ProvideCreateVpnGroupVMFactory create(
      CreateVpnGroupModule module, Provider<Application> applicationProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider) {
    return new CreateVpnGroupModule_ProvideCreateVpnGroupVMFactory(module, applicationProvider, dataManagerProvider, schedulerProvider);
  }

  public static CreateVpnGroupVM provideCreateVpnGroupVM(CreateVpnGroupModule instance,
      Application application, DataManager mDataManager, SchedulerProvider mSchedulerProvider) {
    // A null result from the module method is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideCreateVpnGroupVM(application, mDataManager, mSchedulerProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
