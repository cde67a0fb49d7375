/*
 * Fills the injectable fields of a FwPolicyActivity instance. The fields it inherits from the base
 * activity are set first, through that class's static injectors, and then its own view model and
 * data manager fields. The static inject methods assign the fields directly, so those fields
 * cannot be private.
 */
package com.android.netgeargenie.firmware.firmwarepolicy;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FwPolicyActivity_MembersInjector implements MembersInjector<FwPolicyActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<FwPolicyViewModel> fwPolicyViewModelProvider;

  public FwPolicyActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<FwPolicyViewModel> fwPolicyViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.fwPolicyViewModelProvider = fwPolicyViewModelProvider;
  }

  public static MembersInjector<FwPolicyActivity> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<FwPolicyViewModel> fwPolicyViewModelProvider) {
    return new FwPolicyActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider, fwPolicyViewModelProvider);
  }

  @Override
  public void injectMembers(FwPolicyActivity instance) {
    // Base-class fields are set before subclass fields, which matches superclass-first injection
    // order.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectMFwPolicyViewModel(instance, fwPolicyViewModelProvider.get());
    // The data manager is requested from the provider a second time for the subclass field.
    // Whether both fields share one object depends on how that provider is scoped.
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectMFwPolicyViewModel(FwPolicyActivity instance,
      FwPolicyViewModel mFwPolicyViewModel) {
    instance.viewModel = mFwPolicyViewModel;
  }

  public static void injectDataManager(FwPolicyActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
