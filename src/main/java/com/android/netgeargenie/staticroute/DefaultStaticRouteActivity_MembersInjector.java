/*
 * Fills the activity's injected fields from three providers. The data manager and support-access
 * view model are set through the base activity's injector, then the routing view model is assigned
 * directly. The constructor and create only store the providers. Each injectMembers call asks
 * every provider for a value, so whether instances are shared depends on how each provider is
 * scoped.
 */
package com.android.netgeargenie.staticroute;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DefaultStaticRouteActivity_MembersInjector
    implements MembersInjector<DefaultStaticRouteActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<RoutingVLANViewModel> routingVLANViewModelProvider;

  public DefaultStaticRouteActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RoutingVLANViewModel> routingVLANViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.routingVLANViewModelProvider = routingVLANViewModelProvider;
  }

  public static MembersInjector<DefaultStaticRouteActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RoutingVLANViewModel> routingVLANViewModelProvider) {
    return new DefaultStaticRouteActivity_MembersInjector(dataManagerProvider, supportAccessVMProvider, routingVLANViewModelProvider);
  }

  @Override
  public void injectMembers(DefaultStaticRouteActivity instance) {
    // The base-class fields are set before the subclass field.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectRoutingVLANViewModel(instance, routingVLANViewModelProvider.get());
  }

  public static void injectRoutingVLANViewModel(
      DefaultStaticRouteActivity instance, RoutingVLANViewModel routingVLANViewModel) {
    // Assigns the package-visible field directly, which requires routingVLANViewModel in the
    // activity to be non-private.
    instance.routingVLANViewModel = routingVLANViewModel;
  }
}
