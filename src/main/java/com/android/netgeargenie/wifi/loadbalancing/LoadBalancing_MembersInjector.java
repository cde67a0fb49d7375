/*
 * Sets the injectable fields of a LoadBalancing screen from three Providers. injectMembers first
 * feeds the two inherited fields through BaseActivity_MembersInjector's helpers, then fills the
 * screen's own dataManager and loadBalancingVM fields, in that order. The static inject methods
 * let a caller set one field directly without a Provider.
 */
package com.android.netgeargenie.wifi.loadbalancing;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoadBalancing_MembersInjector implements MembersInjector<LoadBalancing> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<LoadBalancingVM> loadBalancingVMProvider;

  public LoadBalancing_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<LoadBalancingVM> loadBalancingVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.loadBalancingVMProvider = loadBalancingVMProvider;
  }

  public static MembersInjector<LoadBalancing> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<LoadBalancingVM> loadBalancingVMProvider) {
    return new LoadBalancing_MembersInjector(dataManagerProvider, supportAccessVMProvider, loadBalancingVMProvider);
  }

  @Override
  public void injectMembers(LoadBalancing instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // dataManagerProvider.get() runs a second time here, so this field and the inherited one hold
    // the same DataManager only if that Provider returns a shared instance.
    injectDataManager(instance, dataManagerProvider.get());
    injectLoadBalancingVM(instance, loadBalancingVMProvider.get());
  }

  /**
   * Writes the field directly with no check, so a null argument is stored as given.
   */
  public static void injectDataManager(LoadBalancing instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Same direct write as above; the VM comes from loadBalancingVMProvider at the moment
   * injectMembers calls this.
   */
  public static void injectLoadBalancingVM(LoadBalancing instance,
      LoadBalancingVM loadBalancingVM) {
    instance.loadBalancingVM = loadBalancingVM;
  }
}
