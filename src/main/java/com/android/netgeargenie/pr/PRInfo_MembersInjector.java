/*
 * Injects three fields into a PRInfo instance. injectMembers resolves the PRInfoVM,
 * PrInfoAndBrInfoVM and DataManager providers and assigns the results through static setters. The
 * setters write the fields directly, so those PRInfo fields must be visible to this package. Each
 * setter can also be called on its own to set a single field.
 */
package com.android.netgeargenie.pr;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PRInfo_MembersInjector implements MembersInjector<PRInfo> {
  private final Provider<PRInfoVM> prInfoVMProvider;

  private final Provider<PrInfoAndBrInfoVM> prInfoAndBrInfoVMProvider;

  private final Provider<DataManager> dataManagerProvider;

  public PRInfo_MembersInjector(Provider<PRInfoVM> prInfoVMProvider,
      Provider<PrInfoAndBrInfoVM> prInfoAndBrInfoVMProvider,
      Provider<DataManager> dataManagerProvider) {
    this.prInfoVMProvider = prInfoVMProvider;
    this.prInfoAndBrInfoVMProvider = prInfoAndBrInfoVMProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(PRInfo instance) {
    // Fields are assigned in the order prInfoVm, prInfoAndBrInfoVm, then dataManager, and each
    // provider is queried once per injection.
    injectPrInfoVM(instance, prInfoVMProvider.get());
    injectPrInfoAndBrInfoVM(instance, prInfoAndBrInfoVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static MembersInjector<PRInfo> create(Provider<PRInfoVM> prInfoVMProvider,
      Provider<PrInfoAndBrInfoVM> prInfoAndBrInfoVMProvider,
      Provider<DataManager> dataManagerProvider) {
    return new PRInfo_MembersInjector(prInfoVMProvider, prInfoAndBrInfoVMProvider, dataManagerProvider);
  }

  public static void injectDataManager(PRInfo instance, DataManager dataManager) {
    // Overwrites any value the field already holds.
    instance.dataManager = dataManager;
  }

  public static void injectPrInfoAndBrInfoVM(PRInfo instance,
      PrInfoAndBrInfoVM prInfoAndBrInfoVM) {
    instance.prInfoAndBrInfoVm = prInfoAndBrInfoVM;
  }

  public static void injectPrInfoVM(PRInfo instance, PRInfoVM prInfoVM) {
    instance.prInfoVm = prInfoVM;
  }
}
