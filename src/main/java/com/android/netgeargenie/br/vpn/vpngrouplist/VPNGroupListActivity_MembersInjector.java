/*
 * Fills the dependency fields of VPNGroupListActivity from six providers. The constructor or
 * create stores the providers, and injectMembers then calls get on each one and writes the
 * results. The data manager and support-access view model go through the base activity injector
 * first. The fragment injectors, the group list view model, a second data manager field and the
 * subscription view model then go through the static inject methods. Each static method writes one
 * field directly, so it can also be called on its own with a ready-made value.
 */
package com.android.netgeargenie.br.vpn.vpngrouplist;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.subscription.vpnsubscription.VPNSubscriptionVM;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class VPNGroupListActivity_MembersInjector implements MembersInjector<VPNGroupListActivity> {
  /**
   * Providers are held instead of values, so each injectMembers call asks every provider for its
   * instance at that moment.
   */
  private final Provider<DataManager> dataManager;

  private final Provider<SupportAccessVM> supportAccessVM;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector;

  private final Provider<VPNGroupListVM> vpnGroupListVM;

  private final Provider<VPNSubscriptionVM> vpnSubscriptionVM;

  public VPNGroupListActivity_MembersInjector(Provider<DataManager> dataManager,
      Provider<SupportAccessVM> supportAccessVM,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<VPNGroupListVM> vpnGroupListVM, Provider<VPNSubscriptionVM> vpnSubscriptionVM) {
    this.dataManager = dataManager;
    this.supportAccessVM = supportAccessVM;
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.vpnGroupListVM = vpnGroupListVM;
    this.vpnSubscriptionVM = vpnSubscriptionVM;
  }

  /**
   * Builds the same injector as the constructor, as a static entry point.
   */
  public static MembersInjector<VPNGroupListActivity> create(Provider<DataManager> dataManager,
      Provider<SupportAccessVM> supportAccessVM,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<VPNGroupListVM> vpnGroupListVM, Provider<VPNSubscriptionVM> vpnSubscriptionVM) {
    return new VPNGroupListActivity_MembersInjector(dataManager, supportAccessVM, supportFragmentInjector, frameworkFragmentInjector, vpnGroupListVM, vpnSubscriptionVM);
  }

  /**
   * Base-class fields are filled before the activity's own fields, using the helpers in
   * BaseActivity_MembersInjector on the same instance.
   */
  @Override
  public void injectMembers(VPNGroupListActivity instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManager.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVM.get());
    injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    injectVpnGroupListVM(instance, vpnGroupListVM.get());
    // The data manager provider is read a second time to fill dataManager. Whether both fields
    // get one shared instance depends on how that provider is scoped.
    injectDataManager(instance, dataManager.get());
    injectVpnSubscriptionVM(instance, vpnSubscriptionVM.get());
  }

  /**
   * Writes the field directly, so dataManager must stay visible from this package.
   */
  public static void injectDataManager(VPNGroupListActivity instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * The framework-fragment injector lands in the field named dispatchingFragmentInjector, while
   * the support one goes to dispatchingSupportFragmentInjector.
   */
  public static void injectFrameworkFragmentInjector(VPNGroupListActivity instance,
      DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector) {
    instance.dispatchingFragmentInjector = frameworkFragmentInjector;
  }

  public static void injectSupportFragmentInjector(VPNGroupListActivity instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.dispatchingSupportFragmentInjector = supportFragmentInjector;
  }

  /**
   * Stores the model exactly as handed in; whether it is shared with other consumers depends on
   * the provider behind vpnGroupListVM.
   */
  public static void injectVpnGroupListVM(VPNGroupListActivity instance,
      VPNGroupListVM vpnGroupListVM) {
    instance.vpnGroupListVM = vpnGroupListVM;
  }

  public static void injectVpnSubscriptionVM(VPNGroupListActivity instance,
      VPNSubscriptionVM vpnSubscriptionVM) {
    instance.vpnSubscriptionVM = vpnSubscriptionVM;
  }
}
