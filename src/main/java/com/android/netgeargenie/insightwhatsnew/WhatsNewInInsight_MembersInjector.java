/*
 * Dagger member injector for WhatsNewInInsight that fills only the fields it inherits from the
 * base activity. It keeps providers for a DataManager and a SupportAccessVM. On each injectMembers
 * call it pulls one value from each provider and hands it to the BaseActivity_MembersInjector
 * setters. No field declared on WhatsNewInInsight itself is set here.
 */
package com.android.netgeargenie.insightwhatsnew;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WhatsNewInInsight_MembersInjector implements MembersInjector<WhatsNewInInsight> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public WhatsNewInInsight_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  /**
   * Only stores the providers, so no dependency is resolved until injectMembers runs.
   */
  public static MembersInjector<WhatsNewInInsight> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new WhatsNewInInsight_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  /**
   * Calls get() on each provider per injection, so whether instances are shared across screens
   * depends on how each binding is scoped.
   */
  @Override
  public void injectMembers(WhatsNewInInsight instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
