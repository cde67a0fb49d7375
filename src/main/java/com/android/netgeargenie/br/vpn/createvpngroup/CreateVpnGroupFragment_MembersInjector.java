/*
 * Fills the two injected fields of CreateVpnGroupFragment, the view model and the DataManager,
 * from the providers it was built with. Each injectMembers call asks each provider once, so the
 * fragment gets whatever instance the provider hands out.
 */
package com.android.netgeargenie.br.vpn.createvpngroup;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateVpnGroupFragment_MembersInjector implements MembersInjector<CreateVpnGroupFragment> {
  private final Provider<CreateVpnGroupVM> viewModelProvider;

  private final Provider<DataManager> dataManagerProvider;

  public CreateVpnGroupFragment_MembersInjector(Provider<CreateVpnGroupVM> viewModelProvider,
      Provider<DataManager> dataManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<CreateVpnGroupFragment> create(
      Provider<CreateVpnGroupVM> viewModelProvider, Provider<DataManager> dataManagerProvider) {
    return new CreateVpnGroupFragment_MembersInjector(viewModelProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(CreateVpnGroupFragment instance) {
    // The view model is set before the DataManager; both must be set before the fragment uses
    // either field.
    injectCreateVpnGroupVM(instance, viewModelProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectCreateVpnGroupVM(CreateVpnGroupFragment instance,
      CreateVpnGroupVM viewModel) {
    // These static setters write the fields directly, which requires the fragment's injected
    // fields to be non-private.
    instance.viewModel = viewModel;
  }

  public static void injectDataManager(CreateVpnGroupFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
