/*
 * Dagger members injector for APIPSettings. injectMembers first fills the two fields APIPSettings
 * inherits from BaseActivity through BaseActivity's static injectors, then its own dataManager and
 * ipSettingsViewModel fields through the static helpers below. The providers are stored once in
 * the constructor or create and queried on every injection. The public static helpers let other
 * injectors set a single field without a full injector instance.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.ipsettings.IpSettingsApiDataVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class APIPSettings_MembersInjector implements MembersInjector<APIPSettings> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<IpSettingsApiDataVM> ipSettingsApiDataVMProvider;

  public APIPSettings_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<IpSettingsApiDataVM> ipSettingsApiDataVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.ipSettingsApiDataVMProvider = ipSettingsApiDataVMProvider;
  }

  @Override
  public void injectMembers(APIPSettings instance) {
    // Base-class fields are set before the subclass's own fields.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // The DataManager provider is called twice, once for the base field and once for
    // dataManager. Unless it is scoped, the two fields can hold different instances.
    injectDataManager(instance, dataManagerProvider.get());
    // Writes the field ipSettingsViewModel, whose name differs from the injector method's.
    injectIpSettingsApiDataVM(instance, ipSettingsApiDataVMProvider.get());
  }

  public static MembersInjector<APIPSettings> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<IpSettingsApiDataVM> ipSettingsApiDataVMProvider) {
    return new APIPSettings_MembersInjector(dataManagerProvider, supportAccessVMProvider, ipSettingsApiDataVMProvider);
  }

  /**
   * Assigns the field directly, so dataManager must not be private and must stay reachable from
   * this package.
   */
  public static void injectDataManager(APIPSettings instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Parameter name and field name differ; the value lands in ipSettingsViewModel.
   */
  public static void injectIpSettingsApiDataVM(APIPSettings instance,
      IpSettingsApiDataVM ipSettingsApiDataVM) {
    instance.ipSettingsViewModel = ipSettingsApiDataVM;
  }
}
