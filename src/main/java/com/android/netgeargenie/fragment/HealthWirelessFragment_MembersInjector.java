/*
 * Fills the dataManager and healthNwVM fields of a HealthWirelessFragment from two providers. On
 * every call, injectMembers asks each provider for a value, data manager first. It passes the
 * values to the static inject methods, which write the fields directly. Each static method can
 * also be called on its own to set just one field.
 */
package com.android.netgeargenie.fragment;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.orbipro.traffic.OrbiHealthNwVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthWirelessFragment_MembersInjector
    implements MembersInjector<HealthWirelessFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<OrbiHealthNwVM> orbiHealthNwVMProvider;

  public HealthWirelessFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<OrbiHealthNwVM> orbiHealthNwVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.orbiHealthNwVMProvider = orbiHealthNwVMProvider;
  }

  public static MembersInjector<HealthWirelessFragment> create(
      Provider<DataManager> dataManagerProvider, Provider<OrbiHealthNwVM> orbiHealthNwVMProvider) {
    return new HealthWirelessFragment_MembersInjector(dataManagerProvider, orbiHealthNwVMProvider);
  }

  @Override
  public void injectMembers(HealthWirelessFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
    injectOrbiHealthNwVM(instance, orbiHealthNwVMProvider.get());
  }

  public static void injectDataManager(HealthWirelessFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectOrbiHealthNwVM(HealthWirelessFragment instance,
      OrbiHealthNwVM orbiHealthNwVM) {
    // The view model from the provider is stored in the field named healthNwVM.
    instance.healthNwVM = orbiHealthNwVM;
  }
}
