/*
 * Fills RoutingActivity's injected fields from three Dagger providers. injectMembers first sets
 * the two BaseActivity members through BaseActivity_MembersInjector, then sets this activity's
 * view model. Each provider's get() is called on every injection, so whether instances are shared
 * depends on how those providers are bound.
 */
package com.android.netgeargenie.staticroute;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoutingActivity_MembersInjector implements MembersInjector<RoutingActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVmProvider;

  private final Provider<RoutingVLANViewModel> routingVlanViewModelProvider;

  public RoutingActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<RoutingVLANViewModel> routingVlanViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVmProvider = supportAccessVmProvider;
    this.routingVlanViewModelProvider = routingVlanViewModelProvider;
  }

  public static MembersInjector<RoutingActivity> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<RoutingVLANViewModel> routingVlanViewModelProvider) {
    // Static factory that does the same as the constructor.
    return new RoutingActivity_MembersInjector(dataManagerProvider, supportAccessVmProvider, routingVlanViewModelProvider);
  }

  @Override
  public void injectMembers(RoutingActivity instance) {
    // The superclass members are filled before the subclass field, so everything inherited is set
    // by the time routingVlanViewModel is assigned.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVmProvider.get());
    injectRoutingVLANViewModel(instance, routingVlanViewModelProvider.get());
  }

  public static void injectRoutingVLANViewModel(RoutingActivity instance,
      RoutingVLANViewModel routingVLANViewModel) {
    // Assigns the field directly from another class in the same package, which requires
    // routingVlanViewModel in RoutingActivity to stay non-private.
    instance.routingVlanViewModel = routingVLANViewModel;
  }
}
