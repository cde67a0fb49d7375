/*
 * Dagger injector for MoreFromNetgear. It sets only the two fields declared on BaseActivity, since
 * the activity declares no injected fields of its own.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoreFromNetgear_MembersInjector implements MembersInjector<MoreFromNetgear> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public MoreFromNetgear_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  @Override
  public void injectMembers(MoreFromNetgear instance) {
    // Each provider is asked for one value, which BaseActivity_MembersInjector stores into the
    // inherited fields.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }

  /**
   * Returns a new injector, typed as the MembersInjector interface, wrapping the same two
   * providers the constructor takes.
   */
  public static MembersInjector<MoreFromNetgear> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new MoreFromNetgear_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }
}
