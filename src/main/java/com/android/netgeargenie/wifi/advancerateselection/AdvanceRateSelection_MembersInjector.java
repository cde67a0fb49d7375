/*
 * Fills the injectable fields of an AdvanceRateSelection activity through Dagger's MembersInjector
 * contract. The constructor, or create, only stores three providers; nothing is fetched until
 * injectMembers runs. Each injectMembers call then asks every provider for a value once. It passes
 * the data manager and support-access model to BaseActivity_MembersInjector for the inherited
 * fields, then writes ssidVM itself.
 */
package com.android.netgeargenie.wifi.advancerateselection;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.ssid.SsidVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvanceRateSelection_MembersInjector implements MembersInjector<AdvanceRateSelection> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<SsidVM> ssidVMProvider;

  public AdvanceRateSelection_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<SsidVM> ssidVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.ssidVMProvider = ssidVMProvider;
  }

  public static MembersInjector<AdvanceRateSelection> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<SsidVM> ssidVMProvider) {
    return new AdvanceRateSelection_MembersInjector(dataManagerProvider, supportAccessVMProvider, ssidVMProvider);
  }

  @Override
  public void injectMembers(AdvanceRateSelection instance) {
    // Inherited fields are set before the subclass field. Each get() returns whatever the
    // provider's binding yields, so a repeated call may set new instances.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectSsidVM(instance, ssidVMProvider.get());
  }

  /**
   * Static, so ssidVM can be set without a provider. The value is written as given, null included.
   */
  public static void injectSsidVM(AdvanceRateSelection instance, SsidVM ssidVM) {
    instance.ssidVM = ssidVM;
  }
}
