/*
 * Dagger members injector for MyFirebaseInstanceIDService. Each injectMembers call pulls one value
 * from each of its two providers and writes it straight into a service field, so those fields must
 * stay visible to this package.
 */
package com.android.netgeargenie.services;

import android.app.Service;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MyFirebaseInstanceIDService_MembersInjector implements MembersInjector<MyFirebaseInstanceIDService> {
  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private final Provider<DataManager> dataManagerProvider;

  public MyFirebaseInstanceIDService_MembersInjector(
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DataManager> dataManagerProvider) {
    this.serviceInjectorProvider = serviceInjectorProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<MyFirebaseInstanceIDService> create(
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider,
      Provider<DataManager> dataManagerProvider) {
    return new MyFirebaseInstanceIDService_MembersInjector(serviceInjectorProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(MyFirebaseInstanceIDService instance) {
    // Each call asks the providers again, so whether the service gets a shared or a new instance
    // depends on the providers' own scoping.
    injectServiceInjector(instance, serviceInjectorProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectServiceInjector(MyFirebaseInstanceIDService instance,
      DispatchingAndroidInjector<Service> serviceInjector) {
    instance.injector = serviceInjector;
  }

  public static void injectDataManager(MyFirebaseInstanceIDService instance,
      DataManager dataManager) {
    // The DataManager goes into the field named tokenStore, not into a field named after its type.
    instance.tokenStore = dataManager;
  }
}
