/*
 * Sets the two fields that ShowIMCapable inherits from BaseActivity, the DataManager and the
 * SupportAccessVM, by delegating to BaseActivity_MembersInjector. The values are taken from their
 * providers only when injectMembers runs, not when the injector is built.
 */
package com.android.netgeargenie.samrtproswitches;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShowIMCapable_MembersInjector implements MembersInjector<ShowIMCapable> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public ShowIMCapable_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<ShowIMCapable> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new ShowIMCapable_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(ShowIMCapable instance) {
    // Each call asks the provider again, so whether activities share one DataManager depends only
    // on what the provider returns on each get().
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
