/*
 * Supplies the About screen with the two members it gets from its base activity, using Dagger
 * providers stored at construction. The screen declares no injected fields of its own, so
 * injection only forwards to the base-activity injector methods.
 */
package com.android.netgeargenie.mhs.about;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MhsAbout_MembersInjector implements MembersInjector<MhsAbout> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public MhsAbout_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<MhsAbout> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new MhsAbout_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  /**
   * Calls get() on both providers every time, then writes the data manager before the
   * support-access view model, matching the base activity's order.
   */
  @Override
  public void injectMembers(MhsAbout instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
