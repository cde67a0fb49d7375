/*
 * Dagger members injector that fills HealthFragment's networksVM and dataManager fields from their
 * providers. Each injectMembers call takes one value from each provider, networksVM first. The
 * static inject methods write the package-private fields directly, which is why those fields in
 * HealthFragment are not private.
 */
package com.android.netgeargenie.fragment;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.networksfragment.NetworksVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthFragment_MembersInjector implements MembersInjector<HealthFragment> {
  private final Provider<NetworksVM> networksVMProvider;

  private final Provider<DataManager> dataManagerProvider;

  public HealthFragment_MembersInjector(Provider<NetworksVM> networksVMProvider,
      Provider<DataManager> dataManagerProvider) {
    this.networksVMProvider = networksVMProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<HealthFragment> create(Provider<NetworksVM> networksVMProvider,
      Provider<DataManager> dataManagerProvider) {
    return new HealthFragment_MembersInjector(networksVMProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(HealthFragment instance) {
    // Whether the same object comes back on each call depends on the scope bound to each provider.
    injectNetworksVM(instance, networksVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectNetworksVM(HealthFragment instance, NetworksVM networksVM) {
    instance.networksVM = networksVM;
  }

  public static void injectDataManager(HealthFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
