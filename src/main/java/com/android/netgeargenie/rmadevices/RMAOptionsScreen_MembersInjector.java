/*
 * Fills the injected fields of an RMAOptionsScreen from three providers. The data manager and
 * support-access view model are set through BaseActivity_MembersInjector's static helpers, because
 * those fields are declared on the base activity, while the firmware-compatibility view model is
 * written straight into fwCompatVM. create only wraps the providers; nothing is resolved until
 * injectMembers runs, and then each provider is asked once.
 */
package com.android.netgeargenie.rmadevices;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.rmadevices.fwcompatibility.FwCompatibilityVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RMAOptionsScreen_MembersInjector implements MembersInjector<RMAOptionsScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<FwCompatibilityVM> fwCompatibilityVMProvider;

  public RMAOptionsScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<FwCompatibilityVM> fwCompatibilityVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.fwCompatibilityVMProvider = fwCompatibilityVMProvider;
  }

  public static MembersInjector<RMAOptionsScreen> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<FwCompatibilityVM> fwCompatibilityVMProvider) {
    return new RMAOptionsScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, fwCompatibilityVMProvider);
  }

  @Override
  public void injectMembers(RMAOptionsScreen instance) {
    // Base-class fields are set first, then the field declared on RMAOptionsScreen itself.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectFwCompatibilityVM(instance, fwCompatibilityVMProvider.get());
  }

  /**
   * Static, so a caller holding a ready FwCompatibilityVM can set the field without a provider; it
   * writes the package-visible field directly.
   */
  public static void injectFwCompatibilityVM(RMAOptionsScreen instance,
      FwCompatibilityVM fwCompatibilityVM) {
    instance.fwCompatVM = fwCompatibilityVM;
  }
}
