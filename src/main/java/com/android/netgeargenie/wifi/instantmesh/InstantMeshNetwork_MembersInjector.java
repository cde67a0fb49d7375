/*
 * Puts a DataManager and an InstantMeshVM into an InstantMeshNetwork by assigning its fields
 * directly. injectMembers runs the two static injectors in turn, and each one pulls its value from
 * its provider at that moment. Those fields must not be private, because they are written from
 * another class in the same package.
 */
package com.android.netgeargenie.wifi.instantmesh;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantMeshNetwork_MembersInjector implements MembersInjector<InstantMeshNetwork> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<InstantMeshVM> instantMeshVMProvider;

  public InstantMeshNetwork_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<InstantMeshVM> instantMeshVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.instantMeshVMProvider = instantMeshVMProvider;
  }

  @Override
  public void injectMembers(InstantMeshNetwork instance) {
    // Data manager first, then view model; each provider is called once per injection.
    injectDataManager(instance, dataManagerProvider.get());
    injectInstantMeshVM(instance, instantMeshVMProvider.get());
  }

  public static MembersInjector<InstantMeshNetwork> create(
      Provider<DataManager> dataManagerProvider, Provider<InstantMeshVM> instantMeshVMProvider) {
    return new InstantMeshNetwork_MembersInjector(dataManagerProvider, instantMeshVMProvider);
  }

  /**
   * Direct field write, so any value already held by the instance is replaced without a check.
   */
  public static void injectDataManager(InstantMeshNetwork instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectInstantMeshVM(InstantMeshNetwork instance,
      InstantMeshVM instantMeshVM) {
    instance.instantMeshVM = instantMeshVM;
  }
}
