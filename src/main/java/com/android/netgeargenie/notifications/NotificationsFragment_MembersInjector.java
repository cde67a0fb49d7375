/*
 * Fills four fields of a NotificationsFragment from Dagger providers: a DataManager, a
 * NotificationsVM, and a NetworksVM and NetworkDeviceListVM taken from the networksfragment and
 * networkdevicelist packages. injectMembers asks each provider once, in that order, and passes
 * each result to the static setter for its field. The static setters assign without any checks, so
 * a single field can also be set directly.
 */
package com.android.netgeargenie.notifications;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.networksfragment.NetworksVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsFragment_MembersInjector implements MembersInjector<NotificationsFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<NotificationsVM> notificationsVMProvider;

  private final Provider<NetworksVM> networksVMProvider;

  private final Provider<NetworkDeviceListVM> networkDeviceListVMProvider;

  /**
   * Only stores the providers. No dependency is obtained until injectMembers runs.
   */
  public NotificationsFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<NotificationsVM> notificationsVMProvider,
      Provider<NetworksVM> networksVMProvider,
      Provider<NetworkDeviceListVM> networkDeviceListVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.notificationsVMProvider = notificationsVMProvider;
    this.networksVMProvider = networksVMProvider;
    this.networkDeviceListVMProvider = networkDeviceListVMProvider;
  }

  public static MembersInjector<NotificationsFragment> create(
      Provider<DataManager> dataManagerProvider,
      Provider<NotificationsVM> notificationsVMProvider,
      Provider<NetworksVM> networksVMProvider,
      Provider<NetworkDeviceListVM> networkDeviceListVMProvider) {
    return new NotificationsFragment_MembersInjector(dataManagerProvider, notificationsVMProvider, networksVMProvider, networkDeviceListVMProvider);
  }

  @Override
  public void injectMembers(NotificationsFragment instance) {
    // Each get() runs once per injectMembers call, so a provider that creates objects on demand
    // gives every injected fragment its own instance.
    injectDataManager(instance, dataManagerProvider.get());
    injectNotificationsVM(instance, notificationsVMProvider.get());
    injectNetworksVM(instance, networksVMProvider.get());
    injectNetworkDeviceListVM(instance, networkDeviceListVMProvider.get());
  }

  public static void injectDataManager(NotificationsFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectNotificationsVM(NotificationsFragment instance,
      NotificationsVM notificationsVM) {
    instance.notificationsVM = notificationsVM;
  }

  public static void injectNetworksVM(NotificationsFragment instance, NetworksVM networksVM) {
    instance.networksVM = networksVM;
  }

  public static void injectNetworkDeviceListVM(NotificationsFragment instance,
      NetworkDeviceListVM networkDeviceListVM) {
    instance.networkDeviceListVM = networkDeviceListVM;
  }
}
