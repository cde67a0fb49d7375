/*
 * Fills the injected fields of a WifiSettings instance from four providers. injectMembers first
 * sets the DataManager and SupportAccessVM through BaseActivity_MembersInjector. It then sets the
 * AirBridgeSsidVM and PostAirBridgeSsidVM fields through this class's own static methods. Each
 * provider is asked for one value per injectMembers call, so injecting the same WifiSettings twice
 * overwrites every field with whatever the providers return next.
 */
package com.android.netgeargenie.airbridgestandalone.configuration;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiSettings_MembersInjector implements MembersInjector<WifiSettings> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AirBridgeSsidVM> airBridgeSsidVMProvider;

  private final Provider<PostAirBridgeSsidVM> postAirBridgeSsidVMProvider;

  public WifiSettings_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AirBridgeSsidVM> airBridgeSsidVMProvider,
      Provider<PostAirBridgeSsidVM> postAirBridgeSsidVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.airBridgeSsidVMProvider = airBridgeSsidVMProvider;
    this.postAirBridgeSsidVMProvider = postAirBridgeSsidVMProvider;
  }

  public static MembersInjector<WifiSettings> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AirBridgeSsidVM> airBridgeSsidVMProvider,
      Provider<PostAirBridgeSsidVM> postAirBridgeSsidVMProvider) {
    return new WifiSettings_MembersInjector(dataManagerProvider, supportAccessVMProvider, airBridgeSsidVMProvider, postAirBridgeSsidVMProvider);
  }

  @Override
  public void injectMembers(WifiSettings instance) {
    // The base-class fields come first, and each line asks its provider once, so a provider that
    // throws leaves every later field unset.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectAirBridgeSsidVM(instance, airBridgeSsidVMProvider.get());
    injectPostAirBridgeSsidVM(instance, postAirBridgeSsidVMProvider.get());
  }

  /**
   * Writes straight to the field, so airBridgeSsidVM on WifiSettings cannot be private. The static
   * form also lets a caller set it without going through the providers.
   */
  public static void injectAirBridgeSsidVM(WifiSettings instance,
      AirBridgeSsidVM airBridgeSsidVM) {
    instance.airBridgeSsidVM = airBridgeSsidVM;
  }

  public static void injectPostAirBridgeSsidVM(WifiSettings instance,
      PostAirBridgeSsidVM postAirBridgeSsidVM) {
    instance.postAirBridgeSsidVM = postAirBridgeSsidVM;
  }
}
