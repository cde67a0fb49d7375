/*
 * Dagger members injector for DisplayMessageActivity that fills the two members declared on
 * BaseActivity. It keeps one provider per dependency. On injectMembers it asks each provider for
 * an instance and passes it to the matching static injector of BaseActivity_MembersInjector.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DisplayMessageActivity_MembersInjector
    implements MembersInjector<DisplayMessageActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public DisplayMessageActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<DisplayMessageActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new DisplayMessageActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  /**
   * Each call asks the providers again, so whether two activities share an instance depends on how
   * each binding is scoped.
   */
  @Override
  public void injectMembers(DisplayMessageActivity instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
