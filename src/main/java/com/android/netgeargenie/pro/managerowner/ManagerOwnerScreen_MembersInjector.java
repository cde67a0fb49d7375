/*
 * Dagger injector that fills a ManagerOwnerScreen's fields from three providers. injectMembers
 * sets the base activity's data manager and support-access view model first, then this screen's
 * view model and data manager; the static helpers assign the fields directly, so they only reach
 * fields visible from this package.
 */
package com.android.netgeargenie.pro.managerowner;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagerOwnerScreen_MembersInjector implements MembersInjector<ManagerOwnerScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVmProvider;

  private final Provider<ManagerOwnerScreenViewModel> managerOwnerViewModelProvider;

  public ManagerOwnerScreen_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<ManagerOwnerScreenViewModel> managerOwnerViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVmProvider = supportAccessVmProvider;
    this.managerOwnerViewModelProvider = managerOwnerViewModelProvider;
  }

  @Override
  public void injectMembers(ManagerOwnerScreen instance) {
    // dataManagerProvider.get is called twice, once for the base field and once for the screen's
    // own; whether both hold the same object depends on how that provider is scoped.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVmProvider.get());
    injectMManagerOwnerViewModel(instance, managerOwnerViewModelProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched from them until injectMembers runs.
   */
  public static MembersInjector<ManagerOwnerScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<ManagerOwnerScreenViewModel> managerOwnerViewModelProvider) {
    return new ManagerOwnerScreen_MembersInjector(dataManagerProvider, supportAccessVmProvider, managerOwnerViewModelProvider);
  }

  public static void injectDataManager(ManagerOwnerScreen instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectMManagerOwnerViewModel(ManagerOwnerScreen instance,
      ManagerOwnerScreenViewModel mManagerOwnerViewModel) {
    instance.viewModel = mManagerOwnerViewModel;
  }
}
