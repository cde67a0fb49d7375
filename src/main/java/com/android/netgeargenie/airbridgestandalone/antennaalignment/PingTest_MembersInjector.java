/*
 * Fills the injected fields of a PingTest screen. It sets the inherited data manager and
 * SupportAccessVM fields first, then the screen's pingTestVM field, each from its own provider
 * stored at construction.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps no per-screen state, so one injector can inject many PingTest instances.
 */
public final class PingTest_MembersInjector implements MembersInjector<PingTest> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<PingTestVM> pingTestVMProvider;

  public PingTest_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<PingTestVM> pingTestVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.pingTestVMProvider = pingTestVMProvider;
  }

  public static MembersInjector<PingTest> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<PingTestVM> pingTestVMProvider) {
    return new PingTest_MembersInjector(dataManagerProvider, supportAccessVMProvider, pingTestVMProvider);
  }

  @Override
  public void injectMembers(PingTest instance) {
    // Base-activity fields are assigned before the subclass's view model.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectPingTestVM(instance, pingTestVMProvider.get());
  }

  public static void injectPingTestVM(PingTest instance, PingTestVM pingTestVM) {
    // Plain field write; pingTestVM on PingTest must be visible from this package.
    instance.pingTestVM = pingTestVM;
  }
}
