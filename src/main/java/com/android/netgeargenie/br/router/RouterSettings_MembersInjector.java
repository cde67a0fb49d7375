/*
 * Supplies RouterSettings with its DataManager and BrHealthVM by taking one instance from each
 * Provider and writing it into the fragment's package-private fields. injectMembers runs the two
 * static setters in turn, and the setters can also be called on their own.
 */
package com.android.netgeargenie.br.router;

import com.android.netgeargenie.br.health.BrHealthVM;
import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouterSettings_MembersInjector implements MembersInjector<RouterSettings> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<BrHealthVM> brHealthVMProvider;

  public RouterSettings_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<BrHealthVM> brHealthVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.brHealthVMProvider = brHealthVMProvider;
  }

  public static MembersInjector<RouterSettings> create(Provider<DataManager> dataManagerProvider,
      Provider<BrHealthVM> brHealthVMProvider) {
    return new RouterSettings_MembersInjector(dataManagerProvider, brHealthVMProvider);
  }

  @Override
  public void injectMembers(RouterSettings instance) {
    // Each call asks the providers again; whether the same instance comes back depends on how each
    // provider is scoped.
    injectDataManager(instance, dataManagerProvider.get());
    injectBrHealthVM(instance, brHealthVMProvider.get());
  }

  public static void injectDataManager(RouterSettings instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectBrHealthVM(RouterSettings instance, BrHealthVM brHealthVM) {
    instance.brHealthVM = brHealthVM;
  }
}
