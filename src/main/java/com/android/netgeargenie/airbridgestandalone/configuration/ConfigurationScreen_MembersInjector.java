/*
 * Injects a ConfigurationScreen with seven values: the inherited data manager and support-access
 * view model, then the configuration, SSID detail, AirBridge SSID, post-configurations and
 * sys-apply view models. injectMembers pulls one value from each provider and writes it through a
 * static helper. The first two helpers belong to BaseActivity_MembersInjector and the rest are
 * defined here. Values go straight into fields of the instance, so those fields must be reachable
 * from this package.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailVM;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfigurationScreen_MembersInjector implements MembersInjector<ConfigurationScreen> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<ConfigurationVM> configurationVMProvider;

  private final Provider<SsidDetailVM> ssidDetailVMProvider;

  private final Provider<AirBridgeSsidVM> airBridgeSsidVMProvider;

  private final Provider<PostConfigurationsVM> postConfigurationsVMProvider;

  private final Provider<SysApplyVM> sysApplyVMProvider;

  /**
   * Only stores the seven providers; nothing is resolved until injectMembers runs.
   */
  public ConfigurationScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ConfigurationVM> configurationVMProvider,
      Provider<SsidDetailVM> ssidDetailVMProvider,
      Provider<AirBridgeSsidVM> airBridgeSsidVMProvider,
      Provider<PostConfigurationsVM> postConfigurationsVMProvider,
      Provider<SysApplyVM> sysApplyVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.configurationVMProvider = configurationVMProvider;
    this.ssidDetailVMProvider = ssidDetailVMProvider;
    this.airBridgeSsidVMProvider = airBridgeSsidVMProvider;
    this.postConfigurationsVMProvider = postConfigurationsVMProvider;
    this.sysApplyVMProvider = sysApplyVMProvider;
  }

  /**
   * Calls each provider's get() once, in the order below. An exception from any provider leaves
   * the earlier fields assigned and the later ones unset.
   */
  @Override
  public void injectMembers(ConfigurationScreen instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectConfigurationVM(instance, configurationVMProvider.get());
    injectSsidDetailVM(instance, ssidDetailVMProvider.get());
    injectAirBridgeSsidVM(instance, airBridgeSsidVMProvider.get());
    injectPostConfigurationsVM(instance, postConfigurationsVMProvider.get());
    // The value from sysApplyVMProvider lands in the field named applyVM, not sysApplyVM. Renaming
    // the screen's field means updating injectApplyVM as well.
    injectApplyVM(instance, sysApplyVMProvider.get());
  }

  /**
   * Forwards its arguments unchanged to the constructor and builds a new injector per call.
   */
  public static MembersInjector<ConfigurationScreen> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ConfigurationVM> configurationVMProvider,
      Provider<SsidDetailVM> ssidDetailVMProvider,
      Provider<AirBridgeSsidVM> airBridgeSsidVMProvider,
      Provider<PostConfigurationsVM> postConfigurationsVMProvider,
      Provider<SysApplyVM> sysApplyVMProvider) {
    return new ConfigurationScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, configurationVMProvider, ssidDetailVMProvider, airBridgeSsidVMProvider, postConfigurationsVMProvider, sysApplyVMProvider);
  }

  public static void injectAirBridgeSsidVM(ConfigurationScreen instance,
      AirBridgeSsidVM airBridgeSsidVM) {
    instance.airBridgeSsidVM = airBridgeSsidVM;
  }

  public static void injectApplyVM(ConfigurationScreen instance, SysApplyVM applyVM) {
    instance.applyVM = applyVM;
  }

  public static void injectConfigurationVM(ConfigurationScreen instance,
      ConfigurationVM configurationVM) {
    instance.configurationVM = configurationVM;
  }

  public static void injectPostConfigurationsVM(ConfigurationScreen instance,
      PostConfigurationsVM postConfigurationsVM) {
    instance.postConfigurationsVM = postConfigurationsVM;
  }

  /**
   * A null ssidDetailVM is written as it is, since no check happens at this step.
   */
  public static void injectSsidDetailVM(ConfigurationScreen instance, SsidDetailVM ssidDetailVM) {
    instance.ssidDetailVM = ssidDetailVM;
  }
}
