/*
 * Supplies the Wi-Fi networks activity with its injected members through Dagger. The three
 * providers are stored at construction. injectMembers pulls one value from each provider and
 * writes it into the instance: first the two members it shares with the base activity through the
 * base injector, then its own view model. The static create and injectMhsInfoVM give callers the
 * same steps without building the injector by hand.
 */
package com.android.netgeargenie.mhs;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MhsWifiNetworks_MembersInjector implements MembersInjector<MhsWifiNetworks> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<MhsInfoVM> mhsInfoVMProvider;

  public MhsWifiNetworks_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<MhsInfoVM> mhsInfoVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.mhsInfoVMProvider = mhsInfoVMProvider;
  }

  public static MembersInjector<MhsWifiNetworks> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<MhsInfoVM> mhsInfoVMProvider) {
    return new MhsWifiNetworks_MembersInjector(dataManagerProvider, supportAccessVMProvider, mhsInfoVMProvider);
  }

  /**
   * Each call asks every provider for a value again, so injecting two activities can give them
   * different or shared objects depending on how each provider is scoped.
   */
  @Override
  public void injectMembers(MhsWifiNetworks instance) {
    // The base-activity members are set before the screen's own field, the same order the base
    // injector uses for every subclass.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectMhsInfoVM(instance, mhsInfoVMProvider.get());
  }

  /**
   * Writes the package-visible field directly, so the view model is available only after injection
   * has run.
   */
  public static void injectMhsInfoVM(MhsWifiNetworks instance, MhsInfoVM mhsInfoVM) {
    instance.mhsInfoViewModel = mhsInfoVM;
  }
}
