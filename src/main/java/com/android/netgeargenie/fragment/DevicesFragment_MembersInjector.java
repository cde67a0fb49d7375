/*
 * Dagger members injector for DevicesFragment. It keeps seven providers, and injectMembers takes
 * one value from each provider and stores it in a field of the fragment. It does this through the
 * static inject methods, in the order the fields are declared. The static create method is an
 * alternative to the constructor with the same arguments. The static methods can also set a single
 * field on an existing instance without going through the providers.
 */
package com.android.netgeargenie.fragment;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.devicelist.DevicesFragmentVM;
import com.android.netgeargenie.logout.LogoutVM;
import com.android.netgeargenie.networksfragment.NetworksVM;
import com.android.netgeargenie.wifi.instantmesh.InstantMeshVM;
import com.android.netgeargenie.wired.WiredPortScreensVm;
import com.torvilor.commonaccount.CommonAccountManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicesFragment_MembersInjector implements MembersInjector<DevicesFragment> {
  /**
   * Each provider is final and set once in the constructor; get() is called on it only when
   * injectMembers runs.
   */
  private final Provider<CommonAccountManager> commonAccountManagerProvider;

  private final Provider<DevicesFragmentVM> devicesFragmentVMProvider;

  private final Provider<LogoutVM> logoutVMProvider;

  private final Provider<NetworksVM> networksVMProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<InstantMeshVM> instantMeshVMProvider;

  private final Provider<WiredPortScreensVm> wiredPortScreensVmProvider;

  public DevicesFragment_MembersInjector(
      Provider<CommonAccountManager> commonAccountManagerProvider,
      Provider<DevicesFragmentVM> devicesFragmentVMProvider,
      Provider<LogoutVM> logoutVMProvider,
      Provider<NetworksVM> networksVMProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<InstantMeshVM> instantMeshVMProvider,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider) {
    this.commonAccountManagerProvider = commonAccountManagerProvider;
    this.devicesFragmentVMProvider = devicesFragmentVMProvider;
    this.logoutVMProvider = logoutVMProvider;
    this.networksVMProvider = networksVMProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.instantMeshVMProvider = instantMeshVMProvider;
    this.wiredPortScreensVmProvider = wiredPortScreensVmProvider;
  }

  /**
   * Returns the same result as calling the constructor directly with the same seven providers.
   */
  public static MembersInjector<DevicesFragment> create(
      Provider<CommonAccountManager> commonAccountManagerProvider,
      Provider<DevicesFragmentVM> devicesFragmentVMProvider,
      Provider<LogoutVM> logoutVMProvider,
      Provider<NetworksVM> networksVMProvider,
      Provider<DataManager> dataManagerProvider,
      Provider<InstantMeshVM> instantMeshVMProvider,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider) {
    return new DevicesFragment_MembersInjector(commonAccountManagerProvider, devicesFragmentVMProvider, logoutVMProvider, networksVMProvider, dataManagerProvider, instantMeshVMProvider, wiredPortScreensVmProvider);
  }

  @Override
  public void injectMembers(DevicesFragment instance) {
    injectCommonAccountManager(instance, commonAccountManagerProvider.get());
    injectDevicesFragmentVM(instance, devicesFragmentVMProvider.get());
    injectLogoutVM(instance, logoutVMProvider.get());
    injectNetworksVM(instance, networksVMProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
    injectInstantMeshVM(instance, instantMeshVMProvider.get());
    injectWiredPortScreensVm(instance, wiredPortScreensVmProvider.get());
  }

  /**
   * Each static method assigns exactly one field and has no other effect, so it can be used on its
   * own for a single field.
   */
  public static void injectCommonAccountManager(DevicesFragment instance,
      CommonAccountManager commonAccountManager) {
    instance.mCommonAccountManager = commonAccountManager;
  }

  public static void injectDevicesFragmentVM(DevicesFragment instance,
      DevicesFragmentVM devicesFragmentVM) {
    instance.mViewModel = devicesFragmentVM;
  }

  public static void injectLogoutVM(DevicesFragment instance, LogoutVM logoutVM) {
    instance.logoutViewModel = logoutVM;
  }

  public static void injectNetworksVM(DevicesFragment instance, NetworksVM networksVM) {
    instance.networksVM = networksVM;
  }

  public static void injectDataManager(DevicesFragment instance, DataManager dataManager) {
    // The DataManager value is stored in the field named mPreference, not in a field named after
    // its type.
    instance.mPreference = dataManager;
  }

  public static void injectInstantMeshVM(DevicesFragment instance,
      InstantMeshVM instantMeshVM) {
    instance.mInstMeshViewModel = instantMeshVM;
  }

  public static void injectWiredPortScreensVm(DevicesFragment instance,
      WiredPortScreensVm wiredPortScreensVm) {
    // This is the last field written by injectMembers, so all seven fields are set once that
    // method returns.
    instance.wiredPortScreensVm = wiredPortScreensVm;
  }
}
