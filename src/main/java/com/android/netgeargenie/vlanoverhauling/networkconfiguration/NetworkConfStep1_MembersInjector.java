/*
 * Dagger members injector that writes a ConfigVLANVM into the configVlanVM field of a
 * NetworkConfStep1, taking the value from the provider it was built with.
 */
package com.android.netgeargenie.vlanoverhauling.networkconfiguration;

import com.android.netgeargenie.configvlan.ConfigVLANVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkConfStep1_MembersInjector implements MembersInjector<NetworkConfStep1> {
  private final Provider<ConfigVLANVM> configVLANVMProvider;

  public NetworkConfStep1_MembersInjector(Provider<ConfigVLANVM> configVLANVMProvider) {
    this.configVLANVMProvider = configVLANVMProvider;
  }

  public static MembersInjector<NetworkConfStep1> create(
      Provider<ConfigVLANVM> configVLANVMProvider) {
    return new NetworkConfStep1_MembersInjector(configVLANVMProvider);
  }

  @Override
  public void injectMembers(NetworkConfStep1 instance) {
    // Asks the provider on every call, so whether instances are shared depends on how that
    // provider is scoped.
    injectConfigVLANVM(instance, configVLANVMProvider.get());
  }

  /**
   * Assigns the field directly, so configVlanVM must not be private.
   */
  public static void injectConfigVLANVM(NetworkConfStep1 instance, ConfigVLANVM configVLANVM) {
    instance.configVlanVM = configVLANVM;
  }
}
