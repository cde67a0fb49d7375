/*
 * Fills the two dependencies that PrLedLegendView inherits, a DataManager and a SupportAccessVM,
 * by passing values from stored providers to static setters on BaseActivity_MembersInjector.
 */
package com.android.netgeargenie.pr;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrLedLegendView_MembersInjector implements MembersInjector<PrLedLegendView> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public PrLedLegendView_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  public static MembersInjector<PrLedLegendView> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new PrLedLegendView_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(PrLedLegendView instance) {
    // Each call asks both providers again, data manager first, so whether instances are shared
    // across calls depends on how the providers are scoped.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
