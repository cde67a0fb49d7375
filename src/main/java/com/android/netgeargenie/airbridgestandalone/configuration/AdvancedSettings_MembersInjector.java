/*
 * Fills the injectable fields of an AdvancedSettings instance from four providers. injectMembers
 * passes the first two values to BaseActivity_MembersInjector's helpers, which set the inherited
 * fields, and assigns the other two through this class's own static helpers. Each provider is
 * asked for a value on every injectMembers call. Whether two screens end up sharing a view model
 * therefore depends on how those providers are bound, not on anything in this class.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdvancedSettings_MembersInjector implements MembersInjector<AdvancedSettings> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<ConfigurationVM> configurationVMProvider;

  private final Provider<PostConfigurationsVM> postConfigurationVMProvider;

  public AdvancedSettings_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ConfigurationVM> configurationVMProvider,
      Provider<PostConfigurationsVM> postConfigurationVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.configurationVMProvider = configurationVMProvider;
    this.postConfigurationVMProvider = postConfigurationVMProvider;
  }

  /**
   * Builds a fresh injector on each call with nothing cached. The four providers are stored as
   * given, with no null check.
   */
  public static MembersInjector<AdvancedSettings> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ConfigurationVM> configurationVMProvider,
      Provider<PostConfigurationsVM> postConfigurationVMProvider) {
    return new AdvancedSettings_MembersInjector(dataManagerProvider, supportAccessVMProvider, configurationVMProvider, postConfigurationVMProvider);
  }

  @Override
  public void injectMembers(AdvancedSettings instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectConfigurationVM(instance, configurationVMProvider.get());
    injectPostConfigurationVM(instance, postConfigurationVMProvider.get());
  }

  public static void injectConfigurationVM(AdvancedSettings instance,
      ConfigurationVM configurationVM) {
    // A direct field write, so configurationVM in AdvancedSettings must stay visible to this
    // package. Making it private would break this assignment at compile time.
    instance.configurationVM = configurationVM;
  }

  public static void injectPostConfigurationVM(AdvancedSettings instance,
      PostConfigurationsVM postConfigurationVM) {
    instance.postConfigurationVM = postConfigurationVM;
  }
}
