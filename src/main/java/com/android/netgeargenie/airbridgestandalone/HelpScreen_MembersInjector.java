/*
 * Supplies a HelpScreen with the data manager and support-access view model that its base activity
 * declares. No other fields are injected, so each call to injectMembers just pulls one value from
 * each stored provider and passes it to the base class's setters.
 */
package com.android.netgeargenie.airbridgestandalone;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HelpScreen_MembersInjector implements MembersInjector<HelpScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public HelpScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  /**
   * Factory that builds an injector equal to one made with the constructor.
   */
  public static MembersInjector<HelpScreen> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    return new HelpScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(HelpScreen instance) {
    // Base-class fields are set through the base injector's static methods, which keeps the
    // setting logic in one shared place.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
