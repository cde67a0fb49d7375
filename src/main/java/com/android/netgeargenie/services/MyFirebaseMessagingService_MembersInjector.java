/*
 * Fills the two injected fields of MyFirebaseMessagingService from providers. injectMembers takes
 * one instance from each provider at call time and writes it through the static helpers. These
 * helpers assign the package-private fields directly, so those fields must stay visible within the
 * package.
 */
package com.android.netgeargenie.services;

import android.app.Service;

import com.android.netgeargenie.data.DataManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class MyFirebaseMessagingService_MembersInjector implements MembersInjector<MyFirebaseMessagingService> {
  private final Provider<DispatchingAndroidInjector<Service>> androidInjectorProvider;

  private final Provider<DataManager> dataManagerProvider;

  public MyFirebaseMessagingService_MembersInjector(
      Provider<DispatchingAndroidInjector<Service>> androidInjectorProvider,
      Provider<DataManager> dataManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.dataManagerProvider = dataManagerProvider;
  }

  /**
   * Static factory that only calls the constructor with the same providers.
   */
  public static MembersInjector<MyFirebaseMessagingService> create(
      Provider<DispatchingAndroidInjector<Service>> androidInjectorProvider,
      Provider<DataManager> dataManagerProvider) {
    return new MyFirebaseMessagingService_MembersInjector(androidInjectorProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(MyFirebaseMessagingService instance) {
    // The service injector is set before dataManager; get() runs on each injection, so whether
    // instances are shared depends on each provider's scope.
    injectServiceInjector(instance, androidInjectorProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Each helper overwrites one field and leaves the other untouched.
   */
  public static void injectServiceInjector(
      MyFirebaseMessagingService instance,
      DispatchingAndroidInjector<Service> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectDataManager(MyFirebaseMessagingService instance,
      DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
