/*
 * Fills the injected fields of an AirBridgeDeviceDashboard screen. It follows the same order as
 * the other activity injectors: the inherited data manager and SupportAccessVM fields first, then
 * the dashboard's own dataManager field. Both DataManager fields are filled from one provider.
 */
package com.android.netgeargenie.airbridgestandalone.antennaalignment;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Stateless apart from its two providers, so it can be reused across dashboard instances.
 */
public final class AirBridgeDeviceDashboard_MembersInjector implements MembersInjector<AirBridgeDeviceDashboard> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public AirBridgeDeviceDashboard_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<AirBridgeDeviceDashboard> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
    return new AirBridgeDeviceDashboard_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(AirBridgeDeviceDashboard instance) {
    // Inherited fields are assigned before the dashboard's own field.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // This is a second, separate get() on dataManagerProvider. It yields the same object as above
    // only if the provider returns a shared instance.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(AirBridgeDeviceDashboard instance, DataManager dataManager) {
    // Assigns the field directly, so the dashboard's dataManager must not be private.
    instance.dataManager = dataManager;
  }
}
