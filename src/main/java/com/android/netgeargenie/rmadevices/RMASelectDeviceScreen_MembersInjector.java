/*
 * Fills the injected fields of RMASelectDeviceScreen: first the DataManager and SupportAccessVM
 * declared on BaseActivity, then its own RMAViewModel. Each value is taken from its Provider at
 * the moment injectMembers runs.
 */
package com.android.netgeargenie.rmadevices;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RMASelectDeviceScreen_MembersInjector implements MembersInjector<RMASelectDeviceScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<RMAViewModel> rmaViewModelProvider;

  /**
   * The constructor and create only store the providers; nothing is fetched until injectMembers.
   */
  public RMASelectDeviceScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RMAViewModel> rmaViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.rmaViewModelProvider = rmaViewModelProvider;
  }

  public static MembersInjector<RMASelectDeviceScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RMAViewModel> rmaViewModelProvider) {
    return new RMASelectDeviceScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, rmaViewModelProvider);
  }

  @Override
  public void injectMembers(RMASelectDeviceScreen instance) {
    // Base-class fields are set first, through BaseActivity's own injector, and the screen's own
    // field follows.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectRmaViewModel(instance, rmaViewModelProvider.get());
  }

  /**
   * The direct write needs viewModel in the screen to be visible in this package; a private field
   * would not compile here.
   */
  public static void injectRmaViewModel(RMASelectDeviceScreen instance, RMAViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
