/*
 * Fills ADDStaticRouteActivity's injected fields. injectMembers takes one instance from each of
 * its three providers. It passes the DataManager and SupportAccessVM to
 * BaseActivity_MembersInjector for the base-class fields, then writes the StaticRouteViewModel
 * directly into the activity's field.
 */
package com.android.netgeargenie.staticroute;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ADDStaticRouteActivity_MembersInjector implements MembersInjector<ADDStaticRouteActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVmProvider;

  private final Provider<StaticRouteViewModel> staticRouteViewModelProvider;

  public ADDStaticRouteActivity_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<StaticRouteViewModel> staticRouteViewModelProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVmProvider = supportAccessVmProvider;
    this.staticRouteViewModelProvider = staticRouteViewModelProvider;
  }

  @Override
  public void injectMembers(ADDStaticRouteActivity instance) {
    // Base-class fields are set first, then the subclass field; whether each get() returns a new
    // or shared object depends on the provider.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVmProvider.get());
    injectMStaticRouteViewModel(instance, staticRouteViewModelProvider.get());
  }

  public static MembersInjector<ADDStaticRouteActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<StaticRouteViewModel> staticRouteViewModelProvider) {
    return new ADDStaticRouteActivity_MembersInjector(dataManagerProvider, supportAccessVmProvider, staticRouteViewModelProvider);
  }

  /**
   * Static so other injection code can set the field directly; this works only because
   * staticRouteViewModel is not private and this class is in the same package.
   */
  public static void injectMStaticRouteViewModel(ADDStaticRouteActivity instance,
      StaticRouteViewModel mStaticRouteViewModel) {
    instance.staticRouteViewModel = mStaticRouteViewModel;
  }
}
