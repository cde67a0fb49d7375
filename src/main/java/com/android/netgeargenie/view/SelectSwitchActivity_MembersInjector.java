/*
 * Fills the injected members of a SelectSwitchActivity from three Providers. The DataManager and
 * SupportAccessVM are handed to the BaseActivity_MembersInjector helpers, while WiredPortScreensVm
 * is assigned by this class's own static helper. create and the constructor only store the
 * Providers; nothing is fetched until injectMembers runs.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.wired.WiredPortScreensVm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectSwitchActivity_MembersInjector
    implements MembersInjector<SelectSwitchActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<WiredPortScreensVm> wiredPortScreensVmProvider;

  public SelectSwitchActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.wiredPortScreensVmProvider = wiredPortScreensVmProvider;
  }

  public static MembersInjector<SelectSwitchActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider) {
    return new SelectSwitchActivity_MembersInjector(
        dataManagerProvider, supportAccessVMProvider, wiredPortScreensVmProvider);
  }

  @Override
  public void injectMembers(SelectSwitchActivity instance) {
    // Each Provider's get() is called exactly once per injection: first the two base-class values,
    // then the view model.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectWiredPortScreensVm(instance, wiredPortScreensVmProvider.get());
  }

  public static void injectWiredPortScreensVm(
      SelectSwitchActivity instance, WiredPortScreensVm wiredPortScreensVm) {
    // A direct field write, so wiredPortScreensVm in SelectSwitchActivity needs at least package
    // access.
    instance.wiredPortScreensVm = wiredPortScreensVm;
  }
}
