/*
 * Populates an AirBridgeConfiguration instance with a data manager, a support-access view model
 * and six further view models, each pulled from its own provider. injectMembers first sets the two
 * inherited fields through BaseActivity_MembersInjector. It then calls this class's static helpers
 * in a fixed order: configuration, insight device found, device name, device mode, sys apply and
 * SSID detail. Each helper performs one direct field write and can also be called on its own to
 * set a single field without building the injector.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import com.android.netgeargenie.airbridgestandalone.insightdevicefound.InsightDeviceFoundVM;
import com.android.netgeargenie.airbridgestandalone.insightdevicefound.SsidDetailVM;
import com.android.netgeargenie.airbridgestandalone.updatessidpassword.SysApplyVM;
import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirBridgeConfiguration_MembersInjector implements MembersInjector<AirBridgeConfiguration> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<ConfigurationVM> configurationVMProvider;

  private final Provider<InsightDeviceFoundVM> insightDeviceFoundVMProvider;

  private final Provider<PostDeviceNameVM> postDeviceNameVMProvider;

  private final Provider<PostDeviceModeVM> postDeviceModeVMProvider;

  private final Provider<SysApplyVM> sysApplyVMProvider;

  private final Provider<SsidDetailVM> ssidDetailVMProvider;

  /**
   * Only keeps the eight providers. No value is requested until injectMembers runs, so
   * constructing this object creates no view models.
   */
  public AirBridgeConfiguration_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ConfigurationVM> configurationVMProvider,
      Provider<InsightDeviceFoundVM> insightDeviceFoundVMProvider,
      Provider<PostDeviceNameVM> postDeviceNameVMProvider,
      Provider<PostDeviceModeVM> postDeviceModeVMProvider, Provider<SysApplyVM> sysApplyVMProvider,
      Provider<SsidDetailVM> ssidDetailVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.configurationVMProvider = configurationVMProvider;
    this.insightDeviceFoundVMProvider = insightDeviceFoundVMProvider;
    this.postDeviceNameVMProvider = postDeviceNameVMProvider;
    this.postDeviceModeVMProvider = postDeviceModeVMProvider;
    this.sysApplyVMProvider = sysApplyVMProvider;
    this.ssidDetailVMProvider = ssidDetailVMProvider;
  }

  /**
   * Returns a new injector on each call. It holds the providers themselves, not values obtained
   * from them.
   */
  public static MembersInjector<AirBridgeConfiguration> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<ConfigurationVM> configurationVMProvider,
      Provider<InsightDeviceFoundVM> insightDeviceFoundVMProvider,
      Provider<PostDeviceNameVM> postDeviceNameVMProvider,
      Provider<PostDeviceModeVM> postDeviceModeVMProvider,
      Provider<SysApplyVM> sysApplyVMProvider, Provider<SsidDetailVM> ssidDetailVMProvider) {
    return new AirBridgeConfiguration_MembersInjector(dataManagerProvider, supportAccessVMProvider, configurationVMProvider, insightDeviceFoundVMProvider, postDeviceNameVMProvider, postDeviceModeVMProvider, sysApplyVMProvider, ssidDetailVMProvider);
  }

  /**
   * Calls get() on all eight providers once per injected instance. If a provider throws, the
   * fields set before it stay assigned and the remaining fields are left untouched.
   */
  @Override
  public void injectMembers(AirBridgeConfiguration instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectConfigurationVM(instance, configurationVMProvider.get());
    injectInsightDeviceFoundVM(instance, insightDeviceFoundVMProvider.get());
    injectPostDeviceNameVM(instance, postDeviceNameVMProvider.get());
    injectPostDeviceModeVM(instance, postDeviceModeVMProvider.get());
    injectSysApplyVM(instance, sysApplyVMProvider.get());
    injectSsidDetailVM(instance, ssidDetailVMProvider.get());
  }

  public static void injectConfigurationVM(AirBridgeConfiguration instance,
      ConfigurationVM configurationVM) {
    instance.configurationVM = configurationVM;
  }

  public static void injectInsightDeviceFoundVM(AirBridgeConfiguration instance,
      InsightDeviceFoundVM insightDeviceFoundVM) {
    instance.insightDeviceFoundVM = insightDeviceFoundVM;
  }

  /**
   * Declared before injectPostDeviceNameVM but called after it in injectMembers. The order of the
   * static methods in the class has no effect on the order of injection.
   */
  public static void injectPostDeviceModeVM(AirBridgeConfiguration instance,
      PostDeviceModeVM postDeviceModeVM) {
    instance.postDeviceModeVM = postDeviceModeVM;
  }

  public static void injectPostDeviceNameVM(AirBridgeConfiguration instance,
      PostDeviceNameVM postDeviceNameVM) {
    instance.postDeviceNameVM = postDeviceNameVM;
  }

  public static void injectSsidDetailVM(AirBridgeConfiguration instance,
      SsidDetailVM ssidDetailVM) {
    instance.ssidDetailVM = ssidDetailVM;
  }

  /**
   * Like the other helpers, this is a bare assignment. A null sysApplyVM is stored as it is, and
   * the target field must be visible within this package.
   */
  public static void injectSysApplyVM(AirBridgeConfiguration instance, SysApplyVM sysApplyVM) {
    instance.sysApplyVM = sysApplyVM;
  }
}
