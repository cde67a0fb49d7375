/*
 * Supplies BrPortStatus's injected fields from four Dagger providers. injectMembers takes a value
 * from each provider. It fills the two base-activity members (DataManager and SupportAccessVM)
 * through BaseActivity's injector, then the screen's two view models through the static setters.
 */
package com.android.netgeargenie.br.portconfig;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.vlan.VlanListVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrPortStatus_MembersInjector implements MembersInjector<BrPortStatus> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<PortConfigVM> portConfigVMProvider;

  private final Provider<VlanListVM> vlanListVMProvider;

  public BrPortStatus_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<PortConfigVM> portConfigVMProvider,
      Provider<VlanListVM> vlanListVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.portConfigVMProvider = portConfigVMProvider;
    this.vlanListVMProvider = vlanListVMProvider;
  }

  public static MembersInjector<BrPortStatus> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<PortConfigVM> portConfigVMProvider,
      Provider<VlanListVM> vlanListVMProvider) {
    return new BrPortStatus_MembersInjector(
        dataManagerProvider,
        supportAccessVMProvider,
        portConfigVMProvider,
        vlanListVMProvider);
  }

  @Override
  public void injectMembers(BrPortStatus instance) {
    // Base-class members are set before the screen's own view models. Each call asks its provider
    // for the instance to assign.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectPortConfigVM(instance, portConfigVMProvider.get());
    injectVlanListVM(instance, vlanListVMProvider.get());
  }

  /**
   * Static so that a field can be set without building an injector. It writes the package-visible
   * field directly.
   */
  public static void injectPortConfigVM(BrPortStatus instance, PortConfigVM portConfigVM) {
    instance.portConfigVM = portConfigVM;
  }

  public static void injectVlanListVM(BrPortStatus instance, VlanListVM vlanListVM) {
    instance.vlanListVM = vlanListVM;
  }
}
