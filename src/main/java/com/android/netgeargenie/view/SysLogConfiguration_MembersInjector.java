/*
 * Sets the injected fields of SysLogConfiguration from Dagger providers. injectMembers first fills
 * the two fields declared by BaseActivity and then this class's own dataManager and networksVM. It
 * asks dataManagerProvider for a value twice, once for each data-manager field.
 */
package com.android.netgeargenie.view;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SysLogConfiguration_MembersInjector implements MembersInjector<SysLogConfiguration> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<NetworksVM> networksVMProvider;

  public SysLogConfiguration_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<NetworksVM> networksVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.networksVMProvider = networksVMProvider;
  }

  public static MembersInjector<SysLogConfiguration> create(
      Provider<DataManager> dataManagerProvider, Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<NetworksVM> networksVMProvider) {
    return new SysLogConfiguration_MembersInjector(dataManagerProvider, supportAccessVMProvider, networksVMProvider);
  }

  /**
   * The base-class fields are set before the subclass fields.
   */
  @Override
  public void injectMembers(SysLogConfiguration instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectNetworksVM(instance, networksVMProvider.get());
  }

  public static void injectDataManager(SysLogConfiguration instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectNetworksVM(SysLogConfiguration instance, NetworksVM networksVM) {
    instance.networksVM = networksVM;
  }
}
