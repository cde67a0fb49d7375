/*
 * Dagger members injector for SetupWiFi. It holds one Provider per dependency, and when
 * injectMembers runs on an already-built screen it pulls a value from each provider and writes it
 * into the instance's fields. The BaseActivity fields are filled through
 * BaseActivity_MembersInjector's static helpers before SetupWiFi's own fields. The static inject
 * methods let other generated code set a single field directly.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.ssid.SsidVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.wifi.WifiVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupWiFi_MembersInjector implements MembersInjector<SetupWiFi> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<WifiVM> wifiVMProvider;

  private final Provider<SsidVM> ssidVMProvider;

  public SetupWiFi_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<WifiVM> wifiVMProvider,
      Provider<SsidVM> ssidVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.wifiVMProvider = wifiVMProvider;
    this.ssidVMProvider = ssidVMProvider;
  }

  /**
   * Static factory that wraps the four providers; nothing is fetched from them until injectMembers
   * runs.
   */
  public static MembersInjector<SetupWiFi> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<WifiVM> wifiVMProvider,
      Provider<SsidVM> ssidVMProvider) {
    return new SetupWiFi_MembersInjector(dataManagerProvider, supportAccessVMProvider, wifiVMProvider, ssidVMProvider);
  }

  @Override
  public void injectMembers(SetupWiFi instance) {
    // Each get() call happens at injection time, so a provider that returns new objects gives this
    // screen fresh view models each time it is injected.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectWifiVM(instance, wifiVMProvider.get());
    // dataManager gets its own get() call, separate from the base-class data manager. The two
    // hold one instance only if the provider hands back the same object each time.
    injectDataManager(instance, dataManagerProvider.get());
    injectSsidVM(instance, ssidVMProvider.get());
  }

  public static void injectDataManager(SetupWiFi instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectSsidVM(SetupWiFi instance, SsidVM ssidVM) {
    instance.ssidVM = ssidVM;
  }

  public static void injectWifiVM(SetupWiFi instance, WifiVM wifiVM) {
    instance.wifiVM = wifiVM;
  }
}
