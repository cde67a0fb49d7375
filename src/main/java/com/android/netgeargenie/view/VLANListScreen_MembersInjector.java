/*
 * Supplies a VLANListScreen with its dependencies by writing into its fields. Eight providers are
 * stored at construction; a value is requested from each only when injectMembers runs, not before.
 * The two fields from the BaseActivity side are set through BaseActivity_MembersInjector, and the
 * screen's own fields are set through the static inject methods below. Each static method is one
 * plain field assignment, so any of them can also be called alone to set a single field. create is
 * a static factory that does the same as the constructor.
 */
package com.android.netgeargenie.view;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.networkdevicelist.NetworkDeviceListVM;
import com.android.netgeargenie.staticroute.RoutingVLANViewModel;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.vlan.VlanListVM;
import com.android.netgeargenie.vlanoverhauling.networklist.VlanNetworkListVM;
import com.android.netgeargenie.wired.WiredPortScreensVm;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VLANListScreen_MembersInjector implements MembersInjector<VLANListScreen> {
  /**
   * Each provider is only held here; nothing is fetched from it until injectMembers is called.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<RoutingVLANViewModel> routingVLANViewModelProvider;

  private final Provider<VlanListVM> vlanListVMProvider;

  private final Provider<WiredPortScreensVm> wiredPortScreensVmProvider;

  private final Provider<VlanNetworkListVM> vlanNetworkListVMProvider;

  private final Provider<NetworkDeviceListVM> networkDeviceListVMProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider;

  public VLANListScreen_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RoutingVLANViewModel> routingVLANViewModelProvider,
      Provider<VlanListVM> vlanListVMProvider,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider,
      Provider<VlanNetworkListVM> vlanNetworkListVMProvider,
      Provider<NetworkDeviceListVM> networkDeviceListVMProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.routingVLANViewModelProvider = routingVLANViewModelProvider;
    this.vlanListVMProvider = vlanListVMProvider;
    this.wiredPortScreensVmProvider = wiredPortScreensVmProvider;
    this.vlanNetworkListVMProvider = vlanNetworkListVMProvider;
    this.networkDeviceListVMProvider = networkDeviceListVMProvider;
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  /**
   * Factory form of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<VLANListScreen> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider,
      Provider<RoutingVLANViewModel> routingVLANViewModelProvider,
      Provider<VlanListVM> vlanListVMProvider,
      Provider<WiredPortScreensVm> wiredPortScreensVmProvider,
      Provider<VlanNetworkListVM> vlanNetworkListVMProvider,
      Provider<NetworkDeviceListVM> networkDeviceListVMProvider,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjectorProvider) {
    return new VLANListScreen_MembersInjector(dataManagerProvider, supportAccessVMProvider, routingVLANViewModelProvider, vlanListVMProvider, wiredPortScreensVmProvider, vlanNetworkListVMProvider, networkDeviceListVMProvider, fragmentInjectorProvider);
  }

  @Override
  public void injectMembers(VLANListScreen instance) {
    // The base-class fields are filled first, through the base class's own injector, and then the
    // screen's own fields.
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    // Each line below asks its provider for a value and passes it to the matching static setter,
    // so a failure in one get() leaves the later fields unset.
    injectRoutingVLANViewModel(instance, routingVLANViewModelProvider.get());
    injectVlanListVM(instance, vlanListVMProvider.get());
    injectWiredMoveToPortScreensVm(instance, wiredPortScreensVmProvider.get());
    injectVlanNetworkListVM(instance, vlanNetworkListVMProvider.get());
    injectNetworkDeviceListVM(instance, networkDeviceListVMProvider.get());
    // The value from fragmentInjectorProvider is stored in the screen's field named
    // fragmentInjector.
    injectVlanNetworkListInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectNetworkDeviceListVM(VLANListScreen instance,
      NetworkDeviceListVM networkDeviceListVM) {
    instance.networkDeviceListVM = networkDeviceListVM;
  }

  public static void injectRoutingVLANViewModel(VLANListScreen instance,
      RoutingVLANViewModel routingVLANViewModel) {
    instance.routingVLANViewModel = routingVLANViewModel;
  }

  public static void injectVlanListVM(VLANListScreen instance, VlanListVM vlanListVM) {
    instance.vlanListVM = vlanListVM;
  }

  public static void injectVlanNetworkListInjector(VLANListScreen instance,
      DispatchingAndroidInjector<Fragment> vlanNetworkListInjector) {
    // The parameter is named vlanNetworkListInjector, but it is written to the field
    // fragmentInjector.
    instance.fragmentInjector = vlanNetworkListInjector;
  }

  public static void injectVlanNetworkListVM(VLANListScreen instance,
      VlanNetworkListVM vlanNetworkListVM) {
    instance.vlanNetworkListVM = vlanNetworkListVM;
  }

  public static void injectWiredMoveToPortScreensVm(VLANListScreen instance,
      WiredPortScreensVm wiredMoveToPortScreensVm) {
    // The parameter is named wiredMoveToPortScreensVm, but it is written to the field
    // wiredPortScreensVm.
    instance.wiredPortScreensVm = wiredMoveToPortScreensVm;
  }
}
