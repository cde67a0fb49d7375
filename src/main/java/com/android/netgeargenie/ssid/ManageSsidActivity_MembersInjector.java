/*
 * Dagger members injector that fills a ManageSsidActivity's injected fields from providers.
 * injectMembers first sets the base-class fields through BaseActivity_MembersInjector. It then
 * sets the activity's own DataManager and its SsidVM, VlanListVM and WifiVM fields.
 */
package com.android.netgeargenie.ssid;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.vlan.VlanListVM;
import com.android.netgeargenie.wifi.WifiVM;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageSsidActivity_MembersInjector implements MembersInjector<ManageSsidActivity> {
  /**
   * Only providers are stored; their values are requested on each injectMembers call.
   */
  private final Provider<DataManager> dataManager;

  private final Provider<SupportAccessVM> supportAccessVM;

  private final Provider<SsidVM> ssidVM;

  private final Provider<VlanListVM> vlanListVM;

  private final Provider<WifiVM> wifiVM;

  public ManageSsidActivity_MembersInjector(Provider<DataManager> dataManager,
      Provider<SupportAccessVM> supportAccessVM, Provider<SsidVM> ssidVM,
      Provider<VlanListVM> vlanListVM, Provider<WifiVM> wifiVM) {
    this.dataManager = dataManager;
    this.supportAccessVM = supportAccessVM;
    this.ssidVM = ssidVM;
    this.vlanListVM = vlanListVM;
    this.wifiVM = wifiVM;
  }

  @Override
  public void injectMembers(ManageSsidActivity instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM.get());
    // dataManager is asked again, this time for the activity's own field, separate from the
    // base-class field set above. Whether both receive one object depends on how DataManager is
    // bound.
    injectDataManager(instance, dataManager.get());
    injectSsidVM(instance, ssidVM.get());
    injectVlanListVM(instance, vlanListVM.get());
    injectWifiVM(instance, wifiVM.get());
  }

  public static MembersInjector<ManageSsidActivity> create(Provider<DataManager> dataManager,
      Provider<SupportAccessVM> supportAccessVM, Provider<SsidVM> ssidVM,
      Provider<VlanListVM> vlanListVM, Provider<WifiVM> wifiVM) {
    // Static factory taking the same parameters as the constructor.
    return new ManageSsidActivity_MembersInjector(dataManager, supportAccessVM, ssidVM, vlanListVM, wifiVM);
  }

  /**
   * Each static inject method writes one field directly, so that field must not be private in
   * ManageSsidActivity.
   */
  public static void injectDataManager(ManageSsidActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectSsidVM(ManageSsidActivity instance, SsidVM ssidVM) {
    instance.ssidVM = ssidVM;
  }

  public static void injectVlanListVM(ManageSsidActivity instance, VlanListVM vlanListVM) {
    instance.vlanListVM = vlanListVM;
  }

  public static void injectWifiVM(ManageSsidActivity instance, WifiVM wifiVM) {
    instance.wifiVM = wifiVM;
  }
}
