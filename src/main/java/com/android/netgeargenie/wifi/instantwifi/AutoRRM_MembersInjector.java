/*
 * Fills the injectable fields of an AutoRRM screen from three Providers. injectMembers first
 * passes a DataManager and a SupportAccessVM to the BaseActivity_MembersInjector helpers for the
 * inherited fields, then sets the screen's own autoRrmVM field. Each value is fetched from its
 * Provider's get() at the moment of injection, not when the injector is built.
 */
package com.android.netgeargenie.wifi.instantwifi;

import com.android.netgeargenie.data.DataManager;
import com.android.netgeargenie.supportaccess.SupportAccessVM;
import com.android.netgeargenie.view.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AutoRRM_MembersInjector implements MembersInjector<AutoRRM> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SupportAccessVM> supportAccessVMProvider;

  private final Provider<AutoRrmVM> autoRrmVMProvider;

  public AutoRRM_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<AutoRrmVM> autoRrmVMProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.supportAccessVMProvider = supportAccessVMProvider;
    this.autoRrmVMProvider = autoRrmVMProvider;
  }

  public static MembersInjector<AutoRRM> create(Provider<DataManager> dataManagerProvider,
      Provider<SupportAccessVM> supportAccessVMProvider, Provider<AutoRrmVM> autoRrmVMProvider) {
    return new AutoRRM_MembersInjector(dataManagerProvider, supportAccessVMProvider, autoRrmVMProvider);
  }

  @Override
  public void injectMembers(AutoRRM instance) {
    BaseActivity_MembersInjector.injectDataManagerInstance(instance, dataManagerProvider.get());
    BaseActivity_MembersInjector.injectSupportAccessVM(instance, supportAccessVMProvider.get());
    injectAutoRrmVM(instance, autoRrmVMProvider.get());
  }

  /**
   * Writes straight to the field with no check, so a null argument is stored as given and the
   * field must be reachable from this package.
   */
  public static void injectAutoRrmVM(AutoRRM instance, AutoRrmVM autoRrmVM) {
    instance.autoRrmVM = autoRrmVM;
  }
}
