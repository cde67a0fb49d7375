/*
 * Fills an AddDevicesToVPN instance. injectMembers first sets the base-activity members, the data
 * manager and the support-access view model, through BaseActivity's injector, then assigns
 * viewModel. Each call asks the providers for values, so whether instances are shared depends on
 * how those providers are scoped. create is a static factory equivalent to the constructor.
 */
package com.android.netgeargenie.br.vpn.adddevicetovpn;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddDevicesToVPN_MembersInjector implements MembersInjector<AddDevicesToVPN> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AddDeviceToVpnVM> addDeviceToVpnVMProvider;

  public AddDevicesToVPN_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AddDeviceToVpnVM> addDeviceToVpnVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.addDeviceToVpnVMProvider = addDeviceToVpnVMProvider;
  }

  public static MembersInjector<AddDevicesToVPN> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<AddDeviceToVpnVM> addDeviceToVpnVMProvider) {
    return new AddDevicesToVPN_MembersInjector(dataManagerProvider, supportAccessVMProvider, addDeviceToVpnVMProvider);
  }

  @Override
  public void injectMembers(AddDevicesToVPN instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectMAddDeviceToVpnVM(instance, addDeviceToVpnVMProvider.get());
  }

  /**
   * Assigns the field directly, which is why viewModel in the activity is package-private rather
   * than private.
   */
  public static void injectMAddDeviceToVpnVM(AddDevicesToVPN instance,
      AddDeviceToVpnVM mAddDeviceToVpnVM) {
    instance.viewModel = mAddDeviceToVpnVM;
  }
}
