/*
 * Fills the dependency fields of a ConfigureNetworkWizard from five Dagger providers. The
 * constructor or the static create factory stores the providers. injectMembers then takes one
 * value from each provider and writes it into the instance. It sets the two fields handled by
 * BaseActivity_MembersInjector first, then this class's own fields through the static inject
 * helpers. The helpers can also be called alone to set one field, and since they assign fields
 * directly, those fields must be reachable from this package.
 */
package com.android.netgeargenie.vlanoverhauling;

import androidx.fragment.app.Fragment;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;
import com.android.netgeargenie.wifi.WifiVM;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

/**
 * Holds providers rather than resolved values, so every injectMembers call asks each provider
 * again instead of reusing objects from an earlier injection.
 */
public final class ConfigureNetworkWizard_MembersInjector implements MembersInjector<ConfigureNetworkWizard> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVmProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider;

  private final Provider<WifiVM> wifiVmProvider;

  public ConfigureNetworkWizard_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, 
      Provider<WifiVM> wifiVmProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVmProvider = supportAccessVmProvider;
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.frameworkFragmentInjectorProvider = frameworkFragmentInjectorProvider;
    this.wifiVmProvider = wifiVmProvider;
  }

  public static MembersInjector<ConfigureNetworkWizard> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVmProvider,
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjectorProvider, 
      Provider<WifiVM> wifiVmProvider) {
    return new ConfigureNetworkWizard_MembersInjector(
        dataManagerProvider,
        supportAccessVmProvider,
        supportFragmentInjectorProvider,
        frameworkFragmentInjectorProvider,
        wifiVmProvider);
  }

  @Override
  public void injectMembers(ConfigureNetworkWizard instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVmProvider.get());
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectFrameworkFragmentInjector(instance, frameworkFragmentInjectorProvider.get());
    injectWifiVM(instance, wifiVmProvider.get());
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Plain assignment with no null check, so passing null leaves the field null.
   */
  public static void injectDataManager(ConfigureNetworkWizard instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  /**
   * Takes the framework Fragment dispatcher, which is a different type from the androidx one set
   * by injectSupportFragmentInjector.
   */
  public static void injectFrameworkFragmentInjector(
      ConfigureNetworkWizard instance, DispatchingAndroidInjector<android.app.Fragment> frameworkFragmentInjector) {
    instance.frameworkFragmentDispatcher = frameworkFragmentInjector;
  }

  public static void injectSupportFragmentInjector(
      ConfigureNetworkWizard instance, DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    instance.supportFragmentDispatcher = supportFragmentInjector;
  }

  public static void injectWifiVM(
          ConfigureNetworkWizard instance, WifiVM wiFiVM) {
    instance.wifiViewModel = wiFiVM;
  }
}
