/*
 * Injects AddNetworkScreen for Dagger. injectMembers sets the DataManager and SupportAccessVM
 * fields inherited from BaseActivity through its helpers. It then assigns the screen's own
 * dataManager field through the static injectDataManager. The data-manager provider is read twice
 * per injection, once for each field.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddNetworkScreen_MembersInjector implements MembersInjector<AddNetworkScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public AddNetworkScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<AddNetworkScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new AddNetworkScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(AddNetworkScreen instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // Whether this DataManager is the same object as the one given to the base class depends on
    // how the provider is scoped.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(AddNetworkScreen instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
