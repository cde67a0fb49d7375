/*
 * Fills the injectable fields of a PowerManagement instance: first the data manager and
 * support-access view model through the BaseActivity injector helpers, then its own viewModel
 * field. Providers are stored at construction and resolved only when injectMembers runs.
 */
package com.android.netgeargenie.advancepoe;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PowerManagement_MembersInjector implements MembersInjector<PowerManagement> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<PowerManagementViewModel> viewModelProvider;

  public PowerManagement_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<PowerManagementViewModel> viewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<PowerManagement> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<PowerManagementViewModel> viewModelProvider) {
    return new PowerManagement_MembersInjector(dataManagerProvider, supportAccessVMProvider, viewModelProvider);
  }

  @Override
  public void injectMembers(PowerManagement instance) {
    // Base-class members are injected before the screen's own view model, each from a fresh
    // provider lookup.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectPowerManagementViewModel(instance, viewModelProvider.get());
  }

  public static void injectPowerManagementViewModel(PowerManagement instance,
      PowerManagementViewModel powerManagementViewModel) {
    // This is a direct assignment, so viewModel must be a field visible within this package.
    instance.viewModel = powerManagementViewModel;
  }
}
