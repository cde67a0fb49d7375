/*
 * Injects the two base-activity dependencies, a data manager and a support-access view model, into
 * a DeviceOnboardingRequired instance. This screen adds no injected fields of its own, so
 * injectMembers only forwards each provider's value to the base activity's static setters.
 */
package com.android.netgeargenie.airbridgestandalone;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceOnboardingRequired_MembersInjector implements MembersInjector<DeviceOnboardingRequired> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  public DeviceOnboardingRequired_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
  }

  /**
   * Builds the same injector as the constructor, returned as the MembersInjector interface.
   */
  public static MembersInjector<DeviceOnboardingRequired> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider) {
    return new DeviceOnboardingRequired_MembersInjector(dataManagerProvider, supportAccessVMProvider);
  }

  @Override
  public void injectMembers(DeviceOnboardingRequired instance) {
    // Each injection calls get() on both providers again, so the instance handed over depends on
    // each provider's binding.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
  }
}
