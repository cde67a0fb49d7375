/*
 * Fills the two injected fields of a NetworkDeployment. injectMembers asks each stored provider
 * for a value and passes it to a static setter, which assigns the field directly: DataManager
 * first, then NetworkDeploymentVM. A caller that already holds the values can use the static
 * setters and skip the providers.
 */
package com.android.netgeargenie.vlanoverhauling.networkdeployment;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkDeployment_MembersInjector implements MembersInjector<NetworkDeployment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<NetworkDeploymentVM> networkDeploymentVMProvider;

  public NetworkDeployment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<NetworkDeploymentVM> networkDeploymentVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.networkDeploymentVMProvider = networkDeploymentVMProvider;
  }

  /**
   * Stores the providers without calling them, so no dependency is resolved until injectMembers
   * runs.
   */
  public static MembersInjector<NetworkDeployment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<NetworkDeploymentVM> networkDeploymentVMProvider) {
    return new NetworkDeployment_MembersInjector(dataManagerProvider, networkDeploymentVMProvider);
  }

  @Override
  public void injectMembers(NetworkDeployment instance) {
    // Each call asks both providers again and overwrites both fields, even if the instance was
    // injected before.
    injectDataManager(instance, dataManagerProvider.get());
    injectNetworkDeploymentVM(instance, networkDeploymentVMProvider.get());
  }

  public static void injectDataManager(NetworkDeployment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectNetworkDeploymentVM(NetworkDeployment instance,
      NetworkDeploymentVM networkDeploymentVM) {
    instance.networkDeploymentVM = networkDeploymentVM;
  }
}
