/*
 * Dagger members injector for FirmwareManagementActivity. injectMembers first fills the two
 * members that BaseActivity receives, the data manager and SupportAccessVM, and then sets the
 * activity's own viewModel and dataManager fields through the static helpers.
 */
package com.android.netgeargenie.firmware;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirmwareManagementActivity_MembersInjector implements MembersInjector<FirmwareManagementActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<FirmwareManagementViewModel> viewModelProvider;

  public FirmwareManagementActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<FirmwareManagementViewModel> gusetAccessViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    // The third provider is stored as viewModelProvider and supplies the activity's view model.
    this.viewModelProvider = gusetAccessViewModelProvider;
  }

  public static MembersInjector<FirmwareManagementActivity> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<FirmwareManagementViewModel> gusetAccessViewModelProvider) {
    return new FirmwareManagementActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider, gusetAccessViewModelProvider);
  }

  @Override
  public void injectMembers(FirmwareManagementActivity instance) {
    // Base-class members are injected before the subclass fields. dataManagerProvider is asked
    // twice, here and below, so whether both fields get the same DataManager depends on that
    // provider's scope.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectMFirmwareManagementViewModel(instance, viewModelProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * These static setters write the package-visible fields directly, so those fields must stay
   * non-private for this class to compile.
   */
  public static void injectMFirmwareManagementViewModel(FirmwareManagementActivity instance,
                                                        FirmwareManagementViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectDataManager(FirmwareManagementActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
