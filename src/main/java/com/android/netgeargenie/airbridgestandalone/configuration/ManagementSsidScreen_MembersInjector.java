/*
 * Sets four fields on a ManagementSsidScreen. The DataManager and SupportAccessVM go through
 * BaseActivity_MembersInjector, and the ConfigurationVM and SsidDetailVM go through this class's
 * own static helpers. The constructor only stores providers, while injectMembers resolves one
 * value from each and writes it. Nothing is created before injection is requested.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManagementSsidScreen_MembersInjector implements MembersInjector<ManagementSsidScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<ConfigurationVM> configurationVMProvider;

  private final Provider<SsidDetailVM> ssidDetailVMProvider;

  public ManagementSsidScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ConfigurationVM> configurationVMProvider,
      Provider<SsidDetailVM> ssidDetailVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.configurationVMProvider = configurationVMProvider;
    this.ssidDetailVMProvider = ssidDetailVMProvider;
  }

  /**
   * Each call returns a separate injector over the same providers.
   */
  public static MembersInjector<ManagementSsidScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ConfigurationVM> configurationVMProvider,
      Provider<SsidDetailVM> ssidDetailVMProvider) {
    return new ManagementSsidScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, configurationVMProvider, ssidDetailVMProvider);
  }

  /**
   * Fields are filled in a fixed order, inherited ones first. A failure in a later provider leaves
   * the earlier fields already set.
   */
  @Override
  public void injectMembers(ManagementSsidScreen instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectConfigurationVM(instance, configurationVMProvider.get());
    injectSsidDetailVM(instance, ssidDetailVMProvider.get());
  }

  /**
   * Writes directly into configurationVM, which therefore cannot be private in
   * ManagementSsidScreen.
   */
  public static void injectConfigurationVM(ManagementSsidScreen instance,
      ConfigurationVM configurationVM) {
    instance.configurationVM = configurationVM;
  }

  /**
   * Follows the same pattern for ssidDetailVM, and a null argument is stored without complaint.
   */
  public static void injectSsidDetailVM(ManagementSsidScreen instance, SsidDetailVM ssidDetailVM) {
    instance.ssidDetailVM = ssidDetailVM;
  }
}
